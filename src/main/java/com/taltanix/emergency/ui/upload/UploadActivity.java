/*
 * Builds an upload report from a chosen template: each template entry becomes a text, photo, video
 * or audio slot, the user fills the slots, and a submit uploads the files and then creates a topic
 * on the server. onCreate wires the views and starts location updates. loadTemplate fetches the
 * entries into uploadInfos, and onTemplateLoaded builds one slot view per recognised action into
 * fileViews, each bound to its entry index. Slot listeners and onActivityResult write file paths
 * into uploadInfos at currentIndex and keep completedCount in step, and the submit check compares
 * that count with the number of entries. changed and the static uploadFinished track whether
 * anything was edited since the last successful upload.
 */
package com.taltanix.emergency.ui.upload;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.base.OnRequestResultListener;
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
import com.taltanix.zxing.activity.UriPathResolver;
import com.taltanix.base.utils.audio.AudioPlay;
import com.taltanix.base.utils.audio.AudioRecorder;
import com.taltanix.base.widget.dialog.ListDialog;
import com.taltanix.base.widget.util.DisplayUtils;
import com.taltanix.emergency.feature.incident.repository.IncidentRepository;
import com.taltanix.emergency.feature.upload.UploadTypeManager;
import com.taltanix.emergency.feature.upload2.UploadMediaLoader;
import com.taltanix.emergency.ui.incident.IncidentRelateActivity;
import com.taltanix.emergency.ui.upload.view.UploadAudioView;
import com.taltanix.emergency.ui.upload.view.UploadPhotoView;
import com.taltanix.emergency.ui.upload.view.UploadTextView;
import com.taltanix.emergency.ui.upload.view.UploadVideoView;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.UploadInfo;
import com.taltanix.mpublic.bean.UploadTypeInfo;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.net.bean.NiuxinFilmTransferInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.mpublic.video.RecordVideo;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息上报界面
 */
@Route(path = "/emergency/activity/upload")
public class UploadActivity extends BaseToolbarActivity {
    private static final Logger LOG = LoggerFactory.getLogger(UploadActivity.class);
    private TextView chooseTemplateTv;
    private TextView audioTv;
    private LinearLayout filesLayout;
    private ProgressDialog loadingDialog;
    private UploadMediaLoader templateLoader;
    /**
     * Template entries in display order; each slot view's index points into this list, and
     * filePath and introduce on each entry hold the user's input that is later uploaded.
     */
    List<UploadInfo> uploadInfos;
    private UploadTextView textView;
    private ListDialog popupDialog;
    /**
     * Slot views added by onTemplateLoaded, held as Object; each listener casts them back to the
     * concrete view type, using the same index it uses for uploadInfos.
     */
    private List<Object> fileViews;
    private SharedPreferences preferences;
    /**
     * Index of the last audio slot played, or -1 after a template load when nothing has played
     * yet.
     */
    private int playingIndex;
    /**
     * Entry targeted by the next dialog choice or activity result; every slot callback sets it
     * before opening a dialog or another screen, because results come back without an index.
     */
    private int currentIndex;
    EditText titleEdit;
    private EditText descEdit;
    ProgressDialog uploadDialog;
    Context context;
    /**
     * Path chosen before starting the recorder, the camera or RecordVideo; the result handlers
     * copy it into the entry because those screens are given this path to write to rather than
     * returning one.
     */
    private String currentFilePath;
    private AudioRecorder audioRecorder;
    private View solidView;

    /**
     * Bounds of a vertical band computed in initLayoutBounds; onTouchDown moves the recording
     * indicator to the top when touchY falls inside it.
     */
    private int middleTop;
    private int middleBottom;
    private TextView relateEventTv;
    private String eventId;
    private String eventType = "E";   //关联事件类型
    private AudioPlay audioPlayer;
    /**
     * View whose animation the player's completion callback stops; it is replaced whenever a new
     * clip starts.
     */
    private UploadAudioView playingAudioView = null;
    /**
     * Set once any slot gets input; while true, choosing a template again first calls
     * setEnabled(true) on UploadTypeManager.
     */
    private Boolean changed = false;
    /**
     * Static, so it outlives this activity instance; it becomes true only after a topic was
     * created, and submit refuses to send again while it stays true. Every edit and every
     * loadTemplate reset it.
     */
    public static Boolean uploadFinished = false;
    /**
     * Id of the selected upload type, taken at template load and passed on to createTopic.
     */
    String typeId;
    /**
     * Latest location fix; null until the first callback, and replaced by a 0/0 location on a
     * location error.
     */
    private BDLocation location;
    /**
     * Number of entries counted as filled. Text entries count at load, a kept recording or an OK
     * activity result adds one, and a delete removes one. With one text, one photo and one audio
     * entry it is 1 after load, 2 after a photo and 3 after a recording, which lets submit pass
     * because 3 is not less than 3.
     */
    int completedCount = 0;

