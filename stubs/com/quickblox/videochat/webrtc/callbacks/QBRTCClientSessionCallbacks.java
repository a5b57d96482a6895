// Stand-in for the QuickBlox video chat SDK: events of the calls the client handles.
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;

public interface QBRTCClientSessionCallbacks extends QBRTCSessionEventsCallback {
    void onReceiveNewSession(QBRTCSession session);

    void onUserNoActions(QBRTCSession session, Integer userId);

    void onSessionStartClose(QBRTCSession session);

    default void onChangeReconnectionState(QBRTCSession session, Integer userId, QBRTCTypes.QBRTCReconnectionState state) {
    }
}
