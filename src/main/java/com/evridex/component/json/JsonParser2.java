package com.evridex.component.json;

/**
 * 统一的json解析接口
 **/

public interface JsonParser2 extends JsonDecoder {
}
