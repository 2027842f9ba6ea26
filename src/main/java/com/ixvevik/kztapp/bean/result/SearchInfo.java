/*
 * Bundles an app list and a news list, each returned as the very reference its setter stored.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * describe:  查询结果类
 */

public class SearchInfo implements Serializable {

    /**
     * Serializing this object also writes both lists, which fails unless the lists and their
     * elements are serializable.
     */
    private List<CommonlyAppItem> appList;
    private List<SearchNewsInfo> newsList;

    public List<CommonlyAppItem> getAppList() {
        return appList;
    }

    public List<SearchNewsInfo> getNewsList() {
        return newsList;
    }

    public void setAppList(List<CommonlyAppItem> appList) {
        this.appList = appList;
    }

    public void setNewsList(List<SearchNewsInfo> newsList) {
        this.newsList = newsList;
    }
}
