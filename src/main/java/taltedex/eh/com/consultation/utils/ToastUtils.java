/*
 * Shows toasts from text or a string resource id on the application context, so no Activity is
 * needed; durations are the platform's short and long values.
 */
package taltedex.eh.com.consultation.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import taltedex.eh.com.datalibrary.App;

/**
 * Short and long toasts on the application context.
 */
public class ToastUtils {

    public static void shortToast(String text) {
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(@StringRes int text) {
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(String text) {
        Toast.makeText(App.context, text, Toast.LENGTH_LONG).show();
    }

    public static void longToast(@StringRes int text) {
        Toast.makeText(App.context, text, Toast.LENGTH_LONG).show();
    }
}
