/*
 * Loads images through Glide into views, custom targets and blocking futures, from remote URLs,
 * local files, app resources and in-memory bitmaps. It also stitches group avatars, builds map
 * marker bitmaps and views, and extracts video thumbnails. Every URL loader wraps a non-empty key
 * in a GlideUrl whose headers come from HttpManager's common headers. On failure, each URL
 * loader's listener passes the error to clearFailedCache, which may delete a file in Glide's photo
 * cache dir named by getCacheFileName. loadGroupAvatar registers fetchGroupAvatarBitmap as the
 * per-key loader of the WeChatGroupAvatarHelper singleton before it asks for the stitched bitmap.
 */
package com.taltanix.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.util.Util;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.sdk.R;
import com.github.liweijie.wechatgroupavatar.WeChatGroupAvatarHelper;
import com.github.liweijie.wechatgroupavatar.callback.OnWeChatGroupLoaded;
import com.github.liweijie.wechatgroupavatar.domain.GroupAvatar;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DrawableHelper {

    /**
     * Shared by every request listener and group-avatar callback; failed URL loads are logged at
     * debug level and group-avatar failures at error level.
     */
    final static Logger logger = LoggerFactory.getLogger(DrawableHelper.class.getName());

    /**
     * Shows a URL image cropped to a circle, with a 10%-size thumbnail request run alongside the
     * full one.
     */
    private static void loadUrlBitmap(ImageView into, String urlKey, long timestamp, int imageHolderResourceId) {
        GlideUrl glideUrl = null;
        // An empty or null key leaves the model null, so Glide reports a failure and, with no
        // error or fallback drawable set, keeps the placeholder.
        if (!TextUtils.isEmpty(urlKey)) {
            // The lambda is GlideUrl's header supplier, so the common headers are built when Glide
            // asks for them; the cache key is the URL alone, so headers never change which cached
            // entry is used.
            glideUrl = new GlideUrl(urlKey, () -> getUrlImageHeaders());
        }
        // The application context ties the request to the app lifecycle rather than the view's
        // Activity; DiskCacheStrategy.ALL keeps both the fetched data and the transformed result
        // on disk.
        Glide.with(Utils.getApp())
                .asBitmap()
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(imageHolderResourceId)
                .thumbnail(0.1f)
                .centerCrop()
                .circleCrop()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        logger.debug("" + e);
                        // The view's context is used only to locate Glide's cache dir; returning
                        // false lets Glide run its normal failure handling.
                        clearFailedCache(e, into.getContext(), urlKey);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target target, DataSource dataSource, boolean b) {
                        return handleBitmap(bitmap, o, target, dataSource, b);
                    }

                    // Always false, so the result is never consumed here and Glide sets the bitmap
                    // into the view itself.
                    public boolean handleBitmap(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .into(into);
    }

    public static void showFileImage(ImageView into, String imageFilePath, int imageHolderResourceId) {
        loadFileImage(into, imageFilePath, imageHolderResourceId);
    }

    private static void loadFileImage(ImageView into, String fileAbsolutePath, int imageHolderResourceId) {
        Glide.with(Utils.getApp())
                .asBitmap()
                .load("file://" + fileAbsolutePath)
                .placeholder(imageHolderResourceId)
                .into(into);
    }

    /**
     * These builders all return the same HttpManager common headers, one per kind of image; each
     * is called from a GlideUrl header lambda.
     */
    private static Map getCornerImageHeaders() {
        return HttpManager.getInstance().buildCommonHeaders();
    }

    private static Map getMarkerAvatarHeaders() {
        return HttpManager.getInstance().buildCommonHeaders();
    }

    private static Map getMapMarkerHeaders() {
        return HttpManager.getInstance().buildCommonHeaders();
    }

    private static Map getGroupAvatarHeaders() {
        return HttpManager.getInstance().buildCommonHeaders();
    }

    private static Map getPlainImageHeaders() {
        return HttpManager.getInstance().buildCommonHeaders();
    }

    private static Map getUrlImageHeaders() {
        return HttpManager.getInstance().buildCommonHeaders();
    }

    /**
     * The radius is cornerRadiusDp converted to pixels by SmartUtil.dp2px, and the
     * CornerTransform is the only transformation applied; failures go through clearFailedCache
     * like the other URL loaders.
     */
    public static void loadRoundedCornerImage(ImageView into, String urlKey, long timestamp, int imageHolderResourceId, int cornerRadiusDp) {
        CornerTransform transformation = new CornerTransform(into.getContext(), SmartUtil.dp2px(cornerRadiusDp));
        transformation.setRoundedCorners(false, false, false, false);
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(urlKey)) {
            glideUrl = new GlideUrl(urlKey, () -> getCornerImageHeaders());
        }
        Glide.with(Utils.getApp())
                .asBitmap()
                .load(glideUrl)
                .placeholder(imageHolderResourceId)
                .thumbnail(0.1f)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        logger.debug("" + e);
                        clearFailedCache(e, into.getContext(), urlKey);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target target, DataSource dataSource, boolean b) {
                        return handleBitmap(bitmap, o, target, dataSource, b);
                    }

                    public boolean handleBitmap(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .transform(transformation)
                .into(into);
    }

    /**
     * Loads as a Drawable rather than through asBitmap(); the LongVersionSignature built from
     * version is mixed by Glide into its memory and disk cache keys alongside the Uri.
     */
    public static void loadVersionedFileImage(ImageView into, String fileUrlOrPath, long version, int imageHolderResourceId) {
        // 确保使用正确的file://scheme格式
        Uri fileUri;
        if (fileUrlOrPath.startsWith("http://") || fileUrlOrPath.startsWith("https://")) {
            // 如果已经是远程URL，直接使用
            fileUri = Uri.parse(fileUrlOrPath);
        } else {
            // 如果是本地文件路径，转换为file://协议格式
            File file = new File(fileUrlOrPath);
            fileUri = Uri.fromFile(file);
        }

        Glide.with(Utils.getApp())
                .load(fileUri)
                .placeholder(imageHolderResourceId)
                .thumbnail(0.1f)
                .signature(new LongVersionSignature(version))
                .into(into);
    }

    /**
     * Walks the GlideException's causes and stops at the first one whose text contains the marker;
     * on a match it deletes the file getCacheFileName names under Glide's photo cache dir.
     */
    private static void clearFailedCache(@Nullable GlideException e, Context context, String urlKey) {
        //加载失败原因含 IOException(RuntimeException 时，删除对应的缓存文件
        try {
            boolean shouldDeleteFile = false;
            // A null exception or cause list means nothing is deleted; each cause is logged before
            // it is tested.
            if (e != null && e.getCauses() != null) {
                List<Throwable> causes = e.getCauses();
                for (Throwable cf : causes) {
                    Log.e("tag", "" + cf);
                    // The test runs on toString(), so it depends on the exact text of class names
                    // and messages, not on exception types.
                    if (cf.toString().contains("java.io.IOException(java.lang.RuntimeException")) {
                        shouldDeleteFile = true;
                        break;
                    }
                }
            }
            if (shouldDeleteFile) {
                // requireNonNull throws when Glide has no photo cache dir; that exception, like
                // any other here, is caught and only printed, so nothing escapes into the Glide
                // listener.
                String filePath = Objects.requireNonNull(Glide.getPhotoCacheDir(context)).getAbsolutePath() + "/" + getCacheFileName(urlKey);
                Log.i("tag", "filePath=" + filePath);
                File file = new File(filePath);
                file.delete();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same flow as loadUrlBitmap, but with a center crop instead of a circle and Glide's default
     * disk cache strategy.
     */
    public static void loadCenterCropImage(ImageView into, String urlKey, int imageHolderResourceId) {
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(urlKey)) {
            glideUrl = new GlideUrl(urlKey, () -> getPlainImageHeaders());
        }
        Glide.with(Utils.getApp())
                .asBitmap()
                .load(glideUrl)
                .placeholder(imageHolderResourceId)
                .thumbnail(0.1f)
                .centerCrop()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        logger.debug("" + e);
                        clearFailedCache(e, into.getContext(), urlKey);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target target, DataSource dataSource, boolean b) {
                        return handleBitmap(bitmap, o, target, dataSource, b);
                    }

                    public boolean handleBitmap(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .into(into);
    }

    /**
     * Resource ids need no headers, so there is no failure listener and no cache cleanup.
     */
    public static void loadResourceCircle(ImageView into, int avatarResourceId, int imageHolderResourceId) {
        Glide.with(Utils.getApp())
                .asBitmap()
                .load(avatarResourceId)
                .thumbnail(0.1f)
                .placeholder(imageHolderResourceId)
                .centerCrop()
                .circleCrop()
                .into(into);
    }

    public static void loadUrlImage(ImageView into, String urlKey, long timestamp, int imageHolderResourceId) {
        loadUrlBitmap(into, urlKey, timestamp, imageHolderResourceId);
    }

    public static void loadResourceImage(ImageView into, int avatarResourceId, int imageHolderResourceId) {
        Glide.with(Utils.getApp())
                .asBitmap()
                .load(avatarResourceId)
                .placeholder(imageHolderResourceId)
                .into(into);
    }

    /**
     * 获取视频的缩略图（MINI_KIND），失败时返回null
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        try {
            // Also null when ThumbnailUtils returns null, as it does for a file it cannot read;
            // any thrown exception is swallowed.
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    /**
     * Bypasses both memory and disk caches, so every call decodes the file again and changes to it
     * show at once.
     */
    public static void loadFileImageNoCache(ImageView into, String fileAbsolutePath, int imageHolderResourceId) {
        Glide.with(Utils.getApp())
                .asBitmap()
                .load("file://" + fileAbsolutePath)
                .placeholder(imageHolderResourceId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(into);
    }

    public static void setResourceBackground(View into, int resourceId) {
        // The resource is addressed as a URL string; Glide.with gets the view's own context, so
        // the request follows whatever lifecycle Glide resolves from it.
        String url = "android.resource://" + into.getContext().getPackageName() + "/drawable/" + resourceId;

        Glide.with(into.getContext())
                .load(url)
                .into(new CustomViewTarget<View, Drawable>(into) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // getCurrent() unwraps container drawables, such as state lists, to their
                        // current drawable before it becomes the background; failure and clearing
                        // are no-ops, so the old background stays.
                        view.setBackground(resource.getCurrent());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Gets a 100x100 px bitmap, circle-cropped when loaded or the plain default resource when
     * loading fails.
     */
    public interface LoadMapMarkerResourceCallbackListener {
        /**
         * 加载标记图片完成，返回缩放后的Bitmap
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Gets the inflated marker view after its avatar image is set, on success or failure.
     */
    public interface LoadMapUserAvatarMarkerCallbackListener {
        /**
         * 加载头像完成，返回markerView
         */
        void onAvatarViewLoaded(View markerView);
    }

    /**
     * context must be an Activity, because both callbacks cast it to check whether it is dead
     * before touching the view.
     */
    public static void loadGroupAvatar(Context context, ImageView into
            , List<String> avatarKeyList
            , int needStitchAvatarCount
            , int avatarSize
            , int avatarMargin
            , int mutableDefaultAvatarResId) {

        if (null != avatarKeyList) {
            // More than four keys are cut to the first four, e.g. six keys keep indexes 0..3;
            // subList is a view backed by the caller's list.
            if (avatarKeyList.size() > 4) {
                avatarKeyList = avatarKeyList.subList(0, 4);
            }
        }
        List<String> finalAvatarKeyList = avatarKeyList;
        // The singleton is reconfigured on every call, so the loader and placeholder id from the
        // latest call are the ones in force.
        WeChatGroupAvatarHelper.getInstance().config(Utils.getApp(), s -> {
            return fetchGroupAvatarBitmap(mutableDefaultAvatarResId, s);
        });
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // The default avatar is decoded as ARGB_8888 and passed to asyncGetGroupAvatar with the
        // keys, count, size and margin.
        Bitmap bitmap = null;
        try (InputStream in = into.getResources().openRawResource(mutableDefaultAvatarResId)) {
            bitmap = BitmapFactory.decodeStream(in, null, opt);
        } catch (IOException e) {
            logger.error("default avatar stream close failed: " + e);
        }
        WeChatGroupAvatarHelper.getInstance().asyncGetGroupAvatar(finalAvatarKeyList
                , needStitchAvatarCount, avatarSize, avatarMargin, bitmap, new OnWeChatGroupLoaded() {
                    @Override
                    public void onError() {
                        logger.error("asyncShowGroupChatAvatar load fail");
                        if (!CommonUtils.isActivityDead((Activity) context)) {
                            into.setBackgroundResource(mutableDefaultAvatarResId);
                        }
                    }

                    @Override
                    public void onLoaded(GroupAvatar groupAvatar) {
                        CornerTransform transformation = new CornerTransform(Utils.getApp(), SmartUtil.dp2px(5));
                        transformation.setRoundedCorners(false, false, false, false);
                        if (!CommonUtils.isActivityDead((Activity) context)) {
                            // The stitched bitmap is loaded from memory with the application
                            // context, then center-cropped and circle-cropped into the view.
                            Glide.with(Utils.getApp())
                                    .asBitmap()
                                    .load(groupAvatar.getBitmap())
                                    .centerCrop()
                                    .circleCrop()
                                    .into(into);
                        }
                    }
                });
    }

    /**
     * Hashes Glide's empty signature, then the GlideUrl key, with SHA-256 and returns lowercase
     * hex plus ".0"; returns null if any step throws.
     */
    private static String getCacheFileName(String glideUrl) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            EmptySignature.obtain().updateDiskCacheKey(messageDigest);
            new GlideUrl(glideUrl).updateDiskCacheKey(messageDigest);
            byte[] digest = messageDigest.digest();
            return Util.sha256BytesToHex(digest) + ".0";
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * submit() with no size requests the original size, and get() blocks the calling thread until
     * Glide finishes, so this must not run on the main thread; returns null on failure or
     * interruption.
     */
    private static Bitmap fetchGroupAvatarBitmap(int placeHolderResourceId, final String urlKey) {
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(urlKey)) {
            glideUrl = new GlideUrl(urlKey, () -> getGroupAvatarHeaders());
        }
        FutureTarget<Bitmap> futureTarget = Glide.with(Utils.getApp())
                .asBitmap()
                .load(glideUrl)
                .placeholder(placeHolderResourceId)
                .thumbnail(0.1f)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        logger.debug("" + e);
                        clearFailedCache(e, Utils.getApp(), urlKey);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target target, DataSource dataSource, boolean b) {
                        return handleBitmap(bitmap, o, target, dataSource, b);
                    }

                    public boolean handleBitmap(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .submit();
        Bitmap retBM = null;
        try {
            // A failed load surfaces here as ExecutionException after the listener has already run
            // its cache cleanup.
            retBM = futureTarget.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            logger.error("asyncShowGroupChatAvatar throw exception, the exception = " + e);
        }
        return retBM;
    }

    /**
     * With the 10% thumbnail the CustomTarget can receive the thumbnail and then the full image,
     * so the callback may run more than once.
     */
    public static void loadMapUserAvatarMarker(String urlKey,
                                               Context context,
                                               int defaultAvatarResId,
                                               LoadMapUserAvatarMarkerCallbackListener callback) {
        // A null parent means the root's XML layout params are not applied and the view stays
        // detached until the caller adds it.
        View markerView = LayoutInflater.from(context).inflate(R.layout.map_view_person_marker, null);
        ImageView avatarView = markerView.findViewById(R.id.img_marker_avatar);
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(urlKey)) {
            glideUrl = new GlideUrl(urlKey, () -> getMarkerAvatarHeaders());
        }
        Glide.with(context).asBitmap()
                .load(glideUrl)
                .placeholder(defaultAvatarResId)
                .thumbnail(0.1f)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        avatarView.setImageBitmap(resource);
                        callback.onAvatarViewLoaded(markerView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The default drawable is set without the circle crop that loaded images
                        // get.
                        avatarView.setImageDrawable(context.getDrawable(defaultAvatarResId));
                        callback.onAvatarViewLoaded(markerView);
                    }
                });
    }

    /**
     * As with loadMapUserAvatarMarker, the thumbnail can make the callback fire twice, first with
     * the thumbnail and then with the full image.
     */
    public static void loadMapMarker(String urlKey,
                                     Context context,
                                     int defaultAvatarResId,
                                     LoadMapMarkerResourceCallbackListener callback) {
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(urlKey)) {
            glideUrl = new GlideUrl(urlKey, () -> getMapMarkerHeaders());
        }
        Glide.with(context).asBitmap()
                .load(glideUrl)
                .placeholder(defaultAvatarResId)
                .thumbnail(0.1f)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // CircleCrop output is square, so the fixed 100x100 only resizes it here;
                        // the uncropped default in onLoadFailed may be stretched.
                        callback.onBitmapLoaded(scaleBitmap(resource, 100, 100));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), defaultAvatarResId);
                        callback.onBitmapLoaded(scaleBitmap(bitmap, 100, 100));
                    }
                });
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: a 200x50 source gets factors
     * 0.5 and 2.0 and comes out 100x100. The filtered resample returns a new bitmap, and the
     * source is not recycled.
     */
    public static Bitmap scaleBitmap(Bitmap oriBitmap, int targetWidth, int targetHeight) {
        int oriWidth = oriBitmap.getWidth();
        int oriHeight = oriBitmap.getHeight();
        // 按目标宽高计算缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale((float) targetWidth / oriWidth, (float) targetHeight / oriHeight);
        return Bitmap.createBitmap(oriBitmap, 0, 0, oriWidth, oriHeight, matrix, true);
    }
}
