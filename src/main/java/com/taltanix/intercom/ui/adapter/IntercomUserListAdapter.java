/*
 * Shows the members of an intercom group, one row each, with an avatar, an online or offline
 * status dot, the contact's display name, and call and message buttons. The adapter owns one
 * member list, which it hands to the base adapter at construction, so replaceMembers updates that
 * same list in place and then redraws. Each row looks up the avatar URL and the contact record by
 * user id. The call button lists the contact's numbers in a dialog and places an audio call to the
 * chosen number; the message button opens a chat with that user.
 */
package com.taltanix.intercom.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.bean.IntercomGroupMembersShowInfo;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  组成员列表 Adapter
 */

public class IntercomUserListAdapter extends BaseQuickAdapter {

    /**
     * selectedIndex is the position tapped in the dialog, and the dialog's items were built from
     * getPhoneNumbers in the same order, so the index picks the matching entry. The dialog is
     * dismissed before the call starts.
     */
    private static void callPhoneNumber(ContactInfo contact, DialogInterface dialog, int selectedIndex) {
        dialog.dismiss();
        ContactInfo.PhoneNumberInfo phoneNumberInfo = contact.getPhoneNumbers().get(selectedIndex);
        Api.getApiPhone().makeCall(Utils.getApp(), phoneNumberInfo.getNumber(), GPhoneMediaType.Audio);

    }

    private static void startChat(IntercomGroupMembersShowInfo channelUser,View view) {
        // Opens a chat for the member's user id; the second argument is passed as the fixed value
        // 1.
        Router.startChatActivity(channelUser.getUserId(), 1);
    }



    private Context context;

    /**
     * This is the same list instance the base adapter displays, registered through setNewData in
     * the constructor.
     */
    private List<IntercomGroupMembersShowInfo> members = new ArrayList<>();

    public IntercomUserListAdapter(Context context) {
        super(R.layout.adapter_intercom_group_member);
        this.context = context;
        setNewData(members);

    }

    protected void bindMember(@NonNull BaseViewHolder baseViewHolder, IntercomGroupMembersShowInfo member) {
        ImageView imgPortrait = baseViewHolder.getView(R.id.imgPortrait);
        ImageView subImageView = baseViewHolder.getView(R.id.imgSub);
        String headPicUrl = Api.getApiContacts().getHeadPicUrl(member.getUserId());
        DrawableHelper.loadUrlImage(imgPortrait, headPicUrl, 0L, R.drawable.ico_headportrait);
        // The status dot is coloured by changing the fill of the GradientDrawable used as the
        // view's background.
        GradientDrawable gradientDrawable = (GradientDrawable) subImageView.getBackground();
        if (member.getStatus() == 1) {
            gradientDrawable.setColor(Color.parseColor("#00cb2b"));// 在线
        } else {
            gradientDrawable.setColor(Color.parseColor("#bfbfbf"));//离线
        }

        // The display name and the phone numbers both come from this contact lookup by user id,
        // not from the member object.
        ContactInfo contactInfo = Api.getApiContacts().getContactById(member.getUserId());

        baseViewHolder.setText(R.id.tvContactName, contactInfo.getDisplayName());
        baseViewHolder.setOnClickListener(R.id.imgPhone,v -> showPhoneChooser(contactInfo,v));
        baseViewHolder.setOnClickListener(R.id.imgMsg,v -> startChat(member,v));

    }

    public void replaceMembers(List<IntercomGroupMembersShowInfo> members) {
        // The list is cleared and refilled rather than swapped out, so the base adapter keeps
        // displaying the same instance.
        this.members.clear();
        this.members.addAll(members);
        notifyDataSetChanged();
    }




    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindMember(baseViewHolder, (IntercomGroupMembersShowInfo) o);
    }

    private void showPhoneChooser(ContactInfo contact,View view) {
        // Example: a contact with two numbers gets a two-item dialog, and tapping the second item
        // calls index 1. A contact with no numbers gets a short toast and no dialog.
        final int phoneNumCnt = contact.getPhoneNumbers().size();
        final String[] phoneArray = new String[phoneNumCnt];
        if (phoneNumCnt > 0) {
            for (int i = 0; i < phoneNumCnt; i++) {
                phoneArray[i] = contact.getPhoneNumbers().get(i).getNumber();
            }
            new AlertDialog.Builder(context).setTitle(R.string.select_phone_number).setItems(phoneArray, (dialogPhone, selectedIndex) -> {
                callPhoneNumber(contact, dialogPhone, selectedIndex);
            }).show();
        } else {
            ToastUtils.showShort(R.string.not_found_phone_num);
        }

    }


}
