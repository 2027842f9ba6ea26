/*
 * Backs the preset member list with swipe-to-delete SlideView rows. addMembers wraps each
 * ConferenceContactInfo in a ConferenceContactItem, and getView binds name, portrait and phone,
 * plus a type marker and a delete icon chosen by contact type. Recycled rows reuse a view holder
 * stored as the SlideView tag. One shared slide listener keeps only one row open. Delete taps go
 * through a PresetMemberDeleteListener, which refuses type 1 and sends other types to the callback
 * set with setDeleteClickListener.
 */
package com.taltanix.audioconference.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.audioconference.widget.ConferenceContactItem;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.SlideView;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class PresetMemberAdapter extends ArrayAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * getCount and getItem read only this list, so ArrayAdapter's own storage does not affect what
     * is displayed.
     */
    private List<ConferenceContactItem> items = new ArrayList<>();
    /**
     * Row last reported at status 2; stays null until some row reaches that status.
     */
    private SlideView openedSlide;
    // Shrinks the previously slid row when another one slides; a row reaching status 2 is remembered
    SlideView.SlideViewListener slideListener = (view, b) -> {
        // The stored row is not shrunk when it is the one sliding again.
        if (openedSlide != null && openedSlide != view) {
            openedSlide.shrink();
        }
        if (b == 2) {
            openedSlide = (SlideView) view;
        }
    };

    /**
     * Invoked by PresetMemberDeleteListener for non-group rows; while it is null, delete taps do
     * nothing.
     */
    View.OnClickListener deleteClickListener;

    public PresetMemberAdapter(Context context, int resource) {
        super(context, resource);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getConferenceItem(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup group) {
        // Safe to cast because every recycled view was created below as a SlideView.
        SlideView slideView = (SlideView) view;
        PresetMemberViewHolder holder;
        if (view == null) {
            View itemView = inflater.inflate(R.layout.audio_conference_preset_member_item, null);
            slideView = new SlideView(getContext());
            slideView.setContentView(itemView);
            holder = new PresetMemberViewHolder();
            holder.typeIcon = itemView.findViewById(R.id.img_type);
            holder.localPortrait = itemView.findViewById(R.id.img_portrait_local);
            holder.portrait = itemView.findViewById(R.id.img_portrait);
            holder.userNameText = itemView.findViewById(R.id.tv_user);
            holder.infoText = itemView.findViewById(R.id.tv_info);
            // Found through the SlideView, so these views can sit anywhere in its hierarchy rather
            // than only in itemView.
            holder.deleteText = slideView.findViewById(R.id.delete);
            holder.holder = slideView.findViewById(R.id.holder);
            holder.holder.setTag(position);
            slideView.setOnSlideListener(slideListener);
            slideView.setTag(holder);
        } else {
            holder = (PresetMemberViewHolder) view.getTag();
        }
        ConferenceContactItem item = getConferenceItem(position);
        item.setSlideView(slideView);
        // Closes a recycled row that was left open before it shows another member.
        slideView.shrink();
        ConferenceContactInfo contactInfo = item.getContactInfo();
        holder.userNameText.setText(contactInfo.getDisplayName());
        DrawableHelper.loadUrlImage(holder.portrait, Api.getApiContacts().getHeadPicUrl(contactInfo.getContactId()), 0L, R.drawable.head_picture_default);

        //联系人类型
        int type = contactInfo.getType();
        // Type 1 shows the group marker and the prohibited icon. Type 2 hides the marker and shows
        // the normal delete icon. Type 3 shows the local-contact marker and the normal icon. Any
        // other type leaves the marker and icon as the recycled row had them.
        switch (type) {
            case 1: {
                //是组
                holder.localPortrait.setVisibility(View.VISIBLE);
                holder.localPortrait.setBackgroundResource(R.drawable.group_head);
                Drawable drawable = context.getResources().getDrawable(R.drawable.prohibited_delete);
                holder.deleteText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            }
            case 2: {
                holder.localPortrait.setVisibility(View.GONE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.del_icon_normal);
                holder.deleteText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            }
            case 3: {
                //是本地联系人
                holder.localPortrait.setVisibility(View.VISIBLE);
                holder.localPortrait.setBackgroundResource(R.drawable.local_con_2);
                Drawable drawable = context.getResources().getDrawable(R.drawable.del_icon_normal);
                holder.deleteText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            }
        }
        String phone = contactInfo.getPhoneNumber();
        String phoneInfo = "";
        // For example, "12345" becomes the label, "12345" and two spaces; null or "" sets empty
        // text, overwriting a recycled row's previous number.
        if (phone != null && !phone.equals("")) {
            phoneInfo = "号码：" + phone+"  ";
        }

        holder.infoText.setText(phoneInfo);

        // A listener per bind holds this row's contact, so its type check in
        // PresetMemberDeleteListener matches the member shown.
        holder.holder.setOnClickListener(new PresetMemberDeleteListener(this,contactInfo));
        return slideView;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }


    /**
     * Appends without removing duplicates and without notifyDataSetChanged; the caller must call
     * it.
     */
    public void addMembers(List<ConferenceContactInfo> infoList) {
        for (ConferenceContactInfo info : infoList) {
            ConferenceContactItem item = new ConferenceContactItem();
            item.setContactInfo(info);
            items.add(item);
        }
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside the items list.
     */
    public ConferenceContactItem getConferenceItem(int position) {
        return items.get(position);
    }


    private class PresetMemberViewHolder {
        ImageView typeIcon;
        ImageView portrait;
        ImageView localPortrait;
        TextView userNameText;
        TextView infoText;
        private ViewGroup holder;
        private TextView deleteText;
    }
}
