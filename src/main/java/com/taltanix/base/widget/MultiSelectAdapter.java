/*
 * Flattens a forest of MultiSelectNode items into RecyclerView positions, where a node's children
 * take positions only while the node is expanded. countItems supplies the item count and findItem
 * maps a position to a node by a depth-first pre-order walk, so the two must follow the same rule.
 * getVisibleItems walks every node regardless of expansion and returns the selected ones.
 */
package com.taltanix.base.widget;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiSelectAdapter<T extends MultiSelectNode<T>> extends RecyclerView.Adapter {
    private final List<T> items = new ArrayList<>();

    /**
     * index is a one-element array used as a counter shared across the recursion. Example: roots A
     * (expanded, children a1 and a2) and B; position 3 steps through A, a1 and a2 down to 0 and
     * returns B. A position past the end yields null.
     */
    protected T findItem(List<T> items, int[] index) {
        for (T item : items) {
            if (index[0] == 0) return item;
            index[0]--;
            if (item.isExpanded() && item.getChildren().size() > 0) {
                T targetItem = findItem(item.getChildren(), index);
                if (targetItem != null) return targetItem;
            }
        }
        return null;
    }

    /**
     * Replaces the roots; addData sends the change notification.
     */
    public void setData(List<T> data) {
        items.clear();
        addData(data);
    }

    public T getItem(int index) {
        return findItem(items, new int[]{index});
    }

    /**
     * 添加一组节点数据
     * @param data
     */
    public void addData(List<T> data) {
        // A null list still triggers notifyDataSetChanged.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    protected List<T> getVisibleItems() {
        List<T> visibleItems = new ArrayList<>();
        for (T item : items) {
            collectItems(visibleItems, item);
        }
        return visibleItems;
    }

    @Override
    public int getItemCount() {
        return countItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        // getItem returns non-null only for positions below getItemCount.
        return getItem(position).getItemType();
    }

    protected int countItems(List<T> items) {
        int count = 0;

        for (T item : items) {
            count++;

            if (item.isExpanded()) {
                count += countItems(item.getChildren());
            }
        }

        return count;
    }

    /**
     * Recurses into all children, so selected nodes under collapsed parents are included too.
     */
    protected void collectItems(List<T> visibleItems, T item) {
        if (item.isSelected()) {
            visibleItems.add(item);
        }

        if (item.getChildren() != null && item.getChildren().size() > 0) {
            for (MultiSelectNode<T> child : item.getChildren()) {
                collectItems(visibleItems, (T) child);
            }
        }
    }
}
