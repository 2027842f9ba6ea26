package com.taltanix.map;

import android.location.Address;
import android.location.Geocoder;
import com.taltanix.map.feature.util.GeoMath;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host (Robolectric shadow of the platform Geocoder, which the Baidu search stand-ins use): the device's
 * geocoding service knows the places a test gives it; it names those within 1 km of a point, nearest first,
 * and finds those whose name holds the last word of the query.
 */
@Implements(Geocoder.class)
public class Places {
    static List<Address> known = List.of();

    /** The device's geocoder knows this one place (for tests outside this package). */
    public static void knowOnly(String name, String line, double lat, double lng) {
        Address a = new Address(java.util.Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setLatitude(lat);
        a.setLongitude(lng);
        known = List.of(a);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        List<Address> near = new ArrayList<>();
        for (Address a : known) if (GeoMath.haversineDistance(lat, lng, a.getLatitude(), a.getLongitude()) < 1000) near.add(a);
        near.sort(Comparator.comparingDouble(a -> GeoMath.haversineDistance(lat, lng, a.getLatitude(), a.getLongitude())));
        return near.subList(0, Math.min(max, near.size()));
    }

    @Implementation
    protected List<Address> getFromLocationName(String query, int max) {
        String[] words = query.trim().split("\\s+");
        List<Address> found = new ArrayList<>();
        for (Address a : known) if (a.getFeatureName().contains(words[words.length - 1])) found.add(a);
        return found.subList(0, Math.min(max, found.size()));
    }
}