    /**
     * Loads the selected template when upload types are already known, then measures the band;
     * solidView's height is only known after layout, so the calculation is posted to run later.
     */
    private void initLayoutBounds() {
        if(UploadTypeManager.getInstance().getUploadTypes().size() > 0) {
            loadTemplate();
        }
        DisplayUtils.getScreenHeight(activity);
        solidView.post(new Runnable() {
            @Override
            public void run() {
                int solidViewHeight = solidView.getHeight();
                // Example: a 1000 px solidView under a 150 px toolbar gives middleTop = 430 + 150
                // = 580 and middleBottom = 660 + 150 = 810.
                middleTop = (int) (solidViewHeight * 0.43f) + toolbar.getHeight();
                middleBottom = (int) (solidViewHeight * 0.66f + toolbar.getHeight());
                Log.e("tagg", "mMiddleTop=" + middleTop + ", mMiddleBottom=" + middleBottom);
            }
        });
    }

    /**
     * Runs when playback completes; it only resets the animation of the view that last started
     * playing.
     */
    private void stopPlayingAudio(){
        if (playingAudioView != null) {
            playingAudioView.sonalStop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_activity_main);
        setToolbarTitle(getString(R.string.emergency_create_upload));
        context = this;
        templateLoader = new UploadMediaLoader();
        initViews();
        initLayoutBounds();
        // Location updates start here and are removed in onDestroy; the latest fix supplies the
        // coordinates and address sent with createTopic.
        Api.getApiMap().setScanSpan(1);
        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().start2Locate();
    }

    @Override
    protected void onDestroy() {
        // Undoes the three location calls made in onCreate, and clears the completion listener on
        // the AudioPlay instance so it no longer calls back into this activity.
        Api.getApiMap().resetScanSpan();
        Api.getApiMap().removeLocationListener(locationListener);
        Api.getApiMap().stopLocating();
        audioPlayer.setOnCompletionListener(null);
        super.onDestroy();
    }

    private void initViews(){
        chooseTemplateTv = findViewById(R.id.upload_choose_template_tv);
        titleEdit = findViewById(R.id.upload_title_edt);
        relateEventTv = findViewById(R.id.relate_event_tv);
        descEdit = findViewById(R.id.upload_desc);
        audioTv = findViewById(R.id.upload_audio_tv);
        solidView = findViewById(R.id.v_solid);
        uploadInfos = new ArrayList<>();
        fileViews = new ArrayList<>();
        audioPlayer = AudioPlay.getInstance();
        // AudioPlay is obtained through getInstance; its completion callback stops the playing
        // slot's animation.
        audioPlayer.setOnCompletionListener(() ->stopPlayingAudio());
        chooseTemplateTv.setOnClickListener(templateClickListener);
        relateEventTv.setOnClickListener(relateClickListener);
        relateEventTv.setOnLongClickListener(relateLongClickListener);
        findViewById(R.id.upload_upload_sure).setOnClickListener(uploadClickListener);
        filesLayout = findViewById(R.id.upload_files_content);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setCancelable(false);
        preferences = getSharedPreferences("addressData", Context.MODE_PRIVATE);
        String userId = Api.getApiAuth().getMyContactInfo().getId();
        preferences.getInt("Upload_Choose"+userId,0);
    }

    /**
     * Resets edit state and the filled count before fetching entries, because onTemplateLoaded
     * rebuilds every slot from scratch; the callback reports index 0 on success.
     */
    protected void loadTemplate() {
        changed = uploadFinished = false;
        completedCount = 0;
        templateLoader.loadUploadInfos((index, message, data)->{
            onTemplateLoaded(index, message, data);
        });
    }

    /**
     * Opens incident selection with request code 2; onActivityResult accepts its answer only with
     * result code 999.
     */
    private View.OnClickListener relateClickListener = view -> {
        openRelateEvent(view);
    };

