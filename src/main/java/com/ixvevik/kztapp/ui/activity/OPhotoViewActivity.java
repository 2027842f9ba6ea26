/*
 * Photo pager: onCreate sets the layout and a white status bar, finds the pager and the page
 * label, then initData fills the pager from the intent's urlList and currentPosition extras. The
 * label shows a 1-based "n/total" text that is updated on every page change. Without extras the
 * pager stays empty.
 */
package com.ixvevik.kztapp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.taltanix.mpublic.widget.PhotoViewPager;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.ui.adapter.OPhotoViewImageAdapter;

import java.util.ArrayList;

public class OPhotoViewActivity extends AppCompatActivity {
  private TextView pageIndicator;
  private PhotoViewPager photoPager;
  private OPhotoViewImageAdapter photoAdapter;

  private ArrayList<String> urlList;

  private int currentPosition;

  /**
   * When extras exist, urlList must be present, because its size feeds the label. Five URLs with
   * currentPosition 2 open the third image and show "3/5".
   */
  private void initData() {
    final Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      urlList = bundle.getStringArrayList("urlList");
      currentPosition = bundle.getInt("currentPosition");
      photoAdapter = new OPhotoViewImageAdapter(urlList, this);
      photoPager.setAdapter(photoAdapter);
      // Passing false jumps to the start page without a scroll animation.
      photoPager.setCurrentItem(currentPosition, false);
      pageIndicator.setText((currentPosition + 1) + "/" + urlList.size());
      photoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
          super.onPageSelected(position);
          currentPosition = position;
          pageIndicator.setText((currentPosition + 1) + "/" + urlList.size());
        }
      });
    }
  }

  private void initViews() {
    photoPager = findViewById(R.id.photo_view_pager);
    pageIndicator = findViewById(R.id.photo_page_indicator);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_pager);
    setStatusBarColor(this, Color.WHITE);
    initViews();
    initData();
  }

  /**
   * Changes anything only on API 23 (M) and later, as the inner check requires. It sets the window
   * background, switches the status bar icons to dark, lets content extend under the bar and
   * colours the bar. The first content child is then made to fit system windows and asked to
   * re-apply insets, so it is padded below the bar.
   */
  public static void setStatusBarColor(Activity activity, int statusColor) {
    int api = Build.VERSION.SDK_INT;
    if (api >= 19) {
      if (api >= Build.VERSION_CODES.M) {
        activity.getWindow().setBackgroundDrawableResource(R.color.color_photo_background);
        //设置状态栏字体颜色为深色
        activity.getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(statusColor);
        ViewGroup mContentView = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        View mChildView = mContentView.getChildAt(0);
        // The content view has no child until a layout is set; onCreate calls this after
        // setContentView.
        if (mChildView != null) {
          mChildView.setFitsSystemWindows(true);
          ViewCompat.requestApplyInsets(mChildView);
        }
      }
    }
  }
}
