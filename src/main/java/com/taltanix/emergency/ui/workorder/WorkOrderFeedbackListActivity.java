/*
 * Lists the feedback entries of one work order and reloads them on every resume and whenever a
 * refresh broadcast names the same order. loadFeedbacks shows a fresh loading dialog and calls the
 * loader's onTick with the order id. This activity is the loader's listener, and
 * onFeedbackListLoaded and onFeedbackListFailed both dismiss that dialog. A loaded list goes to
 * the adapter and is also stored in the shared WorkOrderFeedbackCache. The add button opens the create
 * screen, and tapping an item opens its detail screen.
 */
package com.taltanix.emergency.ui.workorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.feedback.WorkOrderFeedbackCache;
import com.taltanix.emergency.feature.feedback.impl.FeedbackListLoader;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackListListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTickListener;
import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;
import com.taltanix.emergency.ui.workorder.adapter.FeedbackListAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.aspectj.lang.JoinPoint;

/**
 * desc 反馈列表界面
 */
public class WorkOrderFeedbackListActivity extends BaseActivity implements View.OnClickListener, WorkOrderFeedbackListListener {

    private static final Logger logger = LoggerFactory.getLogger(WorkOrderFeedbackListActivity.class);

    private RecyclerView feedbackRecyclerView;
    private FeedbackListAdapter feedbackAdapter;
    private FloatingActionButton addButton;

    private WorkOrderTickListener presenter;
    /**
     * Replaced by a new instance on every loadFeedbacks; the callbacks dismiss whichever instance
     * was created last.
     */
    private LoadErrorDialog progressDialog;
    /**
     * From the "work_order_id" extra, or 0 when absent. It is used for loading, matching
     * broadcasts and opening the create screen.
     */
    private long workOrderId;

    /**
     * Registered in onResume and unregistered in onPause, so only a foreground screen reacts to
     * refreshes.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到刷新广播后再次加载反馈列表
            String action = intent.getAction();
            // The broadcast's int "orderId" extra, 0 when absent, is widened and compared with
            // workOrderId; for example, 42 reloads only the list opened for order 42.
            if (action.equals("com.taltanix.REFRESH_FEEDBACK") 
                    && intent.getIntExtra("orderId", 0) == workOrderId) {
                loadFeedbacks();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.work_order_activity_feedback_list);

        workOrderId = getIntent().getLongExtra("work_order_id", 0);

        feedbackRecyclerView = findViewById(R.id.feedback_recyclerView);
        feedbackRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new FeedbackListAdapter();
        feedbackRecyclerView.setAdapter(feedbackAdapter);
        feedbackAdapter.setOnItemClickListener(itemClickListener);

        addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        findViewById(R.id.back).setOnClickListener(this::onBackClicked);

        presenter = new FeedbackListLoader(this);
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so each resume adds the receiver once.
        super.unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerRefreshReceiver();
        // Reloading on every resume shows entries added on the create screen after returning from
        // it.
        loadFeedbacks();
    }

    private void onBackClicked(View view) {
        finish();
    }

    // 注册刷新广播
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter("com.taltanix.REFRESH_FEEDBACK");
        registerReceiver(refreshReceiver, filter);
    }

    // 加载反馈列表
    private void loadFeedbacks() {
        // A new dialog per load. It is not made non-cancelable, unlike the detail screen's dialog.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        progressDialog = new LoadErrorDialog();
        progressDialog.show(getFragmentManager(), "");
        progressDialog.showLoading(getString(R.string.common_loading));
        presenter.onTick(this.workOrderId);
    }

    /**
     * ********************* WorkOrderFeedbackListListener 实现 ***********************
     **/
    @Override
    public void onFeedbackListLoaded(List<WorkOrderFeedback> feedbacks) {
        progressDialog.dismissAllowingStateLoss();
        // The adapter and the shared cache receive the same list before the redraw is requested.
        feedbackAdapter.setFeedbackList(feedbacks);
        WorkOrderFeedbackCache.getInstance().setFeedbacks(feedbacks);
        feedbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFeedbackListFailed(String message) {
        progressDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_task_feedback_list_fail));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            Intent intent=new Intent(this,FeedbackCreateActivity.class);
            // Passes the order id under "work_order_id", the same key the detail screen uses.
            intent.putExtra("work_order_id",workOrderId);
            startActivity(intent);
        }
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            WorkOrderFeedback feedback = (WorkOrderFeedback) feedbackAdapter.getItem(position);
            // Opens the detail only when the adapter returns an item for the tapped position,
            // passing its id as "feedback_id".
            if (feedback != null) {
                Intent intent = new Intent(WorkOrderFeedbackListActivity.this, FeedbackDetailActivity.class);
                intent.putExtra("feedback_id", feedback.getId());
                startActivity(intent);
            }
        }
    };

    /**
     * Click body as the woven click closure runs it.
     */
    static final void handleClick(WorkOrderFeedbackListActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
