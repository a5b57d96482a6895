/*
 * One-time full-screen tutorial dialog, shown at most once per user id. showIfNeed shows it only
 * when the per-user preference flag is still true and the user's base info enables the tutorial,
 * then writes the flag as false. sexDialog picks which of two layouts is used.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.yanzhenjie.loading.R;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;

public class LogSexItemsMovedDialog extends Dialog {
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final boolean sexDialog;

    public LogSexItemsMovedDialog(Context context, boolean sexDialog) {
        super(context, R.style.loadingDialog);
        this.sexDialog = sexDialog;
        // Back presses and outside taps cannot close it; only the v_got_it view dismisses it.
        this.setCancelable(false);
        this.context = context;
        // The preferences file name includes the user id, so each user has a separate "need" flag.
        sharedPreferences = context.getSharedPreferences("LogSexItemsMovedDialog" + UserInfoSp.getInstance().getTaltedexUserId(), Context.MODE_PRIVATE);
    }

    private boolean isNeed() {
        UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
        boolean isEnable = userBaseInfo != null && userBaseInfo.isEnableSexDriveTutorial();
        // The flag defaults to true, so a user with no stored value sees the dialog when the
        // tutorial is enabled. Missing base info makes the check false.
        return sharedPreferences.getBoolean("need", true) && isEnable;
    }

    private void setNotNeed() {
        sharedPreferences.edit().putBoolean("need", false).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sexDialog) {
            setContentView(taltedex.eh.com.home.R.layout.home_log_sex_items_moved_dialog);
        } else {
            setContentView(taltedex.eh.com.home.R.layout.home_log_sex_items_moved_dialog_daliylog);
        }
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (window != null) {
            // 设置Dialog的高宽
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = dm.heightPixels;
            params.width = dm.widthPixels;
            window.setAttributes(params);
        }
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        findViewById(taltedex.eh.com.home.R.id.v_got_it).setOnClickListener(v -> dismiss());
    }

    public void showIfNeed() {
        if (!isNeed()) return;
        show();
        // commit writes synchronously, so the flag is stored before this method returns, right
        // after show().
        setNotNeed();
    }
}
