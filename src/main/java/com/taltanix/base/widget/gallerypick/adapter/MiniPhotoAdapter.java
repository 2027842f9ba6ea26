/*
 * Shows a list of PhotoBean images, one row per photo, each loaded through the image loader from
 * GalleryConfigManager's config. The constructor takes the context and the photos. The activity
 * passed to the loader comes only from setActivity, so it is null until that method is called.
 */
package com.taltanix.base.widget.gallerypick.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.base.widget.gallerypick.bean.PhotoBean;
import com.taltanix.base.widget.gallerypick.config.GalleryConfig;
import com.taltanix.base.widget.gallerypick.config.GalleryConfigManager;
import com.taltanix.base.widget.gallerypick.widget.GalleryImageView;
import com.taltanix.base.widget.util.DisplayUtils;
import com.taltanix.sdk.R;

import java.util.List;

public class MiniPhotoAdapter extends RecyclerView.Adapter {

    private List<PhotoBean> photos;
    private Context context;
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Read once when the adapter is created, and the same loader serves every bind.
     */
    private GalleryConfig config = GalleryConfigManager.getInstance().getConfig();

    public MiniPhotoAdapter(Context context, List<PhotoBean> photos) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.photos = photos;
    }

    public MiniPhotoAdapter.ViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        return new MiniPhotoAdapter.ViewHolder(this.inflater.inflate(R.layout.gallery_mini_item, parent, false));
    }

    public int getItemCount() {
        // The row count equals the photo list size, with no extra rows.
        return this.photos.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((MiniPhotoAdapter.ViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createPhotoViewHolder(parent, viewType);
    }

    public void bindViewHolder(MiniPhotoAdapter.ViewHolder holder, int position) {
        // Requests the image at full screen width in both dimensions, for example 1080 by 1080,
        // three times FolderAdapter's third-width request.
        config.getImageLoader().displayImage(activity, context, photos.get(position).path, holder.image, DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenWidth(context));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private GalleryImageView image;
        private CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);

            this.image = (GalleryImageView) view.findViewById(R.id.ivGalleryPhotoImage);
            this.checkBox = (CheckBox) view.findViewById(R.id.chkGalleryPhotoSelector);
        }
    }
}
