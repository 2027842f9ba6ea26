/*
 * Pairs an id with a newsTypeTitle text; both start null and each is replaced only by its own
 * setter.
 */
package com.ixvevik.kztapp.bean.result;

public class NewsInfoTabInfo {

    private String id;
    private String newsTypeTitle;

    public String getId() {
        return id;
    }

    public String getNewsTypeTitle() {
        return newsTypeTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsTypeTitle(String newsTypeTitle) {
        this.newsTypeTitle = newsTypeTitle;
    }
}
