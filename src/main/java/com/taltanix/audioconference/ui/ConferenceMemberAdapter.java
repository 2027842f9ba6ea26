/*
 * Shows one list row per conference member and turns each member's state into a name, a number, an
 * online label and buttons that are enabled or disabled. Every bind gives the invite, mute,
 * isolate and remove buttons a new click listener that holds this adapter and the row position.
 * Those listeners call the conference API with conferenceId and one of the result listeners
 * declared here. On success, each result listener shows a toast and asks for the conference info
 * again through the constructor's resultListener, so the caller can pass new state back in with
 * setItems.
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

public class ConferenceMemberAdapter extends BaseAdapter {
    private static final Logger logger = LoggerFactory.getLogger(ConferenceMemberAdapter.class);
    /**
     * Used for the inflater, for the button background drawables, and by the invite listener to
     * build its number dialog.
     */
    Context context;
    /**
     * Every click listener and result listener reads this field when it runs, so a later
     * setConferenceId changes requests sent from then on.
     */
    String conferenceId;
    /**
     * Receives the reply of each getConferenceInfo refresh that follows a successful action; the
     * adapter itself never reads that reply into items.
     */
    private OnRequestResultListener resultListener;
    private LayoutInflater inflater;
    /**
     * Package-visible so the click listeners can index it by their stored position; it starts
     * empty, so getCount is 0 until setItems is called.
     */
    List<ConferenceMemberStateItem> items = new ArrayList<>();

    /**
     * The id becomes conferenceId; the inflater is created once here and reused for every new row.
     */
    public ConferenceMemberAdapter(Context context, String id, OnRequestResultListener resultListener) {
        this.context = context;
        this.conferenceId = id;
        this.resultListener = resultListener;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a member's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConferenceMemberAdapter.ViewHolder holder = null;
        // A row is inflated and its child views looked up only when no recycled view is offered;
        // the holder is stored as the row's tag, so a reused row gets its views back without
        // findViewById.
        if (convertView == null) {
            holder = new ConferenceMemberAdapter.ViewHolder();
            // Inflated with no parent, so the row is not attached here; the list view attaches the
            // returned view itself.
            convertView = inflater.inflate(R.layout.audio_conference_member_item_view, null);
            holder.portrait = (ImageView) convertView.findViewById(R.id.img_portrait);
            holder.localPortrait = (ImageView) convertView.findViewById(R.id.img_portrait_local);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.onlineStatus = (TextView) convertView.findViewById(R.id.tv_online);
            holder.phoneInviteButton = (ImageButton) convertView.findViewById(R.id.phone_invite);
            holder.muteButton = (ImageButton) convertView.findViewById(R.id.mute);
            holder.isolateButton = (ImageButton) convertView.findViewById(R.id.isolate);
            holder.nickOffButton = (ImageButton) convertView.findViewById(R.id.nick_off);
            convertView.setTag(holder);
        } else {
            holder = (ConferenceMemberAdapter.ViewHolder) convertView.getTag();
        }

        // The position comes from the list view within the range given by getCount, that is
        // items.size().
        ConferenceMemberStateItem item = items.get(position);
        String userName = item.getDisplayName();
        // The contact id is used only to build the head picture URL, while the text shows the
        // phone number.
        String accNumber = item.getContactId();
        holder.phoneText.setText(item.getPhoneNumber());
        holder.userName.setText(userName);

        // A new time value is taken on every bind and passed along with the picture URL.
        long timeStamp = System.currentTimeMillis();
        DrawableHelper.loadUrlImage(holder.portrait,
                Api.getApiContacts().getHeadPicUrl(accNumber), timeStamp, R.drawable.head_picture_default);

        int onlineStatus = item.getOnline();
        int muteStatus = item.getMute();
        int isolateStatus = item.getIsolate();

        // 0: not connected, 1: ringing, 2: in conference
        switch (onlineStatus) {
            case 0:
                holder.phoneInviteButton.setEnabled(true);
                holder.onlineStatus.setText("未接通");
                holder.muteButton.setEnabled(false);
                holder.isolateButton.setEnabled(false);
                holder.nickOffButton.setEnabled(false);
                break;
            case 1:
                holder.phoneInviteButton.setEnabled(false);
                holder.onlineStatus.setText("振铃中");
                holder.muteButton.setEnabled(false);
                holder.isolateButton.setEnabled(false);
                holder.nickOffButton.setEnabled(true);
                break;
            case 2:
                holder.phoneInviteButton.setEnabled(false);
                holder.onlineStatus.setText("会议中");
                holder.muteButton.setEnabled(true);
                holder.isolateButton.setEnabled(true);
                holder.nickOffButton.setEnabled(true);
                break;
            default:
                holder.phoneInviteButton.setEnabled(false);
                holder.onlineStatus.setText("");
                holder.muteButton.setEnabled(false);
                holder.isolateButton.setEnabled(false);
                holder.nickOffButton.setEnabled(false);
                break;
        }
        // A mute value of 1 shows the unmute selector, and 0 or any other value shows the mute
        // selector; for 0 and 1 this matches the request MuteClickListener will send.
        switch (muteStatus) {
            case 0:
                holder.muteButton.setBackground(context.getResources().getDrawable(R.drawable.conference_mute_selector));
                break;
            case 1:
                holder.muteButton.setBackground(context.getResources().getDrawable(R.drawable.conference_unmute_selector));
                break;
            default:
                holder.muteButton.setBackground(context.getResources().getDrawable(R.drawable.conference_mute_selector));
                break;
        }

        // An isolate value of 1 shows the unlock selector, and 0 or any other value shows the lock
        // selector; for 0 and 1 this matches IsolateClickListener's choice.
        switch (isolateStatus) {
            case 1:
                holder.isolateButton.setBackground(context.getResources().getDrawable(R.drawable.conference_unlock_selector));
                break;
            case 0:
                holder.isolateButton.setBackground(context.getResources().getDrawable(R.drawable.conference_lock_selector));
                break;
            default:
                holder.isolateButton.setBackground(context.getResources().getDrawable(R.drawable.conference_lock_selector));
                break;
        }

        // Tags and listeners are set on every bind, not only on inflate, because a recycled row
        // may now show another position. Each click handler compares the button's tag with its own
        // stored position and does nothing if they differ.
        holder.phoneInviteButton.setTag(position);
        holder.phoneInviteButton.setOnClickListener(new PhoneInviteClickListener(this, position));
        holder.onlineStatus.setTag(position);
        holder.muteButton.setTag(position);
        holder.muteButton.setOnClickListener(new MuteClickListener(this, position));
        holder.isolateButton.setTag(position);
        holder.isolateButton.setOnClickListener(new IsolateClickListener(this, position));
        holder.nickOffButton.setTag(position);
        holder.nickOffButton.setOnClickListener(new RemoveClickListener(this, position));
        return convertView;
    }

    /**
     * Only later clicks and refreshes use the new id; requests already sent keep the old one.
     */
    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * Keeps the given list object itself and does not call notifyDataSetChanged, so the list
     * redraws only when the caller asks for it.
     */
    public void setItems(List<ConferenceMemberStateItem> items) {
        this.items = items;
    }

    /**
     * One per inflated row, held as that row's tag for as long as the row is recycled.
     */
    private class ViewHolder {
        ImageView portrait;
        ImageView localPortrait;
        TextView userName;
        TextView phoneText;
        TextView onlineStatus;
        ImageButton phoneInviteButton;
        ImageButton muteButton;
        ImageButton isolateButton;
        ImageButton nickOffButton;
    }

    /**
     * Shared by the remove buttons of all rows. Success means a non-null result with status code
     * 0, and it triggers a conference info refresh. A null result is treated as a failure with a
     * fixed message. On failure the error is logged and a toast shown, but no refresh is made, so
     * rows keep their old state.
     */
    OnRequestResultListener removeResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                ToastUtils.showShort(R.string.audio_conference_kick_out_success);
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            } else {
                String errorMessage = result != null ? result.status.desc : "unknown error, maybe network error";
                errorMessage = "add contact to conference fail:" + errorMessage;
                logger.error("踢出失败 : " + errorMessage);
                ToastUtils.showShort(R.string.audio_conference_kick_out_fail);
            }
        }
    };

    /**
     * Result of a mute request sent when the member's mute value was 0; it refreshes the
     * conference only on status code 0.
     */
    OnRequestResultListener muteResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                ToastUtils.showShort(R.string.audio_conference_mute_success);
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            } else {
                String errorMessage = result != null ? result.status.desc : "unknown error, maybe network error";
                errorMessage = "add contact to conference fail:" + errorMessage;
                logger.error("会议成员禁言失败 : " + errorMessage);
                ToastUtils.showShort(R.string.audio_conference_mute_fail);
            }
        }
    };

    /**
     * Result of an unmute request sent for any mute value other than 0; a failure only logs and
     * shows a toast.
     */
    OnRequestResultListener unmuteResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                ToastUtils.showShort(R.string.audio_conference_mute_recovered_success);
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            } else {
                String errorMessage = result != null ? result.status.desc : "unknown error, maybe network error";
                errorMessage = "add contact to conference fail:" + errorMessage;
                logger.error("禁言恢复失败 : " + errorMessage);
                ToastUtils.showShort(R.string.audio_conference_mute_recovered_fail);
            }
        }
    };

    /**
     * Result of an isolate request sent when the member's isolate value was 0; success refreshes
     * the conference.
     */
    OnRequestResultListener isolateResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                ToastUtils.showShort(R.string.audio_conference_isolate_success);
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            } else {
                String errorMessage = result != null ? result.status.desc : "unknown error, maybe network error";
                errorMessage = "add contact to conference fail:" + errorMessage;
                logger.error("隔离会议成员失败 : " + errorMessage);
                ToastUtils.showShort(R.string.audio_conference_isolate_fail);
            }
        }
    };
    /**
     * Result of a recover request sent for any isolate value other than 0; here the refresh is
     * requested before the toast rather than after it.
     */
    OnRequestResultListener recoverIsolationResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
                ToastUtils.showShort(R.string.audio_conference_isolation_recovery_success);
            } else {
                String errorMessage = result != null ? result.status.desc : "unknown error, maybe network error";
                errorMessage = "add contact to conference fail:" + errorMessage;
                logger.error("隔离恢复失败 : " + errorMessage);
                ToastUtils.showShort(R.string.audio_conference_isolation_recovery_fail);
            }
        }
    };

    /**
     * Used by PhoneNumberDialogListener after a number is picked; success refreshes the
     * conference, so the member's new online state can come back.
     */
    OnRequestResultListener invitationResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                ToastUtils.showShort(R.string.audio_conference_invitation_success);
                Api.getApiAudioConference().getConferenceInfo(conferenceId, resultListener);
            } else {
                String errorMessage = result != null ? result.status.desc : "unknown error, maybe network error";
                errorMessage = "add contact to conference fail:" + errorMessage;
                logger.error("邀请失败 : " + errorMessage);
                ToastUtils.showShort(R.string.audio_conference_invitation_fail);
            }
        }
    };
}
