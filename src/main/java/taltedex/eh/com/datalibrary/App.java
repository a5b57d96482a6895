/*
 * Abstract application base that sets up shared services when the process starts and holds
 * app-wide static settings. attachBaseContext applies the app locale, installs MultiDex and
 * records a start time. onCreate then stores the instance and application context, sets up
 * language handling, the database, ARouter and the user and Flutter preference stores, resets the
 * QuickBlox flags and registers ActivityLifecycleListener. A start-tracking map collects launch
 * details and keeps the first value for each key; getStartTrackMap adds duration, country and city
 * before returning it. Subclasses must supply initCrashlyticsUserId.
 */
package taltedex.eh.com.datalibrary;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.language.MultiLanguages;
import com.hjq.language.OnLanguageListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import taltedex.eh.com.datalibrary.configure.FlutterSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.LocalApplication;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogWriter;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;

public abstract class App extends LocalApplication {

    public static String API_BASE_URL = "";
    public static String API_EZ_BASE_URL = "";

    public static String API_EA_BASE_URL = "";
    public static String API_UPLOAD_BASE_URL = "";

    public static String JS_CDN_API = "";
    public static String JS_API = "";

    public static boolean isAgreeDataShare = false;

    public static boolean useCycleToDay = true;
    public static String couponSchemeData = "";

    public static final boolean AUTO_JOIN = false;

    public static final boolean AUTO_MARK_DELIVERED = true;

    public static final boolean RECONNECTION_ALLOWED = true;

    public static final boolean ALLOW_LISTEN_NETWORK = true;

    public static final boolean USE_TLS = true;
    public static final boolean KEEP_ALIVE = true;

    public static boolean isInitQuickBloxFinish =false;
    public static boolean isQuickBloxAndConsultationEnable =true;

    public static boolean sColdLaunchTimeReported = false;

    public static final int CHAT_PORT = 5223;
    public static final int SOCKET_TIMEOUT = 300;
    public static final int MIN_PORT_VALUE = 1000;
    public static final int MAX_PORT_VALUE = 65535;
    public static final int MIN_SOCKET_TIMEOUT = 300;
    public static final int MAX_SOCKET_TIMEOUT = 60 * 1000;

    /**
     * Set in onCreate, so getInstance returns null before then.
     */
    protected static App instance;
    public static Context context;

    public static boolean sWasProcessStartedByIcon;

    public static final String USER_DEFAULT_PASSWORD = "YOUR_DEFAULT_PASSWORD";

    public static String appId = "YOUR_APP_ID";
    public static String appSecret = "YOUR_APP_SECRET";


    private Map<String, Object> startTrackMap = new HashMap<>();

    protected ActivityLifecycleListener lifecycleListener;


    private boolean isFirstInitAppsFly=true;
    /**
     * Static start timestamp in milliseconds. It is first set in attachBaseContext, reset by
     * setStartTime, and read by startIntervalTime.
     */
    private static long startTime;

    public static App getInstance(){
        return instance;
    }

    private void initARouter() {
        ARouter.init(this); // 尽可能早，推荐在Application中初始化
    }

    /**
     * Initialises the UserInfoSp and FlutterSp stores with the application context, and onCreate
     * calls it after the database is set up.
     */
    private void initAppsFlyer() {
        //初始化用户账号信息
        UserInfoSp.getInstance().init(getApplicationContext());
        FlutterSp.getInstance().init(getApplicationContext());
    }


    public abstract void initCrashlyticsUserId();

