/*
 * Decides which point a map should take as the user's place: the located position when the fix
 * succeeded, otherwise the point the map is centred on.
 */
package poi.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

public class PoiJudgment {

    /**
     * A fix counts when its loc type is a GPS, network or offline position (61, 66, 161) and its
     * coordinates are set; otherwise the map's centre is returned, or null without a map.
     */
    public static LatLng judge(BaiduMap baiduMap, BDLocation location, Context context) {
        if (location != null && isFix(location.getLocType())
                && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }
        return baiduMap == null ? null : baiduMap.getMapStatus().target;
    }

    private static boolean isFix(int locType) {
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeOffLineLocation
                || locType == BDLocation.TypeNetWorkLocation;
    }
}
