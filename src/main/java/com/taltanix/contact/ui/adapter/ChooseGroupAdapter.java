/*
 * Renders each group entry as a row with a check mark, the group name, a member count and an
 * avatar built from member head pictures. Besides the item's own fields, each row needs two
 * lookups through Api.getApiContacts(): the group record, keyed by the item's id, and the member
 * picture list, keyed by that record's id. The library calls convert for every visible row, and
 * convert hands the work to bindItem.
 */
package com.taltanix.contact.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.CheckView;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.List;

public class ChooseGroupAdapter extends BaseQuickAdapter<GroupOrContaceInfo, BaseViewHolder> {

    public ChooseGroupAdapter(List<GroupOrContaceInfo> items) {
        super(R.layout.contact_adapter_item_choose_group, items);

    }




    protected void bindItem(BaseViewHolder viewHolder, GroupOrContaceInfo item) {
        // Both branches set the check view explicitly because row views are recycled and would
        // otherwise keep an earlier row's state.
        if (item.isChecked) {
            ((CheckView)viewHolder.getView(R.id.chooseGroupItemCheck)).setChecked(true);
        } else {
            ((CheckView)viewHolder.getView(R.id.chooseGroupItemCheck)).setChecked(false);
        }
        viewHolder.setText(R.id.tvGroupName,item.name);
        GroupInfoIfShow groupInfoIfShow = Api.getApiContacts().getGroup(item.id);
        viewHolder.setText(R.id.tvGroupSize,""+groupInfoIfShow.getSize());
        ImageView avatarImage = viewHolder.getView(R.id.img_portrait);
        List<String> headPicUrls = Api.getApiContacts().getGroupMemberHeadPicUrl(groupInfoIfShow.id);
        DrawableHelper.loadGroupAvatar(mContext, avatarImage,headPicUrls,200, 1, Color.parseColor("#F5F5F5"), R.drawable.head_picture_big);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupOrContaceInfo item) {
        bindItem(holder, item);
    }
}
