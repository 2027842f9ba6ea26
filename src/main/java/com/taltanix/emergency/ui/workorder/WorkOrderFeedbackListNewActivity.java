/*
 * Shows the feedback entries for one work order, whose id comes from the "work_order_id" extra,
 * and lets the user add a new entry or open attached photos and videos. onCreate wires the list,
 * the add and back buttons and two helpers, then loadFeedbacks shows a loading dialog and asks
 * feedbackPresenter for the list. onFeedbackListLoaded fills the shared feedbacks list, caches it
 * and passes each attachment id to attachmentLoader. onLoadFailed turns those ids into PhotoInfo
 * entries in the adapter's map. A debounced refreshRunnable then redraws the list and closes the
 * dialog. A matching RefreshWorkOrderFeedbackEvent repeats the whole load.
 */
package com.taltanix.emergency.ui.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evridex.aspectj.AopClickAspect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.feedback.WorkOrderFeedbackCache;
import com.taltanix.emergency.feature.feedback.impl.AttachmentDownloader;
import com.taltanix.emergency.feature.feedback.impl.FeedbackListLoader;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderErrorListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackListListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderPagingListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTickListener;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;
import com.taltanix.emergency.ui.workorder.adapter.WorkOrderFeedbackAdapter;
import com.taltanix.emergency.ui.workorder.adapter.WorkOrderFeedbackShowFileAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.event.RefreshWorkOrderFeedbackEvent;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.LoggerFactory;

public class WorkOrderFeedbackListNewActivity extends BaseActivity implements View.OnClickListener, WorkOrderPagingListener, WorkOrderFeedbackListListener {
    static {
        // This must run before any click reaches onClick, because onClick builds its join point
        // from onClickStaticPart.
        initJoinPoints();
        LoggerFactory.getLogger(WorkOrderFeedbackListNewActivity.class);
    }

    /**
     * The same list object is given to the adapter in onCreate and again in onFeedbackListLoaded,
     * so it is changed in place and never replaced.
     */
    private List<WorkOrderFeedback> feedbacks = new ArrayList<>();
    private RecyclerView recyclerView;
    private WorkOrderFeedbackAdapter feedbackAdapter;
    /**
     * The load is started through onTick(workOrderId); the results arrive through the
     * WorkOrderFeedbackListListener callbacks that this activity implements.
     */
    private WorkOrderTickListener feedbackPresenter;
    /**
     * Holds the AttachmentDownloader that receives each feedback's attachment id from
     * onFeedbackListLoaded.
     */
    private WorkOrderErrorListener attachmentLoader;
    /**
     * A new dialog is created on every loadFeedbacks call, so later dismiss calls only reach the
     * newest one.
     */
    private LoadErrorDialog loadingDialog;
    private View addButton;
    private long workOrderId;
    /**
     * The Handler is created on the thread that builds the activity, so refreshRunnable runs on
     * that thread.
     */
    private Handler handler = new Handler();
    /**
     * Posted again for each mapped attachment in onLoadFailed, so a burst of ids gives one redraw
     * and one dialog dismissal, one second after the last id.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            feedbackAdapter.notifyDataSetChanged();
            loadingDialog.dismissAllowingStateLoss();
        }
    };

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_feedback_list_new);
        // Stays 0 when the extra is missing, for example when start is called with a null bundle.
        workOrderId = getIntent().getLongExtra("work_order_id", 0);
        recyclerView = findViewById(R.id.feedback_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new WorkOrderFeedbackAdapter(feedbacks);
        recyclerView.setAdapter(feedbackAdapter);
        feedbackAdapter.setOnItemClickListener(itemClickListener);
        addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        WorkOrderFeedbackListNewActivity activity = this;
        feedbackPresenter = new FeedbackListLoader(this);
        attachmentLoader = new AttachmentDownloader(this);
        // Back closes the activity and returns nothing to the caller.
        findViewById(R.id.back).setOnClickListener(view -> activity.onBackClick(view));
        feedbackAdapter.setPhotoClickListener(new WorkOrderFeedbackShowFileAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(PhotoInfo photoInfo) {
                // Images open in ShowImageActivity and videos through the
                // "/chat/activity/playVideo" route; a PhotoInfo with neither type does nothing
                // when clicked.
                if (photoInfo.getType() == PhotoInfo.PhotoType.PIC) {
                    Intent intent = new Intent(WorkOrderFeedbackListNewActivity.this.activity, ShowImageActivity.class);
                    intent.putExtra("filePath", photoInfo.getPath());
                    intent.putExtra("Status", true);
                    startActivity(intent);
                } else if (photoInfo.getType() == PhotoInfo.PhotoType.VIDEO) {
                    ARouter.getInstance().build("/chat/activity/playVideo").withString("PATH", photoInfo.getPath()).navigation();
                }

            }
        });
        // This is posted to the RecyclerView because its width is still 0 until its first layout
        // pass.
        recyclerView.post(() -> activity.updateAdapterWidth());
        loadFeedbacks();
    }

    private void updateAdapterWidth() {
        feedbackAdapter.setScreenWidth(recyclerView.getWidth());
    }

    private void loadFeedbacks() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = new LoadErrorDialog();
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.showLoading(getString(R.string.common_loading));
        // Every load, including reloads from onRefreshWorkOrder, reuses the same workOrderId.
        feedbackPresenter.onTick(workOrderId);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WorkOrderFeedbackListNewActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWorkOrder(RefreshWorkOrderFeedbackEvent event) {
        // Events for other work orders are ignored, so only this order's list is reloaded.
        if (event.workOrderId == workOrderId) {
            loadFeedbacks();
        }
    }

    /**
     * Closes the dialog and shows a file-download failure toast; it does not load another page.
     */
    @Override
    public void onLoadMore() {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showCenterToast(getString(R.string.down_load_file_fail));
    }

