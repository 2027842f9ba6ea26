/*
 * Binds HomeFragment's banner and its three grid RecyclerViews from source by id, and throws if
 * any id is missing or has another class. No listeners are attached, so unbind only has to null
 * those four fields.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", Banner.class);
    target.rvApplication = Utils.findRequiredViewAsType(source, R.id.rv_application, "field 'rvApplication'", RecyclerView.class);
    target.rvApplication1 = Utils.findRequiredViewAsType(source, R.id.rv_application1, "field 'rvApplication1'", RecyclerView.class);
    target.rvApplication2 = Utils.findRequiredViewAsType(source, R.id.rv_application2, "field 'rvApplication2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // this.target is nulled before the fields are cleared, so a repeated unbind call is caught
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xBanner = null;
    target.rvApplication = null;
    target.rvApplication1 = null;
    target.rvApplication2 = null;
  }
}
