/*
 * A single no-argument call that loads the consulting problem categories; results come back
 * through a callback.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 完成回调
 */
public interface EmptyCallback {
    void loadConsultingCategories();
}
