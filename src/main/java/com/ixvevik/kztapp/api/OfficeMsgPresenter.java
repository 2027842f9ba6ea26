/*
 * Fetches office messages from the backend for an OfficeMsgView: two paged message lists, each
 * asking for 20 items after a given lastId, and the unread message count. Each public method
 * builds one GET request through HttpRequestFactory and passes an anonymous ResponseCallBack that
 * parses the body into the target type. The callback then sends either the data or an error text
 * to the matching view method. A response succeeds only when its code equals the string "200"; any
 * other code shows the server's msg, and a transport or parse failure shows the exception message.
 * The three calls share only the view and need no set order.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.UnreadMsgCountRes;
import com.ixvevik.kztapp.c.view.OfficeMsgView;
import com.ixvevik.kztapp.c.view.IntegerCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

// 办公消息的请求
public class OfficeMsgPresenter implements IntegerCallback {

    /**
     * Shared by every callback below; it is set once in the constructor and never replaced.
     */
    private OfficeMsgView view;

    public OfficeMsgPresenter(OfficeMsgView view) {
        this.view = view;
    }

    /**
     * 获取办公业务消息列表（每页20条）
     */
    @Override
    public void loadBusinessMsgs(Integer lastId) {
        // lastId is joined on as the last path segment, so lastId 35 gives
        // .../getOfficeBusinessMsgList/20/35, and a null lastId becomes the text "null" by string
        // concatenation.
        String url = "https://backend.example/app-rest/office/getOfficeBusinessMsgList/20/" + lastId;
        // The Class array {List, MsgDetailsRes} makes the callback parse the data as a list of
        // MsgDetailsRes, while the single-class form in loadUnreadCount parses one object.
        HttpRequestFactory.buildGetRequest().url(url).build().execute(new ResponseCallBack<List<MsgDetailsRes>>(new Class[]{List.class, MsgDetailsRes.class}) {
            @Override
            public void onResponse(Response<List<MsgDetailsRes>> response, int id) {
                String code = response.getCode();
                // TextUtils.equals accepts a null code, which counts as failure and falls to the
                // error branch.
                if (TextUtils.equals(code, "200")) {
                    List<MsgDetailsRes> data = response.getData();
                    view.showBusinessMsgs(data);
                } else {
                    view.showBusinessMsgsError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // super.onError runs first, so the base ResponseCallBack handling happens before
                // the view is told of the failure.
                super.onError(call, e, id);
                view.showBusinessMsgsError(e.getMessage());
            }
        });
    }

    /**
     * 获取办公消息列表（每页20条）
     */
    @Override
    public void loadOfficeMsgs(Integer lastId) {
        // Same paging scheme as loadBusinessMsgs on a different endpoint; results go to
        // showOfficeMsgs and all failures to showOfficeMsgsError.
        String url = "https://backend.example/app-rest/office/getOfficeMsgList/20/" + lastId;
        HttpRequestFactory.buildGetRequest().url(url).build().execute(new ResponseCallBack<List<MsgDetailsRes>>(new Class[]{List.class, MsgDetailsRes.class}) {
            @Override
            public void onResponse(Response<List<MsgDetailsRes>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    List<MsgDetailsRes> data = response.getData();
                    view.showOfficeMsgs(data);
                } else {
                    view.showOfficeMsgsError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showOfficeMsgsError(e.getMessage());
            }
        });
    }

    @Override
    public void loadUnreadCount() {
        // Takes no input; the single UnreadMsgCountRes object goes to showUnreadCount, and both
        // kinds of failure go to showUnreadCountError.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/app-rest/office/getOfficeUnreadMsgCount").build().execute(new ResponseCallBack<UnreadMsgCountRes>(UnreadMsgCountRes.class) {
            @Override
            public void onResponse(Response<UnreadMsgCountRes> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    UnreadMsgCountRes data = response.getData();
                    view.showUnreadCount(data);
                } else {
                    view.showUnreadCountError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showUnreadCountError(e.getMessage());
            }
        });
    }

}
