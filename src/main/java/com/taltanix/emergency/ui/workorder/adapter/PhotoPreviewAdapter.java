/*
 * List adapter for attachment previews that reuses inflated rows through a holder stored in each
 * view's tag. Each bind first hides the file-name label and then fills the preview by PhotoInfo
 * type. Pictures load from their path, videos show a thumbnail and a video mark, audio shows its
 * duration, and documents and project files show their name. The audio duration is found by
 * creating a MediaPlayer for the path during binding.
 */
package com.taltanix.emergency.ui.workorder.adapter;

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

public class PhotoPreviewAdapter extends BaseAdapter {

    public static final Logger LOG = LoggerFactory.getLogger(PhotoPreviewAdapter.class);

    /**
     * setPhotos stores the caller's list itself rather than a copy, so later changes the caller
     * makes appear on the next refresh.
     */
    private List<PhotoInfo> photos = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public PhotoPreviewAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setPhotos(List<PhotoInfo> photos) {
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
        // Positions double as ids, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        PhotoViewHolder holder;

        // Inflates only when no view is offered for reuse; a reused view already carries its
        // holder in the tag.
        if (view == null) {

            view = inflater.inflate(R.layout.work_order_item_upload_pic, null);
            holder = new PhotoViewHolder();
            holder.preview = (ImageView) view.findViewById(R.id.upload_pic_preview);
            holder.fileName = (TextView) view.findViewById(R.id.file_name);
            holder.videoSign = (ImageView) view.findViewById(R.id.video_sign);
            view.setTag(holder);
        } else {

            holder = (PhotoViewHolder) view.getTag();
        }

        PhotoInfo photoInfo = getPhoto(position);

        // Reset on every bind because views are reused; the branches that need the label show it
        // again.
        holder.fileName.setVisibility(View.GONE);
        if (photoInfo.getType() == PhotoInfo.PhotoType.PIC) {
            DrawableHelper.showFileImage(holder.preview, photoInfo.getPath(), R.drawable.loading);
            holder.videoSign.setVisibility(View.GONE);
        } else if (photoInfo.getType() == PhotoInfo.PhotoType.PLACE_HOLDER) {
            // Placeholder, audio, document and project-file previews display the item's drawable
            // resource index, passing the loading drawable as well.
            DrawableHelper.loadResourceImage(holder.preview, photoInfo.getDrawableIndex(), R.drawable.loading);
            holder.videoSign.setVisibility(View.GONE);
        } else if (photoInfo.getType() == PhotoInfo.PhotoType.AUDIO) {
            String duration = formatDuration(photoInfo.getPath());
            holder.fileName.setText(duration);
            holder.fileName.setVisibility(View.VISIBLE);
            DrawableHelper.loadResourceImage(holder.preview, photoInfo.getDrawableIndex(), R.drawable.loading);
            holder.videoSign.setVisibility(View.GONE);
        } else if (photoInfo.getType() == PhotoInfo.PhotoType.TEXT) {
            DrawableHelper.loadResourceImage(holder.preview, photoInfo.getDrawableIndex(), R.drawable.loading);
            holder.videoSign.setVisibility(View.GONE);
            try {
                String fileName = FileTool.getFileName(photoInfo.getPath());
                holder.fileName.setText(fileName);
                holder.fileName.setVisibility(View.VISIBLE);
                holder.videoSign.setVisibility(View.GONE);
            } catch (Exception e) {
                // On failure the label stays hidden from the reset above, and the error is logged.
                LOG.error("set fileName throw an exception, %s", e);
            }
        } else if (photoInfo.getType() == PhotoInfo.PhotoType.VIDEO) {
            // The thumbnail is produced on the binding thread each time the row binds; a picture's
            // load still pending on this reused cell is cancelled first, so it cannot land over it.
            Bitmap bitmap = DrawableHelper.getVideoThumbnail(photoInfo.getPath());
            Glide.with(context).clear(holder.preview);
            holder.preview.setImageBitmap(bitmap);
            holder.videoSign.setVisibility(View.VISIBLE);
        } else if (photoInfo.getType() == PhotoInfo.PhotoType.PROJECT_FILE) {
            DrawableHelper.loadResourceImage(holder.preview, photoInfo.getDrawableIndex(), R.drawable.loading);
            holder.fileName.setText(photoInfo.getFileName());
            holder.fileName.setVisibility(View.VISIBLE);
            holder.videoSign.setVisibility(View.GONE);
        }
        return view;
    }

    public PhotoInfo getPhoto(int position) {
        return photos.get(position);
    }

    /**
     * Formats the length as minutes'seconds" from one minute on and as seconds" otherwise. For
     * example, 95000 ms formats as 1:35, becomes 1'35 and then 1'35", while 45000 ms gives 45". A
     * file that cannot be opened gives an empty label.
     */
    private String formatDuration(String path) {
        Uri uri = Uri.parse(path);
        MediaPlayer mp = MediaPlayer.create(context, uri);
        if (mp == null) {
            return "";
        }
        // 播放时长
        int duration = mp.getDuration();
        mp.release();
        String durationText;
        if (duration >= 60 * 1000) {
            durationText = (duration / 60000) + ":" + String.format("%02d", (duration / 1000) % 60);
        } else {
            durationText = String.valueOf(duration / 1000);
        }
        if (duration >= 60 * 1000) {
            durationText = durationText.replace(":", "'");
        }
        durationText = durationText + "\"";
        return durationText;
    }

    /**
     * Caches the three child views of a row so that getView skips repeated lookups.
     */
    private class PhotoViewHolder {
        ImageView preview;
        TextView fileName;
        ImageView videoSign;
    }

}
