/*
 * Runs the screen where a user writes a feedback entry for one work order and attaches up to two
 * pictures and two videos before submitting it. Dialogs start the camera, the recorder or a
 * gallery picker with a request code, and onActivityResult sends each result to a handler that
 * updates the shared photos list and then refreshes the grid adapter. mediaPath holds the target
 * file of the capture in progress, and selectedPhoto holds the grid item a long click chose, so
 * replace and remove actions depend on that earlier click. On submit, any attachments are uploaded
 * first as one batch; the server paths that come back become the attach id, and only then does the
 * presenter send the feedback, whose callbacks close the progress dialog.
 */
package com.taltanix.emergency.ui.assignment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltanix.base.net.base.ResultCallback;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.MediaUtil;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.PhotoDialog;
import com.taltanix.base.widget.WrapContentGridView;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.feature.callback.FeedbackCallback;
import com.taltanix.emergency.feature.callback.FeedbackResultCallback;
import com.taltanix.emergency.feature.mission.net.FeedbackSubmitter;
import com.taltanix.emergency.ui.assignment.adapter.UploadPicAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.AssignmentFeedback;
import com.taltanix.mpublic.bean.UploadInfo;
import com.taltanix.mpublic.bean.event.RefreshWorkOrderFeedbackEvent;
import com.taltanix.mpublic.net.bean.NiuxinBatchUploadFileList;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.video.RecordVideo;
import com.taltanix.sdk.R;
import com.taltanix.zxing.activity.UriPathResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.aspectj.lang.JoinPoint;

/**
 * Implements FeedbackResultCallback so the FeedbackSubmitter built in onCreate can report the
 * outcome of a submission back through onFeedbackLoaded or onFeedbackError.
 */
public class FeedbackCreateActivity extends BaseActivity implements View.OnClickListener, FeedbackResultCallback {

    private static final Logger logger = LoggerFactory.getLogger(FeedbackCreateActivity.class);
    /**
     * Read from the launching intent; it is sent as the feedback's task id and carried in the
     * refresh event after a successful submit.
     */
    private long workOrderId;
    private EditText titleInput;
    private EditText detailInput;
    private ImageButton videoButton;
    private ImageButton picButton;
    private WrapContentGridView mediaGridView;
    private View nullGridHint;
    private UploadPicAdapter mediaAdapter;
    /**
     * Pictures and videos share this one list in the order they were added; the same list
     * reference is passed to the adapter again after every change, and its order is the order of
     * the upload.
     */
    private List<PhotoInfo> photos = new ArrayList<>();
    private Button submitButton;
    /**
     * A new dialog is created on each submit; the result and upload callbacks dismiss it, so they
     * rely on submitFeedback having run first.
     */
    private ProgressDialog progressDialog;
    private FeedbackCallback presenter;
    /**
     * Target file for the current camera or recorder capture; the capture handlers read the path
     * from here rather than from the returned intent.
     */
    private String mediaPath;
    /**
     * Set by a grid click or long click; the replace handlers change its path in place, so the
     * item keeps its position in the list.
     */
    private PhotoInfo selectedPhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100–103 add a new item, while 106–109 replace the path of selectedPhoto; any other
        // request code is ignored.
        switch (requestCode) {
            case 100:// 视频添加，拍摄结果
                handleVideoCaptureResult(resultCode, data);
                break;
            case 101: // 视频添加，相册选取结果
                handleVideoGalleryResult(resultCode, data);
                break;
            case 102:// 图片添加，拍摄结果
                handlePicCaptureResult(resultCode, data);
                break;
            case 103: // 图片添加, 相册选取结果
                handlePicGalleryResult(resultCode, data);
                break;
            case 106: // 替换图片，拍摄结果
                handleReplacePicCaptureResult(resultCode, data);
                break;
            case 107: // 替换图片, 相册选取结果
                handleReplacePicGalleryResult(resultCode, data);
                break;
            case 108: // 替换视频， 拍摄结果
                handleReplaceVideoCaptureResult(resultCode, data);
                break;
            case 109: // 替换视频, 相册选取结果
                handleReplaceVideoGalleryResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_feedback_create);

        // Defaults to 0 when the launcher supplies no "work_order_id" extra.
        workOrderId = getIntent().getLongExtra("work_order_id", 0);

