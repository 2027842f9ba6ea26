/*
 * Shows a QR code built from a string that the presenter delivers, and lets the user save the code
 * area as a watermarked image. init reads the "type" intent extra into registerType, sets the
 * title and which panels and buttons are visible, shows a loading dialog and starts one presenter
 * request. The answer comes back through the TextView2 callbacks, and each of them hides that
 * dialog. showCollectionCode also decodes the same string as JSON to fill the collection-detail rows.
 * Saving goes through a storage permission request whose result arrives in onSucceed or onFailed,
 * and the save buttons stay unclickable until one of those runs.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.DateUtils;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.FileUtils2;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.view.WatermarkInfo;
import com.evridex.zxing.client.android.utils.QrCodeUtils;
import com.google.gson.Gson;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CyRegisterScanCodeInfo;
import com.ixvevik.kztapp.c.request.presenter.LoginPresenter;
import com.ixvevik.kztapp.c.view.TextView2;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * @title: 二维码展示
 */
@SuppressLint("NonConstantResourceId")
public class ResidentsInfoRegisterCodeActivity extends BaseMvpActivity<TextView2, LoginPresenter> implements TextView2, PermissionListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.lin_btn)
    LinearLayout lin_btn;
    @BindView(R.id.lin_code)
    LinearLayout lin_code;
    @BindView(R.id.btn_save)
    AppCompatButton btn_save;
    @BindView(R.id.btnReapply)
    AppCompatButton btnReapply;
    @BindView(R.id.btnSaveCollection)
    AppCompatButton btnSaveCollection;
    @BindView(R.id.acquisitionCodeFocus)
    TextView acquisitionCodeFocus;
    @BindView(R.id.acquisitionCodePoint)
    TextView acquisitionCodePoint;
    @BindView(R.id.acquisitionCodeGroup)
    TextView acquisitionCodeGroup;
    @BindView(R.id.acquisitionCodeUnit)
    TextView acquisitionCodeUnit;
    @BindView(R.id.acquisitionCodeScale)
    TextView acquisitionCodeScale;
    @BindView(R.id.acquisitionCodePeriod)
    TextView acquisitionCodePeriod;
    @BindView(R.id.acquisitionCodeLayout)
    LinearLayout acquisitionCodeLayout;

    /**
     * Holds the "type" extra. "1" selects the registration-code mode, and "2" or any other value,
     * including null, selects the collection-code mode. onClick checks it again so that the
     * reapply button navigates only in mode "1".
     */
    private String registerType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_residents_info_register;
    }

    @Override
    public LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public TextView2 getView() {
        return asView();
    }

    public TextView2 asView() {
        return this;
    }

    @Override
    public void showRegisterCodeError(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    /**
     * A non-empty message is used twice: it is encoded as a QR bitmap for ivCode and parsed with
     * Gson into CyRegisterScanCodeInfo for the detail rows. An empty or null message changes
     * nothing except hiding the dialog.
     */
    @Override
    public void showCollectionCode(String msg) {
        hideLoadingDialog();

        if (!TextUtils.isEmpty(msg)) {
            // The same 222.0f value goes through DensityUtils.dip2px for both width and height, so
            // the bitmap is square.
            Bitmap qrBitmap = QrCodeUtils.createQrBitmap(msg, DensityUtils.dip2px(context, 222.0f),
                    DensityUtils.dip2px(context, 222.0f), true);
            // A null bitmap is skipped, which leaves whatever image ivCode already shows.
            if (qrBitmap != null) {
                ivCode.setImageBitmap(qrBitmap);
            }

            final Gson gson = new Gson();
            final CyRegisterScanCodeInfo codeInfo = gson.fromJson(msg, CyRegisterScanCodeInfo.class);
            CyRegisterScanCodeInfo.CyRegisterScanCodeInfoDetail infoDetail = codeInfo.getData();

            // The rows are filled only when the data part is present. A key flag of exactly "1"
            // shows 是 (yes) and any other value shows 否 (no), while the other rows copy the detail
            // strings unchanged.
            if (infoDetail != null) {
                if (infoDetail.getKeyFlag().equals("1")) {
                    acquisitionCodeFocus.setText("是");
                } else {
                    acquisitionCodeFocus.setText("否");
                }

                acquisitionCodePoint.setText(infoDetail.getCollectPoint());
                acquisitionCodeGroup.setText(infoDetail.getCollectGroup());
                acquisitionCodeUnit.setText(infoDetail.getCollectUnit());
                acquisitionCodeScale.setText(infoDetail.getMixedRatio());
                acquisitionCodePeriod.setText(infoDetail.getCollectEndDate());
            }
        }
    }

    /**
     * Unlike showCollectionCode, this callback encodes the message with no emptiness check and no JSON
     * parsing, so only the QR image changes.
     */
    @Override
    public void showRegisterCode(String msg) {
        hideLoadingDialog();
        Bitmap qrBitmap = QrCodeUtils.createQrBitmap(msg, DensityUtils.dip2px(context, 222.0f),
                DensityUtils.dip2px(context, 222.0f), true);
        if (qrBitmap != null) {
            ivCode.setImageBitmap(qrBitmap);
        }
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        final Intent intent = getIntent();
        if (intent != null) {
            registerType = intent.getStringExtra("type");
            // Mode "1" shows the tips and the button row, relabels btnReapply to offer filling in
            // the form for someone else, and requests the code through presenter.loadRegisterCode().
            if ("1".equals(registerType)) {
                tvTitle.setText("摸排信息登记码");
                tv_tips.setVisibility(View.VISIBLE);
                lin_btn.setVisibility(View.VISIBLE);
                btnReapply.setText("帮他人填报");

                showLoadingDialog();
                presenter.loadRegisterCode();
            } else if ("2".equals(registerType)) {
                tvTitle.setText("采集码");
                tv_tips.setVisibility(View.GONE);
                btnSaveCollection.setVisibility(View.VISIBLE);
                acquisitionCodeLayout.setVisibility(View.VISIBLE);

                showLoadingDialog();
                presenter.loadCollectionCode("", DateUtils.getCurrentDate(), "0");

            } else {
                tvTitle.setText("采集码");
                tv_tips.setVisibility(View.GONE);
                btnSaveCollection.setVisibility(View.VISIBLE);
                acquisitionCodeLayout.setVisibility(View.VISIBLE);

                showLoadingDialog();
                presenter.loadCollectionCode("", DateUtils.getCurrentDate(), "1");
            }

        }
    }


    @Override
    public void showCollectionCodeError(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    @OnClick({R.id.backButton, R.id.btn_save, R.id.btnReapply, R.id.btnSaveCollection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.btnReapply: {
                if ("1".equals(registerType)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOther", true);
                    navigateToWithExtras(ResidentsMpRegisterActivity.class, bundle);
                }
                break;
            }
            case R.id.btn_save:
            case R.id.btnSaveCollection: {
                // Both save buttons are disabled before the permission request so that a second
                // tap cannot start another request. Request code 100 is reused for the settings
                // dialog in onFailed.
                btn_save.setClickable(false);
                btnSaveCollection.setClickable(false);
                AndPermission.with(this)
                        .requestCode(100)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;
            }
        }
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermission) {
        // lin_code, the container that holds the code, is rendered to an image with the watermark
        // text. The buttons then become clickable again whatever saveViewAsImage returns, and
        // any exception makes them clickable again.
        try {
            // save the code area as an image with a watermark
            final WatermarkInfo watermark = new WatermarkInfo("仅限xx业务办理");
            FileUtils2.saveViewAsImage(this, lin_code, watermark, "AuthCode");
            btn_save.setClickable(true);
            btnSaveCollection.setClickable(true);
        } catch (Exception e) {
            btn_save.setClickable(true);
            btnSaveCollection.setClickable(true);
            e.printStackTrace();
        }
    }

    /**
     * When storage access is denied, both buttons become clickable again and AndPermission's
     * default settings dialog is shown, so the user can grant the permission and tap save again.
     */
    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        btn_save.setClickable(true);
        btnSaveCollection.setClickable(true);
        AndPermission.defaultSettingDialog(this, 100).show();
    }

}
