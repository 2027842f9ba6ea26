/*
 * Holds one location fix (time, longitude and latitude), all as strings, so the caller must format
 * the numbers and the timestamp before setting them.
 */
package com.ixvevik.kztapp.bean.requst;

public class PushLocationReq {
    /**
     * 定位时间
     */
    private String createtime;
    /**
     * 经度
     */
    private String gisx;
    /**
     * 纬度
     */
    private String gisy;


    public String getCreatetime() {
        return createtime;
    }

    public String getGisx() {
        return gisx;
    }

    public String getGisy() {
        return gisy;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setGisx(String gisx) {
        this.gisx = gisx;
    }

    public void setGisy(String gisy) {
        this.gisy = gisy;
    }
}
