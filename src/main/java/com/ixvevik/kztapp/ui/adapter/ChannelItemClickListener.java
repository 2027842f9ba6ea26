/*
 * Handles taps on a channel name: a selected channel past the fixed rows is removed through the
 * adapter, while a candidate is selected and moved up to become the last selected channel.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import com.ixvevik.kztapp.bean.result.NewsChannelBean;

class ChannelItemClickListener implements View.OnClickListener {

    final NewsChannelAdapter adapter;
    final NewsChannelAdapter.ChannelHolder holder;
    final NewsChannelBean bean;

    ChannelItemClickListener(NewsChannelAdapter adapter, NewsChannelAdapter.ChannelHolder holder, NewsChannelBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }


    @Override
    public void onClick(View view) {
        if (holder.getLayoutPosition() < adapter.selectedEndIndex + 1) {
            //已添加的频道，点击后移除（固定频道除外）
            if (holder.getLayoutPosition() > adapter.fixedEndIndex) {
                adapter.removeChannel(holder);
            }
        } else {
            bean.setSelect(true);
            // Incrementing first makes the section's slot the target and pushes the section down:
            // with the section at 6, tapping row 8 lands the channel at 6 and the section at 7.
            adapter.selectedEndIndex++;
            adapter.moveItem(holder.getLayoutPosition(), adapter.selectedEndIndex);
            adapter.notifyItemChanged(adapter.selectedEndIndex);
            if (adapter.changeListener != null) {
                adapter.changeListener.onChannelsChanged();
            }
        }
    }
}
