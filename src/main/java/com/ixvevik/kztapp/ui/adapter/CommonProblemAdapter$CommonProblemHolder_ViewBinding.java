/*
 * Resolves the text view and the layout of CommonProblemAdapter.CommonProblemHolder by id,
 * checking each view's type, and assigns them to the holder's fields. unbind nulls both fields and
 * the stored target, so the binding cannot be cleared twice.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CommonProblemAdapter$CommonProblemHolder_ViewBinding implements Unbinder {
  private CommonProblemAdapter.CommonProblemHolder target;

  @UiThread
  public CommonProblemAdapter$CommonProblemHolder_ViewBinding(CommonProblemAdapter.CommonProblemHolder target, View source) {
    this.target = target;

    target.commonText = Utils.findRequiredViewAsType(source, R.id.common_text, "field 'commonText'", TextView.class);
    target.itemCommonLayout = Utils.findRequiredViewAsType(source, R.id.item_common_layout, "field 'itemCommonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemAdapter.CommonProblemHolder target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonText = null;
    target.itemCommonLayout = null;

    this.target = null;
  }
}
