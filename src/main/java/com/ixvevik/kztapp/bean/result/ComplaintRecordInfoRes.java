/*
 * One complaint/suggestion the user submitted: id, title, content, the app it concerns, the
 * comma-joined picture addresses, submit time and processing status (AppConstants.STATUS_PROCESSED
 * once handled). Serializable, because the record list hands a whole record to its details screen.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;

public class ComplaintRecordInfoRes implements Serializable {

    private Integer id;
    private String title;//标题
    private String content;//内容
    private String appName;//所属应用
    private String picInfo;//图片地址,逗号分隔
    private String createTime;//提交时间
    private Integer status;//处理状态 1已处理

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAppName() {
        return appName;
    }

    public String getPicInfo() {
        return picInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getStatus() {
        return status;
    }
}
