/*
 * Keeps one process-wide list of work order types behind a lazily created singleton: setTypes
 * replaces the list's contents in place, and findById scans it in order, returning the first type
 * whose id equals typeId or null when none does.
 */
package com.taltanix.emergency.feature.workorder.cache;

import com.taltanix.emergency.feature.workorder.model.WorkOrderType;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderTypeCache {
    /**
     * Volatile so that the double-checked lock in getInstance never publishes a half-built
     * instance.
     */
    private static volatile WorkOrderTypeCache instance;

    private WorkOrderTypeCache(){}

    public static WorkOrderTypeCache getInstance(){
        if(instance == null){
            synchronized (WorkOrderTypeCache.class){
                if(instance == null){
                    instance = new WorkOrderTypeCache();
                }
            }
        }
        return instance;
    }

    private List<WorkOrderType> types = new ArrayList<>();

    public void setTypes(List<WorkOrderType> wots){
        types.clear();
        types.addAll(wots);
    }

    public WorkOrderType findById(String typeId){
        for(WorkOrderType wot : types){
            if(wot.getId().equals(typeId)){
                return wot;
            }
        }

        return null;
    }

}
