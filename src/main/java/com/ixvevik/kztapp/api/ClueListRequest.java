/*
 * Wraps three clue calls that share one ClueCallback: paged lists of reported clues and of draft
 * clues, and deletion of a single clue. Both list calls parse the data as a list of ClueInfo and
 * pass it, with the response total, to showClues, so the view gets the same shape from either
 * source. Deletion reports back through onClueDeleted or showDeleteClueError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.ClueInfo;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.ClueCallback;

import java.util.List;

import okhttp3.Call;

public class ClueListRequest {
    private ClueCallback view;

    public ClueListRequest(final ClueCallback view) {
        this.view = view;
    }

    /**
     * 获取上报线索
     *
     * @param appType
     * @param cjsjStart
     * @param cjsjEnd
     * @param page
     */
    public void getReportClueList(String appType, String cjsjStart, String cjsjEnd, int page) {
        // The page number is appended as the last path segment after a fixed 10, so page 3 ends
        // the path in 10/3. appType is sent under the parameter name xxid.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/common/getReportClueList/10/" + page)
                .addParams("cjsjStart", cjsjStart)
                .addParams("cjsjEnd", cjsjEnd)
                .addParams("xxid", appType)
                .build().execute(new ResponseCallBack<List<ClueInfo>>(List.class,ClueInfo.class) {

            @Override
            public void onResponse(Response<List<ClueInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code,"200")){
                    List<ClueInfo> data = response.getData();
                    // The view receives the total reported by the response alongside this page's
                    // data, and the draft list makes the same call.
                    view.showClues(data,response.getTotal());
                }else {
                    view.showClueListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
               view.showClueListError(e.getMessage());
            }
        });
    }

    /**
     * 获取草稿线索
     * @param cjsjStart
     * @param cjsjEnd
     * @param page
     */
    public void getDraftClueList( String cjsjStart, String cjsjEnd, int page) {
        // Same request shape as getReportClueList but without the xxid filter: only the two cjsj
        // bounds and the page are sent.
        HttpRequestFactory.buildGetRequest().url("https://api.example/klmyapp-rest/common/getDraftClueList/10/" + page)
                .addParams("cjsjStart", cjsjStart)
                .addParams("cjsjEnd", cjsjEnd)
                .build().execute(new ResponseCallBack<List<ClueInfo>>(List.class,ClueInfo.class) {

            @Override
            public void onResponse(Response<List<ClueInfo>> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code,"200")){
                    List<ClueInfo> data = response.getData();
                    view.showClues(data,response.getTotal());
                }else {
                    view.showClueListError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showClueListError(e.getMessage());
            }
        });
    }

    /**
     * 删除线索
     * @param xxid
     */
    public void deleteClue(String xxid,int position) {
        // The xxid is concatenated directly into the query string rather than added through
        // addParams.
        HttpRequestFactory.buildDeleteRequest().url("https://api.example/klmyapp-rest/common/deleteClueInfo/?xxid=" + xxid)
                .build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                String code = response.getCode();
                if (TextUtils.equals(code,"200")){
                    // position is never sent to the server. It is only echoed to onClueDeleted so
                    // the view learns which entry the deletion was for.
                    view.onClueDeleted(position);
                }else {
                    view.showDeleteClueError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showDeleteClueError(e.getMessage());
            }
        });
    }
}
