/*
 * Common base for app screens. It registers each instance with ActivityManagerUtil between
 * onCreate and onDestroy, and it manages one lazily created loading dialog with a minimum
 * on-screen time. It can also wrap its Resources in SafeResources. On resume it checks the
 * application's splash flag; when that flag is unset it relaunches the app from its launch intent
 * and kills the process. It skips orientation requests for translucent or floating windows, and it
 * hands the current and outgoing intents to ShopLoginFlow before each start.
 */
package taltedex.eh.com.utillibrary.baseView.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import taltedex.eh.com.shop2.LocalApplication;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.listener.LoadingCancelListener;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.FileManager1;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.ShopLoginFlow;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

public class RootBaseActivity extends AppCompatActivity implements IPageTrackingInfo {

    protected LoadingDialog loadingDialog;
    /**
     * Set when the dialog is shown; dismissLoadingDialog measures the 500 ms minimum from it.
     */
    protected long loadingStartTime;
    /**
     * Wall-clock time of the last onResume that did not restart the app.
     */
    protected long resumeTime;
    private String mExitEventName = "";

    /**
     * Skips the minimum display time. It is used where the window goes away, in finish and
     * onDestroy.
     */
    private void dismissLoadingDialogImmediately() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Subclasses return true to have getResources wrap the result in SafeResources.
     */
    protected boolean shouldUseSafeResources() {
        return false;
    }

    protected void setExitAppEventName(String exitEventName) {
        mExitEventName = exitEventName;
    }

    protected void setStatusBarColor(int colorResId) {
        applyStatusBarColor(colorResId, false);
    }

    protected void applyStatusBarColor(int colorResId, boolean darkMode) {
        StatusbarColorUtils.setStatusBarBgColor(this, colorResId, darkMode);
    }

    public boolean canShowLogoutDialog() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Lets this activity load code and resources from split APKs installed through Play
        // feature delivery.
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
    }

    public void dismissLoadingDialog() {

        if (isLoadingDialogShowing()) {

            // For example, a dialog dismissed 200 ms after showing closes after a further 300 ms,
            // so it stays up at least 500 ms. At 500 ms or more it closes at once.
            long taskDuration = System.currentTimeMillis() - loadingStartTime;

            if (taskDuration < 500) {

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // This runs later, when the activity state may have changed, so a
                        // RuntimeException is only printed.
                        try {
                            loadingDialog.dismiss();

                        } catch (RuntimeException r) {
                            r.printStackTrace();
                        }
                    }
                }, 500 - taskDuration);
            } else
                loadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        dismissLoadingDialogImmediately();
        super.finish();
    }

    public String getExitAppEventName() {
        return mExitEventName;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public Resources getResources() {
        Resources resource = super.getResources();
        // The instanceof check avoids wrapping twice, but a new wrapper is built on each call
        // while the flag is on.
        if (shouldUseSafeResources() && resource != null && !(resource instanceof SafeResources)) {
            resource = new SafeResources(resource);
        }
        return resource;
    }

    @Override
    public String getScenarioName() {
        return "";
    }

    public void hideShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so a shown keyboard is hidden and a hidden one
        // is shown.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isLoadingDialogShowing() {
        // True only when the wrapper and its inner Dialog both exist and the Dialog is on screen.
        return loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ActivityCore both makes the check and applies the fix before super.onCreate runs; the
        // result is only logged.
        if (ActivityCore.isTranslucentOrFloating(this)) {
            boolean result = ActivityCore.fixOrientation(this);
            AppLog.d("onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityManagerUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialogImmediately();
        ActivityManagerUtil.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initSplash lives in the Application and is false in a fresh process. Unless a subclass
        // opts out through shouldRestartOnKill, the activity finishes when the flag is unset. The
        // app then restarts from its launcher entry with the task cleared, and the current process
        // is killed.
        if (this.shouldRestartOnKill() && !LocalApplication.getInstance().isInitSplash()) {
            try {
                FileManager1.getInstance().init();
                AppLog.d("进程异常被杀死,终止系统恢复机制,重新启动");
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            Process.killProcess(Process.myPid());
        }
        this.resumeTime = System.currentTimeMillis();
    }

    public void setLoadingCancelListener(@Nullable final LoadingCancelListener listener) {
        if (loadingDialog == null) {
            return;
        }
        // Replaces any earlier cancel listener, and a null listener adds no action. The call does
        // nothing before the dialog exists, and cancel fires only if the dialog was shown as
        // cancelable.
        loadingDialog.getDialog().setOnCancelListener(dialog -> {
            if (listener != null)
                listener.onCancelLoading();
        });
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Requests are ignored for translucent or floating windows, matching the check in
        // onCreate.
        if (ActivityCore.isTranslucentOrFloating(this)) {
            AppLog.i("avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    private void forceLogout() {
    }

    public int getMessagePriority() {
        return 100;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @CallSuper
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Called before the start, so ShopLoginFlow sees both the current intent and the outgoing
        // one.
        ShopLoginFlow.forward(getIntent(), intent, getPackageName());
        super.startActivityForResult(intent, requestCode, options);
    }

    protected boolean shouldRestartOnKill() {
        return true;
    }

    public void showLoadingDialog(@Nullable String referPage) {
        showLoadingDialog(referPage, false);
    }

    /**
     * Creates the dialog on first use. A call while it is already showing changes nothing and
     * keeps the earlier start time. isCancelout controls back-key cancel, while touching outside
     * never cancels.
     */
    public void showLoadingDialog(@Nullable String referPage, boolean isCancelout) {

        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);

        if (!isLoadingDialogShowing()) {

            loadingDialog.getDialog().setCancelable(isCancelout);
            loadingDialog.getDialog().setCanceledOnTouchOutside(false);

            loadingDialog.show();
            loadingStartTime = System.currentTimeMillis();
        }
    }
}
