/*
 * Shows a custom centered toast: each method inflates a toast layout with no parent, writes the
 * message into its tv_message text view, centers it with zero offsets and shows it. The two
 * methods differ only in the layout (pink or gray) and the display length (long or short).
 */
package taltedex.eh.com.pregnancy_plan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import taltedex.eh.com.pregnancy_plan.R_2;

public class MyToastUtils {

    public static void showTestToast(Context mContext, String message) {
        Toast toast = new Toast(mContext);
        // The layout is inflated with a null parent because a toast view has no container, and the
        // lint warning about that is suppressed.
        @SuppressLint("InflateParams") View toastView = LayoutInflater.from(mContext)
                .inflate(R_2.layout.layout_pink_toast, null);
        ((TextView) toastView.findViewById(R_2.id.tv_message)).setText(message);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showAnalysisTestToast(Context mContext, String message){
        Toast toast = new Toast(mContext);
        @SuppressLint("InflateParams") View toastView = LayoutInflater.from(mContext)
                .inflate(R_2.layout.layout_gray_toast, null);
        ((TextView) toastView.findViewById(R_2.id.tv_message)).setText(message);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
