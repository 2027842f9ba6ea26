/*
 * Runs the push-to-talk intercom screen: a searchable group list, a member list for a tapped
 * group, and a Baidu map with markers for nearby group members. Requests go out through
 * Api.getApiIntercom() with IntercomResponse callbacks, which read the shared result
 * (getRepResult, group lists) and post numbered IntercomMsgEvent codes on EventBus.
 * onIntercomMsgEvent then applies those codes to the views. The touch button and hardware PTT keys
 * share the flags buttonPressed, recording, talkPending and lastPressTime, and they exclude each
 * other through the recording mode (1001 touch, 1002 key, reset to 1000 when a session ends).
 * Receivers are registered in onCreate and unregistered in onDestroy.
 */
package com.taltanix.intercom.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.evridex.aspectj.AopClickAspect;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.FCLoger;
import com.taltanix.base.utils.GLogger;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.EmptyLayout;
import com.taltanix.base.widget.LoadErrorDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.taltanix.intercom.feature.IntercomFeatureApplication;
import com.taltanix.intercom.feature.service.IntercomService;
import com.taltanix.intercom.ui.adapter.IntercomGroupAdapter;
import com.taltanix.intercom.ui.adapter.IntercomUserListAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.bean.IntercomGroupMembersShowInfo;
import com.taltanix.mpublic.bean.IntercomGroupMsgInfo;
import com.taltanix.mpublic.bean.IntercomGroupUserInfo;
import com.taltanix.mpublic.bean.IntercomMsgEvent;
import com.taltanix.mpublic.bean.IntercomOnlineStatusEvent;
import com.taltanix.mpublic.bean.IntercomSubscribeEvent;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.net.listener.IntercomResponse;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 对讲界面
 */
