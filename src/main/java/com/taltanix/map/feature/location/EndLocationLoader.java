/*
 * Loads contact end locations inside a longitude/latitude box by paging through
 * ServerApi.getLocationsInArea, collecting them in endLocations. Each call to loadEndLocations
 * starts a fresh list and a new ActivationFlag. It activates the previous flag so that an older
 * callback still running stops on its next reply. EndLocationCallback keeps only items whose
 * deviceId names an existing contact and requests the next page while pages come back full. On the
 * last page or a null result, it activates its flag and hands the list to both registered
 * listeners.
 */
package com.taltanix.map.feature.location;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.util.ActivationFlag;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

public class EndLocationLoader {

    /**
     * Flag of the newest load; activated when that load finishes or is superseded.
     */
    private ActivationFlag task;
    public List<EndLoactionInfo.Data> endLocations;

    private static EndLocationLoader instance;

    public static EndLocationLoader getInstance() {
        if (instance == null) {
            instance = new EndLocationLoader();
        }

        return instance;
    }

    /**
     * Returns false before any load, otherwise true once the current flag is activated, which
     * happens both on completion and when replaced.
     */
    public boolean isCancelled() {
        if (task == null) {
            return false;
        }
        return task.isActivated();
    }

    public void loadEndLocations(double leftBottomLon, double leftBottomLat, double rightTopLon, double rightTopLat) {
        // Replaced rather than cleared, so a list already handed to listeners by an earlier load
        // is not altered.
        this.endLocations = new ArrayList<EndLoactionInfo.Data>();
        if (task != null) {
            // Stops the previous paging chain; its callback returns early on any later reply.
            task.activate();
        }

        task = new ActivationFlag();
        // The first request asks for page 0; the callback then continues from page 1.
        ServerApi.getInstance().getLocationsInArea(leftBottomLon, leftBottomLat, rightTopLon, rightTopLat, 0, new EndLocationCallback(task, leftBottomLon, leftBottomLat, rightTopLon, rightTopLat));
    }


    private class EndLocationCallback implements OnRequestResultListener {
        private ActivationFlag task;
        /**
         * Next page to request; starts at 1 because loadEndLocations already asked for page 0.
         */
        private int pageIndex = 1;
        private double minLng;
        private double minLat;
        private double maxLng;
        private double maxLat;

        EndLocationCallback(ActivationFlag task, double minLng, double minLat, double maxLng, double maxLat) {
            this.task = task;
            this.minLng = minLng;
            this.minLat = minLat;
            this.maxLng = maxLng;
            this.maxLat = maxLat;
        }

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {

            // Ignores replies for a superseded or finished load, which matters because items go
            // into the outer endLocations field that a newer load may have replaced.
            if (task.isActivated()) {
                return;
            }

            // A null result ends paging, and listeners still get whatever earlier pages collected.
            if (null == resultInfo) {
                task.activate();
                notifyCallbacks(endLocations);
                return;
            }

            EndLoactionInfo info = (EndLoactionInfo) resultInfo;
            if (info.data != null) {
                for (EndLoactionInfo.Data item : info.data) {
                    // Drops entries with a null or empty deviceId and those not found among
                    // contacts.
                    if (item.deviceId != null && item.deviceId.length() > 0 && Api.getApiContacts().isContactExist(item.deviceId)) {
                        endLocations.add(item);
                    }
                }
            }

            // a full page of 100 entries means there may be more to fetch
            if (info.data != null && info.data.size() == 100) {
                // Example: pages 0 and 1 return 100 items each and page 2 returns 37, so three
                // requests are made and paging stops after page 2.
                ServerApi.getInstance().getLocationsInArea(minLng, minLat, maxLng, maxLat, pageIndex, this);
                pageIndex++;
            } else {
                task.activate();
                notifyCallbacks(endLocations);
            }
        }
    }

    public List<EndLoactionInfo.Data> getEndLocations() {
        return this.endLocations;
    }

    private IMapApi.ContactLocationListener successCallback;
    private IMapApi.ContactLocationListener failCallback;

    public void setSuccessCallback(IMapApi.ContactLocationListener successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailCallback(IMapApi.ContactLocationListener failCallback) {
        this.failCallback = failCallback;
    }

    private void notifyCallbacks(List<EndLoactionInfo.Data> endLocs) {
        // Both listeners receive the same list whatever the outcome; either may be unset.
        if (successCallback != null) {
            successCallback.onContactLocationsReceived(endLocs);
        }
        if (failCallback != null) {
            failCallback.onContactLocationsReceived(endLocs);
        }
    }
}
