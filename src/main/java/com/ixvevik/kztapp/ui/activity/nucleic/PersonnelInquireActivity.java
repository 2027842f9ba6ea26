/*
 * Query screen where the user picks an ID type, enters a tube number or an ID card number, and
 * opens the matching result screen. The type picked in the popup sets the input's key listener,
 * its maximum length and whether the scan icon shows. The type label's text is later read back to
 * choose both the validation and the destination screen. Scanning first asks for camera permission
 * through AndPermission; once granted, a scan starts and the scanned text goes into the input. No
 * presenter is used, so all logic lives in the click and permission callbacks.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.IdCardValidator;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.zxing.client.android.ScanLauncher;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.weight.popup.CommonListPopupWindow;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class PersonnelInquireActivity extends BaseMvpActivity implements TextWatcher, PermissionListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_id_card_type)
    TextView tv_id_card_type;
    @BindView(R.id.et_id_card)
    AppCompatEditText et_id_cord;
    @BindView(R.id.im_code)
    ImageView im_code;
    @BindView(R.id.btn)
    AppCompatButton btn;

    /**
     * Order matters: popup position 0 is treated as tube number and any other position as ID card.
     * The chosen entry is also written to tv_id_card_type, whose text drives the submit branch.
     */
    private final String[] idTypes = {"管号", "身份证"};

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.blue));
        tvTitle.setText("人员查询");
        // The activity watches its own input so that afterTextChanged updates the button on every
        // edit.
        et_id_cord.addTextChangedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personnel_inquire;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getView() {
        return null;
    }

    @OnClick({R.id.nv_back, R.id.fl_type, R.id.im_code, R.id.btn})
    public void onClick(View view) {
        //点击类型弹出 PopupWindow
        switch (view.getId()) {
            case R.id.nv_back: {
                finish();
                break;
            }
            case R.id.fl_type: {
                CommonListPopupWindow popup =
                        new CommonListPopupWindow(context, view.findViewById(R.id.fl_type));
                popup.showItemsWithHeight(
                        idTypes, R.drawable.ic_close, getResources().getColor(R.color.text_99));
                popup.setListener(position -> {
                    if (position == 0) {
                        //管号
                        im_code.setVisibility(View.VISIBLE);
                        // Tube-number mode: scan icon visible, the tube-number key listener, and
                        // at most 9 characters.
                        et_id_cord.setKeyListener(new PersonnelInquireKeyListener(this));
                        et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    } else {
                        //身份证
                        im_code.setVisibility(View.GONE);
                        // ID card mode: scan icon hidden, the other key listener, and at most 18
                        // characters, the length of a full ID card number.
                        et_id_cord.setKeyListener(new PersonnelInquireAltKeyListener(this));
                        et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    }
                    // The input is cleared on every type change, so text typed under the old rules
                    // does not carry over. For example, a 9-character tube number is not left in
                    // ID card mode.
                    et_id_cord.setText("");
                    tv_id_card_type.setText(idTypes[position]);
                    popup.dismiss();
                });
                break;
            }
            //调用扫描二维码,判断 权限
            case R.id.im_code: {
                // Request code 100 matches the one passed to the settings dialog in onFailed. The
                // outcome arrives in onSucceed or onFailed on this activity.
                AndPermission.with(this)
                        .requestCode(100)
                        .permission(new String[]{Manifest.permission.CAMERA}) // 可以同时放置多个权限。
                        .callback(this)
                        .start();
                break;
            }
            case R.id.btn: {
                // The mode is not stored but read back from the label, so the label must hold
                // exactly one of the idTypes entries for the branches below to match.
                String tag = tv_id_card_type.getText().toString();
                String idOrCode = et_id_cord.getText().toString();
                // Only ID card input is checked. The validator must return exactly "YES"; anything
                // else shows a toast and opens nothing.
                if (tag.contains("身份证")) {
                    String result = IdCardValidator.validate(idOrCode);
                    if (!"YES".equals(result)) {
                        ToastUtils2.showToast(context, "请输入正确身份证号");
                        return;
                    }
                }
                // Both result screens read the entered value from the "code" extra.
                Bundle bundle = new Bundle();
                bundle.putString("code", idOrCode);
                // Only the exact tube-number label goes to the tube lookup; any other label text,
                // including one already passed the ID check, opens the ID card screen.
                if ("管号".equals(tag)) {
                    navigateToWithExtras(PersonnelInfoScanCodeActivity.class, bundle);
                } else {
                    navigateToWithExtras(PersonnelInfoIdCardActivity.class, bundle);
                }
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled only when both the type label and the input have text.
        btn.setEnabled(tv_id_card_type.length() > 0 && s.length() > 0);
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        // 权限申请成功回调。

        // 这里的requestCode就是申请时设置的requestCode。
        // 和在Activity 中收到的请求码是同一个值。

        ScanLauncher.startScan(this, (resultCode, data) -> {
            if (data == null) {
                return;
            }
            // 0：扫描成功，1：扫描失败
            switch (resultCode) {
                case 0:
                    String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    et_id_cord.setText(result);
                    // Puts the cursor after the scanned text so further typing appends to it.
                    et_id_cord.setSelection(result.length());
                    break;
                case 1:
                    String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                    ToastUtils2.showToast(this, error);
                    break;
            }
        });
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // 权限申请失败回调。
        AndPermission.defaultSettingDialog(this, 100).show();
    }
}
