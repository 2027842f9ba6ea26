/*
 * Shows a scrollable, alphabetically indexed list of groups or contacts, each row with a check
 * mark, and records which ones the user picks. setData installs the list and a fresh
 * ChooseAdapter, and the adapter builds the rows and gives each one the same click listener. That
 * listener updates the row's check mark, the item's isChecked flag, the ids list and the list
 * passed to setChoosenInfoList, then calls the OnChooseListClickListener. In group mode a tap
 * moves the visible check to the tapped row; in contact mode each tap toggles the row, up to
 * MAX_CHOOSEN_NUM choices. setChoosenInfoList must be called before the first tap, because the
 * click handler adds to that list directly.
 */
package com.taltanix.contact.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.CheckView;
import com.taltanix.base.widget.indexable.util.IndexableMatcher;
import com.taltanix.base.widget.indexable.widget.IndexableListView;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChooseContactOrGroupListView extends IndexableListView {

    /**
     * The rows being shown; the adapter reads this list by position, and the click listener flips
     * isChecked on its entries.
     */
    List<GroupOrContaceInfo> info;
    boolean isGroup;
    /**
     * Check mark of the last row tapped in group mode, which is cleared when another group row is
     * tapped; it is null until the first tap.
     */
    CheckView checkView;
    /**
     * Position of the last row tapped in group mode; -1 means no row has been tapped yet.
     */
    int position = -1;
    /**
     * Ids of the chosen items; getChooseId returns this live list. Contact mode adds an id on
     * check and removes it on uncheck.
     */
    ArrayList<String> ids = new ArrayList<String>();
    /**
     * Cap on chosen contacts. With the default of -1 the size check in the listener never matches,
     * so there is no limit.
     */
    int MAX_CHOOSEN_NUM = -1;
    private ChooseAdapter mChooseAdapter;
    OnChooseListClickListener onChooseListClickListener;
    /**
     * Kept by reference and added to by the click listener, so the caller's own list sees every
     * choice.
     */
    List<GroupOrContaceInfo> choosenInfoList;

    public void setChoosenInfoList(List<GroupOrContaceInfo> choosenInfoList) {
        this.choosenInfoList = choosenInfoList;
    }

    public interface OnChooseListClickListener {
        /**
         * 列表点击回调接口
         *
         * @param position
         */
        void onItemChosen(int position);
    }

    public ArrayList<String> getChooseId() {
        return ids;
    }

    public ChooseContactOrGroupListView(Context context) {
        super(context);
    }

    /**
     * Fails if setData has not been called yet, because that is where the adapter is created.
     */
    public void notifyDataSetChanged() {
        mChooseAdapter.notifyDataSetChanged();
    }

    public ChooseContactOrGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseContactOrGroupListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A new adapter is made and installed only when a different list object is passed. Passing the
     * same list again, even with a new isGroup, changes nothing, so after editing that list in
     * place, call notifyDataSetChanged.
     */
    public void setData(List<GroupOrContaceInfo> info, boolean isGroup) {
        if (info != this.info) {
            this.info = info;
            this.isGroup = isGroup;
            mChooseAdapter = new ChooseAdapter();
            setAdapter(mChooseAdapter);
        }
    }

    /**
     * Supplies the rows and the 27 fast-scroll sections, A to Z followed by #, reading the outer
     * view's info and isGroup on every call.
     */
    class ChooseAdapter extends BaseAdapter implements SectionIndexer {
        // Lets the listeners in this package reach the list view that owns this adapter.
        final ChooseContactOrGroupListView outer = ChooseContactOrGroupListView.this;
        private View.OnClickListener itemClickListener;

        private ChooseAdapter() {
            // Created but never attached to a view.
            new ItemClickListener(this);
            itemClickListener = new ItemCheckListener(this);
        }

        public GroupOrContaceInfo getInfoAt(int position) {
            return info.get(position);
        }


        @Override
        public int getCount() {
            // A null list shows as empty instead of failing.
            return info == null ? 0 : info.size();
        }

        @Override
        public Object getItem(int position) {
            return getInfoAt(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates the layout and caches its child views only for a new row; a recycled row
            // reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_choosecontactorgroup, null);
                holder.itemLayout = convertView.findViewById(R.id.choosecontactorgroup_item_layout);
                holder.marginLayout = convertView.findViewById(R.id.choosecontactorgroup_item_margin);
                holder.check = convertView.findViewById(R.id.choosecontactorgroup_item_check);
                holder.groupName = convertView.findViewById(R.id.choosecontactorgroup_item_group);
                holder.contactLayout = convertView.findViewById(R.id.choosecontactorgroup_item_contact);
                holder.nameText = convertView.findViewById(R.id.choosecontactorgroup_item_name);
                holder.portraitImage = convertView.findViewById(R.id.img_portrait_msg);
                holder.nameText = convertView.findViewById(R.id.choosecontactorgroup_item_name);
                holder.phoneText = convertView.findViewById(R.id.choosecontactorgroup_item_phone);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Group rows show only the name; contact rows hide the group label and show the
            // contact block with name and portrait.
            if (isGroup) {
                holder.groupName.setText(info.get(position).name);
            } else {
                holder.groupName.setVisibility(View.GONE);
                holder.contactLayout.setVisibility(View.VISIBLE);

                String name = info.get(position).name;
                holder.nameText.setText(name);//联系人name
                String headId;
                // If the id is an eleven-digit number that starts with one of these prefixes, the
                // contacts API maps it to a contact id before the portrait URL is looked up;
                // otherwise the id is used unchanged.
                Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$");
                Matcher matcher = pattern.matcher(info.get(position).id);
                if (matcher.matches()) {
                    headId = Api.getApiContacts().getContactId(info.get(position).id);
                } else {
                    headId = info.get(position).id;
                }
                System.out.println("新建组--" + headId);
                //联系人头像
                DrawableHelper.loadUrlImage(holder.portraitImage, Api.getApiContacts().getHeadPicUrl(headId), 0L, R.drawable.head_picture_default);
            }


            // The check state is set both ways on every bind, so a recycled row never keeps an
            // earlier row's state.
            if (info.get(position).isChecked) {
                holder.check.setChecked(true);
            } else {
                holder.check.setChecked(false);
            }
            holder.phoneText.setText(info.get(position).phone);
            // A new tag on each bind ties the row layout to its current position and check view,
            // which is what the click listener reads.
            ItemTag itemTag = new ItemTag();
            itemTag.position = position;
            itemTag.checkView = holder.check;
            holder.itemLayout.setTag(itemTag);
            holder.itemLayout.setOnClickListener(itemClickListener);
            return convertView;
        }

        @Override
        public int getPositionForSection(int section) {
            for (int i = section; i >= 0; i--) {
                for (int j = 0; j < getCount(); j++) {
                    // Section 0 is the letter A: the first item whose section character
                    // matches A is returned.
                    if (i == 0) {
                        if (IndexableMatcher.matches(
                                String.valueOf(getInfoAt(j).getSection().charAt(0)),
                                String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(0))
                        )) {
                            return j;
                        }
                    } else {
                        if (IndexableMatcher.matches(
                                String.valueOf(getInfoAt(j).getSection().charAt(0)),
                                String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i))
                        )) {
                            return j;
                        }
                    }
                }
            }
            return 0;
        }


        @Override
        public int getSectionForPosition(int position) {
            String char_ = String.valueOf(getInfoAt(position).getSection().charAt(0));
            for (int i = 0; i < 27; i++) {
                if (char_.charAt(0) == "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            String[] sections = new String[27];
            for (int i = 0; i < 27; i++) {
                sections[i] = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i));
            }
            return sections;
        }

        /**
         * Child views of one inflated row, stored in the row's tag so findViewById runs only once
         * per row.
         */
        private class ViewHolder {
            private LinearLayout itemLayout;
            private LinearLayout marginLayout;
            private TextView groupName;
            private CheckView check;
            private ImageView portraitImage;

            private View contactLayout;
            private TextView nameText;
            private TextView phoneText;
        }

        /**
         * Tag set on each bound row and read by ItemCheckListener: the row's adapter position and
         * its check view.
         */
        class ItemTag {
            int position;
            CheckView checkView;

            private ItemTag() {
            }
        }
    }

    public void setMAX_CHOOSEN_NUM(int MAX_CHOOSEN_NUM) {
        this.MAX_CHOOSEN_NUM = MAX_CHOOSEN_NUM;
    }

    public void setOnChooseListClickListener(OnChooseListClickListener onChooseListClickListener) {
        this.onChooseListClickListener = onChooseListClickListener;
    }
}
