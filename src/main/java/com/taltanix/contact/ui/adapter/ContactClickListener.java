/*
 * Opens the contact detail screen for the contact a row was bound to, passing its id as
 * "contactId" and its local flag as "LOCAL". The intent is built and started with the adapter's
 * context, so setContext must already have been called.
 */
package com.taltanix.contact.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.contact.ui.ContactDetailActivity;

class ContactClickListener implements View.OnClickListener {
	OrganizationAdapter.ContactViewHolder viewHolder;
	ContactInfo info;

	ContactClickListener(OrganizationAdapter.ContactViewHolder viewHolder, ContactInfo info) {
		this.viewHolder = viewHolder;
		this.info = info;
	}

	// 打开联系人详情页
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(viewHolder.adapter.context, ContactDetailActivity.class);
		intent.putExtra("contactId", info.id);
		intent.putExtra("LOCAL", info.isLocalContact);
		viewHolder.adapter.context.startActivity(intent);
	}
}
