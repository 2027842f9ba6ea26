/*
 * Binds a list of conference member states to list rows, showing each member's name, phone number,
 * portrait and call state. It enables the invite, mute, isolate and kick-out buttons according to
 * that state. Each bind gives every button a fresh listener object that holds this adapter and the
 * row position. Those listeners read members, conferenceId, context and the result listener fields
 * below directly, so these fields stay package-private. Every successful server action re-requests
 * the conference info through the caller's resultListener. The rows change only when the caller
 * passes a new list to setMembers.
 */
package com.taltanix.audioconference.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConferenceMemberAdapter2 extends BaseAdapter {
    private final static Logger LOGGER = LoggerFactory.getLogger(ConferenceMemberAdapter2.class);
    /**
     * Used to inflate rows and load drawables here, and PhoneInviteClickListener uses it to build
     * its number-choice dialog.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount returns 0 until setMembers is called. setMembers replaces the
     * reference rather than copying into it, so the rows always read the caller's current list.
     */
    List<ConferenceMemberStateItem> members = new ArrayList<>();
    /**
     * Sent with every API call made from this adapter's listeners, including the conference-info
     * refresh after a successful action.
     */
    String              conferenceId;
    /**
     * Used only to receive the fresh conference info requested after a successful action; this
     * adapter never calls it directly.
     */
    private OnRequestResultListener resultListener;

    public ConferenceMemberAdapter2(Context context, String conferenceId, OnRequestResultListener resultListener) {
        this.context        = context;
        this.conferenceId   = conferenceId;
        this.resultListener = resultListener;
        this.inflater       = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View       rowView;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a new row is inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null root means the layout root gets no layout parameters from the
            // parent list.
            rowView = inflater.inflate(
                    R.layout.audio_conference_member_item_view,
                    null);
            viewHolder.portrait = (ImageView) rowView
                    .findViewById(R.id.img_portrait);
            viewHolder.localPortrait = (ImageView) rowView.findViewById(R.id.img_portrait_local);
            viewHolder.userName = (TextView) rowView
                    .findViewById(R.id.tv_user);
            viewHolder.phone = (TextView) rowView.findViewById(R.id.tv_phone);

            viewHolder.onlineState = (TextView) rowView
                    .findViewById(R.id.tv_online);

            viewHolder.phoneInviteButton = (ImageButton) rowView.findViewById(R.id.phone_invite);
            viewHolder.muteButton = (ImageButton) rowView.findViewById(R.id.mute);
            viewHolder.isolateButton = (ImageButton) rowView.findViewById(R.id.isolate);
            viewHolder.nickOffButton = (ImageButton) rowView.findViewById(R.id.nick_off);

            // Recycled rows keep this holder, so every field set below must be set on each bind,
            // or a row keeps the previous member's state.
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }


        ConferenceMemberStateItem item = members.get(position);
        String userName = item.getDisplayName();

        String contactId = item.getContactId();

        viewHolder.phone.setText(item.getPhoneNumber());

        viewHolder.userName.setText(userName);
        // Loads the head picture for the contact's URL into the portrait, falling back to the
        // default head drawable.
        DrawableHelper.loadUrlImage(viewHolder.portrait, Api.getApiContacts().getHeadPicUrl(contactId), 0L, R.drawable.head_picture_default);


        int online = item.getOnline();
        int mute = item.getMute();
        int isolate = item.getIsolate();

        // 0 (not connected) enables only invite; 1 (ringing) enables only kick-out; 2 (in the
        // meeting) enables mute, isolate and kick-out. Any other value clears the state text and
        // disables every button.
        switch (online) {
            case 0:
                viewHolder.phoneInviteButton.setEnabled(true);
                viewHolder.onlineState.setText("未接通");
                viewHolder.muteButton.setEnabled(false);
                viewHolder.isolateButton.setEnabled(false);
                viewHolder.nickOffButton.setEnabled(false);
                break;
            case 1:
                viewHolder.phoneInviteButton.setEnabled(false);
                viewHolder.onlineState.setText("振铃中");
                viewHolder.muteButton.setEnabled(false);
                viewHolder.isolateButton.setEnabled(false);
                viewHolder.nickOffButton.setEnabled(true);
                break;
            case 2:
                viewHolder.phoneInviteButton.setEnabled(false);
                viewHolder.onlineState.setText("会议中");
                viewHolder.muteButton.setEnabled(true);
                viewHolder.isolateButton.setEnabled(true);
                viewHolder.nickOffButton.setEnabled(true);
                break;
            default:
                viewHolder.phoneInviteButton.setEnabled(false);
                viewHolder.onlineState.setText("");
                viewHolder.muteButton.setEnabled(false);
                viewHolder.isolateButton.setEnabled(false);
                viewHolder.nickOffButton.setEnabled(false);
                break;
        }

        // The picture shows the action on offer, matching MuteClickListener. With 0 the mute
        // picture is shown and a click mutes. With 1 the unmute picture is shown and a click
        // unmutes. Any other value shows the mute picture, but a click still sends unmute, because
        // the listener only tests for 0.
        switch (mute) {
            case 0:
                viewHolder.muteButton.setBackground(context.getResources().getDrawable(R.drawable.conference_mute_selector));
                break;
            case 1:
                viewHolder.muteButton.setBackground(context.getResources().getDrawable(R.drawable.conference_unmute_selector));
                break;
            default:
                viewHolder.muteButton.setBackground(context.getResources().getDrawable(R.drawable.conference_mute_selector));
                break;
        }

        // Same scheme as mute. With 0 the lock picture is shown and a click isolates; with 1 or
        // any other value a click recovers, and only 1 shows the unlock picture.
        switch (isolate) {
            case 0:
                viewHolder.isolateButton.setBackground(context.getResources().getDrawable(R.drawable.conference_lock_selector));
                break;
            case 1:
                viewHolder.isolateButton.setBackground(context.getResources().getDrawable(R.drawable.conference_unlock_selector));
                break;
            default:
                viewHolder.isolateButton.setBackground(context.getResources().getDrawable(R.drawable.conference_lock_selector));
                break;
        }

        // Each tag and its listener get the same position in this call. The listeners act only
        // when the tag equals their own position, so a recycled button with a stale listener does
        // nothing.
        viewHolder.phoneInviteButton.setTag(position);
        viewHolder.phoneInviteButton.setOnClickListener(new PhoneInviteClickListener2(this, position));

        viewHolder.onlineState.setTag(position);

        viewHolder.muteButton.setTag(position);
        viewHolder.muteButton.setOnClickListener(new MuteClickListener2(this, position));


        viewHolder.isolateButton.setTag(position);
        viewHolder.isolateButton.setOnClickListener(new IsolateClickListener2(this, position));

        viewHolder.nickOffButton.setTag(position);
        viewHolder.nickOffButton.setOnClickListener(new RemoveMemberClickListener(this, position));

        return rowView;
    }

    /**
     * All six result listeners follow one pattern. A null info (no parsed result) or a nonzero
     * status code counts as failure: the reason, or a fixed text when info is null, is logged and
     * a failure toast shown. Otherwise a success toast is shown and the conference info is
     * requested again, so the caller can supply updated member states.
     */
    OnRequestResultListener kickOutListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status.code != 0) {
                String reason = info == null?"unknown error, maybe network error":info.status.desc;
                LOGGER.error("踢出失败 : " + "add contact to conference fail:" + reason);
                ToastUtils.showShort(R.string.audio_conference_kick_out_fail);
            } else {
                ToastUtils.showShort(R.string.audio_conference_kick_out_success);

                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            }
        }
    };

    /**
     * Used by MuteClickListener when the member's mute value is 0.
     */
    OnRequestResultListener muteListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status.code != 0) {
                String reason = info == null?"unknown error, maybe network error":info.status.desc;
                LOGGER.error("会议成员禁言失败 : " + "add contact to conference fail:" + reason);
                ToastUtils.showShort(R.string.audio_conference_mute_fail);
            } else {
                ToastUtils.showShort(R.string.audio_conference_mute_success);
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            }
        }
    };

    /**
     * Used by MuteClickListener for any mute value other than 0.
     */
    OnRequestResultListener unmuteListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status.code != 0) {
                String reason = info == null?"unknown error, maybe network error":info.status.desc;
                LOGGER.error("禁言恢复失败 : " + "add contact to conference fail:" + reason);
                ToastUtils.showShort(R.string.audio_conference_mute_recovered_fail);
            } else {
                ToastUtils.showShort(R.string.audio_conference_mute_recovered_success);
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            }
        }
    };

    /**
     * Used by IsolateClickListener when the member's isolate value is 0.
     */
    OnRequestResultListener isolateListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status.code != 0) {
                String reason = info == null?"unknown error, maybe network error":info.status.desc;
                LOGGER.error("隔离会议成员失败 : " + "add contact to conference fail:" + reason);
                ToastUtils.showShort(R.string.audio_conference_isolate_fail);
            } else {
                ToastUtils.showShort(R.string.audio_conference_isolate_success);
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            }
        }
    };

    /**
     * Used by IsolateClickListener for any isolate value other than 0. The refresh is requested
     * before the toast here, unlike the other listeners.
     */
    OnRequestResultListener recoverIsolateListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status.code != 0) {
                String reason = info == null?"unknown error, maybe network error":info.status.desc;
                LOGGER.error("隔离恢复失败 : " + "add contact to conference fail:" + reason);
                ToastUtils.showShort(R.string.audio_conference_isolation_recovery_fail);
            } else {
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
                ToastUtils.showShort(R.string.audio_conference_isolation_recovery_success);
            }
        }
    };

    /**
     * Receives the result of PhoneNumberSelectListener adding the chosen number to the conference.
     */
    OnRequestResultListener inviteListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status.code != 0) {
                String reason = info == null?"unknown error, maybe network error":info.status.desc;
                LOGGER.error("邀请失败 : " + "add contact to conference fail:" + reason);
                ToastUtils.showShort(R.string.audio_conference_invitation_fail);

            } else {
                ToastUtils.showShort(R.string.audio_conference_invitation_success);
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            }
        }
    };

    /**
     * Caches a row's child views in its tag so that binding a recycled row needs no lookups.
     */
    private class ViewHolder {
        ImageView portrait;
        ImageView localPortrait;
        TextView userName;
        TextView phone;
        TextView onlineState;

        ImageButton phoneInviteButton;
        ImageButton muteButton;
        ImageButton isolateButton;
        ImageButton nickOffButton;
    }

    /**
     * Only swaps the reference. The list redraws only after the caller calls notifyDataSetChanged.
     */
    public void setMembers(List<ConferenceMemberStateItem> members) {
        this.members = members;
    }
}
