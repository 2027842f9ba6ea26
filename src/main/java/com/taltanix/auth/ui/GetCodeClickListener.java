/*
 * Asks the server for a verification code for the typed phone number and reports the outcome in
 * toasts. A tap disables the button while it shows the "getting" text. An empty phone number stops
 * at once, and otherwise SERVER_IP1/SERVER_PORT1 are copied into SERVER_IP/SERVER_PORT before
 * getPhoneCaptcha runs. On a zero status the reply body is decrypted with ApiKeyCipher, parsed as
 * JSON, and its data.phoneMantissa is shown inside the success message. Other codes map to their
 * own toasts. Whatever the outcome, the handler always gives the button back its label and enables
 * it again.
 */
package com.taltanix.auth.ui;

import android.view.View;
import android.widget.Button;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.sdk.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import app.net.callback.ApiKeyCipher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GetCodeClickListener implements View.OnClickListener {
    /**
     * Set once in the static initializer, which runs when the class is first loaded and so before
     * any click reaches onClick.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final LoginGuideActivity activity;

    GetCodeClickListener(LoginGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // the click is handed to AopClickAspect, which runs requestVerificationCode through the closure
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);
        AopClickAspect rawAspect = AopClickAspect.aspectOf();
        LoginGuideGetCodeClickClosure linkClosure = new LoginGuideGetCodeClickClosure(new Object[]{this, v, joinPoint});
        rawAspect.onViewClicked(linkClosure.linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", GetCodeClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.auth.ui.GetCodeClickListener", "android.view.View", "v", "", "void"), 323);
    }

    void requestVerificationCode(View v) {
        // Disabling the button here, before the empty check, blocks double taps. Each return path
        // below has to re-enable it.
        final Button button = (Button) v;
        button.setText(activity.getString(R.string.getting));
        button.setEnabled(false);
        String phoneNumber = activity.phoneNumberEdit.getText().toString();
        if ("".equals(phoneNumber)) {
            ToastUtils.showShort(activity.getString(R.string.toast_phone_number_is_empty));
            button.setText(activity.getString(R.string.get_verification_code));
            button.setEnabled(true);
            return;
        }
        // The "1" keys hold the server that onCreate may have stored from the intent. Copying them
        // over the plain keys means the captcha request uses them even if another screen has
        // changed SERVER_IP or SERVER_PORT since.
        String ip = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP1);
        String port = SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_PORT1);
        SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_IP, ip);
        SettingManager.getInstance().setValue(SettingManager.SettingKey.SERVER_PORT, port);
        // The reply handler gets the same button so it can restore the button's text and state.
        ServerApi.getInstance().getPhoneCaptcha(phoneNumber,
                (Response<String> result, NiuxinResultInfo payload) -> onVerificationCodeResult(button, result, payload));
    }

    private void onVerificationCodeResult(final Button button, final Response<String> result, final NiuxinResultInfo payload) {
        if (payload == null) {
            //请求失败
            ToastUtils.showShort(activity.getString(R.string.toast_connect_fail_by_network));
        } else {
            if (payload.getStatus().code == 0) {
                //请求成功
                // Result数据解密
                String resultStr = ApiKeyCipher.decrypt(result.getResult());
                JsonParser parser = new JsonParser();
                assert resultStr != null;
                JsonObject replyJson = (JsonObject) parser.parse(resultStr);
                // A success reply without a "data" member shows no toast at all. The button is
                // still restored below.
                if (replyJson.get("data") != null && replyJson.get("data").isJsonObject()) {
                    JsonObject mantissaObj = replyJson.get("data").getAsJsonObject();
                    // The message is built as the first string, then the phoneMantissa value, then
                    // the second string. phoneMantissa must be a primitive, since getAsString is
                    // called on it.
                    ToastUtils.showShort(activity.getString(R.string.toast_send_verification_code_1) + mantissaObj.get("phoneMantissa").getAsString() + activity.getString(R.string.toast_send_verification_code_2));
                }
            } else if (250 == payload.getStatus().code) {
                ToastUtils.showShort(activity.getString(R.string.toast_get_verification_code_fail_250));
            } else if (253 == payload.getStatus().code) {
                ToastUtils.showShort(activity.getString(R.string.phone_num_has_no_account));
            } else if (256 == payload.getStatus().code) {
                ToastUtils.showShort(activity.getString(R.string.phone_num_has_multi_account));
            } else {
                ToastUtils.showShort(activity.getString(R.string.toast_get_verification_code_fail_unknown));
            }
        }
        // Runs after every branch, including the network failure, so the button is always usable
        // again once a reply arrives.
        button.setText(activity.getString(R.string.get_verification_code));
        button.setEnabled(true);
    }

    static final void requestVerificationCode(GetCodeClickListener listener, View v, JoinPoint joinPoint) {
        listener.requestVerificationCode(v);
    }
}
