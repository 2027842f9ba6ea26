/*
 * Connects the collection-point screen's title, no-data text, list and back button to its layout,
 * and releases them again. Back clicks go through a debouncing listener to the activity's onClick.
 * unbind nulls the fields and removes the listener, and a second call throws.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CollectionPointInfoActivity_ViewBinding implements Unbinder {
    private CollectionPointInfoActivity target;

    /**
     * Kept only so unbind can remove the back button's click listener.
     */
    private View viewBack;

    @UiThread
    public CollectionPointInfoActivity_ViewBinding(final CollectionPointInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionPointInfoActivity target = this.target;
        // Clearing target first means any later unbind call fails with the exception above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tv_no_data = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the activity through target.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
