/*
 * Runs a camera barcode scanner screen. It opens the shared CameraManager once the preview surface
 * exists, hands frame decoding to a CaptureActivityHandler, and turns the decoded text into a host
 * address or a meeting code for the registered ScanCallback. The lifecycle order matters: onCreate
 * initialises CameraManager, onResume either opens the camera at once or waits for surfaceCreated,
 * and onPause quits the handler and closes the driver so the next resume builds a fresh one. Album
 * images take a separate path through BitmapDecoder but reach the same text validation. Clicks
 * pass through an AspectJ around-advice before reaching handleClick, and a light sensor tunes
 * exposure while the camera is open.
 */
package com.taltanix.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;
import com.taltanix.zxing.decoding.ActivityTimer;
import com.taltanix.zxing.decoding.CaptureActivityHandler;
import com.taltanix.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import scan.support.camera.core.CameraManager;

/**
 * Description:二维码扫描界面
 */

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Static join point describing onClick. It is built once in the static block and passed to
     * AopClickAspect on every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Created in initCamera only when null, and quit and cleared in onPause, so each resume gets a
     * new decode handler.
     */
    private CaptureActivityHandler handler;
    protected ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to decide whether to open
     * the camera now or wait for the surface callback.
     */
    private boolean surfaceReady;
    private boolean vibrate;
    /**
     * This field and characterSet are reset to null on every resume and passed unchanged to the
     * handler's constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private ActivityTimer inactivityTimer;
    /**
     * Prepared once by initBeepPlayer. It stays null when the raw resource fails to load, which
     * silences the beep without affecting vibration.
     */
    private MediaPlayer beepPlayer;
    /**
     * Recomputed on each resume: it is true only when the ringer mode is normal.
     */
    private boolean playBeep;
    protected SurfaceView previewView;
    private Camera camera;
    protected SurfaceHolder surfaceHolder;
    protected TextView statusView, loginView, whyScanView;
    protected View rootView;
    protected BitmapDecoder.ScanCallback scanCallback;
    /**
     * Main-thread handler used only to delay the decode_failed retry message.
     */
    private Handler uiHandler = new Handler();
    CameraErrorListener errorCallback;
    /**
     * Set from the isGMeetScan argument. It switches both the accepted code formats and the
     * invalid-code message.
     */
    private boolean gmeetScan;
    private SensorManager sensorManager;

    static {
        initJoinPoints();
    }

    /**
     * 初始化点击切面所用的 AspectJ 连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", CaptureFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.zxing.activity.CaptureFragment", "android.view.View",
                        "v", "", "void"), 450);
    }

    /**
     * In meeting mode this shows the invalid-code hint from the start and replaces the login label
     * text with spaces. In any other mode it does nothing.
     */
    private void showGmeetInvalidCode() {
        if (gmeetScan) {
            loginView.setText("                   ");
            statusView.setText(getString(R.string.txt_scan_gmeet_invalid_code));
        }
    }

    private void initBeepPlayer() {
        // The guard keeps a single player across resumes, and the player is built only while sound
        // is allowed.
        if (playBeep && beepPlayer == null) {
            // Routes the device volume keys to the music stream that the beep plays on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Plays at 10 percent volume on both channels.
                beepPlayer.setVolume(0.10f, 0.10f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves the player null, so playBeepAndVibrate skips the sound.
                beepPlayer.release();
                beepPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding means the next start() in playBeepAndVibrate replays from the beginning
            // without another prepare.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Returns the current decode handler, which is null before the camera opens and after a pause.
     */
    public Handler getHandler() {
        return handler;
    }

    protected void playBeepAndVibrate() {
        // Sound depends on playBeep and a prepared player. Vibration is a fixed 200 ms whenever
        // vibrate is set, and onResume always sets it.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(
                    Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    protected void sendDecodeFailedDelayed(int delayMillis) {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The handler field is read when the delay expires, not when the runnable is
                // posted, so a handler created in the meantime receives the message.
                if (handler != null) {
                    Message.obtain(handler,
                            R.id.decode_failed).sendToTarget();
                }
            }
        }, delayMillis);
    }

    protected void onScanFailed() {
        // The status update and the 1 s retry are posted to the UI thread. The scanCallback
        // notification below runs immediately on the calling thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusView.setText(getString(R.string.capture_scan_fail));
                sendDecodeFailedDelayed(1000);
            }
        });
        if (scanCallback != null) {
            scanCallback.onDecodeFailed();
        }
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * 选取二维码图片解码
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000 is the request code the album picker uses in handleClick; all other results are
        // ignored.
        if (requestCode == 2000 && Activity.RESULT_OK == resultCode) {
            Uri uri = data.getData();
            // Decoding runs synchronously on this thread. On success it beeps and then goes
            // through the same validation as camera scans.
            String path = UriPathResolver.getPath(getActivity(), uri);
            BitmapDecoder.decodeFromPath(path,
                    new BitmapDecoder.ScanCallback() {
                        @Override
                        public void onBarcodeDecoded(Bitmap bitmap, String text) {
                            playBeepAndVibrate();
                            handleDecodedText(bitmap, text);
                        }

                        @Override
                        public void onDecodeFailed() {
                            onScanFailed();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // The click is wrapped as a join point and passed to the aspect's before hook, then handed
        // to onViewClicked together with a closure. The closure's run calls handleClick, so the
        // actual click handling happens wherever the aspect invokes that closure.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        aspect.onViewClicked(new ClickAroundClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Handles the three clickable views by id; any other id is ignored.
     */
    static final void handleClick(CaptureFragment fragment, View v, JoinPoint p) {
        if (v.getId() == R.id.normal_login) {//普通登录按钮点击事件
            // In meeting mode the login button just closes the host activity.
            if (fragment.gmeetScan && fragment.getActivity() != null) {
                fragment.getActivity().finish();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("nuApp://normal/login"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageManager manager = fragment.getActivity()
                        .getPackageManager();
                // The custom-scheme intent is started only if some installed activity resolves it.
                // Otherwise the click has no effect and the screen stays open.
                List infos = manager.queryIntentActivities(intent, 0);
                if (!infos.isEmpty()) {
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                }

            }
        } else if (v.getId() == R.id.scan_album) {//扫描相册图片点击事件
            Intent innerIntent = new Intent();
            innerIntent.setType("image/*");
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
            // The picked image comes back in onActivityResult under the same request code, 2000.
            fragment.startActivityForResult(innerIntent, 2000);
        } else if (v.getId() == R.id.why_scan) {//为么扫码界面
            Intent intent = new Intent(fragment.getActivity(),
                    CaptureExplainActivity.class);
            // Passes the mode flag under the same key this fragment reads from its own arguments.
            intent.putExtra("isGMeetScan", fragment.gmeetScan);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CameraManager must be initialised here, before onResume or the surface callback call
        // CameraManager.get().
        CameraManager.init(getActivity().getApplication());
        surfaceReady = false;
        // The timer is shut down in onDestroy and notified of activity on each camera result.
        inactivityTimer = new ActivityTimer(getActivity());
        sensorManager = (SensorManager) getContext()
                .getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle arg = getArguments();
        if (arg != null) {
            // A layout_id argument other than 0 or -1 replaces the default layout. That layout
            // must contain the same view ids, because every lookup below is dereferenced without a
            // null check.
            int layoutId = arg.getInt("layout_id");
            if (layoutId != -1 && layoutId != 0) {
                rootView = inflater.inflate(layoutId, null);
            }
            gmeetScan = arg.getBoolean("isGMeetScan");
        }

        // Also covers the case where no arguments bundle was supplied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_capture, null);
        }

        viewfinderView = (ViewfinderView) rootView
                .findViewById(R.id.viewfinder_view);
        previewView = (SurfaceView) rootView.findViewById(R.id.preview_view);
        loginView = (TextView) rootView.findViewById(R.id.normal_login);
        loginView.setOnClickListener(this);
        View album = rootView.findViewById(R.id.scan_album);
        album.setOnClickListener(this);
        whyScanView = (TextView) rootView.findViewById(R.id.why_scan);
        whyScanView.setOnClickListener(this);

        surfaceHolder = previewView.getHolder();
        statusView = (TextView) rootView.findViewById(R.id.scan_tip);
        showGmeetInvalidCode();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Quitting and nulling the handler makes initCamera create a new one on the next resume.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        // The camera is released on every pause and reopened later by onResume or surfaceCreated.
        CameraManager.get().closeDriver();

        if (sensorManager != null) {
            // Unregisters the light listener that initCamera registered, so exposure updates stop
            // while the camera is closed.
            sensorManager.unregisterListener(exposureListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the surface still exists (the fragment was only paused), the camera opens now.
        // Otherwise the fragment registers for surfaceCreated, which opens it.
        if (surfaceReady) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // The push-buffer type is required for camera preview on old platforms and ignored on
            // newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getActivity()
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepPlayer();
        vibrate = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second camera open if the surface is created again while it is already
        // marked ready.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next resume wait for surfaceCreated instead of using this
        // surface.
        surfaceReady = false;
        if (camera != null) {
            // This only acts on a running preview. The preview and autofocus callbacks are
            // detached from the handler, so no frames or focus results reach it after the surface
            // is gone.
            if (camera != null && CameraManager.get().isPreviewing()) // 判断是否在预览
            {
                // The repeating preview callback is cleared only when CameraManager does not use
                // one-shot callbacks.
                if (!CameraManager.get().usesOneShotCallback()) {
                    camera.setPreviewCallback(null);
                }
                camera.stopPreview();
                CameraManager.get().getPreviewCallback().setHandler(null, 0);
                CameraManager.get().getAutoFocusCallback().setHandler(null, 0);
                CameraManager.get().setPreviewing(false);
            }
        }
    }

    /**
     * Handler scan result
     *
     * @param result
     * @param barcode 扫码所得到的图片bitmap
     */
    public void handleDecodeResult(Result result, Bitmap barcode) {
        // Every camera result resets the inactivity timer and gives beep and vibration feedback,
        // even when the content is then rejected.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        // Null or empty text goes down the failure path, with a 1 s retry.
        if (result == null || TextUtils.isEmpty(result.getText())) {
            onScanFailed();
        } else {
            handleDecodedText(barcode, result.getText());
        }
    }

    protected void handleDecodedText(Bitmap codeBitmap, String result) {
        // Set only when a code is accepted. If it is still false at the end, the invalid-code
        // message is shown and a retry follows after 2 s.
        boolean isValidCode = false;
        // The text is split on '/' for the host form, where the second-to-last segment must be
        // host@ip@port.
        String[] Strings = result.split("/");
        if (gmeetScan) {
            //扫矩阵嗨二维码
            if (result.startsWith("http") && result.contains("/")) {
                String[] scanCode = result.split("[?]");
                String scanCodeBefore = scanCode[0];

                scanCodeBefore = scanCodeBefore.substring(scanCodeBefore
                        .lastIndexOf("/") + 1);
                scanCodeBefore = scanCodeBefore.replace("/", "");
                // getQueryParam returns empty when there is no query and null when p is absent;
                // both cases become empty here.
                String codeParam = UrlUtils.getQueryParam(result, "p");
                if (codeParam == null) {
                    codeParam = "";
                }
                // In this branch a code counts as valid only when a callback is registered. A
                // non-numeric last segment falls through to the invalid path.
                if (!TextUtils.isEmpty(scanCodeBefore)
                        && UrlUtils.isNumeric(scanCodeBefore)
                        && scanCallback != null) {
                    if (TextUtils.isEmpty(codeParam)) {
                        isValidCode = true;
                        scanCallback.onBarcodeDecoded(codeBitmap,
                                scanCodeBefore + "/" + "");
                    } else {
                        isValidCode = true;
                        scanCallback.onBarcodeDecoded(codeBitmap,
                                scanCodeBefore + "/" + codeParam);
                    }
                }
            } else if (Strings.length >= 3) {//host@192_168_0_48@9093 二维码判断
                String host_ip = Strings[Strings.length - 2];
                String[] host_param = host_ip.split("@");
                if (host_param.length == 3 && host_param[0].equals("host")) {
                    String host = host_param[1];
                    String port = host_param[2];
                    String ip = host.replace("_", ".");
                    if (UrlUtils.isValidIp(ip)) {
                        // Unlike the URL branch, the code counts as valid here even when no
                        // callback is registered.
                        isValidCode = true;
                        if (scanCallback != null) {
                            scanCallback.onBarcodeDecoded(codeBitmap, ip + ":" + port);
                        }
                    }
                }
            }
        } else {
            // 扫描nu二维码
            if (Strings.length >= 3) {
                // Non-meeting mode accepts only the host form and has no URL branch; the parsing
                // matches the meeting-mode host branch.
                String ip_address = Strings[Strings.length - 2];
                String[] ip_params = ip_address.split("@");
                if (ip_params.length == 3 && ip_params[0].equals("host")) {
                    String host = ip_params[1];
                    String port = ip_params[2];
                    String ip = host.replace("_", ".");
                    if (UrlUtils.isValidIp(ip)) {
                        isValidCode = true;
                        if (scanCallback != null) {
                            scanCallback.onBarcodeDecoded(codeBitmap,
                                    ip + ":" + port);
                        }
                    }
                }
            }
        }
        if (!isValidCode) {
            // The message and retry are posted to the UI thread, while the failure callback runs
            // immediately on the calling thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (gmeetScan) {
                        statusView.setText(getString(
                                R.string.txt_scan_gmeet_invalid_code));
                    } else {
                        statusView.setText(getString(R.string.capture_invalid_code));
                    }
                    sendDecodeFailedDelayed(2000);
                }
            });
            if (scanCallback != null) {
                scanCallback.onDecodeFailed();
            }
        }
    }

    /**
     * Opens the camera through CameraManager, starts light-sensor exposure control and creates the
     * decode handler. Any exception is passed to errorCallback and the method returns without a
     * handler, so decoding never starts.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            camera = CameraManager.get().getCamera();
            // In landscape mode the preview is shown unrotated.
            if (CameraManager.landscapeMode) {
                camera.setDisplayOrientation(0);
            }
            //注册光线感应器
            Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            sensorManager.registerListener(exposureListener, lightSensor, SensorManager.SENSOR_DELAY_UI);
        } catch (Exception ioe) {
            if (errorCallback != null) {
                errorCallback.onError(ioe);
            }
            return;
        }

        // A null error tells the listener that the camera opened successfully.
        if (errorCallback != null) {
            errorCallback.onError(null);
        }

        // An existing handler is kept. onPause clears it, so a fresh one is made after each
        // resume.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet, viewfinderView);
        }
    }

    /**
     * 根据环境自动调整相机曝光值
     */
    private SensorEventListener exposureListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events are ignored until a camera is open. Lux maps to a compensation step: 30 gives
            // +3, 150 gives +1, 300 gives 0, 450 gives -1 and 800 gives -2. The parameters are
            // written back on every sensor event.
            if (camera != null) {
                float lux = event.values[0];
                Camera.Parameters parameters = camera.getParameters();
                if (lux < 50) {
                    parameters.setExposureCompensation(3);
                } else if (lux >= 50 && lux <= 100) {
                    parameters.setExposureCompensation(2);
                } else if (lux > 100 && lux < 200) {
                    parameters.setExposureCompensation(1);
                } else if (lux >= 200 && lux <= 400) {
                    parameters.setExposureCompensation(0);
                } else if (lux > 400 && lux <= 500) {
                    parameters.setExposureCompensation(-1);
                } else if (lux > 500) {
                    parameters.setExposureCompensation(-2);
                }
                camera.setParameters(parameters);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Receives accepted codes and failures from both the camera and album paths. It may be null,
     * and every use is null-checked.
     */
    public void setScanCallback(BitmapDecoder.ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * Receives each initCamera outcome: the exception on failure, or null on success.
     */
    public void setCameraErrorListener(CameraErrorListener errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * 相机启动异常回调接口
     */
    public interface CameraErrorListener {

        /**
         * 相机启动异常，启动成功时传入 null
         *
         * @param e
         */
        void onError(Exception e);
    }
}
