/*
 * Fetches the consulting problem categories when loadConsultingCategories() is called, which lets
 * this loader be used wherever an EmptyCallback is expected. It reports the list or an error to a
 * ComplaintCallback.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.ConsultingComplaintsRes;
import com.ixvevik.kztapp.c.view.ComplaintCallback;
import com.ixvevik.kztapp.c.view.EmptyCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

public class ConsultingCategoryLoader implements EmptyCallback {
    private final ComplaintCallback view;

    public ConsultingCategoryLoader(ComplaintCallback view) {
        this.view = view;
    }

    @Override
    public void loadConsultingCategories() {
        // Every call to loadConsultingCategories() issues a new GET with no parameters.
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/consultingHandler/getConsultingProblemCategory")
                .build().execute(new ResponseCallBack<List<ConsultingComplaintsRes>>(new Class[]{List.class, ConsultingComplaintsRes.class}) {
            @Override
            public void onResponse(Response<List<ConsultingComplaintsRes>> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    // 成功
                    List<ConsultingComplaintsRes> list = response.getData();
                    // A "200" response with null data is dropped: neither showComplaints nor
                    // showComplaintError is called, so the view gets no signal at all.
                    if (list != null) {
                        view.showComplaints(list);
                    }
                } else {
                    // 失败--》错误信息
                    view.showComplaintError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures reuse showComplaintError with the exception message.
                view.showComplaintError(e.getMessage());
            }
        });
    }
}
