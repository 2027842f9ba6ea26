/*
 * Shows the user's chosen CommonlyAppItem tiles and lets them be removed, or reordered by drag.
 * Binding picks the icon source, shows a remove badge in edit mode, and attaches
 * RemoveClickListener and SelectItemClickListener, which act on items and call back to
 * OnSelectionListener. As an ItemMoveCallback, the adapter moves the dragged entry, shrinks the
 * dragged tile while it is held and restores it on release.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionSelectAdapter extends RecyclerView.Adapter<FunctionSelectAdapter.ViewHolder> implements ItemMoveCallback {

    private boolean editable;

    List<CommonlyAppItem> items = new ArrayList<>();
    private final LayoutInflater inflater;

    /**
     * When showMore is true, a "更多" entry is appended to the caller's own list before the list is
     * kept, so the caller sees the extra item too. Null data ignores showMore and leaves an empty
     * list.
     */
    public FunctionSelectAdapter(Context context, @NonNull List<CommonlyAppItem> data, boolean editable, boolean showMore) {
        this.editable = editable;
        inflater = LayoutInflater.from(context);
        if (data != null) {
            if (showMore) {
                data.add(new CommonlyAppItem("更多", false, "main_gd"));
            }
            items = data;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CommonlyAppItem item = items.get(position);
        // The "更多" entry's icon is set by name through ImageUtils.setImageByName. Every other icon
        // is loaded as a thumbnail from a URL built from its icon path.
        if ("更多".equals(item.getAppName()))
            ImageUtils.setImageByName(item.getIcon(),holder.iconView);
        else
            ImageUtils.loadThumbnail("https://app.example" + item.getIcon(), holder.iconView);
        holder.nameView.setText(item.getAppName());
        // Edit mode disables the icon and shows the remove badge with a fresh RemoveClickListener
        // for the tile's current position.
        if (editable) {
            holder.iconView.setEnabled(false);
            holder.selectView.setVisibility(View.VISIBLE);
            holder.selectView.setImageResource(R.mipmap.ic_function_remove);
            holder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        new RemoveClickListener(FunctionSelectAdapter.this, current).onClick(v);
                    }
                }
            });
        } else {
            holder.iconView.setEnabled(true);
            holder.selectView.setVisibility(View.GONE);
        }
        // The icon listener is attached in both modes, but taps reach it only while the icon is
        // enabled.
        holder.iconView.setOnClickListener(new SelectItemClickListener(this,item));
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder myViewHolder) {
        // Shrinks the held tile to 80% as drag feedback, and onItemClear puts it back to full
        // size.
        myViewHolder.itemView.setScaleX(0.8f);
        myViewHolder.itemView.setScaleY(0.8f);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_function_app, parent, false));
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        // A move is ignored when either index is past the end. Otherwise the entry is moved, so
        // moving 0 to 2 in [A, B, C] gives [B, C, A].
        if (fromPosition < items.size() && toPosition < items.size()) {
            items.add(toPosition, items.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView nameView;
        private final ImageView selectView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv);
            nameView = itemView.findViewById(R.id.text);
            selectView = itemView.findViewById(R.id.select);
        }
    }

    /**
     * Optional. Both click listeners skip the callback when it is null.
     */
    OnSelectionListener selectionListener;

    public void setSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

    public interface OnSelectionListener {

        /**
         * Called after the item has already been taken out of items.
         */
        void onItemRemoved(CommonlyAppItem item);

        void onItemClick(CommonlyAppItem item);
    }


}
