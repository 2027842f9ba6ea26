// Stand-in for the Baidu bike/walk navigation SDK's BikeNavigateHelper (com.baidu.mapapi.bikenavi, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.map.MapView;

/**
 * Bike guidance. Without the native engine there are no turns to announce: starting speaks the
 * start prompt through the app's TTS player, and quitting reports the exit.
 */
public class BikeNavigateHelper {
    private static final BikeNavigateHelper INSTANCE = new BikeNavigateHelper();
    private IBNaviStatusListener statusListener;
    private IBTTSPlayer ttsPlayer;

    public static BikeNavigateHelper getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity) {
        return new MapView(activity);
    }

    public void setBikeNaviStatusListener(IBNaviStatusListener listener) {
        statusListener = listener;
    }

    public void setTTsPlayer(IBTTSPlayer player) {
        ttsPlayer = player;
    }

    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) {
    }

    public void startBikeNavi(Activity activity) {
        if (ttsPlayer != null) {
            ttsPlayer.playTTSText("开始骑行导航", true);
        }
    }

    public void resume() {
    }

    public void quit() {
        if (statusListener != null) {
            statusListener.onNaviExit();
        }
        statusListener = null;
        ttsPlayer = null;
    }
}
