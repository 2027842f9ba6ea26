/*
 * Serializable record of one multimedia file: its guid, storage path, owning user, creation time,
 * size, type code and state.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

/**
 * 多媒体文件结构体
 *
 */
public class SsFileInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = 2147188760173074458L;
	/**
	 * 未知文件类型
	 */
	public static final short E_UNKOWN_FILE_TYPE 	= 0;
	/**
	 * 视频文件类型
	 */
	public static final short E_VIDEO_FILE_TYPE  	= 1;
	/**
	 * 音频文件类型
	 */
	public static final short E_AUDIO_FILE_TYPE 		= 2;
	/**
	 * 图片文件类型
	 */
	public static final short E_PICTURE_FILE_TYPE  	= 3;
	/**
	 * 混合文件类型(比如视频与文本的混合文件类型)
	 */
	public static final short E_MIXED_FILE_TYPE     = 4;
	/**
	 * 文本类型
	 */
	public static final short E_TEXT_FILE_TYPE    	= 5;
	
	
	
	private String guid;
	private String ftpPath;
	private String userId;//用户ID
	private long createdTime;//创建时间
	/**
	 * An int caps the size at 2147483647 bytes, about 2 GB.
	 */
	private int fileSize;//文件大小
	/**
	 * Expected to hold one of the E_ type constants above, 0 to 5. The setter does not check the
	 * value.
	 */
	private short fileType;//文件类型
	private int state;
	
	
	
	public long getCreatedTime() {
		return createdTime;
	}
	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}
	public int getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	public short getFileType() {
		return fileType;
	}
	public void setFileType(short fileType) {
		this.fileType = fileType;
	}
	public String getFtpPath() {
		return ftpPath;
	}
	public void setFtpPath(String ftpPath) {
		this.ftpPath = ftpPath;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	
	
	
}
