/*
 * Lets the user type or scan a code and opens AcquisitionTubeInfoActivity with it under the key
 * "code". The activity watches its own edit field, and afterTextChanged enables the commit button
 * only while the field has text. Tapping scan asks AndPermission for the camera with request code
 * 100. onSucceed then launches ScanLauncher and writes a successful result into the field, which
 * in turn enables the button through the watcher. onFailed shows the permission settings dialog
 * for the same request code.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.zxing.client.android.ScanLauncher;
import com.ixvevik.kztapp.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 采集管查询界面
 */
public class CollectionTubeQueryActivity extends BaseMvpActivity implements TextWatcher, PermissionListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_code)
    AppCompatEditText et_code;
    @BindView(R.id.btn_commit)
    AppCompatButton btn_commit;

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
        return R.layout.activity_collection_tube_query;
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.status_bar_color));
        tvTitle.setText("采集管查询");
        et_code.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_scan, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_scan:
                // Passing this activity as the callback routes the permission outcome to onSucceed
                // or onFailed below.
                AndPermission.with(CollectionTubeQueryActivity.this).requestCode(100).permission(new String[]{Manifest.permission.CAMERA}).callback(CollectionTubeQueryActivity.this).start();
                break;

            case R.id.btn_commit:
                String code = et_code.getText().toString();
                // The button should already be disabled while the field is empty, but this check
                // still rejects an empty code, for example from a click that was already queued.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.show(CollectionTubeQueryActivity.this, "请输入装箱号");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                navigateToWithExtras(AcquisitionTubeInfoActivity.class, bundle);
                break;

        }
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        ScanLauncher.startScan(CollectionTubeQueryActivity.this, (resultCode, data) -> {
            if (data == null) {
                return;
            }
            // 0：扫码成功，1：扫码失败
            switch (resultCode) {
                case 0:
                    String success = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    et_code.setText(success);
                    et_code.setTextColor(getResources().getColor(R.color.app_color));
                    // Moves the cursor to the end of the scanned text. setText has already
                    // triggered afterTextChanged, so the button is enabled by this point.
                    et_code.setSelection(success.length());
                    break;
                case 1:
                    String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                    ToastUtils2.show(CollectionTubeQueryActivity.this, error);
                    break;
            }

        });
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        AndPermission.defaultSettingDialog(CollectionTubeQueryActivity.this, 100).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        btn_commit.setEnabled(et_code.length() > 0);
    }
}
