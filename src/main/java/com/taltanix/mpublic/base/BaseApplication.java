/*
 * Abstract application base that sets up routing, logging, toast styling and a watermark
 * configuration for every process. Only in the app's default process does it then run module
 * initialisation, start integrity and debugger checks, and configure SSL for the HTTP manager.
 * When logging is enabled, a process-wide uncaught-exception handler writes each crash's stack
 * trace to a timestamped file under LOG_DIR and then kills the process. A lifecycle callback also
 * counts started activities so it can post a foreground event. Every failed integrity or debugger
 * check finishes all activities and kills the process.
 */
package com.taltanix.mpublic.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.MultiLanguageUtil;
import com.taltanix.base.utils.SpUtil;
import com.taltanix.base.utils.Tools;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.auth.event.ScreenChangeEvent;
import com.taltanix.sdk.R;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Locale;

import me.aurelion.x.ui.view.watermark.WaterMarkInfo;
import me.aurelion.x.ui.view.watermark.WaterMarkManager;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.LoggerFactory;

public abstract class BaseApplication extends Application {
    /**
     * Appended after the current date-time, so each crash file is named like
     * <datetime>errorLog.txt.
     */
    public static final String LOG_NAME = "errorLog.txt";
    /**
     * Computed once at class load from external storage. The crash handler creates this directory
     * before each write.
     */
    public static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/error/log/";
    /**
     * Runs on whichever thread threw. It captures the trace as a string, logs it through SLF4J,
     * appends it to a file, then finishes all activities and kills the process. Because it
     * replaces the default handler and never calls it, no other crash handling runs after it.
     */
    private static Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (t, e) -> {

        PrintStream stream = null;
        ByteArrayOutputStream aos = null;

        String content = null;
        try {
            aos = new ByteArrayOutputStream();
            stream = new PrintStream(aos);
            // Printing into an in-memory stream turns the full trace, causes included, into one
            // string for the file.
            e.printStackTrace(stream);
            content = new String(aos.toByteArray());
            LoggerFactory.getLogger(BaseApplication.class.getName()).error("示例App抛出异常：", e);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {

                if (stream != null) {
                    stream.close();
                }
                if (aos != null) {
                    aos.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // The directory is created on every crash so the file write below does not fail on a
        // missing path.
        CommonUtils.createDirectory(LOG_DIR);
        File file = new File(LOG_DIR + CommonUtils.getCurrentDateTime() + LOG_NAME);
        FileOutputStream fileOutputStream = null;

        try {
            // Opened in append mode, so two crashes that land on the same timestamp both end up in
            // one file.
            fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        // The process is killed only after the write returns, so the crash file is written before
        // the app exits.
        ActivityUtils.finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    };

    /**
     * Static callbacks registered by init. startedCount counts activities between onStart and
     * onStop, so it is 0 when nothing of the app is visible.
     */
    static Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Reapplies a saved language and country pair to each new activity. Both stored values
            // must be non-empty, and the change is skipped when MultiLanguageUtil reports the
            // locale as already applied.
            String cacheLang = SpUtil.getString(Utils.getApp(), "locale_language");
            String cacheCountry = SpUtil.getString(Utils.getApp(), "locale_country");
            if (!TextUtils.isEmpty(cacheLang) && !TextUtils.isEmpty(cacheCountry)) {
                if (!MultiLanguageUtil.isLocaleApplied(activity)) {
                    MultiLanguageUtil.changeLocale(activity, new Locale(cacheLang, cacheCountry),false);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Only the 0→1 transition counts as coming to the foreground; opening a second
            // activity takes the count from 1 to 2 and posts nothing. The foreground event is
            // posted on the UI thread 100 ms later.
            if (startedCount == 1) {
                Log.d("xmpp", "onActivityStarted: 到前台来了");
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ScreenChangeEvent("android.intent.action.APP_FOREGROUND"));
                    }
                },100);


            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching 0 marks the move to the background; only a log line is written.
            startedCount--;
            if (startedCount == 0) {
                Log.d("xmpp", "onActivityStopped: 到后台了");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Implemented in the native taltanix-sign library. It receives the installed package path, and a
     * false result makes getCerAndCheck end the process.
     */
    private native boolean checkSigned(String filePath)
            throws IOException,
            IllegalArgumentException,
            IllegalStateException;

    static {
        // Loaded when the class initialises, so the native method is bound before any instance can
        // call it. A missing library makes class initialisation fail.
        System.loadLibrary("taltanix-sign");
    }

    /**
     * 校验安装包签名，不通过则结束进程
     */
    private void getCerAndCheck() {
        // getPackageResourcePath gives the installed package file. Only an IOException is caught
        // here; a false result finishes all activities and kills the process.
        String filePath = getPackageResourcePath();
        File file = new File(filePath);
        try {
            if (!checkSigned(file.getAbsolutePath())) {

                ActivityUtils.finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onCreate only in the default process, before the debug guard starts.
     */
    public abstract void onCreateModuleApp(Application app);

    /**
     * The ARouter debug switches need both enableLog and a debug build. The crash handler and
     * lifecycle callbacks depend on enableLog alone; onCreate passes true.
     */
    public static void init(Application application, boolean enableLog) {
        if (enableLog && Tools.isDebugMode(application)) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // ARouter's log and debug switches must be set before init, which is why they come first.
        ARouter.init(application);
        initUtils(application);

        if (enableLog) {

            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
            // The same callbacks object is registered on each call, so calling init twice would
            // double-count startedCount. Run it once per application.
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * Sets the Blankj app context and the global toast look: centred, with white text and the
     * shared background drawable.
     */
    private static void initBlankjUtil(Application application) {
        Utils.init(application);
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.shape_toast_background);
        ToastUtils.getDefaultMaker().setTextColor(0xFFFFFFFF);
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.shape_toast_background);
        ToastUtils.getDefaultMaker().setTextColor(0xFFFFFFFF);
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * The signature check runs on its own thread because it reads the package file. The
     * debuggable-flag and tracer checks run synchronously. After that, SafeGuardThread polls every
     * 500 ms for an attached debugger or a tracer for the whole life of the process.
     */
    private void initDebugGuard() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getCerAndCheck();
            }
        }).start();
        // A build with FLAG_DEBUGGABLE set is killed here, so a debuggable build never finishes
        // starting its default process.
        if (isDebuggable()) {
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (isUnderTraced()) {
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt is only printed and the loop continues, so this thread never ends
                // on its own.
                while (true) {
                    try {
                        Thread.sleep(500);
                        if (android.os.Debug.isDebuggerConnected()) {
                            // 发现附加的调试器，清除自身
                            ActivityUtils.finishAllActivities();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                        if (isUnderTraced()) {
                            // 发现进程被跟踪，清除自身
                            ActivityUtils.finishAllActivities();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread").start();
    }

    /**
     * isLoggable returns true for every priority and tag, so Logger output is never filtered.
     */
    private static void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
    }

    private static void initUtils(Application application) {
        // new Handler() binds to the calling thread's Looper, so initUtils must run on a thread
        // that has one. onCreate calls it on the main thread.
        UiUtils.init(application, new Handler());
        initLogger();
        initBlankjUtil(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the values shown on the builder returned by WaterMarkInfo.create() and passes the
        // built result to WaterMarkManager.setInfo. Lengths are first converted by
        // com.shehuan.niv.Utils.dp2px with the application context.
        WaterMarkInfo.Builder waterMarkBuilder = WaterMarkInfo.create();
        waterMarkBuilder.setDegrees(-30);
        waterMarkBuilder.setTextSize(com.shehuan.niv.Utils.dp2px(getApplicationContext(), 13));
        waterMarkBuilder.setTextColor(Color.parseColor("#90F3F5F9"));
        waterMarkBuilder.setTextBold(false);
        waterMarkBuilder.setDx(com.shehuan.niv.Utils.dp2px(getApplicationContext(), 60));
        waterMarkBuilder.setDy(com.shehuan.niv.Utils.dp2px(getApplicationContext(), 120));
        waterMarkBuilder.setAlign(Paint.Align.CENTER);
        WaterMarkManager.setInfo(waterMarkBuilder.generate());
        // init runs before the process check, so every process of the app gets routing, logging
        // and, since enableLog is true, the crash handler.
        BaseApplication.init(this, true);
        String processName = Tools.getProcessName(Utils.getApp());

        // A null process name is treated as the default process. A name such as <package>:remote
        // fails equals and skips module setup, the guards and SSL.
        boolean defaultProcess = processName == null || processName.equals(Utils.getApp().getPackageName());
        if (defaultProcess) {
            onCreateModuleApp(this);
            initDebugGuard();

            // SSL is configured last, after the modules are created, from SettingManager's useSSL
            // flag.
            HttpManager.getInstance().configureSsl(SettingManager.getInstance().useSSL());
        } else {
            Log.i("tagg", "拦截初始化：" + processName);
        }
    }

    private boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 读取/proc/{pid}/status文件来判断当前进程是否被调试
     */
    private boolean isUnderTraced() {
        // Locale.US keeps the pid formatted with ASCII digits whatever the device locale is.
        String statusFile = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File file = new File(statusFile);

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                // 当发现TracerPid不为0时表示当前进程被调试
                if (line.contains("TracerPid")) {
                    // A line such as "TracerPid:\t1234" splits into two parts; the trimmed 1234 is
                    // non-zero, so the process counts as traced. A value of 0, a line that does
                    // not split in two, or any exception reports not traced.
                    String[] strings = line.split(":");

                    if (strings.length == 2) {

                        int tracerPid = Integer.parseInt(strings[1].trim());
                        if (tracerPid != 0) {
                            return true;
                        }
                    }
                }
            }

            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
