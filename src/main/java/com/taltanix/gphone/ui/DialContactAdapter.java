/*
 * Backs a contact list with alphabetical fast-scroll sections. Rows live only in the adapter's own
 * contacts list. addContacts appends a batch and sorts it on an AsyncTask worker, and the task
 * calls notifyDataSetChanged on the main thread when done. The 27 sections are A to Z plus #, and
 * getView combines getSectionForPosition and getPositionForSection to show a header only on the
 * first row of a section.
 */
package com.taltanix.gphone.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.indexable.util.IndexableMatcher;
import com.taltanix.gphone.bean.DialContact;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialContactAdapter extends ArrayAdapter implements SectionIndexer {
    private LayoutInflater inflater;
    /**
     * getCount, getItem and getView read only this list, never ArrayAdapter's own items.
     */
    private ArrayList<DialContact> contacts = new ArrayList<>();

    public DialContactAdapter(Context context, int resource) {
        super(context, resource);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    /**
     * Returns the first row matching the requested section. If no row matches, it tries each lower
     * section in turn down to 0, and it returns 0 when nothing matches. Section 0 is tested
     * against the digits 0 to 9 through IndexableMatcher rather than against its letter. A
     * negative section skips the loop and gives 0.
     */
    @Override
    public int getPositionForSection(int section) {
        for (; section >= 0; section--) {
            for (int i = 0; i < getCount(); i++) {
                if (section == 0) { // 为数字时
                    for (int j = 0; j <= 9; j++) {
                        if (IndexableMatcher.matches(String.valueOf(getContact(i).getSection().charAt(0)), String.valueOf(j))) {
                            return i;
                        }
                    }
                } else {
                    if (IndexableMatcher.matches(String.valueOf(getContact(i).getSection().charAt(0)), String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(section)))) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Compares the row's first section character exactly against the 27-entry section string. A
     * character outside it, such as a lowercase letter or a digit, gives -1. An empty section
     * string throws StringIndexOutOfBoundsException.
     */
    @Override
    public int getSectionForPosition(int position) {
        char firstChar = getContact(position).getSection().charAt(0);
        for (int i = 0; i < 27; i++) {
            if (firstChar == "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // Index i here is the section number that the two methods above use.
        String[] sections = new String[27];
        for (int i = 0; i < 27; i++) {
            sections[i] = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(i));
        }
        return sections;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gphone_dial_contact_item_view, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_user);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phoneNum);
            holder.sectionView = (TextView) convertView.findViewById(R.id.catalog);
            holder.portraitView = (ImageView) convertView.findViewById(R.id.img_portrait_view);
            holder.localIconView = (ImageView) convertView.findViewById(R.id.img_portrait_local);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DialContact dialContact = getContact(position);
        ContactInfo contact = dialContact.getContactInfo();
        holder.nameView.setText(contact.displayName);
        holder.phoneView.setText(dialContact.getDialPhoneNum());
        int section = getSectionForPosition(position);
        // The header shows only on the row that getPositionForSection reports for this row's
        // section. A row whose section starts with a digit gets section -1, and
        // getPositionForSection(-1) returns 0, so only row 0 can show its header.
        if (position == getPositionForSection(section)) {
            holder.sectionView.setVisibility(View.VISIBLE);
            holder.sectionView.setText(getContact(position).getSection());

        } else {
            holder.sectionView.setVisibility(View.GONE);
        }

        DrawableHelper.loadUrlImage(holder.portraitView, Api.getApiContacts().getHeadPicUrl(contact.getId()),
                0L, R.drawable.head_picture_default);
        if (contact.isLocalContact()) {
            holder.localIconView.setVisibility(View.VISIBLE);

        } else {
            holder.localIconView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void addContacts(List<DialContact> contacts) {
        // Each call starts its own SortTask, which appends to the current list instead of
        // replacing it; call clearContacts first to replace the list.
        new SortTask(contacts).execute(new String[0]);
    }

    public void clearContacts() {
        // Does not call notifyDataSetChanged; the view refreshes when the next SortTask finishes.
        contacts.clear();
    }

    public DialContact getContact(int position) {
        return contacts.get(position);
    }

    private class ViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView sectionView;
        ImageView localIconView;
        ImageView portraitView;

    }


    /**
     * Runs sortContacts on a worker thread and refreshes the adapter on the main thread
     * afterwards; its result is always true.
     */
    private class SortTask extends AsyncTask {
        private List<DialContact> pendingContacts;

        public SortTask(List<DialContact> contacts) {
            this.pendingContacts = new ArrayList<>(contacts);
        }

        protected Boolean sortContacts(String... param) {
            // Only the pending rows are sorted here; onSorted merges them into the list on the
            // main thread. Collections.sort needs DialContact to be Comparable.
            try {
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(pendingContacts);
            } catch (Exception exception) {
                ToastUtils.showShort(R.string.sort_error);
            }
            return true;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return sortContacts((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object objects) {
            onSorted((Boolean) objects);
        }

        protected void onSorted(Boolean objects) {
            super.onPostExecute(objects);
            contacts.addAll(pendingContacts);
            try {
                Collections.sort(contacts);
            } catch (Exception exception) {
                ToastUtils.showShort(R.string.sort_error);
            }
            notifyDataSetChanged();
        }
    }

}
