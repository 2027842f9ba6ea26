package com.evridex.okhttp.callback;

import com.evridex.component.json.JsonUtil;
import com.evridex.component.logger.Logger2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.Call;

/**
 * Parses the reply envelope into {@link Response}; its data is read as the given type:
 * one class (e.g. Foo.class) or a generic class with its arguments (e.g. List.class, Foo.class).
 * For String the data is handed over as its JSON text.
 */
public abstract class ResponseCallBack<T> extends Callback<Response<T>> {
    private final Type dataType;

    public ResponseCallBack(Class<?>... types) {
        if (types == null || types.length == 0 || types[0] == null) {
            dataType = Object.class;
        } else if (types.length == 1) {
            dataType = types[0];
        } else {
            dataType = TypeToken.getParameterized(types[0], Arrays.copyOfRange(types, 1, types.length)).getType();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Response<T> parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
        String body = response.body().string();
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        Response<T> result = new Response<>();
        result.setCode(text(root.get("code")));
        result.setMsg(text(root.get("msg")));
        result.setTotal(text(root.get("total")));
        result.setSuccess(text(root.get("success")));
        JsonElement data = root.get("data");
        if (data != null && !data.isJsonNull()) {
            if (dataType == String.class) {
                result.setData((T) text(data));
            } else {
                result.setData(JsonUtil.getInstance().<T>fromJson(data.toString(), dataType));
            }
        }
        return result;
    }

    /**
     * A string or number as its text, any other JSON value as its JSON text, null when absent.
     */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logger2.log("request failed: " + call.request().url() + " " + e);
    }
}
