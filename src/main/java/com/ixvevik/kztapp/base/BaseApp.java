/*
 * Sets up process-wide services at startup and provides the reset paths used when a user's session
 * ends. attachBaseContext creates the CommonlyAppStore helper and clears its stored GPS locations
 * before MultiDex is installed. onCreate then publishes the static instance, turns logging off,
 * adds LoginInterceptor to the OkHttp interceptor list, registers LifecycleDispatcher for activity
 * lifecycle callbacks and starts crash reporting. clearUserData is the shared wipe behind both
 * replaceActivityFlow and restartActivity. It needs sessionHelper from attachBaseContext, and
 * through clearCache it needs instance from onCreate, so it can only run after both.
 */
package com.ixvevik.kztapp.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebStorage;

import androidx.multidex.MultiDex;

import com.evridex.component.lifecycle.ActivityInjector;
import com.evridex.component.lifecycle.LifecycleDispatcher;
import com.evridex.component.lifecycle.ModuleManager;
import com.evridex.component.logger.Logger2;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.SpUtils;
import com.evridex.okhttp.OkHttpApplication;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.util.AppInitializer;
import com.ixvevik.kztapp.util.CommonlyAppStore;
import com.ixvevik.kztapp.util.LoginInterceptor;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseApp extends Application {
    static {
        // the lists that load more pages take SmartRefreshLayout's ball footer, which its 1.x built in (2.x has none)
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new BallPulseFooter(context));
    }

    /**
     * Assigned in onCreate, so it is null before then; getInstance and clearCache both depend on
     * it.
     */
    public static BaseApp instance;
    /**
     * Built in attachBaseContext, which runs before onCreate, so clearUserData can use it from any
     * later point.
     */
    private CommonlyAppStore sessionHelper;

    /**
     * User data is wiped before ActivityInjector is asked to map oldActivityClass to
     * newActivityClass, so the new flow starts with no stored session.
     */
    public void replaceActivityFlow(Class<?> oldActivityClass, Class<?> newActivityClass){
        clearUserData();
        ActivityInjector.replaceActivity(oldActivityClass, newActivityClass);
    }

    public static BaseApp getInstance() {
        return instance;
    }

    /**
     * NEW_TASK is required because this starts an activity from an Application context rather than
     * an Activity. CLEAR_TOP finishes any activities above an existing clazz instance in its task.
     * UserManager.clear runs before the launch and again inside clearUserData after startActivity
     * returns.
     */
    public void restartActivity(Class<? extends Activity> clazz) {
        UserManager.clear();
        Intent intent = new Intent(this, clazz);

        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Puts the "exit" extra with an empty-string value, so the receiver can only test for the
        // key being present.
        intent.putExtra("exit", "");
        startActivity(intent);
        clearUserData();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The helper is created only after super.attachBaseContext, because it is given this
        // application as its context and the base context must already be attached.
        sessionHelper = new CommonlyAppStore(this);
        sessionHelper.saveGpsLocations(null);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded by the code that follows.
        MultiDex.install(this);
        ModuleManager.getInstance().attach(this);
    }

    /**
     * Order of the wipe: stored GPS locations, SpUtils preferences, the user manager, all WebView
     * web storage, clearCache (the same preferences again), then the camera flags. "0" is posted
     * on RxBus last, so subscribers only react once all the state above is cleared.
     */
    public void clearUserData(){
        sessionHelper.saveGpsLocations(null);
        SpUtils.get(this).clear();
        UserManager.clear();
        WebStorage.getInstance().deleteAllData();
        clearCache();
        LifecycleDispatcher.reset();
        RxBus.getDefault().post("0");
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before instance is assigned, so anything AppInitializer does during init will see a
        // null getInstance().
        AppInitializer.init();
        instance = this;
        Logger2.setEnabled(false);// 关闭日志打印

        // Appended to the shared interceptor list during onCreate, before any request this class
        // could trigger.
        OkHttpApplication.getInterceptors().add(new LoginInterceptor());

        // Registers this application under OkHttpApplication's class name as a string, so a rename
        // of that class is not caught by the compiler.
        ModuleManager.getInstance().register("com.evridex.okhttp.OkHttpApplication", instance);

        registerActivityLifecycleCallbacks(new LifecycleDispatcher());

        disableHiddenApiWarning();

        // The third argument is Bugly's debug flag; false keeps crash reporting in non-debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    // 通过反射屏蔽隐藏API访问的警告
    private static void disableHiddenApiWarning() {
        // Two independent try blocks, so that if the first reflective step fails the second still
        // runs; failures are only printed and never stop startup.
        try {
            // 通过class.forName()的方法获取类类型，并将其构造方法设置为可访问
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
                    .setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the running ActivityThread through its static currentActivityThread method
            // (hence invoke(null)), then sets its mHiddenApiWarningShown field to true so the
            // platform treats the warning as already shown.
            Class<?> ActivityThread = Class.forName("android.app.ActivityThread");
            Method current = ActivityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object currentActivityThread = current.invoke(null);
            Field mHiddenApiWarningShown = ActivityThread.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(currentActivityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through instance rather than this, so a call made before onCreate throws a
     * NullPointerException.
     */
    public void clearCache() {
        SpUtils spUtils = SpUtils.get(instance.getApplicationContext());
        spUtils.clear();
    }

}
