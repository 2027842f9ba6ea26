/*
 * Lists draft clues page by page in a RecyclerView fed from the clueList field, which is handed to
 * ClueAdapter on each change. Requests go through presenter.getDraftList with the current keyword,
 * status and pageNumber, and the presenter replies through the ClueView callbacks. Those callbacks
 * append rows, toggle the empty view, and stop whichever indicator the refreshing and loadingMore
 * flags say is running. Refresh, onResume and the filter popup all restart at page 1 with an
 * emptied list, while load-more advances the page. A delete sends the row's id and position to the
 * presenter, and onClueDeleted then removes that row locally.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueInfo;
import com.ixvevik.kztapp.c.request.presenter.ClueListPresenter;
import com.ixvevik.kztapp.c.view.ClueView;
import com.ixvevik.kztapp.ui.adapter.ClueAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;
import com.ixvevik.kztapp.weight.popup.DateRangePopupWindow;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's ClueView and as the adapter's click and delete listener, so all three
 * flows land on this instance.
 */
public class ClueDraftActivity extends BaseMvpActivity<ErrorView, ClueListPresenter> implements ClueView, ClueAdapter.ItemClickListener, ClueAdapter.DeleteListener {

    @BindView(R.id.common_container_line)
    View common_container_line;

    @BindView(R.id.common_title_tv)
    TextView common_title_tv;

    @BindView(R.id.common_iv_right)
    ImageView common_iv_right;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClueAdapter adapter;

    @BindView(R.id.recycler_layout)
    LinearLayout recycler_layout;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Single list shared by all loaded pages. Adapter positions index into it, and it is cleared
     * only when loading restarts at page 1.
     */
    private final List<ClueInfo> clueList = new ArrayList<>();

    /**
     * These flags are set before a request so the callbacks stop only the indicator that was
     * started. pageNumber counts from 1.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private int pageNumber = 1;
    /**
     * Filter values from the popup. They stay in effect for later refresh and load-more requests
     * until the popup is confirmed again.
     */
    private String queryKeyword = "";
    private String queryStatus = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_clue_draft;
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.public_blue));
        common_title_tv.setText("线索草稿");
        common_iv_right.setVisibility(View.VISIBLE);
        common_iv_right.setImageResource(R.drawable.ic_filter_icon);

        initRecyclerView();
        setupListeners();
    }

    private void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any layout the adapter has opened is closed as soon as the user starts dragging
                // the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter.closeOpenedLayout();
                }
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(ClueDraftActivity.this));
        // Refresh empties the list before the request, so the response replaces the rows rather
        // than extending them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshing = true;
            pageNumber = 1;
            clueList.clear();
            loadClues(false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no rows loaded there is nothing to page past, so the indicator stops at once
            // instead of requesting page 2.
            if (clueList.size() > 0) {
                loadingMore = true;
                pageNumber++;
                loadClues(false);
            } else {
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager); //给RecyclerView设置布局管理器
        SuperDividerItemDecoration cItemDecoration = new SuperDividerItemDecoration(this, layoutManager);
        cItemDecoration.setDividerHeight(DensityUtils.dp2px(this, 8.0F));
        recyclerView.addItemDecoration(cItemDecoration);

        adapter = new ClueAdapter(ClueDraftActivity.this, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnDeleteListener(this);
    }

    /**
     * Both finish helpers check their own flag first, so the response to a refresh never ends a
     * load-more that is still running, and the reverse.
     */
    private void finishLoadingMore() {
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadMore();
        }
    }

    private void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showClueListError(String message) {
        onError(message);
    }

    @Override
    public ErrorView getView() {
        return getClueView();
    }

    @Override
    public void showClueList(List<ClueInfo> info, String total) {
        hideLoadingDialog();

        // An empty page 1 means there are no drafts, so the empty view replaces the list. An empty
        // later page during load-more rolls the page back: for example, an empty page 3 sets
        // pageNumber to 2, so the next pull asks for page 3 again.
        if (info == null || info.size() <= 0) {
            if (pageNumber == 1) {
                recycler_layout.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            }
            if (loadingMore) {
                pageNumber--;
            }
        } else {
            // Appending keeps the earlier pages, and the adapter receives the whole list again.
            clueList.addAll(info);
            if (clueList.size() > 0) {
                recycler_layout.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                adapter.setClues(clueList);
            } else {
                recycler_layout.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            }
        }

        finishRefreshing();
        finishLoadingMore();
    }

    @OnClick({R.id.common_container_back_iv, R.id.common_iv_right})
    public void onClick(View view) {
        if (view.getId() == R.id.common_container_back_iv) {
            finish();
        } else if (view.getId() == R.id.common_iv_right) {
            // Each tap builds a new popup and drops it below the title divider line.
            DateRangePopupWindow popupWindows = new DateRangePopupWindow(this);
            popupWindows.showAsDropDown(common_container_line);
            // Confirming stores the filter, restarts at page 1 and shows the loading dialog,
            // unlike pull-to-refresh, which relies on its header indicator.
            popupWindows.setListener((keyword, status) -> {
                popupWindows.dismiss();
                queryKeyword = keyword;
                queryStatus = status;
                refreshing = true;
                pageNumber = 1;
                clueList.clear();
                loadClues(true);
            });
        }
    }

    @Override
    public void onError(String error) {
        hideLoadingDialog();
        if (loadingMore) {
            pageNumber--;
        }
        adapter.setClues(clueList);
        finishRefreshing();
        finishLoadingMore();
        ToastUtils2.show(this, error);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // Reads the tapped row's xxid from clueList, so position must match the adapter's current
        // order.
        bundle.putSerializable("id", clueList.get(position).getXxid());
        bundle.putBoolean("isDraft", true);
        navigateToWithExtras(ClueListDetailActivity.class, bundle); //跳转详情页面，true为草稿，false为非草稿
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh triggers the refresh listener, so the list reloads from page 1 whenever the
        // screen returns to the foreground, including back from the detail page.
        refreshLayout.autoRefresh();
    }

    @Override
    public ClueListPresenter getPresenter() {
        return new ClueListPresenter();
    }

    /**
     * Only the filter path passes true. Refresh and load-more show their own indicators instead of
     * the dialog.
     */
    private void loadClues(boolean dialog) {
        if (dialog) {
            showLoadingDialog();
        }
        presenter.getDraftList(queryKeyword, queryStatus, pageNumber);
    }

    @Override
    public void onClueDeleted(int position) {
        hideLoadingDialog();
        // The int overload of remove drops the row at index position. onDelete passed that row's
        // position to deleteDraft.
        clueList.remove(position);
        if (clueList.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            recycler_layout.setVisibility(View.VISIBLE);
            // After a deletion the list scrolls back to the top and the adapter gets the shortened
            // list.
            recyclerView.smoothScrollToPosition(0);
            adapter.setClues(clueList);
        } else {
            recycler_layout.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
            adapter.setClues(clueList);
        }
    }

    @Override
    public void onDelete(int position) {
        showLoadingDialog();
        // The position travels with the id so the result can name the row to remove.
        presenter.deleteDraft(clueList.get(position).getXxid(), position);
    }

    @Override
    public void showDeleteClueError(String message) {
        hideLoadingDialog();
        ToastUtils2.show(this, message);
    }

    public ClueView getClueView() {
        return this;
    }
}
