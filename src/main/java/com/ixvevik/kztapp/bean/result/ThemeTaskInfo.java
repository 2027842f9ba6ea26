/*
 * Holds one task that belongs to a theme: its title, number, type, status, description, plan
 * window and the app that runs it. Every field is a String kept exactly as set, with no parsing or
 * checks, and each starts null until its setter is called.
 */
package com.ixvevik.kztapp.bean.result;

public class ThemeTaskInfo {

    private String executeApp;
    private String executePlan;
    /**
     * Plan start and end are plain text, so comparing or ordering them as dates means parsing them
     * first; nothing here keeps start before end.
     */
    private String executePlanEnd;
    private String executePlanStart;
    private String id;
    private String taskDesc;
    private String taskNum;
    /**
     * Status and type are strings rather than numbers, so tests against a code need string
     * equality.
     */
    private String taskStatus;
    private String taskTitle;
    private String taskType;
    /**
     * The theme's id and title are repeated on each task, so tasks can be grouped by theme without
     * a separate lookup.
     */
    private String themeId;
    private String themeTitle;

    public String getExecuteApp() {
        return executeApp;
    }

    public String getExecutePlan() {
        return executePlan;
    }

    public String getExecutePlanEnd() {
        return executePlanEnd;
    }

    public String getExecutePlanStart() {
        return executePlanStart;
    }

    public String getId() {
        return id;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public void setExecuteApp(String executeApp) {
        this.executeApp = executeApp;
    }

    public void setExecutePlan(String executePlan) {
        this.executePlan = executePlan;
    }

    public void setExecutePlanEnd(String executePlanEnd) {
        this.executePlanEnd = executePlanEnd;
    }

    public void setExecutePlanStart(String executePlanStart) {
        this.executePlanStart = executePlanStart;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }
}
