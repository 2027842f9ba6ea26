/*
 * Shows contacts grouped under the 28 index characters "↑#ABCDEFGHIJKLMNOPQRSTUVWXYZ", with a
 * header above the first contact of each group and pinned "↑" entries drawn with fixed icons. Data
 * reaches the adapter only through sortContacts: SortContactsTask copies the input and sorts the
 * copy off the main thread by ContactInfo's natural order. It then swaps the copy into contacts on
 * the main thread, calls notifyDataSetChanged and fires the callback. The section methods read the
 * first character of each contact's section, so an empty section string makes them throw.
 */
package com.taltanix.contact.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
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
import com.taltanix.contact.feature.callback.RefreshCallback;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ContactSectionAdapter 联系人列表索引（sectioned list）适配器
 *
 * <p>负责根据索引（'↑', '#', A-Z）展示联系人并支持 SectionIndexer，适配器在后台线程对联系人进行排序以保证 UI 线程流畅性。
 */
public class ContactSectionAdapter extends ArrayAdapter implements SectionIndexer {

    private static final Logger logger = LoggerFactory.getLogger(ContactSectionAdapter.class);

    /**
     * Written only by publishResult. getCount, getContact and the section methods all read this
     * list.
     */
    private ArrayList<ContactInfo> contacts = new ArrayList<>();
    private LayoutInflater inflater;

