/*
 * Base fragment for a paged list. When its view is created it wires pull-to-refresh and load-more
 * listeners to a RefreshLayout and then loads the first page. Each load rebuilds the request
 * parameters from the subclass's fillParams plus a page value, and sends them as a GET or a JSON
 * POST through OkHttpUtils with the URL and token from RequestConfig. parseResponse turns each
 * reply into rows, which go into one list that the adapter also holds: a refresh clears it, and a
 * later page appends to it before the adapter is created or notified. Every success or error ends
 * in onLoadFinished, which stops the indicators and shows or hides the empty view.
 */
package com.evridex.component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evridex.component.R;
import com.evridex.component.adapter.ViewTypeProvider;
import com.evridex.component.adapter.BaseListAdapter;
import com.evridex.component.adapter.ListViewHolder;
import com.evridex.component.view.RefreshLayout;
import com.evridex.component.view.ScrollListView;
import com.evridex.okhttp.OkHttpUtils;
import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 封装了OkHttp 和 下拉刷新，加载更多基本功能
 */
public abstract class RefreshFragment<P, T>  extends BaseCompatFragment{
    /**
     * Reused request parameter map; loadData clears and refills it on every call, so values from
     * an earlier request never carry over.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Page counter: 0 makes a response replace the rows, and any other value makes loadData send
     * the current row count as the page value and the response append.
     */
    private int page = 0;
    /**
     * Created by refreshAdapter on the first response and reused afterwards, so it stays null
     * until data arrives; onLoadFinished counts null as empty.
     */
    protected BaseListAdapter adapter;
    private RefreshLayout refreshLayout;
    protected ListView listView;
    private View emptyView;
    /**
     * Rows gathered across pages; the adapter is built on this same list instance, so changes here
     * reach the screen once the adapter is notified.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Built once by createRequestConfig in onCreateView; loadData reads its URL, token, request
     * method and response types.
     */
    private RequestConfig config;

    /**
     * Advancing the counter only moves it off 0; the page value actually sent comes from
     * items.size(), so after 20 rows the counter becomes 1 but the request carries page=20.
     */
    protected void loadNextPage() {
        page++;
        loadData(false, true);
    }

    /**
     * Resetting to 0 makes loadData send page=0 and makes the response callback clear items before
     * adding the new rows.
     */
    protected void refresh() {
        page = 0;
        loadData(false, true);
    }

