/*
 * Binds CityTopicFragment's RecyclerView field to the layout view and clears it in unbind.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CityTopicFragment_ViewBinding implements Unbinder {
  private CityTopicFragment target;

  @UiThread
  public CityTopicFragment_ViewBinding(CityTopicFragment target, View source) {
    this.target = target;

    target.cityServiceRecycler = Utils.findRequiredViewAsType(source, R.id.rv_city_service, "field 'cityServiceRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityTopicFragment target = this.target;
    // A second unbind throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityServiceRecycler = null;
  }
}
