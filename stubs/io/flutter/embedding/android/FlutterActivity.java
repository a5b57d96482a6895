// Stand-in for the Flutter engine: an Activity that hosts a FlutterView on an engine.
package io.flutter.embedding.android;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    /** The activity itself, as the host hands it to the page's helpers. */
    public Activity getActivity() {
        return this;
    }

    /** The engine this activity shows; the base host has none. */
    public FlutterEngine getFlutterEngine() {
        return null;
    }
}
