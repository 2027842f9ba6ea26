/*
 * Binds a title text view and an EditText into TelephoneMailActivity and sends clicks on a back
 * view and a confirm button to its onClick. Three lookups use literal integer ids and one uses
 * R.id.btn_confirm; all of them must exist in the inflated layout, or construction throws. unbind
 * clears the two fields and both listeners and may run only once.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class TelephoneMailActivity_ViewBinding implements Unbinder {
  private TelephoneMailActivity activity;

  /**
   * These holders exist only so unbind can remove their listeners, since the activity keeps no
   * field for either view.
   */
  private View backView;

  private View confirmButton;

  @UiThread
  public TelephoneMailActivity_ViewBinding(TelephoneMailActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, with the
    // quoted field name in the message.
    activity.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    activity.edText = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'edText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.common_left_iv, "method 'onClick'");
    backView = view;
    // Debounced clicks on either view go to the same onClick, which has to choose its action by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a repeated call, because the activity reference is cleared
   * before any fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    TelephoneMailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.commonTitleTv = null;
    activity.edText = null;

    // Each listener is detached before its holder is dropped, so the views stop referencing the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
