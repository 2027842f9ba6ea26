/*
 * Opens other installed apps, either at a named activity or at their launcher activity, and offers
 * a download link when the package is missing. launchApp builds the intent, through
 * getLaunchIntent when no class is given, and needs a context for the target package from
 * getPackageContext. When a user is logged in, it adds that user's id, name and token as extras.
 * openOrInstallApp ties these together through isAppInstalled, and openMiniProgram sends a
 * separate mini-program launch request through the WeChat SDK.
 */
package com.ixvevik.kztapp.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class AppLauncher {

    /**
     * Returns true only after startActivity is called, and false when the package context can't be
     * made or no launcher activity is found. An explicit className always yields an intent, so in
     * that case only the package context decides the result.
     */
    public static boolean launchApp(Context context, String packageName, String className) {
        Context packageContext = getPackageContext(context, packageName);
        UserInfo user = UserManager.getUserInfo();
        Intent intent;
        if (TextUtils.isEmpty(className)) {
            intent = getLaunchIntent(context, packageName);
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName(packageName, className);
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Extras are added only when a user is logged in; otherwise the target starts without
        // them.
        if (packageContext != null && intent != null) {
            if (user != null) {
                intent.putExtra("user_id", user.getId());
                intent.putExtra("user_name", user.getUserName());
                intent.putExtra("bg_token", user.getBgToken());
            }
            packageContext.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans every launcher activity on the device and keeps the first one from packageName. It
     * returns null when none matches, so a package with no launcher entry can't be opened this
     * way.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        String className = null;
        // Passes flag value 1 to the query as it stands.
        List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 1);
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo app = apps.get(i);
            if (app.activityInfo.packageName.equals(packageName)) {
                className = app.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(className)) {
            return null;
        } else {
            ComponentName componentName = new ComponentName(packageName, className);
            resolveIntent.setComponent(componentName);
            return resolveIntent;
        }
    }


    /**
     * Returns the caller's own context when the package is this app, otherwise a context created
     * for that package, or null when the package isn't found.
     */
    private static Context getPackageContext(Context context, String packageName) {
        Context pkgContext = null;
        if (context.getPackageName().equals(packageName)) {
            pkgContext = context;
        } else {
            try {
                // Create a context for the specified package
                pkgContext = context.createPackageContext(
                        packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }


    /**
     * The parameter is looked up as a package name; a NameNotFoundException leaves packageInfo
     * null, which gives false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    public static void openMiniProgram(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; //拉起的小程序的 username
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        } // 拉起小程序页面的可带参路径
        req.miniprogramType = 0;// 正式版
        api.sendReq(req);
    }

    /**
     * The item's package domain serves as the package name, and its link URL is passed to
     * launchApp as the activity class name, so an empty link URL means the launcher activity is
     * used. launchApp's result is ignored.
     */
    public static void openOrInstallApp(Context context, CommonlyAppItem itemsBean) {
        boolean installFlag = isAppInstalled(context, itemsBean.getPackageDomain());
        if (installFlag) {//安装了
            launchApp(context, itemsBean.getPackageDomain(), itemsBean.getLinkUrl());
        } else {//未安装
            CommonDialog dialog = new CommonDialog(context, "", "检测到您未安装" + itemsBean.getAppName() + "，\n请立即前往安装");
            dialog.show();
            dialog.setConfirmText("立即前往");
            dialog.hideTitle();
            // On confirm with no download URL, a toast is shown and the dialog stays open. With a
            // URL, the link opens in a viewer and this code does not dismiss the dialog. Cancel
            // dismisses it.
            dialog.setCallback((isConfirm, dialogs) -> {
                if (isConfirm) {
                    if (TextUtils.isEmpty(itemsBean.getDownloadUrlAndroid())) {
                        ToastUtils2.show(context, "请配置下载链接");
                        return;
                    }
                    Uri uri = Uri.parse(itemsBean.getDownloadUrlAndroid());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                } else {
                    dialogs.dismiss();
                }
            });
        }
    }
}
