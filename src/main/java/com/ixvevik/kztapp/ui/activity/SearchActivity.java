/*
 * Runs a keyword search screen with three tabs, combined, news and apps, on top of
 * SearchPresenter. The user types a keyword or taps a saved history chip. The keyword is stored
 * through SpUtils, and loadData picks searchAll, searchNews or searchApps by currentTab. Results
 * return through the SearchView callbacks, which append into the shared newsList and appList, hand
 * those lists to the matching adapters, switch the list and no-data views, and close any pending
 * pull animation. Every new search or tab switch resets page to 1 and clears both lists before
 * loadData, so results from different keywords or tabs never mix.
 */
package com.ixvevik.kztapp.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.KeyboardUtils2;
import com.evridex.component.util.SpUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.view.ZFlowLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.SearchInfo;
import com.ixvevik.kztapp.bean.result.SearchNewsInfo;
import com.ixvevik.kztapp.c.request.presenter.SearchPresenter;
import com.ixvevik.kztapp.c.view.SearchView;
import com.ixvevik.kztapp.ui.adapter.SearchAppAdapter;
import com.ixvevik.kztapp.ui.adapter.SearchNewsAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own SearchView, IME action listener and tab listener, so presenter callbacks, the
 * search key and tab changes all act on the same fields below.
 */
