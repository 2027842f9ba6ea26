/*
 * Serializable record for one icon entry: id, name, parent id, source, a range of levels and the
 * file record that backs it. Every field has only a plain getter and setter.
 */
package com.taltanix.mpublic.bean.map;

import java.io.Serializable;

public class CtpIconAddress implements Serializable {
	private String id;
	private String name;
	private String parentId;
	private String source;
	/**
	 * The two levels are set separately, and nothing here checks that the minimum does not exceed
	 * the largest.
	 */
	private int minimumLevel;
	private int largestLevel;
	/**
	 * Holds the whole file record rather than an id, so serializing this object also serializes
	 * that record.
	 */
	private CtpFileInfo fileInfo;

	public CtpFileInfo getFileInfo() {
		return fileInfo;
	}

	public String getId() {
		return id;
	}

	public int getLargestLevel() {
		return largestLevel;
	}

	public int getMinimumLevel() {
		return minimumLevel;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public String getSource() {
		return source;
	}

	public void setFileInfo(CtpFileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLargestLevel(int largestLevel) {
		this.largestLevel = largestLevel;
	}

	public void setMinimumLevel(int minimumLevel) {
		this.minimumLevel = minimumLevel;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
