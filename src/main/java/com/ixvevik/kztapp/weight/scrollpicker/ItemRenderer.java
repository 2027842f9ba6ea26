/*
 * Contract for a picker row: which layout to inflate, how to fill it with an item or null, and how
 * to style selection.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * widget属性更改
 */
public interface ItemRenderer<T> {
    @LayoutRes
    int getLayoutId();

    void bindItem(@NonNull View itemView, @Nullable T data);

    void setItemSelected(@NonNull View itemView, boolean selected);
}
