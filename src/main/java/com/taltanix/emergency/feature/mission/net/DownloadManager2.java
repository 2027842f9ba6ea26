/*
 * Makes sure every file in a comma-separated list of URLs is on local storage, then signals the
 * outcome once. onMessage maps each URL to 0 for pending, 1 for present and -1 for failed. It
 * marks files that already exist as present and starts downloads for the rest, whose listeners
 * update their entries. After each update checkDownloadStatus tests whether every URL has settled.
 * The event that completes the set decides the callback: an existing file calls onWarning with the
 * original string, a completion calls onDismiss if any download failed and onWarning otherwise,
 * and a cancel calls onDismiss.
 */
package com.taltanix.emergency.feature.mission.net;

import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.emergency.feature.callback.MessageCallback;
import com.taltanix.emergency.feature.callback.StatusCallback;
import com.taltanix.mpublic.api.ServerApi;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadManager2 implements MessageCallback {
    private final static Logger logger = LoggerFactory.getLogger(DownloadManager2.class);
    private StatusCallback callback;


    public DownloadManager2(StatusCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onMessage(String urls) {
        String[] list = new LinkedHashSet<>(Arrays.asList(urls.split(","))).toArray(new String[0]);
        // The map is local to this call, so separate messages track their downloads separately.
        // Its keys are URLs, so a URL listed twice takes a single entry.
        final Map<String, Integer> downloadStatus = new HashMap<>();
        CommonUtils.createDirectory(Constans.filePath);
        for (final String item : list) {
            // The local name is the text after the last slash, so two URLs ending in the same name
            // share one local file.
            String fileName = item.substring(item.lastIndexOf("/") + 1);
            String filePath = Constans.filePath + "/" + fileName;
            final File file = new File(filePath);
            // Setting the entry to 0 before the download starts keeps the set incomplete until the
            // download reports back.
            if (!file.exists()) {

                downloadStatus.put(item, 0);
                final String finalFilePath = filePath;
                final String finalUrls = urls;
                final String[] finalList = list;
                ServerApi.getInstance().downloadMultimediaFile(item, filePath, new TransferListener() {
                    @Override
                    public void onComplete(String url) {
                        logger.debug("download file return success, the filePath = " + finalFilePath);
                        downloadStatus.put(item, 1);
                        if (checkDownloadStatus(finalList.length, downloadStatus)) {
                            // Clearing the map after the callback fires makes the size check fail
                            // on any later event, so the callback fires once per set. For example,
                            // with a.png cached and b.png downloading, the callback waits for
                            // b.png to complete.
                            boolean failed = downloadStatus.containsValue(-1);
                            downloadStatus.clear();
                            if (failed) {
                                callback.onDismiss();
                            } else {
                                callback.onWarning(finalUrls);
                            }
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onCancel() {
                        logger.error("downloadFile error, the filePath = " + item);
                        downloadStatus.put(item, -1);
                        // A cancel that settles the last pending entry calls onDismiss, even when
                        // other files succeeded. A success that settles it calls onDismiss when
                        // an earlier file failed.
                        if (checkDownloadStatus(finalList.length, downloadStatus)) {
                            downloadStatus.clear();
                            callback.onDismiss();
                        }
                    }
                });

            } else {
                // Existing files are marked during the loop. If every file already exists, the
                // last iteration fires onWarning synchronously.
                downloadStatus.put(item, 1);
                if (checkDownloadStatus(list.length, downloadStatus)) {
                    downloadStatus.clear();
                    callback.onWarning(urls);
                }
            }
        }
    }

    /**
     * Returns true only when the map holds uuid entries and none is 0. For example, uuid 3 with
     * entries {1, -1, 1} is true, while {1, 0, 1} or only two entries is false.
     */
    private boolean checkDownloadStatus(int uuid, Map<String, Integer> downloadStatus) {
        if (uuid == downloadStatus.size()) {
            for (Integer item : downloadStatus.values()) {
                if (item == 0) {
                    logger.error("checkDownloadStatus return false, downloadStatus = 0");
                    return false;
                }
            }

            logger.debug("checkDownloadStatus return true");
            return true;
        } else {
            logger.error("checkDownloadStatus return false, uuid.size : " + uuid + "downloadStatusSize : " + downloadStatus.size());
        }

        return false;
    }
}
