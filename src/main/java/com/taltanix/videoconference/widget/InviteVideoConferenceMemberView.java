/*
 * Shows contacts as expandable groups with their phone numbers as child rows, and lets the user
 * pick numbers to invite to a video conference. The chosen numbers live in phoneNums, keyed by
 * number and mapped to the owning contact. Child rows read that map to tick their checkboxes,
 * PhoneClickListener edits it on a tap, and the next menu item shows how many are chosen. setData
 * must run before the list renders, and setNextButton must run before any selection, since the
 * button is used without a null check. Fast scrolling goes to an optional FastScroller, which
 * receives the size, draw, touch and adapter calls.
 */
package com.taltanix.videoconference.widget;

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
import com.taltanix.base.widget.FastScroller;
import com.taltanix.base.widget.indexable.util.IndexableMatcher;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.model.IndexListener;
import com.taltanix.videoconference.model.SelectionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InviteVideoConferenceMemberView extends ExpandableListView{

    /**
     * Backs the groups, so group position N is contactList index N. setData replaces it by
     * reference, and PhoneClickListener reads it directly because it is package-private.
     */
    List<ContactInfo> contactList = new ArrayList<ContactInfo>();
    /**
     * Keys are the selected numbers and values the contact that owns each one. Insertion order is
     * kept. PhoneClickListener mutates this map directly, and child rows read it on every bind.
     */
    Map<String, ContactInfo> phoneNums = new LinkedHashMap<String, ContactInfo>();
    private ContactAdapter inviteMemberAdapter;
    private MenuItem nextButton;
    /**
     * Package-private so PhoneClickListener can call onIndexChanged(0) after each toggle.
     */
    IndexListener onChooseListClickListener;
    /**
     * When non-null, getGroupView stops auto-expanding groups and the adapter's onGroupExpanded
     * reports expanded positions here.
     */
    private SelectionListener onGroupExpandedListener;
    private boolean mIsFastScrollEnabled = false;

    /**
     * Stays null while fast scrolling is off, which is why every override checks it before use.
     */
    private FastScroller mScroller = null;

    /**
     * Created lazily on the first touch event.
     */
    private GestureDetector mGestureDetector = null;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mScroller != null) {
            mScroller.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The scroller is drawn after the list so it paints over the rows.
        super.draw(canvas);
        if (mScroller != null) {
            mScroller.draw(canvas);
        }
    }

    public MenuItem getNextButton() {
        return this.nextButton;
    }


    public Map<String, ContactInfo> getPhoneNum() {
        return this.phoneNums;
    }

    @Override
    public boolean isFastScrollEnabled() {
        return mIsFastScrollEnabled;
    }
    /**
     * Updates the button before redrawing the rows. It needs setNextButton and setData to have
     * been called, or nextButton and the adapter are null.
     */
    public void notifyDataSetChange(){
        this.setNextButtonVisiable();
        this.inviteMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScroller != null) {
            // When the scroller consumes the event, the list neither scrolls nor sees it.
            if (mScroller.onTouchEvent(ev)) {
                return true;
            }
        }

        // The listener only tells the scroller about flings and keeps the default result. The
        // detector's return value is ignored, so the list still gets every event below.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2,
                                               float velocityX, float velocityY) {
                            if (mScroller != null)
                                mScroller.onFling();
                            return super.onFling(e1, e2, velocityX, velocityY);
                        }
                    });
        }

        mGestureDetector.onTouchEvent(ev);

        return super.onTouchEvent(ev);
    }

    public InviteVideoConferenceMemberView(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (mScroller != null) {
            // Keeps the scroller on the same adapter. ContactAdapter supplies the SectionIndexer
            // data.
            mScroller.setAdapter(adapter);
        }
    }

    public InviteVideoConferenceMemberView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void setData(List<ContactInfo> contacts){
        System.out.println("setting invitabel contacts,contacts size = "+contacts.size());
        // The adapter is rebuilt only for a different list instance. Mutating the current list and
        // passing it again keeps the old adapter, so notifyDataSetChange is needed to refresh.
        // contacts must be non-null, because size() is called first.
        if(this.contactList != contacts){
            this.contactList = contacts;
            inviteMemberAdapter = new ContactAdapter();
            setAdapter(inviteMemberAdapter);
        }
    }

    @Override
    public void setFastScrollEnabled(boolean opt) {
        // Enabling creates the scroller only once. Disabling releases it and nulls it, so the
        // other overrides skip it.
        mIsFastScrollEnabled = opt;
        if (opt) {
            if (mScroller == null) {
                mScroller = new FastScroller(getContext(), this);
            }
        } else {
            if (mScroller != null) {
                mScroller.release();
                mScroller = null;
            }
        }
    }
    public void setNextButton(MenuItem nextButton){
        this.nextButton = nextButton;
    }
    public void setNextButtonGone(){
        this.nextButton.setVisible(false);
    }
    public void setNextButtonVisiable(){
        // For example, two selected numbers make the title show the label followed by "(2)" and
        // make the item visible, while an empty map hides it.
        if(this.phoneNums.size()>0){

                nextButton.setTitle("确定("+this.phoneNums.size()+")");
        nextButton.setVisible(true);
        }else
            nextButton.setVisible(false);
    }
    public void setOnChooseListClickListener(IndexListener onChooseListClickListener){
        this.onChooseListClickListener = onChooseListClickListener;
    }

    public void setOnGroupExpandedListener(SelectionListener onGroupExpandedListener){
        this.onGroupExpandedListener = onGroupExpandedListener;
    }
    public void setPhoneNums( Map<String, ContactInfo> phoneNums){
        // Stores the caller's map by reference, so later taps add to and remove from that same
        // map.
        this.phoneNums = phoneNums;
    }

    public InviteVideoConferenceMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    /**
     * Groups are contacts and children are their phone numbers. The section index uses the 27 keys
     * A to Z and #.
     */
    class ContactAdapter
            extends BaseExpandableListAdapter implements SectionIndexer {

        /**
         * Records a row's positions so PhoneClickListener can check that the tapped view's tag
         * matches its own positions before acting.
         */
        class ChildTag {
            int groupIndex;
            int childIndex;

            private ChildTag() {}
        }

        public ContactInfo getContact(int position){
            return contactList.get(position);
        }

        @Override
        public Object getChild(int groupPosition,
                               int childPosition) {
            return contactList.get(groupPosition).getPhoneNumbers().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition,
                               int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition,
                                 int childPosition,
                                 boolean isLastChild,
                                 View convertView,
                                 final ViewGroup parent) {
            ChildHolder holder;
            View view = convertView;
            if (null == view) {
                holder = new ChildHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.video_conference_member_phone_item, null);
                holder.checkBox = (CheckBox) view.findViewById(R.id.view_group_child_check);
                holder.icon = (ImageView) view.findViewById(R.id.conference_member_phone_img);
                holder.numberText = (TextView) view.findViewById(R.id.conference_member_phone_num);
                holder.itemLayout = (RelativeLayout) view.findViewById(R.id.conference_member_item);
                view.setTag(holder);
            } else {
                holder = (ChildHolder) view.getTag();
            }
            // The row reads its number from the same contact list that getChildrenCount counts, so
            // childPosition is a valid index here.
            List<ContactInfo.PhoneNumberInfo> infos = contactList.get(groupPosition).getPhoneNumbers();
            ContactInfo.PhoneNumberInfo numberInfo = infos.get(childPosition);
            holder.numberText.setText(numberInfo.getNumber());
            // Mobile numbers get the cellphone icon, work numbers the telephone icon, and every
            // other type the generic icon.
            switch (PhoneNumType.getType(numberInfo.getType())){
                case PRE_MOBILEPHONE:
                    holder.icon.setBackgroundResource(R.drawable.video_conference_cellphone);
                    break;
                case PRE_WORK:
                    holder.icon.setBackgroundResource(R.drawable.video_conference_telephone);
                    break;
                default:
                    holder.icon.setBackgroundResource(R.drawable.video_conference_otherphone);
                    break;
            }

            //save the group and child positions into the tag
            ChildTag tag = new ChildTag();
            tag.groupIndex = groupPosition;
            tag.childIndex = childPosition;
            // The tick is derived only from phoneNums, so recycled rows never keep a stale checked
            // state.
            if(phoneNums.containsKey(numberInfo.getNumber())){
                holder.checkBox.setChecked(true);
            }else
                holder.checkBox.setChecked(false);
            // A non-clickable checkbox does not consume the tap, so the click reaches itemLayout's
            // listener.
            holder.checkBox.setClickable(false);
            holder.checkBox.setTag(tag);
            holder.numberText.setTag(tag);
            holder.icon.setTag(tag);
            holder.itemLayout.setTag(tag);

            // A new listener is made on every bind because recycled views move to other positions.
            holder.itemLayout.setOnClickListener(new PhoneClickListener(this,InviteVideoConferenceMemberView.this,groupPosition,childPosition));
            return view;
        }


        private class ChildHolder {
            private CheckBox checkBox;
            private ImageView icon;
            private TextView numberText;
            private RelativeLayout itemLayout;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            List<ContactInfo.PhoneNumberInfo> numbers = contactList.get(groupPosition).getPhoneNumbers();
            // A contact with a null number list has zero children.
            return numbers == null ? 0 : numbers.size();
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
        public View getGroupView(int groupPosition,
                                 boolean isExpanded,
                                 View convertView,
                                 ViewGroup parent) {

            GroupHolder holder;
            View view = convertView;
            if (null == view) {
                holder = new GroupHolder();
                view = LayoutInflater.from(getContext())
                        .inflate(R.layout.video_conference_memberview_item, null);
                holder.msgImage = (ImageView) view.findViewById(R.id.img_portrait_msg);
                holder.localImage = (ImageView) view.findViewById(R.id.img_portrait_local);
                holder.nameText = (TextView) view.findViewById(R.id.view_conference_member_name);
                view.setTag(holder);
            } else {
                holder = (GroupHolder) view.getTag();
            }
            ContactInfo contact = contactList.get(groupPosition);
            holder.nameText.setText(contact.displayName);
            // Loads the head picture from a URL built from the contact id, with the default head
            // drawable as fallback.
            DrawableHelper.loadUrlImage(
                    holder.msgImage,
                    Api.getApiContacts().getHeadPicUrl(contact.getId()),
                    0L,
                    R.drawable.head_picture_default);

            if(contact.isLocalContact)
                holder.localImage.setVisibility(View.VISIBLE);
            else
                holder.localImage.setVisibility(View.GONE);

            // With no selection listener, every group expands as soon as it is drawn, so all
            // numbers stay visible.
            if (onGroupExpandedListener == null)
                ((ExpandableListView) parent).expandGroup(groupPosition);
            return view;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are the positions themselves, as returned by getGroupId and getChildId.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition,
                                         int childPosition) {
            return true;
        }


        @Override
        public int getPositionForSection(int section) {
            String keys = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
            // If there is no item for current section, previous section will be selected
            for (int i = section; i >= 0; i--) {
                for (int j = 0; j < getGroupCount(); j++) {

                    if (keys.charAt(i) == '#') {
                        for (int k = 0; k <= 9; k++) {
                            if (IndexableMatcher.matches(String.valueOf(getContact(j).getSection().charAt(0)), String.valueOf(k))) {
                                return j;
                            }
                        }
                    }
                    if (IndexableMatcher.matches(String.valueOf(getContact(j).getSection().charAt(0)), String.valueOf(keys.charAt(i)))) {
                        return j;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Requires a non-empty section. The result is the exact index in keys, so a first
            // character outside those 27 returns -1.
            char sectionChar = getContact(position).getSection().charAt(0);
            String keys = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
            for (int i = 0; i < keys.length(); i++) {
                if (sectionChar == keys.charAt(i)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            // Produces one single-character label for each key, in the same order
            // getSectionForPosition uses.
            String[] sections = new String[27];
            for (int i = 0; i < sections.length; i++) {
                String keys = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
                sections[i] = String.valueOf(keys.charAt(i));
            }
            return sections;
        }


        private  class GroupHolder {

            private ImageView msgImage;
            private ImageView localImage;
            private TextView nameText;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {

            if (onGroupExpandedListener != null)
                onGroupExpandedListener.onSelected(groupPosition);
        }


    }
}
