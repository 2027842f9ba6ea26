/*
 * Lists task feedback records as a timeline showing user, time and text, with the first data row
 * tagged as newest. Known task state-change keys in the content are replaced by localized status
 * names. After each bind, a vertical line is stretched to the row's height once layout has run.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.mpublic.bean.TaskFeedInfo;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 事件反馈列表适配器
 */
public class TaskFeedbackAdapter extends BaseQuickAdapter {


    /**
     * Any string other than the four keys is returned unchanged; a null content throws, because a
     * switch on a null string does.
     */
    private String mapStatusText(String content) {
        switch (content) {
            case "Erds:EventTask:ChangeState.InProcess": // 处理中
                return mContext.getResources().getString(R.string.task_status_stating);
            case "Erds:EventTask:ChangeState.Confirmed": // 已指派
                return mContext.getResources().getString(R.string.task_status_confirmed);
            case "Erds:EventTask:ChangeState.Finished":  // 已完成
                return mContext.getResources().getString(R.string.task_status_done);
            case "Erds:EventTask:ChangeState.Paused":    // 已暂停
                return mContext.getResources().getString(R.string.task_status_stop);
            default:
                return content;
        }
    }

    protected void bindFeedInfo(BaseViewHolder helper, TaskFeedInfo model) {
        View rl_background = helper.getView(R.id.rl_background);
        View view = helper.getView(R.id.inc_left_line);
        // 是否是第一条
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            // The data index is the adapter position minus the header count; with one header,
            // adapter position 1 gives index 0 and shows the tag.
            helper.setGone(R.id.tv_is_new, true);
        } else {
            helper.setGone(R.id.tv_is_new, false);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String timeStr = model.getTime();
        // The time field must hold epoch milliseconds as decimal digits; anything else makes
        // parseLong throw NumberFormatException and the bind fails.
        long time = Long.parseLong(timeStr);
        Log.d("反馈事件--string  ",timeStr+"--------long---"+time);
        String date = sdf.format(new Date(time));

        String contents = model.getContent();
        String content = mapStatusText(contents);

        helper.setText(R.id.tv_user_name, model.getName());
        helper.setText(R.id.tv_time, date);
        helper.setText(R.id.tv_content, content);

        syncHeight(rl_background, view);
    }
    /**
     * Posting delays the copy until after the pending layout pass, when begin has a measured
     * height; on a freshly inflated row the height read during binding can still be 0.
     */
    private void syncHeight(View begin, View end) {
        begin.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = end.getLayoutParams();
                layoutParams.height = begin.getHeight();
                end.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFeedInfo(helper, (TaskFeedInfo) item);
    }

    protected TaskFeedbackAdapter() {
        super(0);
    }
}
