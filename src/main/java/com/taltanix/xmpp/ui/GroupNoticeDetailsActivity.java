/*
 * Shows one group notice fetched by id and lets a reader confirm receipt, or lets the author see
 * who has confirmed. onCreate reads the notice id from the intent and binds the views. Each
 * onResume shows a blocking loading dialog and requests the details, and the callback
 * showGroupNotice fills in the header, text and cover image. Readers get a confirm button whose
 * click goes through confirmNotice to confirmResultListener, which posts an event and greys the
 * button. For the author, showConfirmSituation splits the group's other members into confirmed and
 * unconfirmed lists, and the two tabs switch between them.
 */
package com.taltanix.xmpp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.TabEntity;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.groupnotice.GroupNoticeInfo;
import com.taltanix.mpublic.bean.groupnotice.GroupNoticeSure;
import com.taltanix.mpublic.bean.xmpp.event.UpdateGroupNoticeConfirmEvent;
import com.taltanix.mpublic.bean.xmpp.event.UpdateGroupNoticeDeleteStatusEvent;
import com.taltanix.mpublic.net.bean.NiuxinGroupNoticeInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.LoggerFactory;

/**
 * Registered under this router path so it can be opened by path as well as by the explicit intent
 * that the list screen sends.
 */
@Route(path = "/chat/activity/groupNoticeDetail")
public class GroupNoticeDetailsActivity extends BaseToolbarActivity {

    /**
     * Used by both the detail load and the confirm request: each shows it before calling the API
     * and dismisses it first thing in its callback.
     */
    private LoadErrorDialog loadingDialog;

    static {
        LoggerFactory.getLogger(GroupNoticeListActivity.class);
    }

    /**
     * Supplies the common HTTP headers from HttpManager; the GlideUrl header lambda calls it when
     * Glide fetches the cover image, so that request carries the same headers as the API calls.
     */
    private static Map getRequestHeaders() {
        HttpManager httpManager = HttpManager.getInstance();
        return httpManager.buildCommonHeaders();
    }

    private ImageView headImageView;
    private TextView userNameView;
    private TextView publishTimeView;
    private TextView titleView;
    private TextView contentView;
    private ImageView coverImageView;
    private Button confirmButton;
    private LinearLayout confirmSituationLayout;
    private CommonTabLayout tabLayout;
    private LinearLayout confirmedListLayout;
    private LinearLayout unconfirmedListLayout;
    //tabs标题
    private int[] tabTitleIds = new int[]{R.string.xmpp_un_confirm_count, R.string.xmpp_be_confirmed_count};
    /**
     * Index 0 is the unconfirmed tab and index 1 the confirmed tab; the three arrays must stay in
     * step with each other, with the positions in onTabSelect and with the title indices used in
     * showConfirmSituation.
     */
    private int[] tabSelectedIconIds = new int[]{R.drawable.xmpp_ic_un_confirm_tab_selected, R.drawable.xmpp_ic_confirm_tab_selected};
    private int[] tabNormalIconIds = new int[]{R.drawable.xmpp_ic_un_confirm_tab_noraml, R.drawable.xmpp_ic_confirm_tab_noraml};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
    private long groupNoticeId;