    @Override
    public void onFeedbackListFailed(String errorMsg) {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_task_feedback_list_fail));
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }
    };

    @Override
    public void onFeedbackListLoaded(List<WorkOrderFeedback> feedbackList) {
        // The contents are replaced, not appended, so a reload cannot create duplicate entries.
        feedbacks.clear();
        feedbacks.addAll(feedbackList);
        // The cache keeps the list exactly as delivered by the loader, not the activity's own
        // copy.
        WorkOrderFeedbackCache.getInstance().setFeedbacks(feedbackList);
        feedbackAdapter.setNewData(feedbacks);

        boolean loadingFiles = false;
        for (WorkOrderFeedback feedback : feedbacks) {
            // Feedback with an empty or null attach id gets no attachment lookup.
            if (!TextUtils.isEmpty(feedback.getAttachId())) {
                loadingFiles = true;
                attachmentLoader.onFailed(feedback.getAttachId());
            }
        }
        // With attachments to load, the dialog switches to a file-loading message that the user
        // cannot cancel; refreshRunnable is what closes it later.
        if (loadingFiles) {
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getString(R.string.loading_files));
        } else {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    // AspectJ join point for onClick
    private static JoinPoint.StaticPart onClickStaticPart;

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", WorkOrderFeedbackListNewActivity.class);
        // The static part describes onClick with its single View parameter; onClick pairs it with
        // this activity and the clicked view at run time.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.workorder.WorkOrderFeedbackListNewActivity", "android.view.View", "v", "", "void"), 190);
    }

    @Override
    public void onClick(View v) {
        // The click goes through AopClickAspect instead of being handled here: beforePoint gets
        // the join point first, then onViewClicked gets a closure wrapping objArr.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        // The order this, view, join point matches onAddClicked's three parameters.
        Object[] objArr = new Object[]{this, v, joinPoint};
        aspectOf.beforePoint(joinPoint);
        aspectOf.onViewClicked(new FeedbackListNewClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }

    static final void onAddClicked(WorkOrderFeedbackListNewActivity that, View view, JoinPoint joinPoint) {
        // Only the add button is handled; other views passed in are ignored.
        if (view.getId() == R.id.btn_add) {
            Intent intent = new Intent(that, FeedbackCreateNewActivity.class);
            // The new-feedback screen gets the order id under the same key this activity reads.
            intent.putExtra("work_order_id", that.workOrderId);
            that.startActivity(intent);
        }
    }

    /**
     * Maps each attachment id to a file under Constans.filePath; it downloads nothing itself.
     */
    @Override
    public void onLoadFailed(String fileId) {
        // map each attachment id to its local file
        String fileIds[] = fileId.split(",");
        for (String uuid : fileIds) {
            // The file name is the text after the last "/". For "a/b/x.jpg" that is "x.jpg". An id
            // with no "/" gives lastIndexOf -1, so the whole id is kept.
            String fileName = uuid.substring(uuid.lastIndexOf("/") + 1);
            String filePath = Constans.filePath + "/" + fileName;
            PhotoInfo photoInfo = new PhotoInfo();
            // Files that are neither image nor video keep the default type and are still stored in
            // the map.
            if (FileTool.isImageFile(fileName)) {
                photoInfo.setType(PhotoInfo.PhotoType.PIC);
            } else if (FileTool.isVideoFile(fileName)) {
                photoInfo.setType(PhotoInfo.PhotoType.VIDEO);
            }
            photoInfo.setUuid(uuid);
            photoInfo.setPath(filePath);
            // The uuid is the map key, so an id that appears again replaces its earlier entry.
            feedbackAdapter.getPhotoInfoMap().put(uuid, photoInfo);
            // Cancelling before reposting is the debounce: with three ids, only the last post
            // survives, and the redraw runs one second after it.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

}
