/*
 * A contact picker list in which each contact is a group row and each of its phone numbers is a
 * child row, letting the user choose at most one number per contact. setData installs the inner
 * adapter over the contact list, and the phoneNums map, keyed by number string, records the
 * current choice and drives both the checkbox states and the count shown on the next button. Row
 * clicks are handled by PhoneItemClickListener, which edits phoneNums and refreshes the button and
 * adapter. An optional IndexScroller overlays an alphabet bar and receives draw, size, touch and
 * adapter events from this view.
 */
package com.taltanix.contact.ui.widget;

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

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.IndexScroller;
import com.taltanix.base.widget.indexable.util.IndexableMatcher;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.widget.ChooseContactNumberView;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChoosePhoneNumMemberView extends ExpandableListView {
    private boolean mIsFastScrollEnabled = false;
    private IndexScroller mScroller = null;
    private GestureDetector mGestureDetector = null;
    /**
     * Rows are built from this list by position, so group N is always contactList.get(N); setData
     * swaps it only when a different list instance is passed.
     */
    List<ContactInfo> contactList = new ArrayList<>();
    /**
     * The selection: number string to the contact that owns it. LinkedHashMap keeps the order in
     * which numbers were chosen. Read and written directly by PhoneItemClickListener.
     */
    Map<String, ContactInfo> phoneNums = new LinkedHashMap<>();
    /**
     * When null, every group is expanded as soon as its row is drawn; when set, expansion is left
     * to the caller and reported through it.
     */
    private ChooseContactNumberView.GroupExpandedListener onGroupExpandedListener;
    private InviteMemberAdapter inviteMemberAdapter;
    /**
     * Called with 0 after every selection change in PhoneItemClickListener, so it needs to be set
     * before the first row click.
     */
    ChooseContactNumberView.ChooseListClickListener onChooseListClickListener;
    /**
     * Must be set through setNextButton before anything calls setNextButtonVisiable or
     * notifyDataSetChange, as both use it directly.
     */
    private MenuItem nextButton;

    public ChoosePhoneNumMemberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChoosePhoneNumMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoosePhoneNumMemberView(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // The scroller is painted after the list so that the index bar appears on top of the rows.
        super.draw(canvas);
        if (mScroller != null) {
            mScroller.draw(canvas);
        }
    }

    public MenuItem getNextButton() {
        return nextButton;
    }

    /**
     * Returns the live map, not a copy, so a caller's later changes to it also change which rows
     * show as checked.
     */
    public Map<String, ContactInfo> getPhoneNum() {
        return phoneNums;
    }

    @Override
    public boolean isFastScrollEnabled() {
        return mIsFastScrollEnabled;
    }

    /**
     * Updates the button title before redrawing rows; expects setData to have created the adapter
     * first.
     */
    public void notifyDataSetChange() {
        setNextButtonVisiable();
        inviteMemberAdapter.notifyDataSetChanged();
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
        // The index bar gets the first chance at every touch; a touch it consumes never reaches
        // the list, so it does not scroll or click rows.
        if (mScroller != null && mScroller.onTouchEvent(event)) {
            return true;
        }
        if (mGestureDetector == null) {
            // Created lazily on the first touch because getContext is needed and the detector
            // lives as long as the view.
            mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (mScroller != null) {
                        // A fling reveals the index bar; the detector's result is ignored and the
                        // list still handles the event below.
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
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The scroller is handed the adapter only if it already exists at this moment.
        if (mScroller != null) {
            mScroller.setAdapter(adapter);
        }
    }

    public void setData(List<ContactInfo> contacts) {
        System.out.println("setting invitabel contacts,contacts size = " + contacts.size());
        // Reference comparison: passing the same list again, even after it was changed in place,
        // does not rebuild the adapter; use notifyDataSetChange for that.
        if (contactList != contacts) {
            contactList = contacts;
            inviteMemberAdapter = new InviteMemberAdapter();
            setAdapter(inviteMemberAdapter);
        }
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        mIsFastScrollEnabled = enabled;
        if (mIsFastScrollEnabled) {
            if (mScroller == null) {
                // Made once and kept; turning fast scroll on again reuses the existing scroller.
                mScroller = new IndexScroller(getContext(), this);
            }
        } else {
            if (mScroller != null) {
                // Hidden before the reference is dropped, so no bar stays on screen; draw and
                // touch forwarding stop once it is null.
                mScroller.hide();
                mScroller = null;
            }
        }
    }

    public void setNextButton(MenuItem nextButton) {
        this.nextButton = nextButton;
    }

    public void setNextButtonVisiable() {
        // For example, three chosen numbers give the title "确定(3)" and a visible button; an empty
        // map hides it.
        if (phoneNums.size() > 0) {
            nextButton.setTitle("确定(" + phoneNums.size() + ")");
            nextButton.setVisible(true);
        } else {
            nextButton.setVisible(false);
        }
    }

    public void setOnChooseListClickListener(ChooseContactNumberView.ChooseListClickListener onChooseListClickListener) {
        this.onChooseListClickListener = onChooseListClickListener;
    }

    public void setOnGroupExpandedListener(ChooseContactNumberView.GroupExpandedListener onGroupExpandedListener) {
        this.onGroupExpandedListener = onGroupExpandedListener;
    }

    public void setPhoneNums(Map<String, ContactInfo> phoneNums) {
        // Stores the caller's map itself, so the caller and this view share one selection.
        this.phoneNums = phoneNums;
    }

    /**
     * Group positions index contactList and child positions index that contact's phone number
     * list; SectionIndexer maps the 27 letters A to Z and # onto the groups for the index bar.
     */
    class InviteMemberAdapter extends BaseExpandableListAdapter implements SectionIndexer {

        public ContactInfo getContact(int position) {
            return contactList.get(position);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return contactList.get(groupPosition).getPhoneNumbers().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ChildViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.contact_member_phone_item, null);
                holder.checkBox = (CheckBox) view.findViewById(R.id.view_group_child_check);
                holder.phoneTypeImage = (ImageView) view.findViewById(R.id.conference_member_phone_img);
                holder.phoneNumText = (TextView) view.findViewById(R.id.conference_member_phone_num);
                holder.itemLayout = (RelativeLayout) view.findViewById(R.id.conference_member_item);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ChildViewHolder) view.getTag();
            }
            // The checkbox reflects whether this exact number string is in phoneNums, so the same
            // number under two contacts shows checked in both rows.
            ContactInfo.PhoneNumberInfo phoneNumberInfo = contactList.get(groupPosition).getPhoneNumbers().get(childPosition);
            holder.phoneNumText.setText(phoneNumberInfo.getNumber());
            switch (PhoneNumType.getType(phoneNumberInfo.getType())) {
                case PRE_MOBILEPHONE:
                    holder.phoneTypeImage.setBackgroundResource(R.drawable.cellphone);
                    break;
                case PRE_WORK:
                    holder.phoneTypeImage.setBackgroundResource(R.drawable.telephone);
                    break;
                default:
                    holder.phoneTypeImage.setBackgroundResource(R.drawable.otherphone);
                    break;
            }
            ChildTag tag = new ChildTag();
            tag.groupPosition = groupPosition;
            tag.childPosition = childPosition;
            if (phoneNums.containsKey(phoneNumberInfo.getNumber())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // The checkbox does not take clicks itself; the whole row layout handles them so one
            // listener decides the new selection.
            holder.checkBox.setClickable(false);
            holder.checkBox.setTag(tag);
            holder.phoneNumText.setTag(tag);
            holder.phoneTypeImage.setTag(tag);
            holder.itemLayout.setTag(tag);
            // A fresh listener is bound on every call because recycled rows change position; it
            // carries the positions it was built for and compares them with the row tag.
            holder.itemLayout.setOnClickListener(new PhoneItemClickListener(this, ChoosePhoneNumMemberView.this, groupPosition, childPosition));
            return view;

        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int count = 0;
            List<ContactInfo.PhoneNumberInfo> phoneNumberInfos = contactList.get(groupPosition).getPhoneNumbers();
            // A contact without a phone number list yields zero children rather than failing.
            if (phoneNumberInfos != null) {
                count = phoneNumberInfos.size();
            }
            return count;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getContact(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return contactList == null ? 0 : contactList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ContactInfo contact;
            GroupViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.contact_phone_number_memberview_item, null);
                holder.portraitMsg = (ImageView) convertView.findViewById(R.id.img_portrait_msg);
                holder.portraitLocal = (ImageView) convertView.findViewById(R.id.img_portrait_local);
                holder.nameText = (TextView) convertView.findViewById(R.id.view_conference_member_name);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            view = convertView;
            contact = contactList.get(groupPosition);
            holder.nameText.setText(contact.displayName);
            DrawableHelper.loadUrlImage(holder.portraitMsg, Api.getApiContacts().getHeadPicUrl(contact.getId()), 0L, R.drawable.head_picture_default);
            if (contact.isLocalContact) {
                holder.portraitLocal.setVisibility(View.VISIBLE);
            } else {
                holder.portraitLocal.setVisibility(View.GONE);
            }
            // With no group listener, each group expands when first drawn, so every contact's
            // numbers are listed without user action.
            if (onGroupExpandedListener == null)
                ((ExpandableListView) parent).expandGroup(groupPosition);
            return view;
        }

        @Override
        public int getPositionForSection(int section) {

            // Walk back from the requested section until a group matches; digits are tried only when section 0 finds no letter
            while (section >= 0) {
                // Groups are scanned in order, so the first matching group wins; for example, if
                // section 3 (D) has no contacts the loop falls back to section 2 (C) and returns
                // the first C group. If even section 0 finds nothing the result is 0.
                for (int j = 0; j < getGroupCount(); j++) {
                    if (IndexableMatcher.matches(String.valueOf(getContact(j).getSection().charAt(0)), String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(section))))
                        return j;
                }
                if (section == 0) {
                    for (int j = 0; j < getGroupCount(); j++) {
                        for (int i = 0; i <= 9; i++) {
                            if (IndexableMatcher.matches(String.valueOf(getContact(j).getSection().charAt(0)), String.valueOf(i)))
                                return j;
                        }
                    }
                }
                section--;
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int groupPosition) {
            // Only the first character of the contact's section string counts, compared exactly: C
            // gives 2, # gives 26, anything outside A to Z and # gives -1.
            char firstChar = getContact(groupPosition).getSection().charAt(0);
            for (int i = 0; i < 27; i++)
                if (firstChar == "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i))
                    return i;
            return -1;
        }

        @Override
        public Object[] getSections() {
            String[] sections = new String[27];
            // Built fresh on every call: A to Z at 0 to 25, then # at 26, matching the indexes
            // used by getSectionForPosition.
            for (int i = 0; i < 27; i++)
                sections[i] = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i));
            return sections;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            // Called by the list whenever a group expands, including the automatic expansion from
            // getGroupView when no listener is set.
            if (onGroupExpandedListener != null)
                onGroupExpandedListener.onGroupExpanded(groupPosition);
        }

        private class ChildViewHolder {
            private CheckBox checkBox;
            private ImageView phoneTypeImage;
            private TextView phoneNumText;
            private RelativeLayout itemLayout;
        }

        private class GroupViewHolder {
            private ImageView portraitMsg;
            private ImageView portraitLocal;
            private TextView nameText;
        }

        /**
         * Attached to every view of a child row so that a click handler can read which group and
         * child the row currently shows.
         */
        class ChildTag {
            int groupPosition;
            int childPosition;

            private ChildTag() {}
        }

    }
}
