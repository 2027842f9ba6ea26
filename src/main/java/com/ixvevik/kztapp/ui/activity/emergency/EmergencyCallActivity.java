/*
 * Shows the emergency-call screen: on start it sets up the embedded SDK and asks for phone and
 * contact permissions, and only once they are granted does it log in to the calling service with
 * the current user's token and mobile number. The login answer either enables the dial button or
 * shows a toast explaining the failure. Tapping the dial button opens the dial screen provided
 * through Api. Tapping the left icon clears the stored FTP password, logs out, and closes the
 * activity when logout answers.
 */
package com.ixvevik.kztapp.ui.activity.emergency;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinLoginInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.NuSdkApplication;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.base.BaseApp;
import app.net.callback.NetworkHelper;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.koushikdutta.ion.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class EmergencyCallActivity extends BaseMvpActivity implements PermissionListener {
    @BindView(R.id.common_left_iv)
    ImageView commonLeftIv;
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.emergencyCall_telephone)
    Button emergencyCallTelephone;
    /**
     * Login callback. A null result means the service did not answer. A non-null result is cast to
     * NiuxinLoginInfo, so loginByToken must report that type. If response is null but the result
     * is not, nothing happens and the button keeps its current state.
     */
    OnRequestResultListener loginListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo niuxinResultInfo) {
            if (niuxinResultInfo == null) {
                //登录服务无响应
                runOnUiThread(() -> ToastUtils.showLong(R.string.login_no_response));
                return;
            }

            if (response != null) {
                NiuxinLoginInfo info = (NiuxinLoginInfo) niuxinResultInfo;
                if (info.isLoginSuccessed()) {
                    //登录成功
                    emergencyCallTelephone.setEnabled(true);
                } else {
                    //登录状态异常，提示错误信息
                    runOnUiThread(() -> {
                        // The status code is mapped to readable text and appended to the
                        // abnormal-login prefix.
                        String errorInfo = NetworkHelper.getErrorMessage(info.status.code);
                        ToastUtils.showShort(getString(R.string.login_state_abnormal) + errorInfo);
                    });
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_call;
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_35c1ff));
        commonTitleTv.setText("应急通");
        // The SDK is set up before permissions are checked, so it is ready when onSucceed logs in.
        NuSdkApplication.init(BaseApp.getInstance());
        // Request code 100 comes back in onSucceed or onFailed. Login starts only from onSucceed,
        // so refusing permissions means no login is attempted.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                .callback(this)
                .start();
    }

    @OnClick({R.id.common_left_iv, R.id.common_title_tv, R.id.emergencyCall_telephone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_left_iv:
                // The stored FTP password is blanked before logout. logoutListener then closes the
                // screen.
                SettingManager.getInstance().setValue(SettingManager.SettingKey.FTP_PWD, "");
                Api.getApiAuth().logout(logoutListener);
                break;
            case R.id.common_title_tv:
                break;
            case R.id.emergencyCall_telephone:
                // When no phone UI is available through Api, this returns null and a toast says
                // the feature is not provided.
                if (Api.getApPhoneUi() != null) {
                    Api.getApPhoneUi().startDialActivity(this);
                } else {
                    ToastUtils.showShort("该功能示例暂未提供！");
                }
                break;
        }
    }

    /**
     * finish() runs for every logout result, including a failed or null one.
     */
    private final OnRequestResultListener logoutListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo niuxinResultInfo) {
            finish();
        }
    };

    /**
     * This screen has no presenter and no error view, so both getters return null.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getView() {
        return null;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        // The fixed server address and port are saved first so the following loginByToken uses
        // them.
        Api.getApiAuth().saveServerUrlData("203.0.113.10", "8089" , "", "", false);
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            String tokenId = HttpRequestFactory.getBgTokenValue();
            String phoneNumber = userInfo.getUserDetail().getMobile();
            // The credential is the token and mobile joined by "&"; for example, token "t1" and
            // mobile "m1" give "t1&m1". The device identifier is derived from the same mobile
            // number.
            Api.getApiAuth().loginByToken(tokenId + "&" + phoneNumber, Api.getApiAuth().getImeiNum(phoneNumber), loginListener);
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // Denial only shows a toast. The activity stays open without logging in.
        ToastUtils2.show(context, "必须授予必要的权限才能使用");

    }
}
