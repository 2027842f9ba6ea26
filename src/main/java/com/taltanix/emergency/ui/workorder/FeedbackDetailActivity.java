/*
 * Shows one work-order feedback read-only, reusing the feedback-creation layout with its inputs
 * disabled and its upload controls hidden. onCreate builds the two presenters, then loadFeedback
 * looks the feedback up in WorkOrderFeedbackCache by the "feedback_id" extra. On a miss, requestFeedback
 * asks feedbackPresenter for the work order's list, and onFeedbackListLoaded caches that list and
 * repeats the lookup. showFeedback fills in the text and, when an attach id exists, asks
 * attachmentPresenter for the files, which onLoadFailed turns into grid entries. loadingDialog is
 * shared: each request replaces it and each callback dismisses the current one.
 */
package com.taltanix.emergency.ui.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.WrapContentGridView;
import com.taltanix.emergency.feature.feedback.WorkOrderFeedbackCache;
import com.taltanix.emergency.feature.feedback.impl.AttachmentDownloader;
import com.taltanix.emergency.feature.feedback.impl.FeedbackListLoader;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderErrorListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackListListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderPagingListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTickListener;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;
import com.taltanix.emergency.ui.workorder.adapter.PhotoPreviewAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * The ARouter path lets other modules open this screen by route rather than by class.
 */
@Route(path = "/emergency/activity/workOrderFeedbackDetail")
public class FeedbackDetailActivity extends BaseActivity implements WorkOrderPagingListener, WorkOrderFeedbackListListener {

    private EditText titleEdit, detailEdit;
    private Button submitButton;
    private ImageButton uploadPicButton, uploadVideoButton;
    private WrapContentGridView mediaGridView;
    private PhotoPreviewAdapter photoAdapter;
    private LoadErrorDialog loadingDialog;
    /**
     * Holds the String id from the "feedback_id" extra; it is used for the first cache lookup and
     * again after a list has been loaded.
     */
    private String feedbackId;
    private LinearLayout uploadFileLayout;
    private View emptyHint;

