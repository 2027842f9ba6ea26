/*
 * Holds one chat message row as public fields and builds it from a database cursor. fromCursor
 * reads each column by name from the cursor's current row, so the cursor must already sit on a row
 * and the query must select every column listed. While reading, it rewrites a stored file URL so
 * that its host and port come from the current settings, keeping its protocol and path. The nested
 * listener interface lets upload code report progress and the outcome of a file transfer.
 */
package com.taltanix.mpublic.bean;

import android.database.Cursor;
import android.text.TextUtils;

import com.taltanix.base.setting.SettingManager;

import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XChatItemInfo {

	/**
	 * Callback set for a file upload: onUpdata receives a progress value, and onSuccess or onError
	 * report the outcome.
	 */
	public static interface IOnUploadFileListener {

		void onError();

		void onSuccess();

		void onUpdata(int progress);

	}

	public long id;

	public String serial; // 终端序列号

	public String mId;

	/**
	 * 0群组，1终端,2新建
	 */
	public int cType;

	public String cId;

	public String cName;

	public String rName;

	public String sId;

	public String sName;

	/**
	 * 0:IM消息1:集群消息
	 */
	public int mStyle;

	public String content;

	public long fileVersion = 0;

	public String path;

	public String thumbnail;

	/**
	 * 0文字，1图片2语音3视频4视音频放数据中5音乐6最近回话7位置消息8会议消息-9-code10回调确认11请求发送12请求接收
	 */
	public int mType;

	public String extContent;

	public int state;

	public String time;

	/**
	 * fromCursor never reads isShowTime, uploadProgress or obj, so after loading they keep their
	 * defaults (false, 0, null) until callers set them.
	 */
	public boolean isShowTime;

	public String fileId;

	public String duration;

	// 历史实时位置分享使用
	public String longitude;

	public String latitude;

	public String formattedAddress;

	public String address;

	// 会议消息
	public String conferenceName;
	public String conferenceNumber;
	public String conferencePwd;

	public String groupId;

	public String UCMIP;

	public int UCMPort;

	public String conferenceId;

	// 直播
	public String liveBaseMrl;
	public int liveStatus;

	/** 文件上传进度 */
	public int uploadProgress;

	public Object obj;

	private static final String TAG = XChatItemInfo.class.getSimpleName();
	private static final Logger LOGGER = LoggerFactory.getLogger(XChatItemInfo.class.getName());

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException for a missing column name, so a field
	 * added here also needs that column in the query. The reads do not depend on one another,
	 * except that the fileId rewrite works on the value just read.
	 */
	public static XChatItemInfo fromCursor(Cursor cursor) {
		XChatItemInfo chatItemInfo = new XChatItemInfo();

		// _id is read with getInt and widened into the long id field.
		chatItemInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		chatItemInfo.mId = cursor.getString(cursor.getColumnIndexOrThrow("mId"));
		chatItemInfo.cType = cursor.getInt(cursor.getColumnIndexOrThrow("cType"));
		chatItemInfo.cId = cursor.getString(cursor.getColumnIndexOrThrow("cId"));
		chatItemInfo.cName = cursor.getString(cursor.getColumnIndexOrThrow("cName"));
		chatItemInfo.rName = cursor.getString(cursor.getColumnIndexOrThrow("rName"));
		chatItemInfo.sId = cursor.getString(cursor.getColumnIndexOrThrow("sId"));
		chatItemInfo.sName = cursor.getString(cursor.getColumnIndexOrThrow("sName"));
		chatItemInfo.mStyle = cursor.getInt(cursor.getColumnIndexOrThrow("mStyle"));
		chatItemInfo.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		chatItemInfo.fileVersion = cursor.getLong(cursor.getColumnIndexOrThrow("fileVersion"));
		chatItemInfo.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
		chatItemInfo.thumbnail = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail"));
		chatItemInfo.mType = cursor.getInt(cursor.getColumnIndexOrThrow("mType"));
		chatItemInfo.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
		chatItemInfo.time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
		chatItemInfo.fileId = cursor.getString(cursor.getColumnIndexOrThrow("fileId"));

		// A null or empty fileId skips the rewrite, so rows without a file never touch the
		// settings.
		if (!TextUtils.isEmpty(chatItemInfo.fileId)) {
			LOGGER.debug("chat item from cursor, pre transform fileId = " + chatItemInfo.fileId);
			try {
				// recognize file url transformation
				String url = SettingManager.getInstance().getValue(SettingManager.SettingKey.INFORBUS_IP);
				// Integer.parseInt throws NumberFormatException when the port setting is null or
				// not numeric; the catch below then leaves fileId as stored.
				int port = Integer
				        .parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.INFORBUS_FILE_PORT));
				// A port of 0 turns the rewrite off. Otherwise the stored URL keeps its protocol
				// and file part (path plus query) and takes its host and port from settings. For
				// example, a stored URL on host A, port 8080, path /files/a.jpg, with host setting
				// B and port 9000, becomes host B, port 9000, same path.
				if (port != 0) {
					URL fileId = new URL(chatItemInfo.fileId);
					chatItemInfo.fileId = new URL(fileId.getProtocol(), url, port, fileId.getFile()).toString();
				}
			} catch (Exception e) {
				LOGGER.error("chat item form cursor, fileId = {} transform failed", chatItemInfo.fileId);
			}
		}
		chatItemInfo.duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"));

		chatItemInfo.serial = cursor.getString(cursor.getColumnIndexOrThrow("serial"));
		chatItemInfo.longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
		chatItemInfo.latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
		chatItemInfo.formattedAddress = cursor
		        .getString(cursor.getColumnIndexOrThrow("formattedAddress"));
		chatItemInfo.address = cursor.getString(cursor.getColumnIndexOrThrow("address"));

		chatItemInfo.conferenceName = cursor
		        .getString(cursor.getColumnIndexOrThrow("conferenceName"));
		chatItemInfo.conferenceNumber = cursor
		        .getString(cursor.getColumnIndexOrThrow("conferenceNumber"));
		chatItemInfo.conferencePwd = cursor.getString(cursor.getColumnIndexOrThrow("conferencePwd"));

		chatItemInfo.groupId = cursor.getString(cursor.getColumnIndexOrThrow("groupId"));

		chatItemInfo.UCMIP = cursor.getString(cursor.getColumnIndexOrThrow("UCMIP"));

		chatItemInfo.UCMPort = cursor.getInt(cursor.getColumnIndexOrThrow("UCMPort"));

		chatItemInfo.conferenceId = cursor.getString(cursor.getColumnIndexOrThrow("conferenceId"));

		chatItemInfo.liveBaseMrl = cursor.getString(cursor.getColumnIndexOrThrow("liveBaseMrl"));

		chatItemInfo.liveStatus = cursor.getInt(cursor.getColumnIndexOrThrow("liveStatus"));
		chatItemInfo.extContent = cursor.getString(cursor.getColumnIndexOrThrow("extContent"));
		return chatItemInfo;
	}

}