        // The presenter is created before the views and receives this activity as its result
        // callback.
        presenter = new FeedbackSubmitter(this);
        initViews();
    }

    private void initViews() {
        titleInput = findViewById(R.id.et_feedback_title);
        detailInput = findViewById(R.id.et_feedback_detail);
        mediaGridView = findViewById(R.id.upload_media_grid_view);
        picButton = findViewById(R.id.upload_pic_btn);
        videoButton = findViewById(R.id.upload_video_ben);
        videoButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        nullGridHint = findViewById(R.id.null_grid_hint);
        mediaAdapter = new UploadPicAdapter(this);
        mediaGridView.setAdapter(mediaAdapter);
        // The adapter starts with the empty list; later changes hand it the same list again
        // through setPhotos.
        mediaAdapter.setPhotos(photos);
        mediaGridView.setOnItemClickListener(itemClickListener);
        mediaGridView.setOnItemLongClickListener(itemLongClickListener);
        submitButton = findViewById(R.id.feedback_submit_btn);
        submitButton.setOnClickListener(this);
        // Back only finishes the activity, so typed text and chosen attachments are discarded
        // without a prompt.
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.upload_video_ben) {
            showVideoAddDialog();
        } else if (id == R.id.upload_pic_btn) {
            showPicAddOptions();
        } else if (id == R.id.feedback_submit_btn) {
            submitFeedback();
        }
    }

    /**
     * A tap previews the item: pictures open ShowImageActivity, videos open the routed player, and
     * both receive the file path and a true "Status" flag.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Even a plain preview overwrites selectedPhoto, replacing any earlier long-click
            // selection.
            selectedPhoto = mediaAdapter.getPhoto(position);
            if (selectedPhoto.getType() == PhotoInfo.PhotoType.PIC) {
                Intent intent = new Intent(FeedbackCreateActivity.this,
                        ShowImageActivity.class);
                intent.putExtra("filePath", selectedPhoto.getPath());
                intent.putExtra("Status", true);
                startActivity(intent);
            } else if (selectedPhoto.getType() == PhotoInfo.PhotoType.VIDEO) {
                ARouter.getInstance().build("/chat/activity/playVideo")
                        .withString("filePath", selectedPhoto.getPath())
                        .withBoolean("Status", true)
                        .navigation();
            }
        }
    };

    /**
     * A long click opens the edit menu that matches the item type; returning true consumes the
     * event so no tap preview follows.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPhoto = mediaAdapter.getPhoto(position);
            if (selectedPhoto.getType() == PhotoInfo.PhotoType.PIC) {
                showPicEditOptions();
            } else if (selectedPhoto.getType() == PhotoInfo.PhotoType.VIDEO) {
                showVideoAddOptions();
            }
            return true;
        }
    };


    /**
     * Edit menu for an existing video: index 0 records a replacement (request 108), index 1 picks
     * one from a gallery (request 109), and index 2 removes selectedPhoto.
     */
    private void showVideoAddOptions() {
        PhotoDialog dialog = new PhotoDialog(getResources().getString(R.string.take_video), getResources().getString(R.string.local_file), getResources().getString(R.string.remove_video));
        dialog.show(getFragmentManager(), "");
        dialog.setListener(new PhotoDialog.OnPhotoButtonClickListener() {
            @Override
            public void onClick(int index) {
                if (index == 0) {
                    // With no SD card available the option does nothing and shows no message.
                    if (!MediaUtil.isSdCardAvailable()) {
                        return;
                    }
                    // The file name is the current millisecond timestamp plus ".mp4"; the
                    // directory is created before the recorder is asked to write there.
                    mediaPath = Constans.VIDEO_PATH + "/" + System.currentTimeMillis() + ".mp4";
                    CommonUtils.mkdirs(Constans.VIDEO_PATH);
                    Intent intent = new Intent(FeedbackCreateActivity.this, RecordVideo.class);
                    intent.putExtra("path", mediaPath);
                    startActivityForResult(intent, 108);
                } else if (index == 1) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 109);
                } else if (index == 2) {
                    removePhoto(selectedPhoto);
                }
            }
        });
    }

    /**
     * Counts the videos already in the list; with two present it shows a toast and opens no
     * dialog. Replacements skip this check because they never change the count.
     */
    private void showVideoAddDialog() {
        // check the video count limit
        if (countPhotos(PhotoInfo.PhotoType.VIDEO) >= 2) {
            UiUtils.showToast(getString(R.string.video_count_exceed_limit));
            return;
        }

        PhotoDialog dialog = new PhotoDialog(getString(R.string.take_video),
                getString(R.string.local_file));
        dialog.show(getFragmentManager(), "");
        // The chosen button index is handled by onVideoAddOption.
        dialog.setListener((index) -> onVideoAddOption(index));
    }


    /**
     * Removes the item from the shared list and clears the selection; when the list becomes empty
     * the empty-grid hint is shown again, which is the reverse of what addPicture and addVideo do
     * on the first item.
     */
    private void removePhoto(PhotoInfo photo) {
        photos.remove(photo);
        selectedPhoto = null;
        if (photos.size() == 0) {
            nullGridHint.setVisibility(View.VISIBLE);
        }
        mediaAdapter.setPhotos(photos);
    }

    /**
     * Edit menu for an existing picture, with its buttons in the same order as the video menu:
     * take a photo, pick a local file, remove.
     */
    private void showPicEditOptions() {
        PhotoDialog dialog = new PhotoDialog(getResources().getString(R.string.take_picture), getResources().getString(R.string.local_file), getResources().getString(R.string.remove_pic));
        dialog.show(getFragmentManager(), "");
        dialog.setListener((index) -> onPicEditOption(index));
    }

    private void onPicEditOption(int index) {
        if (index == 0) {
            // The new photo gets a millisecond-timestamp ".jpg" name, and mediaPath keeps it for
            // handleReplacePicCaptureResult.
            mediaPath = Constans.PIC_PATH + "/" + System.currentTimeMillis() + ".jpg";
            CommonUtils.mkdirs(Constans.PIC_PATH);

            // EXTRA_OUTPUT asks the camera app to write the full image to mediaPath; request 106
            // sends the result to the replace handler.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(mediaPath)));
            startActivityForResult(intent, 106);
        } else if (index == 1) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 107);
        } else if (index == 2) {
            removePhoto(selectedPhoto);
        }
    }

    /**
     * On success the dialog closes, a toast is shown, the screen finishes and a
     * RefreshWorkOrderFeedbackEvent carrying this work order id is posted so subscribers can
     * reload its feedback; finish() only schedules destruction, so posting afterwards still runs.
     */
    @Override
    public void onFeedbackLoaded(AssignmentFeedback feedback) {
        progressDialog.dismiss();
        UiUtils.showToast(getString(R.string.create_feedback_success));
        finish();
        EventBus.getDefault().post(new RefreshWorkOrderFeedbackEvent(workOrderId));
    }

    /**
     * On failure the screen stays open with its input and attachments, so the user can submit
     * again.
     */
    @Override
    public void onFeedbackError(String errorInfo) {
        progressDialog.dismiss();
        UiUtils.showToast(getString(R.string.create_feedback_fail));
    }

    /**
     * Links the batch upload to the feedback submission: it keeps the feedback built in
     * submitFeedback and completes it with the uploaded file paths.
     */
    private class UploadCallback implements ResultCallback {
        private String uploadId;
        private AssignmentFeedback feedback;

        UploadCallback(String uploadId, int fileCount, AssignmentFeedback feedback) {
            this.uploadId = uploadId;
            this.feedback = feedback;
        }

        /**
         * Proceeds only when info is non-null, its status code is 0 and its data is non-null; info
         * is then cast to NiuxinBatchUploadFileList. The returned paths are joined with commas, so
         * ["a", "b"] becomes "a,b", stored as the attach id, and the feedback is passed to the
         * presenter. The other branches log the problem and show an upload-failed toast.
         */
        @Override
        public void onResult(String action, NiuxinResultInfo info) {
            if (info == null) {
                logger.error("upload file fail, the info is null");
                progressDialog.dismiss();
                UiUtils.showToast(getString(R.string.upload_file_faild));
                return;
            }
            if (info.status.code == 0) {
                NiuxinBatchUploadFileList.BatchUploadFile data = ((NiuxinBatchUploadFileList) info).data;
                if (data != null) {
                    StringBuilder paths = new StringBuilder();
                    for (String filePath : data.getFilePath()) {
                        paths.append(filePath);
                        paths.append(",");
                    }
                    // Drops the trailing comma; the length guard leaves an empty string when the
                    // server returns no paths.
                    if (paths.length() > 0) {
                        paths.deleteCharAt(paths.length() - 1);
                    }
                    feedback.setAttachId(paths.toString());
                    // The presenter's result comes back through onFeedbackLoaded or
                    // onFeedbackError, and both dismiss the progress dialog.
                    presenter.onFeedback(feedback);
                } else {
                    logger.error("upload file fail, the data is null");
                    progressDialog.dismiss();
                    UiUtils.showToast(getString(R.string.upload_file_faild));
                }
            } else {
                logger.error("upload file fail, the code is = " + info.status.code);
                progressDialog.dismiss();
                UiUtils.showToast(getString(R.string.upload_file_faild));
            }
        }

        /**
         * A cancelled upload closes the dialog and reports failure; the feedback itself is never
         * sent.
         */
        @Override
        public void onCancel() {
            progressDialog.dismiss();
            UiUtils.showToast(getString(R.string.upload_file_faild));
        }

        @Override
        public void onStatusChanged(int percentage) {
            progressDialog.setProgress(percentage);
        }
    }

    /**
     * Checks run in order: empty title, empty detail, title over 255 characters, detail over 255
     * characters. The first failure shows its toast and returns before any dialog appears; for
     * example, a 256-character title passes the emptiness check but fails the length check.
     */
    private void submitFeedback() {
        String title = titleInput.getText().toString();
        String detail = detailInput.getText().toString();

        if (TextUtils.isEmpty(title)) {
            UiUtils.showToast(getString(R.string.not_null_feedback_title));
            return;
        }

        if (TextUtils.isEmpty(detail)) {
            UiUtils.showToast(getString(R.string.not_null_feedback_detail));
            return;
        }

        if (title.length() > 255) {
            UiUtils.showToast(getString(R.string.feedback_title_too_long));
            return;
        }

        if (detail.length() > 255) {
            UiUtils.showToast(getString(R.string.feedback_detail_too_long));
            return;
        }

        // The task id is the work order id as a string, and the creator id and display name come
        // from the contact info of the signed-in user.
        AssignmentFeedback feedback = new AssignmentFeedback();
        feedback.setName(title);
        feedback.setFeedbackDetail(detail);
        feedback.setTaskId(String.valueOf(workOrderId));
        feedback.setCreateTime(System.currentTimeMillis());
        feedback.setCreateContactId(Api.getApiAuth().getMyContactInfo().getId());
        feedback.setCreateContact(Api.getApiAuth().getMyContactInfo().getDisplayName());

        // The dialog is shown before the branch so that both the upload path and the direct path
        // end in callbacks that dismiss it; making it non-cancelable keeps it open until one of
        // them does.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // upload photos first
        if (photos.size() > 0) {
            // A fresh random id marks this submission's batch, and the same id is passed both to
            // the upload call and to the callback.
            String uploadId = UUID.randomUUID().toString();

            List<UploadInfo> uploadInfos = new ArrayList<>();
            // Only the file paths are copied, in list order, with pictures and videos mixed
            // together in one batch.
            for (PhotoInfo photo : photos) {
                UploadInfo info = new UploadInfo();
                info.filePath = photo.getPath();
                uploadInfos.add(info);
            }
            ServerApi.getInstance().uploadFiles(uploadId, uploadInfos,
                    new UploadCallback(uploadId, uploadInfos.size(), feedback));
        } else {
            // With no attachments the attach id is never set, and the feedback goes straight to
            // the presenter.
            presenter.onFeedback(feedback);
        }
    }

    /**
     * Enforces the same limit of two for pictures that showVideoAddDialog enforces for videos,
     * before any dialog opens.
     */
    private void showPicAddOptions() {
        // check the pic count limit
        if (countPhotos(PhotoInfo.PhotoType.PIC) >= 2) {
            UiUtils.showToast(getString(R.string.pic_count_exceed_limit));
            return;
        }
        PhotoDialog dialog = new PhotoDialog(getString(R.string.take_picture),
                getString(R.string.local_file));
        dialog.show(getFragmentManager(), "");
        dialog.setListener((index) -> onPicAddOption(index));
    }

    /**
     * Index 0 starts RecordVideo with a new timestamped path (request 100); index 1 opens a video
     * picker (request 101). Both add a new item rather than replace one.
     */
    private void onVideoAddOption(int index) {
        if (index == 0) {// 录像
            // 先判断SD卡的可用性
            if (!MediaUtil.isSdCardAvailable()) {
                return;
            }
            // 文件名
            mediaPath = Constans.VIDEO_PATH + "/" + System.currentTimeMillis() + ".mp4";
            CommonUtils.mkdirs(Constans.VIDEO_PATH);

            Intent intent = new Intent(this, RecordVideo.class);
            intent.putExtra("path", mediaPath);
            startActivityForResult(intent, 100);
        } else if (index == 1) {
            // 从相册选取视频
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Index 0 asks the camera to write to a new timestamped path (request 102); index 1 opens an
     * image picker (request 103).
     */
    private void onPicAddOption(int index) {
        if (index == 0) {// 照相
            // 文件名
            mediaPath = Constans.PIC_PATH + "/" + System.currentTimeMillis() + ".jpg";
            CommonUtils.mkdirs(Constans.PIC_PATH);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mediaPath)));
            startActivityForResult(intent, 102);
        } else if (index == 1) {
            // 从相册选取图片
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 103);
        }
    }

    /**
     * Counts the entries of one type with a linear scan; the add dialogs compare this count
     * against the limit of two.
     */
    private int countPhotos(PhotoInfo.PhotoType type) {
        int count = 0;
        for (PhotoInfo photo : photos) {
            if (photo.getType().equals(type)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Turns the picked URI into a file path and rejects a null path or a non-image file with a
     * format toast. Otherwise the path of the long-pressed picture is replaced in place and the
     * grid is refreshed. Any result other than OK, for example backing out of the picker, shows a
     * selection-failed toast.
     */
    private void handleReplacePicGalleryResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String photoPath = UriPathResolver.getPath(this, data.getData());
            if (photoPath == null || !FileTool.isImageFile(photoPath)) {
                UiUtils.showToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(this.simpleName, "REQUEST_PHOTO_PATH:" + photoPath);
                logger.error("REQUEST_PHOTO_PATH:" + photoPath);
                return;
            }
            selectedPhoto.setPath(photoPath);
            mediaAdapter.setPhotos(photos);
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_select_pic));
        }
    }

    /**
     * Same flow as the picture replacement, but it checks for a video file and replaces the path
     * of the selected video.
     */
    private void handleReplaceVideoGalleryResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String videoPath = UriPathResolver.getPath(this, data.getData());
            if (videoPath == null || !FileTool.isVideoFile(videoPath)) {
                UiUtils.showToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(this.simpleName, "REQUEST_REPLACE_VIDEO_PATH:" + videoPath);
                logger.error("REQUEST_REPLACE_VIDEO_PATH:" + videoPath);
                return;
            }

            selectedPhoto.setPath(videoPath);
            mediaAdapter.setPhotos(photos);
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_select_video));
        }
    }

    /**
     * Resolves and validates a picked image the same way the replace handler does, but wraps it in
     * a new PIC entry and appends it through addPicture.
     */
    private void handlePicGalleryResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String photoPath = UriPathResolver.getPath(this, data.getData());
            if (photoPath == null || !FileTool.isImageFile(photoPath)) {
                UiUtils.showToast(getResources().getString(R.string.unexpect_file_fomat));
                logger.error("REQUEST_PHOTO_PATH:" + photoPath);
                Log.e(this.simpleName, "REQUEST_PHOTO_PATH:" + photoPath);
                return;
            }
            PhotoInfo photo = new PhotoInfo();
            photo.setType(PhotoInfo.PhotoType.PIC);
            photo.setPath(photoPath);
            addPicture(photo);
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_select_pic));
        }
    }

    /**
     * The camera result carries no path of its own, so mediaPath is used. The media-scanner
     * broadcast and scanFile make the new file visible to gallery apps. Any exception while
     * registering or adding the photo gives a take-photo-failed toast, and nothing is added.
     */
    private void handlePicCaptureResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (mediaPath == null) {
                Log.e(this.simpleName, "REQUEST_CAMERA_PATH is null");
                logger.error("REQUEST_CAMERA_PATH is null");
                return;
            }

            try {
                // 更新相册文件
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(new File(mediaPath))));
                MediaScannerConnection.scanFile(this, new String[]{mediaPath},
                        null, null);
                PhotoInfo photo = new PhotoInfo();
                photo.setType(PhotoInfo.PhotoType.PIC);
                photo.setPath(mediaPath);
                addPicture(photo);
            } catch (Exception e) {
                Log.e(this.simpleName, "failed to take a picture", e);
                logger.error("failed to take a picture", e);
                UiUtils.showToast(getResources().getString(R.string.fail_to_take_pic));
            }
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_take_pic));
        }
    }

    /**
     * Registers the newly taken photo with the media scanner, then points selectedPhoto at it and
     * refreshes the grid; exceptions end in a take-photo-failed toast.
     */
    private void handleReplacePicCaptureResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (mediaPath == null) {
                Log.e(this.simpleName, "REQUEST_REPLACE_CAMERA filePath is null");
                logger.error("REQUEST_REPLACE_CAMERA filePath is null");
            }
            try {
                // 更新相册文件
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(new File(mediaPath))));
                MediaScannerConnection.scanFile(this, new String[]{mediaPath},
                        null, null);
                selectedPhoto.setPath(mediaPath);
                mediaAdapter.setPhotos(photos);
            } catch (Exception e) {
                Log.e(this.simpleName, "failed to take a picture", e);
                logger.error("failed to take a picture", e);
                UiUtils.showToast(getResources().getString(R.string.fail_to_take_pic));
            }
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_take_pic));
        }
    }

    /**
     * On OK with a known path, the recorded file is registered with the media scanner and replaces
     * the selected video's path. Any other result code leaves the list unchanged without a
     * message.
     */
    private void handleReplaceVideoCaptureResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (mediaPath == null) {
                Log.e(this.simpleName, "REQUEST_REPLACE_CAPTURE_PATH is null");
                logger.error("REQUEST_REPLACE_CAPTURE_PATH is null");
            } else {
                // 更新相册文件
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(new File(mediaPath))));
                MediaScannerConnection.scanFile(this, new String[]{mediaPath},
                        null, null);
                selectedPhoto.setPath(mediaPath);
                mediaAdapter.setPhotos(photos);
            }
        }
    }

    /**
     * Resolves and validates a picked video, then appends it as a new VIDEO entry through
     * addVideo.
     */
    private void handleVideoGalleryResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String videoPath = UriPathResolver.getPath(this, data.getData());
            if (videoPath == null || !FileTool.isVideoFile(videoPath)) {
                UiUtils.showToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(this.simpleName, "REQUEST_VIDEO_PATH:" + videoPath);
                logger.error("REQUEST_VIDEO_PATH:" + videoPath);
                return;
            }
            PhotoInfo photo = new PhotoInfo();
            photo.setType(PhotoInfo.PhotoType.VIDEO);
            photo.setPath(videoPath);
            addVideo(photo);
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_select_video));
        }
    }

    /**
     * Has three outcomes. OK registers and appends the recorded video. Result code 2 means the
     * recorder stopped and sent a "reason" extra, so the file is deleted and that reason is shown.
     * Any other code, such as a cancel, deletes the file and shows a generic failure toast.
     */
    private void handleVideoCaptureResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (mediaPath == null) {
                Log.e(this.simpleName, "REQUEST_CAPTURE_PATH is null");
                logger.error("REQUEST_CAPTURE_PATH is null");
            } else {
                // 更新相册文件
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(new File(mediaPath))));
                MediaScannerConnection.scanFile(this, new String[]{mediaPath},
                        null, null);
                PhotoInfo photo = new PhotoInfo();
                photo.setType(PhotoInfo.PhotoType.VIDEO);
                photo.setPath(mediaPath);
                addVideo(photo);
            }
        } else if (resultCode == 2) {
            // recording stopped by the recorder, the reason comes with the result
            if (mediaPath == null) {
                Log.e(this.simpleName, "REQUEST_CAPTURE_PATH is null");
                logger.error("REQUEST_CAPTURE_PATH is null");
            } else {
                String msg = data.getStringExtra("reason");
                FileTool.deleteFile(mediaPath);
                UiUtils.showToast(msg);
            }
        } else {
            FileTool.deleteFile(mediaPath);
            UiUtils.showToast(getResources().getString(R.string.fail_to_take_video));
        }
    }

    /**
     * Appending at index size() is the same as a plain add. The empty-grid hint is hidden only
     * when the list goes from zero to one item, which matches removePhoto showing it again when
     * the list empties.
     */
    private void addPicture(PhotoInfo photo) {
        photos.add(photos.size(), photo);
        if (photos.size() == 1) {
            nullGridHint.setVisibility(View.GONE);
        }
        mediaAdapter.setPhotos(photos);
    }

    /**
     * Works the same way as addPicture; the limit of two per type is enforced before the dialogs
     * open, not here.
     */
    private void addVideo(PhotoInfo photo) {
        photos.add(photos.size(), photo);
        if (photos.size() == 1) {
            nullGridHint.setVisibility(View.GONE);
        }
        mediaAdapter.setPhotos(photos);
    }

    /**
     * Click body as the woven click closure runs it.
     */
    static final void handleClick(FeedbackCreateActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
