/*
 * Callback contract for drag-to-reorder in a RecyclerView: one call when a drag starts, calls as
 * the item moves from one position to another, and one when the drag ends.
 */
package com.ixvevik.kztapp.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemMoveCallback {

    /**
     * 当激活时回调
     *
     * viewHolder  当拖动开始时的ViewHolder
     */
    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    /**
     * 移动
     *
     * fromPosition  移动之前的位置
     * toPosition    移动到的位置
     */
     void onItemMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition);

    /**
     * 当拖动结束时调用
     */
    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
