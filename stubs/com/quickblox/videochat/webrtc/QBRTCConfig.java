// Stand-in for the QuickBlox video chat SDK: call settings, kept as set.
package com.quickblox.videochat.webrtc;

public final class QBRTCConfig {
    private static boolean debugEnabled;
    private static int maxOpponentsCount = 10;
    private static long answerTimeInterval = 60;
    private static long disconnectTime = 10;
    private static long dialingTimeInterval = 5;

    private QBRTCConfig() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setMaxOpponentsCount(Integer count) {
        maxOpponentsCount = count;
    }

    public static void setAnswerTimeInterval(long seconds) {
        answerTimeInterval = seconds;
    }

    public static long getAnswerTimeInterval() {
        return answerTimeInterval;
    }

    public static void setDisconnectTime(Integer seconds) {
        disconnectTime = seconds;
    }

    public static void setDialingTimeInterval(long seconds) {
        dialingTimeInterval = seconds;
    }
}
