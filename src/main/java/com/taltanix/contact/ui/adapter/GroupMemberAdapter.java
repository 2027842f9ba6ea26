/*
 * Member list of a group: one row per contact, with its head picture and display name, inflated
 * from the layout given to the constructor.
 */
package com.taltanix.contact.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {
	private final List<ContactInfo> contacts = new ArrayList<>();
	private final LayoutInflater inflater;
	private final int layoutId;

	public GroupMemberAdapter(Context context, int layoutId) {
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
	}

	public ContactInfo getContact(int position) {
		return contacts.get(position);
	}

	public void clearContacts() {
		contacts.clear();
	}

	public void addContacts(List<ContactInfo> items) {
		contacts.addAll(items);
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		ContactInfo contact = contacts.get(position);
		TextView nameView = convertView.findViewById(R.id.tv_user);
		ImageView portraitView = convertView.findViewById(R.id.img_portrait);
		nameView.setText(contact == null ? "" : contact.getDisplayName());
		if (contact != null) {
			DrawableHelper.loadUrlImage(portraitView, Api.getApiContacts().getHeadPicUrl(contact.getId()), 0L, R.drawable.head_picture_default);
		}
		return convertView;
	}
}
