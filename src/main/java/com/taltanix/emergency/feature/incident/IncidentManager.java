/*
 * Keeps one shared cache of incident types and one of incidents fetched by id, loads both through
 * IncidentRepository, and pushes the results to registered listeners. loadIncidentTypes and
 * loadIncidents each start a request and hand the repository one of the two result listener
 * fields. Each handler fills a per-load scratch list, copies it into the cached list when the
 * status code is 0, and then notifies every registered listener. A busy flag for each kind of load
 * turns a new call into a no-op while a request is outstanding. The priority label methods are
 * separate lookups from priority strings to app string resources.
 */
package com.taltanix.emergency.feature.incident;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.emergency.feature.incident.bean.NiuXinIncidentTypeListInfo;
import com.taltanix.emergency.feature.incident.repository.IncidentRepository;
import com.taltanix.emergency.feature.task.IncidentListener;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.IncidentTypeInfo;
import com.taltanix.mpublic.bean.event.NiuXinIncidentInfo;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class IncidentManager {
    private static IncidentManager instance;
    /**
     * While set, loadIncidentTypes ignores calls; typeResultListener clears it once paging ends.
     */
    private boolean typesLoading = false;
    /**
     * Does the same for loadIncidents; incidentResultListener clears it whatever the outcome, so a
     * failed load does not block the next one.
     */
    private boolean incidentsLoading = false;
    private String typeTopicId = "600900200002";
    private String incidentTopicId = "600900200002";
    /**
     * Published incident types. A successful load clears and refills this list in place, so
     * getIncidentTypes and the listeners always get this same object.
     */
    private List<IncidentTypeInfo> incidentTypes = new ArrayList<>();
    /**
     * Scratch list for one incident load, replaced by loadIncidents before its request starts; it
     * stays null until the first loadIncidents call.
     */
    private List<IncidentInfo> loadedIncidents;
    /**
     * Published incidents, refilled in place from the scratch list only when a response has status
     * code 0; the failure paths leave it unchanged.
     */
    private ArrayList<IncidentInfo> incidents = new ArrayList<>();
    /**
     * These are sets, so adding the same listener twice registers it once and it is notified once
     * per load.
     */
    private Set<IncidentTypeListener> typeListeners = new HashSet<>();
    private Set<IncidentListener> incidentListeners = new HashSet<>();
    /**
     * Page of incident types now being requested; it starts at 0 and grows by one for each full
     * page of 1000.
     */
    private int pageIndex;
    /**
     * Collects types across pages until the final page arrives; only then is it copied into
     * incidentTypes.
     */
    private List<IncidentTypeInfo> pagedTypes;

    /**
     * Result handler that loadIncidents passes to fetchIncident. It relies on loadIncidents having
     * created loadedIncidents first, and it casts info to NiuXinIncidentInfo, the result class
     * that fetchIncident sets.
     */
    private OnRequestResultListener incidentResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info != null) {
                Log.d(IncidentManager.class.getName(), "根据事件id查询事件信息(根据当前事件关联事件的ID查找关联事件)  ，结果 " + response.getResult());
                NiuXinIncidentInfo incidentInfo = (NiuXinIncidentInfo) info;
                // Data is collected before the status is checked but reaches incidents only on
                // code 0; each load fetches one id, so incidents ends with at most one element.
                if (incidentInfo.data != null) {
                    loadedIncidents.add(incidentInfo.data);
                }

                if (info.status.code == 0) {
                    incidents.clear();
                    incidents.addAll(loadedIncidents);

                    if (!incidentListeners.isEmpty()) {
                        // Iterates over a copy, so a listener can add or remove listeners inside
                        // its callback without a ConcurrentModificationException on the live set.
                        Iterator<IncidentListener> iterator = new HashSet<>(incidentListeners).iterator();
                        while (iterator.hasNext()) {
                            IncidentListener listener = iterator.next();
                            listener.onIncidentsLoaded(incidents);
                        }
                    }
                } else {
                    if (!incidentListeners.isEmpty()) {
                        Iterator<IncidentListener> iterator = new HashSet<>(incidentListeners).iterator();
                        while (iterator.hasNext()) {
                            IncidentListener listener = iterator.next();
                            listener.onIncidentsFailed();
                        }
                    }
                }
            } else {
                // A response with no parsed info is reported through the same onIncidentsFailed as
                // a nonzero status code.
                if (!incidentListeners.isEmpty()) {
                    Iterator<IncidentListener> iterator = new HashSet<>(incidentListeners).iterator();
                    while (iterator.hasNext()) {
                        IncidentListener listener = iterator.next();
                        listener.onIncidentsFailed();
                    }
                }
            }

            incidentsLoading = false;
        }
    };


    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static IncidentManager getInstance() {
        if (instance == null) {
            instance = new IncidentManager();
        }
        return instance;
    }

    public void addTypeListener(IncidentTypeListener listener) {
        typeListeners.add(listener);
    }

    public void removeTypeListener(IncidentTypeListener listener) {
        if (typeListeners.contains(listener)) {
            typeListeners.remove(listener);
        }
    }

    public void addIncidentListener(IncidentListener listener) {
        incidentListeners.add(listener);
    }

    /**
     * Pages through all incident types from page 0, 1000 per page; the new pagedTypes drops any
     * partial results left from an earlier run.
     */
    public void loadIncidentTypes() {
        if (typesLoading) {
            return;
        }

        typesLoading = true;
        pageIndex = 0;
        pagedTypes = new ArrayList<>();
        IncidentRepository.getInstance().fetchIncidentTypes(pageIndex, 1000, typeResultListener);
    }
    public void removeIncidentListener(IncidentListener listener) {
        if (incidentListeners.contains(listener)) {
            incidentListeners.remove(listener);
        }
    }
    /**
     * Maps priority "1" to "4" onto the matching tab label resource: "2" gives index 2 and then
     * emergency_event_priority_tab_level_2. Any other string falls to the undefined label, and a
     * null priority throws NullPointerException, as any switch on a null String does.
     */
    public String getPriorityTabLabel(String priority) {
        int index = -1;

        switch (priority) {
            case "1":
                index = 3;
                break;
            case "2":
                index = 2;
                break;
            case "3":
                index = 1;
                break;
            case "4":
                index = 0;
                break;
        }

        switch (index) {
            case 3:
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_level_1);
            case 2:
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_level_2);
            case 1:
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_level_3);
            case 0:
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_level_4);
            default:
                return Utils.getApp().getString(R.string.emergency_event_priority_tab_undifine);
        }
    }
    /**
     * Returns the live cached list rather than a copy, so callers see later reloads and any change
     * they make alters the cache.
     */
    public List<IncidentTypeInfo> getIncidentTypes() {
        return incidentTypes;
    }
    /**
     * Same mapping as getPriorityTabLabel, but onto the non-tab priority label resources; null is
     * likewise rejected by the String switch.
     */
    public String getPriorityLabel(String priority) {
        int index = -1;

        switch (priority) {
            case "1":
                index = 3;
                break;
            case "2":
                index = 2;
                break;
            case "3":
                index = 1;
                break;
            case "4":
                index = 0;
                break;
        }

        switch (index) {
            case 3:
                return Utils.getApp().getString(R.string.emergency_event_priority_level_1);
            case 2:
                return Utils.getApp().getString(R.string.emergency_event_priority_level_2);
            case 1:
                return Utils.getApp().getString(R.string.emergency_event_priority_level_3);
            case 0:
                return Utils.getApp().getString(R.string.emergency_event_priority_level_4);
            default:
                return Utils.getApp().getString(R.string.emergency_event_priority_undifine);
        }
    }
    /**
     * The topicId value goes to fetchIncident as the id in its find/one path, so one call fetches
     * one incident.
     */
    public void loadIncidents(String topicId) {
        if (incidentsLoading) {
            return;
        }

        incidentsLoading = true;
        loadedIncidents = new ArrayList<>();
        IncidentRepository.getInstance().fetchIncident(topicId, incidentResultListener);
    }
    /**
     * Result handler for each page of types. It casts info to NiuXinIncidentTypeListInfo, the
     * result class that fetchIncidentTypes sets, and appends the page to pagedTypes.
     */
    private OnRequestResultListener typeResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info != null) {
                Log.d("加载事件类型数据集  结果 ", response.getResult());
                NiuXinIncidentTypeListInfo incidentInfo = (NiuXinIncidentTypeListInfo) info;
                if (incidentInfo.data != null) {
                    pagedTypes.addAll(incidentInfo.data);
                }
                List<IncidentTypeInfo> list = incidentInfo.data;

                // A full page means more types may follow, so fetch the next page
                if (list != null && list.size() == 1000) {
                    // For example, 2500 types arrive as pages 0 and 1 of 1000 each and page 2 of
                    // 500; the short page ends paging and incidentTypes gets all 2500. With
                    // exactly 1000 types, paging stops only when page 1 returns fewer items or
                    // null data.
                    pageIndex++;
                    IncidentRepository.getInstance().fetchIncidentTypes(pageIndex, 1000, typeResultListener);
                    Log.d("page : ", "" + pageIndex);
                    return;
                } else {
                    // Only the status of the last page decides success; earlier pages are accepted
                    // on their size alone.
                    if (info.status.code == 0) {
                        incidentTypes.clear();
                        incidentTypes.addAll(pagedTypes);
                        if (!typeListeners.isEmpty()) {
                            Set<IncidentTypeListener> listeners = new HashSet<>(typeListeners);
                            Iterator<IncidentTypeListener> iterator = listeners.iterator();
                            while (iterator.hasNext()) {
                                IncidentTypeListener listener = iterator.next();
                                listener.onLoaded(incidentTypes);
                            }
                        }
                    } else {
                        if (!typeListeners.isEmpty()) {
                            Set<IncidentTypeListener> listeners = new HashSet<>(typeListeners);
                            Iterator<IncidentTypeListener> iterator = listeners.iterator();
                            while (iterator.hasNext()) {
                                IncidentTypeListener listener = iterator.next();
                                // The error passed is the status code turned into a string.
                                listener.onError(info.status.code + "");
                            }
                        }
                    }
                }
            } else {
                // With no parsed response, listeners receive onError(null), so an implementation
                // must accept a null message.
                Log.d("111111  事件类型的结果 info 为空","null");
                if (!typeListeners.isEmpty()) {
                    Set<IncidentTypeListener> listeners = new HashSet<>(typeListeners);
                    Iterator<IncidentTypeListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        IncidentTypeListener listener = iterator.next();
                        listener.onError(null);
                    }
                }
            }

            // Cleared only when no further page has been queued.
            typesLoading = false;
        }
    };

}
