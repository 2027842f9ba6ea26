/*
 * Shows attachment cells for pictures, videos, audio, documents and other PhotoInfo types, sizing
 * each square cover to 30% of the given width. Video and audio durations are read from the file
 * with MediaMetadataRetriever while the cell binds. The adapter remembers the audio path marked as
 * playing and the animation it last started, so rebinding after setPlayingPath moves the animation
 * to the matching cell. Clicks go through ImageClickListener to the listener stored here, and long
 * clicks on the cover are registered as child long clicks.
 */
package com.taltanix.emergency.ui.workorder.adapter;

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

import org.slf4j.LoggerFactory;

public class WorkOrderFeedbackShowFileAdapter extends BaseQuickAdapter {

    static {
        LoggerFactory.getLogger(WorkOrderFeedbackShowFileAdapter.class.getName());
    }

    /**
     * Holds the last audio animation this adapter started; a non-playing audio cell stops only
     * the animation on its own cover when it binds.
     */
    AnimationDrawable animationDrawable;
    private int itemSize;
    OnPhotoClickListener photoClickListener;
    private String playingPath;

    /**
     * The click path reads the listener field at click time, so a listener set after binding still
     * receives clicks.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(PhotoInfo photoInfo);
    }

    /**
     * Uses the full screen width, so each cell becomes 30% of the screen.
     */
    public WorkOrderFeedbackShowFileAdapter(@Nullable List data) {
        this(data, ScreenUtils.getScreenWidth());
    }

    public WorkOrderFeedbackShowFileAdapter(@Nullable List<PhotoInfo> data, int screenWidth) {
        super(R.layout.emergency_item_work_order_feedback_show_file_list, data);
        setItemSize(screenWidth);
    }

    protected void bindPhoto(BaseViewHolder helper, PhotoInfo item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        View llVideoInfo = helper.getView(R.id.ll_video_info_container);
        ImageView ivVideo = helper.getView(R.id.iv_video);
        ViewGroup.LayoutParams lp = ivCover.getLayoutParams();
        // The size is applied before the null check, so a null item still gets a square cover of
        // itemSize.
        lp.width = lp.height = itemSize;
        ivCover.setLayoutParams(lp);
        if (item != null) {
            if (item.getType() == PhotoInfo.PhotoType.PIC) {
                this.loadImage(ivCover, "file://" + item.getPath());
                llVideoInfo.setVisibility(View.GONE);
            } else if (item.getType() == PhotoInfo.PhotoType.PLACE_HOLDER) {
                // placeholders keep the cover as it is
            } else if (item.getType() == PhotoInfo.PhotoType.AUDIO) {
                MediaInfo mediaInfo = extractMediaInfo(item.getPath());
                helper.setText(R.id.tv_duration, Tools.formatTime(mediaInfo.getDuration()));
                llVideoInfo.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.GONE);
                // Only the cell whose path equals playingPath animates; when playingPath is empty
                // or null, every audio cell is idle.
                if (!TextUtils.isEmpty(playingPath) && playingPath.equals(item.getPath())) {
                    ivCover.setBackgroundResource(R.drawable.emergency_anim_audio_play);
                    AnimationDrawable background = (AnimationDrawable) ivCover.getBackground();
                    animationDrawable = background;
                    // Stopping before starting makes the frame animation begin again from its
                    // first frame on each rebind.
                    background.stop();
                    animationDrawable.start();
                    // The duration label is hidden while the cell plays and shown again when it is
                    // idle.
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
                llVideoInfo.setVisibility(View.GONE);
            } else if (item.getType() == PhotoInfo.PhotoType.VIDEO) {
                MediaInfo mediaInfo = extractMediaInfo(item.getPath());
                this.loadImage(ivCover, "file://" + item.getPath());
                helper.setText(R.id.tv_duration, Tools.formatTime(mediaInfo.getDuration()));
                llVideoInfo.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_duration, true);
            } else if (item.getType() == PhotoInfo.PhotoType.PROJECT_FILE) {
                // project files keep the cover as it is
            } else {
                // NO_DATA shows the add icon. Any other remaining type gets the generic image icon
                // and keeps whatever video-info visibility the reused view had.
                if (item.getType() == PhotoInfo.PhotoType.NO_DATA) {
                    ivCover.setImageResource(R.drawable.icon_item_add);
                    llVideoInfo.setVisibility(View.GONE);
                } else {
                    ivCover.setImageResource(R.drawable.icon_normal_image);
                }
            }
            ivCover.setOnClickListener(new ImageClickListener(this, item));
            helper.addOnLongClickListener(R.id.iv_cover);
        }
    }

    /**
     * Returns a MediaInfo whose duration is the file length in milliseconds. It falls back to 0
     * when the source cannot be opened or the duration metadata is missing or not a number,
     * because parseInt throws and the exception is swallowed. The retriever is released in finally
     * on every path.
     */
    public static MediaInfo extractMediaInfo(String filePath) {
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            duration = Integer.parseInt(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }
        return new MediaInfo(null, duration);
    }

    public void setItemSize(int width) {
        // For example, a width of 1080 gives (int)(1080 × 0.3) = 324 pixels per cell.
        this.itemSize = (int) (width * 0.3F);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPhoto(helper, (PhotoInfo) item);
    }



    private void loadImage(ImageView imageView, Object object) {
        CornerTransform cornerTransform = new CornerTransform(imageView.getContext(), SmartUtil.dp2px(5f));
        cornerTransform.setRoundedCorners(false, false, false, false);
        // Loads with the application context and shows the generic image icon until the file has
        // loaded.
        Glide.with(Utils.getApp()).load(object).placeholder(R.drawable.icon_normal_image).into(imageView);
    }

    /**
     * Takes effect only when cells are rebound, because this setter does not notify the adapter.
     */
    public void setPlayingPath(String playingPath) {
        this.playingPath = playingPath;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }
}