    /**
     * The listener finishes every activity when the system locale changes while LocaleUtil reports
     * the default language, and it ignores app-level locale changes.
     */
    private void initLanguage(Context context) {
        LocaleUtil.init(this);//初始化LocaleUtil为工具类。

        // 设置切换语言监听器
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                if (LocaleUtil.isDefaultLanguage()) {
                    //关闭所有界面
                    ActivityManagerUtil.finishAllActivity();
                }
            }

            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
            }
        });
    }

    /**
     * Points the log writer at the log path, then deletes the log when its measured size exceeds
     * AppUtils.getLogFileMaxSize. A failed size read counts as 0.0, so the file is kept. It ends
     * by logging a banner with the device model and Android version.
     */
    private void setLogWritter() {
        LogWriter.getInstance().initLogWriterPath(AppUtils.getLogFilePath());
        double fileOrFilesSize;
        try {
            fileOrFilesSize = DataManager.getFileOrFilesSize(AppUtils.getLogFilePath(), 3);
        } catch (Exception e) {
            AppLog.e("NumberFormatException = " + e.getMessage());
            fileOrFilesSize = 0.0;
        }
        //日志文件超过上限时删除
        if (fileOrFilesSize > AppUtils.getLogFileMaxSize()) {
            DataManager.deleteFile(AppUtils.getLogFilePath());
            AppLog.i("文件大小 = " + fileOrFilesSize + "M > " + AppUtils.getLogFileMaxSize() + "M, 删除文件!");
        } else {
            AppLog.i("文件大小 = " + fileOrFilesSize + "M < " + AppUtils.getLogFileMaxSize() + "M, 继续写文件!");
        }
        AppLog.w("===================================================================");
        AppLog.w("==================== SHECARE " + SysUtil.getVersion(this) + " APP START ======================");
        AppLog.w("===================================================================");
        AppLog.w("手机信息:");
        AppLog.w("机型: " + Build.MODEL);
        AppLog.w("SDK API Level: " + Build.VERSION.SDK_INT);
        AppLog.w("Android 版本号: Android " + Build.VERSION.RELEASE);
    }

    public void startAppsFlyTracking() {
    }

    /**
     * Only logs the isReset flag, and any exception from logging is printed rather than thrown.
     */
    public void stopAppsFlyTracking(boolean isReset) {
        try {
            AppLog.d("stopAppsFlyTracking:" + isReset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 SDK 的用户 Id
     */
    public synchronized static void initSdkUserId() {

        TrackerUtils.setUserId();
        UserInfoSp.getInstance().getTaltedexUserId();
    }

    @Override
    protected void attachBaseContext(Context base) {
        //设置默认语言为英语.
        LocaleUtil.setDefaultEnglishIfAppNotSupported(base);
        super.attachBaseContext(LocaleUtil.attachBaseContext(base));
        androidx.multidex.MultiDex.install(this);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate() {
        // The QuickBlox flags are reset on every process start, and the lifecycle listener is
        // registered last, after the other services are set up.
        super.onCreate();
        {
            instance = this;
            AppUtils.init(this);
            context = getApplicationContext();
            AppLog.i("FirebaseAnalytics 初始化");

            initLanguage(this);
            DBManager.setupDatabase(this);
            initARouter();
            initAppsFlyer();
            isInitQuickBloxFinish = false;
            isQuickBloxAndConsultationEnable = true;
            registerMyActivityLifecycleCallbacks();
        }
    }

    /**
     * Replaces the lifecycleListener field with a new listener and registers it, and getRefCount
     * reads from that field.
     */
    public void registerMyActivityLifecycleCallbacks() {
        //注册ActivityLifecycleCallbacks
        lifecycleListener = new ActivityLifecycleListener();
        registerActivityLifecycleCallbacks(lifecycleListener);
    }

    /**
     * Returns -1 when no listener has been registered yet; otherwise returns the number of started
     * activities.
     */
    public int getRefCount()
    {
        return lifecycleListener!=null?lifecycleListener.getRefCount():-1;
    }

    /**
     * Clears and drops the map, so afterwards setStartTrackMap ignores every call and
     * getStartTrackMap returns null.
     */
    public void resetStartTrackMap()
    {
        if (startTrackMap != null) {
            startTrackMap.clear();
            startTrackMap = null;
        }
    }

    /**
     * Logs the time since the last mark, then moves the mark to now; for example, a mark 1500 ms
     * ago logs overTime: 1500.
     */
    public void setStartTime()
    {
        AppLog.devLog("overTime: "+(System.currentTimeMillis()-startTime));
        startTime =System.currentTimeMillis();
    }

    /**
     * Keeps the first value for each key, so a later call with the same key is ignored.
     */
    public void setStartTrackMap(String key, String value)
    {
        if (startTrackMap != null && !startTrackMap.containsKey(key)) { //不包含的情况下给你进行填充
            startTrackMap.put(key, value);
        }
    }

    /**
     * Because of that rule, Duration is fixed on the first call, and later calls return the same
     * value rather than a new interval.
     */
    public Map<String, Object> getStartTrackMap() {
        setStartTrackMap("Duration", String.valueOf(startIntervalTime()));
        setStartTrackMap("Country", MemData.getRequestCountry());
        setStartTrackMap("City", MemData.getLocalCity());
        return startTrackMap;
    }


    /**
     * Milliseconds since startTime, measured with the wall clock.
     */
    public long startIntervalTime() {
         return System.currentTimeMillis()-startTime;
    }

}
