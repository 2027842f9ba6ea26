/*
 * Handles a plain JSON response for a request that can be replayed. A 200 body parsed into the
 * request's result class may have status code 61441 or 100 while the stored login state is true.
 * In that case it goes to HttpManager.reconnect with false and nothing else is notified. Every
 * other outcome finishes the result handler and calls the result listener, with the parsed object
 * or with null. Status code 0 also reports the retry count as progress. finish() comes before
 * onResult on the success and exception paths, but after it on parse failures and non-200 codes.
 */
package app.net.callback;

import android.util.Log;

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

public class RetryCallback implements com.koushikdutta.async.future.FutureCallback<Object> {


    private static final Logger logger = LoggerFactory.getLogger(RetryCallback.class);
    private static final String tag = RetryCallback.class.getName();
    /**
     * The same bean is handed to HttpManager.reconnect on the retry path.
     */
    RequestBean request;

    public RetryCallback(RequestBean request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, Object object) {
        handleResponse(e,(Response<String>)object);
    }


    public void handleResponse(Exception e, Response<String> response) {

        if (e != null) {
            logger.error(request.getUrl() + " onCompleted throws out an exception ", e);
            Log.e(tag,request.getUrl() + "onCompleted throws out an exception ", e);
            if (request.getResultHandler() != null) {
                request.getResultHandler().onRequestFinished();
            }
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
                    String result = response.getResult();
                    logger.debug("result of " + response.getRequest().getUri() + " = " + result);
                    Log.i(tag," result of " + response.getRequest().getUri() + " = " + result);
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = (JsonObject) parser.parse(result);
                        Gson gson = new Gson();
                        NiuxinResultInfo resultData = gson.fromJson(jsonObject, request.getResultClass());
                        // LOGIN_STATE is stored as text, and only a case-insensitive "true" makes
                        // isLogin true. When logged out, codes 61441 and 100 are delivered like
                        // any other result.
                        boolean isLogin = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOGIN_STATE));
                        // status is read here without a null check, so a body lacking status
                        // throws and ends in the catch with onResult(response, null).
                        if ((resultData.status.code == 61441
                                || resultData.status.code == 100)
                                && isLogin) {
                            logger.info("return invalid Token,start to reconet");
                            // This path calls neither finish() nor the listener. The flag passed
                            // is false here, whereas the encrypted and upload callbacks pass true.
                            HttpManager.getInstance().reconnect(request, false);
                        } else {
                            if (request.getResultHandler() != null) {
                                request.getResultHandler().onRequestFinished();
                            }
                            if (request.getResultListener() != null) {
                                request.getResultListener().onResult(response, resultData);
                            }
                            // Progress is reported last, after the listener, and only for code 0.
                            if (resultData.status != null) {
                                if (resultData.status.code == 0) {
                                    if (request.getProgressListener() != null) {
                                        request.getProgressListener().onProgress(request.getRetryCount());
                                    }
                                }
                            }

                        }
                    } catch (Exception err) {
                        logger.error("parse Retry Callback of  " + response.getRequest().getUri() + "cause an exception : ", err);
                        Log.e(tag,"parse Retry Callback of " + response.getRequest().getUri() + " cause an exception :", err);
                        if (request.getResultListener() != null) {
                            request.getResultListener().onResult(response, null);
                        }
                        if (request.getResultHandler() != null) {
                            request.getResultHandler().onRequestFinished();
                        }
                    }
                } catch (Exception err) {
                    logger.error("result of " + response.getRequest().getUri() + " throw exception :", err);
                    Log.i(tag,"result of " + response.getRequest().getUri() + " throw exception :", err);
                    if (request.getResultListener() != null) {
                        request.getResultListener().onResult(response, null);
                    }
                    if (request.getResultHandler() != null) {
                        request.getResultHandler().onRequestFinished();
                    }
                }
            }else{
                // For a code such as 503, the listener gets null before finish() runs.
                logger.info("RetryCallback result of {}  return httpCode {}",response != null ? response.getRequest().getUri() : null,httpCode);
                Log.i(tag,"RetryCallback result of " + (response != null ? response.getRequest().getUri() : null) + " return httpCode : " + httpCode);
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
