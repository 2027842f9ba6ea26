/*
 * Describes one menu entry: its id, name, icon, target address, kind, terminal, state and position
 * in a menu tree. Entries are placed in the tree through parentId and menuLevel, and child holds
 * whatever nested data was set. All numeric codes are boxed Integers that stay null until set.
 */
package com.ixvevik.kztapp.bean.result;

/**
 * 菜单
 * */
public class UserMenuInfo {
    /**
     * Typed as Object, so it accepts any value; readers must check its type and cast before use.
     */
    private Object child;
    private String menuId;
    private String menuName;
    private String menuIcon;
    private String wxAppId;
    private Integer menuLevel;
    /**
     * Points to the parent entry's menuId; together with menuLevel it places this entry in the
     * tree.
     */
    private String parentId;
    private String visitUrl;//访问地址
    /**
     * Compare these codes with equals or after a null check, since unboxing a null Integer throws.
     */
    private Integer menuType; //0-原生页面 1-小程序 2-H5
    private Integer urlType;// 0-自定义 1-系统默认
    private Integer useTerminal;//使用终端 0-APP  1-web
    private Integer menuState; //0-启用 1-关闭
    /**
     * Position among siblings; nothing here sorts by it, so callers must do their own sorting.
     */
    private Integer menuOrder;
    /**
     * Creation time kept as unparsed text.
     */
    private String createDate;

    public Object getChild() {
        return child;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public String getMenuId() {
        return menuId;
    }

    public Integer getMenuLevel() {
        return menuLevel;
    }

    public String getMenuName() {
        return menuName;
    }

    public Integer getMenuOrder() {
        return menuOrder;
    }

    public Integer getMenuState() {
        return menuState;
    }

    public Integer getMenuType() {
        return menuType;
    }

    public String getParentId() {
        return parentId;
    }

    public Integer getUrlType() {
        return urlType;
    }

    public Integer getUseTerminal() {
        return useTerminal;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setChild(Object child) {
        this.child = child;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuLevel(Integer menuLevel) {
        this.menuLevel = menuLevel;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuOrder(Integer menuOrder) {
        this.menuOrder = menuOrder;
    }

    public void setMenuState(Integer menuState) {
        this.menuState = menuState;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUrlType(Integer urlType) {
        this.urlType = urlType;
    }

    public void setUseTerminal(Integer useTerminal) {
        this.useTerminal = useTerminal;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
