/*
 * Entry point for the app-level module. On creation it starts UI initialization on a background
 * thread, registers itself on the EventBus, loads a fixed list of feature module classes by name,
 * and subscribes to a set of server-pushed message types. Its EventBus subscriber hides the
 * in-call window whenever a live invite finishes.
 */
package com.taltanix.xmpp;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.bean.live.event.LiveInviteFinishEvent;
import com.taltanix.mpublic.modules.ModuleInitializer;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.ui.IncallWindowManager;
import com.taltanix.xmpp.ui.utils.UiInitializer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XmppApplication extends BaseApplication {

  private void registerFeatureApplications(Application application) {
    ModuleInitializer.initModules(application, new String[]{
        "com.taltanix.auth.feature.AuthFeatureApplication",
        "com.taltanix.auth.AuthApplication",
        "com.taltanix.contact.feature.ContactFeatureApplication",
        "com.taltanix.contact.ContactApplication",
        "com.taltanix.xmpp.feature.XmppFeatureApplication",
    });
  }

  @Override
  public void onCreateModuleApp(Application application) {
    // Runs UI initialization off the calling thread, so nothing after this waits for it to finish.
    new Thread(new Runnable() {
      @Override
      public void run() {
        UiInitializer.getInstance().init(application);
      }
    }).start();
    EventBus.getDefault().register(this);
    // Feature modules are registered only when this class itself is the running Application.
    if (application instanceof XmppApplication) {
      registerFeatureApplications(application);
    }
    // 订阅监听服务器下发的消息
    Api.getApiConversation().subscribeMsg(new int[]{
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23
    });
  }


  /**
   * Delivered on the main thread because it touches the in-call window. It only fires after the
   * register call in onCreateModuleApp.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onLiveInviteFinish(LiveInviteFinishEvent event) {
    Log.d("XmppApplication", "onLiveInviteFinish,hideIncallWindow");
    IncallWindowManager.getInstance().hideIncallWindow();
  }
}
