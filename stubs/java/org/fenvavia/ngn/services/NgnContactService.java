// Stand-in for org.fenvavia.ngn.services.impl.NgnContactService (SIP engine, not served): looks a SIP
// or tel URI up in the phone's address book.
package org.fenvavia.ngn.services;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.fenvavia.ngn.model.NgnContact;
import org.fenvavia.ngn.utils.NgnStringUtils;
import org.fenvavia.ngn.utils.NgnUriUtils;

public class NgnContactService {
    private final Context context;

    public NgnContactService(Context context) {
        this.context = context;
    }

    public NgnContact getContactByUri(String uri) {
        if (NgnStringUtils.isNullOrEmpty(uri)) {
            return null;
        }
        String number = NgnUriUtils.getUserName(uri);
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(lookup,
                new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return new NgnContact(cursor.getInt(0), cursor.getString(1), null);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
