/*
 * Shows the server's multimedia file list with local download states merged in, and lets the user
 * filter it, delete local copies and start uploads. onResume shows a blocking loading dialog and
 * calls requestFileList. The server callback stores fileList, then loadUnfinishedMedia supplies
 * stored records whose states are copied onto matching entries before the adapter is refilled. The
 * search box filters fileList by the last path segment on an io thread and shows matches on the
 * main thread. An upload begins with a system file chooser (request code 1000), and a validated
 * path is handed, together with fileList, to MediaUploadRecordActivity.
 */
package com.taltanix.emergency.ui.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.zxing.activity.UriPathResolver;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.media.MediaUploadManager;
import com.taltanix.emergency.feature.media.MediaItem;
import com.taltanix.emergency.ui.media.adapter.MediaDownloadAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.SsFileInfo;
import com.taltanix.mpublic.net.bean.NiuxinSsFileInfo;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The route path lets this screen be opened through ARouter by that string instead of by class.
 */
@Route(path = "/emergency/activity/media")
public class MediaActivity extends BaseToolbarActivity {
    private EditText searchEdit;
    private ListView listView;
    private MediaDownloadAdapter adapter;
    /**
     * Subscription of the latest search, kept so the next keystroke can cancel a search that is
     * still running.
     */
    private Disposable searchDisposable;
    /**
     * Last list received from the server. It is null until the first successful response, it is
     * the unfiltered source for searches, and it is passed as an extra to
     * MediaUploadRecordActivity.
     */
    private ArrayList<SsFileInfo> fileList;
    private LoadErrorDialog loadingDialog;
    /**
     * True while a list request is outstanding, so a second onResume does not stack another
     * loading dialog.
     */
    private boolean loading;

    /**
     * Entry chosen by the last long press, read later by deleteLocalFile when the dialog's confirm
     * button fires.
     */
    private SsFileInfo selectedFile;
    /**
     * Long press offers deletion only for entries whose state is 1. Other entries are ignored, but
     * the press is still consumed.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            Log.i("ZX", "List click successful!");
            selectedFile = adapter.getFile(position);
            if (selectedFile.getState() == 1) {
                // The shared loadingDialog is reused as a confirm prompt and made non-cancelable,
                // so it closes only through the sure or cancel listeners.
                loadingDialog.show(getFragmentManager(), "");
                loadingDialog.setCancelable(false);
                loadingDialog.showError("是否删除已下载的文件？");
                loadingDialog.setSureListener(() -> {
                    deleteLocalFile();
                });
                loadingDialog.setCancelListener(() -> {
                    dismissDialog();
                });
            }
            // Returning true consumes the long press so no regular item click follows it.
            return true;
        }

        private void dismissDialog() {
            loadingDialog.dismissAllowingStateLoss();
        }

        // Removes the manager's record keyed by the ftp path, which is the same key
        // applyDownloadStates matches on. It then resets the state to 0 so the row redraws and a
        // later long press no longer prompts.
        private void deleteLocalFile() {
            // Both permission callbacks are empty, so the deletion below proceeds right after the
            // request is issued.
            PermissionsUtil.requestWriteStoragePermission(new PermissionCallback() {
                @Override
                public void onGranted(String[] Permission) {
                }

                @Override
                public void onDenied(String[] permission) {
                }
            });

            MediaUploadManager.getInstance().deleteByFileId(selectedFile.getFtpPath());
            selectedFile.setState(0);
            adapter.notifyDataSetChanged();
            loadingDialog.dismissAllowingStateLoss();
            ToastUtils.showShort("删除本地文件成功！");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_activity_main);
        setToolbarTitle(getString(R.string.media_upload));

        loadingDialog = new LoadErrorDialog();
        loading = false;

        adapter = new MediaDownloadAdapter(MediaActivity.this);
        listView = (ListView) findViewById(R.id.media_ula_listview);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(itemLongClickListener);

        // Routes the singleton manager's download updates into this list's adapter. onDestroy
        // clears the listener so the manager no longer calls into this screen once it is gone.
        MediaUploadManager.getInstance().setLoadListener(adapter.getDownloadListener());
        setupSearch();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.emergency_menu_media_activity, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        MediaUploadManager.getInstance().clearLoadListener();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Upload needs read-storage permission before a chooser for any openable file type opens.
        // The chosen file comes back in onActivityResult under request code 1000.
        if (itemId == R.id.action_media_upload) {
            PermissionsUtil.requestReadStoragePermission(new PermissionCallback() {
                @Override
                public void onGranted(String[] Permission) {
                    // 打开文件选择器
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent = Intent.createChooser(intent, "Select a File to Upload");
                    startActivityForResult(intent, 1000);
                }

                @Override
                public void onDenied(String[] permission) {
                    ToastUtils.showLong(R.string.emergency_needs_storage_permission);
                }
            });
        } else if (itemId == R.id.action_media_upload_record) {
            // fileList may still be null here if no response has arrived yet.
            Intent intent = new Intent(MediaActivity.this, MediaUploadRecordActivity.class);
            intent.putExtra("UPLOAD_MULTIMEDIA_LIST", fileList);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog is shown once per outstanding request, but the request itself is sent on
        // every resume, so the list refreshes when returning from the record screen.
        if (loading == false) {
            loading = true;
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(R.string.common_loading));
        }

        requestFileList();
    }

    private void requestFileList() {
        ServerApi.getInstance().getMultimediaFiles((response, info) -> {
            onFileListResponse(response, info);
        });
    }

    /**
     * A null info ends loading without a message. Non-null info is cast to NiuxinSsFileInfo, and
     * null data shows the failure toast. Otherwise the dialog stays up until applyDownloadStates
     * closes it.
     */
    private void onFileListResponse(Response response, NiuxinResultInfo info) {
        if (info != null) {
            NiuxinSsFileInfo result = (NiuxinSsFileInfo) info;
            fileList = (ArrayList<SsFileInfo>) result.data;
            if (fileList != null) {
                MediaUploadManager.getInstance().loadUnfinishedMedia((list) -> {
                    applyDownloadStates(list);
                });
            } else {
                loadingDialog.dismissAllowingStateLoss();
                loading = false;
                UiUtils.showCenterToast(getString(R.string.get_fail));
            }
        } else {
            loadingDialog.dismissAllowingStateLoss();
            loading = false;
        }
    }

