/*
 * Runs the app's home screen: a banner carousel, a grid of frequently used services, ticker rows
 * for featured news and reminders, a weather label, news-category tabs over one news list, and a
 * header whose background fades in as the page scrolls. On setup it first fills each section from
 * the local cache and then asks the presenter to reload it. The presenter's show...View callbacks
 * replace the on-screen lists and write fresh data back to the cache. Two adapters take turns on
 * the single news RecyclerView. Service taps and QR scans both pass through permission requests
 * whose results arrive in onSucceed, and RxBus events update the unread-message badge and the
 * header theme.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.base.BaseMvpFragment;
import com.evridex.component.base.ErrorView;
import com.evridex.component.logger.Logger2;
import com.evridex.component.rx.DisposableManager;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.DateUtils;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.SizeUtils;
import com.evridex.component.util.SpUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.evridex.zxing.client.android.ScanLauncher;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.data.local.CacheStore;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.BannerListDetail;
import com.ixvevik.kztapp.bean.result.CommonNewsDetailsInfo;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.InfoByCodeRes;
import com.ixvevik.kztapp.bean.result.KindlyDetailsInfo;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;
import com.ixvevik.kztapp.bean.result.RecommendNewsKindInfo;
import com.ixvevik.kztapp.bean.result.ThemeTaskInfo;
import com.ixvevik.kztapp.bean.result.WeatherInfo;
import com.ixvevik.kztapp.mvp.presenter.AppListPresenter;
import com.ixvevik.kztapp.presenter.home.HomePresenter;
import com.ixvevik.kztapp.c.view.HomeDataView;
import com.ixvevik.kztapp.c.view.NewsListView;
import com.ixvevik.kztapp.service.PushMsgService;
import com.ixvevik.kztapp.ui.activity.MainActivity;
import com.ixvevik.kztapp.ui.activity.SearchActivity;
import com.ixvevik.kztapp.ui.activity.front.EditApplicationActivity;
import com.ixvevik.kztapp.ui.activity.msg.PushMsgListActivity;
import com.ixvevik.kztapp.ui.activity.msg.ReminderActivity;
import com.ixvevik.kztapp.ui.activity.news.FeaturedNewsListActivity;
import com.ixvevik.kztapp.ui.activity.news.NewsDetailsActivity;
import com.ixvevik.kztapp.ui.activity.news.NewsInfoActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.NucleicAcidQueryActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.ResidentsCyRegisterActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.ResidentsMpRegisterActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;
import com.ixvevik.kztapp.ui.adapter.FrontNewsAdapter;
import com.ixvevik.kztapp.ui.adapter.FrontNewsOtherAdapter;
import com.ixvevik.kztapp.ui.adapter.FunctionSelectAdapter;
import com.ixvevik.kztapp.util.ActivityNavigator;
import com.ixvevik.kztapp.util.AppLauncher;
import com.ixvevik.kztapp.util.CommonlyAppStore;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.util.ImageUtils;
import com.ixvevik.kztapp.weight.SpaceItemDecoration;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the HomePresenter view, the AndPermission callback and the TabLayout
 * listener, so presenter replies, permission results and tab events all arrive on this fragment.
 */
public class FrontPageFragment extends BaseMvpFragment<HomeDataView, HomePresenter> implements ErrorView, HomeDataView, PermissionListener, TabLayout.OnTabSelectedListener, NewsListView {
    //消息数量
    @BindView(R.id.message_number)
    TextView messageNumber;
    //轮播图
    @BindView(R.id.x_banner)
    Banner xBanner;
    //常用服务列表
    @BindView(R.id.select_service_recycler)
    RecyclerView selectServiceRecycler;
    //新闻列表
    @BindView(R.id.front_news_recycler)
    RecyclerView frontNewsRecycler;
    //整个界面
    @BindView(R.id.front_scroll)
    NestedScrollView frontScroll;
    //刷新
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    //顶部视图
    @BindView(R.id.front_layout_top_view)
    public RelativeLayout frontLayoutTopView;
    //新闻界面
    @BindView(R.id.front_newdinfo_layout)
    RelativeLayout frontNewdinfoLayout;
    //温馨提示
    @BindView(R.id.front_kind_layout)
    LinearLayout frontKindLayout;
    @BindView(R.id.front_top)
    RelativeLayout frontTop;
    //精选新闻滚动
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    //温馨提示滚动
    @BindView(R.id.viewFlipper_kind)
    ViewFlipper viewFlipperKind;
    //天气
    @BindView(R.id.temperature)
    TextView temperature;
    //新闻分类tab
    @BindView(R.id.front_tabLayout)
    TabLayout frontTabLayout;
    //精选新闻
    @BindView(R.id.front_featured_layout)
    LinearLayout frontFeaturedLayout;
    //无数据
    @BindView(R.id.lin_no_data_layout)
    LinearLayout linNoDataLayout;



    //可用应用
    private final List<CommonlyAppItem> appList = new ArrayList<>();
    //新闻列表
    private final List<FrontNewsInfo> frontNews = new ArrayList<>();
    //资讯新闻
    private final List<NewsZxInfo> zxNews = new ArrayList<>();

    //常用服务
    private FunctionSelectAdapter functionAdapter;
    //刷新状态
    private boolean refreshing;

