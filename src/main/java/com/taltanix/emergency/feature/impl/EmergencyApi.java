/*
 * Exposes the emergency feature to other modules through IEmergencyApi, registered with ARouter
 * under the route on the class. Every method forwards to the emergency singletons: the media
 * upload records, the topic history, incidents and the upload templates.
 */
package com.taltanix.emergency.feature.impl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.emergency.feature.incident.repository.IncidentRepository;
import com.taltanix.emergency.feature.media.MediaUploadManager;
import com.taltanix.emergency.feature.topic.TopicHistoryStore;
import com.taltanix.emergency.feature.upload.UploadTypeManager;
import com.taltanix.mpublic.bean.UploadTypeInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IEmergencyApi;

import java.util.List;

@Route(path = "/emergencySdk/api")
public class EmergencyApi implements IEmergencyApi {

    @Override
    public void init(Context context) {
    }

    /**
     * On login the upload records database is opened and the signed-in user's table created.
     */
    @Override
    public void initMediaUpload(boolean init) {
        if (init) {
            MediaUploadManager.getInstance().init(Utils.getApp());
            MediaUploadManager.getInstance().initUserTable();
        }
    }

    /**
     * On login the topic history of the signed-in user is loaded.
     */
    @Override
    public void initTopicManager(boolean init) {
        if (init) {
            TopicHistoryStore.getInstance().init(Utils.getApp(), Api.getApiAuth().getMyContactInfo().id);
        }
    }

    @Override
    public void getIncidentById(String incidentId, OnRequestResultListener listener) {
        IncidentRepository.getInstance().fetchIncident(incidentId, listener);
    }

    @Override
    public List<UploadTypeInfo> getTypeListInfo() {
        return UploadTypeManager.getInstance().getUploadTypes();
    }

    @Override
    public void initUpLoadData(Handler handler) {
        UploadTypeManager.getInstance().fetchUploadTypes(handler);
    }
}
