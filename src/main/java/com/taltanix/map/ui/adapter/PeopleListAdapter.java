/*
 * Lists contacts by id, each row showing a display name and an avatar. Only ids are stored;
 * bindContact looks up the contact through Api on every bind, and setContactIds refills the id
 * list given to the base adapter.
 */
package com.taltanix.map.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class PeopleListAdapter extends BaseQuickAdapter {

    /**
     * Holds contact ids, not contact objects, so names and avatars are fetched again each time a
     * row is bound.
     */
    private List<String> contactIds = new ArrayList<>();

    public PeopleListAdapter() {
        super(R.layout.map_adapter_people_list);
        setNewData(contactIds);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindContact(baseViewHolder, (String) o);
    }

    protected void bindContact(@NonNull BaseViewHolder baseViewHolder, String contactId) {
        // The result is used without a null check, so every id in the list must resolve to a
        // contact.
        ContactInfo contactInfo = Api.getApiContacts().getContactById(contactId);
        baseViewHolder.setText(R.id.tv_name, contactInfo.getDisplayName());
        // Loads the avatar from the contact's head-picture URL, with head_picture_default as the
        // fallback drawable.
        DrawableHelper.loadUrlImage(
                (ImageView) baseViewHolder.getView(R.id.iv_avatar),
                Api.getApiContacts().getHeadPicUrl(contactId),
                0L,
                R.drawable.head_picture_default
        );
    }

    public void setContactIds(List<String> contactIds){
        this.contactIds.clear();
        this.contactIds.addAll(contactIds);
        notifyDataSetChanged();
    }
}
