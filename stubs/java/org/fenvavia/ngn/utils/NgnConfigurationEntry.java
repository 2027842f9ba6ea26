// Stand-in for org.fenvavia.ngn.utils.NgnConfigurationEntry (SIP engine, not served): the keys and
// defaults of the engine's configuration that this app uses.
package org.fenvavia.ngn.utils;

import org.fenvavia.tinyWRAP.tmedia_pref_video_size_t;

public class NgnConfigurationEntry {
    public static final String IDENTITY_IMPI = "IDENTITY_IMPI";
    public static final String IDENTITY_IMPU = "IDENTITY_IMPU";
    public static final String IDENTITY_PASSWORD = "IDENTITY_PASSWORD";
    public static final String NETWORK_REALM = "NETWORK_REALM";
    public static final String NETWORK_PCSCF_HOST = "NETWORK_PCSCF_HOST";
    public static final String NETWORK_PCSCF_PORT = "NETWORK_PCSCF_PORT";
    public static final String NETWORK_SERVER_HOST_NAME = "NETWORK_SERVER_HOST_NAME";
    public static final String NETWORK_SERVER_PORT_NAME = "NETWORK_SERVER_PORT_NAME";
    public static final String NETWORK_REGISTRATION_TIMEOUT = "NETWORK_REGISTRATION_TIMEOUT";
    public static final String NETWORK_USE_3G = "NETWORK_USE_3G";
    public static final String MEDIA_CODECS = "MEDIA_CODECS";
    public static final String QOS_PREF_VIDEO_SIZE = "QOS_PREF_VIDEO_SIZE";
    public static final String GENERAL_ENUM_DOMAIN = "GENERAL_ENUM_DOMAIN";
    public static final String GENERAL_FULL_SCREEN_VIDEO = "GENERAL_FULL_SCREEN_VIDEO";
    public static final String GENERAL_SEND_DEVICE_INFO = "GENERAL_SEND_DEVICE_INFO";

    public static final String DEFAULT_NETWORK_REALM = "doubango.org";
    public static final String DEFAULT_QOS_PREF_VIDEO_SIZE = tmedia_pref_video_size_t.tmedia_pref_video_size_cif.toString();
    public static boolean DEFAULT_GENERAL_FULL_SCREEN_VIDEO = true;
    public static boolean UPDATA_GENERAL_FULL_SCREEN_VIDEO = false;
}
