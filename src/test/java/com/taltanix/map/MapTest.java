package com.taltanix.map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the map module's tests: the device stands at a place in Urumqi (Robolectric's LocationManager, which
 * the Baidu location stand-in reads), the SDK starts and signs in as the contacts tests do (its address book
 * loaded), and the map opens as the SDK's router opens the map module's main screen (the map fragment in the
 * conversation module's fragment host). The map module's own singletons are dropped first.
 */
public abstract class MapTest extends ContactsTest {
    /** The device's position (WGS84, as the GPS gives it). */
    protected static final double LAT = 43.8256, LNG = 87.6168;

    /** A WGS84 position as the map SDK gives it: in BD09, the map's system (the locator asked for bd09ll, the geocoder). */
    protected static LatLng bd09(double lat, double lng) {
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lng)).convert();
    }

    private static final String[][] SINGLETONS = {
            {"com.taltanix.map.feature.location.EndLocationLoader", "instance"},
            {"com.taltanix.map.feature.location.OfflineMapLoader", "instance"},
            {"com.taltanix.map.feature.location.AlarmReporter", "instance"},
            {"com.taltanix.map.feature.download.DownloadManager2", "instance"},
            {"com.taltanix.map.feature.MapFeatureApplication", "offlineMap"},
            {"com.taltanix.map.feature.MapFeatureApplication", "sharedValue"},
            {"com.taltanix.map.feature.location.MapLocator", "instance"},
    };

    @Before
    public void freshMap() throws Exception {
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        com.taltanix.map.feature.MapFeatureApplication.initialized = false;
        com.taltanix.map.feature.MapFeatureApplication.isAsCtrl = false;
        EventBus.getDefault().removeAllStickyEvents();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locateAt(LAT, LNG);
    }

    /** The GPS fixes this position (the last known one, and a new fix for those listening). */
    public static void locateAt(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(8);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    /** Signed in as zhangsan with the address book loaded; the map fragment shown. */
    protected static Activity openMap() {
        signIn("zhangsan");
        waitFor("the address book", () -> Api.getApiContacts().isContactExist("u1004"));
        Router.startFragmentConversationActivity("地图fragment", Router.getMapFragment().getClass().getName(), null, false);
        return go(null);
    }

    /**
     * Lets the screen run for a while at 60 frames a second, drawing each frame as the device's renderer does
     * (a view's animated scrolling, e.g. a sliding drawer, advances only while it is drawn).
     */
    protected static void frames(Duration d) {
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (long t = 0; t < d.toMillis(); t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (View w : windows()) if (w.getWidth() > 0) w.draw(new Canvas(frame));
        }
        settle();
    }

    /** Lets the map's camera move end (the SDK reports it finished when its 300 ms animation ends). */
    protected static void cameraMoved() {
        passTime(Duration.ofMillis(300));
    }

    /** The map (controller) of the map view with this id name. */
    protected static BaiduMap map(String idName) {
        View v = id(idName);
        assertNotNull("no map view " + idName, v);
        return ((MapView) v).getMap();
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * The names in the list with this id name (its first text per row), every row (also those below the fold): the
     * list is laid out once more at its own width and as tall as its rows, read, and laid out again where its window
     * has it.
     */
    protected static List<String> rows(String idName) {
        List<String> out = new ArrayList<>();
        for (View row : allRows(idName)) {
            String t = firstText(row);
            if (t != null) out.add(t);
        }
        return out;
    }

    private static List<View> allRows(String idName) {
        View v = id(idName);
        List<View> out = new ArrayList<>();
        if (v == null) return out;
        int l = v.getLeft(), t = v.getTop(), r = v.getRight(), b = v.getBottom();
        int width = r > l ? r - l : v.getRootView().getWidth();
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(l, t, l + width, t + v.getMeasuredHeight());
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) out.add(g.getChildAt(i));
        layOut(v, l, t, r, b);
        return out;
    }

    /**
     * Taps row i of the list (RecyclerView) with this id name, the list scrolled to it as a user's swipe does. A user
     * taps once the screen has come to rest: where the row is not yet inside the window (a sheet still sliding in),
     * the screen runs for a moment first.
     */
    protected static void tapRow(String idName, int i) {
        RecyclerView list = (RecyclerView) id(idName);
        assertNotNull("no list " + idName, list);
        list.scrollToPosition(i);
        layOut(list, list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " of " + idName + " not laid out in the window: " + describe(list), holder);
        if (!insideWindow(holder.itemView)) frames(Duration.ofMillis(1000));
        tap(holder.itemView);
    }

    /** Taps the row at this position of the list (its item click), the list scrolled to it as a user's swipe does. */
    protected static void tapItem(ListView list, int position) {
        list.setSelection(position);
        layOut(list, list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        settle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " not laid out in the window: " + describe(list), row);
        reach(row);
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        settle();
    }

    /** The texts of a view and its children, joined by "|". */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(sb.length() > 0 ? "|" : "").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The texts of each row of the list with this id name, joined by "|" per row. */
    protected static List<String> rowTexts(String idName) {
        List<String> out = new ArrayList<>();
        for (View row : allRows(idName)) out.add(texts(row));
        return out;
    }
}
