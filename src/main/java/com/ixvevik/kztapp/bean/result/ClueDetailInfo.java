/*
 * Holds one reported lead: status, sending and receiving bodies, description, reporter, dates,
 * picture and video links, and the people involved. It can be built empty and filled through
 * setters, or filled all at once through the full constructor.
 */
package com.ixvevik.kztapp.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so serializing an instance also requires every CluePersonnelInfo in personnelInfo
 * to be Serializable; otherwise a NotSerializableException is thrown at runtime.
 */
public class ClueDetailInfo implements Serializable {
    //create_name       上报人
    //current_mechanism 接收机构
    //personnelInfo     新增人员信息
    //picUrls           图片集合
    //report_date       上报日期
    //situation         发现线索的情况
    //status  状态
    //superior_mechanism  上级机构
    //update_date  处置时间

    private List<String> picUrls;

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    /**
     * videoUrls and create_date are not in the field notes above, but they are set and read like
     * the rest.
     */
    private List<String> videoUrls;
    private String id;
    private String status;
    private String superior_mechanism;
    private String current_mechanism;
    private String situation;
    private String create_name;
    private String create_date;
    private String report_date;
    private String update_date;
    /**
     * All list fields are held by reference, so a change the caller makes to the list later is
     * visible through this object.
     */
    private List<CluePersonnelInfo> personnelInfo;

    /**
     * Leaves every field null, including the lists.
     */
    public ClueDetailInfo() {}

    public String getCreate_date() {
        return create_date;
    }

    public String getCreate_name() {
        return create_name;
    }

    public String getCurrent_mechanism() {
        return current_mechanism;
    }

    public String getId() {
        return id;
    }

    public List<CluePersonnelInfo> getPersonnelInfo() {
        return personnelInfo;
    }

    public String getReport_date() {
        return report_date;
    }

    public String getSituation() {
        return situation;
    }

    public String getStatus() {
        return status;
    }

    public String getSuperior_mechanism() {
        return superior_mechanism;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public void setCurrent_mechanism(String current_mechanism) {
        this.current_mechanism = current_mechanism;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPersonnelInfo(List<CluePersonnelInfo> personnelInfo) {
        this.personnelInfo = personnelInfo;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuperior_mechanism(String superior_mechanism) {
        this.superior_mechanism = superior_mechanism;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    /**
     * Nine String parameters come one after another, so swapping two of them still compiles. Keep
     * the order id, status, superior, current, situation, create name, create date, report date,
     * update date. The lists are stored as passed, not copied.
     */
    public ClueDetailInfo(String id, String status, String superior_mechanism, String current_mechanism, String situation, String create_name, String create_date, String report_date, String update_date, List<String> picUrls, List<String> videoUrls,  List<CluePersonnelInfo> personnelInfo) {
        this.id = id;
        this.status = status;
        this.superior_mechanism = superior_mechanism;
        this.current_mechanism = current_mechanism;
        this.situation = situation;
        this.create_name = create_name;
        this.create_date = create_date;
        this.report_date = report_date;
        this.update_date = update_date;
        this.picUrls=picUrls;
        this.videoUrls=videoUrls;
        this.personnelInfo = personnelInfo;
    }
}
