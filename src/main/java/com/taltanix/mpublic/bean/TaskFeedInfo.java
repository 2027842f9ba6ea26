/*
 * A feedback entry of a task: who wrote it, when (epoch milliseconds as text), the content and an
 * extension field.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskFeedInfo implements Parcelable {
    private String name;
    private String time;
    private String content;
    private String extension;

    public TaskFeedInfo() {
    }

    protected TaskFeedInfo(Parcel in) {
        name = in.readString();
        time = in.readString();
        content = in.readString();
        extension = in.readString();
    }

    public static final Creator<TaskFeedInfo> CREATOR = new Creator<TaskFeedInfo>() {
        @Override
        public TaskFeedInfo createFromParcel(Parcel in) {
            return new TaskFeedInfo(in);
        }

        @Override
        public TaskFeedInfo[] newArray(int size) {
            return new TaskFeedInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(content);
        dest.writeString(extension);
    }
}
