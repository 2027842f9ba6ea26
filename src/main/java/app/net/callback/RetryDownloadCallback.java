/*
 * Handles the end of a download that may be retried, and reports the outcome to the request's
 * transfer listener and result handler. An exception, a missing file or any outcome other than 200
 * gives onFailed followed by finish(). A File result that ends in .temp is renamed without that
 * suffix, and onSuccess then receives the final path. When the object is a Response instead, its
 * JSON body can be checked for status codes 61441 or 100 while the login setting is true. In that
 * case the request goes to HttpManager.reconnect with true, and neither the listener nor finish()
 * is called.
 */
package app.net.callback;

import android.util.Log;

import com.taltanix.base.net.base.DownloadRequestBean;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.FileTool;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import java.io.File;
import java.net.HttpURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetryDownloadCallback implements com.koushikdutta.async.future.FutureCallback<Object> {

    private static final Logger logger = LoggerFactory.getLogger(RetryDownloadCallback.class);
    private static final String tag = RetryDownloadCallback.class.getName();
    /**
     * Request whose transfer listener and result handler receive every outcome. It is set once in
     * the constructor.
     */
    DownloadRequestBean request;

    public RetryDownloadCallback(DownloadRequestBean request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, Object object) {

        // A non-null exception means the result object is never examined. The listener gets
        // onFailed and the handler is finished.
        if (e != null) {
            logger.error(request.getUrl() + " onCompleted throws out an exception %s", e);
            Log.e(tag, request.getUrl() + "onCompleted throws out an exception %s", e);
            if (request != null && request.getTransferListener() != null) {
                request.getTransferListener().onCancel();

            }
            if (request.getResultHandler() != null) {
                request.getResultHandler().onRequestFinished();
            }
        } else {
            File saveFile = null;
            Response<String> errorRep = null;
            // -1 stands for no usable result. It stays -1 when object is null, so a null result
            // with no exception ends in the last else branch as a failure.
            int httpCode = -1;
            if (object != null) {
                try {
                    // a successful download delivers the file itself, otherwise an error response
                    saveFile = (File) object;
                    httpCode = 200;

                } catch (Exception err) {
                    try {
                        err.printStackTrace();
                        logger.error("RetryDownloadCallback return no file response exception :", err);
                        errorRep = (Response<String>) object;
                        // httpCode comes from the response headers. A value such as 404 leads to
                        // the failure branch. A value of 200 continues into the file branch with
                        // saveFile still null.
                        httpCode = errorRep.getHeaders().code();
                        Log.i(tag, "result of " + errorRep.getRequest().getUri() + " ,httpCode = "
                                + httpCode + " result : " + errorRep.getResult());
                        logger.debug("result of " + errorRep.getRequest().getUri() + " = " + errorRep.getResult());
                    } catch (Exception unknownErr) {
                        unknownErr.printStackTrace();
                        logger.error("RetryDownloadCallback return unkonw exception :", unknownErr);
                    }
                }
            }

            if (httpCode == HttpURLConnection.HTTP_OK) {
                try {
                    // When the object was a Response with code 200, saveFile is null here. This
                    // call then throws and control moves to the catch below, which is the only
                    // path that parses errorRep.
                    if (saveFile.exists()) {
                        String filePath = saveFile.getAbsolutePath();
                        if (filePath.endsWith(".temp")) {
                            // Strips the last .temp occurrence, so /data/a.zip.temp becomes
                            // /data/a.zip. filePath switches to the new path whatever renameFile
                            // does.
                            String newPath = filePath.substring(0, filePath.lastIndexOf(".temp"));
                            FileTool.renameFile(filePath, newPath);
                            filePath = newPath;
                        }
                        if (request != null && request.getTransferListener() != null) {
                            request.getTransferListener().onComplete(filePath);
                        }
                        if (request.getResultHandler() != null) {
                            request.getResultHandler().onRequestFinished();
                        }
                    } else {
                        if (request != null && request.getTransferListener() != null) {
                            request.getTransferListener().onCancel();
                        }
                        if (request.getResultHandler() != null) {
                            request.getResultHandler().onRequestFinished();
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    logger.error("RetryDownloadCallback save file throw out exception :", err);
                    if (errorRep != null) {
                        NiuxinResultInfo resultData = null;
                        try {
                            String responseInfo = errorRep.getResult();
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = (JsonObject) parser.parse(responseInfo);
                            Gson gson = new Gson();
                            resultData = gson.fromJson(jsonObject, request.getResultClass());
                        } catch (Exception parseErr) {
                            logger.error("RetryDownloadCallback parse response throw out exception :", parseErr);
                        }
                        // LOGIN_STATE is read as text, and only a case-insensitive "true" counts
                        // as logged in. When logged out, codes 61441 and 100 fall through to the
                        // failure branch.
                        boolean isLogin = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOGIN_STATE));
                        if (resultData != null && resultData.status != null
                                && (resultData.status.code == 61441 || resultData.status.code == 100) && isLogin) {
                            logger.info("onCompleted return invalid Token,start to reconet");
                            Log.i(tag, "onCompleted return invalid Token,start to reconet");
                            // The same request is handed to HttpManager. This path calls neither
                            // onFailed nor finish().
                            HttpManager.getInstance().reconnect(request, true);
                        } else {
                            if (request != null && request.getTransferListener() != null) {
                                request.getTransferListener().onCancel();
                            }
                            if (request.getResultHandler() != null) {
                                request.getResultHandler().onRequestFinished();
                            }
                        }

                    } else {
                        if (request != null && request.getTransferListener() != null) {
                            request.getTransferListener().onCancel();
                        }
                        if (request.getResultHandler() != null) {
                            request.getResultHandler().onRequestFinished();
                        }
                    }

                }
            } else {
                if (request != null) {
                    if (request != null && request.getTransferListener() != null) {
                        request.getTransferListener().onCancel();
                    }
                    if (request.getResultHandler() != null) {
                        request.getResultHandler().onRequestFinished();
                    }
                }
            }
        }
    }
}
