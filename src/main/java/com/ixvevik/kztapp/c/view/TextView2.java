/*
 * An ErrorView subtype with the same four text calls as TextCallback, each name ending in Text.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 文本视图2
 */
public interface TextView2 extends ErrorView {
    void showLabelText(String text);

    void showHintText(String message);

    void showWarningText(String hint);

    void showInfoText(String text);
}
