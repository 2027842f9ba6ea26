/*
 * What the scan screen offers besides the camera: the flash toggle and picking a picture from the
 * album. Both are on unless switched off.
 */
package com.evridex.zxing.client.android.model;

public class BGScanConfig {
    private boolean showLightController = true;
    private boolean showPhotoAlbum = true;

    public boolean isShowLightController() {
        return showLightController;
    }

    public void setShowLightController(boolean showLightController) {
        this.showLightController = showLightController;
    }

    public boolean isShowPhotoAlbum() {
        return showPhotoAlbum;
    }

    public void setShowPhotoAlbum(boolean showPhotoAlbum) {
        this.showPhotoAlbum = showPhotoAlbum;
    }
}
