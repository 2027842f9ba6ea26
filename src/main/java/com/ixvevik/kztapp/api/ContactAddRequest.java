/*
 * Implements ContactAddContract by posting a JSON contact body and reporting the result to a
 * NucleicAcidAddCallback. A "200" code calls showSuccess. Any other code shows the server message,
 * and a request failure shows the exception message, both through showError.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.c.view.ContactAddContract;
import com.ixvevik.kztapp.c.view.NucleicAcidAddCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class ContactAddRequest implements ContactAddContract {

    private final NucleicAcidAddCallback view;

    public ContactAddRequest(final NucleicAcidAddCallback view) {
        this.view = view;
    }

    /**
     * 添加联系人
     */
    @Override
    public void addContact(String body) {
        // The body string is sent unchanged as the request content with a UTF-8 JSON media type.
        HttpRequestFactory.buildPostStringRequest().url("https://api.example/klmyapp-rest/office/addContactUser")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(body).build().execute(new ResponseCallBack<String>(String.class) {
            @Override
            public void onResponse(Response<String> response, int id) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    view.showSuccess();
                } else {
                    view.showError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base onError runs first and the view is told afterwards; keep that order
                // when changing this override.
                super.onError(call, e, id);
                view.showError(e.getMessage());
            }
        });
    }
}
