/*
 * Saves the memo typed in PersonalMemoActivity. saveMemo writes the text into the "Memo" property
 * of the contact's JSON extension string, shows a blocking spinner and calls
 * ServerApi.updateContact. onSaveResult runs on the reply and dismisses the spinner. On status 0
 * it also records the memo, refreshes the contact, updates the FTP_PHONE setting, and closes the
 * activity with RESULT_OK so the personal info screen reloads the memo. Clicks pass through
 * AopClickAspect like the other listeners.
 */
package com.taltanix.auth.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 个人备忘界面中保存备忘的点击监听
 */
class SaveMemoClickListener implements View.OnClickListener
{
    /**
     * Used to reach memoEdit, progressDialog and saveButton on the memo screen.
     */
    final PersonalMemoActivity activity;

    SaveMemoClickListener(PersonalMemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        JoinPoint jp = Factory.makeJP(onClickPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(jp);
        AopClickAspect.aspectOf().onViewClicked(new PersonalMemoSaveMemoClickClosure(new Object[]{
                this, v, jp
        }).linkClosureAndJoinPoint(0x11010));


    }

    /**
     * Built by initJoinPoints in the static initializer, before onClick needs it.
     */
    private static JoinPoint.StaticPart onClickPart;

    private static
    void initJoinPoints()
    {
        Factory factory = new Factory("SourceFile", SaveMemoClickListener.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.auth.ui.SaveMemoClickListener", "android.view.View", "v", "", "void"), 87);
    }

    static {
        initJoinPoints();
    }

    static final void saveMemo(SaveMemoClickListener saveMemoClickListener, View view, JoinPoint jp) {
        ContactInfo myContactInfo = Api.getApiAuth().getMyContactInfo();
        String memo = saveMemoClickListener.activity.memoEdit.getText().toString();
        // extension must hold a JSON object, since getAsJsonObject throws on any other JSON.
        // Existing properties are kept and "Memo" is added or overwritten, so {"A":1} with memo
        // "hi" becomes {"A":1,"Memo":"hi"}.
        JsonObject json = new JsonParser().parse(myContactInfo.extension).getAsJsonObject();
        json.addProperty("Memo", memo);
        // Rewritten on the contact before the request is sent, whatever the outcome.
        myContactInfo.extension = json.toString();
        saveMemoClickListener.activity.progressDialog = new ProgressDialog(saveMemoClickListener.activity);
        saveMemoClickListener.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置进度条样式样式为等待圈圈
        saveMemoClickListener.activity.progressDialog.setCancelable(false);
        saveMemoClickListener.activity.progressDialog.setMessage(saveMemoClickListener.activity.getString(R.string.saveing));
        saveMemoClickListener.activity.progressDialog.show();
        ServerApi.getInstance().updateContact(myContactInfo, (response, result) -> saveMemoClickListener.onSaveResult(myContactInfo, memo, response, result));
    }

    private
    void onSaveResult(ContactInfo contactInfo, String memo, Response response, NiuxinResultInfo result)
    {
        activity.progressDialog.dismiss();

        // A null result is shown as a network failure, status 0 as success, and any other code as
        // a save failure.
        if (result == null)
        {
            ToastUtils.showShort(R.string.toast_connect_fail_by_network);
        }
        else if (0 == result.getStatus().code)
        {
            ToastUtils.showShort(R.string.save_sucess);
            // setMemo runs only after success; the extension was already changed in saveMemo.
            contactInfo.setMemo(memo);
            Api.getApiAuth().refreshMyContactInfo(contactInfo);
            List<ContactInfo.PhoneNumberInfo> phoneList = contactInfo.getPhoneNumbers();
            // Each number overwrites FTP_PHONE in turn, so the last one wins: numbers A, B store
            // B. A null or empty list stores "".
            if (phoneList != null && phoneList.size() > 0)
            {
                for (ContactInfo.PhoneNumberInfo phoneInfo : phoneList)
                {
                    String number = phoneInfo.getNumber();
                    SettingManager.getInstance().setValue(SettingManager.SettingKey.FTP_PHONE, number);
                }
            }
            else
            {
                SettingManager.getInstance().setValue(SettingManager.SettingKey.FTP_PHONE, "");
            }
            activity.saveButton.setVisibility(View.GONE);
            Intent intent = new Intent();
            // The empty intent only carries RESULT_OK; PersonalInfoActivity's request 666 then
            // rereads the memo.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        }
        else
        {
            // On failure the screen stays open with the save button still visible for another
            // attempt.
            ToastUtils.showShort(R.string.save_failed);
        }

    }
}
