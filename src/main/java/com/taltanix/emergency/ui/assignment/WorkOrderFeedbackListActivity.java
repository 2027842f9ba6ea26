/*
 * Lists the feedback entries of one work order and opens a feedback's detail screen or the
 * feedback creation screen. On each resume it registers a refresh receiver and calls
 * loadFeedbacks, which shows a loading dialog and passes the order id to the FeedbackListLoader.
 * onFeedbacksLoaded or onLoadError then closes the dialog. A loaded list replaces the adapter's
 * data and is also stored in the shared FeedbackCache.
 */
package com.taltanix.emergency.ui.assignment;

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
import com.taltanix.emergency.feature.mission.FeedbackCache;
import com.taltanix.emergency.feature.callback.FeedbackListCallback;
import com.taltanix.emergency.feature.callback.TimeoutCallback;
import com.taltanix.emergency.feature.mission.net.FeedbackListLoader;
import com.taltanix.emergency.ui.assignment.adapter.FeedbackListAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.AssignmentFeedback;
import com.taltanix.sdk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.aspectj.lang.JoinPoint;

public class WorkOrderFeedbackListActivity extends BaseActivity
        implements View.OnClickListener, FeedbackListCallback {

    private static final Logger logger = LoggerFactory.getLogger(WorkOrderFeedbackListActivity.class);

    private RecyclerView feedbackRecyclerView;
    private FeedbackListAdapter feedbackAdapter;
    private LoadErrorDialog loadingDialog;
    private long workOrderId;
    private FloatingActionButton addButton;
    private TimeoutCallback presenter;

    /**
     * Reads "orderId" as an int extra with default 0 and widens it to long to compare with
     * workOrderId. For example, 42 matches 42L.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.REFRESH_FEEDBACK")) {
                int orderId = intent.getIntExtra("orderId", 0);
                if (orderId == workOrderId) {
                    loadFeedbacks();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_feedback_list);

        // Zero when the launching intent lacks the extra.
        workOrderId = getIntent().getLongExtra("work_order_id", 0);
        feedbackRecyclerView = findViewById(R.id.feedback_recyclerView);
        feedbackRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new FeedbackListAdapter();
        feedbackRecyclerView.setAdapter(feedbackAdapter);
        feedbackAdapter.setOnItemClickListener(itemClickListener);
        addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        presenter = new FeedbackListLoader(this);

        findViewById(R.id.back).setOnClickListener((v -> onBackClicked(v)));
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so the receiver is registered only while the
        // screen is in front.
        unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerRefreshReceiver();
        loadFeedbacks();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * The null check skips positions that have no item. The feedback's id is passed under
     * "feedback_id".
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AssignmentFeedback feedback = (AssignmentFeedback) feedbackAdapter.getItem(position);
            if (feedback != null) {
                Intent intent = new Intent(WorkOrderFeedbackListActivity.this, FeedbackDetailActivity.class);
                intent.putExtra("feedback_id", String.valueOf(feedback.getId()));
                startActivity(intent);
            }
        }
    };

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taltanix.REFRESH_FEEDBACK");
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add) {
            Intent intent = new Intent(this, FeedbackCreateActivity.class);
            intent.putExtra("work_order_id", workOrderId);
            startActivity(intent);
        }
    }

    /**
     * Creates a new dialog on every call and replaces the field, first closing the one an earlier
     * load may still show, so no dialog is left behind.
     */
    private void loadFeedbacks() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = new LoadErrorDialog();
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.showLoading(getString(R.string.common_loading));
        presenter.onTimeout(workOrderId);
    }

    @Override
    public void onLoadError(String msg) {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_task_feedback_list_fail));
    }

    @Override
    public void onFeedbacksLoaded(List<AssignmentFeedback> feedbacks) {
        loadingDialog.dismissAllowingStateLoss();
        feedbackAdapter.setFeedbackList(feedbacks);
        FeedbackCache.getInstance().setFeedbacks(feedbacks);
        feedbackAdapter.notifyDataSetChanged();
    }

    /**
     * Click body as the woven click closure runs it.
     */
    static final void handleClick(WorkOrderFeedbackListActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
