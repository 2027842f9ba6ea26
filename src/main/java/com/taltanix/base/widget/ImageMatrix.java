/*
 * Position and size of an image inside its container, as a viewer's touch handling changes it:
 * translate moves it, scale zooms it about a pivot, and the margins place it in a FrameLayout
 * (right and bottom margins are negative where the image overhangs). getScale compares the width
 * with the width given to the first init, so zoom limits refer to the image's initial size.
 */
package com.taltanix.base.widget;

public class ImageMatrix {
    private float left;
    private float top;
    private float width;
    private float height;
    private int parentWidth;
    private int parentHeight;
    private float initialWidth;

    public void init(int left, int top, int width, int height, int parentWidth, int parentHeight) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        if (initialWidth == 0) {
            initialWidth = width;
        }
    }

    public void set(ImageMatrix other) {
        left = other.left;
        top = other.top;
        width = other.width;
        height = other.height;
        parentWidth = other.parentWidth;
        parentHeight = other.parentHeight;
        initialWidth = other.initialWidth;
    }

    public void translate(float dx, float dy) {
        left += dx;
        top += dy;
    }

    public void scale(float scale, float pivotX, float pivotY) {
        left = pivotX - (pivotX - left) * scale;
        top = pivotY - (pivotY - top) * scale;
        width *= scale;
        height *= scale;
    }

    public float getScale() {
        return initialWidth == 0 ? 1 : width / initialWidth;
    }

    public int getWidth() {
        return Math.round(width);
    }

    public int getHeight() {
        return Math.round(height);
    }

    public int getLeftMargin() {
        return Math.round(left);
    }

    public int getTopMargin() {
        return Math.round(top);
    }

    public int getRightMargin() {
        return parentWidth - Math.round(left + width);
    }

    public int getBottomMargin() {
        return parentHeight - Math.round(top + height);
    }
}
