/*
 * Shows the list of offline map cities that the server offers and marks which ones are already
 * downloaded or still downloading, with a text filter over the list. Every resume first fetches
 * the downloaded cities, then requests the server list page by page, 50 at a time, into allCities.
 * Each full page triggers the next request from the same listener. Once a short page arrives, each
 * city gets its download status and the adapter shows the full list. The search watcher filters
 * allCities on an io thread and swaps the adapter contents on the main thread, disposing of any
 * earlier filter.
 */
package com.taltanix.map.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.RecycleViewDivider;
import com.taltanix.map.feature.download.DownloadManager2;
import com.taltanix.map.ui.adapter.DownloadCityListAdapter;
import com.taltanix.mpublic.callback.CityListCallback;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.net.bean.NiuxinOfflineMapCityListInfo;
import com.taltanix.mpublic.net.bean.OfflineMapCity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reached through the router path rather than by a direct class reference.
 */
@Route(path = "/map/activity/update")
public class UpdateMapFromServerActivity extends BaseToolbarActivity {

    private static final Logger logger = LoggerFactory.getLogger(UpdateMapFromServerActivity.class.getName());

    private static final String simpleClassName = UpdateMapFromServerActivity.class.getSimpleName();
    private RecyclerView cityListView;
    private EditText searchEditText;
    private ImageButton clearButton;
    /**
     * Holds the subscription of the latest filter run, so that a new keystroke can cancel a filter
     * still in flight before it overwrites the list.
     */
    private Disposable searchDisposable;

