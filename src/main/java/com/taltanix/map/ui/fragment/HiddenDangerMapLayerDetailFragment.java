/*
 * Shows the details of one hidden-danger map item in a bottom sheet beneath a toolbar.
 * onCreateView binds the views, measures the screen and configures the sheet. The sheet starts
 * hidden and is revealed 50 ms later, collapsed to two thirds of the screen height. The item
 * arrives as a sticky EventBus SingleBeanWrapper: its fields fill the text views and contacts
 * list, and its id starts a request whose reply fills the rectification progress list. While the
 * sheet slides, the toolbar background moves between a blue gradient and solid blue. Each state
 * change caps the sheet height at the space below the toolbar, measured after layout.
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
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.HiddenDanger;
import com.taltanix.map.feature.bean.MapLayerType;
import com.taltanix.map.feature.bean.RectifyProgress;
import com.taltanix.map.feature.bean.net.NiuxinRectifyProgressList;
import com.taltanix.map.feature.event.EmptyMarker;
import com.taltanix.map.feature.event.SingleBeanWrapper;
import com.taltanix.map.ui.adapter.DepotContactsAdapter;
import com.taltanix.map.ui.adapter.RectifyProgressAdapter;
import com.taltanix.mpublic.parent.MainFragment;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.koushikdutta.ion.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HiddenDangerMapLayerDetailFragment extends MainFragment {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(HiddenDangerMapLayerDetailFragment.class.getName());


    private static final String TAG = HiddenDangerMapLayerDetailFragment.class.getName();

    private View bottomSheetView;
    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Created in onCreateView on the main thread; defers the toolbar fade and the initial sheet
     * reveal.
     */
    private Handler handler;

    private DisplayMetrics displayMetrics;

    private LinearLayout toolbarLayout;

    /**
     * topOffset is the pixel distance from the screen top to just below the toolbar, and stays 0
     * until computeTopOffset runs after layout. peekHeight is the collapsed sheet height.
     */
    private int topOffset;
    private int peekHeight;

    private ImageView backButton;

    private TextView nameText;

    private TextView typeText;


    private TextView levelText;


    private TextView controlLevelText;

    private TextView influenceText;

    private TextView addressText;

    private TextView distanceText;

    private DepotContactsAdapter contactsAdapter;

    private RecyclerView principalRecycler;

    private TextView otherInfoText;

    private TextView descriptionText;

    private TextView remarkView;

    private RecyclerView progressRecycler;

    private RectifyProgressAdapter rectifyProgressAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.map_layer_fragment_hidden_danger_detail, container, false);

        // new Handler() binds to the looper of the calling thread, which here is the main thread.
        handler = new Handler();

        // initViews must run first: initScreenMetrics posts to toolbarLayout, and the sheet
        // callback reads it.
        initViews(view);
        initScreenMetrics(view);
        initBottomSheet(view);

        return view;
    }

    /**
     * 初始化视图
     */
    private void initViews(View view) {
        toolbarLayout = view.findViewById(R.id.ll_toolbar);
        // Sets the initial fading gradient, the same look applyFadeAlpha restores when the sheet
        // is fully collapsed.
        applyToolbarGradient();

        backButton = view.findViewById(R.id.btn_back);
        // Back posts an EmptyMarker event; the fragment does not remove itself here.
        backButton.setOnClickListener(HiddenDangerMapLayerDetailFragment::onBackClicked);

        nameText = view.findViewById(R.id.tv_hidden_danger_name);
        nameText.getPaint().setFakeBoldText(true);

        typeText = view.findViewById(R.id.tv_hidden_danger_type);

        levelText = view.findViewById(R.id.tv_hidden_danger_level);

        controlLevelText = view.findViewById(R.id.tv_control_level);

        addressText = view.findViewById(R.id.tv_hidden_danger_address);

        distanceText = view.findViewById(R.id.tv_hidden_danger_distance);

        influenceText = view.findViewById(R.id.tv_hidden_danger_influence);

        principalRecycler = view.findViewById(R.id.recycler_hidden_danger_principal);
        principalRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        principalRecycler.setItemAnimator(new DefaultItemAnimator());

        contactsAdapter = new DepotContactsAdapter();
        principalRecycler.setAdapter(contactsAdapter);

        otherInfoText = view.findViewById(R.id.tv_other_info);
        otherInfoText.getPaint().setFakeBoldText(true);

        descriptionText = view.findViewById(R.id.tv_description);
        remarkView = view.findViewById(R.id.tv_remark);


        // A local is enough because this heading is only made bold and never updated.
        TextView rectifyProgressText = view.findViewById(R.id.tv_rectify_progress);
        rectifyProgressText.getPaint().setFakeBoldText(true);

        progressRecycler = view.findViewById(R.id.recycler_hidden_danger_progress);
        progressRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        progressRecycler.setItemAnimator(new DefaultItemAnimator());

        rectifyProgressAdapter = new RectifyProgressAdapter();
        progressRecycler.setAdapter(rectifyProgressAdapter);


    }

    private void initScreenMetrics(View view) {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The division happens first, so a 1920 px screen gives 1920 / 3 * 2 = 1280, and a 1921 px
        // screen also gives 1280.
        peekHeight = displayMetrics.heightPixels / 3 * 2;

        // Deferred until the toolbar has been laid out, since its height reads as zero before
        // then.
        toolbarLayout.post(this::computeTopOffset);
    }


    /**
     * 初始化Bottom sheet
     */
    private void initBottomSheet(View view) {
        bottomSheetView = view.findViewById(R.id.bottom_sheet);
        // Posted so the background is applied once the sheet has been attached and laid out.
        bottomSheetView.post(this::applySheetShadowGradient);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setHideable(true);
        // Starts hidden; showBottomSheet later switches it to collapsed with a fade-in.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {


            @SuppressLint("ObjectAnimatorBinding")
            @Override
            public void onSlide(@NonNull View v, float slideOffset) {

                Log.d(TAG, "onSlide: v = " + slideOffset);

                // slideOffset is 0 when collapsed and 1 when expanded. The fade runs on the
                // handler's looper after this callback returns.
                handler.post(() -> applyFadeAlpha(slideOffset));
            }

            private void applyFadeAlpha(float slideOffset) {
                ObjectAnimator.ofInt(toolbarLayout.getBackground(), "alpha", (int) (slideOffset * 255)).start();
                // Only the exact end values swap the background: back to the gradient at 0 and to
                // solid blue at 1. Offsets in between only animate alpha.
                if (slideOffset == 0) {
                    applyToolbarGradient();
                } else if (slideOffset == 1) {
                    toolbarLayout.setBackgroundColor(Color.parseColor("#0D83FF"));
                }
            }

            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Keep the sheet from growing under the toolbar
                ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
                // Example: heightPixels 1920 and topOffset 215 cap the sheet at 1705 px. Before
                // computeTopOffset has run, topOffset is 0, so the cap is the full screen height.
                if (bottomSheetView.getHeight() > displayMetrics.heightPixels - topOffset) {
                    layoutParams.height = displayMetrics.heightPixels - topOffset;
                    bottomSheetView.setLayoutParams(layoutParams);
                }
            }
        });
        // The reveal runs 50 ms after setup, while the sheet is still in the hidden state set
        // above.
        handler.postDelayed(this::showBottomSheet, 50);
    }

    @Override
    protected boolean needEventBus() {
        // Returns true because the details only arrive through the sticky EventBus subscriber
        // below.
        return true;
    }

    /**
     * Sticky, so the most recent wrapper posted before subscription is still delivered. It runs on
     * the main thread because it writes to views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProcessDetails(SingleBeanWrapper singleBeanWrapper) {
        // Wrappers for other layer types are ignored; only LAYER_HIDDEN_DANGER beans are cast to
        // HiddenDanger.
        if (singleBeanWrapper.bean.getMapLayerType() == MapLayerType.LAYER_HIDDEN_DANGER) {
            HiddenDanger hiddenDanger = (HiddenDanger) singleBeanWrapper.bean;

            nameText.setText(hiddenDanger.getName());
            typeText.setText(hiddenDanger.getFacility().getIconTypeDesc());

            // Level 2 shows medium, 3 major and 4 especially major. Every other value, including 0
            // or 1, falls to default and shows mild.
            switch (hiddenDanger.getLevel()) {
                default:
                    levelText.setText(getString(R.string.map_mild));
                    break;

                case 3:
                    levelText.setText(getString(R.string.map_major));
                    break;

                case 2:
                    levelText.setText(getString(R.string.map_medium));
                    break;

                case 4:
                    levelText.setText(getString(R.string.map_especially_major));
                    break;

            }


            // Control level 2 shows harder and 3 unable; any other value shows basic control.
            switch (hiddenDanger.getControlLevel()) {
                default:
                    controlLevelText.setText(getString(R.string.map_basic_control));
                    break;

                case 2:
                    controlLevelText.setText(getString(R.string.map_harder_control));
                    break;

                case 3:
                    controlLevelText.setText(getString(R.string.map_unable_control));
                    break;
            }


            influenceText.setText(hiddenDanger.getInfluence());
            addressText.setText(hiddenDanger.getFacility().getAddress());
            // The distance is divided by 1000.0 for the kilometre format, so 2500 becomes 2.5.
            distanceText.setText(String.format(getString(R.string.map_distance_format_kilometer), hiddenDanger.getDistance() / 1000.0));
            contactsAdapter.replaceContacts(hiddenDanger.getContactList());
            descriptionText.setText(hiddenDanger.getDescription());
            remarkView.setText(hiddenDanger.getRemark());

            // Progress loads in a separate request, so the progress list keeps its previous
            // content until the reply arrives.
            loadRectifyProgress(hiddenDanger.getId());
        }
    }

    private void loadRectifyProgress(long id) {
        // The callback only hands the response and result to onRectifyProgressLoaded.
        Api.getApiMap().getHiddenDangerProgress(id, (response, result) -> onRectifyProgressLoaded(response, result));
    }

    /**
     * Only a non-null result with status code 0 and non-null data replaces the adapter's list. Any
     * other case logs an error and leaves the list unchanged. The cast assumes this request always
     * yields a NiuxinRectifyProgressList.
     */
    private void onRectifyProgressLoaded(Response response, NiuxinResultInfo result) {
        if (result != null && result.getStatus().code == 0) {
            NiuxinRectifyProgressList dataList = (NiuxinRectifyProgressList) result;
            List<RectifyProgress> data = dataList.data;
            if (data != null) {
                rectifyProgressAdapter.setProgresses(data);
            } else {
                LOGGER.error("get hidden danger rectify progress data is null");
            }
        } else {
            LOGGER.error("get hidden danger rectify progress data failed");
        }
    }

    private void showBottomSheet() {
        // Made non-hideable so the sheet can no longer be swiped away; it settles collapsed at
        // peekHeight and fades in over 500 ms.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ObjectAnimator.ofFloat(bottomSheetView, "alpha", 0f, 1f).setDuration(500).start();
    }

    private static void onBackClicked(View view) {
        // Posts an empty marker instead of closing anything directly; the subscribers to that
        // event decide what back does.
        EventBus.getDefault().post(new EmptyMarker());
    }

    /**
     * Alpha stops of 255, 170, 85, 50, 25 and 0 run top to bottom in the same blue, so the toolbar
     * fades to transparent at its lower edge.
     */
    private void applyToolbarGradient() {
        int color = Color.parseColor("#0D83FF");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(new int[]{Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(170, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(85, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(50, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

        toolbarLayout.setBackground(gradientDrawable);
    }

    /**
     * Eight opaque stops and then one transparent stop, drawn bottom to top. The sheet is solid
     * except for a fade across roughly its top eighth.
     */
    private void applySheetShadowGradient() {
        int color = Color.parseColor("#F0F0F0");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(new int[]{Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)),
                Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);

        bottomSheetView.setBackground(gradientDrawable);
    }

    /**
     * Example: top margin 24, toolbar height 120, bottom margin 16 and status bar 63 give 24 + 120
     * + 8 + 63 = 215. Only half the bottom margin counts, and the status bar term stays 0 when the
     * platform has no status_bar_height dimension.
     */
    private void computeTopOffset() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbarLayout.getLayoutParams();
        int marginTop = layoutParams.topMargin;
        int marginBottom = layoutParams.bottomMargin;

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        topOffset = marginTop + toolbarLayout.getHeight() + (marginBottom / 2) + statusBarHeight;
    }
}
