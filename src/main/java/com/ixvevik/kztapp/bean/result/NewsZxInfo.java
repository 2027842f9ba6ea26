/*
 * Holds one news entry as thirteen String properties, each with a getter that returns the stored
 * value and a setter that replaces it, with no conversion or checks.
 */
package com.ixvevik.kztapp.bean.result;

public class NewsZxInfo {

    private String appType;
    /**
     * id and newsId are distinct fields that this class never copies between, so a caller must use
     * whichever one the lookup expects.
     */
    private String id;
    private String newsContent;
    private String newsId;
    private String newsPicture;
    private String newsResource;
    /**
     * newsStatus is free text, and no set of allowed values is enforced here.
     */
    private String newsStatus;
    private String newsTitle;
    /**
     * newsTypeId and newsTypeTitle are stored separately. Changing the type id does not update the
     * title, so a caller that changes one must set the other too.
     */
    private String newsTypeId;
    private String newsTypeTitle;
    /**
     * publishTime and readCount are text, not a date or a number, so sorting by either needs
     * parsing first. In string order, a readCount of "10" sorts before "9".
     */
    private String publishTime;
    private String readCount;
    private String userId;

    public String getAppType() {
        return appType;
    }

    public String getId() {
        return id;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsPicture() {
        return newsPicture;
    }

    public String getNewsResource() {
        return newsResource;
    }

    public String getNewsStatus() {
        return newsStatus;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsTypeId() {
        return newsTypeId;
    }

    public String getNewsTypeTitle() {
        return newsTypeTitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsPicture(String newsPicture) {
        this.newsPicture = newsPicture;
    }

    public void setNewsResource(String newsResource) {
        this.newsResource = newsResource;
    }

    public void setNewsStatus(String newsStatus) {
        this.newsStatus = newsStatus;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsTypeId(String newsTypeId) {
        this.newsTypeId = newsTypeId;
    }

    public void setNewsTypeTitle(String newsTypeTitle) {
        this.newsTypeTitle = newsTypeTitle;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