    /**
     * Created in initViews with this fragment as its view; here it is used only to call
     * uploadLocation on every service tap.
     */
    private AppListPresenter menuPresenter;

    /**
     * 点击选中的应用
     */
    private CommonlyAppItem selectedApp;
    /**
     * Holds the service list saved by showHomeAppsView, which loadCachedData reads back before the
     * network reply arrives.
     */
    private CommonlyAppStore appCache;

    /**
     * True while a paged news request is in flight; showFrontNewsListView and onError read it to
     * decide between appending and replacing and to end the load-more animation.
     */
    private boolean loadingMore = false;

    // copy content from scan
    private String scanResult = "";


    /**
     * Backing list given to bannerAdapter at construction; it is changed in place and then
     * notified.
     */
    private final List<BannerListDetail> banners = new ArrayList<>();

    //banner加载
    private BannerImageAdapter<BannerListDetail> bannerAdapter;
    /**
     * Shares frontNewsRecycler with otherNewsAdapter, and only one of the two is attached at a
     * time.
     */
    private FrontNewsAdapter frontNewsAdapter;
    /**
     * Created lazily in showZxNewsList over zxNews.
     */
    private FrontNewsOtherAdapter otherNewsAdapter;
    /**
     * Position of the last selected tab, written by selectTab and read by the news-layout click to
     * pick the category id from newsKinds.
     */
    private Integer tabIndex = 0;
    /**
     * Replaced from the cached theme task and from RxBus theme events; updateTopBackground maps it
     * to a header color.
     */
    private String themeTitle = "默认主题";


    /**
     * 快速切换 第二次不显示加载框
     */
    private boolean loadedFromCache;

    /**
     * banner高度
     */
    private int bannerHeight;

    /**
     * top高度
     */
    private int topViewHeight;
    /**
     * scroll y 距离
     */
    private int scrollY;

    /**
     * Both subscriptions are registered with DisposableManager in subscribeEvents and removed in
     * onDestroy.
     */
    private Disposable messageSubscription;
    private Disposable themeSubscription;

    /**
     * The same intent object starts the push service in initViews and stops it in onDestroy.
     */
    private Intent pushServiceIntent;
    /**
     * Each section is stored as Gson JSON under its own key, and loadCachedData reads these keys
     * back; most show...View callbacks write an empty string when the server returns nothing.
     */
    private CacheStore dataCache;


    //新闻分类标签
    private final List<RecommendNewsKindInfo> newsKinds = new ArrayList<>();
    /**
     * Presenter reply with the news categories; setNewsTabs rebuilds the tabs and caches the list.
     */
    @Override
    public void showNewsKindsView(List<RecommendNewsKindInfo> newsKinds) {
        setNewsTabs(newsKinds);
    }

    /**
     * Order matters here: the adapters and the cache store must exist before loadCachedData fills
     * them, and the tab listener is added only after cached tabs are restored, so restoring tabs
     * from cache does not by itself fire a category query.
     */
    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarPadding(getActivity(), title);

        //服务列表对象
        menuPresenter = new AppListPresenter(getActivity(), this);
        // init message server
        pushServiceIntent = new Intent(getContext(), PushMsgService.class);
        // Started here and stopped with the same intent in onDestroy.
        getContext().startService(pushServiceIntent);

        // get theme task
        dataCache = CacheStore.get(getActivity());
        String themeTask = dataCache.getAsString("theme_task");
        if (!TextUtils.isEmpty(themeTask)) {
            ThemeTaskInfo themeTaskInfo = new Gson().fromJson(themeTask, new com.google.common.reflect.TypeToken<ThemeTaskInfo>() {
            }.getType());
            // Only a task whose status is "1" changes the title; otherwise the default theme
            // stays.
            if (themeTaskInfo != null && themeTaskInfo.getTaskStatus().equals("1")) {
                themeTitle = themeTaskInfo.getThemeTitle();
            }
        }

        // The header background starts fully transparent over the banner and becomes visible only
        // through updateTopAlpha as the page scrolls.
        updateTopBackground();
        frontLayoutTopView.getBackground().setAlpha(0);


        bannerAdapter = new BannerImageAdapter<BannerListDetail>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerListDetail item, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (!TextUtils.isEmpty(item.getImg())) {
                    // Server image paths are relative and get a fixed host prefix. An empty path,
                    // as in the placeholder banner that showBannersView adds, falls back to the
                    // bundled default image.
                    ImageUtils.loadThumbnail("https://host.example" + item.getImg(), holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.mipmap.banner_default);
                }

