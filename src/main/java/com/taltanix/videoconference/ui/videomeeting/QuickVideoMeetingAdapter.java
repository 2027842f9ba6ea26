/*
 * Binds each VideoMeetingGroupInfo to one row of the meeting list: the subject, a fixed
 * white-on-"not in" style, and a line that names the participants' devices with their count.
 * convert casts the raw item and passes it to bindGroupItem, which sets every styled view on each
 * bind.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.mpublic.bean.ParticipantsInfo;
import com.taltanix.mpublic.bean.videoconference.videomeeting.VideoMeetingGroupInfo;
import com.taltanix.sdk.R;

import java.util.List;

public class QuickVideoMeetingAdapter extends BaseQuickAdapter {
    private Context context;

    /**
     * The context supplies the drawables and strings used on every bind; the activity passes its
     * base context.
     */
    public QuickVideoMeetingAdapter(@Nullable List<VideoMeetingGroupInfo> data, Context context) {
        super(R.layout.video_meeting_adapter_item_conference_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        VideoMeetingGroupInfo info = (VideoMeetingGroupInfo) item;
        bindGroupItem(helper, info);
    }

    protected void bindGroupItem(final BaseViewHolder helper, VideoMeetingGroupInfo item) {
        TextView groupName = helper.getView(R.id.group_name);
        groupName.setText(item.getSubject());
        FrameLayout mRelativeLayout = helper.getView(R.id.conference_bg_layout);
        String memberGroupId = item.getMeetingId();
        TextView groupMember = helper.getView(R.id.conference_member);
        TextView groupTime = helper.getView(R.id.conference_time);
        ImageView video_conference_status = helper.getView(R.id.video_conference_group_icon);
        // The icon, background, colours and visibilities are set on every bind, so a recycled row
        // shows the same fixed style whatever meeting it held before.
        video_conference_status.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_member_white));
        helper.getView(R.id.conference_start).setVisibility(View.GONE);
        mRelativeLayout.setBackground(context.getResources().getDrawable(R.drawable.conference_group_item_not_in));
        helper.getView(R.id.conference_join).setVisibility(View.GONE);
        groupName.setTextColor(Color.WHITE);
        groupMember.setTextColor(Color.WHITE);
        groupTime.setTextColor(Color.WHITE);
        helper.getView(R.id.video_conference_in_audio_conference_status).setVisibility(View.VISIBLE);

        // 成员名称以"、"连接，末尾附上成员数
        StringBuilder members = new StringBuilder();
        List<ParticipantsInfo> list = item.getParticipants();
        groupMember.setText("");
        if (list != null) {
            for (ParticipantsInfo info : list) {
                members.append(info.getDevice().getName() + "、");
            }

            // Example: devices A and B build "A、B、"; dropping the last character gives "A、B", and
            // the text becomes "A、B(2" plus the count string plus ")". A null or empty list leaves
            // the text empty.
            if (list.size() > 0) {
                groupMember.setText(members.substring(0, members.length() - 1) + "(" + list.size() + context.getResources().getString(R.string.group_member_count) + ")");
            }
        }
    }
}
