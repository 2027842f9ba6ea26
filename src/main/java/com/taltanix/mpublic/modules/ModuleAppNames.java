/*
 * Lists the fully qualified names of module classes for reflective start-up. When this array is
 * passed to ModuleInitializer.initModules, each name is loaded, instantiated and given the host
 * Application in array order, so an entry listed earlier is set up before those after it. Each
 * entry must name a BaseApplication subclass with a public no-argument constructor. A name that
 * cannot be loaded or instantiated is logged and skipped, so the rest still start.
 */
package com.taltanix.mpublic.modules;

/**
 * 各模块的的 Application 的全路径数组
 */
public class ModuleAppNames {

    /**
     * Order is significant because initialization runs strictly from first to last. The trailing
     * comma after the last entry is legal in a Java array initializer and adds no element.
     */
    public static final String[] applicationClassNames = new String[]{
        //-------------------app----------------------
        "com.taltanix.demo.DemoModuleApplication",

        //-------------------auth---------------------
        "com.taltanix.auth.feature.AuthFeatureApplication",
        "com.taltanix.auth.AuthApplication",

        //--------------- contact ---------------------
        "com.taltanix.contact.feature.ContactFeatureApplication",
        "com.taltanix.contact.ContactApplication",

        //------------intercom ------------------------
        "com.taltanix.intercom.feature.IntercomFeatureApplication",
        "com.taltanix.intercom.IntercomApplication",

        //------------不属于模块------------------------
        "org.fenvavia.ngn.NgnApplication", // ngnEngine库，不属于模块

        //------------gphone-------------------------------
        "com.taltanix.gphone.GPhoneApplication",

        //------------xmpp-------------------------------
        "com.taltanix.xmpp.feature.XmppFeatureApplication",
        "com.taltanix.xmpp.XmppApplication",

        //-------------emergency-----------------------------
        "com.taltanix.emergency.ui.EmergencyApplication",

        //------------audioconference-------------------------------
        "com.taltanix.audioconference.AudioConferenceApplication",
        //------------videoconference-------------------------------
        "com.taltanix.videoconference.VideoconferenceApplication",
        //------------live-------------------------------
        "com.taltanix.live.feature.LiveFeatureApplication",
        "com.taltanix.live.LiveApplication",

        //------------map-------------------------------
        "com.taltanix.map.feature.MapFeatureApplication",
        "com.taltanix.map.MapApplication",

        "com.taltanix.sangfor.feature.SanforVpnFeatureApplication",

        "com.taltanix.gmeet.feature.GMeetFeatureApplication",
        "com.taltanix.gmeet.GMeetApplication",

    };

}
