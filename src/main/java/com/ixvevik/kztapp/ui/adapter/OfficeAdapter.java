/*
 * Lists office app entries and turns a tap on one into the right launch. Depending on the entry,
 * that is a login screen for guest-blocked entries when no token exists, a native app opened or
 * installed, a mini program, a web page in JSBridgeWebActivity, or one of the numbered built-in
 * functions. fetchCjmAndOpen backs two of those functions by asking the server for existing code
 * data and choosing the screen from the reply. The dial entry chains a runtime permission request
 * into onSucceed and then into the loginListener callback, which opens the dialer.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.logger.LogHelper;
import com.evridex.component.util.DateUtils;
import com.evridex.component.util.ToastHelper;
import com.evridex.component.view.LoadingDialog;
import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinLoginInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.permission.WriteSettingsPermissionActivity;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.NuSdkApplication;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import app.net.callback.NetworkHelper;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.mvp.presenter.AppListPresenter;
import com.ixvevik.kztapp.c.view.NewsListView;
import com.ixvevik.kztapp.util.AppLauncher;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.util.ImageUtils;
import com.ixvevik.kztapp.ui.activity.MainActivity;
import com.ixvevik.kztapp.ui.activity.clue.ClueListActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.CollectionCodeApplyActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.CollectionTubeQueryActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.PackingActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.PersonnelInquireActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.ResidentsInfoRegisterCodeActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import okhttp3.Call;

public class OfficeAdapter extends BaseRvAdapter<CommonlyAppItem> {

    private final Context context;

    /**
     * The context must be an Activity, because every holder built here casts it to one for its
     * AppListPresenter; for the dial function it must also be a MainActivity.
     */
    public OfficeAdapter(Context context, List<CommonlyAppItem> data, ItemClickListener itemClickListener) {
        super(context, data, itemClickListener);
        this.context = context;
    }

    /**
     * 此方法用于创建ViewHolder
     */
    @Override
    protected BaseRvHolder<CommonlyAppItem> createHolder(ViewGroup parent, int viewType) {
        // inflater comes from BaseRvAdapter; attachToRoot is false because the RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.item_office_holder, parent, false);
        // viewType is passed on as the holder's currentPageNum argument; all rows share one
        // layout.
        return new OfficeHolder(context, view, viewType, itemClickListener);
    }

    /**
     * Shows a blocking dialog, queries code data for the community and date, then opens one of two
     * screens with type as the "type" extra. keyFlag comes from type: type "2" sends "0", while
     * "3" or anything else sends "1". Only a "200" code with non-empty data leads to
     * ResidentsInfoRegisterCodeActivity. An empty body, any other code or a network error all fall
     * back to CollectionCodeApplyActivity.
     */
    public static void fetchCjmAndOpen(final Context context, String communityCode, String collectDate, final String type) {
        final LoadingDialog dialog = new LoadingDialog(context);
        // An outside touch does not close the dialog; both callbacks dismiss it before navigating.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getCjmJson")
                .addParams("communityCode", communityCode)
                .addParams("collectDate", collectDate)
                .addParams("keyFlag", "2".equals(type) ? "0" : "1")
                .build()
                .execute(new ResponseCallBack<String>(String.class) {
                    @Override
                    public void onResponse(Response<String> response, int id) {
                        // Dismissed only while still shown, so a dialog closed some other way is
                        // left alone.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The code is compared as text, so it must be exactly "200".
                        if (TextUtils.equals(response.getCode(), "200")) {
                            if (TextUtils.isEmpty(response.getData())) {
                                Intent intent = new Intent(context, CollectionCodeApplyActivity.class);
                                intent.putExtra("type", type);
                                context.startActivity(intent);
                            } else {
                                // Here type travels in a Bundle rather than a direct extra; both
                                // end up under the same "type" key in the intent's extras.
                                Bundle bundle = new Bundle();
                                bundle.putString("type", type);
                                Intent intent = new Intent(context, ResidentsInfoRegisterCodeActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, CollectionCodeApplyActivity.class);
                            intent.putExtra("type", type);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(context, CollectionCodeApplyActivity.class);
                        intent.putExtra("type", type);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * Binds one app entry to its icon and name and handles taps on it. It is also the
     * PermissionListener for the dial function's permission request and the NewsListView for its
     * AppListPresenter, so those callbacks arrive here.
     */
    static class OfficeHolder extends BaseRvHolder<CommonlyAppItem> implements PermissionListener, NewsListView {
        @BindView(R.id.office_icon_item)
        ImageView officeIconItem;
        @BindView(R.id.office_lin_item)
        LinearLayout officeLinItem;
        @BindView(R.id.office_name_item)
        TextView officeNameItem;
        private final Context context;
        /**
         * Built once per holder with this holder as its view; the Activity cast in the constructor
         * fails for any other context.
         */
        private final AppListPresenter permissionRequester;

        public OfficeHolder(Context context, View itemView, int currentPageNum, ItemClickListener
                itemClickListener) {
            super(itemView, currentPageNum, itemClickListener);
            this.context = context;
            this.permissionRequester = new AppListPresenter((Activity) context, this);
            // Fills the @BindView fields through OfficeAdapter$OfficeHolder_ViewBinding, so bind
            // must not run before this.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CommonlyAppItem model, int position) {
            officeNameItem.setText(model.getAppName());
            ImageUtils.loadCircleImage(model.getIcon(), officeIconItem);

            // The listener is replaced on every bind, so a recycled row always acts on the model
            // it currently shows.
            officeLinItem.setOnClickListener(view -> {
                // Runs before the login check, so it is called on every tap, even one that ends on
                // the login screen.
                permissionRequester.uploadLocation();
                // A guestAccess of 0 closes the entry to guests. With no current user, or a user
                // without a bgToken, the tap only opens LoginActivity. getGuestAccess must not be
                // null, since it is unboxed.
                if(model.getGuestAccess().intValue() == 0
                        && (UserManager.getUserInfo() == null || TextUtils.isEmpty(UserManager.getUserInfo().getBgToken()))){
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                if (AppConstants.SYSTEM_TYPE_APP.equals(model.getSystemType())) {

                    AppLauncher.openOrInstallApp(context, model);
                } else if (AppConstants.SYSTEM_TYPE_MINI_PROGRAM.equals(model.getSystemType())) {

                    // The host package is checked first, so the mini program opens only when that
                    // app is installed; otherwise a toast asks for it.
                    if(AppLauncher.isAppInstalled(context, "com.tencent.mm")) {
                        AppLauncher.openMiniProgram(context, model.getPackageDomain(), model.getLinkUrl());
                    }else{
                        ToastHelper.showToast(context, "请安装微信客户端");
                    }
                } else if (AppConstants.SYSTEM_TYPE_WEB.equals(model.getSystemType())) {
                    // This one web app, matched by its display name, gets the signed-in user's auth
                    // token as a usmaCookie query parameter; a guest gets the plain link. "?" is
                    // always added, so its link is expected to carry no query yet.
                    if ("社区通".equals(model.getAppName()) && UserManager.getUserInfo() != null) {
                        String mUrl = model.getLinkUrl() + "?usmaCookie=" + HttpRequestFactory.getBgTokenValue();
                        context.startActivity(new Intent(context, JSBridgeWebActivity.class).putExtra("title", model.getAppName()).putExtra("url", mUrl));
                        return;
                    }
                    context.startActivity(new Intent(context, JSBridgeWebActivity.class).putExtra("title", model.getAppName()).putExtra("url", model.getLinkUrl()));
                } else if (AppConstants.SYSTEM_TYPE_NATIVE.equals(model.getSystemType())) {
                    // For function entries linkUrl holds a code, not a URL. "1" opens the resident
                    // register screen directly; "2" and "3" go through fetchCjmAndOpen with
                    // today's date and an empty community code. "4" to "7" open fixed screens, "8"
                    // starts the dial flow, and any other value does nothing.
                    String linkUrl = model.getLinkUrl();
                    if ("1".equals(linkUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        Intent intent = new Intent(context, ResidentsInfoRegisterCodeActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if ("2".equals(linkUrl)) {
                        fetchCjmAndOpen(context, "", DateUtils.getCurrentDate(), "2");
                    } else if ("3".equals(linkUrl)) {
                        fetchCjmAndOpen(context, "", DateUtils.getCurrentDate(), "3");
                    } else if ("4".equals(linkUrl)) {
                        context.startActivity(new Intent(context, PersonnelInquireActivity.class));
                    } else if ("5".equals(linkUrl)) {
                        context.startActivity(new Intent(context, PackingActivity.class));
                    } else if ("6".equals(linkUrl)) {
                        context.startActivity(new Intent(context, CollectionTubeQueryActivity.class));
                    } else if ("7".equals(linkUrl)) {
                        context.startActivity(new Intent(context, ClueListActivity.class));
                    }else if ("8".equals(linkUrl)) {
                        // The SDK is set up before permissions are checked, so it is ready when
                        // onSucceed logs in.
                        NuSdkApplication.init(BaseApp.getInstance());
                        // From API 23 the dial flow first needs the write-settings grant. Without
                        // it, the user is sent to WriteSettingsPermissionActivity, and nothing
                        // here resumes the flow afterwards, so the entry has to be tapped again.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (Settings.System.canWrite(Utils.getApp())) {
                                // Request code 101 ties this request to the check in onSucceed,
                                // and callback(this) routes the result to this holder.
                                AndPermission.with(context)
                                        .requestCode(101)
                                        .permission(Manifest.permission.CALL_PHONE,
                                                Manifest.permission.READ_PHONE_STATE,
                                                Manifest.permission.READ_CONTACTS,
                                                Manifest.permission.WRITE_CONTACTS)
                                        .callback(this)
                                        .start();
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Intent intent = new Intent(context, WriteSettingsPermissionActivity.class);
                                    String title = context.getResources().getString(R.string.txt_write_settings_title);
                                    String info = context.getResources().getString(R.string.txt_write_settings_info);
                                    String btnCancel = context.getResources().getString(R.string.btn_settings);
                                    String btnEnsure = context.getResources().getString(R.string.btn_exclude);
                                    // Title, text and button labels come from resources; the
                                    // activity gets them together with the settings action it is
                                    // to open.
                                    PermissionsUtil.TipInfo tip = new PermissionsUtil.TipInfo(title, info, btnCancel, btnEnsure);
                                    intent.putExtra("tip", tip);
                                    intent.putExtra("actions", Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        } else {
                            // Below API 23 there is no write-settings grant to check, so the four
                            // permissions are requested at once.
                            AndPermission.with(context)
                                    .requestCode(101)
                                    .permission(Manifest.permission.CALL_PHONE,
                                            Manifest.permission.READ_PHONE_STATE,
                                            Manifest.permission.READ_CONTACTS,
                                            Manifest.permission.WRITE_CONTACTS)
                                    .callback(this)
                                    .start();
                        }
                    }
                }
            });
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Only the dial request uses code 101; other codes are ignored.
            if (requestCode == 101) {
                // The dial login needs the current user's token and mobile; without them (a guest on
                // an entry open to guests) the login screen opens instead, as for guest-blocked entries.
                if (UserManager.getUserInfo() == null || TextUtils.isEmpty(UserManager.getUserInfo().getBgToken())) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                //启动网络电话
                Api.getApiAuth().saveServerUrlData("203.0.113.10", "8089", "", "", false);
                // The login token is the auth token and the user's mobile joined by "&": token T
                // and mobile M give "T&M". The device id is also derived from the mobile. A
                // current user with its detail must exist at this point.
                String bgToken = HttpRequestFactory.getBgTokenValue();
                String mobile = UserManager.getUserInfo().getUserDetail().getMobile();
                Api.getApiAuth().loginByToken(bgToken+"&"+mobile, Api.getApiAuth().getImeiNum(mobile), loginListener);
            }
        }

        /**
         * Receives the loginByToken result. A null result shows a login error toast on the UI
         * thread, and a null jsonResult ends silently. On success the dialer opens with this
         * holder's context cast to MainActivity, so the adapter must live in that activity. On
         * failure the status code is mapped to a message and shown after the login_back text.
         */
        OnRequestResultListener loginListener = new OnRequestResultListener() {
            @Override
            public void onResult(com.koushikdutta.ion.Response<String> jsonResult, NiuxinResultInfo result) {
                if (result == null) {
                    ThreadUtils.runOnUiThread(() -> ToastUtils.showLong(R.string.login_error));
                    return;
                }
                if (null != jsonResult) {
                    NiuxinLoginInfo loginInfo = (NiuxinLoginInfo) result;
                    if (loginInfo.isLoginSuccessed()) {
                        // When no phone UI is registered, a short toast is shown instead of the
                        // dialer.
                        if (Api.getApPhoneUi() != null) {
                            Api.getApPhoneUi().startDialActivity((MainActivity) OfficeHolder.this.context);
                        } else {
                            ToastUtils.showShort("该功能示例暂未提供！");
                        }
                    } else {
                        ThreadUtils.runOnUiThread(() -> {
                            String message = NetworkHelper.getErrorMessage(loginInfo.status.code);
                            ToastUtils.showShort(OfficeHolder.this.context.getString(R.string.login_back) + message);
                        });
                    }
                }
            }
        };


        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Shown for any request code; only the dial request uses this listener.
            ToastHelper.showToast(context, "必须授予必要的权限才能使用");
        }

        @Override
        public void onError(String msg) {

        }

        @Override
        public void onLocationUploaded() {
            // Only logs; nothing on screen changes.
            LogHelper.log("上传位置成功！");
        }
    }
}
