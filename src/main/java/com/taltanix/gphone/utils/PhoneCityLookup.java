/*
 * Maps a phone number to a city code by looking up its first seven characters in the phone.db file
 * that PhoneDbCopier installs.
 */
package com.taltanix.gphone.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PhoneCityLookup {
    public static String getCityCode(String phoneNumber, Context context) {


        // Returns null for null or numbers under 8 characters, and "" when no row matches.
        // Otherwise it returns the first row's city_code; for "13812345678" the lookup key is
        // "1381234".
        if (phoneNumber != null && phoneNumber.length() >= 8) {

            String path = context.getFilesDir() + "/phone.db";
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase
                    .OPEN_READONLY);
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select city_code from phone where phone = ? ", new
                        String[]{phoneNumber.substring(0, 7)});
                while (cursor.moveToNext()) {
                    return cursor.getString(0);
                }
                return "";
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
        } else {
            return null;
        }

    }
}
