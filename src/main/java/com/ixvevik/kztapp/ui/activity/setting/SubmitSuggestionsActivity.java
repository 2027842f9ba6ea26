/*
 * Complaint and suggestion form with a title, a description, up to three pictures and an app name
 * chosen from a popup, all sent through FormPresenter.submitForm. init adds two text watchers. One
 * strips punctuation from the title and caps it at 25 characters; the other caps the description
 * at 200 and updates a counter. Pictures come back from the Matisse picker in onActivityResult and
 * are uploaded. Each single-file success appends to uploadedUrls and picBeans together; the
 * adapter displays picBeans and the delete handler trims both lists by the same index.
 * onSuggestionSubmitted resets the form after a submission and opens the record screen.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.AsyncTaskUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.jsbridgesdk.bean.result.UpdateFileRes;
import com.evridex.jsbridgesdk.utils.JSWebViewHelper;
import com.evridex.jsbridgesdk.utils.JsbridgeUtils;
import com.evridex.matisse.CaptureMode;
import com.evridex.matisse.Matisse;
import com.evridex.matisse.MimeType;
import com.evridex.matisse.SelectionCreator;
import com.evridex.matisse.internal.entity.SelectionSpec;
import com.evridex.selectalbum.upload.FileUploader;
import com.evridex.selectalbum.upload.UploadCallback;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueFileBean;
import com.ixvevik.kztapp.c.request.presenter.FormPresenter;
import com.ixvevik.kztapp.c.view.SelectionView;
import com.ixvevik.kztapp.ui.activity.OPhotoViewActivity;
import com.ixvevik.kztapp.ui.adapter.SuggestionsPicAdapter;
import com.ixvevik.kztapp.weight.scrollpicker.AppSelectPopup;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * @desc : 提交投诉/建议
 */
