/*
 * Shows the feedback entries of one work order, along with the photos and videos attached to them.
 * onCreate reads the work order id, wires up the adapter and both loaders, and starts a load
 * behind a loading dialog. The loaded list goes to the adapter and to FeedbackCache, and each
 * non-empty attachment id is passed to the attachment loader. Attachment results come back through
 * onWarning, which registers local file entries with the adapter and schedules one delayed redraw.
 * The loading flag keeps refresh events from starting a second load while one is still running.
 */
package com.taltanix.emergency.ui.assignment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.feature.callback.FeedbackListCallback;
import com.taltanix.emergency.feature.callback.MessageCallback;
import com.taltanix.emergency.feature.callback.StatusCallback;
import com.taltanix.emergency.feature.callback.TimeoutCallback;
import com.taltanix.emergency.feature.mission.FeedbackCache;
import com.taltanix.emergency.feature.mission.net.DownloadManager2;
import com.taltanix.emergency.feature.mission.net.FeedbackListLoader;
import com.taltanix.emergency.ui.assignment.adapter.WorkOrderFeedbackAdapter;
import com.taltanix.emergency.ui.assignment.adapter.WorkOrderFeedbackShowFileAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.AssignmentFeedback;
import com.taltanix.mpublic.bean.event.RefreshWorkOrderFeedbackEvent;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.aspectj.lang.JoinPoint;

public class WorkOrderFeedbackListNewActivity extends BaseActivity implements View.OnClickListener, StatusCallback, FeedbackListCallback {
    private static final Logger logger = LoggerFactory.getLogger(WorkOrderFeedbackListNewActivity.class);
    private RecyclerView recyclerView;
    private WorkOrderFeedbackAdapter feedbackAdapter;
    private TimeoutCallback feedbackPresenter;
    private MessageCallback attachmentPresenter;
    private View addButton;
    private long workOrderId;
    private LoadErrorDialog loadingDialog;
    /**
     * Starts true because onCreate begins a load at once. onRefreshWorkOrder reloads only while
     * this is false, and only onFeedbacksLoaded, onDismiss and onLoadError clear it.
     */
    private boolean loading = true;

    /**
     * The adapter is given this same list when it is built, so onFeedbacksLoaded refills it in
     * place instead of replacing it.
     */
    private List<AssignmentFeedback> feedbacks = new ArrayList<>();

    private Handler handler = new Handler();

    /**
     * Final step of attachment loading. onWarning reposts this task on every result, so the
     * adapter redraws and the dialog closes only once, one second after the last attachment
     * arrives.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            feedbackAdapter.notifyDataSetChanged();
            loadingDialog.dismissAllowingStateLoss();
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }
    };

    /**
     * Builds a new dialog on every call, so loadingDialog always refers to the latest load's
     * dialog. It then passes workOrderId to the FeedbackListLoader, which was built in onCreate
     * with this activity as its callback, so it can only run after onCreate has set
     * feedbackPresenter.
     */
    private void showLoading(){
        loadingDialog = new LoadErrorDialog();
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.showLoading(getString(R.string.common_loading));
        feedbackPresenter.onTimeout(workOrderId);
    }

