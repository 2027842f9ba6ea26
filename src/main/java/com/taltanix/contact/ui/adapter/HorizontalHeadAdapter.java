/*
 * Shows a horizontal strip of contact avatars and names. getView maps ids that look like mobile
 * numbers to contact ids, asks the contacts API for head-picture info, and loads the avatar by
 * URL.
 */
package com.taltanix.contact.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HorizontalHeadAdapter extends BaseAdapter {

	private List<GroupOrContaceInfo> items = new ArrayList<GroupOrContaceInfo>();
	private LayoutInflater inflater;
	
	public HorizontalHeadAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	public void setItems(List<GroupOrContaceInfo> items){
		// Keeps the caller's list by reference and does not notify; the caller must refresh the
		// list.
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
		HorizontalHeadHolder holder;
		if (convertView == null) {
			holder = new HorizontalHeadHolder();
			convertView = inflater.inflate(R.layout.horizontal_contact_list_item, null);
			holder.avatar = (ImageView)convertView.findViewById(R.id.img_portrait);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (HorizontalHeadHolder)convertView.getTag();
		}
		
		GroupOrContaceInfo info = items.get(position);
		String phoneString = info.id;// 手机号
		
		Pattern phonePattern = Pattern.compile("^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$");
		
		Matcher matcher = phonePattern.matcher(phoneString);
		
		// Only an id that fully matches the mobile-number pattern is converted; any other id is
		// used as it is.
		if (matcher.matches()) {
			phoneString = Api.getApiContacts().getContactId(phoneString);
		}
		System.out.println("GroupOrContaceInfo id--" + info.id);
		final String phoneId = phoneString;
		
		String head = Constans.cacheHeadPicturePath + phoneId +".jpg";
		
		// 获取头像
		Api.getApiContacts().getHeadPictureInfo(phoneId);
		
		// Unlike HorizontalContactAdapter, every item loads a URL with the same default image,
		// whatever its deviceType.
		DrawableHelper.loadUrlImage(holder.avatar, Api.getApiContacts().getHeadPicUrl(phoneId), 0, R.drawable.head_picture_default);
		holder.nameView.setText(info.name);
		
		return convertView;
	}
	
	public GroupOrContaceInfo getItemAt(int position){
		return items.get(position);
	}

	private static class HorizontalHeadHolder{
		private ImageView avatar;
		private TextView nameView;
	}
	
}
