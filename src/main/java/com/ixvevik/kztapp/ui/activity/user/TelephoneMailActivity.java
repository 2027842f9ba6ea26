/*
 * Edits one text of the signed-in user's profile. UserInfoActivity opens it with "key" (which
 * value, "name" for the user name) and "value" (the current text), which fills the input. Confirm
 * sends the trimmed text through VerifyPresenter; once the server accepts it, the stored user gets
 * the new name and the screen returns RESULT_OK with the text under the key.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.c.request.presenter.VerifyPresenter;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.mvp.view.VerifyView;

public class TelephoneMailActivity extends BaseMvpActivity<ErrorView, VerifyPresenter> implements VerifyView {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.ed_text)
    EditText edText;

    /**
     * Extra name the result is returned under; UserInfoActivity reads "name".
     */
    private String key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_telephone_mail;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        key = getIntent().getStringExtra("key");
        commonTitleTv.setText("修改用户名");
        CharSequence value = getIntent().getCharSequenceExtra("value");
        if (value != null) {
            edText.setText(value);
            edText.setSelection(value.length());
        }
    }

    @OnClick({R.id.common_left_iv, R.id.btn_confirm})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_left_iv) {
            finish();
        } else if (id == R.id.btn_confirm) {
            String text = edText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils2.show(context, "请输入用户名");
                return;
            }
            showLoadingDialog();
            presenter.updateUserName(text);
        }
    }

    @Override
    public void showSuccess() {
        dismissLoadingDialog();
        String text = edText.getText().toString().trim();
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setUserName(text);
            UserManager.saveUserInfo(userInfo);
        }
        ToastUtils2.show(context, "修改成功");
        setResult(RESULT_OK, new Intent().putExtra(key, text));
        finish();
    }

    @Override
    public void onError(String message) {
        dismissLoadingDialog();
        ToastUtils2.show(context, message);
    }

    @Override
    public VerifyPresenter getPresenter() {
        return new VerifyPresenter();
    }

    @Override
    public ErrorView getView() {
        return this;
    }
}
