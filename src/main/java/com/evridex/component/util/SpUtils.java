package com.evridex.component.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences存取工具
 */
public class SpUtils {
    private static final String FILE_NAME = "sp_data";
    private static final String KEY_HISTORY = "search_history";
    /**
     * 保存的搜索历史条数上限
     */
    private static final int HISTORY_MAX = 10;
    private static volatile SpUtils instance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils(context);
                }
            }
        }
        return instance;
    }

    public static SpUtils of(Context context) {
        return getInstance(context);
    }

    public static SpUtils get(Context context) {
        return getInstance(context);
    }

    /**
     * 按值的类型保存
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object result;
        if (defaultValue instanceof Boolean) {
            result = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            result = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            result = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            result = sp.getFloat(key, (Float) defaultValue);
        } else {
            result = sp.getString(key, (String) defaultValue);
        }
        return (T) result;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    /**
     * 保存搜索记录: 最新的在前, 去重, 最多HISTORY_MAX条
     */
    public void saveHistory(String keyword, Context context) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        StringBuilder sb = new StringBuilder(keyword);
        int count = 1;
        for (String old : getHistory(context)) {
            if (count >= HISTORY_MAX) {
                break;
            }
            if (!TextUtils.isEmpty(old) && !old.equals(keyword)) {
                sb.append(',').append(old);
                count++;
            }
        }
        sp.edit().putString(KEY_HISTORY, sb.toString()).apply();
    }

    public String[] getHistory(Context context) {
        return sp.getString(KEY_HISTORY, "").split(",");
    }

    public void clearHistory(Context context) {
        sp.edit().remove(KEY_HISTORY).apply();
    }
}