public class SearchActivity extends BaseMvpActivity<SearchView, SearchPresenter> implements SearchView, TextView.OnEditorActionListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.search_et_input)
    AppCompatEditText editText;

    @BindView(R.id.search_history_flowlayout)
    ZFlowLayout historyFl;//历史
    @BindView(R.id.search_lin_history)
    LinearLayout search_lin_history;
    @BindView(R.id.search_history_im_clear)
    ImageView search_history_im_clear;

    @BindView(R.id.search_lin_list)
    LinearLayout search_lin_list;

    @BindView(R.id.search_tablayout)
    TabLayout tab_layout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.search_tv_no_data)
    TextView search_tv_no_data;

    @BindView(R.id.zh_nested_scroll)
    NestedScrollView zh_nested_scroll;
    /**
     * An index into this array is also the tab's tag and the value of currentTab: 0 is combined, 1
     * is news, 2 is apps. loadData, the load-more listener and onTabSelected all switch on these
     * same numbers.
     */
    private final String[] tabTitles = {"综合", "资讯", "应用"};
    /**
     * Starts at 0 to match the first tab, which TabLayout selects as soon as it is added.
     */
    private int currentTab = 0;

    @BindView(R.id.search_recycler_view_zh_zx)
    RecyclerView recycler_view_zh_zx;
    /**
     * The two combined-tab adapters show at most three items of each kind, while newsAdapter and
     * appAdapter show the full paged lists.
     */
    private SearchNewsAdapter zhNewsAdapter;
    @BindView(R.id.search_recycler_view_zh_yy)
    RecyclerView recycler_view_zh_yy;
    private SearchAppAdapter zhAppAdapter;

    @BindView(R.id.search_list_zx_more)
    LinearLayout search_list_zx_more;
    @BindView(R.id.search_list_yy_more)
    LinearLayout search_list_yy_more;

    @BindView(R.id.search_list_zx_lin)
    LinearLayout search_list_zx_lin;
    @BindView(R.id.search_recycler_view_zx)
    RecyclerView recycler_view_zx;
    private SearchNewsAdapter newsAdapter;
    @BindView(R.id.search_list_yy_lin)
    LinearLayout search_list_yy_lin;
    @BindView(R.id.search_recycler_view_yy)
    RecyclerView recycler_view_yy;
    private SearchAppAdapter appAdapter;

    /**
     * Set only by the pull gestures, so finishRefreshing and finishLoadingMore close only the
     * animation that is actually running.
     */
    private boolean refreshing = false;//正在刷新
    private boolean loadingMore = false;//正在加载更多
    /**
     * A 1-based page number, sent only for the news and apps tabs; searchAll ignores it.
     */
    private int page = 1;//页码数

    private String keyword = "";
    /**
     * One backing list per kind, shared by all tabs; setData receives these same list objects, so
     * clearing them here also empties what the adapters hold.
     */
    private List<SearchNewsInfo> newsList = new ArrayList<>();
    private List<CommonlyAppItem> appList = new ArrayList<>();

    @OnClick({R.id.search_tv_back, R.id.search_tv_submit, R.id.search_history_im_clear,
            R.id.search_et_input, R.id.search_list_zx_more, R.id.search_list_yy_more})
    public void onClick(View view) {
        // Every bound click target reaches this method through the debounced listeners that
        // SearchActivity_ViewBinding attaches.
        switch (view.getId()) {
            case R.id.search_tv_back:
                finish();
                break;
            case R.id.search_history_im_clear:
                // Rebuilds the flow layout right after clearing so that the removed chips leave
                // the screen.
                SpUtils.getInstance(this).clearHistory(this);
                showHistory();
                break;
            case R.id.search_et_input:
                // Tapping the input goes back to the history view and hides the result area, but
                // the last results stay in the lists.
                search_lin_history.setVisibility(View.VISIBLE);
                search_lin_list.setVisibility(View.GONE);
                showHistory();
                break;
            case R.id.search_tv_submit:

                keyword = editText.getText().toString();
                // An empty keyword does nothing: it saves no history, sends no request and leaves
                // the view unchanged.
                if (!TextUtils.isEmpty(keyword)) {
                    SpUtils.getInstance(this).saveHistory(keyword, this);

                    search_lin_history.setVisibility(View.GONE);
                    search_lin_list.setVisibility(View.VISIBLE);
                    // The reset comes before loadData, so page 1 of the new keyword replaces the
                    // old results instead of being appended to them.
                    page = 1;
                    appList.clear();
                    newsList.clear();
                    loadData(true);
                }
                break;
            case R.id.search_list_zx_more:
                // Selecting the tab fires onTabSelected, which does the actual reset and load for
                // the news or apps tab.
                tab_layout.selectTab(tab_layout.getTabAt(1));
                break;
            case R.id.search_list_yy_more:
                tab_layout.selectTab(tab_layout.getTabAt(2));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.logo_color));

        // Init order matters: tabs exist before their listener is added, and layout managers are
        // set before adapters are attached.
        search_lin_history.setVisibility(View.VISIBLE);
        //第一次进入，第一个Tab，先显示历史搜索list
        showHistory();

        // 添加自定义的 Tab 布局
        setupTabs();
        //初始化recyclerView
        initRecyclerView(recycler_view_zh_zx);
        initRecyclerView(recycler_view_zh_yy);
        initRecyclerView(recycler_view_zx);
        initRecyclerView(recycler_view_yy);
        initAdapters();
        setListeners();
    }

    private void initAdapters() {
        zhNewsAdapter = new SearchNewsAdapter(this);
        recycler_view_zh_zx.setAdapter(zhNewsAdapter);

        zhAppAdapter = new SearchAppAdapter(this);
        recycler_view_zh_yy.setAdapter(zhAppAdapter);

        newsAdapter = new SearchNewsAdapter(this);
        recycler_view_zx.setAdapter(newsAdapter);

        appAdapter = new SearchAppAdapter(this);
        recycler_view_yy.setAdapter(appAdapter);
    }

    private void setListeners() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Pull-to-refresh reloads page 1 of the current tab without the loading dialog, because
        // the header animation already shows progress. The refreshing flag lets the result
        // callback close that animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshing = true;
            page = 1;
            newsList.clear();
            appList.clear();
            loadData(false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Only the news and apps tabs page. The combined tab closes the load-more animation at
            // once and sends no request.
            switch (currentTab) {
                case 0:
                    //综合不做翻页、网络请求
                    refreshLayout.finishLoadMore();
                    break;
                case 1://资讯
                    // It pages only when the tab already has items, for example page 1 becomes 2
                    // and then searchNews(keyword, 2) is sent. With an empty list there is nothing
                    // to continue, so the animation closes straight away.
                    if (newsList.size() > 0) {
                        loadingMore = true;
                        page = page + 1;
                        loadData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    break;
                case 2://应用
                    if (appList.size() > 0) {
                        loadingMore = true;
                        page = page + 1;
                        loadData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    break;
            }
        });

        // 编辑框回车监听
        editText.setOnEditorActionListener(this);
        // Focus goes to the input so the user can type without tapping it first.
        editText.requestFocus();
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        if (loadingMore) {
            page = page - 1;
        }
        finishRefreshing();
        finishLoadingMore();
        ToastUtils2.show(context, message);
    }

    @Override
    public void showNewsSearchErrorView(String value) {
        onError(value);
    }

    @Override
    public void showSearchInfoView(SearchInfo searchInfo) {
        hideLoadingDialog();
        // A null result, like a result with no news and no apps, shows the no-data text and hides
        // the combined scroll view.
        if (searchInfo != null) {
            search_list_zx_more.setVisibility(View.GONE);
            if (searchInfo.getNewsList() != null && searchInfo.getNewsList().size() > 0) {
                // Keeps at most three items for the preview. If five news come back, three are
                // added and the more link is shown. If two come back, both are added and the link
                // is hidden.
                if (searchInfo.getNewsList().size() <= 3) {
                    newsList.addAll(searchInfo.getNewsList());
                } else {
                    for (int i = 0; i < 3; i++) {
                        newsList.add(searchInfo.getNewsList().get(i));
                    }
                }
                if (searchInfo.getNewsList().size() > 3) {
                    search_list_zx_more.setVisibility(View.VISIBLE);
                } else {
                    search_list_zx_more.setVisibility(View.GONE);
                }
            }
            search_list_yy_more.setVisibility(View.GONE);
            if (searchInfo.getAppList() != null && searchInfo.getAppList().size() > 0) {
                if (searchInfo.getAppList().size() <= 3) {
                    appList.addAll(searchInfo.getAppList());
                } else {
                    for (int i = 0; i < 3; i++) {
                        appList.add(searchInfo.getAppList().get(i));
                    }
                }
                if (searchInfo.getAppList().size() > 3) {
                    search_list_yy_more.setVisibility(View.VISIBLE);
                } else {
                    search_list_yy_more.setVisibility(View.GONE);
                }
            }
            // Both adapters are refreshed together after both parts are processed, even when only
            // one part had data.
            zhNewsAdapter.setItems(newsList);
            zhAppAdapter.setItems(appList);
            if (newsList.size() == 0 && appList.size() == 0) {
                search_tv_no_data.setVisibility(View.VISIBLE);
                zh_nested_scroll.setVisibility(View.GONE);
            } else {
                zh_nested_scroll.setVisibility(View.VISIBLE);
                search_tv_no_data.setVisibility(View.GONE);
            }
        } else {
            search_tv_no_data.setVisibility(View.VISIBLE);
            zh_nested_scroll.setVisibility(View.GONE);
        }
        // Both finish calls do nothing unless their flag was set by a pull gesture.
        finishRefreshing();
        finishLoadingMore();
    }

    @Override
    public void showSearchNewsView(List<SearchNewsInfo> list) {
        hideLoadingDialog();
        // Appends the page to the items already loaded, so load-more grows the same list.
        if (list != null && list.size() > 0) {
            newsList.addAll(list);
        } else {
            //没有更多数据时
            if (loadingMore) {
                // An empty page during load-more undoes the increment. If page went from 2 to 3
                // and nothing came back, it returns to 2, and the next pull asks for 3 again.
                page = page - 1;
            }
        }
        // If nothing at all has been collected, the no-data text replaces the news list container.
        if (newsList.size() > 0) {
            search_list_zx_lin.setVisibility(View.VISIBLE);
            search_tv_no_data.setVisibility(View.GONE);
            newsAdapter.setItems(newsList);
        } else {
            search_tv_no_data.setVisibility(View.VISIBLE);
            search_list_zx_lin.setVisibility(View.GONE);
        }
        finishRefreshing();
        finishLoadingMore();
    }

    @Override
    public void showSearchAppsView(List<CommonlyAppItem> list) {
        hideLoadingDialog();
        // Uses the same append and page rollback rules as showSearchNewsView, applied to appList
        // and the apps container.
        if (list != null && list.size() > 0) {
            appList.addAll(list);
        } else {
            if (loadingMore) {
                page = page - 1;
            }
        }
        if (appList.size() > 0) {
            search_list_yy_lin.setVisibility(View.VISIBLE);
            search_tv_no_data.setVisibility(View.GONE);
            appAdapter.setItems(appList);
        } else {
            search_tv_no_data.setVisibility(View.VISIBLE);
            search_list_yy_lin.setVisibility(View.GONE);
        }
        finishRefreshing();
        finishLoadingMore();
    }

    /**
     * Returns the activity itself; getView passes this same object to the base class as its
     * ErrorView.
     */
    public SearchView getSearchView() {
        return this;
    }

    @Override
    public void showAppSearchErrorView(String value) {
        onError(value);
    }

    @Override
    public void showGlobalSearchErrorView(String value) {
        onError(value);
    }

    @Override
    public SearchPresenter getPresenter() {
        // Builds a new SearchPresenter on every call.
        return new SearchPresenter();
    }

    @Override
    public SearchView getView() {
        return getSearchView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key only hides the keyboard and stores the text in keyword. Unlike the submit
        // button, it saves no history and calls no loadData. Returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            BaseMvpActivity.hideKeyboard(this);
            keyword = editText.getText().toString();
            return true;
        } else return false;
    }

    private void showHistory() {
        // Rebuilds every chip from scratch on each call, so repeated calls never duplicate
        // entries.
        String[] strings = SpUtils.getInstance(this).getHistory(this);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp, so the chip spacing changes with screen density.
        margin.setMargins(10, 10, 10, 10);
        historyFl.removeAllViews();
        for (int i = 0; i < strings.length; i++) {
            // Stops at the first empty entry, so no entry after it is shown.
            if (TextUtils.isEmpty(strings[i])) {
                return;
            }
            View view = getLayoutInflater().inflate(R.layout.layout_tv, null);
            TextView textView = view.findViewById(R.id.zhiFu_tv);
            textView.setText(strings[i]);
            historyFl.addView(view, margin);
            // Copies i into an effectively final local so the click lambda can capture it.
            int postition = i;
            textView.setOnClickListener(v -> {
                if (KeyboardUtils2.isKeyboardShown(this)) {
                    KeyboardUtils2.hideKeyboard(this);
                }
                // A chip tap fills the input, puts the cursor at the end, saves the entry again
                // and then runs the same reset-and-load steps as the submit button.
                editText.setText(strings[postition]);
                editText.setSelection(strings[postition].length());
                if (!TextUtils.isEmpty(strings[postition])) {
                    SpUtils.getInstance(SearchActivity.this).saveHistory(editText.getText().toString(), this);
                }
                search_lin_history.setVisibility(View.GONE);
                search_lin_list.setVisibility(View.VISIBLE);

                keyword = strings[postition];
                page = 1;
                appList.clear();
                newsList.clear();
                loadData(true);
            });
        }
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            // 使用自定义的 Tab 布局
            tab_layout.addTab(tab_layout.newTab().setCustomView(R.layout.tab_layout_item).setTag(i));
        }
        // Titles are set in a second pass through each tab's custom view, since the tabs are built
        // from a shared item layout with no text.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.text);
                    textView.setText(tabTitles[i]);
                }
            }
        }

        // Styles the first tab by hand, because TabLayout selected it during addTab, before this
        // activity was registered as listener.
        TabLayout.Tab currentTabItem = tab_layout.getTabAt(currentTab);
        if (currentTabItem != null) {
            updateTabStyle(currentTabItem, true); // 确保选择状态正确显示
        }

        // The listener is added last, so building the tabs triggers no onTabSelected and no search
        // request.
        tab_layout.addOnTabSelectedListener(this);
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        // Makes sure a custom view exists before its text view is looked up.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_layout_item);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.text);
        if (isSelected) {
            textView.setTextAppearance(this, R.style.CustomTabTextAppearance_Selected);
        } else {
            textView.setTextAppearance(this, R.style.CustomTabTextAppearance_Unselected);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Ignores a tab that is no longer attached to a TabLayout.
        if (tab.parent == null) return;// 跳过选择状态变化

        int position;
        // A tab without a tag counts as the combined tab.
        if (tab.getTag() == null) {
            position = 0;
        } else {
            position = (int) tab.getTag();
        }

        // Selecting the tab that is already current causes no reload.
        if (currentTab == position) return;

        currentTab = position;
        page = 1;
        appList.clear();
        newsList.clear();

        // Hides every result container until the callback for the new tab shows the right one.
        zh_nested_scroll.setVisibility(View.GONE);
        search_list_zx_lin.setVisibility(View.GONE);
        search_list_yy_lin.setVisibility(View.GONE);
        search_tv_no_data.setVisibility(View.GONE);

        // Scrolls the target list back to the top, since its old items are about to be replaced.
        switch (currentTab) {
            case 0:
                zh_nested_scroll.smoothScrollTo(0, 0);
                break;
            case 1://资讯
                recycler_view_zx.smoothScrollToPosition(0);
                break;
            case 2://应用
                recycler_view_yy.smoothScrollToPosition(0);
                break;
        }

        showLoadingDialog();
        loadData(true);//加载数据

        updateTabStyle(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false); // 更新未选中状态
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Clears the flag before finishing, so a later callback cannot close an animation that is not
     * running.
     */
    private void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Mirrors finishRefreshing for the load-more footer.
     */
    private void finishLoadingMore() {
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadMore();
        }
    }

    // recyclerView初始化
    private void initRecyclerView(RecyclerView recyclerView) {
        // Gives every result list a vertical layout and a divider one dp high, converted to pixels
        // for the device.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SuperDividerItemDecoration decoration = new SuperDividerItemDecoration(this, linearLayoutManager);
        decoration.setDividerHeight(DensityUtils.dp2px(this, 1f));
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean showLoading) {

        // The dialog is skipped for pull gestures, which show their own progress.
        if (showLoading) {
            showLoadingDialog();
        }
        // The combined tab sends only the keyword, while the paged tabs also send the current
        // page.
        switch (currentTab) {
            case 0:
                presenter.searchAll(keyword);
                break;
            case 1://资讯
                presenter.searchNews(keyword, page);
                break;
            case 2://应用
                presenter.searchApps(keyword, page);
                break;
        }
    }
}
