/*
 * Shows an expandable list where each group is a contact and each child is one of that contact's
 * phone numbers, and keeps the chosen numbers in a map keyed by number, with at most one number
 * per contact. setData installs a new InviteMemberAdapter only when a different list instance is
 * passed. The adapter reads contactLists and phoneNums directly, so callers change those and then
 * call notifyDataSetChange. When fast scroll is on, an IndexScroller is drawn over the list with
 * an A–Z# index built from the adapter's SectionIndexer methods. The scroller gets size and touch
 * events before the list, and a fling makes it appear.
 */
package com.taltanix.mpublic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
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

public class ChooseContactNumberView extends ExpandableListView {
    /**
     * Called after every change to the selection; the adapter always passes 0.
     */
    private ChooseListClickListener onChooseListClickListener;
    private List<ContactInfo> contactLists = new ArrayList<>();
    /**
     * Maps each selected number to the contact that owns it. Because it is a LinkedHashMap,
     * iterating it gives numbers in the order they were picked.
     */
    private Map<String, ContactInfo> phoneNums = new LinkedHashMap<>();
    /**
     * Created by setData, so notifyDataSetChange needs setData to have run first.
     */
    private InviteMemberAdapter inviteMemberAdapter;
    private GroupExpandedListener onGroupExpandedListener;
    private boolean mIsFastScrollEnabled;
    /**
     * Exists only while fast scroll is enabled, and draw, onSizeChanged, onTouchEvent and
     * setAdapter forward to it only then.
     */
    private IndexScroller mScroller;
    private GestureDetector mGestureDetector = null;

    @Override
    public boolean isFastScrollEnabled() {
        return mIsFastScrollEnabled;
    }

