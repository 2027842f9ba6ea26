/*
 * Binds each work-order feedback row: title, contact, detail and creation time. It then splits the
 * comma-separated attachment ids into picture and video groups and shows each group in its own
 * three-column grid. An id is resolved through photoInfoMap, which getPhotoInfoMap exposes as the
 * live map, so an attachment is shown only if the map holds its id when the row binds. The screen
 * width and photo click listener set here are handed to a new WorkOrderFeedbackShowFileAdapter on
 * every bind. They therefore reach a grid only if they were set before that row was bound.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.TimeUtils;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkOrderFeedbackAdapter extends BaseQuickAdapter {

    /**
     * Maps an attachment id to its PhotoInfo. An id with no entry becomes a null element in the
     * grid list, and the grid adapter only sizes the cover for a null item.
     */
    HashMap<String, PhotoInfo> photoInfoMap = new HashMap<>();
    private WorkOrderFeedbackShowFileAdapter.OnPhotoClickListener photoClickListener;
    /**
     * Passed to each grid adapter, which makes every cell 30% of this width; if left at 0, the
     * cells get zero size.
     */
    private int screenWidth = 0;


    public WorkOrderFeedbackAdapter(@Nullable List data) {
        super(R.layout.emergency_item_work_order_feedback_list, data);
    }

    protected void bindFeedback(BaseViewHolder helper, WorkOrderFeedback item) {
        if (item.getFeedbackTitle() != null) {
            helper.setText(R.id.tv_title, item.getFeedbackTitle());
        } else {
            helper.setText(R.id.tv_title, "");
        }
        if (item.getCreateContact() != null) {
            helper.setText(R.id.tv_work_type, item.getCreateContact());
        } else {
            helper.setText(R.id.tv_work_type, "");
        }
        if (item.getFeedbackDetail() != null) {
            helper.setText(R.id.tv_work_content, item.getFeedbackDetail());
        } else {
            helper.setText(R.id.tv_work_content, "");
        }
        helper.setText(R.id.tv_work_end_time, TimeUtils.formatMinute(item.getCreateTime()));

        ArrayList<String> picIds = new ArrayList<>();
        ArrayList<String> videoIds = new ArrayList<>();

        // Ids that are neither image nor video files are dropped. For example, "a,b,c" with one
        // image and one video puts one id in each list and ignores the third.
        if (!TextUtils.isEmpty(item.getAttachId())) {
            String[] attachIds = item.getAttachId().split(",");
            for (String id : attachIds) {
                if (FileTool.isImageFile(id)) {
                    picIds.add(id);
                } else if (FileTool.isVideoFile(id)) {
                    videoIds.add(id);
                }
            }
        }
        // 处理附件图片显示/隐藏逻辑
        if (picIds.size() > 0) {
            // Calling setGone with true shows the container. The label appends the count, so three
            // pictures give the picture text followed by " (3)".
            helper.setGone(R.id.ll_pic_container, true);
            helper.setText(R.id.tv_pic_count, mContext.getResources().getString(R.string.attach_picture) + " (" + picIds.size() +
                    ")");
            ArrayList<PhotoInfo> picList = new ArrayList<>();
            for (String picId : picIds) {
                picList.add(photoInfoMap.get(picId));
            }
            // A fresh adapter is built on every bind, so it takes the listener and width as they
            // are at this moment.
            WorkOrderFeedbackShowFileAdapter picAdapter = new WorkOrderFeedbackShowFileAdapter(picList, screenWidth);
            picAdapter.setOnPhotoClickListener(photoClickListener);
            RecyclerView rvPicList = helper.getView(R.id.rv_pic_list);
            // The three columns match the 30%-of-width cell size set by the grid adapter.
            rvPicList.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvPicList.setAdapter(picAdapter);
        } else {
            helper.setGone(R.id.ll_pic_container, false);
        }

        // 处理附件视频显示/隐藏逻辑
        if (videoIds.size() > 0) {
            helper.setGone(R.id.ll_video_container, true);
            helper.setText(R.id.tv_video_count, mContext.getResources().getString(R.string.video) + " (" + videoIds.size() + ")");
            ArrayList<PhotoInfo> videoList = new ArrayList<>();
            for (String videoId : videoIds) {
                videoList.add(photoInfoMap.get(videoId));
            }
            WorkOrderFeedbackShowFileAdapter videoAdapter = new WorkOrderFeedbackShowFileAdapter(videoList, screenWidth);
            videoAdapter.setOnPhotoClickListener(photoClickListener);
            RecyclerView rvVideoList = helper.getView(R.id.rv_video_list);
            rvVideoList.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvVideoList.setAdapter(videoAdapter);
        } else {
            helper.setGone(R.id.ll_video_container, false);
        }
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast is unchecked, so the data list must hold only WorkOrderFeedback objects.
        bindFeedback(helper, (WorkOrderFeedback) item);
    }

    public HashMap<String, PhotoInfo> getPhotoInfoMap() {
        return photoInfoMap;
    }

    public void setPhotoClickListener(WorkOrderFeedbackShowFileAdapter.OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }
}
