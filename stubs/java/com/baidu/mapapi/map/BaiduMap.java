// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The controller of a map view: keeps the overlays in a list, the camera status, the location
 * layer's data, and the listeners; a tap on the map view reaches the marker or map click listener
 * through {@link #click(float, float)}. Nothing is rendered beyond what {@link MapView} draws.
 */
public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public static final int REASON_API_ANIMATION = 2;

    private final MapView host;
    final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus.Builder().build();
    private int width = 1080;
    private int height = 1920;
    MyLocationData locationData;
    boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private View infoWindowView;

    BaiduMap(MapView host) {
        this.host = host;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlay.zIndex = options.zIndex;
        overlays.add(overlay);
        host.postInvalidate(); // the SDK takes changes from any thread
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        changed();
    }

    /** An overlay was added, changed or removed: the view draws again. */
    void changed() {
        host.postInvalidate(); // the SDK takes changes from any thread
    }

    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.markRemoved();
        }
        overlays.clear();
        showInfoWindow(null);
    }

    public final MapStatus getMapStatus() {
        return status.sized(width, height);
    }

    public final void setMapStatus(MapStatusUpdate update) {
        changeMapStatus(update, 0);
    }

    /** Moves the camera; the change is reported finished after the duration (ms) the SDK's animation takes. */
    private void changeMapStatus(MapStatusUpdate update, long duration) {
        MapStatus next = update.applyTo(status);
        if (next.target.latitude == status.target.latitude && next.target.longitude == status.target.longitude
                && next.zoom == status.zoom && next.rotate == status.rotate) {
            return;
        }
        status = next;
        host.postInvalidate(); // the SDK takes changes from any thread
        // The SDK reports camera changes asynchronously on the main thread.
        final MapStatus reported = getMapStatus();
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            handler.post(() -> {
                listener.onMapStatusChangeStart(reported);
                listener.onMapStatusChangeStart(reported, REASON_API_ANIMATION);
                listener.onMapStatusChange(reported);
            });
            handler.postDelayed(() -> listener.onMapStatusChangeFinish(reported), duration);
        }
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        changeMapStatus(update, 300); // the SDK animates over 300 ms
    }

    public final MyLocationData getLocationData() {
        return locationData;
    }

    public final void setMyLocationData(MyLocationData data) {
        locationData = data;
        host.postInvalidate(); // the SDK takes changes from any thread
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        host.postInvalidate(); // the SDK takes changes from any thread
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setLayerClickable(MapLayer layer, boolean clickable) {
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /**
     * Shows the window's view as a child of the map view above its position, replacing the one
     * shown before; null only removes it.
     */
    public final void showInfoWindow(InfoWindow window) {
        if (infoWindowView != null) {
            host.removeView(infoWindowView);
            infoWindowView = null;
        }
        if (window == null || window.view == null) {
            return;
        }
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        window.view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PointF p = toScreen(window.position);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.leftMargin = (int) p.x - window.view.getMeasuredWidth() / 2;
        lp.topMargin = (int) p.y - window.view.getMeasuredHeight() + window.yOffset;
        infoWindowView = window.view;
        host.addView(infoWindowView, lp);
    }

    public final void hideInfoWindow() {
        showInfoWindow(null);
    }

    void resize(int w, int h) {
        if (w > 0 && h > 0) {
            width = w;
            height = h;
        }
    }

    private double pixelsPerDegree() {
        return 256.0 * Math.pow(2, status.zoom) / 360.0;
    }

    PointF toScreen(LatLng point) {
        double scale = pixelsPerDegree();
        double cos = Math.cos(Math.toRadians(status.target.latitude));
        return new PointF((float) (width / 2.0 + (point.longitude - status.target.longitude) * scale),
                (float) (height / 2.0 - (point.latitude - status.target.latitude) * scale / cos));
    }

    LatLng fromScreen(float x, float y) {
        double scale = pixelsPerDegree();
        double cos = Math.cos(Math.toRadians(status.target.latitude));
        return new LatLng(status.target.latitude - (y - height / 2.0) * cos / scale,
                status.target.longitude + (x - width / 2.0) / scale);
    }

    /**
     * A tap at view pixel (x, y): the topmost marker whose icon covers it goes to the marker click
     * listener, otherwise the map click listener gets the position.
     */
    void click(float x, float y) {
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && covers((Marker) overlay, x, y) && (hit == null || overlay.zIndex >= hit.zIndex)) {
                hit = (Marker) overlay;
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private boolean covers(Marker marker, float x, float y) {
        PointF p = toScreen(marker.getPosition());
        Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        int w = icon != null ? icon.getWidth() : 48;
        int h = icon != null ? icon.getHeight() : 48;
        float left = p.x - w * marker.anchorX;
        float top = p.y - h * marker.anchorY;
        return x >= left && x <= left + w && y >= top && y <= top + h;
    }
}
