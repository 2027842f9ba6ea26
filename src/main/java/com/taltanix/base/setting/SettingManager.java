/*
 * Keeps the app's settings as strings in a private SharedPreferences file. Each SettingKey is
 * stored under its constant name, and access goes through a single instance created on first use.
 * Reads go through getValue, which falls back to a default map filled once by the constructor. An
 * unset key therefore yields its default, and a key with no default yields null. Writes go through
 * setValue, which first tells every registered OnValueChangeListener the old and new value and
 * then commits. getKeyValue and setKeyValue reach the same file by raw string key, without
 * defaults or listeners.
 */
package com.taltanix.base.setting;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.blankj.utilcode.util.Utils;
import com.taltanix.sdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用程序参数配置管理
 *
 */
public class SettingManager {
    /**
     * Name of the preferences file that holds every setting. Changing it leaves saved values
     * behind in the old file, so every key would read back as its default.
     */
    private static final String PREF_FILE_NAME = "SettingPrefeFile";

    // 登录方式
    // 用户名登录方式
    public static final String LOGIN_STYLE_USERNAME = "0";
    // 手机号登录方式
    public static final String LOGIN_STYLE_PHONE_NUM = "1";
    // Token方式登录
    public static final String LOGIN_STYLE_TOKEN = "2";

    /**
     * Backing store for every read and write in this class. Keys are SettingKey.name() strings, so
     * the raw-key methods share the same namespace.
     */
    private SharedPreferences mPref;
    private SharedPreferences preferences;
    /**
     * Fallback values used only when mPref has no entry for a key. It is filled once by
     * setDefaultValue in the constructor and nothing writes to it afterwards, so a key missing
     * here reads as null until it is saved.
     */
    private HashMap<SettingKey, String> mDefaultValue = new HashMap<SettingKey, String>();
    /**
     * Notified in registration order by setValue. A listener added twice is called twice. A
     * listener must not add or remove listeners from inside onValueChanged, or the loop's iterator
     * throws ConcurrentModificationException.
     */
    private List<OnValueChangeListener> mVCListenerList = new ArrayList<OnValueChangeListener>();

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static SettingManager sInstance = null;

