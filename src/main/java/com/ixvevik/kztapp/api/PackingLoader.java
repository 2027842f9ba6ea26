/*
 * Loads the list of packing entries and releases a pack code, reporting both results to one
 * PackingCallback. The release call carries the caller's list position through to the view, so the
 * view knows which item a confirmed release belongs to.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.PackingInfo;
import com.ixvevik.kztapp.c.view.PackingCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class PackingLoader {
    private PackingCallback view;

    public PackingLoader(PackingCallback view) {
        this.view = view;
    }

    /**
     * Sends a GET with no parameters. It passes the parsed PackingInfo list to showPackings, or a
     * message to showPackingError.
     */
    public void loadHszxmList() {
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/office/getHszxmByPage")
                .build().execute(new ResponseCallBack<List<PackingInfo>>(new Class[]{List.class, PackingInfo.class}) {

            @Override
            public void onResponse(Response<List<PackingInfo>> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.showPackings(response.getData());
                } else {
                    view.showPackingError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showPackingError(e.getMessage());
            }
        });
    }

    /**
     * position is never sent to the server. The anonymous callback captures it, which is why it is
     * final, and echoes it to onPackReleased on success; for example, releasing the item at
     * position 3 calls onPackReleased(3).
     */
    public void relievePackCode(final String content, final int position) {
        HttpRequestFactory.buildPostStringRequest().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content).url("https://backend.example/klmyapp-rest/office/relievePackCode")
                .build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.onPackReleased(position);
                } else {
                    // Release failures use showReleasePackError rather than showPackingError, which
                    // keeps them apart from list-loading errors.
                    view.showReleasePackError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showReleasePackError(e.getMessage());
            }
        });
    }
}
