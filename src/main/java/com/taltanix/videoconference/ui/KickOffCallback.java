/*
 * Receives the removal result; onResult has an empty body, so the member's row stays until the
 * list is refreshed.
 */
package com.taltanix.videoconference.ui;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.koushikdutta.ion.Response;

class KickOffCallback implements OnRequestResultListener {

	KickOffCallback(KickOffClickListener kickoff) {
	}

	@Override
	public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {
	}

}
