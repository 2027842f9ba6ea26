/*
 * Renders group notices: title, content, an optional cover loaded by Glide with common HTTP
 * headers, the author, the publish time and a confirmation indicator. The adapter owns noticeList
 * and passes it to BaseQuickAdapter once; setNotices later refills that same list in place and
 * notifies. The confirmation area depends on the viewer: the notice's author sees how many current
 * group members confirmed, while everyone else sees whether they themselves confirmed.
 */
package com.taltanix.xmpp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.groupnotice.GroupNoticeInfo;
import com.taltanix.mpublic.bean.groupnotice.GroupNoticeSure;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GroupNoticeAdapter extends BaseQuickAdapter<GroupNoticeInfo, BaseViewHolder> {
    private List<GroupNoticeInfo> noticeList = new ArrayList<>();
    private Context context;

    public GroupNoticeAdapter(Context context){
        super(R.layout.xmpp_adapter_group_notice);
        this.context = context;
        // The base adapter keeps this exact list, which is why setNotices mutates it instead of
        // replacing it.
        setNewData(noticeList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupNoticeInfo item) {
        bindNotice(holder,item);
    }

    protected void bindNotice(@NonNull BaseViewHolder holder, GroupNoticeInfo item) {
        holder.setText(R.id.tv_group_notice_title,item.getTitle());
        holder.setText(R.id.tv_group_notice_msg,item.getContent());
        if(!TextUtils.isEmpty(item.getCoverPic())){
            // In this holder the setGone flag means visible: true shows the view and false hides
            // it.
            holder.setGone(R.id.img_cover,true);
            ImageView imageView = holder.getView(R.id.img_cover);
            RequestOptions options =  new RequestOptions();
            // The lambda implements Glide's Headers, so the headers from buildCommonHeaders are
            // attached to the cover request.
            GlideUrl  glideUrl  =  new   GlideUrl (item.getCoverPic(),()-> getConfigMap());
            options.placeholder(R.drawable.xmpp_icon_group_headline_default);
            Glide.with(context).load(glideUrl).apply(options).into(imageView);
        }else{
            holder.setGone(R.id.img_cover,false);
        }
        holder.setText(R.id.tv_group_notice_author,item.getAuthorName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // publishTime is taken as epoch milliseconds and formatted in the device's default time
        // zone.
        Date date = new Date(item.getPublishTime());
        holder.setText(R.id.tv_group_notice_publish,sdf.format(date));
        if(item.getAuthorId().equals(Api.getApiAuth().getMyContactInfo().getId())){
            holder.setGone(R.id.tv_group_notice_confirm_sign,true);
            holder.setGone(R.id.tv_group_notice_confirmed,false);
            //显示确认状态
            GroupInfoIfShow group = Api.getApiContacts().getGroup(item.getGroupId());
            if(group!=null){
                List<GroupNoticeSure> sures = new ArrayList<>();
                // Counts only confirmations from current group members, and every matching entry
                // counts. For example, members A, B and C with confirmations from A and D show 1.
                for(String contactId:group.getContactIds()){
                    for(GroupNoticeSure sure: item.getSure()){
                        if(contactId.equals(sure.getSureId())){
                            sures.add(sure);
                        }
                    }
                }
                holder.setText(R.id.tv_group_notice_confirm_sign,
                        String.format(context.getString(R.string.xmpp_confirm_people_num),sures.size()));
            }else{
                // If the group is not known locally, the author sees a count of 0.
                holder.setText(R.id.tv_group_notice_confirm_sign,
                        String.format(context.getString(R.string.xmpp_confirm_people_num),0));
            }
        }else{
            boolean isSure = false;
            // For a viewer who is not the author, the loop looks for the viewer's own id among the
            // confirmations and stops at the first match.
            for(GroupNoticeSure sure:item.getSure()){
                if(sure.getSureId().equals(Api.getApiAuth().getMyContactInfo().getId())){
                    isSure = true;
                    break;
                }
            }
            if(isSure){
                holder.setGone(R.id.tv_group_notice_confirmed,true);
                holder.setGone(R.id.tv_group_notice_confirm_sign,false);
            }else{
                holder.setGone(R.id.tv_group_notice_confirmed,false);
                // When the viewer has not confirmed, the "to be confirmed" text replaces the count
                // and the confirmed label is hidden.
                holder.setText(R.id.tv_group_notice_confirm_sign,context.getString(R.string.xmpp_to_be_confirmed));
                holder.setGone(R.id.tv_group_notice_confirm_sign,true);
            }
        }
    }


    private static Map getConfigMap() {
        return HttpManager.getInstance().buildCommonHeaders();
    }

    /**
     * Clears and refills the shared list, so notices must not be null. Passing noticeList itself
     * would empty it before the copy.
     */
    public void setNotices(List<GroupNoticeInfo> notices){
        noticeList.clear();
        noticeList.addAll(notices);
        notifyDataSetChanged();
    }

}
