/*
 * Reply of a task's feedback list.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.TaskFeedInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinTaskFeedListInfo extends NiuxinResultInfo {
    public List<TaskFeedInfo> data;
}
