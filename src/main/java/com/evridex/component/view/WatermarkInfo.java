package com.evridex.component.view;

import android.graphics.Color;

/**
 * 水印内容与样式: 文字, 字号(px), 颜色, 倾斜角度
 */
public class WatermarkInfo {
    private final String text;
    private float textSize = 36f;
    private int textColor = Color.argb(80, 0, 0, 0);
    private float degrees = -30f;

    public WatermarkInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getDegrees() {
        return degrees;
    }
}
