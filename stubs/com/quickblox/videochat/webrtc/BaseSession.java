// Stand-in for the QuickBlox video chat SDK: a call and its state.
package com.quickblox.videochat.webrtc;

public abstract class BaseSession {
    public enum QBRTCSessionState {
        QB_RTC_SESSION_NEW, QB_RTC_SESSION_PENDING, QB_RTC_SESSION_CONNECTING, QB_RTC_SESSION_CONNECTED,
        QB_RTC_SESSION_GOING_TO_CLOSE, QB_RTC_SESSION_CLOSED
    }

    protected volatile QBRTCSessionState state = QBRTCSessionState.QB_RTC_SESSION_NEW;

    public QBRTCSessionState getState() {
        return state;
    }
}
