/*
 * Lazily created singleton that caches event types fetched page by page from ServerApi and also
 * fetches one related event by code. Each result is sent to every listener in a set.
 * loadEventTypes resets paging and asks for page 0. The callback adds each page and asks for the
 * next page while the pages come back full, then replaces the cache and notifies listeners. The
 * typesLoading and eventsLoading flags drop repeat calls while a request is pending. Listeners are
 * notified over a copy of the set, so a listener may unregister during dispatch.
 */
package com.taltanix.emergency.feature.event;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.emergency.feature.task.EventListener;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.EventInfo;
import com.taltanix.mpublic.bean.EventTypeInfo;
import com.taltanix.mpublic.net.bean.NiuxinRelatedEventInfo;
import com.taltanix.mpublic.net.bean.NiuxinEventTypeListInfo;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventTypeManager {
    private static EventTypeManager instance;

    public static EventTypeManager getInstance() {
        if (instance == null) {
            instance = new EventTypeManager();
        }
        return instance;
    }

    public void addTypeListener(EventTypeListener listener) {
        typeListeners.add(listener);
    }
    public void removeTypeListener(EventTypeListener listener) {
        if (typeListeners.contains(listener))
            typeListeners.remove(listener);
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    /**
     * Returns early while a load is pending. The flag is cleared at the end of typesCallback
     * whether the response succeeded or failed.
     */
    public void loadEventTypes() {
        if (typesLoading)
        return;
        typesLoading = true;

        pageIndex = 0;
        // A new accumulator keeps pages from an earlier load separate. eventTypes keeps its old
        // contents until a final page succeeds.
        pagedEventTypes = new ArrayList<>();
        // The page size of 1000 must equal MAXSIZE, because the callback treats a page of exactly
        // MAXSIZE items as full and asks for another.
        ServerApi.getInstance().getEventTypeList(pageIndex, 1000, typesCallback);
    }

    public void removeEventListener(EventListener listener) {
        if (eventListeners.contains(listener))
            eventListeners.remove(listener);
    }
    /**
     * 每页1000条，满页时继续请求下一页
     */
    private OnRequestResultListener typesCallback = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {



            // A null result means the request failed. Listeners get onTypesFailed(null), and the
            // flag below is still cleared.
            if (null ==  resultInfo) {
                Log.d("111111  事件类型的结果 info 为空","null" );
                if (!typeListeners.isEmpty()) {
                    for (final EventTypeListener listener : new HashSet<>(typeListeners)) {
                        listener.onTypesFailed(null);
                    }
                }
            }else {

                Log.d("加载事件类型数据集  结果 " , response.getResult());

                // The cast relies on ServerApi having parsed this response into
                // NiuxinEventTypeListInfo.
                NiuxinEventTypeListInfo info = (NiuxinEventTypeListInfo) resultInfo;
                if (info.data != null) {
                    pagedEventTypes.addAll(info.data);
                }

                // With 2500 types, pages 0 and 1 return 1000 each and trigger requests for pages 1
                // and 2. Page 2 returns 500 and ends the loop with 2500 types gathered. With
                // exactly 2000, a third request returns fewer items and ends it.
                if (null != info.data && info.data.size() == MAXSIZE) {

                    pageIndex++;

                    ServerApi.getInstance().getEventTypeList(pageIndex, 1000, typesCallback);

                    Log.d("page : " , pageIndex +"");
                    return;
                }
                else {

                    // Only the final page's status decides success. Earlier full pages are added
                    // whatever their status.
                    if (resultInfo.status.code == 0) {

                        // The list is refilled in place, so the reference handed out by
                        // getEventTypes sees the new contents.
                        eventTypes.clear();
                        eventTypes.addAll(pagedEventTypes);

                        if (!typeListeners.isEmpty()) {
                            // Iterating a copy lets a listener remove itself inside the callback
                            // without a ConcurrentModificationException.
                            for (final EventTypeListener listener : new HashSet<>(typeListeners)) {
                                listener.onTypesLoaded(eventTypes);
                            }
                        }
                    } else {
                        if (!typeListeners.isEmpty()) {
                            for (final EventTypeListener listener : new HashSet<>(typeListeners)) {
                                // On failure the numeric status code is passed on as a string.
                                listener.onTypesFailed(resultInfo.status.code + "");
                            }
                        }
                    }

                }
            }

            // Runs after the final response, or after a failed one, but not while a next page is pending.
            typesLoading = false;
        }
    };


    /**
     * 根据优先级代码返回事件优先级对应文字
     */
    public String getPriorityText(String priorityCode) {
        // A null code throws NullPointerException from the switch. The four known codes map, in
        // ascending order, to levels 4 down to 1, and any other code gives the undefined text.
        switch (priorityCode) {
            case "600600100003":
                return Utils.getApp().getString(R.string.emergency_event_priority_level_4);
            case "600600100004":
                return Utils.getApp().getString(R.string.emergency_event_priority_level_3);
            case "600600100005":
                return Utils.getApp().getString(R.string.emergency_event_priority_level_2);
            case "600600100006":
                return Utils.getApp().getString(R.string.emergency_event_priority_level_1);
            default:
                return Utils.getApp().getString(R.string.emergency_event_priority_undifine);
        }
    }
    /**
     * 根据优先级代码返回事件优先级对应的标签文字
     */
    public String getPriorityTabText(String priorityCode) {
        // Uses the same code mapping as getPriorityText but returns the tab labels.
        switch (priorityCode) {
            case "600600100003":
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_level_4);
            case "600600100004":
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_level_3);
            case "600600100005":
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_level_2);
            case "600600100006":
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_level_1);
            default:
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_undifine);
        }
    }

    public List<EventTypeInfo> getEventTypes() {
        // Returns the cached list itself, which each successful load refills in place.
        return eventTypes;
    }

    // 加载事件类型过程中
    private boolean typesLoading = false;

    // 根据id加载关联事件时加载过程中
    private boolean eventsLoading = false;

    // 当前事件类型
    private  String typeCode ="600900200002" ;
    // 当前事件code
    private String eventCode = "600900200002";
    // 所有事件类型
    private List<EventTypeInfo> eventTypes = new ArrayList<>();
    //  根据分页，陆续加载事件类型缓存

    private List<EventTypeInfo> pagedEventTypes;



    //事件关联事件列表
    private ArrayList<EventInfo> relatedEvents = new ArrayList<>();
    //   事件类型加载完成通知
    private Set<EventTypeListener> typeListeners = new HashSet<>();
    //事件关联事件列表加载完成通知
    private Set<EventListener> eventListeners = new HashSet<>();
    // 当前分页页码

    private int pageIndex;
    // 分页，最大条数

    private  final static  int MAXSIZE =1000 ;
    // 事件列表容器

    private List<EventInfo> pagedRelatedEvents;

    /**
     * Guarded by eventsLoading like loadEventTypes. Only one request is made, so the result list
     * holds at most one event.
     */
    public void loadRelatedEvents(String eventCode) {

        if (eventsLoading)
            return;
        eventsLoading = true;
        // Each load starts with a new accumulator, so events from an earlier call do not carry
        // over.
        pagedRelatedEvents =new ArrayList<>() ;
        ServerApi.getInstance().getEvent(eventCode,relatedEventsCallback);
    }

    private OnRequestResultListener relatedEventsCallback = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {

            if (resultInfo != null) {
                Log.d(EventTypeManager.class.getName(), "根据事件id查询事件信息(根据当前事件关联事件的ID查找关联事件)  ，结果 " + response.getResult());
                NiuxinRelatedEventInfo eventInfo = (NiuxinRelatedEventInfo) resultInfo;
                if (eventInfo.data != null) {
                    // An event is added only when data is present. A success status with null data
                    // notifies listeners with an empty list.
                    pagedRelatedEvents.add(eventInfo.data);
                }
                // relatedEvents is cleared and refilled in place, and that same list is passed to
                // every listener.
                if (resultInfo.status.code == 0) {
                    relatedEvents.clear();
                    relatedEvents.addAll(pagedRelatedEvents);

                    if (!eventListeners.isEmpty()) {
                        for (final EventListener listener : new HashSet<>(eventListeners)) {
                            listener.onEventsLoaded(relatedEvents);
                        }
                    }
                } else {
                    if (!eventListeners.isEmpty()) {
                        for (final EventListener listener : new HashSet<>(eventListeners)) {
                            listener.onEventsFailed();
                        }
                    }
                }
            }else {
                // A null result is reported as onEventsFailed, the same as a non-zero status.
                if (!eventListeners.isEmpty()) {
                    for (final EventListener listener : new HashSet<>(eventListeners)) {
                        listener.onEventsFailed();
                    }
                }
            }

            // Cleared in every outcome so the next loadRelatedEvents call can proceed.
            eventsLoading = false;
        }
    };

}
