/*
 * Reports progress as a path, a version string and an int length.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 进度回调
 */
public interface ProgressCallback {

    void showProgress(String path, String version, int length);
}
