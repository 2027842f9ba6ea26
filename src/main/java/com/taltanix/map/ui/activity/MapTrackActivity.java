/*
 * Replays a fixed route on a Baidu map. onCreate styles the map, loads the route, centres the
 * camera on the first point, places a start marker and starts a scheduled worker. On each run the
 * worker advances one point: it redraws the growing polyline, follows the point with the camera
 * and moves a current-position marker. Every fifth step it adds a numbered marker. Once the last
 * point has been drawn, the next run swaps the moving marker for an end marker and stops the
 * worker.
 */
package com.taltanix.map.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ViewUtils;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.ScheduleWorker;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.sdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapTrackActivity extends BaseToolbarActivity {

    private static final String className = MapTrackActivity.class.getName();
    private static final Logger log = LoggerFactory.getLogger(className);

    /**
     * points holds the whole route in order and is filled once by loadRoutePoints. drawnPoints is the
     * part already drawn: it is seeded with points[0] and gains one point per step, so it always
     * equals points[0..count].
     */
    private List<LatLng> points = new ArrayList<>();
    private List<LatLng> drawnPoints = new ArrayList<>();
    private MapView mapView;
    private BaiduMap baiduMap;

    /**
     * overlay is the polyline now on the map and marker is the current-position marker; each step
     * replaces both.
     */
    private Overlay overlay;
    private Marker marker;

    /**
     * count is the index in points of the latest drawn point. countNumber is the label of the last
     * numbered marker and changes only in addNumberMarker.
     */
    private volatile int count = 0;
    private volatile int countNumber = 0;
    /**
     * Guards count, drawnPoints, overlay and marker for the whole body of each worker run.
     */
    private final Object lockObj = new Object();

    private final ScheduleWorker scheduleWorker = new ScheduleWorker() {
        @Override
        public void run() {
            synchronized (lockObj) {
                // With the 41 route points (indexes 0–40), the run with count 39 advances to 40.
                // The next run sees 41 >= 41 and ends the replay, so the end marker appears one
                // period after the last point is drawn.
                if (count + 1 >= points.size()) {
                    if (marker != null) {
                        marker.remove();
                    }

                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_strack_end);
                    MarkerOptions options = new MarkerOptions()
                            .position(points.get(points.size() - 1))
                            .zIndex(10)
                            .animateType(MarkerOptions.MarkerAnimateType.grow)
                            .icon(bitmapDescriptor);
                    Marker endMarker = (Marker) baiduMap.addOverlay(options);
                    bitmapDescriptor.recycle();

                    // Without stopping, every later run would fall into this branch again and
                    // stack another end marker on the last point.
                    scheduleWorker.stop();
                    return;
                }

                // Incrementing before reading makes points.get(count) the next undrawn point; the
                // check above keeps count + 1 inside the list.
                count++;
                drawnPoints.add(points.get(count));
                // The polyline is rebuilt from the whole drawn prefix, which here holds at least
                // two points (the seed plus this one).
                OverlayOptions polyline = new PolylineOptions().width(10).points(drawnPoints).lineJoinType(PolylineOptions.LineJoinType.LineJoinRound).color(0xFF45C76D);
                Overlay newOverlay = baiduMap.addOverlay(polyline);
                // The new line is added before the old one is removed, so one route line is always
                // on the map and never two after this step.
                if (overlay != null) {
                    overlay.remove();
                }
                overlay = newOverlay;

                // Only the target is set, so the camera pans to the newest point.
                MapStatus mapStatus = new MapStatus.Builder()
                        .target(points.get(count)).build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);

                baiduMap.animateMapStatus(mapStatusUpdate);
                if (marker != null) {
                    marker.remove();
                }
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_track_current_loc);
                MarkerOptions options = new MarkerOptions()
                        .position(points.get(count))
                        .zIndex(11)
                        .flat(true)
                        .icon(bitmapDescriptor);
                marker = (Marker) baiduMap.addOverlay(options);
                bitmapDescriptor.recycle();

                // Fires for count 5, 10, …, 40, giving eight numbered markers labelled 1 to 8 by
                // countNumber. The view inflation in addNumberMarker is posted to the UI thread.
                if (count % 5 == 0) {
                    LatLng numberPoint = points.get(count);
                    ViewUtils.runOnUiThread(() -> {
                        addNumberMarker(numberPoint);
                    });
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the style path is set before the map is used, and loadRoutePoints must
        // run before points.get(0). drawnPoints is seeded before the worker starts, so the first run
        // draws a two-point line.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_track);
        setTitleRes(R.string.map_route_track);

        mapView = findViewById(R.id.map_view);

        // The map view takes the style as a file path, so the asset is first copied into app
        // storage.
        String filePath = copyAssetFile(this, "custom_map_config_track.sty");
        // 设置自定义地图样式文件
        mapView.setMapCustomStylePath(filePath);
        // 设置启用自定义地图样式
        mapView.setMapCustomStyleEnable(true);

        // baiduMap is fetched once from the map view and kept for every later overlay call.
        if (baiduMap == null) {
            baiduMap = mapView.getMap();
        }

        loadRoutePoints();

        // Opens close in at zoom 20 on the start of the route; later steps change only the target.
        MapStatus mapStatus = new MapStatus.Builder()
                .target(points.get(0))
                .zoom(20.0f)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(mapStatusUpdate);

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_track_start);
        MarkerOptions options = new MarkerOptions()
                .position(points.get(0))
                .zIndex(10)
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .icon(bitmapDescriptor);
        Marker cMar = (Marker) baiduMap.addOverlay(options);
        // The descriptor is recycled right after addOverlay, the same pattern used for every
        // marker here.
        bitmapDescriptor.recycle();

        drawnPoints.add(points.get(0));
        scheduleWorker.setPeriod(150);
        scheduleWorker.startMillis();
    }

    @Override
    protected void onDestroy() {
        scheduleWorker.stop();
        super.onDestroy();
        // The map view's lifecycle calls are forwarded from the activity's matching callbacks.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // 将 assets 中的文件复制到应用文件目录，返回其路径
    private String copyAssetFile(Context context, String fileName) {
        // Reads the whole asset with a single read into a buffer sized by available(), then writes
        // it to a file of the same name under getFilesDir().
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String parent = null;
        try {
            inputStream = context.getAssets().open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            parent = context.getFilesDir().getAbsolutePath();
            File file = new File(parent + "/" + fileName);
            // Any earlier copy is deleted and recreated, so each launch rewrites the style file
            // from the asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(buffer);
        } catch (IOException e) {
            // On a read or write failure the error is logged and execution still falls through to
            // return the built path.
            Log.e("CustomMapDemo", "Copy custom style file failed", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Log.e("CustomMapDemo", "Close stream failed", e);
                // A failure while closing the streams returns null instead of the path.
                return null;
            }

        }
        return parent + "/" + fileName;
    }

    /**
     * Appends 41 hard-coded latitude/longitude points in travel order; index 0 is the start and
     * index 40 the end.
     */
    private void loadRoutePoints() {
        points.add(new LatLng(22.535400, 113.931378));
        points.add(new LatLng(22.535404, 113.931428));
        points.add(new LatLng(22.535388, 113.931486));
        points.add(new LatLng(22.535396, 113.931544));
        points.add(new LatLng(22.535396, 113.931607));
        points.add(new LatLng(22.535400, 113.931652));
        points.add(new LatLng(22.535388, 113.931706));
        points.add(new LatLng(22.535404, 113.931742));
        points.add(new LatLng(22.535413, 113.931796));
        points.add(new LatLng(22.535413, 113.931854));
        points.add(new LatLng(22.535425, 113.931926));
        points.add(new LatLng(22.535446, 113.931971));
        points.add(new LatLng(22.535492, 113.931998));
        points.add(new LatLng(22.535550, 113.932003));
        points.add(new LatLng(22.535592, 113.932007));
        points.add(new LatLng(22.535630, 113.932007));
        points.add(new LatLng(22.535688, 113.931994));
        points.add(new LatLng(22.535738, 113.931980));
        points.add(new LatLng(22.535784, 113.931958));
        points.add(new LatLng(22.535868, 113.931935));
        points.add(new LatLng(22.535913, 113.931922));
        points.add(new LatLng(22.535989, 113.931895));
        points.add(new LatLng(22.536060, 113.931881));
        points.add(new LatLng(22.536151, 113.931872));
        points.add(new LatLng(22.536210, 113.931872));
        points.add(new LatLng(22.536277, 113.931877));
        points.add(new LatLng(22.536339, 113.931886));
        points.add(new LatLng(22.536393, 113.931886));
        points.add(new LatLng(22.536423, 113.931841));
        points.add(new LatLng(22.536431, 113.931764));
        points.add(new LatLng(22.536435, 113.931693));
        points.add(new LatLng(22.536439, 113.931643));
        points.add(new LatLng(22.536443, 113.931580));
        points.add(new LatLng(22.536468, 113.931553));
        points.add(new LatLng(22.536514, 113.931549));
        points.add(new LatLng(22.536577, 113.931549));
        points.add(new LatLng(22.536644, 113.931549));
        points.add(new LatLng(22.536706, 113.931553));
        points.add(new LatLng(22.536769, 113.931553));
        points.add(new LatLng(22.536840, 113.931562));
        points.add(new LatLng(22.536902, 113.931576));
    }

    /**
     * Builds a numbered badge. The marker layout is inflated, its text set to the incremented
     * countNumber, captured to a bitmap and added as an icon.
     */
    private void addNumberMarker(LatLng latLng) {
        // 创建自定义标记视图
        View markerView = LayoutInflater.from(this).inflate(R.layout.map_view_track_marker, null);
        TextView tvNumber = markerView.findViewById(R.id.tv_marker);
        countNumber++;
        // 设置标记的数字
        tvNumber.setText(String.valueOf(countNumber));

        // The inflated view is never attached to a window, so captureView turns it into a bitmap
        // that a map marker can use.
        Bitmap bitmap = CommonUtils.captureView(markerView);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        // 创建标注
        OverlayOptions markOption = new MarkerOptions()
                .position(latLng) // 设置标记位置
                .zIndex(9)
                .icon(bitmapDescriptor); // 使用自定义视图作为标记图标
        Marker numberMarker = (Marker) baiduMap.addOverlay(markOption); // 添加标记到地图
        bitmapDescriptor.recycle();
    }
}
