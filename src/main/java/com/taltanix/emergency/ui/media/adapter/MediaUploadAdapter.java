/*
 * Shows upload records as MediaItem rows in list order, and addRecord puts new items at the top.
 * The listener from getUploadListener updates the matching record by file id. Progress calls store
 * the value and set state 4, onUploadStarted sets progress 100 and state 5, and failures set state
 * 6; getView shows a done label for 5 and an error label for 6. The local flag decides where a
 * record without server info gets its image: from its own path when true, or from the download
 * folder when false, in which case the time line is always hidden.
 */
package com.taltanix.emergency.ui.media.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.FileTool;
import com.taltanix.emergency.feature.media.MediaItem;
import com.taltanix.emergency.feature.media.listener.MediaListener;
import com.taltanix.mpublic.bean.SsFileInfo;
import com.taltanix.sdk.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaUploadAdapter extends BaseAdapter {

    private Context context;
    private List<MediaItem> records = new ArrayList<MediaItem>();
    /**
     * Holder of the row that getView bound last; loadThumbnail draws into its icon.
     */
    MediaUploadViewHolder holder;
    private boolean local = true;

    public MediaUploadAdapter(Context ct) {
        context = ct;

    }

    /**
     * Empties the list without notifying the view.
     */
    public void clear() {
        records.clear();
    }

    public MediaListener getUploadListener() {
        return uploadListener;
    }

    /**
     * Returns the live list rather than a copy, so the listener and callers see the same records
     * the adapter shows.
     */
    public List<MediaItem> getRecords() {
        return records;
    }

    private MediaListener uploadListener = new MediaListener() {
        @Override
        public void onUploadFailed(final String fileId) {
            System.out.println("++++ onUploadFileListener onError fileId:" + fileId);
            List<MediaItem> medias = getRecords();
            // Each callback stops at the first record whose file id equals fileId; unknown ids
            // change nothing.
            for (MediaItem item : medias) {
                if (fileId.equals(item.getFileId())) {
                    System.out.println("++++ onUploadFileListener onError match file, fileId:" + fileId);
                    item.setState(6);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public void onProgress(final String fileId, int progress) {
            System.out.println("++++ onUploadFileListener onUpdata fileId:" + fileId + " progress: " + progress);
            List<MediaItem> medias = getRecords();
            for (MediaItem item : medias) {
                if (fileId.equals(item.getFileId())) {
                    System.out.println("++++ onUploadFileListener onUpdata match file, fileId:" + fileId);
                    // Stores the reported value and sets state 4, which getView shows with an
                    // empty label.
                    item.setProgress(progress);
                    item.setState(4);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public void onUploadStarted(final String fileId) {
            System.out.println("++++ onUploadFileListener onSuccess fileId:" + fileId);
            List<MediaItem> medias = getRecords();
            for (MediaItem item : medias) {
                if (fileId.equals(item.getFileId())) {
                    System.out.println("++++ onUploadFileListener onSuccess match file, fileId:" + fileId);
                    // onUploadStarted is treated as completion: progress is forced to 100 and the
                    // state to 5.
                    item.setProgress(100);
                    item.setState(5);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    };

    public boolean getLocal() {
        return local;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position maps straight to the list index, unlike the reversed order in
        // MediaDownloadAdapter.
        MediaItem record = getRecord(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.media_item_upload_record, null);
            holder = new MediaUploadViewHolder();
            holder.icon = convertView.findViewById(R.id.media_uri_Icon);
            holder.name = convertView.findViewById(R.id.media_uri_Name);
            holder.state = convertView.findViewById(R.id.media_uri_state);
            holder.time = convertView.findViewById(R.id.media_uli_time);
            holder.playStatus = convertView.findViewById(R.id.iv_play_status);
            convertView.setTag(holder);
        } else {
            holder = (MediaUploadViewHolder) convertView.getTag();
        }
        // Uses the same type-to-icon mapping as the download list; thumbnails come from the block
        // below.
        int type = record.getType();
        if (type == 2) {
            holder.icon.setImageResource(R.drawable.media_icon_audio);
        } else if (type == 5) {
            holder.icon.setImageResource(R.drawable.media_icon_docume);
        } else if (type == 3) {
            holder.icon.setImageResource(R.drawable.media_icon_picture);
        } else if (type == 1 || type == 4) {
            holder.icon.setImageResource(R.drawable.media_icon_mvideo);
        } else {
            holder.icon.setImageResource(R.drawable.media_icon_file);
        }

        {
            // Records with server info get a server thumbnail and their upload time; others hide
            // the time and draw an image from a local file.
            if (record.getSsFileInfo() != null) {
                loadThumbnail(record.getSsFileInfo());
                SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.media_time_format), Locale.getDefault());
                String create = format.format(record.getSsFileInfo().getCreatedTime());
                holder.time.setText(context.getString(R.string.media_up_time) + create);
                holder.time.setVisibility(View.VISIBLE);
            } else {
                holder.time.setVisibility(View.GONE);
                if (local) {
                    String filePath = record.getFileId();
                    // For local records, the part of the file id before the last "////" is used as
                    // the image path, so "/sdcard/a.jpg////x" gives "/sdcard/a.jpg". Ids without
                    // the marker keep the type icon.
                    if (filePath.contains("////")) {
                        String sd = filePath.substring(0, filePath.lastIndexOf("////"));
                        DrawableHelper.showFileImage(holder.icon, sd, R.drawable.icon_normal_image);
                    }
                } else {
                    // Remote records look up their downloaded copy by name in the download folder.
                    DrawableHelper.showFileImage(holder.icon, MediaDownloadAdapter.downloadDir + "/" + record.getName(), R.drawable.icon_normal_image);
                }
            }
        }
        // Overrides the branch above, so a non-local list never shows the time.
        if (!local) {
            holder.time.setVisibility(View.GONE);
        }
        if (FileTool.isVideoFile(record.getName())) {
            holder.playStatus.setVisibility(View.VISIBLE);
        } else {
            holder.playStatus.setVisibility(View.GONE);
        }
        holder.name.setText(record.getName());
        Resources r = context.getResources();
        // Other states clear the label so a recycled row does not keep the text of its previous
        // record.
        if (5 == record.getState()) {
            holder.state.setText("(完成)");
            holder.state.setTextColor(r.getColor(R.color.blue));
        } else if (6 == record.getState()) {
            holder.state.setText("出错");
            holder.state.setTextColor(r.getColor(R.color.red));
        } else {
            holder.state.setText("");
        }
        int progress = record.getProgress();
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Appends at the end without notifying.
     */
    public void addRecords(List<MediaItem> as) {
        records.addAll(as);
    }

    /**
     * Inserts at index 0 so the newest record shows first; the caller must notify.
     */
    public void addRecord(MediaItem item) {
        records.add(0, item);
    }

    class MediaUploadViewHolder {
        ImageView icon;
        TextView name;
        TextView state;
        TextView time;
        View playStatus;
    }

    /**
     * Builds the same URL as the download list: leading slash dropped, slashes turned to commas,
     * URL-encoded and appended to the AS base URL.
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
        DrawableHelper.loadCenterCropImage(holder.icon, realUrl, R.drawable.icon_normal_image);
    }

    public MediaItem getRecord(int position) {
        return records.get(position);
    }

    /**
     * Only rows bound after the change use the new value; existing rows need notifyDataSetChanged
     * to redraw.
     */
    public void setLocal(boolean local) {
        this.local = local;
    }

}
