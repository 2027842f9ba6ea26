/*
 * Resolves each of the twelve text views of CollectionPointInfoAdapter.ViewHolder by id and
 * assigns it to the matching field, and unbind sets them all back to null. Each lookup goes
 * through findRequiredViewAsType, so a missing id or a view that is not a TextView fails here, and
 * the error message names the quoted field.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CollectionPointInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionPointInfoAdapter.ViewHolder target;

  @UiThread
  public CollectionPointInfoAdapter$ViewHolder_ViewBinding(CollectionPointInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message; the id and the class decide which view
    // is found and how it is cast.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_community = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tv_community'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.tv_sampling_time = Utils.findRequiredViewAsType(source, R.id.tv_sampling_time, "field 'tv_sampling_time'", TextView.class);
    target.tv_sampling_num = Utils.findRequiredViewAsType(source, R.id.tv_sampling_num, "field 'tv_sampling_num'", TextView.class);
    target.tv_sampling_tube_num = Utils.findRequiredViewAsType(source, R.id.tv_sampling_tube_num, "field 'tv_sampling_tube_num'", TextView.class);
    target.tv_proportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tv_proportion'", TextView.class);
    target.tv_testing_facility = Utils.findRequiredViewAsType(source, R.id.tv_testing_facility, "field 'tv_testing_facility'", TextView.class);
    target.tv_testing_time = Utils.findRequiredViewAsType(source, R.id.tv_testing_time, "field 'tv_testing_time'", TextView.class);
    target.tv_testing_result = Utils.findRequiredViewAsType(source, R.id.tv_testing_result, "field 'tv_testing_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionPointInfoAdapter.ViewHolder target = this.target;
    // unbind works only once: target is nulled at the end, so a repeat call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the holder's references to the row views. Any field added to the
    // holder needs a matching line both here and in the constructor.
    target.tv_name = null;
    target.tv_type = null;
    target.tv_community = null;
    target.tv_street = null;
    target.tv_group = null;
    target.tv_sampling_time = null;
    target.tv_sampling_num = null;
    target.tv_sampling_tube_num = null;
    target.tv_proportion = null;
    target.tv_testing_facility = null;
    target.tv_testing_time = null;
    target.tv_testing_result = null;

    this.target = null;
  }
}
