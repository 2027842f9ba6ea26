/*
 * Models one selectable list entry (contact, group or phone) and derives the sort and index keys
 * from its name. getPinyinArray is computed once from name and cached; getAllPinyin,
 * getShortPinyin and compareTo build on it, while getSection works from name separately. Every
 * derived key is cached on first use and is only replaced through its setter, so name must be set
 * before any of them is read. Instances travel by Java serialization or as a Parcel, and the
 * Parcel path needs writeToParcel and the Parcel constructor to use the same field order.
 */
package com.taltanix.mpublic.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.io.Serializable;

public class GroupOrContaceInfo implements Parcelable, Serializable, Comparable<GroupOrContaceInfo> {

    /**
     * Values stored in deviceType; a new instance starts as TYPE_CONTACT.
     */
    public static final byte TYPE_CONTACT = 0;
    public static final byte TYPE_GROUP = 1;
    public static final byte TYPE_PHONE = 2;

    public static final Creator<GroupOrContaceInfo> CREATOR = new Creator<GroupOrContaceInfo>() {
        @Override
        public GroupOrContaceInfo createFromParcel(Parcel in) {
            return new GroupOrContaceInfo(in);
        }

        @Override
        public GroupOrContaceInfo[] newArray(int size) {
            return new GroupOrContaceInfo[size];
        }
    };
    public String id;
    public String name;
    public String phone;
    public String mobilePhone;
    public boolean isChecked;
    public byte deviceType = TYPE_CONTACT;
    /**
     * Cache for getPinyinArray. It is public and is never written to the parcel, so an unparcelled
     * copy rebuilds it from name on first use.
     */
    public String[] pinyinArray;
    private String section = null;
    private String shortPinyin;
    private String allPinyin;

    public GroupOrContaceInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. isChecked travels as a byte, where 1 means true.
     */
    public GroupOrContaceInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        mobilePhone = in.readString();
        isChecked = in.readByte() == 1;
        deviceType = in.readByte();
        section = in.readString();
        shortPinyin = in.readString();
        allPinyin = in.readString();
    }

    /**
     * 获取全拼
     */
    public String getAllPinyin() {
        // Joins the elements with no separator, so ["ZHANG", "SAN"] gives "ZHANGSAN".
        if (allPinyin == null) {
            String fpinyin = "";
            for (String pinyin : getPinyinArray()) {
                fpinyin = fpinyin + pinyin;
            }
            allPinyin = fpinyin;
        }
        return allPinyin;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * 获取姓名全拼的数组, 如"张三" -> ["ZHANG", "SAN"]
     */
    public String[] getPinyinArray() {
        if (pinyinArray == null) {
            // An empty name maps to the single key "#", so all entries without a name share one
            // key.
            if (name.length() == 0) {
                pinyinArray = new String[]{"#"};
            } else {
                // Splits on the same ";" that is passed to PinyinHelper.convertToPinyinString, and upper-cases the text first so
                // that comparisons and initials are case-consistent.
                String pinyin = PinyinHelper.convertToPinyinString(name, ";", PinyinFormat.WITHOUT_TONE).toUpperCase();
                if (pinyin.length() > 0) {
                    pinyinArray = pinyin.split(";");
                }
            }
        }
        return pinyinArray;
    }

    /**
     * 获取contact显示时的section
     */
    @SuppressLint("DefaultLocale")
    public String getSection() {
        if (section == null) {
            if (name.length() == 0) {
                section = "#";
            } else {
                String pinyin = PinyinHelper.getShortPinyin(name);
                if (pinyin.length() > 0) {
                    // Keeps only the first character, upper-cased, as the index letter; the
                    // empty-name case uses "#" instead.
                    section = pinyin.substring(0, 1).toUpperCase();
                }
            }
        }
        return section;
    }

    /**
     * 获取简拼
     */
    public String getShortPinyin() {
        if (shortPinyin == null) {
            String shortPinyin = "";
            for (String pinyin : getPinyinArray()) {
                // Takes the first character of each element, so ["ZHANG", "SAN"] gives "ZS"; every
                // element must be non-empty for charAt(0).
                shortPinyin = shortPinyin + pinyin.charAt(0);
            }
            this.shortPinyin = shortPinyin;
        }
        return shortPinyin;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setters overwrite the caches directly, and a later change to name does not clear them.
     */
    public void setAllPinyin(String allPinyin) {
        this.allPinyin = allPinyin;
    }

    public void setPinyinArray(String[] pinyinArray) {
        this.pinyinArray = pinyinArray;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(mobilePhone);
        // The order must mirror the Parcel constructor. pinyinArray is left out and is rebuilt
        // lazily on the receiving side.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte(deviceType);
        dest.writeString(section);
        dest.writeString(shortPinyin);
        dest.writeString(allPinyin);
    }

    @Override
    public int compareTo(GroupOrContaceInfo another) {
        // A null or empty name sorts before any named entry, and two such entries compare equal.
        if (name == null || name.equals("")) {
            if (another.name == null || another.name.equals(""))
                return 0;
            return -1;
        }
        if (another.name == null || another.name.equals(""))
            return 1;
        int ret;
        String[] pinyin = getPinyinArray();
        String[] otherPinyin = another.getPinyinArray();
        // len is the shorter array length, and ret decides the result when that common prefix
        // matches, so the shorter name sorts first. For example, ["ZHANG","SAN"] against
        // ["ZHANG","SAN","FENG"] gives len 2 and ret -1; both elements match, so the result is -1.
        int len;
        if (pinyin.length < otherPinyin.length) {
            len = pinyin.length;
            ret = -1;
        } else if (pinyin.length == otherPinyin.length) {
            len = pinyin.length;
            ret = 0;
        } else {
            len = otherPinyin.length;
            ret = 1;
        }
        for (int i = 0; i < len; i++) {
            // The first differing element decides by String order regardless of length, so "LI"
            // against "WANG" is negative.
            if (!pinyin[i].equals(otherPinyin[i]))
                return pinyin[i].compareTo(otherPinyin[i]);
        }
        return ret;
    }
}
