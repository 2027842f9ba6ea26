/*
 * Enters edit mode on the first tap of the section name. It restyles the section texts, sets the
 * divider margin, and replaces the candidates below the section with the hidden channels; later
 * taps do nothing.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

class EditModeClickListener implements View.OnClickListener {

    final NewsChannelAdapter adapter;
    final NewsChannelAdapter.SectionHolder holder;
    final LinearLayout.LayoutParams layoutParams;

    EditModeClickListener(NewsChannelAdapter adapter, NewsChannelAdapter.SectionHolder holder, LinearLayout.LayoutParams layoutParams) {
        this.adapter = adapter;
        this.holder = holder;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.isEditing) {
            // Style 0 is normal and 1 is bold.
            holder.statusView.setTypeface(Typeface.defaultFromStyle(0));
            holder.nameView.setTypeface(Typeface.defaultFromStyle(1));
            layoutParams.leftMargin = adapter.normalOffsetX;
            adapter.isEditing = true;
            adapter.recommendedChannels.clear();
            // The subList view over channels is copied before removeAll changes channels.
            adapter.recommendedChannels.addAll(adapter.channels.subList(adapter.selectedEndIndex + 2, adapter.channels.size()));
            adapter.channels.removeAll(adapter.recommendedChannels);
            adapter.channels.addAll(adapter.hiddenChannels);
            adapter.notifyDataSetChanged();
        }
    }
}
