/*
 * Handles the upload of the video at position index for CollectionActivity. Callbacks in a batch
 * share the activity's requestState to count finished uploads against videoPaths.size(). On
 * success it adds an annex entry for the server copy and a ClueFileBean built from the local path
 * and Uri. When the count reaches the batch size, it resets the counter and refreshes the video
 * adapter on the UI thread.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.net.Uri;

import com.ixvevik.kztapp.bean.result.ClueFileBean;
import com.ixvevik.kztapp.bean.result.ClueListDetailInfo;
import com.ixvevik.kztapp.bean.result.FileUploadInfo;
import com.ixvevik.kztapp.util.FileUploadCallback;

import java.io.File;
import java.util.List;

class VideoUploadCallback implements FileUploadCallback {
        final CollectionActivity activity;
        final List videoPaths;
        /**
         * Position of this video in both videoPaths and videoUris, so the two lists must be in the
         * same order and of at least this length.
         */
        final int index;
        final List videoUris;

        VideoUploadCallback(CollectionActivity activity, List videoPaths, int index, List videoUris) {
            this.activity = activity;
            this.videoPaths = videoPaths;
            this.index = index;
            this.videoUris = videoUris;
        }

        @Override
        public void onUploadSuccess(FileUploadInfo result) {
            // Shared across the batch; it is not per file.
            activity.requestState++;

            ClueListDetailInfo.JcxxAnnexListDTO jcxxAnnexListDTO = new ClueListDetailInfo.JcxxAnnexListDTO();
            // Path is a fixed prefix joined to the visit URL from the upload result.
            jcxxAnnexListDTO.setPath("https://files.example" + result.getVisitURL());
            jcxxAnnexListDTO.setFilename(result.getFileName());
            activity.annexList.add(jcxxAnnexListDTO);

            ClueFileBean clueFileBean = new ClueFileBean();
            clueFileBean.setVideo(true);
            // The same local path serves as both the capture path and the video path.
            clueFileBean.setCapturePath((String) videoPaths.get(index));
            clueFileBean.setVideoPath((String) videoPaths.get(index));
            clueFileBean.setVideoUri((Uri) videoUris.get(index));
            clueFileBean.setAnnexPath(jcxxAnnexListDTO.getPath());
            // Size is read from the local file at callback time; length() returns 0 if the file is
            // gone.
            clueFileBean.setFileSize(new File((String) videoPaths.get(index)).length());
            // Appended at the end, so videos appear in the order their uploads finish, not in
            // index order.
            activity.videoList.add(clueFileBean);

            // With two videos, the second finished callback makes the count 2, and the dialog is
            // closed and the list refreshed.
            if (activity.requestState == videoPaths.size()) {
                activity.runOnUiThread(() -> {
                    activity.hideLoadingDialog();
                    activity.requestState = 0;
                    activity.videoAdapter.setClueFiles(activity.videoList);
                });
            }
        }

        @Override
        public void onUploadStart() {
            // A start advances the same counter and triggers the same reset and refresh when it
            // reaches the batch size.
            activity.requestState++;
            if (activity.requestState == videoPaths.size()) {
                activity.runOnUiThread(() -> {
                    activity.hideLoadingDialog();
                    activity.requestState = 0;
                    activity.videoAdapter.setClueFiles(activity.videoList);
                });
            }
        }

    }
