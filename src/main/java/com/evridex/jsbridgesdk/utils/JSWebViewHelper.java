/*
 * Registers native handlers on a BridgeWebView so page JavaScript can call device features by
 * name, and answers through the bridge callback as fastjson strings. getInstance ties a helper to
 * one Activity and also sets the static recorder and media player that all helper instances share.
 * processJSBridge registers one name per call and dispatches on that same name inside the handler,
 * so each supported name is registered separately. The other process methods register a fixed
 * name, pass the JavaScript callback to the host through a contract interface, and then start a
 * permission request, camera or picker whose result comes back to the Activity later.
 */
package com.evridex.jsbridgesdk.utils;

import android.Manifest;
import android.app.Activity;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.evridex.jsbridgesdk.bean.DownloadFileBean;
import com.evridex.jsbridgesdk.bean.UpdateFileBean;
import com.evridex.jsbridgesdk.bean.WxAppletBean;
import com.evridex.jsbridgesdk.bean.result.DownloadFileRes;
import com.evridex.jsbridgesdk.bean.result.UUIDRes;
import com.evridex.jsbridgesdk.weight.BridgeWebView;
import com.evridex.matisse.CaptureMode;
import com.evridex.matisse.Matisse;
import com.evridex.matisse.MimeType;
import com.evridex.matisse.SelectionCreator;
import com.evridex.component.util.SpUtils;
import com.evridex.selectalbum.utils.CaptureHelper;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

public class JSWebViewHelper implements PermissionListener {
    private Activity mContext;
    /**
     * Static, so every getInstance call replaces these for all helpers, and handlers read
     * whichever instance is current when they run, not the one set at registration.
     */
    private static AudioRecordManager audioRecordManager;
    private static MediaHelper mediaHelper;
    /**
     * Request code given to the Matisse picker in processJSBridgeUpdateImages. It is not final, so
     * its value at the moment the picker starts is the one the Activity result carries.
     */
    public static int REQUEST_CODE_CHOOSE = 23;

    /**
     * Builds a new helper on each call rather than returning a shared one, and re-initialises the
     * shared recorder with the Application context each time.
     */
    public static JSWebViewHelper getInstance(Activity context) {
        JSWebViewHelper instance = new JSWebViewHelper();
        instance.mContext = context;
        audioRecordManager = AudioRecordManager.getInstance();
        audioRecordManager.initRecord(context.getApplication(), false);
        mediaHelper = MediaHelper.getInstance();
        return instance;
    }

    @Override
    public void onSucceed(int i, @NonNull List<String> list) {

    }

    @Override
    public void onFailed(int i, @NonNull List<String> list) {

    }

