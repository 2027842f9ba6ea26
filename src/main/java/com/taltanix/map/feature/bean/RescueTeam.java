/*
 * Describes one team shown as an item on a map layer: descriptive fields, membership and contact
 * lists set through setters, plus the three map-layer overrides that give its position, identity
 * and layer type. The position is derived on demand from the lat and lng strings, so those two
 * fields must hold parseable numbers before the map asks for it. The layer id is the same value as
 * the record's own id.
 */
package com.taltanix.map.feature.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class RescueTeam extends MapLayerItem implements Serializable
{
    private long id;

    private String name;
    private String type;
    private String typeId;
    private String address;
    private long domainId;
    private String domainName;
    private long divisionId;
    private String divisionName;
    /**
     * memberNum is stored on its own and is not derived from or checked against the size of
     * memberList.
     */
    private int memberNum;
    private String tools;
    private String nature;
    private String description;
    /**
     * Coordinates are kept as text and converted only in getPosition; the setters accept any
     * string.
     */
    private String lat;
    private String lng;
    private long addTime;
    private String addContactName;
    private String addContactId;
    private String remark;

    private String registry;

    /**
     * Both lists are stored and returned as the same references the setters receive, so changes a
     * caller makes through either reference show up in this object, and each list stays null until
     * set.
     */
    private List<CtpMapLayerContact> memberList;
    private List<CtpMapLayerContact> contactList;

    /**
     * 地图图层相关接口
     */

    @Override
    public LatLng getPosition()
    {
        // Parses on every call; a null coordinate makes Double.parseDouble throw
        // NullPointerException and non-numeric text throws NumberFormatException, both reaching
        // the caller. For lat "22.54" and lng "114.05" the result is LatLng(22.54, 114.05),
        // latitude first.
        double lat = Double.parseDouble(this.lat);
        double lng = Double.parseDouble(this.lng);
        return new LatLng(lat, lng);
    }

    /**
     * Uses the record id, so two teams with the same id give the same layer id.
     */
    @Override
    public long getMapLayerId()
    {
        return getId();
    }

    /**
     * Fixed constant, so every instance is placed in the rescue-team layer whatever its type or
     * typeId fields hold.
     */
    @Override
    public MapLayerType getMapLayerType()
    {
        return MapLayerType.LAYER_RESCUE_TEAM;
    }

    /**
     * getter/setter
     */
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

    public List<CtpMapLayerContact> getMemberList()
    {
        return memberList;
    }

    public int getMemberNum()
    {
        return memberNum;
    }

    public String getName()
    {
        return name;
    }

    public String getNature()
    {
        return nature;
    }

    public String getRegistry()
    {
        return registry;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getTools()
    {
        return tools;
    }

    public String getType()
    {
        return type;
    }

    public String getTypeId()
    {
        return typeId;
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

    public void setMemberList(List<CtpMapLayerContact> memberList)
    {
        this.memberList = memberList;
    }

    public void setMemberNum(int memberNum)
    {
        this.memberNum = memberNum;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNature(String nature)
    {
        this.nature = nature;
    }

    public void setRegistry(String registry)
    {
        this.registry = registry;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setTools(String tools)
    {
        this.tools = tools;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setTypeId(String typeId)
    {
        this.typeId = typeId;
    }
}
