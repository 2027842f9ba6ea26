/*
 * ButterKnife binding for UpdateVersionDialog. The constructor looks up every bound field in the
 * source view and fails with the quoted field description if an id is missing or has the wrong
 * type. It also attaches debouncing click listeners to the close, confirm and cancel views, all of
 * which forward to target.onClick. Those three views are kept so that unbind can detach their
 * listeners. unbind nulls the target's view fields and may be called only once.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class UpdateVersionDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null here means the bindings have already been cleared.
   */
  private UpdateVersionDialog target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewDialogClose;

  private View viewDialogConfirm;

  private View viewDialogCancel;

  @UiThread
  public UpdateVersionDialog_ViewBinding(final UpdateVersionDialog target, View source) {
    this.target = target;

    View view;
    // Close, confirm and cancel share one handler, onClick, which switches on the view id.
    // DebouncingOnClickListener ignores a second click until the main thread has handled the first
    // one.
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClick'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    viewDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are looked up and cast in a single findRequiredViewAsType call.
    target.dialogVersion = Utils.findRequiredViewAsType(source, R.id.dialog_version, "field 'dialogVersion'", TextView.class);
    target.dialogVersionDescribe = Utils.findRequiredViewAsType(source, R.id.dialog_version_describe, "field 'dialogVersionDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onClick'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", Button.class);
    viewDialogConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onClick'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
    viewDialogCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogUpdateTips = Utils.findRequiredViewAsType(source, R.id.dialog_update_tips, "field 'dialogUpdateTips'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVersionDialog target = this.target;
    // target is cleared before the fields are touched, so a second call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogClose = null;
    target.dialogVersion = null;
    target.dialogVersionDescribe = null;
    target.dialogConfirm = null;
    target.dialogCancel = null;
    target.dialogUpdateTips = null;
    target.progressBar = null;
    target.progressText = null;
    target.progressLayout = null;

    // Removing the listeners means the kept views no longer reference the dialog after unbinding.
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
    viewDialogConfirm.setOnClickListener(null);
    viewDialogConfirm = null;
    viewDialogCancel.setOnClickListener(null);
    viewDialogCancel = null;
  }
}
