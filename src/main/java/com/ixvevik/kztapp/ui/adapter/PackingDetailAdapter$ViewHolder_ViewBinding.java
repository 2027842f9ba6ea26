/*
 * Finds the six text views of a PackingDetailAdapter.ViewHolder row by id and stores them in its
 * fields, then clears them on unbind. Each lookup throws at once if its id is absent from the row
 * or the view is not a TextView, so the row layout must contain all six.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class PackingDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackingDetailAdapter.ViewHolder target;

  @UiThread
  public PackingDetailAdapter$ViewHolder_ViewBinding(PackingDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field text only names the field in the thrown error.
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_sampling_tube_num = Utils.findRequiredViewAsType(source, R.id.tv_sampling_tube_num, "field 'tv_sampling_tube_num'", TextView.class);
    target.tv_sampling_time = Utils.findRequiredViewAsType(source, R.id.tv_sampling_time, "field 'tv_sampling_time'", TextView.class);
    target.tv_sampling_point = Utils.findRequiredViewAsType(source, R.id.tv_sampling_point, "field 'tv_sampling_point'", TextView.class);
    target.tv_community = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tv_community'", TextView.class);
    target.tv_packing_time = Utils.findRequiredViewAsType(source, R.id.tv_packing_time, "field 'tv_packing_time'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PackingDetailAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_id = null;
    target.tv_sampling_tube_num = null;
    target.tv_sampling_time = null;
    target.tv_sampling_point = null;
    target.tv_community = null;
    target.tv_packing_time = null;
  }
}
