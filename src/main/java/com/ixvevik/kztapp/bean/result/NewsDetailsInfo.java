/*
 * Holds seven text values for one news item, each behind a getter and setter that store and return
 * the value unchanged and accept null.
 */
package com.ixvevik.kztapp.bean.result;

public class NewsDetailsInfo {

    /**
     * articlePath is kept as a plain String, and nothing checks that it is a well-formed path or
     * URL before it is returned.
     */
    private String articlePath;
    private String columnName;
    private String fileId;
    private String fullColumn;
    /**
     * pic1 and sharePic are separate image values. Leaving sharePic unset does not make it fall
     * back to pic1.
     */
    private String pic1;
    private String sharePic;
    private String title;

    public String getArticlePath() {
        return articlePath;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFullColumn() {
        return fullColumn;
    }

    public String getPic1() {
        return pic1;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getTitle() {
        return title;
    }

    public void setArticlePath(String articlePath) {
        this.articlePath = articlePath;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFullColumn(String fullColumn) {
        this.fullColumn = fullColumn;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
