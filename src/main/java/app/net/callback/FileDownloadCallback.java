/*
 * Handles a completed file download. The result handler is finished first, before any outcome is
 * known, and then the transfer listener hears either onSuccess with the final path or onFailed. A
 * file ending in .temp is renamed without that suffix before its path is reported. An exception, a
 * missing file or a failure while renaming gives onFailed, while a non-200 code reports nothing to
 * the listener.
 */
package app.net.callback;

import android.util.Log;

import com.taltanix.base.net.base.DownloadRequestBean;
import com.taltanix.base.utils.FileTool;
import com.koushikdutta.ion.Response;

import java.io.File;
import java.net.HttpURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 下载文件回调，统一处理下载文件
 */
public class FileDownloadCallback implements com.koushikdutta.async.future.FutureCallback<Object> {
    private static final Logger logger = LoggerFactory.getLogger(FileDownloadCallback.class);
    private static final String tag = FileDownloadCallback.class.getName();
    DownloadRequestBean request;

    public FileDownloadCallback(DownloadRequestBean request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, Object object) {
        handleResponse(e, (Response<File>) object);
    }

    public void handleResponse(Exception e, Response<File> fileResponse) {
        // Runs on every completion, so finish() precedes onSuccess or onFailed in all cases.
        if (request.getResultHandler() != null) {
            request.getResultHandler().onRequestFinished();
        }
        if (e != null) {
            logger.error(request.getUrl() + " onCompleted throws out an exception ", e);
            Log.e(tag, request.getUrl() + "onCompleted throws out an exception ", e);
            if (request != null && request.getTransferListener() != null) {
                request.getTransferListener().onCancel();
            }
        } else {
            int httpCode = -1;
            if (fileResponse != null) {
                httpCode = fileResponse.getHeaders().code();
            } else {
                if (request != null && request.getTransferListener() != null) {
                    request.getTransferListener().onCancel();
                }
                return;
            }

            Log.i(tag, "result of " + fileResponse.getRequest().getUri() + " ,httpCode = "
                    + httpCode + " result : " + fileResponse.getResult());
            // Only exactly 200 is handled. Any other code ends here after logging.
            if (httpCode == HttpURLConnection.HTTP_OK) {
                try {
                    File file = fileResponse.getResult();
                    if (file.exists()) {
                        String filePath = file.getAbsolutePath();
                        if (filePath.endsWith(".temp")) {
                            // lastIndexOf removes only the final occurrence, so x.temp.bin.temp
                            // becomes x.temp.bin.
                            String newPath = filePath.substring(0, filePath.lastIndexOf(".temp"));
                            FileTool.renameFile(filePath, newPath);
                            filePath = newPath;
                        }
                        if (request != null && request.getTransferListener() != null) {
                            request.getTransferListener().onComplete(filePath);
                        }
                    } else {
                        if (request != null && request.getTransferListener() != null) {
                            request.getTransferListener().onCancel();
                        }
                    }
                } catch (Exception err) {
                    if (request != null && request.getTransferListener() != null) {
                        request.getTransferListener().onCancel();
                    }
                }
            }
        }
    }
}