    /**
     * 启动此 Activity
     * @param context
     * @param bundle
     */
    public static void start(Context context, Bundle bundle) {
        // A null bundle launches the screen with no extras, and onCreate then falls back to work
        // order id 0.
        Intent intent = new Intent(context, WorkOrderFeedbackListNewActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Gives the list's measured width to the adapter as its item size. It runs through
     * recyclerView.post because getWidth() returns 0 before the first layout pass.
     */
    private void applyRecyclerWidth(){
        int itemSize = recyclerView.getWidth();
        feedbackAdapter.setItemSize(itemSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_feedback_list_new);
        workOrderId = getIntent().getLongExtra("work_order_id", 0);
        recyclerView = findViewById(R.id.feedback_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new WorkOrderFeedbackAdapter(feedbacks);
        recyclerView.setAdapter(feedbackAdapter);
        feedbackAdapter.setOnItemClickListener(itemClickListener);

        addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        feedbackPresenter = new FeedbackListLoader(this);
        attachmentPresenter = new DownloadManager2(this);
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        feedbackAdapter.setClickListener(new WorkOrderFeedbackShowFileAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(PhotoInfo photoInfo) {
                // The type is only ever set in onWarning, from the file extension. An entry that
                // is neither an image nor a video matches neither branch, so the tap does nothing.
                if (photoInfo.getType() == PhotoInfo.PhotoType.PIC) {
                    Intent intent = new Intent(activity, ShowImageActivity.class);
                    intent.putExtra("filePath", photoInfo.getPath());
                    intent.putExtra("Status", true);
                    startActivity(intent);
                } else if (photoInfo.getType() == PhotoInfo.PhotoType.VIDEO) {
                    ARouter.getInstance().build("/chat/activity/playVideo")
                            .withString("PATH", photoInfo.getPath())
                            .navigation();
                }
            }
        });

        recyclerView.post(this::applyRecyclerWidth);
        showLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWorkOrder(RefreshWorkOrderFeedbackEvent event){
        // Events for other work orders are ignored, and so are events that arrive while a load is
        // running, so at most one load is in flight.
        if (event.workOrderId == workOrderId){
            if (!loading){
                loading = true;
                showLoading();
            }
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_add) {
            Intent intent = new Intent(this, FeedbackCreateNewActivity.class);
            intent.putExtra("work_order_id", workOrderId);
            startActivity(intent);
        }
    }

    @Override
    public void onFeedbacksLoaded(List<AssignmentFeedback> list) {
        loading = false;
        boolean downloading = false;
        // Cleared and refilled so the adapter keeps the same list instance; the incoming list
        // itself is stored in FeedbackCache.
        feedbacks.clear();
        feedbacks.addAll(list);
        FeedbackCache.getInstance().setFeedbacks(list);
        feedbackAdapter.setNewData(feedbacks);
        for (AssignmentFeedback feedback : feedbacks) {
            // Only feedbacks with an attachment id request a download, and each result comes back
            // through onWarning.
            if (!TextUtils.isEmpty(feedback.getAttachId())) {
                attachmentPresenter.onMessage(feedback.getAttachId());
                downloading = true;
            }
        }
        // With at least one attachment requested, the dialog becomes non-cancelable and shows the
        // file-loading text, and refreshTask or onDismiss closes it later. With no attachments there
        // is nothing to wait for.
        if(downloading){
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getString(R.string.loading_files));
        }else {
            loadingDialog.dismissAllowingStateLoss();
            loading = false;
        }
    }

    @Override
    public void onWarning(String uuid) {
        // The argument can hold several comma-separated ids. For each id, the text after the last
        // slash is the file name: "a/b/x.jpg" gives x.jpg, which maps to Constans.filePath +
        // "/x.jpg" and is typed PIC. An id with no slash is used whole.
        String[] ids = uuid.split(",");
        for(String id : ids){
            String fileName = id.substring(id.lastIndexOf("/") + 1);
            String localPath = Constans.filePath + "/" + fileName;
            PhotoInfo photoInfo = new PhotoInfo();
            if (FileTool.isImageFile(fileName)) {
                photoInfo.setType(PhotoInfo.PhotoType.PIC);
            } else if (FileTool.isVideoFile(fileName)) {
                photoInfo.setType(PhotoInfo.PhotoType.VIDEO);
            }
            photoInfo.setUuid(id);
            photoInfo.setPath(localPath);
            // Keyed by the full id, so a repeated id replaces its earlier entry.
            feedbackAdapter.getPhotoInfoMap().put(id, photoInfo);
            // Removing the task before posting keeps only one refresh pending, and each new id
            // pushes the redraw back another second.
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 1000);
        }
    }

    @Override
    public void onDismiss() {
        // Download failure closes the dialog and clears loading, so a later refresh event can load
        // again.
        loadingDialog.dismissAllowingStateLoss();
        loading = false;
        UiUtils.showCenterToast(getString(R.string.down_load_file_fail));
    }

    @Override
    public void onLoadError(String message) {
        // On a failed feedback list load, the list already shown is left unchanged.
        loadingDialog.dismissAllowingStateLoss();
        loading = false;
        UiUtils.showToastInCenter(getString(R.string.load_task_feedback_list_fail));
    }

    private void onBackClicked(final View view) {
        finish();
    }

    /**
     * Click body as the woven click closure runs it.
     */
    static final void handleAddClick(WorkOrderFeedbackListNewActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