    /**
     * Each constant's name() is its storage key, so renaming a constant makes its saved value
     * unreachable, while reordering constants has no effect. Values are always stored as strings,
     * even booleans and numbers, and are parsed by callers or by getInt.
     */
    public enum SettingKey {
        SIPPHONE_CHOICE,//系统呼叫方式选择:0:自研终端，1：sip终端
        USE_SIPPHONE,//是否使用终端：true：使用，false：不使用
        USE_WINDOW_MODEL,//系统使用终端呼叫方式（窗口，页面）：false：页面
        AUTO_ACCEPT_VIDEO,//是否使用自动接收视频
        AUTO_RECORD_VIDEO, //是否使用自动录制视频
        USE_DEFAULT_IP,//是否使用默认ip，true：使用，false：不使用
        CALL_SIP_USER_NAME,
        CALL_SIP_PASSWORD,
        CALL_SIP_DOMAIN,
        CAMERA, // 视频源：0-local, 1-uvc
        CAMERA_FRONT_ANGLE, // 前置摄像头采集角度(0, 90°, ..., 270°)
        CAMERA_REAR_ANGLE, // 后置摄像头采集角度(0, 90°, ..., 270°)
        CAMERA_PREVIEW_ANGLE, // 预览角度(90°..., 270°)
        DISPLAY, // 显示模式(0/4:3, 1/16:9)
        RESOLUTION_MED,//质量优先-分辨率宽度
        RESOLUTION_MAX,//流畅优先-分辨率宽度
        RESOLUTION_ADAPT,//自适应模式-分辨率宽度
        RESOLUTION_0_MED,//0媒体流质量优先分辨率设置宽度
        RESOLUTION_1_MED,//1媒体流质量优先分辨率设置宽度
        RESOLUTION_0,//0媒体流分辨率设置宽度
        RESOLUTION_1,//1媒体流分辨率设置宽度
        ISUPVIDEOINIT,//上传视频是否启用，true：启用，false：不启用
        UPVIDEOBITRATE,//上传视频码率
        MTU, // 传输链路MTU大小
        MIP,
        FRAME_RATE, // 视频帧率
        CONNECT_TIMEOUT, // 连接超时
        RATE_CONTROL_MODE, // 码率控制模式(0/CBR, 1/VBR, 2/ABR, 3/CAP)
        RATE_CONTROL_VALUE, // 码率值
        IFRAME_INTERVAL, // 关键帧间隔
        VID_CONF_AUDCODE, // 会议-音频编码
        VID_CONF_BITRATE, // 会议-视频码率
        VID_CONF_VIDCODE, // 会议-视频编码
        VID_CONF_VIDFMT, // 会议-视频帧率
        SERVER_IP,
        SERVER_PORT,
        SERVER_IP1,
        SERVER_PORT1,
        SERVER_IP2,
        SERVER_PORT2,
        USE_STANDBY_IP, // 是否使用备用IP
        FTP_SERVER,
        FTP_PORT,
        FTP_USER,
        ADMIN_NAME,
        FTP_PHONE,
        FTP_LTD,
        FTP_PWD,
        IS_ON_BELL, // 开始响铃
        IS_ON_SMSBELL,
        IS_ON_VIDEOBELL, // 打开摄像头响铃
        ISVIBRATE_ON_CALL, // 呼叫时是否震动
        ISVIBRATE_ON_SMS, // 短信是否震动
        ISVIBRATE_ON_VIDEO, // 视频请求时是否震动
        BELL_CALL_ID, // 语音铃声
        BELL_SMS_ID, // 发送短信铃声
        BELL_VIDEO_ID, // 视频铃声
        CALL_AUTOMATIAANSWER, // 自动应答
        CALL_PRIVATECALL, // 私密呼叫
        CALL_GROUPCALL, // 组呼模式
        CALL_MICROPHONE_BUFFER, // 麦克风缓存
        CALL_PLAY_BUFFER, // 播放缓存
        LOCATION_SWITCH, // 定位开关
        LOCATION_CLEARANCE, // 定位时间间隔
        LOCATION_SCAN_MODE,//定位扫描模式，默认是180（3分钟）
        SYSTEM_BOOT, // 开机自启
        SYSTEM_THEME, // 主题颜色
        SYSTEM_SPEECH_ENCODING, // 语音播报
        SYSTEM_DURATION, // 音峰等级
        UPDATE_LATEST, // 更新最新版本的版本号
        INTERCOM_GROUP_ID,
        INTERCOM_SWITCH,
        INTERCOM_GROUP_NAME,
        VID_CONF_USE_PROXY, // 是否使用代理
        IS_USE_LOCAL_ADDRESS, // 判断是否使用本地存储的IP地址和端口
        LIVE_BITRATE, // 上传视频码率
        LIVE_RESOLUTION, // 上传视频分辨率
        LIVE_IS_PORTRAIT, // 上传视频是否竖屏
        RECORD_BITRATE, // 录像码率
        MIN_BITRATE, // 录像最小码率
        MAX_BITRATE, // 录像最大码率
        RECORD_RESOLUTION, // 录像分辨率
        RECORD_MAX_TIME, // 录像最大持续时间
        MIN_MAX_TIME, // 录像最大持续时间的下限
        MAX_MAX_TIME, // 录像最大持续时间的上限
        USE_DEFAULT_LOCATION, // 是否使用默认经纬度
        DEFAULT_LATITUDE, // 默认纬度
        DEFAULT_LONGTITUDE, // 默认经度
        APP_SYSTEM_HELP,
        HKVISION_USER_NAME,
        HKVISION_PASSWORD,
        HKVISION_DOMAIN,
        WHETHER_LOAD_CONFIGURATION, // 记录是否加载配置文件
        VID_CONF_AUTO_SCREEN, // 是否启用自动分屏
        USE_UVC_CAMERA, // 是否使用外置USB摄像头
        LOGIN_STATE, // 登录状态，用于保活登录
        RECONNECTING_STATE, // 重连状态，用于保活登录

