/*
 * Shows a generic map layer detail in a bottom sheet that cannot be hidden. onCreateView reads the
 * screen metrics, posts a measurement of the back button to get topOffset, and then sets up the
 * sheet. Each sheet state change caps the sheet's height at the screen height minus that offset,
 * so the sheet never extends up past the back button.
 */
package com.taltanix.map.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.Utils;
import com.taltanix.mpublic.parent.MainFragment;
import com.taltanix.sdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapLayerDetailFragment extends MainFragment {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(MapLayerDetailFragment.class.getName());

    private static final String TAG = MapLayerDetailFragment.class.getName();

    private View bottomSheetView;
    private BottomSheetBehavior<View> bottomSheetBehavior;


    private DisplayMetrics displayMetrics;


    /**
     * Stays 0 until computeTopOffset runs after the back button's layout pass, so until then the
     * height cap is the full screen.
     */
    private int topOffset;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.map_layer_detail_fragment, container, false);

        initScreenMetrics(view);
        initBottomSheet(view);


        return view;
    }

    private void initScreenMetrics(View view) {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int peekHeight = displayMetrics.heightPixels / 3;

        ImageView backButton = view.findViewById(R.id.btn_back);
        //用于计算抽屉打开状态时的偏移量
        backButton.post(() -> computeTopOffset(backButton));
    }


    /**
     * 初始化Bottom sheet
     */
    private void initBottomSheet(View view) {
        bottomSheetView = view.findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(@NonNull View view, float v) {

            }

            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Keep the sheet from growing under the back button
                ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
                // For a 1920 px screen and a topOffset of 180, the sheet is held to 1740 px;
                // sheets that are already shorter are left alone.
                if(bottomSheetView.getHeight()>displayMetrics.heightPixels -topOffset) {
                    layoutParams.height = displayMetrics.heightPixels -topOffset;
                    bottomSheetView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Sums the back button's top margin, its height, half its bottom margin and the status bar
     * height. The status bar term stays 0 if the platform has no status_bar_height dimension.
     * Example: 32 + 96 + 20 / 2 + 63 = 201.
     */
    private void computeTopOffset(ImageView backButton) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        int marginTop = layoutParams.topMargin;
        int marginBottom = layoutParams.bottomMargin;

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        topOffset = marginTop + backButton.getHeight() + (marginBottom / 2) + statusBarHeight;

    }
}
