/*
 * Boots the app process, first in attachBaseContext and then in onCreate. attachBaseContext pins
 * the app-wide night mode to light and rebuilds the base context's configuration to match.
 * onCreate then moves the stored device ID and loads the cached location before asking the network
 * for a fresh one, and sets up crash reporting, the SDKs, Flutter, permission interception,
 * lifecycle listeners, live event tracking and log masking. Country, city and the consent country
 * list are shared with the rest of the app through MemData statics. initCrashlyticsUserId,
 * requestTrackingUserId and setTrackId form a retry loop on the main looper, bounded by
 * requestNum, that ends by giving the tracking ID to SingularUtils and Crashlytics.
 */
package taltedex.eh.com.ehpremomapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.FacebookSdk;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.permissions.XXPermissions;
import com.taltedex.common.flutter.FlutterStarter;
import com.taltedex.ovulation.analyze.OvulationAnalyzer;
import com.taltedex.ovulation.analyze.utils.TestTrackV2Utils;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.CDNResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.user.TrackingInfo;
import com.taltedex.taltedex.common.biz.floatingx.imp.FxAppLifecycleProvider;
import com.taltedex.taltedex.common.biz.permission.EHPermissionInterceptor;
import com.taltedex.taltedex.common.biz.permission.PermissionResultTrackerV2;
import com.taltedex.taltedex.common.biz.review.ReviewFlutterPageResolver;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;
import com.taltedex.taltedex.common.biz.utils.ModelLoadFailureReporter;
import com.taltedex.taltedex.common.biz.utils.PushOpenedTrackerV2;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.interceptor.NetErrorInterceptor;
import com.taltedex.taltedex.payment.RazorpayPendingPaymentChecker;
import com.taltedex.taltedex.payment.utils.GooglePlayBillingSubUtils;
import com.taltedex.socket.client.biz.TrackSocketClient;
import com.squareup.leakcanary.LeakCanary;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.utils.ActivityLifecycle;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.TestStripSyncTrackHook;
import taltedex.eh.com.datalibrary.util.TrackEventCallback;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.main.util.ManualRegisterManager;
import taltedex.eh.com.ehpremomapp.main.util.ShortcutInfoCompatUtils;
import taltedex.eh.com.ehpremomapp.pulse.PulseIntegration;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.XAppInfo;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateMonthInterface;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

import sm.loading.LoadingViewer;

/**
 * 类说明：main Application
 */
public class MainApplication extends App {
    /**
     * Set in initFirebaseCrashlytics, so it stays null until onCreate reaches that step, and in
     * the LeakCanary analyzer process it is never set; setTrackId checks for null for this reason.
     */
    private static FirebaseCrashlytics mFirebaseCrashlytics;
    /**
     * Counts failed tracking-ID fetches. A value below 1 lets the cached ID be applied once,
     * values up to 20 still schedule a retry, and it goes back to 0 on success and at the end of
     * onCreate.
     */
    private int requestNum = 0;
    /**
     * Kept in a field because the same instance is registered as a lifecycle callback, subscribed
     * to EventBus and read by the Flutter page detector.
     */
    private AppActivityLifecycleCallbacks appActivityLifecycleCallbacks;