        GPHONE_MUTE_STATE,//对讲静音状态
        GPHONE_VIDEO_SPEAKER_STATE,//对讲视频模式设置扬声器状态
        GPHONE_AUDIO_SPEAKER_STATE,//对讲音频模式设置扬声器状态
        GPHONE_VIDEO_VIDEO_STATE,//对讲视频模式设置视频状态
        GPHONE_TEMP_SPEAKER_STATE,//临时对讲的全局输出设备

        GPHONE_TEMP_VIDEO_VIDEO_STATE,//临时对讲视频模式设置视频状态
        INTERCOM_SSRC,//临时对讲SSRC
        INTERCOM_CONTROL_PORT,//临时对讲控制端口
        INTERCOM_DATA_PORT,//临时对讲数据端口
        INTERCOM_MEDIA_IP,//临时对讲多媒体IP地址
        INTERCOM_DEFAULT_GROUP_ID,//对讲默认组ID
        LIVE_DEFAULT_GROUP_ID,//直播默认组ID
        USE_LOCK_INTERCOM,//是否是锁屏对讲
        USE_TCP_INTERCOM,/* 视频对讲是否使用TCP方式 */
        EMERGENCY_NUM_VALUE,//应急数值
        SCHEDULED_TIME_VALUE,//预定时间
        BEIJING_CURRENT_EVENT_TYPE,//当前事件类型
        GroupParPage,//群组界面查询时单页的数量,
        GPS_COORD_TYPE,//gps 坐标类型
        IMEI,
        IS_ON_NEW_MSG_NOTICE, //是否消息在页面之外提醒
        GMEET_SERVER_ADDRESS, //转码服务器地址
        INFORBUS_IP, //CR系统Ip
        INFORBUS_FILE_PORT, //CR系统端口
        IS_GDESK_LOGIN_NOTICE, //接听bp

        USE_SSL,   // 是否使用SSL
        LOGIN_TOKEN, // 登录Token
        LOGIN_STYLE, //登录方式 (LOGIN_STYLE_USERNAME-用户名、LOGIN_STYLE_PHONE_NUM-手机号、LOGIN_STYLE_TOKEN-Token)
        PTT_SHORT_KEY, //PTT短按键键值

        GMEET_EX_PERMISSION,//是否有相关解码权限
    }

    /**
     * Opens both preference files from the application returned by Utils.getApp(), then builds the
     * default map. Because building the defaults queries ringtones and reads a string resource,
     * the first getInstance call does that work on the calling thread.
     */
    private SettingManager() {
        Application context = Utils.getApp();
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        preferences = context.getSharedPreferences("addressData", Context.MODE_PRIVATE);
        setDefaultValue(context);
    }

    /**
     * Returns null for keys that setDefaultValue never put, and getValue passes that null through
     * when nothing is stored.
     */
    private String getDefaultValue(SettingKey key) {
        return mDefaultValue.get(key);
    }

