/*
 * Describes one work order as a Java-serializable bean and offers two static helpers that turn a
 * status code into display text. getWorkOrderStatusDes returns a localized label through the
 * application context. setWorkOrderStatusTextViewValue writes the label into a TextView and
 * recolors its background. Orders can link to each other through a parent order and lists of
 * sibling and child orders, so one instance may root a whole tree of orders. Status and type codes
 * are plain int constants, checked only by the switch statements here.
 */
package com.taltanix.mpublic.bean;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.taltanix.sdk.R;

import java.io.Serializable;
import java.util.List;

public class AssignmentInfo implements Serializable {
    /**
     * Status codes 0 to 5 share numbers with AsLocalTaskInfo's states but not meanings, e.g. 2 is
     * completed here and STATE_CONFIRM there.
     */
    public static final int NOT_START_STATUS = 0;
    public static final int PROCESSING_STATUS = 1;
    public static final int COMPLETED_STATUS = 2;
    public static final int CONFIRMED_STATUS = 3;
    public static final int REVOKED_STATUS = 4;
    public static final int PAUSED_STATUS = 5;

    /**
     * Task kind codes are a separate range from the status codes, so 1 means a template task here
     * but a processing status above.
     */
    public static final int TYPE_COMMON_TASK = 0;
    public static final int TYPE_TEMPLATE_TASK = 1;
    public static final int TYPE_SUB_TASK = 2;
    public static final int TYPE_STEP_TASK = 3;

    /**
     * Resolves text from the application's resources, so no Activity is needed; any value outside
     * 0 to 5, e.g. -1 or 6, matches no case and gets the unknown-state label even though default
     * is listed first.
     */
    public static String getWorkOrderStatusDes(int state) {
        String stateStr;
        switch (state) {
            default:
                stateStr = Utils.getApp().getString(R.string.unknown_state);
                break;
            case NOT_START_STATUS:
                stateStr = Utils.getApp().getString(R.string.work_order_not_start);
                break;
            case PROCESSING_STATUS:
                stateStr = Utils.getApp().getString(R.string.work_order_processing);
                break;
            case COMPLETED_STATUS:
                stateStr = Utils.getApp().getString(R.string.work_order_completed);
                break;
            case CONFIRMED_STATUS:
                stateStr = Utils.getApp().getString(R.string.work_order_confirmed);
                break;
            case REVOKED_STATUS:
                stateStr = Utils.getApp().getString(R.string.work_order_revoked);
                break;
            case PAUSED_STATUS:
                // Paused orders use the suspension text rather than a work_order string.
                stateStr = Utils.getApp().getString(R.string.suspension);
                break;
        }
        return stateStr;
    }

    /**
     * Precondition: tv must already have a GradientDrawable background, e.g. from a shape
     * drawable; another background type throws ClassCastException at the cast, and a missing one
     * throws NullPointerException at setColor.
     */
    public static void setWorkOrderStatusTextViewValue(Context context, TextView tv, int state) {
        GradientDrawable drawable = (GradientDrawable) tv.getBackground();
        switch (state) {
            case AssignmentInfo.NOT_START_STATUS:
                tv.setText(R.string.work_order_not_start);
                drawable.setColor(context.getResources().getColor(R.color.md_red_300));
                break;
            case AssignmentInfo.PROCESSING_STATUS:
                tv.setText(R.string.work_order_processing);
                drawable.setColor(context.getResources().getColor(R.color.md_orange_300));
                break;
            case AssignmentInfo.COMPLETED_STATUS:
                tv.setText(R.string.work_order_completed);
                drawable.setColor(context.getResources().getColor(R.color.md_green_A400));
                break;
            case AssignmentInfo.CONFIRMED_STATUS:
                tv.setText(R.string.work_order_confirmed);
                drawable.setColor(context.getResources().getColor(R.color.md_blue_300));
                break;
            case AssignmentInfo.REVOKED_STATUS:
                tv.setText(R.string.work_order_revoked);
                drawable.setColor(context.getResources().getColor(R.color.md_grey_500));
                break;
            case AssignmentInfo.PAUSED_STATUS:
                tv.setText(R.string.suspension);
                drawable.setColor(context.getResources().getColor(R.color.md_grey_500));
                break;
            // Unknown states show empty text; null selects the ColorStateList overload of setColor.
            default:
                tv.setText("");
                drawable.setColor(null);
                break;
        }
    }

