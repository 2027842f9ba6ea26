/*
 * Hosts driving route planning on the Baidu navigation SDK. It attaches the SDK's map view to a
 * container, reads start and end route nodes from the launching Intent, and asks the route plan
 * manager for a route between them. If the navigation manager is not yet initialised, planning
 * waits for a broadcast; otherwise it starts at once in onCreate. Results come back on a
 * main-looper Handler: one message code adds a RouteResultFragment, and another shows the retry
 * layout, whose button replans with the stored nodes. Map manager attach/detach and pause/resume
 * follow the activity lifecycle, and back presses go to the route guide while navigating is set.
 */
package com.taltanix.map.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.taltanix.map.ui.fragment.RouteResultFragment;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class DrivingActivity extends FragmentActivity {

    private ViewGroup mapContainer;

    private FrameLayout retryLayout;

    /**
     * Public so code outside this class can set it; while true, onBackPressed hands the press to
     * the route guide manager instead of closing the activity.
     */
    public boolean navigating = false;

    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Kept after the first load so the retry button can replan with the same nodes; both stay null
     * until loadRouteFromIntent runs.
     */
    private BNRoutePlanNode startNode = null;
    private BNRoutePlanNode endNode = null;
    private BroadcastReceiver naviReadyReceiver;

    /**
     * Used only when the navigation manager is not initialised at onCreate; until onDestroy
     * unregisters it, each broadcast with action com.navi.ready reloads the nodes and plans a
     * route, so planning starts once initialisation is announced.
     */
    private void registerNaviReadyReceiver() {
        IntentFilter intentf = new IntentFilter();
        intentf.addAction("com.navi.ready");
        naviReadyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadRouteFromIntent();
            }
        };
        registerReceiver(naviReadyReceiver, intentf);
    }

    private void bindRetryButton() {
        findViewById(R.id.ll_retry).setOnClickListener(this::onRetryClicked);
    }

    /**
     * Reads the start and end extras as parcelable route plan nodes and plans between them; a
     * missing extra yields a null node that is still put into the plan list.
     */
    private void loadRouteFromIntent() {
        startNode = getIntent().getParcelableExtra("start");
        endNode = getIntent().getParcelableExtra("end");
        planRoute(startNode, endNode);
    }

    /**
     * On Lollipop and later, clears status bar translucency, lets content lay out behind the bar
     * and paints the bar blue; older versions get translucent status and navigation bars instead.
     */
    protected void setupStatusBar() {
        Window w = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.BLUE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Sticky immersive mode hides the status and navigation bars, and a swipe shows them only
     * briefly before they hide again.
     */
    protected void setImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    @Override
    public void onBackPressed() {
        if (navigating) {
            BaiduNaviManagerFactory.getRouteGuideManager().onBackPressed(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving);
        setupStatusBar();
        setImmersiveMode();

        mapContainer = findViewById(R.id.map_container);
        retryLayout = findViewById(R.id.fl_retry);
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        bindRetryButton();
        // Branch on SDK init state: a manager that is not yet initialised defers planning to the
        // broadcast receiver, an initialised one plans immediately.
        if (!BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            registerNaviReadyReceiver();
        } else {
            loadRouteFromIntent();
        }
        // Runs after route loading is requested; onDestroy detaches the same container, so
        // mapContainer must not be replaced in between.
        BaiduNaviManagerFactory.getMapManager().attach(mapContainer);
    }

    @Override
    protected void onDestroy() {
        if (naviReadyReceiver != null) {
            unregisterReceiver(naviReadyReceiver);
        }
        super.onDestroy();
        BaiduNaviManagerFactory.getMapManager().detach(mapContainer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaiduNaviManagerFactory.getMapManager().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaiduNaviManagerFactory.getMapManager().onResume();
    }

    /**
     * Replans with the nodes kept from the last load, so a retry uses the same start and end as
     * the failed attempt.
     */
    private void onRetryClicked(View v) {
        planRoute(startNode, endNode);
    }

    private void onBackClicked(View v) {
        finish();
    }


    /**
     * Builds a two-element list, start first and end second, and passes it to routePlan with the
     * fixed value 1 and null as the other arguments. The Handler is bound to the main looper, so
     * the view and fragment changes in the callback run on the UI thread.
     */
    private void planRoute(BNRoutePlanNode start, BNRoutePlanNode end) {
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(start);
        list.add(end);
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(list, 1, null, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    // Success code: hides the retry layout and adds a new RouteResultFragment
                    // tagged RouteResult into fragment_content; commitAllowingStateLoss lets the
                    // commit go through even if the callback arrives after the activity saved its
                    // state.
                    case 1002:
                        retryLayout.setVisibility(View.GONE);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        RouteResultFragment routeResult = new RouteResultFragment();
                        transaction.add(R.id.fragment_content, routeResult, "RouteResult");
                        transaction.commitAllowingStateLoss();
                        break;
                    // Failure code: shows the retry layout and a short toast; every other message
                    // code falls to default and is ignored.
                    case 1003:
                        retryLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "算路失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
