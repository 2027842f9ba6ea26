/*
 * Turns the end of an intercom operation into a logout: whether the intercom side reports an error
 * code or a result, it calls the auth API's logout with the stored listener and false.
 */
package com.taltanix.mpublic.net.listener;

import android.content.Context;
import android.util.Log;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.mpublic.router.api.Api;

public class LogoutIntercomResponse implements IntercomResponse {
    private Context context;

    public LogoutIntercomResponse(Context context, OnRequestResultListener onRequestResultListener) {
        this.context = context;
        this.logoutListener = onRequestResultListener;
    }

    private OnRequestResultListener logoutListener;

    @Override
    public void onErrorListener(int netIntercomCode) {
        // The error code is not examined, so failure and success both lead to the same logout
        // call.
        Api.getApiAuth().logout(logoutListener, false);
    }

    @Override
    public void onResultListener() {
        Log.v("hh", "unRegResponse");
        Api.getApiAuth().logout(logoutListener, false);
    }
}
