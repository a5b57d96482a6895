// Stand-in for the QuickBlox video chat SDK: signaling commands.
package com.quickblox.videochat.webrtc;

public class QBSignalingSpec {
    public enum QBSignalCMD {
        CALL, ACCEPT, REJECT, HANG_UP, CANDITATES, UPDATE
    }
}
