/*
 * Turns the string response of an upload into calls on the request's callback, result handler and
 * progress listener. onCompleted casts the result to Response<String> and passes it to handleResponse. An
 * exception, a non-200 code or a parse failure gives onFailed and then finish(). A 200 body is
 * parsed into the request's result class. Status code 61441 or 100 while logged in sends the
 * request to HttpManager.reconnect with true and skips every notification. Any other non-zero code
 * fails. Code 0 calls onSuccess with the raw body, finishes, and then reports the retry count as
 * progress.
 */
package app.net.callback;

import android.util.Log;

import com.taltanix.base.net.base.CallbackRequestBean;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import java.net.HttpURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadCallback implements com.koushikdutta.async.future.FutureCallback<Object> {


    private static final Logger logger = LoggerFactory.getLogger(UploadCallback.class);
    private static final String tag = UploadCallback.class.getName();
    /**
     * Supplies the callback, result handler, progress listener, result class and retry count used
     * on every path.
     */
    CallbackRequestBean request;

    public UploadCallback(CallbackRequestBean request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, Object object) {
        // Unchecked cast: at run time only the raw Response type is checked, so the body is
        // assumed to be a String.
        handleResponse(e, (Response<String>) object);
    }


    public void handleResponse(Exception e, Response<String> response) {
        if (e != null) {
            logger.error(request.getUrl() + " onCompleted throws out an exception %s", e);
            Log.e(tag, request.getUrl() + "onCompleted throws out an exception %s", e);
            if(request.getCallback() !=null){
                request.getCallback().onCancel();
            }
            if (request.getResultHandler() != null) {
                request.getResultHandler().onRequestFinished();
            }
        } else {
            // Starts at -1 so that only a header value of exactly 200 counts as success.
            int httpCode = -1;
            if (response != null) {
                httpCode = response.getHeaders().code();
                Log.i(tag, "result of " + response.getRequest().getUri() + " ,httpCode = "
                        + httpCode + " result : " + response.getResult());
            }
            if (httpCode == HttpURLConnection.HTTP_OK) {
                String result = response.getResult();
                logger.info("result of " + response.getRequest().getUri() + " = " + result);
                Log.i(tag, "result of " + response.getRequest().getUri() + " = " + result);
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) parser.parse(result);
                    Gson gson = new Gson();
                    // Gson maps the parsed object onto the request's NiuxinResultInfo subtype, and
                    // its status.code drives the branches below. A body without a status object
                    // makes those reads throw, and that lands in the catch as a failure.
                    NiuxinResultInfo resultData = gson.fromJson(jsonObject, request.getResultClass());
                    boolean isLogin = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOGIN_STATE));
                    if ((resultData.status.code == 61441 || resultData.status.code == 100) && isLogin) {
                        logger.info("onCompleted return invalid Token,start to reconet");
                        Log.i(tag, "onCompleted return invalid Token,start to reconet");
                        HttpManager.getInstance().reconnect(request, true);
                    } else {
                        // Any non-zero code, for example 500, counts as failure even though HTTP
                        // returned 200.
                        if (resultData.status.code != 0) {
                            if (request.getCallback() != null) {
                                request.getCallback().onCancel();
                            }
                            if (request.getResultHandler() != null) {
                                request.getResultHandler().onRequestFinished();
                            }
                        } else {
                            if (request.getCallback() != null) {
                                request.getCallback().onResult(response.getResult(),resultData);
                            }

                            if (request.getResultHandler() != null) {
                                request.getResultHandler().onRequestFinished();
                            }
                            // Runs after finish() and passes request.getRetryCount() as its value.
                            if (request.getProgressListener() != null) {
                                request.getProgressListener().onProgress(request.getRetryCount());
                            }
                        }

                    }

                } catch (Exception err) {
                    err.printStackTrace();
                    logger.error("parse Upload callback cause an exception : %s", err);
                    if (request.getCallback() != null) {
                        request.getCallback().onCancel();
                    }
                    if (request.getResultHandler() != null) {
                        request.getResultHandler().onRequestFinished();
                    }
                }
            } else {
                logger.error("UploadCallback result of " + (response != null ? response.getRequest().getUri() : null) + " return httpCode : " + httpCode);
                if (request.getCallback() != null) {
                    request.getCallback().onCancel();
                }
                if (request.getResultHandler() != null) {
                    request.getResultHandler().onRequestFinished();
                }

            }
        }
    }

}
