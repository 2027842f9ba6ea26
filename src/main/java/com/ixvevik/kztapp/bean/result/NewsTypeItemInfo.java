/*
 * One tab of a tabbed list (news types, reminder kinds): its position id and its title.
 */
package com.ixvevik.kztapp.bean.result;

public class NewsTypeItemInfo {

    private int id;
    private String typeName;

    public NewsTypeItemInfo(int id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
