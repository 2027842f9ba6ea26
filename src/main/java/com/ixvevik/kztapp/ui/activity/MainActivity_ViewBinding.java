/*
 * ButterKnife binding for MainActivity: the constructor finds the bottom bar, the fragment
 * container and the title view in the source and writes them into the activity's fields.
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind nulls the fields
 * and throws if called a second time.
 */
package com.ixvevik.kztapp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.ixvevik.kztapp.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navibarBottom = Utils.findRequiredViewAsType(source, R.id.bnb_bottom_navibar, "field 'navibarBottom'", BottomNavigationBar.class);
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", LinearLayout.class);
    // The title id comes from butterknife.R, matching the activity's own BindView annotation.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navibarBottom = null;
    target.layoutFragment = null;
    target.title = null;
  }
}
