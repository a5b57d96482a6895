/*
 * Watches activity and fragment lifecycles across the app to keep PageContextManager's page stack
 * current and to act when the app goes to the background. A counter of started activities rises in
 * onActivityStarted and falls in onActivityStopped. When it reaches zero the app counts as
 * backgrounded, and data sync and exit-event tracking run. Fragments are pushed and popped through
 * a nested FragmentLifecycleCallbacks that is registered while each FragmentActivity is resumed
 * and removed when it pauses. Activity creation also restores the user id from preferences while
 * it is still zero.
 */
package taltedex.eh.com.datalibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.baseView.activity.PageContextManager;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 通过ActivityLifecycleListener简单判断app是否在后台
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    //已启动（可见）的 Activity 数量，为 0 时 App 在后台
    private int mActivityStartedCount = 0;
    /**
     * Pops a fragment from the page stack on pause, and on resume pushes it only when it is added
     * and visible, so hidden fragments are not recorded.
     */
    private static class FragmentCallback extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            super.onFragmentPaused(fm, f);
            PageContextManager.INSTANCE.popPage(f);
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            super.onFragmentResumed(fm, f);
            if (f.isAdded() && f.isVisible()) {
                PageContextManager.INSTANCE.pushPage(f);
            }
        }
    }



    /**
     * A single shared instance, so the unregister in onActivityPaused removes exactly what
     * onActivityResumed added.
     */
    private final FragmentCallback fragmentCallbacks = new FragmentCallback();

    /**
     * Returns the started-activity count, where zero means no activity is visible.
     */
    public int getRefCount() {
        return mActivityStartedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every created activity is pushed here, and onActivityDestroyed pops it again.
        PageContextManager.INSTANCE.pushPage(activity);
        //userId 未初始化时从偏好设置恢复用户数据
        if (MemData.userId == 0L
                && !activity.getClass().getSimpleName().equals("LoadingPageActivity")
                && !activity.getClass().getSimpleName().equals("LogPeriodActivity")
                && !activity.getClass().getSimpleName().equals("SignInActivity")
                && !activity.getClass().getSimpleName().equals("SignUpActivity")
                && !activity.getClass().getSimpleName().equals("SplashingActivity")
                && !activity.getClass().getSimpleName().equals("TermActivity")) {
            // Skipped for the startup and sign-in screens named above; otherwise the stored id is
            // loaded and MemData.initData rebuilds the in-memory data.
            long userId = DataManager.getLongUserPref(activity, "user_id");
            MemData.userId = userId;
            MemData.initData();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mActivityStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The true flag registers the callbacks recursively, so child fragments nested inside
        // other fragments are tracked too.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);

        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLog.v("ActivityLifecycleListener::" + activity.getLocalClassName() + " -> onActivityStopped");

        mActivityStartedCount--;
        // Sync runs only when both a user id and an auth token are present.
        if (mActivityStartedCount == 0) {//说明当前没有可见页面，app进入后台
            //app 切换到后台，先检测是否同步数据
            if (MemData.userId != 0L && !TextUtils.isEmpty(MemData.getAuthToken()))//用户登录的情况下再执行同步数据操作。
            {
                AppLog.i("App is now in background, do syncType = 0 check and upload data to cloud...");
                DataManager.syncAllTable();
            }
        }
        // For example, when the last visible RootBaseActivity stops with no event name of its own,
        // a name is derived from its class name; if that is empty too, nothing is tracked.
        if (mActivityStartedCount == 0) {//说明当前没有可见页面，app进入后台
            if (activity instanceof RootBaseActivity) {
                String exitAppEventName = ((RootBaseActivity) activity).getExitAppEventName();
                if (TextUtils.isEmpty(exitAppEventName)) {
                    exitAppEventName = TrackerUtils.getExitEventNameFromActivityClassName(activity.getLocalClassName());
                    if (!TextUtils.isEmpty(exitAppEventName)) {
                        TrackerUtils.trackEvent(exitAppEventName);
                    }
                } else {
                    // Names from the signup steps listed here go to trackBrazeEventNoProperties,
                    // and every other name goes to trackEvent.
                    if (exitAppEventName.contains("Signup/Birth")
                            ||exitAppEventName.contains("Signup/PeriodLast")
                            ||exitAppEventName.contains("Signup/PeriodLast/ExitApp")
                            ||exitAppEventName.contains("Signup/PeriodStart")) {
                        TrackerUtils.trackBrazeEventNoProperties(exitAppEventName);
                    }else{
                        TrackerUtils.trackEvent(exitAppEventName);
                    }
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PageContextManager.INSTANCE.popPage(activity);

        //Flutter 页面销毁时移除对应的 flutter 页面记录
        if (activity.getClass().getSimpleName().equals("FlutterBoostActivity")
                || activity.getClass().getSimpleName().equals("TaltedexFlutterAct")
                || activity.getClass().getSimpleName().equals("PopWindowFlutterAct")) {
            PageContextManager.INSTANCE.popFlutterPageByActivity(activity);
        }
    }

}
