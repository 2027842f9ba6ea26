/*
 * Answer of a code scan: code 0 with the scanned text, 1 on failure, 2 when cancelled.
 */
package com.evridex.jsbridgesdk.bean.result;

public class ScanCodeRes extends BaseRes {
    private int code;
    private String scanCodeRes;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getScanCodeRes() {
        return scanCodeRes;
    }

    public void setScanCodeRes(String scanCodeRes) {
        this.scanCodeRes = scanCodeRes;
    }
}
