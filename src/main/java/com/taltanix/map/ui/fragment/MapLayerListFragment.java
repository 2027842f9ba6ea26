/*
 * Lists the features of one map layer (depots, shelters, rescue teams, events, warnings,
 * facilities or hidden dangers) that lie inside a rectangle, in a bottom sheet over the map. A
 * LayerRefreshEvent from EventBus sets the rectangle and a reference point, clears that layer's
 * list and starts a paged request. The layer's result listener computes each item's distance from
 * the reference point, adds it to the list and keeps requesting pages while they come back full.
 * When paging ends, the listener puts a new adapter into the one shared RecyclerView on the UI
 * thread and posts a copy of the list as a BeanListHolder. Row taps and the sheet's collapse and
 * hide transitions are also posted as events, and the loading flag and pageIndex are shared by
 * every layer, so only one layer loads at a time.
 */
package com.taltanix.map.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.CtpEvent;
import com.taltanix.map.feature.bean.DepotInfo;
import com.taltanix.map.feature.bean.FacilityInfo;
import com.taltanix.map.feature.bean.HiddenDanger;
import com.taltanix.map.feature.bean.MapLayerItem;
import com.taltanix.map.feature.bean.RescueTeam;
import com.taltanix.map.feature.bean.Shelter;
import com.taltanix.map.feature.bean.WarnInfo;
import com.taltanix.map.feature.bean.net.NiuxinCtpEventList;
import com.taltanix.map.feature.bean.net.NiuxinDepotInfoList;
import com.taltanix.map.feature.bean.net.NiuxinFacilityInfoList;
import com.taltanix.map.feature.bean.net.NiuxinHiddenDangerList;
import com.taltanix.map.feature.bean.net.NiuxinRescueTeamList;
import com.taltanix.map.feature.bean.net.NiuxinShelterList;
import com.taltanix.map.feature.bean.net.NiuxinWarnInfoList;
import com.taltanix.map.feature.event.BeanListHolder;
import com.taltanix.map.feature.event.EmptyMarkerA;
import com.taltanix.map.feature.event.EmptyMarkerB;
import com.taltanix.map.feature.event.LayerRefreshEvent;
import com.taltanix.map.feature.event.SingleBeanHolder;
import com.taltanix.map.ui.adapter.CtpEventMapLayerListAdapter;
import com.taltanix.map.ui.adapter.DepotMapLayerListAdapter;
import com.taltanix.map.ui.adapter.FacilityMapLayerListAdapter;
import com.taltanix.map.ui.adapter.HiddenDangerMapLayerListAdapter;
import com.taltanix.map.ui.adapter.RescueTeamMapLayerListAdapter;
import com.taltanix.map.ui.adapter.ShelterMapLayerListAdapter;
import com.taltanix.map.ui.adapter.WarnMapLayerListAdapter;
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

/**
 * 底图图层列表界面
 */
public class MapLayerListFragment extends MainFragment {
    /**
     * Used only to report a failed layer load; step-by-step bottom sheet tracing goes to Log.d
     * under logTag.
     */
    private final static Logger logger = LoggerFactory.getLogger(MapLayerListFragment.class.getName());
    private final static String logTag = MapLayerListFragment.class.getName();
    /**
     * Created in onCreateView and used to run bottom sheet steps 200 ms late; it must exist before
     * initBottomSheet is called.
     */
    private Handler handler;
    private View bottomSheet;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Drives the sheet between hidden and collapsed; its callback caps the sheet height and
     * announces state changes.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Visible only while the sheet is hidden; tapping it collapses the sheet and hides the handle
     * again.
     */
    private TextView bottomSheetHandle;

    private EditText searchEdit;
    private ImageView backButton;

    /**
     * At any time exactly one of these three views is visible: loadingView until the first load
     * ends, then recyclerView when the loaded list has items or noDataView when it is empty.
     */
    private AVLoadingIndicatorView loadingView;
    private RecyclerView recyclerView;
    private LinearLayout noDataView;

    /**
     * Each adapter is replaced with a new instance every time its layer finishes loading, and the
     * item click listeners read from whichever instance is current.
     */
    private DepotMapLayerListAdapter depotAdapter;
    private ShelterMapLayerListAdapter shelterAdapter;
    private RescueTeamMapLayerListAdapter rescueTeamAdapter;
    private CtpEventMapLayerListAdapter ctpEventAdapter;
    private WarnMapLayerListAdapter warnAdapter;
    private FacilityMapLayerListAdapter facilityAdapter;
    private HiddenDangerMapLayerListAdapter hiddenDangerAdapter;

