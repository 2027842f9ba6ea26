/*
 * Holder that ties itself to a row view through the view's tag, so a recycled convertView returns
 * the holder created with it instead of being inflated again.
 */
package com.evridex.component.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 优化ListView的ViewHolder
 */
public class ListViewHolder {
    private SparseArray<View> views = new SparseArray<>();//允许存放不同的视图
    private View itemView;//item的ItemView

    /**
     * 将listViewHolder和itemView绑定
     */
    private ListViewHolder(View itemView) {
        this.itemView = itemView;
        // obtain reads this tag back from a recycled view; if the tag is replaced elsewhere, reuse
        // fails.
        this.itemView.setTag(this);//将ListViewHolder作为itemView的标记
    }

    /**
     * 创建 ListViewHolder
     *
     * @param hasHeader   是否有头部
     * @param parent      item的父视图
     * @param convertView 可以达到复用的条件
     * @param layoutId    item布局id
     * @param inflater    生成相应的View的工具类
     */
    public static ListViewHolder obtain(Context context, boolean hasHeader, ViewGroup parent,
                                        View convertView, int layoutId, LayoutInflater inflater) {
        ListViewHolder listViewHolder;
        // A new row is inflated only when there is nothing to reuse.
        if (convertView == null) {
            View itemView;
            // With a header the parent is passed without attaching, so the layout's own root
            // params are kept; without one the view is inflated with no parent and those params
            // are dropped.
            if (hasHeader) {
                itemView = inflater.inflate(layoutId, parent, false);
            } else {
                itemView = inflater.inflate(layoutId, null);
            }
            listViewHolder = new ListViewHolder(itemView);
        } else {
            // Reuse assumes convertView was created by this method and still carries its holder in
            // the tag; layoutId is not checked here.
            listViewHolder = (ListViewHolder) convertView.getTag();
        }
        return listViewHolder;
    }

    public View getItemView() {
        return itemView;
    }
}
