/*
 * Lets the user browse and search the nationwide offline-map city list, start, pause and delete
 * city downloads, and watch their progress. onCreate gets the MKOfflineMap, registers this
 * activity as its listener and builds two lists: CitySearchAdapter over search records and
 * DownloadAdapter over updateList. Every action and every type-0 state callback re-reads
 * getAllUpdateInfo into updateElements, rebuilds updateList from it and redraws. Download rows
 * carry their position in updateList as a view tag, so click handlers look elements up there. The
 * radio group only swaps which list is visible, and the two click handler classes reach back into
 * searchInput, updateList and confirmDialog.
 */
package com.taltanix.map.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.taltanix.base.utils.Tools;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.map.feature.MapFeatureApplication;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfflineMapActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MKOfflineMapListener {
    private MKOfflineMap offlineMap = null;//离线地图
    /**
     * Download state per city id, merged from getAllUpdateInfo. Entries are overwritten or added,
     * but only removeCity drops one, so a city missing from a later getAllUpdateInfo result stays
     * listed.
     */
    private Map<Integer, MKOLUpdateElement> updateElements = new HashMap<>();
    private ListView localCitiesListView;
    EditText searchInput;
    /**
     * Snapshot of updateElements.values() that backs DownloadAdapter. Its order follows HashMap
     * iteration and it is replaced on each refresh, so a row index stored as a tag only holds
     * until the next rebuild.
     */
    List<MKOLUpdateElement> updateList = null;
    //全国所有的离线地图城市列表
    private ArrayList<MKOLSearchRecord> allCities = null;

    private CitySearchAdapter searchAdapter = null;
    private DownloadAdapter localAdapter = null;
    private RadioGroup tabGroup;
    private LinearLayout allCitiesLayout;
    /**
     * Static counter bumped by every searchCity call; a search result is applied only if no newer
     * search has started since.
     */
    private static int searchVersion = 0;
    private static final Logger logger = LoggerFactory.getLogger(OfflineMapActivity.class);
    /**
     * Runs a search on every keystroke, including the empty text left by the clear button, which
     * restores the full list.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchCity(s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void showAllCitiesLayout() {
        allCitiesLayout.setVisibility(View.VISIBLE);
        localCitiesListView.setVisibility(View.GONE);
    }

    private void showLocalCitiesLayout() {
        allCitiesLayout.setVisibility(View.GONE);
        localCitiesListView.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after offlineMap is set in onCreate, since it reads the city list and current
     * download info. The all-cities layout starts hidden, so the download-manager list is what
     * shows first.
     */
    private void initViews() {
        allCitiesLayout = findViewById(R.id.all_cities_offline_map_layout);
        allCitiesLayout.setVisibility(View.GONE);
        tabGroup = findViewById(R.id.radioGroup);
        tabGroup.setOnCheckedChangeListener(this);
        searchInput = findViewById(R.id.editText_search_choose);
        searchInput.addTextChangedListener(searchWatcher);
        View clearButton = findViewById(R.id.imageButton_clear_choose);
        clearButton.setOnClickListener(clearClickListener);

        //init listView
        ListView cityListView = findViewById(R.id.all_cities_listview);
        allCities = offlineMap.getOfflineCityList();
        // Seeds updateElements with any existing download records, so both lists can show download
        // state from the start.
        List<MKOLUpdateElement> all = offlineMap.getAllUpdateInfo();
        if (all != null && all.size() > 0) {
            for (MKOLUpdateElement update : all) {
                updateElements.put(update.cityID, update);
            }
        }
        updateList = new ArrayList<>(updateElements.values());
        searchAdapter = new CitySearchAdapter();
        searchAdapter.setRecords(allCities);
        cityListView.setAdapter(searchAdapter);
        localCitiesListView = findViewById(R.id.local_cities_listview);
        localAdapter = new DownloadAdapter();
        localCitiesListView.setAdapter(localAdapter);
        View back = findViewById(R.id.back);
        back.setOnClickListener((View v) -> onBackClick(v));
        confirmDialog = new LoadErrorDialog();
    }

    /**
     * Pauses the city, shows a "download paused" toast, then re-reads all state and redraws both
     * lists.
     */
    public void pauseDownload(int cityId) {
        offlineMap.pause(cityId);
        UiUtils.showCenterToast("暂停下载");
        refreshLists();
    }

    /**
     * Merges fresh download info into updateElements, rebuilds updateList, then reapplies the
     * current search text so the all-cities rows also reflect the new download state. Unlike
     * searchCity, the search here runs synchronously on the calling thread.
     */
    public void refreshLists() {
        List<MKOLUpdateElement> all = offlineMap.getAllUpdateInfo();
        if (all != null && all.size() > 0) {
            for (MKOLUpdateElement update : all) {
                updateElements.put(update.cityID, update);
            }
        }
        updateList = new ArrayList<>(updateElements.values());

        if (this.searchInput.getText().toString().equals("")) {
            this.searchAdapter.setRecords(allCities);
        } else {
            ArrayList<MKOLSearchRecord> records = offlineMap.searchCity(this.searchInput.getText().toString());
            // The search may return null; swapping in an empty list keeps getCount from
            // dereferencing null.
            if (records == null) {
                this.searchAdapter.setRecords(new ArrayList<>());
            } else {
                this.searchAdapter.setRecords(records);
            }
        }
        this.searchAdapter.notifyDataSetChanged();
        this.localAdapter.notifyDataSetChanged();
    }

    /**
     * The download-manager tab shows the local list and the city-list tab shows the all-cities
     * layout; any other id changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btn_download_manager) {
            showLocalCitiesLayout();
        } else if (checkedId == R.id.btn_cities_list) {
            showAllCitiesLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_offline);
        offlineMap = Api.getApiMap().getOfflineMap();
        // Registering this activity as listener is what delivers onGetOfflineMapState callbacks,
        // and it has to come before initViews, which queries the map.
        offlineMap.init(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapFeatureApplication.releaseOfflineMap();
    }

    /**
     * For type 0 the state argument is used as a city id: its update record is fetched and only
     * that row is redrawn. Type 6 is only logged, with state printed as a count. Any other type is
     * ignored.
     */
    @Override
    public void onGetOfflineMapState(int type, int state) {
        Tools.logStackTrace();
        switch (type) {
            case 0: {
                //返回对应的Update信息，单个更新时可以刷新listview中的城市
                MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                if (update != null) {
                    refreshItem(update);
                }
            }
            break;
            case 6:
                //有新的离线地图包安装
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                Tools.logStackTrace();
                break;
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The search runs off the UI thread. Example: typing "a" then "ab" makes versions 1 and 2; if
     * the search for "a" finishes after "ab" was typed, 1 != 2 and its result is dropped. An empty
     * keyword reuses allCities without querying.
     */
    public void searchCity(final String keyword) {
        final int version = ++searchVersion;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<MKOLSearchRecord> records;
                if (TextUtils.isEmpty(keyword)) {
                    records = allCities;
                } else {
                    // Queries with keyword, the text captured on the UI thread. Stale versions are
                    // discarded below.
                    records = offlineMap.searchCity(keyword);
                    if (records == null) {
                        records = new ArrayList<>();
                    }
                }
                if (version != searchVersion) {
                    return;
                }
                final ArrayList<MKOLSearchRecord> finalRecords = records;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because another keystroke can bump the version between
                        // posting this runnable and its running on the UI thread.
                        if (version != searchVersion) {
                            return;
                        }
                        searchAdapter.setRecords(finalRecords);
                        searchAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Starts or resumes the city's download, shows a "download started" toast and redraws;
     * progress then arrives through onGetOfflineMapState.
     */
    public void startDownload(int cityId) {
        offlineMap.start(cityId);
        Log.d("ss", "----cityId : " + cityId);
        UiUtils.showCenterToast("开始下载");
        refreshLists();
    }

    public void removeCity(int cityId) {
        offlineMap.remove(cityId);
        // Removed here explicitly because refreshLists only merges into updateElements and would
        // otherwise keep the deleted city listed.
        updateElements.remove(cityId);
        refreshLists();
    }

    /**
     * Created once in initViews and shared with the delete handler, which shows its confirm prompt
     * in it.
     */
    LoadErrorDialog confirmDialog;

    private View.OnClickListener clearClickListener = new OfflineMapActivityClearSearchClickHandler(this);

    private View.OnClickListener downloadClickListener = (View v) -> onActionClick(v);

    /**
     * The tag is the row index set in DownloadAdapter.getView. Decision order: the update flag
     * with status 4 starts a download; status 1 or 2 pauses; any other status except 4 starts;
     * status 4 without the update flag does nothing, which matches the disabled button for that
     * case.
     */
    private void onActionClick(View v) {
        int idx = (Integer) v.getTag();

        MKOLUpdateElement update = updateList.get(idx);
        if (update != null) {
            if (update.update && 4 == update.status) {
                startDownload(update.cityID);
            } else if (2 == update.status || 1 == update.status) {
                pauseDownload(update.cityID);
            } else if (4 != update.status) {
                startDownload(update.cityID);
            }
        }
    }

    /**
     * Takes a size in bytes. Below 1 MiB it shows whole kibibytes by integer division, otherwise
     * mebibytes with one decimal. Example: 512000 gives 500K, 1023 gives 0K, 3670016 gives 3.5M.
     */
    @SuppressLint("DefaultLocale")
    public String formatSize(long size) {
        if (size < (1024 * 1024)) {
            return String.format("%dK", size / 1024);
        } else {
            return String.format("%.1fM", ((double) size) / (1024 * 1024));
        }
    }

    /**
     * Redraws one download row in place instead of notifying the whole adapter, which keeps
     * frequent progress callbacks cheap; if the set of cities grew, the whole adapter is notified
     * instead. After refreshing the data, it scans only the visible
     * positions for the matching city id and rebinds that child through getView, passing the child
     * as convertView.
     */
    public void refreshItem(MKOLUpdateElement item) {
        int oldSize = updateList.size();
        List<MKOLUpdateElement> all = offlineMap.getAllUpdateInfo();
        if (all != null && all.size() > 0) {
            for (MKOLUpdateElement update : all) {
                updateElements.put(update.cityID, update);
            }
        }
        updateList = new ArrayList<>(updateElements.values());
        if (updateList.size() != oldSize) {
            localAdapter.notifyDataSetChanged();
            return;
        }

        int begin = localCitiesListView.getFirstVisiblePosition();
        int end = localCitiesListView.getLastVisiblePosition();

        for (int idx = begin; idx <= end; idx++) {
            MKOLUpdateElement update = (MKOLUpdateElement) localCitiesListView.getItemAtPosition(idx);
            if (item.cityID == update.cityID) {
                // Child views are counted from the first visible position, so position idx sits at
                // child idx - begin.
                View view = localCitiesListView.getChildAt(idx - begin);
                localAdapter.getView(idx, view, localCitiesListView);
                break;
            }
        }
    }

    /**
     * Lists search records for the all-cities tab and marks cities that already have a download
     * record.
     */
    public class CitySearchAdapter extends BaseAdapter {
        private List<MKOLSearchRecord> records = new ArrayList<>();

        /**
         * Stores the list reference itself, which may be allCities. Callers must call
         * notifyDataSetChanged afterwards.
         */
        void setRecords(List<MKOLSearchRecord> records) {
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int index) {
            return records.get(index);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * Inflates a fresh row on every call and never reuses convertView, so bindView always
         * starts from the layout defaults.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            View view;
            MKOLSearchRecord tag = (MKOLSearchRecord) getItem(index);
            view = View.inflate(OfflineMapActivity.this, R.layout.view_citylist_item, null);
            bindView(view, tag);
            return view;
        }

        void bindView(View view, MKOLSearchRecord record) {
            TextView cityView = view.findViewById(R.id.title);
            cityView.setText(record.cityName);
            TextView updateView = view.findViewById(R.id.update);

            ImageButton downloadButton = view.findViewById(R.id.map_download);

            // A city present in updateElements gets a greyed, disabled button. Its label reads
            // "downloading" until ratio reaches 100 and is blank after that.
            MKOLUpdateElement data = updateElements.get(record.cityID);
            if (data != null) {
                updateView.setText(data.ratio == 100 ? "" : "(正在下载)");
                downloadButton.setImageResource(R.drawable.img_download_grey);
                downloadButton.setEnabled(false);
            } else {
                downloadButton.setImageResource(R.drawable.img_download);
                downloadButton.setEnabled(true);
            }

            TextView sizeView = view.findViewById(R.id.map_size);
            sizeView.setText(formatSize(record.dataSize));
            downloadButton.setOnClickListener((View v) -> onDownloadClick(record, v));
            // Captures data as it was at bind time. Tapping the row of a city that has a download
            // record switches to the download-manager tab.
            view.setOnClickListener((View v) -> onRecordClick(data, v));
        }

        private void onDownloadClick(MKOLSearchRecord record, View view) {
            startDownload(record.cityID);
        }

        private void onRecordClick(MKOLUpdateElement record, View view) {
            if (record != null) {
                // check fires onCheckedChanged, which swaps the visible list.
                tabGroup.check(R.id.btn_download_manager);
            }
        }
    }

    /**
     * Builds one row per city in updateList, each with a status label, a start/pause/update button
     * and a hidden menu holding the delete button.
     */
    public class DownloadAdapter extends BaseAdapter {
        /**
         * Holds the position of the row whose menu is open, not a city id; -1 means no menu is
         * open.
         */
        private long selectedCityId = -1;

        @Override
        public int getCount() {
            return updateList.size();
        }

        @Override
        public Object getItem(int index) {
            return updateList.get(index);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            MKOLUpdateElement tag = updateList.get(index);
            System.out.println("++++++ MKOLUpdateElement " + tag.cityName + " status:" + tag.status + " ratio:" + tag.ratio + "+++++++");
            // Recycled rows keep their ViewHolder in the view tag; new rows are inflated and
            // cached once.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(OfflineMapActivity.this, R.layout.view_local_map_item, null);
                holder.itemLayout = view.findViewById(R.id.item_download_city_layout);
                holder.menuLayout = view.findViewById(R.id.download_city_menu);
                holder.titleView = view.findViewById(R.id.title);
                holder.sizeView = view.findViewById(R.id.size);
                holder.ratioView = view.findViewById(R.id.ratio);
                holder.updateButton = view.findViewById(R.id.update_button);
                holder.removeButton = view.findViewById(R.id.remove_button);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // The default label and black color are set on every bind because a recycled row may
            // still show red error text. The status branches below overwrite them.
            holder.ratioView.setText("正在下载" + tag.ratio + "%");
            holder.ratioView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            // Status 4 enables the update button only when the update flag is set. Status 10 shows
            // "installing", 1 and 2 offer pause (2 labelled "waiting"), and 3 offers start with
            // the paused percentage. Statuses 5 to 9 offer start with an error label, except for
            // the nationwide base package, which is shown as not downloaded.
            if (tag.update && 4 == tag.status) {
                holder.updateButton.setEnabled(true);
                holder.updateButton.setText("下载更新");
            } else {
                if (4 == tag.status) {
                    holder.updateButton.setText("下载更新");
                    holder.updateButton.setEnabled(false);
                } else if (10 == tag.status) {
                    holder.updateButton.setText("下载更新");
                    holder.updateButton.setEnabled(false);
                    holder.ratioView.setText("正在安装...");
                } else if (1 == tag.status) {
                    holder.updateButton.setText("暂停");
                    holder.updateButton.setEnabled(true);
                } else if (2 == tag.status) {
                    holder.updateButton.setText("暂停");
                    holder.updateButton.setEnabled(true);
                    holder.ratioView.setText("等待下载");
                } else if (3 == tag.status) {
                    holder.updateButton.setText("开始");
                    holder.updateButton.setEnabled(true);
                    holder.ratioView.setText("已暂停" + tag.ratio + "%");
                } else if (9 == tag.status || 7 == tag.status
                        || 5 == tag.status
                        || 6 == tag.status
                        || 8 == tag.status) {
                    holder.updateButton.setText("开始");
                    holder.updateButton.setEnabled(true);
                    if (tag.cityName.equals("全国基础包")) {
                        holder.ratioView.setText("未下载");
                        holder.ratioView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }else {
                        holder.ratioView.setText("下载出错");
                        holder.ratioView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                    }
                }
            }
            // Both buttons carry the row index, which onActionClick and the delete handler read
            // back against updateList.
            holder.updateButton.setTag(index);
            holder.updateButton.setOnClickListener(downloadClickListener);
            holder.removeButton.setTag(index);
            holder.removeButton.setOnClickListener(deleteClickListener);

            // The long selectedCityId is compared with the int position, so only the tapped row
            // shows its menu.
            if (selectedCityId == index) {
                holder.menuLayout.setVisibility(View.VISIBLE);
            } else {
                holder.menuLayout.setVisibility(View.GONE);
            }

            holder.titleView.setText(tag.cityName);
            holder.sizeView.setText(formatSize(tag.size));
            holder.ratioView.setTag(index);
            // Completed rows hide the progress label entirely.
            if (tag.ratio == 100) {
                holder.ratioView.setVisibility(View.GONE);
            } else {
                holder.ratioView.setVisibility(View.VISIBLE);
            }
            holder.itemLayout.setTag(index);
            holder.itemLayout.setOnClickListener(itemClickListener);
            return view;
        }

        private View.OnClickListener itemClickListener = (View v) -> toggleSelection(v);

        /**
         * Tapping the open row closes its menu; tapping another row moves the menu there. Example:
         * tapping row 2 sets 2, and tapping row 2 again resets it to -1. The whole list is then
         * redrawn to apply the change.
         */
        private void toggleSelection(View view) {
            long cityId = ((Integer) view.getTag()).intValue();
            if (selectedCityId == cityId) {
                selectedCityId = -1;
            } else {
                selectedCityId = cityId;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the child views of one download row so that recycled rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout itemLayout;
        LinearLayout menuLayout;
        TextView titleView;
        TextView sizeView;
        TextView ratioView;
        Button updateButton;
        Button removeButton;
    }

    /**
     * Shows a delete confirmation for the row in the clicked view's tag, through
     * OfflineMapActivityDeleteClickHandler.
     */
    private View.OnClickListener deleteClickListener = new OfflineMapActivityDeleteClickHandler(this);
}
