/*
 * Handles taps on a row of the choose list. It reads the row's ItemTag to find the position and
 * check view, then updates the outer view's selection state through adapter.outer. Group taps and
 * contact taps follow different rules, and both end by notifying the registered
 * OnChooseListClickListener with the tapped position.
 */
package com.taltanix.contact.ui.widget;

import android.view.View;

import com.taltanix.base.utils.UiUtils;
import com.taltanix.contact.ui.widget.ChooseContactOrGroupListView.ChooseAdapter;

class ItemCheckListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ChooseAdapter.ItemTag itemTag = (ChooseAdapter.ItemTag) v.getTag();
        // Group mode: the previous check mark is cleared, the tapped item is added to ids and to
        // the chosen list, and its check view and position are remembered for the next tap.
        if (adapter.outer.isGroup) {
            if (adapter.outer.checkView != null) {
                adapter.outer.checkView.setChecked(false);
            }

            if (adapter.outer.position != -1) {
                adapter.outer.info.get(adapter.outer.position).isChecked = false;
            }

            adapter.outer.ids.add(adapter.outer.info.get(itemTag.position).id);
            adapter.outer.choosenInfoList.add(adapter.outer.info.get(itemTag.position));


            ((ChooseAdapter.ItemTag) v.getTag()).checkView.setChecked(true);
            adapter.outer.checkView = ((ChooseAdapter.ItemTag) v.getTag()).checkView;
            adapter.outer.position = itemTag.position;
            adapter.outer.info.get(itemTag.position).isChecked = true;

        } else {//联系人

            // Contact mode: when the count equals the cap, only unchecking is allowed. A tap that
            // would check another item shows a toast and returns without notifying the listener;
            // with the cap at -1 this never happens.
            if (adapter.outer.ids.size() == adapter.outer.MAX_CHOOSEN_NUM && !itemTag.checkView.isChecked()) {
                UiUtils.showToast("超过最大的可选数");
                return;
            }

            // The view and the model are toggled together, and the new view state decides whether
            // the id and item are added or removed.
            itemTag.checkView.setChecked(!itemTag.checkView.isChecked());

            adapter.outer.info.get(itemTag.position).isChecked = !adapter.outer.info.get(itemTag.position).isChecked;

            if (itemTag.checkView.isChecked()) {
                adapter.outer.ids.add(adapter.outer.info.get(itemTag.position).id);
                adapter.outer.choosenInfoList.add(adapter.outer.info.get(itemTag.position));
            } else {
                adapter.outer.ids.remove(adapter.outer.info.get(itemTag.position).id);
                adapter.outer.choosenInfoList.remove(adapter.outer.info.get(itemTag.position));
            }
        }

        // Called after the state change, so the listener sees the updated ids and chosen list.
        if (adapter.outer.onChooseListClickListener != null) {
            adapter.outer.onChooseListClickListener.onItemChosen(itemTag.position);
        }
    }

    final ChooseAdapter adapter;

    ItemCheckListener(ChooseAdapter adapter) {
        this.adapter = adapter;
    }
}
