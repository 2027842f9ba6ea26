/*
 * Completes a logout request. It first posts LoginEvent(false) on the default EventBus whatever
 * the outcome, then decrypts and parses the body. The listener taken from the request gets the
 * parsed object for a 200 body that decrypts and parses. It gets null for an exception, a non-200
 * code or any decryption or parse failure. This class keeps no reference to the request and calls
 * no result handler.
 */
package app.net.callback;

import android.util.Log;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.LoginEvent;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogoutCallback implements com.koushikdutta.async.future.FutureCallback<Object> {


    private static final Logger logger = LoggerFactory.getLogger(LogoutCallback.class);
    private static final String tag = LogoutCallback.class.getName();
    /**
     * Copied from the request bean at construction, so a listener or result class set on the bean
     * later is not seen here.
     */
    OnRequestResultListener listener;
    Class<? extends NiuxinResultInfo> resultClass;

    public LogoutCallback(RequestBean requestBean) {
        this.listener = requestBean.getResultListener();
        this.resultClass = requestBean.getResultClass();
    }

    @Override
    public void onCompleted(Exception e, Object object) {
        handleResponse(e, (Response<String>) object);
    }


    public void handleResponse(Exception e, Response<String> response) {
        // Posted before the exception check, so subscribers learn of the logout even when the
        // request failed.
        EventBus.getDefault().post(new LoginEvent(false));
        if (e != null) {
            logger.error("logout callback onCompleted throws out an exception :", e);
            Log.e(tag, "logout callback onCompleted throws out an exception :", e);
            if (listener != null) {
                listener.onResult(response, null);
            }
        } else {
            int httpCode = -1;
            if (response != null) {
                httpCode = response.getHeaders().code();
            }
            if (httpCode == HttpURLConnection.HTTP_OK) {
                try {
                    // Decryption or parse failures fall into the catch below and give
                    // onResult(response, null).
                    String result = ApiKeyCipher.decrypt(response.getResult());
                    logger.debug("logout response result" + response.getRequest().getUri() + " = " + result);
                    Log.i(tag, "logout response result " + response.getRequest().getUri() + " = " + result);
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) parser.parse(result);
                    Gson gson = new Gson();
                    // status.code is not checked here, so any parsed body is passed on.
                    NiuxinResultInfo resultData = gson.fromJson(jsonObject, resultClass);
                    if (listener != null) {
                        listener.onResult(response, resultData);
                    }
                } catch (Exception err) {
                    logger.error("logout throws out an exception :", err);
                    Log.e(tag, "logout throws out an exception :", err);
                    if (listener != null) {
                        listener.onResult(response, null);
                    }
                }
            } else {
                // The failure code is logged together with the response body.
                logger.error("logout throws out an exception httpCode = {},message {}", httpCode, response != null ? response.getResult() : null);
                if (listener != null) {
                    listener.onResult(response, null);
                }
            }
        }
    }

}
