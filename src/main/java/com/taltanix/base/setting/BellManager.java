/*
 * Lists the ringtone-flagged audio entries in MediaStore's internal storage, using the caller's
 * ContentResolver. queryRingtones walks the cursor once, from first row to last, and turns each
 * row into a BellInfo whose title has its file extension removed. The manager keeps no state, so
 * every call runs a fresh query.
 */
package com.taltanix.base.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 
 * 类名 : BellManager
 * <p>
 * 功能 : 铃声管理器
 * <p>
 *
 */
public class BellManager {

    /**
     * 获取手机铃声
     * 
     * @param context 上下文
     * @return 铃声列表
     */
    public ArrayList<BellInfo> queryRingtones(Context context) {
        ArrayList<BellInfo> bellInfos = new ArrayList<BellInfo>();

        ContentResolver cr = context.getContentResolver();
        // 这个地方是单曲表中的铃声的地址。
        Uri uri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;

        // 过滤条件
        String selection = MediaStore.Audio.Media.IS_RINGTONE + " != ?";

        // 选择数组
        String[] projection = new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE };

        // 查询条件数组
        String[] selectionArgs = new String[] { "0" };

        // 排序
        String sortOrder = MediaStore.Audio.Media._ID + " asc";

        // 创建获取铃声的游标
        Cursor cursor = cr.query(uri, projection, selection, selectionArgs, sortOrder);

        // A null cursor or an empty result gives an empty list, never null.
        if (null == cursor || cursor.moveToFirst() == false) {
            if (null != cursor) {
                cursor.close();
            }
            return bellInfos;
        }

        do {
            BellInfo info = new BellInfo();
            // Indexes 0, 1 and 2 follow the projection order: _ID, DATA, TITLE.
            info.ringId = cursor.getInt(0);
            info.path = cursor.getString(1);

            // Everything from the last dot on is dropped, so "Beep.ogg" becomes "Beep"; because
            // pos must be above 0, a title with no dot, or ".ogg", stays whole.
            int pos = cursor.getString(2).lastIndexOf(".");
            if (pos > 0) {
                info.title = cursor.getString(2).substring(0, pos);
            } else {
                info.title = cursor.getString(2);
            }

            bellInfos.add(info);

        } while (cursor.moveToNext());

        cursor.close();

        return bellInfos;
    }
}
