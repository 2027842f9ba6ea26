/*
 * Holds one record as thirteen strings and one int, each written and read only through its own
 * getter and setter. Nothing is checked, converted or derived, and no method touches more than one
 * field. Unset strings stay null and status starts at 0. It implements Serializable, so every
 * field type added later must also be serializable for serialization to keep working.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

/**
 * 线索信息
 */
public class ClueInfo implements Serializable {

    /**
     * The class defines no equals or hashCode, so two instances with the same xxid are still
     * distinct objects in sets and maps.
     */
    private String xxid; // id
    private String xxlx; // 类型
    private String jgid; // 机构id
    private String clzt; // 处理状态
    private String jjcd; // 紧急程度
    private String path; // 文件路径
    private String cjr; // 创建人
    /**
     * cjsj, xgsj and sbsj are raw strings with no format enforced. Any ordering or date arithmetic
     * on them must parse them first.
     */
    private String cjsj; // 创建时间
    private String xgr; // 修改人
    private String xgsj; // 修改时间
    private String sbsj; // 上报时间
    private String sjjgid; // 上级机构id
    /**
     * sjqk has no inline note and is stored and returned exactly as given.
     */
    private String sjqk;
    /**
     * status is a primitive int, so a record whose setter never ran reads as 0. Callers cannot
     * tell "unset" apart from an explicit 0.
     */
    private int status; // 状态


    public String getCjr() {
        return cjr;
    }

    public String getCjsj() {
        return cjsj;
    }

    public String getClzt() {
        return clzt;
    }

    public String getJgid() {
        return jgid;
    }

    public String getJjcd() {
        return jjcd;
    }

    public String getPath() {
        return path;
    }



    public String getSbsj() {
        return sbsj;
    }

    public String getSjjgid() {
        return sjjgid;
    }

    public String getSjqk() {
        return sjqk;
    }

    public int getStatus() {
        return status;
    }

    public String getXgr() {
        return xgr;
    }

    public String getXgsj() {
        return xgsj;
    }

    public String getXxid() {
        return xxid;
    }

    public String getXxlx() {
        return xxlx;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public void setClzt(String clzt) {
        this.clzt = clzt;
    }

    public void setJgid(String jgid) {
        this.jgid = jgid;
    }

    public void setJjcd(String jjcd) {
        this.jjcd = jjcd;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public void setSjjgid(String sjjgid) {
        this.sjjgid = sjjgid;
    }

    public void setSjqk(String sjqk) {
        this.sjqk = sjqk;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setXgr(String xgr) {
        this.xgr = xgr;
    }

    public void setXgsj(String xgsj) {
        this.xgsj = xgsj;
    }

    public void setXxid(String xxid) {
        this.xxid = xxid;
    }

    public void setXxlx(String xxlx) {
        this.xxlx = xxlx;
    }
}
