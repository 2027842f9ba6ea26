/*
 * An ErrorView subtype with the same four code and error calls as TextCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 文本视图2
 */
public interface TextView2 extends ErrorView {
    void showCollectionCode(String codeJson);

    void showRegisterCode(String codeJson);

    void showCollectionCodeError(String message);

    void showRegisterCodeError(String message);
}
