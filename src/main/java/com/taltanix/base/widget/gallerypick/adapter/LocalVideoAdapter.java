/*
 * Binds FileBean items into square grid cells a quarter of the screen wide and loads each
 * thumbnail from its file path with Glide. It shows or hides the duration label by file type and
 * always hides the selection label. convert delegates every item to convertFile.
 */
package com.taltanix.base.widget.gallerypick.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.Tools;
import com.taltanix.base.widget.gallerypick.bean.FileBean;
import com.taltanix.sdk.R;

import java.util.List;

public class LocalVideoAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    private int itemWidth;
    private int itemHeight;

    public LocalVideoAdapter(Context mContext, @Nullable List<FileBean> list) {
        super(R.layout.layout_local_video_item, list);
        this.mContext = mContext;
        // A quarter of the screen width is used for both sides, matching a four-column grid; a
        // 1080-pixel screen gives 270 by 270.
        itemWidth = ScreenUtils.getScreenWidth() / 4;
        itemHeight = ScreenUtils.getScreenWidth() / 4;
    }

    protected void convertFile(BaseViewHolder baseViewHolder, FileBean fileBean) {
        baseViewHolder.getView(R.id.img_local_video).getLayoutParams().width = itemWidth;
        baseViewHolder.getView(R.id.img_local_video).getLayoutParams().height = itemHeight;
        ImageView imageView = baseViewHolder.getView(R.id.img_local_video);
        // Glide shows icon_normal_image until the file at the path has loaded.
        Glide.with(Utils.getApp())
                .load(fileBean.getPath())
                .placeholder(R.drawable.icon_normal_image)
                .into(imageView);
        // Image files pass false and video files pass true; a file that is neither leaves the
        // label as the recycled view last had it.
        if (FileTool.isImageFile(fileBean.getPath())) {
            baseViewHolder.setGone(R.id.txt_video_duration, false);
        } else if (FileTool.isVideoFile(fileBean.getPath())) {
            baseViewHolder.setGone(R.id.txt_video_duration, true);
        }

        // The duration text is set for every file, even when its label is hidden.
        baseViewHolder.setText(R.id.txt_video_duration, Tools.formatTime(fileBean.getDuration()));

        TextView selectedText = baseViewHolder.getView(R.id.cb_local_video);
        selectedText.setVisibility(View.GONE);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FileBean file) {
        convertFile(baseViewHolder, file);
    }
}
