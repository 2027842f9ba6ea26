/*
 * Loads the detail of one article, or a page of the news list.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 输入回调
 */
public interface InputCallback {
    void loadArticleDetail(String articleId);

    void loadNewsList(String rowNumber, String lastFileId);
}
