/*
 * Holds a contact's id and its list of phone numbers, and carries them through Android Parcels.
 * writeToParcel writes the id and then the list. CREATOR calls the protected constructor, which
 * reads the two values back in that same order to rebuild the object on the receiving side.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StartConferenceContactInfo implements Parcelable {
    private String   id;
    private List<String> phoneNums;

    public String getId() {
        return id;
    }

    public List<String> getPhoneNums() {
        return phoneNums;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoneNums(List<String> phoneNums) {
        this.phoneNums = phoneNums;
    }

    public StartConferenceContactInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The list must come right after the id, because the Parcel constructor reads the string
        // first and the list second.
        dest.writeStringList(this.phoneNums);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected StartConferenceContactInfo(Parcel in) {
        this.id = in.readString();
        // createStringArrayList builds a new ArrayList from the parcel, so the rebuilt object
        // never shares a list with the sender.
        this.phoneNums = in.createStringArrayList();
    }

    public static final Parcelable.Creator<StartConferenceContactInfo> CREATOR = new Parcelable
            .Creator<StartConferenceContactInfo>() {
        @Override
        public StartConferenceContactInfo createFromParcel(Parcel source) {
            return new StartConferenceContactInfo(source);
        }

        @Override
        public StartConferenceContactInfo[] newArray(int size) {
            return new StartConferenceContactInfo[size];
        }
    };
}
