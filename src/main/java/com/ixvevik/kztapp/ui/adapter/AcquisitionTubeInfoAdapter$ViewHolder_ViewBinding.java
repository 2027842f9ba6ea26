/*
 * Fills the six TextView fields of AcquisitionTubeInfoAdapter.ViewHolder by id from the row view,
 * and clears them again on unbind. Every lookup goes through findRequiredViewAsType. If the row
 * layout lacks one of these ids, or holds a view of another type there, construction fails.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class AcquisitionTubeInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AcquisitionTubeInfoAdapter.ViewHolder holder;

    @UiThread
    public AcquisitionTubeInfoAdapter$ViewHolder_ViewBinding(AcquisitionTubeInfoAdapter.ViewHolder holder, View rootView) {
        // Kept so unbind knows which holder to clear. Once it is null, the binding is spent.
        this.holder = holder;
        holder.tv_id = Utils.findRequiredViewAsType(rootView, R.id.tv_id, "field 'tv_id'", TextView.class);
        holder.tv_sampling_tube_num = Utils.findRequiredViewAsType(rootView, R.id.tv_sampling_tube_num, "field 'tv_sampling_tube_num'", TextView.class);
        holder.tv_sampling_time = Utils.findRequiredViewAsType(rootView, R.id.tv_sampling_time, "field 'tv_sampling_time'", TextView.class);
        holder.tv_sampling_point = Utils.findRequiredViewAsType(rootView, R.id.tv_sampling_point, "field 'tv_sampling_point'", TextView.class);
        holder.tv_community = Utils.findRequiredViewAsType(rootView, R.id.tv_community, "field 'tv_community'", TextView.class);
        holder.tv_packing_time = Utils.findRequiredViewAsType(rootView, R.id.tv_packing_time, "field 'tv_packing_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcquisitionTubeInfoAdapter.ViewHolder targetHolder = this.holder;
        // A second unbind finds the holder already null and throws instead of doing nothing.
        if (targetHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The link is dropped before the fields are cleared, so any later unbind call hits the
        // check above.
        this.holder = null;

        targetHolder.tv_id = null;
        targetHolder.tv_sampling_tube_num = null;
        targetHolder.tv_sampling_time = null;
        targetHolder.tv_sampling_point = null;
        targetHolder.tv_community = null;
        targetHolder.tv_packing_time = null;
    }
}
