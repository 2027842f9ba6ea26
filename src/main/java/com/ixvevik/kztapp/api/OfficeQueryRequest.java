/*
 * Serves a NucleicAcidQueryCallback with three office calls: test results for an id number, the
 * contact users of a card type, and deletion of one contact. Each parses the response and sends
 * "200" results to a success method. Every other code, and every request failure, goes to the
 * matching error method with a message. The delete call threads a dialog and a popup from the
 * caller through to the view.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.NucleicAcidQueryInfo;
import com.ixvevik.kztapp.bean.result.SelectPersonnelQueryInfo;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.NucleicAcidQueryCallback;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.scrollpicker.NucleicAcidPopup;

import java.util.List;

import okhttp3.Call;

public class OfficeQueryRequest {

    private final NucleicAcidQueryCallback view;

    public OfficeQueryRequest(final NucleicAcidQueryCallback view) {
        this.view = view;
    }

    /**
     * 获取核酸结果
     * @param  idNumber
     */
    public void getNucleicAcidResult(String idNumber) {
        // Fixed paging parameters ask for pageNumber 1 with pageSize 200, so records beyond that
        // first page are never requested.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/office/getTestingResult")
                .addParams("cardNo", idNumber)
                .addParams("pageSize", "200")
                .addParams("pageNumber", "1")
                .build().execute(new ResponseCallBack<List<NucleicAcidQueryInfo>>(List.class, NucleicAcidQueryInfo.class) {
            @Override
            public void onResponse(Response<List<NucleicAcidQueryInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    // The data is parsed as a list of NucleicAcidQueryInfo and goes to the view as
                    // returned.
                    view.showNucleicAcidList(response.getData());
                } else {
                    view.showNucleicAcidError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showNucleicAcidError(e.getMessage());
            }
        });
    }

    /**获取联系人
     * @param cardType*/
    public void getContactUsers(String cardType) {
        // cardType is the only filter and is sent as a query parameter.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/office/getContactUser")
                .addParams("cardType", cardType)
                .build().execute(new ResponseCallBack<List<SelectPersonnelQueryInfo>>(List.class, SelectPersonnelQueryInfo.class) {
            @Override
            public void onResponse(Response<List<SelectPersonnelQueryInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    view.showPersonnelList(response.getData());
                } else {
                    view.showQueryError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showQueryError(e.getMessage());
            }
        });
    }

    /**删除联系人
     * @param id*/
    public void deleteContact(String id, CommonDialog commonDialog,NucleicAcidPopup nucleicAcidPopup) {
        // The contact id is concatenated into the query string. Inside the callbacks below, the
        // int parameter id shadows this String id, so there id means the callback's int and not
        // the contact.
        HttpRequestFactory.buildDeleteRequest().url("https://api.example/klmyapp-rest/office/deleteContactUser?id=" + id)
                .build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code, "200")) {
                    // Both objects are handed to the view unchanged. On an error, only
                    // commonDialog is passed.
                    view.onContactDeleted(commonDialog,nucleicAcidPopup);
                } else {
                    view.showDeleteContactError(commonDialog,response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showDeleteContactError(commonDialog,e.getMessage());
            }
        });
    }
}
