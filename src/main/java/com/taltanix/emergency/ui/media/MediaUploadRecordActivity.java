/*
 * Shows upload and download records from MediaUploadManager in two tabs and starts uploads.
 * onCreate registers the adapter's upload listener, reads optional path and list extras, uploads
 * the path if one was given, then calls loadRecords. loadRecords chains two queries: finished
 * media fill uploadRecords and are displayed, then unfinished media fill downloadRecords. The
 * adapter's local flag tracks the active tab and decides both how a tapped row is opened and which
 * list the search filters. An upload first adds a placeholder record to the adapter, then hands
 * the file to the manager.
 */
package com.taltanix.emergency.ui.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.FilenameUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.zxing.activity.UriPathResolver;
import com.taltanix.emergency.feature.media.MediaItem;
import com.taltanix.emergency.feature.media.MediaUploadManager;
import com.taltanix.emergency.ui.media.adapter.MediaDownloadAdapter;
import com.taltanix.emergency.ui.media.adapter.MediaUploadAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.MultiMediaItem;
import com.taltanix.mpublic.bean.SsFileInfo;
import com.taltanix.sdk.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaUploadRecordActivity extends BaseActivity {
    private EditText searchEdit;
    private ListView listView;
    private MediaUploadAdapter adapter;
    /**
     * Server file list passed from MediaActivity. It is used only to attach an SsFileInfo to
     * records by name and may be null.
     */
    private ArrayList<SsFileInfo> selectedFiles;
    private Disposable searchDisposable;
    /**
     * Unfiltered sources for the two tabs, filled by the query callbacks. They start empty, so a
     * search before the callbacks arrive finds nothing.
     */
    private volatile List<MediaItem> uploadRecords = new ArrayList<>();
    private volatile List<MediaItem> downloadRecords = new ArrayList<>();
    private View uploadTab;
    private ImageView uploadIcon;
    private TextView uploadLabel;
    private View downloadTab;
    private ImageView downloadIcon;
    private TextView downloadLabel;

    /**
     * A static logger shared by all instances; only the failed-upload path uses it.
     */
    private static final Logger logger = LoggerFactory.getLogger(MediaUploadRecordActivity.class);
    private View.OnClickListener uploadClickListener = v -> onUploadButtonClick(v);
    private View.OnClickListener downloadClickListener = v -> onDownloadListClick(v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_activity_upload_record);

        adapter = new MediaUploadAdapter(MediaUploadRecordActivity.this);
        listView = (ListView) findViewById(R.id.media_ura_listview);
        listView.setAdapter(adapter);
        // Lets the manager push upload progress into this adapter. onDestroy clears the listener
        // again.
        MediaUploadManager.getInstance().setUploadListener(adapter.getUploadListener());
        findViewById(R.id.media_upload).setOnClickListener(uploadClickListener);
        findViewById(R.id.media_downloadlist).setOnClickListener(downloadClickListener);

        initViews();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In the upload tab (local is true), fileId was built by uploadFile as path +
                // "////" + timestamp, so the text before the last "////" is the local path. For
                // example, "/sdcard/a.mp4////123" opens "/sdcard/a.mp4" named "a.mp4". Ids without
                // the separator are not opened.
                MediaItem item = adapter.getRecords().get(position);
                if (adapter.getLocal()) {
                    String fileId = item.getFileId();
                    if (fileId.contains("////")) {
                        int end_index = fileId.lastIndexOf("////");
                        String filepaht = fileId.substring(0, end_index);
                        String fileName = filepaht.substring(filepaht.lastIndexOf("/") + 1);
                        MediaDownloadAdapter.openFile(activity, filepaht, fileName);
                        Log.i("tagg", "filePath=" + filepaht + ",fileName=" + fileName);
                    }
                } else {
                    // Download rows are opened from the adapter's download directory joined with
                    // the record name.
                    MediaDownloadAdapter.openFile(activity, MediaDownloadAdapter.downloadDir + "/" + item.getName(), item.getName());
                }
            }
        });

        String path = getIntent().getStringExtra("UPLOAD_MULTIMEDIA_PATH");
        selectedFiles = (ArrayList<SsFileInfo>) getIntent().getSerializableExtra("UPLOAD_MULTIMEDIA_LIST");
        // The upload starts before loadRecords. If the upload query then returns non-empty
        // results, showRecords clears the adapter and refills it from the database, replacing this
        // placeholder.
        if (!TextUtils.isEmpty(path)) {
            uploadFile(path);
        }

        findViewById(R.id.back).setOnClickListener((v) -> {
            onBackClick(v);
        });

        loadRecords();
    }

    @Override
    public void onDestroy() {
        MediaUploadManager.getInstance().clearUploadListener();
        super.onDestroy();
    }

    /**
     * Starts the query chain; UploadQueryCallback triggers the download query when it finishes.
     */
    private void loadRecords() {
        MediaUploadManager.getInstance().loadFinishedMedia(new UploadQueryCallback());
    }

    private void initViews() {
        uploadTab = findViewById(R.id.ll_upload);
        uploadIcon = (ImageView) findViewById(R.id.iv_upload);
        uploadLabel = (TextView) findViewById(R.id.tv_upload);
        downloadTab = findViewById(R.id.ll_download);
        downloadIcon = (ImageView) findViewById(R.id.iv_download);
        downloadLabel = (TextView) findViewById(R.id.tv_download);

        uploadTab.setOnClickListener((v) -> {
            onUploadTabClick(v);
        });

        downloadTab.setOnClickListener((v) -> {
            onDownloadTabClick(v);
        });

        // The upload tab is marked selected at start; icons and colors come from the layout until
        // a tab is switched.
        uploadTab.setSelected(true);

        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchDisposable != null) {
                    searchDisposable.dispose();
                }

                String keyword = searchEdit.getText().toString();
                // The tab is captured at keystroke time, so the filter uses the list of whichever
                // tab was active then.
                boolean isUpload = adapter.getLocal();

                // An empty keyword restores the full list of the active tab instead of searching.
                if (TextUtils.isEmpty(keyword)) {
                    if (isUpload) {
                        showRecords(uploadRecords);
                    } else {
                        showRecords(downloadRecords);
                    }
                    return;
                }

                // Filtering runs on an io thread, and the result is delivered on the main thread
                // where the adapter is changed.
                Observable.<ArrayList<MediaItem>>create(emitter -> filterRecords(isUpload, keyword, emitter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<ArrayList<MediaItem>>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                searchDisposable = d;
                            }

                            @Override
                            public void onNext(ArrayList<MediaItem> result) {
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

            // Picks the upload or download source and keeps records whose name contains the
            // keyword, case-sensitively, emitting one list.
            private void filterRecords(boolean isUpload, String keyword,
                                       ObservableEmitter<ArrayList<MediaItem>> emitter) throws Exception {

                List<MediaItem> sourceRecords = isUpload ? uploadRecords : downloadRecords;

                ArrayList<MediaItem> result = new ArrayList<>();
                for (MediaItem each : sourceRecords) {
                    if (each.getName().contains(keyword)) {
                        result.add(each);
                    }
                }

                emitter.onNext(result);
            }

            private void showResults(List<MediaItem> result) {
                showRecords(result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies the same checks as the chooser result in MediaActivity: non-empty path, a '/',
        // an existing non-empty regular file and a dot after the last slash. Here the file is
        // uploaded directly.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String path = UriPathResolver.getPath(MediaUploadRecordActivity.this, data.getData());
                if (TextUtils.isEmpty(path)) {
                    UiUtils.showCenterToast(getString(R.string.path_error));
                    return;
                }
                File file = new File(path);
                if (path.length() != 0 && path.contains("/") && file.exists() && file.isFile()) {
                    if (0 == file.length()) {//文件大小为0？
                        UiUtils.showCenterToast(getString(R.string.not_supported));
                    } else {
                        String name = path.substring(path.lastIndexOf("/"));
                        if (!name.contains(".")) {
                            UiUtils.showCenterToast(getString(R.string.type_not_supported));
                        } else {
                            onUploadTabClick(null);
                            uploadFile(path);
                        }
                    }
                } else {
                    UiUtils.showCenterToast(getString(R.string.path_error));
                }
            }
        }
    }

    /**
     * Does nothing if the download tab is already selected. setLocal(false) runs before
     * setText(""), so the text watcher fired by clearing the search reads the new tab, cancels any
     * pending search and reshows downloadRecords.
     */
    private void onDownloadTabClick(View v) {
        if (!downloadTab.isSelected()) {
            uploadTab.setSelected(false);
            downloadTab.setSelected(true);
            uploadIcon.setImageResource(R.drawable.emergency_ic_upload_un_select);
            uploadLabel.setTextColor(getResources().getColor(R.color.color_text_gray_normal));
            downloadIcon.setImageResource(R.drawable.emergency_ic_download_select);
            downloadLabel.setTextColor(getResources().getColor(R.color.color_text_blue_normal));
            showRecords(downloadRecords);

            adapter.setLocal(false);

            searchEdit.setText("");
            searchEdit.setHint(R.string.txt_media_search_download);
        }
    }

    /**
     * Read-storage permission is requested first; the chooser's result returns to onActivityResult
     * under request code 1000.
     */
    private void onUploadButtonClick(View v) {
        if (v.getId() == R.id.media_upload) {
            PermissionsUtil.requestReadStoragePermission(new PermissionCallback() {
                @Override
                public void onGranted(String[] Permission) {
                    // 打开文件选择器
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // 设置类型.*表示所有类型
                    intent.setType("*/*");
                    // 分类信息 OPENABLE 代表允许设备进行过滤
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    intent = Intent.createChooser(intent, "Select a File to Upload");
                    // 激活指令
                    startActivityForResult(intent, 1000);
                }

                @Override
                public void onDenied(String[] permission) {
                    ToastUtils.showLong(R.string.emergency_needs_storage_permission);
                }
            });
        }
    }

    /**
     * Mirror of onDownloadTabClick: setLocal(true) comes before the search is cleared, so the
     * watcher reshows uploadRecords.
     */
    private void onUploadTabClick(View v) {
        if (!uploadTab.isSelected()) {
            uploadTab.setSelected(true);
            downloadTab.setSelected(false);
            uploadIcon.setImageResource(R.drawable.emergency_ic_upload_select);
            uploadLabel.setTextColor(getResources().getColor(R.color.color_text_blue_normal));
            downloadIcon.setImageResource(R.drawable.emergency_ic_download_un_select);
            downloadLabel.setTextColor(getResources().getColor(R.color.color_text_gray_normal));
            showRecords(uploadRecords);

            adapter.setLocal(true);

            searchEdit.setText("");
            searchEdit.setHint(R.string.txt_media_search_upload);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Finishing returns to the screen that opened this one.
     */
    private void onDownloadListClick(View v) {
        if (v.getId() == R.id.media_downloadlist) {
            finish();
        }
    }

    /**
     * Builds a MultiMediaItem for the transfer and a MediaItem record for the list. For example,
     * "/sdcard/DCIM/v.mp4" gives the name "v.mp4" and the id "/sdcard/DCIM/v.mp4////" followed by
     * the timestamp. The same timestamp is passed to uploadMultiMedia, so the record id and the
     * upload share it.
     */
    private void uploadFile(String path) {

        MultiMediaItem multiMediaItem = new MultiMediaItem();
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        multiMediaItem.setFileName(fileName);
        multiMediaItem.setDesc(fileName);
        multiMediaItem.setPath(path);

        MediaItem mediaItem = new MediaItem();
        String fileType = FilenameUtils.getExtension(fileName);
        // The media type is set only when FilenameUtils.getExtension returns non-null; otherwise the record
        // keeps its default type.
        if (fileType != null) {
            mediaItem.setType(MediaUploadManager.getMediaType(fileType));
        }
        long timestamp = System.currentTimeMillis();
        mediaItem.setFileId(path + "////" + timestamp);
        mediaItem.setName(fileName);
        mediaItem.setState(4);
        mediaItem.setProgress(0);

        // The record is shown before the upload starts, so it appears even when uploadMultiMedia
        // throws.
        adapter.addRecord(mediaItem);
        adapter.notifyDataSetChanged();
        List<MediaItem> records = new ArrayList<>(uploadRecords);
        records.add(mediaItem);
        uploadRecords = records;

        try {
            MediaUploadManager.getInstance().uploadMultiMedia(multiMediaItem, mediaItem, timestamp);
        } catch (UnsupportedEncodingException e) {
            logger.error("upload multimedia file fail, the ex = " + e);
            UiUtils.showToastInCenter(getString(R.string.upload_file_faild));
        }
    }

    /**
     * Replaces the adapter contents; it is used for tab switches, search results and query
     * results.
     */
    private void showRecords(List<MediaItem> result) {
        adapter.clear();
        adapter.addRecords(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles finished media. Each record gets the first SsFileInfo, in list order, whose ftp path
     * contains the record name. Non-empty results replace uploadRecords and the adapter. Empty
     * results leave both unchanged.
     */
    private class UploadQueryCallback implements MediaUploadManager.MediaLoadListener {
        @Override
        public void onItemsLoaded(List<MediaItem> dbRecords) {
            if (dbRecords != null && dbRecords.size() > 0) {

                for (MediaItem each : dbRecords) {
                    Log.e("hh", "数据库查询结果： " + each.getFileId() + " state: " + each.getState());
                }

                if (selectedFiles != null) {
                    for (MediaItem record : dbRecords) {
                        for (SsFileInfo info : selectedFiles) {
                            if (info.getFtpPath().contains(record.getName())) {
                                record.setSsFileInfo(info);
                                break;
                            }
                        }
                    }
                }


                uploadRecords = new ArrayList<>(dbRecords);

                showRecords(dbRecords);
            } else {
                Log.e("hh", "数据库查询结果为空！ ");
            }

            //查询下载列表
            MediaUploadManager.getInstance().loadUnfinishedMedia(new DownloadQueryCallback());
        }
    }

    /**
     * Handles unfinished media with the same name matching as UploadQueryCallback. It fills only
     * downloadRecords and does not refresh the adapter, so these records appear when the download
     * tab is chosen.
     */
    private class DownloadQueryCallback implements MediaUploadManager.MediaLoadListener {
        @Override
        public void onItemsLoaded(List<MediaItem> dbRecords) {
            if (dbRecords != null && dbRecords.size() > 0) {

                for (MediaItem each : dbRecords) {
                    Log.e("hh", "数据库查询结果： " + each.getFileId() + " state: " + each.getState());
                }

                if (selectedFiles != null) {
                    for (MediaItem record : dbRecords) {
                        for (SsFileInfo info : selectedFiles) {
                            if (info.getFtpPath().contains(record.getName())) {
                                record.setSsFileInfo(info);
                                break;
                            }
                        }
                    }
                }


                downloadRecords = new ArrayList<>(dbRecords);
            } else {
                Log.e("hh", "数据库查询结果为空！ ");
            }
        }
    }
}
