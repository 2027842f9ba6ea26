/*
 * Static helpers that parse the page's JSON into beans with jsonToBean, then show dialogs, toasts,
 * vibration or preloaders, change navigation views, or read and write cache entries kept in
 * SpUtils preferences. Most methods return without any effect when the payload is empty, because
 * jsonToBean then yields null. Dialog methods answer only when the user taps, sending a ChooseRes
 * with the tapped index. The toast, cache write, preloader and navigation helpers send nothing
 * back to the page.
 */
package com.evridex.jsbridgesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.evridex.jsbridgesdk.R;
import com.evridex.jsbridgesdk.bean.CacheBean;
import com.evridex.jsbridgesdk.bean.CustomBean;
import com.evridex.jsbridgesdk.bean.DialogBean;
import com.evridex.jsbridgesdk.bean.NavigationBean;
import com.evridex.jsbridgesdk.bean.SheetDialogBean;
import com.evridex.jsbridgesdk.bean.ToastBean;
import com.evridex.jsbridgesdk.bean.VibratorBean;
import com.evridex.jsbridgesdk.bean.result.CacheRes;
import com.evridex.jsbridgesdk.bean.result.ChooseRes;
import com.evridex.jsbridgesdk.bean.result.UpdateImgRes;
import com.evridex.jsbridgesdk.weight.ActionSheetDialog;
import com.evridex.jsbridgesdk.weight.PromptDialog;
import com.evridex.component.util.SpUtils;
import com.evridex.selectalbum.utils.AlbumPicker;
import com.evridex.selectalbum.utils.CaptureHelper;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class JsbridgeUtils {
    /**
     * Label 0 goes on the positive button and label 1 on the neutral button; any further labels
     * are ignored. buttonLabels must hold at least one entry, because index 0 is read without a
     * check. Both listeners fill the same ChooseRes.
     */
    public static void showDialog(Context context, String data, CallBackFunction function) {
        ChooseRes chooseRes = new ChooseRes();
        DialogBean dialogBean = jsonToBean(data, DialogBean.class);
        if (dialogBean == null) return;
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialogTheme).create();
        dialog.setTitle(dialogBean.getTitle());
        dialog.setMessage(dialogBean.getMessage());
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, dialogBean.getButtonLabels().get(0), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                chooseRes.setButtonIndex(0);
                function.onCallBack(JSON.toJSONString(chooseRes));
            }
        });
        if (dialogBean.getButtonLabels().size() > 1) {
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, dialogBean.getButtonLabels().get(1), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    chooseRes.setButtonIndex(1);
                    function.onCallBack(JSON.toJSONString(chooseRes));
                }
            });
        }
        dialog.show();
    }

    /**
     * Cancel and list items report through one ChooseRes. The index comes from ActionSheetDialog
     * (pos for cancel, which for items), so that class's numbering reaches the page unchanged.
     */
    public static void showSheetDialog(Context context, String data, CallBackFunction function) {
        ChooseRes chooseRes = new ChooseRes();
        SheetDialogBean sheetDialogBean = jsonToBean(data, SheetDialogBean.class);
        if (sheetDialogBean == null) return;
        new ActionSheetDialog(context)
                .builder()
                .setTitle(sheetDialogBean.getTitle())
                .setCancelButton(sheetDialogBean.getCancelButton(), new ActionSheetDialog.CancelClick() {
                    @Override
                    public void onCancelClick(int pos) {
                        chooseRes.setButtonIndex(pos);
                        function.onCallBack(JSON.toJSONString(chooseRes));
                    }
                })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(sheetDialogBean.getItems(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        chooseRes.setButtonIndex(which);
                        function.onCallBack(JSON.toJSONString(chooseRes));
                    }
                })
                .show();
    }


    /**
     * Either button sends its number and the entered value, then dismisses the dialog here, after
     * the reply.
     */
    public static void promptDialog(Context context, String data, CallBackFunction function) {
        ChooseRes chooseRes = new ChooseRes();
        DialogBean dialogBean = jsonToBean(data, DialogBean.class);
        if (dialogBean == null) return;
        final PromptDialog dialog = new PromptDialog(context);
        dialog.setMessage(dialogBean.getMessage())
                .setTitle(dialogBean.getTitle())
                .setPositiveAndNegtive(dialogBean.getButtonLabels())
                .setOnClickBottomListener(new PromptDialog.OnClickBottomListener() {
                    @Override
                    public void onNegtiveClick(int number, String value) {
                        chooseRes.setButtonIndex(number);
                        chooseRes.setValue(value);
                        function.onCallBack(JSON.toJSONString(chooseRes));
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(int number, String value) {
                        chooseRes.setButtonIndex(number);
                        chooseRes.setValue(value);
                        function.onCallBack(JSON.toJSONString(chooseRes));
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The toast type from the JSON is passed on as ToastUtils' third argument, and the bridge
     * callback is not called.
     */
    public static void showToast(Context context, String data, CallBackFunction function) {
        ToastBean toastBean = jsonToBean(data, ToastBean.class);
        if (toastBean == null) return;
        ToastUtils.showToast(context, toastBean.getMessage(), toastBean.getToastType());
    }

    /**
     * Replies with a fixed status text as soon as vibration is requested, not when it finishes.
     */
    public static void setVibrator(Context context, String data, CallBackFunction function) {
        VibratorBean vibratorBean = JsbridgeUtils.jsonToBean(data, VibratorBean.class);
        if (vibratorBean == null) return;
        VibrateHelper.vSimple(context, vibratorBean.getDuration());
        function.onCallBack("开始震动..");
    }

    /**
     * A key that was never stored comes back with an empty string value, not null.
     */
    public static void getCacheItem(Context context, String data, CallBackFunction function) {
        CacheBean cacheBean = jsonToBean(data, CacheBean.class);
        if (cacheBean == null) return;
        String value = SpUtils.getInstance(context).get(cacheBean.getKey(), "");
        CacheRes cacheRes = new CacheRes();
        cacheRes.setKey(cacheBean.getKey());
        cacheRes.setValue(value);
        function.onCallBack(JSON.toJSONString(cacheRes));
    }

    /**
     * Removal writes an empty string instead of deleting the entry, so get_cache then reports it
     * the same as a key that was never stored.
     */
    public static void removeCacheItem(Context context, String data, CallBackFunction function) {
        CacheBean cacheBean = jsonToBean(data, CacheBean.class);
        if (cacheBean == null) return;
        SpUtils.getInstance(context).put(cacheBean.getKey(), "");
    }

    public static void putCacheItem(Context context, String data, CallBackFunction function) {
        CacheBean cacheBean = jsonToBean(data, CacheBean.class);
        if (cacheBean == null) return;
        SpUtils.getInstance(context).put(cacheBean.getKey(), cacheBean.getValue());
    }

    /**
     * Unlike the other helpers, this one has no null check, so an empty payload passes a null bean
     * to showMyDialog.
     */
    public static void showPreloader(Context context, String data, CallBackFunction function) {
        CustomBean customBean = jsonToBean(data, CustomBean.class);
        CustomDialogUtils.getInstance().showMyDialog(context, customBean);
    }

    /**
     * 隐藏加载动画等待框
     */
    public static void hidePreloader(String data, CallBackFunction function) {
        // Posted to the main Looper so the dialog closes on the UI thread, whichever thread the
        // bridge calls from.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CustomDialogUtils.getInstance().closeMyDialog();
            }
        });
    }

    public static void setNavigationTitle(String data, TextView titleTv, CallBackFunction function) {
        NavigationBean navigationBean = jsonToBean(data, NavigationBean.class);
        if (navigationBean != null) {
            titleTv.setText(navigationBean.getTitle());
        }
    }

    public static void setNavigationIcon(String data, ImageView leftIcon, CallBackFunction function) {
        NavigationBean navigationBean = jsonToBean(data, NavigationBean.class);
        if (navigationBean != null) {
            // The click listener is cleared whether the icon ends up visible or gone.
            leftIcon.setVisibility(navigationBean.isShowLeftIcon() ? View.VISIBLE : View.GONE);
            leftIcon.setOnClickListener(null);
        }

    }

    public static void setNavigationClose(Activity context, CallBackFunction function) {
        context.finish();
    }

    /**
     * Null or empty JSON logs an error with a stack trace and returns null, which callers treat as
     * "do nothing". Non-empty JSON is parsed as an object without a catch here, so a fastjson
     * parse error reaches the caller.
     */
    public static <T> T jsonToBean(String data, Class<T> beanClass) {
        if (!TextUtils.isEmpty(data)) {
            return JSON.toJavaObject(JSON.parseObject(data), beanClass);
        } else {
            Log.e("JS_SDK", "The json is null!");
            try {
                throw new Exception("The json is null!");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Saves the upload URL under the update_image key, then lists the items. Position 0 opens the
     * camera and any other position opens the album, so the camera entry must come first. Choosing
     * an item replies nothing here; only the neutral cancel button answers, sending an
     * UpdateImgRes with the localized cancel text.
     */
    public static void updateImg(Activity activity, String data, CallBackFunction function) {
        SheetDialogBean sheetDialogBean = jsonToBean(data, SheetDialogBean.class);
        if (sheetDialogBean == null) return;
        SpUtils.getInstance(activity).put("update_image", sheetDialogBean.getUpdateUrl());
        // Items must be non-null; the list is copied into an exact-size array for setItems.
        String[] items = new String[(sheetDialogBean.getItems().size())];
        sheetDialogBean.getItems().toArray(items);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    CaptureHelper.takePhoto(activity);
                } else {
                    AlbumPicker.openAlbum(activity);
                }
            }
        }).setNeutralButton(sheetDialogBean.getCancelButton(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UpdateImgRes updateImgRes = new UpdateImgRes();
                updateImgRes.setResult(activity.getString(R.string.cancel_update));
                function.onCallBack(JSON.toJSONString(updateImgRes));
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
