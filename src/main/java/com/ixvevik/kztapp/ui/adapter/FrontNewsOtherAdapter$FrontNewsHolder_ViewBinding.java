/*
 * Fills the five view fields of a FrontNewsHolder from a row view, and clears them again in
 * unbind. The constructor looks up each view by id and type, so a layout that lacks one of these
 * ids, or holds a different view class, fails here. unbind may be called only once per instance.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class FrontNewsOtherAdapter$FrontNewsHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private FrontNewsOtherAdapter.FrontNewsHolder target;

    @UiThread
    public FrontNewsOtherAdapter$FrontNewsHolder_ViewBinding(FrontNewsOtherAdapter.FrontNewsHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in its message.
        target.itemNewsImg = Utils.findRequiredViewAsType(source, R.id.item_news_img, "field 'itemNewsImg'", ImageView.class);
        target.itemNewsTitle = Utils.findRequiredViewAsType(source, R.id.item_news_title, "field 'itemNewsTitle'", TextView.class);
        target.itemNewsData = Utils.findRequiredViewAsType(source, R.id.item_news_data, "field 'itemNewsData'", TextView.class);
        target.itemNewsLayout = Utils.findRequiredViewAsType(source, R.id.item_news_layout, "field 'itemNewsLayout'", RelativeLayout.class);
        target.itemNewsRead = Utils.findRequiredViewAsType(source, R.id.item_news_read, "field 'itemNewsRead'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FrontNewsOtherAdapter.FrontNewsHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNewsImg = null;
        target.itemNewsTitle = null;
        target.itemNewsData = null;
        target.itemNewsLayout = null;
        target.itemNewsRead = null;
    }
}
