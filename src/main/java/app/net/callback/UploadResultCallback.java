/*
 * Delivers a 200 upload response to every listener the request carries, without judging
 * status.code. The body is parsed into the request's result class. The result listener then gets
 * the response and the parsed object, the handler is finished, and the callback gets onSuccess.
 * Progress is reported only for status code 0. An exception or a parse failure gives onFailed and
 * finish(), as does a non-200 code.
 */
package app.net.callback;

import android.util.Log;

import com.taltanix.base.net.base.CallbackRequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import java.net.HttpURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadResultCallback implements com.koushikdutta.async.future.FutureCallback<Object> {


    private static final Logger logger = LoggerFactory.getLogger(UploadResultCallback.class);
    private static final String tag = UploadResultCallback.class.getName();
    CallbackRequestBean request;


    public UploadResultCallback(CallbackRequestBean request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, Object object) {
        handleResponse(e, (Response<String>) object);
    }


    public void handleResponse(Exception e, Response<String> response) {
        if (e != null) {
            logger.error(request.getUrl() + " onCompleted throws out an exception ", e);
            Log.e(tag, request.getUrl() + "onCompleted throws out an exception ", e);
            if(request.getCallback() !=null){
                request.getCallback().onCancel();
            }
            if (request.getResultHandler() != null) {
                request.getResultHandler().onRequestFinished();
            }
        } else {
            int httpCode = -1;
            if (response != null) {
                httpCode = response.getHeaders().code();
                Log.i(tag, "result of " + response.getRequest().getUri() + " ,httpCode = "
                        + httpCode + " result : " + response.getResult());
            }
            // Any other HTTP code gives onCancel and finish().
            if (httpCode == HttpURLConnection.HTTP_OK) {
                String result = response.getResult();
                logger.info("result of " + response.getRequest().getUri() + " = " + result);
                Log.i(tag, "result of " + response.getRequest().getUri() + " = " + result);
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) parser.parse(result);
                    Gson gson = new Gson();
                    NiuxinResultInfo resultData = gson.fromJson(jsonObject, request.getResultClass());
                    // Called before the status code is examined, so listeners receive error codes
                    // as well as code 0. The onSuccess call below is likewise unconditional.
                    if(request.getResultListener() !=null){
                        request.getResultListener().onResult(response,resultData);
                    }
                    if (request.getResultHandler() != null) {
                        request.getResultHandler().onRequestFinished();
                    }
                    if (request.getCallback() != null) {
                        request.getCallback().onResult(response.getResult(),resultData);
                    }
                    // Because of this null check, a body without a status field still reaches all
                    // three notifications and simply reports no progress.
                    if(resultData.status !=null){
                        if(resultData.status.code == 0){
                            if (request.getProgressListener() != null) {
                                request.getProgressListener().onProgress(request.getRetryCount());
                            }
                        }
                    }

                } catch (Exception err) {
                    logger.error("parse Upload callback cause an exception : %s", err);
                    if (request.getCallback() != null) {
                        request.getCallback().onCancel();
                    }
                    if (request.getResultHandler() != null) {
                        request.getResultHandler().onRequestFinished();
                    }
                }
            } else {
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
