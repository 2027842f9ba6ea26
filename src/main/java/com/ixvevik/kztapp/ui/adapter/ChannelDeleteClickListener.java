/*
 * Forwards a tap on a channel's delete button to removeChannel for that holder's current row.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

class ChannelDeleteClickListener implements View.OnClickListener {

    final NewsChannelAdapter adapter;
    final NewsChannelAdapter.ChannelHolder holder;

    ChannelDeleteClickListener(NewsChannelAdapter adapter, NewsChannelAdapter.ChannelHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.removeChannel(holder);
    }
}
