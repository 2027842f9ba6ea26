/*
 * Shows each string entry as a contact row, looking up a display name for it through the contacts
 * API. The private contacts list is handed to the base adapter as its data.
 */
package com.taltanix.xmpp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class SmsPersonListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> contacts = new ArrayList<>();

    public SmsPersonListAdapter() {
        super(R.layout.xmpp_adapter_sms_person);
        setNewData(contacts);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        showContact(helper,item);
    }

    /**
     * If no name is found, the raw string fills the name field and the phone line is hidden.
     * Otherwise the name appears with the raw string below it, so an unknown number shows just
     * itself.
     */
    protected void showContact(BaseViewHolder holder,String item){
        String name = Api.getApiContacts().getContactName(item);
        if(TextUtils.isEmpty(name)){
            holder.setGone(R.id.tvContactPhone,false);
            holder.setText(R.id.tvContactName,item);
        }else{
            holder.setGone(R.id.tvContactPhone,true);
            holder.setText(R.id.tvContactName,name);
            holder.setText(R.id.tvContactPhone,item);
        }
    }

}
