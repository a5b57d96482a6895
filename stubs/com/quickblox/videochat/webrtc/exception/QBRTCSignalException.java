// Stand-in for the QuickBlox video chat SDK: a signaling message that could not be sent.
package com.quickblox.videochat.webrtc.exception;

public class QBRTCSignalException extends Exception {
    public QBRTCSignalException(String message) {
        super(message);
    }
}
