/*
 * Requests a verification code for the name typed in the activity's user-name field. A click
 * disables the button and shows a busy label. It then either restores the button at once when the
 * name is empty, or passes the name to the auth API, whose callback reports the outcome in a toast
 * and restores the button. The button therefore stays disabled while a request is in flight.
 */
package com.taltanix.auth.ui;

import android.view.View;
import android.widget.Button;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import app.net.callback.ApiKeyCipher;

class CaptchaClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    CaptchaClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * A null resultInfo is treated as a network failure. Status code 0 means success: the response
     * body is decrypted into JSON and, when it has a data object, its phoneMantissa string is
     * shown. Codes 250 and 253 get their own messages and any other code gets a generic one. Every
     * path ends by restoring the button.
     */
    private static void onCaptchaResult(Button captchaBtn, Response<?> response, NiuxinResultInfo resultInfo) {
        if (resultInfo == null) {
            ToastUtils.showShort(R.string.toast_connect_fail_by_network);
        } else {
            if (resultInfo.getStatus().code == 0) {
                String data = ApiKeyCipher.decrypt((String) response.getResult());
                JsonParser jsonParser = new JsonParser();
                assert data != null;
                JsonObject json = (JsonObject) jsonParser.parse(data);
                if (null != json.get("data") && json.get("data").isJsonObject()) {
                    ToastUtils.showShort("验证码已发送至您手机尾数为" + json.get("data").
                            getAsJsonObject().get("phoneMantissa").getAsString() + "的手机");
                }
            } else {
                if (250 == resultInfo.getStatus().code) {
                    ToastUtils.showShort(R.string.toast_get_verification_code_fail_250);
                } else if (253 == resultInfo.getStatus().code) {
                    ToastUtils.showShort(R.string.toast_get_verification_code_fail_253);
                } else {
                    ToastUtils.showShort(R.string.toast_get_verification_code_fail_unknown);
                }
            }
        }
        captchaBtn.setText(R.string.get_captcha);
        captchaBtn.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        handleCaptchaClick(this, v);
    }

    private static void handleCaptchaClick(CaptchaClickListener captchaClickListener, View view) {
        // The clicked view must be a Button; this same object is later restored by
        // onCaptchaResult.
        Button captchaBtn = (Button) view;
        captchaBtn.setText(R.string.getting);
        captchaBtn.setEnabled(false);

        String userName = captchaClickListener.activity.userNameInput.getText().toString();
        // Only an exactly empty name is rejected; whitespace-only text is sent as it is.
        if ("".equals(userName)) {
            ToastUtils.showShort(R.string.username_null);
            captchaBtn.setText(R.string.get_captcha);
            captchaBtn.setEnabled(true);
            return;
        }
        Api.getApiAuth().getCaptcha(userName, (result, resultInfo) -> {
            onCaptchaResult(captchaBtn, result, resultInfo);
        });
    }
}
