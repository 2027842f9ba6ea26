/*
 * Shows one swipeable card per map point, each giving a contact's photo, name, organisation, an
 * optional distance, and buttons for chat, voice call and video call. addItem appends the point
 * and a null slot to two lists kept in step by index, and pages are built only when the pager asks
 * for them. instantiateItem inflates a card, fills it through bindCard and records its CardView in
 * the slot; destroyItem empties the slot again. The call buttons open a number-picker dialog built
 * from the contact's phone list, and the media type passed to the phone API is the only thing that
 * differs between them.
 */
package com.taltanix.map.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.map.feature.bean.NamedLatLng;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("deprecation")
public class UserCardPagerAdapter extends PagerAdapter {
    private static final Logger logger = LoggerFactory.getLogger(UserCardPagerAdapter.class.getName());
    private static final String logTag = UserCardPagerAdapter.class.getSimpleName();
    private static final float MAX_ELEVATION_FACTOR = 8;
    /**
     * Runs in parallel with items. An entry is null until its page is instantiated and goes back
     * to null when the page is destroyed.
     */
    private final List<CardView> cardViews = new ArrayList<>();
    private Context context;
    private double longitude;
    private double latitude;
    private final List<NamedLatLng> items = new ArrayList<>();
    /**
     * Zero until the first card is inflated, then holds that card's elevation for every later
     * page.
     */
    private float baseElevation;

    public UserCardPagerAdapter(Context context, double latitude, double longitude) {
        super();
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Adds the null placeholder before notifying so that cardViews.set(position, ...) in
     * instantiateItem always has a slot at the new index.
     */
    public void addItem(NamedLatLng item) {
        cardViews.add(null);
        items.add(item);
        notifyDataSetChanged();
    }

    public float getBaseElevation() {
        return baseElevation;
    }

    /**
     * Returns null for any page that is not currently instantiated, so callers must be ready for
     * it.
     */
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clears the slot so that getCardView stops returning a view the pager has dropped.
        cardViews.set(position, null);
    }

