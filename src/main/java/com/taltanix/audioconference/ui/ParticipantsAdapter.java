/*
 * Backs a conference participant list with swipe-to-delete rows. addParticipants wraps each
 * ConferenceContactInfo in a ConferenceContactItem, and getView binds an item into a SlideView row
 * showing name, portrait and phone, with a delete area revealed by sliding. Recycled rows reuse a
 * view holder kept as the SlideView's tag. One shared slide listener keeps a single row open at a
 * time. Taps on the delete area go through a ParticipantDeleteListener to the callback given to
 * setDeleteClickListener.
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

import androidx.annotation.NonNull;

import com.taltanix.audioconference.widget.ConferenceContactItem;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.SlideView;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsAdapter extends ArrayAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * getCount and getItem read only this list, so ArrayAdapter's own add and remove do not change
     * what the list shows.
     */
    private List<ConferenceContactItem> items = new ArrayList<>();
    /**
     * Row most recently reported at status 2 by slideListener; null until any row reaches that
     * status.
     */
    private SlideView openedSlide;
    // Shrinks the previously slid row when another one slides; a row reaching status 2 is remembered
    SlideView.SlideViewListener slideListener = (view, b) -> {
        // A row sliding again does not shrink itself, because the second check skips the stored
        // row.
        if (openedSlide != null && openedSlide != view) {
            openedSlide.shrink();
        }
        if (b == 2) {
            openedSlide = (SlideView) view;
        }
    };
    /**
     * Called by ParticipantDeleteListener; while it is null, delete taps do nothing.
     */
    View.OnClickListener deleteClickListener;

    public ParticipantsAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getConferenceItem(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup group) {
        // The cast holds because every convertView passed back was built below as a SlideView.
        SlideView slideView = (SlideView) view;
        ParticipantViewHolder holder;
        if (view == null) {
            View itemView = inflater.inflate(R.layout.audio_conference_participants_item, null);
            slideView = new SlideView(getContext());
            slideView.setContentView(itemView);
            holder = new ParticipantViewHolder();
            holder.portrait = itemView.findViewById(R.id.img_portrait);
            holder.nameText = itemView.findViewById(R.id.tv_name);
            holder.phoneText = itemView.findViewById(R.id.tv_phone);
            // These are looked up on the SlideView rather than itemView, so they can come from
            // anywhere in its hierarchy, not just the item layout.
            holder.deleteText = slideView.findViewById(R.id.delete);
            holder.holder = slideView.findViewById(R.id.holder);
            holder.holder.setTag(position);
            slideView.setOnSlideListener(slideListener);
            slideView.setTag(holder);
        } else {
            holder = (ParticipantViewHolder) view.getTag();
        }
        ConferenceContactItem item = getConferenceItem(position);
        item.setSlideView(slideView);
        // Closes a recycled row that was left slid open, so new content never appears with its
        // delete area showing.
        slideView.shrink();
        ConferenceContactInfo contactInfo = item.getContactInfo();
        holder.nameText.setText(contactInfo.getDisplayName());
        DrawableHelper.loadUrlImage(holder.portrait, Api.getApiContacts().getHeadPicUrl(contactInfo.getContactId()), 0L, R.drawable.head_picture_default);
        String phone = contactInfo.getPhoneNumber();
        String phoneInfo = "";
        // For example, phone "12345" gives the label, then "12345", then two spaces; null or ""
        // gives empty text, which also clears the text a recycled row had before.
        if (phone != null && !phone.equals("")) {
            phoneInfo = "号码：" + phone+"  ";
        }
        holder.phoneText.setText(phoneInfo);

        //如果是创建者，不能移除
        if(contactInfo.getContactId().equals(Api.getApiAuth().getMyContactInfo().getId())){
            Drawable drawable = context.getResources().getDrawable(R.drawable.prohibited_delete);
            holder.deleteText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            holder.deleteText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // A new listener per bind captures this row's contact, so a recycled view always deletes
        // the contact it currently shows.
        holder.holder.setOnClickListener(new ParticipantDeleteListener(this,contactInfo));
        return slideView;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * Appends in order without removing duplicates and without notifying observers, so the caller
     * must call notifyDataSetChanged.
     */
    public void addParticipants(List<ConferenceContactInfo> infoList) {
        for (ConferenceContactInfo info : infoList) {
            ConferenceContactItem item = new ConferenceContactItem();
            item.setContactInfo(info);
            items.add(item);
        }
    }

    /**
     * Like addParticipants, does not notify observers.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
     */
    public ConferenceContactItem getConferenceItem(int position) {
        return items.get(position);
    }

    private class ParticipantViewHolder {
        ImageView portrait;
        TextView nameText;
        TextView phoneText;
        private TextView deleteText;
        private ViewGroup holder;
    }
}
