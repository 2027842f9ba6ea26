/*
 * Version page opened from the about page. init shows the installed version and asks the server
 * for the latest one through VersionPresenter. When the server's version code is newer than the
 * installed version, the page shows the new version, its release notes and size and offers the
 * update button, which opens the download dialog; otherwise it says the app is up to date.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.util.VersionUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;
import com.ixvevik.kztapp.c.request.presenter.VersionPresenter;
import com.ixvevik.kztapp.c.view.VersionView;
import com.ixvevik.kztapp.weight.dialog.UpdateProgressDialog;

public class VersionUpdateActivity extends BaseMvpActivity<ErrorView, VersionPresenter> implements VersionView {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.version_up_hint)
    TextView versionUpHint;
    @BindView(R.id.version_up_text)
    TextView versionUpText;
    @BindView(R.id.version_release_notes)
    TextView versionReleaseNotes;
    @BindView(R.id.version_up_size)
    TextView versionUpSize;
    @BindView(R.id.version_up_bt)
    AppCompatButton versionUpBt;

    /**
     * The newer version the server reported; null while there is none.
     */
    private VersionInfoRes versionInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_update;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        commonTitleTv.setText("版本更新");
        versionUpText.setText("当前版本V" + VersionUtils.getVersionName(this));
        versionUpBt.setVisibility(View.GONE);
        showLoadingDialog();
        presenter.loadVersion();
    }

    @Override
    public void showVersion(VersionInfoRes info) {
        dismissLoadingDialog();
        if (VersionUtils.compareVersions(info.getVersionCode(), VersionUtils.getVersionName(this)) == 1) {
            versionInfo = info;
            versionUpHint.setText("发现新版本V" + info.getVersionNum());
            versionReleaseNotes.setText(info.getDescription());
            versionUpSize.setText(info.getApkSize() + "M");
            versionUpBt.setVisibility(View.VISIBLE);
        } else {
            versionUpHint.setText("已是最新版本");
        }
    }

    @OnClick({R.id.version_up_bt, R.id.common_back_iv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_back_iv) {
            finish();
        } else if (id == R.id.version_up_bt && versionInfo != null) {
            new UpdateProgressDialog(this, versionInfo).show();
        }
    }

    @Override
    public void onError(String message) {
        dismissLoadingDialog();
        versionUpHint.setText("已是最新版本");
        ToastUtils2.show(context, message);
    }

    @Override
    public VersionPresenter getPresenter() {
        return new VersionPresenter();
    }

    @Override
    public ErrorView getView() {
        return this;
    }
}
