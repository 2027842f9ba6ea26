/*
 * Describes one work table function entry. It holds an id, a name, an icon, a router string and an
 * implementation mode, plus an unread count that is set on its own. implementMode is meant to hold
 * MODE_H5 or MODE_ORIGINAL_ECOLOGY, but no check enforces this. The class is Serializable, so it
 * can be stored inside a WorkTableFunctionBlock.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class WorkTableFunctionItem implements Serializable {

    // 功能实现方式为H5
    public static final int MODE_H5 = 1;
    // 功能需要原生实现
    public static final int MODE_ORIGINAL_ECOLOGY = 2;

    /**
     * The five-argument constructor does not set unreadNum, so it starts at 0 until setUnreadNum
     * is called.
     */
    private int unreadNum;



    private int id;
    private String name;
    private String icon;
    private String router;
    private int implementMode;

    /**
     * Any int is accepted for implementMode. A value other than 1 or 2 matches neither mode
     * constant.
     */
    public WorkTableFunctionItem(int id, String name, String icon, String router, int implementMode) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.router = router;
        this.implementMode = implementMode;
    }

    /**
     * Leaves every field at its default, so implementMode is 0, which matches neither mode, until
     * the setters fill it in.
     */
    public WorkTableFunctionItem() {
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getImplementMode() {
        return implementMode;
    }

    public String getName() {
        return name;
    }

    public String getRouter() {
        return router;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImplementMode(int implementMode) {
        this.implementMode = implementMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