    public NamedLatLng getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @SuppressLint("NonConstantResourceId")
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.d(logTag, "instantiateItem: position = " + position);
        NamedLatLng item = items.get(position);

        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.map_view_user_card, container, false);

        // The view is attached to the container here because the pager only gets back a key and
        // does not add the view itself.
        container.addView(view);
        bindCard(item, view);
        CardView cardView = view.findViewById(R.id.card_view);

        // The elevation is read from the first card only. Later cards reuse it because the cards
        // they see may already have had their elevation changed.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        Log.d(logTag,
                "instantiateItem: mBaseElevation * MAX_ELEVATION_FACTOR = " + (baseElevation * MAX_ELEVATION_FACTOR));

        // Reserves room for the card to rise up to eight times its base elevation, so a base of 2
        // gives a maximum of 16.
        cardView.setMaxCardElevation(baseElevation * MAX_ELEVATION_FACTOR);
        view.getTag(position);
        Log.d(logTag, "instantiateItem: add cardView = " + position);
        // Records the card under its page index so getCardView can reach it. The inflated root
        // view, not the card, is returned as the page key.
        cardViews.set(position, cardView);
        return view;
    }

    @SuppressLint("NonConstantResourceId")
    private void bindCard(final NamedLatLng item, View view) {
        ImageView ivHeadPicture;
        ImageView ivMessage;
        TextView tvName;
        TextView tvDistance;
        TextView tvOrganization;
        ImageView ivVoiceCall;
        ImageView ivVideoCall;
        // The point's name is used as the contact id. The rest of this method reads from the
        // contact that comes back.
        final ContactInfo contactInfo = Api.getApiContacts().getContactById(item.getName());

        tvName = view.findViewById(R.id.tv_name);
        tvOrganization = view.findViewById(R.id.tv_organization);
        tvDistance = view.findViewById(R.id.tv_distance);
        ivHeadPicture = view.findViewById(R.id.iv_head_picture);
        ivVoiceCall = view.findViewById(R.id.iv_voice_call);
        ivVideoCall = view.findViewById(R.id.iv_video_call);
        ivMessage = view.findViewById(R.id.iv_message);
        DrawableHelper.loadUrlImage(ivHeadPicture, Api.getApiContacts().getHeadPicUrl(contactInfo.getId()), 0L,
                R.drawable.head_picture_default);
        tvName.setText(contactInfo.getDisplayName());
        // Only the first organisation id is shown, and the organisation text is left as it is when
        // the list is null or empty.
        if (contactInfo.getOrganizationId() != null && contactInfo.getOrganizationId().size() > 0) {
            final String id = contactInfo.getOrganizationId().get(0);
            tvOrganization.setText(Api.getApiContacts().getOrganization(id).getName());
        }
        // The distance line is filled only when both stored coordinates are non-zero. Otherwise it
        // keeps whatever text the layout gives it.
        if (latitude != 0 && longitude != 0) {
            double distance = distanceTo(item.getLat(), item.getLng());
            // Distances over 1000 m use the kilometre format, so 1500 m gives 1.5. Exactly 1000 m
            // still uses the metre format.
            if (distance > 1000) {
                tvDistance.setText(String.format(Utils.getApp().getString(R.string.map_distance_format_kilometer),
                        distance / 1000));
            } else {
                tvDistance.setText(String.format(Utils.getApp().getString(R.string.map_distance_formet_meter),
                        distance));
            }
        }

        ivMessage.setOnClickListener(v -> startChat(item, v));
        ivVoiceCall.setOnClickListener(v -> showAudioCallDialog(contactInfo, v));
        ivVideoCall.setOnClickListener(v -> showVideoCallDialog(contactInfo, v));
    }

    /**
     * Builds the choice list in the same order as the contact's phone numbers, so the dialog index
     * `which` selects the same entry. It asks for an audio-and-video call, and shows a toast
     * instead of a dialog when there are no numbers.
     */
    private void showVideoCallDialog(final ContactInfo contactInfo, View v) {
        String[] phones;
        phones = new String[contactInfo.getPhoneNumbers().size()];
        if (phones.length > 0) {
            for (int i = 0; i < phones.length; i++) {
                phones[i] = contactInfo.getPhoneNumbers().get(i).getNumber();
            }
            new AlertDialog.Builder(context)
                    .setTitle(R.string.map_select_number)
                    .setItems(phones, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String number = contactInfo.getPhoneNumbers().get(which).getNumber();
                            Api.getApiPhone().makeCall(Utils.getApp(), number, GPhoneMediaType.AudioVideo);
                        }
                    }).show();
        } else {
            UiUtils.showToast(Utils.getApp().getString(R.string.map_not_find_phone_number));
        }
    }

    /**
     * Only the target point is converted from GPS into the map SDK's coordinate system. The stored
     * source point is passed to DistanceUtil as it is, and the result is in metres.
     */
    private double distanceTo(double latitude, double longitude) {
        LatLng sourceLatLng = new LatLng(this.latitude, this.longitude);
        LatLng pointLatLng = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS).coord(pointLatLng);
        LatLng desLatLng = converter.convert();
        return DistanceUtil.getDistance(sourceLatLng, desLatLng);
    }

    /**
     * Opens chat using the point's name as the contact id. The clicked view is not used.
     */
    private static void startChat(NamedLatLng item, View v) {
        Router.startChatActivity(item.getName(), 1);
    }

    /**
     * Same flow as showVideoCallDialog, except that the selected number is called with audio only.
     */
    private void showAudioCallDialog(final ContactInfo contactInfo, View v) {
        String[] phones;
        phones = new String[contactInfo.getPhoneNumbers().size()];
        if (phones.length > 0) {
            for (int i = 0; i < phones.length; i++) {
                phones[i] = contactInfo.getPhoneNumbers().get(i).getNumber();
            }
            new AlertDialog.Builder(context)
                    .setTitle(R.string.map_select_number)
                    .setItems(phones, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String number = contactInfo.getPhoneNumbers().get(which).getNumber();
                            Api.getApiPhone().makeCall(Utils.getApp(), number, GPhoneMediaType.Audio);
                        }
                    }).show();
        } else {
            UiUtils.showToast(Utils.getApp().getString(R.string.map_not_find_phone_number));
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches its key only when the key is that same view object, which is what
        // instantiateItem returns.
        return view == object;
    }
}
