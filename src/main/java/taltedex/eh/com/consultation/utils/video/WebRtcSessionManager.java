/*
 * Keeps one process-wide session holder. Its currentSession is shared with the call screen through
 * the getter and setter and cleared in onSessionClosed. onReceiveNewSession first asks
 * CallRedialPolicy to classify the offer from its user-info flags, caller and time. If no redial
 * listener takes the offer and no session is current, it records the session and lets
 * IncomingCallRegistry and IncomingCallRouting choose between rejecting it, starting CallActivity
 * or handing it to IncomingCallPushHandler. The other session callbacks do nothing.
 */
package taltedex.eh.com.consultation.utils.video;

import android.content.Context;

import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import java.util.Map;

import taltedex.eh.com.consultation.services.CallRedialPolicy;
import taltedex.eh.com.consultation.services.IncomingCallPushHandler;
import taltedex.eh.com.consultation.services.IncomingCallRegistry;
import taltedex.eh.com.consultation.services.IncomingCallRouting;
import taltedex.eh.com.consultation.utils.ActivityLifecycle;
import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;

/**
 * Holds the current call session. LoginService registers it with the video chat client, so new
 * incoming sessions arrive here: a doctor's redial inside the redial window goes to the running
 * call's listener, another call during a call is left to the call service, and a first call opens
 * the incoming-call page or its notification.
 */
public class WebRtcSessionManager implements QBRTCClientSessionCallbacks {

    /**
     * Told about new sessions while a call waits for the doctor to redial.
     */
    public interface RedialSessionListener {
        void onRedialSessionArrived(QBRTCSession session);

        void onNormalCallDuringRedial(QBRTCSession session);
    }

    private static WebRtcSessionManager instance;
    /**
     * Static, so it is kept apart from the singleton's state; while it is null the redial
     * decisions are ignored and every offer falls through to the normal handling below.
     */
    private static RedialSessionListener redialSessionListener;

    private final Context context;
    private QBRTCSession currentSession;

    private WebRtcSessionManager(Context context) {
        // The application context, since the singleton outlives any activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized WebRtcSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new WebRtcSessionManager(context);
        }
        return instance;
    }

    public static void setRedialSessionListener(RedialSessionListener listener) {
        redialSessionListener = listener;
    }

    public QBRTCSession getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(QBRTCSession currentSession) {
        this.currentSession = currentSession;
    }

    @Override
    public void onReceiveNewSession(QBRTCSession session) {
        Map<String, String> userInfo = session.getUserInfo();
        // Missing user info passes null for both flags; the caller ID and the current time in
        // milliseconds go with them.
        CallRedialPolicy.OfferDecision offer = CallRedialPolicy.getInstance().classifyOffer(
                userInfo == null ? null : userInfo.get("reconnect_call"),
                userInfo == null ? null : userInfo.get("prev_session_id"),
                session.getCallerID(), System.currentTimeMillis());
        // Read once into a local so that both checks below see the same listener even if
        // setRedialSessionListener runs meanwhile.
        RedialSessionListener listener = redialSessionListener;
        if (listener != null && offer == CallRedialPolicy.OfferDecision.REDIAL_TAKEOVER) {
            listener.onRedialSessionArrived(session);
            return;
        }
        if (listener != null && offer == CallRedialPolicy.OfferDecision.NORMAL_CALL_ENDS_WINDOW) {
            listener.onNormalCallDuringRedial(session);
            return;
        }
        // A session already in progress wins, and the new offer is neither stored nor rejected
        // here.
        if (currentSession != null) {
            return;
        }
        // Stored before routing, so the session is already current when the page or the
        // notification is shown.
        currentSession = session;
        IncomingCallRegistry.SessionDecision decision = IncomingCallRegistry.getInstance()
                .decideOnNewSession(session.getSessionID(), session.getCallerID(), System.currentTimeMillis());
        // The routing result depends on the registry decision, the false flag and whether the app
        // is in the background; any result other than the three named cases goes to the push
        // handler.
        switch (IncomingCallRouting.routeOffer(decision, false, ActivityLifecycle.getInstance().isBackground())) {
            case REJECT:
                session.rejectCall(null);
                // Cleared after rejecting so that the check above does not block the next offer.
                currentSession = null;
                break;
            case OPEN_PAGE:
            case NOTIFY_AND_OPEN_PAGE:
                CallActivity.start(context, true);
                break;
            default:
                IncomingCallPushHandler.showForLiveSession(context, session);
                break;
        }
    }

    @Override
    public void onUserNoActions(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onSessionStartClose(QBRTCSession session) {
    }

    @Override
    public void onUserNotAnswer(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onCallRejectByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
    }

    @Override
    public void onCallAcceptByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
    }

    @Override
    public void onReceiveHangUpFromUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
    }

    @Override
    public void onSessionClosed(QBRTCSession session) {
        // Compared by reference, so closing an older session does not clear a newer current one.
        if (session == currentSession) {
            currentSession = null;
        }
    }
}
