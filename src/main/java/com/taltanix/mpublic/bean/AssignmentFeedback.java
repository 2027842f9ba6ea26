/*
 * Plain Java-serializable record of one feedback entry on a task. It holds an id, name and
 * content, an attachment id and extension, the creation time and creator, the owning task id and a
 * detail string. Every field is read and written only through unchecked getters and setters.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class AssignmentFeedback implements Serializable {

    /**
     * Boxed Long, so an unset id is null; unboxing it into a long throws NullPointerException.
     */
    private Long id;
    private String name;
    private String content;
    private String attachId;
    private String extension;
    /**
     * The same null rule as id applies to the creation time.
     */
    private Long createTime;
    private String createContact;
    private String createContactId;
    /**
     * taskId is a String while AssignmentInfo ids are Long, so matching the two needs a
     * conversion.
     */
    private String taskId;
    private String feedbackDetail;

    public String getAttachId() {
        return attachId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateContact() {
        return createContact;
    }

    public String getCreateContactId() {
        return createContactId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getExtension() {
        return extension;
    }

    public String getFeedbackDetail() {
        return feedbackDetail;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateContact(String createContact) {
        this.createContact = createContact;
    }

    public void setCreateContactId(String createContactId) {
        this.createContactId = createContactId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFeedbackDetail(String feedbackDetail) {
        this.feedbackDetail = feedbackDetail;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
