/*
 * Lazy singleton that implements JsonDecoder by handing both fromJson overloads to the GsonHelper
 * created in the private constructor.
 */
package com.evridex.component.json;

import java.lang.reflect.Type;

/**
 * 封装JSON工具类
 **/
public class JsonUtil implements JsonDecoder {

    private static volatile JsonUtil instance;
    private JsonParser2 parser;

    private JsonUtil() {
        if (parser == null) {
            parser = new GsonHelper();
        }
    }

    public static JsonUtil getInstance() {
        // The second check, made under the class lock, stops two threads that both saw null from
        // each building an instance.
        if (instance == null) {
            synchronized (JsonUtil.class) {
                if (instance == null) {
                    instance = new JsonUtil();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> T fromJson(String jsonValue, Class<T> cls) {
        return parser.fromJson(jsonValue, cls);
    }

    @Override
    public <T> T fromJson(String jsonValue, Type cls) {
        return parser.fromJson(jsonValue, cls);
    }
}
