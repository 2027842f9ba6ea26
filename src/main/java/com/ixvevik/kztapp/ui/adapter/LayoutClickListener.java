/*
 * Forwards a tap anywhere on a row's layout to the adapter's ItemClickListener, passing an empty
 * string and the bound position. It is skipped when the listener is null.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

class LayoutClickListener implements View.OnClickListener {
    final LogOutAdapter.LogOutHolder holder;
    final int position;

    LayoutClickListener(LogOutAdapter.LogOutHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null)
            holder.adapter.listener.onItemClick("", position);
    }
}
