/*
 * Holds the three codes tied together in one lookup by tube number: the tube code, its bar code
 * and a child tube code, all plain strings.
 */
package com.ixvevik.kztapp.bean.result;

public class BarCodeByTubeNoInfo {

    private String tubeCode;
    private String barCode;
    private String childTubeCode;

    public String getBarCode() {
        return barCode;
    }

    public String getChildTubeCode() {
        return childTubeCode;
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

    public void setTubeCode(String tubeCode) {
        this.tubeCode = tubeCode;
    }
}
