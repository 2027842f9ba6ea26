/*
 * Holds the gallery picker's configuration for the process.
 */
package com.taltanix.base.widget.gallerypick.config;

public class GalleryConfigManager {
    private static final GalleryConfigManager INSTANCE = new GalleryConfigManager();
    private GalleryConfig config = new GalleryConfig();

    public static GalleryConfigManager getInstance() {
        return INSTANCE;
    }

    public GalleryConfig getConfig() {
        return config;
    }

    public void setConfig(GalleryConfig config) {
        this.config = config;
    }
}
