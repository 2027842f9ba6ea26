// Stand-in for the Baidu navigation SDK's BNRoutePlanNode (com.baidu.navisdk.adapter, not served; native SDK): only the members this app calls.
package com.baidu.navisdk.adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point of a route to plan: a position and its name.
 */
public class BNRoutePlanNode implements Parcelable {
    private final double latitude;
    private final double longitude;
    private final String name;

    private BNRoutePlanNode(double latitude, double longitude, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private String name;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(latitude, longitude, name);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(name);
    }

    public static final Creator<BNRoutePlanNode> CREATOR = new Creator<BNRoutePlanNode>() {
        @Override
        public BNRoutePlanNode createFromParcel(Parcel in) {
            return new BNRoutePlanNode(in.readDouble(), in.readDouble(), in.readString());
        }

        @Override
        public BNRoutePlanNode[] newArray(int size) {
            return new BNRoutePlanNode[size];
        }
    };
}
