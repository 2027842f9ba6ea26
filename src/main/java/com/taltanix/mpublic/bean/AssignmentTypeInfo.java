/*
 * Carries one work order type between Android components as a Parcelable: its id, detail, name and
 * numeric value, plus a selected flag that exists only in memory. The only constructor reads from
 * a Parcel, and CREATOR calls it during unparceling.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AssignmentTypeInfo implements Parcelable {
    private String id;
    private String orderTypeDetail;
    private String orderTypeName;
    private Integer orderTypeValue;
    /**
     * Not written to the Parcel, so a rebuilt copy always starts with selected false.
     */
    private boolean selected;

    /**
     * Name required by the Parcelable framework; it delegates to the protected constructor below.
     */
    public static final Creator<AssignmentTypeInfo> CREATOR = new Creator<AssignmentTypeInfo>() {
        @Override
        public AssignmentTypeInfo createFromParcel(Parcel in) {
            return new AssignmentTypeInfo(in);
        }

        @Override
        public AssignmentTypeInfo[] newArray(int size) {
            return new AssignmentTypeInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getOrderTypeDetail() {
        return orderTypeDetail;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public Integer getOrderTypeValue() {
        return orderTypeValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderTypeDetail(String orderTypeDetail) {
        this.orderTypeDetail = orderTypeDetail;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setOrderTypeValue(Integer orderTypeValue) {
        this.orderTypeValue = orderTypeValue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(orderTypeDetail);
        out.writeString(orderTypeName);
        // writeInt cannot carry null, so a flag byte comes first: value 7 writes 1 then 7, while
        // null writes only 0.
        if (orderTypeValue == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeInt(orderTypeValue);
        }
    }

    protected AssignmentTypeInfo(Parcel in) {
        id = in.readString();
        orderTypeDetail = in.readString();
        orderTypeName = in.readString();
        // Reads the flag written above; the int is read only when it was written, which keeps
        // later reads aligned.
        if (in.readByte() == 0) {
            orderTypeValue = null;
        } else {
            orderTypeValue = in.readInt();
        }
    }
}
