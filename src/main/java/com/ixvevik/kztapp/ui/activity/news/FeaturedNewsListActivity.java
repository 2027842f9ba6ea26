/*
 * Shows a pull-to-refresh list of featured news that loads more on scroll, and opens the detail
 * page of a tapped item. init sets up the refresh layout and the recycler view. Its adapter shares
 * the newsList instance with the activity. init then starts the first load through the presenter.
 * The presenter answers through showNewsListView, showNewsDetailView or onError. The loadingMore
 * and refreshing flags record which kind of request is pending, so each callback knows whether to
 * replace or append items and which indicator to stop.
 */
package com.ixvevik.kztapp.ui.activity.news;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.SizeUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.FrontNewsInfo;
import com.ixvevik.kztapp.bean.result.NewsDetailsInfo;
import com.ixvevik.kztapp.c.request.presenter.NewsPresenter;
import com.ixvevik.kztapp.c.view.NewsView;
import com.ixvevik.kztapp.ui.adapter.FrontNewsAdapter;
import com.ixvevik.kztapp.weight.SpaceItemDecoration;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**新闻精选列表
 *
 */
public class FeaturedNewsListActivity extends BaseMvpActivity<NewsView, NewsPresenter> implements NewsView{
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.featured_news_recycler)
    RecyclerView featuredNewsRecycler;
    @BindView(R.id.featured_refresh_layout)
    SmartRefreshLayout featuredRefreshLayout;

    /**
     * The adapter holds this same list object, so it is only changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<FrontNewsInfo> newsList = new ArrayList<>();
    private FrontNewsAdapter newsAdapter;
    /**
     * Set before a load-more request. showNewsListView reads it to append instead of replace, and
     * onError reads it to stop the footer.
     */
    private boolean loadingMore = false;
    /**
     * Set by the pull-to-refresh listener and cleared again in loadFeaturedNews or onError.
     */
    private boolean refreshing = false;

    @Override
    public NewsView getView() {
        // The base class gets its view through here, which is the activity itself.
        return this.getNewsView();
    }

    public NewsView getNewsView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_featured_news_list;
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
        commonTitleTv.setText("新闻精选");

        featuredRefreshLayout.setRefreshHeader(new MaterialHeader(context));
        featuredRefreshLayout.setEnableRefresh(true);
        featuredRefreshLayout.setEnableLoadMore(true);
        featuredRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // 刷新
            loadingMore = false;
            refreshing = true;
            loadFeaturedNews();
        });
        featuredRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                if (newsList.size() > 0){
                    loadingMore = true;
                    // Sends the current item count and the last item's file ID as strings; with 10
                    // items shown it sends "10" and the tenth item's ID.
                    presenter.loadNews(newsList.size() + "", newsList.get(newsList.size() - 1).getFileID() + "");
                }else {
                    // With no items there is no last ID to page from, so the footer is stopped
                    // without a request.
                    refreshLayout.finishLoadMore();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        featuredNewsRecycler.setLayoutManager(manager);
        this.newsAdapter = new FrontNewsAdapter(context, newsList, new ItemClickListener() {
            @Override
            public void onItemClick(String id, int position) {
                // Asks for the detail by item ID; the answer arrives in showNewsDetailView.
                presenter.loadNewsDetail(id);
            }
        });
        featuredNewsRecycler.setAdapter(newsAdapter);

        SpaceItemDecoration decoration = new SpaceItemDecoration(4, SizeUtils.dp2px(context, 10));
        featuredNewsRecycler.addItemDecoration(decoration);

        loadFeaturedNews();
    }

    /**
     * 加载新闻精选列表
     */
    private void loadFeaturedNews() {
        showLoadingDialog();
        // Always asks for the first page with "0" and "0", so a refresh restarts the list from the
        // top.
        this.presenter.loadNews("0", "0");
        // The refresh indicator is closed as soon as the request is issued, not when its result
        // arrives.
        if (refreshing) {
            refreshing = false;
            featuredRefreshLayout.finishRefresh();
        }
    }

    @Override
    public NewsPresenter getPresenter() {
        // Returns a new NewsPresenter on each call.
        return new NewsPresenter();
    }

    @OnClick(R.id.common_iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onError(String error) {
        // Hides the dialog and shows the error text. It then stops whichever indicator is still
        // running and resets its flag, so the next result counts as a fresh load.
        this.hideLoadingDialog();
        ToastUtils2.showToast(context, error);
        if (refreshing) {
            refreshing = false;
            featuredRefreshLayout.finishRefresh();
        }
        if (loadingMore) {
            loadingMore = false;
            featuredRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showNewsListView(List<FrontNewsInfo> newsList) {
        this.hideLoadingDialog();
        // A null result is ignored entirely: items, flags and footer stay as they were.
        if (newsList != null) {
            // Without a pending load-more, the results replace the list; otherwise the footer is
            // stopped and the page is appended.
            if (!loadingMore) {
                this.newsList.clear();
            } else {
                featuredRefreshLayout.finishLoadMore();
            }
            this.newsList.addAll(newsList);
            // Uses a full notify because the list may have been cleared and refilled.
            this.newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNewsDetailView(NewsDetailsInfo detailsInfo) {
        // Opens the detail page in URL mode with the returned title, article path and first
        // picture.
        NewsDetailsActivity.startWithUrl(context, detailsInfo.getTitle(), detailsInfo.getArticlePath(), detailsInfo.getPic1());
    }
}
