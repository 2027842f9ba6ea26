/*
 * Collects a title, a detail text and up to two pictures and two videos as feedback for one work
 * order, then submits it. Media comes from the camera, the video recorder or a file picker, each
 * launched with its own request code. onActivityResult routes each result to a handler that
 * appends a new item to the shared photos list or changes the path of the long-pressed item. On
 * submit, any attached files are uploaded first, and the joined server paths become the feedback's
 * attachment field. The feedback is then handed to the presenter, which answers through
 * onFeedbackSaved or onSaveFailed.
 */
package com.taltanix.emergency.ui.workorder;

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
import com.taltanix.emergency.feature.feedback.impl.FeedbackCreator;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackSaveListener;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;
import com.taltanix.emergency.ui.workorder.adapter.PhotoPreviewAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseActivity;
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
 * Acts as the save listener for the FeedbackCreator presenter built in onCreate, so the
 * presenter's outcome comes back through onFeedbackSaved and onSaveFailed.
 */
public class FeedbackCreateActivity extends BaseActivity implements View.OnClickListener, WorkOrderFeedbackSaveListener {

    private final static Logger logger = LoggerFactory.getLogger(FeedbackCreateActivity.class);

    private EditText titleEdit;
    private EditText detailEdit;
    private WrapContentGridView mediaGrid;

    private PhotoPreviewAdapter mediaAdapter;
    /**
     * Set by a tap or long-press on a grid item and read later by the replace and remove handlers.
     * Those handlers change this same object, which is still held in photos, so the grid item is
     * updated where it sits.
     */
    private PhotoInfo selectedPhoto;
    private View emptyHint;
    private ProgressDialog progressDialog;

    private ImageButton pictureButton;
    private ImageButton videoButton;
    private Button submitButton;

    /**
     * Target file of the pending camera or recorder launch, set just before startActivityForResult
     * and read back in the result handler. The add and replace flows share it, so it always holds
     * the most recently launched capture.
     */
    private String mediaPath;
    /**
     * Pictures and videos in the order they were added, which is also the grid's display order.
     * Its size drives the empty hint, and the type counts enforce the two-per-type limit.
     */
    private List<PhotoInfo> photos = new ArrayList<>();

    private WorkOrderFeedbackListener feedbackPresenter;

