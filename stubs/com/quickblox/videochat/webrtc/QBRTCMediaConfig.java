// Stand-in for the QuickBlox video chat SDK: media settings, kept as set.
package com.quickblox.videochat.webrtc;

/**
 * No getter exists, so none of these values reaches a call or its media, unlike the SDK, which
 * applies codec, size, frame rate and bitrate when it builds later calls.
 */
public final class QBRTCMediaConfig {
    public enum AudioCodec {
        OPUS, ISAC
    }

    public enum VideoCodec {
        VP8, VP9, H264
    }

    public enum VideoQuality {
        HD_VIDEO(1280, 720), VGA_VIDEO(640, 480), QBGA_VIDEO(320, 240);

        public final int width;
        public final int height;

        VideoQuality(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static AudioCodec audioCodec = AudioCodec.OPUS;
    private static VideoCodec videoCodec = VideoCodec.VP8;
    private static int videoWidth = VideoQuality.VGA_VIDEO.width;
    private static int videoHeight = VideoQuality.VGA_VIDEO.height;
    private static int videoFps = 30;
    private static int videoStartBitrate;
    private static int audioStartBitrate;
    private static boolean videoHWAcceleration;
    private static boolean audioProcessingEnabled = true;
    private static boolean useBuildInAEC = true;
    private static boolean useOpenSLES;

    private QBRTCMediaConfig() {
    }

    public static void setAudioCodec(AudioCodec codec) {
        audioCodec = codec;
    }

    public static void setVideoCodec(VideoCodec codec) {
        videoCodec = codec;
    }

    public static void setVideoWidth(int width) {
        videoWidth = width;
    }

    public static void setVideoHeight(int height) {
        videoHeight = height;
    }

    public static void setVideoFps(int fps) {
        videoFps = fps;
    }

    public static void setVideoStartBitrate(int bitrate) {
        videoStartBitrate = bitrate;
    }

    public static void setVideoHWAcceleration(boolean enabled) {
        videoHWAcceleration = enabled;
    }

    public static void setAudioStartBitrate(int bitrate) {
        audioStartBitrate = bitrate;
    }

    public static void setAudioProcessingEnabled(boolean enabled) {
        audioProcessingEnabled = enabled;
    }

    public static void setUseBuildInAEC(boolean enabled) {
        useBuildInAEC = enabled;
    }

    public static void setUseOpenSLES(boolean enabled) {
        useOpenSLES = enabled;
    }
}
