/*
 * A hidden danger found on patrol at a facility: its level (1 mild to 4 especially major), control
 * level, rectification state (UNCHECK, CHECK_ING, CHECKED) and deadline in epoch milliseconds. It
 * sits on the map at its facility's position; the layer id is the hidden danger id.
 */
package com.taltanix.map.feature.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class HiddenDanger extends MapLayerItem implements Serializable {
    private long id;
    private String name;
    private int level;
    private int controlLevel;
    private String influence;
    private String description;
    private String remark;
    private String checkState;
    private long lastTime;
    private FacilityInfo facility;
    private List<CtpMapLayerContact> contactList;

    @Override
    public LatLng getPosition() {
        return facility.getPosition();
    }

    @Override
    public long getMapLayerId() {
        return id;
    }

    @Override
    public MapLayerType getMapLayerType() {
        return MapLayerType.LAYER_HIDDEN_DANGER;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getControlLevel() {
        return controlLevel;
    }

    public String getInfluence() {
        return influence;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }

    public String getCheckState() {
        return checkState;
    }

    public long getLastTime() {
        return lastTime;
    }

    public FacilityInfo getFacility() {
        return facility;
    }

    public List<CtpMapLayerContact> getContactList() {
        return contactList;
    }
}
