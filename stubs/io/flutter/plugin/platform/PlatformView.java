// Stand-in for the Flutter engine: a native view shown inside a page.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
