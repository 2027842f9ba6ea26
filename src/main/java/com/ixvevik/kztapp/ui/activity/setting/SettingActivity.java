/*
 * Settings screen that runs three flows: logout confirmed in a dialog, clearing the cache from a
 * dialog, and opening the account and about screens. Logout goes from the dialog to
 * showLoadingDialog and presenter.logout(). Success arrives in onLoggedOut, which calls
 * logout(); failure arrives in onError, which hides the loader and shows the message.
 * refreshCacheSize reads the sizes into cacheSize and fileSize, and the cache dialog later shows
 * them. Clearing runs on a background task and then refreshes the sizes on the UI thread. One
 * dialog field holds whichever dialog was shown last, so onDestroy can dismiss it.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.FileUtils2;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.AsyncTaskUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.user.LoginStatus;
import com.ixvevik.kztapp.c.request.presenter.ReportPresenter;
import com.ixvevik.kztapp.c.view.ReloadView;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;

/**
 * @desc :设置页面
 */
public class SettingActivity extends BaseMvpActivity<ErrorView, ReportPresenter> implements ReloadView {
    /**
     * Injected by SettingActivity_ViewBinding's constructor and set back to null by its unbind(),
     * so they are usable only between those two calls.
     */
    @BindView(R.id.common_left_iv)
    ImageView commonLeftIv;
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.common_tv_right)
    TextView commonTvRight;
    @BindView(R.id.common_iv_right)
    ImageView commonIvRight;
    @BindView(R.id.common_container)
    RelativeLayout commonContainer;
    @BindView(R.id.rl_setting_account)
    RelativeLayout rlSettingAccount;
    @BindView(R.id.rl_setting_clear_cache)
    RelativeLayout rlSettingClearCache;
    @BindView(R.id.rl_setting_version_permission)
    RelativeLayout rlSettingVersionPermission;
    @BindView(R.id.rl_setting_about_app)
    RelativeLayout rlSettingAboutApp;
    @BindView(R.id.tv_setting_logout)
    TextView tvSettingLogout;
    @BindView(R.id.setting_clear_text)
    TextView settingClearText;


    /**
     * Shared by the logout and cache dialogs, and each new dialog replaces the reference.
     * onDestroy therefore only dismisses the most recent one.
     */
    private AlertDialog dialog;
    /**
     * Last values read by refreshCacheSize. They stay empty until the first successful read and
     * keep their old value when a read throws.
     */
    private String cacheSize = "";
    private String fileSize = "";

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED. Only LogOutAccountActivity.logOutResultCode acts: it clears user
     * data, broadcasts a logout LoginStatus and closes this screen without reopening login, unlike
     * logout(). Every other result code is ignored.
     */
    ActivityResultLauncher<Intent> accountLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == LogOutAccountActivity.logOutResultCode) {
                        BaseApp.getInstance().clearUserData();
                        LoginStatus loginStatus = new LoginStatus();
                        loginStatus.setLogout(true);
                        RxBus.getInstance().post(loginStatus);
                        finish();
                    }
                }
            });

    @Override
    public ErrorView getView() {
        // Hands the activity itself to the base class; ReloadView is accepted where an ErrorView
        // is expected.
        return getSettingView();
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.village_select_status_bar));
        commonTitleTv.setText(R.string.setting);
        // Runs on the UI thread during init, so settingClearText is filled before the user can tap
        // anything.
        refreshCacheSize();//查询缓存文件大小
    }

    @Override
    public void onError(String msg) {
        // Also reached when presenter.logout() fails, so the loader started in logoutListener is closed here
        // as well as on success.
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }


    /**
     * Common end of a confirmed logout: it restarts at LoginActivity, posts a LoginStatus with
     * logout set so RxBus subscribers can react, then finishes this screen.
     */
    public void logout() {
        BaseApp.getInstance().restartActivity(LoginActivity.class);
        LoginStatus loginStatus = new LoginStatus();
        loginStatus.setLogout(true);
        RxBus.getInstance().post(loginStatus);
        finish();
    }

    @Override
    public void onLoggedOut() {
        // Reached after presenter.logout() succeeds; the loader shown before it is hidden before
        // leaving the screen.
        hideLoadingDialog();
        logout();
    }


    @Override
    public ReportPresenter getPresenter() {
        return new ReportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.common_left_iv, R.id.rl_setting_version_permission, R.id.rl_setting_clear_cache, R.id.rl_setting_about_app,
            R.id.tv_setting_logout, R.id.rl_setting_account})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_left_iv) {
            finish();
        } else if (id == R.id.tv_setting_logout) {
            // Cancel sits on the neutral button, which logoutListener ignores, so tapping it only
            // closes the dialog.
            dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle("提示");
            dialog.setMessage("确定退出登录？");
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", logoutListener);
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "取消", logoutListener);
            dialog.show();


        } else if (id == R.id.rl_setting_clear_cache) {
            showCacheDialog();
        } else if (id == R.id.rl_setting_about_app) {
            startActivity(new Intent(context, AboutAppActivity.class));
        } else if (id == R.id.rl_setting_account) {
            Intent intent = new Intent(context, SettingAccountPwdActivity.class);
            accountLauncher.launch(intent);
        }
    }

    /**
     * Only the positive button acts: it shows the loader and asks the presenter to log out, and the
     * outcome comes back through onLoggedOut or onError.
     */
    DialogInterface.OnClickListener logoutListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == AlertDialog.BUTTON_POSITIVE) {
                showLoadingDialog();
                presenter.logout();
            }
        }
    };

    DialogInterface.OnClickListener clearCacheListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == AlertDialog.BUTTON_POSITIVE) {
                clearCache();
            }
        }
    };

    /**
     * Deletes the cache on a background task, then returns to the UI thread because
     * refreshCacheSize writes to settingClearText. The loader stays up until the new sizes are
     * read.
     */
    private void clearCache() {
        showLoadingDialog();
        AsyncTaskUtils.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils2.clearAllCache(context);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshCacheSize();
                        hideLoadingDialog();
                        ToastUtils2.show(context, "缓存清空成功");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last dialog so it is not left attached to a destroyed window.
        if (dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Shows the sizes stored by the last refreshCacheSize call; nothing is recomputed here. The
     * background task only posts back to the UI thread, where the loader is hidden and the new
     * dialog replaces the dialog field.
     */
    private void showCacheDialog() {
        showLoadingDialog();
        AsyncTaskUtils.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        dialog = new AlertDialog.Builder(context).create();
                        dialog.setMessage("缓存" + cacheSize + ",下载文件大小" + fileSize + "，删除缓存");
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", clearCacheListener);
                        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "取消", clearCacheListener);
                        dialog.show();
                    }
                });
            }
        });
    }


    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        // The "0" default is never shown because the label is set only after getCacheSize returns.
        // If a call throws, the later steps are skipped. For example, a failing getFilesSize
        // leaves fileSize unchanged while cacheSize and the label are already updated.
        String cache_size = "0";
        try {
            cache_size = FileUtils2.getCacheSize(context);
            cacheSize = cache_size;
            settingClearText.setText(cache_size);
            cache_size = FileUtils2.getFilesSize(context);
            fileSize = cache_size;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public ReloadView getSettingView() {
        return this;
    }
}
