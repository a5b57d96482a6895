package taltedex.eh.com.ehpremomapp;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.applock.AppLockManager;
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogPushMessage;
import com.taltedex.taltedex.common.biz.review.MyReviewUtil;
import com.taltedex.taltedex.common.biz.review.ReviewFlutterPageResolver;
import com.taltedex.taltedex.common.biz.utils.AppLastResumedActivity;
import com.taltedex.taltedex.common.biz.utils.ReviewHostResolver;

import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.eventBusMsg.PageChangedEvent;
import taltedex.eh.com.ehpremomapp.main.dialog.MessageForwardingManager;
import taltedex.eh.com.ehpremomapp.screenshot.ScreenshotEnhancementCoordinator;
import taltedex.eh.com.utillibrary.eventBusMsg.ScreenShotMsg;

/**
 * Registered by MainApplication for activity lifecycle events and with EventBus. It tells
 * MessageForwardingManager which activity is resumed and hands it page changes and pushed popup
 * messages; the review prompt shows over the same activity. It also tells AppLockManager and the
 * screenshot preview when the app comes to the front or goes to the background and which activity
 * is resumed, and turns the screen-capture notice Android gives the resumed activity (Android 14
 * and later) into a ScreenShotMsg.
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, AppLastResumedActivity {

    /**
     * Started and not yet stopped activities; the app is in the foreground while this is above 0.
     */
    private int startedActivities;
    /**
     * The Activity.ScreenCaptureCallback registered on the resumed activity, made on Android 14
     * and later only.
     */
    private Object screenCaptureCallback;

    /**
     * Runs on the main thread from MainApplication.onCreate, which MessageForwardingManager.init
     * needs.
     */
    public AppActivityLifecycleCallbacks() {
        MessageForwardingManager.getInstance().init();
        MyReviewUtil.INSTANCE.setLastAct(this);
    }

    @Subcriber
    public void receiverPageChange(PageChangedEvent pageChangedEvent) {
        MessageForwardingManager.getInstance().receiverPageChange(pageChangedEvent);
    }

    @Subcriber
    public void receiverPopupMessage(DialogPushMessage message) {
        MessageForwardingManager.getInstance().receiverPopupMessage(message);
    }

    /**
     * Null while no activity is resumed.
     */
    @Override
    public Activity getmLastResumedActivity() {
        return MessageForwardingManager.getInstance().getLastResumedActivity();
    }

    @Override
    public ReviewFlutterPageResolver.Host getReviewFlutterHost(Activity activity) {
        return ReviewHostResolver.resolveReviewHost(this, activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (startedActivities++ == 0) {
            AppLockManager.INSTANCE.onAppEnteredForeground(activity);
            ScreenshotEnhancementCoordinator.getInstance(activity.getApplication()).onForegrounded();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        MessageForwardingManager.getInstance().onPageResume(activity);
        AppLockManager.INSTANCE.syncAppLockCover(activity);
        if (!AppLockManager.INSTANCE.shouldDeferUnlockForActivity(activity)) {
            AppLockManager.INSTANCE.startUnlock(activity);
        }
        ScreenshotEnhancementCoordinator screenshots = ScreenshotEnhancementCoordinator.getInstance(activity.getApplication());
        screenshots.onActivityResumed(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Activity.ScreenCaptureCallback callback =
                    () -> screenshots.onScreenshot(new ScreenShotMsg(System.currentTimeMillis(), null));
            screenCaptureCallback = callback;
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), callback);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        MessageForwardingManager.getInstance().onPagePause();
        ScreenshotEnhancementCoordinator.getInstance(activity.getApplication()).onActivityPaused(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && screenCaptureCallback != null) {
            activity.unregisterScreenCaptureCallback((Activity.ScreenCaptureCallback) screenCaptureCallback);
            screenCaptureCallback = null;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (--startedActivities == 0) {
            AppLockManager.INSTANCE.onAppEnteredBackground(activity);
            ScreenshotEnhancementCoordinator.getInstance(activity.getApplication()).onBackgrounded();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
