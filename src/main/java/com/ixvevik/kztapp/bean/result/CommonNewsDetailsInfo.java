/*
 * Holds one detail record as twenty-two string values plus three typed as Object, all set and read
 * through plain accessors with no validation. The Object-typed values keep whatever runtime type
 * was assigned, so callers must test with instanceof before casting. The class implements
 * Serializable. Any value placed in an Object field must itself be serializable, or serializing
 * the record fails.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

public class CommonNewsDetailsInfo implements Serializable {

    /**
     * id and newsId are two separate strings; nothing here keeps them equal or derives one from
     * the other.
     */
    private String id;
    private String newsId;
    /**
     * newsTitle and title are distinct fields with no link between them, so setting one leaves the
     * other null. The same independence holds for newsContent and newstext, and for sharePic and
     * pic1.
     */
    private String newsTitle;
    private String newsStatus;
    /**
     * publishTime, cancelTime and ptime are raw strings with no format enforced, and none of them
     * is derived from another.
     */
    private String publishTime;
    private String cancelTime;
    /**
     * readCount is a String, so incrementing or comparing counts needs parsing. As text, "9" sorts
     * after "10".
     */
    private String readCount;
    private String sharePic;
    private String articlePath;
    private String fileId;
    private String columnName;
    private String fullColumn;
    private String newsResource;
    private String publisher;
    private String newsContent;
    private String ptime;
    private String newstext;
    private String pic1;
    private String onclick;
    private String title;
    /**
     * relationState and appType are opaque strings. Tests on them must compare text and allow for
     * null.
     */
    private String relationState;
    private String appType;
    /**
     * Declared Object, so any value type can be stored. getUpdatedBy returns it uncast, possibly
     * null, and a wrong cast fails only at run time with ClassCastException.
     */
    private Object updatedBy;
    /**
     * updatedTime and relationTime are also Object, so their runtime type depends on what the
     * setter received, and they may hold different types.
     */
    private Object updatedTime;
    private Object relationTime;

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getArticlePath() {
        return articlePath;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsStatus() {
        return newsStatus;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFullColumn() {
        return fullColumn;
    }

    public String getNewsResource() {
        return newsResource;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getPtime() {
        return ptime;
    }

    public String getNewstext() {
        return newstext;
    }

    public String getPic1() {
        return pic1;
    }

    public String getOnclick() {
        return onclick;
    }

    public String getTitle() {
        return title;
    }

    public String getRelationState() {
        return relationState;
    }

    public String getAppType() {
        return appType;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public Object getUpdatedTime() {
        return updatedTime;
    }

    public Object getRelationTime() {
        return relationTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setArticlePath(String articlePath) {
        this.articlePath = articlePath;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsStatus(String newsStatus) {
        this.newsStatus = newsStatus;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFullColumn(String fullColumn) {
        this.fullColumn = fullColumn;
    }

    public void setNewsResource(String newsResource) {
        this.newsResource = newsResource;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public void setNewstext(String newstext) {
        this.newstext = newstext;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRelationState(String relationState) {
        this.relationState = relationState;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(Object updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setRelationTime(Object relationTime) {
        this.relationTime = relationTime;
    }
}
