/*
 * Collects a clue report: a type and an urgency chosen from server-loaded lists, a description of
 * up to 500 characters, pictures, videos and involved people, then saves it as a draft or submits
 * it. init wires the three grids and the text watcher, starts both dictionary loads, and, when a
 * ClueListDetailInfo extra is present, pre-fills every field from it. Picker results arrive in
 * onActivityResult, which uploads each file and appends entries to annexList and to the display
 * lists. The draft and submit buttons serialize the form through ClueSubmitPresenter, whose
 * outcomes come back through the RequestView callbacks that show the success dialogs.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.evridex.matisse.CaptureMode;
import com.evridex.matisse.MimeType;
import com.evridex.matisse.Matisse;
import com.evridex.matisse.SelectionCreator;
import com.evridex.matisse.filter.VideoDurationFilter;
import com.evridex.matisse.internal.entity.SelectionSpec;
import com.evridex.matisse.ui.VideoPlayerActivity;
import com.google.gson.Gson;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueEmergencyInfo;
import com.ixvevik.kztapp.bean.result.ClueFileBean;
import com.ixvevik.kztapp.bean.result.ClueInfoTypeInfo;
import com.ixvevik.kztapp.bean.result.ClueListDetailInfo;
import com.ixvevik.kztapp.bean.result.CluePersonnelInfo;
import com.ixvevik.kztapp.bean.result.FileUploadInfo;
import com.ixvevik.kztapp.c.request.presenter.ClueDictPresenter;
import com.ixvevik.kztapp.c.request.presenter.ClueSubmitPresenter;
import com.ixvevik.kztapp.c.view.ClueTypeView;
import com.ixvevik.kztapp.c.view.EmergencyView;
import com.ixvevik.kztapp.c.view.RequestView;
import com.ixvevik.kztapp.util.FileUploadCallback;
import com.ixvevik.kztapp.util.FileUploader;
import com.ixvevik.kztapp.ui.activity.OPhotoViewActivity;
import com.ixvevik.kztapp.ui.adapter.CluePersonnelAdapter;
import com.ixvevik.kztapp.ui.adapter.SelectPicAdapter;
import com.ixvevik.kztapp.weight.GridLayoutItemDecoration;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.popup.CluePersonnelPopupWindow;
import com.ixvevik.kztapp.weight.popup.CommonListPopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:线索采集页面
 */
@SuppressLint({"NonConstantResourceId"})
public class CollectionActivity extends BaseMvpActivity implements RequestView, TextWatcher {

    @BindView(R.id.common_title_tv)
    TextView common_title_tv;
    @BindView(R.id.tv_clue_type)
    TextView tv_clue_type;
    @BindView(R.id.tv_event_type)
    TextView tv_event_type;
    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerView_pic;//图片
    @BindView(R.id.recyclerView_video)
    RecyclerView recyclerView_video;//视频
    @BindView(R.id.recycler_personnel)
    RecyclerView recycler_personnel;//涉及人员
    @BindView(R.id.root)
    LinearLayout root;


    @BindView(R.id.et_event_describe)
    AppCompatEditText et_event_describe;
    @BindView(R.id.tv_event_describe_num)
    TextView tv_event_describe_num;

    // Non-null only when the screen was opened with a "ClueListDetailInfo" extra; that switches
    // the draft button from saveDraft to updateDraft and adds xxid to both payloads.
    private ClueListDetailInfo clueDetail;
    // Names shown in the type popup; filled by loadClueTypes or by the fetch in onClick, and a
    // non-empty list makes onClick skip the request.
    private final List<String> clueTypeNames = new ArrayList<>();
    // Names shown in the urgency popup, filled the same way as clueTypeNames through the
    // EmergencyView callbacks.
    private final List<String> emergencyNames = new ArrayList<>();

    // Picture tiles in display order; entries from uploads hold local paths, entries from an
    // edited draft hold prefixed server paths.
    final List<ClueFileBean> pictureList = new ArrayList<>();
    final List<ClueFileBean> videoList = new ArrayList<>();
    private final List<CluePersonnelInfo> personnelList = new ArrayList<>();

    // Annex records sent as jcxxAnnexList; upload callbacks append prefixed server paths, and the
    // delete handlers remove the first record whose path equals the tile's path.
    final List<ClueListDetailInfo.JcxxAnnexListDTO> annexList = new ArrayList<>();
    private CluePersonnelAdapter personnelAdapter;//涉及人员适配器
    SelectPicAdapter pictureAdapter, videoAdapter;//视频、图片适配器

