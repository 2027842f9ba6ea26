/*
 * Holds fourteen string values for one record, written and read only through plain accessors with
 * no validation or conversion. Even sequence, status, isuse and the timestamp-like values are
 * strings. Numeric ordering or flag tests therefore need explicit parsing by the caller. The class
 * implements Serializable, and every field is null until set.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

public class ClueVillageInfo implements Serializable {

    /**
     * id, myid and xh are three separate strings. Nothing ties them together or makes one default
     * from another.
     */
    private String id;
    private String myid;
    private String xh;
    /**
     * pid is a plain string and no parent object is held. The class does not check that pid
     * differs from id or myid, so a self-reference would go unnoticed.
     */
    private String pid;
    private String name;
    /**
     * sequence is a String, so it sorts lexically: "10" comes before "9" unless it is parsed to a
     * number first.
     */
    private String sequence;
    private String description;
    private String backname;
    private String modifyer;
    /**
     * lastmod and created are unparsed strings, so any time comparison between them is the
     * caller's job.
     */
    private String lastmod;
    private String creater;
    private String created;
    /**
     * status and isuse are strings, so tests must compare text. An unset value is null, not false,
     * and calling equals on it directly would throw.
     */
    private String status;
    private String isuse;

    public String getBackname() {
        return backname;
    }

    public String getCreated() {
        return created;
    }

    public String getCreater() {
        return creater;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getIsuse() {
        return isuse;
    }

    public String getLastmod() {
        return lastmod;
    }

    public String getModifyer() {
        return modifyer;
    }

    public String getMyid() {
        return myid;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getSequence() {
        return sequence;
    }

    public String getStatus() {
        return status;
    }

    public String getXh() {
        return xh;
    }

    public void setBackname(String backname) {
        this.backname = backname;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public void setLastmod(String lastmod) {
        this.lastmod = lastmod;
    }

    public void setModifyer(String modifyer) {
        this.modifyer = modifyer;
    }

    public void setMyid(String myid) {
        this.myid = myid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }
}
