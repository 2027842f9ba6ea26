/*
 * Handles one picture upload for CollectionActivity. Every instance in a batch shares the
 * activity's requestState as a counter of finished callbacks and compares it with files.size(). On
 * success it records an annex entry for the server copy and a local ClueFileBean. When the counter
 * reaches the batch size, it resets the counter to 0 and pushes pictureList to the adapter.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import com.ixvevik.kztapp.bean.result.ClueFileBean;
import com.ixvevik.kztapp.bean.result.ClueListDetailInfo;
import com.ixvevik.kztapp.bean.result.FileUploadInfo;
import com.ixvevik.kztapp.util.FileUploadCallback;

import java.io.File;
import java.util.List;

class CollectionUploadCallback implements FileUploadCallback {
        final CollectionActivity activity;
        final String filePath;
        /**
         * The whole batch being uploaded; only its size is read, to know when the last callback
         * has arrived.
         */
        final List files;

        CollectionUploadCallback(CollectionActivity activity, String filePath, List files) {
            this.activity = activity;
            this.filePath = filePath;
            this.files = files;
        }

        @Override
        public void onUploadSuccess(FileUploadInfo result) {
            // Shared with every other callback in the batch, so this count covers all files and
            // not just this one.
            activity.requestState++;

            ClueListDetailInfo.JcxxAnnexListDTO jcxxAnnexListDTO = new ClueListDetailInfo.JcxxAnnexListDTO();
            // The stored path joins a fixed prefix with the visit URL that the server returned.
            jcxxAnnexListDTO.setPath("https://files.example" + result.getVisitURL());
            jcxxAnnexListDTO.setFilename(result.getFileName());
            activity.annexList.add(jcxxAnnexListDTO);

            ClueFileBean clueFileBean = new ClueFileBean();
            clueFileBean.setVideo(false);
            clueFileBean.setPicPath(filePath);
            clueFileBean.setAnnexPath(jcxxAnnexListDTO.getPath());
            clueFileBean.setFileSize(new File(filePath).length());
            // Inserted at the count minus one, so the first completion goes to index 0 and the
            // second to index 1; a failed upload counted before it can not push it past the end.
            activity.pictureList.add(Math.min(activity.requestState -1, activity.pictureList.size()), clueFileBean);

            // With three files, the third completed callback makes the count 3, which resets it
            // and refreshes the list on the UI thread.
            if (activity.requestState == files.size()) {
                activity.runOnUiThread(() -> {
                    activity.hideLoadingDialog();
                    activity.requestState = 0;
                    activity.pictureAdapter.setClueFiles(activity.pictureList);
                });
            }
        }

        @Override
        public void onUploadStart() {
            // A start also advances the shared counter and runs the same reset and refresh when
            // the count reaches the batch size, here on the calling thread.
            activity.requestState++;
            if (activity.requestState == files.size()) {
                activity.hideLoadingDialog();
                activity.requestState = 0;
                activity.pictureAdapter.setClueFiles(activity.pictureList);
            }
        }
    }
