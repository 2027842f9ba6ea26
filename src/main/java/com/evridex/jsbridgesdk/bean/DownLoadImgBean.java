/*
 * Image a page asks to save: its URL, JPEG quality (100 unless given), and whether a progress
 * dialog and a result toast are shown.
 */
package com.evridex.jsbridgesdk.bean;

public class DownLoadImgBean {
    private String imgPath;
    private int quality = 100;
    private boolean showDialog;
    private boolean showPrompt;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowPrompt() {
        return showPrompt;
    }

    public void setShowPrompt(boolean showPrompt) {
        this.showPrompt = showPrompt;
    }
}
