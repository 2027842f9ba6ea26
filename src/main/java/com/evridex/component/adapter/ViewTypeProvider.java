/*
 * Maps each row to a view type, and each view type to the layout inflated for it.
 */
package com.evridex.component.adapter;

public interface ViewTypeProvider<T> {
    int getItemViewType(int position, T item);

    int getViewTypeCount();

    int getLayoutResId(int viewType);
}
