/*
 * Drag-to-reorder for the news channel grid: only the user's own channels move, that is the rows
 * from startPosition up to the adapter's selectedEndIndex (the header and the fixed channels come
 * before startPosition, the section row and the candidates after selectedEndIndex).
 */
package com.ixvevik.kztapp.weight;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.ui.adapter.NewsChannelAdapter;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    private final NewsChannelAdapter adapter;
    private final int startPosition;

    public ItemDragCallback(NewsChannelAdapter adapter, int startPosition) {
        this.adapter = adapter;
        this.startPosition = startPosition;
    }

    private boolean movable(int position) {
        return position >= startPosition && position <= adapter.getSelectedEndIndex();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!movable(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int to = target.getAdapterPosition();
        if (!movable(to)) {
            return false;
        }
        adapter.moveItem(viewHolder.getAdapterPosition(), to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
