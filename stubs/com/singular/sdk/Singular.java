// Stand-in for the Singular attribution SDK: accepts the calls, keeps what is set, reports nothing outside.
package com.singular.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class Singular {
    private static SingularConfig config;
    private static String customUserId;
    private static String fcmDeviceToken;

    private Singular() {
    }

    /** Keeps the config; no attribution or deep link is ever resolved, so its handlers are not called. */
    public static boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        return singularConfig != null;
    }

    /** True once init has run, as the SDK answers for an event it accepted. */
    public static boolean event(String name) {
        return config != null;
    }

    public static boolean eventJSON(String name, JSONObject args) {
        return config != null;
    }

    public static boolean customRevenue(String eventName, String currency, double amount) {
        return config != null;
    }

    public static void setCustomUserId(String id) {
        customUserId = id;
    }

    public static void unsetCustomUserId() {
        customUserId = null;
    }

    public static void setFCMDeviceToken(String token) {
        fcmDeviceToken = token;
    }
}
