/*
 * Shows a paged, pull-to-refresh list of reported clues and lets the user search, filter, open,
 * report and delete them. Every request goes through loadClues, which sends the shared keyword,
 * filterStatus, filterType and pageIndex to the presenter. The presenter answers through the
 * ClueView callbacks: showClueList, onClueDeleted, showClueListError and onError. The refreshing and
 * loadingMore flags record which gesture started a request, so each callback stops only that
 * animation. Refresh, filter and search all clear clueList before requesting, and results are
 * appended to it, so item clicks and deletes index into that one list.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueInfo;
import com.ixvevik.kztapp.c.request.presenter.ClueListPresenter;
import com.ixvevik.kztapp.c.view.ClueView;
import com.ixvevik.kztapp.ui.adapter.ClueAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;
import com.ixvevik.kztapp.weight.popup.DateRangePopupWindow;
import com.ixvevik.kztapp.weight.popup.ClueSpannerPopupWindow;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own view, tab listener, item click listener, delete listener and IME action
 * listener, so all these callbacks share the fields below.
 */
@SuppressLint("NonConstantResourceId")
public class ClueListActivity extends BaseMvpActivity<ErrorView, ClueListPresenter> implements ClueView, TabLayout.OnTabSelectedListener, ClueAdapter.ItemClickListener, ClueAdapter.DeleteListener, TextView.OnEditorActionListener {
    /**
     * Index of the last tab handled by onTabSelected; it starts at 0, so picking the first tab
     * before any other does nothing.
     */
    private int currentTab;
    /**
     * Search text for the next request only; every response, message or error resets it to an
     * empty string, so later refreshes and page loads send no keyword.
     */
    private String keyword = "";
    /**
     * Set by pull-to-refresh or a filter change and cleared when a response or error arrives;
     * while it is set, item clicks are ignored and finishRefreshIfNeeded knows to stop the refresh
     * header.
     */
    private boolean refreshing;
    /**
     * True while a load-more request is pending; showClueList uses it to step pageIndex back when
     * the page comes back empty.
     */
    private boolean loadingMore;
    /**
     * 1-based page number sent to the presenter; it is reset to 1 on refresh and filter, and
     * incremented on load more.
     */
    private int pageIndex = 1;
    private final String[] tabTitles = {"全部", "待审核/批", "已退回", "已采纳", "未采纳"};
    private ClueAdapter adapter;
    /**
     * Holds every page received since the last clear, in order, so adapter positions are positions
     * in this list.
     */
    private final List<ClueInfo> clueList = new ArrayList<>();
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.common_container_line)
    View common_container_line;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.recycler_layout)
    LinearLayout recycler_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_top_count_tips)
    TextView tv_top_count_tips;
    @BindView(R.id.editText)
    AppCompatEditText editText;
    /**
     * Values picked in the filter popup; they stay empty until one is chosen and then apply to
     * every later request, including refreshes.
     */
    private String filterStatus = "";
    private String filterType = "";

    @OnClick({R.id.back, R.id.common_tv_right, R.id.common_right_tv, R.id.common_right_layout, R.id.draft})
    public void onClick(View view) {
        // Each case matches one of the ids whose clicks the binding class routes here; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.common_tv_right:
                //线索上报，点击上报按钮触发事件
                ClueSpannerPopupWindow clueSpannerPopupWindow = new ClueSpannerPopupWindow(context, view.findViewById(R.id.common_tv_right));
                clueSpannerPopupWindow.show();
                // Position 0 of the report popup opens a new collection and any other position
                // opens the drafts list; the popup closes after either choice.
                clueSpannerPopupWindow.setListener(position -> {
                    if (position == 0) {
                        navigateTo(CollectionActivity.class);
                    } else {
                        navigateTo(ClueDraftActivity.class);
                    }
                    clueSpannerPopupWindow.dismiss();
                });
                break;
            case R.id.common_right_tv:
                //点击删选按钮事件
                DateRangePopupWindow dateRangePopupWindow = new DateRangePopupWindow(ClueListActivity.this);
                dateRangePopupWindow.showAsDropDown(common_container_line);
                // A new filter changes every page, so the list restarts from page 1 with an empty
                // list, and the loading dialog is shown.
                dateRangePopupWindow.setListener((status, type) -> {
                    dateRangePopupWindow.dismiss();
                    filterStatus = status;
                    filterType = type;
                    refreshing = true;
                    pageIndex = 1;
                    clueList.clear();
                    loadClues(true);
                });
                break;
            case R.id.common_right_layout:
                navigateTo(CollectionActivity.class);
                break;
            case R.id.draft:
                navigateTo(ClueDraftActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_clue_list_activity;
    }

    /**
     * The listeners are set up before the adapter exists, which works because the scroll listener
     * only reads adapter once a drag starts, after initRecyclerView has run.
     */
    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_event_bg));

        initListeners();
        initRecyclerView();
    }

    private void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag closes any item layout the adapter left open, so an opened row
                // does not stay open while the list scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter.closeOpenedLayout();
                }
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Pull-to-refresh clears the list and asks for page 1 without the dialog, because the
        // refresh header already shows progress.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新数据
            refreshing = true;
            pageIndex = 1;
            clueList.clear();
            loadClues(false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多
            if (clueList.size() > 0) {
                loadingMore = true;
                // Example: after pages 1 and 2 are loaded, pageIndex becomes 3 here; if page 3
                // comes back empty, showClueList steps it back to 2.
                pageIndex++;
                loadClues(false);
            } else {
                refreshLayout.finishLoadMore();
            }
        });
        editText.setOnEditorActionListener(this);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SuperDividerItemDecoration itemDecoration = new SuperDividerItemDecoration(this, layoutManager);
        // Rows are spaced 8dp apart by the divider decoration.
        itemDecoration.setDividerHeight(DensityUtils.dp2px(this, 8.0F));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new ClueAdapter(this, false, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showClueList(List<ClueInfo> clueList, String onShowTotal) {
        hideLoadingDialog();
        // Clearing the keyword here means a search applies to one request only.
        keyword = "";
        if (clueList != null && clueList.size() > 0) {
            tv_top_count_tips.setText("共计上报线索" + (TextUtils.isEmpty(onShowTotal) ? 0 : onShowTotal) + "条");
            this.clueList.addAll(clueList);
            if (this.clueList != null && this.clueList.size() > 0) {
                recycler_layout.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                adapter.setClues(this.clueList);
            } else {
                recycler_layout.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty first page means there is nothing to show at all; an empty later page
            // leaves the rows already shown visible.
            if (pageIndex == 1) {
                recycler_layout.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            }

            // Undoes the load-more increment so the same page is asked for again; for example,
            // pageIndex 3 returns to 2 and the next load more requests 3 again.
            if (loadingMore) {
                pageIndex--;
            }
        }

        // Both calls act only when their flag is set, so a search response, which sets neither
        // flag, leaves the refresh layout alone.
        finishRefreshIfNeeded();
        finishLoadMoreIfNeeded();
    }


    @Override
    public void onItemClick(int position) {
        // While refreshing, clueList has already been cleared but the adapter may still show old
        // rows, so clueList.get(position) could throw; the click is dropped instead.
        if (refreshing) {
            return;
        }
        Intent intent = new Intent(this, ClueListDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen reads this id with getStringExtra, and isDraft false keeps its edit
        // button hidden.
        bundle.putSerializable("id", clueList.get(position).getXxid());
        bundle.putBoolean("isDraft", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDelete(int position) {
        // Nothing is removed here; the row disappears only when onClueDeleted is later called with
        // a position.
        showLoadingDialog();
        presenter.deleteClue(clueList.get(position).getXxid(), position);
    }

    @Override
    public void showDeleteClueError(String message) {
        hideLoadingDialog();
        ToastUtils2.showToast(this, message);
    }

    @Override
    public void onClueDeleted(int position) {
        hideLoadingDialog();
        clueList.remove(position);
        if (this.clueList.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            recycler_layout.setVisibility(View.VISIBLE);
            recyclerView.smoothScrollToPosition(0);
            adapter.setClues(clueList);
        } else {
            recycler_layout.setVisibility(View.GONE);
            adapter.setClues(clueList);
            tv_no_data.setVisibility(View.VISIBLE);
            tv_top_count_tips.setVisibility(View.GONE);
        }
    }


    @Override
    public void showClueListError(String message) {
        onError(message);
    }

    @Override
    public void onError(String message) {
        keyword = "";
        hideLoadingDialog();
        if (loadingMore) {
            pageIndex--;
        }
        adapter.setClues(clueList);
        finishRefreshIfNeeded();
        finishLoadMoreIfNeeded();
        ToastUtils2.showToast(this, message);
    }

    @Override
    public ClueListPresenter getPresenter() {
        return new ClueListPresenter();
    }

    @Override
    public ErrorView getView() {
        return getClueView();
    }

    public ClueView getClueView() {
        return this;
    }

    @Override
    protected void onResume() {
        // Each return to this screen triggers autoRefresh, which runs the refresh listener and
        // reloads from page 1, so changes made on other screens appear.
        super.onResume();

        //自动刷新加载
        refreshLayout.autoRefresh();
    }

    /**
     * The flag is cleared before the footer is finished, so a second callback for the same request
     * does nothing.
     */
    private void finishLoadMoreIfNeeded() {
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadMore();
        }
    }

    private void finishRefreshIfNeeded() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // tab.parent is only non-null while the tab is attached to a TabLayout, so detached tabs
        // are ignored.
        if (tab.parent != null) {
            int index;
            // A tab without a tag counts as index 0.
            if (tab.getTag() == null) {
                index = 0;
            } else {
                index = (Integer) tab.getTag();
            }
            // Selecting the index already current does nothing, and the tab style changes only
            // when the index changes.
            if (currentTab != index) {
                currentTab = index;

                // 点击tab中的item执行，根据position操作相对应的业务
                if (index == 0) {
                    recycler_layout.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                    showLoadingDialog();
                    new Handler().postDelayed(() -> {
                        //全部
                        if (clueList != null && clueList.size() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            tv_top_count_tips.setVisibility(View.VISIBLE);
                            recycler_layout.setVisibility(View.VISIBLE);
                            recyclerView.smoothScrollToPosition(0);
                            adapter.setClues(clueList);
                        } else {
                            tv_no_data.setVisibility(View.VISIBLE);
                            tv_top_count_tips.setVisibility(View.GONE);
                        }
                        hideLoadingDialog();
                    }, 500);
                } else if (1 == index) {
                    recycler_layout.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                    showLoadingDialog();
                    new Handler().postDelayed(() -> {
                        //待审核/批
                        hideLoadingDialog();
                        tv_no_data.setVisibility(View.VISIBLE);
                        tv_top_count_tips.setVisibility(View.GONE);
                    }, 500);
                } else if (2 == index) {
                    recycler_layout.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                    showLoadingDialog();
                    new Handler().postDelayed(() -> {
                        //已退回
                        hideLoadingDialog();
                        tv_no_data.setVisibility(View.VISIBLE);
                        tv_top_count_tips.setVisibility(View.GONE);
                    }, 500);
                } else if (3 == index) {
                    recycler_layout.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                    showLoadingDialog();
                    new Handler().postDelayed(() -> {
                        //已采纳
                        hideLoadingDialog();
                        tv_no_data.setVisibility(View.VISIBLE);
                        tv_top_count_tips.setVisibility(View.GONE);
                    }, 500);
                } else {
                    recycler_layout.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                    showLoadingDialog();
                    new Handler().postDelayed(() -> {
                        //未采纳
                        hideLoadingDialog();
                        tv_no_data.setVisibility(View.VISIBLE);
                        tv_top_count_tips.setVisibility(View.GONE);
                    }, 500);
                }
                updateTabStyle(tab, true);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled; returning false for other actions leaves them to the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 执行搜索操作
            // 隐藏输入法
            BaseMvpActivity.hideKeyboard(this);
            String keyword = editText.getText().toString();
            // The field is emptied after its text is copied, so the search term lives only in
            // keyword.
            editText.setText("");
            this.keyword = keyword;
            // Search results replace the current list instead of being appended to it.
            pageIndex = 1;
            clueList.clear();
            showLoadingDialog();
            loadClues(true);
            return true;
        }
        return false;
    }

    /**
     * On first use this inflates the shared tab layout into the tab, then switches its text view
     * with id text between the bold and normal styles.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.common_tab_select_indicator);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.text);
        if (selected) {
            textView.setTextAppearance(this, R.style.BoldNormalText);
        } else {
            textView.setTextAppearance(this, R.style.NormalText);
        }
    }

    /**
     * This is the single entry point for list requests; showDialog is true for filter and search,
     * and false for the pull gestures, whose own animation shows progress.
     */
    private void loadClues(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        presenter.getClueList(keyword, filterStatus, filterType, pageIndex);
    }
}
