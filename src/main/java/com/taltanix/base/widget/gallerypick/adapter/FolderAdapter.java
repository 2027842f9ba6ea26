/*
 * Lists image folders for picking, with an all-images row first and one row per folder after it,
 * and marks the current choice with an indicator. Row clicks go to AllFolderClickListener or
 * FolderItemClickListener. Those listeners update selectedPosition here and report the choice
 * through FolderSelectListener. bindViewHolder reads selectedPosition to decide which row shows
 * the indicator.
 */
package com.taltanix.base.widget.gallerypick.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.base.widget.gallerypick.bean.FolderBean;
import com.taltanix.base.widget.gallerypick.config.GalleryConfig;
import com.taltanix.base.widget.gallerypick.config.GalleryConfigManager;
import com.taltanix.base.widget.gallerypick.widget.GalleryImageView;
import com.taltanix.base.widget.util.DisplayUtils;
import com.taltanix.sdk.R;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {

    private List<FolderBean> folders;
    private Context context;
    private Activity activity;
    private LayoutInflater inflater;

    private GalleryConfig config = GalleryConfigManager.getInstance().getConfig();

    /**
     * 0 selects the all-images row; any other value is the one FolderItemClickListener computes,
     * which bind compares using the same formula.
     */
    int selectedPosition = 0;//默认是全部图片

    public FolderAdapter(Activity activity, Context context, List<FolderBean> folders) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
        this.folders = folders;
    }

    public FolderAdapter.ViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {
        return new FolderAdapter.ViewHolder(this.inflater.inflate(R.layout.gallery_item_folder, parent, false));
    }

    /**
     * Sums the photos of every folder and gives 0 when the list is null or empty; for example,
     * folders holding 3 and 5 photos give 8.
     */
    private int getTotalPhotoCount() {
        int count = 0;
        if (folders != null && folders.size() > 0) {
            for (FolderBean folder : folders) {
                count += folder.photos.size();
            }
        }

        return count;
    }

    public int getItemCount() {
        // One extra row for the all-images entry at position 0, so folder i appears at position i
        // + 1.
        return this.folders.size() + 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((FolderAdapter.ViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createFolderViewHolder(parent, viewType);
    }

    public void bindViewHolder(FolderAdapter.ViewHolder holder, int position) {
        if (position == 0) {
            holder.name.setText(this.context.getString(R.string.gallery_all_folder));
            holder.count.setText(this.context.getString(R.string.gallery_photo_num, getTotalPhotoCount()));
            // The all-images row borrows the first folder's cover and loads no image when there
            // are no folders.
            if (folders.size() > 0) {
                // The requested size is a third of the screen width in both dimensions, for
                // example 360 by 360 on a 1080-pixel-wide screen.
                config.getImageLoader().displayImage(activity, this.context, folders.get(0).cover.path, holder.image, DisplayUtils.getScreenWidth(context) / 3, DisplayUtils.getScreenWidth(context) / 3);
            }
            holder.itemView.setOnClickListener(new AllFolderClickListener(this));
            if (selectedPosition == 0) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.GONE);
            }
        } else {
            // Shifts back by one because position 0 is the all-images row.
            FolderBean folder = this.folders.get(position - 1);
            holder.name.setText(folder.name);
            holder.count.setText(this.context.getString(R.string.gallery_photo_num, folder.photos.size()));
            config.getImageLoader().displayImage(activity, this.context, folder.cover.path, holder.image, DisplayUtils.getScreenWidth(context) / 3, DisplayUtils.getScreenWidth(context) / 3);
            holder.itemView.setOnClickListener(new FolderItemClickListener(this, holder, folder));
            // Uses adapter position plus one, the same rule FolderItemClickListener stores, so a
            // folder at position 2 is marked when selectedPosition is 3; changing either side
            // alone moves the indicator to the wrong row.
            if (selectedPosition == holder.getAdapterPosition() + 1) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.GONE);
            }
        }

    }

    FolderSelectListener selectListener;

    /**
     * Must be set before any row is clicked, as both click listeners call it directly.
     */
    public void setSelectListener(FolderSelectListener listener) {
        this.selectListener = listener;
    }

    public interface FolderSelectListener {
        /**
         * Receives null for the all-images row and the chosen FolderBean otherwise.
         */
        void onFolderSelected(FolderBean folder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private GalleryImageView image;

        private TextView name;
        private TextView count;
        private ImageView indicator;

        public ViewHolder(View view) {
            super(view);

            this.image = (GalleryImageView) view.findViewById(R.id.ivGalleryFolderImage);
            this.name = (TextView) view.findViewById(R.id.tvGalleryFolderName);
            this.count = (TextView) view.findViewById(R.id.tvGalleryPhotoNum);
            this.indicator = (ImageView) view.findViewById(R.id.ivGalleryIndicator);
        }
    }
}
