package taltedex.eh.com.consultation.utils.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quickblox.videochat.webrtc.QBRTCConfig;

import taltedex.eh.com.consultation.ConsultationResources;

/**
 * Call settings kept in the default preferences, with their defaults in string resources.
 */
public class SettingsUtil {

    /**
     * How long a dropped call waits for the connection to come back, in seconds.
     */
    @SuppressWarnings("deprecation")
    public static void configRTCTimers(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        QBRTCConfig.setDisconnectTime(getPreferenceInt(preferences, context,
                ConsultationResources.string.pref_disconnect_time_interval_key,
                ConsultationResources.string.pref_disconnect_time_interval_default_value));
    }

    /**
     * The stored value of the key resource, or the default resource's text as a number.
     */
    public static int getPreferenceInt(SharedPreferences preferences, Context context, int keyResId, int defValueResId) {
        String key = context.getString(keyResId);
        String defaultValue = context.getString(defValueResId);
        return Integer.parseInt(preferences.getString(key, defaultValue));
    }
}
