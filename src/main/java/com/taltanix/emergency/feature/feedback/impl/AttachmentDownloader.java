/*
 * Makes sure every file in a comma-separated URL list is present under Constans.filePath,
 * downloading missing ones through ServerApi, and signals the callback once all have settled.
 * onFailed records a status per URL in a shared map: 0 while downloading, 1 when present or
 * downloaded, -1 when cancelled. checkDownloadStatus decides after each change whether the batch
 * is complete.
 */
package com.taltanix.emergency.feature.feedback.impl;

import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderErrorListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderPagingListener;
import com.taltanix.mpublic.api.ServerApi;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 下载媒体文件，从http服务器上
 * 但是，这里下载的文件，往往都是多个文件
 * 所以这里需要下载完某一个才会知道是否成功
 * 这里需要记录整个过程中的下载数据
 */
public class AttachmentDownloader implements WorkOrderErrorListener {
    private static final Logger logger = LoggerFactory.getLogger(AttachmentDownloader.class);

    private WorkOrderPagingListener callback;

    public AttachmentDownloader(WorkOrderPagingListener callback){
        this.callback = callback;
    }

    @Override
    public void onFailed(String resultFeedbacks) {
        final String[] urls = new LinkedHashSet<>(Arrays.asList(resultFeedbacks.split(","))).toArray(new String[0]);
        final Map<String, Integer> statusMap = new HashMap<>();
        CommonUtils.createDirectory(Constans.filePath);
        for(final String url : urls){
            // The local name is the text after the last slash, so a/b/c.jpg is stored as
            // Constans.filePath + "/c.jpg". A URL with no slash gives lastIndexOf -1, so the whole
            // URL becomes the file name.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            final String filePath = Constans.filePath + "/" + fileName;
            // 如果不存在，则开始下载
            File file = new File(filePath);
            if(!file.exists()){
                statusMap.put(url, 0);
                ServerApi.getInstance().downloadMultimediaFile(url, filePath, new TransferListener() {
                    @Override
                    public void onComplete(String result) {
                        logger.debug("download file return success, the filePath = " + filePath);
                        statusMap.put(url, 1);
                        // When the last file completes, onLoadMore fires if any file was
                        // cancelled; otherwise onLoadFailed receives the original string.
                        if(checkDownloadStatus(urls.length, statusMap)){
                            boolean anyCancelled = statusMap.containsValue(-1);
                            // Clearing the map after completion means any later check sees a size
                            // mismatch.
                            statusMap.clear();
                            if(anyCancelled){
                                callback.onLoadMore();
                            }else{
                                callback.onLoadFailed(resultFeedbacks);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        logger.error("downloadFile error, the filePath = " + url);
                        statusMap.put(url, -1);
                        if(checkDownloadStatus(urls.length, statusMap)){
                            statusMap.clear();
                            callback.onLoadMore();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }else{
                statusMap.put(url, 1);
                // When every file already exists, the last loop pass finds all statuses at 1 and
                // calls back synchronously, before onFailed returns.
                if(checkDownloadStatus(urls.length, statusMap)){
                    statusMap.clear();
                    callback.onLoadFailed(resultFeedbacks);
                }
            }
        }
    }

    /**
     * Complete means the map holds an entry for each of the uuid URLs and none is still 0; -1
     * counts as settled. With 3 URLs, statuses {1,-1,1} give true, while {1,0,1} or only two
     * entries give false.
     */
    private boolean checkDownloadStatus(int uuid, Map<String, Integer> downloadStatus){
        if(uuid == downloadStatus.size()){
            for(Integer status : downloadStatus.values()){
                if(status == 0){
                    logger.error("checkDownloadStatus return false, downloadStatus = 0");
                    return false;
                }
            }

            logger.debug("checkDownloadStatus return true");
            return true;
        }
        logger.error("checkDownloadStatus return false, uuid.size : "+ uuid +"downloadStatusSize : " + downloadStatus.size());
        return false;
    }
}
