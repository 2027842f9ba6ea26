/*
 * Displays invitable contacts as an expandable list, with one group per contact and one child row
 * per phone number, and lets the user pick at most one number per contact. setData installs an
 * InviteMemberAdapter over contactList, and the adapter's row taps change phoneNums, keyed by
 * phone number. Each change refreshes the count on the confirm menu item and notifies
 * onChooseListClickListener. An optional IndexScroller is drawn over the list and sees touches
 * before the list does; it uses the adapter's SectionIndexer mapping between letters and contact
 * positions.
 */
package com.taltanix.audioconference.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taltanix.audioconference.callback.OnGroupExpandedListener;
import com.taltanix.audioconference.callback.OnIndexSelectedListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.IndexScroller;
import com.taltanix.base.widget.indexable.util.IndexableMatcher;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InviteConferenceMemberView extends ExpandableListView {

	private MenuItem nextButton;
	private OnGroupExpandedListener onGroupExpandedListener;
	private OnIndexSelectedListener onChooseListClickListener;
	private List<ContactInfo> contactList = new ArrayList<ContactInfo>();
	/**
	 * Selected numbers mapped to their owning contact; being keyed by number, the same number
	 * under two contacts shares one entry.
	 */
	private Map<String, ContactInfo> phoneNums = new LinkedHashMap<String, ContactInfo>();
	private InviteMemberAdapter inviteMemberAdapter;

	public InviteConferenceMemberView(Context context) {
		super(context);
	}

	public InviteConferenceMemberView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public InviteConferenceMemberView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The adapter is rebuilt only when a different list instance is passed, so changes made in
	 * place to the current list need notifyDataSetChange instead; this must run before
	 * notifyDataSetChange, which otherwise has no adapter.
	 */
	public void setData(List<ContactInfo> contactInfo) {
		System.out.println("setting invitabel contacts,contacts size = "+ contactInfo.size());
		if (contactList != contactInfo) {
			contactList = contactInfo;
			inviteMemberAdapter = new InviteMemberAdapter();
			this.setAdapter(inviteMemberAdapter);
		}
	}

	public Map<String, ContactInfo> getPhoneNum() {
		return phoneNums;
	}

	/**
	 * Replaces the selection map by reference, so later toggles change the caller's map directly.
	 */
	public void setPhoneNums(Map<String, ContactInfo> cis) {
		phoneNums = cis;
	}

	public MenuItem getNextButton() {
		return nextButton;
	}

	public void setNextButton(MenuItem nextButton) {
		this.nextButton = nextButton;
	}

	public void setNextButtonGone() {
		this.nextButton.setVisible(false);
	}

	/**
	 * Needs setNextButton to have been called first; for example, with two numbers selected the
	 * title gets "(2)" appended and the item is shown, while an empty selection hides it.
	 */
	public void setNextButtonVisiable() {
		if (phoneNums.size() > 0) {
			this.nextButton.setTitle("确定"+ "(" + this.phoneNums.size() + ")");
			this.nextButton.setVisible(true);
		} else {
			this.nextButton.setVisible(false);
		}
	}

	public void setOnChooseListClickListener(OnIndexSelectedListener onChooseListClickListener) {
		this.onChooseListClickListener = onChooseListClickListener;
	}

	public void setOnGroupExpandedListener(OnGroupExpandedListener listener) {
		onGroupExpandedListener = listener;
	}

	public void notifyDataSetChange() {
		setNextButtonVisiable();
		inviteMemberAdapter.notifyDataSetChanged();
	}

	class InviteMemberAdapter extends BaseExpandableListAdapter implements
			SectionIndexer {

		/**
		 * Position is a group index into contactList; it throws if it is outside 0..size-1.
		 */
		public ContactInfo getContact(int groupPosition) {
			return contactList.get(groupPosition);
		}

		public Object getChild(int groupPosition, int childPosition) {
			return contactList.get(groupPosition).getPhoneNumbers().get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public View getChildView(int groupPosition, int childPosition,
				boolean lastChild, View convertView, ViewGroup parent) {
			ChildViewHolder childViewHolder;
			if (convertView == null) {
				childViewHolder = new ChildViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.audio_conference_view_conference_member_phone_item, null);
				childViewHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.view_group_child_check);
				childViewHolder.phoneTypeImage = (ImageView) convertView
						.findViewById(R.id.conference_member_phone_img);
				childViewHolder.phoneNumberText = (TextView) convertView
						.findViewById(R.id.conference_member_phone_num);
				childViewHolder.itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.conference_member_item);
				convertView.setTag(childViewHolder);
			} else {
				childViewHolder = (ChildViewHolder) convertView.getTag();
			}

			// Row binding is recomputed on every call, because convertView may be a recycled row
			// that showed another contact's number.
			ContactInfo.PhoneNumberInfo ci = contactList.get(groupPosition).getPhoneNumbers().get(childPosition);
			childViewHolder.phoneNumberText.setText(ci.getNumber());

			switch (PhoneNumType.getType(ci.getType())) {
			case PRE_MOBILEPHONE:
				childViewHolder.phoneTypeImage.setBackgroundResource(R.drawable.cellphone);
				break;
			case PRE_WORK:
				childViewHolder.phoneTypeImage.setBackgroundResource(R.drawable.telephone);
				break;
			default:
				childViewHolder.phoneTypeImage.setBackgroundResource(R.drawable.otherphone);
				break;
			}
			PhoneTag phoneTag = new PhoneTag();
			phoneTag.groupPosition = groupPosition;
			phoneTag.childPosition = childPosition;

			// The check state comes only from phoneNums; the box is made non-clickable so taps
			// reach itemLayout and go through togglePhoneNumber.
			if (phoneNums.containsKey(ci.getNumber())) {
				childViewHolder.checkBox.setChecked(true);
			} else {
				childViewHolder.checkBox.setChecked(false);
			}
			childViewHolder.checkBox.setClickable(false);
			childViewHolder.checkBox.setTag(phoneTag);
			childViewHolder.phoneNumberText.setTag(phoneTag);
			childViewHolder.phoneTypeImage.setTag(phoneTag);
			childViewHolder.itemLayout.setTag(phoneTag);
			// A new listener is set on each bind, capturing this row's positions and replacing the
			// one from the recycled row.
			childViewHolder.itemLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					togglePhoneNumber(groupPosition, childPosition, view);

				}
			});
			return convertView;
		}

		public int getChildrenCount(int groupPosition) {
			List<ContactInfo.PhoneNumberInfo> pphoneNums = contactList.get(groupPosition).getPhoneNumbers();
			// A contact with a null number list shows no child rows instead of throwing.
			return pphoneNums == null ? 0 : pphoneNums.size();
		}

		public Object getGroup(int groupPosition) {
			return getContact(groupPosition);
		}

		public int getGroupCount() {
			return contactList == null ? 0 : contactList.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder groupViewHolder;
			if (convertView == null) {
				groupViewHolder = new GroupViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.audio_conference_view_conference_memberview_item, null);
				groupViewHolder.portraitImage = (ImageView) convertView
						.findViewById(R.id.img_portrait_msg);
				groupViewHolder.localImage = (ImageView) convertView
						.findViewById(R.id.img_portrait_local);
				groupViewHolder.nameText = (TextView) convertView
						.findViewById(R.id.view_conference_member_name);
				convertView.setTag(groupViewHolder);
			} else {
				groupViewHolder = (GroupViewHolder) convertView.getTag();
			}
			ContactInfo ci = contactList.get(groupPosition);
			groupViewHolder.nameText.setText(ci.displayName);
			DrawableHelper.loadUrlImage(groupViewHolder.portraitImage, Api.getApiContacts().getHeadPicUrl(ci.id), 0l, R.drawable.head_picture_default);
			if(ci.isLocalContact){
				groupViewHolder.localImage.setVisibility(View.VISIBLE);
			}
			else {
				groupViewHolder.localImage.setVisibility(View.GONE);
			}
			// With no expansion listener, every group expands as it is drawn, so all numbers show
			// without tapping the contact.
			if (onGroupExpandedListener == null) {
				((ExpandableListView) parent).expandGroup(groupPosition);
			}
			return convertView;
		}

		/**
		 * Ids are plain positions, so they stay stable only while contactList keeps its order.
		 */
		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int paramInt1, int paramInt2) {
			return true;
		}

		// Walks back from the given section; digits are tried only when section 0 (A) finds no contact
		@Override
		public int getPositionForSection(int section) {
			for (int i = section; i >= 0; i--) {
				for (int j = 0; j < getGroupCount(); j++) {
					if (IndexableMatcher
							.matches(String.valueOf(getContact(j).getSection()
									.charAt(0)), String
									.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#"
											.charAt(i))))
						return j;
				}
				if (i == 0) {
					for (int j = 0; j < getGroupCount(); j++) {
						for (int k = 0; k <= 9; k++) {
							if (IndexableMatcher.matches(String.valueOf(getContact(j)
									.getSection().charAt(0)), String.valueOf(k)))
								return j;
						}
					}
				}
			}
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			char p = getContact(position).getSection().charAt(0);
			String pStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
			for (int i = 0; i < pStr.length(); i++) {
				if (p == ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i))) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public Object[] getSections() {
			// Holds the 27 labels that section indexes refer to, 'A' at 0 through '#' at 26.
			String[] sections = new String[27];
			for (int i = 0; i < sections.length; i++) {
				sections[i] = String
						.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i));
			}
			return sections;
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
			if (onGroupExpandedListener != null) {
				onGroupExpandedListener.onGroupExpanded(groupPosition);
			}
		}

		/**
		 * Acts only when the tapped view's tag still carries the captured positions. Tapping a
		 * selected number removes it. Tapping an unselected one first removes the contact's other
		 * numbers, which keeps one number per contact. For example, with numbers X and Y and Y
		 * selected, tapping X leaves only X and the count stays the same.
		 * onChooseListClickListener must be set before any tap.
		 */
		private void togglePhoneNumber(int groupPosition, int childPosition,
				View view) {
			PhoneTag tag = (PhoneTag) view.getTag();
			if (tag.groupPosition == groupPosition
					&& tag.childPosition == childPosition) {
				List<ContactInfo.PhoneNumberInfo> pNums = contactList.get(groupPosition).getPhoneNumbers();
				String num = pNums.get(childPosition).getNumber();
		
				if (phoneNums.containsKey(num)) {
					phoneNums.remove(num);
					setNextButtonVisiable();
					onChooseListClickListener.onIndexSelected(0);
					notifyDataSetChanged();
				} else {
					for (int i = 0; i < pNums.size(); i++) {
						if (i != tag.childPosition) {
							String numStr = pNums.get(i).getNumber();
							if (phoneNums.containsKey(numStr)) {
								phoneNums.remove(numStr);
							}
						}
					}
					// The whole contact is stored as the value, so callers reading the map get
					// both the number and its owner.
					phoneNums.put(num, contactList.get(groupPosition));
					setNextButtonVisiable();
					onChooseListClickListener.onIndexSelected(0);
					notifyDataSetChanged();
				}
			}
		}

		private class GroupViewHolder {
			private TextView nameText;
			private ImageView portraitImage;
			private ImageView localImage;
		}

		private class ChildViewHolder {
			private CheckBox checkBox;
			private ImageView phoneTypeImage;
			private TextView phoneNumberText;
			private RelativeLayout itemLayout;
		}

		/**
		 * Attached to every view in a child row so a click can be traced back to its group and
		 * child.
		 */
		private class PhoneTag {
			private int groupPosition;
			private int childPosition;
		}

	}
	

	@Override
	public void draw(Canvas canvas) {
		// The index scroller is painted after the list so it stays on top of the rows.
		super.draw(canvas);

		if (mScroller != null) {
			mScroller.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (mScroller != null) {
			mScroller.onSizeChanged(w, h, oldw, oldh);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scroller sees each touch first; when it consumes one, the list neither scrolls nor
		// gets the event.
		if (mScroller != null) {
			boolean intercepted = mScroller.onTouchEvent(event);
			if (intercepted) {
				return true;
			}
		}
		if (mGestureDetector == null) {
			// The detector is created lazily on the first touch, and a fling only reveals the
			// scroller.
			mGestureDetector = new GestureDetector(getContext(),
					new GestureDetector.SimpleOnGestureListener() {

						@Override
						public boolean onFling(MotionEvent e1, MotionEvent e2,
								float velocityX, float velocityY) {
							if (mScroller != null) {
								mScroller.show();
							}
							return super.onFling(e1, e2, velocityX, velocityY);
						}
					});
		}
		mGestureDetector.onTouchEvent(event);

		return super.onTouchEvent(event);
	}

	@Override
	public boolean isFastScrollEnabled() {
		// Reports only this view's own flag, because setFastScrollEnabled never calls the platform
		// fast scroller.
		return mIsFastScrollEnabled;
	}

	@Override
	public void setFastScrollEnabled(boolean flag) {
		mIsFastScrollEnabled = flag;
		
		// Enabling creates the scroller only once. Only setAdapter passes it an adapter, so fast
		// scroll should be enabled before setData.
		if (flag) {
			// fast scroller enabled
			if (mScroller == null)
				mScroller = new IndexScroller(getContext(), this);
			
		} else {

			if (mScroller != null) {
				// The scroller is hidden and dropped; enabling again creates a fresh one.
				mScroller.hide();
				mScroller = null;

			}
		}
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);

		if (mScroller != null)
			mScroller.setAdapter(adapter);
	}
	
	private GestureDetector mGestureDetector = null;

	private IndexScroller mScroller;

	private boolean mIsFastScrollEnabled;

}
