/*
 * Pairs a dictName text with a primitive int id that reads 0 until set, so an unset id and a real
 * 0 look alike.
 */
package com.ixvevik.kztapp.bean.result;

public class NationalityInfo {

    private String dictName;
    private int id;

    public String getDictName() {
        return dictName;
    }

    public int getId() {
        return id;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
