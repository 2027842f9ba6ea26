/*
 * Pairs a kind id with its title, built either in one step or empty and then filled by setters.
 */
package com.ixvevik.kztapp.bean.result;

/**
 * describe:   推荐新闻种类界面对应的实例类
 */
public class RecommendNewsKindInfo {
    private String id;                 //文章种类id
    private String newsTypeTitle;     //文章种类名称

    /**
     * Because this constructor exists, Java supplies no implicit no-argument one; an empty
     * instance needs the explicit constructor below.
     */
    public RecommendNewsKindInfo(String id, String newsTypeTitle) {
        this.id = id;
        this.newsTypeTitle = newsTypeTitle;
    }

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

    public RecommendNewsKindInfo() {
    }
}
