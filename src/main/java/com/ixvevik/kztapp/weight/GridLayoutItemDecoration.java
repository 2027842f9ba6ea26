/*
 * Spacing for a grid of spanCount columns with no outer margin: a gap of spacing pixels between
 * neighbouring columns, shared out so that every cell keeps the same width, and the same gap
 * above every row but the first.
 */
package com.ixvevik.kztapp.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridLayoutItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Column c gives up c/spanCount of a gap on its left and the rest on its right, e.g. with 5
        // columns the second cell has 1/5 on the left and 3/5 on the right.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
