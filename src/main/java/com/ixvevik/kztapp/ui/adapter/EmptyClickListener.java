/*
 * Ignores its adapter argument; set on the header so taps there stop at that row.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener(NewsChannelAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
        // 仅消费点击事件，不做处理
    }
}
