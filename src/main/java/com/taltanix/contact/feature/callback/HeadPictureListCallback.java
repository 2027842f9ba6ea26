/*
 * Callback that receives a list of HeadPictureInfo once head pictures finish loading.
 */
package com.taltanix.contact.feature.callback;

import com.taltanix.mpublic.net.bean.HeadPictureInfo;

import java.util.List;

public interface HeadPictureListCallback {
    void onHeadPicturesLoaded(List<HeadPictureInfo> pictureInfos);
}
