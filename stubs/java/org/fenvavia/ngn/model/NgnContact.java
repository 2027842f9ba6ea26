// Stand-in for org.fenvavia.ngn.model.NgnContact (SIP engine, not served): an address-book contact.
package org.fenvavia.ngn.model;

import android.graphics.Bitmap;

public class NgnContact {
    private final int id;
    private final String displayName;
    private final Bitmap photo;

    public NgnContact(int id, String displayName, Bitmap photo) {
        this.id = id;
        this.displayName = displayName;
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Bitmap getPhoto() {
        return photo;
    }
}
