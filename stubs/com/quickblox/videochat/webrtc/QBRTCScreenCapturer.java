// Stand-in for the QuickBlox video chat SDK: screen sharing as a video source; no frames are captured here.
package com.quickblox.videochat.webrtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public class QBRTCScreenCapturer {
    public static final int REQUEST_MEDIA_PROJECTION = 101;

    private final Intent permissionData;

    public QBRTCScreenCapturer(Intent permissionData, Object callback) {
        this.permissionData = permissionData;
    }

    /** Asks the user for screen capture, as the SDK does. */
    public static void requestPermissions(Activity activity) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
    }
}
