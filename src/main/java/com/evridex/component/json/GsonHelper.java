/*
 * Implements the project's JSON parser with Gson, creating a single Gson lazily and sharing it
 * across all instances through a static field.
 */
package com.evridex.component.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonHelper implements JsonParser2 {

    private static Gson gson;

    /**
     * 初始化Gson对象
     */
    public void initGson() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    @Override
    public <T> T fromJson(String jsonValue, Class<T> cls) {
        // Every decode runs initGson first, so callers never have to call it themselves.
        this.initGson();
        return gson.fromJson(jsonValue, cls);
    }

    @Override
    public <T> T fromJson(String jsonValue, Type cls) {
        this.initGson();
        return gson.fromJson(jsonValue, cls);
    }

}
