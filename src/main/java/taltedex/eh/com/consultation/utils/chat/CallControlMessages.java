package taltedex.eh.com.consultation.utils.chat;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Chat messages that steer a running call (switching between voice and video, screen sharing,
 * mute, call end) rather than carry text; the chat list does not show them.
 */
public class CallControlMessages {

    private static final List<String> KEYS = Arrays.asList("video_to_voice", "video_to_voice_confirm",
            "voice_to_video", "voice_to_video_confirm", "share_screen", "share_screen_confirm",
            "mic_mute", "call_end");

    public static boolean isCallControlMessage(Map<String, String> properties) {
        if (properties == null) {
            return false;
        }
        for (String key : KEYS) {
            if (properties.containsKey(key)) {
                return true;
            }
        }
        return false;
    }
}
