/*
 * ErrorView extension that refreshes notices, shows a notice detail message, or clears notices.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface NoticeView extends ErrorView {
    void refreshNotice();

    void showNoticeDetail(String message);

    void clearNotice();

}
