/*
 * Submits user suggestions and loads the list of app names a suggestion can refer to, reporting
 * both to an UploadView. submitSuggestion checks title and content locally, builds a JSON body,
 * and posts it. loadAppNames fetches the names with a GET request. Failures from either call go
 * through showUploadError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.c.view.QuadCallback;
import com.ixvevik.kztapp.c.view.UploadView;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionPresenter implements QuadCallback {
    private final UploadView view;

    public SuggestionPresenter(UploadView view) {
        this.view = view;
    }

    @Override
    public void submitSuggestion(String title, String content, String picInfo, String appName) {
        if (TextUtils.isEmpty(title)) {
            view.showUploadError("请输入建议标题");
            return;
        }
        // Title length is counted in chars, and 2 to 25 inclusive passes. For example, a 1-char or
        // 26-char title is rejected before content is checked.
        if (title.length() < 2 || title.length() > 25) {
            view.showUploadError("请输入标题字数2-25个字符");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            view.showUploadError("请输入建议内容");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title",title);
            jsonObject.put("content",content);
            // Empty optional fields are left out of the body instead of being sent as empty
            // strings.
            if (!TextUtils.isEmpty(picInfo)) {
                jsonObject.put("picInfo",picInfo);
            }
            if (!TextUtils.isEmpty(appName)) {
                jsonObject.put("appName",appName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post is sent only after title and content have passed every check above.
        HttpRequestFactory.buildPostStringRequest()
                .url("https://service.example/klmyapp-rest/consultingHandler")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build()
                .execute(new ResponseCallBack<Response>(Response.class) {
                    @Override
                    public void onResponse(Response<Response> response, int id) {
                        // Only the code string "200" means the suggestion was accepted; otherwise
                        // the server's message is shown.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onSuggestionSubmitted();
                        } else {
                            view.showUploadError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.showUploadError(e.getMessage());
                    }
                });
    }

    @Override
    public void loadAppNames() {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/consultingHandler/getAppNameList")
                .build()
                .execute(new ResponseCallBack<List<String>>(List.class,String.class) {

                    @Override
                    public void onResponse(Response<List<String>> response, int id) {
                        // On "200" the data goes to showAppNames without a null check.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showAppNames(response.getData());
                        } else {
                            view.showUploadError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.showUploadError(e.getMessage());
                    }
                });
    }
}
