/*
 * Holds five String values for one test record: three codes and two flags, each read and written
 * only through its own getter and setter, with no checks and nothing linking one field to another.
 */
package com.ixvevik.kztapp.bean.result;

/**
 * describe:   核酸检测信息类
 */

public class NucleicAcidTestInfo {

    /**
     * hscydjFlag : 0
     * tubeCode : 管子号
     * mpdjFlag : 0
     * childTubeCode : 子管管码
     * barCode : 国标码
     */



    private String hscydjFlag;
    private String tubeCode;
    /**
     * Both flags are Strings, not numbers or booleans, so a flag that is never set reads back as
     * null rather than as 0.
     */
    private String mpdjFlag;
    private String childTubeCode;
    private String barCode;

    public String getBarCode() {
        return barCode;
    }

    public String getChildTubeCode() {
        return childTubeCode;
    }

    public String getHscydjFlag() {
        return hscydjFlag;
    }

    public String getMpdjFlag() {
        return mpdjFlag;
    }

    public String getTubeCode() {
        return tubeCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setChildTubeCode(String childTubeCode) {
        this.childTubeCode = childTubeCode;
    }

    public void setHscydjFlag(String hscydjFlag) {
        this.hscydjFlag = hscydjFlag;
    }

    public void setMpdjFlag(String mpdjFlag) {
        this.mpdjFlag = mpdjFlag;
    }

    public void setTubeCode(String tubeCode) {
        this.tubeCode = tubeCode;
    }


}
