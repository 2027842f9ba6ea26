/*
 * Backs an alphabetically indexed contact list with '#' and A to Z sections. sortAndLoad copies
 * the list and sorts it on a background AsyncTask using ContactInfo's own ordering, then swaps it
 * into contacts on the UI thread before the callback runs. getView shows a catalog header only on
 * the first row of each section and marks local contacts with an extra portrait.
 */
package com.taltanix.contact.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.indexable.util.IndexableMatcher;
import com.taltanix.contact.feature.callback.RefreshCallback;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactSectionAdapter2 extends ArrayAdapter implements SectionIndexer {

    private static final Logger logger = LoggerFactory.getLogger(ContactSectionAdapter2.class);
    // 索引栏的分组字符
    private static final String SECTION_LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    // 所有的条目
    private ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
    private LayoutInflater inflater;

    /**
     * getCount and getItem read contacts, not ArrayAdapter's own list, so data enters only through
     * sortAndLoad.
     */
    public ContactSectionAdapter2(Context context, int resource) {
        super(context, resource);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContactAt(position);
    }

    @Override
    public int getPositionForSection(int section) {
        // Same lookup as ContactChooseAdapter, but over this adapter's shorter letter string,
        // where '#' is section 0 and 'A' is section 1. It falls back to earlier letters, and
        // returns 0 when nothing matches.
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                String rowLetter = String.valueOf(getContactAt(j).getSection().charAt(0));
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
        // Exact character match against SECTION_LETTERS; a character not in the string gives -1,
        // and getPositionForSection(-1) then returns 0.
        char rowLetter = getContactAt(position).getSection().charAt(0);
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

        ContactViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_item_view, null);
            holder = new ContactViewHolder();
            holder.imgType = (ImageView) convertView.findViewById(R.id.img_type);
            holder.localPortrait = (ImageView) convertView.findViewById(R.id.img_portrait_local);
            holder.portrait = (ImageView) convertView.findViewById(R.id.img_portrait);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_user);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            holder.sendButton = (ImageButton) convertView.findViewById(R.id.btn_send_msg);

            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        // 设置item
        ContactInfo contact = getContactAt(position);

        holder.nameView.setText(contact.displayName);
        // The avatar URL comes from the contact id, with a default picture shown until it loads or
        // if it fails.
        DrawableHelper.loadUrlImage(holder.portrait, Api.getApiContacts().getHeadPicUrl(contact.getId()), 0, R.drawable.head_picture_default);

        // Both branches hide the send button; only the local-portrait badge differs, and it is set
        // explicitly each time so recycled rows don't keep it.
        if (contact.isLocalContact()) {
            holder.sendButton.setVisibility(View.GONE);
            holder.localPortrait.setVisibility(View.VISIBLE);
        } else {
            holder.sendButton.setVisibility(View.GONE);
            holder.localPortrait.setVisibility(View.GONE);
        }

        // Empty when there is no first phone number, otherwise the number followed by two spaces.
        String info = contact.getFirstPhoneNumber() != null && !contact.getFirstPhoneNumber().equals("")
                ? (contact.getFirstPhoneNumber() + "  ") : "";

        holder.infoView.setText(info);

        // The header shows only on the first row found for this row's section. For rows Amy, Bob,
        // Ben: Ben maps to B, B resolves to 1, which is not 2, so Ben gets no header.
        int sectionIdx = getSectionForPosition(position);
        int showSectionIdx = getPositionForSection(sectionIdx);

        if (position == showSectionIdx) {
            holder.catalogView.setVisibility(View.VISIBLE);
            ContactInfo headerContact = getContactAt(position);
            holder.catalogView.setText(headerContact.getSection());
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * 根据姓名排序
     *
     * @param contacts 联系人列表
     * @param callback 排序完成后的回调
     */
    public void sortAndLoad(List<ContactInfo> contacts, RefreshCallback callback) {
        // Each call starts its own task with a copy of the list; overlapping calls each replace
        // contacts when they finish.
        ContactSortTask task = new ContactSortTask(contacts, callback);
        task.execute();
    }

    public ContactInfo getContactAt(int position) {
        return contacts.get(position);
    }

    /**
     * 排序辅助线程
     *
     */
    private class ContactSortTask extends AsyncTask<String, Void, Boolean> {
        /**
         * A private copy, so the caller's list and the adapter's contacts aren't touched while the
         * sort runs off the UI thread.
         */
        private List<ContactInfo> contacts = new ArrayList<ContactInfo>();
        private RefreshCallback callback;

        public ContactSortTask(List<ContactInfo> contacts, RefreshCallback callback) {
            this.contacts.addAll(contacts);
            this.callback = callback;
        }

        protected Boolean sortInBackground(String... params) {
            try {
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                // Sorts by ContactInfo's natural ordering, so ContactInfo must implement
                // Comparable or this throws and the catch below runs.
                Collections.sort(contacts);
            } catch (Exception e) {
                logger.error("排序出错: " ,e);
                ToastUtils.showShort(R.string.sort_error );
            }
            // Returns true even after an exception, so the list is still swapped in, unsorted or
            // partly sorted.
            return true;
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
         * Runs on the UI thread: it replaces contents, notifies, then fires the callback.
         */
        protected void onSortFinished(Boolean result) {
            super.onPostExecute(result);
            ContactSectionAdapter2.this.contacts.clear();
            ContactSectionAdapter2.this.contacts.addAll(contacts);
            notifyDataSetChanged();

            if (callback != null)
                callback.onFinished();
        }
    }

    private class ContactViewHolder {
        ImageView imgType;
        ImageView localPortrait;
        ImageView portrait;
        TextView nameView;
        TextView infoView;
        TextView catalogView;
        ImageButton sendButton;
    }
}
