/*
 * Runs the full-screen UI for one SIP audio or video call, whose session is found from the "id"
 * extra. onCreate takes a reference on the session, registers receivers for invite and
 * media-plugin events and for hang-up, accept and mute broadcasts, then calls refreshView to pick
 * a screen from the session state. Invite events then move the screen between trying, in-call
 * audio, in-call video and terminated. On entering a call they start the duration and blank-packet
 * timers, and on termination they schedule finish 1.5 s later. viewType, session, videoCall, muted
 * and the temporary SettingManager keys are shared by all screens. onDestroy undoes the listeners,
 * timers, wake lock and session reference.
 */
package com.taltanix.gphone.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ActivityRotationController;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.WaveView;
import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.gphone.utils.DialPadHelper;
import com.taltanix.gphone.utils.IncallWindowManager;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.TimerTask;

import org.fenvavia.ngn.NgnApplication;
import org.fenvavia.ngn.events.NgnInviteEventArgs;
import org.fenvavia.ngn.events.NgnInviteEventTypes;
import org.fenvavia.ngn.events.NgnMediaPluginEventArgs;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.model.NgnContact;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.sip.NgnInviteSession;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.fenvavia.ngn.utils.NgnGraphicsUtils;
import org.fenvavia.ngn.utils.NgnStringUtils;
import org.fenvavia.ngn.utils.NgnTimer;
import org.fenvavia.ngn.utils.NgnUriUtils;
import org.fenvavia.ngn.utils.OnSpeakerChangerListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GphoneActivity extends Activity {
	// 上次设置的摄像头旋转角度
	private static int lastRotation;

	/**
	 * 扬声器状态变化监听
	 */
	@SuppressWarnings("deprecation")
	private OnSpeakerChangerListener speakerChangeListener = new OnSpeakerChangerListener() {
		// Stores the new state as a string under the temporary speaker key, so initSpeaker
		// restores it when a screen is rebuilt. The widgets are touched only on the UI thread.
		@Override
		public void onSpeakerChange(final boolean on) {
			SettingManager.getInstance().setValue(SettingManager.SettingKey.GPHONE_TEMP_SPEAKER_STATE, on + "");
			runOnUiThread(new Runnable() {
				public void run() {
					if (speakerCheckBoxAudio != null) {
						// The listener is detached before setChecked so that syncing the box does
						// not fire speakerCheckedListener, which would call setSpeakerphoneOn
						// again and write the setting back.
						speakerCheckBoxAudio.setOnCheckedChangeListener(null);
						speakerCheckBoxAudio.setChecked(on);
						speakerCheckBoxAudio.setOnCheckedChangeListener(speakerCheckedListener);
					}
					if (speakerCheckBoxVideo != null) {
						speakerCheckBoxVideo.setOnCheckedChangeListener(null);
						speakerCheckBoxVideo.setChecked(on);
						speakerCheckBoxVideo.setOnCheckedChangeListener(speakerCheckedListener);
					}
				}
			});
		}
	};

    /**
     * 挂断广播
     */
	private BroadcastReceiver hangUpReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action passes the filter built in registerReceivers, so the check repeats
			// what the filter already guarantees.
			if (intent.getAction().equals("com.taltanix.gphone.HANG_UP")) {
				// Does nothing and returns false when no session is bound.
				hangUp();
				Log.i("hh", "收到HANG_UP广播");
			}
		}
	};

	/**
	 * 接听广播
	 */
	private BroadcastReceiver acceptCallReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.taltanix.gphone.ACCEPT_CALL")) {
				// Returns false without a session; otherwise it returns the session's own result.
				acceptCall();
				Log.i("hh", "收到ACCEPT_CALL广播");
			}
		}
	};

	/**
	 * 静音广播
	 */
	@SuppressWarnings("deprecation")
	private BroadcastReceiver muteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.taltanix.gphone.MUTE")) {
				Log.i("hh", "收到MUTE广播");
				// muteAction is null until an in-call screen has been built and again after
				// onDestroy, so a MUTE broadcast in those windows is ignored.
				if (muteAction != null) muteAction.onMuteToggle();
			}
		}
	};

	/**
	 * 静音取消广播
	 */
	@SuppressWarnings("deprecation")
	private BroadcastReceiver cancelMuteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.taltanix.gphone.CANCEL_MUTE")) {
				Log.i("hh", "收到CANCEL_MUTE广播");
				// Same null rule as for muteAction; the action itself only acts when the call is
				// currently muted.
				if (unmuteAction != null) unmuteAction.onMuteToggle();
			}
		}
	};

	// view style
	private enum ViewType {
		/**
		 * Records which screen avContainer holds, so that loaders can skip rebuilding a screen
		 * that is already shown.
		 */
		ViewNone, ViewTrying, ViewInCall, ViewProxSensor, ViewTermwait
	}

	// logs
	private static final Logger logger = LoggerFactory.getLogger(GphoneActivity.class.getName());
	/**
	 * Also used as the log tag by the static ProximitySensorListener and as the tag for the
	 * keyguard and wake locks.
	 */
	private static final String TAG = GphoneActivity.class.getCanonicalName();

	// 通话时长格式
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	// Timer: duration，每秒更新通话时长
	private final NgnTimer durationTimer = new NgnTimer();
	// Timer: finish
	private final NgnTimer finishTimer = new NgnTimer();
	// Timer: send blank packets
	private final NgnTimer blankTimer = new NgnTimer();
	/**
	 * Created here rather than in a field initializer; onDestroy cancels it together with the
	 * other timers.
	 */
	private final NgnTimer callTimer;
	/**
	 * Static count of blank packets pushed by blankPacketTask. onCreate and cancelBlankTimer reset
	 * it to 0, and the task stops itself after three pushes.
	 */
	private static int blankResendCount;

	/**
	 * 1.ViewNone=0 2.ViewTrying=1 3.ViewInCall=2 4.ViewProxSensor=3
	 * 5.ViewTermwait=4
	 */
	private ViewType viewType = ViewType.ViewNone;

	// LayoutInflater
	private LayoutInflater inflater;

	// views
	private View incomingView;// 呼入view
	/**
	 * The views are inflated lazily and cached, so a reload reuses the same view and only rebinds
	 * its widgets and listeners.
	 */
	private View inCallAudioView;// 语音view
	private View inCallVideoView;// 视频view
	private View proxSensorView;// 传感器view
	private View terminatedView;// 等待view

	// 远端信息
	private String remoteName;// 昵称
	/**
	 * Filled from the contact service in onCreate and scaled to 128 dp square. Screens show it
	 * first, and a later avatar load may replace it.
	 */
	private Bitmap remotePhoto;// 头像

	// 是否显示终止原因
	private static boolean showTerminatePhrase = true;

	// session id
	private String sessionId;
	/**
	 * Created once in onStart and disabled only while input is restricted by the keyguard; onStop
	 * re-enables it.
	 */
	@SuppressWarnings("deprecation")
	private KeyguardManager.KeyguardLock keyguardLock;
	/**
	 * Mirrors GPHONE_MUTE_STATE, which is read back in onCreate so a recreated activity keeps the
	 * mute state. Only toggleMute changes it afterwards.
	 */
	private boolean muted = false;
	/**
	 * When true, the video screen stops the rotation controller; the lock checkbox on that screen
	 * toggles it.
	 */
	private boolean screenLocked = false;
	/**
	 * Recomputed from the session media type on MEDIA_UPDATED and on a STARTED_OK media-plugin
	 * event, because the call can gain or lose video.
	 */
	private boolean videoCall;
	/**
	 * Acquired once in onStart, released in onPause, on termination and, for audio calls, on
	 * entering INCALL.
	 */
	private PowerManager.WakeLock wakeLock;

	// transfer
	private NgnAVSession transferSession;
	/**
	 * Cancelled and cleared on any transfer outcome and on termination.
	 */
	private AlertDialog alertDialog;

	// preview/remote video views
	private FrameLayout remoteVideoFrame;
	/**
	 * Holds the local producer preview. It is emptied while the proximity overlay is shown and
	 * refilled when the overlay goes away.
	 */
	FrameLayout localVideoFrame;
	/**
	 * The last view returned by startVideoProducerPreview. The proximity handler re-adds it, and
	 * onInviteEvent uses null here to decide whether to force an in-call reload.
	 */
	View producerPreview;

	// 通话界面容器
	private RelativeLayout avContainer;
	private ViewGroup rootContent;

	// orientation
	private OrientationEventListener orientationListener;
	/**
	 * Holds the last Configuration orientation sent as device info, so the info is sent only when
	 * the orientation really changes; -1 forces the first send.
	 */
	private int lastOrientation;// 上次旋转的方向

	// sensor
	private ProximitySensorListener proximityListener;

	// camera
	private ActivityRotationController rotationController;

	// Flag to send deviceInfo
	private boolean sendDeviceInfo;

	/**
	 * Replaced by transferSession on REMOTE_TRANSFER_COMPLETED, so every later call on it goes to
	 * the transferred call.
	 */
	NgnAVSession session;

	/**
	 * Points at the input field of whichever in-call view was bound to the keypad last.
	 */
	TextView dialerInput;
	TextView stateText;
	/**
	 * The video screen's button panel, hidden while its dial pad shows; extraPanel is a second
	 * panel that goes with it when a screen has one.
	 */
	View controlPanel;
	View extraPanel;
	/**
	 * Set by the audio screen and set to null by the video screen. durationTask writes into it
	 * only while it is non-null.
	 */
	private TextView durationText;// 通话时间
	/**
	 * Created in onCreate after the session check. It is null when onCreate exits early, which is
	 * why onDestroy checks it.
	 */
	private BroadcastReceiver inviteReceiver;

	/**
	 * The static format is switched to GMT so that a Date built from an elapsed millisecond count
	 * prints as a plain duration, with no local zone offset added.
	 */
	public GphoneActivity() {
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		callTimer = new NgnTimer();
	}

	/**************************************************************** hangUp ****************************************************************/
	final boolean hangUp() {
		// Forwards to the session and returns its result; returns false when no session is bound.
		if (session != null) {
			return session.hangUpCall();
		}
		return false;
	}

	/**************************************************************** acceptCall ****************************************************************/
	final boolean acceptCall() {
		// Same pattern as hangUp; called from the accept broadcast.
		if (session != null) {
			return session.acceptCall();
		}
		return false;
	}

	/**
	 * The accept button's action: answers a ringing call; on an established call it holds it, or
	 * resumes it when held.
	 */
	final boolean toggleHold() {
		if (session == null) {
			return false;
		}
		if (session.getState() == NgnInviteSession.InviteState.INCOMING) {
			return acceptCall();
		}
		return session.isLocalHeld() ? session.resumeCall() : session.holdCall();
	}

	/**
	 * The character a dial-pad key adds to the input line: its digit, '*' for 10 and '#' for 11;
	 * any other value adds nothing.
	 */
	final String removeInvalid(Integer key) {
		if (key == null || key < 0 || key > 11) {
			return "";
		}
		return key == 10 ? "*" : key == 11 ? "#" : String.valueOf(key);
	}

	/**************************************************************** onCreate ****************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied after super.onCreate but before setContentView, so the layout
		// inflates with the transparent style.
		super.onCreate(savedInstanceState);
		setTheme(R.style.Transparent);
		// Together these flags let the call screen appear over the lock screen, turn the display
		// on and keep it on while this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |// 解除键盘锁
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |// 锁屏时也显示
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |// 在这个窗口显示的时候点亮屏幕
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 打开这个窗口的时候保持屏幕常亮

		setContentView(R.layout.gphone_incall_activity);
		// Built before any screen loads, because every loader starts or stops rotation through it.
		rotationController = new ActivityRotationController(this);
		// get session id
		sessionId = getIntent().getLongExtra("id", -1L) + "";
		// When true, the first in-call load rebuilds the screen even if viewType already says
		// ViewInCall.
		reloadForce = getIntent().getBooleanExtra("reloadForce", false);
		Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_WINDOW_MODEL));
		// Restores the mute flag saved by toggleMute in an earlier instance.
		muted = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.GPHONE_MUTE_STATE));
		// sessionId comes from concatenating a long, so a missing extra gives "-1". That case is
		// caught by the session lookup below.
		if (NgnStringUtils.isNullOrEmpty(sessionId)) {// 无效的语音/视频会话
			Log.e(TAG, "Invalid audio/video session");
			finish();
			return;
		}
		// The receivers are registered before the lookup, and onDestroy unregisters them whether
		// or not the lookup succeeds.
		registerReceivers();
		// parseLong falls back to -1 when the text cannot be parsed, and getSession then returns
		// null.
		session = NgnAVSession.getSession(NgnStringUtils.parseLong(sessionId, -1L));
		if (session == null) {
			Log.e(TAG, String.format("Cannot find audio/video session with id=%s", sessionId));
			finish();
			return;
		}
		// onDestroy clears this listener before releasing the session reference.
		session.setOnSpeakerChangerListener(speakerChangeListener);
		// The reference taken here is balanced by decRef in onDestroy, and setContext is cleared
		// at the same point.
		session.incRef();
		session.setContext(this);
		// 远端用户名和头像
		NgnContact contact = getServices().getContactService().getContactByUri(session.getRemotePartyUri());
		if (contact != null) {
			remoteName = contact.getDisplayName();
			remotePhoto = contact.getPhoto();
			if (remotePhoto != null) {
				// Scaled to 128 dp on each side, whatever the photo's aspect ratio.
				remotePhoto = NgnGraphicsUtils.getResizedBitmap(remotePhoto,
						NgnGraphicsUtils.getSizeInPixel(128), NgnGraphicsUtils.getSizeInPixel(128));
			}
		} else {
			// Without a contact entry, the display part of the remote URI is used as the name.
			remoteName = NgnUriUtils.getDisplayName(session.getRemotePartyUri());
		}
		if (NgnStringUtils.isNullOrEmpty(remoteName)) {
			remoteName = "Unknown";
		}

		// Both AudioVideo and Video count as video; any other media type takes the audio screen.
		videoCall = session.getMediaType() == NgnMediaType.AudioVideo || session.getMediaType() == NgnMediaType.Video;
		sendDeviceInfo = getServices().getConfigurationService().getBoolean(NgnConfigurationEntry.GENERAL_SEND_DEVICE_INFO, false);
		// lastRotation and blankResendCount are static and survive across instances, so they are
		// reset here. Resetting lastRotation to -1 makes the first qualifying orientation event
		// always apply.
		blankResendCount = 0;
		lastRotation = -1;
		lastOrientation = -1;
		inflater = LayoutInflater.from(this);

		// One receiver handles both event kinds and hands each to its own handler by action.
		inviteReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (NgnInviteEventArgs.ACTION_INVITE_EVENT.equals(intent.getAction())) {
					onInviteEvent(intent);
				}
				else if (NgnMediaPluginEventArgs.ACTION_MEDIA_PLUGIN_EVENT.equals(intent.getAction())) {
					onMediaPluginEvent(intent);
				}
			}
		};

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(NgnInviteEventArgs.ACTION_INVITE_EVENT);
		intentFilter.addAction(NgnMediaPluginEventArgs.ACTION_MEDIA_PLUGIN_EVENT);
		// The receiver lives until onDestroy unregisters it.
		registerAppReceiver(inviteReceiver, intentFilter);
		// camera
		if (videoCall) {
			// Only video calls need camera rotation. The listener is enabled in onResume and
			// disabled in onPause.
			orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
				@Override
				public void onOrientationChanged(int orientation) {
					// Only readings within 15 degrees of 0, 90, 180 or 270 count, with exclusive
					// bounds. For example 80 passes, while 45 or 105 are ignored, so readings
					// taken mid-turn send no rotation change.
					if (orientation > 345 || orientation < 15
							|| (orientation > 75 && orientation < 105)
							|| (orientation > 165 && orientation < 195)
							|| (orientation > 255 && orientation < 285)) {
						try {
							// setRotation is sent only when the compensated angle differs from the
							// last one applied, so steady readings cause no repeated calls.
							int rotation = session.compensCamRotation(true);
							if (rotation != lastRotation) {
								Log.d(TAG, "Received Screen Orientation Change setRotation[" + rotation + "]");
								applyRotation(rotation);

								// Device info is sent only when enabled in configuration and when
								// the Configuration orientation differs from the last one sent.
								if (sendDeviceInfo && session != null) {
									Configuration conf = getResources().getConfiguration();
									if (conf.orientation != lastOrientation) {
										lastOrientation = conf.orientation;
										switch (lastOrientation) {
										case Configuration.ORIENTATION_LANDSCAPE:
											// The body is plain header-style lines separated by
											// CRLF, sent with the "fenvavia/device-info" content
											// type.
											session.sendInfo("orientation:landscape\r\n"
													+ "lang:fr-FR\r\n", "fenvavia/device-info");
											break;
										case Configuration.ORIENTATION_PORTRAIT:
											session.sendInfo("orientation:portrait\r\n"
													+ "lang:fr-FR\r\n", "fenvavia/device-info");
											break;
										}
									}
								}
							}
						} catch (Exception e) {
							// Any failure is logged and swallowed so the orientation callback
							// keeps running.
							e.printStackTrace();
						}
					}
				}
			};

			// Only a warning; enabling the listener is guarded by canDetectOrientation in onResume
			// and onPause.
			if (!orientationListener.canDetectOrientation()) {
				Log.w(TAG, "canDetectOrientation() is equal to false");
			}
		}
		// Holds exactly one call screen at a time. Every loader calls removeAllViews before adding
		// its view.
		avContainer = (RelativeLayout) this.findViewById(R.id.screen_av_relativeLayout);
		// The proximity overlay is added here, above the whole content rather than inside
		// avContainer.
		rootContent = (ViewGroup) this.findViewById(android.R.id.content);
		// Picks the first screen from the current session state.
		refreshView();
		// Makes the hardware volume keys adjust the voice-call stream while this activity is in
		// front.
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
	}

	/**************************************************************** onDestroy ****************************************************************/
	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy()");
		rotationController.disable();
		// The null check covers an onCreate that returned before the receiver was created.
		if (inviteReceiver != null) {
			unregisterReceiver(inviteReceiver);
			inviteReceiver = null;
		}
		
		// All timers are cancelled so that no timer task touches views or the session after
		// destruction.
		durationTimer.cancel();
		finishTimer.cancel();
		callTimer.cancel();
		cancelBlankTimer();
		// isHeld guards against releasing a lock that onPause or a call event already released.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;

		// 释放会话引用
		if (session != null) {
			// The listener and context are detached before decRef so that the session does not
			// call back into this destroyed activity.
			session.setOnSpeakerChangerListener(null);
			session.setContext(null);
			session.decRef();
		}

		//反注册广播
		unregisterReceiver(hangUpReceiver);
		// These receivers were registered in onCreate through registerReceivers.
		unregisterReceiver(acceptCallReceiver);
		unregisterReceiver(muteReceiver);
		unregisterReceiver(cancelMuteReceiver);

		// Dropping the actions also drops the checkboxes they captured, and a late mute broadcast
		// then does nothing.
		muteAction = null;
		unmuteAction = null;
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	/** 暂停触发 */
	@Override
	protected void onPause() {
		// Stops sensor and orientation callbacks and releases the wake lock while the screen is
		// not in front.
		super.onPause();
		Log.d(TAG, "onPause()");
		if (proximityListener != null) proximityListener.unregisterListener();
		if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
		if (orientationListener != null && orientationListener.canDetectOrientation()) orientationListener.disable();
		// While the call is ringing in or connected, leaving this screen shows the floating
		// in-call window for the session; onResume hides it again.
		if (session != null && (session.getState() == NgnInviteSession.InviteState.INCALL
				|| session.getState() == NgnInviteSession.InviteState.INCOMING))
			IncallWindowManager.getInstance().show(session.getId());
	}

	@SuppressWarnings("deprecation")
	/** Activity恢复时 **/
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume()");
		// Hides the floating window because the full call screen is back in front.
		IncallWindowManager.getInstance().hide();
		// proxity sensor
		if (proximityListener != null) proximityListener.registerListener();

		if (session != null && session.getState() == NgnInviteSession.InviteState.INCALL) {// 语音通话
			// An audio call that is already connected restarts the once-per-second duration
			// updates on resume.
			if (!videoCall) durationTimer.schedule(durationTask, 0, 1000);
		}

		if (orientationListener != null && orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
		// reloadForce is raised only around this refresh, so a resumed in-call screen is rebuilt
		// even though viewType already says ViewInCall.
		reloadForce = true;
		refreshView();
		reloadForce = false;
	}

	@SuppressWarnings("deprecation")
	/**
	 * 当活动即将变为可见时调用
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart()");
		// The keyguard lock is created once and then reused on every later onStart.
		KeyguardManager keyguardManager = NgnApplication.getKeyguardManager();// 键盘锁管理
		if (keyguardManager != null) {
			if (keyguardLock == null) {
				keyguardLock = keyguardManager.newKeyguardLock(TAG);// 新建一个键盘锁
			}
			// Disabled only while the keyguard restricts input; onStop re-enables it.
			if (keyguardManager.inKeyguardRestrictedInputMode()) {// 输入受限时
				keyguardLock.disableKeyguard();
			}
		}

		// wake lock
		PowerManager powerManager = NgnApplication.getPowerManager();
		if (powerManager != null) {
			// The lock is created and acquired only while the field is null. Because the field
			// stays non-null after onPause releases it, a later onStart does not acquire it again;
			// only onDestroy clears it.
			if (wakeLock == null) {// 点亮屏幕的唤醒锁
				wakeLock = powerManager.newWakeLock(
						PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
								| PowerManager.ON_AFTER_RELEASE,
						TAG);
				if (wakeLock != null) wakeLock.acquire();
			}
		}
		// proxity sensor
		if (proximityListener == null && !NgnApplication.isBuggyProximitySensor()) {
			// Created only when the platform sensor is not flagged as buggy. It is registered in
			// onResume and unregistered in onPause.
			proximityListener = new ProximitySensorListener(this);
		}
	}

	/** 活动不再可见时调用，恢复键盘锁 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "onStop()");
		if (keyguardLock != null) {
			// Restores the keyguard disabled in onStart once the activity is no longer visible.
			keyguardLock.reenableKeyguard();
		}
	}

	/**
	 * Read by loadInCallView and by the INCALL branch of onInviteEvent. It comes from the
	 * "reloadForce" extra and is raised briefly in onResume.
	 */
	private boolean reloadForce = false;

	/** 加载通话界面 */
	private void loadInCallView() {
		// Uses the current reloadForce value as the force flag.
		loadCallView(reloadForce);
	}

	private void loadCallView(boolean force) {
		// An in-call screen already shown is kept unless forced. The audio screen sets viewType
		// only after its avatar load finishes, so this check can pass again before then.
		if (viewType == ViewType.ViewInCall && !force) {
			return;
		}
		if(this.videoCall){
			loadInCallVideoView();
		}else{
			loadInCallAudioView();
		}
	}

	/** 通话终止后关闭当前Activity */
	private final TimerTask finishTask = new TimerTask() {
		// Runs on the timer thread, so finish is posted to the UI thread. It is scheduled 1500 ms
		// after the call terminates.
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				public void run() {
					finish();
				}
			});
		}
	};

	/** 直接进入等待 **/
	private void loadTermViewWithoutPhrase() {
		// A null phrase leaves the state text blank.
		loadTermView(null);
	}

	private void loadTermView(String phrase) {
		Log.d(TAG, "loadTermView()");
		// The terminated screen reuses the incoming-call fragment layout and is inflated only
		// once.
		if (terminatedView == null) {
			terminatedView = inflater.inflate(R.layout.gphone_incoming_call_fragment, null);
		}
		stateText = (TextView) terminatedView.findViewById(R.id.tv_state);
		Log.d(TAG, "loadTermView terminate phrase : " + phrase);
		// Known SIP reason phrases map to localized strings, and "Terminating dialog" maps to
		// blank. Any other non-empty phrase gets the generic terminated text, so "Busy Here" shows
		// request_terminated, while null or empty stays blank.
		if (!TextUtils.isEmpty(phrase)) {
			switch (phrase) {
			case "Request cancelled":
				phrase = getString(R.string.gphone_phrase_request_cancelled);
				break;
			case "Call Cancelled":
				phrase = getString(R.string.gphone_phrase_call_canclled);
				break;
			case "Service Unavailable":
				phrase = getString(R.string.gphone_phrase_service_unavailable);
				break;
			case "Temporarily Unavailable":
				phrase = getString(R.string.gphone_phrase_temporarily_unavailable);
				break;
			case "Not Found":
				phrase = getString(R.string.gphone_phrase_not_found);
				break;
			case "Not Acceptable":
				phrase = getString(R.string.gphone_phrase_not_acceptable);
				break;
			case "Terminating dialog":
				phrase = "";
				break;
			default:
				phrase = getString(R.string.gphone_phrase_request_terminated);
				break;
			}
		} else {
			phrase = "";
		}
		stateText.setText(phrase);

		// If the terminated screen is already shown, only the phrase is updated; the contact
		// lookup and the view swap are skipped.
		if (viewType == ViewType.ViewTermwait) {
			return;
		}

		TextView et_contactName = (TextView) terminatedView.findViewById(R.id.tv_contact_name);
		TextView et_phoneNumber = (TextView) terminatedView.findViewById(R.id.tv_phoneNumber);
		ImageView userIcon = (ImageView) terminatedView.findViewById(R.id.imageView_userIcon);

		String phoneNumber;
		String contactId;

		// The number is the display part of the remote URI, looked up through the contacts API.
		// The name stays blank when no contact matches.
		phoneNumber = NgnUriUtils.getDisplayName(session.getRemotePartyUri());
		ContactInfo contact = Api.getApiContacts().getContactByPhone(phoneNumber);

		String name = contact == null ? "" : contact.getDisplayName();
		et_contactName.setText(TextUtils.isEmpty(name) ? "" : name);
		et_phoneNumber.setText(TextUtils.isEmpty(phoneNumber) ? "未知号码" : phoneNumber);
		// The contact-service photo is shown at once, and loadHeadPic may replace it.
		if(null != this.remotePhoto) {
		    userIcon.setImageBitmap(remotePhoto);
		}
		
		contactId = contact == null ? "" : contact.getId();

		Log.i("ZX", "333333 contact=" + contactId);
		 // contactId is an empty string when no contact matched the number.
		 loadHeadPic(contactId, userIcon);
		 avContainer.removeAllViews();
		 avContainer.addView(terminatedView);
		 // Only the terminated screen sets ViewTermwait, which the early return above relies on.
		 viewType = ViewType.ViewTermwait;
	}
	
	/**
	 * A single DTMF key listener is shared by the keypads of both in-call views.
	 */
	private View.OnClickListener dialerClickListener = new DtmfKeyListener(this);

	/**
	 * Sets rotation from screenLocked, builds or reuses the video view, clears the audio-only text
	 * fields, binds the controls and then starts the remote and local previews. viewType is set at
	 * the end, synchronously.
	 */
	private void loadInCallVideoView() {
		Log.d(TAG, "loadGphoneInCallVideoView()");
		Log.i(TAG, "loadInCallAudioView, controller.getActivityOrientation() = " + rotationController.getCurrentOrientation()) ;
		// A locked screen keeps its current orientation; otherwise the controller is allowed to
		// rotate the activity.
		if(screenLocked) {
			rotationController.stopRotating();
			Log.i(TAG, "screenLock,controller.closeActivityRotation(), controller.getActivityOrientation() = " + rotationController.getCurrentOrientation());
		}else {
			rotationController.startRotating();
			Log.i(TAG, "screenLock false,controller.openActivityRotation(), controller.getActivityOrientation() = " + rotationController.getCurrentOrientation()); 
		}
		// The keypad is bound and both video frames are captured only when the view is first
		// inflated.
		if (inCallVideoView == null) {
			inCallVideoView = inflater.inflate(R.layout.gphone_view_gphone_incall_video, null);
			bindDialerButtons(inCallVideoView);
			localVideoFrame = (FrameLayout) inCallVideoView.findViewById(R.id.view_call_incall_video_FrameLayout_local_video);
			remoteVideoFrame = (FrameLayout) inCallVideoView.findViewById(R.id.view_call_incall_video_FrameLayout_remote_video);
		}
		// Nulling durationText stops durationTask from writing into the audio screen. It locks the
		// old view, which the task also locks while it reads the elapsed time.
		if (null != durationText) {
			synchronized (durationText) {
				durationText = null;
			}
		}
		// With stateText null, the transfer-notify branch of onInviteEvent skips its sipCode
		// handling on this screen.
		stateText = null;

		// content view
		avContainer.removeAllViews();
		avContainer.addView(inCallVideoView);

		View se = inCallVideoView.findViewById(R.id.view_call_incall_video_imageView_secure);
		// The secure indicator is shown only for a secure session; otherwise it stays invisible,
		// which keeps its layout space.
		if (se != null) se.setVisibility(session.isSecure() ? View.VISIBLE : View.INVISIBLE);
        RelativeLayout operationLayout = (RelativeLayout) inCallVideoView.findViewById(R.id.gphone_incall_operation_layout);
        DrawableHelper.setResourceBackground(operationLayout, R.drawable.gphone_incall_operation_bg);
        controlPanel = operationLayout;
		ImageView hideCameraView = (ImageView) inCallVideoView.findViewById(R.id.gphone_hide_camera_view);
        ImageView switchScreenView = (ImageView) inCallVideoView.findViewById(R.id.phone_screen_switch_imageview);
		ImageView dialerHandle = (ImageView) inCallVideoView.findViewById(R.id.view_dialer_handle);
		final CheckBox muteCheckBox = (CheckBox) inCallVideoView.findViewById(R.id.checkBox_mute);
        Button dialerButtonsBack = (Button) inCallVideoView.findViewById(R.id.view_dialer_buttons_back);
        speakerCheckBoxVideo = (CheckBox) inCallVideoView.findViewById(R.id.checkBox_speaker);
        muteCheckBoxVideo = (CheckBox) inCallVideoView.findViewById(R.id.checkBox_mute_video);
        final LinearLayout dialerContent = (LinearLayout) inCallVideoView.findViewById(R.id.view_dialer_content);
        ImageButton cameraSwitchBtn = (ImageButton) inCallVideoView.findViewById(R.id.gphone_camera_switch_btn);
		CheckBox phoneScreenLock = (CheckBox) inCallVideoView.findViewById(R.id.phone_screen_lock);

		//设置是否可以切换摄像头
		boolean uvcCamera = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_UVC_CAMERA));
		// When a UVC camera is configured the switch-camera button is hidden, otherwise it is
		// shown.
		if (uvcCamera) {
			cameraSwitchBtn.setVisibility(View.GONE);
		} else {
			cameraSwitchBtn.setVisibility(View.VISIBLE);
		}
		// The box is only ever checked here, never unchecked, so a reused view keeps its earlier
		// checked state when the call is not muted.
		if (muted) {
			muteCheckBox.setChecked(true);
		}

		//隐藏视频流
		hideCameraView.setOnClickListener(new FinishListener(GphoneActivity.this));

		// Acts only when the call is not already muted. While the call is locally held it just
		// unchecks the box; otherwise it checks the box and flips the microphone through
		// toggleMute.
		muteAction = new MuteListener() {
			@Override
			public void onMuteToggle() {
				if (!muted) {
					if (session.isLocalHeld()) {
						muteCheckBox.setChecked(false);
					} else {
						muteCheckBox.setChecked(true);
						toggleMute();
					}
				}
			}
		};
		
		// The mirror of muteAction. It acts only when muted, and it unmutes the microphone only
		// when the call is not locally held.
		unmuteAction = new MuteListener() {
			@Override
			public void onMuteToggle() {
				if (muted) {
					if (session.isLocalHeld()) {
						muteCheckBox.setChecked(false);
					} else {
						muteCheckBox.setChecked(false);
						toggleMute();
					}
				}
			}
		};

		// Set with setOnClickListener rather than a checked-change listener, so the setChecked
		// calls above and in the mute actions do not trigger it.
		muteCheckBox.setOnClickListener(new MuteCheckListener(GphoneActivity.this, muteCheckBox));
		ImageButton hangUp = (ImageButton) inCallVideoView.findViewById(R.id.view_call_incall_audio_imageButton_hang);
		// Restores the lock state before the listener is attached, so restoring it does not call
		// the rotation controller again.
		phoneScreenLock.setChecked(screenLocked);
		//锁屏
		phoneScreenLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Keeps screenLocked in step with the controller, so the next video reload applies
				// the same rotation mode.
				if (isChecked) {
					screenLocked = true;
					rotationController.stopRotating();
				} else {
					screenLocked = false;
					rotationController.startRotating();
				}
			}
		});
		cameraSwitchBtn.setOnClickListener(new CameraToggleListener(GphoneActivity.this));
        switchScreenView.setOnClickListener(new ConfigListener(GphoneActivity.this));
		dialerButtonsBack.setOnClickListener(new ShowPanelListener(this, dialerContent));

		//设置初始状态
		initSpeaker(speakerCheckBoxVideo);
		// Restores the blank-video choice from its temporary setting before the user can touch the
		// box.
		initVideoBlank(muteCheckBoxVideo);
		//显示拨号键盘
		dialerHandle.setOnClickListener(new ShowAltPanelListener(this, dialerContent));
		//挂断电话
        hangUp.setOnClickListener(new HangUpListener(GphoneActivity.this));
		//隐藏所有操作界面
		inCallVideoView.setOnClickListener(new ToggleViewsListener(GphoneActivity.this, hideCameraView, hangUp, operationLayout, phoneScreenLock));

		// display remote and local preview
		postVideoPreview();
		// The local preview follows the session's current sending state, so a reload does not
		// change whether video is sent.
		startStopVideo(session.isSendingVideo());
		// Unlike the audio screen, which waits for its avatar, the video screen is marked as shown
		// at once.
		viewType = ViewType.ViewInCall;
	}

	/**
	 * 初始化免提选择
	 * @param speakerCheckBox
	 */
	@SuppressWarnings("deprecation")
	private void initSpeaker(CheckBox speakerCheckBox) {
		// Reads the temporary key that loadTryingView seeded and that the listeners update, and
		// applies it to the session. The box then shows the session's actual state. The listener
		// is attached last, so the initial setChecked does not write the setting again.
		boolean useSpeaker = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.GPHONE_TEMP_SPEAKER_STATE));
		session.setSpeakerphoneOn(useSpeaker);//设置是否使用扬声器
		speakerCheckBox.setChecked(session.isSpeakerOn());//扬声器是否打开
		speakerCheckBox.setOnCheckedChangeListener(speakerCheckedListener);// 监听器;
		Log.i(TAG , "initSpeaker:" + useSpeaker); 
		
	}
	/** 初始化视频变黑 */
	private void initVideoBlank(CheckBox videoBlankCheckBox) {
		// Applies the stored blank-video choice to the session and the box; the listener is
		// attached after setChecked for the same reason as in initSpeaker.
		boolean useSpeaker = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.GPHONE_TEMP_VIDEO_VIDEO_STATE));
		session.setOnBlank(useSpeaker);//设置视频是否变黑
		videoBlankCheckBox.setChecked(useSpeaker);//视频是否变黑
		videoBlankCheckBox.setOnCheckedChangeListener(videoBlankCheckedListener);// 监听器;
		Log.i(TAG , "initSpeaker:" + useSpeaker); 
	}

	// 免提选择监听器
	CompoundButton.OnCheckedChangeListener speakerCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@SuppressWarnings("deprecation")
		@Override
		// 改变免提选择的选定状态
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Applies the choice to the session and persists it, so a rebuilt screen and
			// onSpeakerChange agree on one value.
			session.setSpeakerphoneOn(isChecked);//设置是否使用扬声器
			SettingManager.getInstance().setValue(SettingManager.SettingKey.GPHONE_TEMP_SPEAKER_STATE, isChecked+"");
			Log.i(TAG, "set Speaker:" + isChecked);
		}
	};
	
	// 视频变黑选择监听器
	CompoundButton.OnCheckedChangeListener videoBlankCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		// 改变视频变黑选择的选定状态
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Persists with String.valueOf, which gives the same "true"/"false" text that
			// Boolean.parseBoolean reads back in initVideoBlank.
			session.setOnBlank(isChecked);//设置视频是否变黑
			SettingManager.getInstance().setValue(SettingManager.SettingKey.GPHONE_TEMP_VIDEO_VIDEO_STATE, String.valueOf(isChecked));
			Log.i(TAG, "set Speaker:" + isChecked);
		}
	};

	/*
	 * 语音通话界面 - 通话时长
	 */
	private final TimerTask durationTask = new TimerTask() {
		// Runs every second on the timer thread. The elapsed time is session start subtracted from
		// now, formatted in GMT on the UI thread. Under one hour the leading "00:" is cut, so
		// 65000 ms gives "00:01:05", shown as "01:05"; 3725000 ms keeps "01:02:05". Any exception
		// while formatting or setting the text is swallowed.
		@Override
		public void run() {
			if (session != null) {
				// 控件有效性
				final TextView lockedText = durationText;
				if (lockedText != null) {
					synchronized (lockedText) {
						long elapsed = new Date().getTime() - session.getStartTime();
						final Date d = new Date(elapsed);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									final String fmt = timeFormat.format(d);
									//如果计时小于1小时,那么显示格式为:00:00
									final String text = (elapsed < 3600000) ? fmt.substring(3) : fmt;
									durationText.setText(text);
								} catch (final Exception e) {
								}
							}
						});
					}
				}
			}
		}
	};

	/**
	 * Rebuilt by each in-call screen load, so it always drives that screen's mute checkbox.
	 * onDestroy clears both actions.
	 */
	private MuteListener muteAction;
	private MuteListener unmuteAction;

	/**
	 * Called by the mute broadcast receivers through muteAction and unmuteAction.
	 */
	public interface MuteListener {
		void onMuteToggle();
	}

	/**
	 * Sets the microphone to the opposite of the current flag, then flips the flag and persists
	 * it, so the flag and the microphone state change together.
	 */
	final void toggleMute() {
		final AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
		audioManager.setMicrophoneMute(!muted);// 设置麦克风静音
		muted = !muted;
		SettingManager.getInstance().setValue(SettingManager.SettingKey.GPHONE_MUTE_STATE, muted+"");
	}

	/**
	 * Supplies the HTTP manager's headers to each avatar request made through GlideUrl.
	 */
	private static Map getRequestHeaders() {
		return HttpManager.getInstance().buildCommonHeaders();
	}

	/**************************************************************** schedule : Start & Stop cancelBlankPacket  ****************************************************************/
	private final TimerTask blankPacketTask = new TimerTask() {// 定时器任务（延迟启动,重复间隔时间）
		// Scheduled every 250 ms when the call enters INCALL. Runs with count 0, 1 and 2 push a
		// blank packet; the fourth run, at about 750 ms, cancels the task and resets the count.
		@Override
		public void run() {
			Log.d(TAG, "Resending Blank Packet " + blankResendCount);
			if (blankResendCount < 3) {
				if (session != null) session.pushBlankPacket();
				blankResendCount++;
			} else {
				// 取消
				cancel();
				blankResendCount = 0;
			}
		}
	};

	/**
	 * blankTimer is final and set at construction, so it is cancelled every time this runs. It is
	 * called when local video starts and in onDestroy, and the count is reset for the next call.
	 */
	private void cancelBlankTimer() {
		if (blankTimer != null) {
			blankTimer.cancel();
			blankResendCount = 0;
		}
	}

	/**************************************************************** showVideoPreview ****************************************************************/
	private void postVideoPreview() {
		// 在布局完成后加载远端视频
		remoteVideoFrame.post(() -> loadVideoPreview());
	}

	/**
	 * Reached through post, so the remote frame has been laid out and has a size when the preview
	 * is added.
	 */
	private void loadVideoPreview() {
		remoteVideoFrame.removeAllViews();
        Log.d(TAG, "loadVideoPreview: height = "+remoteVideoFrame.getHeight() +" width = "+remoteVideoFrame.getWidth());
		View videoPreview = session.startVideoConsumerPreview();
		if (videoPreview != null) {
			// The session may return a view that is still attached elsewhere, and Android refuses
			// to add a child that already has a parent, so it is detached first.
			ViewParent parent = videoPreview.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(videoPreview);
			}
			remoteVideoFrame.addView(videoPreview);
		}
	}

	/**
	 * Ringing and connecting states show the trying screen, connected or early-media states show
	 * the in-call screen, and every other state shows the terminated screen with no phrase.
	 */
	private void refreshView() {
		Log.i(TAG , "mAVSession.getState():" + session.getState());
		Log.i(TAG , "mAVSession.getMediaType():" + session.getMediaType());
		switch (session.getState()) {
		case INCOMING:
		case INPROGRESS:
		case REMOTE_RINGING:
			Log.v(TAG, "loadTryingView()");
			loadTryingView();
			break;
		case INCALL:
		case EARLY_MEDIA:// 早期的媒体描述
			Log.v(TAG, "loadInCallView()");
			loadInCallView();
			break;
		default:
			Log.v("hh", "loadTermView()");
			loadTermViewWithoutPhrase();
			break;
		}
	}

	private void loadInCallAudioView() {
		Log.d(TAG, "loadInCallAudioView()");
		Log.i(TAG, "loadInCallAudioView, controller.getActivityOrientation() = " + rotationController.getCurrentOrientation()) ;
		// Audio calls always hold the current orientation.
		rotationController.stopRotating();
		//第一次进这里 inCallAudioView 会为空
		if (inCallAudioView == null) {
			inCallAudioView = inflater.inflate(R.layout.gphone_view_gphone_incall_audio, null);
			bindDialerButtons(inCallAudioView);
		}
		//findViewByid
		stateText = (TextView) inCallAudioView.findViewById(R.id.view_call_incall_audio_textView_info);
		TextView et_contactName = (TextView) inCallAudioView.findViewById(R.id.view_call_incall_audio_textView_remote);
		ImageButton hangUp = (ImageButton) inCallAudioView.findViewById(R.id.view_call_incall_audio_imageButton_hang);
		WaveView userIcon = (WaveView) inCallAudioView.findViewById(R.id.imageView_userIcon);
		speakerCheckBoxAudio = (CheckBox) inCallAudioView.findViewById(R.id.checkBox_speaker);
		final CheckBox muteCheckBox = (CheckBox) inCallAudioView.findViewById(R.id.checkBox_mute);
		ImageButton dialerHandle = (ImageButton) inCallAudioView.findViewById(R.id.view_dialer_handle);
		final LinearLayout dialerContent = (LinearLayout) inCallAudioView.findViewById(R.id.view_dialer_content);
		final Button dialerButtonsBack = (Button) inCallAudioView.findViewById(R.id.view_dialer_buttons_back);
		RelativeLayout operationRl = (RelativeLayout) inCallAudioView.findViewById(R.id.gphone_incall_operation_layout);

		DrawableHelper.setResourceBackground(operationRl, R.drawable.gphone_incall_operation_bg);
		// durationTask writes into this view from now on, until the video screen clears it.
		durationText = (TextView) inCallAudioView.findViewById(R.id.view_call_incall_audio_textView_duration);
		dialerHandle.setOnClickListener(new ShowLayoutListener(this, dialerContent));
		dialerButtonsBack.setOnClickListener(new HideLayoutListener(this, dialerContent));
		hangUp.setOnClickListener(new HangUpListener(this));
		//remote_name  remote_number
		et_contactName.setText(remoteName);
		if (remotePhoto != null) {
		    userIcon.setmCenterBitmap(remotePhoto);
		}
		String phoneNumber;
		String contactId;
		// Only the contact id is needed here; loadAvatar uses it to build the avatar URL.
		phoneNumber = NgnUriUtils.getDisplayName(session.getRemotePartyUri());
		ContactInfo contact = Api.getApiContacts().getContactByPhone(phoneNumber);
		contactId = contact == null ? "" : contact.getId();
		stateText.setText(getString(R.string.string_incall));

		// The muted check below runs after this one, so a muted call shows checked even while
		// locally held.
		if (session.isLocalHeld()) {
			muteCheckBox.setChecked(false);
		}
        if (muted) {
            muteCheckBox.setChecked(true);
        }
		// Same rules as the video screen's action, but bound to this screen's checkbox.
		muteAction = new MuteListener() {
			@Override
			public void onMuteToggle() {
				if (!muted) {
					if (session.isLocalHeld()) {
						muteCheckBox.setChecked(false);
					} else {
						muteCheckBox.setChecked(true);
						toggleMute();
					}
				}
			}
		};
		
		unmuteAction = new MuteListener() {
			@Override
			public void onMuteToggle() {
				if (muted) {
					if (session.isLocalHeld()) {
						muteCheckBox.setChecked(false);
					} else {
						muteCheckBox.setChecked(false);
						toggleMute();
					}
				}
			}
		};

		// The speaker box field used by onSpeakerChange is set above, before this initialises it.
		initSpeaker(speakerCheckBoxAudio);

		muteCheckBox.setOnClickListener(new MuteCheckListener(GphoneActivity.this, muteCheckBox));
		
		// The screen is put into avContainer, and viewType set to ViewInCall, only when the avatar
		// load succeeds or fails, so this screen appears asynchronously.
		loadAvatar(contactId, userIcon, ViewType.ViewInCall, inCallAudioView);
	}

	/**
	 * An empty URL leaves glideUrl null, and the request then goes to the failure path with the
	 * default avatar. A non-empty URL carries the HTTP manager headers, fetched when Glide asks
	 * for them.
	 */
	public void loadAvatar(String contactId, WaveView userIcon, ViewType viewtype, View container) {
		String url = Api.getApiContacts().getHeadPicUrl(contactId);
		GlideUrl glideUrl = null;

		if (!TextUtils.isEmpty(url)) {
			glideUrl = new GlideUrl(url, () -> getRequestHeaders());
		}

		Glide.with(userIcon.getContext())
				.asBitmap()
				.load(glideUrl)
				.placeholder(R.drawable.gphone_user_avatar)
				.thumbnail(0.1f)
				.into(new CustomTarget<Bitmap>() {
					@Override
					public void onResourceReady(@Nullable Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
					    Log.d(TAG, "onResourceReady: 进来了, bitmap = "+resource.toString());
						// Always resized to 250 × 250 pixels, whatever the source aspect ratio.
						Bitmap scaleBitmap = scaleBitmap(resource, 250, 250);
						// The view swap is posted to the UI thread because it changes avContainer
						// and viewType.
						runOnUiThread(() -> applyBitmap(userIcon, scaleBitmap, container, viewtype));
					}

					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) {
					    // Nothing is held from the delivered bitmap beyond the WaveView, so
					    // clearing needs no work here.
					    Log.d(TAG, "onLoadCleared: 进来了");
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
						// On failure the screen is still swapped in, with the bundled default
						// avatar.
						runOnUiThread(() -> applyDefaultAvatar(userIcon, container, viewtype));
					}

					// Both helpers perform the same container swap and viewType update, so the
					// screen becomes visible either way, unless a later screen is already shown,
					// and only the avatar bitmap differs.
					private void applyBitmap(WaveView userIcon, Bitmap bitmap, View container, ViewType viewtype) {
						userIcon.setmCenterBitmap(bitmap);
						userIcon.invalidate();
						if (viewType.compareTo(viewtype) > 0) {
							return;
						}
						avContainer.removeAllViews();
						avContainer.addView(container);
						viewType = viewtype;
						userIcon.setColor(0x4579CE);
						userIcon.start();
					}

					private void applyDefaultAvatar(WaveView userIcon, View container, ViewType viewtype) {
						userIcon.setmCenterBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gphone_user_avatar));
						userIcon.invalidate();
						if (viewType.compareTo(viewtype) > 0) {
							return;
						}
						avContainer.removeAllViews();
						avContainer.addView(container);
						viewType = viewtype;
						userIcon.setColor(0x4579CE);
						userIcon.start();
					}
				});
	}

	// bitmap 头像放大缩小
	private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		// Each axis is scaled on its own, so 500 × 250 gives factors 0.5 and 1.0 and a 250 × 250
		// result. The final true asks for filtering while scaling.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 创建新的Matrix对象，用于图片缩放
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 创建缩放后的 Bitmap 对象
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * When near, the overlay covers the whole content and the local preview is removed from its
	 * frame; when far, the overlay goes and producerPreview is put back. The parent checks make
	 * repeated sensor events with the same value do nothing.
	 */
	private void loadProxSensorView(boolean enabled) {
		Log.d(TAG, "loadProxSensorView()");
		if (proxSensorView == null) {
			proxSensorView = inflater.inflate(R.layout.gphone_view_call_proxsensor, null);
		}
		if (enabled && proxSensorView.getParent() == null) {
			rootContent.addView(proxSensorView);
			localVideoFrame.removeAllViews();
		} else if (!enabled & proxSensorView.getParent() != null) {
			// The overlay is removed before the producer preview returns to the local frame.
			rootContent.removeView(proxSensorView);
			if (producerPreview != null) {
				localVideoFrame.addView(producerPreview);
			}
		}
	}
	
	/**
	 * 注册广播
	 */
	public void registerReceivers() {
		//注册广播
		IntentFilter hangUpIntentFilter = new IntentFilter("com.taltanix.gphone.HANG_UP");
		// The four call-control broadcasts each get their own receiver, and onDestroy unregisters
		// all four.
		registerAppReceiver(hangUpReceiver, hangUpIntentFilter);
		//注册广播
		IntentFilter acceptCallIntentFilter = new IntentFilter("com.taltanix.gphone.ACCEPT_CALL");
		registerAppReceiver(acceptCallReceiver, acceptCallIntentFilter);
		//注册广播
		IntentFilter muteIntentFilter = new IntentFilter("com.taltanix.gphone.MUTE");
		registerAppReceiver(muteReceiver, muteIntentFilter);
		//注册广播
		IntentFilter cancelMuteIntentFilter = new IntentFilter("com.taltanix.gphone.CANCEL_MUTE");
		registerAppReceiver(cancelMuteReceiver, cancelMuteIntentFilter);
	}

	/**
	 * On API 33 and above the receiver is registered as not exported, so other apps cannot deliver
	 * to it; older versions require the app's own signature permission of the sender instead.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	/**
	 * Assumes the shared engine instance is a GPhoneEngine; any other type fails with a
	 * ClassCastException.
	 */
	protected GPhoneEngine getServices() {
		return (GPhoneEngine) GPhoneEngine.getEngine();
	}

	/**
	 * Static, so it holds the activity only through its field. It turns proximity readings into
	 * showing or hiding the overlay.
	 */
	static class ProximitySensorListener implements SensorEventListener {
		private final GphoneActivity activity;
		private final SensorManager sensorManager;
		private Sensor lightSensor;
		private float maxRange;

		ProximitySensorListener(GphoneActivity activity) {
			this.activity = activity;
			this.sensorManager = NgnApplication.getSensorManager();
		}

		/**
		 * lightSensor doubles as the registration flag, so a second call without an unregister in
		 * between does nothing. maxRange is captured when registering.
		 */
		void registerListener() {
			if (sensorManager != null && lightSensor == null) {
				lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
				if (lightSensor != null) {
					maxRange = lightSensor.getMaximumRange();
					sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_UI);
				}
			}
		}

		/**
		 * Clearing lightSensor lets the next registerListener call register again.
		 */
		void unregisterListener() {
			if (sensorManager != null && lightSensor != null) {
				sensorManager.unregisterListener(this);
				lightSensor = null;
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		/**
		 * A reading below the sensor's maximum range counts as near and shows the overlay. A
		 * reading at or above it counts as far, so with a 5 cm maximum, 0 hides the screen and 5
		 * shows it. Errors are printed and ignored.
		 */
		@Override
		public void onSensorChanged(SensorEvent event) {
			try {
				if (activity == null) {
					Log.e(TAG, "invalid state");
					return;
				}
				if (event.values != null && event.values.length > 0) {
					if (event.values[0] < maxRange) {
						Log.d(TAG, "reenableKeyguard()");
						activity.loadProxSensorView(true);
					} else {
						Log.d(TAG, "disableKeyguard()");
						activity.loadProxSensorView(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keys get codes 0 to 11, with 10 for "*" and 11 for "#", matching getDialerKeyText.
	 * dialerInput ends up pointing at this view's input field.
	 */
	private void bindDialerButtons(View inCallVideoView) {
		dialerInput = (TextView) inCallVideoView.findViewById(R.id.dialer_input_number);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_0), "0", "+", 0, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_1), "1", "", 1, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_2), "2", "ABC", 2, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_3), "3", "DEF", 3, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_4), "4", "GHI", 4, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_5), "5", "JKL", 5, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_6), "6", "MNO", 6, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_7), "7", "PQRS", 7, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_8), "8", "TUV", 8, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_9), "9", "WXYZ", 9, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_star), "*", "", 10, dialerClickListener);
		DialPadHelper.bindClick(inCallVideoView.findViewById(R.id.view_dialer_buttons_sharp), "#", "", 11, dialerClickListener);

	}

	/**
	 * 旋转处理
	 * 
	 * @param rotation
	 *            摄像头旋转角度
	 */
	private void applyRotation(int rotation) {
		// lastRotation changes only when a session is bound, so the orientation listener's
		// comparison stays in step with what was actually sent.
		if (session != null) {
			lastRotation = rotation;
			session.setRotation(rotation);
		}
	}

	/**
	 * 处理呼叫会话事件
	 */
	@SuppressWarnings("deprecation")
	private void onInviteEvent(Intent intent) {
		// Handles only events for this session, apart from remembering a transfer target. The
		// current session state, not the event type, picks the screen, and in INCALL the event
		// type selects extra work.
		short sipCode;
		if (session == null) {
			Log.e(TAG, "Invalid session object");
			return;
		}
		final String action = intent.getAction();
		if(NgnInviteEventArgs.ACTION_INVITE_EVENT.equals(action)) {
			final NgnInviteEventArgs args = intent.getParcelableExtra(NgnInviteEventArgs.EXTRA_EMBEDDED);
			if (args == null) {
				Log.e(TAG, "Invalid event args");
				return;
			}

			// Events for other sessions are dropped. A remote transfer in progress records the new
			// session so that REMOTE_TRANSFER_COMPLETED can switch to it.
			if (args.getSessionId() != session.getId()) {// 只处理本次呼叫session
				if (args.getEventType() == NgnInviteEventTypes.REMOTE_TRANSFER_INPROGESS) {
					transferSession = NgnAVSession.getSession(args.getSessionId());
				}
				return;
			}
			Log.i(TAG, "state:" + session.getState());
			Log.i(TAG, "media type:" + session.getMediaType());

			// Used as the terminated phrase when showTerminatePhrase is false.
			final String phrase = null;
			switch (session.getState()) {
			case INCOMING:
			case INPROGRESS:
			case REMOTE_RINGING:
				loadTryingView();
				break;

			case INCALL:
				// The ringtone stops once the call is connected.
				getServices().getSoundService().stopRingTone();
				// Without a producer preview, video calls force a reload so the preview gets
				// started; otherwise reloadForce decides.
				if (producerPreview == null) {
					loadCallView(videoCall);
				} else {
					loadCallView(reloadForce);
				}

				if (session != null) {
					// Aligns the camera with the current orientation, then starts blank packets
					// every 250 ms and duration updates every second.
					applyRotation(session.compensCamRotation(true));
					blankTimer.schedule(blankPacketTask, 0, 250);
					if (!videoCall) {
					    Log.d(TAG , "mIsVideoCall = false, start to schedule mTimerTaskInCall");
					}
					durationTimer.schedule(durationTask, 0, 1000);
				}

				// Audio calls release the screen wake lock once connected, so the display can turn
				// off during the call.
				if (!videoCall) {
					if (wakeLock != null && wakeLock.isHeld()) {
						wakeLock.release();
					}
				}

				Log.i(TAG, "EventType:" + args.getEventType());
				switch (args.getEventType()) {
				case REMOTE_DEVICE_INFO_CHANGED:
					Log.d(TAG,
							String.format("Remote device info changed: orientation: %s",
									session.getRemoteDeviceInfo().getOrientation()));
					break;
				case MEDIA_UPDATED:
				    Log.i(TAG, "Gphone Event type: MEDIA_UPDATED");
					// The media type may have changed, so videoCall is recomputed and the matching
					// screen is loaded without the viewType check.
					videoCall = session.getMediaType() == NgnMediaType.AudioVideo || session.getMediaType() == NgnMediaType.Video;
					if (videoCall) {
						loadInCallVideoView();
					} else {
						loadInCallAudioView();
					}

					break;
				case REMOTE_TRANSFER_REQUESTED:
					final String refer_to_uri = intent.getStringExtra("referto-uri");
					if (!NgnStringUtils.isNullOrEmpty(refer_to_uri)) {
						NgnStringUtils.isNullOrEmpty(NgnUriUtils.getDisplayName(refer_to_uri));
					}
					break;
				// The transferred session takes over this session's context and becomes the bound
				// session, and the in-call screen is rebuilt for it.
				case REMOTE_TRANSFER_COMPLETED:
                    Log.i(TAG, "Gphone Event type: REMOTE_TRANSFER_COMPLETED");
					if (alertDialog != null) {
						alertDialog.cancel();
						alertDialog = null;
					}
					if (transferSession != null) {
						transferSession.setContext(session.getContext());
						session.setOnSpeakerChangerListener(null);
						session.setContext(null);
						session.decRef();
						this.session = transferSession;
						session.incRef();
						session.setOnSpeakerChangerListener(speakerChangeListener);
						transferSession = null;
						loadCallView(true);
					}
					break;
				// A failed transfer only closes the dialog and forgets the target; the current
				// session stays bound.
				case REMOTE_TRANSFER_FAILED:
					if (alertDialog != null) {
						alertDialog.cancel();
						alertDialog = null;
					}
					transferSession = null;
					break;
				case LOCAL_TRANSFER_NOTIFY:
				case REMOTE_TRANSFER_NOTIFY:
					// A notify with sipCode 300 or higher resumes a locally held call, so 486
					// resumes it while 200 changes nothing. A missing extra reads as 0 and is
					// ignored.
					if (stateText != null && session != null) {
						sipCode = intent.getShortExtra("sipCode", (short) 0);
						logger.info("call transfer sipCode:{}, phrase:{}", sipCode, args.getPhrase());
						if (sipCode >= 300) {
							if (session.isLocalHeld()) {
								session.resumeCall();
							}
						}
					}
					break;
					default:;
				}
				break;
			case TERMINATING:
			case TERMINATED:
				if (alertDialog != null) {
					alertDialog.cancel();
					alertDialog = null;
				}
				// Delays finish by 1500 ms so the terminated screen stays visible for that long.
				finishTimer.schedule(finishTask, new Date(new Date().getTime() + 1500));
				durationTask.cancel();
				blankTimer.cancel();
				// The SIP phrase is shown only while showTerminatePhrase is true; otherwise the
				// null phrase leaves the text blank.
				loadTermView(showTerminatePhrase ? args.getPhrase() : phrase);
				// Releases the screen lock so the display may turn off once the call is over.
				if (wakeLock != null && wakeLock.isHeld()) {
					wakeLock.release();
				}
				break;

			default:;
			}
		}
	}

	private void onMediaPluginEvent(Intent intent) {
		final String action = intent.getAction();
        if(NgnMediaPluginEventArgs.ACTION_MEDIA_PLUGIN_EVENT.equals(action)) {
        	final NgnMediaPluginEventArgs args = intent.getParcelableExtra(NgnMediaPluginEventArgs.EXTRA_EMBEDDED);
            if (args == null) {
                Log.e(TAG, "Invalid event args");
                return;
            }
            switch(args.getEventType()) {
            	// When a media plugin starts, the media type is rechecked and the screen
            	// refreshed, since video may only now be available.
            	case STARTED_OK: 
            		videoCall = session.getMediaType() == NgnMediaType.AudioVideo || session.getMediaType() == NgnMediaType.Video;
                    refreshView();
                    break;
            	default:
            		break;
            }
        }
	}

	/**
	 * Shown at most once per transition, because of the viewType check. It seeds the temporary
	 * speaker and blank-video keys from the stored per-type defaults and shows accept or outgoing
	 * controls by state. The avatar load then swaps the screen in and sets ViewTrying.
	 */
	private void loadTryingView() {
		if (viewType == ViewType.ViewTrying) {
			return;
		}
		rotationController.stopRotating();
		//先读存储设置状态
		 if(videoCall){
			 // Copies the stored default for video calls into the temporary key, which initSpeaker
			 // later reads on the in-call screen.
			 boolean curSpeakerState = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.GPHONE_VIDEO_SPEAKER_STATE));
			 session.setSpeakerphoneOn(curSpeakerState);
			 SettingManager.getInstance().setValue(SettingManager.SettingKey.GPHONE_TEMP_SPEAKER_STATE, curSpeakerState+"");
			 Log.i(TAG, "loadTryingView VIDEO isSpeakerphoneOn:" + curSpeakerState);
		 }else{
			 boolean curSpeakerState = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.GPHONE_AUDIO_SPEAKER_STATE));
			 session.setSpeakerphoneOn(curSpeakerState);
			 SettingManager.getInstance().setValue(SettingManager.SettingKey.GPHONE_TEMP_SPEAKER_STATE, curSpeakerState + "");
			 Log.i(TAG, "loadTryingView AUDIO isSpeakerphoneOn:" + curSpeakerState);
		 }
		 
		 // video open state
		boolean videoBlankState = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.GPHONE_VIDEO_VIDEO_STATE));
		// Seeds the temporary blank-video key that initVideoBlank reads when the video screen
		// loads.
		SettingManager.getInstance().setValue(SettingManager.SettingKey.GPHONE_TEMP_VIDEO_VIDEO_STATE, String.valueOf(videoBlankState));
		Log.d(TAG, "loadTryingView()");
		// Inflated once and reused for every later ringing state.
		if (incomingView == null) {
			incomingView = inflater.inflate(R.layout.gphone_incoming_call_fragment_layout, null);
		}
		stateText = (TextView) incomingView.findViewById(R.id.tv_state);
		LinearLayout ll_income = (LinearLayout) incomingView.findViewById(R.id.incall_acept_layout);
		LinearLayout ll_outcall = (LinearLayout) incomingView.findViewById(R.id.outcall_layout);

		TextView et_contactName = (TextView) incomingView.findViewById(R.id.tv_contact_name);
		ImageButton hangUp = (ImageButton) incomingView.findViewById(R.id.btn_handUp);
		ImageButton sendMessage = (ImageButton) incomingView.findViewById(R.id.btn_sendTextMsg);
		WaveView userIcon = (WaveView) incomingView.findViewById(R.id.imageView_userIcon);
		ImageButton cancelConnectionBtn = (ImageButton) incomingView.findViewById(R.id.outcall_btn_handUp);
		// One listener object serves both the incoming hang-up button and the outgoing cancel
		// button.
		StepListener hangUpListener = new StepListener(GphoneActivity.this);
		hangUp.setOnClickListener(hangUpListener);
		HoldListener holdCallListener = new HoldListener(this);
		WaveView acceptCallBtn = (WaveView) incomingView.findViewById(R.id.accept_call_btn); // 底部接听按钮

		acceptCallBtn.setmCenterBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gphone_accept));
		acceptCallBtn.setColor(0x4579CE);
		acceptCallBtn.start();

		acceptCallBtn.setOnClickListener(holdCallListener);
		cancelConnectionBtn.setOnClickListener(hangUpListener);
		// An incoming call keeps the accept layout; every other state switches to the outgoing
		// layout.
		switch (session.getState()) {
		case INCOMING:
			stateText.setText(getString(R.string.string_call_incoming));
			break;
		case INPROGRESS:
		case REMOTE_RINGING:
		default:
			stateText.setText(getString(R.string.string_call_outgoing));
			ll_income.setVisibility(View.GONE);
			ll_outcall.setVisibility(View.VISIBLE);
			break;
		}
		String phoneNumber = NgnUriUtils.getDisplayName(session.getRemotePartyUri());
		String contactName;
		String contactId;

		ContactInfo contact = Api.getApiContacts().getContactByPhone(phoneNumber);
		contactName = contact == null ? "" : contact.getDisplayName();
		// Shows the contact's name when one matches the number, and otherwise the number itself.
		et_contactName.setText(TextUtils.isEmpty(contactName) ? phoneNumber : contactName);
		if (remotePhoto != null) {
		    userIcon.setmCenterBitmap(remotePhoto);
		}

		contactId = contact == null ? "" : contact.getId();
		// This button is given the remote number.
		sendMessage.setOnClickListener(new EmptyNumberListener(GphoneActivity.this, phoneNumber));
		// The screen becomes visible only when this load succeeds or fails.
		loadAvatar(contactId, userIcon, ViewType.ViewTrying, incomingView);

	}

	/**
	 * A time value of 0 and the default avatar are passed to the image helper; contactId may be an
	 * empty string.
	 */
	public void loadHeadPic(String contactId, ImageView imageView) {
		DrawableHelper.loadUrlImage(imageView, Api.getApiContacts().getHeadPicUrl(contactId), 0L, R.drawable.gphone_user_avatar);
	}

	/**
	 * Set by the audio screen and read by onSpeakerChange, which checks it for null.
	 */
	private CheckBox speakerCheckBoxAudio;
	private CheckBox speakerCheckBoxVideo;
	/**
	 * Despite the name, it is the blank-video toggle on the video screen, driven by
	 * videoBlankCheckedListener.
	 */
	private CheckBox muteCheckBoxVideo;

	private void startStopVideo(boolean visible) {
		Log.d(TAG, "startStopVideo(" + visible + ")");
		// Audio calls never touch video sending or the local preview.
		if (!videoCall) return;
		session.setSendingVideo(visible);
		if (localVideoFrame != null) {
			localVideoFrame.removeAllViews();

			if (visible) {
				// Blank packets stop once real local video is being sent.
				cancelBlankTimer();
				Log.d(TAG, "mAVSession startVideoProducerPreview");
				producerPreview = session.startVideoProducerPreview();
				if (producerPreview != null) {
					ViewParent producerParent = producerPreview.getParent();
					if (producerParent != null && producerParent instanceof ViewGroup) {
						((ViewGroup) producerParent).removeView(producerPreview);
					}
					// A SurfaceView set on top draws above the remote video surface, so the small
					// local preview stays visible.
					if (producerPreview instanceof SurfaceView) {
						((SurfaceView) producerPreview).setZOrderOnTop(true);// 优先级提高
					}
					localVideoFrame.addView(producerPreview);
					localVideoFrame.bringChildToFront(producerPreview);
				}
			}

			// The local frame is hidden when video is off, and is raised above its siblings either
			// way.
			localVideoFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
			localVideoFrame.bringToFront();// 移到最顶部
		}

	}

	// 拨号键编号转为按键字符
	private String getDialerKeyText(int code) {
		// Codes 0 to 9 give digits, 10 gives "*", 11 gives "#", and any other code gives an empty
		// string.
		switch (code) {
		case 0:
			return "0";
		case 1:
			return "1";
		case 2:
			return "2";
		case 3:
			return "3";
		case 4:
			return "4";
		case 5:
			return "5";
		case 6:
			return "6";
		case 7:
			return "7";
		case 8:
			return "8";
		case 9:
			return "9";
		case 10:
			return "*";
		case 11:
			return "#";
		default:
			return "";
		}
	}
}
