/*
 * A key facility on the facility layer; hidden dangers also name the facility they were found
 * at. The position is parsed from the lat and lng strings on request and the layer id is the
 * facility id.
 */
package com.taltanix.map.feature.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class FacilityInfo extends MapLayerItem implements Serializable {
    private long id;
    private String name;
    private String iconTypeDesc;
    private String address;
    private String divisionName;
    private String domainName;
    private String description;
    private String remark;
    private String lat;
    private String lng;
    private List<CtpMapLayerContact> contactList;

    @Override
    public LatLng getPosition() {
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    @Override
    public long getMapLayerId() {
        return id;
    }

    @Override
    public MapLayerType getMapLayerType() {
        return MapLayerType.LAYER_FACILITY;
    }

    public String getName() {
        return name;
    }

    public String getIconTypeDesc() {
        return iconTypeDesc;
    }

    public String getAddress() {
        return address;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }

    public List<CtpMapLayerContact> getContactList() {
        return contactList;
    }
}