    /**
     * Builds one tab per title with a count of 0 formatted in, to be replaced once the confirm
     * lists are built. The select listener uses the two list layouts, which onCreate assigns only
     * after this call; that works because a tab can only be selected once the activity is on
     * screen.
     */
    private void initTabs() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_1);
        for (int i = 0; i < tabTitleIds.length; i++) {
            TabEntity normalIconTab = new TabEntity(String.format(getResources().getString(tabTitleIds[i]), 0), tabSelectedIconIds[i], tabNormalIconIds[i]);
            tabEntities.add(normalIconTab);
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        unconfirmedListLayout.setVisibility(View.VISIBLE);
                        confirmedListLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        unconfirmedListLayout.setVisibility(View.GONE);
                        confirmedListLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_group_notice_details);
        setToolbarTitle(getString(R.string.xmpp_group_headline));
        // Falls back to 0 when the intent carries no id, and that id is then requested as is.
        groupNoticeId = getIntent().getLongExtra("group_notice_id", 0);
        headImageView = findViewById(R.id.img_portrait);
        userNameView = findViewById(R.id.tv_user);
        publishTimeView = findViewById(R.id.tv_publish_time);
        titleView = findViewById(R.id.tv_group_notice_title);
        contentView = findViewById(R.id.tv_group_notice_msg);
        coverImageView = findViewById(R.id.img_cover);
        confirmButton = findViewById(R.id.confirm_btn);
        confirmSituationLayout = findViewById(R.id.ll_confirm_person_situation);
        initTabs();
        confirmedListLayout = findViewById(R.id.ll_confirm_person);
        confirmedListLayout.setVisibility(View.GONE);
        unconfirmedListLayout = findViewById(R.id.ll_unconfirm_person);
        unconfirmedListLayout.setVisibility(View.VISIBLE);
        loadingDialog = new LoadErrorDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads the notice and picks up a
        // deletion or new confirmations. The dialog is not cancelable, so the user waits for the
        // callback.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "");
        }
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.common_loading));
        Api.getApiGroupNotice().getGroupNoticeDetails(groupNoticeId, (result, e) -> showGroupNotice(result, e));
    }

    private void showGroupNotice(Response<String> result, NiuxinResultInfo e) {
        // Dismissed before any branch, failure included, so the dialog never stays up; the
        // state-loss variant tolerates a callback that arrives after the activity state was saved.
        loadingDialog.dismissAllowingStateLoss();
        // A non-null result with status code 0 means success; the result is then cast to
        // NiuxinGroupNoticeInfo, so the API must deliver that subtype for this request.
        if (e != null && e.status.code == 0) {
            GroupNoticeInfo groupNoticeInfo = ((NiuxinGroupNoticeInfo) e).data;
            if (groupNoticeInfo != null) {
                // 状态为1表示通知已被删除
                if (groupNoticeInfo.getStatus() == 1) {
                    // Tells other screens through EventBus that this notice is deleted, then
                    // closes, since there is nothing to show.
                    EventBus.getDefault().post(new UpdateGroupNoticeDeleteStatusEvent(groupNoticeId, true));
                    UiUtils.showToastInCenter(getString(R.string.xmpp_deleted_group_notice));
                    finish();
                    return;
                }
                //显示头像
                DrawableHelper.loadUrlImage(headImageView, Api.getApiContacts().getHeadPicUrl(groupNoticeInfo.getAuthorId()), 0L, R.drawable.head_picture_default);
                //显示用户名称
                userNameView.setText(Api.getApiContacts().getContactById(groupNoticeInfo.getAuthorId()).getDisplayName());
                //显示发布时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // publishTime is read as epoch milliseconds and formatted in the device's time
                // zone; for example, 0 shows as 1970-01-01 00:00 on a UTC device.
                Date date = new Date(groupNoticeInfo.getPublishTime());
                publishTimeView.setText(sdf.format(date));
                //显示群组通知标题
                titleView.setText(groupNoticeInfo.getTitle());
                //显示群组通知内容
                contentView.setText(groupNoticeInfo.getContent());
                //显示群组通知图片
                if (!TextUtils.isEmpty(groupNoticeInfo.getCoverPic())) {
                    coverImageView.setVisibility(View.VISIBLE);

                    RequestOptions mImageOptions = new RequestOptions();
                    // The headers are supplied through a lambda, so they are built when Glide
                    // makes the request; the placeholder shows until the image arrives.
                    GlideUrl url = new GlideUrl(groupNoticeInfo.getCoverPic(), () -> {
                        return getRequestHeaders();
                    });
                    mImageOptions.placeholder(R.drawable.xmpp_icon_group_headline_default);
                    Glide.with(activity)
                            .load(url)
                            .apply(mImageOptions)
                            .into(coverImageView);

                } else {
                    coverImageView.setVisibility(View.GONE);
                }
                //显示确认操作
                //非发布者：已确认则显示"已确认"，按钮变灰色，不能点击；否则显示可点击的"确认通知"按钮。发布者显示确认情况列表
                if (!groupNoticeInfo.getAuthorId().equals(Api.getApiAuth().getMyContactInfo().getId())) {
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmSituationLayout.setVisibility(View.GONE);
                    // Scans the sure entries for the current user's id; one match is enough.
                    boolean confirmed = false;
                    for (GroupNoticeSure groupNoticeSure : groupNoticeInfo.getSure()) {
                        if (groupNoticeSure.getSureId().equals(Api.getApiAuth().getMyContactInfo().getId())) {
                            confirmed = true;
                            break;
                        }
                    }
                    if (confirmed) {
                        confirmButton.setEnabled(false);
                        // An alpha of 100 out of 255 dims the background to mark the button as
                        // inactive. The other branch sets 255 again because the drawable keeps
                        // whatever alpha an earlier load gave it.
                        confirmButton.getBackground().setAlpha(100);
                        confirmButton.setText(getString(R.string.xmpp_you_have_confirmed));
                    } else {
                        confirmButton.setEnabled(true);
                        confirmButton.setText(getString(R.string.xmpp_confirm_receipt));
                        confirmButton.getBackground().setAlpha(255);
                        // The click listener is attached only on the unconfirmed path.
                        confirmButton.setOnClickListener((v) -> confirmNotice(v));
                    }
                } else {
                    confirmButton.setVisibility(View.GONE);
                    confirmSituationLayout.setVisibility(View.VISIBLE);
                    showConfirmSituation(groupNoticeInfo);
                }
            } else {
                UiUtils.showToastInCenter(getString(R.string.load_data_false));
            }
        } else {
            UiUtils.showToastInCenter(getString(R.string.load_data_false));
        }
    }

    /**
     * On success it posts UpdateGroupNoticeConfirmEvent so other screens can mark the notice
     * confirmed, then switches the button to the confirmed look on the UI thread. On failure it
     * only shows a toast, and the button stays clickable for another try.
     */
    private final OnRequestResultListener confirmResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo e) {
            loadingDialog.dismissAllowingStateLoss();
            if (e != null && e.status.code == 0) {
                EventBus.getDefault().post(new UpdateGroupNoticeConfirmEvent(groupNoticeId, true));
                ViewUtils.runOnUiThread(() -> {
                    setConfirmedState();
                });
            } else {
                UiUtils.showToastInCenter(getString(R.string.xmpp_confirm_failed));
            }
        }

        private void setConfirmedState() {
            confirmButton.setEnabled(false);
            confirmButton.setText(getString(R.string.xmpp_you_have_confirmed));
            confirmButton.getBackground().setAlpha(100);
        }
    };

    /**
     * Blocks the screen with the non-cancelable loading dialog until confirmResultListener
     * answers, so the button cannot be pressed again in the meantime.
     */
    private void confirmNotice(View view) {
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.common_loading));
        Api.getApiGroupNotice().confirmGroupNotice(groupNoticeId, confirmResultListener);
    }

    /**
     * Works on a new list of the group's member ids, so removing entries does not touch the
     * group's own list, and first drops the author, who is not asked to confirm.
     */
    private void showConfirmSituation(GroupNoticeInfo groupNoticeInfo) {
        GroupInfoIfShow groupInfo = Api.getApiContacts().getGroup(groupNoticeInfo.getGroupId());
        List<String> members = new ArrayList<String>(groupInfo.getContactIds());
        members.remove(groupNoticeInfo.getAuthorId());
        // Clears the rows from an earlier load so that a resume does not add them twice.
        confirmedListLayout.removeAllViews();
        unconfirmedListLayout.removeAllViews();
        int confirmedCount = 0;
        // Walks backwards so that members.remove(i) does not shift entries still to be visited.
        // Example: members [a, b, c] with b in the sure list: i=2 keeps c, i=1 moves b to the
        // confirmed list, i=0 keeps a, leaving members [a, c] and confirmedCount 1. Confirmed rows
        // are therefore added in reverse member order.
        for (int i = members.size() - 1; i >= 0; i--) {
            String userId = members.get(i);
            for (GroupNoticeSure groupNoticeSure : groupNoticeInfo.getSure()) {
                if (groupNoticeSure.getSureId().equals(userId)) {
                    confirmedCount++;
                    members.remove(i);
                    View view = View.inflate(activity, R.layout.xmpp_item_group_notice_confirm_situation_list, null);
                    ImageView imageView = view.findViewById(R.id.img_portrait);
                    TextView userNameView = view.findViewById(R.id.tv_user);

                    DrawableHelper.loadUrlImage(imageView, Api.getApiContacts().getHeadPicUrl(userId), 0L, R.drawable.head_picture_default);
                    userNameView.setText(Api.getApiContacts().getContactById(userId).getDisplayName());
                    confirmedListLayout.addView(view);
                }
            }
        }

        // Whatever is left in members has no sure entry and goes to the unconfirmed tab.
        for (String userId : members) {
            View view = View.inflate(activity, R.layout.xmpp_item_group_notice_confirm_situation_list, null);
            ImageView imageView = view.findViewById(R.id.img_portrait);
            TextView userNameView = view.findViewById(R.id.tv_user);
            DrawableHelper.loadUrlImage(imageView, Api.getApiContacts().getHeadPicUrl(userId), 0L, R.drawable.head_picture_default);
            userNameView.setText(Api.getApiContacts().getContactById(userId).getDisplayName());
            unconfirmedListLayout.addView(view);
        }

        // Reformats the tab titles with the real counts, replacing the zeros set in initTabs.
        tabLayout.getTitleView(0).setText(String.format(getResources().getString(R.string.xmpp_un_confirm_count), members.size()));
        tabLayout.getTitleView(1).setText(String.format(getResources().getString(R.string.xmpp_be_confirmed_count), confirmedCount));
    }
}
