/*
 * Reads a text asset into a single string, line by line.
 */
package com.ixvevik.kztapp.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets文件
 */

public class AssetReader {

    public static String readAssetText(Context context, String fileName){
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            AssetManager manager = context.getAssets();
            // InputStreamReader here uses the platform default charset, which is UTF-8 on Android.
            reader = new BufferedReader(new InputStreamReader(manager.open(fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and nothing is added back, so "a\nb" in the
                // asset yields "ab".
                builder.append(line);
            }
        } catch (IOException e) {
            // On a missing asset or read error the trace is printed and whatever was read so far
            // is returned, possibly an empty string.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even after a failed read.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

}
