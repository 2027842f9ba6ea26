package com.evridex.component.json;

import java.lang.reflect.Type;

/**
 * 把json字符串解析为对象
 **/
public interface JsonDecoder {
    <T> T fromJson(String jsonValue, Class<T> cls);

    <T> T fromJson(String jsonValue, Type cls);
}
