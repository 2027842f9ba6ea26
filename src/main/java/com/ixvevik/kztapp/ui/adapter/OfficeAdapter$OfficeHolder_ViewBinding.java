/*
 * Looks up the three row views of OfficeHolder by id and stores them in its fields, then clears
 * them again on unbind. Each lookup throws at once if the id is missing or the view has another
 * type, and unbind may run only once.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class OfficeAdapter$OfficeHolder_ViewBinding implements Unbinder {
  private OfficeAdapter.OfficeHolder target;

  @UiThread
  public OfficeAdapter$OfficeHolder_ViewBinding(OfficeAdapter.OfficeHolder target, View source) {
    this.target = target;

    // The quoted field text appears only in the error thrown when the view is missing.
    target.officeIconItem = Utils.findRequiredViewAsType(source, R.id.office_icon_item, "field 'officeIconItem'", ImageView.class);
    target.officeNameItem = Utils.findRequiredViewAsType(source, R.id.office_name_item, "field 'officeNameItem'", TextView.class);
    target.officeLinItem = Utils.findRequiredViewAsType(source, R.id.office_lin_item, "field 'officeLinItem'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OfficeAdapter.OfficeHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.officeIconItem = null;
    target.officeNameItem = null;
    target.officeLinItem = null;
  }
}
