/*
 * Divider lines between the rows of a vertical list (or the columns of a horizontal one), drawn in
 * a light grey below (or right of) every item but the last. The thickness is set in pixels.
 */
package com.ixvevik.kztapp.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SuperDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final LinearLayoutManager layoutManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dividerHeight = 1;

    public SuperDividerItemDecoration(Context context, LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    private boolean vertical() {
        return layoutManager.getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || position == state.getItemCount() - 1) {
            return;
        }
        if (vertical()) {
            outRect.bottom = dividerHeight;
        } else {
            outRect.right = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position == state.getItemCount() - 1) {
                continue;
            }
            if (vertical()) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
