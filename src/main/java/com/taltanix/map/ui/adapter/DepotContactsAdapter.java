/*
 * Shows depot contacts as rows with a name and a phone number. Tapping the number places a call
 * through DepotContactsAdapterCallListener. The final backing list is given to setNewData once and
 * then refilled in place by replaceContacts.
 */
package com.taltanix.map.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.CtpMapLayerContact;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class DepotContactsAdapter extends BaseQuickAdapter<CtpMapLayerContact, BaseViewHolder> {

    private final List<CtpMapLayerContact> contacts = new ArrayList<>();

    public DepotContactsAdapter() {
        super(R.layout.map_adapter_depot_contact);
        setNewData(contacts);
    }

    protected void bindContact(@NonNull BaseViewHolder helper, CtpMapLayerContact contact) {
        helper.setText(R.id.tv_depot_principal, contact.getName());
        helper.setText(R.id.tv_depot_contact_phone, contact.getPhoneNumber());
        // A new listener is attached on every bind, so it holds the contact of the row's current
        // item and not one left from an earlier use of the recycled view.
        helper.setOnClickListener(R.id.tv_depot_contact_phone, new DepotContactsAdapterCallListener(this, contact));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CtpMapLayerContact item) {
        bindContact(helper, item);
    }

    /**
     * Copies the items into the final list and redraws every row; the caller's list itself is not
     * kept.
     */
    public void replaceContacts(List<CtpMapLayerContact> contacts) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
        notifyDataSetChanged();
    }
}
