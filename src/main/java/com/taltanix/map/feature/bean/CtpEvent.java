/*
 * A major disaster event on the event layer: level (1 to 4, other values unrated), category
 * (RISK, TOPICS, WARNING, RECEIVE), status (AUDITED, AUDITING, ARCHIVED, DISPOSING, ENDED,
 * REJECTED), type and time in epoch milliseconds. The position is parsed from the lat and lng
 * strings on request and the layer id is the event id.
 */
package com.taltanix.map.feature.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class CtpEvent extends MapLayerItem implements Serializable {
    private long id;
    private String name;
    private int level;
    private String category;
    private String eventStatus;
    private EventType eventTypeObj;
    private long eventTime;
    private String addr;
    private String divisionName;
    private String domainName;
    private String desc;
    private String remark;
    private String lat;
    private String lng;

    /**
     * The type of an event, by name.
     */
    public static class EventType implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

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
        return MapLayerType.LAYER_CTP_EVENT;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getCategory() {
        return category;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public EventType getEventTypeObj() {
        return eventTypeObj;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getAddr() {
        return addr;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getDesc() {
        return desc;
    }

    public String getRemark() {
        return remark;
    }
}
