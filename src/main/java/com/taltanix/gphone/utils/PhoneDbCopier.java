/*
 * Installs the bundled phone.db asset into the app's private files directory on first run, off the
 * main thread. copyDbIfNeeded checks whether the file exists and, if it does not, runs
 * copyDatabase on a new thread. PhoneCityLookup later opens the same path read-only.
 */
package com.taltanix.gphone.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhoneDbCopier {

    public static void copyDbIfNeeded(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The same path that PhoneCityLookup opens: where openFileOutput writes.
                String dbTarget = context.getFilesDir() + "/phone.db";
                File file = new File(dbTarget);
                if (!file.exists()) {
                    try {
                        // A failed copy removes the partial file, so a later run copies again. The
                        // caller is not told, and because the copy runs asynchronously, callers
                        // cannot wait for it.
                        copyDatabase(context);
                    } catch (IOException e) {
                        file.delete();
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    private static void copyDatabase(Context context) throws IOException {

        InputStream input = context.getAssets().open("phone.db");
        try {
            FileOutputStream outputStream = context.openFileOutput("phone.db", Context.MODE_PRIVATE);
            try {
                byte[] buffer = new byte[10240];
                int length = input.read(buffer);
                int read = 1;
                while (length != -1) {
                    outputStream.write(buffer, 0, length);
                    // Copies in 10240-byte chunks and flushes after every tenth chunk, roughly every 100
                    // KB, with a final flush before closing.
                    if (read % 10 == 0) {
                        outputStream.flush();
                    }
                    read++;
                    length = input.read(buffer);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            input.close();
        }
    }
}
