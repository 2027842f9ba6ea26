/*
 * Connects the tube-info screen's fields and back button to the views in its layout, and releases
 * them again. The constructor looks up each required view in source, stores it in the activity's
 * field, and routes back-button clicks to the activity's onClick. unbind undoes all of this
 * exactly once.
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

public class AcquisitionTubeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private AcquisitionTubeInfoActivity target;

    /**
     * Kept only so unbind can remove the click listener it was given.
     */
    private View viewBack;

    @UiThread
    public AcquisitionTubeInfoActivity_ViewBinding(final AcquisitionTubeInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.tubeNull = Utils.findRequiredViewAsType(source, R.id.tube_null, "field 'tubeNull'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        // The debouncing listener ignores rapid repeat taps before it forwards the click to
        // onClick.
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
        AcquisitionTubeInfoActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tv_name = null;
        target.tv_num = null;
        target.recyclerView = null;
        target.tubeNull = null;

        // Removing the listener drops the anonymous listener, which keeps a reference to the
        // activity through target.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
