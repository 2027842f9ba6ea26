/*
 * Carries the parameters of a dialog requested from JS: a title, a message and a list of button
 * labels, all null until set.
 */
package com.evridex.jsbridgesdk.bean;

import java.util.List;

/**
 * @Description : 接收JS弹窗参数
 */
public class DialogBean {
    /**
     * Stores the caller's list reference as given, so button order follows that list.
     */
    private List<String> buttonLabels;
    private String message;
    private String title;

    public DialogBean() {
    }

    public List<String> getButtonLabels() {
        return buttonLabels;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonLabels(List<String> buttonLabels) {
        this.buttonLabels = buttonLabels;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
