/*
 * Receives a tracking event as an event type together with a map of named parameters.
 */
package taltedex.eh.com.datalibrary.util;

import java.util.Map;

/**
 * 埋点回调接口
 */
public interface TrackEventCallback {
    void trackEvent(String eventType, Map<String, Object> params);
}
