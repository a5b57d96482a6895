/*
 * Maps incoming-call facts (app in background, microphone permission needed, already in a call,
 * the registry's session decision, and the RTC session state) to enum actions that the caller
 * carries out. Each method checks its conditions in a fixed priority order, and the first match
 * wins. isUnanswered is reused by shouldRejectCurrentSession, which in turn backs
 * routeIncomingPageReject. Nothing is stored between calls, so the methods can be called in any
 * order.
 */
package taltedex.eh.com.consultation.services;

import com.quickblox.videochat.webrtc.BaseSession;

/**
 * 来电相关决策表：纯函数。
 * 不触碰任何 Android API，仅回答"遇到这种真值组合该做什么"。
 */
public final class IncomingCallRouting {

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private IncomingCallRouting() {
    }

    /**
     * 判断该 state 是否代表"用户还没接听"：NEW / PENDING。
     */
    public static boolean isUnanswered(BaseSession.QBRTCSessionState state) {
        // Every other state returns false, and so does a null state, because == with null matches
        // neither constant.
        return state == BaseSession.QBRTCSessionState.QB_RTC_SESSION_NEW
                || state == BaseSession.QBRTCSessionState.QB_RTC_SESSION_PENDING;
    }

    /**
     * 来电到达时的处理方式。
     */
    public enum ArrivedAction {
        START_INCOMING_SERVICE,
        REQUEST_MIC,
        SHOW_INCOMING_PAGE
    }

    /**
     * 来电到达后：需要起服务则起服务，否则缺麦克风权限时先申请权限，再否则展示接听页。
     */
    public static ArrivedAction routeArrivedIncoming(boolean appInBackground,
                                                     boolean needMicPermission) {
        // Background is checked first, so it wins over a missing permission: (true, true) gives
        // START_INCOMING_SERVICE, and (false, true) gives REQUEST_MIC.
        if (appInBackground) {
            return ArrivedAction.START_INCOMING_SERVICE;
        }
        if (needMicPermission) {
            return ArrivedAction.REQUEST_MIC;
        }
        return ArrivedAction.SHOW_INCOMING_PAGE;
    }

    /**
     * routeOffer 的决策结果。
     */
    public enum OfferAction {
        REJECT,
        BIND_ONLY,
        NOTIFY_LOCALLY,
        NOTIFY_AND_OPEN_PAGE,
        OPEN_PAGE,
        START_INCOMING_SERVICE
    }

    /**
     * 根据 session 决策、是否在通话中、App 是否在后台决定来电 offer 的处理方式。
     */
    public static OfferAction routeOffer(IncomingCallRegistry.SessionDecision decision,
                                         boolean inCall,
                                         boolean appInBackground) {
        // REJECT is returned whatever inCall and appInBackground are.
        if (decision == IncomingCallRegistry.SessionDecision.REJECT) {
            return OfferAction.REJECT;
        }
        // Only BIND_AND_WAIT and ACCEPT count as binding. Any other non-REJECT decision, including
        // null, takes the notify branches below.
        boolean bind = (decision == IncomingCallRegistry.SessionDecision.BIND_AND_WAIT
                || decision == IncomingCallRegistry.SessionDecision.ACCEPT);

        // inCall is checked before background: (ACCEPT, true, true) gives BIND_ONLY, not
        // START_INCOMING_SERVICE.
        if (inCall) {
            return bind ? OfferAction.BIND_ONLY : OfferAction.NOTIFY_LOCALLY;
        }
        if (!appInBackground) {
            return bind ? OfferAction.OPEN_PAGE : OfferAction.NOTIFY_AND_OPEN_PAGE;
        }
        // Reached only when the app is in the background and not in a call, and the decision makes
        // no difference here.
        return OfferAction.START_INCOMING_SERVICE;
    }

    /**
     * 「真正调 rejectCurrentSession」的条件：rejectAllowed 且当前 session 尚未接听。
     */
    public static boolean shouldRejectCurrentSession(boolean rejectAllowed,
                                                     BaseSession.QBRTCSessionState state) {
        // Short-circuits, so the state is not checked when rejectAllowed is false.
        return rejectAllowed && isUnanswered(state);
    }

    /**
     * 被替换的 session 不处于 CLOSED / GOING_TO_CLOSE 时，需要在本地释放。
     */
    public static boolean shouldReleaseReplacedSessionLocally(BaseSession.QBRTCSessionState state) {
        // A null state counts as needing a local release, since it equals neither closing state.
        return state != BaseSession.QBRTCSessionState.QB_RTC_SESSION_CLOSED
                && state != BaseSession.QBRTCSessionState.QB_RTC_SESSION_GOING_TO_CLOSE;
    }

    /**
     * 接听页点击拒绝时的处理方式：
     *  - sessionReady=false：RECORD_PENDING_REJECT
     *  - sessionReady=true 且 session 尚未接听：REJECT_SESSION
     *  - 其余情况：CLOSE_PAGE_ONLY
     */
    public enum PageRejectAction {
        REJECT_SESSION,
        RECORD_PENDING_REJECT,
        CLOSE_PAGE_ONLY
    }

    /**
     * Passes true as rejectAllowed, so once the session is ready only the state decides: (true,
     * PENDING) gives REJECT_SESSION, (true, CLOSED) gives CLOSE_PAGE_ONLY, and (false, anything)
     * gives RECORD_PENDING_REJECT.
     */
    public static PageRejectAction routeIncomingPageReject(boolean sessionReady,
                                                           BaseSession.QBRTCSessionState state) {
        if (!sessionReady) {
            return PageRejectAction.RECORD_PENDING_REJECT;
        }
        if (shouldRejectCurrentSession(true, state)) {
            return PageRejectAction.REJECT_SESSION;
        }
        return PageRejectAction.CLOSE_PAGE_ONLY;
    }

    /**
     * 上一通话结束后仍有待处理来电时的路由决策：
     * 接听页可见或 App 在前台时走接听页，否则推通知。
     */
    public enum Route {
        NONE,
        INCOMING_PAGE,
        NOTIFICATION
    }

    /**
     * A visible page alone is enough: (true, true, false) gives INCOMING_PAGE even with the app in
     * the background, and (true, false, false) gives NOTIFICATION.
     */
    public static Route routeNewCallAfterTeardown(boolean hasPendingCall,
                                                  boolean incomingPageVisible,
                                                  boolean appInForeground) {
        if (!hasPendingCall) {
            return Route.NONE;
        }
        if (incomingPageVisible || appInForeground) {
            return Route.INCOMING_PAGE;
        }
        return Route.NOTIFICATION;
    }
}
