/*
 * Holds one emergency incident record as a plain bean and carries it between Android components as
 * a Parcel. Priority IDs "0" to "4" map to fixed labels through getIncidentPriorityString, and
 * status codes 0 to 6 map to localized text through getStateDesc, which reads app resources via
 * Utils.getApp(). Nullable numeric fields are parceled as a presence byte followed by the value,
 * so writeToParcel and the Parcel constructor must walk all fields in the same order. compareTo
 * orders incidents by eventCreateTime with the newest first.
 */
package com.taltanix.mpublic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.taltanix.sdk.R;

/**
 * No field is validated: any field may be null, and every setter stores its argument as given.
 */
public class IncidentInfo implements Parcelable, Comparable<IncidentInfo> {

    /**
     * 未定级
     */
    public static final String PRIORITY_UNDEFINE = "未定级";
    /**
     * 一级（特大）
     */
    public static final String PRIORITY_LEVEL_1 = "Ⅰ级(特大)";
    /**
     * 二级（重大）
     */
    public static final String PRIORITY_LEVEL_2 = "Ⅱ级(重大)";
    /**
     * 三级（较大）
     */
    public static final String PRIORITY_LEVEL_3 = "Ⅲ级(较大)";
    /**
     * 四级（一般）
     */
    public static final String PRIORITY_LEVEL_4 = "Ⅳ级(一般)";

    /**
     * IDs accepted by getIncidentPriorityString. Each maps to the label constant of the same
     * level, and any other string falls back to PRIORITY_UNDEFINE.
     */
    public static final String PRIORITY_UNDEFINE_ID = "0";

    public static final String PRIORITY_LEVEL_1_ID = "1";

    public static final String PRIORITY_LEVEL_2_ID = "2";

    public static final String PRIORITY_LEVEL_3_ID = "3";

    public static final String PRIORITY_LEVEL_4_ID = "4";

    /**
     * 事件状态创建
     */
    public static final int AS_STATUS_CREATE = 0;
    /**
     * 事件状态审核中
     */
    public static final int AS_STATUS_CHECKING = 1;
    /**
     * 事件状态审核通过
     */
    public static final int AS_STATUS_CHECKED = 2;
    /**
     * 事件状态驳回
     */
    public static final int AS_STATUS_REJECT = 3;
    /**
     * 事件状态处理中
     */
    public static final int AS_STATUS_HANDLING = 4;
    /**
     * 事件状态完成
     */
    public static final int AS_STATUS_FINISHED = 5;
    /**
     * 事件状态归档
     */
    public static final int AS_STATUS_ARCHIVE = 6;


    /**
     * Rebuilds instances through the protected Parcel constructor. newArray only allocates the
     * array, so every slot starts null.
     */
    public static final Creator<IncidentInfo> CREATOR = new Creator<IncidentInfo>() {
        @Override
        public IncidentInfo createFromParcel(Parcel in) {
            return new IncidentInfo(in);
        }

        @Override
        public IncidentInfo[] newArray(int size) {
            return new IncidentInfo[size];
        }
    };

    /**
     * 地址
     */
    private String addr;
    /**
     * 类别
     */
    private String category;
    /**
     * 描述
     */
    private String desc;
    /**
     * divisionId and domainId are nullable. In the parcel each is a flag byte 0 for null, or a
     * flag byte 1 followed by the int.
     */
    private Integer divisionId;
    private Integer domainId;
    /**
     * 值班人员
     */
    private String dutyOfficer;
    /**
     * 事件影响
     */
    private String effect;
    private String erdsEventId;
    /**
     * 事件创建时间
     */
    private Long eventCreateTime;
    /**
     * 事件完成时间
     */
    private Long eventFinishedTime;
    private String eventQuota;
    /**
     * 事件状态
     */
    private Integer eventStatus;
    /**
     * 事件时间
     */
    private Long eventTime;
    /**
     * 扩展
     */
    private String extension;
    /**
     * 附加信息
     */
    private String extentInfo;
    /**
     * id
     */
    private String id;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 等级
     */
    private String level;
    /**
     * 经度
     */
    private String lng;
    /**
     * 名字
     */
    private String name;
    /**
     * 关联应急系统事件id
     */
    private String relaSysEventId;
    /**
     * 关联应急系统事件状态
     */
    private String relaSysEventStatus;
    /**
     * 关联应急系统标识
     */
    private String relaSysFlag;
    /**
     * 备注
     */
    private String remark;
    /**
     * 报警联系方式
     */
    private String reportContact;
    /**
     * 报警时间
     */
    private Long reportTime;
    /**
     * 报警人
     */
    private String reporter;
    /**
     * 事件解决信息
     */
    private String solveInfo;
    /**
     * 来源
     */
    private String source;
    /**
     * 来源系统事件编号
     */
    private Integer sourceEventId;
    /**
     * 主题id
     */
    private String topicId;
    /**
     * 类型id
     */
    private String typeId;
    /**
     * 单位
     */
    private String unit;

