/*
 * Immutable menu entry holding a drawable resource id, a title and a numeric id, which
 * ChatMenuAdapter reads to fill each menu cell.
 */
package com.taltanix.xmpp.ui;

public class ChatMenuItem {

    private int imageRes;
    private String title;
    private int id;

    public ChatMenuItem(int imageRes, String title, int id){
        this.imageRes = imageRes;
        this.title = title;
        this.id = id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getId(){return id;}

    public String getTitle() {
        return title;
    }
}
