// Stand-in for WeChatGroupAvatar's WeChatGroupAvatarHelper (com.github.liweijie, not served): only the members this app calls.
package com.github.liweijie.wechatgroupavatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.github.liweijie.wechatgroupavatar.callback.OnWeChatGroupLoaded;
import com.github.liweijie.wechatgroupavatar.domain.GroupAvatar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stitches up to four member pictures, loaded by the configured loader, into one square group
 * picture: one picture fills it, more are laid out in a 2x2 grid (three: one on top, two below).
 */
public class WeChatGroupAvatarHelper {

    public interface BitmapLoader {
        Bitmap load(String key);
    }

    private static final WeChatGroupAvatarHelper INSTANCE = new WeChatGroupAvatarHelper();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BitmapLoader loader;

    public static WeChatGroupAvatarHelper getInstance() {
        return INSTANCE;
    }

    public void config(Context context, BitmapLoader loader) {
        this.loader = loader;
    }

    public void asyncGetGroupAvatar(final List<String> keys, final int count, final int size, final int margin,
                                    final Bitmap defaultBitmap, final OnWeChatGroupLoaded listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final GroupAvatar avatar = new GroupAvatar(stitch(keys, count, size, margin, defaultBitmap));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoaded(avatar);
                        }
                    });
                } catch (Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                }
            }
        }, "group-avatar").start();
    }

    private Bitmap stitch(List<String> keys, int count, int size, int margin, Bitmap defaultBitmap) {
        List<Bitmap> parts = new ArrayList<>();
        int n = Math.min(4, Math.min(count, keys == null ? 0 : keys.size()));
        for (int i = 0; i < n; i++) {
            Bitmap b = loader == null ? null : loader.load(keys.get(i));
            parts.add(b != null ? b : defaultBitmap);
        }
        if (parts.isEmpty()) {
            parts.add(defaultBitmap);
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (parts.size() == 1) {
            draw(canvas, parts.get(0), 0, 0, size);
            return result;
        }
        int cell = (size - 3 * margin) / 2;
        for (int i = 0; i < parts.size(); i++) {
            int row = parts.size() == 3 ? (i == 0 ? 0 : 1) : i / 2;
            int col = parts.size() == 3 ? (i == 0 ? -1 : i - 1) : i % 2;
            int left = col < 0 ? (size - cell) / 2 : margin + col * (cell + margin);
            int top = parts.size() == 2 ? (size - cell) / 2 : margin + row * (cell + margin);
            draw(canvas, parts.get(i), left, top, cell);
        }
        return result;
    }

    private void draw(Canvas canvas, Bitmap bitmap, int left, int top, int side) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + side, top + side), null);
        }
    }
}
