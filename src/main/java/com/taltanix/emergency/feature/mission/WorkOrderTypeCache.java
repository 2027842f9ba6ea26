/*
 * Holds one process-wide list of work order types so that any caller can look a type up by id.
 * setTypes replaces the whole contents with the elements of the given list, and findType scans in
 * order, returning the first element whose id equals the argument, or null.
 */
package com.taltanix.emergency.feature.mission;

import com.taltanix.emergency.feature.workorder.model.WorkOrderType;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderTypeCache {
    private List<WorkOrderType> types;
    private static volatile WorkOrderTypeCache instance;

    private WorkOrderTypeCache() {
        types = new ArrayList<>();
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static WorkOrderTypeCache getInstance() {
        if (instance == null) {
            synchronized (WorkOrderTypeCache.class) {
                if (instance == null) {
                    instance = new WorkOrderTypeCache();
                }
            }
        }

        return instance;
    }

    public void setTypes(List<WorkOrderType> infos) {
        types.clear();
        types.addAll(infos);
    }

    public WorkOrderType findType(String id) {
        for (WorkOrderType item : types) {
            if (item.getId().equals(id)) {
                return item;
            }
        }

        return null;
    }


}
