/*
 * Lists clues as swipeable rows, each showing a thumbnail, id, type, content and date, with a
 * delete action revealed by swiping. The adapter keeps its own copy of the list, filled by
 * setClues. A SwipeStateManager in one-open mode tracks each row's swipe layout, keyed by the
 * clue's getXxid. Row taps and delete taps are reported by position to the listeners set through
 * setOnItemClickListener and setOnDeleteListener. Thumbnails go through loadImage or loadBitmap,
 * and both draw with 2dp rounded corners and a cross-fade.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.cameralibrary.util.VideoUtils;
import com.evridex.component.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueInfo;
import com.ixvevik.kztapp.weight.SwipeRevealLayout;
import com.ixvevik.kztapp.weight.SwipeStateManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ClueAdapter extends RecyclerView.Adapter<ClueAdapter.ViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter: setClues copies entries in, so later changes to the caller's list do
     * not reach it.
     */
    private final List<ClueInfo> clues = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private DeleteListener deleteListener;
    /**
     * When true, rows show getCjsj as the date; otherwise they show getSbsj.
     */
    private boolean showCjsj = false;
    /**
     * When true, every bound row's swipe is locked.
     */
    private boolean lockDrag = false;
    private final SwipeStateManager swipeStateManager = new SwipeStateManager();

    /**
     * The row most recently reported open by a swipe listener, which closeOpenedLayout closes.
     */
    private SwipeRevealLayout openedLayout;

    public ClueAdapter(Context context, boolean showCjsj) {
        this.context = context;
        this.showCjsj = showCjsj;
        // Both constructors turn on the manager's one-open mode.
        swipeStateManager.setOnlyOneOpen(true);
    }

    public ClueAdapter(Context context, boolean showCjsj, boolean lockDrag) {
        this.context = context;
        this.showCjsj = showCjsj;
        this.lockDrag = lockDrag;
        swipeStateManager.setOnlyOneOpen(true);
    }

    public void setClues(List<ClueInfo> clueInfos) {
        // Clearing and then adding replaces the whole list. A null argument throws at addAll after
        // the old entries are already gone.
        clues.clear();
        clues.addAll(clueInfos);
        notifyDataSetChanged();
    }

    public void closeOpenedLayout() {
        if (openedLayout != null) {
            // A tracked row that is already closed stays tracked. Only an open row is closed and
            // forgotten.
            if (openedLayout.isOpened()) {
                openedLayout.close(true);
                openedLayout = null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return clues.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ClueInfo _clue = clues.get(position);
        // Keys this row's swipe layout by the clue's getXxid in the state manager.
        swipeStateManager.bindLayout(holder.swipeRevealLayout, _clue.getXxid());
        // The clue id is shown after a fixed label.
        holder.item_clue_tv_title.setText("线索编号：" + _clue.getXxid());
        holder.item_clue_tv_types.setText(_clue.getXxlx());
        holder.item_clue_tv_content.setText(_clue.getSjqk());
        if(showCjsj)
            holder.item_clue_tv_date.setText(_clue.getCjsj());
        else holder.item_clue_tv_date.setText(_clue.getSbsj());

        String path = _clue.getPath();
        // A null or empty path shows the unknow_pic placeholder through loadImage with "".
        if (TextUtils.isEmpty(path)) {
            loadImage(context, holder.item_clue_im, "");
        } else {
            // Relative paths get the media host prepended, and paths already containing it are
            // left as they are. For example, "/a/b.jpg" becomes the host followed by "/a/b.jpg".
            if (!path.contains("https://media.example")) {
                path = "https://media.example" + path;
            }
            // The type is picked by substring, not by suffix: ".mp4" is checked first, then the
            // image extensions, so "x.mp4.jpg" counts as video. Anything else, such as ".gif",
            // falls back to the placeholder.
            if (path.contains(".mp4")) {
                Bitmap btp = VideoUtils.getVideoThumbnail(path, 1);
                // If no thumbnail can be taken from the video, the placeholder is shown instead.
                if (btp != null) {
                    loadBitmap(context, holder.item_clue_im, btp);
                } else {
                    loadImage(context, holder.item_clue_im, "");
                }
            } else if (path.contains(".jpg") || path.contains(".png") || path.contains(".jpeg") || path.contains(".PNG")) {
                loadImage(context, holder.item_clue_im, path);
            } else {
                loadImage(context, holder.item_clue_im, "");
            }
        }

        // Both listeners are replaced on each bind and report the position this row had when it
        // was bound.
        holder.front_layout.setOnClickListener(v -> {
            itemClickListener.onItemClick(position);
        });

        holder.delete.setOnClickListener(v -> {
            deleteListener.onDelete(position);
        });

        // The lock is only ever set here, never cleared. With lockDrag false the layout keeps
        // whatever lock state it already had.
        if (lockDrag) {
            holder.swipeRevealLayout.setLockDrag(true);
        }

        holder.swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                // Remembers the open row so that a later slide can close it.
                openedLayout = view;
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {
                // Any slide, even on the open row itself, closes the tracked row if it is still
                // open.
                closeOpenedLayout();
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clue, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipeLayout)
        SwipeRevealLayout swipeRevealLayout;
        @BindView(R.id.delete)
        FrameLayout delete;
        @BindView(R.id.layout_front)
        FrameLayout front_layout;
        @BindView(R.id.item_clue_im)
        ImageView item_clue_im;
        @BindView(R.id.item_clue_tv_title)
        TextView item_clue_tv_title;
        @BindView(R.id.item_clue_tv_types)
        TextView item_clue_tv_types;
        @BindView(R.id.item_clue_tv_content)
        TextView item_clue_tv_content;
        @BindView(R.id.item_clue_tv_date)
        TextView item_clue_tv_date;
        @BindView(R.id.item_clue_tv_status)
        TextView item_clue_tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Draws with 2dp rounded corners. An empty path loads the unknow_pic drawable instead of a
     * URL.
     */
    public void loadImage(Context context, ImageView imageView, String path) {
        RequestOptions options = new RequestOptions().transforms(new RoundedCorners(DensityUtils.dp2px(context, 2.0F)));
        Glide.with(context).load(TextUtils.isEmpty(path) ? (Object) R.drawable.unknow_pic : path)
                .apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 100 into a byte array for Glide to load. If that
     * load fails, the unknow_pic error drawable is shown.
     */
    public static void loadBitmap(Context context, ImageView imageView, Bitmap btp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        btp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] buffer = baos.toByteArray();
        RequestOptions options = new RequestOptions().error(R.drawable.unknow_pic).transforms(new RoundedCorners(DensityUtils.dp2px(context, 2.0F)));
        Glide.with(context).load(buffer).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface DeleteListener {
        void onDelete(int position);
    }
}
