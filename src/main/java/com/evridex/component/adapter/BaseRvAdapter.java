/*
 * Generic RecyclerView adapter over a list: subclasses create holders in createHolder, and
 * binding goes to each BaseRvHolder's bind with the item at that position. The item click listener
 * is stored here so it can be given to the holders.
 */
package com.evridex.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用RecyclerView的Adapter抽象类
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvHolder> {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;
    public ItemClickListener itemClickListener;

    /**
     * The list is kept by reference, so callers change it in place and then notify the adapter.
     */
    public BaseRvAdapter(Context context, List<T> items, ItemClickListener itemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 这里初始好 ViewHolder 的视图
     *
     * @see RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)
     */
    @Override
    public BaseRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected abstract BaseRvHolder createHolder(ViewGroup parent, int viewType);

    /**
     * 将每个具体的item和viewHolder绑定，这里交给 BaseRvHolder 去做绑定
     *
     * @see RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(BaseRvHolder holder, int position) {
        // Calls bind with the item and its position; position must be a valid index into items.
        holder.bind(items.get(position), position);
    }


    @Override
    public int getItemCount() {
        // The count is the list size itself, with no header or footer rows.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type 0, so every row shares one view type unless a subclass
        // overrides this.
        return super.getItemViewType(position);
    }
}
