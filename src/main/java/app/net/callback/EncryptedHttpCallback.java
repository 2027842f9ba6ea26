/*
 * Decrypts and parses a string response, then reports it through the request's result listener.
 * handleResponse finishes the result handler first and then ends with an onResult call. That call
 * carries the parsed object on success, or null after an exception, a non-200 code, a failed
 * decryption or a failed parse. On success, status code 0 also reports the retry count to the
 * progress listener. No retry or reconnection happens in this class.
 */
package app.net.callback;

import android.util.Log;

import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import java.net.HttpURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EncryptedHttpCallback implements com.koushikdutta.async.future.FutureCallback<Object> {


    private static final Logger logger = LoggerFactory.getLogger(EncryptedHttpCallback.class);
    private static final String tag = EncryptedHttpCallback.class.getName();
    /**
     * Source of the handler, listeners, result class and retry count.
     */
    RequestBean request;

    public EncryptedHttpCallback(RequestBean request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, Object object) {
        handleResponse(e,(Response<String>)object);
    }


    public void handleResponse(Exception e, Response<String> response) {
        // Because finishing comes before any parsing, the handler is closed even when the listener
        // later receives null.
        if (request.getResultHandler() != null) {
            request.getResultHandler().onRequestFinished();
        }
        if (e != null) {
            logger.error(request.getUrl() + " onCompleted throws out an exception ", e);
            Log.e(tag, request.getUrl() + "onCompleted throws out an exception ", e);
            if (request.getResultListener() != null) {
                request.getResultListener().onResult(response, null);
            }
        } else {
            int httpCode = -1;
            if (response != null) {
                httpCode = response.getHeaders().code();
            }
            if (httpCode == HttpURLConnection.HTTP_OK) {
                try {
                    // ApiKeyCipher.decrypt turns the raw body into JSON text. Its exceptions
                    // bypass the inner try and reach the outer catch.
                    String result = ApiKeyCipher.decrypt(response.getResult());
                    logger.debug("result of " + response.getRequest().getUri() + " = " + result);
                    Log.i(tag,"result of " + response.getRequest().getUri() + " = " + result);
                    try {
                        JsonParser parser = new JsonParser();
                        // A body whose top level is not a JSON object fails this cast and is
                        // reported as null.
                        JsonObject jsonObject = (JsonObject) parser.parse(result);
                        Gson gson = new Gson();
                        NiuxinResultInfo resultData = gson.fromJson(jsonObject, request.getResultClass());
                        if (request.getResultListener() != null) {
                            // Called before the status check, so non-zero codes are delivered as
                            // parsed objects rather than null.
                            request.getResultListener().onResult(response, resultData);
                        }
                        if (resultData.status != null) {
                            if (resultData.status.code == 0) {
                                if (request.getProgressListener() != null) {
                                    request.getProgressListener().onProgress(request.getRetryCount());
                                }
                            }
                        }
                    } catch (Exception err) {
                        // Also reached when onResult itself throws, which calls the listener a
                        // second time with null.
                        logger.error("parse http callback encry cause an exception : ", err);
                        Log.e(tag,"parse http callback encry cause an exception :", err);
                        if (request.getResultListener() != null) {
                            request.getResultListener().onResult(response, null);
                        }
                    }
                } catch (Exception err) {
                    logger.error("onCompleted throw exception : ", err);
                    Log.e(tag,"onCompleted throw exception :", err);
                    if (request.getResultListener() != null) {
                        request.getResultListener().onResult(response, null);
                    }
                }
            }else{
                // Any code other than 200, for example 500, yields onResult(response, null).
                logger.info("result of {}  return httpCode {}",response != null ? response.getRequest().getUri() : null,httpCode);
                Log.i(tag,"result of " + (response != null ? response.getRequest().getUri() : null) + " return httpCode : " + httpCode);
                if(request.getResultListener() !=null){
                    request.getResultListener().onResult(response, null);
                }

            }
        }
    }

}
