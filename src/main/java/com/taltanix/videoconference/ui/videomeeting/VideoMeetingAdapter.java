/*
 * Binds each conference participant to a member row, showing name, number, device-type label,
 * online or offline head icon and host badge, and chooses which operation buttons the current user
 * may see. Every bind creates fresh click listeners that hold this adapter and the row's
 * participant. Those listeners read the adapter's activity, meetingId, conferenceId and listener
 * fields, and they report completion through listener.onDone. The setters for host ids, meeting
 * id, conference id and listener must run before rows are bound or clicked, because the bind and
 * click paths read those fields directly.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.bean.ParticipantsInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.model.ActionListener;

import java.util.List;

public class VideoMeetingAdapter extends BaseQuickAdapter {
    /**
     * The host activity, used here for string lookups and by the click listeners as the context
     * for calls and toasts.
     */
    Activity activity;
    /**
     * Ids of hosts, matched against both a participant's system user id and its device URI.
     * bindMemberView calls contains on this list without a null check, so setHostIds must run
     * before the first bind.
     */
    private List<String> hostIds;
    /**
     * Used by invite and layout requests; mute, isolate, kick and the self call use conferenceId
     * instead.
     */
    String meetingId;
    String conferenceId;
    /**
     * Optional; every result path checks it for null before calling onDone.
     */
    ActionListener listener;

    public VideoMeetingAdapter(List<ParticipantsInfo> dataList, Activity activity) {
        // The adapter is raw and convert casts each item to ParticipantsInfo, so the list must
        // hold only that type.
        super(R.layout.video_meeting_adapter_item_conference_member, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindMemberView(baseViewHolder,(ParticipantsInfo) o);
    }

    /**
     * Maps a device type code to its label. Codes "4" and "5" both give the live string, so a type
     * of 5 reads the same as 4. Any code not listed returns the initial value unchanged.
     */
    private String typeToText(String type) {
        String value = "";
        // The caller only passes a non-null type, which matters because a switch on a null String
        // throws NullPointerException.
        switch (type) {
            case "1":
                value = activity.getString(R.string.video_meeting_sip_number);
                break;
            case "2":
                value = activity.getString(R.string.video_meeting_h322);
                break;
            case "3":
                value = activity.getString(R.string.video_meeting_monitor);
                break;
            case "4":
                value = activity.getString(R.string.video_meeting_live);
                break;
            case "5":
                value = activity.getString(R.string.video_meeting_live);
                break;
            case "6":
                value = activity.getString(R.string.video_meeting_member);
                break;
        }
        return value;
    }

    public void setHostIds(List<String> ids) {
        hostIds = ids;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    protected void bindMemberView(BaseViewHolder baseViewHolder, ParticipantsInfo participantsInfo) {
        Log.d("VideoMeetingActivity", "ParticipantsInfo item status " + participantsInfo.getStatus());
        LinearLayout configinfo = baseViewHolder.getView(R.id.video_conference_operation_layout);
        ImageView ihost = baseViewHolder.getView(R.id.host_image_view);
        configinfo.setVisibility(View.VISIBLE);
        // Fetched once per bind and tested against hostIds below to decide whether the current
        // user gets host controls.
        String currentUserId = Api.getApiAuth().getMyContactInfo().getId();
        // The badge shows if the system user id is a host id, or failing that if the device URI
        // is. For example, a participant with no system user id whose URI is listed in hostIds
        // still gets the badge.
        if (!TextUtils.isEmpty(participantsInfo.getSystemUserId())
                && hostIds.contains(participantsInfo.getSystemUserId()))
            ihost.setVisibility(View.VISIBLE);
        else if (participantsInfo.getDevice() != null && participantsInfo.getDevice().getUri() != null
                && hostIds.contains(participantsInfo.getDevice().getUri()))
            ihost.setVisibility(View.VISIBLE);
        else
            ihost.setVisibility(View.GONE);

        // getDevice() is dereferenced here without the null check used above, so every bound
        // participant must carry a device.
        baseViewHolder.setText(R.id.user_info_name, participantsInfo.getDevice().getName());
        // Hiding the number when the URI is empty keeps a reused row from showing the previous
        // item's number.
        if (!TextUtils.isEmpty(participantsInfo.getDevice().getUri())) {
            baseViewHolder.setVisible(R.id.group_member_phone, true);
            baseViewHolder.setText(R.id.group_member_phone, participantsInfo.getDevice().getUri());
        } else
            baseViewHolder.setVisible(R.id.group_member_phone, false);

        // The type is turned to a String for typeToText; a null type hides the label rather than
        // reaching the switch.
        if (participantsInfo.getDevice().getType() != null) {
            baseViewHolder.setVisible(R.id.group_member_position, true);
            baseViewHolder.setText(R.id.group_member_position, typeToText(participantsInfo.getDevice().getType().toString()));
        } else
            baseViewHolder.setVisible(R.id.group_member_position, false);

        ImageView memberHead = baseViewHolder.getView(R.id.user_info_head);
        ImageButton callButton = baseViewHolder.getView(R.id.conference_invite);
        LinearLayout configOffline = baseViewHolder.getView(R.id.video_conference_offline_operation_layout);
        // Status 1 counts as online; every other value takes the offline branch.
        if (participantsInfo.getStatus() == 1) {
            DrawableHelper.loadResourceImage(memberHead, R.drawable.video_conference_mana_online, R.drawable.video_conference_mana_online);
            // Online controls appear only when the current user is a host.
            if (hostIds.contains(currentUserId)) {
                configinfo.setVisibility(View.VISIBLE);
            } else {
                configinfo.setVisibility(View.GONE);
            }
            configOffline.setVisibility(View.GONE);
            // Mute 0 shows the mute selector and any other value the retrieve one;
            // MuteClickListener applies the same test to choose which request to send.
            if (participantsInfo.getMute() == 0) {
                baseViewHolder.setBackgroundRes(R.id.video_conference_mute, R.drawable.video_conference_mute_selector);
            } else {
                baseViewHolder.setBackgroundRes(R.id.video_conference_mute, R.drawable.video_conference_mute_retrieve_selector);
            }
            // Silence 1 shows the retrieve selector, matching the test IsolateClickListener uses
            // to pick its request.
            if (participantsInfo.getSilence() == 1) {
                baseViewHolder.setBackgroundRes(R.id.video_conference_isolate, R.drawable.video_conference_isolate_retrieve_selector);
            } else {
                baseViewHolder.setBackgroundRes(R.id.video_conference_isolate, R.drawable.video_conference_isolate_selector);
            }
        } else {
            DrawableHelper.loadResourceImage(memberHead, R.drawable.video_conference_mana_offline, R.drawable.video_conference_mana_offline);
            // Offline controls show for hosts, or for any user when isMyDevice says this row is
            // their own.
            if (hostIds.contains(currentUserId)
                    || isMyDevice(participantsInfo))
                configOffline.setVisibility(View.VISIBLE);
            else
                configOffline.setVisibility(View.GONE);
            // The online layout is hidden on offline rows whether or not the user is a host.
            configinfo.setVisibility(View.GONE);
        }
        //拨打
        callButton.setOnClickListener(new CallClickListener(this, participantsInfo));
        //禁言/取消禁言
        ImageButton muteButton = baseViewHolder.getView(R.id.video_conference_mute);
        // New listeners holding this row's participant replace those from any earlier item bound
        // to the same holder, so a click acts on the row now shown.
        muteButton.setOnClickListener(new MuteClickListener(this, participantsInfo));
        //隔离/取消隔离
        ImageButton isolateButton = baseViewHolder.getView(R.id.video_conference_isolate);
        isolateButton.setOnClickListener(new IsolateClickListener(this, participantsInfo));
        //踢人
        ImageButton kickoffButton = baseViewHolder.getView(R.id.video_conference_kickoff);
        kickoffButton.setOnClickListener(new KickOffClickListener(this, participantsInfo));
        //放大
        ImageButton zoomButton = baseViewHolder.getView(R.id.video_conference_zoom);
        zoomButton.setOnClickListener(new ZoomClickListener(this, participantsInfo));
    }

    /**
     * Returns true when the system user id equals the current user's id. Otherwise, for a device
     * with a non-empty URI, it returns true for type 1 when the URI equals one of the user's phone
     * numbers, and for type 6 with any URI. Example: no system user id, type 1 and URI "1001" with
     * "1001" among the phone numbers gives true; the same URI with type 2 gives false.
     */
    boolean isMyDevice(final ParticipantsInfo participantsInfo) {
        String currentUserId = Api.getApiAuth().getMyContactInfo().getId();
        List<ContactInfo.PhoneNumberInfo> phoneNumbers = Api.getApiAuth().getMyContactInfo().getPhoneNumbers();
        boolean isMyNumber = false;
        if (!TextUtils.isEmpty(participantsInfo.getSystemUserId())
                && currentUserId.equals(participantsInfo.getSystemUserId())) {
            isMyNumber = true;
        } else if (participantsInfo.getDevice() != null && !TextUtils.isEmpty(participantsInfo.getDevice().getUri())
                && participantsInfo.getDevice().getType() != null) {
            if (participantsInfo.getDevice().getType() == 1) {
                // The loop stops at the first matching number; an empty phone list leaves the
                // result false.
                for (ContactInfo.PhoneNumberInfo numberInfo : phoneNumbers) {
                    if (numberInfo.number.equals(participantsInfo.getDevice().getUri())) {
                        isMyNumber = true;
                        break;
                    }
                }
            } else if (participantsInfo.getDevice().getType() == 6) {
                isMyNumber = true;
            }
        }
        return isMyNumber;
    }
}
