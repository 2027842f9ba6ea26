/*
 * Shows a facility's details in a bottom sheet over the map, with nothing loaded over the network.
 * A sticky SingleBeanWrapper event for the facility layer fills the name, type, address, distance,
 * contacts and the other-info fields. onCreateView builds the views, measures the screen and hides
 * the sheet, then raises it to two thirds of the screen height 50 ms later. Sliding drives the
 * toolbar's alpha, and state changes cap the sheet's height below the toolbar.
 */
package com.taltanix.map.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.taltanix.map.feature.bean.FacilityInfo;
import com.taltanix.map.feature.bean.MapLayerType;
import com.taltanix.map.feature.event.EmptyMarker;
import com.taltanix.map.feature.event.SingleBeanWrapper;
import com.taltanix.map.ui.adapter.DepotContactsAdapter;
import com.taltanix.mpublic.parent.MainFragment;
import com.taltanix.sdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacilityMapLayerDetailFragment extends MainFragment {

    private static final String TAG = FacilityMapLayerDetailFragment.class.getName();
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    // 滑出时的高度，为窗口高度的2/3
    private int peekHeight;
    // 底部图层距离顶部的偏移量，等于首个组件即标题toolbar距顶部距离的高度
    private int topOffset;
    /**
     * Read in onStateChanged; it stays null until initDisplayMetrics runs inside onCreateView.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Created in onCreateView; it delays the first peek and queues the toolbar alpha updates from
     * onSlide.
     */
    private Handler handler;

    private ImageView backButton;
    private TextView nameText;
    private TextView typeText;
    private TextView addressText;
    private TextView distanceText;

    private RecyclerView principalRecycler;
    private DepotContactsAdapter contactsAdapter;

    private TextView otherInfoText;
    private TextView divisionText;
    private TextView domainText;
    private TextView descriptionText;
    private TextView remarkText;

    private LinearLayout toolbarLayout;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private View bottomSheetView;

    /**
     * Returning true requests event bus registration from MainFragment, on which onProcessDetails
     * depends.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Order matters: initDisplayMetrics posts computeTopOffset using the toolbarLayout field,
     * which initViews must have set first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.map_layer_fragment_facility_detail, container, false);
        handler = new Handler();
        // 初始化视图控制器和内容
        initViews(rootView);
        // 记录下各种常量的尺寸
        initDisplayMetrics(rootView);
        // 执行行为
        initBottomSheet(rootView);
        return rootView;
    }

    /**
     * Sticky delivery means a facility selected before this fragment registered is still shown
     * once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProcessDetails(SingleBeanWrapper beanWrapper) {
        // Only facility-layer beans are handled, and the cast relies on that layer type.
        if (beanWrapper.bean.getMapLayerType() == MapLayerType.LAYER_FACILITY) {
            final FacilityInfo facilityInfo = (FacilityInfo) beanWrapper.bean;
            nameText.setText(facilityInfo.getName());
            typeText.setText(facilityInfo.getIconTypeDesc());
            addressText.setText(facilityInfo.getAddress());
            // Divides by 1000.0 before formatting, so a distance of 2350 reaches the kilometre
            // format as 2.35.
            distanceText.setText(String.format(getString(R.string.map_distance_format_kilometer),
                    facilityInfo.getDistance() / 1000.0));
            // Contacts reuse the depot contacts adapter, fed with the facility's own contact list.
            contactsAdapter.replaceContacts(facilityInfo.getContactList());
            divisionText.setText(facilityInfo.getDivisionName());
            domainText.setText(facilityInfo.getDomainName());
            descriptionText.setText(facilityInfo.getDescription());
            remarkText.setText(facilityInfo.getRemark());
        }
    }

    /**
     * The name and the other-info heading are drawn with fake bold text.
     */
    private void initViews(View rootView) {
        toolbarLayout = rootView.findViewById(R.id.ll_toolbar);
        // Called right after toolbarLayout is assigned, since it sets that view's background.
        applyToolbarBackground();

        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(FacilityMapLayerDetailFragment::onBackClick);

        nameText = rootView.findViewById(R.id.tv_facility_name);
        nameText.getPaint().setFakeBoldText(true);
        typeText = rootView.findViewById(R.id.tv_facility_type);
        addressText = rootView.findViewById(R.id.tv_facility_address);
        distanceText = rootView.findViewById(R.id.tv_facility_distance);

        principalRecycler = rootView.findViewById(R.id.recycler_facility_principal);
        principalRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        principalRecycler.setItemAnimator(new DefaultItemAnimator());
        contactsAdapter = new DepotContactsAdapter();
        principalRecycler.setAdapter(contactsAdapter);

        otherInfoText = rootView.findViewById(R.id.tv_other_info);
        otherInfoText.getPaint().setFakeBoldText(true);
        divisionText = rootView.findViewById(R.id.tv_division);
        domainText = rootView.findViewById(R.id.tv_domain);
        descriptionText = rootView.findViewById(R.id.tv_description);
        remarkText = rootView.findViewById(R.id.tv_remark);
    }

    private void initDisplayMetrics(View rootView) {
        final WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Division happens first: a 2340-pixel screen gives 780 * 2 = 1560.
        peekHeight = displayMetrics.heightPixels / 3 * 2; // 修改滑出时高度窗口占比
        // Posted so the toolbar has been laid out and getHeight no longer returns 0 when the
        // offset is computed.
        toolbarLayout.post(this::computeTopOffset);
    }

    /**
     * Fades from opaque at the top to transparent at the bottom over six stops; the slide callback
     * restores it whenever the sheet returns to offset 0.
     */
    private void applyToolbarBackground() {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColors(new int[]{
                Color.argb(255, 13, 131, 255),
                Color.argb(170, 13, 131, 255),
                Color.argb(85, 13, 131, 255),
                Color.argb(50, 13, 131, 255),
                Color.argb(25, 13, 131, 255),
                Color.argb(0, 13, 131, 255)
        });
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        toolbarLayout.setBackground(gradientDrawable);
    }

    /**
     * Of nine even stops read from bottom to top, eight are opaque, so the sheet is solid except
     * for its top eighth.
     */
    private void applyBottomSheetBackground() {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColors(new int[]{
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(0, 240, 240, 240)
        });
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        bottomSheetView.setBackground(gradientDrawable);
    }

    /**
     * Example: topMargin 24, toolbar height 150, bottomMargin 16 and status bar 63 give 24 + 150 +
     * 8 + 63 = 245. The status bar term is 0 if the platform dimension is missing.
     */
    private void computeTopOffset() {
        final ConstraintLayout.LayoutParams toolbarParams = (ConstraintLayout.LayoutParams) toolbarLayout.getLayoutParams();
        final int toolbarHeight = toolbarLayout.getHeight();
        final int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        // 当滑动到中间从根源上使title移动到状态栏下
        topOffset = toolbarParams.topMargin + toolbarHeight + toolbarParams.bottomMargin / 2
                + statusBarHeight;
    }

    private void initBottomSheet(View rootView) {
        // 设置底部详情的渐变背景
        bottomSheetView = rootView.findViewById(R.id.bottom_sheet);
        // Deferred to the view's queue, so the background is set after onCreateView returns.
        bottomSheetView.post(this::applyBottomSheetBackground);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        // 初始隐藏，延迟后调用显示
        bottomSheetBehavior.setHideable(true);
        // The sheet is made hideable only so it can start hidden; peekBottomSheet turns that off.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            /** 控制包含状态栏的标题栏的颜色渐变 */
            @Override
            public void onSlide(@NonNull View bottomSheetInvoker, float slideOffset) {
                Log.d(TAG, "onSlide: v = " + slideOffset);
                // Each slide step posts one alpha update to handler.
                handler.post(() -> updateToolbarAlpha(slideOffset));
            }

            /** 控制高度 */
            @Override
            public void onStateChanged(@NonNull View bottomSheetInvoker, int state) {
                final ViewGroup.LayoutParams bottomSheetParams = bottomSheetView.getLayoutParams();
                // Caps the sheet's height at the screen height minus topOffset. For example, 2340
                // - 245 = 2095, so a taller sheet is shrunk to 2095 and its top stays below the
                // toolbar.
                if (bottomSheetView.getHeight() > displayMetrics.heightPixels - topOffset) {
                    bottomSheetParams.height = displayMetrics.heightPixels - topOffset;
                    bottomSheetView.setLayoutParams(bottomSheetParams);
                }
            }

            private void updateToolbarAlpha(float slideOffset) {
                ObjectAnimator.ofInt(toolbarLayout.getBackground(), "alpha", (int) (slideOffset * 255)).start();
                // Only the exact end offsets swap backgrounds: 0 puts the gradient back and 1 sets
                // a solid colour, while offsets in between only animate the alpha.
                if (slideOffset == 0) {
                    applyToolbarBackground();
                } else if (slideOffset == 1) {
                    toolbarLayout.setBackgroundColor(Color.parseColor("#0D83FF"));
                }
            }
        });
        // The sheet stays hidden for 50 ms before peekBottomSheet raises it.
        handler.postDelayed(this::peekBottomSheet, 50L);
    }

    /**
     * Only posts EmptyMarker; its subscribers decide what closing the detail means.
     */
    private static void onBackClick(View widget) {
        EventBus.getDefault().post(new EmptyMarker());
    }

    /** 使底部详情弹出 */
    private void peekBottomSheet() {
        // Once shown, the sheet can no longer be hidden by dragging; it collapses to peekHeight
        // and fades in from alpha 0 to 1 over 500 ms.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // 慢慢弹出
        ObjectAnimator.ofFloat(bottomSheetView, "alpha", 0, 1).setDuration(500).start();
    }

}
