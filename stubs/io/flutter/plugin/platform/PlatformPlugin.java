// Stand-in for the Flutter engine: applies the pages' system UI requests to an activity; no page
// sends any here, so it holds the activity and channel only.
package io.flutter.plugin.platform;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {
    private Activity activity;
    private PlatformChannel platformChannel;

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
        this.activity = activity;
        this.platformChannel = platformChannel;
    }

    public void updateSystemUiOverlays() {
    }

    public void destroy() {
        activity = null;
        platformChannel = null;
    }
}
