/*
 * Binds PhotoInfo attachments into square grid cells. Pictures and videos load a thumbnail through
 * Glide, audio shows an icon with its duration, and documents and empty slots show fixed icons.
 * Cell size is 30% of a width passed in at construction. Video and audio durations are read from
 * the file with MediaMetadataRetriever on every bind. Taps go through FeedbackClickListener, which
 * forwards the bound PhotoInfo to the PhotoClickListener set by setListener, and long presses on
 * the cover are reported through the base adapter's child long-click callback.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.utils.CornerTransform;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.Tools;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.ui.workorder.media.MediaInfo;
import com.taltanix.sdk.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkOrderFeedbackShowFileAdapter extends BaseQuickAdapter {
    private static final Logger logger = LoggerFactory.getLogger(WorkOrderFeedbackShowFileAdapter.class.getName());
    /**
     * Holds the animation most recently started by any cell; a non-playing audio cell stops only
     * the animation on its own cover when it binds.
     */
    AnimationDrawable audioAnimation;
    PhotoClickListener listener;
    private int imageSize;
    /**
     * Path of the audio item shown as playing; each audio item's path is compared with it during
     * bind.
     */
    private String playingPath;

    /**
     * Uses the full screen width as the base, so each cell becomes 30% of the screen.
     */
    public WorkOrderFeedbackShowFileAdapter(@Nullable List data) {
        this(data, ScreenUtils.getScreenWidth());
    }

    public WorkOrderFeedbackShowFileAdapter(@Nullable List<PhotoInfo> data, int viewSize) {
        super(R.layout.emergency_item_work_order_feedback_show_file_list, data);
        setImageSize(viewSize);
    }

    /**
     * Returns the file's duration in milliseconds. It returns 0 when the source can't be opened or
     * the duration key is missing, because Integer.parseInt on a null or non-numeric value throws
     * a RuntimeException that is swallowed here. The retriever is always released, and a failure
     * to release is ignored so it can't replace the result.
     */
    public static MediaInfo readMediaInfo(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int duration = 0;
        try {
            mmr.setDataSource(path);
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException ex) {
            // duration unavailable, fall back to 0
        } finally {
            try {
                mmr.release();
            } catch (Exception ex2) {
                // ignore failures while cleaning up
            }
        }
        return new MediaInfo(null, duration);
    }

    public void setImageSize(int viewSize) {
        // For example, a width of 1080 gives (int)(1080 * 0.3f) = 324 pixels, used for both height
        // and width.
        this.imageSize = (int) (viewSize * 0.3f);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPhoto(helper, (PhotoInfo) item);
    }

    protected void bindPhoto(BaseViewHolder helper, PhotoInfo item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        View videoContainer = helper.getView(R.id.ll_video_info_container);
        ImageView ivVideo = helper.getView(R.id.iv_video);
        // The size is applied before the null check, so even a missing item occupies a full
        // square.
        ViewGroup.LayoutParams param = ivCover.getLayoutParams();
        param.height = param.width = imageSize;
        ivCover.setLayoutParams(param);
        if (item != null) {
            if (item.getType() == PhotoInfo.PhotoType.PIC) {
                // Glide is given a file URL built from the path, and the video container is hidden
                // so no duration shows on pictures.
                loadImage(ivCover, "file://" + item.getPath());
                videoContainer.setVisibility(View.GONE);
            } else if (item.getType() == PhotoInfo.PhotoType.PLACE_HOLDER) {
                // placeholders are left as they are
            } else if (item.getType() == PhotoInfo.PhotoType.AUDIO) {
                MediaInfo mediaInfo = readMediaInfo(item.getPath());

                helper.setText(R.id.tv_duration, Tools.formatTime(mediaInfo.getDuration()));
                videoContainer.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.GONE);

                // Stopping before starting makes a rebind restart the animation from its first
                // frame. The background must be set first because the AnimationDrawable is read
                // back from it.
                if (!TextUtils.isEmpty(playingPath) && playingPath.equals(item.getPath())) {
                    ivCover.setBackgroundResource(R.drawable.emergency_anim_audio_play);
                    audioAnimation = (AnimationDrawable) ivCover.getBackground();
                    audioAnimation.stop();
                    audioAnimation.start();
                    helper.setGone(R.id.tv_duration, false);
                } else {
                    if (ivCover.getBackground() instanceof AnimationDrawable) {
                        ((AnimationDrawable) ivCover.getBackground()).stop();
                    }
                    ivCover.setBackgroundResource(R.drawable.emergency_topic_icon_audio_1);
                    helper.setGone(R.id.tv_duration, true);
                }
            } else if (item.getType() == PhotoInfo.PhotoType.TEXT) {
                DrawableHelper.loadResourceImage(ivCover, R.drawable.emergency_topic_icon_doc, R.drawable.loading);
                videoContainer.setVisibility(View.GONE);
            } else if (item.getType() == PhotoInfo.PhotoType.VIDEO) {
                MediaInfo mediaInfo = readMediaInfo(item.getPath());
                loadImage(ivCover, "file://" + item.getPath());
                helper.setText(R.id.tv_duration, Tools.formatTime(mediaInfo.getDuration()));
                videoContainer.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_duration, true);
            } else if (item.getType() == PhotoInfo.PhotoType.PROJECT_FILE) {
                // project files are left as they are
            } else if (item.getType() == PhotoInfo.PhotoType.NO_DATA) {
                ivCover.setImageResource(R.drawable.icon_item_add);
                videoContainer.setVisibility(View.GONE);
            } else {
                //加载未知类型图片
                ivCover.setImageResource(R.drawable.icon_normal_image);
            }
            // A new listener per bind captures this item, so a recycled view always reports the
            // item it currently shows.
            ivCover.setOnClickListener(new FeedbackClickListener(this, item));
            helper.addOnLongClickListener(R.id.iv_cover);
        }

    }

    private void loadImage(ImageView imageView, Object data) {
        CornerTransform transformation = new CornerTransform(imageView.getContext(), SmartUtil.dp2px(5));
        transformation.setRoundedCorners(false, false, false, false);
        // Loading with the application context ties the request to the app rather than to the
        // hosting screen. The placeholder shows until the file has decoded.
        Glide.with(Utils.getApp()).load(data).placeholder(R.drawable.icon_normal_image).into(imageView);
    }

    public void setListener(PhotoClickListener listener) {
        this.listener = listener;
    }

    public interface PhotoClickListener {
        void onPhotoClick(PhotoInfo photoInfo);
    }
}
