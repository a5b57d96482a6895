// Stand-in for the QuickBlox video chat SDK: call settings, kept as set.
package com.quickblox.videochat.webrtc;

public final class QBRTCConfig {
    private static boolean debugEnabled;
    private static int maxOpponentsCount = 10;
    private static int disconnectTime;

    private QBRTCConfig() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setMaxOpponentsCount(Integer count) {
        maxOpponentsCount = count;
    }

    public static void setDisconnectTime(int seconds) {
        disconnectTime = seconds;
    }
}
