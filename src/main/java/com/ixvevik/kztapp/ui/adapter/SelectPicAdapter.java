/*
 * Drives a RecyclerView grid of picture or video tiles for attaching files, backed by its own copy
 * of the list passed to setClueFiles. In editable mode, getItemCount adds one trailing "add" tile
 * while fewer than maxCount files are held, and onBindViewHolder uses the same position test to
 * decide between the add tile and a file tile. In read-only mode, only the files are shown. Clicks
 * on the delete icon, the preview or the add tile are forwarded to a single SelectPicListener.
 * Previews load through Glide with 2dp rounded corners, either from a path or from a bitmap turned
 * into JPEG bytes.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvevik.kztapp.R;
import com.evridex.component.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixvevik.kztapp.bean.result.ClueFileBean;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends RecyclerView.Adapter<SelectPicAdapter.ViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter and filled only by setClueFiles, which replaces its contents, so the
     * caller's list can change afterwards without affecting what is shown. Because it is final and
     * initialised here, it is never null.
     */
    private final List<ClueFileBean> clueFiles = new ArrayList<>();
    /**
     * The upper bound on tiles in editable mode: the add tile exists only while clueFiles.size()
     * is below this value.
     */
    private final int maxCount;
    /**
     * Selects the add-tile icon and label and whether the play badge is shown in editable mode.
     */
    private final boolean videoMode;
    /**
     * Every click handler calls this without a null check, so setListener must run before the user
     * can tap a tile.
     */
    private SelectPicListener listener;
    /**
     * Defaults to true for the three-argument constructor; false removes the add tile and the
     * delete and add handling from the layout logic.
     */
    private boolean editable=true;//是否可编辑

    public SelectPicAdapter(Context context, int maxCount, boolean videoMode) {
        this.context = context;
        this.maxCount = maxCount;
        this.videoMode = videoMode;
    }

    /**
     * Same as the three-argument constructor, but lets the caller open the grid read-only.
     */
    public SelectPicAdapter(Context context, int maxCount, boolean videoMode, boolean editable) {
        this.context = context;
        this.maxCount = maxCount;
        this.videoMode = videoMode;
        this.editable = editable;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Editable mode first sets the add-tile appearance from videoMode, then chooses between
        // the add tile and a file tile for this position.
        if (editable){
            if (videoMode) {
                holder.img_add.setImageResource(R.mipmap.icon_add_video);
                holder.tv_add.setText("添加视频");
                holder.iv_play.setVisibility(View.VISIBLE);
            } else {
                holder.img_add.setImageResource(R.mipmap.icon_add_pic);
                holder.tv_add.setText("添加照片");
                holder.iv_play.setVisibility(View.GONE);
            }
            // This is true only for the trailing slot that getItemCount adds. Example: 3 files and
            // maxCount 9 give 4 items, so position 3 passes (3 >= 3 and 3 <= 8) and becomes the
            // add tile, while positions 0 to 2 show files.
            if (position >= clueFiles.size() && position <= maxCount - 1) {
                holder.iv_play.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
                holder.lin_add.setVisibility(View.VISIBLE);
                holder.gallery.setVisibility(View.GONE);
            } else {
                holder.delete.setVisibility(View.VISIBLE);
                holder.lin_add.setVisibility(View.GONE);
                holder.gallery.setVisibility(View.VISIBLE);
                // Positions below clueFiles.size() always reach this branch, so the get cannot go
                // out of range for counts produced by getItemCount.
                ClueFileBean clueFileBean = clueFiles.get(position);
                if (clueFileBean.isVideo()){
                    // Preview: captured image first, then the thumbnail bitmap, then the video path
                    if (!TextUtils.isEmpty(clueFileBean.getCapturePath())) {
                        loadImage(context, holder.gallery, clueFileBean.getCapturePath());
                    }else {
                        if (clueFileBean.getVideoThumb() != null) {
                            loadBitmap(context, holder.gallery, clueFileBean.getVideoThumb());
                        }else {
                            loadImage(context, holder.gallery, clueFileBean.getVideoPath());
                        }
                    }

                }else {
                    loadImage(context, holder.gallery, clueFileBean.getPicPath());
                }
            }
        }else {
            // In read-only mode getItemCount returns exactly clueFiles.size(), so every position
            // maps to a file.
            holder.gallery.setVisibility(View.VISIBLE);
            ClueFileBean clueFileBean = clueFiles.get(position);
            if (clueFileBean.isVideo()){
                holder.iv_play.setVisibility(View.VISIBLE);
                if (clueFileBean.getVideoThumb() != null) {
                    loadBitmap(context,holder.gallery,clueFileBean.getVideoThumb());
                }else {
                    loadImage(context,holder.gallery,clueFileBean.getVideoPath());
                }
            }else {
                holder.iv_play.setVisibility(View.GONE);
                loadImage(context,holder.gallery,clueFileBean.getPicPath());
            }
        }

        // The handlers are reattached on every bind and capture the bound position. setClueFiles
        // calls notifyDataSetChanged, which rebinds all tiles, so the captured positions line up
        // with the list again after each update.
        holder.delete.setOnClickListener(view -> listener.onDeleteClick(position));
        holder.gallery.setOnClickListener(view -> listener.onPicClick(position,clueFiles));
        holder.lin_add.setOnClickListener(view -> {
            // Repeats the add-slot test so that a tap reaches onAddClick only from the trailing
            // add tile.
            if (position >= clueFiles.size() && position<=maxCount-1){
                listener.onAddClick();
            }
        });
    }

    /**
     * Clears the list and then copies it, rather than keeping the caller's list, then triggers a
     * full rebind and recount.
     */
    public void setClueFiles(List<ClueFileBean> clueFiles) {
        this.clueFiles.clear();
        this.clueFiles.addAll(clueFiles);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Example with maxCount 9 in editable mode: 0 files give 1 (the add tile only), 3 files
        // give 4, and 9 or more files give 9, with no add tile. Read-only mode shows only the
        // files.
        if (editable){
            if (clueFiles == null || clueFiles.size() == 0) {
                return 1;
            } else if (clueFiles.size() < maxCount) {
                return clueFiles.size() + 1;
            } else {
                return maxCount;
            }
        }else {
            return clueFiles.size();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every tile, add or file, uses the single item_pic layout; the bind step switches its
        // child views between the two roles.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, null);
        return new ViewHolder(view);
    }


    public void setListener(SelectPicListener listener) {
        this.listener = listener;
    }

    /**
     * Loads a path or URL into the view with 2dp rounded corners, converted to pixels for the
     * device, and a cross-fade.
     */
    public static void loadImage(Context context, ImageView imageView, String url){
        Glide.with(context).load(url).transforms(new RoundedCorners(DensityUtils.dp2px(context,2.0F)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadBitmap(Context context, ImageView imageView, Bitmap bitmap){
        // Compresses the bitmap to JPEG at quality 100 in memory, so Glide can load it as bytes
        // through the same rounded-corner and cross-fade chain as loadImage.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        Glide.with(context).load(byteArray).transforms(new RoundedCorners(DensityUtils.dp2px(context,2.0F)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.img_add)
        ImageView img_add;
        @BindView(R.id.tv_add)
        TextView tv_add;
        @BindView(R.id.gallery)
        ImageView gallery;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.lin_add)
        LinearLayout lin_add;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onPicClick receives the adapter's internal list, not the list given to setClueFiles.
     */
    public interface SelectPicListener {
        void onAddClick();

        void onDeleteClick(int position);

        void onPicClick(int position, List<ClueFileBean> clueFiles);
    }
}
