/*
 * Lists reminder messages page by page, with pull-to-refresh and load-more. Every load calls
 * presenter.saveReminder with the type, keyword, page number and page size. Results return through
 * showReminders, which replaces the list on page 1 and appends on later pages. Tapping an item
 * fetches its details into showMsgDetails, which opens either a news detail screen or a
 * not-found screen whose OK result reloads from page 1.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.base.BaseMvpFragment;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.ReminderInfo;
import com.ixvevik.kztapp.c.view.ReminderView;
import com.ixvevik.kztapp.presenter.home.ReminderPresenter;
import com.ixvevik.kztapp.ui.activity.msg.ReminderNotFoundActivity;
import com.ixvevik.kztapp.ui.activity.news.NewsDetailsActivity;
import com.ixvevik.kztapp.ui.adapter.ReminderFragAdapter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息-提醒
 */
public class ReminderFragment extends BaseMvpFragment<ReminderView, ReminderPresenter> implements ReminderView {

    @BindView(R.id.reminder_recycler)
    RecyclerView reminderRecycler;
    @BindView(R.id.lin_no_data_layout)
    LinearLayout linNoDataLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    ReminderFragAdapter adapter;

    private String type = "1";
    private String keyword = "";
    private List<ReminderInfo> reminders = new ArrayList<>();

    /**
     * The page sent with the next request, which showReminders also reads when the answer arrives.
     * It starts at 1, a refresh sets it back to 1 and a failed load-more steps it back by one.
     */
    private int pageNum = 1;
    private String pageSize = "10";
    private boolean loadingMore = false;

    /**
     * The keyword is sent unchanged with every request; the no-argument constructor leaves it
     * empty.
     */
    public ReminderFragment(String keyword) {
        this.keyword = keyword;
    }

    public ReminderFragment() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_reminder;
    }

    @Override
    public void initViews() {
        // The loading dialog stays until showReminders or showReminderError dismisses it.
        showLoadingDialog();
        presenter.saveReminder(type, keyword, pageNum + "", pageSize);
        //消息点击事件
        adapter = new ReminderFragAdapter(getActivity(), reminders, null, new ItemClickListener() {
            @Override
            public void onItemClick(String msg, int index) {
                // index is the tapped row's position in reminders, the list the adapter shares.
                presenter.queryReminder(reminders.get(index).getId());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        reminderRecycler.setLayoutManager(manager);//设置布局manager为1列垂直排列
        reminderRecycler.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            showLoadingDialog();
            adapter.notifyDataSetChanged();
            // pageNum is reset before the request, so that showReminders replaces the list instead
            // of appending.
            pageNum = 1;
            presenter.saveReminder(type, keyword, pageNum + "", pageSize);
            // Called right after sending, so the pull indicator closes at once and the loading
            // dialog shows progress instead.
            refreshlayout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                showLoadingDialog();
                // Example: after two full pages pageNum is 2, so pulling up requests page 3 and
                // its 10 items are appended after the 20 shown.
                pageNum++;
                loadingMore = true;
                presenter.saveReminder(type, keyword, pageNum + "", pageSize);
                refreshlayout.finishLoadMore(); //结束上拉加载状态
            }
        });

    }

    /**
     * Same steps as pull-to-refresh, used when the not-found screen returns OK; adapter must
     * already be set by initViews.
     */
    public void refreshData() {
        showLoadingDialog();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        presenter.saveReminder(type, keyword, pageNum + "", pageSize);
        refreshLayout.finishRefresh();
    }

    /**
     * Registered while the fragment is being constructed, since AndroidX requires registration
     * before the fragment is created.
     */
    ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                refreshData();
                            }
                        }
                    });

    @Override
    public void showReminders(List<ReminderInfo> itemList) {
        dismissLoadingDialog();
        loadingMore = false;
        // On page 1 the old items are dropped before the new ones are added; later pages only
        // append.
        if (pageNum == 1) {
            reminders.clear();
        }
        if (itemList != null && itemList.size() > 0) {
            linNoDataLayout.setVisibility(View.GONE);
            //追加本页数据
            reminders.addAll(itemList);
            adapter.notifyDataSetChanged();
        } else {
            //第一页没有数据时显示空布局
            if (pageNum == 1) {
                reminders.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                linNoDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMsgDetails(MsgDetailsRes res) {
        // Only status "3" opens the news detail screen; any other status, including null, goes to
        // the not-found screen.
        if (res.getWarmRemindStatus() != null && res.getWarmRemindStatus().equals("3")) {
            CommonNewsDetailsInfo newsDetailBean = new CommonNewsDetailsInfo();
            newsDetailBean.setNewsTitle(res.getWarmRemindTitle());
            newsDetailBean.setNewsResource(res.getWarmRemindResource());
            newsDetailBean.setPublishTime(res.getPushTime());
            newsDetailBean.setNewsContent(res.getContent());
            newsDetailBean.setReadCount(res.getReadCount());
            // The detail is passed as a fastjson string; the three flags go to startWithBean
            // unchanged.
            NewsDetailsActivity.startWithBean(getActivity(), JSON.toJSONString(newsDetailBean),
                    true, false, false);
        } else {
            Intent intent = new Intent(getActivity(), ReminderNotFoundActivity.class);
            resultLauncher.launch(intent);
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showReminderError(String msg) {
        dismissLoadingDialog();
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        loadingMore = false;
        ToastUtils2.show(getActivity(), msg);
    }

    @Override
    public ReminderPresenter getPresenter() {
        return new ReminderPresenter();
    }

    @Override
    public ReminderView getMvpView() {
        return this;
    }

}
