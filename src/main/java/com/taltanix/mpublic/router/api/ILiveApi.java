/*
 * Provider contract of the live-streaming module, reached through Api.getApiLive().
 */
package com.taltanix.mpublic.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.setting.VideoReviewBean;
import com.taltanix.mpublic.bean.LiveChannelInfo;

import java.util.List;

public interface ILiveApi extends IProvider {
    void setLiveConfigure(VideoReviewBean videoReviewBean);

    boolean isLiveKey();

    String getGroupChosen();

    void loadAllLiveChanelList();

    List<LiveChannelInfo> getLiveChanelInfos();

    void stopLiveChannel(String stream);

    void subscribeLiveChannel(String stream, OnRequestResultListener listener);

    String getUrlByLiveBaseMrlAndStream(String baseMrl, String stream);
}
