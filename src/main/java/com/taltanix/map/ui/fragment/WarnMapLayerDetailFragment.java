/*
 * Shows the details of one map warning in a bottom sheet over the map, using the same sheet and
 * toolbar handling as the shelter detail screen. onCreateView binds the views, measures the screen
 * and sets up the sheet. The sheet starts hidden, and a task posted 50 ms later raises it to a
 * peek of two thirds of the screen height. A sticky SingleBeanWrapper event delivered on the main
 * thread fills the views, but only when its bean is a warning. The event's codes are turned into
 * labels: level into a coloured badge, source class and status into localised text, and the
 * contact id into a display name. The back button only posts an EmptyMarker event.
 */
package com.taltanix.map.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.blankj.utilcode.util.Utils;
import com.taltanix.map.feature.bean.MapLayerType;
import com.taltanix.map.feature.bean.WarnInfo;
import com.taltanix.map.feature.event.EmptyMarker;
import com.taltanix.map.feature.event.SingleBeanWrapper;
import com.taltanix.mpublic.parent.MainFragment;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.LoggerFactory;

public class WarnMapLayerDetailFragment extends MainFragment {
    static {
        LoggerFactory.getLogger(WarnMapLayerDetailFragment.class.getName());
    }

    private static final String LOG_TAG = WarnMapLayerDetailFragment.class.getName();
    private LinearLayout toolbarLayout;
    private ImageView backButton;
    private TextView nameView;
    private TextView levelView;
    private TextView sourceClassView;
    private TextView statusView;
    private TextView timeView;
    private TextView addressView;
    private TextView distanceView;
    private TextView contactNameView;
    private TextView thresholdView;
    private TextView valueView;
    private TextView otherInfoView;
    private TextView domainView;
    private TextView descriptionView;
    /**
     * Captured once in initDisplayMetrics; heightPixels feeds both the peek height and the sheet
     * height cap.
     */
    private DisplayMetrics displayMetrics;
    private int peekHeight;
    private View bottomSheetView;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Main-thread handler that carries the delayed peek and the alpha updates posted from onSlide.
     */
    private Handler handler;

    /**
     * Nine evenly spaced stops drawn from bottom to top, eight opaque light grey and the last
     * transparent, so only the top eighth of the sheet fades out.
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
     * Blue fading from opaque at the top to transparent at the bottom, with alpha 255, 170, 85,
     * 50, 25, 0. It is re-applied when the sheet returns to slide offset 0.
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
     * Height kept free above the sheet for the status bar and toolbar; it is 0 until
     * computeTopInset runs.
     */
    private int topInset;