    /**
     * Leaves every field null, including the boxed numbers, until the setters fill them in.
     */
    public IncidentInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Every nullable Integer or Long is
     * preceded by its flag byte, so one missing or extra read misaligns all later fields.
     */
    protected IncidentInfo(Parcel in) {
        addr = in.readString();
        category = in.readString();
        desc = in.readString();
        // A flag of 0 means the writer saw null and wrote no value; any other flag means an int
        // follows.
        byte divisionIdNull = in.readByte();
        if (divisionIdNull == 0) {
            divisionId = null;
        } else {
            divisionId = in.readInt();
        }
        byte domainIdNull = in.readByte();
        if (domainIdNull == 0) {
            domainId = null;
        } else {
            domainId = in.readInt();
        }
        dutyOfficer = in.readString();
        effect = in.readString();
        erdsEventId = in.readString();
        // Long fields use the same flag scheme, but an 8-byte long follows the flag instead of an
        // int.
        byte eventCreateTimeNull = in.readByte();
        if (eventCreateTimeNull == 0) {
            eventCreateTime = null;
        } else {
            eventCreateTime = in.readLong();
        }
        byte eventFinishedTimeNull = in.readByte();
        if (eventFinishedTimeNull == 0) {
            eventFinishedTime = null;
        } else {
            eventFinishedTime = in.readLong();
        }
        eventQuota = in.readString();
        byte eventStatusNull = in.readByte();
        if (eventStatusNull == 0) {
            eventStatus = null;
        } else {
            eventStatus = in.readInt();
        }
        byte eventTimeNull = in.readByte();
        if (eventTimeNull == 0) {
            eventTime = null;
        } else {
            eventTime = in.readLong();
        }
        extension = in.readString();
        extentInfo = in.readString();
        id = in.readString();
        lat = in.readString();
        level = in.readString();
        lng = in.readString();
        name = in.readString();
        relaSysEventId = in.readString();
        relaSysEventStatus = in.readString();
        relaSysFlag = in.readString();
        remark = in.readString();
        reportContact = in.readString();
        byte reportTimeNull = in.readByte();
        if (reportTimeNull == 0) {
            reportTime = null;
        } else {
            reportTime = in.readLong();
        }
        reporter = in.readString();
        solveInfo = in.readString();
        source = in.readString();
        // This is the last flagged field; the strings after it need no flag because
        // Parcel.readString returns null for a null that was written.
        byte sourceEventIdNull = in.readByte();
        if (sourceEventIdNull == 0) {
            sourceEventId = null;
        } else {
            sourceEventId = in.readInt();
        }
        topicId = in.readString();
        typeId = in.readString();
        unit = in.readString();
    }

    /**
     * Maps a priority ID to its label by string equality: "2" gives PRIORITY_LEVEL_2, and "0", "5"
     * or "" all give PRIORITY_UNDEFINE. priority must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    public static String getIncidentPriorityString(String priority) {
        // The case labels are the *_ID constants, so changing an ID constant changes which input
        // matches.
        switch (priority) {
            case PRIORITY_LEVEL_1_ID:
                return PRIORITY_LEVEL_1;
            case PRIORITY_LEVEL_2_ID:
                return PRIORITY_LEVEL_2;
            case PRIORITY_LEVEL_3_ID:
                return PRIORITY_LEVEL_3;
            case PRIORITY_LEVEL_4_ID:
                return PRIORITY_LEVEL_4;
            default:
                return PRIORITY_UNDEFINE;
        }
    }

    /**
     * Resolves a status code to text from the application's string resources, so the app context
     * from Utils.getApp() must be available. For example, 4 (AS_STATUS_HANDLING) gives
     * emergency_incident_status_4.
     */
    public static String getStateDesc(int state) {
        String stateDesc;
        switch (state) {
            case AS_STATUS_CREATE:
                // Each case looks up a string resource, so the returned text follows the device
                // locale.
                stateDesc = Utils.getApp().getString(R.string.emergency_incident_status_0);
                break;
            case AS_STATUS_CHECKING:
                stateDesc = Utils.getApp().getString(R.string.emergency_incident_status_1);
                break;
            case AS_STATUS_CHECKED:
                stateDesc = Utils.getApp().getString(R.string.emergency_incident_status_2);
                break;
            case AS_STATUS_REJECT:
                stateDesc = Utils.getApp().getString(R.string.emergency_incident_status_3);
                break;
            case AS_STATUS_HANDLING:
                stateDesc = Utils.getApp().getString(R.string.emergency_incident_status_4);
                break;
            case AS_STATUS_FINISHED:
                stateDesc = Utils.getApp().getString(R.string.emergency_incident_status_5);
                break;
            case AS_STATUS_ARCHIVE:
                stateDesc = Utils.getApp().getString(R.string.emergency_incident_status_6);
                break;
            // Any code outside 0 to 6, such as 7 or -1, gets the unknown_state text.
            default:
                stateDesc = Utils.getApp().getString(R.string.unknown_state);
                break;
        }
        return stateDesc;
    }

    public String getAddr() {
        return addr;
    }

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns null when unset, and unboxing that null to int throws NullPointerException.
     */
    public Integer getDivisionId() {
        return divisionId;
    }

