/*
 * Carries a media server's type, a load value and three base addresses for RTMP, RTSP and VOD.
 * Gson fills it from JSON keys that contain dots, and it is passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must read and write the five fields in the
 * same order.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MediaServerInfo implements  Parcelable{
    /**
     * The Parcelable contract requires this field; Android uses it to rebuild single instances and
     * arrays when unparceling.
     */
    public static final Creator<MediaServerInfo> CREATOR = new Creator<MediaServerInfo>() {
        @Override
        public MediaServerInfo createFromParcel(Parcel in) {
            return new MediaServerInfo(in);
        }

        @Override
        public MediaServerInfo[] newArray(int size) {
            return new MediaServerInfo[size];
        }
    };
    private String type;
    private int loadBance;
    /**
     * Gson maps this field from the JSON key given here rather than from the field name, because
     * Java identifiers cannot contain dots.
     */
    @SerializedName("gmu.rtmp.base")
    private String gmuRtmpBase;
    @SerializedName("gmu.rtsp.base")
    private String gmuRtspBase;
    @SerializedName("gmu.vod.base")
    private String gmuVodBase;

    /**
     * Reads in exactly the order writeToParcel writes: type, loadBance, then the RTMP, RTSP and
     * VOD bases. Swapping any two of the string reads would silently mix up the addresses.
     */
    protected MediaServerInfo(Parcel in) {
        type = in.readString();
        loadBance = in.readInt();
        gmuRtmpBase = in.readString();
        gmuRtspBase = in.readString();
        gmuVodBase = in.readString();
    }

    public String getGmuRtmpBase() {
        return gmuRtmpBase;
    }

    public String getGmuRtspBase() {
        return gmuRtspBase;
    }

    public String getGmuVodBase() {
        return gmuVodBase;
    }

    public int getLoadBance() {
        return loadBance;
    }

    public String getType() {
        return type;
    }

    public void setGmuRtmpBase(String gmuRtmpBase) {
        this.gmuRtmpBase = gmuRtmpBase;
    }

    public void setGmuRtspBase(String gmuRtspBase) {
        this.gmuRtspBase = gmuRtspBase;
    }

    public void setGmuVodBase(String gmuVodBase) {
        this.gmuVodBase = gmuVodBase;
    }

    public void setLoadBance(int loadBance) {
        this.loadBance = loadBance;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MediaServerInfo() {
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(loadBance);
        dest.writeString(gmuRtmpBase);
        dest.writeString(gmuRtspBase);
        dest.writeString(gmuVodBase);
    }
}
