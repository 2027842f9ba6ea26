/*
 * Fills and clears the view fields of a LogOutHolder. The constructor looks each field up by id in
 * the row view, and unbind drops those references so the holder stops holding the views. Each
 * binding may be unbound only once.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class LogOutAdapter$LogOutHolder_ViewBinding implements Unbinder {
  private LogOutAdapter.LogOutHolder holder;

  @UiThread
  public LogOutAdapter$LogOutHolder_ViewBinding(LogOutAdapter.LogOutHolder target,
      View source) {
    this.holder = target;
    // These required lookups throw IllegalStateException naming the field when the id is missing
    // from the row view, or, for the typed ones, when the found view is of a different class.
    target.logOutText = Utils.findRequiredViewAsType(source, R.id.logOutText, "field 'logOutText'", TextView.class);
    target.logOutRb = Utils.findRequiredViewAsType(source, R.id.logOutRb, "field 'logOutRb'", RadioButton.class);
    target.logOutLayout = Utils.findRequiredViewAsType(source, R.id.logOutLayout, "field 'logOutLayout'", LinearLayout.class);
    target.logOutView = Utils.findRequiredView(source, R.id.logOutView, "field 'logOutView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOutAdapter.LogOutHolder target = holder;
    // The cleared holder reference doubles as the already-unbound marker, so a second unbind call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.logOutText = null;
    target.logOutRb = null;
    target.logOutLayout = null;
    target.logOutView = null;
  }
}
