/*
 * Queries collection points through a CollectionPointLoader and hands the returned list or an
 * error string to a CollectionPointView2. Both are skipped when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.CollectionPointLoader;
import com.ixvevik.kztapp.bean.result.CollectionPointQueryInfo;
import com.ixvevik.kztapp.c.view.CollectionPointView;
import com.ixvevik.kztapp.c.view.CollectionPointView2;

import java.util.List;

public class CollectionPointPresenter
        extends BasePresenter<CollectionPointView2>
        implements CollectionPointView {
    /**
     * Receives this presenter as its CollectionPointView, which is how showCollectionPoints and
     * showCollectionError are reached.
     */
    private CollectionPointLoader presenter = new CollectionPointLoader(this);

    @Override
    public void showCollectionPoints(List<CollectionPointQueryInfo> list) {
        if (getView() == null) {
            return;
        }
        getView().showCollectionPoints(list);
    }

    @Override
    public void showCollectionError(String err) {
        if (getView() == null) {
            return;
        }
        getView().showCollectionError(err);
    }

    /**
     * All seven parameters are strings, including the paging values pageNum and pageSize. They are
     * passed through in the same order with no parsing or range check, so values reach the loader
     * exactly as given.
     */
    public void queryCollectionPoints(String detailedAddress, String areaId, String latitude, String longitude, String pageNum, String pageSize, String type) {
        presenter.getCollectionPoints(detailedAddress, areaId, latitude, longitude, pageNum, pageSize, type);
    }
}
