/*
 * Shows a depot's details in a bottom sheet over the map and loads its supplies page by page. A
 * sticky SingleBeanWrapper event fills the name, type, address, unit and contact list, stores the
 * depot id and starts loadSupplies. resultListener then keeps requesting pages of 50 into the
 * shared supplies list until a short page arrives. Only then does it switch the loading, empty,
 * error and list views on the UI thread. onCreateView must run first, because it builds every
 * view, the handler and the bottom sheet that the event and the listener touch; the sheet starts
 * hidden and is raised to its peek height 50 ms after creation.
 */
package com.taltanix.map.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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
import com.blankj.utilcode.util.ViewUtils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.DepotInfo;
import com.taltanix.map.feature.bean.DepotSupplies;
import com.taltanix.map.feature.bean.MapLayerType;
import com.taltanix.map.feature.bean.net.NiuxinDepotSuppliesList;
import com.taltanix.map.feature.event.EmptyMarker;
import com.taltanix.map.feature.event.SingleBeanWrapper;
import com.taltanix.map.ui.adapter.DepotContactsAdapter;
import com.taltanix.map.ui.adapter.DepotSuppliesListAdapter;
import com.taltanix.mpublic.parent.MainFragment;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.koushikdutta.ion.Response;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DepotMapLayerDetailFragment extends MainFragment {

    private static final String TAG = DepotMapLayerDetailFragment.class.getName();
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    // 滑出时的高度，为窗口高度的2/3
    private int peekHeight;
    // 底部图层距离顶部的偏移量，等于首个组件即标题toolbar距顶部距离的高度
    private int topOffset;
    /**
     * Filled once in initDisplayMetrics; heightPixels drives both peekHeight and the height cap
     * applied in onStateChanged.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Created in onCreateView and used to delay the sheet's first peek and to queue each toolbar
     * alpha update.
     */
    private Handler handler;

    private ImageView backButton;
    private TextView nameText;
    private TextView typeText;
    private TextView addressText;
    private TextView unitText;

    private RecyclerView principalRecycler;
    private DepotContactsAdapter contactsAdapter;

    private TextView suppliesCountText;
    private RecyclerView suppliesRecycler;
    private DepotSuppliesListAdapter suppliesAdapter;

    private TextView noDataText;
    private TextView serverErrorText;
    private AVLoadingIndicatorView loadingIndicator;
    private LinearLayout toolbarLayout;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private View bottomSheetView;

    /**
     * One-based page number passed to getDepotResources; loadSupplies resets it to 1 and the
     * listener increments it after each full page.
     */
    private int pageIndex = 1;
    private long depotId;
    /**
     * Accumulates every page for the current depot in request order; only loadSupplies clears it,
     * and this same list is what the adapter receives.
     */
    private final List<DepotSupplies> supplies = new ArrayList<>();
    /**
     * Chains page requests: each callback either asks for the next page with this same listener or
     * ends the chain by updating views through ViewUtils.runOnUiThread.
     */
    private final OnRequestResultListener resultListener = new OnRequestResultListener() {

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            // A null info or a non-zero status code ends the chain with the server error text;
            // items gathered from earlier pages stay in supplies but are not shown.
            if (info != null && info.getStatus().code == 0) {
                // The cast assumes the API answered this request with a NiuxinDepotSuppliesList.
                final NiuxinDepotSuppliesList bean = (NiuxinDepotSuppliesList) info;
                if (bean.data != null) {
                    supplies.addAll(bean.data);
                }
                // A page of exactly 50 means more may follow. For example, 120 items arrive as
                // pages of 50, 50 and 20, so pages 2 and 3 are requested and the views update
                // after page 3. With exactly 100 items, a third, empty page ends the chain. A null
                // page also ends it.
                if (bean.data != null && bean.data.size() == 50) {
                    ++pageIndex;
                    Api.getApiMap().getDepotResources(depotId, pageIndex, 50, resultListener);
                } else {
                    if (info.status.code == 0) {
                        ViewUtils.runOnUiThread(() -> showSupplies());
                    } else {
                        ViewUtils.runOnUiThread(() -> showRequestFailure());
                    }
                }
            } else {
                // Posted to the UI thread because it changes view visibility.
                ViewUtils.runOnUiThread(() -> showError());
            }
        }

        // Shows the list when anything arrived and the empty text otherwise; both branches hide
        // the spinner and the error text.
        private void showSupplies() {
            if (supplies.size() > 0) {
                loadingIndicator.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                serverErrorText.setVisibility(View.GONE);
                suppliesRecycler.setVisibility(View.VISIBLE);
                suppliesAdapter.setNewData(supplies);
            } else {
                loadingIndicator.setVisibility(View.GONE);
                serverErrorText.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                suppliesRecycler.setVisibility(View.GONE);
            }
            // The header shows the sum of getResCount over all entries, not the number of entries:
            // entries with counts 3 and 7 show 10, and an empty list shows 0.
            int totalCount = 0;
            for (DepotSupplies supply : supplies) {
                totalCount += supply.getResCount();
            }
            suppliesCountText.setText(String.valueOf(totalCount));
        }

        // Leaves the list hidden even if earlier pages succeeded.
        private void showError() {
            loadingIndicator.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            suppliesRecycler.setVisibility(View.GONE);
            serverErrorText.setVisibility(View.VISIBLE);
        }

        private void showRequestFailure() {
            loadingIndicator.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            suppliesRecycler.setVisibility(View.GONE);
            serverErrorText.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Returning true requests event bus registration from MainFragment, which onProcessDetails
     * relies on.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Wires the layout in a fixed order: initViews sets the toolbar and list fields,
     * initDisplayMetrics measures the screen and schedules the top offset, and initBottomSheet
     * then hides the sheet and schedules its peek.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.map_layer_depot_detail_fragment, container, false);
        handler = new Handler();
        // 初始化视图控制器和内容
        initViews(rootView);
        // 记录下各种尺寸常量
        initDisplayMetrics(rootView);
        // 执行行为
        initBottomSheet(rootView);
        return rootView;
    }

    /**
     * Because the subscription is sticky and on the main thread, it also receives the last wrapper
     * posted before this fragment registered, so a depot chosen earlier is still shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProcessDetails(SingleBeanWrapper beanWrapper) {
        // Beans of other layer types are ignored and the current contents stay as they were.
        if (beanWrapper.bean.getMapLayerType() == MapLayerType.LAYER_DEPOT) {
            final DepotInfo depotInfo = (DepotInfo) beanWrapper.bean;
            nameText.setText(depotInfo.getName());
            typeText.setText(depotInfo.getDepotType());
            addressText.setText(depotInfo.getAddress());
            unitText.setText(depotInfo.getDomainName());
            contactsAdapter.replaceContacts(depotInfo.getContactList());
            depotId = depotInfo.getId();
            // A fresh load starts every time a depot bean arrives, even for the same id.
            loadSupplies();
        }
    }

    /**
     * The supplies area starts with only the empty text visible until loadSupplies switches it to
     * the spinner.
     */
    private void initViews(View rootView) {
        toolbarLayout = rootView.findViewById(R.id.ll_depot_supplies_toolbar);
        // Called right after toolbarLayout is assigned, because applyToolbarBackground sets that
        // view's background.
        applyToolbarBackground();

        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(DepotMapLayerDetailFragment::onBackClick);

        nameText = rootView.findViewById(R.id.tv_depot_name);
        typeText = rootView.findViewById(R.id.tv_depot_type);
        addressText = rootView.findViewById(R.id.tv_depot_address);
        unitText = rootView.findViewById(R.id.tv_depot_unit);

        principalRecycler = rootView.findViewById(R.id.recycler_depot_principal);
        principalRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        principalRecycler.setItemAnimator(new DefaultItemAnimator());
        contactsAdapter = new DepotContactsAdapter();
        principalRecycler.setAdapter(contactsAdapter);

        suppliesCountText = rootView.findViewById(R.id.tv_supplies_count);
        suppliesRecycler = rootView.findViewById(R.id.recycler_supplies);
        suppliesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        suppliesRecycler.setItemAnimator(new DefaultItemAnimator());
        suppliesAdapter = new DepotSuppliesListAdapter();
        suppliesRecycler.setAdapter(suppliesAdapter);

        loadingIndicator = rootView.findViewById(R.id.aviLoading);
        noDataText = rootView.findViewById(R.id.tv_no_data);
        serverErrorText = rootView.findViewById(R.id.tv_server_error);
        noDataText.setVisibility(View.VISIBLE);
        suppliesRecycler.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        serverErrorText.setVisibility(View.GONE);
    }

    private void initDisplayMetrics(View rootView) {
        final WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division happens first: a 1920-pixel screen gives 1920 / 3 * 2 = 1280, and a
        // 2000-pixel screen gives 666 * 2 = 1332 rather than 1333.
        peekHeight = displayMetrics.heightPixels / 3 * 2; // 修改滑出时高度窗口占比
        final LinearLayout toolbarLayout = rootView.findViewById(R.id.ll_depot_supplies_toolbar);
        // Posted so it runs after layout, when getHeight returns the measured toolbar height
        // instead of 0.
        toolbarLayout.post(() -> computeTopOffset(toolbarLayout));
    }

    /**
     * Six colour stops fade the toolbar from fully opaque at the top to transparent at the bottom.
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
     * Nine evenly spaced stops are drawn from the bottom upward, and the first eight are opaque,
     * so only the top eighth of the sheet fades to transparent.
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
     * For example, topMargin 0, toolbar height 168, bottomMargin 20 and a status bar of 72 give 0
     * + 168 + 10 + 72 = 250. The status bar term stays 0 when the platform dimension is not found.
     */
    private void computeTopOffset(LinearLayout toolbarLayout) {
        final ConstraintLayout.LayoutParams toolbarParams = (ConstraintLayout.LayoutParams)
                toolbarLayout.getLayoutParams();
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
        // Deferred to the view's message queue, so the background is set after onCreateView
        // returns.
        bottomSheetView.post(this::applyBottomSheetBackground);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        // 初始隐藏，延迟后调用显示
        bottomSheetBehavior.setHideable(true);
        // Hideable must be true for STATE_HIDDEN to be set here; peekBottomSheet later turns it
        // off.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            /** 控制包含状态栏的标题栏的颜色渐变 */
            @SuppressLint("ObjectAnimatorBinding")
            @Override
            public void onSlide(@NonNull View bottomSheetInvoker, float slideOffset) {
                Log.d(TAG, "onSlide: v = " + slideOffset);
                // Each slide step queues one toolbar update on handler instead of running it
                // inside the callback.
                handler.post(() -> updateToolbarAlpha(slideOffset));
            }

            /** 控制高度 */
            @Override
            public void onStateChanged(@NonNull View bottomSheetInvoker, int state) {
                final ViewGroup.LayoutParams bottomSheetParams = bottomSheetView.getLayoutParams();
                // Caps the sheet so its top stays topOffset pixels below the screen top, under the
                // toolbar. On a 1920-pixel screen with topOffset 250, a sheet 1800 pixels tall is
                // set to 1670. Until computeTopOffset has run, topOffset is 0 and the cap is the
                // full screen height.
                if (bottomSheetView.getHeight() > displayMetrics.heightPixels - topOffset) {
                    bottomSheetParams.height = displayMetrics.heightPixels - topOffset;
                    bottomSheetView.setLayoutParams(bottomSheetParams);
                }
            }

            private void updateToolbarAlpha(float slideOffset) {
                ObjectAnimator.ofInt(toolbarLayout.getBackground(), "alpha", (int) (slideOffset * 255)).start();
                // These are exact comparisons: only offset 0 restores the gradient and only offset
                // 1 sets the solid colour, while values in between only animate the current
                // background's alpha.
                if (slideOffset == 0) {
                    applyToolbarBackground();
                } else if (slideOffset == 1) {
                    toolbarLayout.setBackgroundColor(Color.parseColor("#0D83FF"));
                }
            }
        });
        // Runs peekBottomSheet 50 ms later, after the hidden state set above.
        handler.postDelayed(this::peekBottomSheet, 50L);
    }

    /**
     * Posts an EmptyMarker and nothing else; closing or clearing the detail is left to its
     * subscribers.
     */
    private static void onBackClick(View widget) {
        EventBus.getDefault().post(new EmptyMarker());
    }

    /** 使底部详情弹出 */
    private void peekBottomSheet() {
        // Hiding is turned off before collapsing, so the sheet can no longer be dragged away.
        // peekHeight must already be computed, which initDisplayMetrics did during onCreateView.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // 慢慢弹出
        ObjectAnimator.ofFloat(bottomSheetView, "alpha", 0, 1).setDuration(500).start();
    }

    /** 加载物资 */
    private void loadSupplies() {
        // Switches to the spinner and resets pageIndex and supplies before page 1 is requested, so
        // items of a previously shown depot are dropped.
        noDataText.setVisibility(View.GONE);
        serverErrorText.setVisibility(View.GONE);
        suppliesRecycler.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        pageIndex = 1;
        supplies.clear();
        Api.getApiMap().getDepotResources(depotId, pageIndex, 50, resultListener);
    }

}
