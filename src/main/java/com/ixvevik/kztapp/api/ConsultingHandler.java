/*
 * Implements ConsultingActions over HTTP. It lists one page of consulting records and
 * deletes a record by id, reporting each result to a ConsultingView. Both calls use the same "200"
 * test and send every other outcome to a method-specific error callback.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.ComplaintRecordInfoRes;
import com.ixvevik.kztapp.c.view.ConsultingActions;
import com.ixvevik.kztapp.c.view.ConsultingView;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class ConsultingHandler implements ConsultingActions {
    private final ConsultingView view;

    public ConsultingHandler(ConsultingView view) {
        this.view = view;
    }

    /**
     * 列表
     */
    @Override
    public void loadConsultingList(Integer pageIndex) {
        // The path ends with a fixed 20 followed by pageIndex; for example, pageIndex 5 gives
        // getMyConsultingProblemCategoryList/20/5. A null pageIndex would be concatenated as the text
        // "null".
        HttpRequestFactory.buildGetRequest()
                .url("https://backend.example/klmyapp-rest/consultingHandler/getMyConsultingProblemCategoryList/20/"
                        + pageIndex)
                .build().execute(new ResponseCallBack<List<ComplaintRecordInfoRes>>(new Class[]{List.class, ComplaintRecordInfoRes.class}) {
            @Override
            public void onResponse(Response<List<ComplaintRecordInfoRes>> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    List<ComplaintRecordInfoRes> list = response.getData();
                    view.showConsultingList(list);
                } else {
                    view.showConsultingListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The inherited onError runs before the view is told, the same as in
                // deleteConsulting.
                super.onError(call, e, id);
                view.showConsultingListError(e.getMessage());
            }
        });
    }

    /**
     * 删除投诉记录
     */
    @Override
    public void deleteConsulting(Integer recordId) {
        // Sends an HTTP DELETE with the id in the path, so recordId 7 targets del/7. The body is
        // parsed as a Response, but only its code and msg are read.
        HttpRequestFactory.buildDeleteRequest().url("https://backend.example/klmyapp-rest/consultingHandler/del/" + recordId)
                .build().execute(new ResponseCallBack<Response>(Response.class) {
            @Override
            public void onResponse(Response<Response> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.onConsultingDeleted();
                } else {
                    view.showDeleteError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                view.showDeleteError(e.getMessage());
            }
        });
    }
}
