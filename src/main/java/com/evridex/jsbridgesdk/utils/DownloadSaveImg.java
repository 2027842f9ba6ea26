/*
 * Downloads an image from a URL in a JS request, saves it as a JPEG on external storage and
 * reports the result to the JS callback. downloadImg stores the context, the callback and the
 * parsed bean in the instance's fields (so each request takes an instance of its own), may show a
 * progress dialog, then starts a thread running saveFileRunnable. That runnable fetches, decodes
 * and saves the bitmap, sets mSaveMessage and signals messageHandler, which dismisses the dialog,
 * answers the callback and may show a toast.
 */
package com.evridex.jsbridgesdk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evridex.jsbridgesdk.bean.DownLoadImgBean;
import com.evridex.jsbridgesdk.bean.result.MediaRes;
import com.evridex.recorderlib.utils.Logger;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/**
 * @Description : 下载指定的图片保存到手机
 */
public class DownloadSaveImg {
    private static DownloadSaveImg downloadSaveImg;
    private final String TAG = "PictureActivity";
    /**
     * Status text read by the handler, set by saveFileRunnable before it signals.
     */
    private String mSaveMessage = "失败";
    private Bitmap mBitmap;
    private Context context;
    private ProgressDialog mSaveDialog = null;
    private CallBackFunction mFunction;
    private DownLoadImgBean downLoadImgBean;

    /**
     * 保存图片到SD卡
     */
    private final Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Network I/O runs here on the background thread started by downloadImg, not on
                // the handler's thread.
                mBitmap = null;
                if (!TextUtils.isEmpty(downLoadImgBean.getImgPath())) {
                    URL url = new URL(downLoadImgBean.getImgPath());
                    InputStream in = url.openStream();
                    mBitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
                if (mBitmap != null) {
                    saveFile(mBitmap);
                    mSaveMessage = "图片保存成功！";
                } else
                    mSaveMessage = "图片保存失败！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // Sent after either catch block too, so the dialog is dismissed and the callback
            // answered in those cases.
            messageHandler.sendMessage(messageHandler.obtainMessage());

        }
    };
    /**
     * 保存图片结束后、弹出对话框的事件
     */
    private final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (mSaveDialog != null) {
                mSaveDialog.dismiss();
            }
            Logger.d(TAG, mSaveMessage);
            if (mFunction != null) {
                MediaRes mediaRes = new MediaRes();
                mediaRes.setMsg(mSaveMessage);
                mFunction.onCallBack(JSON.toJSONString(mediaRes));
            }
            // downLoadImgBean is non-null here, because downloadImg returns before starting the
            // thread when parsing fails.
            if (downLoadImgBean.isShowPrompt()) {
                Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
            }

        }
    };

    public DownloadSaveImg() {
    }

    /**
     * Returns null when parsing throws, after logging, and downloadImg treats null as a reason to
     * stop.
     */
    private DownLoadImgBean getImgPath(String data) {
        DownLoadImgBean downLoadImgBean = null;
        try {
            downLoadImgBean = JsbridgeUtils.jsonToBean(data, DownLoadImgBean.class);
        } catch (Exception e) {
            Logger.e("DownloadSaveImg", e.getMessage());
            e.printStackTrace();
        }
        return downLoadImgBean;
    }

    /**
     * Double-checked lazy creation, where the unlocked check skips synchronization once the
     * instance exists.
     */
    public static DownloadSaveImg getInstance() {
        //第一次判断，不需要加锁
        if (downloadSaveImg == null) {
            synchronized (DownloadSaveImg.class) {
                //第二次单例为空的判断才是创建
                if (downloadSaveImg == null) {
                    //才开始初始化
                    downloadSaveImg = new DownloadSaveImg();
                }
            }
        }
        return downloadSaveImg;
    }


    public void downloadImg(Context context, String data, CallBackFunction mFunction) {
        this.context = context;
        // Fields are assigned before the null check, so a failed parse still replaces the previous
        // context, bean and callback, and the callback is answered with a failure message.
        DownLoadImgBean downLoadImgBean = getImgPath(data);
        this.downLoadImgBean = downLoadImgBean;
        this.mFunction = mFunction;
        if (downLoadImgBean == null) {
            Logger.e("DownloadSaveImg", "This data is null!");
            if (mFunction != null) {
                MediaRes mediaRes = new MediaRes();
                mediaRes.setMsg("图片保存失败！");
                mFunction.onCallBack(JSON.toJSONString(mediaRes));
            }
            return;
        }

        if (downLoadImgBean.isShowDialog()) {
            mSaveDialog = ProgressDialog.show(this.context, "保存图片", "图片正在保存中，请稍等...", true);
        }
        new Thread(saveFileRunnable).start();
    }


    public void saveFile(Bitmap bm) throws IOException {
        // Targets the external storage root, and a random UUID file name keeps repeated saves from
        // overwriting each other.
        File tempFile = new File(Environment.getExternalStorageDirectory().getPath());
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }
        String TempImageName = UUID.randomUUID().toString() + ".jpg";
        File myCaptureFile = new File(Environment
                .getExternalStorageDirectory().getPath() + "/" + TempImageName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                myCaptureFile));
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, downLoadImgBean.getQuality(), bos);
            bos.flush();
        } finally {
            bos.close();
        }

        // 通知相册更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(myCaptureFile);
        intent.setData(contentUri);
        context.sendBroadcast(intent);
    }
}
