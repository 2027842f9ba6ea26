/*
 * Shows conference participants as swipeable rows, each a SlideView that wraps the participant
 * layout and has a delete area. addContacts wraps each ConferenceContactInfo in a
 * ConferenceContactHolder and appends it. getView binds a holder to a recycled row, links the row
 * back to the holder and closes it. A tap on the delete area goes through a per-row
 * DeleteClickListener to the listener set with setClickListener.
 */
package com.taltanix.videoconference.ui;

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

import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.SlideView;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.model.ConferenceContactHolder;

import java.util.ArrayList;
import java.util.List;

public class ConferenceParticipantsAdapter extends ArrayAdapter {

  /**
   * DeleteClickListener reads this field, and while it is null, taps on the delete area do
   * nothing.
   */
  View.OnClickListener clickListener;

  private class ConferenceViewHolder {

    ImageView portrait;
    TextView  name;
    TextView  phone;
    private ViewGroup holder;
    private TextView  delete;
    private Drawable[] deleteDrawables;
  }

  /**
   * getCount and getItem read this list, not the ArrayAdapter's own items.
   */
  private List<ConferenceContactHolder> contacts = new ArrayList<ConferenceContactHolder>();
  Context                               context;

  private LayoutInflater inflater;

  public ConferenceParticipantsAdapter(@NonNull Context context,
      int resource) {
    super(context, resource);
    this.context = context;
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

  @SuppressLint("InflateParams")
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ConferenceViewHolder holder;
    SlideView v = (SlideView) convertView;
    if (null == convertView) {
      View itemView = inflater.inflate(R.layout.video_conference_participants_item, null);
      v = new SlideView(getContext());
      /**
       * 将上面的布局添加到SlideView内部的布局中
       */
      v.setContentView(itemView);
      holder = new ConferenceViewHolder();
      holder.portrait = (ImageView) itemView.findViewById(R.id.img_portrait);
      holder.name = (TextView) itemView.findViewById(R.id.tv_name);
      holder.phone = (TextView) itemView.findViewById(R.id.tv_phone);
      // These lookups run on the whole SlideView, which now holds itemView as its content.
      holder.delete = (TextView) v.findViewById(R.id.delete);
      holder.deleteDrawables = holder.delete.getCompoundDrawables();
      holder.holder = (ViewGroup) v.findViewById(R.id.holder);
      holder.holder.setTag(Integer.valueOf(position));
      v.setOnSlideListener(slideListener);
      v.setTag(holder);
    } else {
      holder = (ConferenceViewHolder) v.getTag();
    }

    ConferenceContactHolder contactHolder = getContact(position);
    // Linking the holder to the row it now fills, then shrinking that row, makes a recycled row
    // that was left slid open show as closed.
    contactHolder.setSlideView(v);
    v.shrink();

    ConferenceContactInfo contact = contactHolder.getContactInfo();
    holder.name.setText(contact.getDisplayName());
    String imgUrl = Api.getApiContacts().getHeadPicUrl(contact.getContactId());
    DrawableHelper.loadUrlImage(holder.portrait, imgUrl, 0L,
        R.drawable.head_picture_default);
    String phone = contact.getPhoneNumber();
    String phoneStr = "";
    // A null or empty number leaves the phone line blank. Otherwise the number appears after a
    // fixed prefix and is followed by two spaces.
    if (null != phone && !phone.equals("")) {
      phoneStr = "\u53f7\u7801\uff1a" + phone + "  ";
    }
    holder.phone.setText(phoneStr);
    // The current user's own row gets the prohibited-delete icon on its delete button.
    if (contact.getContactId().equals(Api.getApiAuth().getMyContactInfo().getId())) {
      Drawable drawable_img = context.getResources().getDrawable(R.drawable.video_conference_prohibited_delete);
      holder.delete.setCompoundDrawablesWithIntrinsicBounds(drawable_img, null, null, null);
    } else {
      holder.delete.setCompoundDrawables(holder.deleteDrawables[0], holder.deleteDrawables[1],
          holder.deleteDrawables[2], holder.deleteDrawables[3]);
    }
    // A new listener is bound on every call, so a tap carries this position's contact and not the
    // one the recycled row showed first.
    holder.holder.setOnClickListener(new
        DeleteClickListener(this,contact));

    return v;
  }

  /**
   * Shrinks the previously opened item when another one slides, so only one stays open
   */
  SlideView.SlideViewListener slideListener = new SlideView.SlideViewListener() {

    @Override
    public void onSlideChanged(View v, int status) {
      if (selectedSlideView != null && selectedSlideView != v) {
        selectedSlideView.shrink();
      }
      // Only a status of 2 records the sliding row as the one the next slide of a different row
      // will shrink.
      if (status == 2) {
        selectedSlideView = (SlideView) v;
      }
    }
  };
  private SlideView selectedSlideView;

  public void setClickListener(View.OnClickListener onClickListener) {
    clickListener = onClickListener;
  }

  /**
   * Appends without clearing or checking for duplicates, so repeating a call adds the same infos
   * again. clearContacts empties the list, and neither method notifies the view.
   */
  public void addContacts(List<ConferenceContactInfo> contactInfos) {
    for (ConferenceContactInfo contactInfo : contactInfos) {
      ConferenceContactHolder contactHolder = new ConferenceContactHolder();
      contactHolder.setContactInfo(contactInfo);
      contacts.add(contactHolder);
    }
  }

  public void clearContacts() {
    contacts.clear();
  }

  public ConferenceContactHolder getContact(int position) {
    return contacts.get(position);
  }


}
