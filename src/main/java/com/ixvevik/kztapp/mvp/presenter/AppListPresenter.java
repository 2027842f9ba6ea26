/*
 * Uploads the device position of the signed-in user whenever its screen reports an action (a tab
 * change, a tap on an app entry). It does so only when the location permission is already granted,
 * asking nothing itself; LocationApi checks the user and cookie, locates and posts, and a saved
 * position is reported to the NewsListView through onLocationUploaded.
 */
package com.ixvevik.kztapp.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ixvevik.kztapp.api.LocationApi;
import com.ixvevik.kztapp.c.view.LocationContract;
import com.ixvevik.kztapp.c.view.LocationView;
import com.ixvevik.kztapp.c.view.NewsListView;

public class AppListPresenter implements LocationView {

    private final Activity activity;
    private final NewsListView view;
    private final LocationContract model = new LocationApi(this);

    public AppListPresenter(Activity activity, NewsListView view) {
        this.activity = activity;
        this.view = view;
    }

    public void uploadLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            model.uploadLocation();
        }
    }

    @Override
    public void onLocationUploaded() {
        view.onLocationUploaded();
    }
}