public class SubmitSuggestionsActivity extends BaseMvpActivity<ErrorView, FormPresenter>
        implements TextWatcher, SelectionView {
    /**
     * Injected by ButterKnife before init runs.
     */
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.common_tv_right)
    TextView commonTvRight;
    @BindView(R.id.suggestions_title_et)
    AppCompatEditText suggestionsTitleEt;
    @BindView(R.id.suggestions_describe_et)
    AppCompatEditText suggestionsDescribeEt;
    @BindView(R.id.suggestions_describe_num)
    TextView suggestionsDescribeNum;
    @BindView(R.id.suggestions_recycler_view_pic)
    RecyclerView suggestionsRecyclerViewPic;
    @BindView(R.id.suggestions_app_et)
    TextView suggestionsAppEt;
    /**
     * Local picture entries displayed by picAdapter. Index i here matches index i in uploadedUrls
     * for files added by the single-file upload callbacks.
     */
    final List<ClueFileBean> picBeans = new ArrayList<>();
    protected int maxPicCount = 0;
    SuggestionsPicAdapter picAdapter;
    /**
     * Cursor positions of the description, captured on every afterTextChanged.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Text last passed to onTextChanged by each watcher; the afterTextChanged handlers read its
     * length to enforce the limits.
     */
    private CharSequence descriptionBeforeText;
    private CharSequence titleBeforeText;

    /**
     * Public addresses of uploaded files in upload order, joined with commas on submit.
     */
    List<String> uploadedUrls = new ArrayList<>();
    /**
     * Names offered by AppSelectPopup, replaced as a whole by showAppNames.
     */
    List<String> appNames = new ArrayList<>();


    @Override
    public ErrorView getView() {
        return getSuggestionsView();
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.village_select_status_bar));
        commonTitleTv.setText(R.string.submit_suggestions);
        commonTvRight.setText(R.string.complaint_record);
        commonTvRight.setVisibility(View.VISIBLE);

        suggestionsDescribeEt.addTextChangedListener(this);
        suggestionsTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Strips punctuation as it is typed, so "ab!c" becomes "abc". The setText call
                // re-enters this watcher, but the second pass finds nothing to strip, so the
                // recursion stops there. The cursor is then moved to the end of the text.
                titleBeforeText = s;
                String editable = suggestionsTitleEt.getText().toString();
                String filtered = filterSpecialChars(editable);
                if (!editable.equals(filtered)) {
                    suggestionsTitleEt.setText(filtered);
                }
                suggestionsTitleEt.setSelection(suggestionsTitleEt.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the title passes 25 characters, the character before the cursor is removed
                // and the field is rewritten, so a 26th typed character is dropped with a toast.
                if (titleBeforeText.length() > 25) {
                    ToastUtils2.show(context, "只能输入25个字符");
                    s.delete(suggestionsTitleEt.getSelectionStart() - 1, suggestionsTitleEt.getSelectionEnd());
                    suggestionsTitleEt.setText(s);
                }
            }
        });

        initPicAdapter();
        // The form request is issued last, after the picture adapter exists.
        presenter.loadAppNames();
    }

    private void initPicAdapter() {
        // Constructed with 3, matching both the grid's column count and the three-picture limit
        // used in onAddClick.
        picAdapter = new SuggestionsPicAdapter(this, 3, true);
        suggestionsRecyclerViewPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter.setClueFiles(picBeans);
        suggestionsRecyclerViewPic.setAdapter(picAdapter);

        picAdapter.setListener(new SuggestionsPicAdapter.SuggestionsPicListener() {
            @Override
            public void onAddClick() {
                // The picker may add only what remains of three. With two pictures present, the
                // call becomes openPicker(1).
                openPicker(3 - picBeans.size());
            }

            @Override
            public void onDeleteClick(int position) {
                // Both lists are trimmed at the same index so the remaining URLs stay aligned with
                // the remaining pictures.
                uploadedUrls.remove(position);
                picBeans.remove(position);
                picAdapter.setClueFiles(picBeans);
            }

            @Override
            public void onPicClick(int position, List<ClueFileBean> clueFileBeans) {
                // The viewer gets the local picture paths rather than the uploaded URLs, together
                // with the tapped index.
                ArrayList<String> strings = new ArrayList<>();
                for (ClueFileBean bean : clueFileBeans) {
                    strings.add(bean.getPicPath());
                }
                Intent intent = new Intent(context, OPhotoViewActivity.class);
                Bundle b = new Bundle();
                b.putStringArrayList("urlList", strings);
                b.putInt("currentPosition", position);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    /**
     * Allows JPEG and PNG, in-picker camera capture and numbered selection up to count. The result
     * returns to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void openPicker(int count) {
        SelectionCreator matisse = Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        matisse.capture(true, CaptureMode.Image);
        matisse.maxSelectable(count);
        matisse.countable(true);
        matisse.showSingleMediaType(false);
        matisse.forResult(JSWebViewHelper.REQUEST_CODE_CHOOSE);
    }

    @Override
    public void showAppNames(List<String> items) {
        // Clears before adding, so repeated deliveries replace the list instead of appending
        // duplicates.
        appNames.clear();
        appNames.addAll(items);
    }

    @Override
    public void onSuggestionSubmitted() {
        // Resets both text fields, the app field and both lists, then refreshes the grid and opens
        // the complaint record screen.
        ToastUtils2.show(context, "提交成功");
        suggestionsDescribeEt.setText("");
        suggestionsTitleEt.setText("");
        suggestionsAppEt.setText("");
        picBeans.clear();
        uploadedUrls.clear();
        picAdapter.notifyDataSetChanged();
        navigateTo(ComplaintRecordActivity.class);
    }

    @Override
    public FormPresenter getPresenter() {
        return new FormPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_suggestions;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three result shapes are checked in order: a camera capture path, then a record path,
        // then a list of picked paths.
        if (requestCode == JSWebViewHelper.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            String path = Matisse.obtainCapturePath(data);
            if (path != null) {
                showLoadingDialog();
                // The loader stays up until the callback runs. On failure the loader is hidden and
                // a toast is shown, and both lists are left untouched.
                FileUploader.upload("https://files.example/bgfile/upload", path, new UploadCallback() {
                    @Override
                    public void uploadProgress(int percent) {

                    }

                    @Override
                    public void uploadFail(String msg) {
                        hideLoadingDialog();
                        ToastUtils2.show(context, "文件上传失败");
                    }

                    @Override
                    public void uploadSuccess(String result) {
                        hideLoadingDialog();
                        UpdateFileRes updateFileRes = JsbridgeUtils.jsonToBean(result, UpdateFileRes.class);
                        // The public address is the host prefix joined to the returned visit path.
                        // The URL and the local entry are appended in the same callback, so both
                        // lists grow together.
                        uploadedUrls.add("https://files.example" + updateFileRes.getVisitURL());
                        ClueFileBean clueFileBean = new ClueFileBean();
                        clueFileBean.setVideo(false);
                        clueFileBean.setPicPath(path);
                        File f = new File(path);
                        clueFileBean.setFileSize(f.length());
                        picBeans.add(clueFileBean);
                        picAdapter.setClueFiles(picBeans);
                    }
                });
            } else {
                // A record path is handled the same way as a captured picture, including
                // setVideo(false).
                String itemVideoPath = Matisse.obtainRecordPath(data);
                if (itemVideoPath != null) {
                    showLoadingDialog();
                    FileUploader.upload("https://files.example/bgfile/upload", itemVideoPath, new UploadCallback() {
                        @Override
                        public void uploadProgress(int percent) {

                        }

                        @Override
                        public void uploadFail(String msg) {
                            hideLoadingDialog();
                            ToastUtils2.show(context, "文件上传失败");
                        }

                        @Override
                        public void uploadSuccess(String result) {
                            hideLoadingDialog();
                            UpdateFileRes updateFileRes = JsbridgeUtils.jsonToBean(result, UpdateFileRes.class);
                            uploadedUrls.add("https://files.example" + updateFileRes.getVisitURL());
                            ClueFileBean clueFileBean = new ClueFileBean();
                            clueFileBean.setVideo(false);
                            clueFileBean.setPicPath(itemVideoPath);
                            File f = new File(itemVideoPath);
                            clueFileBean.setFileSize(f.length());
                            picBeans.add(clueFileBean);
                            picAdapter.setClueFiles(picBeans);
                        }
                    });
                } else {
                    // For picked files the loader is shown before the capture-mode check. When the
                    // mode is Image, each path is uploaded from a background task with its own
                    // FileUploadCallback, which receives the activity, the path and the whole
                    // list.
                    showLoadingDialog();
                    List<String> sl = Matisse.obtainPathResult(data);
                    if (SelectionSpec.getInstance().captureMode == CaptureMode.Image) {
                        AsyncTaskUtils.execute(() -> {
                            for (String absolutePath : sl) {
                                FileUploader.upload("https://files.example/bgfile/upload", absolutePath, new FileUploadCallback(
                                        SubmitSuggestionsActivity.this,
                                        absolutePath, sl));
                            }
                        });
                    }
                }
            }
        }
    }

    @OnClick({R.id.common_left_iv, R.id.suggestions_submit_bt, R.id.common_tv_right,
            R.id.tv_consulting_complaints, R.id.suggestions_app_et})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_left_iv) {
            finish();
        } else if (id == R.id.suggestions_submit_bt) {
            // Empty when nothing was uploaded; otherwise the URLs are joined by commas, so
            // ["u1","u2"] gives "u1,u2".
            String approvalDesc = "";
            if (uploadedUrls.size() > 0) {
                approvalDesc = StringUtils.join(uploadedUrls, ",");
            }
            // The values are only trimmed; no checks are made here before handing them to the
            // presenter.
            String title = suggestionsTitleEt.getText().toString().trim();
            String content = suggestionsDescribeEt.getText().toString().trim();
            String appName = suggestionsAppEt.getText().toString().trim();
            presenter.submitForm(title, content, approvalDesc, appName);
        } else if (id == R.id.tv_consulting_complaints) {
            navigateTo(ConsultingComplaintsActivity.class);
        } else if (id == R.id.common_tv_right) {
            navigateTo(ComplaintRecordActivity.class);
        } else if (id == R.id.suggestions_app_et) {
            // The popup lists appNames as they stand at tap time, and the chosen name is written
            // back through appPickListener.
            new AppSelectPopup(context, appNames, appPickListener).showAtLocation(suggestionsAppEt, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.show(context, msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only records the text; the limit is enforced in afterTextChanged.
        this.descriptionBeforeText = s;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        selectionStart = suggestionsDescribeEt.getSelectionStart();
        selectionEnd = suggestionsDescribeEt.getSelectionEnd();
        // The counter shows the text length out of 200.
        suggestionsDescribeNum.setText(editable.length() + "/200");
        // Past 200 characters, the character before the cursor is removed and the counter is
        // pinned at "200/200". Rewriting the text re-enters this watcher, which then finds the
        // length within the limit.
        if (descriptionBeforeText.length() > 200) {
            //除去多余的字
            ToastUtils2.show(context, "只能输入200个字符");
            editable.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            suggestionsDescribeEt.setText(editable);
            suggestionsDescribeEt.setSelection(tempSelection);
            suggestionsDescribeNum.setText("200/200");
        }
    }

    private final AppSelectPopup.OnTagSelectListener appPickListener = new AppSelectPopup.OnTagSelectListener() {
        @Override
        public void onSelect(AppSelectPopup popup, String selectTag) {
            // Dismisses the popup before showing the chosen name in the app field.
            popup.dismiss();
            suggestionsAppEt.setText(selectTag);
        }
    };

    public SelectionView getSuggestionsView() {
        return this;
    }

    /**
     * Removes every character in the bracket class, which lists ASCII and full-width punctuation,
     * so "ab!c" becomes "abc". The pattern is compiled again on each call, which happens on every
     * title change.
     */
    public String filterSpecialChars(String src) throws PatternSyntaxException {
        String regEx = "[`~!@#$%^&*()+=|{}\':;\',\\[\\].<>/?~！@#￥%……&*()——+|{}【】‘；：”“'。，、？]";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(src);
        return mat.replaceAll("");
    }
}
