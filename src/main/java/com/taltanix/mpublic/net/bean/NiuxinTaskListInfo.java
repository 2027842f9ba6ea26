/*
 * Reply of the task list: one page of tasks.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.TaskInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinTaskListInfo extends NiuxinResultInfo {
    public List<TaskInfo> data;
}
