/*
 * Lists groups, each with a combined avatar built from member head pictures, the group name and
 * the member count. setGroups swaps in the caller's list by reference and refreshes the view.
 */
package com.taltanix.contact.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoAdapter extends BaseAdapter {

	private List<GroupInfoIfShow> groups = new ArrayList<GroupInfoIfShow>();
	private LayoutInflater inflater;
	/**
	 * Kept because loadGroupAvatar needs a Context, not just the inflater.
	 */
	private Context context;

	public GroupInfoAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public GroupInfoIfShow getGroupAt(int position){
		return groups.get(position);
	}
	
	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroupAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupInfoHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.group_info_view, null);
			holder = new GroupInfoHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.ivIcon);
			holder.nameView = (TextView)convertView.findViewById(R.id.view_group_group_name);
			holder.numberView = (TextView)convertView.findViewById(R.id.view_group_group_number);
			convertView.setTag(holder);
		}else{
			holder = (GroupInfoHolder)convertView.getTag();
		}
		
		GroupInfoIfShow group = getGroupAt(position);
		// Fetched on every bind for this group's id, then passed to loadGroupAvatar to compose the
		// avatar, with head_picture_big as the fallback.
		List<String> list = Api.getApiContacts().getGroupMemberHeadPicUrl(group.id);
		DrawableHelper.loadGroupAvatar(context, holder.icon, list, 200, 1, Color.parseColor("#F5F5F5"), R.drawable.head_picture_big);
		
		holder.nameView.setText(group.getName());
		// Concatenating with an empty string turns the int count into text; passing the int alone
		// would pick setText's resource-id overload.
		holder.numberView.setText(""+group.getNumbersCount());
		
		return convertView;
	}
	
	public void setGroups(List<GroupInfoIfShow> groups){
		// Stores the list by reference and notifies at once, so later edits to that list show on
		// the next refresh.
		this.groups = groups;
		notifyDataSetChanged();
	}
	
	private class GroupInfoHolder{
		ImageView icon;
		TextView nameView;
		TextView numberView;
	}

}
