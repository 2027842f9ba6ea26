/*
 * Displays one rescue team's details in a bottom sheet that sits over a map, with a gradient
 * toolbar above it. onCreateView binds the views, reads the screen size, and sets the sheet up
 * hidden; 50 ms later it collapses to two thirds of the screen height and fades in. Details arrive
 * as sticky SingleBeanWrapper events on the main thread, and only rescue-team beans fill the text
 * views and the two contact lists. As the sheet slides, the toolbar background follows the slide
 * offset, and the sheet's height is capped so it stops below the toolbar and status bar.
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
import com.taltanix.map.feature.bean.RescueTeam;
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

public class RescueTeamMapLayerDetailFragment extends MainFragment {

    private static final String TAG;

    static {
        LoggerFactory.getLogger(RescueTeamMapLayerDetailFragment.class.getName());
        TAG = RescueTeamMapLayerDetailFragment.class.getName();
    }

    /**
     * Created in onCreateView on the main thread, so its posted tasks (the delayed reveal and the
     * toolbar updates) run on the UI thread.
     */
    private Handler handler;

    private LinearLayout llToolbar;
    private ImageView btnBack;

    private DisplayMetrics displayMetrics;
    private View bottomSheetView;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Collapsed sheet height in pixels, set once from the screen height before the sheet is shown.
     */
    private int peekHeight;
    /**
     * Pixels kept free at the top of the screen for the status bar and toolbar. It stays 0 until
     * computeSheetOffset runs after layout.
     */
    private int sheetOffset;
    private TextView tvRescueTeamName;
    private TextView tvTeamNature;
    private TextView tvTeamType;
    private TextView tvTeamAddress;
    private TextView tvTeamDistance;
    private TextView tvRescueTools;
    private RecyclerView principalRecycler;
    private DepotContactsAdapter principalAdapter;
    private TextView tvOtherInfo;
    private TextView tvRegistry;
    private TextView tvDivision;
    private TextView tvDomain;
    private TextView tvDescription;
    private TextView tvRemark;
    private RecyclerView memberRecycler;
    private DepotContactsAdapter memberAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_layer_fragment_rescue_team_detail, container, false);
        handler = new Handler();

        bindViews(view);
        initDisplayMetrics(view);
        setupBottomSheet(view);
        return view;
    }

    /**
     * The colors run from bottom to top in nine evenly spaced stops, eight of them opaque. Only
     * the top eighth of the sheet fades to transparent, which softens its upper edge.
     */
    private void setSheetBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(new int[]{
                Color.argb(255, 0xF0, 0xF0, 0xF0),
                Color.argb(255, 0xF0, 0xF0, 0xF0),
                Color.argb(255, 0xF0, 0xF0, 0xF0),
                Color.argb(255, 0xF0, 0xF0, 0xF0),
                Color.argb(255, 0xF0, 0xF0, 0xF0),
                Color.argb(255, 0xF0, 0xF0, 0xF0),
                Color.argb(255, 0xF0, 0xF0, 0xF0),
                Color.argb(255, 0xF0, 0xF0, 0xF0),
                Color.argb(0, 0xF0, 0xF0, 0xF0)
        });
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        bottomSheetView.setBackground(gradientDrawable);
    }

    /**
     * The toolbar's blue starts opaque at the top and drops through alpha 170, 85, 50 and 25 to
     * fully transparent at the bottom.
     */
    private void setToolbarBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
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
        llToolbar.setBackground(gradientDrawable);
    }

    /**
     * Needs the toolbar's measured height, so it is posted rather than called directly; before
     * layout getHeight() is 0. For example, topMargin 0, height 150, bottomMargin 20 and a 72 px
     * status bar give 0 + 150 + 10 + 72 = 232. If the status bar dimen is missing, that term is 0.
     */
    private void computeSheetOffset() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) llToolbar.getLayoutParams();

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        sheetOffset = lp.topMargin + llToolbar.getHeight() + lp.bottomMargin / 2 + statusBarHeight;
    }

    private void showBottomSheet() {
        // The sheet was hideable only so it could start hidden. Turning that off stops the user
        // from swiping it away once it is shown.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ObjectAnimator.ofFloat(bottomSheetView, "alpha", 0F, 1F)
                .setDuration(500)
                .start();
    }

    private void initDisplayMetrics(View view) {
        final WindowManager manager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        // The division happens first and is integer division. A height of 1920 gives 640 * 2 =
        // 1280; a height of 2000 gives 666 * 2 = 1332, not 1333.
        peekHeight = displayMetrics.heightPixels / 3 * 2;
        llToolbar.post(this::computeSheetOffset);
    }

    private void bindViews(View view) {
        llToolbar = view.findViewById(R.id.ll_toolbar);

        // llToolbar must already be assigned here, because setToolbarBackground writes straight to
        // it.
        setToolbarBackground();

        btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(RescueTeamMapLayerDetailFragment::onBackClick);

        tvRescueTeamName = view.findViewById(R.id.tv_rescue_team_name);
        tvRescueTeamName.getPaint().setFakeBoldText(true);
        tvTeamNature = view.findViewById(R.id.tv_team_nature);
        tvTeamType = view.findViewById(R.id.tv_team_type);
        tvTeamAddress = view.findViewById(R.id.tv_team_address);
        tvTeamDistance = view.findViewById(R.id.tv_team_distance);
        tvRescueTools = view.findViewById(R.id.tv_rescue_tools);
        principalRecycler = view.findViewById(R.id.recycler_team_principal);
        principalRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        principalRecycler.setItemAnimator(new DefaultItemAnimator());
        principalAdapter = new DepotContactsAdapter();
        principalRecycler.setAdapter(principalAdapter);

        tvOtherInfo = view.findViewById(R.id.tv_other_info);
        tvOtherInfo.getPaint().setFakeBoldText(true);
        tvRegistry = view.findViewById(R.id.tv_registry);
        tvDivision = view.findViewById(R.id.tv_division);
        tvDomain = view.findViewById(R.id.tv_domain);
        tvDescription = view.findViewById(R.id.tv_description);
        tvRemark = view.findViewById(R.id.tv_remark);
        memberRecycler = view.findViewById(R.id.recycler_team_member);
        memberRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        memberRecycler.setItemAnimator(new DefaultItemAnimator());
        memberAdapter = new DepotContactsAdapter();
        memberRecycler.setAdapter(memberAdapter);
    }

    /**
     * The subscription is sticky, so the most recent wrapper posted before this fragment
     * subscribed is still delivered. Beans of other layer types are ignored, and the type check is
     * what makes the RescueTeam cast valid.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProcessDetails(SingleBeanWrapper wrapper) {
        if (wrapper.bean.getMapLayerType() == MapLayerType.LAYER_RESCUE_TEAM) {
            RescueTeam team = (RescueTeam) wrapper.bean;

            tvRescueTeamName.setText(team.getName());
            tvTeamNature.setText(team.getNature());
            tvTeamType.setText(team.getType());
            tvTeamAddress.setText(team.getAddress());
            // The distance is divided by 1000 as a double before formatting, so 2500 becomes 2.5
            // under the kilometer format string.
            tvTeamDistance.setText(String.format(getString(R.string.map_distance_format_kilometer), team.getDistance() / (double) 1000));
            tvRescueTools.setText(team.getTools());
            // Each adapter's contents are replaced by the new team's lists, so opening another
            // team does not append to the previous one.
            principalAdapter.replaceContacts(team.getContactList());

            tvRegistry.setText(team.getRegistry());
            tvDivision.setText(team.getDivisionName());
            tvDomain.setText(team.getDomainName());
            tvDescription.setText(team.getDescription());
            tvRemark.setText(team.getRemark());
            memberAdapter.replaceContacts(team.getMemberList());
        }
    }

    private void setupBottomSheet(View view) {
        bottomSheetView = view.findViewById(R.id.bottom_sheet);
        // Posted so the background is applied after the sheet view has been laid out.
        bottomSheetView.post(this::setSheetBackground);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Runs on every state change and only ever shrinks the sheet. With heightPixels
                // 1920 and sheetOffset 232, a sheet measured at 1800 is set to 1688, so its top
                // never goes above the toolbar area.
                ViewGroup.LayoutParams lp = bottomSheetView.getLayoutParams();
                if (bottomSheetView.getHeight() > displayMetrics.heightPixels - sheetOffset) {
                    lp.height = displayMetrics.heightPixels - sheetOffset;
                    bottomSheetView.setLayoutParams(lp);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d(TAG, "onSlide: v = " + slideOffset);
                // The offset runs from 0 when collapsed to 1 when expanded. The toolbar update is
                // deferred to the handler instead of being done inside the slide callback.
                handler.post(() -> updateToolbarAlpha(slideOffset));
            }

            private void updateToolbarAlpha(final float v) {
                ObjectAnimator.ofInt(llToolbar.getBackground(), "alpha", (int) (v * 255)).start();
                // Exact matches happen only when the sheet settles collapsed or expanded. The
                // gradient has to be rebuilt at 0 because the expanded branch below replaced the
                // drawable with a plain color.
                if (v == 0d) {
                    setToolbarBackground();
                } else if (v == 1d) {
                    // This is the same blue (13, 131, 255) as the gradient's opaque top, so at
                    // full expansion the toolbar becomes a solid bar with no visible change in
                    // color.
                    llToolbar.setBackgroundColor(Color.parseColor("#0D83FF"));
                }
            }
        });

        // The sheet starts from the hidden state set above and is collapsed a moment later, so it
        // rises into view while showBottomSheet fades its alpha from 0 to 1 over 500 ms.
        handler.postDelayed(this::showBottomSheet, 50); // 显示动画
    }

    /**
     * The fragment does not close itself here; it posts an EmptyMarker on the default bus and
     * leaves the reaction to that event's subscribers.
     */
    private static void onBackClick(View view) {
        EventBus.getDefault().post(new EmptyMarker());
    }

    @Override
    protected boolean needEventBus() {
        // Returning true asks the parent for EventBus handling, which the sticky onProcessDetails
        // subscription relies on to receive any team data.
        return true;
    }
}