    /**
     * The switch compares against the jsType captured at registration, so only the case for the
     * registered name ever runs, and a name with no case registers a handler that does nothing.
     */
    public void processJSBridge(BridgeWebView bridgeWebView, String jsType) {
        bridgeWebView.registerHandler(jsType, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                switch (jsType) {
                    case "show_dialog": {
                        JsbridgeUtils.showDialog(mContext, data, function);
                        break;
                    }

                    case "show_toast": {
                        JsbridgeUtils.showToast(mContext, data, function);
                        break;
                    }
                    case "show_sheet_dialog":
                        JsbridgeUtils.showSheetDialog(mContext, data, function);
                        break;
                    case "prompt":
                        JsbridgeUtils.promptDialog(mContext, data, function);
                        break;
                    case "vibrate":
                        JsbridgeUtils.setVibrator(mContext, data, function);
                        break;
                    // Both phone cases pass the raw data string straight to SystemManager and
                    // never reply to the page.
                    case "call_phone":
                        SystemManager.getInstance().call(mContext, data);
                        break;
                    case "texting_phone":
                        SystemManager.getInstance().toSendMessage(mContext, data);
                        break;
                    case "show_preloader":
                        JsbridgeUtils.showPreloader(mContext, data, function);
                        break;
                    case "hide_preloader":
                        JsbridgeUtils.hidePreloader(data, function);
                        break;
                    // Replies synchronously with a serialised UUIDRes holding the id from
                    // DeviceIdUtils.
                    case "uuid": {
                        String uuid = DeviceIdUtils.getDeviceId(mContext);
                        UUIDRes uuidRes = new UUIDRes();
                        uuidRes.setUuid(uuid);
                        function.onCallBack(JSON.toJSONString(uuidRes));
                        break;
                    }
                    case "put_cache":
                        JsbridgeUtils.putCacheItem(mContext, data, function);
                        break;
                    case "get_cache":
                        JsbridgeUtils.getCacheItem(mContext, data, function);
                        break;
                    case "remove_cache":
                        JsbridgeUtils.removeCacheItem(mContext, data, function);
                        break;
                    // The callback is not used here, and doStart gets only the raw data. Recording
                    // starts only once storage and microphone permissions are both granted.
                    case "record_start":
                        AndPermission.with(mContext)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                                .callback(new PermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                        if (audioRecordManager != null) {
                                            audioRecordManager.doStart(data);
                                        }
                                    }

                                    @Override
                                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                        // On denial, only a toast is shown and nothing is sent
                                        // back to the page.
                                        ToastUtils.showToast(mContext, "录制权限未开启，无法使用该功能", 0);
                                    }
                                })
                                .start();
                        break;
                    case "record_stop":
                        if (audioRecordManager != null) {
                            audioRecordManager.doStop(function);
                        }
                        break;
                    case "record_end":
                        if (audioRecordManager != null) {
                            audioRecordManager.endRecord(function);
                        }
                        break;
                    // Each request starts its own HandlerThread and gives AudioHandler that
                    // thread's Looper, the callback and the raw data. The download work is
                    // therefore handled on that thread instead of the bridge's calling thread.
                    case "audio_download":
                        HandlerThread downThread = new HandlerThread("download");
                        downThread.start();
                        AudioHandler audioHandler = new AudioHandler(mContext, downThread.getLooper(), function);
                        Message message = audioHandler.obtainMessage();
                        message.obj = data;
                        message.sendToTarget();
                        break;
                    case "audio_play":
                        if (mediaHelper != null) {
                            mediaHelper.playSound(data);
                        }
                        break;
                    case "audio_pause":
                        if (mediaHelper != null) {
                            mediaHelper.pause(data);
                        }

                        break;
                    case "audio_stop":
                        mediaHelper.stop(data, function);
                        break;
                    case "audio_play_end":
                        mediaHelper.onPlayEndCall(function);
                        break;
                    case "user_info":
                        // Serialises whatever UserHelper returns for this Activity and sends it
                        // back directly.
                        function.onCallBack(JSON.toJSONString(UserHelper.getInstance().getUserInfo(mContext)));
                        break;
                    case "download_image":
                        // Uses request code 101, the same as download_file. On denial, the
                        // library's settings dialog opens with that code instead of answering the
                        // page.
                        AndPermission.with(mContext)
                                .requestCode(101)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .callback(new PermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                        new DownloadSaveImg().downloadImg(mContext, data, function);
                                    }

