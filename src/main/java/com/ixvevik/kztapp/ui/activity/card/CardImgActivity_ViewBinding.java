/*
 * Connects CardImgActivity to its layout. The constructor assigns the photo pager and the title
 * TextView. It then routes clicks on the save, input and back views to the activity's single
 * onClick, which tells them apart by id. unbind clears the fields and listeners and can run only
 * once.
 */
package com.ixvevik.kztapp.ui.activity.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltanix.mpublic.widget.PhotoViewPager;
import com.ixvevik.kztapp.R;

public class CardImgActivity_ViewBinding implements Unbinder {
  private CardImgActivity target;

  private View saveView;

  private View inputView;

  private View backView;

  /**
   * A required lookup throws if an id is absent or its view is not of the requested type. The
   * quoted text names the field or method in that error.
   */
  @UiThread
  public CardImgActivity_ViewBinding(final CardImgActivity target, View source) {
    this.target = target;

    View view;
    // The pager must be a PhotoViewPager, not just a View, because the activity calls pager
    // methods on it.
    target.viewPagerPhoto = Utils.findRequiredViewAsType(source, R.id.viewPager_photo, "field 'viewPagerPhoto'", PhotoViewPager.class);
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    // save has no field in the activity, so only the listener is attached, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    // The debouncing listener drops a click that follows another too closely. This prevents
    // duplicate saves or stacked input dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input, "method 'onClick'");
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    CardImgActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so they no longer point into the released layout.
    target.viewPagerPhoto = null;
    target.commonTitleTv = null;

    // Detaching the listeners drops the anonymous classes that refer back to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
