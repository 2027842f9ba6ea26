/*
 * Shows the signed-in user's profile: name, department, phone, head picture, default number, and
 * SIP account, password and domain. onCreate reconciles the stored default number with the
 * contact's phone numbers, records a phone number in FTP_PHONE, and fills the views from
 * SettingManager and the contacts API. Tapping the phone row opens PersonalInfoActivity with
 * request code 100, and tapping the picture row opens the picture screen with 990.
 * onActivityResult refreshes the phone text or the head picture when they return.
 */
package com.taltanix.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.auth.feature.contact.DefaultNumberStore;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.OrganizationInfo;
import com.taltanix.mpublic.bean.event.LoadHeadPicEvent;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/auth/activity/userSetting")
public class UserSettingActivity extends BaseToolbarActivity {
    private static final Logger log = LoggerFactory.getLogger(UserSettingActivity.class);
    private EditText defaultNumberEdit, sipAccountEdit, sipPasswordEdit, sipDomainEdit;
    private TextView phoneView;
    private ImageView headPicView;
    /**
     * Row click listeners. The clicked view is passed on, but neither handler uses it.
     */
    private View.OnClickListener phoneClickListener = view -> openPersonalInfo(view);


    private View.OnClickListener headPicClickListener = view -> openPictureSelector(view);

    private void openPictureSelector(View view) {
        // 990 is the request code that onActivityResult handles for the picture result.
        Router.startPictureActivity(this,990);

    }

    private void openPersonalInfo(View view) {
        // On return, onActivityResult ignores resultCode and rereads the default number under
        // request code 100.
        startActivityForResult(new Intent(this, PersonalInfoActivity.class), 100);
    }

    /**
     * @param data 携带图片上传url
     */
    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Reads the default number from DefaultNumberStore, not from the returned intent.
                String phoneNumber = DefaultNumberStore.getDefaultNumber();
                phoneView.setText(phoneNumber);

            case 990:
                // Without data, the head picture is reloaded from the contacts API URL for the
                // current user's id.
                if (data == null) {
                    String url = Api.getApiContacts().getHeadPicUrl(Api.getApiAuth().getMyContactInfo().id);
                    DrawableHelper.loadUrlImage(headPicView, url, 0L, R.drawable.head_picture_default);
                } else {
                    // The head-picture cache is cleared whenever data comes back, before headUrl
                    // is checked, so it is emptied even when headUrl is empty.
                    CommonUtils.clearCache(Constans.HEAD_PICTURE_CACHE);
                    String headUrl = data.getStringExtra("headUrl");
                    System.out.println("图片上传成功后，返回到PersonalInfoActivity中的headUrl——---" + headUrl);
                    if (headUrl != null && !"".equals(headUrl)) {
                        System.out.println("headUrl is1111111 --" + headUrl);
                        // 改变UI
                        String id = Api.getApiAuth().getMyContactInfo().getId();
                        Api.getApiContacts().setHeadPictureUrl(id, headUrl);
                        DrawableHelper.loadUrlImage(headPicView, Api.getApiContacts().getHeadPicUrl(id), 0L, R.drawable.head_picture_default);
                        EventBus.getDefault().post(new LoadHeadPicEvent());
                    }

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ir_activity_user_setting);
        setTitleRes(R.string.personal_info_setting);
        defaultNumberEdit = findViewById(R.id.linphone_defaultnumber);
        sipAccountEdit = findViewById(R.id.sip_account);
        sipPasswordEdit = findViewById(R.id.sip_password);
        sipDomainEdit = findViewById(R.id.sip_domain);
        // The default number, SIP account and SIP domain fields are display-only.
        defaultNumberEdit.setEnabled(false);
        sipAccountEdit.setEnabled(false);
        sipDomainEdit.setEnabled(false);
        findViewById(R.id.ll_user_setting_phone).setOnClickListener(phoneClickListener);
        findViewById(R.id.ll_user_setting_headpic).setOnClickListener(headPicClickListener);
        TextView userNameView = findViewById(R.id.user_setting_name);
        headPicView = findViewById(R.id.iv_photo);
        phoneView = findViewById(R.id.user_setting_phone);
        TextView departmentView = findViewById(R.id.user_setting_department);
        // defaultNumberExist becomes true if any listed number equals the stored default.
        // phoneNumber ends up holding the last number in the list, or stays empty when the list is
        // null or empty.
        boolean defaultNumberExist = false;
        List<ContactInfo.PhoneNumberInfo> phoneNumberInfos = Api.getApiAuth().getMyContactInfo().getPhoneNumbers();
        String phoneNumber = "";
        if (phoneNumberInfos != null && phoneNumberInfos.size() > 0) {
            for (ContactInfo.PhoneNumberInfo info : phoneNumberInfos) {
                phoneNumber = info.getNumber();
                String defaultNumber = DefaultNumberStore.getDefaultNumber();
                if (phoneNumber.equals(defaultNumber)) {
                    defaultNumberExist = true;
                }
            }
        }

        SettingManager.getInstance().setValue(SettingManager.SettingKey.FTP_PHONE, phoneNumber);
        // If the stored default is not among the contact's numbers, it is replaced. For example,
        // numbers [A, B] with a stored default of C make B the default.
        if (!defaultNumberExist) {
            DefaultNumberStore.saveDefaultNumber(phoneNumber);
        }
        defaultNumberEdit.setText(DefaultNumberStore.getDefaultNumber());
        // The SIP user name and password keys are the setting key followed by the contact id, so
        // each account keeps its own values. The domain uses a single key.
        String sipUsername = SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.CALL_SIP_USER_NAME + Api.getApiAuth().getMyContactInfo().getId());
        sipAccountEdit.setText(SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.CALL_SIP_USER_NAME + Api.getApiAuth().getMyContactInfo().getId()));
        sipPasswordEdit.setText(SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.CALL_SIP_PASSWORD + Api.getApiAuth().getMyContactInfo().getId()));
        sipDomainEdit.setText(SettingManager.getInstance().getValue(SettingManager.SettingKey.CALL_SIP_DOMAIN));


        // displayName can be null; in that case the name view is left untouched.
        if (Api.getApiAuth().getMyContactInfo().displayName != null) {
            userNameView.setText(Api.getApiAuth().getMyContactInfo().displayName.toString().trim());
        }

        OrganizationInfo defaultOrganizationInfo = Api.getApiContacts().getDefaultOrganizationInfo();
        if (defaultOrganizationInfo != null) {
            departmentView.setText(defaultOrganizationInfo.name);
        }

        // Shows the FTP_PHONE value written above, which is the last listed number.
        phoneView.setText(SettingManager.getInstance().getValue(SettingManager.SettingKey.FTP_PHONE));
        String url = Api.getApiContacts().getHeadPicUrl(Api.getApiAuth().getMyContactInfo().id);
        DrawableHelper.loadUrlImage(headPicView, url, 0L, R.drawable.head_picture_default);
    }
}