                                    @Override
                                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                        AndPermission.defaultSettingDialog(mContext, 101).show();
                                    }
                                })
                                .start();

                        break;
                    case "scan_code_string":
                        function.onCallBack(JSON.toJSONString(UserHelper.getInstance().getScanStringCode(mContext)));
                        break;
                    case "download_file":
                        AndPermission.with(mContext)
                                .requestCode(101)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .callback(new PermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                        // One DownloadFileRes is created per request and filled by
                                        // whichever path finishes.
                                        DownloadFileBean requestBean = JsbridgeUtils.jsonToBean(data, DownloadFileBean.class);
                                        DownloadFileRes downloadFileRes = new DownloadFileRes();
                                        // A missing bean or empty URL replies at once with code 1,
                                        // the same code a failed download uses.
                                        if (requestBean != null && !TextUtils.isEmpty(requestBean.getDownloadUrl())) {
                                            String fileName;
                                            int index = requestBean.getDownloadUrl().lastIndexOf("/");
                                            if (index != -1) {
                                                fileName = requestBean.getDownloadUrl().substring(index + 1);
                                            }else {
                                                fileName = requestBean.getDownloadUrl();
                                            }
                                            FileDownUtils mDownUtils = new FileDownUtils(mContext, "klmy");
                                            mDownUtils
                                                    .url(requestBean.getDownloadUrl())
                                                    .fileName(fileName)
                                                    .listener(new FileDownUtils.OnCompleteListener() {
                                                        @Override
                                                        public void onSuccess(File file) {
                                                            // On success, code 0 and the absolute path are set
                                                            // and the file is made readable by all users
                                                            // (ownerOnly false). It then goes through
                                                            // updatePhotoMedia before the callback fires.
                                                            downloadFileRes.setCode(0);
                                                            downloadFileRes.setFilePath(file.getAbsolutePath());
                                                            file.setReadable(true, false);
                                                            mDownUtils.updatePhotoMedia(file, mContext);
                                                            function.onCallBack(JSON.toJSONString(downloadFileRes));
                                                        }

                                                        @Override
                                                        public void onFailed() {
                                                            downloadFileRes.setCode(1);
                                                            function.onCallBack(JSON.toJSONString(downloadFileRes));
                                                        }
                                                    })
                                                    .download();
                                        } else {
                                            downloadFileRes.setCode(1);
                                            function.onCallBack(JSON.toJSONString(downloadFileRes));
                                        }
                                    }

                                    @Override
                                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                        AndPermission.defaultSettingDialog(mContext, 101).show();
                                    }
                                })
                                .start();

                        break;
                    // An empty payload ends the case silently. Otherwise the mini-program id and
                    // path from the JSON go to StartOtherAppUtils, and no result is sent back.
                    case "jump_wx_applets": {
                        WxAppletBean wxAppletBean = JsbridgeUtils.jsonToBean(data, WxAppletBean.class);
                        if (wxAppletBean == null) {
                            break;
                        }
                        StartOtherAppUtils.startWxMini(mContext
                                , wxAppletBean.getWxMiniId()
                                , wxAppletBean.getPath());
                        break;
                    }
                }
            }
        });
    }


    /**
     * The host receives the bridge callback before the camera permission request starts. The
     * Activity itself is given as the permission callback target with request code 100, so the
     * host holds the callback it needs to answer the page once the request and scan complete
     * outside this class.
     */
    public void processJSBridgeScanCode(Activity context, BridgeWebView bridgeWebView, CallBackFunctionContract callBackFunctionContract) {
        bridgeWebView.registerHandler("scan_code", new BridgeHandler() {
            private CallBackFunction scanCodeCall;

            @Override
            public void handler(String data, CallBackFunction scanCodeCall) {
                this.scanCodeCall = scanCodeCall;
                callBackFunctionContract.getCallBack(scanCodeCall);
                AndPermission.with(context)
                        .requestCode(100)
                        .permission(Manifest.permission.CAMERA)
                        .callback(context)
                        .start();
            }
        });
    }

    /**
     * Lets the host keep the bridge callback of an asynchronous request so it can answer the page
     * later from its own result handling.
     */
    public interface CallBackFunctionContract {
        void getCallBack(CallBackFunction function);
    }

    /**
     * Same role as CallBackFunctionContract, but it also passes the page's raw JSON.
     */
    public interface CallBackDataFunctionContract {
        void getDataCallBack(String data, CallBackFunction function);
    }

    /**
     * Same pattern as scan_code, but it asks for coarse and fine location with request code 1000
     * and registers under gps_location.
     */
    public void processJSBridgeGPSLocation(Activity context, BridgeWebView bridgeWebView, CallBackFunctionContract callBackFunctionContract) {
        bridgeWebView.registerHandler("gps_location", new BridgeHandler() {
            private CallBackFunction locationCall;

            @Override
            public void handler(String data, CallBackFunction locationCall) {
                this.locationCall = locationCall;
                callBackFunctionContract.getCallBack(locationCall);
                AndPermission.with(context)
                        .requestCode(1000)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .callback(context)
                        .start();
            }
        });
    }


    /**
     * Hands the raw JSON and callback to the host, then launches the camera through CaptureHelper
     * right away without a permission request here. The capture result reaches the given Activity,
     * not this helper.
     */
    public void processJSBridgeIdentifyPictures(Activity context, BridgeWebView bridgeWebView, CallBackDataFunctionContract callBackFunctionContract) {
        bridgeWebView.registerHandler("recognize_photographed_image", new BridgeHandler() {
            private CallBackFunction recognizeImgCall;

            @Override
            public void handler(String data, CallBackFunction recognizeImgCall) {
                this.recognizeImgCall = recognizeImgCall;
                callBackFunctionContract.getDataCallBack(data, recognizeImgCall);
                CaptureHelper.takePhoto(context);
            }
        });
    }

    /**
     * targetView is cast according to jsType. It must be a TextView when registering
     * navigation_title and an ImageView for navigation_icon, or the cast throws ClassCastException
     * when the page calls. navigation_close finishes the helper's own Activity, not the view's.
     */
    public void processJSBridgeNavigation(BridgeWebView bridgeWebView, String jsType, View targetView) {
        bridgeWebView.registerHandler(jsType, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                switch (jsType) {
                    case "navigation_title":
                        JsbridgeUtils.setNavigationTitle(data, (TextView) targetView, function);
                        break;
                    case "navigation_icon":
                        JsbridgeUtils.setNavigationIcon(data, (ImageView) targetView, function);
                        break;
                    case "navigation_close":
                        JsbridgeUtils.setNavigationClose(mContext, function);
                        break;
                }
            }
        });
    }

    /**
     * Passes the callback to the host, saves a non-empty upload URL under the update_images
     * preference key, and opens the Matisse picker for JPEG and PNG with camera capture. Results
     * return to the Activity with REQUEST_CODE_CHOOSE.
     */
    public void processJSBridgeUpdateImages(Activity context, BridgeWebView bridgeWebView, CallBackFunctionContract callBackFunctionContract) {
        bridgeWebView.registerHandler("update_images", new BridgeHandler() {
            private CallBackFunction updateImgCall;

            @Override
            public void handler(String data, CallBackFunction updateImgCall) {
                this.updateImgCall = updateImgCall;
                callBackFunctionContract.getCallBack(updateImgCall);
                UpdateFileBean updateFileBean = JsbridgeUtils.jsonToBean(data, UpdateFileBean.class);
                // The URL is stored only when non-empty, so an earlier saved URL stays in place
                // when the page sends none.
                if (updateFileBean != null && !TextUtils.isEmpty(updateFileBean.getUpdateUrl())) {
                    SpUtils.getInstance(context).put("update_images", updateFileBean.getUpdateUrl());
                }
                // The limit defaults to 6 and takes maxSelectable from the JSON when present,
                // capped at 9. For example, 12 becomes 9 and 4 stays 4. Values below the cap are
                // passed on unchanged.
                Integer selectNum = 6;
                if (updateFileBean != null && updateFileBean.getMaxSelectable() != null) {
                    selectNum = updateFileBean.getMaxSelectable();
                }
                if (selectNum > 9) {
                    selectNum = 9;
                }
                SelectionCreator ps = Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
                ps.capture(true, CaptureMode.Image);
                ps.maxSelectable(selectNum);
                ps.countable(false);
                ps.showSingleMediaType(false);
                ps.forResult(REQUEST_CODE_CHOOSE);
            }
        });
    }

    /**
     * Passes the callback to the host, then lets JsbridgeUtils.updateImg show the camera or album
     * choice, reusing the same callback for its cancel reply.
     */
    public void processJSBridgeUpdateImage(Activity context, BridgeWebView bridgeWebView, CallBackFunctionContract callBackFunctionContract) {
        bridgeWebView.registerHandler("update_image", new BridgeHandler() {
            private CallBackFunction updateImgCall;

            @Override
            public void handler(String data, CallBackFunction updateImgCall) {
                this.updateImgCall = updateImgCall;
                callBackFunctionContract.getCallBack(updateImgCall);
                JsbridgeUtils.updateImg(context, data, updateImgCall);
            }
        });
    }
}
