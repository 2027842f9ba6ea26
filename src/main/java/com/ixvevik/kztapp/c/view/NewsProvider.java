/*
 * Model contract for the news pages: one news item by id or by media id, the recommended news
 * kinds (the tabs) and a page of news of one kind.
 */
package com.ixvevik.kztapp.c.view;

public interface NewsProvider {
    void getNewsDetail(String newsId);

    void getRecommendNewsKinds();

    void getNewsList(String appType, String newsKindId, String start, String pageSize);

    void getNewsByMedia(String mediaId);
}
