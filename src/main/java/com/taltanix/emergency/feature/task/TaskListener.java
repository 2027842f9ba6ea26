/*
 * Callback that receives the loaded task list.
 */
package com.taltanix.emergency.feature.task;

import com.taltanix.mpublic.bean.TaskInfo;

import java.util.ArrayList;

public interface TaskListener {
    public void onTasksLoaded(ArrayList<TaskInfo> infos);
}
