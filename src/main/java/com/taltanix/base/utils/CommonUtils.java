/*
 * Assorted static helpers of the SDK: files and directories, the stored login contact, text and
 * host checks, dates, view snapshots and small UI helpers.
 */
package com.taltanix.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.SettingManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommonUtils {

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern DOMAIN = Pattern.compile(
            "([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)(\\.[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*");

    /**
     * Creates the directory and its parents when missing.
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    public static boolean mkdirs(String path) {
        return createDirectory(path);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Deletes the files of a cache directory, keeping the directory.
     */
    public static void clearCache(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * name.ext, or name(1).ext, name(2).ext ... when that file already exists.
     */
    public static String getUniqueFilePath(String name, String extension) {
        String path = name + "." + extension;
        for (int i = 1; new File(path).exists(); i++) {
            path = name + "(" + i + ")." + extension;
        }
        return path;
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
    }

    public static boolean isSameDay(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Address of the active server, host:port as stored in the server settings.
     */
    public static String getServerUrl() {
        return SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP) + ":"
                + SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_PORT);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * An IPv4 address or a host name.
     */
    public static boolean isValidDomain(String host) {
        return host != null && (IPV4.matcher(host).matches() || DOMAIN.matcher(host).matches());
    }

    public static boolean isValidHost(String host) {
        return isValidDomain(host);
    }

    public static String randomDigits(int count) {
        SecureRandom random = new SecureRandom();
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        }
        return digits.toString();
    }

    public static boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Stores the contact serialized and Base64 encoded under LOGIN_CONTACT in "addressData", where
     * LoginManager reads it back.
     */
    public static void saveContactInfo(Context context, ContactInfo contactInfo) {
        SharedPreferences prefs = context.getSharedPreferences("addressData", Context.MODE_PRIVATE);
        if (contactInfo == null) {
            prefs.edit().remove("LOGIN_CONTACT").commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(contactInfo);
            out.close();
            prefs.edit().putString("LOGIN_CONTACT", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            GLogger.logError("save contact info failed", e);
        }
    }

    public static void saveLoginContact(Context context, ContactInfo contactInfo) {
        saveContactInfo(context, contactInfo);
    }

    /**
     * Draws a view that is not attached to a window into a bitmap (measured at its wrap size).
     */
    public static Bitmap captureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Snapshot of a view at its current size; a view not laid out yet is measured first.
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return captureView(view);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                                         RecyclerView.ItemDecoration decoration) {
        recyclerView.setLayoutManager(layoutManager);
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setHasFixedSize(true);
    }

    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .show();
    }

    /**
     * After a dialog is dismissed, its last message can stay referenced by an idle handler thread;
     * an empty message sent to every handler thread's queue releases it.
     */
    public static void keepHandlerThreadsAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread) {
                Looper looper = ((HandlerThread) thread).getLooper();
                if (looper != null) {
                    new Handler(looper).sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }
}