    /**
     * The first call runs the constructor and later calls return the same object. The static
     * helpers here and SettingWrapper all go through this method.
     */
    public static SettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new SettingManager();
        }
        return sInstance;
    }
    /**
     * Shortcut for the saved FTP_PWD value, whose default is an empty string; getUser below does
     * the same for FTP_USER.
     */
    public static String getPassword() {
        return getInstance().getValue(SettingKey.FTP_PWD);
    }
    public static String getUser() {
        return getInstance().getValue(SettingKey.FTP_USER);
    }
    private void putDefaultValue(SettingKey key, String value) {
        mDefaultValue.put(key, value);
    }

    /**
     * Fills the fallback map; a second put for the same key would replace the first. Keys left out
     * here, such as USE_SIPPHONE, ADMIN_NAME or INTERCOM_SSRC, have no default and read as null
     * until saved.
     */
    private void setDefaultValue(Context context) {
        putDefaultValue(SettingKey.AUTO_ACCEPT_VIDEO, "true"); // 自动接收视频
        putDefaultValue(SettingKey.AUTO_RECORD_VIDEO,"false") ; //自动录像
        putDefaultValue(SettingKey.USE_DEFAULT_IP, "true"); // 是否使用默认服务器IP地址
        putDefaultValue(SettingKey.CAMERA, "0");
        // Angle defaults carry a degree sign, e.g. "90°", so they must be read with getValue;
        // getInt on these keys throws NumberFormatException.
        putDefaultValue(SettingKey.CAMERA_FRONT_ANGLE, "90°");
        putDefaultValue(SettingKey.CAMERA_PREVIEW_ANGLE, "90°");
        putDefaultValue(SettingKey.CAMERA_REAR_ANGLE, "90°");
        putDefaultValue(SettingKey.CONNECT_TIMEOUT, "10");
        putDefaultValue(SettingKey.DISPLAY, "4:3");
        putDefaultValue(SettingKey.FRAME_RATE, "15");
        putDefaultValue(SettingKey.IFRAME_INTERVAL, "10");
        putDefaultValue(SettingKey.MTU, "1360");
        putDefaultValue(SettingKey.MIP, "10.2.157.5");
        putDefaultValue(SettingKey.RATE_CONTROL_MODE, "2");
        putDefaultValue(SettingKey.RATE_CONTROL_VALUE, "1536");
        putDefaultValue(SettingKey.RESOLUTION_0, "-1");       //多媒体0路r-s-封装码率参数
        putDefaultValue(SettingKey.RESOLUTION_1, "-1");       //多媒体1路r-s-封装码率参数
        putDefaultValue(SettingKey.ISUPVIDEOINIT, "false");    //上传视频初始化
        putDefaultValue(SettingKey.RESOLUTION_0_MED, "-1");   //多媒体0路r-s-封装码率参数--图像质量优化
        putDefaultValue(SettingKey.RESOLUTION_1_MED, "-1");   //多媒体1路r-s-封装码率参数--图像质量优化
        putDefaultValue(SettingKey.GroupParPage, "100");     //组联系人每一页人数
        putDefaultValue(SettingKey.RESOLUTION_MED, "480");    //质量分辨率,默认宽度：480
        putDefaultValue(SettingKey.RESOLUTION_ADAPT, "720");       //自适应分辨率，默认宽度：720
        putDefaultValue(SettingKey.RESOLUTION_MAX, "1280");     //流畅分辨率，默认宽度：1280
        putDefaultValue(SettingKey.UPVIDEOBITRATE, "1024");    //上传视频码率
        putDefaultValue(SettingKey.VID_CONF_AUDCODE, "0"); //是否使用opus编码：0-true,1-false
        putDefaultValue(SettingKey.VID_CONF_VIDCODE, "0");
        putDefaultValue(SettingKey.VID_CONF_BITRATE, "512000");
        putDefaultValue(SettingKey.VID_CONF_VIDFMT, "30");
        putDefaultValue(SettingKey.VID_CONF_USE_PROXY, "true"); // 是否使用代理
        putDefaultValue(SettingKey.VID_CONF_AUTO_SCREEN, "true"); // 是否启用自动分屏
        putDefaultValue(SettingKey.RECORD_BITRATE, "1024"); // 录像码率默认1024kbps
        putDefaultValue(SettingKey.MIN_BITRATE, "64"); // 录像最小码率
        putDefaultValue(SettingKey.MAX_BITRATE, "4096"); // 录像最大码率
        putDefaultValue(SettingKey.RECORD_RESOLUTION, "3"); // 录像分辨率
        putDefaultValue(SettingKey.RECORD_MAX_TIME, "30"); // 录像最大持续时间默认30
        putDefaultValue(SettingKey.MIN_MAX_TIME, "5");
        putDefaultValue(SettingKey.MAX_MAX_TIME, "1800");
        putDefaultValue(SettingKey.LIVE_BITRATE, "1024"); // 直播码率默认1024kbps
        putDefaultValue(SettingKey.LIVE_RESOLUTION, "3"); // 直播分辨率
        putDefaultValue(SettingKey.LIVE_IS_PORTRAIT, "false"); //视频直播是否采用竖屏

        // Server and port defaults are empty strings, so getValue returns "" rather than null
        // before a server is set, and getInt on a port key throws until a number is saved.
        putDefaultValue(SettingKey.SERVER_IP, "");
        putDefaultValue(SettingKey.SERVER_PORT, "");
        putDefaultValue(SettingKey.SERVER_IP1, "");
        putDefaultValue(SettingKey.SERVER_PORT1, "");
        putDefaultValue(SettingKey.SERVER_IP2, "");
        putDefaultValue(SettingKey.SERVER_PORT2, "");
        putDefaultValue(SettingKey.USE_STANDBY_IP, "false");
        // SSL相关设置
        putDefaultValue(SettingKey.USE_SSL, "false");


        putDefaultValue(SettingKey.LOGIN_TOKEN, ""); // Token
        putDefaultValue(SettingKey.LOGIN_STYLE, "0");//登录方式(LOGIN_STYLE_USERNAME-用户名、LOGIN_STYLE_PHONE_NUM-手机号、LOGIN_STYLE_TOKEN-Token) "0"


        putDefaultValue(SettingKey.FTP_SERVER, "");
        putDefaultValue(SettingKey.FTP_PORT, "");
        putDefaultValue(SettingKey.FTP_USER, "");
        putDefaultValue(SettingKey.FTP_PHONE, "");
        putDefaultValue(SettingKey.FTP_LTD, "");
        putDefaultValue(SettingKey.FTP_PWD, "");
        // 响铃 默认响铃
        putDefaultValue(SettingKey.IS_ON_BELL, "true");
        putDefaultValue(SettingKey.IS_ON_SMSBELL, "false");
        // 摄像头响铃 默认响铃
        putDefaultValue(SettingKey.IS_ON_VIDEOBELL, "true");
        // 呼叫时震动 默认震动
        putDefaultValue(SettingKey.ISVIBRATE_ON_CALL, "true");
        // 短信到来是否震动 默认震动
        putDefaultValue(SettingKey.ISVIBRATE_ON_SMS, "true");
        // 视频请求时是否震动 默认震动
        putDefaultValue(SettingKey.ISVIBRATE_ON_VIDEO, "true");

        // 自动应答 默认关闭
        putDefaultValue(SettingKey.CALL_AUTOMATIAANSWER, "false");
        // 私密呼叫 默认私密呼叫模式
        putDefaultValue(SettingKey.CALL_PRIVATECALL, "1");
        // 组呼模式 默认设置组呼模式
        putDefaultValue(SettingKey.CALL_GROUPCALL, "1");
        // 麦克风缓存 默认关闭
        putDefaultValue(SettingKey.CALL_MICROPHONE_BUFFER, "0");
        // 播放缓存 默认关闭
        putDefaultValue(SettingKey.CALL_PLAY_BUFFER, "0");

        putDefaultValue(SettingKey.CALL_SIP_DOMAIN,"");
        putDefaultValue(SettingKey.CALL_SIP_USER_NAME,"");
        putDefaultValue(SettingKey.CALL_SIP_PASSWORD,"");
        putDefaultValue(SettingKey.SIPPHONE_CHOICE,"0");

        putDefaultValue(SettingKey.GPHONE_MUTE_STATE,"false");
        putDefaultValue(SettingKey.GPHONE_VIDEO_SPEAKER_STATE,"true");
        putDefaultValue(SettingKey.GPHONE_AUDIO_SPEAKER_STATE,"false");
        putDefaultValue(SettingKey.GPHONE_TEMP_SPEAKER_STATE,"false");
        putDefaultValue(SettingKey.USE_WINDOW_MODEL,"false");
        putDefaultValue(SettingKey.GPHONE_VIDEO_VIDEO_STATE,String.valueOf(false));
        
        // 定位开关 默认关闭
        putDefaultValue(SettingKey.LOCATION_SWITCH, "false");
        // 上报定位位置间隔默认3分钟 单位秒
        putDefaultValue(SettingKey.LOCATION_CLEARANCE, "180");
        // 是否使用默认经纬度
        putDefaultValue(SettingKey.USE_DEFAULT_LOCATION, "false");
        // 默认纬度
        putDefaultValue(SettingKey.DEFAULT_LATITUDE, "");
        // 默认经度
        putDefaultValue(SettingKey.DEFAULT_LONGTITUDE, "");
        // 扫描模式
        putDefaultValue(SettingKey.LOCATION_SCAN_MODE, "180");
        // 系统相关设置
        // 开机自启
        putDefaultValue(SettingKey.SYSTEM_BOOT, "true");
        // 主题颜色
        putDefaultValue(SettingKey.SYSTEM_THEME, "黑色");
        // 语音播报
        putDefaultValue(SettingKey.SYSTEM_SPEECH_ENCODING, "0");
        // 音峰等级
        putDefaultValue(SettingKey.SYSTEM_DURATION, "0");
        // 视频对讲使用TCP方式
        putDefaultValue(SettingKey.USE_TCP_INTERCOM, "true");
        // 更新最新版本的版本号 2.0.7
        putDefaultValue(SettingKey.UPDATE_LATEST, "2.0.7");

        putDefaultValue(SettingKey.IS_USE_LOCAL_ADDRESS, "true");

        // default ringerId
        String defultValue = "";

        // The three ringtone defaults share one value: the ringId of the first BellInfo from
        // queryRingtones, as a string, or "" when the list is empty. It is computed once, so later
        // ringtone changes do not alter the default.
        BellManager bellManager = new BellManager();
        ArrayList<BellInfo> list = bellManager.queryRingtones(context);
        if(list.size() > 0){
            defultValue = list.get(0).ringId + "";
        }

        putDefaultValue(SettingKey.BELL_CALL_ID, defultValue);
        putDefaultValue(SettingKey.BELL_SMS_ID, defultValue);
        putDefaultValue(SettingKey.BELL_VIDEO_ID, defultValue);

        putDefaultValue(SettingKey.INTERCOM_GROUP_ID, "");
        putDefaultValue(SettingKey.INTERCOM_GROUP_NAME, "");
        putDefaultValue(SettingKey.INTERCOM_SWITCH, "false");

        // The help text default is resolved once from the app_help string resource when the
        // instance is built.
        String appHelp = context.getResources().getString(R.string.app_help);
        putDefaultValue(SettingKey.APP_SYSTEM_HELP, appHelp);

        // 海康威视相关设置
        putDefaultValue(SettingKey.HKVISION_USER_NAME, "");
        putDefaultValue(SettingKey.HKVISION_PASSWORD, "");
        putDefaultValue(SettingKey.HKVISION_DOMAIN, "");
        // 记录配置文件是否加载
        putDefaultValue(SettingKey.WHETHER_LOAD_CONFIGURATION, "true");
        // 是否启用外置USB摄像头
        putDefaultValue(SettingKey.USE_UVC_CAMERA, "false");
        putDefaultValue(SettingKey.LOGIN_STATE, "false");
        putDefaultValue(SettingKey.RECONNECTING_STATE, "false");
        putDefaultValue(SettingKey.EMERGENCY_NUM_VALUE, "113");
        putDefaultValue(SettingKey.SCHEDULED_TIME_VALUE, "1569859200000");
        putDefaultValue(SettingKey.BEIJING_CURRENT_EVENT_TYPE, "600700100014");
        putDefaultValue(SettingKey.GPS_COORD_TYPE, "2");
        putDefaultValue(SettingKey.IMEI, "");
        putDefaultValue(SettingKey.IS_ON_NEW_MSG_NOTICE, "true");
        putDefaultValue(SettingKey.IS_GDESK_LOGIN_NOTICE,"false");
        putDefaultValue(SettingKey.INFORBUS_IP,"");
        putDefaultValue(SettingKey.INFORBUS_FILE_PORT,"0");
        putDefaultValue(SettingKey.GMEET_EX_PERMISSION,"false");
        // The default PTT key is the volume-down key code stored as a decimal string, so
        // getInt(PTT_SHORT_KEY) returns KeyEvent.KEYCODE_VOLUME_DOWN until another code is saved.
        putDefaultValue(SettingKey.PTT_SHORT_KEY,String.valueOf(KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    /**
     * Duplicates are not checked, and the listener stays referenced until
     * removeValueChangeListener is called.
     */
    public void addValueChangeListener(OnValueChangeListener listener) {
        mVCListenerList.add(listener);
    }

    /**
     * Parses the saved value, or the default when none is saved, as a decimal int. FRAME_RATE with
     * nothing saved gives "15" and returns 15. CAMERA_FRONT_ANGLE gives "90°", and a key with no
     * default gives null; both make Integer.parseInt throw NumberFormatException.
     */
    public int getInt(SettingKey key) {
        String value = mPref.getString(key.name(), getDefaultValue(key));
        return Integer.parseInt(value);
    }

    /**
     * Raw lookup that ignores the default map. On a fresh install getKeyValue("FRAME_RATE")
     * returns "", while getValue(FRAME_RATE) returns "15".
     */
    public String getKeyValue(String key){
        return mPref.getString(key,"");
    }
    /**
     * Builds a path under the external storage root and returns it without creating the directory.
     */
    public String getLogDir() {
        String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        return SDPath + File.separator + "lxlog";
    }

    public String getLoginStyle() {
        return getValue(SettingKey.LOGIN_STYLE);
    }

    public String getLoginToken() {
        return getValue(SettingKey.LOGIN_TOKEN);
    }

    /**
     * Writes made straight through the returned object skip both the listeners and the default
     * map.
     */
    public SharedPreferences getPrefFile() {
        return mPref;
    }

    /**
     * Central read path: the saved string first, else the entry in mDefaultValue, else null.
     */
    public String getValue(SettingKey key) {
        return mPref.getString(key.name(), getDefaultValue(key));
    }

    /**
     * Null or empty counts as false. Otherwise Boolean.parseBoolean ignores case, so "TRUE" gives
     * true and any other text, such as "1", gives false.
     */
    public boolean hasGMeetExPermission(){
        String av = getValue(SettingKey.GMEET_EX_PERMISSION);

        if(TextUtils.isEmpty(av))
            av = "false";

        return Boolean.parseBoolean(av);
    }

    /**
     * Removes one occurrence, matched by equals, so a listener added twice stays registered once.
     */
    public void removeValueChangeListener(OnValueChangeListener listener) {
        mVCListenerList.remove(listener);
    }

    /**
     * Saved as "true" or "false" through setValue, so listeners see the change.
     */
    public void setGMeetExPermission(boolean canUse){
        setValue(SettingKey.GMEET_EX_PERMISSION,String.valueOf(canUse));
    }

    /**
     * Writes under any raw key with a synchronous commit and no listener calls. A key equal to a
     * SettingKey name, e.g. "LOGIN_TOKEN", overwrites that setting without notifying anyone.
     */
    public void setKeyValue(String key,String value){
        mPref.edit().putString(key, value).commit();
    }

    /**
     * Stored as given, without checking it against the LOGIN_STYLE_* constants.
     */
    public void setLoginStyle(String style) {
        setValue(SettingKey.LOGIN_STYLE, style);
    }

    public void setLoginToken(String token) {
        setValue(SettingKey.LOGIN_TOKEN, token);
    }

    /**
     * Listeners run before the write, each getting the prior value from getValue, which may be a
     * default or null. They are called even when oldValue equals value. A listener that throws
     * stops the loop, and the value is then not saved. The return value is commit()'s result, true
     * only when the write reached storage.
     */
    public boolean setValue(SettingKey key, String value) {
        String oldValue = getValue(key);
        for (OnValueChangeListener listener : mVCListenerList) {
            listener.onValueChanged(key, oldValue, value);
        }
        return mPref.edit().putString(key.name(), value).commit();
    }

    /**
     * Same parsing rule as hasGMeetExPermission; the "false" default keeps SSL off until it is
     * set.
     */
    public boolean useSSL() {
        String av = getValue(SettingKey.USE_SSL);
        if(TextUtils.isEmpty(av))
        {
            av="false";
        }
        return Boolean.parseBoolean(av);
    }

    /**
     * Like getKeyValue(String), but with a caller-supplied fallback; the default map is still not
     * consulted.
     */
    public String getKeyValue(String key,String defaultValue){
        return mPref.getString(key,defaultValue);
    }

    /**
     * Called on the thread that calls setValue, before the new value is committed.
     */
    public interface OnValueChangeListener {
        public void onValueChanged(SettingKey key, String oldValue, String newValue);
    }
}
