/*
 * Answer of a dialog: the index of the tapped button and, for a prompt, the text entered.
 */
package com.evridex.jsbridgesdk.bean.result;

public class ChooseRes extends BaseRes {
    private int buttonIndex;
    private String value;

    public int getButtonIndex() {
        return buttonIndex;
    }

    public void setButtonIndex(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