    /**
     * Half the display height in pixels, used as the collapsed height: 2000 gives 1000, and 2001
     * also gives 1000 through integer division.
     */
    private int peekHeight;
    private DisplayMetrics displayMetrics;
    /**
     * Reference point from the latest accepted refresh event; updateDistance measures every loaded
     * item from it.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Rectangle from the latest accepted refresh event; follow-up page requests reuse it, so every
     * page covers the same area.
     */
    private double rangeMinLat;
    private double rangeMaxLat;
    private double rangeMinLng;
    private double rangeMaxLng;

    /**
     * One-based page number shared by all layers; set to 1 for each accepted refresh and
     * incremented by a listener before each follow-up request.
     */
    private int pageIndex = 1;
    /**
     * One accumulated list per layer; a list is cleared only when its own layer is refreshed and
     * grows page by page until the last page arrives.
     */
    private final List<DepotInfo> depots = new ArrayList<>();
    private final List<Shelter> shelters = new ArrayList<>();
    private final List<RescueTeam> rescueTeams = new ArrayList<>();
    private final List<CtpEvent> ctpEvents = new ArrayList<>();
    private final List<WarnInfo> warns = new ArrayList<>();
    private final List<FacilityInfo> facilities = new ArrayList<>();
    private final List<HiddenDanger> hiddenDangers = new ArrayList<>();
    /**
     * Pixels kept free at the top of the screen; the sheet is never allowed to be taller than the
     * display height minus this. It stays 0 until computeStatusBarOffset runs.
     */
    private int statusBarOffset;
    /**
     * Set when a refresh event is accepted and cleared when its listener finishes or gets an
     * error; refresh events that arrive while it is set are dropped, not queued.
     */
    private boolean loading = false;

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Posts the tapped depot as a SingleBeanHolder. It reads the depotAdapter field, which always
     * holds the adapter that refreshView attached this listener to. The other layers' listeners
     * below do the same for their own adapters.
     */
    private final BaseQuickAdapter.OnItemClickListener depotItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MapLayerItem bean = depotAdapter.getItem(position);
            EventBus.getDefault().post(new SingleBeanHolder(bean));
        }
    };
    private final BaseQuickAdapter.OnItemClickListener shelterItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MapLayerItem bean = (MapLayerItem) shelterAdapter.getItem(position);
            EventBus.getDefault().post(new SingleBeanHolder(bean));
        }
    };
    private final BaseQuickAdapter.OnItemClickListener rescueTeamItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MapLayerItem bean = (MapLayerItem) rescueTeamAdapter.getItem(position);
            EventBus.getDefault().post(new SingleBeanHolder(bean));
        }
    };
    public final BaseQuickAdapter.OnItemClickListener ctpEventItemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MapLayerItem bean = ctpEventAdapter.getItem(position);
            EventBus.getDefault().post(new SingleBeanHolder(bean));
        }
    };
    public final BaseQuickAdapter.OnItemClickListener warnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MapLayerItem bean = (MapLayerItem) warnAdapter.getItem(position);
            EventBus.getDefault().post(new SingleBeanHolder(bean));
        }
    };
    private final BaseQuickAdapter.OnItemClickListener facilityItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MapLayerItem bean = (MapLayerItem) facilityAdapter.getItem(position);
            EventBus.getDefault().post(new SingleBeanHolder(bean));
        }
    };
    private final BaseQuickAdapter.OnItemClickListener hiddenDangerItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MapLayerItem bean = (MapLayerItem) hiddenDangerAdapter.getItem(position);
            EventBus.getDefault().post(new SingleBeanHolder(bean));
        }
    };

    /**
     * Handles every page of a depot load. Each response either leads to the next page request with
     * this same listener or ends the load.
     */
    private final OnRequestResultListener depotResultListener = new OnRequestResultListener() {
        // Called on the UI thread once paging has ended. It builds a new adapter rather than
        // updating the old one, because the single RecyclerView may be showing another layer's
        // adapter.
        private void refreshView() {
            if (depots.size() > 0) {
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                depotAdapter = new DepotMapLayerListAdapter(getContext());
                recyclerView.setAdapter(depotAdapter);
                depotAdapter.setOnItemClickListener(depotItemClickListener);
                depotAdapter.replaceDepots(depots);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            // A null result or a non-zero status ends the load: loading is cleared so a new
            // refresh can be accepted, the failure is logged and the view is refreshed from what
            // depots holds, but no list is posted. Items from earlier pages stay in depots until
            // the next depot refresh clears it.
            if (resultInfo == null || resultInfo.getStatus().code != 0) {
                loading = false;
                logger.error("load depot layer data fail, the code = " + (resultInfo == null ? "none" : String.valueOf(resultInfo.getStatus().code)));
                ViewUtils.runOnUiThread(this::refreshView);
                return;
            }
            NiuxinDepotInfoList list = (NiuxinDepotInfoList) resultInfo;
            if (list.data != null) {
                for (DepotInfo info : list.data) {
                    // Distance is set before the item is stored, so every entry in depots already
                    // carries it when the list is shown or posted.
                    updateDistance(info);

                    depots.add(info);
                }
            }
            // A page of exactly 50 items means more may follow. For 120 matching depots the pages
            // hold 50, 50 and 20, so pages 1, 2 and 3 are requested and the third ends the load.
            // For exactly 100, page 3 comes back with no items and ends it.
            if (list.data != null && list.data.size() == 50) {
                pageIndex++;
                // The request uses the stored rectangle and the shared pageIndex, so a refresh of
                // any other layer is blocked by loading until this chain ends.
                Api.getApiMap().getRectangleRangeDepotsList(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, depotResultListener);
            } else {
                if (resultInfo.status.code == 0) {
                    // loading is cleared before the view work is queued, so a new refresh can
                    // start while refreshView is still waiting to run.
                    loading = false;
                    // View changes are passed to the UI thread through runOnUiThread. refreshView
                    // reads depots at the time it runs, not at the time it was queued.
                    ViewUtils.runOnUiThread(this::refreshView);
                    // A copy is posted so that subscribers keep a list that later clear() and
                    // add() calls on depots cannot change.
                    List<DepotInfo> snapshot = new ArrayList<>(depots);
                    EventBus.getDefault().post(new BeanListHolder(snapshot));
                } else {
                    loading = false;
                    logger.error("load depot layer data fail, the code = " + resultInfo.status.code);
                }
            }
        }
    };

    /**
     * Same paging scheme as for depots, applied to shelters; items are passed to the adapter
     * through setShelters.
     */
    private final OnRequestResultListener shelterResultListener = new OnRequestResultListener() {
        private void refreshView() {
            if (shelters.size() > 0) {
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                shelterAdapter = new ShelterMapLayerListAdapter();
                recyclerView.setAdapter(shelterAdapter);
                shelterAdapter.setOnItemClickListener(shelterItemClickListener);
                shelterAdapter.setShelters(shelters);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            if (resultInfo == null || resultInfo.status.code != 0) {
                loading = false;
                logger.error("load shelter layer data fail, the code = " + (resultInfo == null ? "none" : String.valueOf(resultInfo.status.code)));
                ViewUtils.runOnUiThread(this::refreshView);
                return;
            }
            NiuxinShelterList list = (NiuxinShelterList) resultInfo;
            if (list.data != null) {
                for (Shelter shelter : list.data) {
                    updateDistance(shelter);
                    shelters.add(shelter);
                }
            }
            if (list.data != null && list.data.size() == 50) {
                pageIndex++;
                Api.getApiMap().getRectangleRangeShelters(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, shelterResultListener);
            } else {
                if (resultInfo.status.code == 0) {
                    loading = false;
                    ViewUtils.runOnUiThread(this::refreshView);
                    List<Shelter> snapshot = new ArrayList<>(shelters);
                    EventBus.getDefault().post(new BeanListHolder(snapshot));
                } else {
                    loading = false;
                    logger.error("load shelter layer data fail, the code = " + resultInfo.status.code);
                }
            }
        }
    };

    /**
     * Same paging scheme, applied to rescue teams; the finished list is handed to a new
     * RescueTeamMapLayerListAdapter through setTeams.
     */
    private final OnRequestResultListener rescueTeamResultListener = new OnRequestResultListener() {
        private void refreshView() {
            if (rescueTeams.size() > 0) {
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                rescueTeamAdapter = new RescueTeamMapLayerListAdapter();
                recyclerView.setAdapter(rescueTeamAdapter);
                rescueTeamAdapter.setOnItemClickListener(rescueTeamItemClickListener);
                rescueTeamAdapter.setTeams(rescueTeams);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            if (resultInfo == null || resultInfo.status.code != 0) {
                loading = false;
                logger.error("load rescue team layer data fail, the code = " + (resultInfo == null ? "none" : String.valueOf(resultInfo.status.code)));
                ViewUtils.runOnUiThread(this::refreshView);
                return;
            }
            NiuxinRescueTeamList list = (NiuxinRescueTeamList) resultInfo;
            if (list.data != null) {
                for (RescueTeam rescueTeam : list.data) {
                    updateDistance(rescueTeam);
                    rescueTeams.add(rescueTeam);
                }
            }
            if (list.data != null && list.data.size() == 50) {
                pageIndex++;
                Api.getApiMap().getRectangleRangeRescueTeams(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, rescueTeamResultListener);
            } else {
                if (resultInfo.status.code == 0) {
                    loading = false;
                    ViewUtils.runOnUiThread(this::refreshView);
                    List<RescueTeam> snapshot = new ArrayList<>(rescueTeams);
                    EventBus.getDefault().post(new BeanListHolder(snapshot));
                } else {
                    loading = false;
                    logger.error("load rescue team layer data fail, the code = " + resultInfo.status.code);
                }
            }
        }
    };

    /**
     * Same paging scheme, applied to CtpEvent items; the adapter receives the list through
     * replaceEvents.
     */
    private final OnRequestResultListener ctpEventResultListener = new OnRequestResultListener() {
        private void refreshView() {
            if (ctpEvents.size() > 0) {
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                ctpEventAdapter = new CtpEventMapLayerListAdapter();
                recyclerView.setAdapter(ctpEventAdapter);
                ctpEventAdapter.setOnItemClickListener(ctpEventItemClickListener);
                ctpEventAdapter.replaceEvents(ctpEvents);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            if (resultInfo == null || resultInfo.status.code != 0) {
                loading = false;
                logger.error("load ctp event layer data fail, the code = " + (resultInfo == null ? "none" : String.valueOf(resultInfo.status.code)));
                ViewUtils.runOnUiThread(this::refreshView);
                return;
            }
            NiuxinCtpEventList list = (NiuxinCtpEventList) resultInfo;
            if (list.data != null) {
                for (CtpEvent event : list.data) {
                    updateDistance(event);

                    ctpEvents.add(event);
                }
            }
            if (list.data != null && list.data.size() == 50) {
                pageIndex++;
                Api.getApiMap().getRectangleRangeCtpEvents(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, ctpEventResultListener);
            } else {
                if (resultInfo.status.code == 0) {
                    loading = false;
                    ViewUtils.runOnUiThread(this::refreshView);
                    List<CtpEvent> snapshot = new ArrayList<>(ctpEvents);
                    EventBus.getDefault().post(new BeanListHolder(snapshot));
                } else {
                    loading = false;
                    logger.error("load ctp event layer data fail, the code = " + resultInfo.status.code);
                }
            }
        }
    };

    /**
     * Same paging scheme, applied to warnings; the adapter receives the list through setWarns.
     */
    private final OnRequestResultListener warnResultListener = new OnRequestResultListener() {
        private void refreshView() {
            if (warns.size() > 0) {
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                warnAdapter = new WarnMapLayerListAdapter();
                recyclerView.setAdapter(warnAdapter);
                warnAdapter.setOnItemClickListener(warnItemClickListener);
                warnAdapter.setWarns(warns);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            if (resultInfo == null || resultInfo.status.code != 0) {
                loading = false;
                logger.error("load ctp warn layer data fail, the code = " + (resultInfo == null ? "none" : String.valueOf(resultInfo.status.code)));
                ViewUtils.runOnUiThread(this::refreshView);
                return;
            }
            NiuxinWarnInfoList list = (NiuxinWarnInfoList) resultInfo;
            if (list.data != null) {
                for (WarnInfo warn : list.data) {
                    updateDistance(warn);
                    warns.add(warn);
                }
            }
            if (list.data != null && list.data.size() == 50) {
                pageIndex++;
                Api.getApiMap().getRectangleRangeWarns(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, warnResultListener);
            } else {
                if (resultInfo.status.code == 0) {
                    loading = false;
                    ViewUtils.runOnUiThread(this::refreshView);
                    List<WarnInfo> snapshot = new ArrayList<>(warns);
                    EventBus.getDefault().post(new BeanListHolder(snapshot));
                } else {
                    loading = false;
                    logger.error("load ctp warn layer data fail, the code = " + resultInfo.status.code);
                }
            }
        }
    };

    /**
     * Same paging scheme, applied to facilities; the adapter receives the list through
     * setFacilities.
     */
    private final OnRequestResultListener facilityResultListener = new OnRequestResultListener() {
        private void refreshView() {
            if (facilities.size() > 0) {
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                facilityAdapter = new FacilityMapLayerListAdapter();
                recyclerView.setAdapter(facilityAdapter);
                facilityAdapter.setOnItemClickListener(facilityItemClickListener);
                facilityAdapter.setFacilities(facilities);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            if (resultInfo == null || resultInfo.status.code != 0) {
                loading = false;
                logger.error("load ctp facility layer data fail, the code = " + (resultInfo == null ? "none" : String.valueOf(resultInfo.status.code)));
                ViewUtils.runOnUiThread(this::refreshView);
                return;
            }
            NiuxinFacilityInfoList list = (NiuxinFacilityInfoList) resultInfo;
            if (list.data != null) {
                for (FacilityInfo facility : list.data) {
                    updateDistance(facility);
                    facilities.add(facility);
                }
            }
            if (list.data != null && list.data.size() == 50) {
                pageIndex++;
                Api.getApiMap().getRectangleRangeFacilities(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, facilityResultListener);
            } else {
                if (resultInfo.status.code == 0) {
                    loading = false;
                    ViewUtils.runOnUiThread(this::refreshView);
                    List<FacilityInfo> snapshot = new ArrayList<>(facilities);
                    EventBus.getDefault().post(new BeanListHolder(snapshot));
                } else {
                    loading = false;
                    logger.error("load ctp facility layer data fail, the code = " + resultInfo.status.code);
                }
            }
        }
    };

    /**
     * Same paging scheme, applied to hidden dangers, except that some items are dropped before
     * they are stored.
     */
    private final OnRequestResultListener hiddenDangerResultListener = new OnRequestResultListener() {
        private void refreshView() {
            if (hiddenDangers.size() > 0) {
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                hiddenDangerAdapter = new HiddenDangerMapLayerListAdapter();
                recyclerView.setAdapter(hiddenDangerAdapter);
                hiddenDangerAdapter.setOnItemClickListener(hiddenDangerItemClickListener);
                hiddenDangerAdapter.setDangers(hiddenDangers);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
            if (resultInfo == null || resultInfo.status.code != 0) {
                loading = false;
                logger.error("load ctp hidden danger layer data fail, the code = " + (resultInfo == null ? "none" : String.valueOf(resultInfo.status.code)));
                ViewUtils.runOnUiThread(this::refreshView);
                return;
            }
            NiuxinHiddenDangerList list = (NiuxinHiddenDangerList) resultInfo;
            if (list.data != null) {
                for (HiddenDanger danger : list.data) {
                    // already checked dangers are not listed
                    if (danger.getCheckState().equals("CHECKED")) {
                        continue;
                    }
                    updateDistance(danger);
                    hiddenDangers.add(danger);
                }
            }
            // Paging goes by the raw page size, so dropped items still count: a page of 50 with 5
            // dropped adds 45 items and still leads to a request for the next page.
            if (list.data != null && list.data.size() == 50) {
                pageIndex++;
                Api.getApiMap().getRectangleRangeHiddenDangers(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, hiddenDangerResultListener);
            } else {
                if (resultInfo.status.code == 0) {
                    loading = false;
                    ViewUtils.runOnUiThread(this::refreshView);
                    List<HiddenDanger> snapshot = new ArrayList<>(hiddenDangers);
                    EventBus.getDefault().post(new BeanListHolder(snapshot));
                } else {
                    loading = false;
                    logger.error("load ctp hidden danger layer data fail, the code = " + resultInfo.status.code);
                }
            }
        }
    };

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Builds the sheet background from eleven evenly spaced colour stops drawn from bottom to top.
     * The first ten are opaque white and the last is fully transparent, so only the top tenth of
     * the sheet fades out.
     */
    private void setupBottomSheetBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);//矩形
        gradientDrawable.setColors(new int[]{
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0xFF, 0XFF, 0XFF, 0XFF),
                Color.argb(0x00, 0XFF, 0XFF, 0XFF),
        });//分段颜色
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//线性渐变
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);//渐变方向，从下到上
        Log.d(logTag, "initBehavior: bootomSheet.getHeight = " + bottomSheet.getHeight());
        bottomSheet.setBackground(gradientDrawable);
    }

    /**
     * Runs when the handle is tapped: it hides the handle, collapses the sheet to its peek height
     * and fades it in from transparent over 500 ms.
     */
    private void collapseBottomSheet() {
        bottomSheetHandle.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomSheet, "alpha", 0.0f, 1.0f);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Gives the sheet its first appearance 200 ms after initBottomSheet has hidden it. It
     * collapses the sheet to half the display height and fades it in over 500 ms.
     */
    private void initBottomSheetPeek() {
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomSheet, "alpha", 0.0f, 1.0f);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * The 200 ms delay goes through the shared handler, like the first peek.
     */
    private void onHandleClicked(View view) {
        handler.postDelayed(this::collapseBottomSheet, 200);
    }

    /**
     * Wires up the sheet: its background, its hidden starting state, a callback for state changes
     * and the delayed first peek.
     */
    private void initBottomSheet(View view) {
        coordinatorLayout = view.findViewById(R.id.coordinator_layout);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        // post() delays the background until the sheet has been laid out, so the height it logs is
        // the measured one.
        bottomSheet.post(this::setupBottomSheetBackground);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setHideable(true);
        // The sheet starts hidden. initBottomSheetPeek brings it up later, and the callback below
        // already handles that first change to collapsed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d(logTag, "onStateChanged: newState = " + newState);
                // On every state change the sheet height is capped. With a 2000-pixel display and
                // statusBarOffset 95, a sheet taller than 1905 pixels is set to 1905 so that it
                // stops below the top card.
                ViewGroup.LayoutParams params = MapLayerListFragment.this.bottomSheet.getLayoutParams();
                if (MapLayerListFragment.this.bottomSheet.getHeight() > displayMetrics.heightPixels - statusBarOffset) {
                    params.height = displayMetrics.heightPixels - statusBarOffset;
                    MapLayerListFragment.this.bottomSheet.setLayoutParams(params);
                }
                // Other components learn of collapse and hide only through these events. On hide
                // the handle is shown so the sheet can be brought back.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        EventBus.getDefault().post(new EmptyMarkerA());
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        bottomSheetHandle.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EmptyMarkerB());
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d(logTag, "onSlide: slideOffset = " + slideOffset);
            }
        });
        handler.postDelayed(this::initBottomSheetPeek, 200);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_base_layer_fragment, container, false);
        // The handler is created before initBottomSheet, which posts through it.
        // initDisplayMetrics runs first because the sheet callback reads displayMetrics and the
        // delayed peek reads peekHeight.
        handler = new Handler();
        initDisplayMetrics(view);
        initBottomSheet(view);
        searchEdit = view.findViewById(R.id.et_search);
        Bundle bundle = getArguments();
        String title = "";
        // An optional "title" argument fills the search box; without arguments the box stays
        // empty.
        if (bundle != null) {
            title = bundle.getString("title", "");
            searchEdit.setText(title);
        }
        // The watcher is attached after setText, so the preset title does not reach it.
        searchEdit.addTextChangedListener(searchWatcher);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this::onBackClicked);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());//item动画
        bottomSheetHandle = view.findViewById(R.id.bottom_sheet_handle);
        bottomSheetHandle.setVisibility(View.GONE);
        bottomSheetHandle.setOnClickListener(this::onHandleClicked);
        loadingView = view.findViewById(R.id.aviLoading);
        // Initial state until the first load ends: spinner shown, list and empty view hidden.
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        noDataView = view.findViewById(R.id.ll_no_data);
        noDataView.setVisibility(View.GONE);
        return view;
    }

    /**
     * EventBus delivers this on a background thread, so the first page request starts off the UI
     * thread. The UI changes made later by the listeners go through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshData(LayerRefreshEvent event) {
        // Events that arrive while a load is in progress are ignored, because the rectangle, the
        // reference point and pageIndex are shared by whichever load is running.
        if (loading) return;
        loading = true;
        // The rectangle and the reference point are stored before any request starts. The
        // follow-up page requests and updateDistance read these fields, not the event.
        rangeMaxLng = event.maxLongitude;
        rangeMinLng = event.minLongitude;
        rangeMaxLat = event.maxLatitude;
        rangeMinLat = event.minLatitude;
        currentLatitude = event.latitude;
        currentLongitude = event.longitude;
        // Every accepted refresh starts again from page 1, after the requested layer's list has
        // been cleared in the matching case below.
        pageIndex = 1;
        // Only the requested layer's list is cleared; the other lists keep what their last load
        // produced. Each call passes the rectangle as min longitude, min latitude, max longitude,
        // max latitude.
        switch (event.layerType) {
            /**
             * 应急物资库
             */
            case LAYER_DEPOT:
                depots.clear();
                Api.getApiMap().getRectangleRangeDepotsList(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, depotResultListener);
                break;
            /**
             * 应急避难所
             */
            case LAYER_SHELTER:
                shelters.clear();
                Api.getApiMap().getRectangleRangeShelters(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, shelterResultListener);
                break;
            /**
             * 应急抢险队
             */
            case LAYER_RESCUE_TEAM:
                rescueTeams.clear();
                Api.getApiMap().getRectangleRangeRescueTeams(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, rescueTeamResultListener);
                break;
            /**
             * 重大灾害事件
             */
            case LAYER_CTP_EVENT:
                ctpEvents.clear();
                Api.getApiMap().getRectangleRangeCtpEvents(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, ctpEventResultListener);
                break;
            /**
             * 预警信息
             */
            case LAYER_WARN:
                warns.clear();
                Api.getApiMap().getRectangleRangeWarns(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, warnResultListener);
                break;
            /**
             * 重点设施信息
             */
            case LAYER_FACILITY:
                facilities.clear();
                Api.getApiMap().getRectangleRangeFacilities(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, facilityResultListener);
                break;
            /**
             * 隐患巡查上报
             */
            case LAYER_HIDDEN_DANGER:
                hiddenDangers.clear();
                Api.getApiMap().getRectangleRangeHiddenDangers(rangeMinLng, rangeMinLat, rangeMaxLng, rangeMaxLat,
                        2, pageIndex, 50, hiddenDangerResultListener);
                break;
        }
    }

    /**
     * The back button hands control to the host activity's back handling.
     */
    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }


    /**
     * Reads the full display size through the application's WindowManager, so it does not need the
     * fragment's view to be measured. The status bar offset can only be computed after layout, so
     * that work is posted to the top card.
     */
    private void initDisplayMetrics(View base) {
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        peekHeight = displayMetrics.heightPixels / 2;


        CardView topView = base.findViewById(R.id.top_card);

        // post() runs the calculation after the top card has been laid out, so its layout params
        // hold their final margins.
        topView.post(() -> computeStatusBarOffset(topView));
    }

    /**
     * The offset is the card's top margin, plus half its bottom margin, plus the status bar
     * height. For margins of 24 and 16 and a 63-pixel status bar that is 24 + 8 + 63 = 95; an odd
     * bottom margin loses its half pixel to integer division.
     */
    private void computeStatusBarOffset(CardView topView) {
        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) topView.getLayoutParams();//获取topView原有布局参数
        int statusBarHeight = 0, resourceId = 0;
        // When the platform dimension is not found the id is 0, so the status bar height counts as
        // 0 and the offset is just the margins.
        resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        statusBarOffset = params.topMargin + params.bottomMargin / 2 + statusBarHeight;
    }

    /**
     * Sets an item's distance from the reference point of the latest accepted refresh, replacing
     * any value set earlier. Only the item's position goes through the converter; the reference
     * point is used as given.
     */
    private void updateDistance(MapLayerItem item) {
        LatLng currentLatLng = new LatLng(currentLatitude, currentLongitude);
        LatLng depotLatLng = item.getPosition();

        // item positions are GPS coordinates and are converted before measuring
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(depotLatLng);
        depotLatLng = converter.convert();

        double distance = DistanceUtil.getDistance(currentLatLng, depotLatLng);
        item.setDistance(distance);
    }

}
