// Stand-in for the QuickBlox video chat SDK: the camera as a video source; no frames are captured here.
package com.quickblox.videochat.webrtc;

import android.content.Context;

import org.webrtc.CameraVideoCapturer;

/**
 * Opens no camera and never throws or uses the events handler; switching only flips and reports
 * the side.
 */
public class QBRTCCameraVideoCapturer {
    private final CameraVideoCapturer.CameraEventsHandler eventsHandler;
    private boolean frontCamera = true;

    public QBRTCCameraVideoCapturer(Context context, CameraVideoCapturer.CameraEventsHandler eventsHandler)
            throws QBRTCCameraCapturerException {
        this.eventsHandler = eventsHandler;
    }

    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        frontCamera = !frontCamera;
        if (handler != null) {
            handler.onCameraSwitchDone(frontCamera);
        }
    }

    public void dispose() {
    }

    public static class QBRTCCameraCapturerException extends Exception {
        public QBRTCCameraCapturerException(String message) {
            super(message);
        }
    }
}
