/*
 * Holds one personnel entry as string values only, set and read through plain accessors with no
 * checks. Several values come in pairs where one field adds a Name suffix: ssxq/ssxqName,
 * ssxiaoq/ssxiaoqName, xb/xbName and zb/zbName. The class never fills one half of a pair from the
 * other, so whoever builds the object must set both. It implements Serializable, which lets the
 * sjrybList of ClueListDetailInfo be serialized with its elements.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

/**
 * 人员信息
 */
public class CluePersonnelInfo implements Serializable {

    /**
     * ID
     */
    private String id;
    /**
     * 线索ID
     */
    private String xxid;
    /**
     * 姓名
     */
    private String xm;
    /**
     * 所属区
     */
    private String ssxq;
    /**
     * 所属区名称
     */
    private String ssxqName;
    /**
     * 所属小区
     */
    private String ssxiaoq;
    /**
     * 所属小区名称
     */
    private String ssxiaoqName;
    /**
     * 证件号码
     */
    private String sfzh;
    /**
     * 性别
     */
    private String xb;
    /**
     * xbName, zb and zbName have no notes. Like the other pairs, each Name field is independent of
     * its code field and stays null unless set directly.
     */
    private String xbName;
    private String zb;
    private String zbName;
    /**
     * 联系电话
     */
    private String ldh;
    /**
     * 备注
     */
    private String bz;

    public String getBz() {
        return bz;
    }

    /**
     * id and xxid are separate strings. Nothing here checks that xxid matches the xxid of the
     * record whose list holds this entry.
     */
    public String getId() {
        return id;
    }

    public String getLdh() {
        return ldh;
    }

    public String getSfzh() {
        return sfzh;
    }

    public String getSsxiaoq() {
        return ssxiaoq;
    }

    public String getSsxiaoqName() {
        return ssxiaoqName;
    }

    public String getSsxq() {
        return ssxq;
    }

    public String getSsxqName() {
        return ssxqName;
    }

    public String getXb() {
        return xb;
    }

    public String getXbName() {
        return xbName;
    }

    public String getXm() {
        return xm;
    }

    public String getXxid() {
        return xxid;
    }

    public String getZb() {
        return zb;
    }

    public String getZbName() {
        return zbName;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * ldh is stored verbatim with no format check.
     */
    public void setLdh(String ldh) {
        this.ldh = ldh;
    }

    /**
     * sfzh is kept as a String, so leading zeros survive. No length or format check is made on it.
     */
    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setSsxiaoq(String ssxiaoq) {
        this.ssxiaoq = ssxiaoq;
    }

    public void setSsxiaoqName(String ssxiaoqName) {
        this.ssxiaoqName = ssxiaoqName;
    }

    public void setSsxq(String ssxq) {
        this.ssxq = ssxq;
    }

    public void setSsxqName(String ssxqName) {
        this.ssxqName = ssxqName;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXbName(String xbName) {
        this.xbName = xbName;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXxid(String xxid) {
        this.xxid = xxid;
    }

    public void setZb(String zb) {
        this.zb = zb;
    }

    public void setZbName(String zbName) {
        this.zbName = zbName;
    }

}
