/*
 * Shows a task's feedback history as rows with a user name, a time and a status label. A row's
 * content is shown as a localized status string when it matches one of four change-state codes,
 * and as-is otherwise. The first data row, counted after any header views, shows the new marker.
 * After binding, a posted step stretches the left line view to the height of the row background.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.mpublic.bean.TaskFeedInfo;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskFeedbackAdapter extends BaseQuickAdapter {

    public TaskFeedbackAdapter(@Nullable List data) {
        super(R.layout.emergency_item_task_feedback_list, data);
    }

    /**
     * Maps in two steps: the code string picks a state from 0 to 3, then the state picks a string
     * resource. An unmatched string leaves the state at -1, so the original text is returned
     * unchanged. A null argument makes the string switch throw NullPointerException.
     */
    private String getStatusText(String chineseText) {
        int state = -1; // 0进行中 1已确认 2已完成 3已挂起。
        switch (chineseText) {
            case "Erds:EventTask:ChangeState.InProcess":
                // 进行中
                state = 0;
                break;
            case "Erds:EventTask:ChangeState.Confirmed":
                // 已确认
                state = 1;
                break;
            case "Erds:EventTask:ChangeState.Finished":
                // 已完成
                state = 2;
                break;
            case "Erds:EventTask:ChangeState.Paused":
                // 已挂起
                state = 3;
                break;
        }

        switch (state) {
            case 0:
                return mContext.getResources().getString(R.string.task_status_stating);
            case 1:
                return mContext.getResources().getString(R.string.task_status_confirmed);
            case 2:
                return mContext.getResources().getString(R.string.task_status_done);
            case 3:
                return mContext.getResources().getString(R.string.task_status_stop);
        }
        return chineseText;
    }



    protected void bindFeedInfo(BaseViewHolder helper, TaskFeedInfo feedInfo) {
        View rl_background = helper.getView(R.id.rl_background);
        View inc_left_line = helper.getView(R.id.inc_left_line);

        // Adapter position minus the header count gives the index within the data. With one
        // header, the first feedback at adapter position 1 yields 0 and shows tv_is_new. The else
        // branch hides the marker again on recycled rows.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            helper.setGone(R.id.tv_is_new, true);
        } else {
            helper.setGone(R.id.tv_is_new, false);
        }

        // 将时间戳转为 yyyy/MM/dd HH:mm 格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String timeLong = feedInfo.getTime();
        // The time arrives as a numeric string of epoch milliseconds; a non-numeric value makes
        // parseLong throw NumberFormatException and the bind fails.
        long aLong = Long.parseLong(timeLong);

        Log.d("反馈事件--string  ", timeLong +"--------long---"+ aLong);
        String time = formatter.format(new Date(aLong));


        String name = getStatusText(feedInfo.getContent());

        helper.setText(R.id.tv_user_name, feedInfo.getName());
        helper.setText(R.id.tv_time, time);
        helper.setText(R.id.tv_content, name);

        this.syncHeight(rl_background, inc_left_line);
    }

    protected void convert(BaseViewHolder helper, Object item) {
        TaskFeedInfo repInfo = (TaskFeedInfo) item;
        this.bindFeedInfo(helper, repInfo);
    }


    /**
     * 同步高度
     *
     * @param one
     * @param two
     */
    private void syncHeight(final View one, final View two) {
        one.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = two.getLayoutParams();
                params.height = one.getHeight();
                two.setLayoutParams(params);
            }
        });
    }
}
