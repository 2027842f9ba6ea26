/*
 * One person the user keeps for nucleic acid queries: record id, name and certificate number,
 * as listed by the contact-user endpoint and shown in the personnel picker.
 */
package com.ixvevik.kztapp.bean.result;

public class SelectPersonnelQueryInfo {

    private String id;
    private String name;
    private String cardNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
