package taltedex.eh.com.utillibrary.util;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

/**
 * Local user ids, Base64 of bytes and short toasts.
 */
public class FormatUtil {

    /**
     * A new local user id: the current time in milliseconds, never 0.
     */
    public static long generateUserId() {
        return System.currentTimeMillis();
    }

    /**
     * Base64 with line breaks, as Base64.DEFAULT writes it.
     */
    public static String base64BytesDefault(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Base64 on one line, for JSON bodies.
     */
    public static String base64BytesEncrypt(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
