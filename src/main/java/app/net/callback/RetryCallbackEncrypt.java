/*
 * Decrypts a string response with ApiKeyCipher and parses it into the request's result class. A
 * body with status code 61441 or 100, while the login setting is true, is passed to
 * HttpManager.reconnect with true, and no listener or handler is called. On every other path the
 * result listener is called first and the handler finished after it. The listener gets the parsed
 * object on success, or null after an exception, a non-200 code, or a decryption or parse failure.
 * Status code 0 also sends the retry count to the progress listener.
 */
package app.net.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import java.net.HttpURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetryCallbackEncrypt implements com.koushikdutta.async.future.FutureCallback<Object> {


    private static final Logger logger = LoggerFactory.getLogger(RetryCallbackEncrypt.class);
    private static final String tag = RetryCallbackEncrypt.class.getName();
    /**
     * Supplies the listener, handler, progress listener, result class and retry count. It is also
     * the argument passed to reconnect.
     */
    RequestBean request;

    public RetryCallbackEncrypt(RequestBean request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, Object object) {
        handleResponse(e,(Response<String>)object);
    }


    public void handleResponse(Exception e, Response<String> response) {

        // The listener receives response exactly as it was passed in, which may be null here.
        if (e != null) {
            logger.error(request.getUrl() + " onCompleted throws out an exception ", e);
            Log.e(tag,request.getUrl() + " onCompleted throws out an exception ", e);
            if (request.getResultListener() != null) {
                request.getResultListener().onResult(response, null);
            }
            if (request.getResultHandler() != null) {
                request.getResultHandler().onRequestFinished();
            }
        } else {
            int httpCode = -1;
            if (response != null) {
                httpCode = response.getHeaders().code();
            }
            if (httpCode == HttpURLConnection.HTTP_OK) {
                try {
                    // Decryption errors bypass the inner try and go to the outer catch, which
                    // gives the same onResult(null) followed by finish().
                    String result = ApiKeyCipher.decrypt(response.getResult());
                    logger.debug("result of " + response.getRequest().getUri() + " = " + result);
                    Log.i(tag,"result of " + response.getRequest().getUri() + " = " + result);
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = (JsonObject) parser.parse(result);
                        Gson gson = new Gson();
                        // Gson fills the class named by the request. A body without a status
                        // object makes the code check below throw, and it ends as a parse failure.
                        NiuxinResultInfo resultData = gson.fromJson(jsonObject, request.getResultClass());
                        Log.i(tag,"parseObject json success");
                        SharedPreferences preferences =
                               Utils.getApp().getSharedPreferences("loginMessage", Context.MODE_PRIVATE);
                        // Only a case-insensitive "true" setting counts as logged in. With a
                        // missing or different value, codes 61441 and 100 reach the listener like
                        // any other result.
                        boolean isLogin = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOGIN_STATE));
                        if ((resultData.status.code == 61441
                                || resultData.status.code == 100)
                                && isLogin) {
                            logger.info("onCompleted return invalid Token,start to reconet");
                            Log.i(tag,"onCompleted return invalid Token,start to reconet");
                            // Neither onResult nor finish() runs on this path.
                            HttpManager.getInstance().reconnect(request, true);
                        } else {
                            // The order is listener, then finish(), then progress, and every
                            // non-retry path of this class keeps listener before finish().
                            if (request.getResultListener() != null) {
                                request.getResultListener().onResult(response, resultData);
                            }
                            if (request.getResultHandler() != null) {
                                request.getResultHandler().onRequestFinished();
                            }
                            if (resultData.status != null) {
                                if (resultData.status.code == 0) {
                                    if (request.getProgressListener() != null) {
                                        request.getProgressListener().onProgress(request.getRetryCount());
                                    }
                                }
                            }
                        }
                    } catch (Exception err) {
                        // Also reached when onResult or onProgress throws, in which case the
                        // listener and finish() can each run twice.
                        err.printStackTrace();
                        logger.error("parse http callback encry cause an exception : ", err);
                        Log.e(tag,"parse http callback encry cause an exception :", err);
                        if (request.getResultListener() != null) {
                            request.getResultListener().onResult(response, null);
                        }
                        if (request.getResultHandler() != null) {
                            request.getResultHandler().onRequestFinished();
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    logger.error("RetryCallbackEncrypt throw exception : ", err);
                    Log.e(tag,"RetryCallbackEncrypt throw exception :", err);
                    if (request.getResultListener() != null) {
                        request.getResultListener().onResult(response, null);
                    }
                    if (request.getResultHandler() != null) {
                        request.getResultHandler().onRequestFinished();
                    }
                }
            }else{
                // Any code other than 200, such as 500, reports null and then finishes.
                logger.info("RetryCallbackEncrypt result of {}  return httpCode {}",response != null ? response.getRequest().getUri() : null,httpCode);
                Log.i(tag,"RetryCallbackEncrypt result of " + (response != null ? response.getRequest().getUri() : null) + " return httpCode : " + httpCode);
                if(request.getResultListener() !=null){
                    request.getResultListener().onResult(response, null);
                }
                if (request.getResultHandler() != null) {
                    request.getResultHandler().onRequestFinished();
                }

            }
        }
    }

}
