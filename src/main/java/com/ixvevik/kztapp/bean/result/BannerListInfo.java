/*
 * Holds one banner item: its file id, source column name, title and one picture link.
 */
package com.ixvevik.kztapp.bean.result;

public class BannerListInfo {
    private String fileID;
    private String originColumnName;
    private String pic1;
    private String title;

    public String getFileID() {
        return fileID;
    }

    public String getOriginColumnName() {
        return originColumnName;
    }

    public String getPic1() {
        return pic1;
    }

    /**
     * getSharePic is an alias that reads pic1, so the share picture and pic1 are always the same
     * value.
     */
    public String getSharePic() {
        return pic1;
    }

    public String getTitle() {
        return title;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setOriginColumnName(String originColumnName) {
        this.originColumnName = originColumnName;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    /**
     * Writes pic1, so calling setSharePic replaces what getPic1 returns as well.
     */
    public void setSharePic(String pic1) {
        this.pic1 = pic1;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
