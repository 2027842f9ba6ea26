/*
 * Shows offline-map cities as rows with name, file size and a circular progress button, and starts
 * downloads from that button. bindCity paints each row from the city's DownloadStatus; tapping a
 * row that is not downloaded or has failed starts a download through Api with a DownloadCallback.
 * A row bound while DOWNLOADING registers a new DownloadCallback with DownloadManager2 under the
 * city's path. Each callback writes the new status back into the shared OfflineMapCity object and
 * updates the bound progress bar, so a later rebind draws the same state.
 */
package com.taltanix.map.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.widget.CircleProgressbar;
import com.taltanix.map.feature.download.DownloadManager2;
import com.taltanix.mpublic.net.bean.OfflineMapCity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloadCityListAdapter extends BaseQuickAdapter {

    /**
     * This backing list is handed to the base adapter once, in the constructor; setCities refills
     * it in place so the adapter always keeps the same list instance.
     */
    private List<OfflineMapCity> cities = new ArrayList<>();

    public DownloadCityListAdapter() {
        super(R.layout.map_adapter_downloaded_city);
        setNewData(cities);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindCity(baseViewHolder, (OfflineMapCity) o);
    }

    protected void bindCity(@NonNull BaseViewHolder baseViewHolder, OfflineMapCity city) {
        baseViewHolder.setText(R.id.tv_city_name, city.getCityName());
        baseViewHolder.setText(R.id.tv_size, mContext.getString(R.string.map_file_size) + CommonUtils.formatFileSize(city.getSize()));
        CircleProgressbar progressbar = baseViewHolder.getView(R.id.pb);
        // The listener reads the city's status when the tap happens, not at bind time, so a status
        // a callback changed after binding is respected.
        progressbar.setOnClickListener(v -> onDownloadClick(city, progressbar, v));
        switch (city.getDownloadStatus()) {
            case NOTDOWNLOAD:
                progressbar.setText(mContext.getString(R.string.map_download));
                break;
            case DOWNLOADING:
                int progress = DownloadManager2.getInstance().getProgress(
                        city.getPath());
                // Turns the 0–100 value into a fraction rounded to two decimals for the bar, e.g.
                // 37 becomes 0.37f.
                float precent = Float.parseFloat(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(progress / 100f));
                progressbar.setCurrentProgress(precent);
                // Registering under the city path lets a download that started earlier keep
                // updating this newly bound row.
                DownloadCallback callback = new DownloadCallback(city, progressbar);
                DownloadManager2.getInstance().registerCallback(city.getPath(), callback);
                break;
            case SUCCESS:
                progressbar.setCurrentProgress(1.0f);
                progressbar.setText(mContext.getString(R.string.map_download_success));
                break;
            // A FAIL row gets the failure text and status -1, then execution continues into
            // default, which sets the same text again; any other status shows the failure text
            // without changing the bar status.
            case FAIL:
                progressbar.setText(mContext.getString(R.string.map_download_failed));
                progressbar.setStatus(-1);
            default:
                progressbar.setText(mContext.getString(R.string.map_download_failed));
                break;
        }
    }

    public void setCities(List<OfflineMapCity> cities) {
        this.cities.clear();
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    /**
     * Only NOTDOWNLOAD and FAIL start a download, so taps while DOWNLOADING or after SUCCESS do
     * nothing.
     */
    private void onDownloadClick(OfflineMapCity mOfflineMapCity, CircleProgressbar progressbar, View view) {
        if (mOfflineMapCity.getDownloadStatus() == OfflineMapCity.DownloadStatus.NOTDOWNLOAD
                || mOfflineMapCity.getDownloadStatus() == OfflineMapCity.DownloadStatus.FAIL) {
            Api.getApiMap().startDownloadOfflineMapCity(mOfflineMapCity.getPath(), mOfflineMapCity.getName(), mOfflineMapCity.getCityConfig(),
                    new DownloadCallback(mOfflineMapCity, progressbar));
        }
    }

    /**
     * Links transfer events to one city and one progress bar: each event first sets the city's
     * status, then posts the view change through ViewUtils.runOnUiThread, so views are only
     * touched on the main thread whichever thread reports the event.
     */
    private class DownloadCallback implements TransferListener{

        private final OfflineMapCity city;

        private final CircleProgressbar progressBar;

        public DownloadCallback(OfflineMapCity city ,CircleProgressbar progressBar){
            this.city = city;
            this.progressBar = progressBar;
        }

        private void updateProgress(int progress){
            float precent = Float.parseFloat(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(progress / 100f));
            progressBar.setCurrentProgress(precent);
        }

        @Override
        public void onProgress(int progress) {
            city.setDownloadStatus(OfflineMapCity.DownloadStatus.DOWNLOADING);
            ViewUtils.runOnUiThread(() -> updateProgress(progress));
        }

        @Override
        public void onComplete(String savePath) {
            city.setDownloadStatus(OfflineMapCity.DownloadStatus.SUCCESS);
            ViewUtils.runOnUiThread(()->showSuccess());
        }

        @Override
        public void onCancel() {
            // A cancel is stored as FAIL, which makes the row tappable again to restart the
            // download.
            city.setDownloadStatus(OfflineMapCity.DownloadStatus.FAIL);
            ViewUtils.runOnUiThread(()->showFailure());
        }

        private void showSuccess(){
            progressBar.setText(mContext.getString(R.string.map_download_success));
        }

        private void showFailure(){
            progressBar.setText(mContext.getString(R.string.map_download_failed));
            progressBar.setStatus(-1);
        }
    }
}
