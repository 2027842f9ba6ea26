/*
 * Builds REST requests for incidents, incident types and mission topic links, and places each one,
 * wrapped in RetryEncryptNetRequest, on the shared NetRequestQueue. Each method sets the HTTP
 * method, the relative URL, an optional JSON body, the class the response is parsed into, and the
 * caller's listener, which receives the result.
 */
package com.taltanix.emergency.feature.incident.repository;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.incident.bean.NiuXinIncidentListInfo;
import com.taltanix.emergency.feature.incident.bean.NiuXinIncidentTypeListInfo;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.event.NiuXinIncidentInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.net.callback.NetRequestQueue;

public class IncidentRepository {
    private static IncidentRepository instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private IncidentRepository() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static IncidentRepository getInstance() {
        if (instance == null) {
            instance = new IncidentRepository();
        }

        return instance;
    }

    /**
     * pageIndex and pageSize go straight into the query string; IncidentManager asks for page 0
     * first, with size 1000.
     */
    public void fetchIncidentTypes(int pageIndex, int pageSize, OnRequestResultListener resListener) {
        RequestBean bean = new RequestBean();
        bean.setResultClass(NiuXinIncidentTypeListInfo.class);
        bean.setResultListener(resListener);
        bean.setMethod("GET");
        bean.setUrl("/nuas/api/v1/incident/type/find/all?page=" + pageIndex + "&perPage=" + pageSize);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }

    /**
     * Gson serializes the whole IncidentInfo as the POST body, and the response is parsed as a
     * single NiuXinIncidentInfo.
     */
    public void createIncident(IncidentInfo incidentInfo, OnRequestResultListener listener) {
        Gson gson = new Gson();
        String params = gson.toJson(incidentInfo);

        RequestBean bean = new RequestBean();
        bean.setResultClass(NiuXinIncidentInfo.class);
        bean.setResultListener(listener);
        bean.setMethod("POST");
        bean.setBody(params);
        bean.setUrl("/nuas/api/v1/incident/create");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }

    public void fetchIncident(String incidentId, OnRequestResultListener resListener) {
        // The id is appended as a raw path segment, with no encoding.
        String incidentUrl = "/nuas/api/v1/incident/find/one/" + incidentId;

        RequestBean bean = new RequestBean();
        bean.setResultClass(NiuXinIncidentInfo.class);
        bean.setResultListener(resListener);
        bean.setMethod("GET");
        bean.setUrl(incidentUrl);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }


    /**
     * Takes the same paging parameters as fetchIncidentTypes, but parses the response as a list of
     * incidents in NiuXinIncidentListInfo.
     */
    public void fetchIncidents(int pageIndex, int pageSize, OnRequestResultListener resListener) {
        String incidentsUrl = "/nuas/api/v1/incident/find/all?page=" + pageIndex + "&perPage=" + pageSize;
        RequestBean bean = new RequestBean();
        bean.setResultClass(NiuXinIncidentListInfo.class);
        bean.setResultListener(resListener);
        bean.setMethod("GET");
        bean.setUrl(incidentsUrl);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }

    /**
     * Sends topicId and topicType in a JSON body such as {"topicId":"t1","type":2}, while
     * missionId goes into the path and eventType into the query. The response is parsed only as
     * the base NiuxinResultInfo.
     */
    public void linkTopicToMission(String topicId, int topicType, String missionId, String eventType, OnRequestResultListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("topicId", topicId);
        object.addProperty("type", topicType);

        String paramsStr = object.toString();

        RequestBean bean = new RequestBean();
        bean.setResultClass(NiuxinResultInfo.class);
        bean.setResultListener(listener);
        bean.setMethod("POST");
        bean.setBody(paramsStr);
        bean.setUrl("/nuas/api/v1/mission/" + missionId + "/topic?eventType=" + eventType);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }
}
