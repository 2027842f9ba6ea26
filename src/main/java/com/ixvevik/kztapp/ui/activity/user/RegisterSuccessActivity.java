/*
 * Shows a fixed confirmation screen after registration. Every way out (the back arrow, the finish
 * button or the hardware back key) posts a LoginStatus with showHomeTab set to true on RxBus and
 * then closes the activity. The title and tip views are filled in init, and clicks reach onClick
 * through the Butter Knife binding.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.StatusBarUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.user.LoginStatus;

public class RegisterSuccessActivity extends BaseMvpActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * This screen supplies neither a presenter nor an error view to the base class.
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
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("注册认证");
        // The tip text is set whenever an intent is present and is the same whatever the userType
        // extra holds.
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("userType");
            tv_tips.setText("您的公职人员注册信息已提交，请等待管理员审核并开通账号。");
        }

    }

    @OnClick({R.id.back, R.id.finish_button})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to one branch, so the back arrow and the finish button behave
            // the same.
            case R.id.back:
            case R.id.finish_button:
                LoginStatus loginStatus = new LoginStatus();
                loginStatus.setShowHomeTab(true);
                RxBus.getInstance().post(loginStatus);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The hardware back key repeats the button path (post the status, then finish) and returns
     * false; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoginStatus loginStatus = new LoginStatus();
            loginStatus.setShowHomeTab(true);
            RxBus.getInstance().post(loginStatus);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
