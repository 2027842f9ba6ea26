/*
 * Shows a tabbed, paged news list. init asks the presenter for the tabs; showTabs stores them and
 * empties each tab's cached list; initTabs builds the TabLayout and picks the starting tab from
 * the "intoPageId" extra. Selecting a tab shows its list from CacheStore when one is cached, or
 * else asks the presenter for page 1. showZxNews receives the result and either replaces or
 * appends to zxNews, depending on page. Tapping an item requests its details, which arrive in
 * openNewsDetail or openNewsDetailWithFlag and start NewsDetailsActivity.
 */
package com.ixvevik.kztapp.ui.activity.news;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.SizeUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.data.local.CacheStore;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.NewsInfoTabInfo;
import com.ixvevik.kztapp.bean.result.NewsTypeItemInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;
import com.ixvevik.kztapp.c.request.presenter.NewsListPresenter;
import com.ixvevik.kztapp.c.view.NewsDetailView;
import com.ixvevik.kztapp.util.CommonlyAppStore;
import com.ixvevik.kztapp.ui.adapter.FrontNewsAdapter;
import com.ixvevik.kztapp.ui.adapter.FrontNewsOtherAdapter;
import com.ixvevik.kztapp.weight.SpaceItemDecoration;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewsInfoActivity extends BaseMvpActivity<NewsDetailView, NewsListPresenter> implements NewsDetailView {
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;

    @BindView(R.id.front_news_recycler)
    RecyclerView frontNewsRecycler;
    /**
     * Per-type list cache with keys of "front_news" plus the type id; it is created in init before
     * any tab can be selected.
     */
    private CacheStore cache;
    @BindView(R.id.common_tv_right)
    TextView commonTvRight;
    /**
     * Saves the tab items in showTabs and returns them in initTabs, which builds the tabs from
     * what it returns.
     */
    private CommonlyAppStore newsTypeHelper;
    @BindView(R.id.tab_news)
    TabLayout tabNews;
    private final List<NewsTypeItemInfo> newsTypeItems = new ArrayList<>();
    /**
     * Titles in tab order, read only by computeTabsWidth; every showTabs call appends to it.
     */
    private final List<String> newsTypeTitles = new ArrayList<>();
    /**
     * Backing list for frontNewsAdapter; neither is filled or shown, as type 0 uses the NewsZxInfo
     * list too.
     */
    private final List<FrontNewsInfo> frontNews = new ArrayList<>();
    private final String pageType = "1";
    private final String emptyText = "";
    @BindView(R.id.lin_no_data_layout)
    LinearLayout linNoDataLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.horizonLScrollView)
    HorizontalScrollView horizonLScrollView;
    private FrontNewsAdapter frontNewsAdapter;
    /**
     * One-based page sent to the presenter. Tab changes and refresh reset it to 1, load-more
     * increments it, and showZxNews uses it to choose between replacing and appending.
     */
    private int page = 1;
    private final String pageSize = "10";
    /**
     * Type id of the selected tab and the suffix of the cache key. Every id, 0 included, uses the
     * NewsZxInfo list and adapter.
     */
    private int currentTypeId = 0;
    //资讯列表
    List<NewsZxInfo>  zxNews=new ArrayList<>();
    private FrontNewsOtherAdapter frontNewsOtherAdapter;
    /**
     * Type id taken from the "intoPageId" extra, or "0" when the extra is absent; initTabs selects
     * the tab whose id matches it.
     */
    private String initialPageId="0";
    /**
     * Tab records from the presenter, kept in step with the tabs by index: tab i takes the id of
     * entry i as its tag.
     */
    List<NewsInfoTabInfo>  newsInfoTabs=new ArrayList<>();

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }


    /**
     * Builds the tabs from the item list saved in newsTypeHelper and tags each tab with the id at
     * the same index of newsInfoTabs. newsInfoTabs must therefore hold at least as many entries as
     * the saved list, or get(i) throws.
     */
    private void initTabs() {
        newsTypeItems.clear();
        newsTypeItems.addAll(newsTypeHelper.getSelectedNews());
        tabNews.removeAllTabs();
        List<FrontNewsInfo> mFrontNews = new ArrayList<>();
        for (int i = 0; i < newsTypeItems.size(); i++) {
            TabLayout.Tab tab = tabNews.newTab();
            TabLayout.TabView tabView = tab.view;
            //设置id
            tab.setTag(newsInfoTabs.get(i).getId());
            //通过反射将标签文字限制为单行
            try {
                // TabView keeps its line limit in a private field. If that field is missing, the
                // exception is printed and the tab keeps its default line count.
                Field defaultMaxLines = tabView.getClass().getDeclaredField("defaultMaxLines");
                defaultMaxLines.setAccessible(true);
                defaultMaxLines.setInt(tabView, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tabNews.addTab(tab.setText(newsTypeItems.get(i).getTypeName()));
        }
        int tabSize = tabNews.getTabCount();
        // Up to four tabs share the width equally; from five tabs on, the strip scrolls.
        if (tabSize <= 4) {
            tabNews.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabNews.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // A start id of "0" selects the first tab. Any other id selects the tab with that id,
        // requests its first page directly and scrolls the strip; if no tab matches, the first tab
        // is selected and its first page is requested directly as well.
        if(initialPageId.equals("0")){
            tabNews.getTabAt(0).select();
            currentTypeId = Integer.parseInt(newsInfoTabs.get(0).getId());
            presenter.loadNewsList(pageType, currentTypeId + "", page + "", pageSize);
        }else{
            Boolean hasExsit=false;
            for (int i = 0; i < newsInfoTabs.size(); i++) {
                String tabId = newsInfoTabs.get(i).getId();
                if (initialPageId.equals(tabId)) {
                    hasExsit=true;
                    tabNews.getTabAt(i).select();
                  presenter.loadNewsList(pageType, initialPageId, page + "", pageSize);
                    // computeTabsWidth gives a dp estimate over the tabs before the match, and
                    // multiplying by density converts it to pixels: 200 dp at density 2.0 gives 400 px.
                    int w = computeTabsWidth(i);
                    final int scrollX = (int) (w * getResources().getDisplayMetrics().density);
                    // Posting lets the scroll run on a later pass of the main thread, after the
                    // tabs just added have been laid out.
                    tabNews.post(new Runnable() {
                        @Override public void run() {
                            tabNews.scrollTo(scrollX, 0);
                            horizonLScrollView.scrollTo(scrollX,0);
                        }
                    });
            }
            }
            if(!hasExsit){
                tabNews.getTabAt(0).select();
                currentTypeId = Integer.parseInt(newsInfoTabs.get(0).getId());
                presenter.loadNewsList(pageType, currentTypeId + "", page + "", pageSize);
            }
        }
        // The listener is attached only after the initial selection, so that selection does not
        // run it; this is why the branches above request the list themselves.
        tabNews.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String typeName = tab.getText().toString().trim();
                Log.i("trim====",tab.getTag()+ "====" + typeName);
                if(tab.getTag()!=null){
                    // The tag is the id string set when the tabs were built; an id that is not
                    // numeric throws NumberFormatException here.
                    currentTypeId = Integer.parseInt((String) tab.getTag());
                }
                page = 1;
                // showTabs stores an empty string under every type's key. Until showZxNews caches
                // a page-1 result for this type, the read is empty and the list is fetched.
                String datas = cache.getAsString("front_news" + currentTypeId);
                if(currentTypeId==0){
                    zxNews.clear();
                    if (!TextUtils.isEmpty(datas)) {
                        linNoDataLayout.setVisibility(View.GONE);
                        List<NewsZxInfo> frontNewsInfos = new Gson().fromJson(datas, new TypeToken<List<NewsZxInfo>>() {
                        }.getType());
                        frontNewsRecycler.setAdapter(frontNewsOtherAdapter);
                        zxNews.addAll(frontNewsInfos);
                        frontNewsOtherAdapter.notifyDataSetChanged();
                    } else {
                        presenter.loadNewsList(pageType, currentTypeId + "", page + "", pageSize);
                    }
                }else{
                    zxNews.clear();
                    if (!TextUtils.isEmpty(datas)) {
                        linNoDataLayout.setVisibility(View.GONE);
                        List<NewsZxInfo> frontNewsInfos = new Gson().fromJson(datas, new TypeToken<List<NewsZxInfo>>() {
                        }.getType());
                        frontNewsRecycler.setAdapter(frontNewsOtherAdapter);
                        zxNews.addAll(frontNewsInfos);
                        frontNewsOtherAdapter.notifyDataSetChanged();
                    } else {
                        presenter.loadNewsList(pageType, tab.getTag().toString(), page + "", pageSize);
                    }
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_front_news_2;
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        //页面标题
        commonTitleTv.setText("新闻资讯");
          // The dialog stays up until a presenter callback, such as showTabs, showZxNews,
          // showToast or onError, hides it.
          showLoadingDialog();
          presenter.loadNewsKinds();
        newsTypeHelper = new CommonlyAppStore(this);
        if(getIntent().hasExtra("intoPageId")){
            initialPageId= getIntent().getStringExtra("intoPageId");
            // The extra must be a numeric string, because it becomes the type id used by refresh
            // and load-more before any tab is selected.
            currentTypeId=Integer.parseInt(initialPageId);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        frontNewsRecycler.setLayoutManager(layoutManager);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(4, SizeUtils.dp2px(this, 10));
        frontNewsRecycler.addItemDecoration(spaceItemDecoration);
        cache = CacheStore.get(this);
        frontNewsOtherAdapter = new FrontNewsOtherAdapter(this,zxNews, new ItemClickListener() {
            @Override
            public void onItemClick(String new_id, int position) {
                // The item's newsResource picks the request: one value goes to loadNewsByMedia, the other
                // to loadNewsDetail, and any other value sends no request.
                if("嗨克拉玛依".equals(zxNews.get(position).getNewsResource())) {
                    showLoadingDialog();
                    presenter.loadNewsByMedia(new_id);
                }else if("系统发布".equals(zxNews.get(position).getNewsResource())){
                    showLoadingDialog();
                    presenter.loadNewsDetail(new_id);
                }
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);
        // Reloads page 1 for the current type. finishRefresh is called straight away, so the
        // header closes before the response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.loadNewsList(pageType, currentTypeId + "", page + "", pageSize);
            refreshLayout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page goes up before the request. For type 0 with an empty list no request is
                // sent, but the higher page remains until the next tab change or refresh.
                page++;
                if(currentTypeId==0){
                    if (zxNews != null && zxNews.size() > 0) {
                        presenter.loadNewsList(pageType, currentTypeId + "", page + "", pageSize);
                    }
                }else{
                    presenter.loadNewsList(pageType, currentTypeId + "", page + "", pageSize);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
    }

    /**
     * Multiplies the total character count of the first tabSizes titles by 14 and adds 12 per tab.
     * Example: 5 tabs with 10 characters in all give 10*14 + 5*12 = 200. It throws if
     * newsTypeTitles has fewer than tabSizes entries.
     */
    private int computeTabsWidth(int tabSizes) {
        String typeName = "";
        for (int i = 0; i < tabSizes; i++) {
            typeName = typeName + newsTypeTitles.get(i);
        }
        return typeName.length() * 14 + (tabSizes * 12);
    }

    @Override
    public NewsListPresenter getPresenter() {
        return new NewsListPresenter();
    }

    @Override
    public void showNewsError(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(this, msg);
    }

    @Override
    public void showNewsTabs(List<NewsInfoTabInfo> newsTabList) {
        hideLoadingDialog();
        NewsInfoTabInfo    realtimeNewsTab=new NewsInfoTabInfo();
        realtimeNewsTab.setNewsTypeTitle("实时新闻");
        realtimeNewsTab.setId("0");
        newsInfoTabs.addAll(newsTabList);
        for (int i = 0; i < newsInfoTabs.size(); i++) {
            newsTypeItems.add(new NewsTypeItemInfo(i, newsInfoTabs.get(i).getNewsTypeTitle()));
            newsTypeTitles.add(newsInfoTabs.get(i).getNewsTypeTitle());
            cache.put("front_news" + newsInfoTabs.get(i).getId(), "", 60 * 60 * 24);
        }
        // initTabs reads the tabs back through newsTypeHelper, so they must be saved before it
        // runs.
        newsTypeHelper.saveSelectedNews(newsTypeItems);
        initTabs();
    }
  //显示资讯
    @Override
    public void showNewsZx(List<NewsZxInfo> zxNewsInfo) {
        hideLoadingDialog();
        // A non-empty result on page 1 replaces the list, sets a new adapter and caches the raw
        // result for the current type. On later pages the result is appended. An empty page-1
        // result clears the list and shows the no-data view; an empty result on a later page
        // changes nothing.
        if (zxNewsInfo != null && zxNewsInfo.size() > 0) {
            linNoDataLayout.setVisibility(View.GONE);
            if (page == 1) {
                zxNews.clear();
                zxNews.addAll(zxNewsInfo);
                frontNewsOtherAdapter = new FrontNewsOtherAdapter(NewsInfoActivity.this, zxNews, new ItemClickListener() {
                    @Override
                    public void onItemClick(String new_id, int position) {
                        if("嗨克拉玛依".equals(zxNews.get(position).getNewsResource())){
                            showLoadingDialog();
                            presenter.loadNewsByMedia(new_id);
                        }else if("系统发布".equals(zxNews.get(position).getNewsResource())){
                            showLoadingDialog();
                            presenter.loadNewsDetail(new_id);
                        }
                    }
                });
                // Every type, 0 included, shows its list through frontNewsOtherAdapter.
                frontNewsRecycler.setAdapter(frontNewsOtherAdapter);
                //缓存当前分类新闻1天
                cache.put("front_news" + currentTypeId, new Gson().toJson(zxNewsInfo), 60 * 60 * 24);
            } else {
                zxNews.addAll(zxNewsInfo);
                frontNewsOtherAdapter.notifyDataSetChanged();
            }
        } else {
            if (page == 1) {
                zxNews.clear();
                if (frontNewsOtherAdapter != null) {
                    frontNewsOtherAdapter.notifyDataSetChanged();
                }
                linNoDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showCommonNews(CommonNewsDetailsInfo newsDetailsInfo) {
        hideLoadingDialog();
        // Both openers pass the details as a fastjson string and differ only in the last flag
        // given to startWithBean.
        NewsDetailsActivity.startWithBean(this, JSON.toJSONString(newsDetailsInfo), true, false,false);
    }
    @Override
    public void showCommonNewsDetail(CommonNewsDetailsInfo newsDetailsInfo) {
        hideLoadingDialog();
        NewsDetailsActivity.startWithBean(this, JSON.toJSONString(newsDetailsInfo), true, false,true);
    }


    @Override
    public NewsDetailView getView() {
        return this;
    }
}
