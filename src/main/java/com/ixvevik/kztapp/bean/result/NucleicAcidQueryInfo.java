/*
 * Holds one query row as six String values and one int, named in upper case with accessors that
 * repeat those names, such as getDAY and setXM.
 */
package com.ixvevik.kztapp.bean.result;

public class NucleicAcidQueryInfo {

    private String DAY;
    private String HSCYSJ;
    private String HSJCJG;
    /**
     * SFXS is a primitive int, so it reads 0 when never set and cannot be null, unlike the other
     * six fields, which start as null.
     */
    private int SFXS;
    private String SFZH;
    private String SSQY;
    private String XM;

    public String getDAY() {
        return DAY;
    }

    public String getHSCYSJ() {
        return HSCYSJ;
    }

    public String getHSJCJG() {
        return HSJCJG;
    }

    public int getSFXS() {
        return SFXS;
    }

    public String getSFZH() {
        return SFZH;
    }

    public String getSSQY() {
        return SSQY;
    }

    public String getXM() {
        return XM;
    }

    public void setDAY(String DAY) {
        this.DAY = DAY;
    }

    public void setHSCYSJ(String HSCYSJ) {
        this.HSCYSJ = HSCYSJ;
    }

    public void setHSJCJG(String HSJCJG) {
        this.HSJCJG = HSJCJG;
    }

    public void setSFXS(int SFXS) {
        this.SFXS = SFXS;
    }

    public void setSFZH(String SFZH) {
        this.SFZH = SFZH;
    }

    public void setSSQY(String SSQY) {
        this.SSQY = SSQY;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }
}
