// Stand-in for SmartRefreshLayout 1.x (not served for androidx): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header shown while the layout refreshes. */
public interface RefreshHeader {
    View getView();
}
