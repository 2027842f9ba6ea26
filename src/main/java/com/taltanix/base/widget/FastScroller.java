/*
 * The fast-scroll index bar of a list: the IndexScroller bar, shown when the list is flung and
 * detached from its adapter on release.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.widget.AbsListView;

public class FastScroller extends IndexScroller {
    public FastScroller(Context context, AbsListView listView) {
        super(context, listView);
        show();
    }

    public void onFling() {
        show();
    }

    public void release() {
        hide();
        setAdapter(null);
    }
}
