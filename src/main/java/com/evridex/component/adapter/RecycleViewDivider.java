/*
 * Item decoration that reserves dividerSize pixels after each child, below it in vertical mode and
 * to its right otherwise, and paints a divider there with a Drawable, a Paint, or both.
 * getItemOffsets makes the space and onDraw fills it, so both read the same orientation and size.
 */
package com.evridex.component.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Divider thickness in pixels, used both for the reserved offset and for the drawn width or
     * height.
     */
    private int dividerSize;
    private Paint dividerPaint;
    private Drawable divider;
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is drawn and spaced as
     * horizontal.
     */
    private int orientation;

    /**
     * Either divider or dividerPaint may be null; the other one then paints alone.
     */
    public RecycleViewDivider(int orientation, int dividerSize, Drawable divider, Paint dividerPaint) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.divider = divider;
        this.dividerPaint = dividerPaint;
    }

    /**
     * 绘制横着分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        //横着的分割线，要将top和bottom确定
        final int top = parent.getPaddingTop();
        // The divider spans the list's height inside its top and bottom padding.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        //遍历recyclerView所有元素的子孩子
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //通过leftoffset和rightffset将left和right确定
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            // Drawable and paint are applied separately; when both are set, the paint rectangle is
            // drawn over the drawable.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 绘制竖着分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        //竖着的分割线，要将left和right值确定
        final int left = parent.getPaddingLeft();
        // The divider spans the list's width inside its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        //遍历recyclerView所有元素中的子孩子
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //最终的top和bottom值
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }

        }
    }

    /**
     * Every child, the last one included, gets the extra space, and onDraw also draws after the
     * last item.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    /**
     * onDraw paints beneath the children, so any part of a divider that overlaps a child is hidden
     * by it.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
