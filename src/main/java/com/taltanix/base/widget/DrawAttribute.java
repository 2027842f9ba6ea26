/*
 * Attributes of drawing on a DrawingBoardView: which tool the brush is.
 */
package com.taltanix.base.widget;

public class DrawAttribute {

    public enum DrawStatus {
        /** Paints the brush shape in the brush colour. */
        PEN_WATER,
        /** Restores the original picture under the brush shape. */
        PEN_ERASER
    }
}
