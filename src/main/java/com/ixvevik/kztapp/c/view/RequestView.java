/*
 * An ErrorView subtype told of an updated draft, a saved new draft, errors and a submitted clue.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 请求视图
 */
public interface RequestView extends ErrorView {
    void onDraftUpdated();

    void onDraftSaved();

    @Override
    void onError(String error);

    void onClueSubmitted();
}
