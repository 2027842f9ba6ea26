/*
 * Turns a list of ContactInfo into list rows that each show a portrait and a display name. The
 * owner supplies the list through setContacts. getView then recycles rows through a view holder
 * kept as the row's tag, picks the portrait from the contact's type and fills in the name. getItem
 * and getContact both index the same list, and each item id is simply its position.
 */
package com.taltanix.videoconference.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalContactAdapter extends BaseAdapter {

  /**
   * Starts empty, so getCount returns 0 until setContacts is called.
   */
  private List<ContactInfo> contacts = new ArrayList<>();

  private LayoutInflater inflater;

  public HorizontalContactAdapter(Context context) {

    inflater = LayoutInflater.from(context);
  }

  /**
   * Keeps the caller's list itself, so later changes to that list appear once the view is
   * refreshed. Passing null makes getCount throw a NullPointerException.
   */
  public void setContacts(List<ContactInfo> contacts) {
    this.contacts = contacts;
  }

  @Override
  public int getCount() {
    return contacts.size();
  }

  @Override
  public Object getItem(int position) {

    return getContact(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ContactViewHolder holder;
    View v;
    // A new row is inflated and its two views are cached in a holder set as the row's tag.
    // Recycled rows reuse that holder and skip the findViewById lookups.
    if (convertView == null) {
      holder = new ContactViewHolder();
      v = inflater.inflate(R.layout.video_conference_horizontal_contact_list_item, null);

      holder.portrait = (ImageView) v.findViewById(R.id.img_portrait);
      holder.name     = (TextView) v.findViewById(R.id.tv_name);

      v.setTag(holder);
    } else {
      v = convertView;
      holder = (ContactViewHolder) v.getTag();
    }

    ContactInfo contact = contacts.get(position);
    // Device types get a fixed picture, type 4 loads the contact's head picture
    switch (contact.type) {
      case 0:
        holder.portrait.setImageResource(R.drawable.video_conference_head_picture_h232);
        break;
      case 1:
        holder.portrait.setImageResource(R.drawable.video_conference_head_picture_ipc);
        break;
      case 3:
        holder.portrait.setImageResource(R.drawable.video_conference_head_picture_phone);
        break;
      case 2:
        holder.portrait.setImageResource(R.drawable.video_conference_head_picture_dvr);
        break;
      case 4:
        // Loads the picture from the contacts API URL for this id, passing the default head
        // picture resource with the URL.
        DrawableHelper.loadUrlImage(holder.portrait,
            Api.getApiContacts().getHeadPicUrl(contact.getId()), 0L,
            R.drawable.head_picture_default);
        break;
      default:
        holder.portrait.setImageResource(R.drawable.video_conference_hp_unknow_type);
        break;
    }
    holder.name.setText(contact.displayName);

    return v;
  }

  public ContactInfo getContact(int position) {

    return contacts.get(position);
  }

  private static class ContactViewHolder {

    private ImageView portrait;
    private TextView  name;
  }
}
