/*
 * Receives the ungag result; onResult has an empty body, so success and failure both leave the row
 * unchanged.
 */
package com.taltanix.videoconference.ui;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.koushikdutta.ion.Response;

class UnmuteCallback implements OnRequestResultListener {

	UnmuteCallback(MuteClickListener listener) {
	}

	@Override
	public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {
	}

}
