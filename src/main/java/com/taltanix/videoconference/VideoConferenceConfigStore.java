/*
 * Keeps lists of video conference stream configurations in the private SharedPreferences file
 * addressData, one Base64-encoded, Java-serialized list per key. The lazily created singleton
 * opens the file once. getConfigs decodes the stored list, or falls back to built-in defaults when
 * nothing usable is stored, and saveConfigs writes a list back. The last list that getConfigs
 * produced is also kept in the config field.
 */
package com.taltanix.videoconference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceConfig;
import com.taltanix.videoconference.impl.VideoConferenceApiImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class VideoConferenceConfigStore {

    private static VideoConferenceConfigStore instance;
    private SharedPreferences preferences;
    private static final String LOG_TAG = "com.taltanix.videoconference.b";
    /**
     * Holds whichever list getConfigs produced last, for any key. Each call replaces it with a new
     * list rather than changing the old one, so lists handed out earlier are not altered by later
     * reads.
     */
    private List<VideoConferenceConfig> config;

    public static VideoConferenceConfigStore getInstance() {
        if (instance == null) {
            instance = new VideoConferenceConfigStore();
        }
        return instance;
    }

    /**
     * Utils.getApp() must already return the application, so the first getInstance call has to
     * come after the app is set up.
     */
    private VideoConferenceConfigStore() {
        preferences = Utils.getApp().getSharedPreferences("addressData", Context.MODE_PRIVATE);
    }

    /**
     * Only MAIN_CONFIGS gets the four preset entries; any other key gets an empty list. These
     * defaults are never written back to preferences, so every read without a saved value rebuilds
     * them.
     */
    private void loadDefaultConfigs(String key) {
        if (key.equals(VideoConferenceApiImpl.MAIN_CONFIGS)) {
            this.config = new ArrayList<>();
            config.add(new VideoConferenceConfig("主流参数 1",2,3,"25","1024"));
            config.add(new VideoConferenceConfig("主流参数 2",1,3,"25","1024"));
            config.add(new VideoConferenceConfig("主流参数 3",0,1,"30","384"));
            config.add(new VideoConferenceConfig("主流参数 4",0,1,"30","384"));
        } else {
            this.config = new ArrayList<>();
        }
    }


    public List<VideoConferenceConfig> getConfigs(String key) {
        Log.d(LOG_TAG, "从文件读取配置。。。");
        if (preferences != null) {
            // A missing entry reads as the empty default and goes to the defaults, as does any
            // stream or class failure while decoding below.
            String configString = preferences.getString(key, "");
            if (configString.length() > 0) {
                byte[] base64Bytes = Base64.decode(configString, Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois;
                try {
                    ois = new ObjectInputStream(bais);
                    config = (List<VideoConferenceConfig>) ois.readObject();
                    ois.close();
                    bais.close();
                } catch (StreamCorruptedException e1) {
                    e1.printStackTrace();
                    loadDefaultConfigs(key);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadDefaultConfigs(key);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    loadDefaultConfigs(key);
                }
            } else {
                loadDefaultConfigs(key);
            }
        } else {
            loadDefaultConfigs(key);
        }
        return config;
    }

    /**
     * Overwrites the entry for key and commits synchronously. On an IOException, such as one from
     * a non-serializable element, it only prints the trace, and the stored value stays unchanged.
     */
    public void saveConfigs(String key,List<VideoConferenceConfig> configs) {
        if (preferences != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(configs);
                String s = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                preferences.edit().putString(key, s).commit();
                oos.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(LOG_TAG, "preferences尚未初始化");
        }
    }

}
