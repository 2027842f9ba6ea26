/*
 * Lists a task's progress feedback and posts new feedback for the task id read from the "taskId"
 * extra. loadFeedbacks starts a fresh fetch list and asks ServerApi for progress; fetchListener
 * copies the result into the adapter's list in reversed order. The send button runs through
 * AopClickAspect to onSendClicked, which validates the text, serializes a TaskFeedInfo with Gson
 * and posts it. onSendResult reloads the list on success and otherwise reports the failure in a
 * toast.
 */
package com.taltanix.emergency.ui.task;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ScreenUtil;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.filter.text.EmojiFilter;
import com.taltanix.emergency.ui.workorder.adapter.TaskFeedbackAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.TaskFeedInfo;
import com.taltanix.mpublic.net.bean.NiuxinTaskFeedListInfo;
import com.taltanix.sdk.R;
import com.google.gson.Gson;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskFeedBackActivity extends BaseToolbarActivity {

    private EditText contentInput;
    private RecyclerView feedbackList;
    /**
     * Replaced by a new list on every load, so a reload after a send does not append to the
     * previous fetch.
     */
    private List<TaskFeedInfo> fetchedFeeds;
    /**
     * The adapter holds this exact list, so it is cleared and refilled rather than replaced.
     */
    private List<TaskFeedInfo> feedbackItems = new ArrayList<>();
    private TaskFeedbackAdapter feedbackAdapter;
    private String taskId = "";

    private OnRequestResultListener sendListener = (response, resultInfo) -> onSendResult(response, resultInfo);
    private OnRequestResultListener fetchListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            if (resultInfo != null) {
                Log.d("获取任务进度反馈内容  结果",response.getResult());
                NiuxinTaskFeedListInfo feedListInfo = (NiuxinTaskFeedListInfo) resultInfo;
                // The list changes only when data is present and the status code is 0; any other
                // answer leaves it as it was.
                if (feedListInfo.data != null && resultInfo.status.code == 0) {
                    fetchedFeeds.addAll(feedListInfo.data);
                    feedbackItems.clear();
                    feedbackItems.addAll(fetchedFeeds);
                    // Shown in reverse of the server order; for example, items received as [a, b,
                    // c] are displayed as [c, b, a].
                    Collections.reverse(feedbackItems);
                    feedbackAdapter.notifyDataSetChanged();
                }
            }else {
                Log.d("获取任务进度反馈内容为空 ","is null null null null");
            }
        }
    };

    private void initRecyclerView() {
        feedbackList = (RecyclerView) findViewById(R.id.feedsback_list);
        feedbackList.setLayoutManager(new LinearLayoutManager(activity));
        feedbackAdapter = new TaskFeedbackAdapter(feedbackItems);
        feedbackList.setAdapter(feedbackAdapter);
        View headerView = new View(activity);
        // The header is a blank spacer 1 pixel wide and 17dp tall, placed above the first item.
        ViewGroup.LayoutParams headerParams = new ViewGroup.LayoutParams(1, (int) ScreenUtil.dpToPx(activity, 17.0F));
        headerView.setLayoutParams(headerParams);
        feedbackAdapter.addHeaderView(headerView);
    }

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.feedback_content);
        InputFilter emojiFilter = new EmojiFilter(64);
        // setFilters replaces any filters the field already had with this single emoji filter.
        contentInput.setFilters(new InputFilter[]{emojiFilter});

        taskId = getIntent().getStringExtra("taskId");
        // The task id is captured when the listener is created; it is sent with each post.
        findViewById(R.id.feedback_send).setOnClickListener(new SendButtonClickListener(taskId));
        initRecyclerView();
        // Must run after initRecyclerView, because fetchListener notifies feedbackAdapter when the
        // result arrives.
        loadFeedbacks();
    }

    private void loadFeedbacks() {
        fetchedFeeds = new ArrayList<>();
        ServerApi.getInstance().getTaskProgress(taskId, fetchListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_activity_feedback);
        setTitleRes(R.string.emergency_task_feedback_list);

        initViews();
    }

    class SendButtonClickListener implements View.OnClickListener {
        /**
         * Created once at class load and reused for every click's join point.
         */
        private static JoinPoint.StaticPart clickPart = null;
        private String taskId;

        static {
            initClickPart();
        }

        SendButtonClickListener(String taskId) {
            this.taskId = taskId;
        }

        private static void initClickPart() {
            Factory factory;
            clickPart = (factory = new Factory("SourceFile", SendButtonClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.task.TaskFeedBackActivity$SendButtonClickListener",
                    "android.view.View", "view", "", "void"), 151);
        }

        @Override
        public void onClick(View view) {
            // The click runs through AopClickAspect, which then invokes onSendClicked
            JoinPoint point = Factory.makeJP(clickPart, this, this, view);
            AopClickAspect.aspectOf().beforePoint(point);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            Object[] os = {this, view, point};
            aspect.onViewClicked(new TaskFeedSendClosure(os).linkClosureAndJoinPoint(69648));
        }

        static final void onSendClicked(SendButtonClickListener listener, View view, JoinPoint point) {
            String content = listener.getActivity().contentInput.getText().toString().trim();
            // Text is trimmed first, so input made only of whitespace is rejected as empty.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(R.string.emergency_task_feedback_needs_content);
                return;
            }
            // The limit counts bytes in the platform default charset, UTF-8 on Android: 200 ASCII
            // characters pass, while 100 characters of three bytes each make 300 bytes and are
            // refused.
            if (255 < content.getBytes().length) {
                ToastUtils.showShort(R.string.emergency_task_feedback_content_over_limit);
                return;
            }
            TaskFeedInfo taskFeedInfo = new TaskFeedInfo();
            taskFeedInfo.setContent(content);
            taskFeedInfo.setExtension("");
            TaskFeedBackActivity activity = listener.getActivity();
            activity.sendFeedback(taskFeedInfo, listener.taskId, activity.sendListener);
            // The input is cleared as soon as the post starts, before the result is known.
            listener.getActivity().contentInput.setText("");
        }

        private TaskFeedBackActivity getActivity() {
            return TaskFeedBackActivity.this;
        }
    }

    /**
     * The feedback object is sent as a JSON string produced by Gson, along with the task id.
     */
    private void sendFeedback(TaskFeedInfo feedInfo, String taskId, OnRequestResultListener listener) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(feedInfo);
        ServerApi.getInstance().postTaskProgress(jsonStr, taskId, listener);
    }

    private void onSendResult(Response<String> response, NiuxinResultInfo resultInfo) {
        // A null result is treated as a network failure. Code 0 shows success and reloads the
        // list, two other codes get their own failure toasts, and any other code shows nothing.
        if (resultInfo == null) {
            ToastUtils.showShort(R.string.toast_connect_fail_by_network);
        } else {
            if (resultInfo.status.code == 0) {
                ToastUtils.showShort("反馈成功");
                loadFeedbacks();
            } else if (resultInfo.status.code == 0xf00d) {
                ToastUtils.showShort("反馈失败，超过可反馈的次数");
            } else if (resultInfo.status.code == -1) {
                ToastUtils.showShort("反馈失败，无此任务！");
            }
        }
    }
}
