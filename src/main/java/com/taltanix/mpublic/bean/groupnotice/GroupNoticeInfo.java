/*
 * Serializable group notice as the server sends it: id, group, title, text, optional cover picture,
 * author, publish time (epoch milliseconds), status (1 = deleted) and the confirmations received.
 */
package com.taltanix.mpublic.bean.groupnotice;

import java.io.Serializable;
import java.util.List;

public class GroupNoticeInfo implements Serializable {
	private long id;
	private String groupId;
	private String title;
	private String content;
	private String coverPic;
	private String authorId;
	private String authorName;
	private long publishTime;
	private int status;
	private List<GroupNoticeSure> sure;

	public long getId() {
		return id;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCoverPic() {
		return coverPic;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public int getStatus() {
		return status;
	}

	public List<GroupNoticeSure> getSure() {
		return sure;
	}
}
