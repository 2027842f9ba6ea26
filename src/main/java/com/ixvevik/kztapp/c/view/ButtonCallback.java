/*
 * Loads the home page's data: all banners, one news article by media or by id, a reading-list
 * page, front news, info by code, weather, common apps, news of a kind, news kinds or kindly
 * reminders.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 按钮回调
 */
public interface ButtonCallback {
    void loadBanners();

    void loadNewsByMedia(String mediaId);

    void loadReadingList(String rowNumber, String lastFileId);

    void loadFrontNews();

    void loadNewsDetail(String newsId);

    void loadWeather();

    void loadInfoByCode(String code);

    void loadCommonApps();

    void loadKindNews(String newsKindId);

    void loadNewsKinds();

    void loadKindlyReminders();
}