    private void openRelateEvent(View view) {
        Intent intent = new Intent(this, IncidentRelateActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Long press clears the related incident so no link is requested after upload; eventType keeps
     * its last value.
     */
    private View.OnLongClickListener relateLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            eventId = "";
            relateEventTv.setText(getString(R.string.emergency_upload_no_releate_event));
            ToastUtils.showShort(getString(R.string.emergency_upload_event_clear));
            return true;
        }
    };

    /**
     * On index 0, replaces all entries and slot views with those of the selected upload type and
     * clears any related incident; any other index only shows message. Name, title and description
     * come from the selected type, not from data.
     */
    private void onTemplateLoaded(int index, String message, Object data) {
        if (index == 0) {
            if (uploadInfos.size() > 0) {
                uploadInfos.clear();
            }
            UploadTypeInfo uploadTypeInfo = UploadTypeManager.getInstance().getSelectedUploadType();
            typeId = uploadTypeInfo.id;
            chooseTemplateTv.setText(uploadTypeInfo.name);
            titleEdit.setText(uploadTypeInfo.title);
            String description = UploadTypeManager.getInstance().getSelectedUploadType().description;
            descEdit.setText(description);
            // data is cast unchecked and must be a list of UploadInfo.
            uploadInfos.addAll((List<? extends UploadInfo>) data);
            ((LinearLayout)findViewById(R.id.upload_file_collections)).removeAllViews();
            fileViews.clear();
            eventId = "";
            // -1 means no audio slot is playing, so onPlayClick skips stopping a previous view.
            playingIndex = -1;
            filesLayout.setVisibility(View.VISIBLE);
            // Each slot gets its entry index i, which its listener passes back; entries whose
            // action is not one of the four known ones get no view.
            for (int i = 0; i < uploadInfos.size(); i++) {
                if("record_audio".equals(uploadInfos.get(i).action)) {
                    UploadAudioView audioView = new UploadAudioView(this);
                    audioView.setOnAudioListener(audioListener, i);
                    ((LinearLayout)findViewById(R.id.upload_file_collections)).addView(audioView);
                    fileViews.add(audioView);
                }else if("take_photo".equals(uploadInfos.get(i).action)) {
                    UploadPhotoView photoView = new UploadPhotoView(this);
                    photoView.setPhotoClickListener(photoListener, i);
                    ((LinearLayout)findViewById(R.id.upload_file_collections)).addView(photoView);
                    int finalI = i;
                    // The image is set through post, so it runs on a later pass of the UI thread
                    // after the view has been added.
                    photoView.post(() -> showPhoto(photoView, finalI));
                    fileViews.add(photoView);
                }else if("record_video".equals(uploadInfos.get(i).action)) {
                    UploadVideoView videoView = new UploadVideoView(this);
                    videoView.setVideoImg(uploadInfos.get(i).filePath);
                    videoView.setOnVideoClickListener(videoListener, i);
                    ((LinearLayout) findViewById(R.id.upload_file_collections)).addView(videoView);
                    fileViews.add(videoView);
                }else if("text".equals(uploadInfos.get(i).action)) {
                    // Text entries count as complete from the start; submit instead rejects blank
                    // text separately.
                    completedCount++;
                    textView = new UploadTextView(this);
                    textView.setText(uploadInfos.get(i).introduce);
                    textView.setDescLable(uploadInfos.get(i).descLable);
                    textView.setEditText(textListener, i);
                    ((LinearLayout)findViewById(R.id.upload_file_collections)).addView(textView);
                    fileViews.add(textView);
                }
            }
            // Hides the container when no entry produced a slot view.
            if(fileViews == null || fileViews.size() == 0) {
                filesLayout.setVisibility(View.GONE);
            }
        }else {
            ToastUtils.showShort(message);
        }
    }

    private void showPhoto(UploadPhotoView photoView, int i){
        photoView.setImgPath(uploadInfos.get(i).filePath);
    }

    private View.OnClickListener templateClickListener = view -> {
        onTemplateChooseClick(view);
    };

    /**
     * Both branches open the type list with request code 105; only after an edit does it also call
     * setEnabled(true). A RESULT_OK from that screen reloads the template and drops all input.
     */
    private void onTemplateChooseClick(View view) {
        if(changed) {
            UploadTypeManager.getInstance().setEnabled(changed);
            uploadFinished = false;
            Intent intent = new Intent(UploadActivity.this, UploadTypeChooseListActivity.class);
            startActivityForResult(intent, 105);
        }else {
            uploadFinished = false;
            Intent intent = new Intent(UploadActivity.this, UploadTypeChooseListActivity.class);
            startActivityForResult(intent, 105);
        }
    }

