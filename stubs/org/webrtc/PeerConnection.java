// Stand-in for WebRTC (org.webrtc): peer connection settings; no connection is ever made here.
package org.webrtc;

public class PeerConnection {
    public enum ContinualGatheringPolicy {
        GATHER_ONCE, GATHER_CONTINUALLY
    }
}