    /**
     * Answers through onFeedbackListLoaded or onFeedbackListFailed, which this activity
     * implements.
     */
    private WorkOrderTickListener feedbackPresenter;
    private WorkOrderErrorListener attachmentPresenter;
    /**
     * Handed to photoAdapter in initViews and filled only by onLoadFailed, which appends and never
     * clears.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();

    /**
     * Pictures open in ShowImageActivity and videos open through the playVideo route; an entry
     * whose type was never set, because its name matched neither check, does nothing when tapped.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PhotoInfo photo = photoAdapter.getPhoto(position);

            if (photo.getType() == PhotoInfo.PhotoType.PIC) {
                Intent intent = new Intent(FeedbackDetailActivity.this, ShowImageActivity.class);
                intent.putExtra("filePath", photo.getPath());
                // With Status true, ShowImageActivity hides its delete button, so this viewer
                // cannot remove an attachment.
                intent.putExtra("Status", true);
                startActivity(intent);

            } else if (photo.getType() == PhotoInfo.PhotoType.VIDEO) {
                ARouter.getInstance().build("/chat/activity/playVideo")
                        .withString("PATH", photo.getPath())
                        .navigation();
            }
        }
    };

    static {
        LoggerFactory.getLogger(FeedbackCreateActivity.class);
    }

    @Override
    public void onFeedbackListLoaded(List<WorkOrderFeedback> feedbackList) {
        loadingDialog.dismissAllowingStateLoss();

        // The whole list is cached before the lookup, so later openings of any feedback in it skip
        // the request.
        WorkOrderFeedbackCache.getInstance().setFeedbacks(feedbackList);

        WorkOrderFeedback feedback = WorkOrderFeedbackCache.getInstance().getFeedback(feedbackId);
        // A null result means the loaded list has no feedback with this id; the user sees the same
        // toast as for a failed load.
        if(feedback == null){
            UiUtils.showToastInCenter(getString(R.string.load_data_false));
        }else{
            showFeedback(feedback);
        }

    }

    @Override
    public void onFeedbackListFailed(String message) {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_data_false));
    }

    /**
     * Closes the attachment loading dialog and reports a failed file download.
     */
    @Override
    public void onLoadMore() {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showCenterToast(getString(R.string.down_load_file_fail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The create screen's layout is reused; initViews then locks its fields and hides the
        // controls that would edit or submit.
        setContentView(R.layout.work_order_activity_feedback_create);

        // Both presenters must exist before loadFeedback runs, because it may call either one at
        // once.
        attachmentPresenter = new AttachmentDownloader(this);
        feedbackPresenter = new FeedbackListLoader(this);

        initViews();

        loadFeedback();
    }

    private void initViews() {
        titleEdit = (EditText) findViewById(R.id.et_feedback_title);
        titleEdit.setEnabled(false);
        detailEdit = (EditText) findViewById(R.id.et_feedback_detail);
        detailEdit.setEnabled(false);
        submitButton = (Button) findViewById(R.id.feedback_submit_btn);
        submitButton.setVisibility(View.GONE);
        uploadPicButton = (ImageButton) findViewById(R.id.upload_pic_btn);
        uploadPicButton.setVisibility(View.GONE);
        uploadVideoButton = (ImageButton) findViewById(R.id.upload_video_ben);
        uploadVideoButton.setVisibility(View.GONE);
        uploadFileLayout = (LinearLayout) findViewById(R.id.llUploadFile);
        emptyHint = findViewById(R.id.null_grid_hint);
        emptyHint.setVisibility(View.GONE);
        mediaGridView = (WrapContentGridView) findViewById(R.id.upload_media_grid_view);
        mediaGridView.setOnItemClickListener(itemClickListener);
        photoAdapter = new PhotoPreviewAdapter(this);
        mediaGridView.setAdapter(photoAdapter);
        // The grid starts empty and fills as attachment names arrive.
        photoAdapter.setPhotos(photoList);

        findViewById(R.id.back).setOnClickListener(v -> {
            onBackClicked(v);
        });
    }

    private void loadFeedback() {
        feedbackId = getIntent().getStringExtra("feedback_id");
        WorkOrderFeedback feedback = WorkOrderFeedbackCache.getInstance().getFeedback(feedbackId);
        if (feedback == null) {
            requestFeedback();
        }else {
            showFeedback(feedback);
        }
    }

    private void requestFeedback() {
        // The request is keyed by the "work_order_id" long extra, which defaults to 0 when absent.
        // This local shadows the String field, which keeps the feedback id for the later lookup.
        long feedbackId = getIntent().getLongExtra("work_order_id", 0);

        // A new dialog is created for every request, and the field always points at the latest one
        // for the callbacks to dismiss.
        loadingDialog = new LoadErrorDialog();
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.showLoading(getString(R.string.common_loading));

        feedbackPresenter.onTick(feedbackId);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void showFeedback(WorkOrderFeedback feedback) {
        titleEdit.setText(feedback.getFeedbackTitle());
        detailEdit.setText(feedback.getFeedbackDetail());
        if(!TextUtils.isEmpty(feedback.getAttachId())){
            uploadFileLayout.setVisibility(View.VISIBLE);

            // Made non-cancelable so it stays up until onLoadFailed or onLoadMore dismisses it.
            loadingDialog = new LoadErrorDialog();
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getString(R.string.loading_files));

            attachmentPresenter.onFailed(feedback.getAttachId());
        }else{
            uploadFileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives a comma-separated list of names and adds one grid entry per name, keeping the full
     * name as the uuid.
     */
    @Override
    public void onLoadFailed(String filenames) {
        loadingDialog.dismissAllowingStateLoss();

        for (String attachUuid : filenames.split(",")) {
            // Keeps the text after the last slash, so "a/b/x.jpg" gives "x.jpg" and a path of
            // Constans.filePath + "/x.jpg".
            String fileName = attachUuid.substring(attachUuid.lastIndexOf("/") + 1);
            String filePath = Constans.filePath + "/"+fileName;
            PhotoInfo photo = new PhotoInfo();
            // The type is chosen from the file name alone; a name that is neither image nor video
            // leaves the type unset.
            if (FileTool.isImageFile(fileName)) {
                photo.setType(PhotoInfo.PhotoType.PIC);
            } else if (FileTool.isVideoFile(fileName)) {
                photo.setType(PhotoInfo.PhotoType.VIDEO);
            }
            photo.setUuid(attachUuid);
            photo.setPath(filePath);
            photoList.add(photo);

            // The adapter is refreshed after each entry is added, not once after the loop.
            photoAdapter.notifyDataSetChanged();
        }
    }

}