    private View.OnClickListener uploadClickListener = new SubmitClickListener(this);

    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {
        @Override
        public void onLocationReceived(BDLocation location) {
            UploadActivity.this.location = location;
        }

        @Override
        public void onLocationError(MapLocationErrorCode errorCode) {
            Log.d(simpleName, "onLocationFail: errorCode = " + errorCode.getErrorCode() + ", error des = " + errorCode.getErrorStr());
            LOG.warn("onLocationFail, errorCode = {}, error des = {}", errorCode.getErrorCode(), errorCode.getErrorStr());
            UiUtils.showCenterToast(getString(R.string.location_failed));
            // A failed fix still leaves a location object, set to latitude and longitude 0, so the
            // upload then sends "0.0" for both.
            UploadActivity.this.location = new BDLocation();
            UploadActivity.this.location.setLatitude(0);
            UploadActivity.this.location.setLongitude(0);
        }
    };

    /**
     * Audio slots: onTouchDown starts recording into a new file, onRecordFinished stops it,
     * onPlayClick plays it and onLongPress offers delete.
     */
    private UploadAudioView.AudioRecordListener audioListener = new UploadAudioView.AudioRecordListener() {
        // Finishes the recorder started in onTouchDown. Clips under 1000 ms are rejected: the view
        // is reset and filePath is not set, so completedCount is unchanged. For example 800 ms
        // shows time_short, while 1500 ms keeps the file and counts the entry.
        @Override
        public void onRecordFinished(int index, long timeint) {
            currentIndex = index;
            audioRecorder.finishRecording();
            audioTv.setVisibility(View.GONE);
            //录音时间太短
            if(timeint < 1000){
                ToastUtils.showShort(getString(R.string.time_short));
                ((UploadAudioView)fileViews.get(currentIndex)).deleteSonal();
            }else {
                uploadInfos.get(index).filePath = currentFilePath;
                changed = true;
                ++completedCount;
                uploadFinished = false;
            }
        }

        // Tapping the slot that is playing stops it; tapping any other slot stops the previous
        // slot's animation and plays this one. playingIndex is updated in both cases, so a second
        // tap on the same slot stops it.
        @Override
        public void onPlayClick(int playIndex) {
            if(playingIndex == playIndex && audioPlayer.isPlaying()){
                audioPlayer.stop();
                ((UploadAudioView)fileViews.get(playIndex)).sonalStop();
            }else{
                // stop previous play
                if(playingIndex != -1){
                    if("record_audio".equals(uploadInfos.get(playingIndex).action)){
                        ((UploadAudioView)fileViews.get(playingIndex)).sonalStop();
                    }
                }
                // start new play
                playingAudioView = (UploadAudioView)fileViews.get(playIndex);
                audioPlayer.play(uploadInfos.get(playIndex).filePath);
                ((UploadAudioView)fileViews.get(playIndex)).sonalStart();
            }

            playingIndex = playIndex;
        }

        // Starts a new recording only when the slot holds none; an existing recording has to be
        // deleted by long press before it can be recorded again.
        @Override
        public void onTouchDown(int index, float touchY) {
            currentIndex = index;
            if(uploadInfos.get(index).filePath != null
                    && uploadInfos.get(index).filePath.length() != 0){
                return;
            }
            // Inside the band between middleTop and middleBottom the indicator is pinned to the
            // top of its FrameLayout; elsewhere it is centered.
            if (touchY > middleTop && touchY < middleBottom) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) audioTv.getLayoutParams();
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                audioTv.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) audioTv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                audioTv.setLayoutParams(params);
            }
            String audioTxt = getString(R.string.emergency_upload_recording);
            audioTv.setText(audioTxt);
            audioTv.setBackgroundResource(R.drawable.recorder_start_0);
            audioTv.setVisibility(View.VISIBLE);

            // A new timestamp-named file such as audioPath/<millis>.amr; its directory is created
            // before recording starts.
            currentFilePath = Constans.audioPath
                    + "/"
                    + System.currentTimeMillis()
                    + ".amr";
            CommonUtils.createDirectory(Constans.audioPath);
            audioRecorder = new AudioRecorder();
            // Maps the recorder's levels 0 to 6 to the matching drawable; 7, 8 and any other value
            // use recorder_start_7.
            audioRecorder.setOnDbLevelListener(new AudioRecorder.OnDbLevelListener() {
                @Override
                public void onDbLevelChanged(int level) {
                    int resId = 0;
                    switch (level) {
                        case 0:
                            resId = R.drawable.recorder_start_0;
                            break;
                        case 1:
                            resId = R.drawable.recorder_start_1;
                            break;
                        case 2:
                            resId = R.drawable.recorder_start_2;
                            break;
                        case 3:
                            resId = R.drawable.recorder_start_3;
                            break;
                        case 4:
                            resId = R.drawable.recorder_start_4;
                            break;
                        case 5:
                            resId = R.drawable.recorder_start_5;
                            break;
                        case 6:
                            resId = R.drawable.recorder_start_6;
                            break;
                        case 7:
                        case 8:
                            resId = R.drawable.recorder_start_7;
                            break;
                        default:
                            resId = R.drawable.recorder_start_7;
                            break;
                    }
                    audioTv.setBackgroundResource(resId);
                }
            });
            // The slot view is reset only when recording actually starts.
            if (audioRecorder.startRecording(currentFilePath)) {
                ((UploadAudioView)fileViews.get(currentIndex)).deleteSonal();
            }
        }

        // Offers delete only when the slot holds a recording.
        @Override
        public void onLongPress(int index){
            currentIndex = index;
            if( uploadInfos.get(index).filePath != null && uploadInfos.get(index).filePath.length() > 0){
                List<String> items = new ArrayList<String>();
                int[] deleteColors = new int[]{0};
                items.add(getString(R.string.delete));
                // The dialog built next replaces popupDialog, which the menu handlers dismiss.
                if(popupDialog != null) {
                    popupDialog.updateItems(items);
                }
                popupDialog = new ListDialog(
                        activity,
                        items,
                        deleteColors,
                        (adapter, view, position) ->  onDeleteMenuClick( adapter, view,position));
                popupDialog.show();
            }
        }
        // Setting filePath to an empty string makes the slot count as empty again, both for
        // onTouchDown and for the submit count.
        private void onDeleteMenuClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getItem(position);
            if(getString(R.string.delete).equals(item)){
                --completedCount;
                uploadInfos.get(currentIndex).filePath = "";
                ((UploadAudioView)fileViews.get(currentIndex)).deleteSonal();
                popupDialog.dismiss();
            }
        }
    };

    /**
     * Video slots: a tap opens the stored file in an external viewer, long press offers delete,
     * and choose offers recording or a local file.
     */
    private UploadVideoView.VideoClickListener videoListener = new UploadVideoView.VideoClickListener() {
        @Override
        public void onImageClick(int index) {
            currentIndex = index;
            if(uploadInfos.get(index).filePath != null && uploadInfos.get(index).filePath.length() > 0) {
                File file = new File(uploadInfos.get(index).filePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "video/mp4");
                startActivity(intent);
            }
        }

        @Override
        public void onLongPress(int index) {
            currentIndex = index;
            if(uploadInfos.get(index).filePath != null && uploadInfos.get(index).filePath.length() > 0){
                List<String> items = new ArrayList<String>();
                int[] deleteColors = new int[]{0};
                items.add(getString(R.string.delete));
                if(popupDialog != null) {
                    popupDialog.updateItems(items);
                }
                popupDialog = new ListDialog(
                        activity,
                        items,
                        deleteColors,
                        (adapter, view, position) -> onDeleteMenuClick(adapter, view, position));
                popupDialog.show();
            }
        }

        // currentIndex is set first because the chosen path only comes back through
        // onActivityResult.
        @Override
        public void onChooseClick(int index) {
            currentIndex = index;
            List<String> items = new ArrayList<String>();
            int[] colors = new int[]{0, 0};
            items.add(getString(R.string.take_video));
            items.add(getString(R.string.local_file));
            if(popupDialog != null) {
                popupDialog.updateItems(items);
            }
            popupDialog = new ListDialog(
                    activity,
                    items,
                    colors,
                    (adapter, view, position) ->  onChooseMenuClick(adapter, view, position));
            popupDialog.show();
        }

        // Recording needs storage, camera and microphone permission and uses request code 104; a
        // local file needs storage permission and uses 103. The dialog is dismissed right after
        // the request, whatever the permission outcome.
        private void onChooseMenuClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getItem(position);
            if(getString(R.string.take_video).equals(item)){
                PermissionsUtil.requestPermissions(UploadActivity.this, new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull String[] permissionsGranted) {
                        // Without available external storage nothing is started and no message is
                        // shown.
                        if(MediaUtil.isExternalStorageAvailable()) {
                            currentFilePath = Constans.videoPath
                                    + "/" + System.currentTimeMillis() + ".mp4";
                            CommonUtils.createDirectory(Constans.videoPath);
                            Intent recordIntent = new Intent(UploadActivity.this, RecordVideo.class);
                            // RecordVideo gets the target path as the "path" extra;
                            // onActivityResult later reads it back from currentFilePath.
                            recordIntent.putExtra("path", currentFilePath);
                            startActivityForResult(recordIntent, 104);
                        }

                    }

                    @Override
                    public void onDenied(@NonNull String[] permissionsDenied) {
                        ToastUtils.showLong(R.string.emergency_needs_storage_camera_audio_permission);
                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO});

                popupDialog.dismiss();
            } else if(getString(R.string.local_file).equals(item)) {
                PermissionsUtil.requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull String[] permissionsGranted) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("video/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 103);
                    }

                    @Override
                    public void onDenied(@NonNull String[] permissionsDenied) {
                        ToastUtils.showLong(R.string.emergency_needs_storage_permission);
                    }
                });

                popupDialog.dismiss();
            }
        }

        // Clears the entry and the thumbnail with an empty path and uncounts the entry.
        private void onDeleteMenuClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getItem(position);
            if(getString(R.string.delete).equals(item)) {
                --completedCount;
                uploadInfos.get(currentIndex).filePath = "";
                ((UploadVideoView)fileViews.get(currentIndex)).setVideoImg("");
                popupDialog.dismiss();
            }
        }
    };

    /**
     * Photo slots: choose offers the camera (request code 101) or a gallery pick (102), a tap
     * opens the photo, and a long press offers delete.
     */
    private UploadPhotoView.PhotoClickListener photoListener = new UploadPhotoView.PhotoClickListener() {
        @Override
        public void onChooseClick(int index) {
            currentIndex = index;
            List<String> items = new ArrayList<String>();
            int[] colors = new int[]{0, 0};
            items.add(getString(R.string.attach_take_pic));
            items.add(getString(R.string.take_from_local));
            if(popupDialog != null) {
                popupDialog.updateItems(items);
            }
            popupDialog = new ListDialog(
                    activity,
                    items, colors,
                    (adapter, view, position) -> onChooseMenuClick( adapter, view, position));
            popupDialog.show();
        }

        private void onChooseMenuClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getItem(position);
            if(getString(R.string.attach_take_pic).equals(item)) {
                PermissionsUtil.requestPermissions(UploadActivity.this, new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull String[] permissionsGranted) {
                        // The camera writes to this file through EXTRA_OUTPUT, so the result
                        // intent carries no path and onActivityResult uses currentFilePath.
                        currentFilePath = Constans.imagePath
                                + "/" + System.currentTimeMillis() + ".jpg";
                        CommonUtils.createDirectory(Constans.imagePath);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(currentFilePath)));
                        startActivityForResult(cameraIntent, 101);
                        Log.d("", "");
                    }

                    @Override
                    public void onDenied(@NonNull String[] permissionsDenied) {
                        ToastUtils.showLong(R.string.emergency_needs_storage_camera_permission);
                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA});

                popupDialog.dismiss();
            } else if(getString(R.string.take_from_local).equals(item)) {
                PermissionsUtil.requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull String[] permissionsGranted) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 102);
                    }

                    @Override
                    public void onDenied(@NonNull String[] permissionsDenied) {
                        ToastUtils.showLong(R.string.emergency_needs_storage_permission);
                    }
                });

                popupDialog.dismiss();
            }
        }
        // Offers delete without checking whether the slot holds a photo.
        @Override
        public void onImageLongClick(int index) {
            currentIndex = index;
            List<String> items = new ArrayList<String>();
            int[] deleteColors = new int[]{0};
            items.add(getString(R.string.delete));
            if(popupDialog != null) {
                popupDialog.updateItems(items);
            }
            popupDialog = new ListDialog(
                    activity,
                    items, deleteColors,
                    (adapter, view, position) -> onDeleteMenuClick( adapter, view, position));
            popupDialog.show();
        }

        // Opens the stored path in an external image viewer through a file Uri.
        @Override
        public void onImageClick(int index) {
            currentIndex = index;
            File file = new File(uploadInfos.get(index).filePath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            startActivity(intent);
        }

        private void onDeleteMenuClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getItem(position);
            if(getString(R.string.delete).equals(item)) {
                if(!TextUtils.isEmpty(uploadInfos.get(currentIndex).filePath)) {
                    --completedCount;
                }
                uploadInfos.get(currentIndex).filePath = "";
                ((UploadPhotoView)fileViews.get(currentIndex)).setImgPath("");
                popupDialog.dismiss();
            }
        }
    };

    /**
     * Copies each edit into the entry's introduce, which TextFileWriter later writes to a file;
     * moduleId is not used.
     */
    private UploadTextView.TextChangeListener textListener = new UploadTextView.TextChangeListener() {
        @Override
        public void onTextChanged(String text, int index, int moduleId) {
            changed = true;
            uploadFinished = false;
            uploadInfos.get(index).introduce = text;
        }
    };

    /**
     * Routes results by request code: 2 related incident, 101 camera photo, 102 gallery photo, 103
     * local video, 104 recorded video, 105 template choice. The media handlers write into the
     * entry at currentIndex.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 999 is treated as a selection; the incident's id, type id and name
        // become the link target shown in relateEventTv.
        if(requestCode == 2 & resultCode == IncidentRelateActivity.RESULT_INCIDENT_CHOSEN) {
            IncidentInfo incidentInfo = data.getParcelableExtra("incidentInfo");
            Log.d(UploadActivity.class.getName(),incidentInfo+"----"+incidentInfo.getId());
            eventId = incidentInfo.getId();
            eventType=incidentInfo.getTypeId();
            Log.d(UploadActivity.class.getName(),incidentInfo.getId()+"");
            relateEventTv.setText(incidentInfo.getName());
        }

        // Any OK result except a template change counts one more completed entry unless the slot
        // was already filled, before the branch below stores the path.
        if(resultCode == RESULT_OK && requestCode != 105)
        {
            changed = true;
            uploadFinished = false;
            ++completedCount;
            if(requestCode != 2 && !TextUtils.isEmpty(uploadInfos.get(currentIndex).filePath)) {
                --completedCount;
            }
        }

        if(requestCode == 102) {
            if(resultCode == RESULT_OK){
                Uri uri = data.getData();
                // The content Uri is turned into a file path, and whatever comes back, null
                // included, is stored on the entry.
                String imagePath = UriPathResolver.getPath(context, uri);
                if(imagePath != null) {
                    Log.e("hh", "REQUEST_PHOTO_PATH:" + imagePath);
                }
                uploadInfos.get(currentIndex).filePath = imagePath;
                if(TextUtils.isEmpty(imagePath)) {
                    --completedCount;
                }
                ((UploadPhotoView)fileViews.get(currentIndex)).setImgPath(uploadInfos.get(currentIndex).filePath);
            }
        } else if (requestCode == 101){
            if(resultCode == RESULT_OK){
                uploadInfos.get(currentIndex).filePath = currentFilePath;
                if(uploadInfos.get(currentIndex).filePath != null) {
                    Log.e("hh", "REQUEST_CAMERA_PATH:" + currentFilePath);
                }
                try{
                    // Both the scan broadcast and MediaScannerConnection are sent so the media
                    // store picks up the new file.
                    sendBroadcast(
                            new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFilePath))));
                    MediaScannerConnection.scanFile(
                            context,
                            new String[]{currentFilePath}, null, null);

                    ((UploadPhotoView)fileViews.get(currentIndex)).setImgPath(uploadInfos.get(currentIndex).filePath);
                }catch (Exception e) {
                    // A failure while scanning or showing the image is only logged; the path stays
                    // stored and counted.
                    LOG.error(getString(R.string.fail_to_take_pic), e);
                }

            }
        } else if (requestCode == 104) {
            if(resultCode == RESULT_OK){
                uploadInfos.get(currentIndex).filePath = currentFilePath;
                if(uploadInfos.get(currentIndex).filePath != null) {
                    Log.e("hh", "REQUEST_CAPTURE_PATH:" + currentFilePath);
                }
                sendBroadcast(
                        new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFilePath))));
                MediaScannerConnection.scanFile(
                        context,
                        new String[] { currentFilePath }, null, null);

                ((UploadVideoView)fileViews.get(currentIndex)).setVideoImg(uploadInfos.get(currentIndex).filePath);
            } else if(resultCode == 2) {
                // Result code 2 from RecordVideo carries a "reason" extra that is shown; in this
                // case and on any other non-OK result the file at currentFilePath is deleted.
                String errorMsg = data.getStringExtra("reason");
                if(currentFilePath != null) {
                    Log.e("hh", "RESULT_FAIL_PATH:" + currentFilePath);
                }
                FileTool.deleteFile(currentFilePath);
                ToastUtils.showShort(errorMsg);
            }else {
                FileTool.deleteFile(currentFilePath);
            }
        } else if(requestCode == 103) {
            if(resultCode == RESULT_OK){
                Uri uri = data.getData();
                String videoPath = UriPathResolver.getPath(context, uri);
                if(videoPath != null) {
                    Log.e("hh", "REQUEST_VIDEO_PATH:" + videoPath);
                }
                uploadInfos.get(currentIndex).filePath = videoPath;
                if(TextUtils.isEmpty(videoPath)) {
                    --completedCount;
                }
                ((UploadVideoView)fileViews.get(currentIndex)).setVideoImg(uploadInfos.get(currentIndex).filePath);
            }
        } else if(requestCode == 105) {
            // A confirmed template change reloads everything; a cancel keeps the current slots.
            if(resultCode == RESULT_OK){
                loadTemplate();
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Callback for ServerApi.uploadFiles. When the files are reported uploaded it creates the
     * topic, then links the incident; it reads the activity's location, eventId and uploadDialog
     * when each step runs, not when it is built.
     */
    class UploadFileListener implements ResultCallback {

        private String uuid;
        private String title;
        private int fileCount;
        private String typeId;

        UploadFileListener(String typeId, String uuid, String title, int fileCount){
            this.uuid = uuid;
            this.title = title;
            this.fileCount = fileCount;
            this.typeId = typeId;
        }

        /**
         * Coordinates and address fall back to 0 and "" without a location; latitude 31.2 is sent
         * as the string "31.2". The same uuid given to uploadFiles is passed here together with
         * fileCount.
         */
        @Override
        public void onResult(String data, NiuxinResultInfo error) {
            System.out.println("+++++ TopicUploadFileListener upload file sucess! uuid " + uuid);
            //上传完所有文件再创建topic
            double longitude = 0;
            double latitude = 0;
            String addressStr = "";
            if(location != null){
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                addressStr = location.getAddrStr();
            }
            ServerApi.getInstance().createTopic(typeId, title, uuid, fileCount, "" + longitude,
                    "" + latitude,addressStr == null ? "" : addressStr, this::onCreateResult);
        }

        @Override
        public void onCancel() {
            // error handle
            uploadDialog.dismiss();
            ToastUtils.showShort(getString(R.string.upload_file_faild));
        }

        /**
         * Status code 0 means created; only then is info cast to NiuxinFilmTransferInfo to read
         * the new topic id. The incident link is requested only when eventId is set, and the
         * activity finishes without waiting for it.
         */
        private void onCreateResult(Response result, NiuxinResultInfo info) {
            // handle upload result
            uploadDialog.dismiss();
            if(info == null || info.status.code != 0) {
                ToastUtils.showShort(getString(R.string.create_upload_faild));
            }else {
                NiuxinFilmTransferInfo filmTransferInfo = (NiuxinFilmTransferInfo) info;
                //创建topic成功之后， 关联事件
                if(!TextUtils.isEmpty(eventId)){
                    IncidentRepository.getInstance().linkTopicToMission(filmTransferInfo.data.id, 2, eventId,eventType, relateResultListener);
                }
                ToastUtils.showShort(getString(R.string.create_upload_success));
                finish();
                // Set after finish, so a submit on a later screen reports success instead of
                // uploading again until an edit or template load resets the flag.
                uploadFinished = true;
            }
        }

        /**
         * Forwards the upload progress to the horizontal dialog, whose default ProgressDialog
         * maximum is 100.
         */
        @Override
        public void onStatusChanged(int progress) {
            // 更新进度条
            uploadDialog.setProgress(progress);
        }

    }

    /**
     * Result of the incident link: failure only shows a toast, and success calls finish, which
     * onCreateResult has already called.
     */
    private void onRelateResult(Response result, NiuxinResultInfo info) {
        if(info == null || info.status.code != 0) {
            ToastUtils.showShort(getString(R.string.relate_event_fail));
        }else {
            finish();
        }
    }

    private OnRequestResultListener relateResultListener = (result, info) -> onRelateResult(result, info);
}
