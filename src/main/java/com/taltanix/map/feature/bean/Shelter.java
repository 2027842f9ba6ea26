/*
 * Describes one shelter shown as a map layer item, with location, capacity, area and contact
 * details held in plain fields set and read through accessors. The map-layer overrides at the end
 * turn the lat and lng strings into a LatLng when asked, reuse the record id as the layer id and
 * report a fixed layer type. Because of that, lat and lng must be set to numeric text before the
 * position is requested.
 */
package com.taltanix.map.feature.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class Shelter extends MapLayerItem implements Serializable
{
    private long id;
    private String name;
    private String type;
    private String typeId;
    private long domainId;
    private String domainName;
    private long divisionId;
    private String divisionName;
    private String telephone;
    /**
     * holdCount and acreage are stored as given; no setter checks for negative or zero values.
     */
    private long holdCount;
    private double acreage;
    private String address;
    private String remark;
    private String description;
    /**
     * Kept as strings and parsed only when getPosition is called.
     */
    private String lat;
    private String lng;
    private long addTime;
    private String addContactName;
    private String addContactId;

    /**
     * The setter keeps the caller's list reference and the getter returns it unchanged, so it is
     * null until set.
     */
    private List<CtpMapLayerContact> contactList;

    public double getAcreage()
    {
        return acreage;
    }

    public String getAddContactId()
    {
        return addContactId;
    }

    public String getAddContactName()
    {
        return addContactName;
    }

    public long getAddTime()
    {
        return addTime;
    }

    public String getAddress()
    {
        return address;
    }

    public List<CtpMapLayerContact> getContactList()
    {
        return contactList;
    }

    public String getDescription()
    {
        return description;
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

    public long getHoldCount()
    {
        return holdCount;
    }

    public long getId()
    {
        return id;
    }

    public String getLat()
    {
        return lat;
    }

    public String getLng()
    {
        return lng;
    }

    public String getName()
    {
        return name;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public String getType()
    {
        return type;
    }

    public String getTypeId()
    {
        return typeId;
    }

    public void setAcreage(double acreage)
    {
        this.acreage = acreage;
    }

    public void setAddContactId(String addContactId)
    {
        this.addContactId = addContactId;
    }

    public void setAddContactName(String addContactName)
    {
        this.addContactName = addContactName;
    }

    public void setAddTime(long addTime)
    {
        this.addTime = addTime;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setContactList(List<CtpMapLayerContact> contactList)
    {
        this.contactList = contactList;
    }

    public void setDescription(String description)
    {
        this.description = description;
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

    public void setHoldCount(long holdCount)
    {
        this.holdCount = holdCount;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setLat(String lat)
    {
        this.lat = lat;
    }

    public void setLng(String lng)
    {
        this.lng = lng;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setTelephone(String telephone)
    {
        this.telephone = telephone;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setTypeId(String typeId)
    {
        this.typeId = typeId;
    }

    /**
     * 地图图层相关接口
     */
    @Override
    public LatLng getPosition()
    {
        // Parsing happens on each call with no caching; null text throws NullPointerException and
        // text such as "abc" throws NumberFormatException, neither caught here. Leading or
        // trailing spaces are accepted, since Double.parseDouble trims them.
        double lat = Double.parseDouble(this.lat);
        double lng = Double.parseDouble(this.lng);
        // LatLng takes latitude first, so lat "30.5" and lng "114.3" give latitude 30.5 and
        // longitude 114.3.
        return new LatLng(lat, lng);
    }

    /**
     * Delegates to getId, so the layer id always equals the shelter's own id.
     */
    @Override
    public long getMapLayerId()
    {
        return getId();
    }

    /**
     * Returns the same constant for every shelter regardless of its type field.
     */
    @Override
    public MapLayerType getMapLayerType()
    {
        return MapLayerType.LAYER_SHELTER;
    }
}
