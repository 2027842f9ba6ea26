/*
 * Builds a chat row for a meeting invitation. It shows the title, theme, organizer, time and
 * meeting number. The card is made clickable so a tap checks the meeting's status and joins it
 * under the current user's display name. Callers fill each field with its setter and call
 * setMeetInviteOnClick with the meeting id and password.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltanix.base.utils.TimerUtils;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

public class GMeetInviteChatViewHolder extends BaseChatViewHolder {
    private LinearLayout gMeetInviteLayout;
    private TextView gMeetInviteInfo;
    private TextView gMeetTheme;
    private TextView gMeetOrganizer;
    private TextView gMeetTime;
    private TextView gMeetNumber;

    public GMeetInviteChatViewHolder(Context context, ViewGroup parent, boolean isLeft, int position) {
        super(context, parent, isLeft, position);
        View containerView = LayoutInflater.from(context).inflate(R.layout.xmpp_view_gmeet_invite_notification_chat_item, parent, false);

        gMeetInviteLayout = (LinearLayout) containerView.findViewById(R.id.chat_item_gmeet_invite_notification);
        gMeetInviteInfo = containerView.findViewById(R.id.tv_gmeet_invite_notification_title);
        gMeetTheme = containerView.findViewById(R.id.tv_gmeet_theme);
        gMeetOrganizer = containerView.findViewById(R.id.tv_gmeet_invite_name);
        gMeetTime = containerView.findViewById(R.id.tv_gmeet_invite_time);
        gMeetNumber = containerView.findViewById(R.id.tv_gmeet_number);

        setContainView(containerView);
        mConvertView.setTag(this);
    }

    /**
     * Each call replaces the card's click listener. The lambda keeps the given context, meetId and
     * meetPassword until the next call.
     */
    public void setMeetInviteOnClick(Context context, String meetId, String meetPassword) {
        gMeetInviteLayout.setOnClickListener((View.OnClickListener) v -> {
            // The join starts only when the GMeet API and the current user's contact info are both
            // present. Otherwise the tap does nothing.
            if (Api.getApiGMeet() != null && Api.getApiAuth().getMyContactInfo() != null) {
                Api.getApiGMeet().checkGMeetStatusAndJoin(context, meetId, Api.getApiAuth().getMyContactInfo().displayName, false, false, meetPassword, null);
            }
        });
    }

    public void setMeetInviteTitle(String title) {
        gMeetInviteInfo.setText(title);
    }

    public void setMeetNumberText(String meetNumber) {
        gMeetNumber.setText(meetNumber);
    }

    public void setMeetOrganizerText(String organizer) {
        gMeetOrganizer.setText(organizer);
    }

    public void setMeetThemeText(String theme) {
        gMeetTheme.setText(theme);
    }

    /**
     * The timestamp is formatted by TimerUtils.formatTime, not by a local date pattern.
     */
    public void setMeetTimeText(long timestamp) {
        String strDate = TimerUtils.formatTime(timestamp);
        gMeetTime.setText(strDate);
    }

}
