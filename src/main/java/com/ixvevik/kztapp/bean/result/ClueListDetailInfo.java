/*
 * Carries a detailed record made of flat string values, an int status and two lists. One list
 * holds nested JcxxAnnexListDTO entries and the other holds CluePersonnelInfo entries. Data goes
 * in through the setters and comes back out of the getters unchanged, and no method computes,
 * validates or copies anything. The outer class, the nested class and CluePersonnelInfo all
 * implement Serializable. The whole object graph can therefore be serialized, provided the list
 * instances assigned through the setters are serializable too.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * 线索详情
 */
public class ClueListDetailInfo implements Serializable {

    /**
     * 线索ID
     */
    private String xxid;
    /**
     * 线索类型
     */
    private String xxlx;
    /**
     * 机构ID
     */
    private String jgid;
    /**
     * 机构名称
     */
    private String jgmc;
    /**
     * 上级机构ID
     */
    private String sjjgid;
    /**
     * 上级机构名称
     */
    private String sjjgmc;
    /**
     * sjqk shares its name with a ClueInfo field, but nothing here copies values between the two
     * classes. It has no note and is passed through untouched.
     */
    private String sjqk;
    /**
     * 上报时间
     */
    private String sbsj;
    /**
     * 紧急程度
     */
    private String jjcd;
    /**
     * 处理状态
     */
    private String clzt;
    /**
     * 创建人名称
     */
    private String cjr;
    /**
     * 修改人名称
     */
    private String xgr;
    /**
     * 创建时间
     */
    private String cjsj;
    /**
     * 修改时间
     */
    private String xgsj;
    /**
     * status is a primitive int with no null state. It reads as 0 when setStatus was never called,
     * so 0 cannot be told apart from "missing".
     */
    private int status;
    /**
     * 附件列表
     */
    private List<JcxxAnnexListDTO> jcxxAnnexList;
    /**
     * 人员信息列表
     */
    private List<CluePersonnelInfo> sjrybList;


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

    public String getJgmc() {
        return jgmc;
    }

    public String getJjcd() {
        return jjcd;
    }

    public String getSbsj() {
        return sbsj;
    }

    public String getSjjgid() {
        return sjjgid;
    }

    public String getSjjgmc() {
        return sjjgmc;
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

    /**
     * Returns the stored list reference itself, not a copy. It returns null if setJcxxAnnexList
     * was never called, so callers iterating it must check for null first. Changes the caller
     * makes to the returned list show through this object.
     */
    public List<JcxxAnnexListDTO> getJcxxAnnexList() {
        return jcxxAnnexList;
    }

    /**
     * Same contract as getJcxxAnnexList: it returns the held reference, which is null until
     * setSjrybList runs, and mutations through it change this object's contents.
     */
    public List<CluePersonnelInfo> getSjrybList() {
        return sjrybList;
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

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public void setJjcd(String jjcd) {
        this.jjcd = jjcd;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public void setSjjgid(String sjjgid) {
        this.sjjgid = sjjgid;
    }

    public void setSjjgmc(String sjjgmc) {
        this.sjjgmc = sjjgmc;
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

    /**
     * Keeps the exact reference handed in, so later additions or removals on that list by the
     * caller are visible here. Passing null clears the attachment list back to its unset state.
     */
    public void setJcxxAnnexList(List<JcxxAnnexListDTO> jcxxAnnexList) {
        this.jcxxAnnexList = jcxxAnnexList;
    }

    /**
     * Stores the caller's list reference rather than a copy, with the same sharing and null
     * behaviour as setJcxxAnnexList.
     */
    public void setSjrybList(List<CluePersonnelInfo> sjrybList) {
        this.sjrybList = sjrybList;
    }

    /**
     * Static nested class, so an instance needs no enclosing ClueListDetailInfo and can be built
     * on its own. It holds only strings and defines no equals or hashCode, so duplicates in the
     * list are not detected.
     */
    public static class JcxxAnnexListDTO implements Serializable{

        /**
         * 附件ID
         */
        private String id;
        /**
         * 业务类型
         */
        private String biztype;
        /**
         * 文件相对路径
         */
        private String path;
        /**
         * bizid has no note and is an independent string; nothing links it to the outer xxid.
         */
        private String bizid;
        /**
         * FTP路径
         */
        private String ftppath;
        /**
         * 文件名
         */
        private String filename;
        /**
         * 文件类型
         */
        private String type;
        /**
         * swfpath, version, handler and uptime are opaque strings. uptime in particular is never
         * parsed, so comparing two uptime values as times needs explicit parsing.
         */
        private String swfpath;
        private String version;
        private String handler;
        private String uptime;

        public String getBizid() {
            return bizid;
        }

        public String getBiztype() {
            return biztype;
        }

        public String getFilename() {
            return filename;
        }

        public String getFtppath() {
            return ftppath;
        }

        public String getHandler() {
            return handler;
        }

        public String getId() {
            return id;
        }

        /**
         * path and ftppath are separate values, and neither is derived from the other. A caller
         * that reads both must ensure both were set.
         */
        public String getPath() {
            return path;
        }

        public String getSwfpath() {
            return swfpath;
        }

        public String getType() {
            return type;
        }

        public String getUptime() {
            return uptime;
        }

        public String getVersion() {
            return version;
        }

        public void setBizid(String bizid) {
            this.bizid = bizid;
        }

        public void setBiztype(String biztype) {
            this.biztype = biztype;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setFtppath(String ftppath) {
            this.ftppath = ftppath;
        }

        public void setHandler(String handler) {
            this.handler = handler;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSwfpath(String swfpath) {
            this.swfpath = swfpath;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
