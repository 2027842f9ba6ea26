/*
 * Loads and shows the details of one clue. init reads the id and draft flag from the intent,
 * prepares the picture, video and personnel grids, and asks the presenter for the detail, which
 * arrives in showClueDetail. That callback fills the text fields, stores detailInfo for the edit
 * button and splits the attachments into pictures and videos. Pictures are added at once; videos
 * get thumbnails built in a background task before the video grid is filled. Taps open a photo
 * viewer, a video player or a personnel popup.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.cameralibrary.util.VideoUtils;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.AsyncTaskUtils;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.matisse.ui.VideoPlayerActivity;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueFileBean;
import com.ixvevik.kztapp.bean.result.ClueListDetailInfo;
import com.ixvevik.kztapp.bean.result.CluePersonnelInfo;
import com.ixvevik.kztapp.c.request.presenter.ClueDetailPresenter;
import com.ixvevik.kztapp.c.view.ClueDetailView;
import com.ixvevik.kztapp.ui.activity.OPhotoViewActivity;
import com.ixvevik.kztapp.ui.adapter.CluePersonnelAdapter;
import com.ixvevik.kztapp.ui.adapter.SelectPicAdapter;
import com.ixvevik.kztapp.weight.GridLayoutItemDecoration;
import com.ixvevik.kztapp.weight.popup.CluePersonnelPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as its own ClueDetailView, so presenter results arrive in the methods below.
 */
