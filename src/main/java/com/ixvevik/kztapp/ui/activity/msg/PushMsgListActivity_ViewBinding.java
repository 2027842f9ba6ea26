/*
 * Binds PushMsgListActivity's tab bar, empty-state layout, recycler view and refresh layout from
 * the source view by id, and routes back-icon taps to the activity's onClick. Each lookup is
 * required, so the layout must contain all five ids. unbind clears the four fields and the
 * listener, and it throws if the bindings were already cleared.
 */
package com.ixvevik.kztapp.ui.activity.msg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PushMsgListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private PushMsgListActivity target;

    /**
     * The activity keeps no field for the back icon, so the binding holds it in order to detach
     * its listener later.
     */
    private View leftIconView;

    @UiThread
    public PushMsgListActivity_ViewBinding(final PushMsgListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted field name when the id is absent or the view is
        // not a TabLayout.
        target.pushListTabLayout = Utils.findRequiredViewAsType(source, R.id.push_list_tab_layout, "field 'pushListTabLayout'", TabLayout.class);
        target.linNoDataLayout = Utils.findRequiredViewAsType(source, R.id.lin_no_data_layout, "field 'linNoDataLayout'", LinearLayout.class);
        target.pushListRecyclerView = Utils.findRequiredViewAsType(source, R.id.push_list_recycler_view, "field 'pushListRecyclerView'", RecyclerView.class);
        target.pushRefreshLayout = Utils.findRequiredViewAsType(source, R.id.push_refresh_layout, "field 'pushRefreshLayout'", SmartRefreshLayout.class);
        // Looked up only for its click handler, so the description names the method that would be
        // left unwired.
        view = Utils.findRequiredView(source, R.id.common_left_iv, "method 'onClick'");
        leftIconView = view;
        // The debounced listener ignores rapid repeat taps, so finish is not requested again by a
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushMsgListActivity target = this.target;
        // target is copied to a local first, so the binding can drop its own reference before
        // clearing the activity's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pushListTabLayout = null;
        target.linNoDataLayout = null;
        target.pushListRecyclerView = null;
        target.pushRefreshLayout = null;


        // Detaching the listener releases the anonymous listener, which captured the activity
        // through target.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
