/*
 * Shows chosen contacts, groups or phone numbers as cells made of an avatar and a name. The avatar
 * source and the shown text depend on each item's deviceType, and ids that look like mobile
 * numbers are first mapped to contact ids.
 */
package com.taltanix.contact.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HorizontalContactAdapter extends BaseAdapter {


	private List<GroupOrContaceInfo> items = new ArrayList<GroupOrContaceInfo>();
	private LayoutInflater inflater;

	public HorizontalContactAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List<GroupOrContaceInfo> items) {
		// Keeps the caller's list by reference and does not notify; the caller must call
		// notifyDataSetChanged after changing it.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HorizontalContactHolder holder;
		if (convertView == null) {
			holder = new HorizontalContactHolder();
			convertView = inflater.inflate(R.layout.horizontal_contact_list_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_portrait);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (HorizontalContactHolder) convertView.getTag();
		}

		GroupOrContaceInfo info = items.get(position);

		String phoneString = info.id;// 手机号

		// The pattern is compiled on every bind. An id that fully matches this mobile-number
		// pattern is replaced by getContactId's result before the avatar URL is looked up.
		Pattern phonePattern = Pattern.compile("^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$");

		Matcher matcher = phonePattern.matcher(phoneString);

		if (matcher.matches()) {
			phoneString = Api.getApiContacts().getContactId(phoneString);
		}

		holder.nameView.setText(info.name);

		// deviceType 0 loads the head picture; 1 shows a fixed group image; 2 loads with a phone
		// default image and shows the phone instead of the name. Any other value leaves the avatar
		// as the recycled view had it.
		if (info.deviceType == 0) {

			DrawableHelper.loadUrlImage(holder.avatar, Api.getApiContacts().getHeadPicUrl(phoneString), 0, R.drawable.head_picture_default );
		}else if(info.deviceType == 1){
			
			holder.avatar.setImageResource(R.drawable.group_chosen_default_head);
			
		}else if(info.deviceType == 2){
			DrawableHelper.loadUrlImage(holder.avatar, Api.getApiContacts().getHeadPicUrl(phoneString), 0, R.drawable.phone_choose_default_head);
			holder.nameView.setText(info.phone);
		}

		return convertView;
	}

	public GroupOrContaceInfo getItemAt(int position){
		return items.get(position);
	}
	
	private static class HorizontalContactHolder {
		private ImageView avatar;
		private TextView nameView;
	}

}
