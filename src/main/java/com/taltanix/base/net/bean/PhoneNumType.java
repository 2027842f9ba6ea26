/*
 * Maps phone-number type strings to an enum and to display labels, with toString giving back the
 * type string so getType(t.toString()) returns t.
 */
package com.taltanix.base.net.bean;

public enum PhoneNumType {

    PRE_WORK, PRE_MOBILEPHONE, OTHER;

    public static String getShowType(String type) {
        // Constants sit on the left of equals, so a null type falls through to the generic phone
        // label.
        if (TYPE_PRE_WORK.equals(type)) {
            return SHOW_PHONE;
        } else if (TYPE_PRE_MOBILE.equals(type)) {
            return SHOW_MOBILE;
        } else {
            return SHOW_OTHER;
        }
    }

    /**
     * Any unknown or null string becomes OTHER, which prints as PRE-Other, so unknown input does
     * not round-trip.
     */
    public static PhoneNumType getType(String type) {
        if (TYPE_PRE_WORK.equals(type)) {
            return PRE_WORK;
        } else if (TYPE_PRE_MOBILE.equals(type)) {
            return PRE_MOBILEPHONE;
        } else {
            return OTHER;
        }
    }

    @Override
    public String toString() {
        switch (this) {
            case PRE_WORK:
                return TYPE_PRE_WORK;
            case PRE_MOBILEPHONE:
                return TYPE_PRE_MOBILE;
            default:
                return TYPE_PRE_OTHER;
        }
    }

    private static final String TYPE_PRE_WORK = "PRE-Work";

    private static final String TYPE_PRE_MOBILE = "PRE-MobilePhone";

    private static final String TYPE_PRE_OTHER = "PRE-Other";

    private static final String SHOW_PHONE = "座机";

    private static final String SHOW_MOBILE = "手机";

    private static final String SHOW_OTHER = "电话";

}
