/*
 * Pairs a title with a checked flag. The flag is false after the no-argument constructor and
 * changes only through setCheck or the two-argument constructor.
 */
package com.ixvevik.kztapp.bean.result;

public class LogOutBean {


    private String title;
    private boolean isCheck;

    public LogOutBean() {

    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LogOutBean(String title, boolean isCheck) {
        this.title = title;
        this.isCheck = isCheck;
    }

}
