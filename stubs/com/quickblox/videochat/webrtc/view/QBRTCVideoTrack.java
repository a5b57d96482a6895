// Stand-in for the QuickBlox video chat SDK: a video track shown in views; no frames arrive here.
package com.quickblox.videochat.webrtc.view;

import org.webrtc.SurfaceViewRenderer;

public class QBRTCVideoTrack {
    private SurfaceViewRenderer renderer;
    private boolean enabled = true;

    public void addRenderer(SurfaceViewRenderer renderer) {
        this.renderer = renderer;
    }

    public void removeRenderer(SurfaceViewRenderer renderer) {
        if (this.renderer == renderer) {
            this.renderer = null;
        }
    }

    public SurfaceViewRenderer getRenderer() {
        return renderer;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled() {
        return enabled;
    }
}
