/*
 * Callbacks that report whether loading event types succeeded or failed.
 */
package com.taltanix.emergency.feature.event;

import com.taltanix.mpublic.bean.EventTypeInfo;

import java.util.List;

public interface EventTypeListener {
    /**
     * 事件类型加载完成
     */
    void onTypesLoaded(List<EventTypeInfo> groupList);

    /**
     * 事件类型加载失败
     */
    void onTypesFailed(String error);
}
