package com.ixvevik.kztapp.weight.scrollpicker;

import android.view.View;

/**
 * 滚动数字时选中item样式
 **/
public interface PickerLayout {
    /**
     * 数字最上面的偏移，顶部有多少个偏移item
     **/
    int getStartPadding();

    /**
     * 数字最底部的偏移，底部有多少个偏移item
     **/
    int getEndPadding();

    /**
     * 当前有多少个可见item
     **/
    int getVisibleCount();

    /**
     * 选中时的调用
     *
     * @param itemSelected 当前item
     * @param isSelected   是否是选中状态
     */
    void applyItemState(View itemSelected, boolean isSelected);
}