    private long workOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_feedback_create);

        // With no extra the id falls back to 0, and that value is still used as the relation id
        // and in the refresh event.
        workOrderId = getIntent().getLongExtra("work_order_id", 0);
        feedbackPresenter = new FeedbackCreator(this);

        initViews();
    }

    private void initViews() {
        titleEdit = (EditText) findViewById(R.id.et_feedback_title);
        detailEdit = (EditText) findViewById(R.id.et_feedback_detail);

        mediaGrid = (WrapContentGridView) findViewById(R.id.upload_media_grid_view);
        pictureButton = (ImageButton) findViewById(R.id.upload_pic_btn);
        videoButton = (ImageButton) findViewById(R.id.upload_video_ben);
        videoButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);

        emptyHint = findViewById(R.id.null_grid_hint);
        mediaAdapter = new PhotoPreviewAdapter(this);
        mediaGrid.setAdapter(mediaAdapter);
        // The adapter is given the same list instance. Each later change to photos is followed by
        // setPhotos so the grid redraws.
        mediaAdapter.setPhotos(photos);
        mediaGrid.setOnItemClickListener(itemClickListener);
        mediaGrid.setOnItemLongClickListener(itemLongClickListener);

        submitButton = (Button) findViewById(R.id.feedback_submit_btn);
        submitButton.setOnClickListener(this);

        findViewById(R.id.back).setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Tapping an item only previews it. Pictures open ShowImageActivity and videos go through the
     * router path, with Status set to true in both cases.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPhoto = mediaAdapter.getPhoto(position);
            if (selectedPhoto.getType() == PhotoInfo.PhotoType.PIC) {
                Intent intent = new Intent(FeedbackCreateActivity.this, ShowImageActivity.class);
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
     * Returns true to consume the long-press, so the tap handler does not also fire. The menu it
     * opens works on the item stored in selectedPhoto.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPhoto = mediaAdapter.getPhoto(position);
            if (selectedPhoto.getType() == PhotoInfo.PhotoType.PIC) {
                showReplacePhotoMenu();
            } else if (selectedPhoto.getType() == PhotoInfo.PhotoType.VIDEO) {
                showVideoMenu();
            }
            return true;
        }
    };

    private void onBackClicked(View view) {
        finish();
    }


    /**
     * Only items of type PIC are counted. For example, two videos and one picture still allow a
     * second picture, while a third picture is refused with a toast. Replacing an item never
     * passes through this check.
     */
    private void showAddPhotoDialog() {
        int currPicCount = countPhotosOfType(PhotoInfo.PhotoType.PIC);
        if (currPicCount >= 2) {
            UiUtils.showCenterToast(getString(R.string.pic_count_exceed_limit));
            return;
        }
        PhotoDialog dialog = new PhotoDialog(getString(R.string.take_picture), getString(R.string.local_file));
        dialog.show(getFragmentManager(), "");
        dialog.setListener(type -> handleAddPhotoChoice(type));
    }

    /**
     * The type value is the index of the chosen dialog option: 0 is the camera and 1 is the local
     * file picker. Any other value does nothing.
     */
    private void handleAddPhotoChoice(int type) {
        Intent intent;
        if (type == 0) {
            // The file name is the current time in milliseconds. The camera writes to this file
            // through EXTRA_OUTPUT, so the result handler uses mediaPath and ignores the returned
            // intent.
            mediaPath = Constans.imagePath + "/" + System.currentTimeMillis() + ".jpg";
            CommonUtils.createDirectory(Constans.imagePath);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mediaPath)));
            startActivityForResult(intent, REQUEST_CAPTURE_PATH);
        } else if (type == 1) {
            intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The picker returns a content URI, which onPickPhotoResult resolves to a file path
            // before using it.
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PHOTO_PATH);
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the picture, video and submit buttons. Other ids are ignored.
        int id = v.getId();
        if (id == R.id.upload_video_ben) {
            //录制视频
            showAddVideoDialog();
        } else if (id == R.id.upload_pic_btn) {
            //拍照按钮
            showAddPhotoDialog();
        } else if (id == R.id.feedback_submit_btn) {
            //提交
            submitFeedback();
        }
    }

    private void showAddVideoDialog() {
        // Mirrors the picture limit: only VIDEO items count, and at two the dialog is not shown.
        int videoCount = countPhotosOfType(PhotoInfo.PhotoType.VIDEO);
        if (videoCount >= 2) {
            UiUtils.showCenterToast(getString(R.string.video_count_exceed_limit));
            return;
        }
        PhotoDialog dialog = new PhotoDialog(getString(R.string.take_video), getString(R.string.local_file));
        dialog.show(getFragmentManager(), "");
        dialog.setListener(type -> handleAddVideoChoice(type));
    }

    private void handleAddVideoChoice(int type) {
        Intent intent;
        // Recording starts only when MediaUtil.isMediaAvailable() returns true. Otherwise choosing
        // option 0 does nothing and shows no message.
        if (type == 0) {
            if (MediaUtil.isMediaAvailable()) {
                mediaPath = Constans.videoPath + "/" + System.currentTimeMillis() + ".mp4";
                CommonUtils.createDirectory(Constans.videoPath);
                intent = new Intent(this, RecordVideo.class);
                // RecordVideo is told where to write, so onRecordVideoResult looks for the file at
                // the same mediaPath.
                intent.putExtra("path", mediaPath);
                startActivityForResult(intent, REQUEST_VIDEO_CAPTURE_PATH);
            }
        } else if (type == 1) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_VIDEO_PATH);
        }
    }

    /**
     * Each media source has its own request code, and so does each replace action. This lets one
     * onActivityResult tell an added item from a replaced one.
     */
    private static final int REQUEST_VIDEO_CAPTURE_PATH = 100;//拍摄视频
    private static final int REQUEST_VIDEO_PATH = 101; //选择视频

    private static final int REQUEST_CAPTURE_PATH = 102; //拍摄照片
    private static final int REQUEST_PHOTO_PATH = 103; //选择照片
    private static final int REQUEST_REPLACE_CAMERA = 106; //拍摄照片
    private static final int REQUEST_REPLACE_PHOTO = 107; //选择照片
    private static final int REQUEST_REPLACE_VIDEO_CAPTURE_PATH = 108;//拍摄视频
    private static final int REQUEST_REPLACE_VIDEO = 109; //选择视频

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here are ignored after the super call.
        switch (requestCode) {
            case REQUEST_VIDEO_CAPTURE_PATH: //Record Video
                onRecordVideoResult(resultCode, data);
                break;

            case REQUEST_VIDEO_PATH: //Pick Video
                onPickVideoResult(resultCode, data);
                break;

            case REQUEST_CAPTURE_PATH: //Capture Picture
                onCapturePhotoResult(resultCode, data);
                break;

            case REQUEST_PHOTO_PATH: //Pick Picture
                onPickPhotoResult(resultCode, data);
                break;

            case REQUEST_REPLACE_CAMERA:
                onReplacePhotoCaptured(resultCode, data);
                break;

            case REQUEST_REPLACE_PHOTO:
                onReplacePhotoPicked(resultCode, data);
                break;
            case REQUEST_REPLACE_VIDEO_CAPTURE_PATH:
                onReplaceVideoCaptured(resultCode, data);
                break;
            case REQUEST_REPLACE_VIDEO:
                onReplaceVideoPicked(resultCode, data);
                break;
        }
    }

    /**
     * The requestCode parameter actually receives the activity result code. There are three
     * outcomes: RESULT_OK adds the recorded video, 2 means the recorder gave a reason in the
     * "reason" extra, and any other value (such as a cancel) deletes the partial file and shows a
     * generic failure toast.
     */
    private void onRecordVideoResult(int requestCode, Intent data) {
        if (requestCode == RESULT_OK) {
            if (mediaPath == null) {
                Log.e(simpleName, "REQUEST_CAPTURE_PATH is null");
                logger.error("REQUEST_CAPTURE_PATH is null");
            } else {
                // Both the scan broadcast and MediaScannerConnection.scanFile ask the media
                // scanner to index the new file, so it shows up in the device gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediaPath))));
                MediaScannerConnection.scanFile(this, new String[]{mediaPath}, null, null);

                PhotoInfo videoItem = new PhotoInfo();
                videoItem.setType(PhotoInfo.PhotoType.VIDEO);
                videoItem.setPath(mediaPath);
                addMedia(videoItem);
            }
        } else if (requestCode == 2) {
            if (mediaPath == null) {
                Log.e(simpleName, "REQUEST_CAPTURE_PATH is null");
                logger.error("REQUEST_CAPTURE_PATH is null");
            } else {
                // In this branch the toast text is whatever string the recorder put in the
                // "reason" extra, and the partial file is deleted first.
                String error = data.getStringExtra("reason");
                FileTool.deleteFile(mediaPath);
                UiUtils.showCenterToast(error);
            }
        } else {
            FileTool.deleteFile(mediaPath);
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_video));
        }
    }


    /**
     * Appends the captured picture through addMediaItem. Any exception while scanning or adding is
     * reported with the generic picture-failure toast instead of being thrown.
     */
    private void onCapturePhotoResult(int requestCode, Intent data) {
        if (requestCode == RESULT_OK) {
            if (mediaPath == null) {
                Log.e(simpleName, "REQUEST_CAMERA_PATH is null");
                logger.error("REQUEST_CAMERA_PATH is null");
            } else {
                try {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediaPath))));
                    MediaScannerConnection.scanFile(this, new String[]{mediaPath}, null, null);
                    PhotoInfo photoItem = new PhotoInfo();
                    photoItem.setType(PhotoInfo.PhotoType.PIC);
                    photoItem.setPath(mediaPath);
                    addMediaItem(photoItem);
                } catch (Exception e) {
                    Log.e(simpleName, "failed to take a picture", e);
                    logger.error("failed to take a picture", e);
                    UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_pic));
                }
            }
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_pic));
        }
    }

    private void onPickVideoResult(int requestCode, Intent data) {
        if (requestCode == RESULT_OK) {
            // Turns the picker's content URI into a file path. A null path, or a file that
            // FileTool.isVideoFile rejects, gets the wrong-format toast and adds nothing.
            String filePath = UriPathResolver.getPath(this, data.getData());
            if (filePath == null || !FileTool.isVideoFile(filePath)) {
                UiUtils.showCenterToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(simpleName, "REQUEST_VIDEO_PATH:" + filePath);
                logger.error("REQUEST_VIDEO_PATH:" + filePath);
            } else {
                PhotoInfo photoItem = new PhotoInfo();
                photoItem.setType(PhotoInfo.PhotoType.VIDEO);
                photoItem.setPath(filePath);
                addMedia(photoItem);
            }
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_select_video));
        }
    }

    private void onPickPhotoResult(int requestCode, Intent data) {
        if (requestCode == RESULT_OK) {
            // Same as the video picker, but the resolved path must pass FileTool.isImageFile.
            String imgPath = UriPathResolver.getPath(this, data.getData());
            if (imgPath == null || !FileTool.isImageFile(imgPath)) {
                UiUtils.showCenterToast(getResources().getString(R.string.unexpect_file_fomat));
                logger.error("REQUEST_PHOTO_PATH:" + imgPath);
                Log.e(simpleName, "REQUEST_PHOTO_PATH:" + imgPath);
            } else {
                PhotoInfo photoItem = new PhotoInfo();
                photoItem.setType(PhotoInfo.PhotoType.PIC);
                photoItem.setPath(imgPath);
                addMediaItem(photoItem);
            }
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_select_pic));
        }
    }

    /**
     * Replaces the picture in place: only the path of selectedPhoto changes, so it keeps its type
     * and grid position and the counts stay the same.
     */
    private void onReplacePhotoCaptured(int requestCode, Intent data) {
        if (requestCode == RESULT_OK) {
            if (mediaPath == null) {
                Log.e(simpleName, "REQUEST_REPLACE_CAMERA filePath is null");
                logger.error("REQUEST_REPLACE_CAMERA filePath is null");
            }

            try {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediaPath))));
                MediaScannerConnection.scanFile(this, new String[]{mediaPath}, null, null);
                selectedPhoto.setPath(mediaPath);
                // The list itself is unchanged, and calling setPhotos again only makes the adapter
                // redraw with the new path.
                mediaAdapter.setPhotos(photos);
            } catch (Exception e) {
                Log.e(simpleName, "failed to take a picture", e);
                logger.error("failed to take a picture", e);
                UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_pic));
            }
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_pic));
        }
    }

    /**
     * A result other than RESULT_OK leaves the item as it was and shows no toast, unlike the other
     * handlers.
     */
    private void onReplaceVideoCaptured(int requestCode, Intent data) {
        if (requestCode == RESULT_OK) {
            if (mediaPath == null) {
                Log.e(simpleName, "REQUEST_REPLACE_CAPTURE_PATH is null");
                logger.error("REQUEST_REPLACE_CAPTURE_PATH is null");
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mediaPath))));
                MediaScannerConnection.scanFile(this, new String[]{mediaPath}, null, null);
                selectedPhoto.setPath(mediaPath);
                mediaAdapter.setPhotos(photos);
            }
        }
    }

    private void onReplaceVideoPicked(int requestCode, Intent data) {
        if (requestCode == RESULT_OK) {
            // Same check as in onPickVideoResult. A rejected file leaves selectedPhoto's current
            // path as it is.
            String filePath = UriPathResolver.getPath(this, data.getData());
            if (filePath == null || !FileTool.isVideoFile(filePath)) {
                UiUtils.showCenterToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(simpleName, "REQUEST_REPLACE_VIDEO_PATH:" + filePath);
                logger.error("REQUEST_REPLACE_VIDEO_PATH:" + filePath);
            } else {
                selectedPhoto.setPath(filePath);
                mediaAdapter.setPhotos(photos);
            }
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_select_video));
        }
    }

    private void onReplacePhotoPicked(int requestCode, Intent data) {
        if (requestCode == RESULT_OK) {
            String imgPath = UriPathResolver.getPath(this, data.getData());
            // A rejected or unresolvable file keeps the old picture, and only the format toast is
            // shown.
            if (imgPath == null || !FileTool.isImageFile(imgPath)) {
                UiUtils.showCenterToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(simpleName, "REQUEST_PHOTO_PATH:" + imgPath);
                logger.error("REQUEST_PHOTO_PATH:" + imgPath);
            } else {
                selectedPhoto.setPath(imgPath);
                mediaAdapter.setPhotos(photos);
            }
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_select_pic));
        }
    }

    /**
     * Counts the items whose type equals the given one. An empty list gives 0.
     */
    private int countPhotosOfType(PhotoInfo.PhotoType type) {
        int count = 0;
        for (PhotoInfo info : photos) {
            if (info.getType().equals(type)) {
                count++;
            }
        }
        return count;
    }

    private void addMediaItem(PhotoInfo photoItem) {
        // Adding at index photos.size() appends to the end, so the new item appears last in the
        // grid.
        photos.add(photos.size(), photoItem);
        // The size is exactly 1 only on the change from empty to one item, which is the one time
        // the hint has to be hidden.
        if (photos.size() == 1) {
            emptyHint.setVisibility(View.GONE);
        }
        mediaAdapter.setPhotos(photos);
    }

    /**
     * Works the same as addMediaItem and is used for videos.
     */
    private void addMedia(PhotoInfo videoItem) {
        photos.add(photos.size(), videoItem);
        if (photos.size() == 1) {
            emptyHint.setVisibility(View.GONE);
        }
        mediaAdapter.setPhotos(photos);
    }

    private void showReplacePhotoMenu() {
        // The menu has three options. Indexes 0 and 1 re-capture or re-pick the picture, and index
        // 2 removes it, as handled in handleReplacePhotoChoice.
        PhotoDialog dialog = new PhotoDialog(getResources().getString(R.string.take_picture),
                getResources().getString(R.string.local_file), getResources().getString(R.string.remove_pic));
        dialog.show(getFragmentManager(), "");
        dialog.setListener(type -> handleReplacePhotoChoice(type));
    }

    private void handleReplacePhotoChoice(int type) {
        Intent intent;
        if (type == 0) {
            // A new timestamped file is created for the replacement. The old file stays on disk;
            // only the item's path will change.
            mediaPath = Constans.imagePath + "/" + System.currentTimeMillis() + ".jpg";
            CommonUtils.createDirectory(Constans.imagePath);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mediaPath)));
            startActivityForResult(intent, REQUEST_REPLACE_CAMERA);
        } else if (type == 1) {
            intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_REPLACE_PHOTO);
        } else if (type == 2) {
            removePhoto(selectedPhoto);
        }
    }

    /**
     * Removes the item from photos by equality, clears selectedPhoto, shows the empty hint again
     * once the list is empty, and redraws the grid.
     */
    private void removePhoto(PhotoInfo info) {
        photos.remove(info);
        selectedPhoto = null;
        if (photos.size() == 0) {
            emptyHint.setVisibility(View.VISIBLE);
        }
        mediaAdapter.setPhotos(photos);
    }

    private void showVideoMenu() {
        PhotoDialog dialog = new PhotoDialog(getResources().getString(R.string.take_video),
                getResources().getString(R.string.local_file), getResources().getString(R.string.remove_video));
        dialog.show(getFragmentManager(), "");
        // Uses the same option indexes as the picture menu, but records to a new .mp4 file or
        // picks a video. Index 2 removes the video.
        dialog.setListener(type -> {
            Intent intent;
            if (type == 0) {
                if (MediaUtil.isMediaAvailable()) {
                    mediaPath = Constans.videoPath + "/" + System.currentTimeMillis() + ".mp4";
                    CommonUtils.createDirectory(Constans.videoPath);
                    intent = new Intent(FeedbackCreateActivity.this, RecordVideo.class);
                    intent.putExtra("path", mediaPath);
                    startActivityForResult(intent, REQUEST_REPLACE_VIDEO_CAPTURE_PATH);
                }
            } else if (type == 1) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_REPLACE_VIDEO);
            } else if (type == 2) {
                removePhoto(selectedPhoto);
            }
        });
    }

    /**
     * The checks run in order and the first failure shows its toast and stops. For example, a
     * 300-character title with an empty detail reports the empty detail, because the length checks
     * come after both emptiness checks.
     */
    private void submitFeedback() {
        String feedbackTitle = titleEdit.getText().toString();
        String feedbackDetail = detailEdit.getText().toString();
        if (TextUtils.isEmpty(feedbackTitle)) {
            UiUtils.showCenterToast(getString(R.string.not_null_feedback_title));
            return;
        }

        if (TextUtils.isEmpty(feedbackDetail)) {
            UiUtils.showCenterToast(getString(R.string.not_null_feedback_detail));
            return;
        }

        // The limit is 255 UTF-16 chars, counted with String.length.
        if (feedbackTitle.length() > 255) {
            UiUtils.showCenterToast(getString(R.string.feedback_title_too_long));
            return;
        }

        if (feedbackDetail.length() > 255) {
            UiUtils.showCenterToast(getString(R.string.feedback_detail_too_long));
            return;
        }

        WorkOrderFeedback feedback = new WorkOrderFeedback();
        feedback.setFeedbackTitle(feedbackTitle);
        feedback.setFeedbackDetail(feedbackDetail);
        feedback.setRelationId(workOrderId);
        feedback.setCreateTime(System.currentTimeMillis());
        // Both the id and the display name of the creator come from the current user's contact
        // info.
        feedback.setCreateContactId(Api.getApiAuth().getMyContactInfo().getId());
        feedback.setCreateContact(Api.getApiAuth().getMyContactInfo().getDisplayName());

        // The dialog uses the horizontal style so UploadCallbackImpl.onStatusChanged can show
        // upload progress. It cannot be cancelled, so it stays up until a callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // With media attached, every item's path is uploaded in one batch under a fresh UUID, and
        // the feedback is passed to the presenter only after the upload succeeds. Without media it
        // goes to the presenter straight away.
        if (photos.size() > 0) {
            String uploadId = UUID.randomUUID().toString();
            List<UploadInfo> uploadInfos = new ArrayList<>();
            for (PhotoInfo info : photos) {
                UploadInfo uploadInfo = new UploadInfo();
                uploadInfo.filePath = info.getPath();
                uploadInfos.add(uploadInfo);
            }
            ServerApi.getInstance().uploadFiles(uploadId, uploadInfos, new UploadCallbackImpl(uploadId, uploadInfos.size(), feedback));

        } else {
            feedbackPresenter.onFeedbackLoaded(feedback);
        }

    }


    /**
     * Dismisses the dialog and closes the screen, then posts a RefreshWorkOrderFeedbackEvent
     * carrying workOrderId to EventBus subscribers.
     */
    @Override
    public void onFeedbackSaved(WorkOrderFeedback feedback) {
        progressDialog.dismiss();
        UiUtils.showCenterToast(getString(R.string.create_feedback_success));
        finish();
        EventBus.getDefault().post(new RefreshWorkOrderFeedbackEvent(workOrderId));
    }


    /**
     * The screen stays open with the entered text and media, so the user can submit again.
     */
    @Override
    public void onSaveFailed(String reason) {
        progressDialog.dismiss();
        UiUtils.showCenterToast(getString(R.string.create_feedback_fail));
    }


    // Saves the feedback with the uploaded file paths as its attachment ids once the upload succeeds
    private class UploadCallbackImpl implements ResultCallback {
        private String uploadId;
        private WorkOrderFeedback feedback;

        UploadCallbackImpl(String uploadId, int fileCount, WorkOrderFeedback feedback) {
            this.uploadId = uploadId;
            this.feedback = feedback;
        }

        /**
         * A status code of 0 counts as success, and info is then cast to NiuxinBatchUploadFileList
         * to read the returned file paths.
         */
        @Override
        public void onResult(String requestId, NiuxinResultInfo info) {
            if (info == null) {
                logger.error("upload file fail, the info is null");
                progressDialog.dismiss();
                UiUtils.showCenterToast(getString(R.string.upload_file_faild));
            } else {
                if (info.status.code == 0) {
                    NiuxinBatchUploadFileList.BatchUploadFile data = ((NiuxinBatchUploadFileList) info).data;
                    if (data != null) {
                        // Joins the returned paths with commas and then drops the trailing comma.
                        // For example, paths a and b give "a,b," and then "a,b". An empty path
                        // list gives an empty string, and no character is deleted.
                        StringBuilder sb = new StringBuilder();
                        for (String id : data.getFilePath()) {
                            sb.append(id).append(",");
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        feedback.setAttachId(sb.toString());
                        // This is the point where the upload path joins the no-media path, with
                        // the attachment field now set.
                        feedbackPresenter.onFeedbackLoaded(feedback);
                    } else {
                        logger.error("upload file fail, the data is null");
                        progressDialog.dismiss();
                        UiUtils.showCenterToast(getString(R.string.upload_file_faild));
                    }
                } else {
                    // A nonzero code is logged with its value and shown as the generic
                    // upload-failure toast.
                    logger.error("upload file fail, the code is = " + info.status.code);
                    progressDialog.dismiss();
                    UiUtils.showCenterToast(getString(R.string.upload_file_faild));
                }
            }
        }

        @Override
        public void onCancel() {
            progressDialog.dismiss();
            UiUtils.showCenterToast(getString(R.string.upload_file_faild));
        }

        @Override
        public void onStatusChanged(int progress) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * Click body as the woven click closure runs it.
     */
    static final void onViewClicked(FeedbackCreateActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