    @Override
    public void setFastScrollEnabled(boolean enable) {
        // The scroller is created once and then reused. Disabling fast scroll hides it and drops
        // it, which stops all forwarding to it.
        this.mIsFastScrollEnabled = enable;
        if (mIsFastScrollEnabled) {
            if (mScroller == null) {
                mScroller = new IndexScroller(this.getContext(), this);
            }
        } else {
            if (mScroller != null) {
                mScroller.hide();
                mScroller = null;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The scroller is drawn after the list so the index bar sits on top of the rows.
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
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch that the scroller takes, such as a drag along the index bar, never reaches the
        // list, so the list does not scroll.
        if (mScroller != null && mScroller.onTouchEvent(ev)) return true;

        // The detector is built on the first touch, and its only job is to show the index when the
        // user flings.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (mScroller != null) {
                        mScroller.show();
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }
        // The detector sees every event the scroller did not take. Its result is ignored, so the
        // list still handles the event below.
        mGestureDetector.onTouchEvent(ev);

        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Only adapters set while the scroller exists are passed to it here.
        if (mScroller != null) {
            mScroller.setAdapter(adapter);
        }
    }

    public interface ChooseListClickListener {
        void onChooseItem(int position);
    }

    public interface GroupExpandedListener {
        /**
         * Called with the group index each time a group expands. While a listener is set,
         * getGroupView no longer expands groups by itself.
         */
        void onGroupExpanded(int position);
    }

    public ChooseContactNumberView(Context context) {
        super(context);
    }

    public ChooseContactNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseContactNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnGroupExpandedListener(ChooseContactNumberView.GroupExpandedListener onGroupExpandedListener) {
        this.onGroupExpandedListener = onGroupExpandedListener;
    }

    public void setOnChooseListClickListener(ChooseListClickListener onChooseListClickListener) {
        this.onChooseListClickListener = onChooseListClickListener;
    }

    /**
     * The lists are compared by reference. Passing the same list again after changing its contents
     * keeps the old adapter, so call notifyDataSetChange for that case. A null list throws at the
     * size call.
     */
    public void setData(List<ContactInfo> contactLists) {
        System.out.println("setting invitabel contacts,contacts size = " + contactLists.size());
        if (this.contactLists != contactLists) {
            this.contactLists = contactLists;
            inviteMemberAdapter = new InviteMemberAdapter();
            this.setAdapter(inviteMemberAdapter);
        }
    }

    public void notifyDataSetChange() {
        inviteMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live map rather than a copy, so changes a caller makes show up on the next
     * redraw.
     */
    public Map<String, ContactInfo> getPhoneNum() {
        return phoneNums;
    }

    public void setPhoneNums(Map<String, ContactInfo> phoneNums){
        // Swaps in the map without redrawing, so call notifyDataSetChange afterwards to update the
        // checkboxes.
        this.phoneNums = phoneNums;
    }

    /**
     * Groups map to contactLists entries and children to each contact's phone numbers. Group and
     * child ids are just their positions.
     */
    class InviteMemberAdapter extends BaseExpandableListAdapter implements SectionIndexer {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            ContactInfo dataItem = contactLists.get(groupPosition);
            return dataItem.getPhoneNumbers().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        private class ChildViewHolder {
            private TextView numberText;
            private ImageView icon;
            private CheckBox checkBox;
            private RelativeLayout itemLayout;
        }

        private class GroupViewHolder {
            private TextView nameText;
            private ImageView portraitMsgImage;
            private ImageView portraitLocalImage;
        }

        /**
         * Records the group and child a row was last bound to. Every view in the row carries this
         * tag.
         */
        private class ChildTag {
            private int groupIndex;
            private int childIndex;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            final ChildViewHolder holder;
            View layoutView = convertView;
            // The row is inflated without a parent the first time. Its child views are looked up
            // once and kept in the holder stored as the row's tag.
            if (convertView == null) {
                holder = new ChildViewHolder();
                layoutView = LayoutInflater.from(getContext()).inflate(R.layout.view_choose_member_phone_item, null);
                holder.checkBox = layoutView.findViewById(R.id.view_group_child_check);
                holder.icon = layoutView.findViewById(R.id.conference_member_phone_img);
                holder.numberText = layoutView.findViewById(R.id.conference_member_phone_num);
                holder.itemLayout = layoutView.findViewById(R.id.conference_member_item);
                layoutView.setTag(holder);
            } else {
                holder = (ChildViewHolder) layoutView.getTag();
            }
            ContactInfo dataItem = contactLists.get(groupPosition);
            List<ContactInfo.PhoneNumberInfo> phoneNumbers = dataItem.getPhoneNumbers();
            ContactInfo.PhoneNumberInfo curPhoneInfo = phoneNumbers.get(childPosition);
            holder.numberText.setText(curPhoneInfo.getNumber());
            // Mobile numbers get the cellphone icon and work numbers get the telephone icon. Every
            // other type, including an unknown one, gets otherphone.
            switch (PhoneNumType.getType(curPhoneInfo.getType())) {
                case PRE_MOBILEPHONE:
                    holder.icon.setBackgroundResource(R.drawable.cellphone);
                    break;
                case PRE_WORK:
                    holder.icon.setBackgroundResource(R.drawable.telephone);
                    break;
                default:
                    holder.icon.setBackgroundResource(R.drawable.otherphone);
            }

            ChildTag childTag = new ChildTag();
            childTag.groupIndex = groupPosition;
            childTag.childIndex = childPosition;
            //控制复选框状态
            if (phoneNums.containsKey(curPhoneInfo.getNumber())) {
                // The checked state comes only from membership in phoneNums. A recycled row is
                // always reset this way, so it never keeps the old row's tick.
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // The checkbox is made unclickable so that taps go to itemLayout, and the selection
            // changes only through onChildClick.
            holder.checkBox.setClickable(false);
            holder.checkBox.setTag(childTag);
            holder.numberText.setTag(childTag);
            holder.icon.setTag(childTag);
            holder.itemLayout.setTag(childTag);
            //点击监听事件
            holder.itemLayout.setOnClickListener(v -> onChildClick(groupPosition, childPosition, v));
            return layoutView;
        }


        private void onChildClick(int groupPosition, int childPosition, View view) {
            // The view's tag and the positions captured by the lambda are set in the same bind. If
            // they differ, the click is dropped.
            ChildTag tag = (ChildTag) view.getTag();
            if (tag.groupIndex != groupPosition || tag.childIndex != childPosition) {
                return;
            }
            List<ContactInfo.PhoneNumberInfo> listPhoneDatas = contactLists.get(groupPosition).getPhoneNumbers();
            String curNumber = listPhoneDatas.get(childPosition).getNumber();
            // Tapping a number that is already selected deselects it.
            if (phoneNums.containsKey(curNumber)) {
                phoneNums.remove(curNumber);
                // onChooseListClickListener must be set before any row is tapped, or this call
                // throws NullPointerException.
                onChooseListClickListener.onChooseItem(0);
                // Redraws every row so that the checkboxes match phoneNums again.
                notifyDataSetChanged();
            } else {
                //一个联系人只能选一个号码
                for(int i = 0; i < listPhoneDatas.size(); i++){
                    if(i == tag.childIndex){//跳过之前选中的，遍历所有其他项保证所有已选项被删除
                        continue;
                    }
                    String number = listPhoneDatas.get(i).getNumber();
                    if(phoneNums.containsKey(number)){
                        phoneNums.remove(number);
                    }
                }
                // Example: a contact has numbers A and B, and A is selected. Tapping B removes A
                // in the loop and then stores B, so the map holds only B for that contact. If two
                // contacts share a number, the later put replaces the owner.
                phoneNums.put(curNumber, contactLists.get(groupPosition));
                onChooseListClickListener.onChooseItem(0);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<ContactInfo.PhoneNumberInfo> contactInfoList = contactLists.get(groupPosition).getPhoneNumbers();
            // A contact whose phone list is null has no children.
            return contactInfoList == null ? 0 : contactInfoList.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getContact(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // A null contact list counts as zero groups.
            return contactLists == null ? 0 : contactLists.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Whenever no GroupExpandedListener is set, this method expands each group as it is drawn,
         * so every contact's numbers show without a tap.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final GroupViewHolder holder;
            View layoutView = convertView;
            if (convertView == null) {
                holder = new GroupViewHolder();
                layoutView = LayoutInflater.from(getContext()).inflate(R.layout.choose_member_view_item, null);
                holder.portraitMsgImage = layoutView.findViewById(R.id.img_portrait_msg);
                holder.portraitLocalImage = layoutView.findViewById(R.id.img_portrait_local);
                holder.nameText = layoutView.findViewById(R.id.view_conference_member_name);
                layoutView.setTag(holder);
            } else {
                //convertView不为空则直接取其中的布局进行数据修改
                holder = (GroupViewHolder) layoutView.getTag();
            }
            ContactInfo dataItem = contactLists.get(groupPosition);
            holder.nameText.setText(dataItem.displayName);
            // The head picture URL is looked up from the contact id, and head_picture_big is used
            // as the placeholder image.
            DrawableHelper.loadUrlImage(holder.portraitMsgImage,
                    Api.getApiContacts().getHeadPicUrl(dataItem.id),0L,R.drawable.head_picture_big);
            // The local-contact badge is set in both directions because rows are recycled.
            if (dataItem.isLocalContact) {
                holder.portraitLocalImage.setVisibility(View.VISIBLE);
            } else {
                holder.portraitLocalImage.setVisibility(View.GONE);
            }
            //展开listItem
            if (onGroupExpandedListener == null) {
                ((ExpandableListView) parent).expandGroup(groupPosition);
            }

            return layoutView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Searches from sectionIndex down to 0 and returns the first group whose section's first
         * character matches that section's letter. If nothing matches down to index 0, it then
         * tests the digits 0 to 9.
         * Example: for sectionIndex 2 ('C'), if no section starts with C but group 5 starts with
         * B, the result is 5. If nothing matches, the result is 0. Every contact's section must be
         * non-empty, because charAt(0) is read.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            for (int i = sectionIndex; i >= 0; i--) {
                for (int j = 0; j < getGroupCount(); j++) {
                    if (IndexableMatcher.matches(
                            String.valueOf(getContact(j).getSection().charAt(0)),
                            String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i)))) {
                        return j;
                    }
                }
                if (i == 0) {
                    for (int j = 0; j < getGroupCount(); j++) {
                        for (int k = 0; k <= 9; k++) {
                            if (IndexableMatcher.matches(
                                    String.valueOf(getContact(j).getSection().charAt(0)),
                                    String.valueOf(k))) {
                                return j;
                            }
                        }
                    }
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // The first character must match exactly. 'C' gives 2, '#' gives 26, and a lowercase
            // letter or a digit gives -1.
            char first = getContact(position).getSection().charAt(0);
            for (int i = 0; i < 27; i++) {
                if (first == "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i)) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public Object[] getSections() {
            // Builds 27 entries, 'A' through 'Z' and then '#'. These are the same indices that
            // getSectionForPosition returns and getPositionForSection takes.
            String[] sectionLetters = new String[27];
            for (int i = 0; i < sectionLetters.length; i++) {
                sectionLetters[i] = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i));
            }
            return sectionLetters;
        }


        @Override
        public void onGroupExpanded(int groupPosition) {
            // Passes the expansion on to the listener. Without a listener, nothing happens here.
            if (onGroupExpandedListener != null) {
                onGroupExpandedListener.onGroupExpanded(groupPosition);
            }
        }


        public ContactInfo getContact(int groupPosition) {
            return contactLists.get(groupPosition);
        }
    }

}
