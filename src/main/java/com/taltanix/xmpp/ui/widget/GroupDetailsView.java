/*
 * Shows a group's members as a grid of avatars and display names, followed by one extra add tile,
 * and forwards taps to an OnGroupClickListener. setData stores the id list and attaches the shared
 * adapter. The adapter reads contactIds directly and gives each cell's avatar container either the
 * item or the add click listener. Those listeners reach back through the adapter's groupView to
 * find the registered callback and, for members, the id at the tapped position. After the list
 * passed to setData is changed in place, notifyDataSetChanged must be called so the grid redraws.
 */
package com.taltanix.xmpp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.List;

public class GroupDetailsView extends GridView{

	/**
	 * Read by the adapter and by GroupItemClickListener. It stays null until setData is called,
	 * and while null the grid has no cells.
	 */
	List<String> contactIds;
	private GroupAvatarAdapter adapter = new GroupAvatarAdapter();
	
	public interface OnGroupClickListener{
		void onItemClick(String id);
		void onAddClick();
	}
	
	public OnGroupClickListener onGroupClickListener;
	
	/**
	 * setData keeps the caller's list reference, so changes made to that list later show up only
	 * after this call.
	 */
	public void notifyDataSetChanged(){
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // An AT_MOST height this large lets GridView measure every row, so the grid takes its full
        // content height instead of scrolling inside itself. The shift keeps the size within the
        // bits MeasureSpec leaves after its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
  
    }  
	
	public void setData(List<String> contactIds){
		this.contactIds = contactIds;
		// Setting the adapter again rebinds the grid to the new list.
		setAdapter(adapter);
	}
	
	class GroupAvatarAdapter extends BaseAdapter{

		// Outer view, reached by the click listener classes
		final GroupDetailsView groupView = GroupDetailsView.this;

		private OnClickListener itemClickListener = new GroupItemClickListener(this);
		
		private OnClickListener addClickListener = new GroupAddClickListener(this);

		private GroupAvatarAdapter() {}
		
		@Override
		public int getCount() {
			// There is one cell more than there are members, for the add tile. For example, 3 ids
			// give 4 cells: positions 0 to 2 are members and 3 is the add tile.
			return contactIds == null ? 0 : contactIds.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return contactIds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupViewHolder holder = null;
			if(convertView == null){
				holder = new GroupViewHolder();
				convertView = LayoutInflater.from(GroupDetailsView.this.getContext()).inflate(R.layout.xmpp_view_group_item, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.group_item_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.group_item_name);
				holder.avatarContainer = (FrameLayout) convertView.findViewById(R.id.rlItemAvatar);
				convertView.setTag(holder);
			}else{
				holder = (GroupViewHolder) convertView.getTag();
			}
			
			// The last position, which equals the list size, is the add tile.
			if(position == contactIds.size()){//添加
				DrawableHelper.loadResourceImage(holder.avatar, R.drawable.puls_normal, R.drawable.puls_normal);
				holder.nameView.setText("");
				// No position tag is set here, because the add listener does not read one.
				holder.avatarContainer.setOnClickListener(addClickListener);
			}else{
				String contactId = contactIds.get(position);
				String headPath = Constans.cacheHeadPicturePath + contactId + ".jpg";
				HeadPictureInfo headPictureInfo = Api.getApiContacts().getHeadPictureInfo(contactId);
				long version = 0;
				if (headPictureInfo != null){
					version = headPictureInfo.getPictureVersion();
				}
				DrawableHelper.loadUrlImage(holder.avatar, Api.getApiContacts().getHeadPicUrl(contactId), version, R.drawable.head_picture_default);
				String name = Api.getApiContacts().getContactById(contactIds.get(position)).displayName;
				holder.nameView.setText(name);
				// GroupItemClickListener reads this tag to look up the tapped id. It is reset on
				// every bind because holders are reused across positions.
				holder.avatarContainer.setTag(position);
				holder.avatarContainer.setOnClickListener(itemClickListener);
			}
			return convertView;
		}
		
		private class GroupViewHolder{
			private ImageView avatar;
			private TextView nameView;
			private FrameLayout avatarContainer;
		}
		
	}
	
	public GroupDetailsView(Context context) {
		super(context);
	}

	public GroupDetailsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GroupDetailsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener){
		this.onGroupClickListener = onGroupClickListener;
	}

}
