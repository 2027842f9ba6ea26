/*
 * Binds a list of TaskInfo items to list rows and moves each task through its states from three
 * buttons per row. getView fills a cached ViewHolder and attaches click listeners that capture the
 * row index. Those listeners read the task back through getItem, ask ServerApi for a new state
 * code, update the local TaskInfo and report the server reply as a toast. State codes are powers
 * of two: 1 unconfirmed, 2 confirmed, 4 in progress, 8 paused, 16 done. The adapter and all
 * listeners share the tasks list, so removing a finished task shifts every later index.
 */
package com.taltanix.emergency.ui.task.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.emergency.ui.task.TaskFeedBackActivity;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.TaskInfo;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 任务显示的数据显示的Adapter
 */
public class TaskListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setTasks runs; setTasks stores the caller's list
     * reference, so both sides see later edits.
     */
    private List<TaskInfo> tasks = new ArrayList<>();
    /**
     * Used to inflate rows and open the feedback screen; the no-argument constructor and
     * getInstance leave it unset.
     */
    public Context context;
    private static TaskListAdapter sInstance;
    /**
     * Shared handler for replies that only need a toast: a null info means no reply arrived, code
     * 0 is success, 100 an invalid token, and any other code a generic failure.
     */
    public static OnRequestResultListener defaultResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            if(info == null) {
                ToastUtils.showShort(R.string.toast_connect_fail_by_network);
            } else {
                switch (info.status.code) {
                    case 0:
                        ToastUtils.showShort(R.string.modify_task_status_success);
                        break;
                    case 100:
                        ToastUtils.showShort(R.string.modify_task_status_failed_invalid_token);
                        break;
                    default:
                        ToastUtils.showShort(R.string.modify_task_status_failed);
                        break;
                }
            }
        }
    };

    public TaskListAdapter() {
    }

    public TaskListAdapter(Context context) {
        this.context = context;
    }

    public void setTasks(List<TaskInfo> tasks) {
        this.tasks = tasks;
        // 已完成的任务从列表中移除, here rather than while a row is bound, so getCount matches the rows.
        tasks.removeIf(task -> task.getState() == 16);
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so an id follows the position, not the task.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item_view, null);
            viewHolder = new ViewHolder();
            viewHolder.stateButton = (ImageButton) convertView.findViewById(R.id.ib_task_item_state);
            viewHolder.finishButton = (ImageButton) convertView.findViewById(R.id.ib_task_item_finish);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_task_item_name);
            viewHolder.detailText = (TextView) convertView.findViewById(R.id.tv_task_item_detail);
            viewHolder.feedbackButton = (Button)convertView.findViewById(R.id.btn_task_item_feedback);
            //把数据放回ViewHolder便于访问,这样访问控件的时候可以非常快速.
            convertView.setTag(viewHolder);
        } else {
            // 取出缓存中ViewHolder起来流程
            viewHolder = (ViewHolder) convertView.getTag();

        }
        viewHolder.nameText.setText(tasks.get(i).getTitle());
        viewHolder.detailText.setText(tasks.get(i).getDetail());
        // Picks the icon for the current state; for example, state 4 gives the pause icon because
        // a running task can be paused from here.
        int icon = getStateIcon(i,viewHolder,tasks.get(i).getState());

        //设置图标
        viewHolder.stateButton.setBackgroundResource(icon);
        //添加按钮监听
        viewHolder.feedbackButton.setOnClickListener(new FeedbackClickListener(i, viewHolder));
        // Listeners are replaced on every bind because a recycled holder may now show another row;
        // each listener captures index i, not the task.
        viewHolder.stateButton.setOnClickListener(new StateClickListener(i, viewHolder));
        viewHolder.finishButton.setOnClickListener(new CompleteClickListener(i, viewHolder));

        return convertView;
    }

    public final class ViewHolder {
        private ImageButton stateButton;
        private ImageButton finishButton;
        private TextView nameText;
        private TextView detailText;
        private Button feedbackButton;
    }

    /**
     * Reports the reply to a state change and, on success, sets the icon for the new state. Its
     * position field holds the state before the click (2, 4 or 8), not a row index, and that value
     * selects the icon and message.
     */
    class StateResultListener implements OnRequestResultListener{
        private int position;
        private ViewHolder holder;

        public StateResultListener(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            if(info == null) {
                ToastUtils.showShort(R.string.toast_connect_fail_by_network);
            } else {
                switch(info.status.code) {
                    case 0:
                        // For example, a task leaving 2 is now 4 (in progress), so the pause icon
                        // shows; leaving 4 it is now 8 (paused), so play shows.
                        switch (position){
                            case 2:
                                holder.stateButton.setBackgroundResource(R.drawable.task_ib_pause);
                                ToastUtils.showShort("任务状态修改成功！任务正在处理！");
                                break;

                            case 4:
                                holder.stateButton.setBackgroundResource(R.drawable.task_ib_play);
                                ToastUtils.showShort("任务状态修改成功！任务已暂停！");
                                break;

                            case 8:
                                holder.stateButton.setBackgroundResource(R.drawable.task_ib_pause);
                                ToastUtils.showShort("任务状态修改成功！任务恢复处理状态！");
                                break;
                        }
                        break;
                    case 100:
                        ToastUtils.showShort(R.string.modify_task_status_failed_invalid_token);
                        break;
                    default:
                        // Any other code is reported as lacking permission to change the task.
                        ToastUtils.showShort("修改任务状态失败，没有操作权限！");
                        break;
                }
            }
        }
    }

    class StateClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder holder;

        public StateClickListener(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The task is read again at click time, so the switch sees state changes made by
            // earlier clicks.
            TaskInfo item = (TaskInfo) getItem(position);
            //判断当前状态
            switch (item.getState()){
                case 2:
                    // The request asks for 4, the old state 2 goes to the result listener, and the
                    // local state changes as soon as the request is issued, without waiting for
                    // the reply, so the next click toggles from the new value.
                    ServerApi.getInstance().updateTaskState(4,item.getId(), new StateResultListener(2, holder));
                    item.setState(4);
                    break;

                case 4:
                    //修改状态
                    ServerApi.getInstance().updateTaskState(8, item.getId(), new StateResultListener(4, holder));
                    item.setState(8);
                    break;

                case 8:
                    //修改状态
                    ServerApi.getInstance().updateTaskState(4, item.getId(), new StateResultListener(8, holder));
                    item.setState(4);
                    break;

                // A finished task ignores the button; state 1 and unknown codes fall to the
                // default and ask for confirmation first.
                case 16:
                    break;

                default:
                    ToastUtils.showShort("任务还没有确认，请确认后再开始");
            }
        }
    }

    /**
     * Only an in-progress task (4) can be completed; every other state just explains why with a
     * toast.
     */
    class CompleteClickListener implements View.OnClickListener {
        private int position;

        public CompleteClickListener(int position, ViewHolder holder) {
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            TaskInfo item = (TaskInfo) getItem(position);
            //判断当前状态
            switch (item.getState()){
                case 2:
                    ToastUtils.showShort("任务还没有开始，无法完成任务");
                    break;

                case 4:
                    /**
                     * 修改任务状态为完成状态，发送请求到服务器
                     */
                    ServerApi.getInstance().updateTaskState(16,item.getId(), defaultResultListener);
                    item.setState(16);
                    // remove(Object) drops the first element equal to the task, and
                    // notifyDataSetChanged rebinds, so rows and captured indexes match the shorter
                    // list.
                    tasks.remove(tasks.get(position));
                    notifyDataSetChanged();
                    break;

                case 8:
                    ToastUtils.showShort("任务执行一半，无法完成任务");
                    break;

                case 16:
                    ToastUtils.showShort("任务已经完成");
                    break;
                default:
                    ToastUtils.showShort("任务还没有确认，无法完成任务");
            }
        }
    }

    class FeedbackClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder holder;

        public FeedbackClickListener(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }
        @Override
        public void onClick(View view) {
            // Acts only when the clicked view is this row's feedback button.
            if (view.getId() == this.holder.feedbackButton.getId()) {
                TaskInfo item = (TaskInfo) getItem(position);
                //判断当前状态
                switch (item.getState()){
                    case 1:
                        ToastUtils.showShort("任务还没有确认，请确认后再进行反馈");
                        break;
                    case 16:
                        ToastUtils.showShort("已完成任务不能再反馈");
                        break;
                    default:
                        // Every state except 1 and 16 opens TaskFeedBackActivity and passes the
                        // task id under the key taskId; context must be set here.
                        Intent intent = new Intent(context, TaskFeedBackActivity.class);
                        intent.putExtra("taskId", item.getId());
                        context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 通过任务状态返回图标Id
     */

    public int getStateIcon(int i, ViewHolder viewHolder,int state){
        // Paused (8) and unknown states both show the play icon while 4 shows pause, so the icon
        // names the action the state button would perform next.
        int icon;
        switch (state){
            case 1:
                icon = R.drawable.task_ib_new;
                break;

            case 2:
                icon = R.drawable.task_ib_wait_play;
                break;

            case 4:
                icon = R.drawable.task_ib_pause;
                break;

            case 16:
                icon = R.drawable.task_ib_play;
                break;

            case 8:
                icon = R.drawable.task_ib_play;
                break;

            default:
                icon = R.drawable.task_ib_play;
        }
        return icon;
    }


    /**
     * 获取当前状态的字符串
     */
    public String getStateText(int state){
        // Maps a state code to a label: 2 confirmed, 4 in progress, 8 paused, 16 complete; 1 and
        // any unknown code read as not started.
        String task_state;
        switch (state){
            case 2:
                task_state = "已经确认";
                break;

            case 4:
                task_state = "正在处理中";
                break;

            case 16:
                task_state = "完成";
                break;

            case 8:
                task_state = "暂停";
                break;

            default:
                task_state = "任务没有开始";
        }
        return task_state;
    }

    /**
     * Creates one shared adapter on the first call and returns that same instance afterwards; it
     * is built without a context, so one must be assigned to the public field before rows are
     * inflated.
     */
    public static TaskListAdapter getInstance(){
        if(sInstance==null){
            sInstance = new TaskListAdapter();
        }
        return sInstance;
    }
}
