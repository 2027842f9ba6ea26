/*
 * Lists CommonlyAppItem entries as a mix of section titles and app tiles. getItemViewType maps
 * title items to type 0 and all others to 1, and onCreateViewHolder and onBindViewHolder use that
 * type to pick TitleViewHolder or AppViewHolder. The editable flag decides whether tiles show a
 * select badge and whether the icon is disabled. Tap handling lives in SelectClickListener and
 * AppClickListener, which read items and actionListener from this adapter and call back to
 * OnItemActionListener.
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

public class FunctionAdapter extends RecyclerView.Adapter {

    /**
     * Read only while binding. After setEditable, the caller must refresh the list before existing
     * rows change.
     */
    private boolean editable;

    /**
     * Package-visible so the click listeners can read and change items. When data is passed, this
     * field is the caller's own list, not a copy.
     */
    List<CommonlyAppItem> items = new ArrayList<>();

    private final LayoutInflater inflater;

    public FunctionAdapter(Context context, @NonNull List<CommonlyAppItem> data, boolean editable) {
        this.editable = editable;
        // Null data leaves the empty ArrayList in place, so getItemCount returns 0 instead of
        // throwing.
        if (data != null)
            items = data;
        inflater = LayoutInflater.from(context);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Titles are type 0 and apps are type 1. For example, a list [title, app, app] gives types
        // 0, 1, 1.
        return !items.get(position).isTitle() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            // The first row's separator is hidden, so a title at the top has no line above it.
            if (position == 0)
                viewHolder.separatorView.setVisibility(View.GONE);
            else
                viewHolder.separatorView.setVisibility(View.VISIBLE);
            CommonlyAppItem item = items.get(position);
            viewHolder.titleView.setText(item.getAppName());
        } else {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            final CommonlyAppItem item = items.get(position);
            ImageUtils.loadThumbnail("https://app.example" + item.getIcon(), viewHolder.iconView);
            viewHolder.nameView.setText(item.getAppName());
            // Outside edit mode the icon is enabled and the badge hidden. In edit mode the icon is
            // disabled, so its taps do not fire AppClickListener, and the badge is shown instead.
            if (!editable) {
                viewHolder.iconView.setEnabled(true);
                viewHolder.selectView.setVisibility(View.GONE);
            } else {
                viewHolder.iconView.setEnabled(false);
                viewHolder.selectView.setVisibility(View.VISIBLE);
            }
            // The badge image is chosen between two resource ids by isSelect.
            viewHolder.selectView.setImageResource(item.isSelect() ? R.mipmap.ic_function_selected :
                    R.mipmap.ic_function_title);
            // Listeners are created on each bind. The select listener captures the position, while
            // the icon listener captures the item itself.
            viewHolder.selectView.setOnClickListener(new SelectClickListener(this,position));
            viewHolder.iconView.setOnClickListener(new AppClickListener(this,item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewholder;
        if (viewType == 0) {
            viewholder = new TitleViewHolder(inflater.inflate(R.layout.item_function_title, parent, false));
        } else {
            viewholder = new AppViewHolder(inflater.inflate(R.layout.item_function_app,
                    parent, false));
        }
        return viewholder;
    }

    /**
     * Optional. Both click listeners check it for null before use.
     */
    OnItemActionListener actionListener;

    public void setActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public interface OnItemActionListener {
        void onItemClick(CommonlyAppItem item);

        /**
         * Asked before an unselected item is marked. Returning false leaves the item unselected.
         */
        boolean canSelect(CommonlyAppItem item);
    }

    private class AppViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView nameView;
        private final ImageView selectView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv);
            nameView = itemView.findViewById(R.id.text);
            selectView = itemView.findViewById(R.id.select);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView separatorView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            separatorView = itemView.findViewById(R.id.separator);
        }
    }


}
