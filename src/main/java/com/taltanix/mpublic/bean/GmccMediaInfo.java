/*
 * Bundles a token with a list of media server entries so both can be passed through an Android
 * Parcel.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * description:媒体信息
 */
public class GmccMediaInfo implements Parcelable {
    private String token;
    private List<MediaServerInfo> mediaServerInfos;

    public List<MediaServerInfo> getMediaServerInfos() {
        return mediaServerInfos;
    }

    public String getToken() {
        return token;
    }

    public void setMediaServerInfos(List<MediaServerInfo> mediaServerInfos) {
        this.mediaServerInfos = mediaServerInfos;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public GmccMediaInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        // Writing a typed list requires MediaServerInfo to be Parcelable; its own CREATOR rebuilds
        // each element on read.
        dest.writeTypedList(this.mediaServerInfos);
    }

    protected GmccMediaInfo(Parcel in) {
        this.token = in.readString();
        // Read order matches write order, token then list. A list written as null comes back as
        // null from createTypedArrayList.
        this.mediaServerInfos = in.createTypedArrayList(MediaServerInfo.CREATOR);
    }

    public static final Parcelable.Creator<GmccMediaInfo> CREATOR = new Parcelable.Creator<GmccMediaInfo>() {
        @Override
        public GmccMediaInfo createFromParcel(Parcel source) {
            return new GmccMediaInfo(source);
        }

        @Override
        public GmccMediaInfo[] newArray(int size) {
            return new GmccMediaInfo[size];
        }
    };
}
