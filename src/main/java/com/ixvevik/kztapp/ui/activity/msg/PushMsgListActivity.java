/*
 * Shows pushed messages in two tabs, business notices and system announcements, as a paged
 * pull-to-refresh list with an unread badge on each tab. init builds the tabs, list and refresh
 * listeners, and onResume starts an automatic refresh. Refresh, load-more and tab switches all go
 * through loadMsgs, which picks the presenter call from tab_index and also asks for unread counts.
 * Results come back through the MessageView callbacks: handleMsgList merges pages into msgList,
 * which the adapter reads. Every callback closes any pending refresh or load-more through the
 * refreshing and loadingMore flags, and tapping an item opens MsgDetailsActivity with the item's
 * id.
 */
package com.ixvevik.kztapp.ui.activity.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.UnreadMsgCountRes;
import com.ixvevik.kztapp.c.request.presenter.PushMsgListPresenter;
import com.ixvevik.kztapp.c.view.MessageView;
import com.ixvevik.kztapp.ui.adapter.PushListAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:消息列表主界面
 */


public class PushMsgListActivity extends BaseMvpActivity<MessageView, PushMsgListPresenter> implements MessageView, TabLayout.OnTabSelectedListener, ItemClickListener {

    /**
     * The leading spaces are part of each title. The same strings label the custom tab views, and
     * each tab's index is stored as its tag.
     */
    private final String[] tabTitles = {"  业务通知", "  系统公告"};
    @BindView(R.id.push_list_tab_layout)
    TabLayout pushListTabLayout;
    @BindView(R.id.lin_no_data_layout)
    LinearLayout linNoDataLayout;
    @BindView(R.id.push_list_recycler_view)
    RecyclerView pushListRecyclerView;
    @BindView(R.id.push_refresh_layout)
    SmartRefreshLayout pushRefreshLayout;

    private PushListAdapter listAdapter;

    /**
     * Page number sent to the presenter, starting at 1. Refresh and tab switches reset it to 1,
     * and each load-more adds one. While it is 1, the empty and error paths show the no-data
     * layout.
     */
    private int pageNum = 1;

    /**
     * Set when load-more starts and cleared by finishLoadMoreIfPending, so finishLoadMore runs
     * once per pending load.
     */
    private boolean loadingMore = false;

    /**
     * Set by pull-to-refresh and tab switches and cleared by finishRefreshIfPending, so
     * finishRefresh runs once per pending refresh.
     */
    private boolean refreshing = false;

    /**
     * 0 means business notices and 1 means system announcements; loadMsgs uses it to choose the
     * request.
     */
    private int tab_index = 0;

    /**
     * Raised on a tab switch and lowered once that tab's list has been handled.
     */
    private boolean switchingTab = false;

    /**
     * This one instance is given to PushListAdapter. The refresh listener, the tab handler and
     * handleMsgList all change it in place.
     */
    private final List<MsgDetailsRes> msgList = new ArrayList<>();

