/*
 * Binds one group-notice message into a chat row. The constructor puts the notice layout into the
 * base holder's container. The caller then fills it through the setters. The cover is fetched
 * through Glide from the configured server using the shared request headers. A tap on the card
 * opens the notice detail. The status label either shows a fixed state or sends a confirmation for
 * the notice, and success is reported only as an EventBus event.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.xmpp.event.UpdateGroupNoticeConfirmEvent;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupHeadlineChatViewHolder extends BaseChatViewHolder {
    private final static String TAG = GroupHeadlineChatViewHolder.class.getSimpleName();
    private static final Logger LOGGER = LoggerFactory.getLogger(GroupHeadlineChatViewHolder.class);

    private LinearLayout groupHeadlineLayout;
    private ImageView imgGroupHeadlineCover;
    private TextView tvGroupHeadlineMsg;
    private TextView tvGroupHeadlineSure;

    public GroupHeadlineChatViewHolder(Context context, ViewGroup parent, boolean isBelongOneself, int viewType) {
        super(context, parent, isBelongOneself, viewType);
        View view = LayoutInflater.from(context).inflate(R.layout.xmpp_view_group_headline, parent, false);
        groupHeadlineLayout = view.findViewById(R.id.chat_item_group_headline);
        tvGroupHeadlineMsg = view.findViewById(R.id.tv_group_headline_msg);
        imgGroupHeadlineCover = view.findViewById(R.id.img_group_headline_cover);
        tvGroupHeadlineSure = view.findViewById(R.id.tv_group_headline_sure);

        // The inflated view goes into the base holder's container first. The base's mConvertView
        // is then tagged with this holder, so getTag on that view returns it.
        setContainView(view);
        mConvertView.setTag(this);
    }

    public void setGroupHeadlineCover(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String serverAddress = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP);
                int serverPort = SettingManager.getInstance().getInt(SettingManager.SettingKey.SERVER_PORT);
                URL temp = new URL(url);
                // Point the cover at the configured server, keeping protocol and path
                URL coverUrl = new URL(temp.getProtocol(), serverAddress, serverPort, temp.getFile());
                imgGroupHeadlineCover.setVisibility(View.VISIBLE);
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                // The lambda reads the header map whenever Glide asks for headers, so the values
                // in effect at load time are sent.
                GlideUrl aUrl = new GlideUrl(coverUrl, () -> HttpManager.getInstance().buildCommonHeaders());
                options.placeholder(R.drawable.xmpp_icon_group_headline_default);
                Glide.with(imgGroupHeadlineCover.getContext()).load(aUrl).apply(options).into(imgGroupHeadlineCover);
            } catch (MalformedURLException e) {
                LOGGER.error("the group headLine cover = {} is malformed, the ex {}", url, e);
                Log.d(TAG, "the group headLine cover is malformed, the url " + url);
                imgGroupHeadlineCover.setVisibility(View.GONE);
            }
        } else {
            imgGroupHeadlineCover.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces the card's listener, so a tap opens the detail for the last groupNoticeId
     * bound.
     */
    public void setGroupHeadlineLayoutClick(long groupNoticeId) {
        groupHeadlineLayout.setOnClickListener(v -> Router.startEmergencyGroupNoticeDetailActivity(groupNoticeId));
    }

    public void setGroupHeadlineMsgText(String msgText) {
        tvGroupHeadlineMsg.setText(msgText);
    }

    /**
     * When confirmed is true, isDeleted is checked before hasCheck, so a deleted notice shows the
     * deleted text even if it was already confirmed. Only when neither flag is set does the label
     * become a confirm action. When confirmed is false, it reads as a detail link.
     */
    public void setGroupHeadlineSureText(boolean confirmed, boolean hasCheck, boolean isDeleted, long noticeId) {
        tvGroupHeadlineSure.setOnClickListener(null);
        tvGroupHeadlineSure.setClickable(false);
        if (confirmed) {//需要确认回执
            if (isDeleted) {
                tvGroupHeadlineSure.setText(R.string.xmpp_deleted_group_notice);
                tvGroupHeadlineSure.setTextColor(Utils.getApp().getResources().getColor(R.color.md_grey_300));
            } else if (hasCheck) {
                tvGroupHeadlineSure.setText(R.string.xmpp_you_have_confirmed);
                tvGroupHeadlineSure.setTextColor(Utils.getApp().getResources().getColor(R.color.md_grey_400));
            } else {
                tvGroupHeadlineSure.setText(R.string.xmpp_confirm_receipt);
                tvGroupHeadlineSure.setTextColor(Utils.getApp().getResources().getColor(R.color.md_grey_800));
                // Only this branch sets a click listener on the label. A null result or a nonzero
                // status code shows the failure toast. Success posts UpdateGroupNoticeConfirmEvent
                // for this noticeId and leaves the label text unchanged here.
                tvGroupHeadlineSure.setOnClickListener(v -> Api.getApiGroupNotice().confirmGroupNotice(noticeId, (resp, result) -> {
                    if (result == null || result.status.code != 0) {
                        UiUtils.showToast(StringUtils.getString(R.string.xmpp_confirm_failed));
                    } else {
                        EventBus.getDefault().post(new UpdateGroupNoticeConfirmEvent(noticeId, true));
                    }
                }));
            }

        } else {
            tvGroupHeadlineSure.setText(R.string.xmpp_see_detail);
            tvGroupHeadlineSure.setTextColor(Utils.getApp().getResources().getColor(R.color.md_grey_400));
        }
    }
}
