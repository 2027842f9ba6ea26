/*
 * One entry of the gender dictionary that the clue forms load from the server: an id and the
 * display name shown in the pickers. Plain strings, null until set.
 */
package com.ixvevik.kztapp.bean.result;

public class ClueGenderInfo {

    private String id;
    private String name;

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
}
