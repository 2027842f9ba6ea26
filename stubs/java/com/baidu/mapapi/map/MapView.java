// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A plain view holding a {@link BaiduMap}: it draws no tiles, only the overlays of its map (lines,
 * areas, texts, the marker icons turned and anchored as set) and the location dot, and turns a tap
 * into a map or marker click.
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
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                drawLine(canvas, (Polyline) overlay);
            } else if (overlay instanceof Polygon) {
                drawPolygon(canvas, (Polygon) overlay);
            } else if (overlay instanceof Text) {
                drawText(canvas, (Text) overlay);
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
                if (icon != null && !icon.isRecycled()) {
                    PointF p = map.toScreen(marker.getPosition());
                    canvas.save();
                    canvas.rotate(-marker.rotate, p.x, p.y); // anticlockwise around the anchor
                    canvas.drawBitmap(icon, p.x - icon.getWidth() * marker.anchorX, p.y - icon.getHeight() * marker.anchorY, null);
                    canvas.restore();
                }
            }
        }
        if (map.myLocationEnabled && map.locationData != null) {
            PointF p = map.toScreen(new LatLng(map.locationData.latitude, map.locationData.longitude));
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    private Path path(List<LatLng> points) {
        Path path = new Path();
        for (LatLng point : points) {
            PointF p = map.toScreen(point);
            if (path.isEmpty()) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        return path;
    }

    /** In its colour, or painted with its texture; a dotted line in dashes twice its width long. */
    private void drawLine(Canvas canvas, Polyline line) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        Bitmap texture = line.texture != null ? line.texture.getBitmap() : null;
        if (texture != null && !texture.isRecycled()) {
            paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        if (line.dotted) {
            paint.setPathEffect(new DashPathEffect(new float[] {line.width * 2f, line.width}, 0));
        }
        canvas.drawPath(path(line.points), paint);
    }

    private void drawPolygon(Canvas canvas, Polygon polygon) {
        Path path = path(polygon.points);
        path.close();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(polygon.fillColor);
        canvas.drawPath(path, paint);
        if (polygon.stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.stroke.strokeWidth);
            paint.setColor(polygon.stroke.color);
            canvas.drawPath(path, paint);
        }
    }

    /** Centred on its position on its background, turned anticlockwise around that point. */
    private void drawText(Canvas canvas, Text text) {
        PointF p = map.toScreen(text.position);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(text.fontSize);
        float w = paint.measureText(text.text), ascent = paint.ascent(), descent = paint.descent();
        canvas.save();
        canvas.rotate(-text.rotate, p.x, p.y);
        paint.setColor(text.bgColor);
        canvas.drawRect(p.x - w / 2 - 4, p.y - (descent - ascent) / 2 - 4, p.x + w / 2 + 4, p.y + (descent - ascent) / 2 + 4, paint);
        paint.setColor(text.fontColor);
        canvas.drawText(text.text, p.x - w / 2, p.y - (ascent + descent) / 2, paint);
        canvas.restore();
    }
}
