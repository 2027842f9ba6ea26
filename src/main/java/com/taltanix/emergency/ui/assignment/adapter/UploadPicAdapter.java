/*
 * List-style adapter that shows the attachments picked for upload, one row per PhotoInfo, with a
 * preview, an optional caption and a video marker. Rows are recycled through a ViewHolder kept in
 * the view's tag. Each bind therefore first hides the caption, and each type branch then sets what
 * it needs. Audio rows caption their duration, document and project-file rows their file name, and
 * video rows decode a thumbnail from the file.
 */
package com.taltanix.emergency.ui.assignment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.FileTool;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadPicAdapter extends BaseAdapter {
    public static final Logger logger = LoggerFactory.getLogger(UploadPicAdapter.class);
    private Context context;
    private List<PhotoInfo> photos = new ArrayList<>();
    private LayoutInflater inflater;

    public UploadPicAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        // The given list is kept as is rather than copied, so later changes to it show up on the
        // next redraw.
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are looked up once per inflated row and reused through the tag on later binds.
            convertView = inflater.inflate(R.layout.work_order_item_upload_pic, null);
            holder = new ViewHolder();
            holder.previewImage = (ImageView) convertView.findViewById(R.id.upload_pic_preview);
            holder.fileName = convertView.findViewById(R.id.file_name);
            holder.videoSign = (ImageView) convertView.findViewById(R.id.video_sign);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PhotoInfo item = getPhoto(position);
        // Hidden first because a recycled row may carry a caption left over from another type.
        holder.fileName.setVisibility(View.GONE);
        if (item.getType() == PhotoInfo.PhotoType.PIC) {
            DrawableHelper.showFileImage(holder.previewImage, item.getPath(), R.drawable.loading);
            holder.videoSign.setVisibility(View.GONE);
        } else if (item.getType() == PhotoInfo.PhotoType.PLACE_HOLDER) {
            DrawableHelper.loadResourceImage(holder.previewImage, item.getDrawableIndex(), R.drawable.loading);
            holder.videoSign.setVisibility(View.GONE);
        } else if (item.getType() == PhotoInfo.PhotoType.AUDIO) {
            String disPlayDuration = formatDuration(item.getPath());
            holder.fileName.setText(disPlayDuration);
            holder.fileName.setVisibility(View.VISIBLE);
            DrawableHelper.loadResourceImage(holder.previewImage, item.getDrawableIndex(), R.drawable.loading);

            holder.videoSign.setVisibility(View.GONE);
        } else if (item.getType() == PhotoInfo.PhotoType.TEXT) {
            DrawableHelper.loadResourceImage(holder.previewImage, item.getDrawableIndex(), R.drawable.loading);
            // If the file name can't be read, the error is logged and the caption stays hidden.
            try {
                String filePath = FileTool.getFileName(item.getPath());
                holder.fileName.setText(filePath);

                holder.fileName.setVisibility(View.VISIBLE);
                holder.videoSign.setVisibility(View.GONE);
            } catch (Exception e) {
                logger.error("set fileName throw an exception, %s", e);
            }
        } else if (item.getType() == PhotoInfo.PhotoType.VIDEO) {
            // The thumbnail is decoded from the file synchronously each time the row is bound; a
            // picture's load still pending on this reused row is cancelled first, so it cannot land over it.
            Bitmap bitmap = DrawableHelper.getVideoThumbnail(item.getPath());
            Glide.with(context).clear(holder.previewImage);
            holder.previewImage.setImageBitmap(bitmap);

            holder.videoSign.setVisibility(View.VISIBLE);
        } else if (item.getType() == PhotoInfo.PhotoType.PROJECT_FILE) {
            DrawableHelper.loadResourceImage(holder.previewImage, item.getDrawableIndex(), R.drawable.loading);
            holder.fileName.setText(item.getFileName());
            holder.fileName.setVisibility(View.VISIBLE);
            holder.videoSign.setVisibility(View.GONE);
        }
        return convertView;
    }

    public PhotoInfo getPhoto(int position) {
        return photos.get(position);
    }

    /**
     * Opens the file with MediaPlayer to read its length in milliseconds, then releases it. From a
     * minute on, the time is printed as m:ss with the colon replaced by an apostrophe; otherwise it
     * is printed as whole seconds. A double quote is then appended, so 75000 ms gives 1'15" and
     * 42000 ms gives 42". A file the player cannot open gives an empty caption.
     */
    private String formatDuration(String filePath) {
        String disPlayText = "\"";
        Uri audioUri = Uri.parse(filePath);
        MediaPlayer mediaPlayer = MediaPlayer.create(context, audioUri);
        if (mediaPlayer == null) {
            return "";
        }

        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        if (duration >= 60 * 1000) {
            String disPlayTime = (duration / 60000) + ":" + String.format("%02d", duration / 1000 % 60);
            disPlayText = disPlayTime.replace(":", "'") + disPlayText;
        } else {
            String disPlayTime = String.valueOf(duration / 1000);
            disPlayText = disPlayTime + disPlayText;
        }
        return disPlayText;
    }

    /**
     * Caches the row's preview, caption and video marker so that getView avoids findViewById on
     * recycled rows.
     */
    private class ViewHolder {
        ImageView previewImage;
        TextView fileName;
        ImageView videoSign;
    }

}
