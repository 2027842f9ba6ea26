/*
 * ListView adapter base that inflates or reuses rows through ListViewHolder and leaves binding to
 * convert. With a plain layout id every row shares one layout and one view type. With a
 * ViewTypeProvider, the provider picks each row's type and that type's layout, and also supplies
 * the type count that ListView uses to keep separate recycling pools.
 */
package com.evridex.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通过 ListViewHolder 优化后的 ListView Adapter
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;//上下文，需要context渲染视图
    protected List<T> items;//数据集合
    protected LayoutInflater inflater;//通过它来生成具体的 View
    protected int layoutResId;//item 的LayoutRId
    protected ViewTypeProvider viewTypeProvider;//多种item类型的提供者
    protected boolean hasHeader = false;//是否有头部
    /**
     * -1 means no header adjustment, so getCount returns the plain list size.
     */
    private int headerCount = -1;//头部数量

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    public BaseListAdapter(Context context, List<T> items, ViewTypeProvider<T> viewTypeProvider) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.viewTypeProvider = viewTypeProvider;
    }

    /**
     * A null list counts as zero only while headerCount is -1; otherwise the header count is
     * subtracted from the size.
     */
    public int getCount() {
        if (headerCount == -1) {
            return items == null ? 0 : items.size();
        } else {
            return items.size() - headerCount;
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Types must lie between 0 and getViewTypeCount() - 1, as ListView requires for recycling.
        return viewTypeProvider == null ? 0 : viewTypeProvider.getItemViewType(position, getItem(position));
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        // ListView hands back a convertView from the pool for this row's type, so its layout
        // matches the one chosen here.
        listViewHolder = ListViewHolder.obtain(
                context,
                hasHeader,
                parent,
                convertView,
                viewTypeProvider == null ? layoutResId : viewTypeProvider.getLayoutResId(viewTypeProvider.getItemViewType(position, getItem(position))),
                inflater
        );
        // Binding runs on both new and recycled rows, so convert must set every view it uses.
        convert(listViewHolder, getItem(position), position);

        return listViewHolder.getItemView();
    }

    /**
     * 需要在使用的时候重写这个方法，这个方法主要是将相应的数据和ItemView绑定
     */
    public abstract void convert(ListViewHolder listViewHolder, T item, int position);

    @Override
    public int getViewTypeCount() {
        return viewTypeProvider == null ? 1 : viewTypeProvider.getViewTypeCount();
    }
}
