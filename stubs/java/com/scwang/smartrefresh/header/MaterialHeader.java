// Stand-in for SmartRefreshLayout 1.x (not served for androidx): only the members this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The Material spinner header. SmartRefreshLayout here draws the Material spinner itself
 * (SwipeRefreshLayout's), so this view only marks that choice.
 */
public class MaterialHeader extends View implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