    /**
     * Runs from a post because the toolbar height is still zero during onCreateView.
     */
    private void computeTopInset() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbarLayout.getLayoutParams();
        int statusBarHeight = 0;
        // If the platform status bar dimension is not found, statusBarHeight stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Only half the bottom margin is added, using integer division; a bottomMargin of 15 adds
        // 7.
        topInset = layoutParams.topMargin + toolbarLayout.getHeight() + layoutParams.bottomMargin / 2 + statusBarHeight;
    }

    /**
     * Leaves the hidden state for the collapsed peek and disables hiding, so the sheet can no
     * longer be dismissed by dragging. It fades in from alpha 0 over 500 ms.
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
        var windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);

        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Integer division first: 1920 / 3 = 640, times 2 = 1280 px.
        peekHeight = displayMetrics.heightPixels / 3 * 2;
        toolbarLayout.post(this::computeTopInset);
    }

    /**
     * Must run before any event arrives, since onProcessDetails writes to every view cached here.
     */
    private void bindViews(@NonNull View view) {
        toolbarLayout = view.findViewById(R.id.ll_toolbar);
        setToolbarGradient();
        backButton = view.findViewById(R.id.btn_back);
        // Back only posts an EmptyMarker on the default EventBus; this fragment is not removed
        // here.
        backButton.setOnClickListener(WarnMapLayerDetailFragment::onBackClicked);
        nameView = view.findViewById(R.id.tv_warn_name);
        nameView.getPaint().setFakeBoldText(true);
        levelView = view.findViewById(R.id.tv_warn_level);
        sourceClassView = view.findViewById(R.id.tv_warn_source_class);
        statusView = view.findViewById(R.id.tv_warn_status);
        timeView = view.findViewById(R.id.tv_warn_time);
        addressView = view.findViewById(R.id.tv_warn_address);
        distanceView = view.findViewById(R.id.tv_warn_distance);
        thresholdView = view.findViewById(R.id.tv_warn_threshold_range);
        valueView = view.findViewById(R.id.tv_warn_value);

        otherInfoView = view.findViewById(R.id.tv_other_info);
        otherInfoView.getPaint().setFakeBoldText(true);
        domainView = view.findViewById(R.id.tv_domain);
        descriptionView = view.findViewById(R.id.tv_description);
        contactNameView = view.findViewById(R.id.tv_warn_contact_name);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        final var rootView = inflater.inflate(R.layout.map_layer_fragment_warn_detail, container, false);
        handler = new Handler();

        // Views are bound before the metrics and sheet setup, because both use toolbarLayout.
        bindViews(rootView);
        initDisplayMetrics(rootView);
        setupBottomSheet(rootView);

        return rootView;
    }

    /**
     * Sticky, so a warning posted before this fragment subscribed is still delivered on
     * registration, on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProcessDetails(@NonNull SingleBeanWrapper wrapper) {
        // The shelter detail fragment receives the same wrapper type, so non-warning beans are
        // skipped before the cast.
        if (wrapper.bean.getMapLayerType() == MapLayerType.LAYER_WARN) {
            final var bean = (WarnInfo) wrapper.bean;
            // A ONE_KEY source replaces the warning's own name with a fixed localised
            // one-click-alert title.
            if (bean.getWarnSourceClass().equals("ONE_KEY")) {
                nameView.setText(Utils.getApp().getString(R.string.map_app_one_click_alert));
            } else {
                nameView.setText(bean.getWarnName());
            }
            // Level 1 maps to red, 2 to orange, 3 to yellow and 4 to blue, each with its own
            // label. Any other value, such as 0 or 5, falls to grey with the unrated string.
            int levelBlue = 4;
            int levelYellow = 3;
            int levelOrange = 2;
            int levelRed = 1;
            int warnLevel = bean.getWarnLevel();
            // A new rounded drawable is built for every event, so the badge colour never carries
            // over from a previous warning.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5f);
            if (warnLevel == levelRed) {
                drawable.setColor(Color.parseColor("#C62828"));
                levelView.setText("\u2160");
            } else if (warnLevel == levelOrange) {
                drawable.setColor(Color.parseColor("#F57F17"));
                levelView.setText("\u2161");
            } else if (warnLevel == levelYellow) {
                drawable.setColor(Color.parseColor("#FBC02D"));
                levelView.setText("\u2162");
            } else if (warnLevel == levelBlue) {
                drawable.setColor(Color.parseColor("#2196F3"));
                levelView.setText("\u2163");
            } else {
                drawable.setColor(Color.parseColor("#9E9E9E"));
                levelView.setText(Utils.getApp().getString(R.string.map_event_level_unrated));
            }
            levelView.setBackground(drawable);

            // Reuses the background the layout gives this view, which must be a GradientDrawable
            // for the cast, and only adds a 1 px orange stroke.
            GradientDrawable sourceClassBackground = (GradientDrawable) sourceClassView.getBackground();
            sourceClassBackground.setStroke(1, Color.parseColor("#E64A19"));
            sourceClassView.setBackground(sourceClassBackground);
            // Any source class other than ONE_KEY gets the plain warning label.
            switch (bean.getWarnSourceClass()) {
                case "ONE_KEY":
                    sourceClassView.setText(Utils.getApp().getString(R.string.upload_alert_at_onece));
                    break;
                default:
                    sourceClassView.setText(Utils.getApp().getString(R.string.map_warn));
                    break;
            }
            // Besides the three named statuses, any status, UNHANDLED included, gets the unhandled
            // text in red.
            switch (bean.getWarnStatus()) {
                case "HANDLING":
                    statusView.setText(Utils.getApp().getString(R.string.map_event_status_disposing));
                    statusView.setTextColor(Color.parseColor("#F57F17"));
                    break;
                case "IGNORED":
                    statusView.setText(Utils.getApp().getString(R.string.map_status_ignored));
                    statusView.setTextColor(Color.parseColor("#9E9E9E"));
                    break;
                case "RELIEVED":
                    statusView.setText(Utils.getApp().getString(R.string.map_status_relieved));
                    statusView.setTextColor(Color.parseColor("#494949"));
                    break;
                case "UNHANDLED": // fall-through
                default:
                    statusView.setText(Utils.getApp().getString(R.string.map_event_status_unhandled));
                    statusView.setTextColor(Color.parseColor("#F44336"));
                    break;
            }
            // The pattern is a string resource, so the time format follows the app's localisation;
            // a new formatter is made for each event.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Utils.getApp().getString(R.string.media_time_format));
            timeView.setText(simpleDateFormat.format(bean.getCrtTime()));
            addressView.setText(bean.getWarnAddress());
            distanceView.setText(String.format(getString(R.string.map_distance_format_kilometer),
                    bean.getDistance() / 1000.0));
            // The contact's name is not carried in the bean; it is looked up by id through the
            // contacts API each time.
            var user = Api.getApiContacts().getContactById(bean.getContactId());
            contactNameView.setText(user.getDisplayName());
            // TextUtils.isEmpty treats null and "" alike, so a missing threshold or value both
            // show the localised "no" string.
            if (TextUtils.isEmpty(bean.getThresholdRange())) {
                thresholdView.setText(getString(R.string.no));
            } else {
                thresholdView.setText(bean.getThresholdRange());
            }
            if (TextUtils.isEmpty(bean.getValue())) {
                valueView.setText(getString(R.string.no));
            } else {
                valueView.setText(bean.getValue());
            }
            domainView.setText(bean.getDomainName());
            descriptionView.setText(bean.getWarnDetail());
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    private void setupBottomSheet(@NonNull View rootView) {
        bottomSheetView = rootView.findViewById(R.id.bottom_sheet);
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

            // Fades the toolbar background toward the slide offset, then restores the gradient at
            // exactly 0 or sets solid blue at exactly 1.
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
                // Deferred through the handler, so the background change runs after this slide
                // callback returns.
                handler.post(() -> applyAlpha(slideOffset));
            }
        });
        // The 50 ms delay lets the hidden state set above take effect before showPeekSheet
        // collapses the sheet.
        handler.postDelayed(this::showPeekSheet, 50);
    }

    private static void onBackClicked(View view) {
        EventBus.getDefault().post(new EmptyMarker());
    }
}
