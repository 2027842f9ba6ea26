/*
 * Binds one list row per intercom group, showing its name, details, online count and subscribed
 * count, and lets the user subscribe from the row. Two pieces of adapter state, the selected group
 * id and the subscribe-mode flag, decide during each bind whether a row is drawn highlighted with
 * its counts or plain with them hidden. The setters only store these values, so the caller has to
 * refresh the list before rows reflect a change. A tap on a row's subscribe icon reaches the
 * registered SubscribeListener with that group's id.
 */
package com.taltanix.intercom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.IntercomGroupMsgInfo;
import com.taltanix.sdk.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntercomGroupAdapter extends BaseQuickAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(IntercomGroupAdapter.class);
    private Context context;
    /**
     * Receives subscribe taps; when it is still unset, a tap logs an error and shows a failure
     * toast instead.
     */
    private SubscribeListener subscribeListener;
    private String selectedGroupId = "";//选中的组id
    private boolean subscribeMode = false;//是否处于订阅模式，当为true时显示订阅的view
    /**
     * The base adapter is handed the list directly, and every element must be an
     * IntercomGroupMsgInfo because convert casts each item to that type.
     */
    public IntercomGroupAdapter(@Nullable List<IntercomGroupMsgInfo> data,Context context) {
        super(R.layout.adapter_item_intercom_group, data);
        this.context = context;

    }

    public void setSubscribeListener(SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    public void setSelectedGroupId(String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    public void setSubscribeMode(boolean subscribeMode) {
        this.subscribeMode = subscribeMode;
    }



    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        // The base adapter stores raw Objects, so each item is cast here before being bound.
        bindGroupItem(baseViewHolder, (IntercomGroupMsgInfo) o);
    }

    protected void bindGroupItem(@NonNull BaseViewHolder baseViewHolder, IntercomGroupMsgInfo intercomGroupMsgInfo) {

        TextView intercom_group_online_count = baseViewHolder.getView(R.id.intercom_group_online_count);
        // Appending an empty string turns the value returned by getOnline into display text.
        intercom_group_online_count.setText(intercomGroupMsgInfo.getOnline()+"");
        TextView intercom_group_name = baseViewHolder.getView(R.id.intercom_group_name);
        intercom_group_name.setText(intercomGroupMsgInfo.getGroupName());
        TextView intercom_group_online_desc = baseViewHolder.getView(R.id.intercom_group_online_desc);
        RelativeLayout intercom_bg_layout = baseViewHolder.getView(R.id.intercom_bg_layout);
        TextView intercom_group_online_split = baseViewHolder.getView(R.id.intercom_group_online_split);
        TextView intercom_group_member_count = baseViewHolder.getView(R.id.intercom_group_member_count);
        // The member-count view shows the subscribed figure from getSubcribed, not a total member
        // count.
        intercom_group_member_count.setText(intercomGroupMsgInfo.getSubcribed()+"");
        TextView intercom_group_detail = baseViewHolder.getView(R.id.intercom_group_detail);
        // Null or empty details become an empty string, so a recycled row never keeps the previous
        // group's text.
        intercom_group_detail.setText(!TextUtils.isEmpty(intercomGroupMsgInfo.getDetails()) ? intercomGroupMsgInfo.getDetails() : "");
        ImageView intercom_subscribe_view =  baseViewHolder.getView(R.id.intercom_subscribe_view);

        // A row is highlighted only when both hold: its id equals selectedGroupId and subscribe
        // mode is on. With subscribe mode off, every row takes the plain branch, even the selected
        // one.
        if (intercomGroupMsgInfo.getId().equals(selectedGroupId) && subscribeMode){
            intercom_bg_layout.setBackground(context.getResources().getDrawable(R.drawable.intercom_subscribe_group_item));
            // The selected group hides its own subscribe icon, while the counts and their labels
            // become visible.
            intercom_subscribe_view.setVisibility(View.GONE);
            intercom_group_name.setTextColor(context.getResources().getColor(R.color.white));
            intercom_group_online_desc.setTextColor(context.getResources().getColor(R.color.white));
            intercom_group_online_split.setTextColor(context.getResources().getColor(R.color.white));
            intercom_group_member_count.setTextColor(context.getResources().getColor(R.color.white));
            intercom_group_detail.setTextColor(context.getResources().getColor(R.color.white));
            intercom_group_online_desc.setVisibility(View.VISIBLE);
            intercom_group_online_count.setVisibility(View.VISIBLE);
            intercom_group_online_split.setVisibility(View.VISIBLE);
            intercom_group_member_count.setVisibility(View.VISIBLE);

        }else {
            // Plain rows always hide the online count, the split and the member count, whatever
            // the mode.
            intercom_group_online_desc.setVisibility(View.GONE);
            intercom_group_online_count.setVisibility(View.GONE);
            intercom_group_online_split.setVisibility(View.GONE);
            intercom_group_member_count.setVisibility(View.GONE);

            // Outside subscribe mode no row shows the subscribe icon.
            if (subscribeMode){
                intercom_subscribe_view.setVisibility(View.VISIBLE);
            }else {
                intercom_subscribe_view.setVisibility(View.GONE);
            }

            // Background and text colours are reset on every plain bind because view holders are
            // reused, and a holder that last showed the highlighted row would otherwise stay white
            // on the highlight background.
            intercom_bg_layout.setBackground(context.getResources().getDrawable(R.drawable.intercom_group_item_bg_nor));
            intercom_group_name.setTextColor(context.getResources().getColor(R.color.text_666666));
            intercom_group_online_desc.setTextColor(context.getResources().getColor(R.color.text_999999));
            intercom_group_online_split.setTextColor(context.getResources().getColor(R.color.text_999999));
            intercom_group_member_count.setTextColor(context.getResources().getColor(R.color.text_999999));
            intercom_group_detail.setTextColor(context.getResources().getColor(R.color.text_999999));
        }


        // The listener is replaced on every bind, so a reused icon always reports the group
        // currently bound to it.
        intercom_subscribe_view.setOnClickListener(v -> onSubscribeClick(intercomGroupMsgInfo,v));

    }

    private void onSubscribeClick(IntercomGroupMsgInfo intercomGroupMsgInfo,View view) {

        if (subscribeListener != null){
            subscribeListener.onSubscribe(intercomGroupMsgInfo.getId());
        }else {
            LOG.error("subscribeViewListener is null");
            UiUtils.showToastInCenter(context.getString(R.string.Subscription_fail));
        }
    }

    /**
     * Implemented by the screen that owns the list; it receives only the group id of the tapped
     * row.
     */
    public interface SubscribeListener{
        void onSubscribe(String groupId);
    }



}