    public ContactSectionAdapter(Context context, int resource) {
        super(context, resource);
        this.inflater = LayoutInflater.from(context);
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
     * 获取指定索引字母首次出现的列表位置
     * 该方法用于快速定位索引字母在列表中的起始位置
     *
     * @param sectionIndex 索引字母在sections数组中的索引
     * @return 索引字母首次出现的列表位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // 遍历从传入的sectionIndex开始判断是否跟列表项中使用的索引字母相匹配
        for(int i = sectionIndex; i >= 0; --i) {
            for(int j = 0; j < this.getCount(); ++j) {
                if (IndexableMatcher.matches(String.valueOf(this.getContact(j).getSection().charAt(0)), String.valueOf("↑#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)))) {
                    return j;
                }
            }
        }

        return 0;
    }

    /**
     * 获取指定列表位置项的索引字母在sections数组中的索引值
     * 该方法用于确定特定列表项对应的索引字母位置
     *
     * @param position 列表项的位置
     * @return 索引字母在sections数组中的索引值，如果未找到则返回-1
     */
    @Override
    public int getSectionForPosition(int position) {
        // 获取指定位置的索引字母
        char section = this.getContact(position).getSection().charAt(0);

        // 遍历sections数组，查找与指定索引字母相同的项
        for(int i = 0; i < 28; ++i) {
            if (section == "↑#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // Builds a new 28-entry array on each call, one single-character string per index
        // character, in the same order the other two section methods use.
        String[] sections = new String[28];
        for(int i = 0; i < 28; ++i) {
            sections[i] = String.valueOf("↑#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
        }
        return sections;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        // 用于临时存储手机联系人各字段
        ContactViewHolder holder;
        // 如果对应位置的View未创建，则创建
        if (convertView == null) {
            // 加载单个列表项的布局文件
            convertView = inflater.inflate(R.layout.simple_contact_item_view, null);
            // 创建一个持有者对象来保存列表项布局中的子视图，加速后续加载
            holder = new ContactViewHolder();
            // 将持有者对象的结构对象绑定到View上保存，对需要用到的项进行初始化布局中的控件
            holder.typeIcon = convertView.findViewById(R.id.img_type);
            holder.localPortraitView = convertView.findViewById(R.id.img_portrait_local);
            holder.portraitView = convertView.findViewById(R.id.img_portrait);
            holder.nameView = convertView.findViewById(R.id.tv_user);
            holder.catalogView = convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            // 如果convertView已存在，则只需要重新生成值，不需要重新创建界面
            holder = (ContactViewHolder) convertView.getTag();
        }
        // 获取指定位置的联系人数据
        ContactInfo contactInfo = getContact(position);
        // 索引为“↑”的置顶项（本地联系人、群组等入口）
        if (contactInfo.getSection().equals("↑")) {
            if (contactInfo.id.equals("localId")) {
                DrawableHelper.loadResourceCircle(holder.portraitView, R.drawable.location_contact_radio_button, R.drawable.head_picture_default);
            } else if (contactInfo.id.equals("groupId")) {
                DrawableHelper.loadResourceCircle(holder.portraitView, R.drawable.group_radio_button, R.drawable.head_picture_default);
            } else {
                DrawableHelper.loadResourceCircle(holder.portraitView, R.drawable.contact_radio_button, R.drawable.head_picture_default);
            }
            holder.nameView.setText(contactInfo.name);
            holder.nameView.setTextSize(15);
            holder.catalogView.setVisibility(View.GONE);
        } else {
            // 否则，说明为普通联系人
            holder.nameView.setText(contactInfo.displayName);
            holder.nameView.setTextSize(15);
            // The avatar URL is looked up through the contacts API on every bind, and
            // head_picture_default is the fallback drawable passed to the loader.
            String avatarUrl = Api.getApiContacts().getHeadPicUrl(contactInfo.getId());
            Log.d("hh","showCenterCropImage headPicUrl："+avatarUrl);
            DrawableHelper.loadUrlImage(holder.portraitView, avatarUrl, 0L,
                    R.drawable.head_picture_default);
            // 如果当前位置等于该分类首字母的Char的位置, 则认为是第一次出现
            if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(getContact(position).getSection());
            } else {
                holder.catalogView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * 用于初始排序联系人，耗时操作放入异步线程进行
     * 对传入的联系人列表进行排序，并使用异步任务处理排序操作。
     *
     * @param returnContactList 需要排序的联系人信息列表。
     * @param refreshContactListListener 当排序完成时调用的回调接口。
     */
    public void sortContacts(final List<ContactInfo> returnContactList, final RefreshCallback refreshContactListListener) {
        // Each call starts a new task. The adapter keeps showing its old rows until that task's
        // onPostExecute runs, and when calls overlap, the task that publishes last decides the
        // contents.
        SortContactsTask sortContactsTask = new SortContactsTask(returnContactList, refreshContactListListener);
        // The String[] given here becomes the params array that doInBackground receives, which is
        // why its cast to String[] succeeds.
        sortContactsTask.execute(new String[0]);
    }

    private class SortContactsTask extends AsyncTask {

        private List<ContactInfo> contacts = new ArrayList<>();
        private RefreshCallback callback;

        public SortContactsTask(List<ContactInfo> returnContactList, RefreshCallback callback) {
            // Copies the input, so later changes to the caller's list do not affect the sort or
            // what is published.
            this.contacts.addAll(returnContactList);
            this.callback = callback;
        }

        protected Boolean sortContactList(String... params) {
            try {
                // 设置JVM属性，使用传统的归并排序算法
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                // 对联系人进行排序
                Collections.sort(contacts);
            } catch (Exception e) {
                // 记录排序错误日志，并显示错误提示
                logger.error("排序出错: %s", e);
                ToastUtils.showShort(R.string.sort_error);
            }
            // Returns true even when sorting threw, so the list is still published after a failed
            // sort.
            return true;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return sortContactList((String[])params);
        }

        @Override
        protected void onPostExecute(Object aBoolean) {
            publishResult((Boolean)aBoolean);
        }

        protected void publishResult(Boolean result) {
            // Runs from onPostExecute on the main thread, so the swap of contacts and
            // notifyDataSetChanged happen on the thread that the list view reads from.
            super.onPostExecute(result);
            // 用排序后的结果替换适配器数据
            ContactSectionAdapter.this.contacts.clear();
            ContactSectionAdapter.this.contacts.addAll(contacts);
            notifyDataSetChanged();
            // callback may be null. When present, it fires only after the adapter already holds
            // the sorted rows.
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * 根据给定的position参数获取对应的联系人信息
     *
     * @param position 指定的位置
     * @return 该位置上的联系人信息
     */
    public ContactInfo getContact(int position){
        return contacts.get(position);
    }

    private class ContactViewHolder {
        ImageView typeIcon;
        ImageView localPortraitView;
        ImageView portraitView;
        TextView nameView;
        TextView catalogView;
    }
}
