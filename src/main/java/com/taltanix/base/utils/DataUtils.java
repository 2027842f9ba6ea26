/*
 * Data files of the SDK: the name of the offline map folder under the Baidu map path, and copying
 * a folder of the app's assets onto storage.
 */
package com.taltanix.base.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataUtils {
    private static final Logger LOG = LoggerFactory.getLogger(DataUtils.class);

    /**
     * Folder of the offline map data (the config file DVUserdat.cfg and the map packages).
     */
    public static final String vmpKey = "vmp";

    /**
     * Copies the asset folder assetPath, with its subfolders, into destPath; a failure is logged
     * and ends the copy.
     */
    public static void copyAssetsTo(Context context, String assetPath, String destPath) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetPath);
            if (names == null || names.length == 0) {
                // a file, not a folder
                File dest = new File(destPath);
                if (dest.getParentFile() != null) {
                    dest.getParentFile().mkdirs();
                }
                try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                return;
            }
            new File(destPath).mkdirs();
            for (String name : names) {
                copyAssetsTo(context, assetPath + "/" + name, destPath + "/" + name);
            }
        } catch (IOException e) {
            LOG.error("copy assets {} to {} failed", assetPath, destPath, e);
        }
    }
}
