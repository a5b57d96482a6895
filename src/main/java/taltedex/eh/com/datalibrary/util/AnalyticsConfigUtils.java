package taltedex.eh.com.datalibrary.util;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Screen views and events for analytics; they are written to the app log.
 */
public class AnalyticsConfigUtils {
    private static final AnalyticsConfigUtils INSTANCE = new AnalyticsConfigUtils();

    public static AnalyticsConfigUtils getInstance() {
        return INSTANCE;
    }

    public void sendAnalyticsScreen(String screenName) {
        AppLog.d("analytics screen: " + screenName);
    }

    public void sendAnalyticsEvent(String category, String action) {
        AppLog.d("analytics event: " + category + " / " + action);
    }
}