    public Integer getDomainId() {
        return domainId;
    }

    public String getDutyOfficer() {
        return dutyOfficer;
    }

    public String getEffect() {
        return effect;
    }

    public String getErdsEventId() {
        return erdsEventId;
    }

    public Long getEventCreateTime() {
        return eventCreateTime;
    }

    public Long getEventFinishedTime() {
        return eventFinishedTime;
    }

    public String getEventQuota() {
        return eventQuota;
    }

    /**
     * Nullable. Passing it straight to getStateDesc unboxes it to int, which throws
     * NullPointerException when the value is null.
     */
    public Integer getEventStatus() {
        return eventStatus;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public String getExtension() {
        return extension;
    }

    public String getExtentInfo() {
        return extentInfo;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    /**
     * 获取紧急事件的等级
     */
    public String getLevel() {
        return level;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getRelaSysEventId() {
        return relaSysEventId;
    }

    public String getRelaSysEventStatus() {
        return relaSysEventStatus;
    }

    public String getRelaSysFlag() {
        return relaSysFlag;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportContact() {
        return reportContact;
    }

    public Long getReportTime() {
        return reportTime;
    }

    public String getReporter() {
        return reporter;
    }

    public String getSolveInfo() {
        return solveInfo;
    }

    public String getSource() {
        return source;
    }

    public Integer getSourceEventId() {
        return sourceEventId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUnit() {
        return unit;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Accepts null, in which case writeToParcel emits only the 0 flag byte for this field.
     */
    public void setDivisionId(Integer divisionId) {
        this.divisionId = divisionId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    public void setDutyOfficer(String dutyOfficer) {
        this.dutyOfficer = dutyOfficer;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setErdsEventId(String erdsEventId) {
        this.erdsEventId = erdsEventId;
    }

    /**
     * compareTo reads this value directly, so every instance that will be sorted needs it set.
     */
    public void setEventCreateTime(Long eventCreateTime) {
        this.eventCreateTime = eventCreateTime;
    }

    public void setEventFinishedTime(Long eventFinishedTime) {
        this.eventFinishedTime = eventFinishedTime;
    }

    public void setEventQuota(String eventQuota) {
        this.eventQuota = eventQuota;
    }

    public void setEventStatus(Integer eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setExtentInfo(String extentInfo) {
        this.extentInfo = extentInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelaSysEventId(String relaSysEventId) {
        this.relaSysEventId = relaSysEventId;
    }

    public void setRelaSysEventStatus(String relaSysEventStatus) {
        this.relaSysEventStatus = relaSysEventStatus;
    }

    public void setRelaSysFlag(String relaSysFlag) {
        this.relaSysFlag = relaSysFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReportContact(String reportContact) {
        this.reportContact = reportContact;
    }

    public void setReportTime(Long reportTime) {
        this.reportTime = reportTime;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setSolveInfo(String solveInfo) {
        this.solveInfo = solveInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceEventId(Integer sourceEventId) {
        this.sourceEventId = sourceEventId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel layout that the Parcel constructor reads back, so a
     * new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(addr);
        parcel.writeString(category);
        parcel.writeString(desc);
        // Presence flag: divisionId 5 writes flag 1 and then the int 5, while null writes only the
        // byte 0.
        if (divisionId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(divisionId);
        }
        if (domainId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(domainId);
        }
        parcel.writeString(dutyOfficer);
        parcel.writeString(effect);
        parcel.writeString(erdsEventId);
        // Long fields follow the same flag-then-value pattern as the Integer fields.
        if (eventCreateTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(eventCreateTime);
        }
        if (eventFinishedTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(eventFinishedTime);
        }
        parcel.writeString(eventQuota);
        if (eventStatus == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(eventStatus);
        }
        if (eventTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(eventTime);
        }
        parcel.writeString(extension);
        parcel.writeString(extentInfo);
        parcel.writeString(id);
        parcel.writeString(lat);
        parcel.writeString(level);
        parcel.writeString(lng);
        parcel.writeString(name);
        parcel.writeString(relaSysEventId);
        parcel.writeString(relaSysEventStatus);
        parcel.writeString(relaSysFlag);
        parcel.writeString(remark);
        parcel.writeString(reportContact);
        if (reportTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(reportTime);
        }
        parcel.writeString(reporter);
        parcel.writeString(solveInfo);
        parcel.writeString(source);
        // topicId, typeId and unit after this point are plain strings, and Parcel.writeString
        // accepts null for them.
        if (sourceEventId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(sourceEventId);
        }
        parcel.writeString(topicId);
        parcel.writeString(typeId);
        parcel.writeString(unit);
    }

    /**
     * Newer incidents sort first because the argument's time is compared against this one's: with
     * times 200 and 100, the 200 instance gets a negative result and sorts ahead. Both
     * eventCreateTime values must be non-null, or the comparison throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull IncidentInfo incidentInfo) {
        return incidentInfo.eventCreateTime.compareTo(this.eventCreateTime);
    }
}
