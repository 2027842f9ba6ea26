/*
 * Describes one app category: its id, sort order, status flags and the list of CommonlyAppItem
 * entries shown under it. The only constructor takes just a name and that list, so every other
 * field is null until its setter runs. All other access goes through plain getters and setters.
 */
package com.ixvevik.kztapp.bean.result;

import java.util.ArrayList;

public class TabItem {
    private String id;//应用分类ID
    private Integer kindSort;//排序
    private Integer isDelete;//0-未删除
    private Integer kindStatus;//0-启用 1-关闭
    private Integer appType;//应用类型 0-普通应用 1-智能应用
    private String kindDescribe;//应用分类描述
    private String kindName;//分类名
    /**
     * Apps in this category; the getter returns this same list object, so a caller that adds to it
     * changes the item.
     */
    private ArrayList<CommonlyAppItem> appInfoList;

    /**
     * Leaves the id, sort, delete, status and type fields null; there is no no-argument
     * constructor.
     */
    public TabItem(String kindName, ArrayList<CommonlyAppItem> appInfoList) {
        this.kindName = kindName;
        this.appInfoList = appInfoList;
    }

    public ArrayList<CommonlyAppItem> getAppInfoList() {
        return appInfoList;
    }

    public Integer getAppType() {
        return appType;
    }

    public String getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public String getKindDescribe() {
        return kindDescribe;
    }

    public String getKindName() {
        return kindName;
    }

    public Integer getKindSort() {
        return kindSort;
    }

    public Integer getKindStatus() {
        return kindStatus;
    }

    public void setAppInfoList(ArrayList<CommonlyAppItem> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setKindDescribe(String kindDescribe) {
        this.kindDescribe = kindDescribe;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setKindSort(Integer kindSort) {
        this.kindSort = kindSort;
    }

    public void setKindStatus(Integer kindStatus) {
        this.kindStatus = kindStatus;
    }

}
