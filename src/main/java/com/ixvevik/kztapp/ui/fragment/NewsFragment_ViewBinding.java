/*
 * Connects a NewsFragment to its inflated layout. The constructor finds the tab strip, the edit
 * label, the pager and the web view by id, stores them in the fragment's fields, and routes clicks
 * on the label to the fragment's onClick(). unbind undoes all of this and may be called only once.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evridex.jsbridgesdk.weight.BridgeWebView;
import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Held here so unbind can still detach the click listener after the fragment's own field has
   * been set to null.
   */
  private View newsTypeEditView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.tabNews = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'tabNews'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.news_type_edit, "field 'newsTypeEdit' and method 'onClick'");
    target.newsTypeEdit = Utils.castView(view, R.id.news_type_edit, "field 'newsTypeEdit'", TextView.class);
    newsTypeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNews = null;
    target.newsTypeEdit = null;
    target.newsPager = null;
    target.webView = null;

    newsTypeEditView.setOnClickListener(null);
    newsTypeEditView = null;
  }
}
