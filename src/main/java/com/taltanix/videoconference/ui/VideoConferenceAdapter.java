/*
 * Binds one conference member row: it sets a host badge, the name, an optional phone and job line,
 * and an online or offline avatar. It then decides which operation panel the local user may see,
 * and picks button backgrounds from the member's mute, silence and zoom flags. Each bind attaches
 * fresh invite, mute, isolate, kick-off and zoom listeners, which read this adapter's activity,
 * hostContactId and conferenceId fields when clicked. Call setHostContactId and setConferenceId
 * before rows are bound or clicked, because both the host checks and every API request depend on
 * them.
 */
package com.taltanix.videoconference.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.List;

public class VideoConferenceAdapter extends
		BaseQuickAdapter<VideoConferenceMemberStateItem, BaseViewHolder> {
	/**
	 * These three fields are package-visible because the click listeners and zoom callbacks read
	 * them directly.
	 */
	Activity activity;
	/**
	 * Null until setHostContactId runs, and equals against null is false, so until then nobody is
	 * treated as host.
	 */
	String hostContactId;
	String conferenceId;
	public VideoConferenceAdapter(List<VideoConferenceMemberStateItem> data, Activity activity) {
		super(R.layout.video_conference_adapter_item_conference_member, data);
		this.activity = activity;
	}


	@Override
	protected void convert(BaseViewHolder helper, VideoConferenceMemberStateItem item) {
		bindMemberItem(helper, item);
	}

	protected void bindMemberItem(BaseViewHolder helper, VideoConferenceMemberStateItem item) {
		LinearLayout operation = helper.getView(R.id.video_conference_operation_layout);
		ImageView host = helper.getView(R.id.host_image_view);
		operation.setVisibility(View.VISIBLE);

		// Read again on every bind, so each row compares against the local user's current contact
		// id.
		String myContactId =  Api.getApiAuth().getMyContactInfo().getId();

		// The null check lets a member without a contact id fall through to the hidden badge
		// instead of failing.
		if(item.getContactId() != null && item.getContactId().equals(hostContactId)) {//是会议主持人
			host.setVisibility(View.VISIBLE);
		}else{
			host.setVisibility(View.GONE);
		}


		int onlineStatus = item.getOnline();


		helper.setText(R.id.user_info_name, item.getName());
		//手机号码
		if(!TextUtils.isEmpty(item.getPhoneName())){
			helper.setVisible(R.id.group_member_phone,true);
			helper.setText(R.id.group_member_phone,item.getPhoneName());
		}else{
			helper.setVisible(R.id.group_member_phone,false);
		}

		if (item.getJob() != null){
			helper.setVisible(R.id.group_member_position,true);
			helper.setText(R.id.group_member_position,item.getJob());
		}else {
			helper.setVisible(R.id.group_member_position,false);
		}


		ImageView photoImage = helper.getView(R.id.user_info_head);
		ImageButton invite = helper.getView(R.id.conference_invite);
		LinearLayout offlineOperation = helper.getView(R.id.video_conference_offline_operation_layout);
		// Only the value 1 counts as online; 0 or any other value takes the offline branch.
		if(onlineStatus == 1) {
			DrawableHelper.loadResourceImage(photoImage, R.drawable.video_conference_mana_online, R.drawable.video_conference_mana_online);

			// Only the host gets the mute, isolate, kick-off and zoom panel on online rows.
			if(myContactId.equals(hostContactId)) {//是会议主持人
				operation.setVisibility(View.VISIBLE);
			}else
				operation.setVisibility(View.GONE);
			offlineOperation.setVisibility(View.GONE);

			// Mute and zoom test for 0, but silence tests for 1, so an unexpected value such as 2
			// shows the retrieve look for mute and zoom yet the plain look for isolate.
			if(item.getMute() == 0) {
				helper.setBackgroundRes(R.id.video_conference_mute, R.drawable.video_conference_mute_selector);
			}else {
				helper.setBackgroundRes(R.id.video_conference_mute, R.drawable.video_conference_mute_retrieve_selector);
			}
			if(item.getSilence() == 1){
				helper.setBackgroundRes(R.id.video_conference_isolate, R.drawable.video_conference_isolate_retrieve_selector);
			}else {
				helper.setBackgroundRes(R.id.video_conference_isolate, R.drawable.video_conference_isolate_selector);
			}

			if(item.getZoom() == 0){
				helper.setBackgroundRes(R.id.video_conference_zoom,R.drawable.video_conference_zoom_selector);
			}else {
				helper.setBackgroundRes(R.id.video_conference_zoom,R.drawable.video_conference_zoom_retrieve_selector);
			}


		}else{
			DrawableHelper.loadResourceImage(photoImage, R.drawable.video_conference_mana_offline, R.drawable.video_conference_mana_offline);

			// Offline rows show the invite panel to the host for anyone, and to a member on their
			// own row.
			if(myContactId.equals(hostContactId) || myContactId.equals(item.getContactId())) {//是会议主持人或本人
				offlineOperation.setVisibility(View.VISIBLE);
			}else{
				offlineOperation.setVisibility(View.GONE);
			}

			operation.setVisibility(View.GONE);
		}


		// Listeners are rebuilt on every bind so a recycled view always acts on the item it now
		// shows.
		invite.setOnClickListener( new InviteClickListener(this,item,myContactId));

		ImageButton mute = helper.getView(R.id.video_conference_mute);
		mute.setOnClickListener(new MuteClickListener(this,item));

		ImageButton isolate = helper.getView(R.id.video_conference_isolate);
		isolate.setOnClickListener(new IsolateClickListener(this,item));

		ImageButton kickoff = helper.getView(R.id.video_conference_kickoff);
		kickoff.setOnClickListener(new KickOffClickListener(this,item));

		ImageButton zoom = helper.getView(R.id.video_conference_zoom);
		zoom.setOnClickListener(new ZoomClickListener(this,item));

	}

	public void setHostContactId(String contactId){
		this.hostContactId = contactId;
	}

	public void setConferenceId(String conferenceId) {
		this.conferenceId = conferenceId;
	}

}
