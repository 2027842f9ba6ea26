/*
 * Receives the add-device result; onResult has an empty body, so any outcome leaves the list as it
 * was.
 */
package com.taltanix.videoconference.ui;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.koushikdutta.ion.Response;

class InviteDeviceCallback implements OnRequestResultListener {

	InviteDeviceCallback(InviteClickListener invite) {
	}

	@Override
	public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {
	}

}
