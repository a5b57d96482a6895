/*
 * Drives the home-screen widget. refreshUI fills a RemoteViews with texts from DayDataUtils and
 * with click PendingIntents that broadcast ACTION_CLICK back to this same provider. Each click
 * carries a tag, plus either a deep-link URI or the shown title. onReceive turns a click into a
 * deep-link launch and a tracking event. ACTION_UPDATE and onUpdate rebuild the views. refreshUI
 * must call isTTCMode, then getTitleDate, then the getters, because each step relies on state set
 * by the previous one.
 */
package com.taltedex.ui.widget;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;

/**
 * Implementation of App Widget functionality.
 */
public class MyWidgetProvider extends AppWidgetProvider {
    /**
     * Handled in onReceive as a full refresh of every instance, ignored if it repeats within 2
     * seconds.
     */
    public static final String ACTION_UPDATE = "com.taltedex.ui.widget.APPWIDGET_UPDATE";
    public static final String TAG = "MyWidgetProvider";
    private final String ACTION_CLICK = "com.taltedex.ui.widget.APPWIDGET_CLICK";
    private final String TAG_KEY = "myTag";
    /**
     * Each button's tag is put in its click intent and is also a key of tagEventMapping.
     */
    private static final int TAG_LOG_PERIOD = 17;
    private static final int TAG_LOG_TESTS = 18;
    private static final int TAG_LOG_DAILY_LOG = 19;
    private static final int TAG_LOG_WEIGHT = 20;
    private static final int TAG_PREGNANCY_ARTICLE = 21;
    private static final int TAG_CALENDAR = 22;
    private static final Map<Integer, String> tagEventMapping = new HashMap<>();
    /**
     * Static so the 2-second window holds across provider instances, since a broadcast receiver is
     * usually created anew for each broadcast.
     */
    private static long lastReceiveTime = 0;
    /**
     * Stays null until setClass is called. While null, every click goes through the loading page.
     */
    private static Class<?> mainActivity;

    static {
        tagEventMapping.put(TAG_LOG_PERIOD, "Components/Log/Click");
        tagEventMapping.put(TAG_LOG_TESTS, "Components/Opk/Click");
        tagEventMapping.put(TAG_LOG_DAILY_LOG, "Components/Dailylog/Click");
        tagEventMapping.put(TAG_LOG_WEIGHT, "Components/Weight/Click");
        tagEventMapping.put(TAG_PREGNANCY_ARTICLE, "Components/Blog/Click");
        tagEventMapping.put(TAG_CALENDAR, "Components/Calendar/Click");
    }

    /**
     * 判断应用程序当前是否存活
     *
     * @param context
     * @param mainActivCls 根Activity
     */
    private boolean isExistMainActivity(Context context, Class<?> mainActivCls) {
        // True only if the class resolves to an activity and is the base activity of one of the up
        // to 10 tasks that getRunningTasks returns.
        Intent intent = new Intent(context, mainActivCls);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取最近的10个任务的信息
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (cmpName.equals(taskInfo.baseActivity)) { // 说明id为cmpName的activity已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 跳转到指定的深链接页面
     */
    private void launchAppAndGotoDeepLink(Context context, String deepLinkUrl) {
        if (mainActivity != null && isExistMainActivity(context, mainActivity)) {
            // App正常运行时
            AppUtils.tryOpenModule(context, deepLinkUrl);
        } else {
            // When the app is not running, the loading page receives the URL and a widget flag,
            // with flags that let it start from a broadcast context.
            ARouter.getInstance().build("/profile/LoadingPageActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("launchUrl", deepLinkUrl)
                    .withBoolean("isFromWidget", true)
                    .navigation(context.getApplicationContext());
        }
    }

    private void refreshUI(Context context, RemoteViews remoteViews) {
        // Every click target shares this prefix, built from the scheme_url resource.
        String prefix = "https://" + context.getString(taltedex.eh.com.datalibrary.R.string.scheme_url) + "/inapp/";
        //跳转到 Log 页面
        Intent intent = new Intent();
        intent.putExtra(TAG_KEY, TAG_LOG_PERIOD);
        intent.setClass(context, MyWidgetProvider.class);
        intent.setAction(ACTION_CLICK);
        intent.setData(Uri.parse(prefix + "logPeriod"));

        // Request codes 0 to 5 differ, so each button keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras on each refresh.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.fl_period, pendingIntent);


        //跳转到 LOG TESTS 页面
        intent = new Intent();
        intent.putExtra(TAG_KEY, TAG_LOG_TESTS);
        intent.setClass(context, MyWidgetProvider.class);
        intent.setAction(ACTION_CLICK);
        intent.setData(Uri.parse(prefix + "ovulationTests"));

        pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.fl_tests, pendingIntent);

        //跳转到 UPDATE AN EXISTING ENTRY 页面
        intent = new Intent();
        intent.putExtra(TAG_KEY, TAG_LOG_DAILY_LOG);
        intent.setClass(context, MyWidgetProvider.class);
        intent.setAction(ACTION_CLICK);
        intent.setData(Uri.parse(prefix + "dailyLog"));

        pendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.fl_daily_log, pendingIntent);

        //跳转到 WEIGHT LOG 页面
        intent = new Intent();
        intent.putExtra(TAG_KEY, TAG_LOG_WEIGHT);
        intent.setClass(context, MyWidgetProvider.class);
        intent.setAction(ACTION_CLICK);
        intent.setData(Uri.parse(prefix + "myWeight"));

        pendingIntent = PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.fl_weight, pendingIntent);

        // The token in memory is used first and the stored user preference second. An empty token
        // shows the log-in prompt as the title.
        String auth = MemData.getAuthToken();
        if (TextUtils.isEmpty(auth)) {
            auth = DataManager.getStringUserPref(context, "authToken");
        }
        // Must run before getTitleDate: it loads the pregnancy list that getTitleDate reads in
        // pregnancy mode.
        final boolean isHealthyCycleMode = DayDataUtils.getInstance().isTTCMode(context);
        remoteViews.setTextViewText(R.id.tv_date, DayDataUtils.getInstance().getTitleDate(context, isHealthyCycleMode));
        String title;
        if (TextUtils.isEmpty(auth)) {
            title = context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.calendar_widget_log_in);
        } else {
            // Valid only because getTitleDate has just set it.
            title = DayDataUtils.getInstance().getTitleStr();
        }
        remoteViews.setTextViewText(R.id.tv_title, title);
        // TTC mode and pregnancy mode show different button rows; exactly one of them is visible.
        remoteViews.setViewVisibility(R.id.ll_ttc, isHealthyCycleMode ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.ll_pregnancy, isHealthyCycleMode ? View.GONE : View.VISIBLE);
        //跳转到 博客 页面
        intent = new Intent();
        intent.putExtra(TAG_KEY, TAG_PREGNANCY_ARTICLE);
        intent.setClass(context, MyWidgetProvider.class);
        intent.setAction(ACTION_CLICK);
        // The day count comes from the last pregnancy title that was built. In TTC mode it keeps
        // an earlier value or 1.
        intent.setData(Uri.parse(prefix + "pregnancyArticleDetail?days=" + DayDataUtils.getInstance().getPregnancyDay() + "&isFromRoute=true"));