    /**
     * 读取持久化的主题模式（light / dark / 其他跟随系统），
     * 并写入 {@link AppCompatDelegate#setDefaultNightMode(int)}。
     */
    private static void applyPersistedThemeMode(Context base) {
        String mode;
        try {
            SharedPreferences sp =
                base.getSharedPreferences("SP_TALTEDEX_CONFIGURE", Context.MODE_PRIVATE);
            mode = sp.getString("theme_mode", "light");
        } catch (Throwable t) {
            // SP 访问失败走 light 默认
            mode = "light";
        }
        switch (mode) {
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "dark":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "system":
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }

    /**
     * Returns null if called before onCreate has run initFirebaseCrashlytics.
     */
    public static FirebaseCrashlytics getFirebaseCrashlytics() {
        return mFirebaseCrashlytics;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The mode is set to MODE_NIGHT_NO before wrapWithNightModeConfig reads it, so here that
     * helper always clears the night bit and the base context starts in light mode whatever the
     * system setting is. SplitCompat.install comes after super.attachBaseContext, once the
     * application has its base context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        AppLog.DEBUG = AppLog.DEBUG;
        // 在任何 Activity 创建前钉住 app 级夜间模式为 LIGHT
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.attachBaseContext(wrapWithNightModeConfig(base));
        SplitCompat.install(this);
    }

    @Override
    public void onCreate() {
        // The LeakCanary analyzer runs in its own process. Returning here skips all setup there,
        // so statics such as mFirebaseCrashlytics stay unset in that process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        // 若存在未完成的 Razorpay 订单，尝试重新处理
        RazorpayPendingPaymentChecker.checkAndRetryPendingPayment(this);

        super.onCreate();
        // Both static flags come from App and are cleared once per process start.
        sWasProcessStartedByIcon = false;
        sColdLaunchTimeReported = false;
        GlideSPUtils.getInstance().init(getApplicationContext());
        PersonalInfoSp.getInstance().init(getApplicationContext());
        AppSp.getInstance().init(getApplicationContext());
        // Moves the device ID from PersonalInfoSp to AppSp and then clears the old entry by saving
        // null. Because the old entry is then empty, later launches skip this block. Both stores
        // must be initialized above before this read.
        String deviceId = PersonalInfoSp.getInstance().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            AppSp.getInstance().saveDeviceId(deviceId);
            PersonalInfoSp.getInstance().saveDeviceId(null);
        }

        // 初始化 socket埋点
        TrackSocketClient.INSTANCE.getOnlyUUID();

        PulseIntegration.setUp(getApplicationContext());
        PulseIntegration.reportDeviceOnColdStart(getApplicationContext());

        // 在获取CDN之前 先读取本地保存的值
        initCDN(PersonalInfoSp.getInstance().getString("CDN_INFO"));
        // 获取CDN信息
        ResourceRequestUtil.getInstance().getCountryCodeByCDN(new ResourceRequestUtil.MyRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty reply is ignored, so the values loaded from the cache stay in place.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    // Gson throws before initCDN changes anything, and the early return means only
                    // JSON that parses is saved as CDN_INFO for the next cold start.
                    initCDN(result);
                } catch (JsonParseException e) {
                    AppLog.e("CND 国家城市解析失败：" + e.getMessage());
                    return;
                }
                PersonalInfoSp.getInstance().putString("CDN_INFO", result);
                AppLog.d("CND 国家城市请求成功：" + result);
            }

