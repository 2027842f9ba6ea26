/*
 * Loads images into views with Glide as rounded, circular or thumbnail-first images, and sets
 * images or backgrounds from mipmap resource names. It also masks names and phone numbers for
 * display and hides the navigation bar for dialogs and activities. Every method is static and
 * stands alone; no state is shared.
 */
package com.ixvevik.kztapp.util;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.Target;
import com.evridex.component.util.DensityUtils;
import com.ixvevik.kztapp.R;

public class ImageUtils {

    /**
     * roundingRadius is in dp and is converted to pixels before the corner transform; failed loads
     * show the no-login account image.
     */
    public static void loadRoundImage(String url, ImageView view, int roundingRadius) {
        Glide.with(view.getContext())
                .load(url)
                .centerCrop()
                .transforms(new RoundedCorners(DensityUtils.dp2px(view.getContext(), roundingRadius)))
                .error(R.mipmap.ic_account_photo_no_login)
                .into(view);
    }


    /**
     * Glide first shows a copy at one tenth of the size, then the full image.
     */
    public static void loadThumbnail(String url, ImageView view) {
        RequestBuilder<Drawable> builder = Glide.with(view.getContext()).load(url);
        builder.centerCrop()
                .thumbnail(0.1f)
                .into(view);
    }


    public static void loadCircleImage(String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://backend.example" + url;
            }
        }
        // Disk caching is off, so each load fetches again. The image is requested at original
        // size, shows a one-fifth-size thumbnail first, and is then cropped to a circle.
        RequestBuilder<Drawable> builder =
                Glide.with(view.getContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .thumbnail(0.2f)
                .centerCrop()
                .transforms(new CircleCrop())
                .error(R.mipmap.ic_account_photo_no_login)
                .into(view);
    }

    /**
     * Keeps the first character and appends one "*" for each remaining one, so "abcd" becomes
     * "a***". Names of length 0 or 1 give "", and null throws.
     */
    public static String maskName(String name) {
        StringBuffer sb = new StringBuffer();
        if(name.length() > 1){
            String firstChar = name.substring(0, 1);
            sb.append(firstChar);
            for(int i=0; i< name.length() - 1; i++ ) {
                String rest = name.substring(1);
                // Replacing rest with "*" always yields a single "*" here, because rest is
                // non-empty.
                String maskedRest = rest.replace(rest,"*");
                sb.append(maskedRest);
            }
            return sb.toString();
        }

        return "";
    }

    /**
     * getIdentifier returns 0 when no mipmap has that name; exceptions are printed and swallowed.
     */
    public static void setImageByName(String imgName, ImageView img) {
        try {
            img.setImageResource(img.getContext().getResources().getIdentifier(imgName, "mipmap", img.getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBackgroundByName(String imgName, View img) {
        try {
            img.setBackgroundResource(img.getContext().getResources().getIdentifier(imgName, "mipmap", img.getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For 11 or more characters, keeps the first three and characters 7 to 10 around "****", so
     * "13812345678" becomes "138****5678". Anything past the eleventh character is dropped,
     * shorter input gives "", and null throws.
     */
    public static String maskPhone(String phone) {
        if(phone.length() > 10){
            String prefix = phone.substring(0, 3);
            String middle = phone.substring(3, 7);
            String maskedMiddle = middle.replace(middle,"****");
            String suffix = phone.substring(7, 11);
            return prefix+ maskedMiddle+suffix;
        }
        return "";
    }

    /**
     * Between Honeycomb and KitKat, both exclusive, the decor view gets View.GONE as its flags.
     * From KitKat on it gets SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, and on Honeycomb or older
     * nothing changes. The activity overload follows the same steps.
     */
    public static void setFullScreen(Dialog dialog) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = dialog.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = dialog.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public static void setFullScreen(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

}
