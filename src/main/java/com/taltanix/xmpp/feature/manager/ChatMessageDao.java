/*
 * Stores chat messages for one signed-in user in a SQLite table named messages_ followed by the
 * user id, using the database from DatabaseHelper. initUser must run first, since it sets userId
 * and creates the table. Until then the query and insert methods return an empty list, null or -1,
 * while the update and delete methods do not check userId. Rows are read back into XChatItemInfo
 * through fromCursor, and one shared instance serves the whole process.
 */
package com.taltanix.xmpp.feature.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.xmpp.feature.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatMessageDao {
    public static final Logger logger = LoggerFactory.getLogger(ChatMessageDao.class.getName());
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static ChatMessageDao instance;
    private SQLiteDatabase database;

    /**
     * Set only by initUser, and every method builds its table name from it.
     */
    private String userId;

    private ChatMessageDao() {
        this.database = DatabaseHelper.getDatabase();
    }

    /**
     * Only callers that see a null instance take the lock; once it is set, calls return it without
     * locking.
     */
    public static ChatMessageDao getInstance() {
        if (instance == null) {
            synchronized (ChatMessageDao.class) {
                if (instance == null) {
                    instance = new ChatMessageDao();
                }
            }
        }
        return instance;
    }

    /**
     * Returns one row per conversation, newest first. Type -1 keeps rows with cType 0, type 1
     * keeps rows with cType above 0, and any other value keeps all rows.
     */
    public List<XChatItemInfo> getChatListByType(int type) {
        String where = " where 1=1";
        switch (type) {
            case -1:
                where = " where cType=0";
                break;
            case 1:
                where = " where cType>0";
                break;
        }
        String sql;
        if (TextUtils.isEmpty(this.userId)) {
            logger.error("userId is not init");
            return new ArrayList<>();
        }
        // On versions after Q the inner query orders by _id descending, and otherwise ascending.
        // The outer GROUP BY cId then yields one row per cId, sorted by _id descending.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            sql = "select * from (select * from messages_" + this.userId + where + " order by _id desc) group by cId order by _id desc";
        } else {
            sql = "select * from (select * from messages_" + this.userId + where + " order by _id) group by cId order by _id desc";
        }

        Cursor c = this.database.rawQuery(sql, null);
        List<XChatItemInfo> list = new ArrayList();
        // On an empty cursor the loop ends at once, giving an empty list.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            XChatItemInfo info = XChatItemInfo.fromCursor(c);
            list.add(info);
        }
        c.close();
        return list;
    }

    /**
     * Removes every message whose cId matches, so that conversation also drops out of
     * getChatListByType.
     */
    public void deleteConversation(String conversationId) {
        this.database.delete("messages_" + this.userId, "cId=?", new String[]{conversationId});
    }

    /**
     * The schema only makes mId NOT NULL, not unique, so this update and the other updates by mId
     * change every matching row.
     */
    public void updateFilePath(String mId, String path) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        this.database.update("messages_" + this.userId, values, "mId=?", new String[]{mId});
    }

    public void updateExtContent(String mId, String ext) {
        ContentValues values = new ContentValues();
        values.put("extContent", ext);
        this.database.update("messages_" + this.userId, values, "mId=?", new String[]{mId});
    }


    /**
     * Calling this again for the same user keeps the existing rows, because the table is created
     * only if it does not exist. A different user id switches all later calls to that user's
     * table.
     */
    public void initUser(String userId) {
        this.userId = userId;
        create(userId);
    }

    private void create(String userId) {
        // The autoincrement _id records insertion order, which every newest-first query here sorts
        // by.
        String sql = "CREATE TABLE if not exists messages_" + userId + " " +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "mId TEXT NOT NULL, " +
                "cType INTEGER," +
                "cId TEXT," +
                "cName TEXT," +
                "rName TEXT," +
                "sId TEXT," +
                "sName TEXT," +
                "mStyle INTEGER," +
                "content TEXT," +
                "fileVersion Numeric," +
                "path TEXT," +
                "thumbnail TEXT," +
                "mType INTEGER," +
                "state INTEGER, " +
                "time TEXT, " +
                "fileId TEXT, " +
                "duration TEXT, " +
                "serial TEXT, " +
                "longitude TEXT, " +
                "latitude TEXT, " +
                "formattedAddress TEXT," +
                "address TEXT," +
                "conferenceName TEXT," +
                "conferenceNumber TEXT," +
                "conferencePwd TEXT, " +
                "groupId TEXT, " +
                "UCMIP TEXT, " +
                "UCMPort TEXT," +
                "conferenceId TEXT," +
                "liveBaseMrl TEXT," +
                "liveStatus INTEGER," +
                "extContent TEXT" +
                ")";
        this.database.execSQL(sql);
    }

    public void updateFileId(String mId, String fileId) {
        ContentValues values = new ContentValues();
        values.put("fileId", fileId);
        this.database.update("messages_" + this.userId, values, "mId=?", new String[]{mId});
    }

    /**
     * count is passed as the LIMIT clause, so "20" returns at most the 20 newest messages of the
     * conversation, newest first; a null count returns them all.
     */
    public List<XChatItemInfo> getMessagesByConversation(String conversationId, String count) {
        List<XChatItemInfo> list = new ArrayList();
        if (TextUtils.isEmpty(this.userId)) {
            logger.error("userId is not init");
            return list;
        }
        Cursor c = this.database.query("messages_" + this.userId, null, "cId=?", new String[]{conversationId}, null, null, "_id desc", count);
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            XChatItemInfo info = XChatItemInfo.fromCursor(c);
            list.add(info);
        }
        c.close();
        return list;
    }

    /**
     * Returns the new row id, or -1 when userId is unset; SQLiteDatabase.insert also returns -1
     * when the insert fails.
     */
    public long insertMessage(XChatItemInfo info) {
        if (!TextUtils.isEmpty(this.userId)) {
            ContentValues values = new ContentValues();
            values.put("cType", info.cType);
            values.put("mId", info.mId);
            values.put("cId", info.cId);
            values.put("cName", info.cName);
            values.put("rName", info.rName);
            values.put("sId", info.sId);
            values.put("sName", info.sName);
            values.put("mStyle", info.mStyle);
            values.put("content", info.content);
            values.put("fileVersion", info.fileVersion);
            values.put("path", info.path);
            values.put("thumbnail", info.thumbnail);
            values.put("mType", info.mType);
            values.put("state", info.state);
            values.put("time", info.time);
            values.put("fileid", info.fileId);
            values.put("duration", info.duration);
            values.put("serial", info.serial);
            values.put("longitude",info.longitude);
            values.put("latitude",info.latitude);
            values.put("formattedAddress",info.formattedAddress);
            values.put("address",info.address);
            values.put("conferenceName",info.conferenceName);
            values.put("conferenceNumber",info.conferenceNumber);
            values.put("conferencePwd",info.conferencePwd);
            values.put("groupId",info.groupId);
            values.put("UCMIP",info.UCMIP);
            values.put("UCMPort",info.UCMPort);
            values.put("conferenceId",info.conferenceId);
            values.put("liveBaseMrl",info.liveBaseMrl);
            values.put("liveStatus",info.liveStatus);
            values.put("extContent", info.extContent);
            return this.database.insert("messages_" + this.userId, "_id", values);
        }
        return -1L;
    }

    /**
     * Looks up a row by its autoincrement _id, such as the id insertMessage returned. Returns null
     * when there is no such row or userId is unset.
     */
    public XChatItemInfo getMessageById(long id) {
        if (TextUtils.isEmpty(this.userId)) {
            logger.error("userId is not init");
            return null;
        }
        Cursor c = this.database.query("messages_" + this.userId, null, "_id=?", new String[]{String.valueOf(id)}, null, null, null);
        XChatItemInfo info = null;
        if (c.moveToFirst()) {
            info = XChatItemInfo.fromCursor(c);
        }
        c.close();
        return info;
    }

    public void updateState(String mId, int state) {
        ContentValues cv = new ContentValues();
        cv.put("state", state);
        this.database.update("messages_" + this.userId, cv, "mId=?", new String[]{mId});
    }

    /**
     * Returns the number of rows deleted, which is 0 when no serial matches.
     */
    public int deleteBySerial(String serial) {
        return this.database.delete("messages_" + this.userId, "serial=?", new String[]{serial});
    }

    /**
     * Returns rows whose cType is 1 or 2, whose state is 0 and whose mStyle is 1. No ORDER BY is
     * given, so the rows come in whatever order SQLite returns.
     */
    public List<XChatItemInfo> getUnsentMessages() {
        List<XChatItemInfo> list = new ArrayList();
        if (TextUtils.isEmpty(this.userId)) {
            logger.error("userId is not init");
            return list;
        }
        Cursor c = this.database.query("messages_" + this.userId, null, "cType IN (1, 2) AND state=0 AND mStyle=1", null, null, null, null);
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            XChatItemInfo info = XChatItemInfo.fromCursor(c);
            list.add(info);
        }
        c.close();
        return list;
    }
}