    private DownloadCityListAdapter cityListAdapter;
    /**
     * Filled in onResume from the downloaded-city callback and read only when statuses are
     * assigned; it is cleared on error, so no city is then marked as downloaded.
     */
    private List<OfflineMapCity> downloadedCities = new ArrayList<>();
    /**
     * Accumulates every page of the server list; the filter always searches this list, so searches
     * made before loading ends only see the pages loaded so far.
     */
    private List<OfflineMapCity> allCities = new ArrayList<>();
    private LoadErrorDialog loadingDialog;
    /**
     * Zero-based page sent with each list request; it is reset to 0 on every resume and advanced
     * by the result listener.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_data);
        setTitleRes(R.string.app_update_data);
        initViews();
    }

    private void initViews() {
        cityListView = findViewById(R.id.city_list);
        cityListView.setLayoutManager(new LinearLayoutManager(this));
        cityListView.setItemAnimator(new DefaultItemAnimator());
        cityListView.addItemDecoration(new RecycleViewDivider(activity, 0, 2, getResources().getColor(R.color.md_grey_200)));

        cityListAdapter = new DownloadCityListAdapter();
        cityListView.setAdapter(cityListAdapter);

        searchEditText = findViewById(R.id.editText_search_choose);
        searchEditText.addTextChangedListener(searchWatcher);

        clearButton = findViewById(R.id.imageButton_clear_choose);
        clearButton.setOnClickListener(UpdateMapFromServerActivity.this::clearSearchText);

        loadingDialog = new LoadErrorDialog();
    }

    private void clearSearchText(View view) {
        searchEditText.setText("");
    }

    /**
     * Runs on every return to the screen, so the list and the download statuses are rebuilt each
     * time unless a load is still running; the loading dialog cannot be cancelled and stays up
     * until the result listener dismisses it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loadingDialog.isAdded()) {
            return;
        }
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.common_loading));
        // Downloaded cities must be known before the paged list request starts, because statuses
        // are assigned only once the last page arrives; both the success and error paths therefore
        // reset the paging state and start from page 0.
        Api.getApiMap().getDownloadedMapCities(new CityListCallback() {
            @Override
            public void onSuccess(List<OfflineMapCity> cities) {
                downloadedCities.clear();
                downloadedCities.addAll(cities);
                // Resetting the page and clearing allCities here keeps a second resume from
                // appending a duplicate copy of every city.
                pageIndex = 0;
                allCities.clear();
                Api.getApiMap().getOfflineMapCityList(pageIndex, 50, cityListListener);
            }

            @Override
            public void onError(Exception error) {
                logger.error("load downloaded map cities failed, the exception = ", error);
                UiUtils.showToast(getString(R.string.map_load_downloaded_map_city_fail));
                downloadedCities.clear();
                pageIndex = 0;
                allCities.clear();
                Api.getApiMap().getOfflineMapCityList(pageIndex, 50, cityListListener);
            }
        });
    }


    /**
     * Receives every page of the city list and either chains the next page or finishes loading; it
     * is the only place the loading dialog is dismissed after a request.
     */
    private final OnRequestResultListener cityListListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo base) {
            // A null result or a nonzero status code ends loading at any page with a failure
            // toast, and the pages gathered so far are not shown.
            if (null != base && base.status.code == 0) {
                NiuxinOfflineMapCityListInfo info = (NiuxinOfflineMapCityListInfo) base;
                // A page with null data adds nothing, but it still counts as the last page below
                // because its size is not 50.
                if (info.data != null) {
                    allCities.addAll(info.data);
                }
                List<OfflineMapCity> cities = ((NiuxinOfflineMapCityListInfo) base).data;
                // a full page means more pages may follow
                if (cities != null && cities.size() == 50) {
                    // For example, 120 cities arrive as pages 0, 1 and 2 with 50, 50 and 20
                    // entries, so three requests are made; with exactly 100 cities, a third
                    // request is still needed to get the short or empty page that ends the loop.
                    pageIndex += 1;
                    Api.getApiMap().getOfflineMapCityList(pageIndex, 50, cityListListener);
                } else if (base.status.code == 0) {
                    // The dialog is dismissed allowing state loss because the callback may arrive
                    // after the activity has saved its state.
                    loadingDialog.dismissAllowingStateLoss();

                    // Each city is compared by id against every downloaded city, so the cost grows
                    // with the product of the two list sizes.
                    for (OfflineMapCity city : allCities) {
                        boolean flag = false;

                        for (OfflineMapCity downloadedCity : downloadedCities) {
                            if (city.getCityId() == downloadedCity.getCityId()) {
                                flag = true;
                                city.setDownloadStatus(OfflineMapCity.DownloadStatus.SUCCESS);
                                break;
                            }
                        }

                        if (!flag) {
                            // Only cities not already downloaded are checked against the active
                            // downloads by their path; cities in neither set keep whatever status
                            // they already carry.
                            if (DownloadManager2.getInstance().isDownloading(city.getPath())) {
                                city.setDownloadStatus(OfflineMapCity.DownloadStatus.DOWNLOADING);
                            }
                        }
                    }
                    // The adapter gets the allCities list object itself, so any later change to
                    // allCities is seen by the adapter's data.
                    cityListAdapter.setCities(allCities);

                } else {
                    loadingDialog.dismissAllowingStateLoss();
                    UiUtils.showToast(getString(R.string.load_data_false));
                }
            } else {
                loadingDialog.dismissAllowingStateLoss();
                UiUtils.showToast(getString(R.string.load_data_false));
            }
        }
    };

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cancelling first means a slow filter for an older key cannot deliver its result
            // after the one for the newer key.
            if (searchDisposable != null) {
                searchDisposable.dispose();
            }
            // The key is read from the field rather than from the callback argument; both hold the
            // same text here.
            String key = searchEditText.getText().toString();
            if (TextUtils.isEmpty(key)) {
                // show all.
                cityListAdapter.setCities(allCities);
            } else {
                // The emission runs on the io scheduler and the result is observed on the main
                // thread, so the adapter is only touched on the UI thread.
                Observable.create(emitter -> filterCities(key, emitter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // Saved as soon as the subscription starts, so the next keystroke
                                // can dispose of it before it emits.
                                searchDisposable = d;
                            }

                            @Override
                            public void onNext(@NonNull Object o) {
                                // The raw Observer type forces this cast; filterCities is the only
                                // emitter and always passes a list of cities.
                                final List<OfflineMapCity> cities = (List<OfflineMapCity>) o;
                                showFilteredCities(cities);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Do nothing.
                            }

                            @Override
                            public void onComplete() {
                                // Do nothing.
                            }
                        });
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Do nothing.
        }

        // Matches are case-sensitive substring matches on the city name; cities with a null or
        // empty name are never included.
        private void filterCities(final String key, final ObservableEmitter emitter) throws Exception {
            List<OfflineMapCity> filterCities = new ArrayList<>();
            for (OfflineMapCity c : allCities) {

                if (!TextUtils.isEmpty(c.getCityName())) {
                    if (c.getCityName().contains(key)) {
                        filterCities.add(c);
                    }
                }
            }

            // Emits one list and never completes, so the observer's onComplete never runs for it.
            emitter.onNext(filterCities);
        }

        private void showFilteredCities(@NonNull List<OfflineMapCity> filterCities) {
            cityListAdapter.setCities(filterCities);
        }
    };
}
