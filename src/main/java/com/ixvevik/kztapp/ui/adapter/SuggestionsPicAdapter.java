/*
 * Shows a grid of picture tiles for a list of ClueFileBean, with an optional trailing "add" tile
 * when editable. It keeps a reference to the list passed to setClueFiles and reads it on every
 * count and bind. getItemCount and onBindViewHolder share one rule: the slot at clueFiles.size()
 * is the add tile while the list is below maxCount. Taps on the delete icon, the image and the add
 * tile go to an optional SuggestionsPicListener. Images load through ImageUtils.loadRoundImage.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueFileBean;
import com.ixvevik.kztapp.util.ImageUtils;

import java.util.List;

public class SuggestionsPicAdapter extends RecyclerView.Adapter<SuggestionsPicAdapter.ViewHolder> {
    /**
     * The initial false is always overwritten, because the only constructor assigns the editable
     * argument.
     */
    private boolean editable=false;//是否可编辑
    private final Context context;
    /**
     * A reference to the caller's list, not a copy. Changes the caller makes appear on the next
     * bind or count, and getItemCount in read-only mode needs setClueFiles to have run first.
     */
    private List<ClueFileBean> clueFiles;
    private final int maxCount;

    private SuggestionsPicListener listener;

    public SuggestionsPicAdapter(Context context, int maxCount, boolean editable) {
        this.context = context;
        this.maxCount = maxCount;
        this.editable = editable;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (editable){
            // The trailing add tile: with 2 pictures and maxCount 3, getItemCount gives 3, so
            // position 2 passes (2 >= 2 and 2 <= 2) and shows the add layout.
            if (position >= clueFiles.size() && position <= maxCount - 1) {
                holder.delete.setVisibility(View.GONE);
                holder.lin_add.setVisibility(View.VISIBLE);
                holder.gallery.setVisibility(View.GONE);
            } else {
                holder.delete.setVisibility(View.VISIBLE);
                holder.lin_add.setVisibility(View.GONE);
                holder.gallery.setVisibility(View.VISIBLE);
                ImageUtils.loadRoundImage(clueFiles.get(position).getPicPath(),holder.gallery,5);
            }
        }else {
            // Read-only mode hides the delete and add views, so only the image remains for each
            // file.
            holder.lin_add.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
                ImageUtils.loadRoundImage(clueFiles.get(position).getPicPath(),holder.gallery,5);
        }

        // Each handler checks listener first, so the grid can work with no listener set; taps are
        // then ignored.
        holder.delete.setOnClickListener(view -> {
            if (listener != null){
                listener.onDeleteClick(position);
            }
        });
        holder.gallery.setOnClickListener(view -> {
            if (listener != null){
                listener.onPicClick(position, clueFiles);
            }
        });
        holder.lin_add.setOnClickListener(view -> {
            // Only the trailing add slot forwards onAddClick, matching the test used for layout
            // above.
            if (position >= clueFiles.size() && position<=maxCount-1){
                if (listener != null){
                    listener.onAddClick();
                }
            }
        });
    }

    /**
     * Keeps the given list and redraws every tile; notifyDataSetChanged also refreshes the
     * positions captured by the click handlers.
     */
    public void setClueFiles(List<ClueFileBean> clueFiles) {
        this.clueFiles = clueFiles;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Editable counts: an empty or null list gives 1 (only the add tile), size below maxCount
        // gives size + 1, and otherwise maxCount. Read-only mode gives exactly the list size.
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
        // Shares the item_pic layout for both add and picture tiles, switching child visibility
        // during the bind step.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, null);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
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
    public interface SuggestionsPicListener {

        void onAddClick();

        void onDeleteClick(int position);

        void onPicClick(int position, List<ClueFileBean> clueFiles);

    }

    /**
     * Optional: the click handlers skip the call while this is null.
     */
    public void setListener(SuggestionsPicListener listener) {
        this.listener = listener;
    }

}
