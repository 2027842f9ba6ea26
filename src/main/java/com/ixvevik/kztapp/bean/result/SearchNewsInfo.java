/*
 * One news hit of a search: its title and the article page address.
 */
package com.ixvevik.kztapp.bean.result;

public class SearchNewsInfo {

    private String title;
    private String articleUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }
}
