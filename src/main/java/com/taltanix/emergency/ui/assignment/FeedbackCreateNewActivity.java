/*
 * Lets the user write a feedback entry for one work order, attach up to three pictures and three
 * videos, and submit it. Attachments live in a grid backed by photos, which always ends with a
 * NO_DATA add tile until six files fill it. Files come from the camera, the video recorder or a
 * local picker; each result is routed through onActivityResult. On submit, the files are uploaded
 * first, the returned paths become the feedback's attachId, and only then does submitter send the
 * feedback. Success or failure comes back through the FeedbackResultCallback methods, which close
 * the progress dialog.
 */
package com.taltanix.emergency.ui.assignment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.base.ResultCallback;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.MediaUtil;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.utils.spannable.SpannableUtil;
import com.taltanix.base.widget.PhotoDialog;
import com.taltanix.base.widget.dialog.ListDialog;
import com.taltanix.base.widget.gallerypick.activity.LocalFileActivity;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.feature.callback.FeedbackCallback;
import com.taltanix.emergency.feature.callback.FeedbackResultCallback;
import com.taltanix.emergency.feature.mission.net.FeedbackSubmitter;
import com.taltanix.emergency.ui.assignment.adapter.WorkOrderFeedbackShowFileAdapter;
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
 * Implements OnClickListener for the submit button and the empty-state panel, and
 * FeedbackResultCallback so the FeedbackSubmitter built in onCreate can report the submission
 * outcome back here.
 */
