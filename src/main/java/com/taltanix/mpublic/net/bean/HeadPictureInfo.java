/*
 * Holds one contact's head picture: its ids, remote url, local file path and a version stamp. Only
 * pictureId, contactId and url go into a Parcel and are read back in that order. On the receiving
 * side, filePath therefore arrives as null and pictureVersion as 0.
 */
package com.taltanix.mpublic.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeadPictureInfo implements Parcelable {
    public String pictureId;
    public String contactId;
    public String url;
    public String filePath;
    // 头像版本号，单位毫秒
    private long pictureVersion = 0;
    /**
     * All fields stay null and pictureVersion stays 0 until setters or versionIncreament run.
     */
    public HeadPictureInfo(){

    }
    public String getContactId() {
        return contactId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return pictureId;
    }

    public long getPictureVersion() {
        return pictureVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.pictureId = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The version becomes the current wall-clock time in milliseconds rather than the old value
     * plus one. Two calls in the same millisecond give equal versions, and a clock set back can
     * lower it.
     */
    public void versionIncreament() {
        pictureVersion = System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: pictureId, contactId, url.
        dest.writeString(pictureId);
        dest.writeString(contactId);
        dest.writeString(url);
    }

    public HeadPictureInfo(Parcel in) {
        pictureId = in.readString();
        contactId = in.readString();
        url = in.readString();
    }

    public static final Creator<HeadPictureInfo> CREATOR = new Creator<HeadPictureInfo>() {
        @Override
        public HeadPictureInfo createFromParcel(Parcel source) {
            return new HeadPictureInfo(source);
        }

        @Override
        public HeadPictureInfo[] newArray(int size) {
            return new HeadPictureInfo[size];
        }
    };
}
