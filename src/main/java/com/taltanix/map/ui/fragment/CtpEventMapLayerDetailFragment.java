/*
 * Shows the details of one map-layer event in a bottom sheet under a gradient toolbar.
 * onCreateView inflates the layout, binds the views, measures the screen and sets up the sheet
 * hidden, then reveals it shortly after at two-thirds of the screen height. A sticky EventBus
 * subscriber fills the text views when the delivered bean is a CTP event. The sheet callback fades
 * the toolbar background with the slide offset and caps the sheet height so it stays below the
 * toolbar. The back button only posts an EmptyMarker event.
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

import com.blankj.utilcode.util.Utils;
import com.taltanix.map.feature.bean.CtpEvent;
import com.taltanix.map.feature.bean.MapLayerType;
import com.taltanix.map.feature.event.EmptyMarker;
import com.taltanix.map.feature.event.SingleBeanWrapper;
import com.taltanix.mpublic.parent.MainFragment;
import com.taltanix.sdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CtpEventMapLayerDetailFragment extends MainFragment {

    private final static Logger LOGGER = LoggerFactory.getLogger(CtpEventMapLayerDetailFragment.class.getName());
    private final static String TAG = CtpEventMapLayerDetailFragment.class.getName();

    private View bottomSheet;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private ImageView btnBack;
    private LinearLayout llToolbar;
    private TextView tvEventName;
    private TextView tvEventLevel;
    private TextView tvCategory;
    private TextView tvEventStatus;
    private TextView tvEventType;
    private TextView tvEventTime;
    private TextView tvEventAddress;

    private TextView tvEventDistance;

    private TextView tvEventEffect;

    private TextView tvOtherInfo;

    private TextView tvDivision;
    private TextView tvDomain;

    private TextView tvDescription;

    private TextView tvRemark;

    /**
     * Created in onCreateView with the no-argument constructor, so it posts to that thread's
     * looper; it defers the sheet reveal and the toolbar alpha updates.
     */
    private Handler handler;

    /**
     * Space kept free above the sheet. It stays 0 until computeToolbarOffset runs after layout,
     * and onStateChanged reads it.
     */
    private int toolbarOffset;

    /**
     * Collapsed sheet height in pixels. The division comes first, so a 1000 px screen gives 1000 /
     * 3 * 2 = 333 * 2 = 666.
     */
    private int peekHeight;
    private DisplayMetrics displayMetrics;

    /**
     * Nine stops run bottom to top: eight opaque and then one transparent, so only the top eighth
     * of the sheet fades out. It is posted from setupBottomSheet and so runs after the sheet is
     * attached.
     */
    private void setSheetGradient() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(new int[] {
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(255, 240, 240, 240),
                Color.argb(0, 240, 240, 240)});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        bottomSheet.setBackground(gradientDrawable);
    }

    /**
     * Alpha falls from 255 at the top to 0 at the bottom. It runs at bind time and again whenever
     * the sheet slides back to offset 0, which replaces the solid colour set at full expansion.
     */
    private void setToolbarGradient() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(new int[] {
                Color.argb(255, 13, 131, 255),
                Color.argb(170, 13, 131, 255),
                Color.argb(85, 13, 131, 255),
                Color.argb(50, 13, 131, 255),
                Color.argb(25, 13, 131, 255),
                Color.argb(0, 13, 131, 255)});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        llToolbar.setBackground(gradientDrawable);
    }

    /**
     * Needs a measured toolbar, so it is posted rather than called directly. The cast fails with
     * ClassCastException if the toolbar's parent is not a ConstraintLayout.
     */
    private void computeToolbarOffset() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (llToolbar.getLayoutParams());
        int statusBarHeight;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A system status bar height of 0 or a failed lookup leaves the offset without that term.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        // Integer maths: a height of 56, top margin 24, bottom margin 15 and status bar 24 give 56
        // + 24 + 7 + 24 = 111.
        toolbarOffset =  llToolbar.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin / 2 + statusBarHeight;
    }

    /**
     * The sheet turns non-hideable here, so from then on it can only be dragged between collapsed
     * and expanded. It fades in from alpha 0 to 1 over 500 ms.
     */
    private void showBottomSheet() {
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomSheet, "alpha", 0f, 1f);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    private void initScreenMetrics(View view) {
        // Metrics come from the application's default display, not from this fragment's window.
        WindowManager wlWindowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wlWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        peekHeight = displayMetrics.heightPixels / 3 * 2;
        // Toolbar height is 0 until the first layout pass, hence the post.
        llToolbar.post(this::computeToolbarOffset);
    }

    /**
     * Must run before initScreenMetrics and setupBottomSheet, because both use llToolbar.
     */
    private void bindViews(View view) {
        llToolbar = view.findViewById(R.id.ll_toolbar);
        setToolbarGradient();
        btnBack = view.findViewById(R.id.btn_back);
        // The handler is static and only signals through EventBus; it does not pop the fragment
        // itself.
        btnBack.setOnClickListener(CtpEventMapLayerDetailFragment::onBackClicked);
        tvEventName = view.findViewById(R.id.tv_event_name);
        tvEventName.getPaint().setFakeBoldText(true);
        tvEventLevel = view.findViewById(R.id.tv_event_level);
        tvCategory = view.findViewById(R.id.tv_category);
        tvEventStatus = view.findViewById(R.id.tv_event_status);
        tvEventType = view.findViewById(R.id.tv_event_type);
        tvEventTime = view.findViewById(R.id.tv_event_time);
        tvEventAddress = view.findViewById(R.id.tv_event_address);
        tvEventDistance = view.findViewById(R.id.tv_event_distance);
        tvEventEffect = view.findViewById(R.id.tv_event_effect);
        tvOtherInfo = view.findViewById(R.id.tv_other_info);
        tvOtherInfo.getPaint().setFakeBoldText(true);
        tvDivision = view.findViewById(R.id.tv_division);
        tvDomain = view.findViewById(R.id.tv_domain);
        tvDescription = view.findViewById(R.id.tv_description);
        tvRemark = view.findViewById(R.id.tv_remark);
    }

    /**
     * Answers true; onProcessDetails only gets events while the fragment is registered with
     * EventBus.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: the handler must exist before setupBottomSheet posts to it, and bindViews
        // must set llToolbar before initScreenMetrics posts to it.
        View view = inflater.inflate(R.layout.map_layer_fragment_ctp_event_detail, container, false);
        handler = new Handler();
        bindViews(view);
        initScreenMetrics(view);
        setupBottomSheet(view);
        return view;
    }

    /**
     * Because the subscription is sticky, the last posted wrapper is delivered as soon as the
     * fragment registers, even if it was posted earlier. MAIN mode makes the view updates run on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProcessDetails(SingleBeanWrapper singleBeanWrapper) {
        // Beans from other layers are ignored, and the views keep whatever they showed before.
        if (singleBeanWrapper.bean.getMapLayerType() == MapLayerType.LAYER_CTP_EVENT) {
            CtpEvent ctpEvent = (CtpEvent) singleBeanWrapper.bean;
            tvEventName.setText(ctpEvent.getName());
            // 设置事件等级背景色和事件文字
            int level = ctpEvent.getLevel();
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The radius is in pixels, not dp.
            gradientDrawable.setCornerRadius(5);
            // Levels 1 to 4 each get their own colour and glyph. Any other value, such as 0 or 5,
            // falls to the grey unrated label.
            switch (level) {
                case 1:
                    gradientDrawable.setColor(Color.parseColor("#C62828"));
                    tvEventLevel.setText("\u2160");
                    break;
                case 2:
                    gradientDrawable.setColor(Color.parseColor("#F57F17"));
                    tvEventLevel.setText("\u2161");
                    break;
                case 3:
                    gradientDrawable.setColor(Color.parseColor("#FBC02D"));
                    tvEventLevel.setText("\u2162");
                    break;
                case 4:
                    gradientDrawable.setColor(Color.parseColor("#2196F3"));
                    tvEventLevel.setText("\u2163");
                    break;
                default:
                    gradientDrawable.setColor(Color.parseColor("#9E9E9E"));
                    tvEventLevel.setText(Utils.getApp().getString(R.string.map_event_level_unrated));
            }
            tvEventLevel.setBackground(gradientDrawable);
            String categoryName = ctpEvent.getCategory();
            // A switch on a null String throws NullPointerException. Any category not listed,
            // including TOPICS, shows the topics label.
            switch (categoryName) {
                case "WARNING":
                    tvCategory.setText(Utils.getApp().getString(R.string.map_event_category_warning));
                    break;
                case "RECEIVE":
                    tvCategory.setText(Utils.getApp().getString(R.string.map_event_category_receive));
                    break;
                case "RISK":
                    tvCategory.setText(Utils.getApp().getString(R.string.map_event_category_risk));
                    break;
                case "TOPICS" :
                default:
                    tvCategory.setText(Utils.getApp().getString(R.string.map_event_category_topics));
            }
            String eventStatus = ctpEvent.getEventStatus();
            // Any status not listed is shown as unhandled, in the same way as UNHANDLED itself.
            switch (eventStatus) {
                case "AUDITING":
                    tvEventStatus.setText(Utils.getApp().getString(R.string.map_event_status_auditing));
                    tvEventStatus.setTextColor(Color.parseColor("#4CAF50"));
                    break;
                case "AUDITED":
                    tvEventStatus.setText(Utils.getApp().getString(R.string.map_event_status_audited));
                    tvEventStatus.setTextColor(Color.parseColor("#4CAF50"));
                    break;
                case "REJECTED":
                    tvEventStatus.setText(Utils.getApp().getString(R.string.map_event_status_rejected));
                    tvEventStatus.setTextColor(Color.parseColor("#EF1000"));
                    break;
                case "DISPOSING":
                    tvEventStatus.setText(Utils.getApp().getString(R.string.map_event_status_disposing));
                    tvEventStatus.setTextColor(Color.parseColor("#F57F17"));
                    break;
                case "ENDED":
                    tvEventStatus.setText(Utils.getApp().getString(R.string.map_event_status_ended));
                    tvEventStatus.setTextColor(Color.parseColor("#9E9E9E"));
                    break;
                case "ARCHIVED":
                    tvEventStatus.setText(Utils.getApp().getString(R.string.map_event_status_archived));
                    tvEventStatus.setTextColor(Color.parseColor("#494949"));
                    break;
                case "UNHANDLED" :
                default:
                    tvEventStatus.setText(Utils.getApp().getString(R.string.map_event_status_unhandled));
                    tvEventStatus.setTextColor(Color.parseColor("#F44336"));
            }
            tvEventType.setText(ctpEvent.getEventTypeObj().getName());
            // The pattern comes from the string resources and uses the default locale. It is built
            // again on every event.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Utils.getApp().getString(R.string.media_time_format));
            tvEventTime.setText(simpleDateFormat.format(ctpEvent.getEventTime()));
            tvEventAddress.setText(ctpEvent.getAddr());
            // The distance is divided by 1000.0 for the kilometre format, so 2500 becomes 2.5.
            tvEventDistance.setText(String.format(getString(R.string.map_distance_format_kilometer), ctpEvent.getDistance() / 1000.0));
            tvDivision.setText(ctpEvent.getDivisionName());
            tvDomain.setText(ctpEvent.getDomainName());
            tvDescription.setText(ctpEvent.getDesc());
            tvRemark.setText(ctpEvent.getRemark());
        }
    }

    /**
     * The sheet starts hidden so that showBottomSheet can fade it in later.
     */
    private void setupBottomSheet(View view) {
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        // The gradient is posted, so it is applied after the current layout work.
        bottomSheet.post(this::setSheetGradient);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // BottomSheetBehavior only accepts STATE_HIDDEN while the sheet is hideable;
        // showBottomSheet turns this off again.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Fades the toolbar background along with the sheet's slide offset
            private void applySlideAlpha(final float v) {
                // Animates the toolbar's current background, which is the gradient or the solid
                // colour depending on the last slide end.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(llToolbar.getBackground(), "alpha", (int) (v * 255));
                objectAnimator.start();
                // The exact checks only catch the end positions: at 0 the gradient is rebuilt, and
                // at 1 a solid colour replaces it. Offsets in between only change alpha.
                if (v == 0.0) {
                    setToolbarGradient();
                } else if (v == 1) {
                    llToolbar.setBackgroundColor(Color.parseColor("#0D83FF"));
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                Log.d(TAG, "onSlide: " + "v = " + v);
                // Posting runs the animation after the slide callback returns, with the offset
                // captured at call time.
                handler.post(()-> applySlideAlpha(v));
            }

            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // 下拉会回到，弹出占屏2/3高度状态
                // 当上拉完成之后，高度大于屏幕高度，我们需要调整为规定高度
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // This runs on every state change but only ever shrinks the sheet. On a 1920 px
                // screen with a 111 px offset the sheet is capped at 1809 px, so its top never
                // slides under the toolbar.
                if (bottomSheet.getHeight() > displayMetrics.heightPixels - toolbarOffset) {
                    layoutParams.height = displayMetrics.heightPixels - toolbarOffset;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }
        });
        // The 50 ms delay lets the hidden state and the layout settle before the sheet is
        // revealed.
        handler.postDelayed(this::showBottomSheet, 50);
    }

    /**
     * Posts an EmptyMarker for other subscribers to handle; nothing in this class reacts to it.
     */
    private static void onBackClicked(View view) {
        EventBus.getDefault().post(new EmptyMarker());
    }
}
