/*
 * Shows a pull-to-refresh news list built on RefreshFragment. createRequestConfig gives the base
 * class the request address, the layout and the NewsDetailListBean type to parse the response
 * into. parseResponse then takes the item list out of that bean. The request gets no extra
 * parameters and rows are not filled in per item.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evridex.component.activity.RefreshFragment;
import com.evridex.component.adapter.ListViewHolder;
import com.evridex.okhttp.callback.Response;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.NewsDetailListBean;
import com.ixvevik.kztapp.bean.result.NewsDetailListBean.NewsDetailBean;

import java.util.List;
import java.util.Map;

/**
 * 新闻列表页
 */
public class NewsListFragment extends RefreshFragment<NewsDetailListBean, NewsDetailBean> {
    
    @NonNull
    @Override
    protected RequestConfig createRequestConfig() {
        RequestConfig config = new RequestConfig("https://app.example/klmyapp-rest/userInfo/updatePassword/", R.layout.fragment_news_list);
        config.setResponseType(NewsDetailListBean.class);
        return config;
    }
    
    @Override
    protected void fillParams(Map<String, String> params) {
        
    }
    
    @Override
    protected List parseResponse(Response<NewsDetailListBean> response) {
        // When the response carries no data bean, the method returns null rather than an empty
        // list.
        NewsDetailListBean detailListBean = response.getData();
        if (detailListBean != null) {
            return detailListBean.getList();
        }
        return null;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects arguments to be set on the fragment before its view is created; the "type_name"
        // value is only logged.
        Log.d("NewsListFragment",getArguments().getString("type_name"));
    }
    
    @Override
    protected void convertItem(ListViewHolder holder, NewsDetailBean item, int position) {
        
    }
    
}
