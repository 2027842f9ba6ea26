/*
 * Small file cache with expiry, one file per key under the app's cache dir ("data_cache"). A
 * string put with a lifetime in seconds is stored with its deadline in front and read back as null
 * once that deadline passed; objects are stored with Java serialization and never expire.
 */
package com.ixvevik.kztapp.data.local;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class CacheStore {

    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static CacheStore get(Context context) {
        return new CacheStore(new File(context.getCacheDir(), "data_cache"));
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * Stores value for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((deadline + "\n" + (value == null ? "" : value)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored string, or null when there is none or it expired (the expired file is removed).
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            String text = new String(data, 0, n, StandardCharsets.UTF_8);
            int cut = text.indexOf('\n');
            if (cut < 0 || System.currentTimeMillis() > Long.parseLong(text.substring(0, cut))) {
                f.delete();
                return null;
            }
            return text.substring(cut + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key + ".obj")))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getObject(String key) {
        File f = file(key + ".obj");
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
