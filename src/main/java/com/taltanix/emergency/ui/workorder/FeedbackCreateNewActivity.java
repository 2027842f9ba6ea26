/*
 * Hosts the screen for writing a feedback entry against one work order, with a title, a detail
 * text and up to three pictures and three videos. Media come from the camera, the video recorder
 * or a local file picker, and each result arrives in onActivityResult, which adds or replaces an
 * entry in photoList. photoList is shared with the grid adapter and keeps a trailing NO_DATA entry
 * as the add tile. On submit, any attachments are uploaded first and their remote paths joined
 * into the attach id. The feedback then goes to the presenter, whose save callbacks close the
 * screen or report failure.
 */
package com.taltanix.emergency.ui.workorder;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.FragmentManager;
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
import com.taltanix.emergency.feature.feedback.impl.FeedbackCreator;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackSaveListener;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;
import com.taltanix.emergency.ui.workorder.adapter.WorkOrderFeedbackShowFileAdapter;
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

public class FeedbackCreateNewActivity extends BaseActivity implements View.OnClickListener, WorkOrderFeedbackSaveListener {
    private static final Logger logger = LoggerFactory.getLogger(FeedbackCreateNewActivity.class);
    private EditText titleInput;
    private EditText detailInput;
    private ImageView uploadPicButton;
    private ImageView uploadVideoButton;
    private Button submitButton;
    private RecyclerView photoRecyclerView;
    /**
     * Backing list of the grid adapter: the adapter is built over this list, and the code reads it
     * right after adapter add and remove calls. Real media entries come first, followed by at most
     * one NO_DATA add tile at the end.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();
    private WorkOrderFeedbackShowFileAdapter photoAdapter;
    private View noDataLayout;
    private View haveDataLayout;
    private WorkOrderFeedbackListener feedbackPresenter;
    private ProgressDialog progressDialog;
    /**
     * Entry chosen by the last long press on a cover. The replace result handlers change its path
     * in place.
     */
    private PhotoInfo currentPhoto ;
    /**
     * Read from the "work_order_id" extra; it stays 0 when the extra is absent. It is stamped on
     * the feedback as its relation id and carried in the refresh event.
     */
    private long workOrderId;
    private ListDialog mediaPickerDialog;
    private TextView detailCountView;
    /**
     * Target file of the camera or recorder launch in progress. It is kept in a field because the
     * capture result handlers need it and the result intent does not carry it.
     */
    private String cameraFilePath;
    /**
     * These two flags are recomputed each time the picker dialog opens. The local-file branch
     * reads them later to choose how the file picker is started.
     */
    private boolean canAddVideo;
    private boolean canAddPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_feedback_create_new);
        workOrderId = getIntent().getLongExtra("work_order_id", 0);
        // The activity passes itself in, so the presenter's outcome comes back through
        // onFeedbackSaved or onSaveFailed.
        feedbackPresenter = new FeedbackCreator(this);
        initViews();
    }


    /**
     * Shows the grid only when the first entry is real media. An empty list, or a list holding
     * just the add tile, shows the empty-state layout, which itself opens the picker on click.
     */
    private void updatePlaceholderVisibility() {
        if (photoList.size() > 0 && photoList.get(0).getType() != PhotoInfo.PhotoType.NO_DATA) {
            noDataLayout.setVisibility(View.GONE);
            haveDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            haveDataLayout.setVisibility(View.GONE);
        }
    }

    private void updateAddPlaceholder() {
        // Keeps the trailing add tile in step with the item count. At most 3 pictures and 3 videos
        // are allowed, so 6 media plus the tile makes 7 entries, and the tile is dropped. When the
        // last entry is real media, including an empty list, a new tile is appended.
        if (photoList.size() != 0 && photoList.get(photoList.size()-1).getType() == PhotoInfo.PhotoType.NO_DATA) {
            if (photoList.size() >= 7&&photoList.get(photoList.size()-1).getType() == PhotoInfo.PhotoType.NO_DATA) {
                photoAdapter.remove(photoList.size() - 1);
            }
        } else {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setType(PhotoInfo.PhotoType.NO_DATA);
            photoAdapter.addData(photoInfo);
        }
    }

    private void submitFeedback() {
        // Both texts are trimmed before checking. An input of only spaces counts as empty, and the
        // 255 limit applies to the trimmed length, which is the same measure the detail counter
        // uses.
        String title = titleInput.getText().toString().trim();
        String detail = detailInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UiUtils.showCenterToast(getString(R.string.not_null_feedback_title));
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            UiUtils.showCenterToast(getString(R.string.not_null_feedback_detail));
            return;
        }
        if (title.length() > 255) {
            UiUtils.showCenterToast(getString(R.string.feedback_title_too_long));
            return;
        }
        if (detail.length() > 255) {
            UiUtils.showCenterToast(getString(R.string.feedback_detail_too_long));
            return;
        }

        WorkOrderFeedback feedback = new WorkOrderFeedback();
        feedback.setFeedbackTitle(title);
        feedback.setFeedbackDetail(detail);
        feedback.setRelationId(workOrderId);
        feedback.setCreateTime(System.currentTimeMillis());
        feedback.setCreateContactId(Api.getApiAuth().getMyContactInfo().getId());
        feedback.setCreateContact(Api.getApiAuth().getMyContactInfo().getDisplayName());

        // The bar is horizontal so upload percentages from FeedbackUploadCallback can drive it. It
        // cannot be cancelled, which keeps the screen blocked until an upload or save callback
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The list starts with real media only when attachments exist; otherwise the feedback is
        // saved straight away with no attach id.
        if (photoList.size() > 0 && photoList.get(0).getType() != PhotoInfo.PhotoType.NO_DATA) {
            // A fresh random id per submit names this batch upload. It is passed to both the
            // upload call and its callback.
            String uploadId = UUID.randomUUID().toString();
            List<UploadInfo> uploadInfos = new ArrayList<>();
            for (PhotoInfo photoInfo : photoList) {
                // The add tile has no file and is skipped. For 2 pictures, 1 video and the tile,
                // three upload entries are sent.
                if (photoInfo.getType() == PhotoInfo.PhotoType.NO_DATA) {
                    continue;
                }
                UploadInfo uploadInfo = new UploadInfo();
                uploadInfo.filePath = photoInfo.getPath();
                uploadInfos.add(uploadInfo);
            }
            ServerApi.getInstance().uploadFiles(uploadId, uploadInfos, new FeedbackUploadCallback(uploadId, uploadInfos.size(), feedback));

        } else {
            feedbackPresenter.onFeedbackLoaded(feedback);
        }

    }

    private void initViews() {
        titleInput = findViewById(R.id.et_feedback_title);
        detailInput = findViewById(R.id.et_feedback_detail);
        uploadPicButton = findViewById(R.id.upload_pic_btn);
        uploadVideoButton = findViewById(R.id.upload_video_ben);
        submitButton = findViewById(R.id.feedback_submit_btn);
        submitButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
        noDataLayout = findViewById(R.id.rl_no_data);
        haveDataLayout = findViewById(R.id.rl_have_data);
        noDataLayout.setOnClickListener(this);
        haveDataLayout.setVisibility(View.GONE);
        // Shows the trimmed detail length against the 255 limit, updated on every edit by the
        // watcher below.
        detailCountView = (TextView) findViewById(R.id.tv_detail_count);
        initDetailTextWatcher();
        initRecyclerView();

    }

    private void initDetailTextWatcher() {
        detailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text runs over the limit, only the count digits are coloured red. For
                // 300 characters the label is "300/255" and the span covers indices 0 to 3, that
                // is "300".
                int detailedInputCount = s.toString().trim().length();
                String count_str = detailedInputCount + "/255";
                if (detailedInputCount > 255) {
                    SpannableStringBuilder spannableStringBuilder = SpannableUtil.createColoredText(count_str, 0, (detailedInputCount +"").length(), getResources().getColor(R.color.color_red_normal));
                    detailCountView.setText(spannableStringBuilder);
                } else{
                    detailCountView.setText(count_str);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView(){
        photoAdapter = new WorkOrderFeedbackShowFileAdapter(photoList);
        // A click on an item goes to onPhotoItemClick. A long press on a cover image of a real
        // media entry asks whether to remove it; the add tile ignores long presses, and returning
        // true consumes the event either way.
        photoAdapter.setOnPhotoClickListener(photoInfo -> onPhotoItemClick(photoInfo));

        photoAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_cover) {
                    currentPhoto = photoList.get(position);
                    if (currentPhoto != null && currentPhoto.getType() != PhotoInfo.PhotoType.NO_DATA) {
                        confirmRemovePhoto(position);
                    }
                }
                return true;
            }
        });
        photoRecyclerView = findViewById(R.id.rv_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoRecyclerView.setAdapter(photoAdapter);
        // The tiles are sized from the empty-state layout's width, which is only known after
        // layout. The runnable is therefore posted to that view and runs after it has been
        // measured.
        noDataLayout.post(new Runnable() {
            @Override
            public void run() {
                photoAdapter.setItemSize(noDataLayout.getWidth());
                updateAddPlaceholder();  // Add the placeholder only after the item width is known
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理回调
        if (requestCode == 2002 && resultCode == 2002) {
            String filePath = data.getStringExtra("key_result");
            Log.i("tag", "filePath=" + filePath);
            if (FileTool.isImageFile(filePath)) {
                int type = countPhotosOfType(PhotoInfo.PhotoType.PIC);
                if (type >= 3) {
                    UiUtils.showCenterToast(getString(R.string.pic_count_exceed_limit));
                    return;
                }
                handlePickPhotoResult(RESULT_OK, filePath);
            } else if (FileTool.isVideoFile(filePath)) {
                int type = countPhotosOfType(PhotoInfo.PhotoType.VIDEO);
                if (type >= 3) {
                    UiUtils.showCenterToast(getString(R.string.video_count_exceed_limit));
                    return;
                }
                handlePickVideoResult(RESULT_OK, filePath);
            }
        }
        // Codes 106 to 109 change the path of currentPhoto in place and add no new entry. The
        // other codes add a new entry before the add tile.
        switch (requestCode) {
        case 102: // picture taken with the camera
            handleTakePictureResult(resultCode, data);
            break;

        case 100: // video recorded
            handleCaptureVideoResult(resultCode, data);
            break;
        case 106:
            handleReplaceCameraResult(resultCode, data);
            break;
        case 107:
            handleReplacePhotoResult(resultCode, data);
            break;
        case 109:
            handleReplaceVideoResult(resultCode, data);
            break;
        case 108:
            handleReplaceCaptureResult(resultCode, data);
            break;
        default:
            break;
    }

        // Runs after every result so the grid or the empty state matches the list. The early
        // returns for an exceeded limit skip it, but in that case the list has not changed.
        updatePlaceholderVisibility();
    }

    @Override
    public void onClick(View v) {
        // the upload buttons have no action of their own
        int id = v.getId();
        // Only the submit button and the empty-state layout are registered with this listener; the
        // back view has its own handler.
        if (id == R.id.feedback_submit_btn) {
            submitFeedback();
        } else if (id == R.id.rl_no_data) {
            showMediaPickerDialog();
        }
    }

    /**
     * Options are built from the current counts. Once 3 pictures exist, the camera option is left
     * out, and the same goes for video; the local option is always offered. The dialog is built
     * once and later only has its items swapped.
     */
    private void showMediaPickerDialog() {
        canAddPicture = true;
        canAddVideo = true;
        int picCount = countPhotosOfType(PhotoInfo.PhotoType.PIC);
        if (picCount >= 3) {
            canAddPicture = false;
        }
        int videoCount = countPhotosOfType(PhotoInfo.PhotoType.VIDEO);
        if (videoCount >= 3) {
            canAddVideo = false;
        }
        List<String> list = new ArrayList<>();
        if (canAddPicture) {
            list.add(getString(R.string.take_picture));
        }
        if (canAddVideo) {
            list.add(getString(R.string.take_video));
        }
        list.add(getString(R.string.take_from_local));
        // The same two-element values array is passed even when the list has three items.
        int[] values = {0, 0};

        if (mediaPickerDialog == null) {
            mediaPickerDialog = new ListDialog(activity, list, values, (adapter, view, position) -> onMediaOptionSelected(adapter, view, position));
        } else {
            mediaPickerDialog.updateItems(list);
        }
        mediaPickerDialog.show();
    }

    private void onMediaOptionSelected(BaseQuickAdapter adapter, View view, int position) {
        // The choice is matched by label rather than by position because positions shift when
        // options are left out. With 3 pictures the list is [take_video, take_from_local], so
        // position 0 means video.
        String action = (String) adapter.getItem(position);
        if (getString(R.string.take_picture).equals(action)) {
            PermissionsUtil.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onGranted(@NonNull String[] grantedPermissions) {
                    // The timestamped name gives each shot its own file. Because EXTRA_OUTPUT is
                    // set, the camera writes to this path and the result is read from
                    // cameraFilePath, not from the returned intent.
                    cameraFilePath = Constans.imagePath + "/" + System.currentTimeMillis() + ".jpg";
                    CommonUtils.createDirectory(Constans.imagePath);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri uri = Uri.fromFile(new File(cameraFilePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 102);
                }

                @Override
                public void onDenied(@NonNull String[] deniedPermissions) {
                    ToastUtils.showLong(R.string.emergency_needs_storage_camera_permission);
                }
            }, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA});
            // The dialog is dismissed right after the permission request is made, without waiting
            // for the permission callback.
            mediaPickerDialog.dismiss();
        } else if (getString(R.string.take_video).equals(action)) {
            PermissionsUtil.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onGranted(@NonNull String[] grantedPermissions) {
                    // The recorder starts only when MediaUtil reports recording as available;
                    // otherwise a granted request does nothing further.
                    if (MediaUtil.isRecordAvailable() == true) {
                        cameraFilePath = Constans.videoPath + "/" + System.currentTimeMillis() + ".mp4";
                        CommonUtils.createDirectory(Constans.videoPath);
                        Intent intent = new Intent(FeedbackCreateNewActivity.this, RecordVideo.class);
                        // The recorder receives its output path in the "path" extra.
                        // handleCaptureVideoResult later reads the same path back from
                        // cameraFilePath.
                        intent.putExtra("path", cameraFilePath);
                        startActivityForResult(intent, 100);
                    }
                }

                @Override
                public void onDenied(@NonNull String[] deniedPermissions) {
                    ToastUtils.showLong(R.string.emergency_needs_storage_camera_audio_permission);
                }
            }, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO});
            mediaPickerDialog.dismiss();
        } else if (getString(R.string.take_from_local).equals(action)) {
            PermissionsUtil.requestStoragePermission(new PermissionCallback() {
                @Override
                public void onGranted(@NonNull String[] grantedPermissions) {
                    // The last argument to LocalFileActivity.start depends on which kinds are
                    // still below their limit. When neither kind may be added, the picker is not
                    // opened.
                    if (canAddPicture && canAddVideo) {
                        LocalFileActivity.start(activity, true, 0, false, 0);
                    } else if (canAddPicture) {
                        LocalFileActivity.start(activity, true, 0, false, 2);
                    } else if (canAddVideo) {
                        LocalFileActivity.start(activity, true, 0, false, 4);
                    } else {
                        UiUtils.showCenterToast(getString(R.string.file_count_exceed_limit));
                    }
                }

                @Override
                public void onDenied(@NonNull String[] deniedPermissions) {
                    ToastUtils.showLong(R.string.emergency_needs_storage_permission);
                }
            });
            mediaPickerDialog.dismiss();
        }
    }

    /**
     * Counts entries of one type, including NO_DATA when asked, so the add tile never counts
     * toward the picture or video limits.
     */
    private int countPhotosOfType(PhotoInfo.PhotoType type) {
        int count = 0;
        for (PhotoInfo photo : photoList) {
            if (photo.getType().equals(type)) {
                count++;
            }
        }
        return count;
    }

    private void handleTakePictureResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (cameraFilePath == null) {
                Log.e(simpleName , "REQUEST_CAMERA_PATH is null");
                logger.error("REQUEST_CAMERA_PATH is null");
                return;
            }
            try {
                // The file is announced to the media store twice, by broadcast and by a scanner
                // connection, so that the new picture becomes visible to other media apps.
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(cameraFilePath))));
                String filePath[] = new String[1];
                filePath[0] = cameraFilePath;
                MediaScannerConnection.scanFile(this, filePath, null, null);
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setType(PhotoInfo.PhotoType.PIC);
                photoInfo.setPath(cameraFilePath);
                addPhoto(photoInfo);
            } catch (Exception e) {
                Log.e(simpleName , "failed to take a picture", e);
                logger.error("failed to take a picture", e);
                UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_pic));
            }
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_pic));
        }
    }

    /**
     * Points the long-pressed entry at the new camera file instead of adding one. currentPhoto
     * must already have been set by a long press.
     */
    private void handleReplaceCameraResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (cameraFilePath == null) {
                Log.e(simpleName , "REQUEST_REPLACE_CAMERA filePath is null");
                logger.error("REQUEST_REPLACE_CAMERA filePath is null");
            }
            try {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(cameraFilePath))));
                String fileName[] = new String[1];
                fileName[0] = cameraFilePath;
                MediaScannerConnection.scanFile(this, fileName, null, null);
                currentPhoto.setPath(cameraFilePath);
            } catch (Exception e) {
                Log.e(simpleName , "failed to take a picture", e);
                logger.error("failed to take a picture", e);
                UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_pic));
            }
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_pic));
        }
    }

    /**
     * The path comes from the picker's "key_result" extra, not from a URI. It is checked again as
     * an image so that a null or mismatched path shows a format toast instead of adding an entry.
     */
    private void handlePickPhotoResult(int resultCode, String filePath) {
        if (resultCode == Activity.RESULT_OK) {
            if (filePath == null || !FileTool.isImageFile(filePath)) {
                UiUtils.showCenterToast(getResources().getString(R.string.unexpect_file_fomat));
                logger.error("REQUEST_PHOTO_PATH:" + filePath);
                Log.e(simpleName , "REQUEST_PHOTO_PATH:" + filePath);
                return;
            }
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setType(PhotoInfo.PhotoType.PIC);
            photoInfo.setPath(filePath);
            addPhoto(photoInfo);
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_select_pic));
        }
    }

    private void handleReplacePhotoResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Turns the returned content URI into a file path with UriPathResolver. A null result,
            // or one that is not an image, leaves currentPhoto as it was.
            Uri uri = data.getData();
            String filePath = UriPathResolver.getPath(this,uri);
            if (filePath == null || !FileTool.isImageFile(filePath)) {
                UiUtils.showCenterToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(simpleName , "REQUEST_PHOTO_PATH:" + filePath);
                logger.error("REQUEST_PHOTO_PATH:" + filePath);
                return;
            }
            currentPhoto.setPath(filePath);
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_select_pic));
        }
    }

    private void handleCaptureVideoResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (cameraFilePath == null) {
                Log.e(simpleName , "REQUEST_CAPTURE_PATH is null");
                logger.error("REQUEST_CAPTURE_PATH is null");
                return;
            }

            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(cameraFilePath))));
            String filePath[] = new String[1];
            filePath[0] = cameraFilePath;
            MediaScannerConnection.scanFile(this, filePath, null, null);

            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setType(PhotoInfo.PhotoType.VIDEO);
            photoInfo.setPath(cameraFilePath);
            addVideo(photoInfo);
        } else if (resultCode == 2) {
            // recording failed, the recorder passes the reason
            if (cameraFilePath == null) {
                Log.e(simpleName , "REQUEST_CAPTURE_PATH is null");
                logger.error("REQUEST_CAPTURE_PATH is null");
                return;
            }

            String reason = data.getStringExtra("reason");
            FileTool.deleteFile(cameraFilePath);
            UiUtils.showCenterToast(reason);
        } else {
            FileTool.deleteFile(cameraFilePath);
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_take_video));
        }
    }

    /**
     * Only RESULT_OK has an effect here; any other result leaves currentPhoto and the file
     * untouched and shows no message.
     */
    private void handleReplaceCaptureResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (cameraFilePath == null) {
                Log.e(simpleName , "REQUEST_REPLACE_CAPTURE_PATH is null");
                logger.error("REQUEST_REPLACE_CAPTURE_PATH is null");
                return;
            }

            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(cameraFilePath))));
            String filePath[] = new String[1];
            filePath[0] = cameraFilePath;
            MediaScannerConnection.scanFile(this, filePath, null, null);

            currentPhoto.setPath(cameraFilePath);
        }
    }

    private void handlePickVideoResult(int resultCode, String filePath) {
        if (resultCode == Activity.RESULT_OK) {

            if (filePath == null || !FileTool.isVideoFile(filePath)) {
                UiUtils.showCenterToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(simpleName , "REQUEST_VIDEO_PATH:" + filePath);
                logger.error("REQUEST_VIDEO_PATH:" + filePath);
                return;
            }

            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setType(PhotoInfo.PhotoType.VIDEO);
            photoInfo.setPath(filePath);
            addVideo(photoInfo);
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_select_video));
        }
    }

    private void handleReplaceVideoResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = UriPathResolver.getPath(this,uri);
            if (filePath == null || !FileTool.isVideoFile(filePath)) {
                UiUtils.showCenterToast(getResources().getString(R.string.unexpect_file_fomat));
                Log.e(simpleName , "REQUEST_REPLACE_VIDEO_PATH:" + filePath);
                logger.error("REQUEST_REPLACE_VIDEO_PATH:" + filePath);
                return;
            }
            currentPhoto.setPath(filePath);
        } else {
            UiUtils.showCenterToast(getResources().getString(R.string.fail_to_select_video));
        }
    }

    /**
     * Pictures and videos are added the same way. Their types are set by the callers, and those
     * types are what countPhotosOfType uses to enforce the limits.
     */
    private void addPhoto(PhotoInfo photoInfo) {
        insertPhotoItem(photoInfo);
        updateAddPlaceholder();
    }

    private void addVideo(PhotoInfo photoInfo) {
        insertPhotoItem(photoInfo);
        updateAddPlaceholder();
    }

    private void insertPhotoItem(PhotoInfo photoInfo) {
        // Inserts before the last entry, which is the add tile while one is present, so the tile
        // stays at the end. For a list holding only the tile, size 1 gives position 0; for an
        // empty list the -1 is clamped to 0.
        int position = photoList.size() - 1;
        if (position < 0) {
            position = 0;
        }
        photoAdapter.addData(position, photoInfo);
    }

    /**
     * Pictures open the image viewer with their path, and videos open the
     * "/chat/activity/playVideo" route with a PATH argument. The add tile opens the media picker,
     * just as the empty-state layout does.
     */
    private void onPhotoItemClick(PhotoInfo photoInfo) {
        if (photoInfo.getType() == PhotoInfo.PhotoType.PIC) {
            Intent intent = new Intent(activity, ShowImageActivity.class);
            intent.putExtra("filePath", photoInfo.getPath());
            intent.putExtra("Status", true);
            startActivity(intent);
        } else if (photoInfo.getType() == PhotoInfo.PhotoType.VIDEO) {
            ARouter.getInstance()
                    .build("/chat/activity/playVideo")
                    .withString("PATH", photoInfo.getPath())
                    .navigation();
        } else if (photoInfo.getType() == PhotoInfo.PhotoType.NO_DATA) {
            showMediaPickerDialog();
        }
    }

    /**
     * The position is captured when the dialog is shown, and the removal uses it once the dialog's
     * listener fires. The visibility refresh on this path runs before the user has answered.
     */
    private void confirmRemovePhoto(int position) {
        PhotoDialog photoDialog = new PhotoDialog(getResources().getString(
                R.string.remove_file));
        FragmentManager fm = getFragmentManager();
        photoDialog.show(fm, "");
        photoDialog.setListener((which) -> removePhotoAt(position, which));
        updatePlaceholderVisibility();
    }

    /**
     * After removal, updateAddPlaceholder restores the tile when the list had been full. For
     * example, 6 media with no tile become 5 media plus a tile. The visibility refresh then shows
     * the empty state again if only the tile is left.
     */
    private void removePhotoAt(int position, int which) {
        photoAdapter.remove(position);
        updateAddPlaceholder();
        updatePlaceholderVisibility();
    }

    @Override
    public void onFeedbackSaved(WorkOrderFeedback feedback) {
        progressDialog.dismiss();
        UiUtils.showCenterToast(getString(R.string.create_feedback_success));
        finish();
        EventBus.getDefault().post(new RefreshWorkOrderFeedbackEvent(workOrderId));
    }

    @Override
    public void onSaveFailed(String error) {
        progressDialog.dismiss();
        UiUtils.showCenterToast(getString(R.string.create_feedback_fail));
    }

    /**
     * Bridges the batch upload to the save step. Progress and upload failures close the dialog
     * here, while a successful upload keeps it open until the presenter's save callback. The file
     * count given to the constructor is not stored.
     */
    private class FeedbackUploadCallback implements ResultCallback {
        private String uploadId;
        private WorkOrderFeedback feedback;

        FeedbackUploadCallback(String uploadId, int fileCount, WorkOrderFeedback feedback) {
            this.uploadId = uploadId;
            this.feedback = feedback;
        }
        @Override
        public void onCancel() {
            progressDialog.dismiss();
            UiUtils.showCenterToast(getString(R.string.upload_file_faild));
        }

        @Override
        public void onStatusChanged(int percentage) {
            // The percentage is passed straight to the horizontal progress bar set up in
            // submitFeedback.
            progressDialog.setProgress(percentage);
        }

        @Override
        public void onResult(String key, NiuxinResultInfo info) {
            if (info == null) {
                logger.error("upload file fail, the info is null");
                UiUtils.showCenterToast(getString(R.string.upload_file_faild));
                progressDialog.dismiss();
                return;
            }
            // A status code other than 0 counts as a failed upload; the feedback is not saved, so
            // the user can submit again.
            if (info.status.code != 0) {
                logger.error("upload file fail, the code is = " + info.status.code);
                UiUtils.showCenterToast(getString(R.string.upload_file_faild));
                progressDialog.dismiss();
                return;
            }
            // A successful result is cast to the batch-upload type to read the stored file paths.
            NiuxinBatchUploadFileList fileLists = (NiuxinBatchUploadFileList)info;
            NiuxinBatchUploadFileList.BatchUploadFile batchUploadFile = fileLists.data;
            if (null != batchUploadFile) {
                StringBuilder remoteFilepath = new StringBuilder();
                // Joins the remote paths with commas and drops the trailing comma. For ["a","b"],
                // the loop builds "a,b," and the attach id becomes "a,b". An empty path list gives
                // an empty attach id.
                for (String path : batchUploadFile.getFilePath()) {
                    remoteFilepath.append(path);
                    remoteFilepath.append(",");
                }
                if (remoteFilepath.length() > 0) {
                    remoteFilepath.deleteCharAt(remoteFilepath.length() - 1);
                }
                feedback.setAttachId(remoteFilepath.toString());
                feedbackPresenter.onFeedbackLoaded(feedback);
                return;
            }
            logger.error("upload file fail, the data is null");
            UiUtils.showCenterToast(getString(R.string.upload_file_faild));
            progressDialog.dismiss();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Click body as the woven click closure runs it.
     */
    static final void dispatchViewClick(FeedbackCreateNewActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
