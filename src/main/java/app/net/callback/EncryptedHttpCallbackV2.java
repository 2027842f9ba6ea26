/*
 * Parses a plain JSON response and reports it through the request's result listener, with no
 * decryption step. The result handler is finished first, and onResult then carries the parsed
 * object for a 200 response. It carries null for an exception, a non-200 code or a parse failure.
 * Status code 0 also passes the retry count to the progress listener.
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

public class EncryptedHttpCallbackV2 implements com.koushikdutta.async.future.FutureCallback<Object> {


    private static final Logger logger = LoggerFactory.getLogger( 
            EncryptedHttpCallbackV2.class);
    private static final String tag = EncryptedHttpCallbackV2.class.getName();
    RequestBean request;

    public EncryptedHttpCallbackV2(RequestBean request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, Object object) {
        handleResponse(e,(Response<String>)object);
    }


    public void handleResponse(Exception e, Response<String> response) {
        if (request.getResultHandler() != null) {
            // Runs before any outcome is known, so finish() happens even when parsing later fails.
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
                    // The body is used as it is. The outer try catches only failures from reading
                    // or logging it, since parsing has its own catch.
                    String result = response.getResult();
                    logger.debug("result of " + response.getRequest().getUri() + " = " + result);
                    Log.i(tag,"result of " + response.getRequest().getUri() + " = " + result);
                    try {
                        JsonParser parser = new JsonParser();
                        // Malformed text or JSON that is not an object throws here, and the
                        // outcome is onResult(response, null).
                        JsonObject jsonObject = (JsonObject) parser.parse(result);
                        Gson gson = new Gson();
                        NiuxinResultInfo resultData = gson.fromJson(jsonObject, request.getResultClass());
                        if (request.getResultListener() != null) {
                            // Delivered before the status check, so callers receive non-zero codes
                            // as parsed objects.
                            request.getResultListener().onResult(response, resultData);
                        }
                        // A missing status skips progress reporting without an error.
                        if (resultData.status != null) {
                            if (resultData.status.code == 0) {
                                if (request.getProgressListener() != null) {
                                    request.getProgressListener().onProgress(request.getRetryCount());
                                }
                            }
                        }
                    } catch (Exception err) {
                        logger.error("parse http callback encry cause an exception : ", err);
                        Log.e(tag,"parse http callback encry cause an exception :", err);
                        // Also reached when onResult itself throws, which calls the listener a
                        // second time with null.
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
                logger.info("result of {}  return httpCode {}",response != null ? response.getRequest().getUri() : null,httpCode);
                Log.i(tag,"result of " + (response != null ? response.getRequest().getUri() : null) + " return httpCode : " + httpCode);
                // Any code other than 200, for example 404, produces onResult(response, null).
                if(request.getResultListener() !=null){
                    request.getResultListener().onResult(response, null);
                }

            }
        }
    }

}
