package com.taltanix.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * The phone's own address book (the device's contacts provider, com.android.contacts), which Robolectric does not
 * have: raw contacts with their name and phone rows, as the platform keeps them (a raw contact's display name is
 * its name row; the phone rows read with their contact's id and name).
 */
public class PhoneBook extends ContentProvider {
    private static final String NAME = "vnd.android.cursor.item/name";
    private static final String PHONE = "vnd.android.cursor.item/phone_v2";
    private SQLiteDatabase db;

    /** The device's address book, empty, in place of the platform's. */
    public static PhoneBook install() {
        return Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY).get();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
        db.execSQL("CREATE VIEW phones AS SELECT data._id, raw_contact_id, contact_id, display_name, mimetype, data1, data2"
                + " FROM data JOIN raw_contacts ON raw_contacts._id = raw_contact_id WHERE mimetype = '" + PHONE + "'");
        return true;
    }

    /** A contact the user keeps on his phone. */
    public void add(String name, String... numbers) {
        ContentValues raw = new ContentValues();
        raw.putNull("account_name");
        long id = ContentUris.parseId(insert(ContactsContract.RawContacts.CONTENT_URI, raw));
        ContentValues n = new ContentValues();
        n.put("raw_contact_id", id);
        n.put("mimetype", NAME);
        n.put("data2", name);
        insert(ContactsContract.Data.CONTENT_URI, n);
        for (String number : numbers) {
            ContentValues p = new ContentValues();
            p.put("raw_contact_id", id);
            p.put("mimetype", PHONE);
            p.put("data1", number);
            insert(ContactsContract.Data.CONTENT_URI, p);
        }
    }

    /** The phone numbers kept under this name. */
    public List<String> numbers(String name) {
        List<String> l = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT data1 FROM phones WHERE display_name = ? ORDER BY _id", new String[] {name})) {
            while (c.moveToNext()) l.add(c.getString(0));
        }
        return l;
    }

    private static String table(Uri uri) {
        List<String> p = uri.getPathSegments();
        if (p.get(0).equals("raw_contacts")) return "raw_contacts";
        return p.size() > 1 && p.get(1).equals("phones") ? "phones" : "data";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = db.insert(table, null, values);
        if (table.equals("raw_contacts")) {
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", new Object[] {id});
        } else if (NAME.equals(values.getAsString("mimetype"))) {
            db.execSQL("UPDATE raw_contacts SET display_name = ? WHERE _id = ?", new Object[] {values.getAsString("data2"), values.getAsLong("raw_contact_id")});
        }
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
