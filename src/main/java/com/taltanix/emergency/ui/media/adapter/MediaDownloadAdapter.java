/*
 * Lists remote media files newest first and lets each row download or open its file. Each
 * SsFileInfo holds a state that getView turns into the row's button label: 0 offers download, 2
 * shows downloading with the label disabled, and 1 offers to open the local copy. A click first
 * asks for storage permission. It then either opens the file from downloadDir or hands a MediaItem
 * to MediaUploadManager and sets state 2. The listener from getDownloadListener receives that
 * manager's callbacks, finds the file by its ftp path and moves its state on the UI thread.
 */
package com.taltanix.emergency.ui.media.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.FilenameUtils;
import com.taltanix.base.utils.OpenFilesUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.emergency.feature.media.MediaUploadManager;
import com.taltanix.emergency.feature.media.MediaItem;
import com.taltanix.emergency.feature.media.listener.MediaListener;
import com.taltanix.emergency.ui.EmergencyApplication;
import com.taltanix.mpublic.bean.SsFileInfo;
import com.taltanix.sdk.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaDownloadAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holder of the row that getView bound last; loadThumbnail acts on this field, not on a row
     * chosen by position.
     */
    MediaDownloadViewHolder holder;
    /**
     * Kept in insertion order; getFile reverses the index, so the file added last is shown first.
     */
    private List<SsFileInfo> files = new ArrayList<SsFileInfo>();
    /**
     * Ftp paths whose download failed; getView gives their rows the load background while in state 0.
     */
    private final Set<String> failedPaths = new HashSet<>();
    private static final Logger log = LoggerFactory.getLogger(MediaDownloadAdapter.class.getName());
    /**
     * Local folder that downloads are written to and opened from; MediaUploadAdapter also reads
     * remote rows' images from here.
     */
    public static final String downloadDir = Constans.multimediaPath;


    public MediaDownloadAdapter(Context ct) {
        context = ct;
    }

    /**
     * Empties the list without notifying, so the caller must call notifyDataSetChanged before the
     * view redraws.
     */
    public void clear() {
        files.clear();
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the file in display order, so position 0 is the last file added.
        return getFile(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever files are added or cleared.
        return position;
    }

    public MediaListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * Callbacks are matched to files by comparing fileId with getFtpPath, which is the same value
     * handleDownloadClick sets as the MediaItem file id; an id that matches no file changes
     * nothing. State changes go through runOnUiThread because notifyDataSetChanged must run on the
     * main thread.
     */
    private MediaListener downloadListener = new MediaListener() {

        @Override
        public void onUploadFailed(final String fileId) {
            Log.v("hh", "多媒体下载失败！！！");
            EmergencyApplication.runOnUiThread(() -> {
                resetFileState(fileId);
            });
            ToastUtils.showShort(R.string.emergency_upload_file_download_failed);
        }

        @Override
        public void onProgress(final String fileId, int progress) {
            EmergencyApplication.runOnUiThread(() -> {
                // Only the state moves to 2 here; the progress value is neither stored nor shown.
                markDownloading(fileId);
            });
        }

        @Override
        public void onUploadStarted(final String fileId) {
            System.out.println("++++ onLoadFileListener onSuccess fileId:" + fileId);
            EmergencyApplication.runOnUiThread(() -> {
                // Completion arrives through onUploadStarted: the file moves to state 1, so its
                // button then offers to open the local copy.
                markDownloaded(fileId);
            });
        }
        private void markDownloading(String fileId) {
            // Stops at the first matching path, so a later file with the same path keeps its
            // state.
            for (SsFileInfo info : files) {
                if (fileId.equals(info.getFtpPath())) {
                    info.setState(2);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        private void markDownloaded(String fileId) {
            for (SsFileInfo info : files) {
                if (fileId.equals(info.getFtpPath())) {
                    Log.v("hh", "多媒体下载成功！！！");
                    info.setState(1);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        private void resetFileState(String fileId) {
            for (SsFileInfo file : files) {
                if (fileId.equals(file.getFtpPath())) {
                    System.out.println("++++ onLoadFileListener onError match file, fileId:" + fileId);
                    file.setState(0);
                    // The background is set by getView on the row that shows this file.
                    failedPaths.add(fileId);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SsFileInfo file = getFile(position);
        // New rows are inflated and their lookups cached in a tagged holder, and recycled rows
        // reuse that holder. Every view below must therefore be set on each call to overwrite
        // values left by a previous file.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.media_item_download, null);
            holder = new MediaDownloadViewHolder();
            holder.icon = convertView.findViewById(R.id.media_uli_Icon);
            holder.name = convertView.findViewById(R.id.media_uli_name);
            holder.time = convertView.findViewById(R.id.media_uli_time);
            holder.button = convertView.findViewById(R.id.media_uli_Button);
            holder.defaultBackground = holder.button.getBackground();
            holder.downloadText = convertView.findViewById(R.id.tv_download);
            holder.playStatus = convertView.findViewById(R.id.iv_play_status);
            convertView.setTag(holder);
        } else {
            holder = (MediaDownloadViewHolder) convertView.getTag();
        }
        convertView.setOnLongClickListener(longClickListener);

        // For pictures (3) and videos (1 or 4), a type icon is set first and a server thumbnail is
        // then requested into the same view.
        int type = file.getFileType();
        if (type == 2) {
            holder.icon.setImageResource(R.drawable.media_icon_audio);
        } else if (type == 5) {
            holder.icon.setImageResource(R.drawable.media_icon_docume);
        } else if (type == 3) {
            holder.icon.setImageResource(R.drawable.media_icon_picture);
            loadThumbnail(file);
        } else if (type == 1 || type == 4) {
            holder.icon.setImageResource(R.drawable.media_icon_mvideo);
            loadThumbnail(file);
        } else {
            holder.icon.setImageResource(R.drawable.media_icon_file);
        }
        // Any state other than 1 or 2, including 0 after a failure, offers download. Disabling the
        // label in state 2 keeps a second click from starting another download.
        if (file.getState() == 1) {
            holder.downloadText.setText(R.string.txt_see);
            holder.downloadText.setEnabled(true);
        } else if (file.getState() == 2) {
            holder.downloadText.setText(R.string.txt_downloading);
            holder.downloadText.setEnabled(false);
        } else {
            holder.downloadText.setText(R.string.txt_download);
            holder.downloadText.setEnabled(true);
        }

        if (file.getState() != 1 && file.getState() != 2 && failedPaths.contains(file.getFtpPath())) {
            holder.button.setBackgroundResource(R.drawable.media_selector_load);
        } else {
            holder.button.setBackground(holder.defaultBackground);
        }

        if (FileTool.isVideoFile(file.getFtpPath())) {
            holder.playStatus.setVisibility(View.VISIBLE);
        } else {
            holder.playStatus.setVisibility(View.GONE);
        }

        String filePath = file.getFtpPath();
        // The name is the text after the last slash, so "a/b/clip.mp4" gives "clip.mp4"; a path
        // without a slash is used whole because lastIndexOf returns -1.
        final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        holder.name.setText(fileName);

        // A new formatter is made for every row, with its pattern from resources and the default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.media_time_format), Locale.getDefault());
        String create = format.format(file.getCreatedTime());
        holder.time.setText(context.getString(R.string.media_up_time) + create);
        // The listener is rebound on every call so a recycled row acts on its current file.
        holder.downloadText.setOnClickListener(v -> {
            handleDownloadClick(file, fileName, v);
        });
        return convertView;
    }

    /**
     * Appends without notifying; because getFile reverses the index, appended files appear at the
     * top.
     */
    public void addFiles(List<SsFileInfo> as) {
        files.addAll(as);
    }

    /**
     * Logs and returns false, so the long press is not consumed.
     */
    private static boolean onLongClick(View v) {
        Log.i("ZX", "adapter click successful!");
        return false;
    }

    private View.OnLongClickListener longClickListener = MediaDownloadAdapter::onLongClick;

    /**
     * All work waits for storage permission; a denial only shows a toast and leaves the state
     * unchanged.
     */
    private void handleDownloadClick(SsFileInfo info, String fileName,View v) {
        PermissionsUtil.requestStoragePermission(new PermissionCallback() {
            @Override
            public void onGranted(String[] granted) {
                // State 1 opens downloadDir/fileName, the same path the download branch below
                // writes to; state 2 does nothing.
                if (info.getState() == 1) {
                    CommonUtils.createDirectory(downloadDir);
                    System.out.println("多媒体文件下载成功，点击查看！path is ：" + downloadDir);
                    openFile(context, downloadDir + "/" + fileName, fileName);
                } else if (info.getState() == 0) {
                    System.out.println(" 开始下载：" + fileName);
                    MediaItem item = new MediaItem();
                    String filePath = info.getFtpPath();
                    System.out.println("filePath----121--" + filePath);
                    // Recomputes the name from the ftp path, shadowing the parameter with the same
                    // value.
                    final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    item.setType(info.getFileType());
                    // The ftp path becomes the id that the listener later matches against
                    // getFtpPath.
                    item.setFileId(filePath);
                    item.setName(fileName);
                    item.setProgress(0);
                    item.setState(2);

                    CommonUtils.createDirectory(downloadDir);
                    // Marks the file as downloading before the request starts, so the label is
                    // disabled at once.
                    info.setState(2);
                    notifyDataSetChanged();

                    System.out.println("path + fileName : " + downloadDir + "/" + fileName);
                    MediaUploadManager.getInstance().startUpload(item, downloadDir + "/" + fileName);
                }

            }
            @Override
            public void onDenied(String[] denied) {
                ToastUtils.showLong(R.string.emergency_needs_red_and_write_storage_permission);
            }
        });
    }


    /**
     * Builds a viewer intent from the extension of fileName. When no intent is returned nothing
     * happens, and a failed launch shows a toast and is logged.
     */
    public static void openFile(Context context, String filePath, String fileName) {
        File attachFile = new File(filePath);
        Intent intent = OpenFilesUtils.getOpenFileIntent(FilenameUtils.getExtension(fileName),
                context, attachFile);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                UiUtils.showToast(context.getString(R.string.open_file_fail));
                log.error("start activity fail, the exception is " + e);
            }
        }
    }

    class MediaDownloadViewHolder {
        ImageView icon;
        TextView name;
        TextView time;
        View button;
        Drawable defaultBackground;
        TextView downloadText;
        View playStatus;
    }
    /**
     * Drops a leading slash, turns the remaining slashes into commas and URL-encodes the result.
     * For example, "/media/a.jpg" becomes path=media%2Ca.jpg, which is appended to the AS server
     * base URL.
     */
    private void loadThumbnail(SsFileInfo info) {
        String path = info.getFtpPath();
        if (path.startsWith("/")){
            path =  path.substring(1);
        }
        String url = null;

        try {
            url = "/nuas/api/v1/files?path=" + URLEncoder.encode(path.replace("/", ","), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String realUrl = HttpManager.getInstance().getHttpServerUrl(EnumServer.AS.valueOf()) + url;
        DrawableHelper.loadCenterCropImage(holder.icon,realUrl, R.drawable.icon_normal_image);

    }
    // Items are shown newest first
    public SsFileInfo getFile(int position) {
        // With three files, position 0 maps to index 2 and position 2 to index 0.
        return files.get(files.size() - position - 1);
    }



}
