/*
 * Records camera video into the file named by the intent's "path" extra, possibly as several
 * segments joined into one. The surface callbacks open the camera and start its preview. A
 * start-button press unlocks the camera and starts a MediaRecorder writing to saveFilePath; a
 * second press stops it through resetToIdle and saveRecording. The first segment is renamed onto
 * outputPath, and later ones are merged onto it on a background thread. Presses closer than 1.5
 * seconds are deferred with postDelayed, and stateHandler carries the stop-and-finish message 1
 * and the switch-button refresh message 2.
 */
package com.taltanix.mpublic.video;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.setting.RecordParameterManager;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.MediaUtil;
import com.taltanix.base.utils.OrientationUtil;
import com.taltanix.base.utils.RoundUtil;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.base.BaseGuideView;
import com.taltanix.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecordVideo extends BaseActivity implements SurfaceHolder.Callback {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecordVideo.class);
    private String logTag = "hh";

    Button sureButton, cancelButton;
    /**
     * Final destination of the recording, read from the "path" extra in initViews and also
     * returned as the "path" extra on cancel.
     */
    String outputPath = "";
    /**
     * Scratch target for MediaUtil.mergeVideos when a later segment is appended; it is renamed
     * onto outputPath afterwards.
     */
    private String tempFilePath;
    /**
     * Every segment the MediaRecorder writes goes to this one file, so it must be moved or merged
     * before the next segment starts.
     */
    private String saveFilePath;
    /**
     * True between surfaceCreated and surfaceDestroyed; startCameraPreview opens the camera only
     * while it is set.
     */
    private boolean surfaceReady = false;
    /**
     * Decides whether a start-button press starts or stops, and whether surfaceDestroyed saves the
     * current segment.
     */
    private boolean recording = false;
    private Button startButton;
    /**
     * True until a segment has been saved; it chooses rename versus merge in saveRecording and
     * whether the guide is created, reset or resumed. Cancel sets it back to true.
     */
    boolean firstSegment = true;
    private Button switchButton;
    /**
     * Stops a second quick back press from scheduling another ExitTask.
     */
    private boolean exitPending = false;

    /**
     * Last rounded device orientation, passed back to RoundUtil.roundOrientation as the previous
     * value on each sensor change.
     */
    private int roundedOrientation = 0;
    /**
     * Starting at ORIENTATION_UNKNOWN makes the first sensor reading count as a change, so the
     * guide gets an initial rotation.
     */
    private int orientationCompensation = OrientationEventListener.ORIENTATION_UNKNOWN;
    private OrientationEventListener orientationListener;
    private BaseGuideView guideView = null;
    private boolean guideShown = false;
    ViewGroup guideLayout = null;

    /**
     * The resolution setting replaces these first. startCameraPreview then narrows them to the
     * largest supported preview size that fits, and the first recording attempt uses them.
     */
    public int previewWidth = 720;
    public int previewHeight = 720;
    public int frameRate = 25;
    public int outputFormat = MediaRecorder.OutputFormat.MPEG_4;
    /**
     * In kilobits per second; startRecording multiplies by 1000, so 1024 becomes 1024000 bits per
     * second.
     */
    public int videoBitrate = 1024;
    public int videoEncoder = MediaRecorder.VideoEncoder.DEFAULT;
    public int audioEncoder = MediaRecorder.AudioEncoder.AAC;
    /**
     * In milliseconds; loadSettings overwrites it from the setting given in seconds.
     */
    public int maxDuration = 30000;
    /**
     * When true, startRecording uses the QUALITY_HIGH profile instead of outputFormat and the two
     * encoder fields.
     */
    public boolean useCamcorderProfile = false;

    private MediaRecorder mediaRecorder;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceViewHolder;
    private SurfaceHolder previewHolder;
    private Camera camera;
    /**
     * Set only after prepare and start both succeed; releaseResources stops the recorder only when
     * it is set.
     */
    public boolean recorderStarted = false;
    /**
     * Millisecond timestamps. A new start needs more than 1500 ms since pressUpTime, and a stop or
     * back press sooner than 1500 ms after pressDownTime is deferred to the 1.5 s mark.
     */
    private long pressDownTime = 0;
    private long pressUpTime = 0;
    /**
     * True while a StopRecordTask is pending. It blocks further stop presses, and makes message 1
     * leave the finishing to that task through finishAfterStop.
     */
    public boolean stopScheduled = false;
    public boolean finishAfterStop = false;

    /**
     * Index passed to Camera.open; it also picks the branch in updateRecorderOrientation and
     * applyCameraOrientation.
     */
    protected int cameraIndex = 0;
    private View contentLayout;
    /**
     * Measured size of rl_content, filled in by the posted Runnable after layout and zero until
     * then; setGuideRotation swaps the two values for 90 and 270 degrees.
     */
    private int previewViewWidth = 0;
    private int previewViewHeight = 0;

    Handler stateHandler;

    private View.OnClickListener sureListener = new SureClickListener(this);
    private View.OnClickListener cancelListener = new CancelClickListener(this);
    private View.OnClickListener switchListener = new SwitchClickListener(this);

    /**
     * Must run after setContentView. It wires the buttons, registers this activity as the surface
     * callback, reads outputPath, and builds the orientation listener and stateHandler, which
     * showGuide later hands to the Guide view.
     */
    private void initViews() {
        startButton = (Button) findViewById(R.id.start);
        startButton.setOnClickListener(new StartClickListener());

        sureButton = (Button) findViewById(R.id.video_record_sure);
        sureButton.setOnClickListener(sureListener);

        cancelButton = (Button) findViewById(R.id.video_record_cancel);
        cancelButton.setOnClickListener(cancelListener);

        switchButton = (Button) findViewById(R.id.video_swich_button);
        switchButton.setOnClickListener(switchListener);

        guideLayout = (ViewGroup) findViewById(R.id.guide_layout);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);

        contentLayout = findViewById(R.id.rl_content);

        surfaceViewHolder = surfaceView.getHolder();
        surfaceViewHolder.addCallback(this);
        surfaceViewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        outputPath = getIntent().getStringExtra("path");

        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                // 获取控件的最终宽度和高度，这时候已经确定了布局
                previewViewWidth = contentLayout.getWidth();
                previewViewHeight = contentLayout.getHeight();
            }
        });

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN)
                    return; // Keep the last known orientation.

                roundedOrientation = RoundUtil.roundOrientation(orientation, roundedOrientation);

                // Always calculate the up-to-date orientationCompensation.
                int orientationCompensation = (roundedOrientation + RoundUtil
                        .getDisplayRotation(RecordVideo.this)) % 360;
                // Reacts only to real changes, so the guide is relaid once per rotation step.
                // Example: a rounded 90 with display rotation 0 gives 90, so the guide turns by
                // -90 and takes the swapped width and height.
                if (RecordVideo.this.orientationCompensation != orientationCompensation) {
                    RecordVideo.this.orientationCompensation = orientationCompensation;
                    Log.i("VideoOrientation", "mOrientationCompensation = "
                            + RecordVideo.this.orientationCompensation);

                    int defaultOrientation = (RecordVideo.this.orientationCompensation == ORIENTATION_UNKNOWN ? 0
                            : RecordVideo.this.orientationCompensation);
                    OrientationUtil.setOrientation(defaultOrientation);

                    setGuideRotation(OrientationUtil.getOrientation(), false);
                }
            }
        };

        // Created during onCreate on the main thread, so both cases run there and may touch views.
        stateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 stops the recording and saves with combined true, which finishes
                    // with RESULT_OK. If a deferred stop is pending, it only sets finishAfterStop,
                    // and StopRecordTask then does the save and the finish so the recorder is not
                    // stopped twice.
                    case 1:
                        if (!stopScheduled) {
                            recording = false;
                            // recording is cleared before the queued message 2 is handled, so the
                            // refresh sees the idle state.
                            stateHandler.sendEmptyMessage(2);
                            releaseResources(true);
                            saveRecording(true);
                        } else {
                            finishAfterStop = true;
                        }
                        break;
                    // Hides the switch button while recording. When idle it shows it again only
                    // while firstSegment is true; otherwise the button keeps its current
                    // visibility.
                    case 2:
                        if (recording) {
                            switchButton.setVisibility(View.GONE);
                        } else {
                            if (firstSegment)
                                switchButton.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Marks the guide as shown and makes its layout visible. The Guide view is built and started
     * with runtime only on the first call; guideShown later lets startRecording reset the existing
     * view instead.
     */
    private void showGuide() {
        guideShown = true;
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.removeAllViews();
        guideLayout.setBackgroundColor(0x00000000);
        if (guideView == null) {
            guideView = new Guide(getApplicationContext(), stateHandler);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            guideView.setLayoutParams(layoutParams);
            guideLayout.addView(guideView);
            guideView.runtime();
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException if a stored setting is not a whole number.
     * Example: a max time of 30 gives maxDuration 30000 ms.
     */
    private void loadSettings() {
        applyResolutionSetting();

        int time = Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.RECORD_MAX_TIME));
        maxDuration = time * 1000;

        int bitRate = Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.RECORD_BITRATE));
        videoBitrate = bitRate;
    }

    /**
     * Closes the current camera and reopens the preview on previewHolder with the next index. With
     * 2 cameras, index 1 becomes (1+1)%2 = 0; with one camera or none it stays 0. releaseResources
     * would also stop a running recorder.
     */
    public void switchCamera() {
        int cameraCount = getCameraCount();
        if (cameraCount <= 1) {
            cameraIndex = 0;
        } else {
            cameraIndex = (cameraIndex + 1) % cameraCount;
        }
        releaseResources(true);
        Log.i(logTag, "选择：" + cameraIndex);
        startCameraPreview(previewHolder, true);
    }

    /**
     * The stored setting is a position in RecordParameterManager's resolution list; its width and
     * height become the requested preview size.
     */
    protected void applyResolutionSetting() {
        int recordResolutionPosition = Integer
                .parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.RECORD_RESOLUTION));
        setVideoSize(RecordParameterManager.getInstance().getResolution(recordResolutionPosition).getWidth(),
                RecordParameterManager.getInstance().getResolution(recordResolutionPosition).getHeight());
    }

    /**
     * requestWindowFeature must come before setContentView. Settings load before initViews, so the
     * requested size is already in place when the surface callback opens the camera.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.record_video);
        loadSettings();
        initViews();
        // These names are fixed for the life of the activity, so every segment reuses
        // saveFilePath. Each name comes from its own currentTimeMillis call, so the two stamps may
        // differ.
        tempFilePath = Constans.videoPath + "/" + System.currentTimeMillis() + "temp.mp4";
        saveFilePath = Constans.videoPath + "/" + System.currentTimeMillis() + "save.mp4";
    }

    @Override
    protected void onDestroy() {
        if (guideView != null) {
            guideView.stoptime();
        }
        super.onDestroy();
    }

    /**
     * Back exits with RESULT_CANCELED and outputPath, but not within 1.5 s of a recording start;
     * then one ExitTask is scheduled for the rest of the interval. Example: a press 400 ms after
     * start exits 1100 ms later. A zero pressDownTime means nothing has started yet, so it exits
     * at once. Key repeats fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            pressUpTime = System.currentTimeMillis();
            long diff = pressUpTime - pressDownTime;
            if (pressDownTime == 0 || diff >= 1500) { // 超过1.5秒，立即返回
                releaseResources(true);
                Intent intent = new Intent();
                intent.putExtra("path", outputPath);
                setResult(RESULT_CANCELED, intent);
                finish();
            } else { // 没超过，等到时间1.5秒后再进行判断执行
                if (!exitPending) {
                    exitPending = true;
                    new android.os.Handler().postDelayed(new ExitTask(), 1500 - diff);
                }
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor updates are taken only while the activity is in the foreground; onResume turns
        // them back on.
        orientationListener.disable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.enable();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        previewHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        previewHolder = holder;
        surfaceReady = true;
        startCameraPreview(holder, true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recording) {
            resetToIdle(true);
            saveRecording(false);
        } else {
            releaseResources(true);
        }
        surfaceView = null;
        previewHolder = null;
        surfaceReady = false;
    }

    protected void setRecorderOrientation(int degress) {
        mediaRecorder.setOrientationHint(degress);
    }

    protected void setCameraOrientation(int degress) {
        camera.setDisplayOrientation(degress);
    }

    public int getCameraCount() {
       return Camera.getNumberOfCameras();
    }

    // Camera 0 records at 90 degrees, camera 1 at 270, any further camera at 0.
    protected void updateRecorderOrientation() {
        // When SdkVersionCheck.sdkVersionValid is true, cameras 0 and 1 get no hint and keep the
        // recorder's default; only indexes above 1 always get 0.
        if (cameraIndex > 1) {
            setRecorderOrientation(0);
        } else if (cameraIndex > 0) {
            if (!SdkVersionCheck.sdkVersionValid) {
                setRecorderOrientation(270);
            }
        } else {
            if (!SdkVersionCheck.sdkVersionValid) {
                setRecorderOrientation(90);
            }
        }
    }

    /**
     * The recording check must run before recording is cleared, so the guide timer stops only if a
     * segment was running. combined decides whether the camera is released along with the
     * recorder.
     */
    private void resetToIdle(Boolean combined) {
        if (recording && guideView != null) {
            guideView.stoptime();
        }
        recording = false;
        releaseResources(combined);
        startButton.setBackgroundResource(R.drawable.video_start);
        sureButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the finished segment from saveFilePath into outputPath. The first segment is a plain
     * rename. Later ones are renamed to a file of their own and merged with the existing output
     * into tempFilePath on a new thread, and that result replaces outputPath. With combined true
     * the activity finishes with RESULT_OK, after a later segment only once the merge thread is
     * done, so the caller finds the whole recording at outputPath.
     */
    private void saveRecording(Boolean combined) {
        if (firstSegment) {
            firstSegment = false;
            File dst = new File(outputPath);
            File src = new File(saveFilePath);
            // renameTo reports failure only by returning false, so the source is deleted only once
            // the destination exists.
            src.renameTo(dst);
            if (dst.exists())
                src.delete();
        } else {
            // The segment gets its own file first, so the next recording can write saveFilePath
            // while this one is merged.
            final String segmentPath = Constans.videoPath + "/" + System.currentTimeMillis() + "segment.mp4";
            new File(saveFilePath).renameTo(new File(segmentPath));
            // Append the new segment to the existing recording.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File dst = new File(outputPath);
                        // The existing output comes first, so the new segment is appended after
                        // it.
                        String[] mPathAry = {outputPath, segmentPath};
                        MediaUtil.mergeVideos(tempFilePath, mPathAry);

                        File src = new File(tempFilePath);
                        if (dst.exists())
                            dst.delete();
                        src.renameTo(dst);
                        // The merged file and the segment are removed only after the merged result
                        // has replaced outputPath.
                        if (dst.exists()) {
                            src.delete();
                            File save = new File(segmentPath);
                            save.delete();
                        }
                    } catch (IOException e) {
                        Log.e(logTag, "IOException");
                        LOGGER.error("IOException",e);
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        Log.e(logTag, "RuntimeException");
                        LOGGER.error("RuntimeException",e);
                    }
                    if (combined) {
                        runOnUiThread(() -> {
                            setResult(RESULT_OK);
                            finish();
                        });
                    }
                }
            }).start();
            return;
        }
        if (combined) {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    /**
     * The caller must unlock the camera first. Width and height of -1 keep the recorder's default
     * size and bitrate. If prepare or start throws IllegalStateException or IOException,
     * everything is released and the activity finishes with result code 2 and a "reason" extra.
     * RuntimeExceptions from the setters reach the caller, which retries with other sizes.
     */
    public void startRecording(int width, int height) {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        mediaRecorder.setCamera(camera);

        updateRecorderOrientation();
        // MediaRecorder needs the sources set before the output format, and the format before the
        // encoders.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (useCamcorderProfile) {
            CamcorderProfile next = CamcorderProfile
                    .get(CamcorderProfile.QUALITY_HIGH);
            // setProfile supplies the format, encoders, frame rate, size and bitrate together.
            mediaRecorder.setProfile(next);
        } else {
            mediaRecorder.setOutputFormat(outputFormat);
            mediaRecorder.setAudioEncoder(audioEncoder);
            mediaRecorder.setVideoEncoder(videoEncoder);
        }

        // -1 keeps the recorder's default size and bitrate.
        if (width != -1 && height != -1) {
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncodingBitRate(videoBitrate * 1000);
        }

        mediaRecorder.setMaxDuration(maxDuration);
        mediaRecorder.setOutputFile(saveFilePath);

        // Needs a live previewHolder, so recording can start only while the surface exists.
        mediaRecorder.setPreviewDisplay(previewHolder.getSurface());

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();

            startButton.setBackgroundResource(R.drawable.video_ending);
            // The first segment resets an already-shown guide or creates one. Later segments
            // resume the existing guide with runtime.
            if (firstSegment) {
                if (guideShown) {
                    guideView.resettime();
                    guideLayout.setVisibility(View.VISIBLE);
                } else {
                    showGuide();
                }
            } else {
                guideView.runtime();
                guideLayout.setVisibility(View.VISIBLE);
            }

            // The stop and back-press checks measure from this timestamp, taken when recording
            // actually began.
            pressDownTime = System.currentTimeMillis();
            recorderStarted = true;
        } catch (IllegalStateException e2) {
            releaseResources(true);
            Log.e("hh", "其他应用正在占用资源！");
            Intent intent = new Intent();
            intent.putExtra("reason", "其他应用正在占用资源，视频录制暂不可用！");
            setResult(2, intent);
            finish();
        } catch (IOException e1) {
            releaseResources(true);
            Log.e("hh", "录像失败！");
            Intent intent = new Intent();
            intent.putExtra("reason", "录像失败！");
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Only stores the size; it takes effect the next time startCameraPreview opens a camera.
     */
    protected void setVideoSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /**
     * Opens camera cameraIndex; sets focus, preview size, frame rate and orientation; attaches
     * holder; and starts the preview if asked. Nothing happens while a camera is already open or
     * the surface is gone, so the camera must be released before it can be reopened.
     */
    private void startCameraPreview(SurfaceHolder holder, Boolean preview) {
        if (this.camera == null && surfaceReady) {
            camera = Camera.open(cameraIndex);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.Parameters parameters = camera.getParameters();
            // focus mode
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Prefers continuous focus, then auto with a single autoFocus call, else the first
            // mode the camera lists.
            if (focusModes != null && !focusModes.isEmpty()) {
                if (focusModes
                        .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters
                            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.autoFocus(null);
                } else {
                    parameters.setFocusMode(focusModes.get(0));
                }
            }
            // If no supported size fits, the requested values stay unchanged.
            Camera.Size size = choosePreviewSize(previewWidth, previewHeight, parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                previewWidth = size.width;
                previewHeight = size.height;
            }

            parameters.setPreviewFrameRate(frameRate);
            applyCameraOrientation(parameters);
            camera.setParameters(parameters);

            try {
                this.camera.setPreviewDisplay(holder);

            } catch (Exception e) {
                // A failure to attach the surface is only logged.
                Log.e("hh", "error:" + e.getMessage());
            }
            if (preview) {
                this.camera.startPreview();
            }
        } else {
            Log.d(logTag, "startPreview will return");
        }
    }

    /**
     * Uses the same index split as updateRecorderOrientation. When SdkVersionCheck.sdkVersionValid
     * is false, the first two cameras both display at 90.
     */
    protected void applyCameraOrientation(Camera.Parameters parameters) {
        if (cameraIndex > 1) {
            setCameraOrientation(0);
        } else if (cameraIndex > 0) {
            if (!SdkVersionCheck.sdkVersionValid) {
                setCameraOrientation(90);
            }
        } else {
            if (!SdkVersionCheck.sdkVersionValid) {
                setCameraOrientation(90);
            }
        }
    }

    /**
     * Releases the recorder if one was started, then also the camera when preview is true. The
     * error listener and preview display are detached before stop. Each step clears its field, so
     * a second call does nothing.
     */
    private void releaseResources(Boolean preview) {
        if (this.recorderStarted) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setPreviewDisplay(null);
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            recorderStarted = false;
        }
        if (this.camera != null && preview) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Returns the largest-area supported preview size within width by height, or null if none
     * fits. Example: with limits 1280x720 and sizes 1920x1080, 1280x720 and 640x480, the first is
     * too wide and 1280x720 beats 640x480 by area. On equal area the earlier size is kept.
     */
    private Camera.Size choosePreviewSize(int width, int height, Camera.Parameters parameters) {
        Camera.Size result = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width <= width && size.height <= height) {
                if (result == null) {
                    result = size;
                } else {
                    int resultArea = result.width * result.height;
                    int newArea = size.width * size.height;

                    if (newArea > resultArea)
                        result = size;
                }
            }
        }
        return result;
    }

    /**
     * Deferred back-press exit; it gives the same release and RESULT_CANCELED result as an
     * immediate exit.
     */
    private class ExitTask implements Runnable {
        @Override
        public void run() {
            releaseResources(true);
            Intent intent = new Intent();
            intent.putExtra("path", outputPath);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    /**
     * Start-button listener. onClick passes the click through AopClickAspect, and the recording
     * logic lives in handleClick.
     */
    class StartClickListener implements View.OnClickListener {
        /**
         * Built once by the static initializer and shared by every click.
         */
        private static JoinPoint.StaticPart joinPoint = null;

        static {
            createJoinPoint();
        }

        private static void createJoinPoint() {
            Factory factory = new Factory("SourceFile", StartClickListener.class);
            joinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.taltanix.mpublic.video.RecordVideo$StartClickListener", "android.view.View",
                            "v", "", "void"), 229);
        }

        @Override
        public void onClick(View v) {
            // beforePoint runs first; the closure then carries this listener, the view and the
            // join point to onViewClicked.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AopClickAspect.aspectOf().beforePoint(point);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.onViewClicked(new GroupExpandClosure(state).linkClosureAndJoinPoint(69648));
        }

        /**
         * When idle, a press more than 1.5 s after the last stop unlocks the camera and tries
         * startRecording at the preview size, then at 1280x720, then at the recorder default. If
         * all three throw, it shows the stack trace and finishes with code 2. While recording, a
         * press under 1.5 s after start schedules StopRecordTask; a later press stops and saves at
         * once without finishing.
         */
        static final void handleClick(StartClickListener listener, View v, JoinPoint point) {
            RecordVideo activity = listener.activity();
            if (v == activity.startButton) {
                if (!activity.recording) {
                    activity.pressDownTime = System.currentTimeMillis();
                    // Example: with pressUpTime at 10000, a press at 11200 gives 1200 and starts
                    // nothing, while a press at 11600 starts. pressDownTime is updated either way.
                    if (activity.pressDownTime - activity.pressUpTime > 1500) {
                        activity.recording = true;
                        activity.stateHandler.sendEmptyMessage(2);
                        // For later segments, sure and cancel stay hidden while recording;
                        // resetToIdle shows them again.
                        if (!activity.firstSegment) {
                            activity.sureButton.setVisibility(View.GONE);
                            activity.cancelButton.setVisibility(View.GONE);
                        }

                        // The camera must be unlocked before MediaRecorder.setCamera can use it.
                        activity.camera.unlock();
                        try {
                            activity.startRecording(activity.previewWidth, activity.previewHeight);
                        } catch (RuntimeException e) {
                            try {
                                Log.e(activity.logTag, "第一次initRecord()失败");
                                // The recorder from the failed attempt is released before
                                // startRecording creates a new one.
                                activity.mediaRecorder.release();
                                activity.startRecording(1280, 720);
                            } catch (RuntimeException e1) {
                                try {
                                    Log.e(activity.logTag, "第二次initRecord()失败");
                                    activity.mediaRecorder.release();
                                    activity.startRecording(-1, -1);
                                } catch (Exception e2) {
                                    Log.e(activity.logTag, "第三次initRecord()失败");
                                    activity.releaseResources(true);
                                    Intent intent = new Intent();
                                    intent.putExtra("reason", "参数异常，录像失败！");

                                    // The full stack trace becomes text for both the on-screen
                                    // message and the log.
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    e2.printStackTrace(new PrintStream(baos));
                                    byte[] exception_buf = baos.toByteArray();
                                    String exception_msg = new String(exception_buf);
                                    UiUtils.showMessage("info：" + exception_msg);
                                    LOGGER.error("参数异常，录像失败！"+exception_msg);
                                    activity.setResult(2, intent);
                                    activity.finish();
                                }
                            }
                        }
                    }
                } else {
                    // Presses while a stop is already pending are ignored.
                    if (!activity.stopScheduled) {
                        activity.pressUpTime = System.currentTimeMillis();
                        long diff = activity.pressUpTime - activity.pressDownTime;
                        if (diff < 1500) {
                            activity.stopScheduled = true;
                            // Example: a stop press 600 ms after start schedules the stop 900 ms
                            // later, so each segment lasts at least 1.5 s.
                            new android.os.Handler().postDelayed(listener.new StopRecordTask(), 1500 - diff);
                        } else {
                            activity.resetToIdle(false);
                            activity.saveRecording(false);
                        }
                    }
                }
            }
        }

        private RecordVideo activity() {
            return RecordVideo.this;
        }

        /**
         * Deferred stop. It clears stopScheduled, then stops and saves without finishing. If
         * message 1 arrived in the meantime, finishAfterStop makes the save finish with RESULT_OK.
         */
        private class StopRecordTask implements Runnable {
            @Override
            public void run() {
                // Taken now rather than at the press, so the 1.5 s wait before the next start
                // counts from the real stop.
                pressUpTime = System.currentTimeMillis();
                stopScheduled = false;
                resetToIdle(false);
                saveRecording(finishAfterStop);
            }
        }
    }

    /**
     * Turns the guide opposite to the device and gives it the content area's size, swapped at 90
     * and 270 so the rotated view still covers it. Example: content 720x1280 at 90 gives the guide
     * 1280 wide by 720 high, rotated by -90. Does nothing before the guide exists.
     */
    public void setGuideRotation(int degrees, boolean animate) {
        if (guideView != null) {
            guideView.setRotation(-degrees);
            ViewGroup.LayoutParams params = guideView.getLayoutParams();
            if (degrees == 90 || degrees == 270) {
                params.width = previewViewHeight;
                params.height = previewViewWidth;
            } else {
                params.width = previewViewWidth;
                params.height = previewViewHeight;
            }
            guideView.setLayoutParams(params);
        }
    }

}
