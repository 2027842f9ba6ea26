/*
 * Reports an updated draft, a saved new draft, an error string, or a submitted clue.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 请求回调
 */
public interface RequestCallback {
    void onDraftUpdated();

    void onDraftSaved();

    void onError(String error);

    void onClueSubmitted();
}