    private Long id;
    private String title;
    private String detail;
    private String longitude;
    private String latitude;
    private String attachmentStr;
    private String createContact;
    private String createContactId;
    private String parentId;
    /**
     * userId and userName are separate lists; nothing here keeps them the same length or in
     * matching order.
     */
    private List<String> userId;
    private List<String> userName;
    /**
     * A nullable Integer; passing a null state to either static helper unboxes it and throws
     * NullPointerException.
     */
    private Integer state;
    private Integer areaId;
    private String executeContact;
    private String executeContactId;
    /**
     * Like the other time fields, null when never set; unbox only after a null check.
     */
    private Long createTime;
    private Long expectStartTime;
    private Long actualStartTime;
    private String taskTypeID;
    private String dispatcherRelationId;
    private String taskTypeName;
    private Integer dealType;
    private String associateEventID;
    private Integer priority;
    private String destination;
    private Long expectFinishedTime;
    private Long actualFinishedTime;
    /**
     * An Integer, not a boolean; unset reads back as null.
     */
    private Integer hasAttach;
    private Integer actionIndex;
    /**
     * These links can form cycles, e.g. a child whose parentOrder points back to the order holding
     * it in subWorkorders; Java serialization writes each object once, but code walking the links
     * recursively must track visited orders itself.
     */
    private List<AssignmentInfo> brotherWorkorders;
    private List<AssignmentInfo> subWorkorders;
    /**
     * parentOrder holds a whole order while parentId holds only an id string; no setter updates
     * the other, so the two can disagree.
     */
    private AssignmentInfo parentOrder;
    private boolean isOpenProcessTask;
    private String erdsTaskId;

    public Integer getActionIndex() {
        return actionIndex;
    }

    public Long getActualFinishedTime() {
        return actualFinishedTime;
    }

    public Long getActualStartTime() {
        return actualStartTime;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public String getAssociateEventID() {
        return associateEventID;
    }

    public String getAttachmentStr() {
        return attachmentStr;
    }

    public List<AssignmentInfo> getBrotherWorkorders() {
        return brotherWorkorders;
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

    public Integer getDealType() {
        return dealType;
    }

    public String getDestination() {
        return destination;
    }

    public String getDetail() {
        return detail;
    }

    public String getDispatcherRelationId() {
        return dispatcherRelationId;
    }

    public String getErdsTaskId() {
        return erdsTaskId;
    }

    public String getExecuteContact() {
        return executeContact;
    }

    public String getExecuteContactId() {
        return executeContactId;
    }

    public Long getExpectFinishedTime() {
        return expectFinishedTime;
    }

    public Long getExpectStartTime() {
        return expectStartTime;
    }

    public Integer getHasAttach() {
        return hasAttach;
    }

    public Long getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getParentId() {
        return parentId;
    }

    public AssignmentInfo getParentOrder() {
        return parentOrder;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getState() {
        return state;
    }

    public List<AssignmentInfo> getSubWorkorders() {
        return subWorkorders;
    }

    public String getTaskTypeID() {
        return taskTypeID;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Declared as List<?> though the field holds strings, so callers get elements typed as Object
     * and must cast to String.
     */
    public List<?> getUserId() {
        return userId;
    }

    public List<String> getUserName() {
        return userName;
    }

    public boolean isOpenProcessTask() {
        return isOpenProcessTask;
    }

    public void setActionIndex(Integer actionIndex) {
        this.actionIndex = actionIndex;
    }

    public void setActualFinishedTime(Long actualFinishedTime) {
        this.actualFinishedTime = actualFinishedTime;
    }

    public void setActualStartTime(Long actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setAssociateEventID(String associateEventID) {
        this.associateEventID = associateEventID;
    }

    public void setAttachmentStr(String attachmentStr) {
        this.attachmentStr = attachmentStr;
    }

    public void setBrotherWorkorders(List<AssignmentInfo> brotherWorkorders) {
        this.brotherWorkorders = brotherWorkorders;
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

    public void setDealType(Integer dealType) {
        this.dealType = dealType;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDispatcherRelationId(String dispatcherRelationId) {
        this.dispatcherRelationId = dispatcherRelationId;
    }

    public void setErdsTaskId(String erdsTaskId) {
        this.erdsTaskId = erdsTaskId;
    }

    public void setExecuteContact(String executeContact) {
        this.executeContact = executeContact;
    }

    public void setExecuteContactId(String executeContactId) {
        this.executeContactId = executeContactId;
    }

    public void setExpectFinishedTime(Long expectFinishedTime) {
        this.expectFinishedTime = expectFinishedTime;
    }

    public void setExpectStartTime(Long expectStartTime) {
        this.expectStartTime = expectStartTime;
    }

    public void setHasAttach(Integer hasAttach) {
        this.hasAttach = hasAttach;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOpenProcessTask(boolean openProcessTask) {
        isOpenProcessTask = openProcessTask;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentOrder(AssignmentInfo parentOrder) {
        this.parentOrder = parentOrder;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSubWorkorders(List<AssignmentInfo> subWorkorders) {
        this.subWorkorders = subWorkorders;
    }

    public void setTaskTypeID(String taskTypeID) {
        this.taskTypeID = taskTypeID;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this order.
     */
    public void setUserId(List<String> userId) {
        this.userId = userId;
    }

    public void setUserName(List<String> userName) {
        this.userName = userName;
    }
}
