// Stand-in for the QuickBlox video chat SDK: whether a call's signaling messages went out.
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBSignalingSpec;
import com.quickblox.videochat.webrtc.exception.QBRTCSignalException;

public interface QBRTCSignalingCallback {
    void onSuccessSendingPacket(QBSignalingSpec.QBSignalCMD signalCMD, Integer recipientId);

    void onErrorSendingPacket(QBSignalingSpec.QBSignalCMD signalCMD, Integer recipientId, QBRTCSignalException e);
}