                holder.imageView.setOnClickListener(v -> {
                    // Channel 1 opens the link in the in-app web view only when it starts with
                    // "http", which also matches https links. Channel 2 asks the presenter for the
                    // news detail. Any other value does nothing.
                    if (item.getRelationChannel() == 1) {// 1：链接，2：新闻
                        if (TextUtils.isEmpty(item.getImgLink()) || (!item.getImgLink().startsWith("http") && !item.getImgLink().startsWith("https"))) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), JSBridgeWebActivity.class).putExtra("url", item.getImgLink()));

                    } else if (item.getRelationChannel() == 2) {
                        presenter.queryNewsDetail(item.getNewsId());
                    }
                });
            }
        };
        // The indicator is 6dp high, and setIndicatorWidth takes a normal width of 6dp and a
        // selected width of 14dp.
        xBanner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setIndicator(new RectangleIndicator(getActivity()))
                .setIndicatorHeight(DensityUtils.dp2px(getActivity(), 6))
                .setIndicatorWidth(DensityUtils.dp2px(getActivity(), 6), DensityUtils.dp2px(getActivity(), 14));

        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setEnableRefresh(true);
        // Load-more is switched off here, so the load-more listener below runs only once load-more
        // is enabled.
        refreshLayout.setEnableLoadMore(false);
        // Resetting loadingMore makes the next news reply replace the list instead of appending to
        // it. The refreshing flag lets finishRefreshing close the spinner when banners or an error
        // come back.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            loadingMore = false;
            refreshing = true;
            MainActivity.instance.refreshPresenterData();
            refreshData();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging example: with 20 items loaded, the request passes "20" and the FileID of
                // the 20th item. With no items there is nothing to page from, so the animation
                // ends at once.
                if (frontNews.size() > 0) {
                    loadingMore = true;
                    presenter.loadReadingList(frontNews.size() + "", "" + frontNews.get(frontNews.size() - 1).getFileID());
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        appCache = new CommonlyAppStore(getContext());


        // Banner and header heights are read again on every scroll event, so updateTopAlpha uses
        // laid-out sizes.
        frontScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            bannerHeight = xBanner.getHeight();
            topViewHeight = frontLayoutTopView.getHeight();
            this.scrollY = scrollY;//记录滚动的y距离
            updateTopAlpha();//根据滚动距离更新顶部透明度
        });
        // Four-column grid with vertical scrolling disabled, so the grid never scrolls on its own
        // and the outer NestedScrollView scrolls the whole page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        selectServiceRecycler.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        functionAdapter = new FunctionSelectAdapter(getContext(), appList, false, true);
        functionAdapter.setSelectionListener(new FunctionSelectAdapter.OnSelectionListener() {
            @Override
            public void onItemRemoved(CommonlyAppItem item) {
            }

            @Override
            public void onItemClick(CommonlyAppItem item) {//点击选中的应用
                // Stored before any branch because the location-permission path opens the app
                // later, through onSucceed and openAppItem.
                selectedApp = item;
                // Sent on every tap, including the editor and query entries that return early
                // below.
                menuPresenter.uploadLocation();
                // Matches the synthetic last entry that showHomeAppsView and loadCachedData
                // append, and opens the service editor.
                if ("更多".equals(item.getAppName())) {
                    ActivityNavigator.startActivity(getActivity(), EditApplicationActivity.class);
                    return;
                }
                if ("核酸查询".equals(item.getAppName())) {
                    startActivity(new Intent(getActivity(), NucleicAcidQueryActivity.class));
                    return;
                }

                // Checks run in this order. First, an app with guestAccess 0 needs a logged-in
                // user with a token. Next, an app with locationOrNot 1 requests location
                // permissions under code 1000, which onSucceed turns into openAppItem. Any other
                // app opens at once. A null flag matches neither check.
                if (item.getGuestAccess() != null && item.getGuestAccess() == 0 && (UserManager.getUserInfo() == null || TextUtils.isEmpty(UserManager.getUserInfo().getBgToken()))) {//未登录时跳转登录页
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (item.getLocationOrNot() != null && item.getLocationOrNot() == 1) {
                    AndPermission.with(getActivity()).requestCode(1000).permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").callback(FrontPageFragment.this).start();
                } else {
                    openAppItem();
                }

            }
        });
        selectServiceRecycler.setLayoutManager(gridLayoutManager);
        selectServiceRecycler.setAdapter(functionAdapter);
        // The spacing decoration is built for the same four columns, with 5dp gaps.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(4, SizeUtils.dp2px(getContext(), 5));
        selectServiceRecycler.addItemDecoration(spaceItemDecoration);//调用SpaceItemDecoration类


        LinearLayoutManager newsLayoutManager = new LinearLayoutManager(getContext());
        newsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        frontNewsRecycler.setLayoutManager(newsLayoutManager);

        // Taps pass the item's id string to queryNewsDetail; the source argument is not used here.
        frontNewsAdapter = new FrontNewsAdapter(getActivity(), frontNews, new ItemClickListener() {
            @Override
            public void onItemClick(String item, int source) {//点击事件
                presenter.queryNewsDetail(item);//查询参数
            }
        });
        frontNewsRecycler.setAdapter(frontNewsAdapter);
        SpaceItemDecoration newsItemDecoration = new SpaceItemDecoration(4, SizeUtils.dp2px(getContext(), 10));
        frontNewsRecycler.addItemDecoration(newsItemDecoration);

        // loadCachedData returns true only when both the banner cache and the front-news cache are
        // empty. refreshData and the result callbacks show and dismiss the loading dialog only
        // under that flag, so a start with cached content skips the dialog.
        loadedFromCache = loadCachedData();
        refreshData();

        frontTabLayout.addOnTabSelectedListener(this);
        // Cached tabs may already have filled newsKinds; only when none exist does
        // setNewsTabs(null) run, which also writes an empty tab cache.
        if (newsKinds.isEmpty()) {
            setNewsTabs(null);
        }

        subscribeEvents();
    }

    /**
     * Restores every section from the local caches so the page shows the last known content before
     * the presenter replies. Banners and front news are appended without clearing, which relies on
     * running while those lists are still empty, as in initViews.
     */
    private boolean loadCachedData() {
        String cachedBanners = dataCache.getAsString("banner_list");
        String frontNewsList = dataCache.getAsString("front_news");
        String frontNewsPicks = dataCache.getAsString("news_picks");
        String frontKindyList = dataCache.getAsString("kindly_list");
        String frontZxNews = dataCache.getAsString("recommend_zx_news");
        String frontNewsTabs = dataCache.getAsString("recommend_tabs");
        List<CommonlyAppItem> temp = appCache.getSelectedApps();
        if (temp != null) {
            appList.clear();
            appList.addAll(temp);
            // The editor entry is always added last, so the grid ends with that shortcut.
            appList.add(new CommonlyAppItem("更多", false, "main_gd"));
            functionAdapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(cachedBanners)) {
            List<BannerListDetail> bannerList = new Gson().fromJson(cachedBanners, new TypeToken<List<BannerListDetail>>() {
            }.getType());
            banners.addAll(bannerList);
            bannerAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(frontNewsList)) {
            List<FrontNewsInfo> frontNews = new Gson().fromJson(frontNewsList, new TypeToken<List<FrontNewsInfo>>() {
            }.getType());
            this.frontNews.addAll(frontNews);
            this.frontNewsAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(frontNewsPicks)) {
            List<FrontNewsInfo> frontNews = new Gson().fromJson(frontNewsPicks, new TypeToken<List<FrontNewsInfo>>() {
            }.getType());
            showFeaturedNews(frontNews);
        }
        if (!TextUtils.isEmpty(frontKindyList)) {
            List<KindlyDetailsInfo> kindlyDetailsInfos = new Gson().fromJson(frontKindyList, new TypeToken<List<KindlyDetailsInfo>>() {
            }.getType());
            showKindlyTips(kindlyDetailsInfos);
        }
        if (!TextUtils.isEmpty(frontNewsTabs)) {
            List<RecommendNewsKindInfo> frontNewsKindsList = new Gson().fromJson(frontNewsTabs, new TypeToken<List<RecommendNewsKindInfo>>() {
            }.getType());
            addTabs(frontNewsKindsList);
        }
        // Restoring zx news makes otherNewsAdapter the news list's adapter, so a cached zx list is
        // shown in place of the cached front news.
        if (!TextUtils.isEmpty(frontZxNews)) {
            List<NewsZxInfo> zxNews = new Gson().fromJson(frontZxNews, new TypeToken<List<NewsZxInfo>>() {
            }.getType());
            showZxNewsList(zxNews);
        }
        return TextUtils.isEmpty(cachedBanners) && TextUtils.isEmpty(frontNewsList);
    }

    private void subscribeEvents() {
        // Any String posted on the bus is parsed as the unread count. 0 or less hides the badge, 1
        // to 99 shows the number, and 150, for example, shows "99+".
        messageSubscription = RxBus.getInstance()
                .toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (Integer.parseInt(result) > 0) {
                        messageNumber.setVisibility(View.VISIBLE);
                        if (Integer.parseInt(result) > 99) {
                            messageNumber.setText("99+");
                        } else {
                            messageNumber.setText(result);
                        }
                    } else {
                        messageNumber.setVisibility(View.GONE);
                    }
                });
        themeSubscription = RxBus.getInstance()
                .toObservable(ThemeTaskInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The header is redrawn only when a non-empty title differs from the current
                    // one. updateTopBackground then resets the header alpha to 0, whatever the
                    // scroll position.
                    if (result != null && !TextUtils.isEmpty(result.getThemeTitle()) && !themeTitle.equals(result.getThemeTitle())) {
                        themeTitle = result.getThemeTitle();
                        updateTopBackground();
                    }
                });
        // Removed again in onDestroy.
        DisposableManager.addDisposable(messageSubscription);
        DisposableManager.addDisposable(themeSubscription);
    }

    /**
     * Issues six home requests one after another without waiting. Each result arrives in its own
     * show...View callback, and the first callback to arrive dismisses the dialog shown here.
     */
    private void refreshData() {
        if (loadedFromCache) {
            showLoadingDialog();
        }
        presenter.loadWeather();
        presenter.loadBanners();
        presenter.loadCommonApps();
        presenter.loadFrontNews();
        presenter.loadKindlyReminders();
        presenter.loadNewsKinds();
    }

    /**
     * Unknown titles fall back to the default color. A new background drawable is set on each
     * call, so its alpha is reset to 0 at the end.
     */
    private void updateTopBackground() {
        if (themeTitle.equals("红色主题")) {
            frontLayoutTopView.setBackgroundResource(R.color.color_theme_red);
        } else if (themeTitle.equals("青色主题")) {
            frontLayoutTopView.setBackgroundResource(R.color.color_theme_cyan);
        } else {
            frontLayoutTopView.setBackgroundResource(R.color.color_theme_default);
        }
        frontLayoutTopView.getBackground().setAlpha(0);
    }

    /**
     * 根据滚动距离更新顶部背景透明度
     */
    private void updateTopAlpha() {
        // Alpha stays 0 for the first 10px of scroll, then rises by one for every two pixels until
        // scrollY reaches bannerHeight - topViewHeight, after which it is 255. Example: scrollY
        // 110 with a 400px banner and a 100px header gives (110-10)/2 = 50, and scrollY 300 or
        // more gives 255.
        int v = scrollY;
        if (v < 10) {
            frontLayoutTopView.getBackground().setAlpha(0);
        } else if (v >= 10 && v < (bannerHeight - topViewHeight)) {
            frontLayoutTopView.getBackground().setAlpha((scrollY - 10) / 2);
        } else {
            frontLayoutTopView.getBackground().setAlpha(255);
        }
    }

    @Override
    public HomeDataView getMvpView() {
        getHomeView();
        return this;
    }

    public HomeDataView getHomeView() {
        return this;
    }

    /**
     * Returns a new HomePresenter on each call.
     */
    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter();
    }

    public void setRefreshEnabled(boolean enabled) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void showWeatherErrorView(String msg) {
        ToastUtils2.show(getActivity(), msg);
    }

    @Override
    public void showNewsKindsErrorView(String msg) {
        ToastUtils2.show(getActivity(), msg);
    }

    @Override
    public void showKindNewsErrorView(String msg) {
        ToastUtils2.show(getActivity(), msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The scan button asks for the camera under code 100, and onSucceed's non-1000 branch then
     * starts the scanner. Both message entries open the message list through
     * ActivityNavigator.startActivityIfLoggedIn.
     */
    @OnClick({R.id.tv_public_event, R.id.img_scan_code, R.id.message, R.id.front_mycareet_layout, R.id.front_featured_layout, R.id.front_mycareet_layout2, R.id.front_newdinfo_layout, R.id.front_kind_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_scan_code://扫描
                AndPermission.with(getActivity())
                        .requestCode(100)
                        .permission(new String[]{"android.permission.CAMERA"})
                        .callback(this).start();
                break;
            case R.id.front_featured_layout: //精选新闻列表More
                startActivity(new Intent(getActivity(), FeaturedNewsListActivity.class));
                break;
            case R.id.tv_public_event://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.front_kind_layout://温馨提示
                startActivity(new Intent(getActivity(), ReminderActivity.class));
                break;
            case R.id.front_mycareet_layout:
            case R.id.message:
                ActivityNavigator.startActivityIfLoggedIn(getContext(), PushMsgListActivity.class);
                break;
            case R.id.front_newdinfo_layout://新闻界面
                // tabIndex can point past newsKinds when there are no tabs, and this guard
                // prevents an out-of-range lookup.
                if (tabIndex >= newsKinds.size()) {
                    break;
                }
                Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                intent.putExtra("intoPageId", newsKinds.get(tabIndex).getId());
                startActivity(intent);
                break;
            // Casts the host to MainActivity and switches it to its tab at index 2.
            case R.id.front_mycareet_layout2:
                ((MainActivity) getActivity()).selectTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Undoes subscribeEvents and stops the service started in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageSubscription != null) {
            DisposableManager.removeDisposable(messageSubscription);
        }
        if (themeSubscription != null) {
            DisposableManager.removeDisposable(themeSubscription);
        }
        if (pushServiceIntent != null) {
            getContext().stopService(pushServiceIntent);
        }
    }

    /**
     * Shared error path for every request. It closes the dialog when one was shown, ends a
     * pull-to-refresh, and ends a pending load-more so the layout can page again.
     */
    @Override
    public void onError(String errorMsg) {
        if (loadedFromCache) {
            dismissLoadingDialog();
        }
        ToastUtils2.show(getActivity(), errorMsg);
        finishRefreshing();
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Any denied request, whether location or camera, opens the settings prompt with code 100.
     */
    @Override
    public void onFailed(int i, @NonNull List<String> list) {
        AndPermission.defaultSettingDialog(getActivity(), 100).show();
    }

    /**
     * While hidden, the header is made opaque. When shown again, the alpha is recomputed from the
     * stored scrollY, and weather, banners and the service list are reloaded; the news sections
     * are not.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            frontLayoutTopView.getBackground().setAlpha(255);

        } else {//重新显示时
            updateTopAlpha();
            presenter.loadWeather();//刷新新闻列表
            presenter.loadBanners();//刷新可用应用
            presenter.loadCommonApps();//刷新banner视图
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fetches the service grid again each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadCommonApps();
    }

    /**
     * Code 1000 comes from a service tap and opens selectedApp; any other code is treated as the
     * camera request. Scanner result 0 carries the scanned text and 1 carries an error message,
     * and a null data intent is ignored.
     */
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> permissions) {
        if (requestCode == 1000) {//选择应用时
            openAppItem();//打开应用
        } else {
            //扫描
            ScanLauncher.startScan(getActivity(), (result, data) -> {
                if (data == null) return;
                if (result == 0) {//扫描成功
                    String ret = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    handleScanResult(ret);
                } else if (result == 1) {
                    String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                    ToastUtils2.show(getActivity(), error);
                }
            });
        }
    }

    /**
     * 打开应用
     */
    private void openAppItem() {
        // Dispatches on selectedApp's system type: a native app is opened or installed, a mini
        // program opens only when its required client package is installed, and a web page opens
        // in JSBridgeWebActivity. Other types do nothing. selectedApp must already be set.
        if (AppConstants.SYSTEM_TYPE_APP.equals(selectedApp.getSystemType())) {//AppLauncher方式打开
            AppLauncher.openOrInstallApp(getActivity(), selectedApp);
        } else if (AppConstants.SYSTEM_TYPE_MINI_PROGRAM.equals(selectedApp.getSystemType())) {//小程序
            if (AppLauncher.isAppInstalled(getActivity(), "com.tencent.mm")) {
                AppLauncher.openMiniProgram(getActivity(),
                        selectedApp.getPackageDomain(), selectedApp.getLinkUrl());
            } else {
                ToastUtils2.show(getActivity(), "请安装微信客户端");
            }
        } else if (AppConstants.SYSTEM_TYPE_WEB.equals(selectedApp.getSystemType())) {//网页
            if ("社区通".equals(selectedApp.getAppName())) {
                // For this one named web service, the token value from HttpRequestFactory is added
                // as the usmaCookie query parameter. "?" is appended directly, so the link is
                // expected to have no query string yet.
                String url = selectedApp.getLinkUrl() + "?usmaCookie=" + HttpRequestFactory.getBgTokenValue();
                startActivity(
                        new Intent(getActivity(), JSBridgeWebActivity.class)
                                .putExtra("title", selectedApp.getAppName())
                                .putExtra("url", url)
                );
            } else {
                startActivity(new Intent(getActivity(), JSBridgeWebActivity.class).putExtra("title", selectedApp.getAppName()).putExtra("url", selectedApp.getLinkUrl()));
            }
        }
    }


    /**
     * A fresh reply replaces the list and is cached under front_news. A paged reply is appended
     * and ends the load-more animation. A null list changes nothing, including the loadingMore
     * flag.
     */
    @Override
    public void showFrontNewsListView(List<FrontNewsInfo> l) {
        if (loadedFromCache) {
            dismissLoadingDialog();
        }
        if (l != null) {
            if (!loadingMore) {
                dataCache.put("front_news", new Gson().toJson(l), 86400);
                frontNews.clear();
            } else {
                loadingMore = false;
                refreshLayout.finishLoadMore();
            }
            frontNews.addAll(l);
            // The adapter normally exists from initViews; this fallback builds one whose taps also
            // show the loading dialog.
            if (frontNewsAdapter == null)
                frontNewsAdapter = new FrontNewsAdapter(getActivity(), frontNews, new ItemClickListener() {
                    @Override
                    public void onItemClick(String item, int source) {
                        FrontPageFragment.this.showLoadingDialog();
                        presenter.queryNewsDetail(item);
                    }
                });
            // frontNewsAdapter is attached only when otherNewsAdapter is absent or not currently
            // shown. Once zx news have taken over the list, front-news replies update only the
            // data behind it.
            if (otherNewsAdapter == null || frontNewsRecycler.getAdapter() != otherNewsAdapter)
                frontNewsRecycler.setAdapter(frontNewsAdapter);
            frontNewsAdapter.notifyDataSetChanged();

        }
    }

    /**
     * A null list clears both the grid and the stored selection. In every case the editor entry is
     * appended, so the grid always has at least one item.
     */
    @Override
    public void showHomeAppsView(List<CommonlyAppItem> l) {
        if (loadedFromCache) {
            dismissLoadingDialog();
        }
        if (l != null) {
            appList.clear();
            appCache.saveSelectedApps(l);//缓存可用应用列表
            appList.addAll(l);
        } else {
            appList.clear();
            appCache.saveSelectedApps(null);
        }
        appList.add(new CommonlyAppItem("更多", false, "main_gd"));
        functionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showKindlyRemindersErrorView(String message) {
        ToastUtils2.show(getActivity(), message);
    }

    /**
     * A null list writes an empty cache entry but leaves the current tips on screen.
     */
    @Override
    public void showKindlyDetailsView(List<KindlyDetailsInfo> data) {
        if (loadedFromCache) {
            dismissLoadingDialog();
        }
        if (data != null) {
            dataCache.put("kindly_list", new Gson().toJson(data), 86400);
            showKindlyTips(data);
        } else {
            dataCache.put("kindly_list", "", 86400);
        }
    }

    /**
     * Appends to zxNews rather than replacing it, so callers clear the list first when they mean
     * to replace it, as showZxNewsView does. It then makes otherNewsAdapter the news list's
     * adapter.
     */
    private void showZxNewsList(List<NewsZxInfo> data) {
        if (otherNewsAdapter == null)
            otherNewsAdapter = new FrontNewsOtherAdapter(getActivity(), zxNews, new ItemClickListener() {
                @Override
                public void onItemClick(String item, int source) {
                    // source is the tapped position in zxNews. The item's newsResource picks the
                    // lookup: one named media source goes through queryNewsByMedia,
                    // system-published items go through queryNewsDetail, and other sources do
                    // nothing, not even showing the dialog.
                    if ("嗨克拉玛依".equals(zxNews.get(source).getNewsResource())) {
                        FrontPageFragment.this.showLoadingDialog();
                        presenter.queryNewsByMedia(item);
                    } else if ("系统发布".equals(zxNews.get(source).getNewsResource())) {
                        FrontPageFragment.this.showLoadingDialog();
                        presenter.queryNewsDetail(item);
                    }
                }
            });
        zxNews.addAll(data);
        frontNewsRecycler.setAdapter(otherNewsAdapter);
        otherNewsAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the reminder ticker with one item view per tip, flipping every 2000 ms. For an
     * empty list the loop never runs, so the flipper is left empty and startFlipping is not
     * called.
     */
    private void showKindlyTips(List<KindlyDetailsInfo> data) {
        viewFlipperKind.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            KindlyDetailsInfo kindlyDetailsInfo = data.get(i);
            View view = getLayoutInflater().inflate(R.layout.front_news_item, null);
            TextView textView = view.findViewById(R.id.front_news_item_title);
            textView.setText(kindlyDetailsInfo.getWarmRemindTitle());
            viewFlipperKind.addView(view);
            viewFlipperKind.setFlipInterval(2000);
            viewFlipperKind.startFlipping();
        }
    }

    /**
     * Empty or null results become a single placeholder BannerListDetail(0), so the carousel still
     * shows the default image. This callback also ends a pull-to-refresh.
     */
    @Override
    public void showBannersView(List<BannerListDetail> result) {
        if (loadedFromCache) {
            dismissLoadingDialog();
        }
        if (result != null && result.size() > 0) {
            banners.clear();
            dataCache.put("banner_list", new Gson().toJson(result), 86400);
            banners.addAll(result);
        } else {
            dataCache.put("banner_list", "", 86400);
            banners.clear();
            banners.add(new BannerListDetail(0));
        }
        bannerAdapter.notifyDataSetChanged();
        finishRefreshing();
    }

    /**
     * Always dismisses the dialog opened by selectTab and hides the no-data layout first. An empty
     * result clears the zx list, writes an empty cache entry and shows the no-data layout.
     */
    @Override
    public void showZxNewsView(List<NewsZxInfo> newsZxInfoList) {
        dismissLoadingDialog();
        linNoDataLayout.setVisibility(View.GONE);
        if (newsZxInfoList != null && newsZxInfoList.size() > 0) {
            zxNews.clear();
            // save zx news to sp
            dataCache.put("recommend_zx_news", new Gson().toJson(newsZxInfoList), 86400);
            showZxNewsList(newsZxInfoList);
        } else {
            dataCache.put("recommend_zx_news", "", 86400);
            zxNews.clear();
            if (otherNewsAdapter != null)
                otherNewsAdapter.notifyDataSetChanged();
            linNoDataLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Differs from showCommonNewsView only in the last flag passed to startWithBean: true here,
     * false there.
     */
    @Override
    public void showCommonNewsDetailView(CommonNewsDetailsInfo data) {
        dismissLoadingDialog();
        NewsDetailsActivity.startWithBean(getActivity(), JSON.toJSONString(data), true, false, true);
    }


    /**
     * Featured picks fill the ticker and are cached under news_picks; an empty or null reply hides
     * the whole featured section.
     */
    @Override
    public void showFrontNewsView(List<FrontNewsInfo> l) {
        if (loadedFromCache) {
            dismissLoadingDialog();
        }
        if (l != null && l.size() > 0) {
            dataCache.put("news_picks", new Gson().toJson(l), 86400);
            showFeaturedNews(l);
        } else {
            dataCache.put("news_picks", "", 86400);
            frontFeaturedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tag set in addTabs is the tab's index into newsKinds.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectTab((Integer) tab.getTag());
    }


    /**
     * handle scan result
     *
     * @param ret scanned content: http link, json data or other code
     */
    public void handleScanResult(String ret) {
        // The raw text is kept so that showInfoByCodeView can store it once the code lookup
        // succeeds.
        scanResult = ret;
        // A web link needs a logged-in user with a token; otherwise the login screen opens
        // instead.
        if (ret.startsWith("http://") || ret.startsWith("https://")) {//扫描到网址
            if (UserManager.getUserInfo() == null || TextUtils.isEmpty(UserManager.getUserInfo().getBgToken())) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), JSBridgeWebActivity.class).putExtra("title", "").putExtra("url", ret));
            }
            return;
        }

        // Text that is not JSON throws here and takes the short-code path in the catch block.
        try {
            JSONObject json = new JSONObject(ret);//判断是否json格式

            if (!json.has("codeType")) {
                ToastUtils2.show(getActivity(), "请扫描正确二维码");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("code", ret);
            // 核酸登记
            if ("1".equals(json.getString("codeType"))) {
                Intent intent = new Intent(getActivity(), ResidentsMpRegisterActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                if (!json.has("data")) {
                    ToastUtils2.show(getActivity(), "请扫描正确二维码");
                    return;
                }

                JSONObject dataObj = json.getJSONObject("data");
                String collectEndDate = "";

                if (dataObj.has("collectEndDate")) {
                    collectEndDate = dataObj.getString("collectEndDate");
                } else {
                    ToastUtils2.show(getActivity(), "请扫描正确二维码");
                    return;
                }

                // isFuture stays false below Android N (API 24), so on those devices this branch
                // always reports the code as expired.
                boolean isFuture = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    isFuture = DateUtils.isFuture(collectEndDate);
                }

                if (!isFuture) {
                    ToastUtils2.show(getActivity(), "二维码已失效");
                } else {
                    Intent intent = new Intent(getActivity(), ResidentsCyRegisterActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        } catch (JSONException e) {//不是json格式
            // Non-JSON text must have at least four characters, and only the first four are sent
            // to the lookup. For example, "AB12-9876" queries "AB12".
            if (ret.length() < 4) {
                ToastUtils2.show(getActivity(), "请扫描正确二维码");
                return;
            }
            presenter.queryInfoByCode(ret.substring(0, 4));
        }
    }


    @Override
    public void showInfoByCodeErrorView(String message) {
        ToastUtils2.show(getActivity(), "请扫描正确二维码");
    }

    @Override
    public void onLocationUploaded() {
        Logger2.log("上传位置成功！");
    }

    /**
     * Clears the tab list and the TabLayout before adding tabs, which addTabs depends on. A null
     * list leaves no tabs and caches an empty entry.
     */
    private void setNewsTabs(List<RecommendNewsKindInfo> newsKinds) {
        this.newsKinds.clear();
        frontTabLayout.removeAllTabs();
        if (newsKinds != null) {
            dataCache.put("recommend_tabs", new Gson().toJson(newsKinds), 86400);
            addTabs(newsKinds);
        } else {
            dataCache.put("recommend_tabs", "", 86400);
        }
    }

    /**
     * Appends to newsKinds, then creates a tab for every entry in the whole list, so newsKinds and
     * the TabLayout must be empty first. Each tab's tag is its index.
     */
    private void addTabs(List<RecommendNewsKindInfo> newsKinds) {
        this.newsKinds.addAll(newsKinds);
        for (int i = 0; i < this.newsKinds.size(); i++) {
            TabLayout.Tab tab = frontTabLayout.newTab()
                    .setText(this.newsKinds.get(i).getNewsTypeTitle()).setTag(i);
            TabLayout.TabView tabView = tab.view;
            try {
                // Sets the tab view's private defaultMaxLines field to 1 so titles stay on one
                // line. If the field cannot be found or set, the exception is printed and the tab
                // is still added.
                Field f_defaultMaxLines = tabView.getClass().getDeclaredField("defaultMaxLines");
                f_defaultMaxLines.setAccessible(true);
                f_defaultMaxLines.setInt(tabView, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When the layout has no tabs yet, TabLayout selects the first tab added, which fires
            // onTabSelected once the listener is registered.
            frontTabLayout.addTab(tab);
        }
    }

    /**
     * When the list was not restored from cache, the zx list is cleared before the new category
     * loads. The dialog shown here is dismissed in showZxNewsView or closed in onError. index must
     * be valid for newsKinds.
     */
    private void selectTab(Integer index) {
        if (!loadedFromCache) {
            zxNews.clear();
            if (otherNewsAdapter != null)
                otherNewsAdapter.notifyDataSetChanged();
        }
        showLoadingDialog();
        tabIndex = index;
        presenter.queryNewsTab(newsKinds.get(index).getId());
    }

    @Override
    public void showCommonNewsView(CommonNewsDetailsInfo data) {
        dismissLoadingDialog();
        NewsDetailsActivity.startWithBean(getActivity(), JSON.toJSONString(data), true, false, false);
    }

    /**
     * A reply without an id counts as an unknown code. Otherwise the scanned text is saved under
     * scan_code_string, and the system path opens in the web view, or the login screen opens if
     * there is no token.
     */
    @Override
    public void showInfoByCodeView(InfoByCodeRes data) {
        if (data == null || TextUtils.isEmpty(data.getId())) {
            ToastUtils2.show(getActivity(), "请扫描正确二维码");
        } else {
            SpUtils.getInstance(BaseApp.getInstance()).putString("scan_code_string", scanResult);
            if (UserManager.getUserInfo() == null || TextUtils.isEmpty(UserManager.getUserInfo().getBgToken())) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), JSBridgeWebActivity.class).putExtra("title", data.getSystemName()).putExtra("url", data.getSystemPath()));
            }
        }
    }

    /**
     * Builds text such as "Sunny  25℃" from the first forecast's type and the current temperature.
     * When the temperature is empty, the label is hidden even if a type was set.
     */
    @Override
    public void showWeatherView(WeatherInfo info) {
        temperature.setVisibility(View.VISIBLE);
        temperature.setText("");
        if (info.getForecast().get(0) != null && !TextUtils.isEmpty(info.getForecast().get(0).getType())) {
            temperature.setText(info.getForecast().get(0).getType());
        }
        if (!TextUtils.isEmpty(info.getWendu()))
            temperature.append("  " + info.getWendu() + "℃");
        else
            temperature.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the featured ticker with one title view per item, flipping every 2000 ms, and makes
     * the section visible. Callers hide it for empty lists.
     */
    private void showFeaturedNews(List<FrontNewsInfo> l) {
        viewFlipper.removeAllViews();
        frontFeaturedLayout.setVisibility(View.VISIBLE);
        if (l.size() > 0) {
            for (int i = 0; i < l.size(); i++) {
                FrontNewsInfo frontNewsInfo = l.get(i);
                View view = getLayoutInflater().inflate(R.layout.front_news_item, null);
                TextView textView = view.findViewById(R.id.front_news_item_title);
                textView.setText(frontNewsInfo.getTitle());
                viewFlipper.addView(view);
                viewFlipper.setFlipInterval(2000);
                viewFlipper.startFlipping();
            }
        }
    }

    /**
     * Acts only when a pull-to-refresh set the flag, so reloads such as those in onHiddenChanged
     * leave the refresh header alone.
     */
    private void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
