/*
 * Shows the details of one shelter chosen on the map in a bottom sheet that rises over the map.
 * onCreateView binds the views, measures the screen and sets up the sheet. The sheet starts
 * hidden, and a task posted 50 ms later raises it to a peek of two thirds of the screen height.
 * Data arrives as a sticky SingleBeanWrapper event on the main thread, so a shelter posted before
 * this fragment subscribed is still delivered, and events for other layer types are ignored.
 * Sliding the sheet fades the blue toolbar background, and the back button only posts an
 * EmptyMarker event.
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
import com.taltanix.map.feature.bean.MapLayerType;
import com.taltanix.map.feature.bean.Shelter;
import com.taltanix.map.feature.event.EmptyMarker;
import com.taltanix.map.feature.event.SingleBeanWrapper;
import com.taltanix.map.ui.adapter.DepotContactsAdapter;
import com.taltanix.mpublic.parent.MainFragment;
import com.taltanix.sdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.LoggerFactory;

public class ShelterMapLayerDetailFragment extends MainFragment {
    static {
        LoggerFactory.getLogger(ShelterMapLayerDetailFragment.class.getName());
    }

    private static final String LOG_TAG = ShelterMapLayerDetailFragment.class.getName();
    private LinearLayout toolbarLayout;
    private ImageView backButton;
    private TextView nameView;
    private TextView typeView;
    private TextView acreageView;
    private TextView holdCountView;
    private TextView addressView;
    private TextView distanceView;
    private TextView phoneView;
    private RecyclerView principalList;
    private DepotContactsAdapter contactsAdapter;
    private TextView otherInfoView;
    private TextView domainView;
    private TextView divisionView;
    private TextView descriptionView;
    private TextView remarkView;
    /**
     * Screen metrics captured once in initDisplayMetrics; heightPixels is used both for the peek
     * height and for capping the sheet height in onStateChanged.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Collapsed height of the sheet in pixels, applied only in showPeekSheet.
     */
    private int peekHeight;
    private View bottomSheetView;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Created in onCreateView on the main thread, so it runs the delayed peek and the toolbar
     * alpha updates posted from onSlide on that thread.
     */
    private Handler handler;

    /**
     * Nine evenly spaced stops drawn from bottom to top: the first eight are opaque light grey and
     * only the last is transparent, so the sheet is solid for most of its height and fades out
     * only in its top eighth.
     */
    private void setSheetBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int[] colors = new int[9];
        colors[0] = Color.argb(255, 240, 240, 240);
        colors[1] = Color.argb(255, 240, 240, 240);
        colors[2] = Color.argb(255, 240, 240, 240);
        colors[3] = Color.argb(255, 240, 240, 240);
        colors[4] = Color.argb(255, 240, 240, 240);
        colors[5] = Color.argb(255, 240, 240, 240);
        colors[6] = Color.argb(255, 240, 240, 240);
        colors[7] = Color.argb(255, 240, 240, 240);
        colors[8] = Color.argb(0, 240, 240, 240);
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        bottomSheetView.setBackground(gradientDrawable);
    }

    /**
     * Blue fading from opaque at the top to transparent at the bottom, with alpha stepping 255,
     * 170, 85, 50, 25, 0 over six stops. It is applied at bind time and again when the sheet
     * slides back to offset 0, replacing the solid colour set at offset 1.
     */
    private void setToolbarGradient() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int[] colors = new int[6];
        colors[0] = Color.argb(255, 13, 131, 255);
        colors[1] = Color.argb(170, 13, 131, 255);
        colors[2] = Color.argb(85, 13, 131, 255);
        colors[3] = Color.argb(50, 13, 131, 255);
        colors[4] = Color.argb(25, 13, 131, 255);
        colors[5] = Color.argb(0, 13, 131, 255);
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        toolbarLayout.setBackground(gradientDrawable);
    }

    /**
     * Pixels from the top of the screen kept free for the status bar and toolbar. It stays 0 until
     * computeTopInset has run, and until then the sheet cap in onStateChanged is the full screen
     * height.
     */
    private int topInset;

    /**
     * Posted from initDisplayMetrics rather than called directly, because the toolbar's height is
     * still zero while onCreateView runs.
     */
    private void computeTopInset() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbarLayout.getLayoutParams();
        int statusBarHeight = 0;
        // The status bar height comes from the platform dimension resource; if the lookup finds
        // nothing it stays 0 and the inset covers only the toolbar and its margins.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Only half the bottom margin counts, using integer division. For example, topMargin 8,
        // height 56, bottomMargin 16 and a status bar of 24 give 8 + 56 + 8 + 24 = 96 px.
        topInset = layoutParams.topMargin + toolbarLayout.getHeight() + layoutParams.bottomMargin / 2 + statusBarHeight;
    }

    /**
     * Moves the sheet from its initial hidden state to the collapsed peek. Hideable is turned off
     * first, so from then on the user cannot drag it away, and the sheet fades in from alpha 0
     * over 500 ms.
     */
    private void showPeekSheet() {
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        var peekAnim = ObjectAnimator.ofFloat(bottomSheetView, "alpha", 0f, 1f);
        peekAnim.setDuration(500);
        peekAnim.start();
    }

    private void initDisplayMetrics(@NonNull View ignored) {
        // Metrics are read through the application's WindowManager, not through the fragment's
        // context.
        var windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);

        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Integer division happens before the multiplication: a 2000 px screen gives 2000 / 3 =
        // 666, times 2 = 1332, not 1333.
        peekHeight = displayMetrics.heightPixels / 3 * 2;
        toolbarLayout.post(this::computeTopInset);
    }

    /**
     * Caches every view that onProcessDetails writes to, so this must run before any event is
     * handled. The toolbar gradient is set here so it is already showing before the first slide.
     */
    private void bindViews(@NonNull View view) {
        toolbarLayout = view.findViewById(R.id.ll_shelter_toolbar);
        setToolbarGradient();
        backButton = view.findViewById(R.id.btn_back);
        // The back button does not pop this fragment itself; it only posts an EmptyMarker on the
        // default EventBus.
        backButton.setOnClickListener(ShelterMapLayerDetailFragment::onBackClicked);
        nameView = view.findViewById(R.id.tv_shelter_name);
        nameView.getPaint().setFakeBoldText(true);
        typeView = view.findViewById(R.id.tv_shelter_type);
        acreageView = view.findViewById(R.id.tv_acreage);
        holdCountView = view.findViewById(R.id.tv_hold_count);
        addressView = view.findViewById(R.id.tv_shelter_address);
        distanceView = view.findViewById(R.id.tv_shelter_distance);
        phoneView = view.findViewById(R.id.tv_shelter_phone);

        // The responsible contacts are shown as a vertical list, and its adapter is filled later
        // from the event's contact list.
        principalList = view.findViewById(R.id.recycler_shelter_principal);
        final var layoutManager = new LinearLayoutManager(getContext());
        principalList.setLayoutManager(layoutManager);
        principalList.setItemAnimator(new DefaultItemAnimator());
        contactsAdapter = new DepotContactsAdapter();
        principalList.setAdapter(contactsAdapter);

        otherInfoView = view.findViewById(R.id.tv_other_info);
        otherInfoView.getPaint().setFakeBoldText(true);
        divisionView = view.findViewById(R.id.tv_division);
        domainView = view.findViewById(R.id.tv_domain);
        descriptionView = view.findViewById(R.id.tv_description);
        remarkView = view.findViewById(R.id.tv_remark);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        final var rootView = inflater.inflate(R.layout.map_layer_fragment_shelter_detail, container, false);
        // Handler() binds to the Looper of the current thread, which is the main thread during
        // onCreateView.
        handler = new Handler();

        // Order matters: initDisplayMetrics and setupBottomSheet both use toolbarLayout, and the
        // sheet callbacks read displayMetrics, so the views must be bound first.
        bindViews(rootView);
        initDisplayMetrics(rootView);
        setupBottomSheet(rootView);

        return rootView;
    }

    /**
     * Sticky, so the last posted wrapper is delivered as soon as this fragment registers. MAIN
     * mode delivers it on the UI thread, so views are written directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProcessDetails(@NonNull SingleBeanWrapper wrapper) {
        // The Warn detail fragment subscribes to the same wrapper type, so this type check picks
        // out shelter beans before the cast.
        if (wrapper.bean.getMapLayerType() == MapLayerType.LAYER_SHELTER) {
            final var bean = (Shelter) wrapper.bean;
            nameView.setText(bean.getName());
            typeView.setText(bean.getType());
            // Acreage below 1000000 uses the square-metre format; otherwise it is divided by
            // 1000000.0, so 2500000 is shown as 2.5 in the square-kilometre format.
            if (bean.getAcreage() < 1000000) {
                acreageView.setText(String.format(getString(R.string.map_layer_acreage_format_square_meter)
                        , bean.getAcreage()));
            } else {
                double kilometer = bean.getAcreage() / 1000000.0;
                acreageView.setText(String.format(getString(R.string.map_layer_acreage_format_square_kilometer)
                        , kilometer));
            }
            // Capacities of 10000 or more are scaled to units of ten thousand, so 25000 is shown
            // as 2.5; 9999 is still shown as a plain count.
            if (bean.getHoldCount() < 10000) {
                holdCountView.setText(String.format(getString(R.string.map_layer_hold_count_format_people)
                        , bean.getHoldCount()));
            } else {
                holdCountView.setText(String.format(getString(R.string.map_layer_hold_count_format_ten_thousand_people)
                        , bean.getHoldCount() / 10000.0));
            }
            addressView.setText(bean.getAddress());
            // Distance is divided by 1000.0 for the kilometre format, so 1500 is shown as 1.5.
            distanceView.setText(String.format(getString(R.string.map_distance_format_kilometer),
                    bean.getDistance() / 1000.0));
            phoneView.setText(bean.getTelephone());
            contactsAdapter.replaceContacts(bean.getContactList());
            divisionView.setText(bean.getDivisionName());
            domainView.setText(bean.getDomainName());
            descriptionView.setText(bean.getDescription());
            remarkView.setText(bean.getRemark());
        }
    }

    /**
     * Opts this fragment into MainFragment's EventBus handling, which the sticky subscriber above
     * depends on.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * The sheet is made hideable and hidden first, so it shows nothing until showPeekSheet
     * collapses it 50 ms later and fades it in.
     */
    private void setupBottomSheet(@NonNull View rootView) {
        bottomSheetView = rootView.findViewById(R.id.bottom_sheet);
        // Posted so the gradient is applied once the view is attached.
        bottomSheetView.post(this::setSheetBackground);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                var bottomSheetParams = bottomSheetView.getLayoutParams();
                if (bottomSheetView.getHeight()
                        > displayMetrics.heightPixels - topInset) {
                    bottomSheetParams.height = displayMetrics.heightPixels - topInset;
                    bottomSheetView.setLayoutParams(bottomSheetParams);
                }
            }

            // Animates the current toolbar background's alpha toward the slide offset, then swaps
            // backgrounds at the ends: offset 0 restores the gradient and offset 1 sets solid
            // blue. The comparisons are exact, so a swap happens only when exactly 0 or 1 is
            // reported.
            private void applyAlpha(float slideOffset) {
                final var anim = ObjectAnimator.ofInt(toolbarLayout.getBackground(), "alpha", (int) (slideOffset * 255));
                anim.start();
                if (slideOffset == 0) {
                    setToolbarGradient();
                } else if (slideOffset == 1) {
                    toolbarLayout.setBackgroundColor(Color.parseColor("#0D83FF"));
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d(LOG_TAG, "onSlide: v = " + slideOffset);
                // Posted to the handler, so each alpha change runs after the current slide
                // callback has returned.
                handler.post(() -> applyAlpha(slideOffset));
            }
        });
        handler.postDelayed(this::showPeekSheet, 50);
    }

    private static void onBackClicked(View view) {
        // The posted EmptyMarker carries no data; it needs no fragment state, so the method can be
        // static.
        EventBus.getDefault().post(new EmptyMarker());
    }
}
