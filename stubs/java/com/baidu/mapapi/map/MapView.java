// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain view holding a {@link BaiduMap}: it draws no tiles, only the lines, the marker icons
 * and the location dot of its map, and turns a tap into a map or marker click.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void showZoomControls(boolean show) {
    }

    public void setMapCustomStyleEnable(boolean enable) {
    }

    public void setMapCustomStylePath(String path) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.resize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.click(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xF0));
        paint.setColor(Color.rgb(0x45, 0xC7, 0x6D));
        paint.setStrokeWidth(6);
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                PointF last = null;
                for (LatLng point : ((Polyline) overlay).points) {
                    PointF p = map.toScreen(point);
                    if (last != null) {
                        canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                    }
                    last = p;
                }
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
                if (icon != null && !icon.isRecycled()) {
                    PointF p = map.toScreen(marker.getPosition());
                    canvas.drawBitmap(icon, p.x - icon.getWidth() * marker.anchorX, p.y - icon.getHeight() * marker.anchorY, null);
                }
            }
        }
        if (map.myLocationEnabled && map.locationData != null) {
            PointF p = map.toScreen(new LatLng(map.locationData.latitude, map.locationData.longitude));
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }
}
