/*
 * Fixed set of shareable chat item types, each with a numeric code, a display name and a start and
 * end color string.
 */
package com.taltanix.xmpp.feature.bean;

public enum ChatShareType {
    SHARE_TASK(1, "任务", "#EF9A9A", "#C62828"),
    SHARE_EVENT(2, "事件", "#90CAF9", "#1565C0");


    private int code;
    private String typeName;
    private String startColor;
    private String endColor;

    ChatShareType(int code, String typeName, String startColor, String endColor) {

        this.code = code;
        this.typeName = typeName;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Linear scan over the constants by code that returns the constant itself, not its name; an
     * unknown code such as 3 gives null.
     */
    public static ChatShareType getTypeNameByCode(int code) {
        for (ChatShareType type : ChatShareType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getTypeName() {
        return typeName;
    }
}
