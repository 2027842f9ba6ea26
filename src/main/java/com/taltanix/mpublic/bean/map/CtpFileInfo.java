/*
 * Serializable record describing one stored file: creator details, creation time, size, folder,
 * type, spare attributes, description, and several forms of its name and path. There is only the
 * default constructor, and each field has a plain getter and setter with no checks. So nothing
 * here keeps fullPath, baseName, ext, pdfExt, uuid and uuidFullName consistent with each other;
 * the callers must do it.
 */
package com.taltanix.mpublic.bean.map;

import java.io.Serializable;

public class CtpFileInfo implements Serializable {
	private long id;
	/**
	 * The underscore carries into getCrt_id and setCrt_id, unlike the camel-case names of the
	 * other fields.
	 */
	private String crt_id;
	private String crtName;
	private String crtDisplayName;
	/**
	 * A raw long; nothing in this class fixes its unit.
	 */
	private long createdTime;
	/**
	 * An int, so a size larger than 2147483647 cannot be held.
	 */
	private int size;
	private String folder;
	/**
	 * A plain int code; this class defines no meaning for its values.
	 */
	private int type;
	private String attr1;
	private String attr2;
	/**
	 * Spelled arrt3, unlike attr1 and attr2, and its getter and setter keep that spelling, so any
	 * name-based mapping sees arrt3.
	 */
	private String arrt3;
	private String desc;
	private String fullPath;
	private String baseName;
	private String ext;
	private String pdfExt;
	private String uuidFullName;
	private String uuid;

	public String getArrt3() {
		return arrt3;
	}

	public String getAttr1() {
		return attr1;
	}

	public String getAttr2() {
		return attr2;
	}

	public String getBaseName() {
		return baseName;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public String getCrtDisplayName() {
		return crtDisplayName;
	}

	public String getCrtName() {
		return crtName;
	}

	public String getCrt_id() {
		return crt_id;
	}

	public String getDesc() {
		return desc;
	}

	public String getExt() {
		return ext;
	}

	public String getFolder() {
		return folder;
	}

	public String getFullPath() {
		return fullPath;
	}

	public long getId() {
		return id;
	}

	public String getPdfExt() {
		return pdfExt;
	}

	public int getSize() {
		return size;
	}

	public int getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}

	public String getUuidFullName() {
		return uuidFullName;
	}

	public void setArrt3(String arrt3) {
		this.arrt3 = arrt3;
	}

	public void setAttr1(String attr1) {
		this.attr1 = attr1;
	}

	public void setAttr2(String attr2) {
		this.attr2 = attr2;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public void setCrtDisplayName(String crtDisplayName) {
		this.crtDisplayName = crtDisplayName;
	}

	public void setCrtName(String crtName) {
		this.crtName = crtName;
	}

	public void setCrt_id(String crt_id) {
		this.crt_id = crt_id;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPdfExt(String pdfExt) {
		this.pdfExt = pdfExt;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setUuidFullName(String uuidFullName) {
		this.uuidFullName = uuidFullName;
	}
}
