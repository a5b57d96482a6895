package taltedex.eh.com.consultation.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quickblox.videochat.webrtc.QBRTCSession;

import java.util.HashMap;

import taltedex.eh.com.consultation.utils.video.WebRtcSessionManager;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 处理来电通知中的「拒绝」按钮动作。
 */
public class IncomingCallActionReceiver extends BroadcastReceiver {

    public static final String ACTION_DECLINE = "taltedex.eh.com.consultation.action.INCOMING_CALL_DECLINE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_DECLINE.equals(intent.getAction())) {
            return;
        }
        String sessionId = intent.getStringExtra("incoming_call_session_id");
        if (sessionId == null) {
            return;
        }
        // 先清除来电通知
        IncomingCallPushHandler.cancelNotification(context, sessionId);
        WebRtcSessionManager manager = WebRtcSessionManager.getInstance(context);
        QBRTCSession current = manager.getCurrentSession();
        if (current != null && sessionId.equals(current.getSessionID())) {
            // session 已建立：进程内有内存 session，可 rejectCall
            if (!IncomingCallRouting.shouldRejectCurrentSession(true, current.getState())) {
                AppLog.d("通知拒接忽略：session 已在通话中 " + sessionId);
                return;
            }
            try {
                current.rejectCall(new HashMap<String, String>());
            } catch (Exception e) {
                AppLog.e("通知拒接失败: " + e.getMessage());
            }
            manager.setCurrentSession(null);
            IncomingCallPushHandler.finish(context, sessionId);
            return;
        }
        if (current == null) {
            if (!IncomingCallRegistry.getInstance().markReject(sessionId, System.currentTimeMillis())) {
                IncomingCallPushHandler.finish(context, sessionId);
            }
        }
        // 已有其他 session（非本通）在会话：仅清通知，避免拒错别的通
    }
}
