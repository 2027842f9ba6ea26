/*
 * Binds each group member row: the same head image for everyone, then the display name, a job
 * title parsed from the contact's JSON extension, and the first phone number.
 */
package com.taltanix.videoconference.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.sdk.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * 会议组详情-组成员列表
 *
 */

public class VideoConferenceGroupMemberAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {
    public VideoConferenceGroupMemberAdapter(List<ContactInfo> data, Context context) {
        super(R.layout.video_conference_adapter_group_member_item, data);
    }

    protected void bindMember(BaseViewHolder helper, ContactInfo member) {
        ImageView headImage = (ImageView) helper.getView(R.id.user_info_head);
        // The same drawable is passed in both image slots, so every row shows an identical head
        // picture.
        DrawableHelper.loadResourceImage(headImage, R.drawable.video_conference_img_online, R.drawable.video_conference_img_online);
        helper.setText(R.id.user_info_name, member.getDisplayName());
        // The title comes from the extension JSON, not from a ContactInfo field; see getJobTitle
        // for the empty cases.
        String title = getJobTitle(member.getExtension());
        helper.setText(R.id.group_member_position, title);
        helper.setText(R.id.group_member_phone, member.getFirstPhoneNumber());
    }

    /**
     * description:从扩展信息中获取职位，职位为“null”字符串时返回空串
     *
     * @return java.lang.String
     */
    private String getJobTitle(String extension) {
        // A null or empty extension gives an empty title without parsing.
        if (TextUtils.isEmpty(extension)) {
            return "";
        } else {
            // Example: {"Job":"Engineer"} gives "Engineer"; {"Job":"null"} gives ""; {"Dept":"X"}
            // gives "".
            try {
                JsonObject jsonObject = new JsonParser().parse(extension).getAsJsonObject();
                if (jsonObject.has("Job")) {
                    JsonElement jsonElement = jsonObject.get("Job");
                    if ("null".equals(jsonElement.getAsString())) {
                        return "";
                    } else {
                        return jsonElement.getAsString();
                    }
                }
            } catch (Exception ignored) {
            }
            // Also reached when parsing or getAsString throws, for example for an extension that
            // is no JSON object, {"Job":null} or a nested object, since the catch swallows the
            // exception.
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactInfo item) {
        // All row binding is delegated to bindMember.
        bindMember(holder, item);
    }
}
