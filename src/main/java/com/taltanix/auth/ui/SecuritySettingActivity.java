/*
 * Lets the signed-in user change their password. onCreate shows the account name and wires the
 * confirm button, and a menu eye toggle switches all three password fields between masked and
 * plain text. A confirm click passes through AopClickAspect before onClickBody calls
 * submitAlterPassword, which validates the input, shows a spinner, registers on EventBus and asks
 * the auth API to change the password. onAlterPasswordResult unregisters and, on success, calls
 * logout, whose listener closes the screen and opens login. The shared progressDialog is created
 * in submitAlterPassword and reused by logout, so that order of calls is required.
 */
package com.taltanix.auth.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.auth.event.AlterPasswordResultEvent;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安全设置页面
 */
@Route(path = "/auth/activity/securitySetting")
public class SecuritySettingActivity extends BaseToolbarActivity implements View.OnClickListener {
    // onClick 的切点静态信息，供 AopClickAspect 使用
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private TextView userNameView;
    private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    /**
     * Runs when the logout request answers, whatever the outcome, because neither argument is
     * inspected. It dismisses the dialog logout showed, closes this screen and opens the login
     * screen.
     */
    private OnRequestResultListener logoutListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {
            progressDialog.dismiss();
            finish();
            Router.startLoginActivity();
        }
    };
    /**
     * Created only in submitAlterPassword. onAlterPasswordResult, logout and logoutListener all
     * use it, so they rely on a submit having happened first.
     */
    private ProgressDialog progressDialog;

    static {
        // Fills onClickJoinPoint when the class loads, so it is already set when the first onClick
        // builds a join point from it.
        preClinit();
    }

    private static void preClinit() {
        // Builds the static description of onClick (one View parameter named v, void return).
        // Factory.makeJP pairs it with each call's target and argument.
        Factory factory = new Factory("SourceFile", SecuritySettingActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.auth.ui.SecuritySettingActivity", "android.view.View",
                        "v", "", "void"), 63);
    }

    private void logout() {
        // Sets the stored FTP_PWD setting to an empty string before logging out.
        SettingManager.getInstance().setValue(SettingManager.SettingKey.FTP_PWD, "");
        // Reuses the dialog built in submitAlterPassword, which onAlterPasswordResult has just
        // dismissed. It is made non-cancelable again, so the user waits until logoutListener
        // closes it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在注销……");
        progressDialog.show();
        Api.getApiAuth().logout(logoutListener);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own toast: old
     * password empty, new password empty, new shorter than 8 or longer than 15, new missing a
     * required character kind, confirmation empty, confirmation different, and new equal to old.
     * The request is sent only when every check passes.
     */
    private void submitAlterPassword() {
        final String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();

        if ("".equals(oldPassword)) {
            UiUtils.showToast(getResources().getString(R.string.auth_old_password_can_not_empty));
            return;
        }
        if ("".equals(newPassword)) {
            UiUtils.showToast(getResources().getString(R.string.auth_new_password_can_not_empty));
            return;
        }

        // For example, "Ab1!" (4 characters) stops here, and a 16-character value stops at the
        // next check.
        if (newPassword.length() < 8) {
            UiUtils.showToast(getResources().getString(R.string.auth_password_cannot_less_than_8));
            return;
        }

        if (newPassword.length() > 15) {
            UiUtils.showToast(getResources().getString(R.string.auth_password_cannot_max_15));
            return;
        }
        // The lookaheads require at least one digit, one uppercase letter, one lowercase letter
        // and one of !@#$%^&*. For example, "Abcdef1!" passes, while "abcdef1!" fails here because
        // it has no uppercase letter.
        String regex = "^.*(?=.{8,15})(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[!@#$%^&*]).*$";
        if (!Pattern.matches(regex, newPassword)) {
            UiUtils.showToast(getString(R.string.auth_password_match_rules));
            return;
        }
        if ("".equals(confirmPassword)) {
            UiUtils.showToast(getResources().getString(R.string.auth_confirm_password_can_not_empty));
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            UiUtils.showToast(getResources().getString(R.string.auth_password_not_the_same));
            return;
        }
        // This is an exact string comparison, so a change of letter case alone counts as a new
        // password.
        if (newPassword.equals(oldPassword)) {
            UiUtils.showToast(getResources().getString(R.string.auth_new_password_is_the_same_to_old));
            return;
        }
        // A fresh dialog is built for each submit. setCancelable(false) stops the user from
        // dismissing it while the request is pending.
        progressDialog = new ProgressDialog(SecuritySettingActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.auth_altering_password));
        progressDialog.show();
        // Registering just before the request, and unregistering first thing in
        // onAlterPasswordResult, limits the subscription to the span of this one request.
        EventBus.getDefault().register(this);
        Api.getApiAuth().alterPassword(oldPassword, newPassword);
    }

    /**
     * Delivered on the main thread, so the dialog and fields can be changed directly. Because it
     * unregisters first, later events are not received until the next submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlterPasswordResult(AlterPasswordResultEvent event) {
        EventBus.getDefault().unregister(this);
        progressDialog.dismiss();
        // Result code 0 takes the success path. Code 790 takes the incorrect-old-password branch
        // and empties all three fields. Any other code only shows the service-unavailable message
        // and keeps the typed values.
        if (event.getResultCode() == 0) {
            UiUtils.showToast(getResources().getString(R.string.auth_alter_password_success));
            // Success leads to logout and then the login screen, not back to this form.
            logout();
        } else if (event.getResultCode() == 790) {
            UiUtils.showToast(getResources().getString(R.string.auth_alter_password_fail_for_incorrect_old_password));
            confirmPasswordEdit.setText("");
            newPasswordEdit.setText("");
            oldPasswordEdit.setText("");
        } else {
            UiUtils.showToast(getResources().getString(R.string.auth_alter_password_fail_for_service_unavaliable));
        }
    }

    // 点击事件经由 AopClickAspect 处理后再执行 onClickBody
    @Override
    public void onClick(View view) {
        // Pairs the static onClick description with this call's target and the clicked view.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
        // beforePoint runs ahead of onViewClicked. The closure's state holds the activity, the
        // view and the join point, in that order.
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] state = {this, view, point};
        aspect.onViewClicked(new SecuritySettingClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity_security_setting);
        setTitleRes(R.string.security_setting);

        userNameView = (TextView) findViewById(R.id.security_setting_user_name);
        oldPasswordEdit = (EditText) findViewById(R.id.security_setting__old_password);
        newPasswordEdit = (EditText) findViewById(R.id.security_setting_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.security_setting_confirm_password);

        // The name comes from the auth API's current contact and is shown read-only.
        String name = Api.getApiAuth().getMyContactInfo().getName();
        userNameView.setText(name);

        // Only the confirm button is routed to onClick, and onClickBody ignores any other view id.
        findViewById(R.id.security_setting_confirm_alter).setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.auth_menu_security_activity, menu);

        // The menu item's action view is a CheckBox used as the eye toggle. Its default background
        // is removed and its button drawable is taken from eye_password_selector.
        CheckBox toggleItem = (CheckBox) menu.findItem(R.id.action_eye_password).getActionView();
        toggleItem.setBackground(null);
        toggleItem.setButtonDrawable(getDrawable(R.drawable.eye_password_selector));
        toggleItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Changing the transformation method moves the cursor, so each field's
                    // selection start is read before the switch and set back after it. Checked
                    // shows plain text; unchecked masks it.
                    int oldPasswordCursor = oldPasswordEdit.getSelectionStart();
                    int newPasswordCursor = newPasswordEdit.getSelectionStart();
                    int confirmPasswordCursor = confirmPasswordEdit.getSelectionStart();
                    oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldPasswordEdit.setSelection(oldPasswordCursor);
                    newPasswordEdit.setSelection(newPasswordCursor);
                    confirmPasswordEdit.setSelection(confirmPasswordCursor);
                } else {
                    int oldPasswordCursor = oldPasswordEdit.getSelectionStart();
                    int newPasswordCursor = newPasswordEdit.getSelectionStart();
                    int confirmPasswordCursor = confirmPasswordEdit.getSelectionStart();
                    oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPasswordEdit.setSelection(oldPasswordCursor);
                    newPasswordEdit.setSelection(newPasswordCursor);
                    confirmPasswordEdit.setSelection(confirmPasswordCursor);
                }
            }
        });
        // Returning true makes the inflated menu display.
        return true;
    }

    /**
     * Static, and receives the activity as a parameter. Only the confirm button id leads to
     * submitAlterPassword; any other id does nothing.
     */
    static final void onClickBody(SecuritySettingActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.security_setting_confirm_alter) {
            activity.submitAlterPassword();
        }
    }
}
