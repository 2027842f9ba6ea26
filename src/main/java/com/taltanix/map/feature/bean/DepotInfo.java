/*
 * An emergency supplies depot on the depot layer. As with the other layer items the position is
 * parsed from the lat and lng strings on request and the layer id is the depot id.
 */
package com.taltanix.map.feature.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class DepotInfo extends MapLayerItem implements Serializable {
    private long id;
    private String name;
    private String depotType;
    private String address;
    private String domainName;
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
        return MapLayerType.LAYER_DEPOT;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDepotType() {
        return depotType;
    }

    public String getAddress() {
        return address;
    }

    public String getDomainName() {
        return domainName;
    }

    public List<CtpMapLayerContact> getContactList() {
        return contactList;
    }
}
