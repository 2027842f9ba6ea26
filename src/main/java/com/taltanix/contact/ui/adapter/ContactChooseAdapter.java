/*
 * Backs a selectable, alphabetically indexed list of contacts that can also hold special group and
 * phone-number entry rows. A list given to sortAndLoad is copied and sorted on a background
 * AsyncTask, then swapped into items on the UI thread, and only after that does the callback run.
 * getView uses the SectionIndexer methods so a catalog header appears only on the first row of
 * each section. Each row's container carries a ChooseItemTag, which the shared ChooseClickListener
 * reads to flip check state and notify itemCheckListener. Both that click path and updateChecked
 * write isChecked on the items in place.
 */
package com.taltanix.contact.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.CheckView;
import com.taltanix.base.widget.indexable.util.IndexableMatcher;
import com.taltanix.contact.feature.callback.RefreshCallback;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactChooseAdapter extends ArrayAdapter implements SectionIndexer {

    private static final Logger logger = LoggerFactory.getLogger(ContactChooseAdapter.class);
    private static final String className = ContactChooseAdapter.class.getName();
    // 索引栏的分组字符
    private static final String SECTION_LETTERS = "\u2191#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public interface OnItemCheckListener {
        public void onItemChecked(int position);
    }

     /**
      * Package-private so ChooseClickListener can read it directly; it may be null, and clicks
      * then only toggle state.
      */
     OnItemCheckListener itemCheckListener;
    /**
     * Read in two places: getView uses it to decide checkbox visibility, and ChooseClickListener
     * uses it to decide whether a click toggles isChecked.
     */
    boolean multiChoose = false;
    // 所有的条目
    ArrayList<GroupOrContaceInfo> items = new ArrayList<GroupOrContaceInfo>();
    private LayoutInflater inflater;

    /**
     * getCount and getItem read items rather than ArrayAdapter's own list, so data comes only
     * through sortAndLoad.
     */
    public ContactChooseAdapter(Context context, int resource) {
        super(context, resource);
        inflater = LayoutInflater.from(context);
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
    public int getPositionForSection(int section) {
        // Finds the first row whose section's first character matches letter i according to
        // IndexableMatcher. If no row matches, i steps back to earlier letters; for example, a
        // request for 'C' with no C rows but some B rows returns the first B row. It returns 0
        // when nothing matches or when section is -1.
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                String rowLetter = String.valueOf(getItemAt(j).getSection().charAt(0));
                String sectionLetter = String.valueOf(SECTION_LETTERS.charAt(i));
                if (IndexableMatcher.matches(rowLetter, sectionLetter)) {
                    return j;
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Uses an exact character match, unlike getPositionForSection. A section character that is
        // not in SECTION_LETTERS gives -1.
        char rowLetter = getItemAt(position).getSection().charAt(0);
        for (int i = 0; i < SECTION_LETTERS.length(); i++) {
            if (rowLetter == SECTION_LETTERS.charAt(i)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        String[] sections = new String[SECTION_LETTERS.length()];
        for (int i = 0; i < SECTION_LETTERS.length(); i++) {
            sections[i] = String.valueOf(SECTION_LETTERS.charAt(i));
        }
        return sections;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChooseViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_choose_item_view, null);
            holder = new ChooseViewHolder();
            holder.portrait = (ImageView) convertView.findViewById(R.id.img_portrait);
            holder.portrait.setTag(position);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.im_right);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_user);
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            holder.checkView = (CheckView) convertView.findViewById(R.id.chooseContactOrGroupItemCheck);
            holder.container = (LinearLayout) convertView.findViewById(R.id.llChooseContact);
            convertView.setTag(holder);
        } else {
            holder = (ChooseViewHolder) convertView.getTag();
        }

        // 设置item
        GroupOrContaceInfo item = getItemAt(position);

        if (item != null) {

            // Reset to GONE first because a recycled view may come from a special row that made
            // the icon visible.
            holder.rightIcon.setVisibility(View.GONE);

            // Rows with the sentinel ids "PHONE_NUMBER_ID" or "groupId" act as entry rows: they
            // show a fixed portrait and the right arrow, but no catalog header or checkbox.
            if (item.id.equals("PHONE_NUMBER_ID")) {
                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.portrait.setImageResource(R.drawable.location_contact_radio_button);
                holder.nameView.setText(item.name);
                holder.nameView.setTextSize(16.0f);
                holder.catalogView.setVisibility(View.GONE);
                holder.checkView.setVisibility(View.GONE);

            } else if (item.id.equals("groupId")) {

                holder.portrait.setImageResource(R.drawable.group_radio_button);
                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.nameView.setText(item.name);
                holder.nameView.setTextSize(16.0f);
                holder.catalogView.setVisibility(View.GONE);
                holder.checkView.setVisibility(View.GONE);

            } else {
                // The check state is rebound from the model every time, because recycled views
                // keep the state of the row they showed before.
                if (item.isChecked) {
                    holder.checkView.setChecked(true);
                } else {
                    holder.checkView.setChecked(false);
                }

                holder.nameView.setText(item.name);
                DrawableHelper.loadUrlImage(holder.portrait,
                        Api.getApiContacts().getHeadPicUrl(item.id), 0, R.drawable.head_picture_default);
                // A header appears only when this row is the first row found for its section. For
                // rows Alice, Amy, Bob: Amy maps to A, and A resolves to 0, which is not 1, so Amy
                // gets no header; Bob maps to B, B resolves to 2, and the header shows.
                int sectionIdx = getSectionForPosition(position);
                int showSectionIdx = getPositionForSection(sectionIdx);
                if (position == showSectionIdx) {
                    holder.catalogView.setVisibility(View.VISIBLE);
                    GroupOrContaceInfo contact = getItemAt(position);
                    holder.catalogView.setText(contact.getSection());
                } else {
                    holder.catalogView.setVisibility(View.GONE);
                }

                if (multiChoose) {
                    holder.checkView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkView.setVisibility(View.GONE);
                }
            }

            // A new tag is made on every bind so the shared listener sees this row's current
            // position and CheckView, not those of the view's earlier row.
            ChooseItemTag tag = new ChooseItemTag();
            tag.position = position;
            tag.checkView = holder.checkView;
            holder.container.setTag(tag);
            holder.container.setOnClickListener(clickListener);
        }

        return convertView;
    }

    class ChooseItemTag {
        CheckView checkView;
        int position;

        private ChooseItemTag() {
        }
    }

    /**
     * A single listener serves all rows; it tells rows apart only by the tag on the clicked
     * container.
     */
    private View.OnClickListener clickListener = new ChooseClickListener(this);

    public boolean isMultiChoose() {
        return multiChoose;
    }

    public void setMultiChoose(boolean multiChoose) {
        // This does not call notifyDataSetChanged, so visible rows change checkbox visibility only
        // when they are next bound.
        this.multiChoose = multiChoose;
    }

    public void setItemCheckListener(OnItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    /**
     * 根据姓名排序
     *
     * @param items    条目列表
     * @param callback 排序完成后的回调
     */
    public void sortAndLoad(List<GroupOrContaceInfo> items, RefreshCallback callback) {
        // Every call starts a new task with its own copy of the list. If calls overlap, each task
        // replaces items when it finishes, so the last task to finish decides what is shown.
        ChooseSortTask task = new ChooseSortTask(items, callback);
        task.execute();
    }

    public GroupOrContaceInfo getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Linear scan that returns the first item with an equal id, or null when there is none.
     */
    public GroupOrContaceInfo findById(String id) {
        for (GroupOrContaceInfo info : items) {
            if (info.id.equals(id)) return info;

        }

        return null;
    }

    /**
     * The update applies only when the incoming deviceType is 0 or 1, and only to the first item
     * with a matching id. notifyDataSetChanged runs even when nothing matched.
     */
    public void updateChecked(GroupOrContaceInfo checked) {
        for (GroupOrContaceInfo item : items) {
            if (item.id.equals(checked.id)) {
                if (checked.deviceType == 0 || checked.deviceType == 1) {
                    item.isChecked = checked.isChecked;
                    break;
                }

            }
        }

        notifyDataSetChanged();
    }

    /**
     * 排序辅助线程
     *
     */
    private class ChooseSortTask extends AsyncTask<String, Void, Boolean> {
        /**
         * The task's private copy is sorted off the UI thread; the adapter's items stay untouched
         * until onSortFinished.
         */
        private List<GroupOrContaceInfo> items = new ArrayList<GroupOrContaceInfo>();
        private RefreshCallback callback;
        public ChooseSortTask(List<GroupOrContaceInfo> items,RefreshCallback callback) {
            this.items.addAll(items);
            this.callback = callback;
        }

        protected Boolean sortInBackground(String... params) {
            try {
                // This sets a process-wide system property on every sort, not one limited to this
                // comparator.
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(items, new Comparator<GroupOrContaceInfo>() {
                    @Override
                    public int compare(GroupOrContaceInfo object1, GroupOrContaceInfo object2) {
                        return compareByPinyin(object1, object2);
                    }
                });

            } catch (Exception e) {
                logger.error("排序出错: %s" , e);
                ToastUtils.showShort(R.string.sort_error );
            }
            // Returns true even after an exception, so onSortFinished still swaps in the list in
            // whatever order it reached.
            return true;
        }

        private int compareByPinyin(GroupOrContaceInfo object1, GroupOrContaceInfo object2) {
            // Special rows sort ahead of contacts. When both sides are special, they compare equal
            // and keep their input order.
            if (object1.id.equals("groupId") || object1.id.equals("PHONE_NUMBER_ID")) {
                return (object2.id.equals("groupId") || object2.id.equals("PHONE_NUMBER_ID")) ? 0 : -1;
            } else if (object2.id.equals("groupId") || object2.id.equals("PHONE_NUMBER_ID")) {
                return 1;
            }

            // A null or empty name sorts before any non-empty name, and two empty names compare
            // equal.
            if (object1.name == null || object1.name.equals("")) {
                if (object2.name != null && !object2.name.equals(""))
                    return -1;
                return 0;
            }
            if (object2.name == null || object2.name.equals(""))
                return 1;
            // Pinyin arrays are compared syllable by syllable up to the shorter length, and the
            // first differing syllable decides through String.compareTo. If all of those match,
            // flag decides: the shorter array comes first. For example, [zhang, san] against
            // [zhang, san, feng] gives -1; equal lengths give 0.
            int flag = 0;
            String[] o1PingYin = object1.getPinyinArray();
            String[] o2PingYin = object2.getPinyinArray();
            if (o1PingYin.length < o2PingYin.length) {
                flag = -1;
            } else if (o1PingYin.length > o2PingYin.length) {
                flag = 1;
            }
            for (int i = 0; i < (flag == -1 ? o1PingYin.length : o2PingYin.length); i++) {
                if (!o1PingYin[i].equals(o2PingYin[i])) {
                    return o1PingYin[i].compareTo(o2PingYin[i]);
                }
            }
            return flag;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return sortInBackground(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onSortFinished(result);
        }

        /**
         * Runs on the UI thread through onPostExecute. It replaces the adapter's contents,
         * notifies the list, and only then fires the callback, so the callback sees the sorted
         * data.
         */
        protected void onSortFinished(Boolean result) {
            super.onPostExecute(result);
            ContactChooseAdapter.this.items.clear();
            ContactChooseAdapter.this.items.addAll(items);
            notifyDataSetChanged();

            if (callback != null)
                callback.onFinished();
        }
    }

    private class ChooseViewHolder {
        ImageView portrait;
        TextView nameView;
        TextView catalogView;
        CheckView checkView;
        LinearLayout container;
        ImageView rightIcon;
    }
}
