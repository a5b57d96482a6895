package taltedex.eh.com.consultation.services;

/**
 * 患者端静默重拨窗口：记录已连接的 session 与医生，
 * 医生 callEnd 带 silentRedial=1 时，在 60s 内识别同一医生的重拨来电。
 */
public final class CallRedialPolicy {
    private static final long REDIAL_WINDOW_MS = 60_000L;
    private static final CallRedialPolicy INSTANCE = new CallRedialPolicy();

    private String connectedSessionId;
    private Integer doctorQbId;
    private boolean endedIntentionally;
    private String redialFromSessionId;
    private String reconnectingSessionId;
    private long deadlineMs;

    CallRedialPolicy() { }

    public static CallRedialPolicy getInstance() { return INSTANCE; }

    public synchronized void reset() {
        connectedSessionId = null;
        doctorQbId = null;
        endedIntentionally = false;
        redialFromSessionId = null;
        reconnectingSessionId = null;
        deadlineMs = 0L;
    }

    /** 通话进入 CONNECTED：记录 session/医生，并清除 redial 窗口与重连宽限 */
    public synchronized void onCallConnected(String sessionId, Integer qbUserId) {
        this.connectedSessionId = sessionId;
        if (qbUserId != null) {
            this.doctorQbId = qbUserId;
        }
        this.endedIntentionally = false;
        this.redialFromSessionId = null;
        this.reconnectingSessionId = null;
    }

    /** 进入 RECONNECTING：仅当 session 即当前通且未被主动挂断时，记录为疑似 redial 宽限 */
    public synchronized void onReconnecting(String sessionId) {
        if (sessionId == null || !sessionId.equals(this.connectedSessionId) || endedIntentionally) {
            return;
        }
        this.reconnectingSessionId = sessionId;
    }

    /** 重连成功：清除重连宽限，不影响已启动的 redial 窗口 */
    public synchronized void onReconnected(String sessionId) {
        if (sessionId == null || !sessionId.equals(this.reconnectingSessionId)) {
            return;
        }
        this.reconnectingSessionId = null;
    }

    /** 医生正常按挂断：清 redial 窗口与疑似 redial 宽限 */
    public synchronized void onEndedIntentionally() {
        this.endedIntentionally = true;
        this.redialFromSessionId = null;
        this.reconnectingSessionId = null;
    }

    /** 新通话接管重拨：清除窗口、宽限与已连接 session */
    public synchronized void onRedialAdopted() {
        this.redialFromSessionId = null;
        this.reconnectingSessionId = null;
        this.connectedSessionId = null;
    }

    /**
     * 主静默窗口：收 silentRedial=1 后启动。同 session 重复 callEnd 不刷新 deadline。
     * 返回窗口是否已启动。
     */
    public synchronized boolean beginRedial(String sessionId, long nowMs) {
        if (sessionId == null) {
            return false;
        }
        if (sessionId.equals(this.redialFromSessionId)) {
            return true;
        }
        // 仅拒绝医生主动挂断、或 session 非当前通
        if (endedIntentionally || !sessionId.equals(this.connectedSessionId)) {
            return false;
        }
        this.redialFromSessionId = sessionId;
        this.deadlineMs = nowMs + REDIAL_WINDOW_MS;
        return true;
    }

    /** 判断来电是重拨接管、结束窗口的普通来电，还是不在窗口内 */
    public synchronized OfferDecision classifyOffer(String silentRedial, String sessionId,
                                                    Integer qbUserId, long nowMs) {
        if (matchesRedial(silentRedial, sessionId, qbUserId, nowMs)) {
            return OfferDecision.REDIAL_TAKEOVER;
        }
        if (redialFromSessionId != null) {
            return OfferDecision.NORMAL_CALL_ENDS_WINDOW;
        }
        return OfferDecision.NOT_IN_WINDOW;
    }

    /** 过窗口则清窗口/宽限 */
    public synchronized boolean expireIfDue(long nowMs) {
        if (this.redialFromSessionId != null && nowMs > this.deadlineMs) {
            reset();
            return true;
        }
        return false;
    }

    public synchronized long getDeadlineMs() {
        return deadlineMs;
    }

    public synchronized boolean isRedialing(String sessionId) {
        if (redialFromSessionId == null) {
            return false;
        }
        return sessionId == null || sessionId.equals(redialFromSessionId);
    }

    /** 静默窗口内：主 redial 窗口 或 疑似 redial 宽限（reconnect 窗口）；均要求同医生 */
    public synchronized boolean matchesRedial(String silentRedial, String sessionId,
                                              Integer qbUserId, long nowMs) {
        if (!"1".equals(silentRedial) || doctorQbId == null || !doctorQbId.equals(qbUserId)) {
            return false;
        }
        String origin;
        if (redialFromSessionId != null) {
            if (nowMs > deadlineMs) {
                return false;
            }
            origin = redialFromSessionId;
        } else if (reconnectingSessionId != null && !endedIntentionally) {
            origin = reconnectingSessionId;
        } else {
            return false;
        }
        return sessionId == null || sessionId.equals(origin);
    }

    /**
     * callEnd 是否应结束本机通话：仅 silentRedial=1 且 session 为另一方 session 或 redial 源 session 时为 true。
     */
    public synchronized boolean shouldEndCallOnCallEnd(String silentRedial, String sessionId, String otherSessionId) {
        if ("1".equals(silentRedial) && sessionId != null && !sessionId.isEmpty()) {
            return sessionId.equals(otherSessionId) || sessionId.equals(redialFromSessionId);
        }
        return false;
    }

    public enum OfferDecision {
        NOT_IN_WINDOW,
        REDIAL_TAKEOVER,
        NORMAL_CALL_ENDS_WINDOW
    }
}
