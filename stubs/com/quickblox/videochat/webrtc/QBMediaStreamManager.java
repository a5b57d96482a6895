// Stand-in for the QuickBlox video chat SDK: the local audio and video of a session; nothing is captured or sent here.
package com.quickblox.videochat.webrtc;

import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

/**
 * stopVideoSource does nothing, and setAudioEnabled changes only the flag, not the audio track,
 * while the SDK acts on the live media.
 */
public class QBMediaStreamManager {
    private Object videoCapturer;
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private final QBRTCVideoTrack localVideoTrack = new QBRTCVideoTrack();
    private final QBRTCAudioTrack localAudioTrack = new QBRTCAudioTrack();

    public QBRTCVideoTrack getLocalVideoTrack() {
        return localVideoTrack;
    }

    public QBRTCAudioTrack getLocalAudioTrack() {
        return localAudioTrack;
    }

    public void setVideoCapturer(Object videoCapturer) {
        this.videoCapturer = videoCapturer;
    }

    public Object getVideoCapturer() {
        return videoCapturer;
    }

    public void stopVideoSource() {
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        localVideoTrack.setEnabled(enabled);
    }
}
