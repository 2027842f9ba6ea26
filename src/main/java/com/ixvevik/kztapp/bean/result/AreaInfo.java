/*
 * Describes one residential community and where it sits, with codes and names for area, street and
 * community.
 */
package com.ixvevik.kztapp.bean.result;

public class AreaInfo {

    /**
     * id here and ID (declared further down) are two separate fields, because Java names are
     * case-sensitive. getId and getID each return their own field, and setting one leaves the
     * other unchanged.
     */
    private String id;
    /**
     * areaName and SSSQ are both kept as names and are set independently; nothing keeps them in
     * step.
     */
    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getID() {
        return ID;
    }

    public String getId() {
        return id;
    }

    public String getSSSQ() {
        return SSSQ;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    /**
     * Returns XQMC; communityName is a separate field that may hold a different value.
     */
    public String getXQMC() {
        return XQMC;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSSSQ(String SSSQ) {
        this.SSSQ = SSSQ;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setXQMC(String XQMC) {
        this.XQMC = XQMC;
    }
    /**
     * ID小区唯一标识
     */
    private String ID;
    /**
     * SSSQ行政区划名称
     */
    private String SSSQ;
    /**
     * XQMC小区名称
     */
    private String XQMC;
    /**
     * areaCode所属区县code
     */
    private String areaCode;
    /**
     * communityCode所属小区code
     */
    private String communityCode;
    /**
     * communityName所属小区
     */
    private String communityName;
    /**
     * streetCode所属街道code
     */
    private String streetCode;
    /**
     * streetName所属街道
     */
    private String streetName;

}
