/*
 * Describes one incident type (id, name, numeric value and description) plus a UI selection flag,
 * and passes it between components as a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and valued is preceded by a presence byte because it may be
 * null.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IncidentTypeInfo implements Parcelable {

    public static final Creator<IncidentTypeInfo> CREATOR = new Creator<IncidentTypeInfo>() {
        @Override
        public IncidentTypeInfo createFromParcel(Parcel in) {
            return new IncidentTypeInfo(in);
        }

        @Override
        public IncidentTypeInfo[] newArray(int size) {
            return new IncidentTypeInfo[size];
        }
    };
    /**
     * 突发事件类型的ID
     */
    private String id;
    /**
     * 突发事件类型的名称
     */
    private String name;
    /**
     * 突发事件类型的值
     */
    private Integer valued;
    /**
     * 突发事件类型的简介
     */
    private String desc;
    /**
     * Neither constructor sets this, so it starts false. It is still parceled, so the selection
     * survives the transfer.
     */
    private boolean selected;

    public IncidentTypeInfo() {
    }

    /**
     * Sets the four data fields as given, without checks, and leaves selected false.
     */
    public IncidentTypeInfo(String id, String name, Integer valued, String desc) {
        this.id = id;
        this.name = name;
        this.valued = valued;
        this.desc = desc;
    }

    protected IncidentTypeInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        // A flag of 0 means valued was null and no int follows; otherwise the int is read next.
        byte valuedNull = in.readByte();
        if (valuedNull == 0) {
            valued = null;
        } else {
            valued = in.readInt();
        }
        desc = in.readString();
        selected = in.readByte() != 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getValued() {
        return valued;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValued(Integer valued) {
        this.valued = valued;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        if (valued == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(valued);
        }
        dest.writeString(desc);
        // Writes the boolean as a byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
