/*
 * Renders each conference group as one list row, styling it by the group's status, choosing
 * between a start and a join button, and listing the group's members. The list library calls
 * convert for each visible row, which casts the item and hands it to bindGroupItem. That method
 * attaches click listeners carrying the row's item, switches on status to set backgrounds, icon,
 * text colours and button visibility, and then builds the member line. The stored context serves
 * every resource lookup, and conferenceId is compared with each group's id to pick the highlighted
 * background.
 */
package com.taltanix.videoconference.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.sdk.R;

import java.util.List;

public class QuickVideoConferenceAdapter extends BaseQuickAdapter {

    /**
     * Used on every bind to fetch drawables, colours and the member-count string.
     */
    private Context context;

    /**
     * Compared with the group id only when status is 2, to choose the in-conference background
     * over the joinable one.
     */
    private String conferenceId;

    public QuickVideoConferenceAdapter(@Nullable List<GroupInfoIfShow> data, Context context){
        super(R.layout.video_conference_adapter_item_conference_group,data);
        this.context = context;
    }

    protected void bindGroupItem(BaseViewHolder helper, GroupInfoIfShow item) {
        TextView groupName = helper.getView(R.id.group_name);
        groupName.setText(item.getName());

        FrameLayout bgLayout = helper.getView(R.id.conference_bg_layout);

        int status = item.getStatus();
        String id = item.getId();

        TextView members = helper.getView(R.id.conference_member);
        TextView time = helper.getView(R.id.conference_time);
        ImageView icon = helper.getView(R.id.video_conference_group_icon);

       // New listeners are made on each bind, so a recycled row always acts on the item it
       // currently shows.
       helper.getView(R.id.conference_start).setOnClickListener(new StartClickListener(this,item));
       helper.getView(R.id.conference_join).setOnClickListener(new JoinClickListener(this,item));
       // Hidden first so that, of the status branches below, only status 1 turns the
       // audio-conference badge back on.
       helper.getView(R.id.video_conference_in_audio_conference_status).setVisibility(View.GONE);

       // Status 0 shows start on the normal background, 1 hides both buttons and shows the badge,
       // 2 shows join unless this is the current conference, and any other value shows start on
       // the not-in background.
       switch (status){
           case 0:
               bgLayout.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_bg));
               icon.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_member));
               helper.getView(R.id.conference_join).setVisibility(View.GONE);
               helper.getView(R.id.conference_start).setVisibility(View.VISIBLE);
               groupName.setTextColor(context.getResources().getColor(R.color.color_conference_group_name_normal));
               time.setTextColor(context.getResources().getColor(R.color.color_conference_group_member_normal));
               members.setTextColor(context.getResources().getColor(R.color.color_conference_group_member_normal));

               break;

           case 1:
               icon.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_member_white));
               helper.getView(R.id.conference_start).setVisibility(View.GONE);
               bgLayout.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_not_in));
               helper.getView(R.id.conference_join).setVisibility(View.GONE);
               groupName.setTextColor(Color.WHITE);
               members.setTextColor(Color.WHITE);
               time.setTextColor(Color.WHITE);
               helper.getView(R.id.video_conference_in_audio_conference_status).setVisibility(View.VISIBLE);
               break;

           case 2:
               helper.getView(R.id.conference_start).setVisibility(View.GONE);

               icon.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_member_white));
               // id must be non-null here or equals throws; on a match the row gets the
               // in-conference background and the join button's visibility is left as it was.
               if (id.equals(conferenceId)){
                   bgLayout.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_in));
               }else {
                   bgLayout.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_not_in));
                   helper.getView(R.id.conference_join).setVisibility(View.VISIBLE);
               }
               groupName.setTextColor(Color.WHITE);
               members.setTextColor(Color.WHITE);
               time.setTextColor(Color.WHITE);

               break;

           default:
               bgLayout.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_not_in));
               helper.getView(R.id.conference_join).setVisibility(View.GONE);
               helper.getView(R.id.conference_start).setVisibility(View.VISIBLE);
               break;
       }

        // Each name is followed by "、", so contacts A and B with getSize 2 give "A、B(2" plus the
        // count string and ")"; the number comes from getSize, not the list length.
        StringBuilder memberBuilder = new StringBuilder();

        List<ContactInfo> contacts = item.getContacts();
        // Cleared first so that with null or empty contacts the row shows no member text.
        members.setText("");
        if (contacts != null) {
            for (ContactInfo contact : contacts) {
                memberBuilder.append(contact.getDisplayName()).append("、");
            }
            // drop the trailing separator
            if (contacts.size() > 0)
                members.setText(memberBuilder.substring(0, memberBuilder.length() - 1) + "(" + item.getSize() + context.getResources().getString(R.string.group_member_count) + ")");
        }




    }

    /**
     * Every item must be a GroupInfoIfShow, since the cast here is unchecked.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGroupItem(helper,(GroupInfoIfShow)item);
    }
}
