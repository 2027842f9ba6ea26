/*
 * Holds six string values for one record, set and read through plain accessors with no checks or
 * conversion. Every field is null until its setter runs, and the class implements Serializable.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

/**
 * 组织机构
 */
public class ClueJgxxInfo implements Serializable {
    private String xh;
    private String jgid; // 机构id
    private String jgbm; // 机构编码
    private String jgmc; // 机构名称
    /**
     * sjjgid and jgid are plain strings. The class holds no reference to any other instance, so
     * any tree built from these values must be assembled by the caller.
     */
    private String sjjgid; // 上级机构id
    private String sm; // 说明


    public String getJgbm() {
        return jgbm;
    }

    public String getJgid() {
        return jgid;
    }

    public String getJgmc() {
        return jgmc;
    }

    public String getSjjgid() {
        return sjjgid;
    }

    public String getSm() {
        return sm;
    }

    public String getXh() {
        return xh;
    }

    public void setJgbm(String jgbm) {
        this.jgbm = jgbm;
    }

    public void setJgid(String jgid) {
        this.jgid = jgid;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public void setSjjgid(String sjjgid) {
        this.sjjgid = sjjgid;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }
}
