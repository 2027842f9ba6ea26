/*
 * Reply holding one task.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.TaskInfo;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinTaskInfo extends NiuxinResultInfo {
    public TaskInfo data;
}
