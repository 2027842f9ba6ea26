/*
 * Runs bike navigation through BikeNavigateHelper. onCreate builds the navigation view, registers
 * exit and TTS callbacks, starts navigation, then attaches a guidance listener whose callbacks are
 * all empty. Exit and speech events are only logged. onResume and onDestroy forward to the helper
 * so that navigation follows the activity's lifecycle.
 */
package com.taltanix.map.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BNaviGuideActivity extends Activity {

    private static final String tag = BNaviGuideActivity.class.getSimpleName();
    private static final Logger logger = LoggerFactory.getLogger(BNaviGuideActivity.class.getName());

    private BikeNavigateHelper naviHelper;

    /**
     * Called by the status listener when navigation exits; it only logs, so the activity is not
     * finished here.
     */
    private static void onNaviExit() {
        Log.d(tag, "onNaviExit");
    }

    /**
     * Receives each spoken prompt from the helper and only logs its text, so no audio plays; it
     * returns 0 to the player interface.
     */
    private static int onTtsPlay(String text, boolean speak) {

        Log.d("tts", text);
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("BNaviGuideActivity oncreate");
        //获取导航控制类
        naviHelper = BikeNavigateHelper.getInstance();
        //引擎初始化
        View view = naviHelper.onCreate(BNaviGuideActivity.this);
        // naviHelper.onCreate may return null, in which case no content view is set.
        if (view != null) {
            setContentView(view);
        }
        //设置导航状态监听者
        naviHelper.setBikeNaviStatusListener(() -> onNaviExit());

        //设置TTS 播放器
        naviHelper.setTTsPlayer((text, speak) -> onTtsPlay(text, speak));

        // Started after the exit and TTS callbacks are registered, so both are in place before
        // navigation begins.
        naviHelper.startBikeNavi(BNaviGuideActivity.this);

        //设置诱导信息数据
        naviHelper.setRouteGuidanceListener(this, new IBRouteGuidanceListener() {

            // Every guidance callback has an empty body, so road text, remaining distance and
            // time, icons, yaw, rerouting and arrival are all ignored.
            @Override
            public void onRoadGuideTextUpdate(CharSequence charSequence, CharSequence charSequence1) {

            }

            @Override
            public void onRemainDistanceUpdate(CharSequence charSequence) {

            }

            @Override
            public void onRemainTimeUpdate(CharSequence charSequence) {

            }

            @Override
            public void onGpsStatusChange(CharSequence charSequence, Drawable drawable) {

            }

            @Override
            public void onRouteGuideIconUpdate(Drawable drawable) {

            }

            @Override
            public void onRoutePlanYawing(CharSequence charSequence, Drawable drawable) {

            }

            @Override
            public void onReRouteComplete() {

            }

            @Override
            public void onArriveDest() {

            }

            @Override
            public void onVibrate() {

            }

            @Override
            public void onGetRouteDetailInfo(BikeRouteDetailInfo bikeRouteDetailInfo) {

            }

            @Override
            public void onRouteFarAway(CharSequence charSequence, Drawable drawable) {

            }

            @Override
            public void onRouteGuideKind(RouteGuideKind routeGuideKind) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is told to quit after the activity's own teardown.
        naviHelper.quit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is resumed each time the activity returns to the foreground.
        naviHelper.resume();
    }
}