@Route(path = "/intercom/activity/intercom")
public class IntercomActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Static join point that describes onClick. initJoinPoints builds it once and every click
     * reuses it when it creates its runtime join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static final Logger log = LoggerFactory.getLogger(IntercomActivity.class);

    static {
        // Must run before the first onClick, because onClick passes onClickJoinPoint to
        // Factory.makeJP.
        initJoinPoints();
    }

    private ImageView mapButton;
    private LinearLayout groupLayout;
    private LinearLayout membersLayout;
    private LinearLayout operationLayout;//对讲操作界面
    private LinearLayout operationMoreLayout;
    private RecyclerView groupRecyclerView;
    private SwipeRefreshLayout groupRefreshLayout;
    private RecyclerView userRecyclerView;
    private IntercomUserListAdapter userListAdapter;
    private AutoCompleteTextView memberSearchInput;
    private AutoCompleteTextView groupSearchInput;

    private SwipeRefreshLayout membersRefreshLayout;
    private ImageView moreButton;
    private Button titleButton;

    private TextureMapView mapView;

    //intercom
    private ToggleButton intercomSwitch;

    private Button markerInfoButton;
    private IntercomGroupAdapter groupAdapter;
    /**
     * Device id of the marker whose info window was opened last. After each marker rebuild,
     * nearbyContactListener reopens the window on that device's new marker while infoWindowShown
     * is true.
     */
    String selectedDeviceId;
    private final String logTag = IntercomActivity.class.getName();
    RelativeLayout inputLayout;
    private Button notPressToSpeakButton;
    Button pressToSpeakButton;
    private LoadErrorDialog loadingDialog;
    private InfoWindow infoWindow;
    private EmptyLayout emptyLayout;
    /**
     * Local state of the intercom switch. onCreate loads it from the INTERCOM_SWITCH setting, and
     * onResume forces it false when IntercomFeatureApplication.intercomEnabled is false. It
     * decides the adapter's subscribe mode, whether the chosen group is moved to the top, and
     * whether the subscribe action is allowed.
     */
    private boolean intercomEnabled;
    /**
     * Set by event 31. The next event 21 then re-reads selectedGroupId from getGroupChoose before
     * it marks the selected row, and clears this flag.
     */
    private boolean needRefreshGroup = false;

    private TextView speakerName;

    //record
    private MediaRecorder mediaRecorder;
    /**
     * Starts true on each press. It is cleared when the press comes less than 1500 ms after the
     * last accepted press, which blocks requestTalk for that press.
     */
    private Boolean talkRequested;
    /**
     * Local copy of the group list that backs groupAdapter and is searched by filterGroups. It is
     * refilled from getIntercomGroupMsgInfos by events 30 and refreshResponse. The online-status
     * and subscribe events edit its counts in place from a background thread.
     */
    private List<IntercomGroupMsgInfo> groupMsgList;

    /**
     * Ten bar views on each side that mirror the same history in voiceLevels. Index 0 holds the
     * newest level and index 9 the oldest.
     */
    private TextView[] rightVoiceViews = new TextView[10];
    private TextView[] leftVoiceViews = new TextView[10];
    private int[] voiceLevels = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Shown when the heartbeat broadcast reports status 2 and hidden on status 1. Tapping it
     * records a new heartbeat time and reconnects.
     */
    View netNotifyView;
    /**
     * True while loadingDialog is shown for event 32 or 34, so a repeated event only changes the
     * dialog text and does not show it a second time. Events 33 and 35 dismiss the dialog and
     * clear this flag.
     */
    private boolean subscribing = false;
    /**
     * Keeps the group-changed toast from showing on the first successful groupChangedResponse.
     * Later responses toast only while showGroupChangedToast is true.
     */
    private boolean firstMapRefresh = true;
    /**
     * Set by startLocating. On the first fix after that, locationListener runs locationToLatLng
     * and resetScanSpan, which undoes the scan span of 1 set for a fast first fix.
     */
    private boolean locateOnce = false;
    //talk params
    private long lastTalkTime;
    /**
     * Set in initVolumeControl. The seek bar listener and volumeReceiver read and write
     * STREAM_MUSIC through it.
     */
    public AudioManager audioManager;
    private int maxVolume;
    int currentVolume;
    Button volumeEnableButton;
    SeekBar volumeSeekBar = null;
    private boolean showGroupChangedToast = true;
    /**
     * The seek bar listener clears this flag and restores the normal volume icon once progress
     * goes above 0.
     */
    Boolean volumeMuted = false;
    //当前选择的群组号
    String selectedGroupId;
    //当前显示成员列表群组号
    private String showMemberGroupId;

    /**
     * Every marker added in the current rebuild. nearbyContactListener removes them all before it
     * adds the next set.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Marker per device id for the current rebuild. addAvatarMarker checks it to avoid a second
     * marker for the same device, and event 28 uses it to find the talker's marker.
     */
    private HashMap<String, Marker> markersByDevice = new HashMap<>();
    /**
     * Members shown for showMemberGroupId, online members first. It is the unfiltered source for
     * memberSearchWatcher and filterMembers, and the online-status events reorder it.
     */
    private List<IntercomGroupMembersShowInfo> memberShowInfos = new ArrayList<>();
    /**
     * A single thread, so search tasks run one at a time in the order they were typed. Each task
     * posts its result back with runOnUiThread.
     */
    private final ExecutorService searchExecutor = Executors.newSingleThreadExecutor();
    private int searchVersion = 0;


    /**
     * Created on the main thread with the activity. It runs MapRefreshTask, and stopLocating
     * cancels that task.
     */
    private Handler handler = new Handler();
    MapRefreshTask mapRefreshTask = new MapRefreshTask();
    /**
     * True from onCreate until the first location fix. That fix turns on the location layer and
     * moves the camera once.
     */
    private boolean firstLocate;//第一次定位
    /**
     * Set once a location error has moved the map to the fixed fallback coordinate.
     */
    private boolean fallbackShown;
    /**
     * Zoom of the last map status handled by refreshMap. onDestroy saves it rounded up through
     * setMapZoom, and the first location fix reads it back as the starting zoom.
     */
    private float mapZoom; //地图的zoom

    BaiduMap baiduMap;



    //region 地图
    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus , int i) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        // Only the finish callback reloads markers, so a pan or zoom triggers one nearby-contact
        // request after the gesture ends rather than one per frame.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            refreshMap(mapStatus);
        }
    };
    /**
     * Receives the locations requested by refreshMap or MapRefreshTask and rebuilds every member
     * marker. A location gets a marker only when its device is a known contact and matches an
     * entry in the group's show infos. The current talker gets the speaking icon at once; everyone
     * else gets an avatar marker later through addAvatarMarker.
     */
    private IMapApi.ContactLocationListener nearbyContactListener = new IMapApi.ContactLocationListener() {
        @Override
        public void onContactLocationsReceived(List<EndLoactionInfo.Data> mapLocationResultData){
            // The listener unregisters itself first, so no later location response is handled
            // until refreshMap registers it again.
            Api.getApiMap().setOnMapListener(null);
            if (markers.size() > 0) {
                for (Marker marker : markers) {
                    marker.remove();
                }
            }
            // Both collections are emptied together with the map overlays, so the containsKey
            // check in addAvatarMarker starts empty for this rebuild.
            markers.clear();
            baiduMap.clear();
            markersByDevice.clear();

            for (EndLoactionInfo.Data data : mapLocationResultData) {
                if (Api.getApiIntercom().getIntercomGroupShowInfos() != null
                        && Api.getApiContacts().isContactExist(data.deviceId)) {  //加此条件，为显示当前选择群组在地图上的成员,并在地图上显示自己的图标和回话中正在说话的用户图标
                    // Read once per location. getTalkerId must not return null here, because
                    // equals is called on it for every matching member.
                    String talkerId = Api.getApiIntercom().getTalkerId();
                    LatLng lng = Api.getApiMap().getShowLatLng(data.latitude, data.longitude);
                    for (IntercomGroupMembersShowInfo item : Api.getApiIntercom().getIntercomGroupShowInfos()) {
                        if (item.getUserId().equals(data.deviceId) && !talkerId.equals(data.deviceId)) {
                            // The avatar load is asynchronous. Its callback passes the rendered
                            // view to addAvatarMarker, which turns it into the marker bitmap, so
                            // these markers appear after the talker's marker.
                            DrawableHelper.loadMapUserAvatarMarker(Api.getApiContacts().getHeadPicUrl(data.deviceId), IntercomActivity.this, R.drawable.ico_headportrait, (DrawableHelper.LoadMapUserAvatarMarkerCallbackListener) view -> addAvatarMarker(data, lng, view));
                        } else if (item.getUserId().equals(data.deviceId) && talkerId.equals(data.deviceId)) {
                            // getMarkerDescriptor also marks the data as speaking when the talker
                            // is not the current user. Event 28 reads that flag to avoid setting
                            // the icon again.
                            BitmapDescriptor bitmap = getMarkerDescriptor(data, talkerId);
                            MarkerOptions markerOptions = new MarkerOptions().position(lng).icon(bitmap);
                            Marker marker = (Marker) (baiduMap.addOverlay(markerOptions));
                            // Restores the info window on the rebuilt marker of the device tapped
                            // last, so a refresh does not close it.
                            if (infoWindowShown && data.deviceId.equals(selectedDeviceId)) {
                                infoWindow = new InfoWindow(markerInfoButton, marker.getPosition(), -50);
                                baiduMap.showInfoWindow(infoWindow);
                            }
                            // The location data is stored under "data". markerClickListener and
                            // event 28 read it back from the marker.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            marker.setExtraInfo(bundle);
                            markers.add(marker);
                            markersByDevice.put(data.deviceId, marker);
                            bitmap.recycle();
                        }
                    }
                }
            }
        }

        private void addAvatarMarker(EndLoactionInfo.Data data, LatLng lng, View loadingView) {
            // Skips a device that already has a marker, so a repeated avatar callback for the same
            // device adds nothing.
            if (!markersByDevice.containsKey(data.deviceId)) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(CommonUtils.getBitmapFromView(loadingView));
                MarkerOptions markerOptions = new MarkerOptions().position(lng).icon(bitmap);
                Marker marker = (Marker) (baiduMap.addOverlay(markerOptions));
                if (infoWindowShown && data.deviceId.equals(selectedDeviceId)) {
                    infoWindow = new InfoWindow(markerInfoButton, marker.getPosition(), -50);
                    baiduMap.showInfoWindow(infoWindow);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                marker.setExtraInfo(bundle);
                markers.add(marker);
                markersByDevice.put(data.deviceId, marker);
                log.debug("MapFragment avatarMarkers put deviceId = " + data.deviceId);
            }
        }
    };
    /**
     * True once a marker has been tapped. onActivityResult for request 1000 resets it so rebuilds
     * stop reopening the window.
     */
    private Boolean infoWindowShown = false;
    /**
     * A tap shows an info window button with the contact's display name. The button carries the
     * marker's data as its tag and opens infoWindowClickListener when clicked. Returning true
     * consumes the tap. getContactById must return a contact for the tapped device id.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            EndLoactionInfo.Data infoData = (EndLoactionInfo.Data) marker.getExtraInfo().get("data");
            // The assert only runs when assertions are enabled, so at run time a missing bundle
            // entry shows up later as a null dereference.
            assert infoData != null;
            selectedDeviceId = infoData.deviceId;
            //此处显示的是 id所对应的联系人的名字
            String contactName = Api.getApiContacts().getContactById(selectedDeviceId).displayName;
            markerInfoButton = new Button(IntercomActivity.this);
            markerInfoButton.setTextColor(getResources().getColor(R.color.white));
            markerInfoButton.setBackgroundResource(R.drawable.icon_blue_map);
            markerInfoButton.setAllCaps(false);
            markerInfoButton.setText(contactName);
            markerInfoButton.setTag(infoData);
            markerInfoButton.setOnClickListener(infoWindowClickListener);
            infoWindow = new InfoWindow(markerInfoButton, marker.getPosition(), -50);
            baiduMap.showInfoWindow(infoWindow);
            infoWindowShown = true;
            return true;
        }
    };
    private View.OnClickListener infoWindowClickListener = new ContactsDetailClickListener(this);
    /**
     * Time of the last accepted talk press. The touch and key paths share it, so the 1500 ms
     * spacing applies across both. The key path also measures the 300 ms minimum talk time from
     * it.
     */
    private long lastPressTime = 0;
    /**
     * True from press to release on either path. requestPowerResponse checks it to choose between
     * starting to record and giving back power that was granted after the user let go.
     */
    private Boolean buttonPressed = false;
    /**
     * True from the moment power is granted and the record-on broadcast is sent. A release calls
     * releaseTalk only when this is true.
     */
    private Boolean recording = false;

    /**
     * Touch path of push-to-talk. Down asks for talk power after the spacing check and a
     * record-permission check. Up or cancel stops the recording, or, if power never arrived, only
     * resets the mode. Returning false lets the button's own touch handling run too.
     */
    private final View.OnTouchListener pressToSpeakListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            short mode = Api.getApiIntercom().getRecordingMode();
            //1002为按键对讲中，此时不响应触摸
            if( mode == 1002) {
                // A key-driven session owns the talk channel, so touches are ignored until it
                // ends.
                return false;
            }
            switch (event.getAction() ) {
                case MotionEvent.ACTION_DOWN:
                    buttonPressed = true;
                    talkRequested = true;
                    // Example: last accepted press at 10 000 ms and new press at 11 000 ms gives
                    // 1000 < 1500, so lastPressTime goes back to 10 000 and the press is
                    // refused. A press at 11 600 then compares with 10 000 (1600) and is accepted.
                    lastTalkTime = lastPressTime;
                    lastPressTime = System.currentTimeMillis();
                    // lastTalkTime is 0 only before the first accepted press, so the first press
                    // is never refused.
                    if (lastTalkTime != 0) {
                        if ((lastPressTime - lastTalkTime) < 1500) {
                            lastPressTime = lastTalkTime;
                            talkRequested = false;
                            ToastUtils.showShort(getString(R.string.intercom_request_talk_too_soon));
                        }
                    } else {
                        Log.v("hh", "第一次录音");
                    }
                    if (talkRequested) {
                        // Talk power is requested only after the record permission is granted and
                        // no session is recording. Mode 1001 is set first so dispatchKeyEvent
                        // ignores PTT keys meanwhile.
                        PermissionsUtil.requestRecordAudio(new PermissionCallback() {
                            @Override
                            public void onGranted(@NonNull String[] permissions) {
                                if (!recording){
                                    Api.getApiIntercom().setRecordingMode((short) 1001);
                                    Api.getApiIntercom().requestTalk(requestPowerResponse);
                                    showMessage(getString(R.string.intercom_getting_power));
                                }
                            }

                            @Override
                            public void onDenied(@NonNull String[] permissions) {
                                ToastUtils.showLong(R.string.record_right);
                            }
                        });
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    buttonPressed = false;
                    // If power was granted, recording turns off and power is released, and
                    // releasePowerResponse clears recording later. If not, the pending requestTalk
                    // answer finds buttonPressed false and gives the power back.
                    if (recording) {
                            Log.i("hh","松手释放录音");
                            sendBroadcast(new Intent("com.taltanix.INTERCOM_RECORD_OFF"));
                            EventBus.getDefault().post(new IntercomMsgEvent(13));
                            resetVoiceLevels();
                            Api.getApiIntercom().releaseTalk(releasePowerResponse);
                    } else {
                        Log.i("hh","不满足释放录音条件！！！");
                        Api.getApiIntercom().setRecordingMode((short) 1000);
                    }
                    break;
                default:
            }
            return false;
        }
    };
    //endregion
    public IntercomResponse groupListResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int errorCode) {
            switch (errorCode) {
                case 2:
                    ToastUtils.showShort(R.string.failed_get_group_members);
                    break;
                case 3:
                    // Posted to the view so setErrorType runs on the main thread whatever thread
                    // delivers the error.
                    emptyLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            emptyLayout.setErrorType(1);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResultListener() {
            emptyLayout.dismiss();
            if(Api.getApiIntercom().getIntercomGroupMsgInfos() != null
                    && Api.getApiIntercom().getIntercomGroupMsgInfos().size() > 0) {
                moveSelectedGroupFirst(Api.getApiIntercom().getIntercomGroupMsgInfos());
                // The group picked in this activity wins over the stored choice. Example:
                // selectedGroupId "" with stored choice "g7" loads the members of "g7".
                String choosenGroupId = !TextUtils.isEmpty(selectedGroupId) ? selectedGroupId : Api.getApiIntercom().getGroupChoose();
                Api.getApiIntercom().getGroupMember(choosenGroupId, groupChangedResponse);
            } else {
                EventBus.getDefault().post(new IntercomMsgEvent(30));
                //组的数量为0直接清除显示信息
                if(Api.getApiIntercom().getIntercomGroupShowInfos() != null) {
                    Api.getApiIntercom().getIntercomGroupShowInfos().clear();
                }
                sendBroadcast(new Intent("com.taltanix.LOGOUT_INTERCOM"));
                EventBus.getDefault().post(new IntercomMsgEvent(37));
                //群组没有数据就关闭对讲服务
                IntercomFeatureApplication.intercomEnabled = false;
                ToastUtils.showShort(R.string.staff_has_no_intercom_group);
            }
        }
    };
    /**
     * Answer to a group-member load after a group-list refresh. Event 30 refills groupMsgList
     * before event 21 marks the selected row, so the mark lands on fresh data. The map markers are
     * then rebuilt for the new member set.
     */
    public IntercomResponse groupChangedResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int errorCode) {
            switch (errorCode) {
                case 1:
                    ToastUtils.showShort(R.string.failed_get_group_members);
                    break;
                case 2:
                    ToastUtils.showShort(R.string.connection_exception);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResultListener() {
            EventBus.getDefault().post(new IntercomMsgEvent(30));
            EventBus.getDefault().post(new IntercomMsgEvent(21));
            refreshMap(null);
            if (firstMapRefresh) {
                firstMapRefresh = false;
            } else if (showGroupChangedToast) {
                ToastUtils.showShort(getString(R.string.intercom_group_changed));
            }
        }
    };
    //获取对讲权
    public IntercomResponse requestPowerResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int errorCode) {
            showMessage("连接错误：" + errorCode);
            if (errorCode == 1 || errorCode == 2) {
                EventBus.getDefault().post(new IntercomMsgEvent(19));
            }
        }

        @Override
        public void onResultListener() {
            Log.v("hh","requestPowerResponse");
            // Set only when getRepResult is null, so the failure message says the reply was empty.
            String repResult = "";
            boolean finish = false;
            if (Api.getApiIntercom().getRepResult() != null) {
                finish = Api.getApiIntercom().getRepResult().equals("true");
            } else {
                repResult = "返回为空，";
            }
            if (finish) {
                if (buttonPressed) {
                     Log.i(logTag, "开始对讲。。。");

                    sendBroadcast(new Intent("com.taltanix.INTERCOM_RECORD_ON"));
                    recording = true;
                    EventBus.getDefault().post(new IntercomMsgEvent(11));

                    if (!buttonPressed) {
                        Log.i(logTag,"buttonPress = false,set recordEnable false");
                        sendBroadcast(new Intent("com.taltanix.INTERCOM_RECORD_OFF"));
                            recording = false;
                        EventBus.getDefault().post(new IntercomMsgEvent(13));
                        resetVoiceLevels();
                        Api.getApiIntercom().releaseTalk(releasePowerResponse);
                    }
                } else {
                    Log.i(logTag,"放弃对讲。。。");
                    Api.getApiIntercom().releaseTalk(clearTalkResponse);
                }

            } else {
                showMessage(repResult + "请求对讲失败！");
                EventBus.getDefault().post(new IntercomMsgEvent(12));
                Api.getApiIntercom().setRecordingMode((short) 1000);
            }
        }
    };
    //释放对讲权
    public IntercomResponse releasePowerResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int errorCode) {
            showMessage("连接错误：" + errorCode);
            if (errorCode == 1 || errorCode == 2) {
                EventBus.getDefault().post(new IntercomMsgEvent(19));
            }
            talkPending = false;
            recording = true;
        }

        @Override
        public void onResultListener() {
            Log.i(logTag, "releasePowerResponse");
            String repResult = "";
            boolean finish = false;
            if (Api.getApiIntercom().getRepResult() != null) {
                finish = Api.getApiIntercom().getRepResult().equals("true");
            } else {
                repResult = "返回为空，";
            }
            if (finish) {
                if (!buttonPressed) {
                    Log.i(logTag, "释放对讲请求被允许！");
                }
            } else {
                showMessage(repResult + "释放对讲失败！");
                EventBus.getDefault().post(new IntercomMsgEvent(14));
            }
            talkPending = false;
            Api.getApiIntercom().setRecordingMode((short) 1000);
            recording = false;
        }
    };

    //设置组为活动服务组
    public IntercomResponse subscribeResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int errorCode) {
            showMessage("连接错误：" + errorCode);
            if (errorCode == 1 || errorCode == 2) {
                EventBus.getDefault().post(new IntercomMsgEvent(19));
            }
        }

        @Override
        public void onResultListener() {
            Log.v(logTag, "groupResponse");
            String repResult = "";
            boolean finish = false;
            if (Api.getApiIntercom().getRepResult() != null) {
                finish = Api.getApiIntercom().getRepResult().equals("true");
            } else {
                repResult = "返回为空，";
            }
            if (finish) {
                showMessage("订阅成功！");
                //设置活动组及其用户，服务用
                Api.getApiIntercom().setGroupChoose(selectedGroupId);
                //组变化接口，更新 对讲联系人页面数据
                EventBus.getDefault().post(new IntercomMsgEvent(18));
                sendBroadcast(new Intent("com.taltanix.INTERCOM_RECEIVE_ON"));
                Api.getApiIntercom().getGroupMember(Api.getApiIntercom().getGroupChoose(), groupMembersResponse);
                // The subscribed group is now the chosen group, so the header switches to the map
                // button and hides the more controls. refreshGroupHeader applies the same rule.
                if(operationMoreLayout.getVisibility() == View.VISIBLE) {
                    operationMoreLayout.setVisibility(View.GONE);
                }
                if(moreButton.getVisibility() == View.VISIBLE) {
                    moreButton.setVisibility(View.GONE);
                }
                if (mapButton.getVisibility() == View.GONE) {
                    mapButton.setVisibility(View.VISIBLE);
                }
            } else {
                showMessage(repResult + "订阅失败！");
                Api.getApiIntercom().setGroupChoose("");
                //对讲组订阅失败,刷新列表
                EventBus.getDefault().post(new IntercomMsgEvent(17));
                Api.getApiIntercom().getGroupMember(Api.getApiIntercom().getGroupChoose(), groupMembersResponse);
            }
        }
    };

    //查询组成员
    public IntercomResponse groupMembersResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int errorCode) {
            showMessage("连接错误：" + errorCode);
            if (errorCode == 1 || errorCode == 2) {
                EventBus.getDefault().post(new IntercomMsgEvent(19));
            }
        }

        @Override
        public void onResultListener() {
            Log.v(logTag,"getGroupMembersResponse");
            String repResult = "";
            boolean finish = false;
            if (Api.getApiIntercom().getRepResult() != null) {
                finish = Api.getApiIntercom().getRepResult().equals("true");
            } else {
                repResult = "返回为空，";
            }
            if (finish) {
                //发出群组刷新事件，包括群组成员信息。
                EventBus.getDefault().post(new IntercomMsgEvent(21));
                refreshMap(null);
            } else {
                showMessage(repResult + "获取成员列表失败！");
                EventBus.getDefault().post(new IntercomMsgEvent(22));
            }
        }
    };

    //清除对讲权
    public IntercomResponse clearTalkResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int errorCode) {
            showMessage("连接错误：" + errorCode);
            if (errorCode == 1 || errorCode == 2) {
                EventBus.getDefault().post(new IntercomMsgEvent(19));
            }
        }

        @Override
        public void onResultListener() {
            Log.i(logTag, "nullResponse");
            boolean finish = false;
            if (Api.getApiIntercom().getRepResult() != null) {
                finish = Api.getApiIntercom().getRepResult().equals("true");
            }
            Log.i(logTag, "nullResponse set finish" + " " + finish);
            if (!finish) {
                EventBus.getDefault().post(new IntercomMsgEvent(23));
            }
            talkPending = false;
            recording = false;
            Api.getApiIntercom().setRecordingMode((short) 1000);
        }
    };

    /**
     * Set on the first key-down of a press so the repeated ACTION_DOWN events of a held key are
     * ignored. It is cleared on key-up when no session is recording, or by the release and clear
     * responses.
     */
    Boolean talkPending = false;
    private View.OnClickListener volumeClickListener = new VolumeToggleClickListener(this);
    /**
     * Keeps the seek bar in step with the music stream volume when the volume broadcast arrives.
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "com.taltanix.VOLUME_CHANGED_ACTION")) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                //通知组件，更新显示
                volumeSeekBar.setProgress(currentVolume);
            }
        }
    };
    /**
     * Status 1 hides the network notice and status 2 shows it. A missing extra reads as 0 and
     * leaves it as it is.
     */
    private BroadcastReceiver heartbeatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && Objects.equals(action, "com.taltanix.INTERCOM_HEARTBEAT")) {
                int connState = intent.getIntExtra("status", 0);//1正常2连接错误
                switch (connState) {
                    case 1:
                        netNotifyView.setVisibility(View.GONE);
                        break;
                    case 2:
                        netNotifyView.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Answer to reloadGroups. Both paths stop the pull-to-refresh spinner. On success it reorders
     * the returned list in place, copies it into groupMsgList, and reapplies the subscribe mode
     * and the chosen group before it resets the adapter data.
     */
    private IntercomResponse refreshResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int errorCode) {
            IntercomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    groupRefreshLayout.setRefreshing(false);
                }
            });
        }

        @Override
        public void onResultListener() {
            groupRefreshLayout.setRefreshing(false);
            if(Api.getApiIntercom().getIntercomGroupMsgInfos() != null) {
                moveSelectedGroupFirst(Api.getApiIntercom().getIntercomGroupMsgInfos());
                groupMsgList.clear();
                groupMsgList.addAll(Api.getApiIntercom().getIntercomGroupMsgInfos());
            }
            groupAdapter.setSubscribeMode(intercomEnabled);
            groupAdapter.setSelectedGroupId(Api.getApiIntercom().getGroupChoose());
            groupAdapter.setNewData(groupMsgList);
        }

    };
    /**
     * Fires only for user toggles, because setIntercomSwitch detaches this listener around its own
     * setChecked. The new state is saved as "true" or "false". Turning on starts the chain
     * regClient then loginResponse then startIntercomResponse; turning off hides the talk view and
     * sends a logout broadcast marked manual.
     */
    private CompoundButton.OnCheckedChangeListener switchCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean switchChecked) {
            IntercomActivity.this.intercomEnabled = switchChecked;
            groupAdapter.setSubscribeMode(switchChecked);
            groupAdapter.notifyDataSetChanged();
            SettingManager.getInstance().setValue(SettingManager.SettingKey.INTERCOM_SWITCH, String.valueOf(switchChecked));
            if (switchChecked) {
                //如果是打开对讲服务，则登录对讲
                String userId = Api.getApiAuth().getMyContactInfo().id.trim();
                Api.getApiIntercom().regClient(userId, loginResponse);
            } else {
                inputLayout.setVisibility(View.GONE);
                notPressToSpeakButton.setVisibility(View.VISIBLE);
                netNotifyView.setVisibility(View.GONE);
                Intent intent = new Intent("com.taltanix.LOGOUT_INTERCOM");
                intent.putExtra("manual", true);
                sendBroadcast(intent);
            }
        }
    };
    /**
     * Login answer. Error 1 also posts 37, which turns the switch back off. A login without an
     * ssrc stops here with a toast and does not fetch groups.
     */
    public IntercomResponse loginResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int errorCode) {
            switch (errorCode) {
                case 1:
                    ToastUtils.showShort(R.string.login_intercom_failed);
                    EventBus.getDefault().post(new IntercomMsgEvent(37));
                    break;
                case 2:
                    ToastUtils.showShort(R.string.connection_exception);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResultListener() {
            Log.v("hh","loginResponse");
            if (TextUtils.isEmpty(Api.getApiIntercom().getSsrc())) {
                ToastUtils.showShort(R.string.no_ssrc);
            } else {
                Api.getApiIntercom().getGroupsWithResponse(startIntercomResponse);
            }
        }
    };

    /**
     * Group fetch after login. With at least one group it starts IntercomService in the foreground
     * with START_INTERCOM on the application context. With none it clears the show infos and
     * disables the feature.
     */
    public IntercomResponse startIntercomResponse = new IntercomResponse() {

        @Override
        public void onErrorListener(int errorCode) {
            switch (errorCode) {
                case 2:
                    ToastUtils.showShort(R.string.connection_exception);
                    break;
                case 3:
                    emptyLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            emptyLayout.setErrorType(1);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResultListener() {
            emptyLayout.dismiss();
            EventBus.getDefault().post(new IntercomMsgEvent(30));
            if(Api.getApiIntercom().getIntercomGroupMsgInfos() != null
                    && Api.getApiIntercom().getIntercomGroupMsgInfos().size() > 0) {
                Log.i("hh", "IntercomActivity 创建对讲");
                final Intent intent = new Intent(IntercomActivity.this, IntercomService.class);
                intent.setAction("START_INTERCOM");
                ContextCompat.startForegroundService(Utils.getApp(), intent);
            } else {
                //组的数量为0直接清除显示信息
                if(Api.getApiIntercom().getIntercomGroupShowInfos() != null) {
                    Api.getApiIntercom().getIntercomGroupShowInfos().clear();
                }
                // The listener is still attached here, so this also runs the off branch of
                // switchCheckListener: it saves false, hides the talk view and sends the manual
                // logout broadcast.
                intercomSwitch.setChecked(false);
                //群组没有数据就关闭对讲服务
                IntercomFeatureApplication.intercomEnabled = false;
                ToastUtils.showShort(R.string.turn_off_the_intercom_service);
            }
        }
    };

    private BroadcastReceiver addressBookReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "com.taltanix.ADDRESS_BOOK_LOAD_FINISH")) {
                // Reloads the groups only when both the local switch and the application-wide flag
                // are on.
                if (intercomEnabled && IntercomFeatureApplication.intercomEnabled) {
                    requestGroups();
                }
            }
        }
    };
    /**
     * Location callback registered while the map is shown. It feeds the location layer on every
     * fix. Only the first fix enables the layer and moves the camera, using the stored zoom or 14.
     */
    private IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {
        @Override
        public void onLocationReceived(BDLocation bdLocation) {
            FCLoger.logDebug("on recevice location lat:" + bdLocation.getLatitude() + " lot:" + bdLocation.getLongitude());
            if (locateOnce) {
                // locateOnce uses the raw fix, while the firstLocate branch below uses the fix
                // returned by getBDLocation.
                locationToLatLng(bdLocation);
                locateOnce = false;
                Api.getApiMap().resetScanSpan();
            }
            BDLocation bdlocation = Api.getApiMap().getBDLocation(bdLocation);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdlocation.getRadius())
                    .direction(100)
                    .latitude(bdlocation.getLatitude())
                    .longitude(bdlocation.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            if (firstLocate) {
                //开启地图的定位图层
                baiduMap.setMyLocationEnabled(true);
                firstLocate = false;
                LatLng ll = locationToLatLng(bdlocation);
                String isDefault = null;
                if (Api.getApiMapUi() != null) {
                    isDefault = Api.getApiMapUi().getIsUseDefaultLoc();
                }

                // When the map UI API reports "true" for the default-location setting, the camera
                // goes to the fixed fallback coordinate instead of the fix. A null or empty value
                // counts as false.
                if (!TextUtils.isEmpty(isDefault) ? Boolean.parseBoolean(isDefault) : false) {
                    ll = new LatLng(39.915, 116.404);
                }
                MapStatusUpdate mMapStatusUpdate;
                // The stored zoom is a string that Float.parseFloat must accept. onDestroy writes
                // it as, for example, "16.0", and an empty or missing value falls back to 14.
                if (Api.getApiMap().getMapZoom() != null && !"".equals(Api.getApiMap().getMapZoom())) {
                    mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, Float.parseFloat(Api.getApiMap().getMapZoom()));
                } else {
                    mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, Float.parseFloat("14"));
                }
                baiduMap.animateMapStatus(mMapStatusUpdate);
            }
        }

        @Override
        public void onLocationError(MapLocationErrorCode errorCode) {
            Log.d(logTag,"onLocationFail: errorCode = " + errorCode.getErrorCode() + ", error des = " + errorCode.getErrorStr());
            log.warn("onLocationFail, errorCode = {}, error des = {}", errorCode.getErrorCode(), errorCode.getErrorStr());
            // Only the first failure moves the camera to the fixed fallback coordinate. Later
            // failures are just logged.
            if (firstLocate && !fallbackShown) {
                fallbackShown = true;
                LatLng fallbackCenter = new LatLng(39.915, 116.404);
                MapStatusUpdate mMapStatusUpdate;
                if (Api.getApiMap().getMapZoom() != null && !"".equals(Api.getApiMap().getMapZoom())) {
                    mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(fallbackCenter, Float.parseFloat(Api.getApiMap().getMapZoom()));
                } else {
                    mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(fallbackCenter, Float.parseFloat("14"));
                }
                baiduMap.animateMapStatus(mMapStatusUpdate);
            }
        }
    };
    /**
     * Reloads the members of the group on display, if one is set. Both outcomes stop the spinner.
     * Success replaces memberShowInfos with the API's show infos in their given order, which
     * getIntercomGroupShowInfos must return non-null, and rebuilds the markers. Failure only shows
     * a toast.
     */
    private void refreshGroupMembers() {
        if (!TextUtils.isEmpty(showMemberGroupId)) {
            Api.getApiIntercom().getGroupMember(showMemberGroupId, new IntercomResponse() {
                @Override
                public void onErrorListener(int errorCode) {
                    membersRefreshLayout.setRefreshing(false);
                    log.error("getGroupMember error, the num is" + errorCode);
                    switch (errorCode) {
                        case 1:
                        case 2:
                            EventBus.getDefault().post(new IntercomMsgEvent(19));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onResultListener() {
                    membersRefreshLayout.setRefreshing(false);
                    boolean finish = false;
                    if (Api.getApiIntercom().getRepResult() != null) {
                        finish = Api.getApiIntercom().getRepResult().equals("true");
                    } else {
                        log.warn("getGroupMember result is null");
                    }
                    if (finish) {
                        memberShowInfos.clear();
                        memberShowInfos.addAll(Api.getApiIntercom().getIntercomGroupShowInfos());
                        userListAdapter.replaceMembers(memberShowInfos);
                        refreshMap(null);
                    } else {
                        ToastUtils.showShort(R.string.get_membership_list_fail);
                    }
                }
            });
        }
    }

    /**
     * Builds the member list from the tapped group's users at once, then asks the server for a
     * fresh one. Only subscribed users are listed: status 1 first, everyone else after, each part
     * keeping its original order. Example: A(status 1), B(status 0), C(status 1) and unsubscribed
     * D give [A, C, B].
     */
    private final BaseQuickAdapter.OnItemClickListener groupItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            IntercomGroupMsgInfo item = (IntercomGroupMsgInfo) groupAdapter.getItem(position);
            if (item != null) {
                memberShowInfos.clear();
                List<IntercomGroupMembersShowInfo> offlineInfos = new ArrayList<>();
                for (IntercomGroupUserInfo user : item.getGroupUsers()) {
                    if (user.isSubscribed()) {
                        IntercomGroupMembersShowInfo info = new IntercomGroupMembersShowInfo();
                        info.setUserId(user.getId());
                        info.setStatus(user.getStatus());
                        if (info.getStatus() != 1) {
                            offlineInfos.add(info);
                        } else {
                            memberShowInfos.add(info);
                        }
                    }
                }
                memberShowInfos.addAll(offlineInfos);
                userListAdapter.replaceMembers(memberShowInfos);
                membersLayout.setVisibility(View.VISIBLE);
                // Set before refreshGroupHeader and refreshGroupMembers, because both read it.
                showMemberGroupId = item.getId();
                refreshGroupHeader();
                refreshGroupMembers();
            }
        }
    };

    private final BaseQuickAdapter.OnItemClickListener memberItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            IntercomGroupMembersShowInfo item = (IntercomGroupMembersShowInfo) userListAdapter.getItem(position);
            // getItem is cast without a null check, so this relies on a valid position.
            Router.startContactsDetailActivity(item.getUserId(), false);
        }
    };

    /**
     * Every edit queues a task on searchExecutor. The task reads the field's text when it runs,
     * not when it was queued, so queued tasks for a burst of keystrokes all filter by the latest
     * text. An empty or blank key shows the full memberShowInfos.
     */
    private final TextWatcher memberSearchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable input) {
            searchVersion++;
            Runnable searchTask = () -> {
                String searchKey = memberSearchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    List<IntercomGroupMembersShowInfo> result = filterMembers(searchKey);
                    runOnUiThread(() -> userListAdapter.replaceMembers(result));
                } else {
                    runOnUiThread(() -> userListAdapter.replaceMembers(memberShowInfos));
                }
            };
            searchExecutor.execute(searchTask);
        }
    };


    /**
     * Subscribe action from a group row. subscribeCallGroupID takes no group id, so the choice is
     * stored first. Event 32 shows the loading dialog until a later event dismisses it.
     */
    private final IntercomGroupAdapter.SubscribeListener groupSelectListener = new IntercomGroupAdapter.SubscribeListener() {
        @Override
        public void onSubscribe(String groupID) {
            selectedGroupId = groupID;
            Log.i(logTag,"选择：" + selectedGroupId);
            //设置活动组
            Api.getApiIntercom().setGroupChoose(selectedGroupId);
            //订阅组
            Api.getApiIntercom().subscribeCallGroupID(subscribeResponse);
            EventBus.getDefault().post(new IntercomMsgEvent(32));
        }
    };

    /**
     * Same queuing as the member search, over groupMsgList. Results hold the same group objects,
     * and an empty or blank key restores groupMsgList itself.
     */
    private final TextWatcher groupSearchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable input) {
            Runnable searchTask = new Runnable() {
                @Override
                public void run() {
                    String searchKey = groupSearchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        List<IntercomGroupMsgInfo> result = filterGroups(searchKey);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                groupAdapter.setNewData(result);
                                groupAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                groupAdapter.setNewData(groupMsgList);
                                groupAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                }
            };
            searchExecutor.execute(searchTask);
        }
    };

    /**
     * Back closes the map first, then the member list, and only then finishes the activity.
     * Closing the map also stops locating and its refresh task. Both operation panels collapse in
     * every case.
     */
    private void handleBack() {
        if (mapView.getVisibility() == View.VISIBLE) {
            mapView.setVisibility(View.GONE);
            stopLocating();
            restoreView();
        } else if (membersLayout.getVisibility() == View.VISIBLE) {
            membersLayout.setVisibility(View.GONE);
            restoreView();
        } else {
            finish();
        }
        operationMoreLayout.setVisibility(View.GONE);
        operationLayout.setVisibility(View.GONE);
    }

    /**
     * Titles the screen with the chosen group's name. If the chosen group is not in groupMsgList
     * the title stays as it is.
     */
    private void updateTitleForChoose() {
        String groupId = Api.getApiIntercom().getGroupChoose();
        for (int i = 0; i < groupMsgList.size(); i++) {
            IntercomGroupMsgInfo groupInfo = groupMsgList.get(i);
            if (groupInfo.getId().equals(groupId)) {
                titleButton.setText(groupInfo.getGroupName());
                break;
            }
        }
    }

    private void updateTitleForMember() {
        for (int i = 0; i < groupMsgList.size(); i++) {
            IntercomGroupMsgInfo groupInfo = groupMsgList.get(i);
            if (groupInfo.getId().equals(showMemberGroupId)) {
                titleButton.setText(groupInfo.getGroupName());
                break;
            }
        }
    }

    private void requestGroups() {
        Api.getApiIntercom().getGroupsWithResponse(groupListResponse);
    }

    /**
     * Runs after a layer is hidden. If the member list is still showing, its header and members
     * are refreshed. Otherwise the group list gets the default title and the map button, and its
     * data is reloaded.
     */
    private void restoreView() {
        if (membersLayout.getVisibility() == View.VISIBLE) {
            refreshGroupHeader();
            refreshGroupMembers();
        } else if (groupLayout.getVisibility() == View.VISIBLE) {
            titleButton.setText(getString(R.string.intercom_title));
            moreButton.setVisibility(View.GONE);
            mapButton.setVisibility(View.VISIBLE);
            reloadGroups();
        }
    }
    /**
     * Receivers are registered in onCreate and unregistered in onDestroy, so they keep firing
     * while the activity is paused. They use netNotifyView and volumeSeekBar, which must be
     * assigned before this runs.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter("com.taltanix.ADDRESS_BOOK_LOAD_FINISH");
        registerReceiver(addressBookReceiver, filter);
        filter = new IntentFilter("com.taltanix.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
        filter = new IntentFilter("com.taltanix.INTERCOM_HEARTBEAT");
        registerReceiver(heartbeatReceiver, filter);
    }

    private void resetTalkView() {
        inputLayout.setVisibility(View.GONE);
        notPressToSpeakButton.setVisibility(View.VISIBLE);
        netNotifyView.setVisibility(View.GONE);
    }

    private void unregisterReceivers() {
        unregisterReceiver(addressBookReceiver);
        unregisterReceiver(volumeReceiver);
        unregisterReceiver(heartbeatReceiver);
    }

    /**
     * Zeroes only the level history. The bars keep their drawables until the next level events
     * repaint them or setVoiceVisible hides them.
     */
    private void resetVoiceLevels() {
        for (int i = 0; i < 10; i++) {
            voiceLevels[i] = 0;
        }
    }

    int recordCount;

    /**
     * A scan span of 1 asks for a fast first fix, and locationListener resets it after that fix.
     * The first marker refresh runs after 2 s and then every 15 s through MapRefreshTask, until
     * stopLocating cancels it.
     */
    private void startLocating() {
        locateOnce = true;
        Api.getApiMap().setScanSpan(1);
        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().start2Locate();
        handler.postDelayed(mapRefreshTask, 2000L);
    }

    /**
     * Hardware PTT path. The activity's own handling applies only when the intercom setting is on,
     * a live API exists, and isLiveKey is false. It does not apply while a touch session (1001) is
     * running. Matching keys are consumed, and every other key goes to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        String intercomSetting = SettingManager.getInstance().getValue(SettingManager.SettingKey.INTERCOM_SWITCH);
        boolean intercomOpen = Boolean.parseBoolean(intercomSetting);
        if(!intercomOpen || Api.getApiLive() == null || Api.getApiLive().isLiveKey()) {
            return super.dispatchKeyEvent(event);
        }
        String pttKeyStr = SettingManager.getInstance().getValue(SettingManager.SettingKey.PTT_SHORT_KEY);
        // An unset PTT key becomes -1, which no key event carries. A non-numeric setting makes
        // Integer.valueOf throw.
        int pttKey = !TextUtils.isEmpty(pttKeyStr) ? Integer.valueOf(pttKeyStr) : -1;
        short intercomStatus = Api.getApiIntercom().getRecordingMode();
        //1001为触摸对讲中，此时不响应按键
        if(intercomStatus == 1001) {
            return super.dispatchKeyEvent(event);
        }
        // A fixed set of key codes plus the configured PTT key all act as the talk key.
        if(event.getKeyCode() == 87 || event.getKeyCode() == 249
                || event.getKeyCode() == 98 || event.getKeyCode() == 232
        || event.getKeyCode() == pttKey) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                Log.i(logTag,"Intercom KeyEvent.ACTION_DOWN");
                buttonPressed = true;
                // Only the first down of a press gets through. Repeats from a held key are ignored
                // while talkPending is true.
                if(!talkPending){
                    talkRequested = true;
                    lastTalkTime = lastPressTime;
                    lastPressTime = System.currentTimeMillis();
                    if (lastTalkTime != 0 && (lastPressTime - lastTalkTime) < 1500) {
                        lastPressTime = lastTalkTime;
                        talkRequested = false;
                        ToastUtils.showShort(getString(R.string.intercom_request_talk_too_soon));
                    }
                    // talkPending is set even for a press refused as too soon, so later repeats
                    // stay ignored until key-up clears it.
                    if(talkRequested && !recording) {
                        Api.getApiIntercom().setRecordingMode((short) 1002);
                        Api.getApiIntercom().requestTalk(requestPowerResponse);
                        showMessage(getString(R.string.intercom_getting_power));
                    }
                    talkPending = true;
                }

            } else if(event.getAction() == KeyEvent.ACTION_UP) {
                Log.i(logTag,"Intercom KeyEvent.ACTION_UP");
                buttonPressed = false;
                if(recording){
                    // The duration is measured from the last accepted press. Example: release 120
                    // ms after press schedules DelayedTalkTask after 180 ms, so talk lasts at
                    // least 300 ms; release after 450 ms stops at once.
                    long duration = System.currentTimeMillis() - lastPressTime;
                    Log.i(logTag,"duration = " + duration);
                    showMessage(getString(R.string.intercom_stopping_power));
                    if(duration > 300){
                        sendBroadcast(new Intent("com.taltanix.INTERCOM_RECORD_OFF"));
                        EventBus.getDefault().post(new IntercomMsgEvent(13));
                        resetVoiceLevels();
                        Api.getApiIntercom().releaseTalk(releasePowerResponse);
                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(new DelayedTalkTask(1, ""), 300 - duration);
                    }
                } else {
                    // Power was never granted, so only the local state resets. A requestTalk still
                    // in flight finds buttonPressed false and gives the power back.
                    recording = false;
                    talkPending = false;
                    Api.getApiIntercom().setRecordingMode((short) 1000);
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // Returning from request 1000 closes the info-window state before markers are
                // rebuilt, so the window is not reopened.
                infoWindowShown = false;
                refreshMap(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View v) {
        // Click handling goes through AopClickAspect. A runtime join point is built from
        // onClickJoinPoint for this call. The activity, view and join point are passed on in the
        // same order as the parameters of the static handleClick, which holds the per-view logic.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new IntercomClickClosure(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
    }

    /**
     * Views and adapters are wired first. groupMsgList exists before groupAdapter wraps it, and
     * loadingDialog exists before any event 32 or 34 can show it. If a group was chosen in an
     * earlier session, its members are loaded. The talk controls stay hidden unless both the local
     * switch and the application flag are on.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_intercom);
        notPressToSpeakButton = (Button) findViewById(R.id.btn_not_press_to_speak);
        // Hidden at start. It is shown only when intercom is off, in place of inputLayout.
        notPressToSpeakButton.setVisibility(View.GONE);

        titleButton = (Button) findViewById(R.id.back);
        titleButton.setOnClickListener(view -> onBackClick(view));

        mapView = (TextureMapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMarkerClickListener(markerClickListener);
        mapButton = (ImageView)(findViewById(R.id.intercom_group_map_btn));
        mapButton.setOnClickListener(this);

        groupLayout = (LinearLayout) findViewById(R.id.intercom_group_layout);
        membersLayout = (LinearLayout) findViewById(R.id.intercom_members_layout);
        operationLayout = (LinearLayout)(findViewById(R.id.intercom_operation_layout));
        groupRecyclerView = findViewById(R.id.recycler_view);
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration1 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration1.setDrawable(ContextCompat.getDrawable(this, R.drawable.intercom_group_divider));
        groupRecyclerView.addItemDecoration(itemDecoration1);
        groupRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        groupRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red,
                R.color.google_yellow);
        // Pull-to-refresh reloads the groups through refreshResponse, which stops the spinner on
        // both outcomes.
        groupRefreshLayout.setOnRefreshListener(() -> reloadGroups());

        userRecyclerView = findViewById(R.id.user_recycler_view);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration2.setDrawable(ContextCompat.getDrawable(this, R.drawable.intercom_group_member_divider));
        userRecyclerView.addItemDecoration(itemDecoration2);
        userListAdapter = new IntercomUserListAdapter(this);
        userListAdapter.setOnItemClickListener(memberItemClickListener);
        userRecyclerView.setAdapter(userListAdapter);
        memberSearchInput = (AutoCompleteTextView) findViewById(R.id.memberSearchCondition);
        memberSearchInput.addTextChangedListener(memberSearchWatcher);

        groupSearchInput = (AutoCompleteTextView) findViewById(R.id.etSearchCondition);
        groupSearchInput.addTextChangedListener(groupSearchWatcher);
        membersRefreshLayout = findViewById(R.id.members_refresh_layout);
        membersRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.google_blue),
                getResources().getColor(R.color.google_green),
                getResources().getColor(R.color.google_red),
                getResources().getColor(R.color.google_yellow));
        // Pull-to-refresh on the member list. refreshGroupMembers stops the spinner only when
        // showMemberGroupId is set.
        membersRefreshLayout.setOnRefreshListener(() -> refreshGroupMembers());
        operationMoreLayout = (LinearLayout) findViewById(R.id.intercom_operation_more_layout);
        findViewById(R.id.intercom_opera_button).setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.intercom_more_button);
        findViewById(R.id.tvSubscribe).setOnClickListener(this);
        findViewById(R.id.tvMapPerspective).setOnClickListener(this);
        moreButton.setOnClickListener(this);
        speakerName = (TextView) findViewById(R.id.speak_man);

        groupMsgList = new ArrayList<>();
        if(Api.getApiIntercom().getIntercomGroupMsgInfos() != null) {
            groupMsgList.addAll(Api.getApiIntercom().getIntercomGroupMsgInfos());
        }

        String intercomSetting = SettingManager.getInstance().getValue(SettingManager.SettingKey.INTERCOM_SWITCH);
        // Boolean.parseBoolean gives false for a missing setting, so the intercom starts off until
        // it is saved as "true".
        this.intercomEnabled = Boolean.parseBoolean(intercomSetting);
        this.intercomSwitch = (ToggleButton) this.findViewById(R.id.intercom_switch);
        // onResume syncs the toggle through setIntercomSwitch, which detaches this listener, so
        // opening the screen does not log in again.
        this.intercomSwitch.setOnCheckedChangeListener(switchCheckListener);

        inputLayout = (RelativeLayout)findViewById(R.id.rl_input);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.dismiss();
        emptyLayout.setOnLayoutClickListener(view -> onEmptyRefresh(view));
        netNotifyView = findViewById(R.id.net_notify);
        netNotifyView.setOnClickListener(view -> onNetNotifyClick(view));
        groupAdapter = new IntercomGroupAdapter(groupMsgList, this);
        groupAdapter.setSubscribeListener(groupSelectListener);
        groupAdapter.setOnItemClickListener(groupItemClickListener);
        groupRecyclerView.setAdapter(groupAdapter);
        initVoiceViews();
        initVolumeControl();
        registerReceivers();
        firstLocate = true;
        selectedGroupId = Api.getApiIntercom().getGroupChoose();
        loadingDialog = new LoadErrorDialog();
        Log.i("hh","intercomGroupChoose:"+ Api.getApiIntercom().getGroupChoose());
        if (selectedGroupId != null && !selectedGroupId.equals("")) {
            Api.getApiIntercom().getGroupMember(selectedGroupId, groupMembersResponse);
        }
        if(!intercomEnabled || !IntercomFeatureApplication.intercomEnabled) {
            inputLayout.setVisibility(View.GONE);
            notPressToSpeakButton.setVisibility(View.VISIBLE);
            netNotifyView.setVisibility(View.GONE);
        }
    }

    /**
     * Locating stops before the map view is destroyed, because locationListener and MapRefreshTask
     * touch baiduMap. Example: a last zoom of 15.3 is saved as "16.0", because Math.ceil returns a
     * double.
     */
    @Override
    protected void onDestroy() {
        stopLocating();
        mapView.onDestroy();
        loadingDialog.dismissAllowingStateLoss();
        loadingDialog = null;
        Api.getApiMap().setMapZoom("" + Math.ceil(mapZoom));
        searchExecutor.shutdown();
        super.onDestroy();
        unregisterReceivers();
    }

    /**
     * Delivered on the main thread. Codes below 8 are voice levels that go into the bar history;
     * every other code selects a UI change below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntercomMsgEvent(IntercomMsgEvent event) {
        if (event.getMsg() < 8) {
            shiftVoiceLevel(event.getMsg());
            return;
        }
        switch (event.getMsg()) {
            // Talk granted: the button shows its active drawable and the level bars appear.
            case 11:
                GLogger.logDebug("receive GET_TALK_SUCCEED,setBackgroundResource  decibel_record_button_on");
                pressToSpeakButton.setBackgroundResource(R.drawable.decibel_record_button_on);
                setVoiceVisible(true);
                break;
            case 12:
                ToastUtils.showShort(R.string.Request_Error);
                break;
            case 13:
                GLogger.logDebug("receive QUIT_TALK_SUCCEED,setBackgroundResource  decibel_record_button");
                pressToSpeakButton.setBackgroundResource(R.drawable.decibel_record_button);
                setVoiceVisible(false);
                break;
            case 14:
                ToastUtils.showShort(R.string.Release_Error);
                setVoiceVisible(false);
                break;
            case 15:
                ToastUtils.showShort(R.string.beat_stop);
                break;
            case 16:
                ToastUtils.showShort(R.string.close_Failure);
                break;
            // Subscription failed, but the talk view is still shown and the adapter re-marks
            // whatever choice remains stored.
            case 17:
                ToastUtils.showShort(R.string.Subscription_fail);
                groupAdapter.setSubscribeMode(intercomEnabled);
                groupAdapter.setSelectedGroupId(Api.getApiIntercom().getGroupChoose());
                groupAdapter.notifyDataSetChanged();
                inputLayout.setVisibility(View.VISIBLE);
                notPressToSpeakButton.setVisibility(View.GONE);
                break;
            // Subscription succeeded: the adapter marks the stored choice, the switch is turned on
            // without firing its listener, and the talk view appears.
            case 18:
                groupAdapter.setSubscribeMode(intercomEnabled);
                groupAdapter.setSelectedGroupId(Api.getApiIntercom().getGroupChoose());
                groupAdapter.notifyDataSetChanged();
                setIntercomSwitch(true);
                inputLayout.setVisibility(View.VISIBLE);
                notPressToSpeakButton.setVisibility(View.GONE);
                break;
            case 19:
                Log.w("hh", "网络连接错误");
                break;
            // The adapter marks selectedGroupId here, which can differ from the stored choice
            // unless event 31 set needRefreshGroup first.
            case 21:
                if (needRefreshGroup) {
                    selectedGroupId = Api.getApiIntercom().getGroupChoose();
                    needRefreshGroup = false;
                }
                groupAdapter.setSubscribeMode(intercomEnabled);
                groupAdapter.setSelectedGroupId(selectedGroupId);
                groupAdapter.notifyDataSetChanged();
                break;
            case 22:
                ToastUtils.showShort(R.string.get_membership_list_fail);
                break;
            case 23:
                ToastUtils.showShort(R.string.operation_fail);
                break;
            // shiftVoiceLevel posts one event for each bar index 0 to 9, and each repaints both
            // sides of that bar from voiceLevels.
            case 24: {
                int index = event.getValue();
                leftVoiceViews[index].setBackgroundResource(getVoiceDrawable(voiceLevels[index]));
                rightVoiceViews[index].setBackgroundResource(getVoiceDrawable(voiceLevels[index]));
                break;
            }
            // Not cancellable, so the user must choose. OK opens this app's system settings page.
            case 25: {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage("请求录音权限,否则无法进行对讲！")
                        .setPositiveButton("确定", (dialogInterface, which) -> onPermissionDialogOk(dialogInterface, which))
                        .setNegativeButton("取消", (dialogInterface, which) -> onPermissionDialogCancel(dialogInterface, which))
                        .create();
                dialog.setCancelable(false);
                dialog.show();
                break;
            }
            case 26:
                pressToSpeakButton.setBackgroundResource(R.drawable.decibel_record_button);
                setVoiceVisible(false);
                break;
            case 27:
                ToastUtils.showShort(R.string.check_recording_permission);
                break;
            // Gives the talker's existing marker the speaking icon once. isSpeakingStatus is set
            // by getMarkerDescriptor, which prevents setting the icon again, and it stays false
            // for the current user's own marker. The talker name is shown when known.
            case 28: {
                String deviceID = Api.getApiIntercom().getTalkerId();
                Marker marker = markersByDevice.get(deviceID);
                if (marker != null && marker.getExtraInfo().getSerializable("data") != null) {
                    EndLoactionInfo.Data infoData = (EndLoactionInfo.Data) marker.getExtraInfo().getSerializable("data");
                    assert infoData != null;
                    if (!infoData.isSpeakingStatus) {
                        marker.setIcon(getMarkerDescriptor(infoData, deviceID));
                    }
                }
                pressToSpeakButton.setBackgroundResource(R.drawable.decibel_receive_button);
                String talkerName = Api.getApiIntercom().getTalkerName();
                if (null != talkerName) {
                    speakerName.setText(talkerName);
                }
                speakerName.setVisibility(View.VISIBLE);
                GLogger.logDebug("receive PLAY_STATE,talker is " + talkerName);
                setVoiceVisible(false);
                break;
            }
            // Talk ended: the markers are rebuilt so the former talker gets an avatar again, and
            // the speaker name goes back to its default text and is hidden.
            case 29:
                GLogger.logDebug("receive ORDINARY_STATE,setBackgroundResource  normal state");
                pressToSpeakButton.setBackgroundResource(R.drawable.decibel_record_button);
                refreshMap(null);
                speakerName.setText(getString(R.string.intercom_unknown_user));
                speakerName.setVisibility(View.GONE);
                setVoiceVisible(false);
                break;
            // Refills groupMsgList from the API. The selected mark is updated only when
            // selectedGroupId is non-empty.
            case 30:
                groupMsgList.clear();
                if(Api.getApiIntercom().getIntercomGroupMsgInfos() != null) {
                    groupMsgList.addAll(Api.getApiIntercom().getIntercomGroupMsgInfos());
                }
                Log.i("hh", "GROUP_FRESH:" + groupMsgList.toString());
                if (!TextUtils.isEmpty(selectedGroupId)) {
                    groupAdapter.setSelectedGroupId(selectedGroupId);
                }
                groupAdapter.setSubscribeMode(intercomEnabled);
                groupAdapter.setNewData(groupMsgList);
                break;
            case 31:
                needRefreshGroup = true;
                inputLayout.setVisibility(View.GONE);
                notPressToSpeakButton.setVisibility(View.VISIBLE);
                netNotifyView.setVisibility(View.GONE);
                break;
            // Events 32 and 34 share one dialog and the subscribing flag. Only the first call
            // shows the dialog; later calls just change its text.
            case 32:
                if (!subscribing) {
                    loadingDialog.show(getFragmentManager(), "");
                    loadingDialog.setCancelable(false);
                    loadingDialog.showLoading(getString(R.string.intercom_subscribing_group));
                    subscribing = true;
                } else {
                    loadingDialog.showLoading(getString(R.string.intercom_subscribing_group));
                }
                break;
            case 33:
            case 35:
                if (subscribing) {
                    loadingDialog.dismissAllowingStateLoss();
                    subscribing = false;
                }
                break;
            case 34:
                if (!subscribing) {
                    loadingDialog.show(getFragmentManager(), "");
                    loadingDialog.setCancelable(false);
                    loadingDialog.showLoading(getString(R.string.intercom_logining));
                    subscribing = true;
                } else {
                    loadingDialog.showLoading(getString(R.string.intercom_logining));
                }
                break;
            case 36: {
                String talkerName = Api.getApiIntercom().getTalkerName();
                if (null != talkerName) {
                    speakerName.setText(talkerName);
                }
                refreshMap(null);
                break;
            }
            // Intercom stopped: the switch goes off without its listener and the talk view is
            // hidden.
            case 37:
                setIntercomSwitch(false);
                resetTalkView();
                break;
            case 38:
                refreshMap(null);
                break;
            case 39:
                setIntercomSwitch(true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on a background thread and edits groupMsgList there; the move within memberShowInfos and
     * the adapter updates are posted to the UI thread. Only status "0" lowers the matching group's
     * online count. For the group on display, the member goes to status 0 and moves to the end of
     * the list.
     * Example: [A, B, C] with an event for A gives [B, C, A].
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onIntercomOnlineStatusEvent(IntercomOnlineStatusEvent event) {
        boolean offline = !TextUtils.isEmpty(event.getStatus()) && event.getStatus().equals("0");
        if (groupMsgList != null && groupMsgList.size() > 0) {
            for (int i = 0; i < groupMsgList.size(); i++) {
                IntercomGroupMsgInfo groupInfo = groupMsgList.get(i);
                if (!TextUtils.isEmpty(event.getGroupId()) && groupInfo.getId().equals(event.getGroupId()) && offline) {
                    groupInfo.setOnline(groupInfo.getOnline() - 1);
                    break;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    groupAdapter.setNewData(groupMsgList);
                    groupAdapter.notifyDataSetChanged();
                }
            });
        }

        if (membersLayout.getVisibility() == View.VISIBLE) {
            int status = -1;
            // event.getGroupId must be non-null while the member list is visible, because equals
            // is called on it.
            if (!TextUtils.isEmpty(showMemberGroupId) && event.getGroupId().equals(showMemberGroupId)) {
                status = 0;
            }
            IntercomGroupMembersShowInfo target = null;
            if (status == 0) {
                for (int i = 0; i < memberShowInfos.size(); i++) {
                    if (memberShowInfos.get(i).getUserId().equals(event.getUserId())) {
                        target = memberShowInfos.get(i);
                        target.setStatus(status);
                        break;
                    }
                }
                if (target != null) {
                    final IntercomGroupMembersShowInfo movedInfo = target;
                    runOnUiThread(() -> {
                        memberShowInfos.remove(movedInfo);
                        memberShowInfos.add(movedInfo);
                    });
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userListAdapter.replaceMembers(memberShowInfos);
                }
            });
        }
    }

    /**
     * Runs on a background thread when a user moves from one group to another. The old group loses
     * a subscriber, and an online count too unless the status is "0". The new group gains one of
     * each. The loop stops once both groups are found. For the group on display, a leaving member
     * is removed and a joining one is added at the top as online.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onIntercomSubscribeChange(IntercomSubscribeEvent event) {
        String fromGroupId = event.getFromGroupId();
        String toGroupId = event.getToGroupId();
        boolean offline = !TextUtils.isEmpty(event.getStatus()) && event.getStatus().equals("0");
        if (groupMsgList != null && groupMsgList.size() > 0) {
            boolean handledFrom = false;
            boolean handledTo = false;
            for (int i = 0; i < groupMsgList.size(); i++) {
                IntercomGroupMsgInfo groupInfo = groupMsgList.get(i);
                if (!TextUtils.isEmpty(fromGroupId) && groupInfo.getId().equals(fromGroupId)) {
                    if (!offline) {
                        groupInfo.setOnline(groupInfo.getOnline() - 1);
                    }
                    groupInfo.setSubcribed(groupInfo.getSubcribed() - 1);
                    handledFrom = true;
                }

                if (!TextUtils.isEmpty(toGroupId) && groupInfo.getId().equals(toGroupId)) {
                    groupInfo.setOnline(groupInfo.getOnline() + 1);
                    groupInfo.setSubcribed(groupInfo.getSubcribed() + 1);
                    handledTo = true;
                }
                if (handledFrom && handledTo) {
                    break;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    groupAdapter.setNewData(groupMsgList);
                    groupAdapter.notifyDataSetChanged();
                }
            });
        }

        if (membersLayout.getVisibility() == View.VISIBLE) {
            //0: 成员离开当前显示的群组，1: 成员加入当前显示的群组
            int status = -1;
            if (!TextUtils.isEmpty(showMemberGroupId) && !TextUtils.isEmpty(fromGroupId) && fromGroupId.equals(showMemberGroupId)) {
                status = 0;
            }
            if (!TextUtils.isEmpty(showMemberGroupId) && !TextUtils.isEmpty(toGroupId) && toGroupId.equals(showMemberGroupId)) {
                status = 1;
            }

            if (status == 0 || status == 1) {
                for (int i = 0; i < memberShowInfos.size(); i++) {
                    IntercomGroupMembersShowInfo info = memberShowInfos.get(i);
                    if (info.getUserId().equals(event.getUserId())) {
                        info.setStatus(status);
                        break;
                    }
                }
            }

            IntercomGroupMembersShowInfo target = null;
            if (status == 0) {
                for (int i = 0; i < memberShowInfos.size(); i++) {
                    if (memberShowInfos.get(i).getUserId().equals(event.getUserId())) {
                        target = memberShowInfos.get(i);
                        break;
                    }
                }
                if (target != null) {
                    final IntercomGroupMembersShowInfo leftInfo = target;
                    runOnUiThread(() -> memberShowInfos.remove(leftInfo));
                }

            } else if (status == 1) {
                IntercomGroupMembersShowInfo info = new IntercomGroupMembersShowInfo();
                info.setUserId(event.getUserId());
                info.setStatus(1);
                // getContactById must return a contact for the joining user, because its display
                // name is read at once.
                info.setUserName(Api.getApiContacts().getContactById(event.getUserId()).getDisplayName());
                runOnUiThread(() -> memberShowInfos.add(0, info));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userListAdapter.replaceMembers(memberShowInfos);
                }
            });
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }


    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * The application-wide flag overrides the local switch. setIntercomSwitch then reloads the
     * groups and sets the toggle without logging in or out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (!IntercomFeatureApplication.intercomEnabled)
            intercomEnabled = false;
        setIntercomSwitch(intercomEnabled);
    }

    /**
     * Removing the listener and the queued MapRefreshTask ends both location and marker refreshes.
     * Calling it when locating never started only removes what is not there.
     */
    private void stopLocating() {
        Api.getApiMap().removeLocationListener(locationListener);
        Api.getApiMap().stopLocating();
        handler.removeCallbacks(mapRefreshTask);
    }

    /**
     * Opens this package's system app-details page in a new task, so the user can grant the record
     * permission by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        startActivity(intent);
    }

    /**
     * The seek bar runs from 0 to the music stream's maximum and starts at the current volume. On
     * each change it writes the volume and then shows the value the stream reports back, so the
     * bar shows the volume the stream actually uses.
     */
    private void initVolumeControl() {
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        volumeSeekBar = (SeekBar) this.findViewById(R.id.volume_setting);

        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);

        currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(currentVolume);

        volumeEnableButton = (Button) this.findViewById(R.id.volume_enable);
        volumeEnableButton.setOnClickListener(volumeClickListener);

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                if(progress > 0 && volumeMuted) {
                    volumeEnableButton.setBackgroundResource(R.drawable.voice_seekbar_volume);
                    volumeMuted = false;
                }
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC, progress,
                        0);

                currentVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                //通知组件，更新显示
                volumeSeekBar.setProgress(currentVolume);

            }
        });

    }

    /**
     * The map button shows only when the group on display is the chosen group and intercom is on.
     * Otherwise the more button shows, giving access to subscribe and map view. getGroupChoose
     * must be non-null here.
     */
    private void refreshGroupHeader() {
        if (Api.getApiIntercom().getGroupChoose().equals(showMemberGroupId) && intercomEnabled) {
            mapButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
        } else {
            mapButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        }
        updateTitleForMember();
    }

    private void reloadGroups() {
        Api.getApiIntercom().getGroupsWithResponse(refreshResponse);
    }

    /**
     * Pushes a new level into the history and drops the oldest. Example: [3, 2, 0, …] with new
     * level 5 becomes [5, 3, 2, 0, …], and index 9 falls off. Ten events with code 24 then repaint
     * every bar pair.
     */
    private void shiftVoiceLevel(int newLevel) {
        System.arraycopy(voiceLevels, 0, voiceLevels, 1, 9);
        voiceLevels[0] = newLevel;
        for (int i = 0; i < 10; i++) {
            IntercomMsgEvent msgEvent = new IntercomMsgEvent(24, i);
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * Levels 0 to 7 each have their own drawable. Anything else is drawn as level 0.
     */
    private int getVoiceDrawable(int level) {
        switch (level) {
            case 0:
                return R.drawable.jump_voice_0;
            case 1:
                return R.drawable.jump_voice_1;
            case 2:
                return R.drawable.jump_voice_2;
            case 3:
                return R.drawable.jump_voice_3;
            case 4:
                return R.drawable.jump_voice_4;
            case 5:
                return R.drawable.jump_voice_5;
            case 6:
                return R.drawable.jump_voice_6;
            case 7:
                return R.drawable.jump_voice_7;
            default:
                return R.drawable.jump_voice_0;
        }
    }
    /**
     * Binds the talk button's touch path and both bar rows by index, then hides the bars until
     * talk power is granted.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initVoiceViews() {
        pressToSpeakButton = (Button) findViewById(R.id.btn_press_to_speak);
        pressToSpeakButton.setOnTouchListener(pressToSpeakListener);
        rightVoiceViews[0] = (TextView) findViewById(R.id.jump_voice_right_0);
        rightVoiceViews[1] = (TextView) findViewById(R.id.jump_voice_right_1);
        rightVoiceViews[2] = (TextView) findViewById(R.id.jump_voice_right_2);
        rightVoiceViews[3] = (TextView) findViewById(R.id.jump_voice_right_3);
        rightVoiceViews[4] = (TextView) findViewById(R.id.jump_voice_right_4);
        rightVoiceViews[5] = (TextView) findViewById(R.id.jump_voice_right_5);
        rightVoiceViews[6] = (TextView) findViewById(R.id.jump_voice_right_6);
        rightVoiceViews[7] = (TextView) findViewById(R.id.jump_voice_right_7);
        rightVoiceViews[8] = (TextView) findViewById(R.id.jump_voice_right_8);
        rightVoiceViews[9] = (TextView) findViewById(R.id.jump_voice_right_9);

        leftVoiceViews[0] = (TextView) findViewById(R.id.jump_voice_left_0);
        leftVoiceViews[1] = (TextView) findViewById(R.id.jump_voice_left_1);
        leftVoiceViews[2] = (TextView) findViewById(R.id.jump_voice_left_2);
        leftVoiceViews[3] = (TextView) findViewById(R.id.jump_voice_left_3);
        leftVoiceViews[4] = (TextView) findViewById(R.id.jump_voice_left_4);
        leftVoiceViews[5] = (TextView) findViewById(R.id.jump_voice_left_5);
        leftVoiceViews[6] = (TextView) findViewById(R.id.jump_voice_left_6);
        leftVoiceViews[7] = (TextView) findViewById(R.id.jump_voice_left_7);
        leftVoiceViews[8] = (TextView) findViewById(R.id.jump_voice_left_8);
        leftVoiceViews[9] = (TextView) findViewById(R.id.jump_voice_left_9);
        setVoiceVisible(false);
    }

    /**
     * Case-sensitive substring match on the name, then on the details, so each group appears at
     * most once. Both strings must be non-null.
     */
    private List<IntercomGroupMsgInfo> filterGroups(String input) {
        List<IntercomGroupMsgInfo> result = new ArrayList<>();
        for (int i = 0; i < groupMsgList.size(); i++) {
            IntercomGroupMsgInfo groupInfo = groupMsgList.get(i);
            if (groupInfo.getGroupName().contains(input)) {
                result.add(groupInfo);
            } else if (groupInfo.getDetails().contains(input)) {
                result.add(groupInfo);
            }
        }
        return result;
    }

    private void onBackClick(View v) {
        handleBack();
    }

    /**
     * Asks for the groups again through groupListResponse and puts the empty layout into error
     * type 2 while it stays visible. It also lets the group-changed toast show again.
     */
    private void onEmptyRefresh(View v) {
        Log.i("hh","刷新");
        showGroupChangedToast = true;
        requestGroups();
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setErrorType(2);
        }
    }

    /**
     * Records the current time as the last heartbeat, then asks the intercom service to reconnect.
     */
    private static void onNetNotifyClick(View v) {
        Api.getApiIntercom().setLastHeatBead(System.currentTimeMillis());
        Api.getApiIntercom().reconnectService();
    }

    /**
     * The listener is detached around setChecked so a programmatic change never saves the setting,
     * logs in or logs out. reloadGroups refreshes the list with the new subscribe mode.
     */
    private void setIntercomSwitch(boolean enable) {
        intercomEnabled = enable;
        reloadGroups();
        intercomSwitch.setOnCheckedChangeListener(null);
        intercomSwitch.setChecked(enable);
        intercomSwitch.setOnCheckedChangeListener(switchCheckListener);
    }

    /**
     * A null status means the map's current one. The visible bounds go through getUploadLatLng,
     * and the listener is registered again before the request because it unregisters itself after
     * each answer. Any exception on the way, such as a missing bound, is logged, and no request is
     * sent.
     */
    private void refreshMap(MapStatus mapStatus) {

        if(mapStatus == null)
            mapStatus = baiduMap.getMapStatus();
        double high;
        double low;
        double highLat;
        double lowLat;
        try {
            high = mapStatus.bound.northeast.longitude;//东北
            low = mapStatus.bound.southwest.longitude;//西南
            highLat = mapStatus.bound.northeast.latitude;
            lowLat = mapStatus.bound.southwest.latitude;

            mapZoom = mapStatus.zoom;
            Api.getApiMap().setOnMapListener(nearbyContactListener);
            LatLng latLngHigh = Api.getApiMap().getUploadLatLng(highLat, high);
            LatLng latLngLow = Api.getApiMap().getUploadLatLng(lowLat, low);
            Api.getApiMap().requestNearbyContactLoaction(latLngLow.longitude, latLngHigh.longitude, latLngLow.latitude, latLngHigh.latitude);
        } catch (Exception e) {
            log.error("refreshMap throw out an exception", e);
        }

    }

    /**
     * Numeric input also matches any phone number that starts with it; for example, "12" matches
     * "1234". The display name is matched case-sensitively, while the name and both pinyin forms
     * are matched without case. The HashSet keeps a member matched twice only once, but the result
     * order follows the set, not the list.
     */
    private List<IntercomGroupMembersShowInfo> filterMembers(String input) {
        Set<IntercomGroupMembersShowInfo> result = new HashSet<>();
        for (IntercomGroupMembersShowInfo info : memberShowInfos) {
            ContactInfo contactInfo = Api.getApiContacts().getContactById(info.getUserId());
            if (CommonUtils.isNumeric(input)) {
                for (ContactInfo.PhoneNumberInfo numberInfo : contactInfo.getPhoneNumbers()) {
                    if (numberInfo.number.startsWith(input)) {
                        result.add(info);
                        break;
                    }
                }
            }
            if (contactInfo.getDisplayName().contains(input) ||
                    contactInfo.getName().toUpperCase().contains(input.toUpperCase()) ||
                    contactInfo.getShortPinyin().toUpperCase().contains(input.toUpperCase()) ||
                    contactInfo.getAllPinyin().toUpperCase().contains(input.toUpperCase())) {
                result.add(info);
            }
        }
        return new ArrayList<>(result);

    }

    /**
     * Gives the speaking icon only when this data is the talker's and the talker is not the
     * current user, and marks the data as speaking. Every other case gets the plain member icon.
     */
    private BitmapDescriptor getMarkerDescriptor(EndLoactionInfo.Data infoData, String deviceID) {
        BitmapDescriptor bitmap;
        if (deviceID.equals(infoData.deviceId) && !deviceID.equals(Api.getApiAuth().getMyContactInfo().id)) {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.intercom_map_man_speak);
            infoData.isSpeakingStatus = true;
        } else {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.intercom_map_man);
        }
        return bitmap;
    }

    private void showMessage(String msg) {
    }


    private void onPermissionDialogOk(DialogInterface dialog, int id) {
        dialog.dismiss();
        openAppSettings();
    }

    private void onPermissionDialogCancel(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Hiding also zeroes the level history, so the next session's bars start flat.
     */
    private void setVoiceVisible(Boolean visible) {
        if (visible) {
            for (int i = 9; i >= 0; i--) {
                leftVoiceViews[i].setVisibility(View.VISIBLE);
                rightVoiceViews[i].setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 9; i >= 0; i--) {
                voiceLevels[i] = 0;
                leftVoiceViews[i].setVisibility(View.GONE);
                rightVoiceViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Per-view click logic, reached through onClick. The operation button and the more button each
     * toggle their own panel and close the other. The map button and the map-perspective entry
     * open the map titled with the chosen group and start locating. Subscribe works only while
     * intercom is on, and then subscribes the group on display.
     */
    static final void handleClick(IntercomActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.intercom_opera_button) {
            if(activity.operationMoreLayout.getVisibility() == View.VISIBLE) {
                activity.operationMoreLayout.setVisibility(View.GONE);
            }
            if(activity.operationLayout.getVisibility() == View.GONE) {
                activity.operationLayout.setVisibility(View.VISIBLE);
            } else {
                activity.operationLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.intercom_group_map_btn) {
            if(activity.operationMoreLayout.getVisibility() == View.VISIBLE) {
                activity.operationMoreLayout.setVisibility(View.GONE);
            }
            if(activity.operationLayout.getVisibility() == View.VISIBLE) {
                activity.operationLayout.setVisibility(View.GONE);
            }
            activity.updateTitleForChoose();
            activity.moreButton.setVisibility(View.GONE);
            activity.mapButton.setVisibility(View.GONE);
            activity.mapView.setVisibility(View.VISIBLE);
            activity.startLocating();
        } else if (id == R.id.intercom_more_button) {
            if(activity.operationLayout.getVisibility() == View.VISIBLE) {
                activity.operationLayout.setVisibility(View.GONE);
            }
            if(activity.operationMoreLayout.getVisibility() == View.GONE) {
                activity.operationMoreLayout.setVisibility(View.VISIBLE);
            } else {
                activity.operationMoreLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.tvSubscribe) {
            if(activity.intercomEnabled) {
                if (!TextUtils.isEmpty(activity.showMemberGroupId)) {
                    activity.selectedGroupId=activity.showMemberGroupId;
                    Log.i(activity.logTag,"选择：" + activity.selectedGroupId);
                    //设置活动组
                    Api.getApiIntercom().setGroupChoose(activity.selectedGroupId);
                    //订阅组
                    Api.getApiIntercom().subscribeCallGroupID(activity.subscribeResponse);
                    EventBus.getDefault().post(new IntercomMsgEvent(32));
                } else {
                    log.error("subscribe fail, showMemberGroupId is null");
                }
            } else {
                ToastUtils.showShort(activity.getString(R.string.please_open_intercom));
            }
        } else if (id == R.id.tvMapPerspective) {
            activity.updateTitleForChoose();
            activity.moreButton.setVisibility(View.GONE);
            activity.mapButton.setVisibility(View.GONE);
            activity.operationMoreLayout.setVisibility(View.GONE);
            activity.mapView.setVisibility(View.VISIBLE);
            activity.startLocating();
        }
    }

    /**
     * Builds the static join point that onClick uses to describe its own call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", IntercomActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.intercom.ui.IntercomActivity", "android.view.View", "v", "", "void"),
                1469);
    }

    /**
     * Posted by the key path when a key is released within 300 ms of an accepted press. Action 1
     * runs the same release steps as an immediate key-up, clearing recording before the release
     * answer arrives.
     */
    private class DelayedTalkTask implements Runnable
    {
        int action;
        String filePath;
        DelayedTalkTask(int action, String filePath) {
            this.action = action;
            this.filePath = filePath;
        }
        @Override
        public void run(){
            switch (action){
                case 1:
                    sendBroadcast(new Intent("com.taltanix.INTERCOM_RECORD_OFF"));
                    recording = false;
                    EventBus.getDefault().post(new IntercomMsgEvent(13));
                    resetVoiceLevels();
                    Api.getApiIntercom().releaseTalk(releasePowerResponse);
                    break;
                case 2:
                    mediaRecorder.setOnErrorListener(null);
                    mediaRecorder.setPreviewDisplay(null);
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    boolean deleteOk =CommonUtils.deleteFile(filePath);
                    if (deleteOk) {
                        Log.v("hh", "删除初始录音文件成功");
                    } else {
                        Log.v("hh", "不存在初始录音文件");
                    }
                    break;
                default:break;
            }
            Log.i("hh", "延时线程("+String.valueOf(action)+")执行成功！");
        }
    }

    /**
     * Reschedules itself 15 s ahead first, removing any queued copy so at most one stays pending;
     * stopLocating cancels it. It does not call setOnMapListener, so its results reach
     * nearbyContactListener only while that listener is still registered from the last refreshMap.
     */
    private class MapRefreshTask implements Runnable {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            handler.postDelayed(this, 15000L);
            double high;
            double low;

            high = baiduMap.getMapStatus().bound.northeast.longitude;
            low = baiduMap.getMapStatus().bound.southwest.longitude;
            double highLat;
            double lowLat;
            highLat = baiduMap.getMapStatus().bound.northeast.latitude;
            lowLat = baiduMap.getMapStatus().bound.southwest.latitude;
            LatLng latLngHigh = Api.getApiMap().getUploadLatLng(highLat, high);
            LatLng latLngLow = Api.getApiMap().getUploadLatLng(lowLat, low);

            Api.getApiMap().requestNearbyContactLoaction(latLngLow.longitude, latLngHigh.longitude, latLngLow.latitude, latLngHigh.latitude);
        }
    }

    /**
     * 把选中的群组放置到列表头部
     */
    private void moveSelectedGroupFirst(List<IntercomGroupMsgInfo> list) {
        // Applies only while intercom is on, and changes the given list in place. Example: [g1,
        // g2, g3] with chosen g3 becomes [g3, g1, g2]. A chosen id that is not in the list leaves
        // the order unchanged.
        if(intercomEnabled) {
            String groupID = Api.getApiIntercom().getGroupChoose();
            IntercomGroupMsgInfo info = null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(groupID)) {
                    info = list.get(i);
                    break;
                }
            }
            if (info != null) {
                list.remove(info);
                list.add(0, info);
            }
        }
    }

    /**
     * For the location types listed, the fix is not used: the fixed fallback coordinate is
     * returned and the location layer is turned off. Any other type returns the fix and turns the
     * layer on.
     */
    public LatLng locationToLatLng(BDLocation bdlocation) {
        LatLng ll = null;
        switch (bdlocation.getLocType()) {
            case 62:
            case 63:
            case 67:
            case 68:
            case 167:
                ll = new LatLng(39.915, 116.404);
                baiduMap.setMyLocationEnabled(false);
                break;
            default:
                ll = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
                baiduMap.setMyLocationEnabled(true);
                break;
        }
        return ll;
    }

}
