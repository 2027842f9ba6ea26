/*
 * Opens the chat database of the app (one file, shared by all users; ChatMessageDao creates one
 * messages table per user in it). The tables are created by their DAOs, so the helper itself has
 * no schema.
 */
package com.taltanix.xmpp.feature.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "xmpp_chat.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;

    private DatabaseHelper() {
        super(Utils.getApp(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
