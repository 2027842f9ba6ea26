/*
 * Fetches topic attachments from the server into local storage under Constans.filePath, using each
 * FTP path as a relative local path. requestAndDownload asks for storage permission; on a grant,
 * downloadFiles drops paths with '..' segments, counts files not yet on disk and starts one server
 * download per missing file. Each download's completion or cancel is recorded in a per-batch
 * status map, and the callback fires once every missing file has reported. groupFtpPathsByType is
 * a separate helper that buckets a topic's attachments by file type.
 */
package com.taltanix.emergency.feature.topic;

import android.content.Context;

import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.SsFileInfo;
import com.taltanix.mpublic.bean.Topic;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TopicFileDownloader {
    // 所有待下载文件都已记录状态时返回 true
    private static boolean checkDownloadStatus(int expectedCount, Map<String, Integer> statusMap) {
        // Reports are stored as 1 on completion and -1 on cancel, so a cancelled file still counts
        // toward completion; the result depends on the number of reports reaching expectedCount.
        // For example, expectedCount 3 with two reports gives false, and the third report gives
        // true.
        if (expectedCount == statusMap.size()) {
            Iterator<Integer> iterator = statusMap.values().iterator();

            while(iterator.hasNext()) {
                if (iterator.next() == 0) {
                    System.out.println("checkDownloadStatus return false, downloadStatu = 0");
                    return false;
                }
            }
            System.out.println("checkDownloadStatus return true");
            return true;
        } else {
            System.out.println("checkDownloadStatus return false, uuid.size : " + expectedCount + " downloadStatuSize : " + statusMap.size());
            return false;
        }
    }

    /**
     * Returns an empty map for a topic with no attachments; within each type the paths keep their
     * order in topic.getFilePaths(), and duplicates are kept.
     */
    public static Map<Short, List<String>> groupFtpPathsByType(Topic topic) {
        Map<Short, List<String>> fileClassMap = new HashMap();
        if (topic.getFilePaths() != null && topic.getFilePaths().size() > 0) {
            for (SsFileInfo info : topic.getFilePaths()) {
                List<String> paths = fileClassMap.get(info.getFileType());
                if (paths == null) {
                    paths = new ArrayList();
                }
                paths.add(info.getFtpPath());
                fileClassMap.put(info.getFileType(), paths);
            }
        }
        return fileClassMap;
    }


    // 路径中不含 ".." 段时返回 true，保证本地文件位于 Constans.filePath 之下
    private static boolean isWithinBase(String ftpPath) {
        if (ftpPath == null) {
            return true;
        }
        // Splits on both slash and backslash and rejects only a segment that is exactly '..', so
        // 'a/../b' is rejected while 'a..b/c' passes.
        for (String segment : ftpPath.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    private static void downloadFiles(List<String> requestedPaths, DownloadCallback callback) {
        List<String> ftpPaths = new ArrayList<>();
        for (String path : requestedPaths) {
            if (isWithinBase(path)) {
                if (!ftpPaths.contains(path)) {
                    ftpPaths.add(path);
                }
            } else {
                System.out.println("downLoadTopicFile skip path, uuidPath = " + path);
            }
        }
        // One map is shared by every listener of this batch, keyed by local path on completion and
        // by FTP path on cancel.
        Map<String, Integer> statusMap = new HashMap();
        int undownload = 0;
        for (String path : ftpPaths) {
            String localPath = Constans.filePath + path;
            File file = new File(localPath);
            if (!file.exists()) {
                undownload++;
            }
        }

        // With nothing missing, the callback fires here and the loop below starts no download;
        // otherwise this count fixes how many reports the listeners wait for.
        if(undownload == 0){
            callback.onFinished();
        }

        for (String ftpPath : ftpPaths) {
            String localPath = Constans.filePath + ftpPath;
            // The parent directory is created before the download so the file can be written
            // there.
            String dirPath = localPath.substring(0, localPath.lastIndexOf("/"));

            CommonUtils.createDirectory(dirPath);

            File file = new File(localPath);
            if (!file.exists()) {
                // Copied into a final local because the anonymous listener can only capture
                // effectively final variables.
                int finalUndownload = undownload;
                ServerApi.getInstance().downloadMultimediaFile(ftpPath, localPath, new TransferListener() {
                    @Override
                    public void onComplete(String result) {
                        statusMap.put(localPath, 1);
                        boolean downloadStatus = checkDownloadStatus(finalUndownload, statusMap);
                        if (downloadStatus) {
                            statusMap.clear();
                            callback.onFinished();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("downLoadTopicFile return error, uuidPath = " + ftpPath);
                        // A cancel is recorded as a finished report with status -1, so a failed
                        // file does not hold back the callback.
                        statusMap.put(ftpPath, -1);
                        boolean downloadStatus = checkDownloadStatus(finalUndownload, statusMap);
                        if (downloadStatus) {
                            statusMap.clear();
                            callback.onFinished();
                        }
                    }
                });
            }
        }
    }

    /**
     * The callback also fires on denial, so a caller waiting on it is released without any
     * download; only a grant starts downloads.
     */
    public static void requestAndDownload(Context context, List<String> ftpPaths, DownloadCallback callback) {
        PermissionsUtil.requestStoragePermission(new PermissionCallback() {

            @Override
            public void onGranted(String[] permissions) {
                downloadFiles(ftpPaths, callback);
            }

            @Override
            public void onDenied(String[] permissions) {
                callback.onFinished();
            }
        });
    }

    /**
     * Uses the same mapping as downloadFiles, so callers can locate a file that it fetched.
     */
    public static String getLocalPath(String ftpPath){
        return Constans.filePath + ftpPath;
    }
}
