/*
 * Represents one warning placed on a map layer, carrying its level, status, source and location
 * along with the division and domain it belongs to. Level, status and class values are published
 * as constants for callers to compare against, but the setters store whatever they receive without
 * checking against them. As with the other layer items, the position is parsed from the lat and
 * lng strings on request, the layer id is the warning id and the layer type is fixed.
 */
package com.taltanix.map.feature.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class WarnInfo extends MapLayerItem implements Serializable
{
    /**
     * Levels run from 0 for unrated up to 4; setWarnLevel accepts any int, so values outside 0 to
     * 4 can still be stored.
     */
    public static final int WARN_LEVEL_UNRATED = 0;
    public static final int WARN_LEVEL_1 = 1;
    public static final int WARN_LEVEL_2 = 2;
    public static final int WARN_LEVEL_3 = 3;
    public static final int WARN_LEVEL_4 = 4;

    // 预警状态
    public static final String WARN_STATUS_HANDLING = "HANDLING";// 受理中
    /**
     * Status values are plain strings, so comparisons against warnStatus need equals rather than
     * reference equality.
     */
    public static final String WARN_STATUS_UNHANDLED = "UNHANDLED";// 未处理
    public static final String WARN_STATUS_IGNORED = "IGNORED";// 已忽略
    public static final String WARN_STATUS_RELIEVED = "RELIEVED";// 已解除

    // 预警分类
    public static final String WARN_CLASS_DEFAULT = "DEFAULT";// 一般预警
    public static final String WARN_CLASS_ONE_KEY = "ONE_KEY";// 联动预警

    private long id;
    private long crtTime;
    private String lat;
    private String lng;
    /**
     * A plain long with no initializer, so it reads as zero until setDealEventId is called.
     */
    private long dealEventId;
    private long divisionId;
    private long domainId;
    private String divisionName;
    private String domainName;
    /**
     * Stored as an int so it can be compared directly with the WARN_LEVEL constants above.
     */
    private int warnLevel;
    private String warnName;
    private String warnAddress;
    private String warnDetail;
    /**
     * Holds a free string; the WARN_STATUS constants are not enforced by setWarnStatus.
     */
    private String warnStatus;
    private String warnSourceClass;
    private String warnSourceId;
    private String contactId;
    private String ignoreDesc;
    /**
     * thresholdRange and value are both kept as text and never parsed within this class.
     */
    private String thresholdRange;
    private String value;

    public String getContactId()
    {
        return contactId;
    }

    public long getCrtTime()
    {
        return crtTime;
    }

    public long getDealEventId()
    {
        return dealEventId;
    }

    public long getDivisionId()
    {
        return divisionId;
    }

    public String getDivisionName()
    {
        return divisionName;
    }

    public long getDomainId()
    {
        return domainId;
    }

    public String getDomainName()
    {
        return domainName;
    }

    public long getId()
    {
        return id;
    }

    public String getIgnoreDesc()
    {
        return ignoreDesc;
    }

    public String getLat()
    {
        return lat;
    }

    public String getLng()
    {
        return lng;
    }

    public String getThresholdRange()
    {
        return thresholdRange;
    }

    public String getValue()
    {
        return value;
    }

    public String getWarnAddress()
    {
        return warnAddress;
    }

    public String getWarnDetail()
    {
        return warnDetail;
    }

    public int getWarnLevel()
    {
        return warnLevel;
    }

    public String getWarnName()
    {
        return warnName;
    }

    public String getWarnSourceClass()
    {
        return warnSourceClass;
    }

    public String getWarnSourceId()
    {
        return warnSourceId;
    }

    public String getWarnStatus()
    {
        return warnStatus;
    }

    public void setContactId(String contactId)
    {
        this.contactId = contactId;
    }

    public void setCrtTime(long crtTime)
    {
        this.crtTime = crtTime;
    }

    public void setDealEventId(long dealEventId)
    {
        this.dealEventId = dealEventId;
    }

    public void setDivisionId(long divisionId)
    {
        this.divisionId = divisionId;
    }

    public void setDivisionName(String divisionName)
    {
        this.divisionName = divisionName;
    }

    public void setDomainId(long domainId)
    {
        this.domainId = domainId;
    }

    public void setDomainName(String domainName)
    {
        this.domainName = domainName;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setIgnoreDesc(String ignoreDesc)
    {
        this.ignoreDesc = ignoreDesc;
    }

    public void setLat(String lat)
    {
        this.lat = lat;
    }

    public void setLng(String lng)
    {
        this.lng = lng;
    }

    public void setThresholdRange(String thresholdRange)
    {
        this.thresholdRange = thresholdRange;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setWarnAddress(String warnAddress)
    {
        this.warnAddress = warnAddress;
    }

    public void setWarnDetail(String warnDetail)
    {
        this.warnDetail = warnDetail;
    }

    public void setWarnLevel(int warnLevel)
    {
        this.warnLevel = warnLevel;
    }

    public void setWarnName(String warnName)
    {
        this.warnName = warnName;
    }

    public void setWarnSourceClass(String warnSourceClass)
    {
        this.warnSourceClass = warnSourceClass;
    }

    public void setWarnSourceId(String warnSourceId)
    {
        this.warnSourceId = warnSourceId;
    }

    public void setWarnStatus(String warnStatus)
    {
        this.warnStatus = warnStatus;
    }

    /**
     * 地图图层相关接口
     */
    @Override
    public LatLng getPosition()
    {
        // Each call parses the coordinate strings afresh; null or non-numeric text throws
        // NullPointerException or NumberFormatException to the caller, so a warning without a
        // location cannot be positioned.
        double lat = Double.parseDouble(this.lat);
        double lng = Double.parseDouble(this.lng);
        return new LatLng(lat, lng);
    }

    @Override
    public long getMapLayerId()
    {
        // Delegates to getId, so the warning id doubles as the layer id.
        return getId();
    }

    @Override
    public MapLayerType getMapLayerType()
    {
        // Every warning reports the same layer type whatever its level, status or class.
        return MapLayerType.LAYER_WARN;
    }
}
