/*
 * Wires CollectionPointQueryActivity to its inflated layout. The constructor looks up the five
 * TextViews in source and stores them in the activity's fields. It then gives each of the six
 * clickable views a DebouncingOnClickListener that forwards the view to target.onClick. The
 * clickable views are kept in fields so that unbind can detach their listeners later. unbind
 * clears every reference it set, and calling it a second time throws instead of doing the work
 * again.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CollectionPointQueryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is what marks the bindings as already cleared.
     */
    private CollectionPointQueryActivity target;
    private View viewBack;
    private View viewName;
    private View viewType;
    private View viewGroup;
    private View viewDate;
    private View viewQuery;

    @UiThread
    public CollectionPointQueryActivity_ViewBinding(final CollectionPointQueryActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view is of another type. A layout change that drops one of these ids therefore fails
        // here rather than later with a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap does not open two
        // popups or start two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same local variable is reused for each clickable view. The separate fields keep each
        // view reachable for unbind.
        view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_type, "method 'onClick'");
        viewType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_group, "method 'onClick'");
        viewGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_date, "method 'onClick'");
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The query button is bound only for clicks. Its view is never stored in an activity
        // field.
        view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
        viewQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, so the field can be nulled before the activity's
        // fields are cleared.
        CollectionPointQueryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tv_name = null;
        target.tv_type = null;
        target.tv_group = null;
        target.tv_date = null;
        // Listeners are detached before the references are dropped, so the views no longer hold
        // anonymous listeners that reference the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewType.setOnClickListener(null);
        viewType = null;
        viewGroup.setOnClickListener(null);
        viewGroup = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewQuery.setOnClickListener(null);
        viewQuery = null;
    }
}
