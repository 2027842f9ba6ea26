/*
 * Backs an editable list of phone numbers on the personal info screen. Each row is a SlideView
 * that wraps an inflated item layout and shows a remove button, a type label and a number field.
 * The adapter holds its own copies of the phone entries. Edits reach those copies in two ways: the
 * number is written back when its field loses focus, and the type is set through an action-sheet
 * dialog. The openSlideView field is shared by the slide listener and expandSlideItem, so that at
 * most one row stays expanded at a time.
 */
package com.taltanix.auth.ui.o0;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.taltanix.auth.ui.PersonalInfoActivity;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.base.widget.ActionSheetDialog;
import com.taltanix.base.widget.SlideView;
import com.taltanix.mpublic.bean.PhoneNumberInfoItem;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneListAdapter extends BaseAdapter {
    private PersonalInfoActivity activity;
    private List<PhoneNumberInfoItem> phoneItems = new ArrayList<>();
    /**
     * This is the row that is currently expanded, or null. Any other row is shrunk before a new
     * one is recorded here.
     */
    private SlideView openSlideView;

    SlideView.SlideViewListener slideListener = new SlideView.SlideViewListener() {
        @Override
        public void onSlideChanged(View sliderView, int slideOutState) {
            // When a different row starts sliding, the previously open row is collapsed so two
            // rows are never open together.
            if (openSlideView != null
                    && openSlideView != sliderView) {
                openSlideView.shrink();
            }
            // state 2: remember this view as the currently open one
            if (slideOutState == 2) {
                openSlideView = (SlideView) sliderView;
            }
        }
    };


    public PhoneListAdapter(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // This treats a null list as empty, although the field is initialised to an empty list and
        // never reassigned.
        return phoneItems == null ? 0 : phoneItems.size();
    }

    @Override
    public Object getItem(int i) {
        return phoneItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Recycled rows are always the SlideView containers built below, so the cast holds for any
        // convertView this adapter returned.
        SlideView slideContainer = (SlideView) convertView;
        PhoneItemHolder holder;
        if (convertView == null) {
            holder = new PhoneItemHolder();
            // inflate and set slide view
            View contentView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_phone_item, null);
            // The item layout is wrapped in a SlideView. The container is the row view, and it
            // carries the holder as its tag.
            slideContainer = new SlideView(activity.getBaseContext());
            slideContainer.setContentView(contentView);
            // set item holder
            holder.removeButton = contentView.findViewById(R.id.personal_info_remove);
            holder.typeView = contentView.findViewById(R.id.personal_info_phone_type);
            holder.numberEdit = contentView.findViewById(R.id.personal_info_phone_num);
            holder.slideContent = slideContainer.findViewById(R.id.holder);
            slideContainer.setOnSlideListener(slideListener);
            slideContainer.setTag(holder);
        } else {
            holder = (PhoneItemHolder) slideContainer.getTag();
        }
        // The container is linked to the item on every bind, so expandSlideItem can later find the
        // view currently showing that position.
        phoneItems.get(i).setSlideView(slideContainer);
        // A recycled container may still be expanded from an earlier position, so it is reset to
        // collapsed before reuse.
        slideContainer.shrink();

        // The position is stored as the tag because expandSlideItem reads the index back from the
        // clicked view's tag.
        holder.removeButton.setTag(i);
        holder.removeButton.setOnClickListener(view -> {
            expandSlideItem(view);
        });

        // The stored type key is converted by PhoneNumType.getShowType into the text shown in the
        // label.
        String type = phoneItems.get(i).getPhoenNumInfo().getType();
        String showType = PhoneNumType.getShowType(type);
        Log.i(PhoneListAdapter.class.getName(), "showing phoneNum of " + i + " type: " + type + " showType: " + showType);
        Log.i(PhoneListAdapter.class.getName(), "showing phoneNum of number" + phoneItems.get(i).getPhoenNumInfo().getNumber());
        holder.typeView.setText(showType);
        holder.typeView.setTag(i);
        // The current position i is captured, so the dialog's choices update the item at this row.
        holder.typeView.setOnClickListener(view -> {
            showPhoneTypeDialog(i, view);
        });
        if (holder.numberWatcher != null) {
            holder.numberEdit.removeTextChangedListener(holder.numberWatcher);
        }
        holder.numberEdit.setText(phoneItems.get(i).getPhoenNumInfo().getNumber());
        holder.numberEdit.setTag(i);
        // Any change to the number field after binding calls activity.showSaveMenu.
        holder.numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                activity.showSaveMenu();
            }
        };
        holder.numberEdit.addTextChangedListener(holder.numberWatcher);
        holder.numberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int index = (int) v.getTag();
                    // The number is copied into the item only when focus leaves the field. The tag
                    // index may be stale after a removal: with three items and row 2 removed, size
                    // 2 <= tag 2, so the write is skipped.
                    if (phoneItems.size() <= index) {
                        return;
                    }
                    EditText editText = (EditText) v;
                    phoneItems.get(index).getPhoenNumInfo().setNumber(editText.getText().toString());
                }
            }
        });
        // Taps on the row content are handled by the activity itself, which acts as the
        // OnClickListener.
        holder.slideContent.setOnClickListener(activity);
        return slideContainer;
    }

    /**
     * add phone number and type to data list
     *
     * @param phoneNumInfo phone number info
     */
    public void addPhoneNumber(ContactInfo.PhoneNumberInfo phoneNumInfo) {
        // A new PhoneNumberInfo is filled from the argument's fields. Later type or number edits
        // therefore change only the adapter's copy, not the caller's object.
        ContactInfo.PhoneNumberInfo info = new ContactInfo.PhoneNumberInfo();
        info.setId(phoneNumInfo.id);
        info.setType(phoneNumInfo.type);
        info.setNumber(phoneNumInfo.number);

        PhoneNumberInfoItem item = new PhoneNumberInfoItem();
        item.setPhoenNumInfo(info);

        phoneItems.add(item);
    }


    /**
     * This returns the live list, so callers read the edited numbers and types directly. Numbers
     * still being typed are included only after their field has lost focus.
     */
    public List<PhoneNumberInfoItem> getPhoneItems() {
        return phoneItems;
    }

    /**
     * Only the data is changed here. The list redraws once notifyDataSetChanged is called.
     */
    public void removePhoneItem(int index) {
        phoneItems.remove(index);
    }

    /**
     * populate data list with list of phone info
     *
     * @param phoneNumbers phone info list
     */
    public void addPhoneNumbers(List<ContactInfo.PhoneNumberInfo> phoneNumbers) {
        // Items are appended without clearing, so passing the same list twice duplicates the rows.
        // A null list throws.
        for (ContactInfo.PhoneNumberInfo item : phoneNumbers) {
            addPhoneNumber(item);
        }
    }

    /**
     * expand effect handling when user click on delete
     *
     * @param view view whose tag holds the index of the item
     */
    private void expandSlideItem(View view) {
        int index;
        try {
            // A tag that is missing or not an Integer ends the method without any effect.
            index = (int) view.getTag();
        } catch (Exception e) {
            return;
        }

        PhoneNumberInfoItem item = phoneItems.get(index);
        SlideView slideView = item.getSlideView();
        // The item's SlideView was set by getView, so this works only for positions that have been
        // bound.
        if (openSlideView != null && openSlideView != slideView) {
            openSlideView.shrink();
        }

        openSlideView = slideView;
        slideView.expand();
    }

    /**
     * display dialog for user to select phone type on click when show type textview
     *
     * @param index corresponding index of the phone number in phone item list
     * @param v     view in which the event happen
     */
    private void showPhoneTypeDialog(int index, View v) {


        // The entries are added in this order: mobile, landline, other. Each listener maps to its
        // PhoneNumType and ignores the which argument.
        final String[] phoneTypeList = {activity.getString(R.string.phone_number),
                activity.getString(R.string.Landline), activity.getString(R.string.Other)};

        ActionSheetDialog selectPhoneTypeDialog = new ActionSheetDialog(activity);
        selectPhoneTypeDialog.build();
        selectPhoneTypeDialog.setTitle(activity.getString(R.string.phone_number_type));
        selectPhoneTypeDialog.setCancelable(true);
        selectPhoneTypeDialog.setCanceledOnTouchOutside(true);

        selectPhoneTypeDialog.addSheetItem(phoneTypeList[0], ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        setPhoneType(index, PhoneNumType.PRE_MOBILEPHONE.toString());
                    }
                });

        selectPhoneTypeDialog.addSheetItem(phoneTypeList[1], ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        setPhoneType(index, PhoneNumType.PRE_WORK.toString());
                    }
                });

        selectPhoneTypeDialog.addSheetItem(phoneTypeList[2], ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        setPhoneType(index, PhoneNumType.OTHER.toString());
                    }
                });

        selectPhoneTypeDialog.show();
    }

    /**
     * set phone number type in corresponding position which item of type has been clicked
     *
     * @param index position of the item which has been clicked
     * @param type  the type that user has selected
     */
    public void setPhoneType(int index, String type) {
        phoneItems.get(index).getPhoenNumInfo().setType(type);
        // A redraw makes getView reapply getShowType, so the label shows the newly chosen type.
        this.notifyDataSetChanged();
        activity.showSaveMenu();
    }

    /**
     * This holder caches the row's child views, so rebinding a recycled row avoids findViewById
     * lookups.
     */
    private class PhoneItemHolder {
        private ViewGroup slideContent;
        private ImageButton removeButton;
        private TextView typeView;
        private EditText numberEdit;
        private TextWatcher numberWatcher;
    }
}
