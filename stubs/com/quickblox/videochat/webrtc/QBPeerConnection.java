// Stand-in for the QuickBlox video chat SDK: the connection to one opponent; it never connects here.
package com.quickblox.videochat.webrtc;

public class QBPeerConnection {
    private final Integer userId;
    private QBRTCTypes.QBRTCConnectionState state = QBRTCTypes.QBRTCConnectionState.QB_RTC_CONNECTION_NEW;

    QBPeerConnection(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserID() {
        return userId;
    }

    public QBRTCTypes.QBRTCConnectionState getState() {
        return state;
    }

    void setState(QBRTCTypes.QBRTCConnectionState state) {
        this.state = state;
    }
}
