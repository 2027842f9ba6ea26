/*
 * Receives the mute result for isolation; onResult is empty, so the row changes only when data is
 * rebound.
 */
package com.taltanix.videoconference.ui;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.koushikdutta.ion.Response;

class IsolateCallback implements OnRequestResultListener {

    IsolateCallback(IsolateClickListener listener) {
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {

    }
}
