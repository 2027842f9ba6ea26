/*
 * Sets SMSListView.isTop to true only when the first row, the refresh header, is shown with its
 * top at the list's top edge, which the list's touch handling requires before it moves the header.
 */
package com.taltanix.xmpp.ui.widget;

import android.widget.AbsListView;

class ScrollTopListener implements AbsListView.OnScrollListener {
    final SMSListView smsListView;

    ScrollTopListener(SMSListView smsListView) {
        this.smsListView = smsListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0 && smsListView.getChildAt(0) != null && smsListView.getChildAt(0).getTop() == 0) {
            smsListView.isTop = true ;
        } else {
            smsListView.isTop = false ;
        }
    }
}