    // Set in onTextChanged to the full current text so afterTextChanged can test its length; the
    // platform calls onTextChanged first, so it is set before it is read.
    private CharSequence temp;
    private int editStart;
    private int editEnd;

    /**
     * 初始化涉及人员列表
     */
    private void initPersonnelList() {
        // Five-column grid; the 12 dp gap is converted to pixels before it reaches the decoration,
        // which is also told the column count.
        personnelAdapter = new CluePersonnelAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recycler_personnel.setLayoutManager(gridLayoutManager);
        GridLayoutItemDecoration homeServiceDecoration = new GridLayoutItemDecoration(5, DensityUtils.dp2px(this, 12.0f));
        recycler_personnel.addItemDecoration(homeServiceDecoration);
        recycler_personnel.setAdapter(personnelAdapter);

        // Deleting removes by index from personnelList and hands the whole list back to the
        // adapter; tapping a person opens a popup with that person's details, anchored to the
        // bottom of root.
        personnelAdapter.setOnPersonnelActionListener(new CluePersonnelAdapter.OnPersonnelActionListener() {
            @Override
            public void onDeleteClick(int position) {
                personnelList.remove(position);
                personnelAdapter.setItems(personnelList);
            }

            @Override
            public void onItemClick(int position, List<CluePersonnelInfo> items) {
                CluePersonnelPopupWindow personnelPopupWindow = new CluePersonnelPopupWindow(CollectionActivity.this, items.get(position));
                personnelPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 初始化图片列表
     */
    private void initPictureList() {
        // The 9 here matches the 9 used in onAddClick, which asks the picker only for the free
        // slots: with 4 pictures present it allows 5 more.
        pictureAdapter = new SelectPicAdapter(this, 9, false);
        recyclerView_pic.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_pic.setAdapter(pictureAdapter);

        pictureAdapter.setListener(new SelectPicAdapter.SelectPicListener() {
            @Override
            public void onAddClick() {

                openImagePicker(9 - pictureList.size());
            }

            @Override
            public void onDeleteClick(int position) {
                // The attachment's address is read before the list entry is removed, because the
                // index is only valid until pictureList changes.
                String picPath = pictureList.get(position).getAnnexPath();
                for (ClueListDetailInfo.JcxxAnnexListDTO jcxxAnnexListDTO : annexList) {
                    if (picPath.equals(jcxxAnnexListDTO.getPath())) {
                        annexList.remove(jcxxAnnexListDTO);
                        // Leaving the loop right after the removal avoids continuing a for-each
                        // over a list that was just changed, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                pictureList.remove(position);
                pictureAdapter.setClueFiles(pictureList);

            }

            @Override
            public void onPicClick(int position, List<ClueFileBean> items) {
                // The viewer receives every picture path plus the tapped index under "urlList" and
                // "currentPosition", so it can open on the tapped image and page through the rest.
                ArrayList<String> urlList = new ArrayList<>();
                for (ClueFileBean item : items) {
                    urlList.add(item.getPicPath());
                }
                Intent intent = new Intent(context, OPhotoViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urlList", urlList);
                bundle.putInt("currentPosition", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化视频列表
     */
    private void initVideoList() {
        // Videos are capped at 3, so onAddClick requests 3 minus the current count: one existing
        // video leaves room for 2.
        videoAdapter = new SelectPicAdapter(this, 3, true);
        recyclerView_video.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_video.setAdapter(videoAdapter);

        videoAdapter.setListener(new SelectPicAdapter.SelectPicListener() {

            @Override
            public void onAddClick() {
                openVideoPicker(3 - videoList.size());
            }

            @Override
            public void onDeleteClick(int position) {
                // Same pattern as the picture delete: the path is read first, the first annex with
                // an equal path is dropped, and the loop stops at once.
                String videoPath = videoList.get(position).getAnnexPath();
                for (ClueListDetailInfo.JcxxAnnexListDTO jcxxAnnexListDTO : annexList) {
                    if (videoPath.equals(jcxxAnnexListDTO.getPath())) {
                        annexList.remove(jcxxAnnexListDTO);
                        break;
                    }
                }
                videoList.remove(position);
                videoAdapter.setClueFiles(videoList);
            }

            @Override
            public void onPicClick(int position, List<ClueFileBean> items) {
                // The player is launched through videoResultLauncher with the tapped index under
                // "position"; a RESULT_OK reply carrying that index removes the tile.
                Bundle bundle = new Bundle();
                bundle.putString("videoPath", items.get(position).getVideoPath());
                bundle.putInt("position", position);
                Intent intent = new Intent(CollectionActivity.this, VideoPlayerActivity.class);
                intent.putExtras(bundle);
                videoResultLauncher.launch(intent);

            }
        });

    }

    /**
     * 加载紧急程度
     */
    private void loadEmergencyTypes() {
        // No loading dialog is shown for this request; the names are appended to emergencyNames
        // when the list arrives, and both failure callbacks only show a toast.
        new ClueDictPresenter(new EmergencyView() {
            @Override
            public void showEmergencyItems(List<ClueEmergencyInfo> emergencyTypes) {

                for (ClueEmergencyInfo emergencyInfo : emergencyTypes) {
                    emergencyNames.add(emergencyInfo.getName());
                }

            }

            @Override
            public void onError(String errorMessage) {

                ToastUtils2.show(context, errorMessage);
            }

            @Override
            public void showEmergencyMessage(String message) {

                ToastUtils2.show(context, message);
            }
        }).requestEmergencyTypes();

    }

    /**
     * 加载线索类型
     */
    private void loadClueTypes() {
        // Every callback below dismisses this dialog, so the spinner ends on success, on a message
        // and on an error.
        showLoadingDialog();
        ClueDictPresenter clueDictPresenter = new ClueDictPresenter(new ClueTypeView() {

            @Override
            public void showClueTypeErrorView(String errorMessage) {
                dismissLoadingDialog();
                ToastUtils2.show(context, errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                dismissLoadingDialog();

            }

            @Override
            public void showClueTypesView(List<ClueInfoTypeInfo> clueTypes) {

                // Names are appended, not replaced, so the popup lists them in the order the
                // server returned them.
                for (ClueInfoTypeInfo clueInfoTypeInfo : clueTypes) {
                    clueTypeNames.add(clueInfoTypeInfo.getName());
                }
                dismissLoadingDialog();
            }

        });

        clueDictPresenter.requestClueTypes();
    }

    /**
     * 上传前校验
     */
    private boolean validateInput() {
        // The pickers replace the "请选择" placeholder text, so an unchanged placeholder means
        // nothing was chosen; checks run in form order and stop at the first failure with its own
        // toast.
        if (tv_clue_type.getText().toString().equals("请选择")) {
            ToastUtils2.show(context, "请选择信息类型");
            return false;
        } else if (tv_event_type.getText().toString().equals("请选择")) {
            ToastUtils2.show(context, "请选择紧急程度");
            return false;
        } else if (TextUtils.isEmpty(et_event_describe.getText().toString())) {
            ToastUtils2.show(context, "请描述事件过程");
            return false;
        }
        return true;
    }

    // Limits the selection to MP4 with video capture enabled and the given number of free slots;
    // the request code 23 it passes is shared with openImagePicker, so onActivityResult tells the
    // results apart by which fields they carry.
    private void openVideoPicker(int size) {
        //1).选择视频界面
        SelectionCreator selectionCreater = Matisse.from(this).choose(MimeType.of(MimeType.MP4));
        //2).是否支持拍摄
        selectionCreater.capture(true, CaptureMode.Video);
        //3).最大视频数量
        selectionCreater.maxSelectable(size);
        //4).最大视频时长
        selectionCreater.addFilter(new VideoDurationFilter(30000L));
        //5).选择完毕后的请求码
        selectionCreater.forResult(23);
    }

    // Ends the loading state, then shows the draft-saved prompt; confirming opens
    // ClueDraftActivity, and either choice finishes this screen.
    @Override
    public void onDraftUpdated() {
        dismissLoadingDialog();
        final CommonDialog commonDialog = new CommonDialog(this, "采集线索保存成功，\n是否立即前往\"线索草稿\"查看？", "");
        commonDialog.show();
        commonDialog.setCancelText("取消");
        commonDialog.setConfirmText("前往查看");
        commonDialog.setCallback((isPositive, dialog) -> {
            if (isPositive) {
                navigateTo(ClueDraftActivity.class);
            }
            finish();
        });
    }

    protected int requestState = 0;


    // Returns the activity itself as the ErrorView; asView also only returns this.
    @Override
    public ErrorView getView() {
        asView();
        return this;
    }

    // Limits the description to 500 characters and keeps a counter. The counter shows the text
    // length. Example: typing a 501st
    // character at the end gives editStart = editEnd = 501, so delete(500, 501) drops that last
    // character and the counter is pinned to 500/500.
    @Override
    public void afterTextChanged(Editable s) {
        // 最大数量
        int number = 500;
        editStart = et_event_describe.getSelectionStart();
        editEnd = et_event_describe.getSelectionEnd();

        tv_event_describe_num.setText(s.length() + "/" + number);
        if (temp.length() > number) {
            ToastUtils2.show(context, "只能输入" + number + "个字符");
            int tempSelection = editStart - 1;
            s.delete(editStart - 1, editEnd);
            // setText fires the watcher again, but the text is now 500 long, so the length check
            // fails and the handler does not recurse.
            et_event_describe.setText(s);
            et_event_describe.setSelection(tempSelection);
            tv_event_describe_num.setText(number + "/" + number);
        }
    }

    // Returns the activity as the RequestView that receives presenter results.
    public RequestView asView() {
        return this;
    }

    // Order matters: the grids and adapters must exist before the pre-fill below calls
    // setClueFiles and setItems, and the watcher is added before setText so the counter reflects
    // restored text.
    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent_status));

        common_title_tv.setText("线索采集");

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves clueDetail null, which makes this an empty form for a new
            // clue.
            clueDetail = (ClueListDetailInfo) intent.getSerializableExtra("ClueListDetailInfo");
        }
        initPictureList();
        initVideoList();
        initPersonnelList();

        et_event_describe.addTextChangedListener(this);

        loadEmergencyTypes();
        loadClueTypes();

        if (clueDetail != null) {
            showLoadingDialog();
            //信息类型
            tv_clue_type.setText(clueDetail.getXxlx());
            tv_clue_type.setTextColor(getResources().getColor(R.color.color_333));
            //紧急程度
            tv_event_type.setText(clueDetail.getJjcd());
            tv_event_type.setTextColor(getResources().getColor(R.color.color_333));
            //事件过程
            et_event_describe.setText(clueDetail.getSjqk());
            // The caret is put after the restored text so typing continues at the end; this
            // setText also drives afterTextChanged and updates the counter.
            et_event_describe.setSelection(clueDetail.getSjqk().length());

            final List<ClueListDetailInfo.JcxxAnnexListDTO> annexes = clueDetail.getJcxxAnnexList();
            if (annexes != null && annexes.size() > 0) {

                // The server annex records are copied unchanged, so an edited draft resubmits its
                // existing attachments unless they are deleted.
                annexList.addAll(annexes);

                for (ClueListDetailInfo.JcxxAnnexListDTO annex : annexes) {
                    String path = annex.getPath();
                    // A path already containing the fixed URL prefix is kept; any other path has
                    // the prefix prepended, so a relative path becomes a full URL for display.
                    if (!path.contains("https://files.example")) {
                        path = "https://files.example" + path;
                    }
                    ClueFileBean clueFileBean = new ClueFileBean();
                    // Classification is by substring: a path containing ".mp4" is a video, and
                    // anything else becomes a picture tile here.
                    if (!path.contains(".mp4")) {
                        clueFileBean.setVideo(false);
                        clueFileBean.setPicPath(path);
                        clueFileBean.setAnnexPath(annex.getPath());
                        clueFileBean.setFileSize(new File(path).length());
                        pictureList.add(clueFileBean);
                    }
                }
                pictureAdapter.setClueFiles(pictureList);
                // Video tiles need a thumbnail extracted from each video path, so that loop runs
                // in the background, and videoAdapter is refreshed only in the completion
                // callback.
                final List<ClueFileBean> loadedVideos = new ArrayList<>();
                AsyncTaskUtils.doAsync(new AsyncTaskUtils.TaskCallback() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onInBackground() {
                        // Repeats the same prefix rule and ".mp4" test as the picture loop,
                        // keeping only the video entries this time.
                        for (ClueListDetailInfo.JcxxAnnexListDTO annex : annexes) {
                            String path = annex.getPath();
                            if (!path.contains("https://files.example")) {
                                path = "https://files.example" + path;
                            }
                            ClueFileBean clueFileBean = new ClueFileBean();
                            if (path.contains(".mp4")) {
                                clueFileBean.setVideo(true);
                                clueFileBean.setVideoPath(path);
                                clueFileBean.setAnnexPath(annex.getPath());
                                clueFileBean.setVideoThumb(VideoUtils.getVideoThumbnail(path, 1));
                                loadedVideos.add(clueFileBean);
                            }
                        }

                    }
                }, () -> {
                    //执行结束操作
                    videoList.addAll(loadedVideos);
                    videoAdapter.setClueFiles(videoList);
                });
            }

            List<CluePersonnelInfo> sjrybList = clueDetail.getSjrybList();
            if (sjrybList != null && sjrybList.size() > 0) {
                personnelList.addAll(sjrybList);
                personnelAdapter.setItems(personnelList);
            }
            // Dismissed synchronously, so the loading dialog does not wait for the background
            // video thumbnails.
            dismissLoadingDialog();
        }
    }

    // Ends the loading dialog started by the draft or submit click and shows the message as a
    // toast.
    @Override
    public void onError(String errorMessage) {
        dismissLoadingDialog();
        ToastUtils2.show(this, errorMessage);
    }

    // Shows the same draft-saved prompt as onDraftUpdated, with the same navigation and finish
    // behaviour.
    @Override
    public void onDraftSaved() {
        dismissLoadingDialog();
        final CommonDialog commonDialog = new CommonDialog(this, "采集线索保存成功，\n是否立即前往\"线索草稿\"查看？", "");
        commonDialog.show();
        commonDialog.setCancelText("取消");
        commonDialog.setConfirmText("前往查看");
        commonDialog.setCallback((isPositive, dialog) -> {
            if (isPositive) {
                navigateTo(ClueDraftActivity.class);
            }
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clue_collection;
    }

    // Handles picker results for request code 23 only. The branch is chosen by which value from
    // the picker result is non-null: a video path, then a picture path, then a cropped picture; if
    // all are null, the list of selected paths is uploaded, split by the capture mode read from
    // SelectionSpec.getInstance().captureMode.
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23 && resultCode == RESULT_OK) {
            String videoPath = Matisse.obtainRecordPath(data);
            if (videoPath != null) {
                // Read before the upload starts so the success callback can store it on the tile
                // alongside the video path.
                String capturePath = Matisse.obtainCapturePath(data);
                showLoadingDialog();
                // The loading dialog opened above is dismissed in both callbacks below, so it
                // closes whatever the upload result.
                FileUploader.uploadFile(videoPath, new FileUploadCallback() {

                    @Override
                    public void onUploadStart() {
                        // Ends loading and shows the upload-failed toast; nothing is added to
                        // annexList or videoList on this path.
                        dismissLoadingDialog();
                        ToastUtils2.show(context, "文件上传失败");
                    }

                    @Override
                    public void onUploadSuccess(FileUploadInfo fileUploadInfo) {
                        dismissLoadingDialog();
                        ClueListDetailInfo.JcxxAnnexListDTO clueAnnex = new ClueListDetailInfo.JcxxAnnexListDTO();
                        // The server's visit URL gets the fixed prefix for the annex record, while
                        // the tile keeps the local path, so display and payload use different
                        // paths for the same file.
                        clueAnnex.setPath("https://files.example" + fileUploadInfo.getVisitURL());
                        clueAnnex.setFilename(fileUploadInfo.getFileName());
                        annexList.add(clueAnnex);

                        ClueFileBean clueFileBean = new ClueFileBean();
                        clueFileBean.setVideo(true);
                        clueFileBean.setCapturePath(capturePath);
                        clueFileBean.setVideoPath(videoPath);
                        clueFileBean.setAnnexPath(clueAnnex.getPath());
                        clueFileBean.setFileSize(new File(videoPath).length());

                        videoList.add(clueFileBean);
                        videoAdapter.setClueFiles(videoList);
                    }
                });
            } else {

                // Same flow as the video branch, producing a picture tile and an annex record.
                String picPath = Matisse.obtainCapturePath(data);
                if (picPath != null) {
                    showLoadingDialog();
                    FileUploader.uploadFile(picPath, new FileUploadCallback() {
                        @Override
                        public void onUploadStart() {
                            dismissLoadingDialog();
                            ToastUtils2.show(context, "文件上传失败");
                        }

                        @Override
                        public void onUploadSuccess(FileUploadInfo fileUploadInfo) {
                            dismissLoadingDialog();
                            ClueListDetailInfo.JcxxAnnexListDTO clueAnnex = new ClueListDetailInfo.JcxxAnnexListDTO();
                            clueAnnex.setPath("https://files.example" + fileUploadInfo.getVisitURL());
                            clueAnnex.setFilename(fileUploadInfo.getFileName());
                            annexList.add(clueAnnex);

                            ClueFileBean clueFileBean = new ClueFileBean();
                            clueFileBean.setVideo(false);
                            clueFileBean.setPicPath(picPath);
                            clueFileBean.setAnnexPath(clueAnnex.getPath());
                            clueFileBean.setFileSize(new File(picPath).length());

                            pictureList.add(clueFileBean);
                            pictureAdapter.setClueFiles(pictureList);
                        }
                    });
                } else {

                    // Cropped output is stored as both the picture path and the crop path of the
                    // tile.
                    String cropPic = Matisse.obtainCropPath(data);
                    if (cropPic != null) {

                        showLoadingDialog();
                        FileUploader.uploadFile(cropPic, new FileUploadCallback() {
                            @Override
                            public void onUploadStart() {
                                dismissLoadingDialog();
                                ToastUtils2.show(context, "文件上传失败");
                            }

                            @Override
                            public void onUploadSuccess(FileUploadInfo fileUploadInfo) {
                                dismissLoadingDialog();
                                ClueListDetailInfo.JcxxAnnexListDTO clueAnnex = new ClueListDetailInfo.JcxxAnnexListDTO();
                                clueAnnex.setPath("https://files.example" + fileUploadInfo.getVisitURL());
                                clueAnnex.setFilename(fileUploadInfo.getFileName());
                                annexList.add(clueAnnex);

                                ClueFileBean clueFileBean = new ClueFileBean();
                                clueFileBean.setVideo(false);
                                clueFileBean.setPicPath(cropPic);
                                clueFileBean.setCropPath(cropPic);
                                clueFileBean.setAnnexPath(clueAnnex.getPath());
                                clueFileBean.setFileSize(new File(cropPic).length());

                                pictureList.add(clueFileBean);
                                pictureAdapter.setClueFiles(pictureList);
                            }
                        });
                    } else {


                        // Each selected path gets its own upload and callback object, started from
                        // a background task; the callbacks receive the whole path list along with
                        // the activity.
                        showLoadingDialog();
                        final List<String> allPaths = Matisse.obtainPathResult(data);
                        if (SelectionSpec.getInstance().captureMode == CaptureMode.Image) {

                            AsyncTaskUtils.execute(() -> {
                                for (String path : allPaths) {
                                    FileUploader.uploadFile(path, new CollectionUploadCallback(CollectionActivity.this, path, allPaths));
                                }
                            });

                        } else if (SelectionSpec.getInstance().captureMode == CaptureMode.Video) {

                            final List videoUris = Matisse.obtainResult(data);
                            AsyncTaskUtils.execute(() -> {
                                for (int i = 0; i < allPaths.size(); i++) {
                                    // Each video upload is given its index in allPaths together
                                    // with the video URIs read above, so the callback can pair the
                                    // uploaded path with its URI.
                                    FileUploader.uploadFile(allPaths.get(i), new VideoUploadCallback(CollectionActivity.this, allPaths, i, videoUris));
                                }
                            });
                        }

                    }
                }

            }
        }
    }

    // Handles the form's clickable rows and buttons; the type and urgency rows show a popup at
    // once when their names are cached and otherwise fetch first and show the popup on arrival.
    @OnClick({R.id.back_iv, R.id.tv_submit_approval, R.id.ll_event_describe, R.id.ll_clue_type, R.id.ll_event_type, R.id.tv_submit_draft, R.id.tv_add_personnel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clue_type:
                // 信息类型
                if (clueTypeNames.size() > 0) {
                    // findViewById on the clicked view returns the view itself when the ids match,
                    // so the popup is anchored to the tapped row.
                    final CommonListPopupWindow popupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.ll_clue_type));
                    String[] clueTypeArray = clueTypeNames.toArray(new String[0]);
                    popupWindow.updateItemsAndShow(clueTypeArray, R.drawable.ic_bg_popup_0, getResources().getColor(R.color.color_333));
                    // The chosen index maps back into clueTypeNames, the same list the popup was
                    // built from, and the darker colour marks the row as filled.
                    popupWindow.setListener(pos -> {
                        tv_clue_type.setText(clueTypeNames.get(pos));
                        tv_clue_type.setTextColor(getResources().getColor(R.color.color_333));
                        popupWindow.dismiss();
                    });
                } else {
                    // Fetch-then-show path for an empty cache: the names are appended, and the
                    // popup is built inside the success callback, so it appears only after the
                    // data arrives.
                    showLoadingDialog();
                    ClueDictPresenter clueDictPresenter = new ClueDictPresenter(new ClueTypeView() {

                        @Override
                        public void showClueTypeErrorView(String errorMessage) {
                            dismissLoadingDialog();
                            ToastUtils2.show(context, errorMessage);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            dismissLoadingDialog();

                        }

                        @Override
                        public void showClueTypesView(List<ClueInfoTypeInfo> clueTypes) {

                            for (ClueInfoTypeInfo clueInfoTypeInfo : clueTypes) {
                                clueTypeNames.add(clueInfoTypeInfo.getName());
                            }
                            dismissLoadingDialog();
                            final CommonListPopupWindow popupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.ll_clue_type));
                            String[] clueTypeArray = clueTypeNames.toArray(new String[0]);
                            popupWindow.updateItemsAndShow(clueTypeArray, R.drawable.ic_bg_popup_0, getResources().getColor(R.color.color_333));
                            popupWindow.setListener(pos -> {
                                tv_clue_type.setText(clueTypeNames.get(pos));
                                tv_clue_type.setTextColor(getResources().getColor(R.color.color_333));
                                popupWindow.dismiss();
                            });
                        }

                    });

                    clueDictPresenter.requestClueTypes();
                }
                break;
            case R.id.ll_event_type:
                // 紧急程度
                if (emergencyNames.size() > 0) {
                    // Same cached-popup flow as the type row, writing the chosen urgency into
                    // tv_event_type.
                    final CommonListPopupWindow popupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.ll_event_type));
                    String[] emergencyArray = emergencyNames.toArray(new String[0]);
                    popupWindow.updateItemsAndShow(emergencyArray, R.drawable.ic_bg_popup_0, getResources().getColor(R.color.color_333));
                    popupWindow.setListener(pos -> {
                        tv_event_type.setText(emergencyNames.get(pos));
                        tv_event_type.setTextColor(getResources().getColor(R.color.color_333));
                        popupWindow.dismiss();
                    });
                } else {
                    // Same fetch-then-show flow as the type row, through an EmergencyView.
                    showLoadingDialog();
                    new ClueDictPresenter(new EmergencyView() {
                        @Override
                        public void showEmergencyItems(List<ClueEmergencyInfo> emergencyTypes) {

                            for (ClueEmergencyInfo emergencyInfo : emergencyTypes) {
                                emergencyNames.add(emergencyInfo.getName());
                            }

                            dismissLoadingDialog();
                            final CommonListPopupWindow popupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.ll_event_type));
                            String[] emergencyArray = emergencyNames.toArray(new String[0]);
                            popupWindow.updateItemsAndShow(emergencyArray, R.drawable.ic_bg_popup_0, getResources().getColor(R.color.color_333));
                            popupWindow.setListener(pos -> {
                                tv_event_type.setText(emergencyNames.get(pos));
                                tv_event_type.setTextColor(getResources().getColor(R.color.color_333));
                                popupWindow.dismiss();
                            });

                        }

                        @Override
                        public void onError(String errorMessage) {
                            dismissLoadingDialog();

                        }

                        @Override
                        public void showEmergencyMessage(String message) {

                            dismissLoadingDialog();
                            ToastUtils2.show(context, message);
                        }
                    }).requestEmergencyTypes();
                }
                break;
            case R.id.tv_add_personnel:
                // The chosen person comes back through personnelResultLauncher under the "info"
                // extra.
                Intent intent = new Intent(this, ClueAddPersonnelActivity.class);
                personnelResultLauncher.launch(intent);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_submit_draft:
                //草稿
                if (validateInput()) {
                    try {
                        showLoadingDialog();
                        // Annexes and personnel are serialized with Gson and re-parsed into
                        // JSONArray so they nest in the payload as arrays rather than as quoted
                        // strings; sbsj is today's date in yyyy-MM-dd form.
                        JSONObject draftObject = new JSONObject();
                        draftObject.put("xxlx", tv_clue_type.getText().toString());
                        draftObject.put("sjqk", et_event_describe.getText().toString());
                        draftObject.put("sbsj", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        draftObject.put("jjcd", tv_event_type.getText().toString());
                        JSONArray jsonArray = new JSONArray(new Gson().toJson(annexList));
                        draftObject.put("jcxxAnnexList", jsonArray);
                        JSONArray jsonPersonnel = new JSONArray(new Gson().toJson(personnelList));
                        draftObject.put("sjrybList", jsonPersonnel);
                        if (clueDetail != null) {
                            // An existing draft is updated by its xxid; without clueDetail a new
                            // draft is saved.
                            draftObject.put("xxid", clueDetail.getXxid());
                            ((ClueSubmitPresenter) presenter).updateDraft(draftObject.toString());
                        } else {
                            ((ClueSubmitPresenter) presenter).saveDraft(draftObject.toString());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
                break;
            case R.id.tv_submit_approval:
                //提交
                if (validateInput()) {

                    try {
                        showLoadingDialog();
                        // Same payload as the draft, with xxid added when an existing clue is
                        // being edited, sent to submitClue.
                        JSONObject jsonObject = new JSONObject();
                        if (clueDetail != null) {
                            jsonObject.put("xxid", clueDetail.getXxid());
                        }
                        jsonObject.put("xxlx", tv_clue_type.getText().toString());
                        jsonObject.put("sjqk", et_event_describe.getText().toString());
                        jsonObject.put("sbsj", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        jsonObject.put("jjcd", tv_event_type.getText().toString());
                        JSONArray jsonArray = new JSONArray(new Gson().toJson(annexList));
                        jsonObject.put("jcxxAnnexList", jsonArray);
                        JSONArray jsonPersonnel = new JSONArray(new Gson().toJson(personnelList));
                        jsonObject.put("sjrybList", jsonPersonnel);
                        ((ClueSubmitPresenter) presenter).submitClue(jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    // Only stores the text for the length check in afterTextChanged.
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Shows the submitted prompt once submission succeeds; unlike the draft prompt, both choices
    // only finish this screen.
    @Override
    public void onClueSubmitted() {
        dismissLoadingDialog();
        final CommonDialog commonDialog = new CommonDialog(this, "采集线索提交成功，\n是否立即前往查看？", "");
        commonDialog.show();
        commonDialog.setCancelText("取消");
        commonDialog.setConfirmText("前往查看");
        commonDialog.setCallback((isPositive, dialog) -> finish());
    }

    private void openImagePicker(int size) {
        //1).选择图片界面
        SelectionCreator selectionCreater = Matisse.from(this).choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        //2).是否支持拍摄
        selectionCreater.capture(true, CaptureMode.Image);
        //3).最大数量
        selectionCreater.maxSelectable(size);
        selectionCreater.countable(true);
        selectionCreater.showSingleMediaType(false);
        //6).选择完毕后的请求码
        selectionCreater.forResult(23);
    }

    /**
     * 选人页面返回
     */
    ActivityResultLauncher<Intent> personnelResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Registered as a field initializer so the launcher exists before the activity
                // starts, which AndroidX requires; a cancelled result or missing data is ignored,
                // otherwise the returned person is appended and the grid refreshed.
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() == null || result.getResultCode() != RESULT_OK) {
                        return;
                    }
                    CluePersonnelInfo personnelInfo = (CluePersonnelInfo) result.getData().getSerializableExtra("info");
                    personnelList.add(personnelInfo);
                    personnelAdapter.setItems(personnelList);

                }
            });

    /**
     * 播放视频返回
     */
    ActivityResultLauncher<Intent> videoResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Removes the video tile at the index the player returns under "position", with its
                // attachment, and refreshes the grid; a result without data or not RESULT_OK leaves the list
                // unchanged.
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() == null || result.getResultCode() != RESULT_OK) {
                        return;
                    }

                    int position = result.getData().getIntExtra("position", -1);
                    annexList.removeIf(annex -> annex.getPath().equals(videoList.get(position).getAnnexPath()));
                    videoList.remove(position);
                    videoAdapter.setClueFiles(videoList);
                }
            });

    // The draft and submit handlers cast the inherited presenter to ClueSubmitPresenter, so the
    // type returned here must match those casts.
    @Override
    public ClueSubmitPresenter getPresenter() {
        return new ClueSubmitPresenter();
    }
}
