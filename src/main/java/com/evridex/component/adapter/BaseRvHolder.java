/*
 * Base RecyclerView holder that keeps the item click listener and routes clicks on the whole row
 * view through RvClickListener; subclasses fill their views in bind.
 */
package com.evridex.component.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRvHolder<T> extends RecyclerView.ViewHolder {
    ItemClickListener itemClickListener;

    public BaseRvHolder(View itemView, int viewType, ItemClickListener itemListener) {
        super(itemView);
        this.itemClickListener = itemListener;
        // One listener per holder, reporting the holder's adapter position when clicked.
        itemView.setOnClickListener(new RvClickListener(this));
    }

    public abstract void bind(T model, int position);
}
