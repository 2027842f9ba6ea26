/*
 * The unit an incident happened at, stored in IncidentInfo's unit field as JSON: an id, a
 * display name, its path in the organisation and the kind of unit.
 */
package com.taltanix.mpublic.bean;

public class EventUnitInfo {
    private String id;
    private String name;
    private String path;
    private UnitType unitType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }

    /**
     * UN_KNOW marks a unit typed in by hand rather than chosen from the organisation.
     */
    public enum UnitType {
        UN_KNOW,
        ORGANIZATION,
        CONTACT
    }
}
