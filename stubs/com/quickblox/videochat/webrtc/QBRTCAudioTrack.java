// Stand-in for the QuickBlox video chat SDK: the local microphone track; no audio is captured here.
package com.quickblox.videochat.webrtc;

public class QBRTCAudioTrack {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled() {
        return enabled;
    }
}
