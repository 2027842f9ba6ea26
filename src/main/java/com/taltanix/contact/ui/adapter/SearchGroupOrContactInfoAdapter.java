/*
 * Lists search results that mix contacts (deviceType 0) and groups (deviceType 1) under section
 * labels. sortAsync copies the given list into a SortTask, which sorts the copy by deviceType on a
 * background thread. Back on the main thread, the task refills the adapter's own items list and
 * refreshes. Binding draws a person avatar or a group avatar by type, shows the check view only in
 * multi-select mode, and shows a section label only on the first row of each type. toggleItem
 * flips the check flag of a matching row in place.
 */
package com.taltanix.contact.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.CheckView;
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

public class SearchGroupOrContactInfoAdapter extends BaseQuickAdapter<GroupOrContaceInfo, BaseViewHolder> {

    private static final Logger logger = LoggerFactory.getLogger(SearchGroupOrContactInfoAdapter.class.getName());

    private boolean multiSelect = false;
    private Context context;
    /**
     * The constructor hands this list to setNewData, so SortTask refills it in place rather than
     * replacing it.
     */
    private List<GroupOrContaceInfo> items = new ArrayList<>();

    private class SortTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * A private copy that shadows the outer items field, so sorting never reorders the
         * caller's list or the rows on screen before applyResult.
         */
        private List<GroupOrContaceInfo> items = new ArrayList<>();
        private RefreshCallback callback;

        public SortTask(List<GroupOrContaceInfo> items, RefreshCallback callback) {
            this.items.addAll(items);
            this.callback = callback;
        }

        protected Boolean sortItems(String... params) {
            try {
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                // 按 deviceType 升序排序（联系人在前，群组在后）
                Collections.sort(items, new Comparator<GroupOrContaceInfo>() {
                    // Orders by deviceType ascending, so with types 0 and 1 contacts come before
                    // groups; equal types compare as 0 and keep their relative order, since
                    // Collections.sort is stable.
                    public int compareDeviceType(GroupOrContaceInfo left, GroupOrContaceInfo right) {
                        if (left.deviceType < right.deviceType) {
                            return -1;
                        } else if (left.deviceType > right.deviceType) {
                            return 1;
                        }
                        return 0;
                    }

                    @Override
                    public int compare(GroupOrContaceInfo left, GroupOrContaceInfo right) {
                        return compareDeviceType(left, right);
                    }
                });
            }
            catch (Exception e) {
                logger.error("排序出错: %s", e);
                ToastUtils.showShort(R.string.sort_error);
            }

            // Returns true in every case, so applyResult runs even when sorting threw.
            return true;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return sortItems(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            applyResult(result);
        }

        /**
         * Runs on the main thread from onPostExecute, so the shared list and the refresh are only
         * touched there.
         */
        protected void applyResult(Boolean value) {
            super.onPostExecute(value);

            //用排好序的数据替换当前数据
            SearchGroupOrContactInfoAdapter.this.items.clear();
            SearchGroupOrContactInfoAdapter.this.items.addAll(items);

            SearchGroupOrContactInfoAdapter.this.notifyDataSetChanged();
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    //返回第一个联系人的下标
    private int indexOfContact() {
        // Returns the first position whose deviceType is 0, or -1 when there is none; this scan
        // runs on every bind.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).deviceType == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The same scan for deviceType 1; -1 never equals a layout position, so a missing type simply
     * gets no label.
     */
    private int indexOfGroup() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).deviceType == 1) {
                return i;
            }
        }
        return -1;
    }

    public SearchGroupOrContactInfoAdapter(Context context) {
        super(R.layout.contact_choose_item_view);
        this.context = context;
        setNewData(items);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * ViewHolder绑定
     * @param holder
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder holder, GroupOrContaceInfo item) {
        bindItem(holder, item);
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void sortAsync(List<GroupOrContaceInfo> list, RefreshCallback callback) {
        SortTask task = new SortTask(list, callback);
        task.execute();
    }

    public void toggleItem(GroupOrContaceInfo recipient) {
        for (GroupOrContaceInfo item : getData()) {
            if (item.id.equals(recipient.id)) {
                // Only the first item with a matching id is flipped, and only when the recipient's
                // type is 0 or 1; any other type leaves every flag untouched.
                if (recipient.deviceType == 0 || recipient.deviceType == 1) {
                    item.isChecked = !item.isChecked;
                    break;
                }
            }
        }

        // 由于更新了引用内容，此处需要刷新界面
        notifyDataSetChanged();
    }

    protected void bindItem(BaseViewHolder viewHolder, GroupOrContaceInfo item) {
        if (item.isChecked) {
            ((CheckView)viewHolder.getView(R.id.chooseContactOrGroupItemCheck)).setChecked(true);
        } else {
            ((CheckView)viewHolder.getView(R.id.chooseContactOrGroupItemCheck)).setChecked(false);
        }

        // In this library setGone's boolean means visible, so the check view shows only in
        // multi-select mode.
        if (multiSelect) {
            viewHolder.setGone(R.id.chooseContactOrGroupItemCheck,true);
        } else {
            viewHolder.setGone(R.id.chooseContactOrGroupItemCheck,false);
        }
        viewHolder.setText(R.id.tv_user,item.name);
        // Type 0 gets a single head picture by id; every other type is drawn as a group avatar
        // from member pictures.
        if(item.deviceType == 0){
            ImageView portrait =  viewHolder.getView(R.id.img_portrait);
            DrawableHelper.loadUrlImage(portrait, Api.getApiContacts().getHeadPicUrl(item.id),0L,R.drawable.head_picture_default);
        }else{
            ImageView groupAvatarImage = viewHolder.getView(R.id.img_portrait);
            List<String> headPicUrls = Api.getApiContacts().getGroupMemberHeadPicUrl(item.id);
            DrawableHelper.loadGroupAvatar(context, groupAvatarImage,headPicUrls,200, 1, Color.parseColor("#F5F5F5"), R.drawable.head_picture_big);
        }

        // Labels are placed by position: with types [0, 0, 1], row 0 shows the contacts label, row
        // 2 the groups label, and row 1 hides it. They act as headers only while types stay
        // grouped, as SortTask leaves them.
        int position = viewHolder.getLayoutPosition();
        if (position == indexOfContact()) {
            viewHolder.setGone(R.id.catalog,true);
            viewHolder.setText(R.id.catalog,"联系人");
        } else if (position == indexOfGroup()) {
            viewHolder.setGone(R.id.catalog,true);
            viewHolder.setText(R.id.catalog,"群组");
        } else {
            viewHolder.setGone(R.id.catalog,false);
        }
    }
}