public class FeedbackCreateNewActivity extends BaseActivity implements View.OnClickListener,
        FeedbackResultCallback {
    private final static Logger logger = LoggerFactory
            .getLogger(FeedbackCreateNewActivity.class);
    private EditText titleEdit;
    private EditText detailEdit;
    private long taskId;
    private ImageView uploadPicButton;

    private ImageView uploadVideoButton;

    private Button submitButton;

    private WorkOrderFeedbackShowFileAdapter fileAdapter;

    /**
     * Backing list of the grid, handed to fileAdapter, whose addData and remove calls change it.
     * Rule kept by insertBeforeAddButton and refreshAddButton: real files come first and at most
     * one NO_DATA add tile sits at the end.
     */
    private List<PhotoInfo> photos = new ArrayList<>();

    /**
     * Target file of the last camera or recorder launch. It is kept in a field so the result
     * handlers, which run later in onActivityResult, can find the file that was written.
     */
    private String cameraPath;

    private ProgressDialog progressDialog;

    private TextView countText;
    private View noDataView;

    private View haveDataView;
    /**
     * Set on long-press of a grid cover. The replace handlers write a new path into it in place.
     */
    private PhotoInfo selectedPhoto;

    private RecyclerView recyclerView;

    private ListDialog listDialog;

    /**
     * Recomputed by showPickDialog from the current counts and read later by the local-file
     * permission callback to pick the picker mode.
     */
    private boolean videoAllowed;

    private boolean imageAllowed;

    private FeedbackCallback submitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_feedback_create_new);
        // Defaults to 0 when the launching intent carries no work_order_id. The value is sent as
        // the feedback's task id and in the refresh event.
        taskId = getIntent().getLongExtra("work_order_id", 0);
        submitter = new FeedbackSubmitter(this);
        initViews();
    }

    /**
     * Receives the batch upload result for one submission. On success it fills attachId on the
     * captured feedback and hands it to submitter. On any failure it shows a toast and dismisses
     * the dialog without submitting.
     */
    private class UploadCallback implements ResultCallback {

        private String uploadId;

        private AssignmentFeedback feedback;

        /**
         * fileCount is accepted but not stored; only uploadId and the feedback to complete are
         * kept.
         */
        UploadCallback(String uploadId, int fileCount, AssignmentFeedback feedback) {
            this.uploadId = uploadId;
            this.feedback = feedback;
        }

        @Override
        public void onResult(String successGroupId, NiuxinResultInfo info) {
            // Every failure branch dismisses progressDialog, because submitFeedback showed it as
            // non-cancelable and nothing else would close it.
            if (info == null) {
                logger.error("upload file fail, the info is null");
                UiUtils.showToast(getString(R.string.upload_file_faild));
                progressDialog.dismiss();
                return;
            }

            // A status code of 0 means success. The cast assumes that a successful upload result
            // is a NiuxinBatchUploadFileList.
            if (info.status.code == 0) {
                NiuxinBatchUploadFileList.BatchUploadFile batchUploadFile = ((NiuxinBatchUploadFileList) info).data;
                if (batchUploadFile != null) {
                    // Joins the returned server paths with commas, then drops the trailing comma.
                    // For example, paths a and b give "a,b", and an empty path list gives "".
                    StringBuilder sb = new StringBuilder();
                    for (String file : batchUploadFile.getFilePath()) {
                        sb.append(file).append(",");
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    feedback.setAttachId(sb.toString());
                } else {
                    logger.error("upload file fail, the data is null");
                    UiUtils.showToast(getString(R.string.upload_file_faild));
                    progressDialog.dismiss();
                    return;
                }
            } else {
                logger.error("upload file fail, the code is = " + info.status.code);
                UiUtils.showToast(getString(R.string.upload_file_faild));
                progressDialog.dismiss();
                return;
            }

            // Reached only on success. Feedback creation then continues asynchronously and ends in
            // onFeedbackLoaded or onFeedbackError.
            submitter.onFeedback(feedback);
        }

        @Override
        public void onCancel() {
            progressDialog.dismiss();
            UiUtils.showToast(getString(R.string.upload_file_faild));
        }

        @Override
        public void onStatusChanged(int status) {
            // The upload reports progress as a number that is passed straight to the horizontal
            // progress bar.
            progressDialog.setProgress(status);
        }
    }

    /**
     * Checks that the title and detail are non-empty and at most 255 characters after trimming. It
     * then builds the feedback with the current user as creator, shows a blocking progress dialog,
     * and either uploads attachments first or submits directly.
     */
    private void submitFeedback() {
        String title = titleEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UiUtils.showToast(getString(R.string.not_null_feedback_title));
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            UiUtils.showToast(getString(R.string.not_null_feedback_detail));
            return;
        }
        // The 255 limit matches the counter shown by addTextWatcher. A 256-character title stops
        // here before any dialog is shown.
        if (title.length() > 255) {
            UiUtils.showToast(getString(R.string.feedback_title_too_long));
            return;
        }
        if (detail.length() > 255) {
            UiUtils.showToast(getString(R.string.feedback_detail_too_long));
            return;
        }

        AssignmentFeedback feedback = new AssignmentFeedback();
        feedback.setName(title);
        feedback.setFeedbackDetail(detail);
        feedback.setTaskId(taskId + "");
        feedback.setCreateTime(System.currentTimeMillis());
        feedback.setCreateContactId(Api.getApiAuth().getMyContactInfo().getId());
        feedback.setCreateContact(Api.getApiAuth().getMyContactInfo().getDisplayName());

        // A new dialog is created for each submit. The upload callbacks and the feedback callbacks
        // all dismiss this instance.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // If the first entry is the NO_DATA tile, the list holds no files, because files are
        // always inserted ahead of the tile.
        if (photos.size() > 0 && photos.get(0).getType() != PhotoInfo.PhotoType.NO_DATA) {
            String uploadId = UUID.randomUUID().toString();
            List<UploadInfo> uploadList = new ArrayList<>();
            for (PhotoInfo info : photos) {
                // Skips the add tile so that only real file paths are uploaded.
                if (info.getType() == PhotoInfo.PhotoType.NO_DATA) {
                    continue;
                }

                UploadInfo upload = new UploadInfo();
                upload.filePath = info.getPath();
                uploadList.add(upload);
            }
            // The upload result arrives in UploadCallback, which carries this same feedback object
            // forward to submitter.
            ServerApi.getInstance().uploadFiles(uploadId, uploadList, new UploadCallback(uploadId, uploadList.size(), feedback));
        } else {
            submitter.onFeedback(feedback);
        }
    }

    private void initViews() {

        titleEdit = (EditText) findViewById(R.id.et_feedback_title);
        detailEdit = (EditText) findViewById(R.id.et_feedback_detail);
        uploadPicButton = findViewById(R.id.upload_pic_btn);
        uploadVideoButton = findViewById(R.id.upload_video_ben);
        submitButton = (Button) findViewById(R.id.feedback_submit_btn);
        submitButton.setOnClickListener(this);

        // The back control only closes the screen and keeps no draft.
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);

        noDataView = findViewById(R.id.rl_no_data);
        haveDataView = findViewById(R.id.rl_have_data);
        // The empty-state panel is clickable so the first attachment can be picked from it.
        // haveDataView stays hidden until updateEmptyState finds a real file.
        noDataView.setOnClickListener(this);

        haveDataView.setVisibility(View.GONE);
        countText = findViewById(R.id.tv_detail_count);
        addTextWatcher();
        initRecyclerView();
    }

    /**
     * Sets up a three-column grid over photos. A tap opens a preview or the picker through
     * onPhotoClicked, and a long-press on a cover offers removal.
     */
    private void initRecyclerView() {
        fileAdapter = new WorkOrderFeedbackShowFileAdapter(photos);
        fileAdapter.setListener(this::onPhotoClicked);
        fileAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_cover) {
                    // Long-press on the add tile is ignored, so only real files can be removed.
                    selectedPhoto = photos.get(position);
                    if (selectedPhoto != null && selectedPhoto.getType() != PhotoInfo.PhotoType.NO_DATA) {
                        showRemoveDialog(position);
                    }
                }
                // Returns true to consume the long-press whether or not a dialog was shown.
                return true;
            }
        });
        recyclerView = findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(fileAdapter);
        // Deferred with post until after layout, so noDataView has a real width to use as the tile
        // size. It also seeds the empty list with its first add tile through refreshAddButton.
        noDataView.post(new Runnable() {
            @Override
            public void run() {
                fileAdapter.setImageSize(noDataView.getWidth());
                refreshAddButton();
            }
        });

    }

    /**
     * Pictures and videos take the same path: insert ahead of the add tile, then drop the tile if
     * the list is now full.
     */
    private void addPhoto(PhotoInfo photo) {
        insertBeforeAddButton(photo);
        refreshAddButton();
    }

    private void addVideo(PhotoInfo photo) {
        insertBeforeAddButton(photo);
        refreshAddButton();
    }

    /**
     * Inserts at the index of the current last element, which is the add tile, so the new file
     * lands just before it. For example, [pic, add] has size 2, so the insert goes at index 1 and
     * gives [pic, new, add]. An empty list inserts at 0.
     */
    private void insertBeforeAddButton(PhotoInfo photo) {
        int lastIndex = photos.size() - 1;
        if (lastIndex < 0) {
            lastIndex = 0;
        }
        fileAdapter.addData(lastIndex, photo);
    }

    /**
     * Appends an add tile when the list is empty or ends with a file. This covers startup and the
     * case after a removal from a full list: with six files and no tile, removing one leaves five
     * files, and a tile is appended again.
     */
    private void refreshAddButton() {
        if (photos.size() == 0 || photos.get(photos.size() - 1).getType() != PhotoInfo.PhotoType.NO_DATA) {
            PhotoInfo addButton = new PhotoInfo();
            addButton.setType(PhotoInfo.PhotoType.NO_DATA);
            fileAdapter.addData(addButton);
        } else {
            // the add button is dropped once six files are in the list
            if (photos.size() >= 7 && photos.get(photos.size() - 1).getType() == PhotoInfo.PhotoType.NO_DATA) {
                fileAdapter.remove(photos.size() - 1);
            }
        }
    }

    /**
     * Counts entries of one type by a linear scan. The add tile counts only when NO_DATA is asked
     * for.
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
     * Called from the remove dialog's listener. refreshAddButton restores the tile if the list was
     * full, and updateEmptyState switches back to the empty panel when the last file goes.
     */
    private void removePhoto(int position, int which) {
        fileAdapter.remove(position);
        refreshAddButton();
        updateEmptyState();
    }

    /**
     * Pictures open in ShowImageActivity, videos play through the router path, and the add tile
     * opens the source chooser.
     */
    private void onPhotoClicked(PhotoInfo photo) {
        if (photo.getType() == PhotoInfo.PhotoType.PIC) {
            Intent intent = new Intent(activity, ShowImageActivity.class);
            intent.putExtra("filePath", photo.getPath());
            intent.putExtra("Status", true);
            startActivity(intent);
        } else if (photo.getType() == PhotoInfo.PhotoType.VIDEO) {
            ARouter
                    .getInstance()
                    .build("/chat/activity/playVideo")
                    .withString("PATH", photo.getPath()).navigation();
        } else if (photo.getType() == PhotoInfo.PhotoType.NO_DATA) {
            showPickDialog();
        }
    }


    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the submit button and the empty-state panel are handled here. Clicks from the two
        // upload buttons fall through with no action.
        if (id != R.id.upload_video_ben && id != R.id.upload_pic_btn) {
            if (id == R.id.feedback_submit_btn) {
                submitFeedback();
            } else if (id == R.id.rl_no_data) {
                showPickDialog();
            }
        }
    }


    @Override
    public void onFeedbackLoaded(AssignmentFeedback feedback) {
        progressDialog.dismiss();
        UiUtils.showToast(getString(R.string.create_feedback_success));
        finish();
        EventBus.getDefault().post(new RefreshWorkOrderFeedbackEvent(taskId));
    }

    @Override
    public void onFeedbackError(String result) {
        progressDialog.dismiss();
        UiUtils.showToast(getString(R.string.create_feedback_fail));
    }

    /**
     * Keys on the first entry. Any real file means photos[0] is that file, because the add tile
     * always sits last.
     */
    private void updateEmptyState() {
        if (photos.size() > 0 && photos.get(0).getType() != PhotoInfo.PhotoType.NO_DATA) {
            noDataView.setVisibility(View.GONE);
            haveDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            haveDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the source menu from the current counts. Once there are three pictures, "take
     * picture" is left out; once there are three videos, "take video" is left out. The local
     * option is always listed, and its callback rechecks the two flags.
     */
    private void showPickDialog() {
        videoAllowed = true;
        imageAllowed = true;

        int picCount = countPhotos(PhotoInfo.PhotoType.PIC);
        int videoCount = countPhotos(PhotoInfo.PhotoType.VIDEO);

        if (picCount >= 3) {
            imageAllowed = false;
        }

        if (videoCount >= 3) {
            videoAllowed = false;
        }

        List<String> items = new ArrayList<>();
        if (imageAllowed) {
            items.add(getString(R.string.take_picture));
        }
        if (videoAllowed) {
            items.add(getString(R.string.take_video));
        }
        items.add(getString(R.string.take_from_local));
        // The dialog is created once and reused. Later opens only swap its items, so the listener
        // stays onPickItemSelected.
        if (listDialog == null) {
            listDialog = new ListDialog(activity, items, new int[]{0, 0}, this::onPickItemSelected);
        } else {
            listDialog.updateItems(items);
        }

        listDialog.show();
    }

    /**
     * Matches the chosen row by its text rather than its position, because rows are dropped when a
     * limit is reached. Each branch asks for permissions and launches the matching source only
     * once they are granted; the dialog is dismissed right after the request.
     */
    private void onPickItemSelected(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
        // 拍照
        if (getString(R.string.take_picture).equals(item)) {
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onGranted(@NonNull String[] permissionSuccess) {
                    // The file name is the current time in milliseconds, and the camera writes to
                    // that file through EXTRA_OUTPUT. Request code 102 routes the result to
                    // handleCameraResult.
                    cameraPath = Constans.imagePath + '/' + System.currentTimeMillis() + ".jpg";
                    CommonUtils.createDirectory(Constans.imagePath);
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
                    startActivityForResult(intent, 102);
                }

                @Override
                public void onDenied(@NonNull String[] permissionDenied) {
                    ToastUtils.showLong(R.string.emergency_needs_storage_camera_permission);
                }
            };
            PermissionsUtil.requestPermission(this, callback,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
            listDialog.dismiss();
        } else if (getString(R.string.take_video).equals(item)) {
            // 录制
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onGranted(@NonNull String[] permissionSuccess) {
                    // Stops silently when MediaUtil.canRecord reports false, so no recorder is
                    // launched.
                    if (!MediaUtil.canRecord()) {
                        return;
                    }
                    cameraPath = Constans.videoPath + '/' + System.currentTimeMillis() + ".mp4";
                    CommonUtils.createDirectory(Constans.videoPath);
                    Intent intent = new Intent(FeedbackCreateNewActivity.this, RecordVideo.class);
                    intent.putExtra("path", cameraPath);
                    // The recorder is told the output path, and request code 100 routes its result
                    // to handleVideoCaptureResult.
                    startActivityForResult(intent, 100);
                }

                @Override
                public void onDenied(@NonNull String[] permissionDenied) {
                    ToastUtils.showLong(R.string.emergency_needs_storage_camera_audio_permission);
                }
            };
            PermissionsUtil.requestPermission(this, callback, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            listDialog.dismiss();
        } else if (getString(R.string.take_from_local).equals(item)) {
            // 本地文件
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onGranted(@NonNull String[] permissionSuccess) {
                    // Chooses the picker's last start argument from which types are still allowed.
                    // When neither type is allowed, the picker is not opened and a limit toast is
                    // shown instead.
                    if (imageAllowed && videoAllowed) {
                        LocalFileActivity.start(activity, true, 0, false, 0);
                    } else if (imageAllowed) {
                        LocalFileActivity.start(activity, true, 0, false, 2);
                    } else if (videoAllowed) {
                        LocalFileActivity.start(activity, true, 0, false, 4);
                    } else {
                        UiUtils.showToast(getString(R.string.file_count_exceed_limit));
                    }
                }

                @Override
                public void onDenied(@NonNull String[] permissionDenied) {
                    ToastUtils.showLong(R.string.emergency_needs_storage_permission);
                }
            };
            PermissionsUtil.requestStoragePermission(callback);
            listDialog.dismiss();
        }
    }

    /**
     * 调启摄像头
     */
    private void handleVideoCaptureResult(int resultCode, Intent data) {
        // RESULT_OK scans the new file into the media store and adds it as a video. Code 2 is a
        // recorder failure that carries a "reason" extra to show. Any other code deletes the
        // partial file.
        if (resultCode == RESULT_OK) {
            if (cameraPath == null) {
                Log.e(simpleName, "REQUEST_CAPTURE_PATH is null");
                logger.error("REQUEST_CAPTURE_PATH is null");
            } else {
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraPath))));
                MediaScannerConnection.scanFile(this, new String[] { cameraPath }, null, null);
                PhotoInfo photo = new PhotoInfo();
                photo.setType(PhotoInfo.PhotoType.VIDEO);
                photo.setPath(cameraPath);
                addVideo(photo);
            }
        } else if (resultCode == 2) {
            if (cameraPath == null) {
                Log.e(simpleName, "REQUEST_CAPTURE_PATH is null");
                logger.error("REQUEST_CAPTURE_PATH is null");
            } else {
                String reason = data.getStringExtra("reason");
                FileTool.deleteFile(cameraPath);
                UiUtils.showToast(reason);
            }
        } else {
            FileTool.deleteFile(cameraPath);
            UiUtils.showToast(getResources().getString(R.string.fail_to_take_video));
        }
    }

    /**
     * 调起摄像头
     */
    private void handleCameraResult(int resultCode, Intent data) {
        // On success the new picture is scanned into the media store and added to the grid. An
        // exception on the way shows the failure toast instead of adding the picture.
        if (resultCode == RESULT_OK) {
            if (cameraPath == null) {
                Log.e(simpleName, "REQUEST_CAMERA_PATH is null");
                logger.error("REQUEST_CAMERA_PATH is null");
            } else {
                try {
                    sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraPath))));
                    MediaScannerConnection.scanFile(this, new String[] { cameraPath }, null, null);
                    PhotoInfo photo = new PhotoInfo();
                    photo.setType(PhotoInfo.PhotoType.PIC);
                    photo.setPath(cameraPath);
                    addPhoto(photo);
                } catch (Exception e) {
                    Log.e(simpleName, "failed to take a picture", e);
                    logger.error("failed to take a picture", e);
                    UiUtils.showToast(getResources()
                            .getString(R.string.fail_to_take_pic));
                }
            }
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_take_pic));
        }
    }

    /**
     * 添加视频
     */
    private void handleVideoPath(int resultCode, String path) {
        // Rejects a null path or a non-video file with a format toast, so only recognised video
        // files enter the list.
        if (resultCode == RESULT_OK) {
            if (path == null || !FileTool.isVideoFile(path)) {
                UiUtils.showToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(simpleName, "REQUEST_VIDEO_PATH:" + path);
                logger.error("REQUEST_VIDEO_PATH:" + path);

            } else {
                PhotoInfo photo = new PhotoInfo();
                photo.setType(PhotoInfo.PhotoType.VIDEO);
                photo.setPath(path);
                addVideo(photo);
            }
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_select_video));
        }
    }

    /**
     * 添加图片
     */
    private void handlePhotoPath(int resultCode, String path) {
        // The same check as handleVideoPath, for image files.
        if (resultCode == RESULT_OK) {
            if (path == null || !FileTool.isImageFile(path)) {
                UiUtils.showToast(getResources().getString(R.string.unexpect_file_fomat));
                logger.error("REQUEST_PHOTO_PATH:" + path);
                Log.e(simpleName, "REQUEST_PHOTO_PATH:" + path);

            } else {
                PhotoInfo photo = new PhotoInfo();
                photo.setType(PhotoInfo.PhotoType.PIC);
                photo.setPath(path);
                addPhoto(photo);
            }
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_select_pic));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The local picker answers request 2002 with result 2002 and the chosen path in
        // "key_result". The limits are checked again here because the picker can return either
        // type. For example, with three pictures already attached a picked image is refused with a
        // toast.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 本地文件选择
         */
        if (requestCode == 2002 && resultCode == 2002) {
            String filePath = data.getStringExtra("key_result");
            Log.i("tag", "filePath=" + filePath);
            if (FileTool.isImageFile(filePath)) {
                int picCount = countPhotos(PhotoInfo.PhotoType.PIC);
                if (picCount >= 3) {
                    UiUtils.showToast(getString(R.string.pic_count_exceed_limit));
                    return;
                } else {
                    handlePhotoPath(RESULT_OK, filePath);
                }
            } else if (FileTool.isVideoFile(filePath)) {
                int videoCount = countPhotos(PhotoInfo.PhotoType.VIDEO);
                if (videoCount >= 3) {
                    UiUtils.showToast(getString(R.string.video_count_exceed_limit));
                    return;
                } else {
                    handleVideoPath(RESULT_OK, filePath);
                }
            }
        }

        // Camera, recorder and replace results are dispatched by request code. 2002 matches no
        // case and falls to default.
        switch (requestCode) {
            case 100:
                handleVideoCaptureResult(resultCode, data);
                break;
            case 102:
                handleCameraResult(resultCode, data);
                break;

            case 108:
                handleReplaceCaptureResult(resultCode, data);
                break;
            case 106:
                handleReplaceCameraResult(resultCode, data);
                break;
            case 109:
                handleReplaceVideoResult(resultCode, data);
                break;
            case 107:
                handleReplacePhotoResult(resultCode, data);
                break;
            default:
                break;
        }
        // Runs after every result, so the empty and filled panels follow whatever was added above.
        updateEmptyState();
    }

    /**
     * 替换拍照
     */
    private void handleReplaceCameraResult(int resultCode, Intent data) {

        // Overwrites the long-pressed entry's path with the new camera file instead of adding an
        // entry, so the counts do not change.
        if (resultCode == RESULT_OK) {
            if (cameraPath == null) {
                Log.e(simpleName, "REQUEST_REPLACE_CAMERA filePath is null");
                logger.error("REQUEST_REPLACE_CAMERA filePath is null");
            }
            try {
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraPath))));
                MediaScannerConnection.scanFile(this, new String[] { cameraPath }, null, null);
                selectedPhoto.setPath(cameraPath);
            } catch (Exception e) {
                Log.e(simpleName, "failed to take a picture", e);
                logger.error("failed to take a picture", e);
                UiUtils.showToast(getResources()
                        .getString(R.string.fail_to_take_pic));
            }
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_take_pic));
        }

    }

    /**
     * 替换选择图片
     */
    private void handleReplacePhotoResult(int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            // The chosen file comes as a content Uri, which is resolved to a file path before the
            // image check.
            String filePath = UriPathResolver.getPath(this, data.getData());
            if (filePath == null || !FileTool.isImageFile(filePath)) {
                UiUtils.showToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(simpleName, "REQUEST_PHOTO_PATH:" + filePath);
                logger.error("REQUEST_PHOTO_PATH:" + filePath);
            } else {
                selectedPhoto.setPath(filePath);
            }
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_select_pic));
        }

    }

    /**
     * 替换拍照
     */
    private void handleReplaceCaptureResult(int resultCode, Intent data) {
        // Like handleReplaceCameraResult, but for a captured video. Non-OK results are ignored
        // without a toast.
        if (resultCode == RESULT_OK) {
            if (cameraPath == null) {
                Log.e(simpleName, "REQUEST_REPLACE_CAPTURE_PATH is null");
                logger.error("REQUEST_REPLACE_CAPTURE_PATH is null");
            } else {
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraPath))));
                MediaScannerConnection.scanFile(this, new String[] { cameraPath }, null, null);
                selectedPhoto.setPath(cameraPath);
            }
        }
    }

    /**
     * 替换视频
     */
    private void handleReplaceVideoResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Resolves the returned Uri and accepts it only as a video file. On success the path
            // is written into selectedPhoto in place.
            String filePath = UriPathResolver.getPath(this, data.getData());
            if (filePath == null || !FileTool.isVideoFile(filePath)) {
                UiUtils.showToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(simpleName, "REQUEST_REPLACE_VIDEO_PATH:" + filePath);
                logger.error("REQUEST_REPLACE_VIDEO_PATH:" + filePath);
            } else {
                selectedPhoto.setPath(filePath);
            }
        } else {
            UiUtils.showToast(getResources().getString(R.string.fail_to_select_video));
        }
    }

    /**
     * 显示移除dialog
     */
    private void showRemoveDialog(int position) {
        // The dialog's listener passes its choice through as which. removePhoto ignores it and
        // removes the entry at position.
        PhotoDialog dialog = new PhotoDialog(getResources().getString(R.string.remove_file));
        dialog.show(getFragmentManager(), "");
        dialog.setListener(which -> removePhoto(position, which));
        updateEmptyState();
    }

    private void addTextWatcher() {
        detailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the trimmed length against 255. Past the limit, only the leading count
                // digits are colored red: a 300-character text gives "300/255" with red over
                // characters 0 to 3.
                int startNum = 0;
                int resID = R.color.color_red_normal;
                int length = s.toString().trim().length();
                String limitTip = length + "/255";
                if (length > 255) {
                    startNum = (length + "").length();
                    SpannableStringBuilder sb = SpannableUtil.createColoredText(limitTip, 0, startNum,
                            getResources().getColor(resID));
                    countText.setText(sb);
                } else {
                    countText.setText(limitTip);
                }
            }
        });
    }

    /**
     * Click body as the woven click closure runs it.
     */
    static final void handleClick(FeedbackCreateNewActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
