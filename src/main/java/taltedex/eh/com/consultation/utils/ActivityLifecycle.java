/*
 * Counts started activities across the whole app and records whether an activity is currently
 * resumed, after init registers one shared instance with the Application. When the started count
 * goes from zero to one it calls restoreChatSession on QBChatControlUtil, so the chat session is
 * restored each time the app comes back to the front. The matching stops bring the count back to
 * zero. getInstance returns null until init has run.
 */
package taltedex.eh.com.consultation.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; zero means no
     * activity is visible.
     */
    private static int activeCount = 0;

    /**
     * Set on resume and cleared on pause, so it is briefly false while switching between two
     * activities.
     */
    private boolean foreground = false;

    private static ActivityLifecycle instance;

    private ActivityLifecycle() {
    }

    public static synchronized ActivityLifecycle getInstance() {
        return instance;
    }

    public static void init(Application application) {
        // The null check makes repeated init calls register the callbacks only once.
        if (instance == null) {
            instance = new ActivityLifecycle();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public boolean isBackground() {
        return !foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppLog.v(activity.getLocalClassName() + ":::::: %s onActivityStarted");
        if (activeCount == 0) {
            AppLog.d("Premom正处于前台");
            QBChatControlUtil.getInstance().restoreChatSession();
        }
        activeCount++;


    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground = true;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        foreground = false;

    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLog.v(activity.getLocalClassName() + ":::::: %s onActivityStopped");
        activeCount--;
        if (activeCount == 0) {
            AppLog.d("Premom正处于后台");
        }


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
