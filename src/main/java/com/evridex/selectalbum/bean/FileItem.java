/*
 * A picked file: its local path, display name and size in bytes; parcelable so it can travel in
 * a result intent.
 */
package com.evridex.selectalbum.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileItem implements Parcelable {
    private String path;
    private String name;
    private long fileSize;

    public FileItem(String path, String name, long fileSize) {
        this.path = path;
        this.name = name;
        this.fileSize = fileSize;
    }

    protected FileItem(Parcel in) {
        path = in.readString();
        name = in.readString();
        fileSize = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(fileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