    /**
     * Runs at the end of every response and error, and does nothing before onViewCreated has found
     * the refresh layout; empty means no adapter yet or an adapter with zero rows.
     */
    protected void onLoadFinished() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
            dismissLoading();
            boolean isEmpty = adapter == null || adapter.isEmpty();
            setEmptyVisible(isEmpty);
        }
    }

    /**
     * Inflates the layout and inserts it at index 0 of the refresh layout's parent, below the
     * existing children, with -1 (MATCH_PARENT) width and height; refreshLayout must already be
     * set.
     */
    public void showEmptyView(@LayoutRes int emptyLayoutId) {
        //添加空位图
        emptyView = View.inflate(context, emptyLayoutId, null);
        ((ViewGroup) refreshLayout.getParent()).addView(emptyView, 0, new FrameLayout.LayoutParams(-1, -1));
        //默认不显示空位图
        setEmptyVisible(false);
    }

    /**
     * Subclasses return false to skip registering the pull-to-refresh listener in onViewCreated.
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInst) {
        // The config is built only on the first view creation, so a recreated view keeps the same
        // config.
        if (config == null) {
            config = createRequestConfig();
        }
        // Inflated without a parent; the fragment framework attaches the returned view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_base_refresh, null, false);
    }

    /**
     * Must return the request and layout settings; it is called once from onCreateView, before any
     * loadData.
     */
    @NonNull
    protected abstract RequestConfig createRequestConfig();

    /**
     * Returning false leaves the load-more listener unregistered.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Turns one response into rows to append; a null or empty result adds nothing, but the adapter
     * is still refreshed.
     */
    protected abstract List<T> parseResponse(Response<P> body);

    /**
     * Finds the views, adds the empty layout and registers the enabled listeners, then starts the
     * first load with the loading dialog shown; page is still 0 here, so page 0 is fetched.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInst) {
        super.onViewCreated(view, savedInst);
        // The layout's listView must be a ScrollListView, or this cast throws.
        listView = (ScrollListView) view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.bindListView(listView);
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        //显示空位图
        showEmptyView(R.layout.layout_empty);
        //是否可以下拉刷新新
        if (isRefreshEnabled()) {
            // Pull-down runs the onRefreshStart hook first, then reloads from page 0 without the
            // loading dialog.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onRefreshStart();
                    refresh();
                }
            });
        }
        //是否可以加载更多
        if (isLoadMoreEnabled()) {
            // Load-more runs the onLoadMore hook first, then requests the next page, also without
            // the loading dialog.
            refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
                @Override
                public void onLoad() {
                    onLoadMore();
                    loadNextPage();
                }
            });
        }
        //加载数据
        loadData(true, true);
    }

    /**
     * Empty hook that runs just before a pull-to-refresh reload.
     */
    protected void onRefreshStart() {
    }

    /**
     * Empty hook that runs just before a next-page load.
     */
    protected void onLoadMore() {
    }

    /**
     * Binds one row's views; the adapter built in refreshAdapter forwards every convert call here.
     */
    protected abstract void convertItem(ListViewHolder holder, T t, int position);

    /**
     * Adds the subclass's own parameters to the cleared map; loadData sets page afterwards, so a
     * page key put here is always overwritten.
     */
    protected abstract void fillParams(Map<String, String> params);

    /**
     * With false, hides the empty view and shows the list; with true, shows the empty view, or,
     * when none was added, makes the list visible instead.
     */
    private void setEmptyVisible(boolean visible) {
        if (!visible) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            listView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                //没有空位图则显示空列表
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends one asynchronous request; each callback uses the page value captured when the request
     * was sent.
     */
    public void loadData(boolean isShowLoading, boolean isRefresh) {
        //拿到请求配置，获取token和url
        String url = config.url;
        String token = config.token;
        //请求参数
        params.clear();
        // fillParams runs before page is set, so the page value written next wins.
        fillParams(params);
        // Page 0 sends page=0; later pages send the number of rows already loaded as an offset,
        // for example 40 after two pages of 20.
        final boolean isFirstPage = page == 0;
        if (page == 0) {
            params.put("page", "0");
        } else {
            params.put("page", items.size() + "");
        }

        // Only the first load from onViewCreated passes true; refresh and load-more pass false.
        if (isShowLoading) {
            showLoading();
        }

        //get 请求
        if (config.useGet) {
            // GET sends the parameter map with a Bearer authorization header built from the config
            // token, and the reply is parsed with config.getResponseTypes.
            OkHttpUtils.get()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .params(params)
                    .build()
                    .execute(new ResponseCallBack<P>(config.getResponseTypes) {
                        @Override
                        public void onResponse(com.evridex.okhttp.callback.Response<P> response, int id) {
                            // On page 0 the old rows are dropped before the new ones are added, so
                            // a refresh replaces the list.
                            if (isFirstPage) {
                                items.clear();
                            }
                            // A null response leaves items and the adapter untouched, but the load
                            // is still finished below.
                            if (response != null) {
                                List<T> list = parseResponse(response);
                                if (list != null && !list.isEmpty()) {
                                    items.addAll(list);
                                }
                                // Passes the shared list; the first call builds the adapter, and
                                // later calls only notify it.
                                refreshAdapter(items);
                            }
                            onLoadFinished();
                        }

                        // The base callback's error handling runs first, then the indicators stop
                        // and the empty state is checked again, so a failed request also clears
                        // the spinners.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            onLoadFinished();
                        }
                    });
        } else {//post请求
            // The POST body is a JSON object built from the same parameter map.
            JSONObject jsonObject = new JSONObject();
            try {
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    // page and limit are written as JSON numbers and every other value as a
                    // string; if Integer.valueOf throws on a non-numeric value, the catch below
                    // only logs it, and keys not yet written are left out.
                    if ("page" == key || "limit" == key) {
                        jsonObject.put(key, Integer.valueOf(value));
                    } else {
                        jsonObject.put(key, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posts the JSON text with a UTF-8 JSON media type and the same Bearer header; the
            // reply is parsed with config.responseType.
            OkHttpUtils.postString()
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .content(jsonObject.toString())
                    .build()
                    .execute(new ResponseCallBack<P>(config.responseType) {
                        @Override
                        public void onResponse(com.evridex.okhttp.callback.Response<P> response, int id) {
                            // Same handling as the GET branch: page 0 replaces the rows, later
                            // pages append, and the load is then finished.
                            if (isFirstPage) {
                                items.clear();
                            }
                            if (response != null) {
                                List<T> list = parseResponse(response);
                                if (list != null && !list.isEmpty()) {
                                    items.addAll(list);
                                }
                                refreshAdapter(items);
                            }
                            onLoadFinished();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            onLoadFinished();
                        }
                    });
        }
    }

    /**
     * On first use, builds the adapter from the config: one shared layout when no view type
     * provider is set, otherwise one layout per type from the provider, with both forwarding
     * binding to convertItem; later calls only notify, which works because the adapter holds the
     * same items list.
     */
    private void refreshAdapter(List<T> items) {
        if (adapter == null) {
            int layoutId = config.layoutResId;
            ViewTypeProvider<T> viewTypeProvider = config.viewTypeProvider;
            if (viewTypeProvider == null) {
                adapter = new BaseListAdapter<T>(getContext(), items, layoutId) {
                    @Override
                    public void convert(ListViewHolder holder, T item, int position) {
                        convertItem(holder, item, position);
                    }
                };
            } else {
                adapter = new BaseListAdapter<T>(getContext(), items, viewTypeProvider) {
                    @Override
                    public void convert(ListViewHolder holder, T item, int position) {
                        convertItem(holder, item, position);
                    }

                    @Override
                    public int getItemViewType(int position) {
                        return viewTypeProvider == null ? 0 : viewTypeProvider.getItemViewType(position, getItem(position));
                    }

                    @Override
                    public int getViewTypeCount() {
                        return viewTypeProvider == null ? 1 : viewTypeProvider.getViewTypeCount();
                    }
                };
            }
            // The adapter is built only once; after that the list redraws from items on each notify.
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Non-static inner class so it can use the fragment's P and T; subclasses create it in
     * createRequestConfig with the URL and the row layout.
     */
    public class RequestConfig {
        private String url;
        private String token;
        /**
         * Type given to the POST callback to parse the response.
         */
        private Class<P> responseType;
        private Class[] getResponseTypes;
        private @LayoutRes
        int layoutResId;
        private ViewTypeProvider<T> viewTypeProvider;
        /**
         * When true loadData sends a GET, otherwise a JSON POST.
         */
        private boolean useGet;

        public RequestConfig(String url, @LayoutRes int layoutResId) {
            this.url = url;
            this.layoutResId = layoutResId;
        }

        /**
         * Returns this so the call can be chained after the constructor.
         */
        public RequestConfig setResponseType(Class<P> responseType) {
            this.responseType = responseType;
            return this;
        }

        /**
         * Returns this so the call can be chained after the constructor.
         */
        public RequestConfig setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Makes loadData send a GET, whose reply is parsed as the given types: one class, or a
         * generic class with its arguments. Returns this so the call can be chained.
         */
        public RequestConfig setUseGet(Class... getResponseTypes) {
            this.useGet = true;
            this.getResponseTypes = getResponseTypes;
            return this;
        }
    }
}
