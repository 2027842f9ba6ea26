/*
 * Renders each AssignmentFeedback as a card with its title, contact, detail text, creation time
 * and up to two nested three-column grids of attachments. The feedback's comma-separated
 * attachment ids are split into image and video groups. Each id is then resolved to a PhotoInfo
 * through photoInfoMap, which callers fill through getPhotoInfoMap before rows are bound. Each
 * grid gets its own WorkOrderFeedbackShowFileAdapter that shares this adapter's click listener and
 * item size, so setClickListener and setItemSize should run before binding.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.TimeUtils;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.mpublic.bean.AssignmentFeedback;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkOrderFeedbackAdapter extends BaseQuickAdapter {
    /**
     * Keyed by attachment id. An id with no entry yields a null PhotoInfo, which the child adapter
     * still sizes but leaves unbound.
     */
    HashMap<String, PhotoInfo> photoInfoMap = new HashMap<>();
    private WorkOrderFeedbackShowFileAdapter.PhotoClickListener clickListener;
    /**
     * Width handed to every child adapter, which uses 30% of it per cell; while it stays at the
     * default 0 the cells get zero size.
     */
    private int itemSize = 0;

    public WorkOrderFeedbackAdapter(@Nullable List data) {
        super(R.layout.emergency_item_work_order_feedback_list, data);
    }

    protected void bindFeedback(BaseViewHolder helper, AssignmentFeedback item) {
        // A null field clears that view, so a recycled row does not keep the previous row's
        // text.
        if (item.getName() != null) {
            helper.setText(R.id.tv_title, item.getName());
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

        // Ids that FileTool classifies as neither image nor video are dropped, so they appear in
        // no grid and in neither count.
        ArrayList pics = new ArrayList();
        ArrayList videos = new ArrayList();

        if (!TextUtils.isEmpty(item.getAttachId())) {
            String[] ids = item.getAttachId().split(",");
            for (String id : ids) {
                if (FileTool.isImageFile(id)) {
                    pics.add(id);
                } else if (FileTool.isVideoFile(id)) {
                    videos.add(id);
                }
            }
        }

        if (pics.size() > 0) {
            // In this adapter library setGone(id, true) makes the view visible and false hides it,
            // despite the name. The label is the resource string plus the count, so two images
            // give the suffix " (2)".
            helper.setGone(R.id.ll_pic_container, true);
            helper.setText(R.id.tv_pic_count, mContext.getResources().getString(R.string.attach_picture) + " (" + pics.size() + ")");
            ArrayList<PhotoInfo> picList = new ArrayList();
            for (String pic : (ArrayList<String>) pics) {
                picList.add(photoInfoMap.get(pic));
            }
            // A new child adapter and layout manager are built on every bind, so the grid always
            // reflects this row's ids rather than the recycled view's old ones.
            WorkOrderFeedbackShowFileAdapter picAdapter = new WorkOrderFeedbackShowFileAdapter(picList, itemSize);
            picAdapter.setListener(clickListener);
            RecyclerView pic_list = helper.getView(R.id.rv_pic_list);
            pic_list.setLayoutManager(new GridLayoutManager(mContext, 3));
            pic_list.setAdapter(picAdapter);
        } else {
            helper.setGone(R.id.ll_pic_container, false);
        }

        if (videos.size() > 0) {
            helper.setGone(R.id.ll_video_container, true);
            helper.setText(R.id.tv_video_count, mContext.getResources().getString(R.string.video) + " (" + videos.size() + ")");
            ArrayList<PhotoInfo> videoList = new ArrayList();
            for (String video : (ArrayList<String>) videos) {
                videoList.add(photoInfoMap.get(video));
            }
            WorkOrderFeedbackShowFileAdapter videoAdapter = new WorkOrderFeedbackShowFileAdapter(videoList, itemSize);
            videoAdapter.setListener(clickListener);
            RecyclerView video_list = helper.getView(R.id.rv_video_list);
            video_list.setLayoutManager(new GridLayoutManager(mContext, 3));
            video_list.setAdapter(videoAdapter);
        } else {
            helper.setGone(R.id.ll_video_container, false);
        }
    }

    public void setItemSize(int size) {
         this.itemSize = size;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFeedback(helper, (AssignmentFeedback) item);
    }

    public HashMap<String, PhotoInfo> getPhotoInfoMap() {
        return photoInfoMap;
    }

    public void setClickListener(WorkOrderFeedbackShowFileAdapter.PhotoClickListener listener) {
        this.clickListener = listener;
    }
}
