/*
 * Keeps a video or voice consultation running outside its screen, either as a small draggable
 * overlay window or by handing off to CallActivity. Callers use the static helpers, which start
 * the service with an action; onStartCommand maps each action to an operation, and an unknown
 * action, SHRINK included, builds the overlay. The start helpers save "conversation_reason" so
 * that later reopening can tell CallActivity whether the call was incoming, and "conference_type"
 * decides whether the overlay shows local video or only the voice icon. Every stop path
 * unregisters from EventBus, detaches listeners, removes the overlay and stops the service.
 */
package taltedex.eh.com.consultation.services;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quickblox.chat.QBChatService;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.event.CallEndEvent;
import taltedex.eh.com.consultation.event.ChatChangeUIEvent;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

public class VideoCallService extends CallService implements QBRTCClientVideoTracksCallbacks<QBRTCSession> {
	/**
	 * Action strings for the Intents built by the static helpers, plus an extra key; SHRINK has no
	 * branch of its own in onStartCommand and reaches the overlay-building else branch.
	 */
	private final static String START_CALL = "START_CALL";
	private final static String START_INCOME_CALL = "START_INCOME_CALL";
	private final static String STOP_CALL = "STOP_CALL";
	private final static String STOP_CALL_AND_LOGOUT = "STOP_CALL_AND_LOGOUT";
	private final static String SCREEN_CAPTURE = "SCREEN_CAPTURE";
	private final static String SCREEN_CAPTURE_DATA = "SCREEN_CAPTURE_DATA";
	private final static String SHRINK = "SHRINK";
	private final static String MAGNIFY = "MAGNIFY";
	/**
	 * Milliseconds that restoreSession waits before handing a stored track to the track callbacks.
	 */
	private final static long LOCAL_TRACK_INITIALIZE_DELAY = 800;
	private WindowManager mWindowManager ;
	private WindowManager.LayoutParams mLayoutParams;
	/**
	 * True only between addView in buildTimerCall and removeView; it stops a second addView and
	 * decides whether timer text and switch events are applied.
	 */
	private boolean isCallViewShow = false;
	private LayoutInflater mLayoutInflater;
	private CallServiceBinder callServiceBinder = new CallServiceBinder();
	private QBRTCSurfaceView remoteVideoView;
	private QBRTCSurfaceView localVideoView;
	private Handler mHandler;
	private View timerView;
	private TextView tvTimerCall;
	private ImageView ivCallType;
	private LinearLayout llCall;
	private boolean isMove = false;
	/**
	 * Raw screen coordinates of the last touch, plus the window position saved at ACTION_DOWN,
	 * used for drag deltas and tap detection.
	 */
	private int mTouchStartX,mTouchStartY,mTouchCurrentX,mTouchCurrentY,mStartX,mStartY;
	
	@Override
	public IBinder onBind(Intent intent) {
		AppLog.d("onBind");
		return callServiceBinder;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		AppLog.d("onUnbind");
		return super.onUnbind(intent);
	}
	
