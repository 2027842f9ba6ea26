/*
 * Shows incidents in a pull-to-refresh list split across four tabs, with a text search over the
 * current tab. A resume, a pull-down or a push message of type 21 or 22 restarts a paged fetch of
 * 50 per page; the pages build up in allIncidents until a short page arrives. The result is then
 * sorted and grouped by event status into the tab lists, and the tab labels are rebuilt with
 * counts before the search is reapplied. Search runs on a new thread each time, and a static
 * serial number throws away results from older searches. The adapter always holds one of the four
 * tab lists or a filtered copy of one.
 */
package com.taltanix.emergency.ui.incident;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.DropdownListView;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.TabEntity;
import com.taltanix.emergency.feature.incident.bean.NiuXinIncidentListInfo;
import com.taltanix.emergency.feature.incident.repository.IncidentRepository;
import com.taltanix.emergency.ui.incident.adapter.EventListAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.xmpp.event.ReceiverMessageEvent;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/emergency/activity/incident")
public class IncidentActivity extends BaseActivity implements View.OnClickListener {

    private EventListAdapter adapter;

    private TextView backButton;
    private EditText searchView;

    private ImageView createButton;

    private DropdownListView listView;

    private ArrayList<IncidentInfo> relatedIncidents;
    private LoadErrorDialog loadingDialog;
    /**
     * Keeps the loading dialog from being shown twice; every end of a load chain, whether success,
     * error status or no result, sets it back to false.
     */
    private boolean loading;

    /**
     * Zero-based page index for the current fetch chain.
     */
    private int page;
    /**
     * Incremented by each loadIncidents; pages that belong to an older chain are dropped.
     */
    private int loadChain;
    /**
     * Replaced by a new list on each loadIncidents; each page's data is appended to it.
     */
    private List<IncidentInfo> allIncidents;
    private CommonTabLayout tabLayout;

    /**
     * Cleared and refilled in place after a load, so the adapter keeps pointing at the same list
     * objects.
     */
    private List<IncidentInfo> tabAll = new ArrayList<>();
    private List<IncidentInfo> tabStarting = new ArrayList<>();
    private List<IncidentInfo> tabWaiting = new ArrayList<>();
    private List<IncidentInfo> tabCompleted = new ArrayList<>();

    /**
     * tabTitles and tabIcons are read by the same index, one entry per tab, so both arrays must
     * stay the same length.
     */
    private int tabTitles[] = new int[]{R.string.txt_all, R.string.txt_starting,
            R.string.live_wait, R.string.work_order_completed};

    private int tabIcons[] = new int[]{R.drawable.emergency_ic_work_all, R.drawable.emergency_ic_work_init,
            R.drawable.emergency_ic_work_doing, R.drawable.emergency_ic_work_wait_follow};