            @Override
            public void onFail(String error) {
                AppLog.d("CND 国家城市请求失败：" + error);
                // Only the city is cleared on failure; the country code keeps its last value.
                MemData.setLocalCity("");
            }
        });

        SysUtil.setVersionName(BuildConfig.VERSION_NAME);
        SysUtil.setVersionCode(BuildConfig.VERSION_CODE);

        LeakCanary.install(this);
        // Crashlytics is set up before the other SDKs, so the model-load sink is attached early.
        initFirebaseCrashlytics();
        initQBCredentials();
        initLoadingViewer();
        initFlutter();
        initFacebook();
        initAnalyzer();

        // 关闭XXPermissions框架的检查模式
        XXPermissions.setCheckMode(false);
        // 设置权限申请拦截器
        XXPermissions.setInterceptor(new EHPermissionInterceptor());
        // 注册应用前后台状态监听器（FloatingX 依赖）
        registerActivityLifecycleCallbacks(new FxAppLifecycleProvider());

        // The callback instance is stored in the field and registered in the same expression.
        registerActivityLifecycleCallbacks(appActivityLifecycleCallbacks = new AppActivityLifecycleCallbacks());
        EventBus.getDefault().register(appActivityLifecycleCallbacks);
        // 注册前台推送打开埋点监听
        PushOpenedTrackerV2.installForegroundTracking(this);
        // 让 PermissionResultTrackerV2 识别 Flutter Boost 路由容器
        final AppActivityLifecycleCallbacks fva = appActivityLifecycleCallbacks;
        // Counts an activity as a Flutter page only when it maps to a review host and that host is
        // the current one. Any other activity, including one with no host, gives false.
        PermissionResultTrackerV2.setFlutterPageDetector(activity -> {
            ReviewFlutterPageResolver.Host host = fva.getReviewFlutterHost(activity);
            return host != null && host.isCurrent();
        });

        // 删除旧的log文件
        try {
            // 获取log文件路径
            String logpath = AppUtils.getAppSpecificFileDirOrCacheDir() + File.separator + "Documents" + File.separator + "log.txt";
            // 文件对象
            File file = new File(logpath);
            // 如果存在文件
            if (file.exists()) {
                // The result of delete is ignored, and any exception is only printed, so a
                // leftover log file never stops startup.
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化资源配置
        initResourceConfig();
        // 后台刷新本地会员显示
        ThreadManager.getInstance().execute(LoginUtils.INSTANCE::refreshLocalMembershipDisplay);
        // 校验当前WEB_PAGE_URL 是否有效
        ResourceRequestUtil.getInstance().checkWebCDNUrlEffective();
        ResourceRequestUtil.getInstance().checkNewWebCDNUrlEffective();

        // Sets the default consent countries now and replaces them later when the server answers.
        getEnableDataSharingConsentCountry();

        // Lets the utility-level DateUtil take its month names from CommonDateUtil without
        // depending on it directly.
        DateUtil.dateMonthInterface = new DateMonthInterface() {
            @Override
            public String[] getMonths(Context context) {
                return CommonDateUtil.getMonths(context);
            }

            @Override
            public String getMonthFull(Context context, int month) {
                return CommonDateUtil.getMonthFull(context, month);
            }
        };

        //添加实时埋点
        TrackerUtils.setTrackEventCallback(new TrackEventCallback() {
            @Override
            public void trackEvent(String event, Map<String, Object> params) {
                try {
                    // Country and City are written before params, so a caller key with the same
                    // name wins: params {"City":"X"} sends City X. Any exception is logged and
                    // that event is dropped.
                    Map<String, Object> commonDataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
                    commonDataMap.put("Country", MemData.getRequestCountry());
                    commonDataMap.put("City", MemData.getLocalCity());
                    if (params != null) {
                        commonDataMap.putAll(params);
                    }
                    TrackSocketClient.INSTANCE.trackEvent(event, commonDataMap);
                } catch (Exception e) {
                    AppLog.e("实时埋点异常：" + e.getMessage());
                }
            }
        });

        // 测试条同步埋点 hook：注入 ovulation SDK 侧的回调
        TestStripSyncTrackHook.setCallback(TestTrackV2Utils.createTestStripSyncTrackCallback());

        //日志过滤：屏蔽邮箱/手机号及用户姓名
        AppLog.setLogFilterCallback(new AppLog.LogFilterCallback() {

            private String filter(String msg, String keyWord) {
                if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(keyWord)) {
                    // Keywords shorter than two characters after trimming are never masked, so a
                    // one-letter name such as "A" leaves the message unchanged. The contains check
                    // skips the regex when the keyword does not appear.
                    if (keyWord.trim().length() < 2) {
                        return msg;
                    }
                    // Pattern.quote makes characters such as '.' or '+' in an email or phone match
                    // literally, and the lookarounds mask whole words only. With the name "Ann", "Ann logged
                    // in" becomes "---- logged in", but "Annual" is left as it is.
                    return msg.contains(keyWord) ? msg.replaceAll("(?<![\\p{L}\\p{N}_])" + Pattern.quote(keyWord) + "(?![\\p{L}\\p{N}_])", "----") : msg;
                }
                // Returns msg unchanged when msg or the keyword is null or empty.
                return msg;
            }

            @Override
            public String filterMsg(String msg) {
                // The email or phone is masked first, then the first and last name. When no user
                // info is loaded, only the email or phone is masked.
                msg = filter(msg, MemData.emailPhone);
                UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
                if (userBaseInfo != null) {
                    msg = filter(msg, userBaseInfo.getFirstName());
                    msg = filter(msg, userBaseInfo.getLastName());
                }
                return msg;
            }

        });

        // 接口请求异常打印监控
        NetErrorInterceptor.mLog = new NetErrorInterceptor.ErrorCallLog() {
            @Override
            public void log(String tag) {
                AppLog.i(tag);
            }

            @Override
            public void track(Map<String, Object> map) {
                // Every network error map is tracked under this single event name, so the map
                // entries are what tell the errors apart.
                String event = "App/Interface/Log";
                TrackerUtils.trackEvent(event, map);
            }
        };

        // Resets the retry counter so that a fetch started later in this process begins a fresh
        // series of 20 retries.
        requestNum = 0;
        ShortcutInfoCompatUtils.INSTANCE.createShortcuts(this);
        // 冷启动预热 storefront 国家标签
        Handler mainHandler = new Handler(getMainLooper());
        // Posting to the main looper makes the storefront prewarm run after onCreate has returned,
        // not during it.
        mainHandler.post(() -> GooglePlayBillingSubUtils.INSTANCE.prewarmStorefrontCountryOnAppStart(MainApplication.this));
    }

    /**
     * A null or empty result is ignored. Malformed JSON throws JsonParseException (or a subclass)
     * to the caller, and the cdn null check covers JSON that parses to nothing.
     */
    private void initCDN(String result) {
        if (!TextUtils.isEmpty(result)) {
            AppLog.devLog("initCDN：" + result);
            Gson gson = new Gson();
            CDNResponse cdn = gson.fromJson(result, CDNResponse.class);
            if (cdn != null) {
                MemData.setLocalCountryCode(cdn.getCountry());
                MemData.setLocalCity(cdn.getCity());
            }
        }
    }

    /**
     * The Flutter engine is set up first, and then the native method handlers are registered.
     */
    private void initFlutter() {
        initFlutterBoost();
        initNativeMethodHandler();
    }

    /**
     * Init Facebook SDK
     */
    private void initFacebook() {
        FacebookSdk.fullyInitialize();
        FacebookSdk.setIsDebugEnabled(false);
    }

    private void initFlutterBoost() {
        FlutterStarter.INSTANCE.setup(this);
    }

    private void initNativeMethodHandler() {
        ManualRegisterManager.registerAll();
    }

    private void initFirebaseCrashlytics() {
        // The instance is assigned before the sink lambda is set, so the sink can use it without a
        // null check. Each failure is recorded as a non-fatal exception with text of the form
        // "Model load failed: <snapshot>, appVersion=<VERSION_NAME>".
        mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();
        // 模型加载失败非致命上报接入 Crashlytics，快照含 appVersion。
        ModelLoadFailureReporter.setSink(snapshot -> {
            mFirebaseCrashlytics.recordException(new IllegalStateException(
                    "Model load failed: " + snapshot + ", appVersion=" + BuildConfig.VERSION_NAME));
        });
    }

    private void initQBCredentials() {
        // Only ActivityLifecycle.init is called here.
        ActivityLifecycle.init(this);
    }

    private void initLoadingViewer() {
        // 设置占位图，样式等；
        LoadingViewer.getInstance()
                .builder()
                .setProgressView(taltedex.eh.com.shop2.R.layout.util_loading_dialog_layout)
                .setErrorView(taltedex.eh.com.shop2.R.layout.util_layout_error_view_new)
                .setEmptyView(taltedex.eh.com.shop2.R.layout.util_layout_empty_view, -1)
                .build();
    }

    @Override
    public void initCrashlyticsUserId() {
        // A null body is treated like a server error and goes to the retry path. A real answer
        // resets the counter, applies the trimmed ID and caches it in UserInfoSp for later failed
        // fetches.
        ServerApi.getTrackingUserId(new HttpObserver<TrackingInfo>() {
            @Override
            public void onSuccess(TrackingInfo trackingInfo) {
                if (trackingInfo == null) {
                    requestTrackingUserId();
                } else {
                    requestNum = 0;
                    setTrackId(trackingInfo.getTrackingId().trim());
                    UserInfoSp.getInstance().setThirdPartyTrackingId(trackingInfo.getTrackingId().trim());
                }
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse errorResponse) {
                AppLog.e("获取加密跟踪ID异常");
                requestTrackingUserId();
            }
        });
    }

    /*
     * 重试setTrackingUserId
     */
    private synchronized void requestTrackingUserId() {
        // 从缓存中获取trackId
        String setTrackingId = UserInfoSp.getInstance().getThirdPartyTrackingId();
        // The cached ID is applied only on the first failure since the last reset. Trace: failures
        // move requestNum through 1, 2 and so on, and a retry is queued while it is still 20 or
        // less, so at most 20 retries run 15 s apart. The 21st failure (20 becomes 21) stops the
        // loop.
        if (requestNum < 1 && !TextUtils.isEmpty(setTrackingId)) {
            AppLog.i("缓存的trackingId: " + setTrackingId);
            setTrackId(setTrackingId);
        }
        requestNum++;
        AppLog.e("重试请求：" + requestNum);
        if (requestNum <= 20) {
            // 15s后重复请求
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(this::initCrashlyticsUserId, 15000L);
        }
    }

    /**
     * Gives the ID to SingularUtils and, once it is initialized, to Crashlytics. The one-time
     * register event fires only if it has not been recorded before and SingularUtils reports a new
     * user.
     */
    private void setTrackId(String trackingId) {
        AppLog.i("Set user ID to Singular: " + trackingId);
        SingularUtils.getInstance().setCustomUserId(trackingId);
        if (mFirebaseCrashlytics != null) {
            mFirebaseCrashlytics.setUserId(trackingId);
        }

        //判断是否是第一次登入(register)使用Singular上報
        if (!PersonalInfoSp.getInstance().getIsTrackUserRegister() && SingularUtils.getInstance().isNewUser()) {
            try {
                // Only a true result consumes the new-user flag and saves the registered mark. A
                // false result or a throw leaves both as they are, so a later setTrackId call
                // tries again.
                boolean fired = SingularUtils.getInstance().trackEvent(SingularUtils.USER_REGISTER);
                if (fired) {
                    SingularUtils.getInstance().consumeNewUserFlag();
                    PersonalInfoSp.getInstance().saveTrackUserRegister(true);
                } else {
                    AppLog.e("rg_engagement 本次未发出（Singular.event 返回 false，多半是 SDK 未初始化成功），标志保持原样，下次冷启动重试");
                }
            } catch (Throwable t) {
                AppLog.e("rg_engagement 本次未发出（抛异常），标志保持原样，下次冷启动重试：" + t);
            }
            //是新用户  记录之前是否没有OPK测试
            PersonalInfoSp.getInstance().saveIsFirsUploadTest(!AiPeakAlgorithm.getInstance().isHaveOneOPKTest());
        }
    }

    private void initAnalyzer() {
        // Configures the ovulation analyzer with the application context.
        OvulationAnalyzer.getInstance().configAnalyzer(this);
    }

    private void initResourceConfig() {
        // XAppInfo is set up first. Then the packaged resource zip is unpacked locally before the
        // remote resource request is made.
        XAppInfo.getInstance().init(getApplicationContext());
        ResourceRequestUtil.getInstance().unZipLoadResourceZip(getApplicationContext());
        ResourceRequestUtil.getInstance().requestResource();
    }

    /**
     * 把 {@link AppCompatDelegate#getDefaultNightMode()} 的值显式写入 base context 的
     * {@link Configuration#uiMode} 夜间位。
     * <p>
     * 非 {@link AppCompatDelegate#MODE_NIGHT_YES} / {@link AppCompatDelegate#MODE_NIGHT_NO} 时保持系统值不动。
     */
    private static Context wrapWithNightModeConfig(Context base) {
        // Only an explicit YES or NO changes the configuration. Follow-system and any other mode
        // return base unchanged, and any Throwable also falls back to base.
        int mode = AppCompatDelegate.getDefaultNightMode();
        int nightFlag;
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            nightFlag = Configuration.UI_MODE_NIGHT_YES;
        } else if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            nightFlag = Configuration.UI_MODE_NIGHT_NO;
        } else {
            return base;
        }
        try {
            Configuration config = new Configuration(base.getResources().getConfiguration());
            // Clears the night bits and sets the chosen one on a copy of the configuration.
            // Example: uiMode 0x21 (night yes, normal type) & ~0x30 gives 0x01, and |
            // UI_MODE_NIGHT_NO (0x10) gives 0x11.
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightFlag;
            return base.createConfigurationContext(config);
        } catch (Throwable ignored) {
            return base;
        }
    }


    // 获取需要数据共享同意的国家列表（默认 IN、GB）
    private void getEnableDataSharingConsentCountry() {
        // IN and GB are added as defaults before the request. A non-null server list replaces
        // them, while a null list or a server error keeps them.
        MemData.dataSharingCountryList.addAll(Arrays.asList("IN", "GB"));
        ThreadManager.getInstance().execute(() -> ServerApi.getEnableDataSharingConsentCountry(new HttpObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> countryList) {
                if (countryList != null) {
                    MemData.dataSharingCountryList.clear();
                    MemData.dataSharingCountryList.addAll(countryList);
                    AppLog.devLog("getEnableDataSharingConsentCountry成功" + MemData.dataSharingCountryList.toString());
                }
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse errorResponse) {
                AppLog.devLog("getEnableDataSharingConsentCountry异常");

            }
        }));
    }

}
