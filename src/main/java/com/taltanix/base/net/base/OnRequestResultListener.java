/*
 * Receives the outcome of one request: the raw response (may be null) and the parsed reply, which
 * is null when the request failed before a reply could be parsed.
 */
package com.taltanix.base.net.base;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.koushikdutta.ion.Response;

public interface OnRequestResultListener {
    void onResult(Response<String> response, NiuxinResultInfo resultInfo);
}
