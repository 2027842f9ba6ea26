/*
 * Adds one tube code to the pack whose number arrives in the launching intent. The code is typed
 * or scanned, and the commit button stays disabled while the input is empty. Committing sends
 * packNo and tubeCode as JSON to the presenter straight away, with no confirmation dialog.
 * Scanning asks for camera permission first and then fills the input from the scanner result.
 * Presenter results arrive through onTubeBound, which closes the screen, or through
 * showBindTubeError and onError, which show a message and keep it open.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.Manifest;
import android.content.Intent;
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
import com.ixvevik.kztapp.c.request.presenter.VillagePresenter;
import com.ixvevik.kztapp.c.view.UpdateCallback;
import com.ixvevik.kztapp.c.view.UpdateView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 添加采样管
 */
public class PackingAddSamplingTubeActivity extends BaseMvpActivity<UpdateView, VillagePresenter> implements UpdateView, PermissionListener, TextWatcher, UpdateCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_tube_code)
    AppCompatEditText et_code;
    @BindView(R.id.btn_tube_commit)
    AppCompatButton btn_commit;
    /**
     * Set from the intent extra packNo and stays null when the extra is missing.
     */
    private String packNo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pakcing_add_tube;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.alwaysWhite));
        tvTitle.setText("添加采样管");
        et_code.addTextChangedListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            packNo = intent.getStringExtra("packNo");
        }
    }

    @Override
    public UpdateView getView() {
        // Returns the activity typed as UpdateCallback.
        return this;
    }

    @Override
    public VillagePresenter getPresenter() {
        return new VillagePresenter();
    }

    @Override
    public void onTubeBound() {
        hideLoadingDialog();
        // When launched from PackingDetailActivity, finishing lets that screen's onResume reload
        // the tube list.
        finish();
    }

    @Override
    public void showBindTubeError(String msg) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, message);
    }

    @OnClick({R.id.iv_cancel, R.id.btn_tube_commit, R.id.iv_tube_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_tube_scan:
                // Camera permission is needed before the scanner opens
                AndPermission.with(this).requestCode(100).permission(new String[]{Manifest.permission.CAMERA}).callback(this).start();
                break;
            case R.id.btn_tube_commit:
                String tubeCode = et_code.getText().toString();
                try {
                    // Shown before the JSON is built, and onTubeBound, showBindTubeError or onError
                    // hides it again.
                    showLoadingDialog();
                    JSONObject json = new JSONObject();
                    json.put("packNo", packNo);
                    json.put("tubeCode", tubeCode);
                    presenter.bindTubeCode(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
        ScanLauncher.startScan(PackingAddSamplingTubeActivity.this, (resultCode, resultIntent) -> {
            // A null result intent is ignored. Code 0 carries the scanned text and 1 an error
            // message.
            if (resultIntent == null) return;
            switch (resultCode) {
                case 0:
                    String result = resultIntent.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    // Setting the text fires afterTextChanged, which enables commit for a
                    // non-empty scan.
                    et_code.setText(result);
                    et_code.setSelection(result.length());
                    break;
                case 1:
                    ToastUtils2.showToast(PackingAddSamplingTubeActivity.this, resultIntent.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                    break;
            }
        });
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // Offers the system settings screen so the camera can be granted there.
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
        // Empty input disables commit and any character enables it.
        btn_commit.setEnabled(et_code.length() > 0);
    }
}
