/*
 * Settings screen that shows the app name with its installed version. Its rows open fixed in-app
 * web pages for features, user agreement and privacy policy, or the version-update screen. init
 * fills the header views once binding is done. Row taps arrive at onClick(View) and are routed by
 * view id; the back button has its own no-argument onClick, which finishes the activity.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.c.request.presenter.AboutAppPresenter;
import com.ixvevik.kztapp.c.view.AboutAppView;
import com.ixvevik.kztapp.ui.activity.webview.BrowserActivity;

public class AboutAppActivity extends BaseMvpActivity implements AboutAppView {


    @BindView(R.id.tv_about_text)
    TextView tvAboutText;
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.about_us_tv_content)
    TextView aboutUsTvContent;
    @BindView(R.id.features_layout)
    RelativeLayout featuresLayout;
    @BindView(R.id.service_protocol_layout)
    RelativeLayout serviceProtocolLayout;
    @BindView(R.id.privacy_protocol_layout)
    RelativeLayout privacyProtocolLayout;

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.white));
        commonTitleTv.setText(R.string.about_us);
        // The text is the app name, then "V", then the version name. An empty version name leaves
        // a bare trailing V, and a null one is concatenated as the word null.
        tvAboutText.setText(getResources().getString(R.string.app_name) + "V" + getVersionName());
    }

    /**
     * Looks up this package's own PackageInfo; if the lookup throws NameNotFoundException, the
     * stack trace is printed and the initial empty string is returned.
     */
    private String getVersionName() {
        String versionName = "";
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * version_update_layout is routed here even though this class has no field bound to it; any
     * other id falls to default and does nothing.
     */
    @OnClick({R.id.features_layout, R.id.service_protocol_layout, R.id.privacy_protocol_layout, R.id.version_update_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.features_layout:
                // Every web row passes the same trailing 0 and false to BrowserActivity.start and
                // differs only in title and page address.
                BrowserActivity.start(context, "功能介绍", "https://portal.example/ui/use-info.html", 0, false);
                break;
            case R.id.service_protocol_layout:
                BrowserActivity.start(context, "用户协议", "https://portal.example/ui/agreement.html", 0, false);
                break;
            case R.id.privacy_protocol_layout:
                BrowserActivity.start(context, "隐私政策", "https://portal.example/ui/policy.html", 0, false);
                break;
            case R.id.version_update_layout:
                startActivity(new Intent(context, VersionUpdateActivity.class));
                break;
            default:
        }

    }

    @Override
    public AboutAppPresenter getPresenter() {
        // Creates a new presenter on every call rather than reusing one.
        return new AboutAppPresenter();
    }

    public AboutAppView asAboutView() {
        return this;
    }

    @OnClick(R.id.common_back)
    public void onClick() {
        finish();
    }

    @Override
    public ErrorView getView() {
        // Returns the activity itself in its AboutAppView role, so this screen serves as its own
        // error view.
        return asAboutView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    public void onError(String errorInfo) {

    }


}
