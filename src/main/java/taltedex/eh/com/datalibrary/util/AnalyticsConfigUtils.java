package taltedex.eh.com.datalibrary.util;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Screen views and events for the analytics service. No analytics service is linked into this
 * build, so each call is only logged.
 */
public class AnalyticsConfigUtils {
    private static final AnalyticsConfigUtils instance = new AnalyticsConfigUtils();

    public static AnalyticsConfigUtils getInstance() {
        return instance;
    }

    public void sendAnalyticsScreen(String screenName) {
        AppLog.d("analytics screen: " + screenName);
    }

    public void sendAnalyticsEvent(String category, String action) {
        AppLog.d("analytics event: " + category + " / " + action);
    }
}
