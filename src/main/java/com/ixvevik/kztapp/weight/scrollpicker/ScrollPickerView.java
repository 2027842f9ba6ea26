/*
 * Vertical wheel built on a RecyclerView whose adapter is a PickerLayout. It is exactly
 * getVisibleCount() rows tall, snaps so that a whole row sits at the top once scrolling stops, and
 * treats the row getStartPadding() places below the top as selected: every visible row is handed
 * to applyItemState with true for that row and false for the others.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollPickerView extends RecyclerView {

    private int itemHeight;
    /**
     * The first selection is applied once after the first layout; later ones follow scrolling,
     * because applyItemState changes row sizes and would otherwise re-trigger layout forever.
     */
    private boolean selectionShown;

    public ScrollPickerView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }
        });
    }

    private PickerLayout pickerLayout() {
        return getAdapter() instanceof PickerLayout ? (PickerLayout) getAdapter() : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        PickerLayout layout = pickerLayout();
        if (layout != null && getChildCount() > 0) {
            itemHeight = getChildAt(0).getMeasuredHeight();
            if (itemHeight > 0) {
                setMeasuredDimension(getMeasuredWidth(), itemHeight * layout.getVisibleCount());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!selectionShown && getChildCount() > 0) {
            selectionShown = true;
            post(this::updateSelection);
        }
    }

    /**
     * Scrolls the first visible row fully in or fully out, whichever is nearer; the selection is
     * updated once a row is aligned with the top.
     */
    private void snap() {
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        View first = manager.findViewByPosition(manager.findFirstVisibleItemPosition());
        if (first == null) {
            return;
        }
        int top = first.getTop();
        if (top == 0) {
            updateSelection();
        } else if (-top > first.getHeight() / 2) {
            smoothScrollBy(0, first.getBottom());
        } else {
            smoothScrollBy(0, top);
        }
    }

    private void updateSelection() {
        PickerLayout layout = pickerLayout();
        if (layout == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (first == NO_POSITION) {
            return;
        }
        int selected = first + layout.getStartPadding();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            layout.applyItemState(child, getChildAdapterPosition(child) == selected);
        }
    }
}
