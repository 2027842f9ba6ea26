/*
 * Shows one assignment feedback read-only by reusing the feedback-creation layout with its inputs
 * disabled and its submit and upload buttons hidden. loadFeedback looks the feedback up in
 * FeedbackCache by the "feedback_id" extra. On a miss it asks FeedbackListLoader for the feedbacks
 * of the "work_order_id" work order, refills the cache in onFeedbacksLoaded and looks the id up
 * again. showFeedback fills the text and, when the feedback has an attachment id, hands that id to
 * DownloadManager2. onWarning then turns the returned comma-separated list into PhotoInfo entries
 * in photoList, which the grid adapter shares, and tapping an entry opens an image viewer or a
 * video player.
 */
package com.taltanix.emergency.ui.assignment;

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
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.feature.callback.FeedbackListCallback;
import com.taltanix.emergency.feature.callback.MessageCallback;
import com.taltanix.emergency.feature.callback.StatusCallback;
import com.taltanix.emergency.feature.callback.TimeoutCallback;
import com.taltanix.emergency.feature.mission.FeedbackCache;
import com.taltanix.emergency.feature.mission.net.DownloadManager2;
import com.taltanix.emergency.feature.mission.net.FeedbackListLoader;
import com.taltanix.emergency.ui.assignment.adapter.UploadPicAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.AssignmentFeedback;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/emergency/activity/assignmentFeedbackDetail")
public class FeedbackDetailActivity extends BaseActivity implements StatusCallback, FeedbackListCallback {
    private static final Logger LOG = LoggerFactory.getLogger(FeedbackCreateActivity.class);
    private EditText titleEdit;
    private EditText detailEdit;
    private Button submitButton;
    private ImageButton uploadPicButton;
    private ImageButton uploadVideoButton;
    private LoadErrorDialog loadingDialog;
    /**
     * The same list instance is given to the adapter in initViews, so entries added in onWarning
     * appear after notifyDataSetChanged without setting the list again.
     */
    private List<PhotoInfo> photoList=new ArrayList<>();
    private UploadPicAdapter mediaAdapter;//展示图片的适配器
    private WrapContentGridView mediaGridView;
    private View nullGridHint;
    /**
     * A DownloadManager2 created with this activity as its StatusCallback; its onMessage takes an
     * attachment id string.
     */
    private MessageCallback filePresenter;
    /**
     * A FeedbackListLoader; onTimeout takes the work order id, and results come back through
     * onFeedbacksLoaded or onLoadError.
     */
    private TimeoutCallback orderPresenter;
    private String feedbackId;
    private LinearLayout uploadFileLayout;

