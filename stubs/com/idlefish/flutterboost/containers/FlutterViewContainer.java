// Stand-in for FlutterBoost: an Activity or Fragment that shows a Flutter page.
package com.idlefish.flutterboost.containers;

import android.app.Activity;

import java.util.Map;

public interface FlutterViewContainer {

    Activity getContextActivity();

    String getUrl();

    Map<String, Object> getUrlParams();

    String getUniqueId();

    void finishContainer(Map<String, Object> result);

    default boolean isOpaque() {
        return true;
    }

    default void detachFromEngineIfNeeded() {
    }

    default boolean isPausing() {
        return false;
    }
}
