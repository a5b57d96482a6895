// Stand-in for the Flutter engine: a Fragment that hosts a FlutterView on an engine.
package io.flutter.embedding.android;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {

    /** The engine this fragment shows; the base host has none. */
    public FlutterEngine getFlutterEngine() {
        return null;
    }

    /** Whether the view joins the engine by itself when created. */
    public boolean attachToEngineAutomatically() {
        return true;
    }
}