    @Override
    public void onLoadError(String message) {
        // Closes the dialog opened in loadFeedbackFromServer; nothing is retried, so the screen
        // stays empty apart from the toast.
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_data_false));
    }

    @Override
    public void onDismiss() {
        // Ends the attachment download started in showFeedback; the feedback text already shown
        // stays, and only the media grid remains empty.
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showCenterToast(getString(R.string.down_load_file_fail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_feedback_create);
        // Passed as StatusCallback so DownloadManager2 can report back through onWarning and
        // onDismiss.
        StatusCallback callback= this;
        filePresenter = new DownloadManager2(callback);
        orderPresenter=new FeedbackListLoader(this);
        // initViews must run before loadFeedback, because a cache hit calls showFeedback at once
        // and writes into these views.
        initViews();
        loadFeedback();
    }


    private void initViews() {
        titleEdit = findViewById(R.id.et_feedback_title);
        // Inputs are disabled and the creation controls hidden so the shared creation layout
        // serves as a read-only detail view.
        titleEdit.setEnabled(false);
        detailEdit = findViewById(R.id.et_feedback_detail);
        detailEdit.setEnabled(false);
        submitButton = findViewById(R.id.feedback_submit_btn);
        submitButton.setVisibility(View.GONE);
        uploadPicButton =  findViewById(R.id.upload_pic_btn);
        uploadPicButton.setVisibility(View.GONE);
        uploadVideoButton =  findViewById(R.id.upload_video_ben);
        uploadVideoButton.setVisibility(View.GONE);
        uploadFileLayout=findViewById(R.id.llUploadFile);
        nullGridHint = findViewById(R.id.null_grid_hint);
        nullGridHint.setVisibility(View.GONE);
        mediaGridView = findViewById(R.id.upload_media_grid_view);
        // 绑定点击事件
        mediaGridView.setOnItemClickListener(itemClickListener);
        mediaAdapter = new UploadPicAdapter(this);
        mediaGridView.setAdapter(mediaAdapter);
        mediaAdapter.setPhotos(photoList);
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
    }

    private void loadFeedbackFromServer(){
        // Falls back to 0 when the caller gave no work order id, and that 0 is still passed to the
        // loader.
        long woId=getIntent().getLongExtra("work_order_id",0L);
        loadingDialog=new LoadErrorDialog();
        loadingDialog.show(getFragmentManager(),"");
        loadingDialog.showLoading(getString(R.string.common_loading));
        // The dialog stays open until onFeedbacksLoaded or onLoadError dismisses it.
        orderPresenter.onTimeout(woId);
    }

    private void loadFeedback() {
        feedbackId = getIntent().getStringExtra("feedback_id");
        // Any id that the cache does not hold leads to the server load below.
        AssignmentFeedback feedback=FeedbackCache.getInstance().findFeedback(feedbackId);
        if(feedback==null){
            //从服务器加载反馈
            loadFeedbackFromServer();
        }else{
            //从本地缓存读取反馈
            showFeedback(feedback);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PhotoInfo photo=mediaAdapter.getPhoto(position);
            if(photo.getType()==PhotoInfo.PhotoType.PIC){
                //跳转到大图展示界面
                Intent showPicIntent=new Intent(FeedbackDetailActivity.this, ShowImageActivity.class);
                showPicIntent.putExtra("filePath",photo.getPath());
                // Passing true makes ShowImageActivity hide its delete button, so the viewer is
                // view-only from this screen.
                showPicIntent.putExtra("Status", true);
                startActivity(showPicIntent);
            }else if(photo.getType()==PhotoInfo.PhotoType.VIDEO){
                // Videos open through the route path, with the local file path passed under
                // "PATH".
                ARouter.getInstance().build("/chat/activity/playVideo").withString("PATH", photo.getPath()).navigation();
            }

        }
    };

    private void showFeedback(AssignmentFeedback feedback) {
        titleEdit.setText(feedback.getName());
        detailEdit.setText(feedback.getFeedbackDetail());
        // Only a non-empty attachment id starts a download; otherwise the file section is hidden.
        if(!TextUtils.isEmpty(feedback.getAttachId())){
            uploadFileLayout.setVisibility(View.VISIBLE);
            //根据ID下载服务器文件和视频
            loadingDialog=new LoadErrorDialog();
            loadingDialog.show(getFragmentManager(),"");
            // Not cancelable, so the user cannot back out during the download; onWarning or
            // onDismiss must close it.
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getString(R.string.loading_files));
            filePresenter.onMessage(feedback.getAttachId());
        }else{
            uploadFileLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWarning(String attachments) {
        loadingDialog.dismissAllowingStateLoss();
        // The result string holds one entry per attachment; e.g. "a/x.jpg,b/y.mp4" yields two
        // entries, one image and one video.
        String[] attachIds= attachments.split(",");
        for(String attach:attachIds){
            // lastIndexOf gives -1 when there is no slash, so the whole entry is kept; e.g.
            // "d/e/abc.jpg" gives "abc.jpg" and the path Constans.filePath + "/abc.jpg".
            String uuid=attach.substring(attach.lastIndexOf("/")+1);
            String filePath= Constans.filePath+"/"+uuid;
            PhotoInfo photo=new PhotoInfo();
            //判断是图片还是视频
            if(FileTool.isImageFile(uuid)) {
                photo.setType(PhotoInfo.PhotoType.PIC);
            }else if(FileTool.isVideoFile(uuid)){
                photo.setType(PhotoInfo.PhotoType.VIDEO);
            }
            // The uuid keeps the full entry, while the path points into the local download folder.
            photo.setUuid(attach);
            photo.setPath(filePath);
            photoList.add(photo);
            mediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFeedbacksLoaded(List<AssignmentFeedback> list) {
        loadingDialog.dismissAllowingStateLoss();
        //更新缓存
        FeedbackCache.getInstance().setFeedbacks(list);
        AssignmentFeedback feedback = FeedbackCache.getInstance().findFeedback(feedbackId);
        // The loaded list may still lack the requested id; in that case only a toast is shown.
        if(feedback==null){
            UiUtils.showToastInCenter(getString(R.string.load_data_false));
        }else{
            showFeedback(feedback);
        }
    }

}
