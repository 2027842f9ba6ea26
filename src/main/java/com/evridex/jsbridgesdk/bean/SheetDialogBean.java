/*
 * Carries the options of a sheet-style dialog: a title, the item list, a cancel-button label and
 * an updateUrl string, each exposed through getters and setters.
 */
package com.evridex.jsbridgesdk.bean;

import java.util.List;

public class SheetDialogBean {
    private String cancelButton;
    /**
     * Holds the caller's list reference and stays null until setItems is called.
     */
    private List<String> items;
    private String title;


    private String updateUrl;

    public SheetDialogBean() {
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public List<String> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateUrl(){
        return updateUrl;
    }

    public void setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateUrl(String updateUrl) { this.updateUrl = updateUrl; }
}
