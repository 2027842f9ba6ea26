/*
 * Carries four text values, id, systemCode, systemName and systemPath, each read and replaced
 * through its own getter and setter. All start as null and nothing validates them, so systemPath
 * is kept as given.
 */
package com.ixvevik.kztapp.bean.result;

public class InfoByCodeRes {
    private String id;
    private String systemCode;
    private String systemName;
    private String systemPath;

    public String getId() {
        return id;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getSystemPath() {
        return systemPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setSystemPath(String systemPath) {
        this.systemPath = systemPath;
    }
}
