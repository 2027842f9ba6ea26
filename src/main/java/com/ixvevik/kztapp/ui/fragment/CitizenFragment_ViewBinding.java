/*
 * Connects CitizenFragment's fields and click handler to views in its inflated layout, and undoes
 * that in unbind. The constructor assigns the web view and prompt layout, and wires the open
 * button to the fragment's onClick.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evridex.jsbridgesdk.weight.BridgeWebView;
import com.ixvevik.kztapp.R;

public class CitizenFragment_ViewBinding implements Unbinder {
  private CitizenFragment target;

  private View openCitizenView;

  @UiThread
  public CitizenFragment_ViewBinding(final CitizenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.citizenLayout = Utils.findRequiredViewAsType(source, R.id.citizen_layout, "field 'citizenLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_open_local_citizen, "method 'onClick'");
    // Kept so unbind can remove the listener later.
    openCitizenView = view;
    // DebouncingOnClickListener drops rapid repeat taps.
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
    CitizenFragment target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.citizenLayout = null;

    // Removing the listener drops its reference to the fragment.
    openCitizenView.setOnClickListener(null);
    openCitizenView = null;
  }
}