@SuppressLint("NonConstantResourceId")
public class ClueListDetailActivity extends BaseMvpActivity<ErrorView, ClueDetailPresenter> implements ClueDetailView {
    @BindView(R.id.common_title_tv)
    TextView common_title_tv;
    @BindView(R.id.common_tv_right)
    TextView common_tv_right;
    @BindView(R.id.clue_detail_lin_root)
    LinearLayout root;
    @BindView(R.id.recycler_view_pic)
    RecyclerView recycler_view_pic;
    @BindView(R.id.recycler_view_video)
    RecyclerView recycler_view_video;
    @BindView(R.id.recycler_personnel)
    RecyclerView recycler_personnel;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_situation)
    TextView tv_situation;
    @BindView(R.id.tv_create_name)
    TextView tv_create_name;
    @BindView(R.id.tv_create_date)
    TextView tv_create_date;
    @BindView(R.id.tv_update_date)
    TextView tv_update_date;
    @BindView(R.id.tv_report_date)
    TextView tv_report_date;
    private SelectPicAdapter picAdapter;
    private SelectPicAdapter videoAdapter;
    private CluePersonnelAdapter personnelAdapter;
    private final List<CluePersonnelInfo> personnelList = new ArrayList<>();
    private final List<ClueFileBean> picList = new ArrayList<>();
    private final List<ClueFileBean> videoList = new ArrayList<>();
    /**
     * Set from the intent; the edit button is shown only for drafts.
     */
    private boolean isDraft;
    /**
     * Stays null until showClueDetail receives a result; the edit button forwards whatever is
     * stored here at that moment.
     */
    private ClueListDetailInfo detailInfo;

    @OnClick({R.id.back, R.id.common_tv_right})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.common_tv_right) {
            // Edit hands the loaded detail to CollectionActivity under the key ClueListDetailInfo
            // and closes this screen, so going back from the editor skips the detail view.
            Bundle bundle = new Bundle();
            bundle.putSerializable("ClueListDetailInfo", detailInfo);
            navigateToWithExtras(CollectionActivity.class, bundle);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_clue_list_detail_activity;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_event_bg));
        common_title_tv.setText("线索详情");
        Intent intent = getIntent();
        // Without an intent, nothing is set up and no request is sent.
        if (intent != null) {
            isDraft = intent.getBooleanExtra("isDraft", false);
            // The list screen stores this id with putSerializable; reading it back as a string
            // works because the stored value is a String.
            String sourceId = intent.getStringExtra("id");
            if (isDraft) {
                common_tv_right.setText("编辑");
                common_tv_right.setVisibility(View.VISIBLE);
            }
            initPicRecycler();
            initVideoRecycler();
            initPersonnelRecycler();
            // The recyclers are set up before the request is sent, so their adapters already exist
            // when showClueDetail runs.
            showLoadingDialog();
            presenter.getClueDetail(sourceId);
        }
    }

    private void initPersonnelRecycler() {
        personnelAdapter = new CluePersonnelAdapter(ClueListDetailActivity.this, false);
        // Personnel are shown five per row, with 12dp spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ClueListDetailActivity.this, 5);
        recycler_personnel.setLayoutManager(gridLayoutManager);
        GridLayoutItemDecoration itemDecoration = new GridLayoutItemDecoration(5, DensityUtils.dp2px(this, 12.0F));
        recycler_personnel.addItemDecoration(itemDecoration);
        recycler_personnel.setAdapter(personnelAdapter);
        personnelAdapter.setOnPersonnelActionListener(new CluePersonnelAdapter.OnPersonnelActionListener() {
            @Override
            public void onDeleteClick(int position) {
                personnelList.remove(position);
                personnelAdapter.setItems(personnelList);
            }

            @Override
            public void onItemClick(int position, List<CluePersonnelInfo> personnel) {
                //展示查看详情
                CluePersonnelPopupWindow popupWindow = new CluePersonnelPopupWindow(ClueListDetailActivity.this, personnel.get(position));
                popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    /**
     * Videos are shown in a three-column grid; the add and delete callbacks do nothing, so this
     * grid is only for viewing.
     */
    private void initVideoRecycler() {
        videoAdapter = new SelectPicAdapter(ClueListDetailActivity.this, 3, true, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ClueListDetailActivity.this, 3);
        recycler_view_video.setLayoutManager(gridLayoutManager);
        recycler_view_video.setAdapter(videoAdapter);
        videoAdapter.setListener(new SelectPicAdapter.SelectPicListener() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onDeleteClick(int position) {

            }

            @Override
            public void onPicClick(int position, List<ClueFileBean> mDataList) {
                //播放视频
                Bundle bundle = new Bundle();
                // The player receives the full network path, and isNetworkPath tells it the file
                // is remote.
                bundle.putString("videoPath", mDataList.get(position).getVideoPath());
                bundle.putInt("position", position);
                bundle.putBoolean("isNetworkPath", true);
                navigateToWithExtras(VideoPlayerActivity.class, bundle);
            }
        });
    }

    /**
     * Pictures are shown in a three-column grid whose add and delete callbacks, as in the video
     * grid, do nothing.
     */
    private void initPicRecycler() {
        picAdapter = new SelectPicAdapter(ClueListDetailActivity.this, 9, false, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ClueListDetailActivity.this, 3);
        recycler_view_pic.setLayoutManager(gridLayoutManager);
        recycler_view_pic.setAdapter(picAdapter);
        picAdapter.setListener(new SelectPicAdapter.SelectPicListener() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onDeleteClick(int position) {

            }

            @Override
            public void onPicClick(int position, List<ClueFileBean> mDataList) {
                //查看大图
                List<String> urls = new ArrayList<>();
                for (ClueFileBean clueFileBean : mDataList) {
                    urls.add(clueFileBean.getPicPath());
                }
                Intent intent = new Intent(context, OPhotoViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urlList", (ArrayList<String>) urls);
                bundle.putInt("currentPosition", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showClueDetail(ClueListDetailInfo clueDetailInfo) {
        hideLoadingDialog();
        if (clueDetailInfo != null) {
            this.detailInfo = clueDetailInfo;
            tv_id.setText(TextUtils.isEmpty(clueDetailInfo.getXxid()) ? "" : clueDetailInfo.getXxid());
            tv_status.setText(TextUtils.isEmpty(clueDetailInfo.getJjcd()) ? "" : clueDetailInfo.getJjcd());
            tv_situation.setText(TextUtils.isEmpty(clueDetailInfo.getSjqk()) ? "" : clueDetailInfo.getSjqk());
            tv_create_name.setText(TextUtils.isEmpty(clueDetailInfo.getCjr()) ? "" : clueDetailInfo.getCjr());
            tv_create_date.setText(TextUtils.isEmpty(clueDetailInfo.getCjsj()) ? "" : clueDetailInfo.getCjsj());
            tv_report_date.setText(TextUtils.isEmpty(clueDetailInfo.getSbsj()) ? "" : clueDetailInfo.getSbsj());
            tv_update_date.setText(TextUtils.isEmpty(clueDetailInfo.getXgsj()) ? "" : clueDetailInfo.getXgsj());
            List<ClueListDetailInfo.JcxxAnnexListDTO> jcxxAnnexList = clueDetailInfo.getJcxxAnnexList();
            // Attachments and personnel are applied only when their lists have entries, so an
            // empty list leaves the grids as they were.
            if (jcxxAnnexList != null && jcxxAnnexList.size() > 0) {
                //展示附件
                showAttachments(jcxxAnnexList);
            }
            //展示人员信息
            List<CluePersonnelInfo> personnelInfos = clueDetailInfo.getSjrybList();
            if (personnelInfos != null && personnelInfos.size() > 0) {
                personnelAdapter.setItems(personnelInfos);
            }
        }
    }

    /**
     * Makes two passes over the same attachments: the first, on the calling thread, keeps
     * non-video files as pictures, and the second, in the background, builds the video entries.
     */
    private void showAttachments(List<ClueListDetailInfo.JcxxAnnexListDTO> list) {
        for (ClueListDetailInfo.JcxxAnnexListDTO jcxxAnnexList : list) {
            //判断是视频还是图片
            String filePath = jcxxAnnexList.getPath();
            // A path that does not already contain the fixed base address gets that address put in
            // front of it; for example, /a/b.jpg becomes the base followed by /a/b.jpg.
            String mUrlPath = "https://files.example";
            if (!filePath.contains(mUrlPath)) {
                filePath = mUrlPath + filePath;
            }
            ClueFileBean bean = new ClueFileBean();
            // Any path containing .mp4 anywhere counts as a video and is left for the background
            // pass.
            if (!filePath.contains(".mp4")) {
                bean.setVideo(false);
                bean.setPicPath(filePath);
                picList.add(bean);
            }
        }
        // The picture adapter is updated only when at least one picture was found.
        if (picList.size() > 0) {
            picAdapter.setClueFiles(picList);
        }

        // Thumbnails are built from the remote video files, so this work runs off the main thread;
        // the closing callback then hands videoList to the video adapter.
        AsyncTaskUtils.execute(new AsyncTaskUtils.TaskCallback() {
            @Override
            public void onInBackground() {
                for (ClueListDetailInfo.JcxxAnnexListDTO jcxxAnnexList : list) {
                    //判断是视频还是图片
                    String filePath = jcxxAnnexList.getPath();
                    String mUrlPath = "https://files.example";
                    if (!filePath.contains(mUrlPath)) {
                        filePath = mUrlPath + filePath;
                    }
                    ClueFileBean bean = new ClueFileBean();
                    if (filePath.contains(".mp4")) {
                        bean.setVideo(true);
                        bean.setVideoPath(filePath);
                        // getVideoThumbnail builds the preview image for the grid cell from the
                        // full path.
                        bean.setVideoThumb(VideoUtils.getVideoThumbnail(filePath, 1));
                        videoList.add(bean);
                    }

                }
            }

            @Override
            public void onPrepare() {

            }
        }, () -> {
            videoAdapter.setClueFiles(videoList);
        });
    }

    @Override
    public void showClueDetailMessage(String message) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, message);
    }

    @Override
    public void onError(String message) {
        // Errors get the same handling as server messages: the dialog closes and a toast shows the
        // text.
        hideLoadingDialog();
        ToastUtils2.showToast(context, message);
    }

    @Override
    public ClueDetailPresenter getPresenter() {
        return new ClueDetailPresenter();
    }

    @Override
    public ErrorView getView() {
        return getDetailView();
    }

    public ClueDetailView getDetailView() {
        return this;
    }
}