	@Override
	public void unbindService(ServiceConnection conn) {
		super.unbindService(conn);
		AppLog.d("unbindService");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		if (mWindowManager == null) {
			mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		}
		mLayoutInflater = LayoutInflater.from(this);
		// Bound to the main looper, so posted timer updates and delayed track handling run on the
		// UI thread.
		mHandler = new Handler(getMainLooper());
		// Registration enables the @Subcriber methods below; each stop path and onDestroy
		// unregisters again.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null Intent or an empty action falls to the final else and shuts the service down.
		if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
			String action = intent.getAction();
			if (STOP_CALL.equals(action)) {
				EventBus.getDefault().unregister(this);
				removeListeners();
				removeView();
				stopSelf();
			} else if (STOP_CALL_AND_LOGOUT.equals(action)) {
				// Unlike STOP_CALL, this path also stops the ringtone and hangs up the current
				// session with an empty map before the shared teardown.
				stopRingtone();
				hangUpCurrentSession(new HashMap<>());
				EventBus.getDefault().unregister(this);
				removeListeners();
				removeView();
				stopSelf();
			} else if (SCREEN_CAPTURE.equals(action)) {
				Intent data = intent.getParcelableExtra(SCREEN_CAPTURE_DATA);
				// If the projection extra is missing, nothing happens.
				if (data != null) {
					startScreenSharing(data);
				}
			} else if (START_CALL.equals(action)) {
				CallActivity.start(this, false);
			} else if (START_INCOME_CALL.equals(intent.getAction())) {
				CallActivity.start(this, true);
			} else if (MAGNIFY.equals(intent.getAction())) {
				try {
					removeView();
					// Reads the flag saved by startVideoCall (false) or startVideoInComeCall
					// (true), so the reopened activity keeps the call direction; any exception
					// here is caught below.
					boolean isIncomingCall = (Boolean) QBSharedPrefsHelper.getInstance().get("conversation_reason");
					if (!isSharingScreenState()) {
						setVideoCapturer();
					}
					CallActivity.start(this, isIncomingCall);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Reached for SHRINK and for any other non-empty action not matched above.
				buildTimerCall();

			}
		} else {
			EventBus.getDefault().unregister(this);
			removeListeners();
			removeView();
			stopSelf();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * 屏幕共享
	 *
	 * @param context         context
	 * @param mediaProjection 参数
	 */
	public static void startScreenCapture(Context context, Intent mediaProjection) {
		Intent intent = new Intent(context, VideoCallService.class);
		intent.setAction(SCREEN_CAPTURE);
		intent.putExtra(SCREEN_CAPTURE_DATA, mediaProjection);
		// From API 26 the service is started with startForegroundService; older versions use plain
		// startService.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}
	
	/**
	 * 开始视频聊天
	 */
	public static void startVideoCall(Context context) {
		Intent intent = new Intent(context.getApplicationContext(), VideoCallService.class);
		intent.setAction(START_CALL);
		// Saved before the service starts, so a later MAGNIFY or overlay tap can read it back.
		QBSharedPrefsHelper.getInstance().save("conversation_reason", false);
		context.startService(intent);
	}

	/**
	 * 开始来电通话
	 */
	public static void startVideoInComeCall(Context context) {
		Intent intent = new Intent(context.getApplicationContext(), VideoCallService.class);
		intent.setAction(START_INCOME_CALL);
		QBSharedPrefsHelper.getInstance().save("conversation_reason", true);
		context.startService(intent);
	}

	/**
	 * 开始视屏聊天缩放（展示小窗口）
	 */
	public static void startVideoCallShrink(Context context) {
		Intent intent = new Intent(context.getApplicationContext(), VideoCallService.class);
		intent.setAction(SHRINK);
		context.startService(intent);
	}

	/**
	 * 放大展示视屏聊天窗口
	 */
	public static void stopVideoCallShrink(Context context) {
		Intent intent = new Intent(context.getApplicationContext(), VideoCallService.class);
		intent.setAction(MAGNIFY);
		context.startService(intent);
	}

	/**
	 * 停止视屏聊天和视屏聊天窗口
	 */
	public static void stop(Context context) {
		Intent intent = new Intent(context, VideoCallService.class);
		intent.setAction(STOP_CALL);
		context.startService(intent);
	}

	/**
	 * 停止视屏聊天并挂断当前通话
	 */
	public static void stopAndLogout(Context context) {
		Intent intent = new Intent(context, VideoCallService.class);
		intent.setAction(STOP_CALL_AND_LOGOUT);
		context.startService(intent);
	}

	/**
	 * 构建视屏窗口界面
	 */
	private void buildTimerCall() {
		// Views are inflated and wired only while timerView is null; removeView nulls it, so each
		// shrink after a removal builds a fresh window.
		if (timerView == null) {
			timerView = mLayoutInflater.inflate(ConsultationResources.layout.layout_call_window, null);
			llCall = timerView.findViewById(ConsultationResources.id.ll_call);
			tvTimerCall = timerView.findViewById(ConsultationResources.id.tv_timer_call);
			ivCallType = timerView.findViewById(ConsultationResources.id.iv_call_type);
			tvTimerCall.setText("Waiting");
			remoteVideoView = timerView.findViewById(ConsultationResources.id.remote_video_view);
			localVideoView = timerView.findViewById(ConsultationResources.id.local_video_view);
			if (null == mLayoutParams) {
				mLayoutParams = new WindowManager.LayoutParams();
			}

			// Overlay window type depends on API level: TYPE_APPLICATION_OVERLAY from API 26,
			// TYPE_SYSTEM_ALERT before that.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else {
				mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			}
			mLayoutParams.format = PixelFormat.RGBA_8888;
			mLayoutParams.gravity = Gravity.START | Gravity.TOP;
			mLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			AppLog.d("width："+width + " height："+height);
			mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// With START|TOP gravity these are top-left offsets; on a 1080x1920 screen x=782 and
			// y=1622, so the window's corner sits 298 px in from the right and bottom edges.
			mLayoutParams.x =  width - 298;
			mLayoutParams.y =  height - 298;
			llCall.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							isMove = false;
							mTouchStartX = (int) event.getRawX();
							mTouchStartY = (int) event.getRawY();
							mStartX = mLayoutParams.x;
							mStartY = mLayoutParams.y;
							break;
						case MotionEvent.ACTION_MOVE:
							mTouchCurrentX = (int) event.getRawX();
							mTouchCurrentY = (int) event.getRawY();
							// The window moves by the change since the previous event, after which
							// the start point is reset; a finger moving from 500 to 530 shifts x
							// by 30, and the next move adds only the new change.
							mLayoutParams.x += mTouchCurrentX - mTouchStartX;
							mLayoutParams.y += mTouchCurrentY - mTouchStartY;
							mWindowManager.updateViewLayout(timerView, mLayoutParams); //刷新View
							mTouchStartX = mTouchCurrentX;
							mTouchStartY = mTouchCurrentY;
							break;
						case MotionEvent.ACTION_UP:
							int mx = mLayoutParams.x;
							int my = mLayoutParams.y;
							// 移动距离很小时视为点击，放大回通话界面
							if (Math.abs(mx - mStartX) <= 20 && Math.abs(my - mStartY) <= 20) {
								removeView();
								boolean isIncomingCall = (Boolean) QBSharedPrefsHelper.getInstance().get("conversation_reason");
								if (!isSharingScreenState()) {
									setVideoCapturer();
								}
								CallActivity.start(VideoCallService.this, isIncomingCall);
							}
							break;
					}
					// Every touch is consumed, so the overlay's children never receive these
					// events.
					return true;
				}
			});


		}
		
		try {
			// Runs on every call, even when the overlay is already shown.
			addListeners();
			if (!isCallViewShow) {
				// A view can have only one parent, so any old parent is cleared before the view is
				// added to the window.
				ViewGroup parent = (ViewGroup) timerView.getParent();
				if (parent != null) {
					parent.removeAllViews();
				}
				mWindowManager.addView(timerView, mLayoutParams);
				isCallViewShow = true;
				boolean isVideoCall = QBSharedPrefsHelper.getInstance().get("conference_type", false);
				if (currentSessionExist()) {
					if (ivCallType != null) {
						ivCallType.setImageResource(isVideoCall ? ConsultationResources.drawable.ic_video_call : ConsultationResources.drawable.ic_online_call);
					}
					// The remote view stays INVISIBLE in both modes, so the overlay only ever
					// renders local video.
					if (isVideoCall) {
						localVideoView.setVisibility(View.VISIBLE);
						remoteVideoView.setVisibility(View.INVISIBLE);
					} else {
						localVideoView.setVisibility(View.INVISIBLE);
						remoteVideoView.setVisibility(View.INVISIBLE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when the overlay was already shown, so stored tracks are delivered to the
		// track callbacks again.
		restoreSession();
	}
	
	/**
	 * 更新通话时间
	 *
	 * @param time 时间
	 */
	@Override
	public void getCallTimer(final String time) {
		super.getCallTimer(time);
		// The text is set through the main-thread handler because views must be changed on the UI
		// thread; updates are dropped while the overlay is hidden.
		if (isCallViewShow) {
			mHandler.post(() -> {
				if (tvTimerCall != null) {
					tvTimerCall.setText(time);
				}
			});
		}
	}
	
	@Override
	public void onLocalVideoTrackReceive(QBRTCSession qbrtcSession, QBRTCVideoTrack videoTrack) {
		AppLog.d("onLocalVideoTrackReceive() run：" + qbrtcSession);
		// After releaseViews localVideoView is null, so tracks that arrive after the overlay is
		// removed, including delayed ones from restoreSession, are ignored.
		if (videoTrack != null && localVideoView != null) {
			Boolean isVideoCall = QBSharedPrefsHelper.getInstance().get("conference_type", false);
			if (isVideoCall) {
				localVideoView.setVisibility(View.VISIBLE);
				fillVideoView(localVideoView, videoTrack, false);
				setVideoEnabled(true);
			} else {
				localVideoView.setVisibility(View.INVISIBLE);
				setVideoEnabled(false);
			}
		}
	}
	
	@Override
	public void onRemoteVideoTrackReceive(QBRTCSession qbrtcSession, QBRTCVideoTrack videoTrack, Integer userId) {
		// Remote tracks are only logged here, never rendered.
		AppLog.d("onRemoteVideoTrackReceive for opponent= " + userId
				+ " qbrtcSession:" + qbrtcSession);
	}
	
	/**
	 * 添加监听
	 */
	private void addListeners() {
		addVideoTrackListener(this);
	}
	
	/**
	 * 得到CallService
	 */
	public class CallServiceBinder extends Binder {
		/**
		 * Gives bound clients direct access to this service instance.
		 */
		public VideoCallService getService() {
			return VideoCallService.this;
		}
	}
	
	/**
	 * 安装view
	 *
	 * @param view       view
	 * @param videoTrack videoTrack
	 * @param remote     remote
	 */
	private void fillVideoView(QBRTCSurfaceView view, QBRTCVideoTrack videoTrack, boolean remote) {
		AppLog.d("fillVideoView");
		// Removes whatever renderer the track currently has, then attaches the given view; only
		// local views get scaling and mirroring applied.
		videoTrack.removeRenderer(videoTrack.getRenderer());
		if (view != null) {
			videoTrack.addRenderer(view);
		}
		if (!remote) {
			updateVideoView(view);
		}
		AppLog.d((remote ? "remote" : "local") + " Track is rendering");
	}
	
	@Subcriber
	public void receiverCallEnd(CallEndEvent callEndEvent) {
		onRemoteCallEnd(callEndEvent);
	}
	
	@Subcriber
	public void receiverVideoAndCallSwitch(ChatChangeUIEvent calUIEvent) {
		// Ignored while the overlay is hidden or for call type "3"; "1" switches to voice and "2"
		// to video, and any other value still shows the toast and redraws using the stored
		// conference_type rather than the event's value.
		if (isCallViewShow) {
			if (calUIEvent != null) {
				if (!"3".equals(calUIEvent.getCallType())) {
					if ("1".equals(calUIEvent.getCallType())) {
						setVideoCall(false);
					} else if ("2".equals(calUIEvent.getCallType())) {
						setVideoCall(true);
					}
					ToastUtils.shortToast(this.getString(ConsultationResources.string.text_status_connected));
					QBSharedPrefsHelper.getInstance().delete("is_switch_enabled");
					onVideoAndCallSwitch(QBSharedPrefsHelper.getInstance().get("conference_type", false));
				}
			}
		}
	}
	
	/**
	 * 切换视频/语音通话的显示
	 *
	 * @param videoMode 是否为视频通话
	 */
	private void onVideoAndCallSwitch(boolean videoMode) {
		// Expects the views to exist; receiverVideoAndCallSwitch calls this only while
		// isCallViewShow is true.
		localVideoView.setVisibility(videoMode ? View.VISIBLE : View.INVISIBLE);
		remoteVideoView.setVisibility(View.INVISIBLE);
		if (videoMode) {
			setVideoEnabled(true);
		} else {
			setVideoEnabled(false);
		}
		if (ivCallType != null) {
			ivCallType.setImageResource(videoMode ? ConsultationResources.drawable.ic_video_call : ConsultationResources.drawable.ic_online_call);
		}
	}
	
	/**
	 * 释放view
	 */
	private void releaseViews() {
		if (localVideoView != null) {
			// Each view is released, paused and then nulled, so later calls to this method and the
			// track callbacks skip it.
			localVideoView.release();
			localVideoView.pauseVideo();
			localVideoView = null;
		}
		if (remoteVideoView != null) {
			remoteVideoView.release();
			remoteVideoView.pauseVideo();
			remoteVideoView = null;
		}
	}
	
	/**
	 * 移除监听
	 */
	private void removeListeners() {
		removeVideoTrackListener(this);
		removeCallTimerCallback();
	}
	
	/**
	 * 移除
	 */
	private void removeView() {
		try {
			removeListeners();
			releaseViews();
			// The window is removed only if it is actually shown; nulling timerView and clearing
			// the flag make the next buildTimerCall inflate and add a new one, and any exception
			// is printed rather than thrown.
			if (isCallViewShow && timerView != null && mWindowManager != null) {
				mWindowManager.removeView(timerView);
				timerView = null;
				isCallViewShow = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		// Same teardown as the stop actions, for when the system destroys the service directly.
		EventBus.getDefault().unregister(this);
		removeListeners();
		removeView();
		AppLog.d("onDestroy()");
		super.onDestroy();
	}
	
	
	/**
	 * 恢复会话
	 */
	private void restoreSession() {
		AppLog.d("restoreSession ");
		
		// Outside call mode only the current user's local track is restored, after
		// LOCAL_TRACK_INITIALIZE_DELAY.
		if (!isCallMode()) {
			if (QBChatService.getInstance().getUser() != null) {
				final QBRTCVideoTrack videoTrack = getVideoTrack(QBChatService.getInstance().getUser().getId());
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						onLocalVideoTrackReceive(null, videoTrack);
					}
				}, LOCAL_TRACK_INITIALIZE_DELAY);
			}
		} else {
			Map<Integer, QBRTCVideoTrack> videoTrackMap = getVideoTrackMap();
			if (!videoTrackMap.isEmpty() && QBChatService.getInstance().getUser() != null) {
				Iterator<Map.Entry<Integer, QBRTCVideoTrack>> iterator = videoTrackMap.entrySet()
						.iterator();
				// The current user's entry goes to the local callback, other users whose peer
				// connection is not closed go to the remote callback, and closed peers are removed
				// from the returned map through the iterator.
				while (iterator.hasNext()) {
					Map.Entry<Integer, QBRTCVideoTrack> pair = iterator.next();
					final Integer userId = pair.getKey();
					final QBRTCVideoTrack videoTrack = pair.getValue();
					AppLog.d("Checking Ability to Restore Session for User:" + userId);
					if (userId.equals(QBChatService.getInstance().getUser()
							.getId())) {
						AppLog.d("currentUser Execute Restore Session for User: " + userId);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								onLocalVideoTrackReceive(null, videoTrack);
							}
						}, LOCAL_TRACK_INITIALIZE_DELAY);
					} else {
						if (getPeerChannel(userId) != QBRTCTypes.QBRTCConnectionState
								.QB_RTC_CONNECTION_CLOSED) {
							AppLog.d("Execute Restore Session for User: " + userId);
							mHandler.postDelayed(
									new Runnable() {
										@Override
										public void run() {
											onRemoteVideoTrackReceive(null, videoTrack, userId);
										}
									},
									LOCAL_TRACK_INITIALIZE_DELAY);
						} else {
							iterator.remove();
						}
					}
				}
			}
		}
	}
	
	/**
	 * 更新显示
	 *
	 * @param surfaceViewRenderer  surfaceViewRenderer
	 */
	private void updateVideoView(SurfaceViewRenderer surfaceViewRenderer) {
		// Fills the view while keeping the aspect ratio, turns off mirroring, then requests a
		// layout so the new settings are used.
		RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
		AppLog.d("updateVideoView - scalingType = " + scalingType);
		if (surfaceViewRenderer != null) {
			surfaceViewRenderer.setScalingType(scalingType);
			surfaceViewRenderer.setMirror(false);//前置摄像时候的镜像画面
			surfaceViewRenderer.requestLayout();
		}
	}
	
	/**
	 * 连接监听
	 */
	private class ConnectionListenerImpl extends AbstractConnectionListener {
		
		/**
		 * Both callbacks are empty, so neither reconnection nor a connection error changes the
		 * service's state.
		 */
		@Override
		public void reconnectionSuccessful() {
			
		}
		
		@Override
		public void connectionClosedOnError(Exception e) {
			
		}
	}
	
	
}
