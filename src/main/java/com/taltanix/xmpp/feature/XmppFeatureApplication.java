/*
 * Wires the XMPP feature into the app. Module creation stores static handles, prepares
 * notification channels and preferences, creates the shared ChatMessageSender and subscribes to
 * login-state changes. Each time the connection reports connected, the listener reads the server
 * address and current user, builds a connection name, writes them to XmppPrefs and restarts
 * MessageCenterService with those values. onCreateModuleApp must run before any connect callback,
 * because the listener reaches the sender through getInstance().
 */
package com.taltanix.xmpp.feature;

import android.app.Application;
import android.util.Log;

import com.taltanix.base.net.base.BooleanListener;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.utils.SystemUtils;
import com.taltanix.mpublic.base.BaseApplication;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import com.taltanix.xmpp.feature.utils.NotificationHelper;
import com.taltanix.xmpp.feature.utils.XmppPrefs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmppFeatureApplication extends BaseApplication {


  private static final Logger logger = LoggerFactory.getLogger(XmppFeatureApplication.class);
  private static final String logTag = XmppFeatureApplication.class.getName();

  private static XmppFeatureApplication instance;

  public static Application application;

  public static XmppFeatureApplication getInstance() {
    return instance;
  }

  private static String userKey;

  public static String getUserKey() {
    return userKey;
  }

  /**
   * Holds "APP" until the first successful connect replaces it.
   */
  private String connectionName = "APP";

  public String getConnectionName() {
    return connectionName;
  }

  private ChatMessageSender messageSender;

  private final BooleanListener loginStateListener = new BooleanListener() {
    @Override
    public void onSuccess(boolean isConnect) {
      logger.info("on login state change, isConnect = " + isConnect);
      Log.i(logTag, "on login state change, isConnect = " + isConnect);
      if (isConnect) {
        String host = HttpManager.getInstance().getNetConfigInfo().getInforbusIp();
        // Integer.parseInt throws NumberFormatException if the configured port is not numeric,
        // which ends the callback before any prefs are written.
        int port = Integer.parseInt(HttpManager.getInstance().getNetConfigInfo().getInforbusBasePort());
        String user = Api.getApiAuth().getMyContactInfo().getName();
        String imei = SystemUtils.getImei();

        // Example: visitor v1 and user u1 give v1_u1, and a non-empty IMEI 77 extends it to
        // v1_u1_77. This name is then stored as the XMPP resource.
        connectionName = HttpManager.getInstance().getVisitor() + "_" + user;
        if (!"".equals(imei)) {
          connectionName += "_" + imei;
        }

        XmppFeatureApplication.getInstance().getMessageSender().markMessageRead(user);

        XmppPrefs.setHost(host);
        XmppPrefs.setPort(port);
        XmppPrefs.setDomain("chat.example");
        XmppPrefs.setUsername(user);
        XmppPrefs.setResource(connectionName);

        // The service is shut down before being started, so it comes up afresh after the prefs
        // above have been written.
        MessageCenterService.shutdownService(application);
        MessageCenterService.startMessageCenter(application);
      }
    }
  };


  @Override
  public void onCreateModuleApp(Application application) {
    instance = this;
    XmppFeatureApplication.application = application;
    NotificationHelper.initChannels(application);
    // Prefs are initialized here, before the listener added last can write to them.
    XmppPrefs.init(application);
    messageSender = new ChatMessageSender();
    HttpManager.getInstance().addConnectionListener(loginStateListener);
  }

  public ChatMessageSender getMessageSender() {
    return messageSender;
  }

  public static void setUserKey(String userKey) {
    XmppFeatureApplication.userKey = userKey;
  }
}
