/*
 * Holds one app version record: id, description, download address, version name and code, creation
 * time and a force-update flag. It implements Serializable, so the whole object can be written
 * with Java serialization.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing fields changes it.
 */
public class VersionInfo implements Serializable {

    private Integer id;
    private String description;
    private String appAddress;
    private String versionNum;
    private String versionCode;
    private String createDate;
    /**
     * Boolean, not boolean: null means unset, and using it directly in a condition throws on null.
     */
    private Boolean forceUpdate;

    public String getAppAddress() {
        return appAddress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public Integer getId() {
        return id;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setAppAddress(String appAddress) {
        this.appAddress = appAddress;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
