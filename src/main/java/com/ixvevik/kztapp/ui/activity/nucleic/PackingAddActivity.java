/*
 * Takes a pack code, typed or scanned, and after a confirmation dialog sends it to the presenter
 * as a JSON body keyed packNo. The TextWatcher keeps the commit button enabled only while the
 * input has text. The scan button first asks for camera permission: if granted, the scanner opens
 * and fills the input, and if denied, a settings dialog is offered. The presenter reports back
 * through ToastView, where showBindPackError keeps the screen open with a message and onPackBound
 * closes it.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.zxing.client.android.ScanLauncher;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.c.request.presenter.ComplaintPresenter2;
import com.ixvevik.kztapp.c.view.ToastView;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 添加装箱
 */
public class PackingAddActivity extends BaseMvpActivity<ToastView, ComplaintPresenter2> implements PermissionListener, TextWatcher, ToastView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_code)
    AppCompatEditText et_code;
    @BindView(R.id.btn_commit)
    AppCompatButton btn_commit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_packing_add;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.alwaysWhite));
        tvTitle.setText("装箱");
        et_code.addTextChangedListener(this);
    }


    @Override
    public ToastView getView() {
        return this;
    }

    @Override
    public ComplaintPresenter2 getPresenter() {
        // Creates a new presenter on every call.
        return new ComplaintPresenter2();
    }

    @Override
    public void showBindPackError(String msg) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void onPackBound() {
        // Closes the screen after hiding the loading dialog, which returns the user to the
        // previous screen.
        hideLoadingDialog();
        finish();
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, message);
    }

    @OnClick({R.id.iv_cancel, R.id.btn_commit, R.id.scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.scan:
                // Camera permission is needed before the scanner opens
                AndPermission.with(this).requestCode(100).permission(new String[]{Manifest.permission.CAMERA}).callback(this).start();
                break;
            case R.id.btn_commit:
                // Read at tap time and captured by the lambda, so editing the input while the
                // dialog is open does not change what is sent.
                String packNo = et_code.getText().toString();
                // Shows the code back to the user for a final check before anything is sent.
                CommonDialog dialog = new CommonDialog(PackingAddActivity.this, "校验装箱码是否正确", packNo);
                dialog.show();
                dialog.setCallback((isYes, commonDialog) -> {
                    if (isYes) {
                        try {
                            // Shown before the request, and each of showBindPackError,
                            // onPackBound and onError hides it again.
                            showLoadingDialog();
                            JSONObject json = new JSONObject();
                            json.put("packNo", packNo);
                            presenter.bindPackCode(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Dismissed whether the user answers yes or no.
                    commonDialog.dismiss();
                });
                break;
        }
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
        // Runs once the camera is granted. resultCode 0 carries the scanned text, 1 carries an
        // error message, and a null result intent is ignored.
        ScanLauncher.startScan(PackingAddActivity.this, (resultCode, resultIntent) -> {
            if (resultIntent == null) return;
            switch (resultCode) {
                case 0:
                    String result = resultIntent.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    // Setting the text fires afterTextChanged, which enables commit for a
                    // non-empty scan.
                    et_code.setText(result);
                    // Moves the cursor after the last scanned character.
                    et_code.setSelection(result.length());
                    break;
                case 1:
                    ToastUtils2.showToast(PackingAddActivity.this, resultIntent.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                    break;
            }
        });
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // Offers the system settings screen so the user can grant the camera there.
        AndPermission.defaultSettingDialog(this, 100).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s, with the same result. Empty input disables commit, so
        // deleting the last character turns it off.
        btn_commit.setEnabled(et_code.length() > 0);
    }
}
