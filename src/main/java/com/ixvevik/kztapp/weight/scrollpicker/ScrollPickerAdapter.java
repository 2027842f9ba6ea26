/*
 * Feeds a list of items into a RecyclerView picker and styles the row chosen as selected.
 * PickerBuilder configures a private adapter, then build pads the item list with null rows and
 * notifies the view. Rows are inflated from the renderer's layout and filled by its bindItem,
 * including the null padding rows. Through PickerLayout, applyItemState restyles a row, grows rows
 * to the largest size seen and reports selected rows to the selected listener. It also gives only
 * the selected row a click handler, which leads to the item click listener.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.PickerViewHolder> implements PickerLayout {
    private List<T> items;

    /**
     * Rows shown at once; setVisibleCount overrides it, and padList uses it to size the footer.
     */
    private int visibleCount = 3;
    private int maxItemHeight = 0;
    private int maxItemWidth = 0;
    private int startPadding;
    private int endPadding;
    private Context context;
    private ItemRenderer renderer;


    private OnItemSelectedListener selectedListener;
    OnItemClickListener itemClickListener;

    public interface OnItemSelectedListener {
        void onItemSelected(View v);
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    @Override
    public int getVisibleCount() {
        return visibleCount;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private ScrollPickerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getStartPadding() {
        return startPadding;
    }

    @Override
    public int getEndPadding() {
        return endPadding;
    }

    @Override
    @NonNull
    public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Without a renderer set on the builder, rows fall back to PersonnelItemRenderer for both
        // layout and binding.
        if (renderer == null) {
            renderer = new PersonnelItemRenderer();
        }
        View view = LayoutInflater.from(context).inflate(renderer.getLayoutId(), parent, false);
        return new PickerViewHolder(view);
    }

    /**
     * Pins the row's minimum size to the largest seen so far, and the stored maxima only grow: if
     * one row measured 120 px tall, every row restyled afterwards gets a 120 minimum. A view not
     * yet laid out reports 0 and changes nothing.
     */
    private void updateMinimumSize(View view) {
        int height = view.getHeight(); //获取item的高度
        if (height > maxItemHeight) {
            maxItemHeight = height;
        }
        int width = view.getWidth();
        if (width > maxItemWidth) {
            maxItemWidth = width;
        }
        view.setMinimumHeight(maxItemHeight);
        view.setMinimumWidth(maxItemWidth);
    }

    @Override
    public void onBindViewHolder(@NonNull PickerViewHolder holder, int position) {
        View view = holder.contentView;
        // Padding rows are null here, so every renderer must accept null data.
        T item = items.get(position);
        //绑定数据
        renderer.bindItem(view, item);
    }

    /**
     * 设置选中项
     *
     * @param itemView 当前item
     * @param isSelect 是否选中
     */
    @Override
    public void applyItemState(View itemView, boolean isSelect) {
        renderer.setItemSelected(itemView, isSelect);
        updateMinimumSize(itemView);
        if (isSelect && selectedListener != null) {
            selectedListener.onItemSelected(itemView);
        }
        // A fresh listener goes on the selected row and other rows lose theirs, so only a tap on
        // the selected row can reach itemClickListener.
        itemView.setOnClickListener(isSelect ? new ItemClickListener(this) : null);
    }

    static class PickerViewHolder extends RecyclerView.ViewHolder {
        private View contentView;

        private PickerViewHolder(@NonNull View view) {
            super(view);
            contentView = view;
        }
    }


    public static class PickerBuilder<T> {

        private ScrollPickerAdapter adapter;

        public PickerBuilder(Context context) {
            adapter = new ScrollPickerAdapter(context);
        }

        public PickerBuilder<T> setStartPadding(int padding) {
            adapter.startPadding = padding;
            return this;
        }

        public PickerBuilder<T> setVisibleCount(int count) {
            adapter.visibleCount = count;
            return this;
        }

        /**
         * Adds startPadding nulls at the head and visibleCount - startPadding - 1 at the tail.
         * With padding 2 and 5 visible, [A, B, C] becomes [null, null, A, B, C, null, null]; a
         * tail count of zero or less adds nothing.
         */
        private void padList(List list) {
            int visibleCount = adapter.visibleCount;
            int startPadding = adapter.startPadding;

            for (int i = 0; i < adapter.startPadding; i++) {
                list.add(0, null); // header
            }
            // footer
            for (int i = 0; i < visibleCount - startPadding - 1; i++) {
                list.add(null);
            }
        }

        /**
         * Copies the caller's elements into the adapter's own list, replacing any set earlier;
         * padding is only added in build.
         */
        public PickerBuilder<T> setItems(List<T> items) {
            adapter.items.clear();
            adapter.items.addAll(items);
            return this;
        }

        public PickerBuilder<T> setOnItemClickListener(OnItemClickListener listener) {
            adapter.itemClickListener = listener;
            return this;
        }

        public PickerBuilder<T> setRenderer(ItemRenderer renderer) {
            adapter.renderer = renderer;
            return this;
        }

        public PickerBuilder<T> setOnItemSelectedListener(OnItemSelectedListener listener) {
            adapter.selectedListener = listener;
            return this;
        }

        /**
         * Pads the adapter's list in place and refreshes the view, so all setters belong before
         * this call.
         */
        public ScrollPickerAdapter build() {
            List<T> items = adapter.items;
            padList(items);
            adapter.notifyDataSetChanged();
            return adapter;
        }
    }
}