    /**
     * Filled once with plain titles in setupTabs, then cleared and rebuilt after each load with
     * counts in the titles.
     */
    private ArrayList<CustomTabEntity> tabEntries = new ArrayList<>();

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_activity_main);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The dialog is shown only when no load is running, but loadIncidents is called in every
        // case, so a resume during a load starts a new chain from page 0.
        if(!loading) {
            loading = true;
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(R.string.common_loading));
        }

        loadIncidents();
    }

    /**
     * Runs on the UI thread, so any reload it triggers is started there; push types other than 21
     * and 22 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskChange(ReceiverMessageEvent event) {
        int pushType = event.chatItemInfo.mType;
        if(pushType == 21 || pushType == 22) {
            loadIncidents();
        }
    }

    private void initViews() {
        loadingDialog = new LoadErrorDialog();
        loading = false;

        searchView = findViewById(R.id.event_search_view);
        searchView.addTextChangedListener(searchWatcher);

        createButton = findViewById(R.id.action_create_event);
        createButton.setOnClickListener(this);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        listView = findViewById(R.id.event_list);
        tabLayout = findViewById(R.id.tl_1);

        relatedIncidents = new ArrayList<>();

        adapter = new EventListAdapter(IncidentActivity.this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {

            IncidentInfo incident = (IncidentInfo)parent.getItemAtPosition(position);
            Intent intent = new Intent(IncidentActivity.this, IncidentDetailActivity.class);
            // The clicked IncidentInfo is passed to the detail screen as the "incidentInfo" extra.
            intent.putExtra("incidentInfo", incident);
            startActivity(intent);

        });
        listView.setOnRefreshListenerHead(refreshListener);

        setupTabs();
    }

    private void setupTabs() {
        for(int i=0;i<tabTitles.length;i++) {
            // The first labels carry no counts; counts are added once a load succeeds.
            tabEntries.add(new TabEntity(activity.getResources().getString(tabTitles[i]), tabIcons[i], tabIcons[i]));
        }
        tabLayout.setTabData(tabEntries);

        for (int i = 0; i < tabEntries.size(); i++) {
            // 获取对应图标
            View tabview = (View) tabLayout.getIconView(i).getParent();

            // 上面获取的图标并没有直接添加到Layout中，而是先添加到了一个相对布局中
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabview.getLayoutParams();

            // The icon's container is re-anchored from fully centered to horizontally centered
            // only.
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            tabview.setLayoutParams(params);
        }
        // Position 0 shows tabAll, 1 tabWaiting, 2 tabStarting and 3 tabCompleted; refreshList,
        // filterInBackground and the count labels use the same mapping.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        adapter.setIncidents(tabAll);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        adapter.setIncidents(tabWaiting);
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        adapter.setIncidents(tabStarting);
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        adapter.setIncidents(tabCompleted);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Points the adapter at the full list of the current tab and ignores any search text.
     */
    private void refreshList() {
        switch(tabLayout.getCurrentTab()) {
            case 0:
                adapter.setIncidents(tabAll);
                break;
            case 1:
                adapter.setIncidents(tabWaiting);
                break;
            case 2:
                adapter.setIncidents(tabStarting);
                break;
            case 3:
                adapter.setIncidents(tabCompleted);
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each load starts again at page 0 with a page size of 50; resultListener continues the chain
     * page by page.
     */
    private void loadIncidents() {
        page = 0;
        allIncidents = new ArrayList<>();
        loadChain++;

        IncidentRepository.getInstance().fetchIncidents(page, 50, chainListener(loadChain));
    }

    private OnRequestResultListener chainListener(final int chain) {
        return new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo result) {
                if(chain == loadChain) {
                    resultListener.onResult(response, result);
                }
            }
        };
    }

    private final OnRequestResultListener resultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            // A null result is treated as a failed connection: the chain ends with a toast.
            if(null != result) {
                Log.d("加载事件列表  ，结果 ", response.getResult());

                NiuXinIncidentListInfo listInfo = (NiuXinIncidentListInfo)result;
                // Data is appended when present; a page without data but with status code -1 shows
                // the temporarily-unavailable toast.
                if(null != listInfo.data) {
                    allIncidents.addAll(listInfo.data);
                } else if(listInfo.status != null) {
                    if(-1 == listInfo.status.code) {
                        UiUtils.showCenterToast(getString(R.string.temporarily_unavailable));
                    }
                }

                // A page of exactly 50 may have more after it. For 120 incidents, pages 0 and 1
                // return 50 each and page 2 returns 20, which ends the chain with 120 items. If
                // the last page is exactly 50, one more fetch returns a shorter page and ends the
                // chain.
                if(null != listInfo.data && listInfo.data.size() == 50) {
                    page++;
                    IncidentRepository.getInstance().fetchIncidents(page, 50, chainListener(loadChain));
                } else {
                    // Only status code 0 publishes the gathered list; any other code just closes
                    // the dialog and the refresh header.
                    if(result.status != null && result.status.code == 0) {

                        loadingDialog.dismissAllowingStateLoss();
                        loading = false;

                        try {
                            // The sort uses IncidentInfo's natural ordering; if it throws,
                            // allIncidents keeps arrival order.
                            Collections.sort(allIncidents);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        synchronized (IncidentActivity.this) {
                        tabAll.clear();
                        tabStarting.clear();
                        tabWaiting.clear();
                        tabCompleted.clear();

                        for(IncidentInfo iii : allIncidents) {
                            tabAll.add(iii);
                        }

                        // Statuses 0 to 3 go to tabStarting, 4 to tabWaiting, and 5 and 6 to
                        // tabCompleted; any other status appears only in tabAll.
                        for(IncidentInfo iii : allIncidents) {
                            if(iii.getEventStatus() == 0 || iii.getEventStatus() == 2 || iii.getEventStatus() == 1 || iii.getEventStatus() == 3) {
                                tabStarting.add(iii);
                            } else if(iii.getEventStatus() == 5 || iii.getEventStatus() == 6) {
                                tabCompleted.add(iii);
                            } else if(iii.getEventStatus() == 4) {
                                tabWaiting.add(iii);
                            } else {
                                continue;
                            }
                        }
                        }

                        // Each label is the title plus a space plus the count, for example the
                        // first tab's title followed by " 12" when tabAll holds 12 incidents.
                        tabEntries.clear();
                        for(int i=0;i<tabTitles.length;i++) {
                            int count = 0;
                            switch(i) {
                                case 0:
                                    count = tabAll.size();
                                    break;
                                case 1:
                                    count = tabWaiting.size();
                                    break;
                                case 2:
                                    count = tabStarting.size();
                                    break;
                                case 3:
                                    count = tabCompleted.size();
                                    break;
                                default:
                                    break;
                            }
                            tabEntries.add(new TabEntity(IncidentActivity.this.activity.getResources().getString(tabTitles[i]) + " " + count, tabIcons[i], tabIcons[i]));
                        }
                        tabLayout.setTabData(tabEntries);

                        // The search finishes later on its own thread. refreshList below shows the
                        // unfiltered tab list first, and the filtered result replaces it only if
                        // no newer search has started.
                        startSearch(searchView.getText().toString().trim());
                        listView.onRefreshCompleteHeader();

                        refreshList();
                    } else {
                        loadingDialog.dismissAllowingStateLoss();
                        loading = false;

                        listView.onRefreshCompleteHeader();
                    }
                }
            } else {
                Log.d(simpleName, "连接服务器失败");
                loadingDialog.dismissAllowingStateLoss();
                loading = false;

                listView.onRefreshCompleteHeader();
                UiUtils.showCenterToast(getString(R.string.live_connect_fail));
            }
        }
    };

    /**
     * A pull-down discards the current chain's progress and starts again at page 0.
     */
    private final DropdownListView.OnRefreshListener refreshListener = () -> loadIncidents();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // "value2" is read from the intent that launched this activity, not from the returned
        // data.
        String from = getIntent().getStringExtra("value2");
        // Request 0x01 matches the create button. The returned "list" is appended to tabAll only,
        // and the adapter is set on the list again to redraw it.
        if(RESULT_OK == resultCode && 0x01 == requestCode){
            relatedIncidents = data.getParcelableArrayListExtra("list");

            tabAll.addAll(relatedIncidents);

            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // When launched with value2 "event_relate_activity", the activity closes after any
        // returned result.
        if("event_relate_activity".equals(from)) {
            finish();
            return;
        }
    }


    /**
     * Static, so it is shared by all instances. Each search increments it, and only a search whose
     * serial still equals it may show results.
     */
    private static int refreshSerial = 0;

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Every text change starts a new search thread.
            startSearch(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void startSearch(String filterType) {
        // Pre-increment, so the first search gets serial 1, and each later search makes every
        // earlier serial stale.
        int serial = ++refreshSerial;

        new Thread(()-> filterInBackground(filterType, serial)).start();
    }

    private void filterInBackground(String filterType, int serial) {
        List<IncidentInfo> filteredAlerts;
        // Non-empty text filters the current tab's list; an unmatched tab index leaves an empty
        // list. Empty text shows the whole tab list, and an unmatched index falls back to tabAll.
        if(!TextUtils.isEmpty(filterType)) {
            List<IncidentInfo> targetAlerts = new ArrayList<>();

            switch (tabLayout.getCurrentTab()) {
                case 0:
                    targetAlerts = tabAll;
                    break;
                case 1:
                    targetAlerts = tabWaiting;
                    break;
                case 2:
                    targetAlerts = tabStarting;
                    break;
                case 3:
                    targetAlerts = tabCompleted;
                    break;
                default:
                    break;
            }
            filteredAlerts = filterIncidents(filterType, targetAlerts);
        } else {
            switch (tabLayout.getCurrentTab()) {
                case 0:
                    filteredAlerts = tabAll;
                    break;
                case 1:
                    filteredAlerts = tabWaiting;
                    break;
                case 2:
                    filteredAlerts = tabStarting;
                    break;
                case 3:
                    filteredAlerts = tabCompleted;
                    break;
                default:
                    filteredAlerts = tabAll;
                    break;
            }
        }

        // Check whether it is the latest
        if(serial == refreshSerial) {
            // The serial is checked again on the UI thread in showFilteredResults, because a newer
            // search may start after this post.
            runOnUiThread(()-> showFilteredResults(serial, filteredAlerts));
        }
    }

    private void showFilteredResults(int serial, List<IncidentInfo> filteredAlerts) {
        // Check whether it is the latest
        if(serial == refreshSerial) {
            adapter.setIncidents(filteredAlerts);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list in the source order. It uses a case-sensitive substring match on name,
     * description, source and unit, so "fire" matches "forest fire" but not "Fire".
     */
    private List<IncidentInfo> filterIncidents(String filterType, List<IncidentInfo> alerts) {
        List<IncidentInfo> filteredAlerts = new ArrayList<>();

        synchronized (IncidentActivity.this) {
        for(IncidentInfo alert : alerts) {
            if(alert.getName().contains(filterType) || alert.getDesc().contains(filterType)
                    || alert.getSource().contains(filterType) || alert.getUnit().contains(filterType)) {
                filteredAlerts.add(alert);

            }
        }
        }
        return filteredAlerts;
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.action_create_event) {
            Intent intent = new Intent(IncidentActivity.this, IncidentCreateActivity.class);
            intent.putExtra("value", "incident_activity");
            // Request code 0x01 is what onActivityResult checks before merging the returned list.
            startActivityForResult(intent, 0x01);
            return;
        } else if(v.getId() == R.id.back) {
            finish();
            return;
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

}