        pendingIntent = PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.fl_blog, pendingIntent);
        intent = new Intent();
        intent.putExtra(TAG_KEY, TAG_CALENDAR);
        intent.putExtra("title", title);
        intent.setClass(context, MyWidgetProvider.class);
        intent.setAction(ACTION_CLICK);
        // This intent has no data URI, so only its distinct request code keeps it apart from the
        // others. The title extra is read back in onReceive.
        pendingIntent = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ll_bg, pendingIntent);
    }

    /**
     * Gives isExistMainActivity the activity class to look for.
     */
    public static void setClass(Class<?> cls) {
        mainActivity = cls;
    }

    /**
     * Tags that have no mapping are not tracked.
     */
    private void trackEventByTag(Integer tag) {
        String eventName = tagEventMapping.get(tag);
        if (eventName != null) {
            TrackerUtils.trackEvent(eventName);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d(TAG, "onAppWidgetOptionsChanged");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d(TAG, "onDeleted");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The framework calls this when the first instance of the widget is added. A flag is saved
        // so that other code can tell a widget exists.
        Toast.makeText(context, "Added successfully", Toast.LENGTH_SHORT).show();
        AppSp.getInstance().saveIsAlreadyAddWidget(true);
        TrackerUtils.trackEvent("Components/PV");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(TAG, "onDisabled");
        // Runs when the last instance is removed, so the saved flag is cleared.
        AppSp.getInstance().saveIsAlreadyAddWidget(false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.d(TAG, "收到onReceive");
        //处理自己的点击事件
        if (ACTION_CLICK.equals(intent.getAction())) {
            //接受传递过来的值
            final int tag = intent.getIntExtra(TAG_KEY, TAG_LOG_PERIOD);
            // A missing tag extra counts as the period button.
            String deepLinkUrl = null;
            // Only the four logging buttons and the blog button carry a data URI.
            if (intent.getData() != null) {// 来自点击跳转
                deepLinkUrl = intent.getData().toString();
                //跳转Activity页面
                launchAppAndGotoDeepLink(context, deepLinkUrl);
            } else {//再次跳转选中的天数
                String title = intent.getStringExtra("title");
                if (title != null) {
                    // True when the tap-here tip contains the title, which includes an empty
                    // title. The tap then opens the period log.
                    boolean isHas = context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.calendar_tap_here_tip).contains(title);
                    if (isHas) {
                        deepLinkUrl = "https://" + context.getString(taltedex.eh.com.datalibrary.R.string.scheme_url) + "/inapp/logPeriod";
                        launchAppAndGotoDeepLink(context, deepLinkUrl);
                        // Returning here skips the tracking call below, so this tap records no
                        // event.
                        return;
                    }
                }

                // Calendar taps open the calendar with today's dialog in TTC mode and the home
                // page otherwise.
                if (tag == TAG_CALENDAR) {
                    final boolean isHealthyCycleMode = DayDataUtils.getInstance().isTTCMode(context);
                    deepLinkUrl = isHealthyCycleMode ? ("https://" + context.getString(taltedex.eh.com.datalibrary.R.string.scheme_url) + "/inapp/calendar?needShowTodayDialog=true") : ("https://" + context.getString(taltedex.eh.com.datalibrary.R.string.scheme_url) + "/inapp/home");
                    launchAppAndGotoDeepLink(context, deepLinkUrl);
                }
            }
            // 跳转页面，属于用户的 hit 行为。记录
            trackEventByTag(tag);
        } else if (ACTION_UPDATE.equals(intent.getAction())) {
            // 拦截2秒内的重复刷新
            if (System.currentTimeMillis() - lastReceiveTime < 2000) {
                return;
            }
            // The time is stamped before the refresh, so any repeat within 2000 ms of this point
            // is dropped.
            lastReceiveTime = System.currentTimeMillis();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
            refreshUI(context, remoteViews);
            // A ComponentName updates every instance of this provider with the same views.
            ComponentName componentName = new ComponentName(context, MyWidgetProvider.class);
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d(TAG, "onUpdate");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each widget id gets its own RemoteViews, built by the same refreshUI.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
            Log.d(TAG, "appWidgetId:" + appWidgetId);
            refreshUI(context, remoteViews);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
