/*
 * Account and password settings screen with four actions: back, open ChangePswActivity, show a
 * notice dialog, and start account log-off. Log-off first asks for the login password in
 * LogOutAccountDialog and compares it with the stored password; on a match it launches
 * LogOutAccountActivity with the password's Base64 form. The result launcher waits for
 * LogOutAccountActivity.logOutResultCode, then sets the same code and finishes, so the log-off
 * result travels further back. getPresenter and getView return null.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.Md5Utils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.util.ActivityNavigator;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.dialog.LogOutAccountDialog;

/*
*账号密码
*/
public class SettingAccountPwdActivity extends BaseMvpActivity {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_page_bg));
        commonTitleTv.setText("账号密码");
    }

    @OnClick({R.id.back, R.id.change_password, R.id.forget_password, R.id.log_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // 点击前往修改密码页面
            case R.id.change_password:
                ActivityNavigator.startActivity(context, ChangePswActivity.class);
                break;
            // 提示暂时无法注销
            case R.id.forget_password: {
                // A single-button notice: cancel is hidden, and the callback dismisses the dialog
                // whatever isConfirm holds.
                CommonDialog dialog = new CommonDialog(context, "提示", getString(R.string.unable_log_out));
                dialog.show();
                dialog.setConfirmText(getString(R.string.i_known));
                dialog.hideCancelButton();
                dialog.setCallback((isConfirm, commonDialog) -> {
                    commonDialog.dismiss();
                });
                break;
            }
            // 校验登录密码后进入注销账号页面
            case R.id.log_out: {
                LogOutAccountDialog dialog = new LogOutAccountDialog(context);
                dialog.show();
                dialog.setListener(type -> {
                    // An empty entry only shows a toast and leaves the dialog open.
                    if (TextUtils.isEmpty(type)) {
                        ToastUtils.show(context, "提示请输入密码");
                        return;
                    }
                    String oldPwd = UserManager.getUserInfo().getPassword();
                    // The typed password is accepted if the stored one equals either its Base64
                    // encoding without line breaks or Md5Utils.md5 of it; a mismatch shows a toast
                    // and keeps the dialog open.
                    if (oldPwd.equals(Base64.encodeToString(type.getBytes(), Base64.NO_WRAP)) || oldPwd.equals(Md5Utils.md5(type))) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, LogOutAccountActivity.class);
                        // Passed as the login_pwd extra, which LogOutAccountActivity forwards to
                        // logOffUser.
                        intent.putExtra("login_pwd", Base64.encodeToString(type.getBytes(), Base64.NO_WRAP));
                        loginResultLauncher.launch(intent);

                    } else {
                        ToastUtils.show(context, "密码不正确");
                    }
                });
                break;
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; any other result code leaves this screen open.
     */
    ActivityResultLauncher<Intent> loginResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == LogOutAccountActivity.logOutResultCode) {
                setResult(LogOutAccountActivity.logOutResultCode);
                finish();
            }
        }
    });

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_account_password;
    }

}
