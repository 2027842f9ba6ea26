/*
 * One consulting problem category: its id, title, the number of common problems in it and those
 * problems (childList). select is local state only: whether the category is expanded on screen.
 */
package com.ixvevik.kztapp.bean.result;

import java.util.List;

public class ConsultingComplaintsRes {

    private Integer id;
    private String title;//分类名称
    private Integer number;//常见问题数
    private List<CommonProblemInfoRes> childList;//常见问题
    private boolean select;//是否展开

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getNumber() {
        return number;
    }

    public List<CommonProblemInfoRes> getChildList() {
        return childList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