    /**
     * Records which tab the latest request was for, so handleMsgList can tell the adapter whether
     * to draw the system icon.
     */
    private boolean systemTab = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_push_msg_list;
    }


    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        for (int i = 0; i < tabTitles.length; i++) {
            // setTag(i) lets onTabSelected get the index back by casting the tag to Integer.
            pushListTabLayout.addTab(pushListTabLayout.newTab().setText(tabTitles[i]).setTag(i));
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        pushListRecyclerView.setLayoutManager(manager);
        SuperDividerItemDecoration dividerMsgItemDecoration = new SuperDividerItemDecoration(context, manager);
        // One dp is converted to pixels, so the divider has the same visual thickness on screens
        // of any density.
        dividerMsgItemDecoration.setDividerHeight(DensityUtils.dipToPx(context, 1.0F));
        pushListRecyclerView.addItemDecoration(dividerMsgItemDecoration);
        // The activity is passed as the adapter's ItemClickListener, so item taps arrive at
        // onItemClick.
        listAdapter = new PushListAdapter(context, msgList, this);
        pushListRecyclerView.setAdapter(listAdapter);


        // The listener is registered only after the tabs are added, so the automatic selection of
        // the first added tab does not reach onTabSelected.
        pushListTabLayout.addOnTabSelectedListener(this);
        pushRefreshLayout.setRefreshHeader(new MaterialHeader(context));
        // Pull-to-refresh restarts at page 1 and empties the list before requesting it again. The
        // refreshing flag lets whichever callback answers first close the header.
        pushRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshing = true;
            pageNum = 1;
            msgList.clear();
            loadMsgs(false);
        });

        // Load-more requests the next page of the current tab; for example, the first pull-up
        // after a refresh asks for page 2.
        pushRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadingMore = true;
            pageNum++;
            loadMsgs(false);
        });
        // The custom views must exist before showUnreadCount runs, because it looks up tv_news_num
        // inside each tab's custom view.
        setupTabViews();
    }

    @OnClick({R.id.common_left_iv})
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, the first start included, reloads the current tab through
        // the refresh listener set in init.
        pushRefreshLayout.autoRefresh();
    }

    private void loadMsgs(boolean showProgressDialog) {
        if (showProgressDialog) {
            showLoadingDialog();
        }
        // Only indices 0 and 1 send a list request; for any other index, only the unread count is
        // requested.
        if (tab_index == 0) {
            this.systemTab = false;
            presenter.loadBusinessMsgs(this.pageNum);
        } else if (1 == tab_index) {
            this.systemTab = true;
            presenter.loadSystemMsgs(this.pageNum);
        }
        // Unread counts are fetched with every list request, so the badges update on each refresh,
        // load-more and tab switch.
        presenter.loadUnreadCount();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag holds the Integer index set in init; a tab without that tag would fail this
        // cast.
        onTabIndexChanged((Integer) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    private void onTabIndexChanged(Integer tab_index) {
        // Selecting the tab that is already current does nothing. A real switch resets paging and
        // flags, empties the list, shows the loading dialog and loads page 1. refreshing is set so
        // that the refresh indicator is finished even though no pull gesture started.
        if (this.tab_index != tab_index) {
            this.tab_index = tab_index;
            pageNum = 1;
            loadingMore = false;
            refreshing = true;
            switchingTab = true;
            msgList.clear();
            loadMsgs(true);
        }
    }


    @Override
    public void showMessageDetails(List<MsgDetailsRes> msgDetailsList) {
        handleMsgList(msgDetailsList);
    }

    @Override
    public void showMoreMessageDetails(List<MsgDetailsRes> msgDetailsList) {
        handleMsgList(msgDetailsList);
    }

    /**
     * Handles both first-page and later-page results. For example, after two load-mores pageNum is
     * 3: a non-empty page is appended, and an empty one leaves the list and its visibility as they
     * are. An empty page 1 shows the no-data layout instead.
     */
    private void handleMsgList(List<MsgDetailsRes> msgDetailsList) {
        hideLoadingDialog();
        finishRefreshIfPending();
        finishLoadMoreIfPending();

        if (msgDetailsList != null && msgDetailsList.size() > 0) {
            pushListRecyclerView.setVisibility(View.VISIBLE);
            linNoDataLayout.setVisibility(View.GONE);
            if (refreshing) {
                msgList.clear();
            }
            msgList.addAll(msgDetailsList);
            // Tells the adapter whether these rows belong to the system tab, using the tab
            // recorded when the request was sent.
            listAdapter.setShowSystemIcon(systemTab);

        } else {
            // An empty later page keeps the items already loaded on screen.
            if (pageNum == 1) {
                // 显示缺省页
                pushListRecyclerView.setVisibility(View.GONE);
                linNoDataLayout.setVisibility(View.VISIBLE);
            }
        }
        if (switchingTab) {
            switchingTab = false;
        }
        finishRefreshIfPending();
        finishLoadMoreIfPending();
    }

    @Override
    public void showUnreadCount(UnreadMsgCountRes unreadMessageCount) {
        // This callback may arrive before or after the list result; the flags ensure the header
        // and footer are each closed only once.
        hideLoadingDialog();
        finishRefreshIfPending();
        finishLoadMoreIfPending();
        if (unreadMessageCount != null) {
            TextView tvNewsNum = pushListTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_news_num);
            // Above 99 the badge shows "99+", at zero it is hidden, and otherwise it shows the
            // number. For example, 150 shows "99+" and 7 shows "7".
            if (unreadMessageCount.getBusinessCount() > 99) {
                tvNewsNum.setVisibility(View.VISIBLE);
                tvNewsNum.setText("99+");
            } else if (unreadMessageCount.getBusinessCount() == 0) {
                tvNewsNum.setVisibility(View.GONE);
            } else {
                tvNewsNum.setVisibility(View.VISIBLE);
                tvNewsNum.setText(unreadMessageCount.getBusinessCount()+"");
            }
            // The system tab at index 1 follows the same badge rules.
            TextView tvSystemNum = pushListTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_news_num);
            if (unreadMessageCount.getSystemCount() > 99) {
                tvSystemNum.setVisibility(View.VISIBLE);
                tvSystemNum.setText("99+");
            } else if (unreadMessageCount.getSystemCount() == 0) {
                tvSystemNum.setVisibility(View.GONE);
            } else {
                tvSystemNum.setVisibility(View.VISIBLE);
                tvSystemNum.setText(unreadMessageCount.getSystemCount()+"");
            }
        }
    }

    @Override
    public void showUnreadCountError(String msg) {
        handleLoadError(msg);
    }

    @Override
    public void showMessageError(String msg) {
        handleLoadError(msg);
    }

    @Override
    public void showReadResult(String msg) {
        // Closes the dialog and any pending refresh or load-more before showing the presenter's
        // text.
        hideLoadingDialog();
        finishRefreshIfPending();
        finishLoadMoreIfPending();
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public PushMsgListPresenter getPresenter() {
        return new PushMsgListPresenter();
    }

    public MessageView asView() {
        return this;
    }

    @Override
    public MessageView getView() {
        return this;
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        finishRefreshIfPending();
        finishLoadMoreIfPending();
        ToastUtils2.showToast(context, message);
    }


    @Override
    public void onItemClick(String id, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("msg_id", id);
        navigateToWithExtras(MsgDetailsActivity.class, bundle);
    }

    /**
     * The flag is cleared before calling finishRefresh, so any number of callbacks can call this
     * and only the first has an effect.
     */
    private void finishRefreshIfPending() {
        if (refreshing) {
            refreshing = false;
            pushRefreshLayout.finishRefresh();
        }
    }

    private void finishLoadMoreIfPending() {
        if (loadingMore) {
            loadingMore = false;
            pushRefreshLayout.finishLoadMore();
        }
    }

    private void setupTabViews() {
        pushListTabLayout.getTabAt(0).setCustomView(createTabView(0));
        pushListTabLayout.getTabAt(1).setCustomView(createTabView(1));
    }

    private View createTabView(int pos) {
        // Each tab gets its own inflated view holding a name and an unread-count text, filled from
        // tabTitles by position.
        View view = LayoutInflater.from(this).inflate(R.layout.item_message_tab, null);
        ((TextView) view.findViewById(R.id.tv_news_name)).setText(tabTitles[pos]);
        ((TextView) view.findViewById(R.id.tv_news_num)).setText("0");
        return view;
    }

    private void handleLoadError(String message) {
        // A failure on page 1 swaps the list for the no-data layout; on later pages the loaded
        // items stay visible.
        if (pageNum == 1) {
            // 显示缺省页
            pushListRecyclerView.setVisibility(View.GONE);
            linNoDataLayout.setVisibility(View.VISIBLE);
        }
        hideLoadingDialog();
        finishRefreshIfPending();
        finishLoadMoreIfPending();
        ToastUtils2.showToast(context, message);
    }
}
