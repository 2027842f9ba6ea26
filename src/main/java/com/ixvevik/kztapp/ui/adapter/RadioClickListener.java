/*
 * Forwards a tap on a row's radio button to the adapter's ItemClickListener, passing an empty
 * string and the position fixed at bind time. It does nothing when no listener was given.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

class RadioClickListener implements View.OnClickListener {
    final LogOutAdapter.LogOutHolder holder;
    final int position;

    RadioClickListener(LogOutAdapter.LogOutHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null)
            holder.adapter.listener.onItemClick("", position);
    }
}
