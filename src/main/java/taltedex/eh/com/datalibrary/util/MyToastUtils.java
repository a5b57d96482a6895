/*
 * Shows toasts in four styles. showMyToast and showIconToast queue their work on the main thread
 * through ThreadManager and apply a 600 ms debounce. showTestToast applies a 3000 ms one. All
 * three share lastShowTime, so a toast from any of them can suppress the next call to another.
 * showTestToast and showPinkBGToast build the toast on the calling thread with the given context,
 * and the pink one has no debounce.
 */
package taltedex.eh.com.datalibrary.util;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class MyToastUtils {
    private static final int ICON_TOAST_BOTTOM_OFFSET_DP = 64;
    /**
     * Time of the last toast accepted by the three debounced methods; starting at 0 lets the first
     * call through.
     */
    private static long lastShowTime;

    public static void showMyToast(String content){
        // 防止相同Toast连续触发
        if (System.currentTimeMillis()-lastShowTime > 600){
            ThreadManager.getInstance().executeOnMainThread(() -> Toast.makeText(App.getInstance(), content, Toast.LENGTH_LONG).show());
            // Stamped right after queuing, so the window counts from the request rather than from
            // when the main thread shows the toast.
            lastShowTime = System.currentTimeMillis();
        }
    }

    private static int dp(Context context, int dpValue) {
        // Example: 64 dp at density 1.33 gives 85.12, and the cast truncates that to 85 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density);
    }

    /** 全局 Toast 前置图标样式 */
    public static void showIconToast(String content){
        if (System.currentTimeMillis() - lastShowTime > 600){
            ThreadManager.getInstance().executeOnMainThread(() -> {
                App app = App.getInstance();
                Toast toast = new Toast(app);
                View view = LayoutInflater.from(app).inflate(R.layout.layout_privacy_icon_toast, null);
                TextView tvMessage = view.findViewById(R.id.tv_message);
                tvMessage.setText(content);
                toast.setView(view);
                // Anchored bottom center and lifted 64 dp, converted to pixels, above the bottom
                // edge.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp(app, ICON_TOAST_BOTTOM_OFFSET_DP));
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            });
            lastShowTime = System.currentTimeMillis();
        }
    }


    public static void showTestToast(Context context,String message) {
        // 防止相同Toast连续触发
        if (System.currentTimeMillis() - lastShowTime > 3000) {
            PersonalInfoSp instance = PersonalInfoSp.getInstance();
            // 最多触发3次
            if (instance.getToastShowNum(MemData.getUserId()) < 3) {
                Toast toast = new Toast(context);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);

                TextView textView = view.findViewById(R.id.tv_message);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(ContextCompat.getColor(context,R.color.datalib_color_59000000));
                // The corner radius is given in pixels, not dp.
                gradientDrawable.setCornerRadius(25);
                view.setBackground(gradientDrawable);

                textView.setText(message);
                toast.setView(view);
                toast.show();
                instance.increaseToastShowNum(MemData.getUserId());
            }
            lastShowTime = System.currentTimeMillis();
        }
    }

    /** 全局 Toast：粉色背景样式 */
    public static void showPinkBGToast(Context context, String message) {
        // Runs on the caller's thread with no debounce, so repeated calls stack up toasts; Android
        // needs that thread to have a Looper.
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pink_toast, null);

        TextView textView = view.findViewById(R.id.tv_message);

        textView.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }
}
