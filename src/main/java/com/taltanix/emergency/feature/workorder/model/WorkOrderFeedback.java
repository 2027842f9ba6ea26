/*
 * Serializable record of one piece of feedback on a work order: title and detail text, the
 * creating contact and its id, an attachment id, a creation time and a relation id. The accessors
 * store and return values unchanged, with no validation or conversion. Every field is a String or
 * a primitive, so serializing an instance needs no other classes.
 */
package com.taltanix.emergency.feature.workorder.model;

import java.io.Serializable;

public class WorkOrderFeedback implements Serializable {
    private String attachId;
    private String createContact;
    private String createContactId;
    /**
     * Being a primitive long, a creation time that was never set reads as 0 rather than null.
     */
    private long createTime;
    private String feedbackDetail;
    private String feedbackTitle;
    private String id;
    /**
     * relationId is a long while id is a String, so the two identifiers can't be compared or
     * swapped directly.
     */
    private long relationId;

    public String getAttachId() {
        return attachId;
    }

    public String getCreateContact() {
        return createContact;
    }

    public String getCreateContactId() {
        return createContactId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFeedbackDetail() {
        return feedbackDetail;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public String getId() {
        return id;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public void setCreateContact(String createContact) {
        this.createContact = createContact;
    }

    public void setCreateContactId(String createContactId) {
        this.createContactId = createContactId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFeedbackDetail(String feedbackDetail) {
        this.feedbackDetail = feedbackDetail;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }
}
