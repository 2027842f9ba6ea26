/*
 * Assigns the title and nested RecyclerView fields of a FrontTypeServiceHolder by id, and clears
 * them in unbind. A missing id or a wrong view type makes the constructor throw, and a second
 * unbind throws IllegalStateException.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class FrontTypeServiceAdapter$FrontTypeServiceHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private FrontTypeServiceAdapter.FrontTypeServiceHolder target;

    @UiThread
    public FrontTypeServiceAdapter$FrontTypeServiceHolder_ViewBinding(FrontTypeServiceAdapter.FrontTypeServiceHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view is not of the given
        // class.
        target.typeServiceTitle = Utils.findRequiredViewAsType(source, R.id.type_service_title, "field 'typeServiceTitle'", TextView.class);
        target.typeServiceRecycler = Utils.findRequiredViewAsType(source, R.id.type_service_recycler, "field 'typeServiceRecycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FrontTypeServiceAdapter.FrontTypeServiceHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeServiceTitle = null;
        target.typeServiceRecycler = null;
    }
}
