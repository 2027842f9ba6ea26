/*
 * Provider contract of the emergency module, reached through Api.getApiEmergency().
 */
package com.taltanix.mpublic.router.api;

import android.os.Handler;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.mpublic.bean.UploadTypeInfo;

import java.util.List;

public interface IEmergencyApi extends IProvider {
    void initMediaUpload(boolean init);

    void initTopicManager(boolean init);

    void getIncidentById(String incidentId, OnRequestResultListener listener);

    List<UploadTypeInfo> getTypeListInfo();

    /**
     * Loads the upload templates; the handler gets a message with what == 2 when they are in.
     */
    void initUpLoadData(Handler handler);
}
