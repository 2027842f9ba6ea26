/*
 * Describes a work order and is Serializable. It carries status and type codes, time stamps, and
 * links to its parent, child and sibling orders. Two static helpers turn a status code into
 * display text. getWorkOrderStatusDes returns a string through the application context from
 * Utils.getApp(). setWorkOrderStatusTextViewValue sets a TextView's text and tints its
 * GradientDrawable background. Both map the five status codes to the same string resources, so
 * their text agrees.
 */
package com.taltanix.mpublic.bean;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.taltanix.sdk.R;

import java.io.Serializable;
import java.util.List;

public class WorkOrderInfo implements Serializable {

    /**
     * 0:未开始，1:进行中，2:已完成，3:已确定，4:已撤销
     */
    public static final int NOT_START_STATUS = 0;
    /**
     * The status codes run 0 to 4 in a row. An orderStatus that was never set reads as 0, which is
     * NOT_START_STATUS.
     */
    public static final int PROCESSING_STATUS = 1;
    public static final int COMPLETED_STATUS = 2;
    public static final int CONFIRMED_STATUS = 3;
    public static final int REVOKED_STATUS = 4;

    /**
     * The type codes 0 to 3 share number values with the status codes. A bare int alone does not
     * tell which set it belongs to, and nothing in this class switches on these constants.
     */
    public static final int TYPE_COMMON_TASK = 0;
    public static final int TYPE_TEMPLATE_TASK = 1;
    public static final int TYPE_SUB_TASK = 2;
    public static final int TYPE_STEP_TASK = 3;

    /**
     * id and parentId are longs that default to 0 when unset. parentId is stored apart from the
     * parentOrder reference, and nothing keeps the two in step.
     */
    private long id;
    private String createContactId;
    private String orderName;
    private String orderDetail;
    private int actionIndex;
    private long parentId;
    private long orderCreateTime;
    private long expectStartTime;
    private long expectEndTime;
    /**
     * expectEndTimeStr is stored separately from expectEndTime. No method here formats one from
     * the other, so the two can differ.
     */
    private String expectEndTimeStr;
    private long actualEndTime;
    private long actualStartTime;
    private int orderStatus;
    private String typeId;
    private String typeName;
    private String executeContactId;
    private int dealType;
    /**
     * parentOrder, subWorkorders and brotherWorkorders are all serialized with the order. Java
     * serialization writes every reachable order once and uses back-references, so a child that
     * points back to its parent does not loop forever.
     */
    private WorkOrderInfo parentOrder;
    private List<WorkOrderInfo> subWorkorders;//子工单，相对于当前工单
    private List<WorkOrderInfo> brotherWorkorders;//兄弟工单，相对于当前工单
    private boolean isOpenProcessTask;//是否打开流程节点工单

    public int getActionIndex() {
        return actionIndex;
    }

    public long getActualEndTime() {
        return actualEndTime;
    }

    public long getActualStartTime() {
        return actualStartTime;
    }

    public List<WorkOrderInfo> getBrotherWorkorders() {
        return brotherWorkorders;
    }

    public String getCreateContactId() {
        return createContactId;
    }

    public int getDealType() {
        return dealType;
    }

    public String getExecuteContactId() {
        return executeContactId;
    }

    public long getExpectEndTime() {
        return expectEndTime;
    }

    public String getExpectEndTimeStr() {
        return expectEndTimeStr;
    }

    public long getExpectStartTime() {
        return expectStartTime;
    }

    public long getId() {
        return id;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getParentId() {
        return parentId;
    }

    public WorkOrderInfo getParentOrder() {
        return parentOrder;
    }

    public List<WorkOrderInfo> getSubWorkorders() {
        return subWorkorders;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isOpenProcessTask() {
        return isOpenProcessTask;
    }

    public void setActionIndex(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    public void setActualEndTime(long actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setActualStartTime(long actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setBrotherWorkorders(List<WorkOrderInfo> brotherWorkorders) {
        this.brotherWorkorders = brotherWorkorders;
    }

    public void setCreateContactId(String createContactId) {
        this.createContactId = createContactId;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public void setExecuteContactId(String executeContactId) {
        this.executeContactId = executeContactId;
    }

    public void setExpectEndTime(long expectEndTime) {
        this.expectEndTime = expectEndTime;
    }

    public void setExpectEndTimeStr(String expectEndTimeStr) {
        this.expectEndTimeStr = expectEndTimeStr;
    }

    public void setExpectStartTime(long expectStartTime) {
        this.expectStartTime = expectStartTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOpenProcessTask(boolean openProcessTask) {
        isOpenProcessTask = openProcessTask;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setParentOrder(WorkOrderInfo parentOrder) {
        this.parentOrder = parentOrder;
    }

    public void setSubWorkorders(List<WorkOrderInfo> subWorkorders) {
        this.subWorkorders = subWorkorders;
    }

    public void setTypeId(String typeID) {
        this.typeId = typeID;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Uses the application context from Utils.getApp(), so callers need no Context. Example: 2
     * returns the work_order_completed text, and 7 returns an empty string, not an error text.
     */
    public static String getWorkOrderStatusDes(int type){
        switch (type){
            case NOT_START_STATUS:
                return Utils.getApp().getString(R.string.work_order_not_start);
            case PROCESSING_STATUS:
                return Utils.getApp().getString(R.string.work_order_processing);
            case COMPLETED_STATUS:
                return Utils.getApp().getString(R.string.work_order_completed);
            case CONFIRMED_STATUS:
                return Utils.getApp().getString(R.string.work_order_confirmed);
            case REVOKED_STATUS:
                return Utils.getApp().getString(R.string.work_order_revoked);
            default:
                return "";
        }
    }

    /**
     * The TextView's background must be a GradientDrawable, or the cast throws a
     * ClassCastException before any text is set. The method changes that drawable's color in
     * place.
     */
    public static void setWorkOrderStatusTextViewValue(Context context, TextView statusTextView, int status) {
        GradientDrawable drawable = (GradientDrawable) statusTextView.getBackground();
        switch (status){
            case NOT_START_STATUS:
                statusTextView.setText(R.string.work_order_not_start);
                drawable.setColor(context.getResources().getColor(R.color.md_red_300));
                break;
            case PROCESSING_STATUS:
                statusTextView.setText(R.string.work_order_processing);
                drawable.setColor(context.getResources().getColor(R.color.md_orange_300));
                break;
            case COMPLETED_STATUS:
                statusTextView.setText(R.string.work_order_completed);
                drawable.setColor(context.getResources().getColor(R.color.md_green_A400));
                break;
            case CONFIRMED_STATUS:
                statusTextView.setText(R.string.work_order_confirmed);
                drawable.setColor(context.getResources().getColor(R.color.md_blue_300));
                break;
            case REVOKED_STATUS:
                statusTextView.setText(R.string.work_order_revoked);
                drawable.setColor(context.getResources().getColor(R.color.md_grey_500));
                break;
            default:
                // Any other status clears both the text and the fill. Passing null selects the
                // ColorStateList overload of setColor.
                statusTextView.setText("");
                drawable.setColor(null);
        }
    }
}
