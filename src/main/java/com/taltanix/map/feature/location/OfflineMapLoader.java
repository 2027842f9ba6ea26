/*
 * Two independent jobs share this singleton. loadOfflineCities reads a GB2312 JSON array from a
 * config file under the Baidu map path on an IO thread. It turns each entry into an OfflineMapCity
 * and delivers the list, or the error, to the callback on the main thread. downloadListener walks
 * offlineMaps one file at a time, starting the next download when the previous one completes. It
 * folds per-file percentages into an overall percentage forwarded to resultCallback. offlineMaps,
 * resultCallback and totalBytes must be set before download events arrive, and completion or
 * cancel resets the counters for the next batch.
 */
package com.taltanix.map.feature.location;

import android.annotation.SuppressLint;

import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DataUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.callback.CityListCallback;
import com.taltanix.mpublic.net.bean.OfflineMapCity;
import com.taltanix.mpublic.net.bean.OfflineMapData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineMapLoader {

    @SuppressLint("StaticFieldLeak")
    private static OfflineMapLoader instance;

    private OfflineMapLoader() {
    }

    public static OfflineMapLoader getInstance() {
        if (instance == null) {
            instance = new OfflineMapLoader();
        }
        return instance;
    }

    public void loadOfflineCities(CityListCallback callback) {
        Observable.just(new File( Constans.getBaiduMapPath() + "vmp/DVUserdat.cfg"))
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        // Read with the GB2312 charset; lines are joined without separators, which
                        // the JSON parser does not need.
                        InputStreamReader read = new InputStreamReader(new FileInputStream((File) o), "GB2312");
                        BufferedReader bufferedReader = new BufferedReader(read);
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line);
                        }
                        bufferedReader.close();
                        read.close();

                        List<OfflineMapCity> cities = new ArrayList<>();
                        JSONArray array = new JSONArray(sb.toString());
                        // Each element needs the keys li, ln and ls for id, name and size; a
                        // missing key throws and reaches onError.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject cityObject = array.getJSONObject(i);
                            OfflineMapCity city = new OfflineMapCity();
                            city.setCityId(cityObject.getInt("li"));
                            city.setCityName(cityObject.getString("ln"));
                            city.setSize(cityObject.getLong("ls"));
                            cities.add(city);
                        }

                        return cities;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Receives the list produced by the map step; the cast matches what apply
                        // returns.
                        handleCities((List<OfflineMapCity>) o);
                    }

                    private void handleCities(@NonNull List<OfflineMapCity> cities) {
                        callback.onSuccess(cities);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Read and parse failures reach the callback as exceptions.
                        callback.onError((Exception) e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private TransferListener resultCallback;
    private List<OfflineMapData> offlineMaps;
    /**
     * Sum of all file sizes in the batch and the divisor for the overall percentage, so it must be
     * positive before progress arrives.
     */
    private long totalBytes = 0;
    /**
     * Bytes of files already finished, not counting the one in flight.
     */
    private long downloadedBytes = 0;
    /**
     * Index in offlineMaps of the file currently downloading.
     */
    private int currentIndex = 0;
    /**
     * -1 means no batch is in progress; otherwise it holds the last overall percentage sent.
     */
    private int progress = -1;
    private TransferListener downloadListener = new TransferListener() {
        @Override
        public void onComplete(String filePath) {
            OfflineMapData map = offlineMaps.get(currentIndex);
            // Credits the whole size of the finished file before moving on.
            downloadedBytes += map.getSize();
            currentIndex++;
            if (currentIndex < offlineMaps.size()) {
                OfflineMapData nextMap = offlineMaps.get(currentIndex);
                // Downloads the next file into the vmpKey folder under the Baidu map path, reusing
                // this listener so the chain continues.
                ServerApi.getInstance().downloadMultimediaFile(nextMap.getPath(),
                        Constans.getBaiduMapPath() + DataUtils.vmpKey + "/" + nextMap.getName(), downloadListener);
            } else {
                // Only the last file's path is passed on, and the counters reset so another batch
                // starts from zero.
                resultCallback.onComplete(filePath);
                progress = -1;
                currentIndex = 0;
                downloadedBytes = 0;
                totalBytes = 0;
            }
        }

        @Override
        public void onProgress(int progress) {
            OfflineMapData map = offlineMaps.get(currentIndex);
            // Example: sizes 200 and 300, total 500; at 50 percent of the second file,
            // 50*300/100+200 = 350, so the overall value is 350*100/500 = 70.
            long currentDownloaded = progress * map.getSize() / 100 + downloadedBytes;
            OfflineMapLoader.this.progress = (int) (currentDownloaded * 100 / totalBytes);
            resultCallback.onProgress(OfflineMapLoader.this.progress);
        }

        @Override
        public void onCancel() {
            // A cancel abandons the rest of the batch and resets the same counters as completion.
            resultCallback.onCancel();

            progress = -1;
            currentIndex = 0;
            downloadedBytes = 0;
            totalBytes = 0;
        }
    };
}
