/*
 * A click listener that holds its ChooseAdapter but does nothing when clicked; rows use
 * ItemCheckListener instead.
 */
package com.taltanix.contact.ui.widget;

import android.view.View;

import com.taltanix.contact.ui.widget.ChooseContactOrGroupListView.ChooseAdapter;

class ItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }

    final ChooseAdapter adapter;

    ItemClickListener(ChooseAdapter adapter) {
        this.adapter = adapter;
    }
}
