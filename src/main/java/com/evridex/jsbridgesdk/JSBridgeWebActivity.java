/*
 * Shows a JS-bridge WebView page whose URL and title come from the launching intent, and connects
 * the page's requests to native screens. Those requests are uploading one or several images,
 * reading text from a photo, scanning a code and getting a location. Each bridge handler only
 * saves the page's CallBackFunction in a field. A later onActivityResult or permission callback
 * reads that field and answers the page with a JSON string. Text recognition answers through
 * MineHandler, and file inputs in the page are served by pickFile. onDestroy tears down the
 * WebView and clears web storage and cookies.
 */
package com.evridex.jsbridgesdk;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.evridex.component.util.SpUtils;
import com.evridex.jsbridgesdk.bean.result.LocationRes;
import com.evridex.jsbridgesdk.bean.result.RecognizeImgRes;
import com.evridex.jsbridgesdk.bean.result.ScanCodeRes;
import com.evridex.jsbridgesdk.bean.result.UpdateImgsRes;
import com.evridex.jsbridgesdk.utils.AudioHandler;
import com.evridex.jsbridgesdk.utils.GPSUtils;
import com.evridex.jsbridgesdk.utils.JSWebViewHelper;
import com.evridex.jsbridgesdk.utils.StatusUtils;
import com.evridex.jsbridgesdk.utils.UpdateUtils;
import com.evridex.jsbridgesdk.utils.WebViewUtils;
import com.evridex.jsbridgesdk.weight.BridgeWebView;
import com.evridex.jsbridgesdk.weight.WebProgressView;
import com.evridex.matisse.Matisse;
import com.evridex.recorderlib.utils.Logger;
import com.evridex.selectalbum.bean.FileItem;
import com.evridex.selectalbum.utils.AlbumPicker;
import com.evridex.selectalbum.utils.CaptureHelper;
import com.evridex.zxing.client.android.ScanLauncher;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JSBridgeWebActivity extends AppCompatActivity implements View.OnClickListener, PermissionListener {
    private BridgeWebView webView;
    private ImageView commonLeftIv;
    private TextView commonTitleTv;
    /**
     * Path of the latest captured or picked photo; it is set to empty when a single-image result
     * is neither an album nor a camera result.
     */
    private String photoPath;
    /**
     * Request data from the page's recognize call, passed on unchanged to
     * UpdateUtils.recognizePic.
     */
    private String mJsData = "";
    /**
     * Chooses the single-image branch in onActivityResult: true after a recognize request, false
     * after a single upload request, and whichever request came last wins.
     */
    private boolean isRecognize;
    private String url;
    /**
     * Page callbacks saved by the bridge handlers in onCreate and answered later; a repeated
     * request from the page replaces the saved one.
     */
    private CallBackFunction updateImgCall;
    private CallBackFunction updateImgsCall;
    private CallBackFunction mRecognizeImgCall;
    private CallBackFunction mScanCodeCall;
    private AudioHandler handle;
    private CallBackFunction mLocationCall;
    /**
     * Pending WebView file-input callbacks; on a RESULT_CODE result, whichever one is set while
     * the other is null is answered and cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;
    /**
     * Request code that pickFile starts with and onActivityResult matches for the WebView file
     * input.
     */
    private final int RESULT_CODE = 2888;
    /**
     * Kept so onDestroy can remove messages still queued for recognition.
     */
    private MineHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsbrige_web);
        StatusUtils.immersive(this);
        StatusUtils.setStatusBarLightMode(this,getResources().getColor(R.color.white));
        commonTitleTv = findViewById(R.id.common_title_tv);
        commonLeftIv = findViewById(R.id.common_left_iv);
        commonLeftIv.setOnClickListener(this);
        // getStringExtra gives null when the intent has no url; the value goes to
        // WebViewUtils.setWebUrl unchanged at the end of onCreate.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            commonTitleTv.setText(title);
        }
        webView = findViewById(R.id.webView);
        // Every bridge handler below is registered before setWebUrl loads the page.
        JSWebViewHelper javaWebHelper = JSWebViewHelper.getInstance(this);
        /**
         * 导航栏
         */
        javaWebHelper.processJSBridgeNavigation(webView,"navigation_title",commonTitleTv);
        /**
         * 导航图标
         */
        javaWebHelper.processJSBridgeNavigation(webView,"navigation_icon",commonLeftIv);
        /**
         * 上传一张照片：拍照/相册
         */
        javaWebHelper.processJSBridgeUpdateImage(JSBridgeWebActivity.this,webView,callBackFunction -> {
            // Clearing isRecognize makes the next single-image camera or album result upload
            // rather than recognize.
            isRecognize = false;
            updateImgCall  = callBackFunction;
        });
        /**
         * 上传多张照片或文件，拍照/相册
         */
        javaWebHelper.processJSBridgeUpdateImages(JSBridgeWebActivity.this,webView,callBackFunction -> {
            updateImgsCall  = callBackFunction;
        });
        /**
         * 扫描识别文字：拍照
         */
        javaWebHelper.processJSBridgeIdentifyPictures(JSBridgeWebActivity.this,this.webView,(jsData,callBackFunction) -> {
            // Setting isRecognize sends the next camera result to recognition, which needs this
            // request data.
            mJsData = jsData;
            isRecognize = true;
            mRecognizeImgCall  = callBackFunction;
        });
        /**
         * 扫描二维码
         */
        javaWebHelper.processJSBridgeScanCode(JSBridgeWebActivity.this,this.webView,callBackFunction -> {
            mScanCodeCall  = callBackFunction;
        });
        /**
         * 获取行政区域
         */
        javaWebHelper.processJSBridgeGPSLocation(JSBridgeWebActivity.this,this.webView,callBackFunction -> {
            mLocationCall  = callBackFunction;
        });
        /**
         * 设置进度链
         */
        WebProgressView webProgressView = new WebProgressView(this);
        // The bar is 4 dp tall, converted to pixels, and starts at 10 before any progress event
        // arrives.
        webProgressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WebViewUtils.dip2px(this, 4)));
        webProgressView.setColor(Color.RED);
        webProgressView.setProgress(10);
        webView.addView(webProgressView);
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             *  处理javascript中的alert
             * */
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                // Alerts become a short toast and are confirmed at once, so the page's alert call
                // returns without a dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(JSBridgeWebActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden and the WebView gets FrameLayout params that fill its
                // parent; any lower value only moves the bar.
                if (newProgress == 100) {
                    webProgressView.setVisibility(View.GONE);
                    webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    // 设置进度
                    webProgressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true means this activity must answer filePathCallback, which
                // onActivityResult does for RESULT_CODE.
                mUploadMessageArray = filePathCallback;
                pickFile();
                return true;
            }

            /**
             * 处理JS中调用文件上传
             *
             * @param uploadMsg
             * @param acceptType
             * @param capture
             */
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            // These overloads carry no @Override; all three entry points save the single-Uri
            // callback and open the same image picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                pickFile();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks every console message as handled.
                return true;
            }
        });

        WebViewUtils.setWebUrl(this,webView, url,javaWebHelper);

    }

    /**
     * Answers the saved location callback with the location result serialized to JSON, so
     * mLocationCall must already be set when the result arrives.
     */
    private void getLocation() {
        GPSUtils.getInstance().getTencentProvince(this, new GPSUtils.GPSClick() {
            @Override
            public void setLocationCallBack(LocationRes locationRes) {
                mLocationCall.onCallBack(JSON.toJSONString(locationRes));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (mLocationCall != null) {
                getLocation();
            }
        } else if (requestCode == RESULT_CODE) {
            // Nothing is pending when both are null; when both are set, neither branch below runs.
            if (mUploadMessage == null && mUploadMessageArray == null) return;
            if (mUploadMessage != null && mUploadMessageArray == null) {
                Uri result = null;
                // A cancelled pick or missing data still answers with null, so the page's file
                // request is not left open.
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            if (mUploadMessage == null && mUploadMessageArray != null) {
                Uri result = null;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }
                // The array holds at most the one Uri from getData, and null is sent when nothing
                // was chosen.
                if (result != null) {
                    mUploadMessageArray.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageArray.onReceiveValue(null);
                }
                mUploadMessageArray = null;
            }
        /**
         * 多张图片
         */
        } else if (requestCode == JSWebViewHelper.REQUEST_CODE_CHOOSE) {
            if (data != null) {
                String url;
                // The upload endpoint comes from the stored "update_images" preference, with a
                // built-in default when that value is empty.
                if(!TextUtils.isEmpty(SpUtils.getInstance(this).get("update_images", ""))){
                    url = SpUtils.getInstance(this).get("update_images", "");
                }else {
                    url = "https://uploads.portal.example" + "/bgfile/upload";
                }
                // A camera capture gives one path; otherwise all paths selected in the album are
                // uploaded together.
                String path = Matisse.obtainCapturePath(data);
                if(path != null){
                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    UpdateUtils.uploadPics(this,url,paths,updateImgsCall);
                }else {
                    List<String> paths = Matisse.obtainPathResult(data);
                    UpdateUtils.uploadPics(this,url,paths,updateImgsCall);
                }
            }else {
                // With no data the page gets code 2, the same code the scan flow sends on cancel.
                UpdateImgsRes res = new UpdateImgsRes();
                res.setCode(2);
                updateImgsCall.onCallBack(JSON.toJSONString(res));
            }
        /**
         * 一张图片
         */
        }else {
            // Reached by album, camera or any other request code; nothing happens unless an upload
            // or recognize callback is pending.
            if(updateImgCall != null || mRecognizeImgCall != null) {
                // Recognition needs no upload endpoint, so url stays empty when isRecognize is
                // true; otherwise the "update_image" preference or a built-in default is used.
                String url = "";
                if(!isRecognize){
                    if(!TextUtils.isEmpty(SpUtils.getInstance(this).get("update_image", ""))){
                        url = SpUtils.getInstance(this).get("update_image", "");

                    }else {
                        url = "https://uploads.portal.example";
                    }
                }
                if (requestCode == AlbumPicker.REQUEST_CODE && resultCode == RESULT_OK) {
                    if (data != null) {
                        // The path of the album item is uploaded to the single-image endpoint, and
                        // photoPath keeps it.
                        FileItem fileItem = data.getParcelableExtra(AlbumPicker.EXTRA_ALBUM_DATA);
                        if(fileItem != null){
                            photoPath = fileItem.getPath();
                            fileItem.getName();
                            fileItem.getFileSize();
                            UpdateUtils.uploadPic(url, photoPath,updateImgCall);
                        }
                    }
                } else if (requestCode == CaptureHelper.REQUEST_CODE && resultCode == RESULT_OK) {
                    photoPath = CaptureHelper.getCapturedPath(this);
                    if(isRecognize){
                        // An empty captured path answers code 1 at once instead of starting
                        // recognition.
                        if(TextUtils.isEmpty(photoPath)){
                            RecognizeImgRes fromFileRes = new RecognizeImgRes();
                            fromFileRes.setCode(1);
                            mRecognizeImgCall.onCallBack(JSON.toJSONString(fromFileRes));
                        }else {
                            // A new handler is built for each recognition with this path and
                            // callback and given to recognizePic; its handleMessage answers the
                            // page.
                            mHandler = new MineHandler(this,photoPath,mRecognizeImgCall);
                            UpdateUtils.recognizePic(mJsData, photoPath,mHandler);
                        }
                    }else {
                        UpdateUtils.uploadPic(url, photoPath,updateImgCall);

                    }
                } else {
                    // A cancelled or unmatched result empties photoPath, so recognition answers
                    // code 1 in every such case and upload is called with an empty path.
                    photoPath = "";
                    if(isRecognize){
                        if(TextUtils.isEmpty(photoPath)){
                            RecognizeImgRes fromFileRes = new RecognizeImgRes();
                            fromFileRes.setCode(1);
                            mRecognizeImgCall.onCallBack(JSON.toJSONString(fromFileRes));
                        }
                    }else {
                        UpdateUtils.uploadPic(url, photoPath,updateImgCall);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The title-bar icon steps back through the WebView history and closes the activity only
        // when there is no history left.
        if (v.getId() == R.id.common_left_iv) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }


    /**
     * Turns a recognition message into the page's JSON answer: arg1 0 means success with the text
     * in obj, and any other arg1 sends code 1. For example, arg1 0 with obj "abc" sends code 0
     * with result "abc". After answering, it removes its remaining queued messages, so only the
     * first answer reaches the page.
     */
    public static class MineHandler extends Handler {
        private final JSBridgeWebActivity mContext;
        private final WeakReference<JSBridgeWebActivity> reference;
        private final CallBackFunction mCallBackFunction;
        private final String mPhotoPath;

        public MineHandler(JSBridgeWebActivity mContext, String mPhotoPath, CallBackFunction mCallBackFunction) {
            this.mContext = mContext;
            this.reference = new WeakReference<>(mContext);
            this.mCallBackFunction = mCallBackFunction;
            this.mPhotoPath = mPhotoPath;
        }

        @Override
        public void handleMessage(Message msg) {
            int type = msg.arg1;
            RecognizeImgRes fromFileRes = new RecognizeImgRes();
            if (type == 0) {
                fromFileRes.setCode(0);
                fromFileRes.setResult((String) msg.obj);
                Logger.d("JS_SDK", "huawei orc" + msg.obj);
            } else {
                fromFileRes.setCode(1);
            }
            if (mCallBackFunction != null) {
                Logger.d("JS_SDK", JSON.toJSONString(fromFileRes));
                mCallBackFunction.onCallBack(JSON.toJSONString(fromFileRes));
                this.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued recognition messages keeps answers from reaching the page after
        // teardown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (webView != null) {
            // The WebView is detached from its parent and stopped before its settings, data and
            // views are cleared and it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            // WebStorage and CookieManager act on all WebViews in the app, so this clears their
            // stored data and cookies too, not only this page's.
            WebStorage.getInstance().deleteAllData();
            //清除webviewCache cookie
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            // From Lollipop on, cookie removal is written out with flush; earlier versions write
            // it out through CookieSyncManager.sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                cookieManager.flush();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.removeSessionCookies(null);
                }
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            deleteDatabase("webviewCache.db");
            deleteDatabase("webview.db");
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.clearView();

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * For any denied permission, AndPermission's default settings dialog is shown for that request
     * code.
     */
    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        AndPermission.defaultSettingDialog(this,requestCode).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title-bar icon: WebView history
        // first, then default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        // Request code 1000 goes to location; any other granted request starts the code scanner.
        if (requestCode == 1000) {
            getLocation();
        } else {
            ScanLauncher.startScan(this, (resultCode, data) -> {
                // A scanner result without intent data sends nothing to the page.
                if(data == null)    return;

                ScanCodeRes res = new ScanCodeRes();
                // Codes sent to the page are 0 with the scanned text, 1 for empty text or a
                // scanner error, and 2 for cancel; an unknown result code sends a result whose
                // code was never set.
                switch (resultCode) {
                    case ScanLauncher.RESULT_SUCCESS:
                        String successData = data.getStringExtra(ScanLauncher.INTENT_KEY_RESULT_SUCCESS);
                        if(!TextUtils.isEmpty(successData)){
                            Logger.e("JSBridgeWebActivity","扫码成功");
                            res.setScanCodeRes(successData);
                            res.setCode(0);

                        }else {
                            Logger.e("JSBridgeWebActivity","扫码获取失败");
                            res.setCode(1);

                        }
                        break;
                    case ScanLauncher.RESULT_ERROR:
                        String errorData = data.getStringExtra(ScanLauncher.INTENT_KEY_RESULT_ERROR);
                        Logger.e("JSBridgeWebActivity",errorData);
                        res.setCode(1);
                        break;
                    case ScanLauncher.RESULT_CANCEL:
                        Logger.e("JSBridgeWebActivity","扫码取消");
                        res.setCode(2);
                        break;
                    default:
                        break;

                }
                // mScanCodeCall must already hold the page's scan request callback.
                mScanCodeCall.onCallBack(JSON.toJSONString(res));

            });
        }
    }

    /**
     * Asks only for images, whatever accept types the page's file input named; the result comes
     * back under RESULT_CODE.
     */
    public void pickFile() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, RESULT_CODE);
    }
}
