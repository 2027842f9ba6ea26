/*
 * Shares web pages to WeChat through one shared instance. getInstance must be called first: it
 * unregisters any earlier SDK handle, stores the new context and registers a fresh handle, which
 * sendMessage and isTimelineSupported then use. shareWebpage scales the picture to 150 by 150,
 * turns it into JPEG thumbnail bytes and sends it with the title, description and scene.
 */
package com.ixvevik.kztapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShare {
    private IWXAPI api;
    private Context context;
    public static WeChatShare instance;

    /**
     * Each call replaces the stored context and registers again, even when the instance already
     * exists.
     */
    public static WeChatShare getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShare();
        }
        if (instance.api != null) {
            instance.api.unregisterApp();
        }
        instance.context = context;
        instance.registerApp();
        return instance;
    }

    private void registerApp() {
        api = WXAPIFactory.createWXAPI(
                context,
                "YOUR_WECHAT_APP_ID",
                true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * The caller's bitmap is recycled whenever scaling made a new one, and the scaled copy is
     * recycled after encoding, so none of them may be used afterward. type is passed on as the
     * scene.
     */
    public boolean shareWebpage(String url, String title, Bitmap bitmap, String description, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        Bitmap compressedBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        if (compressedBitmap != bitmap) {
            bitmap.recycle();
        }
        return sendMessage(webpage, title, compressedBitmap, description, type);
    }

    private boolean sendMessage(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap bitmap, String description, int wxSendType) {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        if (title != null) {
            msg.title = title;
        }

        if (description != null) {
            msg.description = description;
        }

        if (bitmap != null) {
            msg.thumbData = toThumbBytes(bitmap, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = wxSendType;
        return api.sendReq(req);
    }

    public boolean isTimelineSupported() {
        // minimum WeChat SDK version that supports timeline sharing
        return api.getWXAppSupportAPI() >= 654314752;
    }

    /**
     * Copies the top-left square whose side is the shorter edge into an RGB_565 bitmap, so a 200
     * by 150 input keeps its left 150 by 150. Input from shareWebpage is already square. The
     * result is encoded as JPEG at quality 100.
     */
    private byte[] toThumbBytes(Bitmap bitmap, boolean recycle) {
        // to scale thumb bitmap
        int width, height;

        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }

        Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumb);
        canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);

        if (recycle) {
            bitmap.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
        thumb.recycle();

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            // closing an in-memory stream has no effect
        }

        return result;
    }
}
