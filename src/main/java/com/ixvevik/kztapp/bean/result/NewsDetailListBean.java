/*
 * A page of news items as the list endpoint answers it.
 */
package com.ixvevik.kztapp.bean.result;

import java.util.List;

public class NewsDetailListBean {

    private List<NewsDetailBean> list;

    public List<NewsDetailBean> getList() {
        return list;
    }

    public void setList(List<NewsDetailBean> list) {
        this.list = list;
    }

    public static class NewsDetailBean {
    }
}