    /**
     * For each stored record, this scans fileList for the entry whose ftp path equals the record's
     * file id and copies the record's state onto it; the first match wins. For example, a record
     * with id "/m/a.mp4" and state 1 marks that entry deletable. With null or empty records the
     * list is shown with the server's states unchanged.
     */
    private void applyDownloadStates(List<MediaItem> dbRecords) {
        if (dbRecords != null && dbRecords.size() > 0) {

            for (MediaItem record : dbRecords) {
                for (SsFileInfo info : fileList) {
                    if (info.getFtpPath().equals(record.getFileId())) {
                        info.setState(record.getState());
                        break;
                    }
                }
            }
        }
        loadingDialog.dismissAllowingStateLoss();
        loading = false;

        showFileList(fileList);
    }

    /**
     * Replaces the adapter contents wholesale; it is used both for the full list and for search
     * results.
     */
    private void showFileList(ArrayList<SsFileInfo> fileInfos) {
        adapter.clear();
        adapter.addFiles(fileInfos);
        adapter.notifyDataSetChanged();
    }

    private void setupSearch() {
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Disposing the previous search keeps a slower, stale result from overwriting the
                // newer one.
                if (searchDisposable != null) {
                    searchDisposable.dispose();
                }

                String keyword = searchEdit.getText().toString();
                // With an empty keyword no search runs, and the adapter shows the full list again.
                if (TextUtils.isEmpty(keyword)) {
                    if (fileList != null) {
                        showFileList(fileList);
                    }
                    return;
                }

                // Filtering runs on an io thread, and the result is delivered on the main thread
                // where the adapter is touched.
                Observable.<ArrayList<SsFileInfo>>create(emitter -> filterFiles(keyword, emitter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<ArrayList<SsFileInfo>>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                searchDisposable = d;
                            }

                            @Override
                            public void onNext(ArrayList<SsFileInfo> result) {
                                showResults(result);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Matches case-sensitively against the name after the last '/'. When there is no
            // slash, lastIndexOf returns -1 and the whole path is used. For example, with keyword
            // "clip", "/media/clip.mp4" matches but keyword "media" does not. One list is emitted
            // per keystroke.
            private void filterFiles(String keyword, ObservableEmitter<ArrayList<SsFileInfo>> emitter) throws Exception {
                ArrayList<SsFileInfo> result = new ArrayList<>();
                for (SsFileInfo each : fileList) {
                    String name = each.getFtpPath();
                    int index = name.lastIndexOf("/");
                    name = name.substring(index + 1);

                    if (name.contains(keyword)) {
                        result.add(each);
                    }
                }

                emitter.onNext(result);
            }

            private void showResults(ArrayList<SsFileInfo> result) {
                showFileList(result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A path is accepted only if it is non-empty, contains '/', names an existing regular
        // file, has non-zero length, and has a dot after its last slash.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String path = UriPathResolver.getPath(MediaActivity.this, data.getData());
                if (TextUtils.isEmpty(path)) {
                    UiUtils.showCenterToast(getString(R.string.path_error));
                    return;
                }
                File file = new File(path);
                if (path.length() != 0 && path.contains("/") && file.exists() && file.isFile()) {
                    if (0 == file.length()) {//文件大小为0？
                        UiUtils.showCenterToast(getString(R.string.not_supported));
                    } else {
                        // The substring keeps the leading slash, and only the dot test uses it.
                        // For example, "/sdcard/a.b/readme" gives "/readme", which is rejected
                        // because the dot in the folder name is excluded.
                        String name = path.substring(path.lastIndexOf("/"));
                        if (!name.contains(".")) {
                            UiUtils.showCenterToast(getString(R.string.type_not_supported));
                        } else {
                            Intent intent = new Intent(MediaActivity.this, MediaUploadRecordActivity.class);
                            intent.putExtra("UPLOAD_MULTIMEDIA_PATH", path);
                            intent.putExtra("UPLOAD_MULTIMEDIA_LIST", fileList);
                            startActivity(intent);
                        }
                    }
                } else {
                    UiUtils.showCenterToast(getString(R.string.path_error));
                }
            }
        }
    }
}
