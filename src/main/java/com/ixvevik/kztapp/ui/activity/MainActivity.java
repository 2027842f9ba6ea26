/*
 * Home activity that hosts four tab fragments under a bottom navigation bar and handles update
 * prompts, forced logout and theme changes. init wires everything together. It reads the cached
 * user, starts the location push service when a cookie is stored, builds the tabs through
 * setupBottomNavigation, calls the presenter, and subscribes to RxBus events for login state,
 * theme and kick-out. Selecting a tab hides every fragment in the manager, then shows the one for
 * that position, creating it and tagging it by class name only once. The static instance field
 * lets other code and the logout dialog reach the live activity; onDestroy clears it along with
 * the service, the dialogs and the subscriptions.
 */
package com.ixvevik.kztapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.ixvevik.kztapp.R;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.lifecycle.ActivityInjector;
import com.evridex.component.rx.DisposableManager;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.DateUtils;
import com.evridex.component.util.SpUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.util.VersionUtils;
import com.evridex.component.logger.Logger2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvevik.kztapp.data.local.CacheStore;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.ThemeTaskInfo;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;
import com.ixvevik.kztapp.bean.result.user.LoginStatus;
import com.ixvevik.kztapp.bean.result.user.SingleInfo;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.mvp.presenter.AppListPresenter;
import com.ixvevik.kztapp.c.request.presenter.UpdatePresenter;
import com.ixvevik.kztapp.c.view.NewsListView;
import com.ixvevik.kztapp.c.view.UpgradeView;
import com.ixvevik.kztapp.service.PushGPSService;
import com.ixvevik.kztapp.ui.activity.launcher.SplashActivity;
import com.ixvevik.kztapp.ui.activity.setting.ChangePswActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;
import com.ixvevik.kztapp.ui.fragment.CitizenFragment;
import com.ixvevik.kztapp.ui.fragment.FrontPageFragment;
import com.ixvevik.kztapp.ui.fragment.MyFragment;
import com.ixvevik.kztapp.ui.fragment.OfficeFragment;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.dialog.TopFullWidthDialog;
import com.ixvevik.kztapp.weight.dialog.UpdateVersionDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MainActivity extends BaseMvpActivity<UpgradeView, UpdatePresenter> implements UpgradeView,
  BottomNavigationBar.OnTabSelectedListener, NewsListView,
  PermissionListener {

  /**
   * Assigned in init and cleared in onDestroy, so it is null before init and after destruction;
   * showForcedLogout falls back to it when the top activity is finishing.
   */
  public static MainActivity instance;
  @BindView(R.id.bnb_bottom_navibar)
  BottomNavigationBar navibarBottom;

  @BindView(R.id.layout_fragment)
  LinearLayout layoutFragment;

  @BindView(R.id.title)
  TextView title;
  private FrontPageFragment frontPageFragment;
  private OfficeFragment officeFragment;
  private CitizenFragment citizenFragment;
  private MyFragment myFragment;
  private UpdateVersionDialog updateDialog;
  /**
   * Tab icon resource ids. applyThemeColors overwrites them per theme and setupBottomNavigation
   * reads them when it builds items, so a theme change shows only after the next rebuild.
   */
  private int frontTabIcon = R.mipmap.tab_front_default;
  private int officeTabIcon = R.mipmap.tab_office_default;
  private int citizenTabIcon = R.mipmap.tab_citizen_default;
  private int myTabIcon = R.mipmap.tab_my_default;

  private String homeTitle;
  private String citizenTitle;
  private String officeTitle;
  private String loginTitle;
  private String myTitle;

  private UserInfo userInfo;
  /**
   * Uptime in milliseconds of the back press that last showed the exit toast; it is 0 until the
   * first press.
   */
  private long lastBackPressTime;

  private Intent pushServiceIntent;

  /**
   * Last position passed to onTabSelected; while it is 2, onKeyDown sends every key to the citizen
   * fragment.
   */
  private int currentTab;

  private ViewGroup rootView;
  private Disposable themeSubscription;
  /**
   * Compared with the literal titles in applyThemeColors; this default and any unknown title take
   * the default colours.
   */
  private String themeName = "默认主题";
  /**
   * errorMessage holds the text of the last kick-out event, and showForcedLogout shows it.
   * promptEnabled is cleared when such an event is handled and set again only when the logout
   * dialog is confirmed, so a burst of events yields one dialog.
   */
  private String errorMessage;
  private boolean promptEnabled = true;
  private CommonDialog logoutDialog;
  private TopFullWidthDialog permissionDialog;
  private AppListPresenter appListPresenter;
  private Disposable loginStatusSubscription;
  private Disposable singleInfoSubscription;

  /**
   * Prompts only a logged-in user (cached user with detail plus a non-empty stored cookie) whose
   * getIsChangePwd is 1. Confirming opens ChangePswActivity and cancelling just dismisses the
   * dialog.
   */
  private void showChangePasswordPrompt() {
    if (userInfo != null && userInfo.getUserDetail() != null && !TextUtils.isEmpty(
      (CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) ""))) {
      if (userInfo.getUserDetail().getIsChangePwd() == 1) {
        CommonDialog commonDialog = new CommonDialog(context, "提示",
          getString(R.string.change_password_prompt));
        commonDialog.show();
        commonDialog.setConfirmText("立即前往");
        commonDialog.setCancelText("稍后再说");
        commonDialog.setCallback((confirmed, dialog) -> {
          if (confirmed) {
            navigateTo(ChangePswActivity.class);
          } else {
            dialog.dismiss();
          }
        });
      }
    }
  }

  /**
   * Uses the same logged-in test and keeps the intent so onDestroy can stop the service; each call
   * stores a new intent for the same service.
   */
  private void startPushService() {
    if (userInfo != null && !TextUtils.isEmpty((CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) ""))) {
      pushServiceIntent = new Intent(context, PushGPSService.class);
      startService(pushServiceIntent);
    }
  }

  /**
   * Maps themeName to the title background, the active tab colour and the four tab icons. The grey
   * theme only darkens the status bar and keeps whatever colours and icons were set before;
   * unknown names fall to the default branch.
   */
  private void applyThemeColors() {
    if (themeName.equals("红色主题")) {
      title.setBackgroundResource(R.color.color_theme_red);
      navibarBottom.setActiveColor(R.color.color_theme_red);
      frontTabIcon = R.mipmap.tab_front_red;
      officeTabIcon = R.mipmap.tab_office_red;
      myTabIcon = R.mipmap.tab_my_red;
      citizenTabIcon = R.mipmap.tab_citizen_red;
    } else if (themeName.equals("青色主题")) {
      title.setBackgroundResource(R.color.color_theme_cyan);
      navibarBottom.setActiveColor(R.color.color_theme_cyan);
      frontTabIcon = R.mipmap.tab_front_cyan;
      officeTabIcon = R.mipmap.tab_office_cyan;
      myTabIcon = R.mipmap.tab_my_cyan;
      citizenTabIcon = R.mipmap.tab_citizen_cyan;
    } else if (themeName.equals("灰色主题")) {
      StatusBarUtils.setDarkStatusBar(this);
    } else {
      //默认主题
      title.setBackgroundResource(R.color.color_theme_default);
      navibarBottom.setActiveColor(R.color.color_theme_default);
      frontTabIcon = R.mipmap.tab_front_default;
      officeTabIcon = R.mipmap.tab_office_default;
      myTabIcon = R.mipmap.tab_my_default;
      citizenTabIcon = R.mipmap.tab_citizen_default;
    }
  }

  /**
   * Shows a full-width dialog, then requests coarse and fine location with request code 1000 and
   * this activity as listener; onSucceed or onFailed dismisses the dialog.
   */
  private void requestLocationPermission() {
    permissionDialog = new TopFullWidthDialog(MainActivity.this);
    permissionDialog.show();
    AndPermission.with(context)
      .requestCode(1000)
      .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
      .callback(MainActivity.this).start();
  }

  /**
   * Rebuilds the whole bar. It reloads the user, takes the theme from the cached theme_task JSON
   * only when its task status is "1", applies the theme and adds tabs in the order home, office,
   * citizen, my, so positions 0 to 3 match the switch in onTabSelected. With selectDefaultTab
   * false the bar is rebuilt but no tab is reselected.
   */
  private void setupBottomNavigation(boolean selectDefaultTab) {
    navibarBottom.setMode(1);
    navibarBottom.setTabSelectedListener(this);
    userInfo = UserManager.getUserInfo();

    String infoJson = CacheStore.get(context).getAsString("theme_task");
    if (!TextUtils.isEmpty(infoJson)) {
      Gson gson = new Gson();
      ThemeTaskInfo themeTaskInfo = gson.fromJson(infoJson, new TypeToken<ThemeTaskInfo>() {
      }.getType());
      if (themeTaskInfo != null) {
        // Any status other than "1" keeps the current themeName.
        if (themeTaskInfo.getTaskStatus().equals("1")) {
          themeName = themeTaskInfo.getThemeTitle();
        }
      }
    }
    applyThemeColors();
    navibarBottom.setInActiveColor(R.color.color_register_text);
    navibarBottom.setBackgroundStyle(1);
    // Removing the old items first keeps repeated rebuilds (after login or a theme change) from
    // appending duplicate tabs.
    navibarBottom.clearAll();
    BottomNavigationItem homeItem = new BottomNavigationItem(frontTabIcon, homeTitle);
    homeItem.setInactiveIconResource(R.mipmap.tab_front_inactive);
    BottomNavigationItem officeItem = new BottomNavigationItem(officeTabIcon, officeTitle);
    officeItem.setInactiveIconResource(R.mipmap.tab_office_inactive);
    BottomNavigationItem citizenItem = new BottomNavigationItem(citizenTabIcon, citizenTitle);
    citizenItem.setInactiveIconResource(R.mipmap.tab_citizen_inactive);
    BottomNavigationItem myItem = new BottomNavigationItem(myTabIcon, myTitle);
    myItem.setInactiveIconResource(R.mipmap.tab_my_inactive);
    navibarBottom
      .addItem(homeItem)
      .addItem(officeItem)
      .addItem(citizenItem)
      .addItem(myItem);
    // initialise builds the tabs from the items added above, so it has to follow them.
    navibarBottom
      .setFirstSelectedPosition(0)
      .initialise();

    if (selectDefaultTab) {
      selectTab(0);
    }
  }

  @Override
  public UpgradeView getView() {
    return asMainView();
  }

  /**
   * Sum of the current pixel heights of the bar and the title view; both are 0 before the first
   * layout pass.
   */
  public int getBottomBarsHeight() {
    return navibarBottom.getHeight() + title.getHeight();
  }

  public UpgradeView asMainView() {
    return this;
  }

  /**
   * Called on every switch to tab 0 as well as directly.
   */
  public void refreshPresenterData() {
    presenter.loadThemeTask();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  /**
   * Returns a new UpdatePresenter on every call.
   */
  @Override
  public UpdatePresenter getPresenter() {
    return new UpdatePresenter();
  }

  /**
   * Hides loading first, then decides whether to prompt. The dialog is skipped when the update
   * type is "1", a frequency is given and the stored version_time is within that many days: type
   * "1" with frequency "7" returns early when isWithinDays(stored, 7) is true. Otherwise the
   * dialog shows only when compareVersions returns 1 for the server version code against the
   * installed version name. A non-numeric frequency throws in parseInt and, like any other
   * exception, is only printed.
   */
  @RequiresApi(api = Build.VERSION_CODES.N)
  @Override
  public void showUpgrade(VersionInfoRes versionInfo) {
    hideLoadingDialog();
    try {
      String presentVersionDate = SpUtils.getInstance(BaseApp.getInstance()).get("version_time", "");

      if (!TextUtils.isEmpty(versionInfo.getFrequency()) && versionInfo.getUpdateType().equals("1")
        && DateUtils.isWithinDays(presentVersionDate, Integer.parseInt(versionInfo.getFrequency()))) {
        return;
      }
      if (VersionUtils.compareVersions(versionInfo.getVersionCode(), VersionUtils.getVersionName(this)) == 1) {
        updateDialog = new UpdateVersionDialog(this, versionInfo);
        updateDialog.show();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onVersionReported() {
    Logger2.info("version add success！");
  }

  /**
   * Forced logout clears user data, then shows a non-cancelable dialog with errorMessage on the
   * top activity, or on instance if the top one is finishing. Confirming re-enables kick prompts
   * and restarts into LoginActivity. It also posts a LoginStatus with logout and show-home-tab
   * set, which this activity's own subscription handles by resetting fragments and rebuilding the
   * bar at tab 0. MainActivity is reopened when the dialog was shown on another activity.
   */
  @Override
  public void showForcedLogout() {
    //强制下线
    BaseApp.getInstance().clearUserData();
    Activity topActivity = ActivityInjector.getTopActivity();
    final Activity context = (topActivity.isFinishing()) ? instance : topActivity;
    logoutDialog = new CommonDialog(context, "提示", errorMessage);
    logoutDialog.show();
    logoutDialog.setCancelable(false);
    logoutDialog.hideCancelButton();
    logoutDialog.setConfirmText("确定");
    logoutDialog.setCallback((confirmed, dialog) -> {
      promptEnabled = true;
      BaseApp.getInstance().restartActivity(LoginActivity.class);
      LoginStatus loginStatus = new LoginStatus();
      loginStatus.setLogout(true);
      loginStatus.setShowHomeTab(true);
      RxBus.getDefault().post(loginStatus);
      if (!context.getClass().equals(instance.getClass())) {
        ActivityInjector.openActivity(instance.getClass());
      }
    });
  }

  /**
   * The tab titles are loaded before setupBottomNavigation because the items are built from them.
   * A still-running splash activity is finished. The RxBus subscriptions are registered last and
   * given to DisposableManager.
   */
  @Override
  public void init() {
    rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();
    StatusBarUtils.setStatusBarStyle(MainActivity.this, true, true);
    StatusBarUtils.setStatusBarPadding(context, title);
    // Second presenter whose only use in this class is reloading the app list on each tab
    // selection.
    appListPresenter = new AppListPresenter(this, this);
    if (SplashActivity.instance != null) {
      SplashActivity.instance.finish();
    }
    userInfo = UserManager.getUserInfo();
    startPushService();

    instance = this;

    homeTitle = (String) getResources().getText(R.string.tab_home);
    citizenTitle = (String) getResources().getText(R.string.tab_citizen);
    officeTitle = (String) getResources().getText(R.string.tab_office);
    loginTitle = (String) getResources().getText(R.string.tab_login);
    myTitle = (String) getResources().getText(R.string.tab_my);

    setupBottomNavigation(true);

    presenter.loadLatestVersion();

    // The check is submitted only for a logged-in user and carries the user's mobile number and
    // the installed version name.
    if (userInfo != null && !TextUtils.isEmpty((CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) ""))) {
      presenter.reportVersion(userInfo.getUserDetail().getMobile(), VersionUtils.getVersionName(MainActivity.this));
    }

    showChangePasswordPrompt();

    // A single LoginStatus may carry several flags, and each is handled in turn. Login closes any
    // logout dialog, refreshes the fragments, re-requests location (success restarts the push
    // service) and resubmits the check. Logout clears user data and resets the fragments. The
    // show-home-tab flag rebuilds the bar and selects tab 0.
    loginStatusSubscription = RxBus.getDefault().toObservable(LoginStatus.class)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(loginStatus -> {
        if (loginStatus.isLogin()) {
          if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
          }
          userInfo = UserManager.getUserInfo();
          showChangePasswordPrompt();

          if (frontPageFragment != null) {
            frontPageFragment.setRefreshEnabled(true);
          }

          if (officeFragment != null) {
            officeFragment.onVisibilityChanged(true);
          }

          if (myFragment != null) {
            myFragment.scrollToTop(true);
          }

          userInfo = UserManager.getUserInfo();
          requestLocationPermission();

          presenter.reportVersion(userInfo.getUserDetail().getMobile(), VersionUtils.getVersionName(MainActivity.this));
        }

        if (loginStatus.isLogout()) {
          BaseApp.getInstance().clearUserData();

          if (frontPageFragment != null) {
            frontPageFragment.setLoadMoreEnabled(true);
          }

          if (officeFragment != null) {
            officeFragment.showLoginPrompt(true);
          }

          if (myFragment != null) {
            myFragment.resetToLoggedOut(true);
          }
        }

        if (loginStatus.isShowHomeTab()) {
          setupBottomNavigation(true);
        }

      });

    // Only a non-empty title that differs from the current one triggers a rebuild, and that
    // rebuild reselects no tab, so the visible fragment stays.
    themeSubscription = RxBus.getDefault().toObservable(ThemeTaskInfo.class)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(themeTaskInfo -> {
        if (themeTaskInfo != null && !TextUtils.isEmpty(themeTaskInfo.getThemeTitle())) {
          if (!themeName.equals(themeTaskInfo.getThemeTitle())) {
            themeName = themeTaskInfo.getThemeTitle();
            setupBottomNavigation(false);
          }
        }
      });
    // Clearing promptEnabled before calling the presenter means later kick-out events are ignored
    // until the logout dialog is confirmed.
    singleInfoSubscription = RxBus.getDefault().toObservable(SingleInfo.class).observeOn(AndroidSchedulers.mainThread())
      .subscribe(info -> {
        if (info.isOut() && promptEnabled) {
          errorMessage = info.getErrMsg();
          promptEnabled = false;
          presenter.logout();
        }
      });
    // Registered so that onDestroy can remove them again.
    DisposableManager.addDisposable(themeSubscription);
    DisposableManager.addDisposable(loginStatusSubscription);
    DisposableManager.addDisposable(singleInfoSubscription);
  }

  /**
   * Position 0 also re-triggers the latest-version and theme task loads, and every selection
   * reloads the app list. Each fragment field is filled lazily: first from a fragment already
   * tagged with its class name (as after recreation), otherwise from a new instance added to the
   * container, so each tab keeps one fragment. For example, picking tab 2 for the first time hides
   * the home fragment and adds and shows a CitizenFragment.
   */
  @Override
  public void onTabSelected(int position) {
    currentTab = position;
    if (position == 0) {
      presenter.loadLatestVersion();
      refreshPresenterData();

    }

    appListPresenter.uploadLocation();

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    List<Fragment> list = fm.getFragments();
    // The fragment about to be shown is hidden here too; the show later in the same transaction
    // runs after the hide, so it ends up visible.
    if (list != null && !list.isEmpty()) {
      for (Fragment f : list) {
        transaction.hide(f);
      }
    }

    switch (position) {
      case 0:
        title.setVisibility(View.GONE);
        title.setText(homeTitle);
        if (frontPageFragment == null) {
          frontPageFragment = (FrontPageFragment) fm.findFragmentByTag(FrontPageFragment.class.getName());
          if (frontPageFragment == null) {
            frontPageFragment = new FrontPageFragment();
          }
          if (!frontPageFragment.isAdded()) {
            transaction.add(R.id.layout_fragment, frontPageFragment, frontPageFragment.getClass().getName());
          }
        }
        transaction.show(frontPageFragment);
        break;

      case 1:
        // Tabs 1 and 2 reset the home fragment's top background to full opacity (255) and show the
        // title. They depend on frontPageFragment already existing from an earlier selection of
        // tab 0.
        frontPageFragment.frontLayoutTopView.getBackground().setAlpha(255);
        title.setVisibility(View.VISIBLE);
        title.setText(officeTitle);
        if (officeFragment == null) {
          officeFragment = (OfficeFragment) fm.findFragmentByTag(OfficeFragment.class.getName());
          if (officeFragment == null) {
            officeFragment = new OfficeFragment();
          }
          if (!officeFragment.isAdded()) {
            transaction.add(R.id.layout_fragment, officeFragment, officeFragment.getClass().getName());
          }
        }
        transaction.show(officeFragment);
        break;

      case 2:
        frontPageFragment.frontLayoutTopView.getBackground().setAlpha(255);
        title.setVisibility(View.VISIBLE);
        title.setText(citizenTitle);
        if (citizenFragment == null) {
          citizenFragment = (CitizenFragment) fm.findFragmentByTag(CitizenFragment.class.getName());
          if (citizenFragment == null) {
            citizenFragment = new CitizenFragment();
          }
          if (!citizenFragment.isAdded()) {
            transaction.add(R.id.layout_fragment, citizenFragment, citizenFragment.getClass().getName());
          }
        }
        transaction.show(citizenFragment);
        break;

      case 3:
        title.setText(myTitle);
        title.setVisibility(View.GONE);
        if (myFragment == null) {
          myFragment = (MyFragment) fm.findFragmentByTag(MyFragment.class.getName());
          if (myFragment == null) {
            myFragment = new MyFragment();
          }
          if (!myFragment.isAdded()) {
            transaction.add(R.id.layout_fragment, myFragment, myFragment.getClass().getName());
          }
        }
        transaction.show(myFragment);
        break;
    }
    // Allows the switch to run even after state has been saved, at the price of losing it if the
    // activity is then restored.
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void onTabUnselected(int position) {

  }

  public void selectTab(int position) {
    navibarBottom.selectTab(position);
  }

  @Override
  public void onTabReselected(int position) {

  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Stops the push service, dismisses open dialogs, clears the static instance and removes the
   * three subscriptions from DisposableManager.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (pushServiceIntent != null) {
      stopService(pushServiceIntent);
      pushServiceIntent = null;
    }

    if (updateDialog != null && updateDialog.isShowing()) {
      updateDialog.dismiss();
    }

    if (instance != null) {
      instance = null;
    }

    if (loginStatusSubscription != null) {
      DisposableManager.removeDisposable(loginStatusSubscription);
    }

    if (themeSubscription != null) {
      DisposableManager.removeDisposable(themeSubscription);
    }
    if (singleInfoSubscription != null) {
      DisposableManager.removeDisposable(singleInfoSubscription);
    }

    if (logoutDialog != null && logoutDialog.isShowing()) {
      logoutDialog.dismiss();
      logoutDialog = null;
    }
  }

  @Override
  public void onLocationUploaded() {
    Logger2.info("上传位置成功！");
  }

  /**
   * Permission granted: closes the waiting dialog and starts the push service if the user is
   * logged in.
   */
  @Override
  public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
    if (permissionDialog != null) {
      permissionDialog.dismiss();
    }
    startPushService();
  }

  /**
   * Permission denied: closes the dialog and tells the user location cannot be used until the
   * permission is enabled again.
   */
  @Override
  public void onFailed(int i, @NonNull List<String> list) {
    if (permissionDialog != null) {
      permissionDialog.dismiss();
    }
    ToastUtils2.showToast(MainActivity.this, "定位功能无法使用，请重新开启定位权限！");
  }

  /**
   * Logs the message, hides loading and shows the message as a toast.
   */
  @Override
  public void onError(String msg) {
    Logger2.log("MainActivity error，" + msg);
    hideLoadingDialog();
    ToastUtils2.showToast(context, msg);
  }

  /**
   * While tab 2 is current, every key goes to the citizen fragment and is consumed. Otherwise, a
   * back press more than 1500 ms after the recorded time shows a "press again to exit" toast and
   * returns false without calling super. Presses at 10000 and 11000 ms: the first records 10000
   * and shows the toast; the second sees 1000 ≤ 1500 and reaches super.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (currentTab == 2) {
      citizenFragment.handleKeyDown(keyCode, event);
      return true;
    }
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if ((SystemClock.uptimeMillis() - lastBackPressTime) > 1500) {
        lastBackPressTime = SystemClock.uptimeMillis();
        Toast.makeText(this, "再按一次退出应用程序", Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    return super.onKeyDown(keyCode, event);
  }
}
