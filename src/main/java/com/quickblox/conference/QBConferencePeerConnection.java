/*
 * Adapts the shared WebRTC peer connection for conference calls. The constructor forwards its
 * media settings to the parent with a fixed false flag, and the package-private methods pass
 * hang-up, SDP, dispose and release requests to the parent's own operations.
 */
package com.quickblox.conference;

import com.quickblox.videochat.webrtc.PeerFactoryManager;
import com.quickblox.videochat.webrtc.QBPeerConnection;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.callbacks.QBBasePeerChannelCallback;

import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class QBConferencePeerConnection extends QBPeerConnection {

    QBConferencePeerConnection(PeerFactoryManager peerFactoryManager,
                               QBBasePeerChannelCallback peerChannelCallback, Integer userId,
                               QBRTCTypes.QBConferenceType audioVideo, boolean audioEnable,
                               boolean videoEnabled) {

        super(peerFactoryManager, peerChannelCallback, userId, audioVideo, audioEnable,
                videoEnabled, false);

        // Uses WebRTC's GATHER_ONCE policy, so ICE candidates are gathered once rather than
        // continually after network changes.
        setPeerConnectionContinualGatheringPolicy(PeerConnection.ContinualGatheringPolicy.GATHER_ONCE);
    }

    void hangUp() {
        // Always closes with the plain hang-up reason.
        super.hangUp(QBRTCTypes.QBRTCCloseReason.QB_RTC_HANG_UP);
    }

    void applyRemoteSdp(String s, SessionDescription.Type type) {
        // The raw SDP text and its type are first turned into a SessionDescription, then applied
        // as the remote side's description.
        applyRemoteDescription(getSessionDescriptionFromString(s, type));

    }

    void applyLocalSdp(String s, SessionDescription.Type type) {
        applyLocalDescription(getSessionDescriptionFromString(s, type));
    }

    void disposePeerConnection(){
        super.disposeConnection();
    }

    void releaseConnection(){
        super.release();
    }
}
