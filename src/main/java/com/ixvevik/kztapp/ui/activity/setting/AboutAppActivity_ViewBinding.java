/*
 * Connects AboutAppActivity to its layout by filling its three TextView and three RelativeLayout
 * fields and attaching debouncing click listeners. The features, service protocol, privacy
 * protocol and version update rows route to onClick(View), which switches on the view id. The back
 * button routes to the no-argument onClick(). unbind reverses all of it and may run only once.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AboutAppActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including back and version
   * update, which have no field in the activity.
   */
  private View backView;

  private View serviceProtocolView;

  private View privacyProtocolView;

  private View featuresView;

  private View versionUpdateView;

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if common_title_tv is absent or is not a
    // TextView, so layout mismatches surface at bind time.
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.tvAboutText = Utils.findRequiredViewAsType(source, R.id.tv_about_text, "field 'tvAboutText'", TextView.class);
    target.aboutUsTvContent = Utils.findRequiredViewAsType(source, R.id.about_us_tv_content, "field 'aboutUsTvContent'", TextView.class);
    // The row is looked up once as a View for the listener and then cast for the field, so the
    // field and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.features_layout, "field 'featuresLayout' and method 'onClick'");
    target.featuresLayout = Utils.castView(view, R.id.features_layout, "field 'featuresLayout'", RelativeLayout.class);
    featuresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_protocol_layout, "field 'serviceProtocolLayout' and method 'onClick'");
    target.serviceProtocolLayout = Utils.castView(view, R.id.service_protocol_layout, "field 'serviceProtocolLayout'", RelativeLayout.class);
    serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocol_layout, "field 'privacyProtocolLayout' and method 'onClick'");
    target.privacyProtocolLayout = Utils.castView(view, R.id.privacy_protocol_layout, "field 'privacyProtocolLayout'", RelativeLayout.class);
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the rows, back calls the no-argument onClick, so it needs no id check in the
        // activity.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.version_update_layout, "method 'onClick'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of touching already-cleared
    // views.
    this.target = null;

    target.commonTitleTv = null;
    target.tvAboutText = null;
    target.aboutUsTvContent = null;
    target.featuresLayout = null;
    target.serviceProtocolLayout = null;
    target.privacyProtocolLayout = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener classes.
    featuresView.setOnClickListener(null);
    featuresView = null;
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
    backView.setOnClickListener(null);
    backView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
  }
}
