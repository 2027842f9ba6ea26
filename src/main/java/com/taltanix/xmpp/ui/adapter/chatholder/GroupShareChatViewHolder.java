/*
 * Binds a shared event or task card into a chat row. The constructor puts the share layout into
 * the base holder's container. The caller then sets the title, the description, a type label taken
 * from the numeric share type, and a cover loaded through Glide from the configured server. A tap
 * resolves the same share type code. An event id is fetched from the emergency API and opened in
 * the incident detail screen on success, while a task id is opened directly in the assignment
 * detail screen.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.bean.event.NiuXinIncidentInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.bean.ChatShareType;
import com.koushikdutta.ion.Response;

import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupShareChatViewHolder extends BaseChatViewHolder {
    private final static String TAG = GroupHeadlineChatViewHolder.class.getSimpleName();
    private static final Logger LOGGER = LoggerFactory.getLogger(GroupShareChatViewHolder.class);

    private LinearLayout groupShareLayout;
    private ImageView imgGroupShareCover;
    private TextView tvGroupShareTitle;
    private TextView tvGroupShareDes;

    private TextView tvShareType;

    public GroupShareChatViewHolder(Context context, ViewGroup parent, boolean isBelongOneself, int viewType) {
        super(context, parent, isBelongOneself, viewType);
        View view = LayoutInflater.from(context).inflate(R.layout.xmpp_view_group_share, parent, false);
        groupShareLayout = view.findViewById(R.id.chat_item_group_share);
        tvGroupShareTitle = view.findViewById(R.id.tv_group_share_title);
        tvGroupShareDes = view.findViewById(R.id.tv_group_share_msg);
        imgGroupShareCover = view.findViewById(R.id.img_group_share_cover);
        tvShareType = view.findViewById(R.id.tv_chat_share_type);

        setContainView(view);
        mConvertView.setTag(this);
    }

    /**
     * Works like the headline cover. An empty or null url hides the image. Otherwise the host and
     * port are replaced by the configured server, while protocol, path and query are kept. Headers
     * are read when Glide asks for them.
     */
    public void setGroupShareCover(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String serverAddress = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP);
                int serverPort = SettingManager.getInstance().getInt(SettingManager.SettingKey.SERVER_PORT);
                URL temp = new URL(url);
                // Point the cover at the configured server, keeping protocol and path
                URL coverUrl = new URL(temp.getProtocol(), serverAddress, serverPort, temp.getFile());
                imgGroupShareCover.setVisibility(View.VISIBLE);
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                GlideUrl aUrl = new GlideUrl(coverUrl, () -> HttpManager.getInstance().buildCommonHeaders());
                options.placeholder(R.drawable.xmpp_icon_group_headline_default);
                Glide.with(imgGroupShareCover.getContext()).load(aUrl).apply(options).into(imgGroupShareCover);
            } catch (MalformedURLException e) {
                LOGGER.error("the group share cover = {} is malformed, the ex {}", url, e);
                imgGroupShareCover.setVisibility(View.GONE);
            }
        } else {
            imgGroupShareCover.setVisibility(View.GONE);
        }
    }

    /**
     * The null check on the emergency API runs at tap time, not bind time. Share type codes other
     * than event and task are ignored.
     */
    public void setGroupShareOnClick(Context context, int shareType, String data) {
        groupShareLayout.setOnClickListener(v -> {
            if (Api.getApiEmergency() == null) {
                return;
            }
            ChatShareType chatShareTypeEnum = ChatShareType.getTypeNameByCode(shareType);
            if (chatShareTypeEnum == null) {
                return;
            }
            switch (chatShareTypeEnum) {
                case SHARE_EVENT:
                    getAndShowIncidentDetail(data);
                    break;
                case SHARE_TASK:
                    getAndShowAssignmentDetail(data);
                    break;
                default:
                    break;
            }
        });
    }


    public void setTvGroupShareDesText(String DesText) {
        tvGroupShareDes.setText(DesText);
    }

    public void setTvGroupShareTitleText(String titleText) {
        tvGroupShareTitle.setText(titleText);
    }

    /**
     * An unknown code gives null here, and the label keeps the text from an earlier bind.
     */
    public void setTvShareTypeText(int shareType) {
        ChatShareType chatShareTypeEnum = ChatShareType.getTypeNameByCode(shareType);
        if (chatShareTypeEnum != null) {
            tvShareType.setText(chatShareTypeEnum.getTypeName());
        }
    }

    /**
     * Success means a non-null result with status code 0. The result is then treated as
     * NiuXinIncidentInfo, and its data is passed to the detail screen. Any other outcome shows the
     * load-failure toast.
     */
    private void getAndShowIncidentDetail(String incidentId) {
        Api.getApiEmergency().getIncidentById(incidentId, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo result) {
                if (result != null && result.status.code == 0) {
                    NiuXinIncidentInfo data = (NiuXinIncidentInfo) result;
                    Router.startIncidentDetailActivity(data.data);
                } else {
                    ToastUtils.showShort(R.string.xmpp_load_incident_fail);
                }
            }
        });
    }

    /**
     * taskId must parse as a long, for example "42". Otherwise Long.valueOf throws
     * NumberFormatException inside the tap handler.
     */
    private void getAndShowAssignmentDetail(String taskId) {
        Router.startAssignmentDetailActivity(Long.valueOf(taskId));
    }
}
