/*
 * Receives a CollectionPointQueryInfo list, or a collection error message, without extending
 * ErrorView.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.CollectionPointQueryInfo;

import java.util.List;

public interface CollectionPointView {
    void showCollectionPoints(List<CollectionPointQueryInfo> list);
    void showCollectionError(String error);
}
