/*
 * Bridges a WebView page to native app features: onTransfer takes a JSON message, switches on its
 * numeric "type" (and, for type 2, on a "methods" name), and either returns a value to the page at
 * once or triggers native side effects such as EventBus posts, ARouter navigation, intents,
 * payment requests and tracking. The host object (an Activity, Dialog, View or anything else)
 * decides which Context, UI thread and close action are used, while OnJavascriptCallback lets the
 * host handle titles, URLs, sizes, sharing and closing. No message is acted on until
 * setOurApiDomainName(true) is called. checkInit and removeCheck arm and cancel a load timeout.
 * The class also builds Persona Hero and PCOS JSON summaries from the local database and in-memory
 * user data.
 */
package com.taltedex.taltedex.common.biz.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.activity.FullScreenWebViewActivity;
import com.taltedex.taltedex.common.biz.activity.WebViewActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.PCOSConceptionBean;
import com.taltedex.taltedex.common.biz.api.entity.resource.SingularBean;
import com.taltedex.taltedex.common.biz.api.entity.response.CDNResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.IntentToShopInfo;
import com.taltedex.taltedex.common.biz.data.CycleDataUtils;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.data.weight.WeightDataManager;
import com.taltedex.taltedex.common.biz.review.ReviewAttributionDiagnostics;
import com.taltedex.taltedex.common.biz.review.ReviewVisibleFact;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.route.PregnancyRouter;
import com.taltedex.taltedex.common.biz.share.ChartShareData;
import com.taltedex.taltedex.common.biz.share.NewShareChartImage;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.BBTTrackUtils;
import com.taltedex.taltedex.common.biz.utils.DialogUtils;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MainUtils;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.NotificationUtil;
import com.taltedex.taltedex.common.biz.utils.OPKUtils;
import com.taltedex.taltedex.common.biz.utils.PCOSManager;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.PregnancySurveyManager;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.ShareUtils;
import com.taltedex.taltedex.common.biz.utils.SubscriptionTypeReader;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.UnitsUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.utils.calendar.DailyLogCopyWritingUtils;
import com.taltedex.taltedex.common.biz.utils.data.PregnancyStoryUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.FlutterSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.BronzeSuccessFromH5Event;
import taltedex.eh.com.datalibrary.eventBusMsg.FlutterSinglePut;
import taltedex.eh.com.datalibrary.eventBusMsg.HomeModuleNetMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OnboardingNext;
import taltedex.eh.com.datalibrary.eventBusMsg.PCOSEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.PCOSLogDialogMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.PayOrigin;
import taltedex.eh.com.datalibrary.eventBusMsg.PayRequestEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.SurveyJsonMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.UploadTestEvent;
import taltedex.eh.com.datalibrary.http.respModel.ShareTypeLine;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.payment.PayTargetOffer;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.eventBusMsg.CloseH5Bean;
import taltedex.eh.com.utillibrary.eventBusMsg.CreateAccountDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.ForceLogoutMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.HomeConceptionPlan;
import taltedex.eh.com.utillibrary.eventBusMsg.MembershipProductData;
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;
import taltedex.eh.com.utillibrary.util.SysUtil;
import taltedex.eh.com.utillibrary.util.TestType;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class WebJavascriptInterface {
    /**
     * Public and static, so one value is shared by every bridge instance; the getHomePageType
     * method returns it to the page unchanged, and it is empty until something assigns it.
     */
    public static String homePageType = "";
    /**
     * Compared against the user source after lower-casing it with Locale.ROOT, so sources such as
     * "QR_Code" or "QR_CODE" both match.
     */
    private static final String PERSONA_HERO_QR_CODE_SOURCE = "qr_code";
    /**
     * A QR-code user whose qrCodeChannel equals one of these strings exactly is not counted as an
     * OPK user; the match is case-sensitive, so "bbt" would not exclude anyone while "BBT" does.
     */
    private static final String[] PERSONA_HERO_BBT_CHANNELS = {
            "IN HCG Package box", "FSH CODE", "HCG Flyer",
            "Synthesize BBT Non Bluetooth", "Synthesize EZ hCG", "BBT",
            "Synthesize BBT Bluetooth"
    };
    /**
     * Handed to ReviewAttributionDiagnostics.bridge with every type 88 event, so whatever that
     * call records here persists for as long as this bridge instance lives.
     */
    private final Set<String> reviewDiagnosticActions = new HashSet<>();
    /**
     * Volatile because setOurApiDomainName is called from the host while onTransfer reads the flag
     * on the WebView's JavaScript thread. It starts false, so onTransfer ignores every message
     * until the host enables it.
     */
    private volatile boolean isOurApiDomainName = false;
    private final Gson gson = new Gson();
    /**
     * The bridge works without a host callback, so most uses check for null first; when it is
     * null, type 2 methods fall back to an empty result and host-driven actions are skipped.
     */
    private OnJavascriptCallback mOnJavascriptCallback;
    /**
     * Decides the Context returned by getContext, which thread UI work is posted to, and what
     * "close" means: finish() for an Activity, dismiss() for a Dialog.
     */
    private Object mHost;
    private boolean showFeedBack = false;
    /**
     * Created in both constructors, so it is only null if construction failed; checkInit and
     * removeCheck still guard against null.
     */
    private CheckInitHandler checkInitHandler;//检测初始化handler
    /**
     * Copied onto each PayRequestEvent built for type 22, so it must be set through
     * setGooglePayCallback before the page requests a payment.
     */
    private PayRequestEvent.GooglePayCallback googlePayCallback;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Forwarded unchanged into every type 22 payment event through setCycleReportCompleteEvent; it
     * stays empty unless setCycleReportComplete is called.
     */
    private String cycleReportComplete = "";//计算cycle report完成状态
    /**
     * Timestamp in milliseconds of the last accepted getProductId request; only accepted requests
     * update it, which is what makes the two-second throttle work.
     */
    private long lastRequestTime = 0;//getProductId请求时间
    /**
     * Null when the two-argument constructor is used, in which case getFertileWindowTime returns
     * null to the page.
     */
    private String mFertileWindowTime;//fertil time

    /**
     * Set only by setOnboardingDynamicData; when true, a type 15 navigation to the membership
     * payment success page restarts the main screen and triggers the dynamic flow instead of
     * opening the page directly.
     */
    private boolean isOnboardingDynamicUI= false;
    /**
     * Extra tracking keys merged into the getTrackCommonDataAndFM result; it is final and replaced
     * in place, so the same map instance is kept for the bridge's lifetime.
     */
    private final Map<String, Object> dynamicUITrackMap = new HashMap<>();

    /**
     * Plain null-or-empty test used by the static Persona Hero helpers; unlike TextUtils.isEmpty
     * it depends on nothing but the Java library.
     */
    private static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 取 Persona Hero 使用的 singular bean：优先使用 bindData 解析出的 bean，否则使用 Singular 的 bean。
     */
    private SingularBean getPersonaHeroSingularBean() {
        // The stored install bind data takes precedence; the live SingularBean from SingularUtils
        // is used only when the bind data is missing or does not parse.
        return resolveSingularBean(
                UserInfoSp.getInstance().getInstallBindData(),
                SingularUtils.getInstance().getSingularBean());
    }

    /**
     * 解析 bindData JSON，解析失败时返回 null。
     */
    private static SingularBean parsePersonaHeroSingularBean(String bindData) {
        // An empty or null bind string short-circuits to null, which makes resolveSingularBean
        // fall back to the live bean.
        if (isEmpty(bindData)) return null;
        try {
            // Any Gson parsing failure, for example malformed JSON, is swallowed and treated the
            // same as missing data.
            return new Gson().fromJson(bindData, SingularBean.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * bind 优先于 live；bind 为 null 才降级至 live。
     */
    static SingularBean resolveSingularBean(String bindData, SingularBean live) {
        // For example, bindData of "" with a non-null live bean yields the live bean, while valid
        // bind JSON yields the parsed bean even when a live bean exists.
        return preferBindBean(parsePersonaHeroSingularBean(bindData), live);
    }

    /**
     * Kept as a separate static method so the precedence rule can be exercised without touching
     * shared preferences or SingularUtils.
     */
    static SingularBean preferBindBean(SingularBean bind, SingularBean live) {
        return bind != null ? bind : live;
    }

    /**
     * 根据 bindData 与 Singular 数据判断是否为 OPK 用户。
     */
    static boolean isOpkUserFor(String bindData, SingularBean live, boolean onboardingQrCode) {
        // Static and free of instance state, so the OPK decision can be computed from explicit
        // inputs; isOnboardingOpkUser supplies the stored values.
        return isOpkUser(resolveSingularBean(bindData, live), onboardingQrCode);
    }

    /**
     * Returns defaultValue only when the whole "params" object is absent; when params exists but
     * lacks the key, optInt yields 0. So uploadTests with params but no testType posts 0, not 1.
     */
    private int type2Params(JSONObject type2, String key, int defaultValue) {
        JSONObject params = type2.optJSONObject("params");
        if (params == null) return defaultValue;
        return params.optInt(key);
    }

    /**
     * Returns null when "params" is absent, but optString yields "" when params exists without the
     * key, so callers may receive either value for a missing field.
     */
    private String type2Params(JSONObject type2, String key) {
        JSONObject params = type2.optJSONObject("params");
        if (params == null) return null;
        return params.optString(key);
    }

    /**
     * Returns the raw JSON value (String, Number, Boolean, JSONObject, JSONArray or
     * JSONObject.NULL), leaving conversion to the caller.
     */
    private Object type2ParamsObj(JSONObject type2, String key) {
        JSONObject params = type2.optJSONObject("params");
        if (params == null) return null;
        return params.opt(key);
    }

    /**
     * Checks the host type in order Activity, Dialog, View; any other host, including null, falls
     * back to the application Context, which cannot host dialogs or themed UI.
     */
    private Context getContext() {
        if (mHost instanceof Activity) {
            return (Activity) mHost;
        } else if (mHost instanceof Dialog) {
            return ((Dialog) mHost).getContext();
        } else if (mHost instanceof View) {
            return ((View) mHost).getContext();
        } else {
            return App.getInstance().getApplicationContext();
        }
    }

    /**
     * CheckInitHandler uses Handler's no-argument constructor, so it binds to the Looper of the
     * constructing thread; construct the bridge on a thread that has a Looper, such as the main
     * thread.
     */
    public WebJavascriptInterface(Object host, OnJavascriptCallback onJavascriptCallback) {
        this.mHost = host;
        this.mOnJavascriptCallback = onJavascriptCallback;
        this.checkInitHandler = new CheckInitHandler(this);
    }

    /**
     * Same as the other constructor, but also stores the fertile window text that the
     * getFertileWindowTime method returns to the page.
     */
    public WebJavascriptInterface(Object host, String fertileWindowTime, OnJavascriptCallback onJavascriptCallback) {
        this.mHost = host;
        this.mFertileWindowTime = fertileWindowTime;
        this.mOnJavascriptCallback = onJavascriptCallback;
        this.checkInitHandler = new CheckInitHandler(this);
    }

    /**
     * Arms a 5000 ms timeout that calls loadTimeout on the host callback unless removeCheck runs
     * first. Each call queues another message, so calling it twice can fire the timeout twice.
     */
    public void checkInit() {
        if (checkInitHandler != null) {
            checkInitHandler.sendEmptyMessageDelayed(CheckInitHandler.MSG_WHAT, 5000);
        }
    }

    /**
     * removeMessages targets only the timeout message, and removeCallbacksAndMessages(null) then
     * clears anything else queued on this handler as well.
     */
    public void removeCheck() {
        if (checkInitHandler != null) {
            checkInitHandler.removeMessages(CheckInitHandler.MSG_WHAT);
            checkInitHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The value is read when the page later sends a type 22 payment message, so it must be set
     * before that message arrives.
     */
    public void setCycleReportComplete(String cycleReportComplete) {
        this.cycleReportComplete = cycleReportComplete;
    }

    /**
     * Replaces, rather than merges, the previous tracking keys; trackParams must not be null
     * because HashMap.putAll throws on a null argument.
     */
    public void setOnboardingDynamicData(boolean isDynamic, Map<String, Object> trackParams) {
        AppLog.d("isOnboardingDynamicUI" + isDynamic);
        isOnboardingDynamicUI = isDynamic;
        dynamicUITrackMap.clear();
        dynamicUITrackMap.putAll(trackParams);
    }

    /**
     * Implemented by the host page; onTransfer calls these from the WebView JavaScript thread
     * unless a case explicitly posts to the UI thread, so implementations that touch views must
     * switch threads themselves.
     */
    public interface OnJavascriptCallback {
        String getMethods(String methods);

        boolean share(String activityType, String type, String imagePath, String insImgUrl, ShareTypeLine typeLine, boolean isRetry);

        void setPagerTitle(String title);

        void openUrl(int type, boolean newWebview, String title, String url, boolean padding);

        void loadHeight();

        void loadTimeout();

        void jsCallback(String methodName, String result);

        void jsHttpRequest(JsHttpBean jsHttpBean);

        void getWebViewHeight(int height);

        void goBackView();

        void needRefreshWebView(boolean isRefresh);

        void needCallDynamicFlow(String flowName);

        void getWebViewWidth(int width);

        /**
         * 当webview可以关闭时的回调
         */
        boolean onWebActivityFinish();

        /**
         * gple付款完成，回调
         */
        void joinGuaranteeSuccess(boolean flag);

        void onCanClosePageChanged(boolean canClose);

        /**
         * webView需要请求track参数和FM
         * @return track的参数
         */
        String getTrackParametersAndFM();

        String trackJson();
    }


    /**
     * Only MSG_WHAT is handled: when it arrives it calls loadTimeout on the bridge's callback,
     * which signals that the page never cancelled the check in time.
     */
    private static class CheckInitHandler extends Handler {
        private static final int MSG_WHAT = 9025;
        private final WebJavascriptInterface mWebJavascriptInterface;

        private CheckInitHandler(WebJavascriptInterface webJavascriptInterface) {
            this.mWebJavascriptInterface = webJavascriptInterface;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT:
                    // The callback is read at delivery time, so a callback replaced after
                    // checkInit is the one that receives loadTimeout.
                    if (mWebJavascriptInterface != null && mWebJavascriptInterface.mOnJavascriptCallback != null) {
                        mWebJavascriptInterface.mOnJavascriptCallback.loadTimeout();
                    }
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * WebView invokes JavascriptInterface methods on its own background thread, so every case that
     * touches UI posts to the main thread or relies on the host to do so. Exceptions from any case
     * are logged and swallowed, then jsCallback still receives the raw param.
     */
    @JavascriptInterface//必要JavascriptInterface标签
    public String onTransfer(String param) {
        try {
            // With the flag false, the message is dropped before parsing and jsCallback is not
            // called.
            if (!isOurApiDomainName()) {
                AppLog.d("非指定的JS域名，无法使用回调");
                return "";
            }
            AppLog.i("WebJavascriptInterface: " + param);
            JSONObject jsonObject = new JSONObject(param);
            // A message without "type" is parsed but dispatched nowhere; it still reaches the
            // trailing jsCallback.
            if (jsonObject.has("type")) {
                switch (jsonObject.getInt("type")) {
                    // Only Activity hosts get title updates; the call is moved to the UI thread
                    // because this method runs on the JavaScript thread.
                    case 1://标题同步
                        if (jsonObject.has("title")) {
                            final String title = jsonObject.getString("title");
                            if (mOnJavascriptCallback != null) {
                                if (mHost instanceof Activity) {
                                    ((Activity) mHost).runOnUiThread(() -> mOnJavascriptCallback.setPagerTitle(title));
                                }
                            }
                        }
                        break;
                    // Every path through this case returns, so the trailing jsCallback runs for
                    // type 2 only when an exception is thrown. Methods handled here answer
                    // directly; methods that break out or are unknown are offered to the host's
                    // getMethods.
                    case 2://方法同步
                        if (jsonObject.has("methods")) {
                            String methods = jsonObject.getString("methods");
                            if (!TextUtils.isEmpty(methods)) {
                                switch (methods) {
                                    case "getFertileWindowTime":
                                        return getFertileWindowTime();
                                    case "getAppDomain":
                                        return App.API_BASE_URL;
                                    case "getToken":
                                        return MemData.getAuthToken();
                                    case "getTimeZone":
                                        final TimeZone aDefault = TimeZone.getDefault();
                                        return aDefault.getID();
                                    // Anonymous sign-ins report "1", every other account "0", as
                                    // strings rather than JSON booleans.
                                    case "getIsVisitorAndNotBindAccount":
                                        if (MemData.isAnonymousSignIn()) {
                                            return "1";
                                        }
                                        return "0";
                                    case "getCountryName":
                                        return MemData.getUserBaseInfo().getCountryName();
                                    case "getCountryCode":
                                        return MemData.getUserBaseInfo().getCountryCode();
                                    case "getCDNCountryCode":
                                        // Combines the country from the cached CDN response, or ""
                                        // when none is stored, with the current language
                                        // abbreviation, and lets H5WebViewPolicy choose the
                                        // result.
                                        return H5WebViewPolicy.resolveCountryCode(
                                                getCachedCdnCountryCode(),
                                                LocaleUtil.getCurrentLanguage().getLanguageAbbreviation());
                                    case "getStorefrontCountry":
                                        return H5WebViewPolicy.resolveStorefrontCountryPayload();
                                    case "getAuth":
                                        return MemData.getAuth();
                                    case "getProductId":
                                        // Throttles requests to one per two seconds: calls at 0
                                        // ms, 1500 ms and 2500 ms post at 0 and 2500 but skip
                                        // 1500. A missing productIdMap makes getString throw, and
                                        // the timestamp is then left unchanged.
                                        if (System.currentTimeMillis() - lastRequestTime > 2000) {
                                            String productIdMap = jsonObject.getString("productIdMap");
                                            if (!TextUtils.isEmpty(productIdMap)) {
                                                AppLog.d("productIdMap: " + productIdMap);
                                                EventBus.getDefault().post(new MembershipProductData(1, productIdMap));
                                            }
                                            lastRequestTime = System.currentTimeMillis();
                                        }
                                        return "";
                                    case "modeType":
                                        return TrackCommonUtils.INSTANCE.getModeType();
                                    case "pregnancyDay":
                                        return TrackCommonUtils.INSTANCE.getPregnancyDayText();
                                    // "0" for none or bronze membership, "1" for any other tier.
                                    case "isMembership":
                                        if (MembershipUtils.isNoneOrBronze()) {
                                            return "0";
                                        } else {
                                            return "1";
                                        }
                                    case "getTrackCommonData":
                                        final Map<String, Object> commonDataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
                                        return gson.toJson(commonDataMap);
                                    case "isIndiaUser":
                                        final boolean in = MemData.isIN();
                                        if (in) {
                                            return "1";
                                        }
                                        return "0";
                                    case "isEnableExternalOffer":
                                        // Both external-offer answers are fixed: the page always
                                        // sees "false" and an empty token.
                                        return String.valueOf(false);
                                    case "getExternalTransactionToken":
                                        return "";
                                    case "getAppsflyerBindData":
                                        return UserInfoSp.getInstance().getInstallBindData();
                                    case "userGlucoseUnit":
                                        return String.valueOf(MemData.bloodGlucoseUnits);
                                    case "lastWeight":
                                        HashMap<String, Object> hashMap = WeightDataManager.lastWeight();
                                        if (hashMap == null) {
                                            // No stored weight gives a null return rather than an
                                            // empty JSON object.
                                            return null;
                                        }
                                        return gson.toJson(hashMap);
                                    case "weightUnit":
                                        return String.valueOf(MemData.getUserWeightUnit());
                                    case "lengthUnit":
                                        return String.valueOf(MemData.getUserLengthUnit());
                                    case "getOrderParam":
                                        return OrderTrackManager.getInstance().getParamMapStr();
                                    case "systemNotificationSwitch":
                                        if (NotificationUtil.isNotificationEnabled(getContext())) {
                                            return "1";
                                        }
                                        return "0";
                                    case "testGuideShowLHText":
                                        boolean merge = MergeOthersTestUtils.INSTANCE.lhShowText();
                                        if (merge) {
                                            return "1";
                                        } else {
                                            return "0";
                                        }
                                    // The raw canClose value is interpreted by
                                    // H5WebViewPolicy.parseCanClosePage before the host is told;
                                    // the page always receives "".
                                    case "canClosePage":
                                        boolean canClose = H5WebViewPolicy.parseCanClosePage(type2ParamsObj(jsonObject, "canClose"));
                                        if (mOnJavascriptCallback != null) {
                                            mOnJavascriptCallback.onCanClosePageChanged(canClose);
                                        }
                                        return "";
                                    case "getCalendarBanner":
                                        // Missing params gives null and a present params without
                                        // bannerPage gives "", and either is passed on to
                                        // getModuleMBProduceReq.
                                        String bannerPage = type2Params(jsonObject, "bannerPage");
                                        String bannerReq = gson.toJson(MembershipUtils.getModuleMBProduceReq(bannerPage));
                                        AppLog.devLog("bannerPage:  " + bannerReq);
                                        return bannerReq;
                                    case "getScoreConfig":
                                        UserBaseInfo scoreUserInfo = MemData.getUserBaseInfo();
                                        // "Hi" is used only when there is no user info at all; a
                                        // user with a null first name yields a null value, which
                                        // Gson leaves out of the JSON by default.
                                        String firstName = scoreUserInfo != null ? scoreUserInfo.getFirstName() : "Hi";
                                        Map<String, Object> scoreConfig = new HashMap<>(3);
                                        scoreConfig.put("userFirstName", firstName);
                                        scoreConfig.put("deviceInfo", "Android");
                                        scoreConfig.put("appVersion", SysUtil.getVersion(getContext()));
                                        return gson.toJson(scoreConfig);
                                    case "getMyMemberFeedbackStatus":
                                        String memberFeedBack = PersonalInfoSp.getInstance().getNewMemerFeedBack();
                                        Log.d("点击过吗", "点击过吗" + memberFeedBack);
                                        // Returns "1" only when no feedback status has been stored
                                        // (null); any stored value, even an empty one, yields "0".
                                        if (memberFeedBack == null && TextUtils.isEmpty(memberFeedBack)) {
                                            return "1";
                                        } else {
                                            return "0";
                                        }
                                    // Breaks instead of returning, so after the post the method
                                    // name is also offered to the host's getMethods.
                                    case "reloadHomeConceptionPlan":
                                        EventBus.getDefault().post(new HomeConceptionPlan());
                                        break;
                                    case "hasBindPartner":
                                        final PartnerModelUtils partnerModelUtils = PartnerModelUtils.getInstance();
                                        if (partnerModelUtils.hasBindPartner()) {
                                            return "1";
                                        } else {
                                            return "0";
                                        }
                                    case "getLogEvent":
                                        // The date comes from params; an absent or empty date
                                        // makes getLogEvent return "" without querying the
                                        // database.
                                        return getLogEvent(type2Params(jsonObject, "date"));
                                    case "getHomePageType":
                                        return homePageType;
                                    case "getMembershipPaymentCapabilities":
                                        return getPaymentCapability();
                                    case "getPaymentHistory":
                                        return MembershipUtils.getPurchaseHistory();
                                    case "getINAPPPaymentHistory":
                                        return MembershipUtils.getINAPPPurchaseHistory();
                                    case "userInfo":
                                        // A new PregnancyStoryUtils is created for each request,
                                        // so no state carries over between calls.
                                        return gson.toJson(new PregnancyStoryUtils().getUserInfo());
                                    case "pregnancyStoryCycleList":
                                        return gson.toJson(new PregnancyStoryUtils().getCurrentTTCCycle());
                                    case "pregnancyStoryCharts":
                                        // Returns the chart as a Base64 string, or null when the
                                        // dates are missing, unparseable or too early.
                                        return pregnancyStoryCharts(jsonObject);
                                    case "pcosSurveySuccess":
                                        // Passes true to force PCOSManager to query the state
                                        // again after the survey is completed.
                                        PCOSManager.INSTANCE.queryPCOSState(true);
                                        return "";
                                    case "pcosConceptionLog"://pcos 网页添加日志
                                        // Unlike most methods, logType is read from the top level
                                        // of the message, not from "params".
                                        String logType = jsonObject.optString("logType");
                                        if (!TextUtils.isEmpty(logType)) {
                                            EventBus.getDefault().post(new PCOSLogDialogMsg(logType));
                                        }
                                        return "";
                                    case "pcosConception":
                                        return pcosConception();
                                    case "pcosResults":
                                        PCOSManager.INSTANCE.markPCOSResultsVisited();
                                        EventBus.getDefault().post(new PCOSEvent());
                                        return "";
                                    case "sleepQualitySurveySuccess":
                                        PregnancySurveyManager.INSTANCE.forceQuerySurveyState("SLEEP_QUALITY");
                                        return "";
                                    case "pelvicFloorSurveySuccess":
                                        PregnancySurveyManager.INSTANCE.forceQuerySurveyState("PELVIC_FLOOR_HEALTH_SELF_CHECK");
                                        return "";
                                    case "fertilityTestSurveySuccess":
                                        EventBus.getDefault().post(new HomeModuleNetMsg("FertilityTest"));
                                        return "";
                                    // Joining and unsubscribing both lead to a fresh fast-pass
                                    // status query, so the page does not have to report which
                                    // action happened.
                                    case "joinXCycleSuccess":
                                    case "unsubscribeXCycle":
                                        NineCycleWarningUtil.getInstance().queryFastPassStatus();
                                        return "";
                                    case "quickSurveyStatistic":
                                        // Either value may arrive as null (no params) or ""
                                        // (missing key) and is passed to QuickSurveyUtils as is.
                                        QuickSurveyUtils.INSTANCE.query(type2Params(jsonObject, "category"), type2Params(jsonObject, "page"));
                                        return "";
                                    case "uploadTests":
                                        // Defaults testType to 1 only when "params" is absent; the
                                        // "in" value is stored in OPKTrackManager separately.
                                        EventBus.getDefault().post(new UploadTestEvent(type2Params(jsonObject, "testType", 1)));
                                        OPKTrackManager.getInstance().putIn(type2Params(jsonObject, "in"));
                                        return "";
                                    case "createShare":  //弹出系统分享弹窗
                                        // getString throws when "message" is missing, so the share
                                        // sheet opens only when the page sends a message.
                                        String shareMessage = jsonObject.getString("message");
                                        if (!TextUtils.isEmpty(shareMessage)) {
                                            AppLog.d("shareMessage: " + shareMessage);
                                        }
                                        ShareUtils.createShareIntent(ActivityManagerUtil.getCurrentAct(), "Taltedex", "", shareMessage);
                                        return "";
                                    case "updateMomAvatar"://头像更新
                                        EventBus.getDefault().post(new FlutterSinglePut("updateMomAvatar"));
                                        return "";
                                    case "getTrackCommonDataAndFM":
                                        //给对方的公用track 参数
                                        final Map<String, Object> commonSingleParamMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
                                        // fm is added only when non-null, and the dynamic
                                        // onboarding keys are merged last, so they override common
                                        // keys that have the same name.
                                        String fm = OrderTrackManager.getInstance().getFMValue();
                                        if (fm != null) {
                                            commonSingleParamMap.put("fm", fm);
                                        }
                                        if (dynamicUITrackMap != null && !dynamicUITrackMap.isEmpty()) {
                                            final Map<String, Object> dynamicUIMap = dynamicUITrackMap;
                                            commonSingleParamMap.putAll(dynamicUIMap);
                                        }
                                        return gson.toJson(commonSingleParamMap);
                                    case "saveInApp"://保存在本地的指定key值
                                        // Both values must be present; they are stored with
                                        // toString, so a number 3 becomes "3" and an explicit JSON
                                        // null, which opt returns as JSONObject.NULL, becomes
                                        // "null".
                                        final Object key = type2ParamsObj(jsonObject, "key");
                                        final Object value = type2ParamsObj(jsonObject, "value");
                                        if (key != null && value != null) {
                                            AppSp.getInstance().saveStringKeyValue(key.toString(), value.toString());
                                        }
                                        return "";
                                    case "getExistAAEDraft"://AAE问题页面是否存在草稿
                                        // Reads the store used by the Flutter shared_preferences
                                        // plugin, whose keys carry a "flutter." prefix; the draft
                                        // key is scoped by user id, so drafts of other accounts
                                        // are not reported.
                                        final SharedPreferences flutterSp = App.context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
                                        final String existAAEDraft = flutterSp.getString("flutter.ASK_AN_EXPERT_QUESTION_PAGE" + UserInfoSp.getInstance().getTaltedexUserId(), "");
                                        if (TextUtils.isEmpty(existAAEDraft)) {
                                            return "0";
                                        } else {
                                            return "1";
                                        }
                                    case "onboardingNext":
                                        String onboardingNextPageType = type2Params(jsonObject, "pageType");
                                        EventBus.getDefault().post(new OnboardingNext(onboardingNextPageType));
                                        return "";
                                    case "checkAskAIEnter"://AI专家页面ask ai进入检测
                                        // pageType is read from the top level; an absent or empty
                                        // value returns "" rather than "0", so the page can tell
                                        // unknown input from a negative answer.
                                        if (jsonObject.has("pageType")) {
                                            String pageType = jsonObject.get("pageType").toString();
                                            if (!TextUtils.isEmpty(pageType)) {
                                                final boolean checkAskAIEnter = MemData.checkAskAIEnter(pageType);
                                                if (checkAskAIEnter) {
                                                    return "1";
                                                }

                                                return "0";
                                            }
                                        }
                                        return "";
                                    case "getAppRestateInfo":
                                        return MemData.getRestateInfoUserId();
                                    case "getOrderTracks":
                                        //跟随webview的跟踪
                                        return OrderTrackManager.getInstance().getTracksBase64();
                                    case "putOrderTracks":
                                        // Breaks rather than returns, so after storing the tracks
                                        // the host's getMethods is still consulted.
                                        OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fromJson(jsonObject.getString("trackOrderParams")));
                                        break;
                                    case "trackParameters":
                                        //跟随webview的跟踪
                                        String trackParam = null;
                                        if (mOnJavascriptCallback != null) {
                                            // A non-empty value from the host wins; otherwise the
                                            // shared FM and common data map is serialised.
                                            trackParam = mOnJavascriptCallback.getTrackParametersAndFM();
                                        }
                                        if (!TextUtils.isEmpty(trackParam)) {
                                            return trackParam;
                                        }
                                        return gson.toJson(TrackCommonUtils.INSTANCE.getFMAndCommonDataMap());
                                    case "trackJson":
                                        if (mOnJavascriptCallback != null) {
                                            return mOnJavascriptCallback.trackJson();
                                        }
                                        return "";
                                    case "cookies":
                                        return gson.toJson(WebViewUtil.getCookies());
                                    case "partnerCode"://保存本地伴侣邀請碼
                                        // The code is stored only when "value" is present;
                                        // cancelPartnerCode clears it by saving "".
                                        if (jsonObject.has("value")) {
                                            PartnerModelUtils.getInstance().saveLocalCode(jsonObject.getString("value"));
                                        }
                                        return "";
                                    case "cancelPartnerCode"://清空本地伴侣邀請碼
                                        PartnerModelUtils.getInstance().saveLocalCode("");
                                        return "";
                                    case "surveyJson"://flutter 与h5 交互数据跟新
                                        // Key and value come from "params" and may be null or ""
                                        // when missing; both are forwarded to subscribers
                                        // unchanged.
                                        EventBus.getDefault().post(new SurveyJsonMsg(type2Params(jsonObject, "key"), type2Params(jsonObject, "value")));
                                        return "";
                                    case "getPersonaHeroData":
                                        // Returns "" when building the data fails, so the page
                                        // must treat an empty string as no data.
                                        return buildPersonaHeroData();
                                    case "refreshPrenatalAppointment":
                                        EventBus.getDefault().post(new FlutterSinglePut("refreshPrenatalAppointment"));
                                        return "";
                                    case "putOPK":
                                        if (jsonObject.has("opkValue")) {
                                            OPKTrackManager.getInstance().putOPK(jsonObject.get("opkValue").toString());
                                        }
                                        break;
                                    case "getStatusBarHeight":
                                        //本身返回的高度偏大，限制一下高度
                                        String data = "{\"top\":\"" + getStatusBarHeight(getContext()) + "\"}";
                                        Log.d("jsonStr", data);
                                        return data;
                                    case "bbtTrack":
                                        if (jsonObject.has("trackValue")) {
                                            // toString lets a numeric trackValue be stored as text
                                            // as well.
                                            String bbtCode = jsonObject.get("trackValue").toString();
                                            BBTTrackUtils.INSTANCE.setTrackValue(bbtCode);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Reached by unknown methods and by those that break; an empty
                                // host result falls through to the "" below.
                                String methodResult;
                                if (mOnJavascriptCallback != null) {
                                    methodResult = mOnJavascriptCallback.getMethods(methods);
                                    if (!TextUtils.isEmpty(methodResult)) return methodResult;
                                }
                            }
                        }
                        return "";
                    // Close flow: checkCanGoBack=true with a callback only navigates back and
                    // returns. Otherwise the host may veto closing by returning true from
                    // onWebActivityFinish, which returns before removeCheck. Hosts that are
                    // neither Activity nor Dialog are left open, and only the timeout is
                    // cancelled.
                    case 3:
                        if (mHost instanceof Activity) {
                            if (jsonObject.has("checkCanGoBack")) {
                                if (jsonObject.getBoolean("checkCanGoBack")) {
                                    if (mOnJavascriptCallback != null) {
                                        mOnJavascriptCallback.goBackView();
                                        return "";
                                    }
                                }
                            }
                            if (mOnJavascriptCallback != null) {
                                if (mOnJavascriptCallback.onWebActivityFinish()) {//判断当前Webview 是否能够关闭
                                    return "";
                                } else {
                                    ((Activity) mHost).finish();
                                }
                            } else {
                                ((Activity) mHost).finish();
                            }

                        } else if (mHost instanceof Dialog) {
                            ((Dialog) mHost).dismiss();
                        }
                        removeCheck();
                        break;
                    case 4:
                        // Opens the URL outside this WebView through a chooser; nothing happens
                        // unless a host callback is set, even though the callback itself is not
                        // used.
                        if (jsonObject.has("url")) {
                            if (mOnJavascriptCallback != null) {
                                String url = jsonObject.getString("url");
                                if (!TextUtils.isEmpty(url)) {
                                    final Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(url));
                                    Context context = getContext();
                                    if (context != null) {
                                        final Intent chooser = Intent.createChooser(intent, "Choose browser");
                                        //不添加会报错
                                        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(chooser);
                                    }
                                }
                            }
                        }
                        break;
                    case 5:
                        // Both subject and text are required; with "text/html" the chooser lists
                        // apps that accept that MIME type, not only mail clients.
                        if (jsonObject.has("subject") && jsonObject.has("text")) {
                            final Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/html");//设置内容的类型
                            intent.putExtra(Intent.EXTRA_SUBJECT, jsonObject.getString("subject"));//设置该邮件的主题
                            intent.putExtra(Intent.EXTRA_TEXT, jsonObject.getString("text"));//设置内容
                            getContext().startActivity(Intent.createChooser(intent, "Email"));//指定标题进行发送
                        }
                        break;
                    case 6:
                        // Each share field defaults to "" and is overwritten only when the page
                        // sends it; linkByType is parsed into ShareTypeLine only when non-empty.
                        String text = "";
                        String imagePath = "";
                        String insImgUrl = "";
                        ShareTypeLine shareTypeLine = null;
                        String activityType = "";
                        if (jsonObject.has("text")) {
                            text = jsonObject.getString("text");
                        }
                        if (jsonObject.has("imgUrl")) {
                            imagePath = jsonObject.getString("imgUrl");
                        }
                        if (jsonObject.has("insImgUrl")) {
                            insImgUrl = jsonObject.getString("insImgUrl");
                        }
                        if (jsonObject.has("linkByType")) {
                            String linkByType = jsonObject.getString("linkByType");
                            if (!TextUtils.isEmpty(linkByType)) {
                                shareTypeLine = gson.fromJson(linkByType, ShareTypeLine.class);
                            }
                        }
                        if (jsonObject.has("activityType")) {
                            activityType = jsonObject.getString("activityType");
                        }
                        if (mOnJavascriptCallback != null) {
                            // The share itself runs later on the main thread, and is skipped if
                            // the host Activity is finishing or destroyed by then.
                            shareOnMainThread(activityType, text, imagePath, insImgUrl, shareTypeLine);
                        }
                        break;
                    case 7://复制优惠码到剪切板
                        // Copying the coupon and requesting shop info are independent: the request
                        // is sent even without a couponCode, with "" as the code.
                        String shareActionUrl = "";
                        String couponCode = "";
                        if (jsonObject.has("couponCode")) {
                            couponCode = jsonObject.getString("couponCode");
                            Context context = getContext();
                            if (context != null) {
                                // The clipboard copy happens on the JavaScript thread, while the
                                // toast is posted to the main thread because Toast needs a Looper.
                                AppUtils.copyToClipboard(context, couponCode);
                                runOnMain(() -> Toast.makeText(context, context.getString(R.string.share_coupon_been_copied), Toast.LENGTH_LONG).show());
                            }
                        }
                        if (jsonObject.has("productDetailUrl")) {
                            shareActionUrl = jsonObject.getString("productDetailUrl");
                        }
                        String finalShareActionUrl = shareActionUrl;
                        // On success, the shop screen opens only when the response has an account
                        // URL; the page's productDetailUrl, when given, overrides the product URL
                        // from the server as the redirect.
                        HttpObserver<IntentToShopInfo> httpObserver = new HttpObserver<IntentToShopInfo>() {
                            @Override
                            public void onSuccess(IntentToShopInfo intentToShopInfo) {
                                if (intentToShopInfo != null && !TextUtils.isEmpty(intentToShopInfo.getAccountUrl())) {
                                    if (!TextUtils.isEmpty(finalShareActionUrl)) {
                                        ARouter.getInstance().build("/order/WebView4ShopActivity")
                                                .withString("WEB_URL", intentToShopInfo.getLoginUrl())
                                                .withString("OVERRIDE_URL", intentToShopInfo.getAccountUrl())
                                                .withString("REDIRECT_URL", finalShareActionUrl) // product_detail  分享直达
                                                .withString("WEB_TITLE", "")
                                                .navigation();
                                    } else {
                                        ARouter.getInstance().build("/order/WebView4ShopActivity")
                                                .withString("WEB_URL", intentToShopInfo.getLoginUrl())
                                                .withString("OVERRIDE_URL", intentToShopInfo.getAccountUrl())
                                                .withString("REDIRECT_URL", intentToShopInfo.getProductDetailUrl())
                                                .withString("WEB_TITLE", "")
                                                .navigation();
                                    }
                                }
                            }

                            @Override
                            public void onServerError(String errorCode, ApiErrorResponse err) {
                                try {
                                    // Casting mHost works for Activity hosts; for Dialog or View
                                    // hosts the cast throws, and the exception is caught and
                                    // printed.
                                    Toast.makeText((Context) mHost, err.getMessage(), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        // Two request shapes: with a product URL the coupon is not sent, and
                        // without one the coupon code is sent to the server.
                        if (!TextUtils.isEmpty(shareActionUrl)) {
                            ServerApi.getIntentToShopInfo(httpObserver);
                        } else {
                            ServerApi.getIntentToShopInfo(couponCode, httpObserver);
                        }

                        // A Dialog host is dismissed right after the request is sent, without
                        // waiting for the response, and its load timeout is cancelled.
                        if (mHost instanceof Dialog) {
                            ((Dialog) mHost).dismiss();
                            removeCheck();
                        }
                        break;
                    case 8://调用event方法
                        // Values are copied as raw org.json objects, so nested objects reach
                        // trackEvent as JSONObject or JSONArray rather than maps.
                        String eventName = "";
                        if (jsonObject.has("eventName")) {
                            eventName = jsonObject.getString("eventName");
                        }
                        if (!TextUtils.isEmpty(eventName)) {
                            JSONObject eventValues;
                            Map<String, Object> values = new HashMap<>();
                            if (jsonObject.has("eventValues")) {
                                eventValues = jsonObject.getJSONObject("eventValues");
                                Iterator<String> keys = eventValues.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    values.put(key, eventValues.get(key));
                                }
                            }
                            try {
                                TrackerUtils.trackEvent(eventName, values);
                            } finally {
                                if (ReviewVisibleFact.isSideband(eventName, jsonObject.opt("review_visible"))
                                        && reviewVisibleListener != null) {
                                    reviewVisibleListener.onVisible(values);
                                }
                            }
                        }
                        break;
                    case 9://Records
                        ARouter.getInstance()
                                .build("/app/SharedRecordsActivity")
                                .navigation();
                        break;
                    case 10://跳转到DDL, web页面 (add url参数)
                        // Type 10 order: record guarantee-plan status if the URL mentions
                        // "guarantee", then let AppUtils.tryOpenModule handle the URL, and only if
                        // it does not, open a WebView through the host.
                        String url = "";
                        if (jsonObject.has("url")) {
                            url = jsonObject.getString("url");
                        }
                        if (!TextUtils.isEmpty(url) && url.contains("guarantee")) {
                            //存储webview传递的url + 数据
                            if (jsonObject.has("argument")) {
                                JSONObject argument = jsonObject.getJSONObject("argument");
                                if (argument != null) {
                                    // getBoolean throws when isJoin is missing, and getLong throws
                                    // when joiningTime is missing on a join; either aborts the
                                    // whole message into the outer catch.
                                    boolean isJoin = argument.getBoolean("isJoin");
                                    if (isJoin) {
                                        long joiningTime = argument.getLong("joiningTime");
                                        PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(true, joiningTime);
                                    } else {
                                        PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(false, 0);
                                    }

                                }
                            }
                        }
                        boolean isTurdle = false;
                        try {
                            // Exceptions from tryOpenModule are logged and treated as not handled,
                            // so the WebView fallback still runs.
                            isTurdle = AppUtils.tryOpenModule(getContext(), url);
                        } catch (Exception e) {
                            AppLog.e(e.getMessage());
                            e.printStackTrace();
                        }
                        if (isTurdle) {//布尔值true可以跳转，直接返回
                            break;
                        }
                        boolean newWebview = false;
                        if (jsonObject.has("isNewWebview")) {
                            newWebview = jsonObject.getBoolean("isNewWebview");
                        }
                        String title = "";
                        if (jsonObject.has("title")) {
                            title = jsonObject.getString("title");
                        }
                        //是否弹出全屏
                        final String finalUrl = url;
                        final String finalTitle = title;
                        boolean isFullScreen = false;
                        if (jsonObject.has("isFullScreen")) {
                            isFullScreen = jsonObject.getBoolean("isFullScreen");
                        }
                        if (mOnJavascriptCallback != null && !TextUtils.isEmpty(url)) {
                            boolean finalIsFullScreen = isFullScreen;
                            boolean finalNewWebview = newWebview;
                            String finalUrl1 = url;
                            String finalTitle1 = title;
                            // Activity and Dialog hosts route through the host callback with
                            // UrlUtil.getWebViewUrl applied; a Dialog without an owner Activity
                            // uses the main-looper handler instead.
                            if (mHost instanceof Activity) {
                                ((Activity) mHost).runOnUiThread(() -> mOnJavascriptCallback.openUrl(10, finalNewWebview, finalTitle1, UrlUtil.getWebViewUrl(finalUrl1), finalIsFullScreen));
                            } else if (mHost instanceof Dialog) {
                                Activity activity = ((Dialog) mHost).getOwnerActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(() -> mOnJavascriptCallback.openUrl(10, finalNewWebview, finalTitle1, UrlUtil.getWebViewUrl(finalUrl1), finalIsFullScreen));
                                } else {
                                    handler.post(() -> mOnJavascriptCallback.openUrl(10, finalNewWebview, finalTitle1, UrlUtil.getWebViewUrl(finalUrl1), finalIsFullScreen));
                                }
                            } else if (mHost instanceof View) {
                                ((View) mHost).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalIsFullScreen) {
                                            WebViewUtil.gotoFullScreenWebView(finalUrl, false);
                                        } else {
                                            WebViewUtil.gotoWebView(finalUrl, finalTitle, false);
                                        }

                                    }
                                });
                            }
                        }
                        break;
                    case 11:
                        if (mOnJavascriptCallback != null) {
                            // Type 11 carries no payload; the host interprets openUrl with type 11
                            // and empty title and URL.
                            mOnJavascriptCallback.openUrl(11, true, "", "", false);
                        }
                        break;
                    // Case order in the switch does not matter; 13 only posts a forced-logout
                    // event for subscribers to act on.
                    case 13:
                        //强制退出登录
                        EventBus.getDefault().post(new ForceLogoutMsg());
                        break;
                    case 12:
                        //退出客户端
                        Context context = getContext();
                        if (context != null) {
                            // getContext falls back to the application Context, so the System.exit
                            // branch is reached only if even that is null.
                            ActivityManagerUtil.AppExit(context);
                        } else {
                            ActivityManagerUtil.finishAllActivity();
                            System.exit(0);
                        }
                        break;
                    case 15://打开Flutter页面
                        if (jsonObject.has("path")) {
                            String path = jsonObject.getString("path");
                            if (mOnJavascriptCallback != null) {
                                // Refresh is requested only for the exact path
                                // "membership/unsubscribe"; any other path, including ones that
                                // merely contain it, passes false.
                                mOnJavascriptCallback.needRefreshWebView(path.equals("membership/unsubscribe"));
                            }
                            AppLog.d("isOnboardingDynamicUI: " + isOnboardingDynamicUI);
                            //判断是否应该走动态逻辑
                            if (isOnboardingDynamicUI && !TextUtils.isEmpty(path) && path.contains("membership_pay/success")) {
                                if (mOnJavascriptCallback != null) {
                                    mOnJavascriptCallback.needCallDynamicFlow("subscribe_to_membership");
                                }
                                //打开首页
                                ARouter.getInstance()
                                        .build("/app/MainActivity")
                                        .withBoolean("fromLaunch", true)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .navigation(ActivityManagerUtil.getCurrentAct(), new NavigationCallback() {
                                            @Override
                                            public void onFound(Postcard postcard) {
                                            }

                                            @Override
                                            public void onLost(Postcard postcard) {
                                            }

                                            @Override
                                            public void onArrival(Postcard postcard) {
                                                //打开首页成功
                                                AppLog.d("打开首页之后打开会员成页");
                                                try {
                                                    // Done inside onArrival because the task was just
                                                    // cleared; opening the page earlier would put it
                                                    // into the stack that CLEAR_TASK removes.
                                                    Postcard pcm = FlutterPage.openFlutterPage(path);
                                                    //其他参数
                                                    if (jsonObject.has("argument")) {
                                                        JSONObject argument = jsonObject.getJSONObject("argument");
                                                        Map<String, Object> map = getMapForJson(argument);
                                                        if (map != null && !map.isEmpty()) {
                                                            Set<Map.Entry<String, Object>> entries = map.entrySet();
                                                            for (Map.Entry entry : entries) {
                                                                String argKey = (String) entry.getKey();
                                                                Object argValue = entry.getValue();
                                                                if (argKey != null && argValue != null) {
                                                                    //ARouter 路由支持基本数据类型传递
                                                                    if (argValue instanceof Integer) {
                                                                        pcm.withInt(argKey, (Integer) argValue);
                                                                    } else {
                                                                        pcm.withString(argKey, argValue.toString());
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }
                                                    pcm.navigation(ActivityManagerUtil.getCurrentAct());
                                                } catch (Exception e) {
                                                    AppLog.e(e.toString());
                                                }
                                            }

                                            @Override
                                            public void onInterrupt(Postcard postcard) {
                                            }
                                        });
                            } else {
                                final Postcard postcard;
                                AppLog.d("打开Flutter界面：" + path);
                                // Non-dynamic path: the Flutter page opens immediately with the
                                // same argument conversion, and navigation() is called without an
                                // explicit Context.
                                postcard = FlutterPage.openFlutterPage(path);
                                //其他参数
                                if (jsonObject.has("argument")) {
                                    JSONObject argument = jsonObject.getJSONObject("argument");
                                    Map<String, Object> map = getMapForJson(argument);
                                    if (map != null && !map.isEmpty()) {
                                        Set<Map.Entry<String, Object>> entries = map.entrySet();
                                        for (Map.Entry entry : entries) {
                                            String argKey = (String) entry.getKey();
                                            Object argValue = entry.getValue();
                                            if (argKey != null && argValue != null) {
                                                //ARouter 路由支持基本数据类型传递
                                                if (argValue instanceof Integer) {
                                                    postcard.withInt(argKey, (Integer) argValue);
                                                } else {
                                                    postcard.withString(argKey, argValue.toString());
                                                }
                                            }
                                        }

                                    }
                                }
                                postcard.navigation();
                            }
                        }
                        break;
                    case 16: {//创建账号弹窗
                        // ACCOUNT_TYPE is set only when the page sends "source"; otherwise the map
                        // is empty.
                        HashMap accountParams = new HashMap<>();
                        if (jsonObject.has("source")) {
                            accountParams.put("ACCOUNT_TYPE", jsonObject.getString("source"));
                        }
                        // View hosts are assumed to have no Activity of their own, so the dialog
                        // request goes out as an event; other hosts show the dialog directly on
                        // the main thread if still alive.
                        if (mHost instanceof View) {
                            EventBus.getDefault().post(new CreateAccountDialog(accountParams));
                        } else {
                            Context dialogHostContext = getDialogHostContext();
                            runOnMainIfHostAlive(() -> DialogUtils.createAccountDialog(dialogHostContext, accountParams));
                        }
                        break;
                    }
                    case 19://连接至Google Play PREMOM详情界面
                        taltedex.eh.com.utillibrary.util.AppUtils.openCurrentAppGooglePlayDetailPage(getContext());
                        break;
                    case 22: {//h5 唤起 Google 订阅支付
                        // The same JSON is parsed twice: once into a raw Map kept as extras and
                        // for offer and subscription-type lookups, and once into the typed event.
                        // Gson turns JSON numbers in the Map into Double.
                        Map payMap = gson.fromJson(param, Map.class);
                        PayRequestEvent payRequestEvent = gson.fromJson(param, PayRequestEvent.class);
                        payRequestEvent.setOrigin(PayOrigin.JS_BRIDGE);
                        payRequestEvent.putExtra(payMap);
                        PayTargetOffer offer = PayTargetOffer.from(payMap);
                        offer.applyTo(payRequestEvent);
                        // subscriptionType and purchaseContext are read from the raw map; a null
                        // result is logged as the member default.
                        payRequestEvent.setSubscriptionType(SubscriptionTypeReader.readRaw(
                                payMap == null ? null : payMap.get("subscriptionType"),
                                payMap == null ? null : payMap.get("purchaseContext")));
                        AppLog.i("h5 唤起 Google 订阅支付, 目标 offer: " + offer.describe() + ", 业务域: "
                                + (payRequestEvent.getSubscriptionType() == null
                                ? "default(member)" : payRequestEvent.getSubscriptionType()));
                        // Must come after parsing: the callback and the cycle report status are
                        // native-only fields the page cannot supply.
                        payRequestEvent.googlePayCallback = googlePayCallback;
                        payRequestEvent.setCycleReportCompleteEvent(cycleReportComplete);
                        EventBus.getDefault().post(payRequestEvent);
                        break;
                    }
                    case 23:
                        // The entire message is passed as a raw Map, so subscribers see every
                        // field, including "type".
                        EventBus.getDefault().post(new BronzeSuccessFromH5Event(gson.fromJson(param, Map.class)));
                        break;
                    case 25:
                        //保存新会员feedBack点击状态
                        PersonalInfoSp.getInstance().saveNewMemberFeedBack();
                        break;
                    case 26:
                        //重新查询Membership
                        MembershipUtils.queryMembership();
                        break;
                    case 27:
                        // The entry source is "BBT_Landing" only when the host is a
                        // WebViewActivity opened on the local BBT landing URL; otherwise the extra
                        // is null.
                        ARouter.getInstance().build("/app/PairDeviceFlowActivity").withString("bbt_pair_entry_source", isFromBbtLandingPage() ? "BBT_Landing" : null).navigation(getContext());
                        break;
                    case 30:
                        //同步webview高度，调用JS 获得高度
                        if (mOnJavascriptCallback != null) {
                            mOnJavascriptCallback.loadHeight();
                        }
                        break;
                    case 31:
                        if (jsonObject.has("freeQuestionNum")) {
                            // Stored in a static field of MainUtils, so the count is shared across
                            // screens until something overwrites it.
                            MainUtils.freeQuestionNum = jsonObject.getInt("freeQuestionNum");
                        }
                        break;
                    case 32:
                        if (jsonObject.has("path")) {
                            WebViewUtil.goLocalWebView(getContext(), jsonObject.getString("path"));
                        }
                        break;
                    case 33:
                        // getString throws when linkType or link is missing, aborting the message
                        // into the outer catch.
                        new EventHelp().onTypeClick(jsonObject.getString("linkType"), jsonObject.getString("link"), getContext());
                        break;
                    case 34:
                        EventBus.getDefault().post(new CloseH5Bean(jsonObject.getString("path")));
                        break;
                    case 35:
                        String base64String = jsonObject.optString("base64String");
                        String fileName = jsonObject.optString("fileName");
                        // Empty input is reported as a failure at once, so the page always
                        // receives a result callback.
                        if (TextUtils.isEmpty(base64String) || TextUtils.isEmpty(fileName)) {
                            // 参数为空时直接回调失败
                            notifySaveImageResult(false);
                            break;
                        }
                        Context context3 = getContext();
                        EHPermissionUtil.requestStoragePermission(context3,
                                () -> {
                                    // Runs only after storage permission is granted; the success
                                    // toast is posted to the main thread, and the result is
                                    // reported whether saving worked or not.
                                    boolean success = ImageUtil.saveBase64ToGallery(getContext(), base64String, fileName, "");
                                    if (success) {
                                        handler.post(() -> {
                                            MyToastUtils.showMyToast(getContext().getString(R.string.iui_saved_successfully));
                                        });
                                    }
                                    notifySaveImageResult(success);
                                },
                                () -> notifySaveImageResult(false));
                        break;
                    case 36:
                        String permissionType = jsonObject.getString("permissionType");
                        if (!TextUtils.isEmpty(permissionType)) {
                            requestPermission(permissionType, getContext());
                        }
                        break;
                    case 37:
                        // 关闭栈中的WebView页面（保留栈底）
                        if (ActivityManagerUtil.getActivityStack() != null) {
                            // Walks from the top of the stack down to index 1, never index 0, so
                            // the bottom Activity stays. With [Main, WebView, Other,
                            // FullScreenWebView] it finishes indices 3 and 1 and keeps Main and
                            // Other.
                            for (int index = ActivityManagerUtil.getActivityStack().size() - 1; index > 0; index--) {
                                Activity activity = (Activity) ActivityManagerUtil.getActivityStack().get(index);
                                if (activity instanceof WebViewActivity) {
                                    activity.finish();
                                } else if (activity instanceof FullScreenWebViewActivity) {
                                    activity.finish();
                                }
                            }
                        }
                        // 关闭当前的页面
                        if (mHost instanceof Activity) {
                            ((Activity) mHost).finish();
                        }
                        break;
                    case 38:
                        // Only runs when the host context is itself an Activity; a Dialog or View
                        // host with a wrapped context skips the status bar change.
                        if (getContext() instanceof Activity) {
                            ThreadManager.getInstance().executeOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    StatusbarColorUtils.setDarkStatusWhite((Activity) getContext(), false);
                                }
                            });
                        }
                        break;
                    case 39:
                        // optString gives "" for missing fields, so an absent title, message or
                        // image path never aborts the share.
                        ShareUtils.createShareIntent(getContext(), "Taltedex", jsonObject.optString("title"), jsonObject.optString("message"), jsonObject.optString("imgPath"), "", null);
                        break;
                    case 40:
                        if (jsonObject.has("bannerResp")) {
                            String bannerResp = jsonObject.getString("bannerResp");
                            if (!TextUtils.isEmpty(bannerResp)) {
                                // The banner response is deserialised with Gson and handled the
                                // same way as a native banner click.
                                CalendarBannerResp resp = gson.fromJson(bannerResp, CalendarBannerResp.class);
                                new EventHelp().bannerClick(resp, getContext());
                            }
                        }
                        break;
                    case 41:
                        //重新查询会员状态
                        MembershipUtils.queryMembership();
                        break;
                    case 88: {//H5 埋点
                        // Missing eventName or eventType become "", and an empty event name sends
                        // nothing.
                        String h5EventName = jsonObject.has("eventName") ? jsonObject.getString("eventName") : "";
                        String h5EventType = jsonObject.has("eventType") ? jsonObject.getString("eventType") : "";
                        if (!TextUtils.isEmpty(h5EventName)) {
                            Map<String, Object> h5Values = new HashMap<>();
                            if (jsonObject.has("eventValues")) {
                                JSONObject h5EventValues = jsonObject.getJSONObject("eventValues");
                                Iterator<String> h5Keys = h5EventValues.keys();
                                while (h5Keys.hasNext()) {
                                    String h5Key = h5Keys.next();
                                    h5Values.put(h5Key, h5EventValues.get(h5Key));
                                }
                            }
                            Object scenarioName = h5Values.get("scenario_name");
                            // Onboarding events are normalised:
                            // {"scenario_name":"onboarding","Onboarding
                            // Type":"quiz","Country":"X"} becomes
                            // {"scenario_name":"onboarding","onboarding_type":"quiz"}. An existing
                            // onboarding_type is kept, and "Onboarding Type" is dropped either
                            // way.
                            if (scenarioName != null && "onboarding".equalsIgnoreCase(scenarioName.toString())) {
                                Object onboardingType = h5Values.remove("Onboarding Type");
                                h5Values.remove("Country");
                                if (!h5Values.containsKey("onboarding_type") && onboardingType != null) {
                                    h5Values.put("onboarding_type", onboardingType);
                                }
                            }
                            // Diagnostics see the normalised values before they are tracked, and
                            // record into this instance's reviewDiagnosticActions set.
                            ReviewAttributionDiagnostics.bridge(h5EventName, h5Values, reviewDiagnosticActions);
                            TrackerUtilsV2.INSTANCE.trackEventByH5(h5EventName, h5Values, h5EventType);
                        }
                        break;
                    }
                    case 100:
                        if (jsonObject.has("webviewHeight")) {
                            // getInt also accepts numeric strings such as "640" and throws for
                            // non-numeric values.
                            int webviewHeight = jsonObject.getInt("webviewHeight");
                            if (mOnJavascriptCallback != null) {
                                mOnJavascriptCallback.getWebViewHeight(webviewHeight);
                            }
                        }
                        break;
                    case 111:
                        ((PregnancyRouter) ARouter.getInstance().build("/pregnancy/router").navigation())
                                .pregnancyRefund(getContext());
                        break;
                    case 999://是报警式的异常
                        if (jsonObject.has("message")) {
                            // Logs only whether the local token is empty, never the token itself.
                            AppLog.e("Web异常：" + jsonObject.getString("message") + " 当前本地token为空:" + TextUtils.isEmpty(MemData.getAuthToken()));
                        }
                        break;
                    case 1001: {
                        boolean firstSubscribe = false;
                        if (jsonObject.has("firstSubscribe")) {
                            firstSubscribe = jsonObject.getBoolean("firstSubscribe");
                        }
                        if (mOnJavascriptCallback != null) {
                            boolean finalFirstSubscribe = firstSubscribe;
                            // Runs on the main thread, and is skipped if the host Activity is
                            // finishing or destroyed by the time it runs.
                            runOnMainIfHostAlive(() -> mOnJavascriptCallback.joinGuaranteeSuccess(finalFirstSubscribe));
                        }
                        break;
                    }
                    case 20002: {
                        // The whole message is mapped onto JsHttpBean, and the request is left to
                        // the host.
                        JsHttpBean jsHttpBean = gson.fromJson(param, JsHttpBean.class);
                        if (mOnJavascriptCallback != null) {
                            mOnJavascriptCallback.jsHttpRequest(jsHttpBean);
                        }
                        break;
                    }
                    case 20003:
                        if (jsonObject.has("trackValue")) {
                            FlutterSp.getInstance().setAEEPaySuccessPV(jsonObject.getString("trackValue"));
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        // Reached by all types except type 2 and the early returns of type 3, and also after any
        // caught exception; the method name is null and the raw param is passed unchanged.
        if (mOnJavascriptCallback != null) {
            //param为传入方法
            mOnJavascriptCallback.jsCallback(null, param);
        }
        return "";
    }

    /**
     * 是否是指定的API域名
     */
    public boolean isOurApiDomainName() {
        // Read on the JavaScript thread at the start of every onTransfer call.
        return isOurApiDomainName;
    }

    /**
     * Receives the tracked event values when the page flags an event as review-visible in a type 8
     * message.
     */
    public interface ReviewVisibleListener {
        void onVisible(Map<String, Object> params);
    }

    /**
     * Null until setReviewVisibleListener is called, in which case type 8 messages skip
     * notification.
     */
    private ReviewVisibleListener reviewVisibleListener;

    public void setReviewVisibleListener(ReviewVisibleListener listener) {
        this.reviewVisibleListener = listener;
    }

    /**
     * 二维码 OPK 渠道用户，或 onboarding 走了二维码流程，即视为 OPK 用户。
     */
    static boolean isOpkUser(SingularBean singularBean, boolean needQrCode) {
        // The onboarding QR flag alone is enough: needQrCode true makes the user OPK even with a
        // null bean.
        return isPersonaHeroQrCodeOpkUser(singularBean) || needQrCode;
    }

    private static boolean isPersonaHeroQrCodeOpkUser(SingularBean singularBean) {
        // No attribution data means no QR-based OPK status.
        if (singularBean == null) {
            return false;
        }
        return isPersonaHeroQrCodeOpkUser(getPersonaHeroUserSource(singularBean), singularBean.qrCodeChannel);
    }

    /**
     * Source precedence: an af_status of "Organic" wins; otherwise media_source, replaced by
     * af_channel when it is "ads", and activityType when still empty. For example, "Non-organic",
     * "ads", "QR_Code" gives "QR_Code".
     */
    private static String getPersonaHeroUserSource(SingularBean singularBean) {
        String userSource = singularBean.af_status;
        if (!isEmpty(userSource) && "Organic".equals(userSource)) {
            return userSource;
        }
        userSource = singularBean.media_source;
        if ("ads".equals(userSource)) {
            userSource = singularBean.af_channel;
        }
        if (isEmpty(userSource)) {
            userSource = singularBean.activityType;
        }
        return userSource;
    }

    private static boolean isPersonaHeroQrCodeOpkUser(String userSource,
                                                      String qrCodeChannel) {
        // "Organic" or any other non-QR source returns false, so only QR-code sources can qualify
        // here.
        if (userSource == null
                || !PERSONA_HERO_QR_CODE_SOURCE.equals(userSource.toLowerCase(Locale.ROOT))) {
            return false;
        }
        // A null or unknown channel counts as OPK; only the listed BBT channels disqualify a
        // QR-code user.
        return !isPersonaHeroBbtChannel(qrCodeChannel);
    }

    private static boolean isPersonaHeroBbtChannel(String channel) {
        for (String bbtChannel : PERSONA_HERO_BBT_CHANNELS) {
            if (bbtChannel.equals(channel)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOnboardingOpkUser() {
        // Uses the same inputs as the Persona Hero data, so both views of OPK status agree for the
        // same stored state.
        return isOpkUserFor(UserInfoSp.getInstance().getInstallBindData(), SingularUtils.getInstance().getSingularBean(), MemData.onboardingIsQrProcess);
    }

    private String extractDatePart(String dateStr) {
        // Strings shorter than ten characters, including null, are returned unchanged; longer ones
        // keep the "yyyy-MM-dd" prefix of a "yyyy-MM-dd HH:mm:ss" value.
        if (dateStr == null || dateStr.length() < 10) return dateStr;
        return dateStr.substring(0, 10);
    }

    /**
     * Returns the first valid date (not empty and not starting with 1970) or null.
     * Both args should be "yyyy-MM-dd..." format.
     */
    private String validDate(String confirm, String forecast) {
        // A value starting with "1970" is treated as unset, so a confirmed date of that form falls
        // back to the forecast.
        if (!TextUtils.isEmpty(confirm) && !confirm.startsWith("1970")) {
            return extractDatePart(confirm);
        }
        if (!TextUtils.isEmpty(forecast) && !forecast.startsWith("1970")) {
            return extractDatePart(forecast);
        }
        return null;
    }

    private boolean isValidDate(String dateStr) {
        // Same unset rule as validDate, used to decide whether a date is confirmed or only
        // forecast.
        return !TextUtils.isEmpty(dateStr) && !dateStr.startsWith("1970");
    }

    private boolean inRange(String dateStr, String start, String end) {
        if (start == null || end == null) return false;
        // Plain string comparison gives chronological order because "yyyy-MM-dd" is zero-padded;
        // both ends are inclusive, and a missing bound excludes every date.
        return dateStr.compareTo(start) >= 0 && dateStr.compareTo(end) <= 0;
    }

    /**
     * Queries the current AlgCycle (period started on or before today, next period not yet started) and the next cycle.
     * Returns AlgCycle[2] — [0]=current, [1]=next (may be null).
     */
    private AlgCycle[] queryCurrentAndNextCycle() {
        // Returns two nulls when nothing matches or the query fails, so callers need not handle
        // exceptions.
        AlgCycle[] result = new AlgCycle[2];
        try {
            String todayStr = DateUtil.getDate12();
            // Filters on the current user, undeleted rows and a basis other than "-99", newest
            // cycle number first.
            List<AlgCycle> cycles = DBManager.getDaoInstance().getAlgCycleDao()
                    .queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .orderDesc(AlgCycleDao.Properties.Cyc_number)
                    .list();
            if (cycles == null) return result;

            // Comparing only the ten-character date prefix makes same-day cycles compare equal
            // regardless of time of day.
            String today = todayStr.substring(0, 10);
            // sorted desc, so the last cycle starting after today is the next cycle
            AlgCycle next = null;
            // Walking newest to oldest, any cycle not yet started, or with no valid start, becomes
            // the candidate next cycle; the first started cycle whose next forecast start is still
            // ahead is current. For cycles 12 (future) and 11 (started) this gives current 11 and
            // next 12.
            for (AlgCycle cycle : cycles) {
                String pStart = validDate(cycle.getCyc_menstruation_start_confirm(),
                        cycle.getCyc_menstruation_start_forecast());
                if (pStart != null && pStart.compareTo(today) <= 0) {
                    String nextPStart = validDate(null, cycle.getCyc_next_menstruation_start_forecast());
                    // A started cycle whose forecast next period has already begun is over;
                    // continue skips it without making it the next cycle.
                    if (nextPStart != null && today.compareTo(nextPStart) >= 0) {
                        continue;
                    }
                    // current cycle found
                    result[0] = cycle;
                    result[1] = next;
                    return result;
                }
                next = cycle;
            }
        } catch (Exception e) {
            AppLog.e("PersonaHero: queryCurrentAndNextCycle error: " + e.getMessage());
        }
        return result;
    }

    /**
     * Builds the Persona Hero data JSON: groupId, hasOPK and, if a period is known,
     * the 7-day calendar and fertileWindow.
     */
    private String buildPersonaHeroData() {
        AppLog.d("PersonaHero: buildPersonaHeroData start");
        try {
            // 1. Determine age group
            int birthYear = MemData.onboardingBirthYear;
            AppLog.d("PersonaHero: birthYear=" + birthYear + ", birthday=" + MemData.birthday);
            if (birthYear <= 0 && !TextUtils.isEmpty(MemData.birthday)) {
                try {
                    birthYear = Integer.parseInt(MemData.birthday.substring(0, 4));
                } catch (Exception ignored) {
                }
            }
            String ageGroup;
            if (birthYear > 0) {
                int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
                // Age is the difference of years only, ignoring month and day: above 35 gives "3",
                // 25 to 35 gives "2", 24 or below gives "1", and an unknown year defaults to "2".
                int age = currentYear - birthYear;
                if (age > 35) {
                    ageGroup = "3";
                } else if (age > 24) {
                    ageGroup = "2";
                } else {
                    ageGroup = "1";
                }
            } else {
                ageGroup = "2";
            }

            // 2. Determine hasPeriod
            AlgCycle[] cycles = queryCurrentAndNextCycle();
            AlgCycle currentCycle = cycles[0];
            AlgCycle nextCycle = cycles[1];
            // The period map alone can make hasPeriod true even with no current cycle; the
            // calendar is then built with every day "NONE".
            boolean hasPeriod = (MemData.periodDateStatusMap != null && !MemData.periodDateStatusMap.isEmpty())
                    || currentCycle != null;

            AppLog.d("PersonaHero: ageGroup=" + ageGroup
                    + ", hasPeriod=" + hasPeriod
                    + ", periodMapSize=" + (MemData.periodDateStatusMap != null ? MemData.periodDateStatusMap.size() : 0)
                    + ", currentCycle=" + (currentCycle != null ? currentCycle.getCyc_number() : "null"));

            // 3. Determine hasOPK
            SingularBean opkBean = getPersonaHeroSingularBean();
            boolean hasOPK = isOpkUser(opkBean, MemData.onboardingIsQrProcess);
            AppLog.d("PersonaHero: hasOPK=" + hasOPK
                    + ", qrCodeOpk=" + isPersonaHeroQrCodeOpkUser(opkBean)
                    + ", onboardingIsQrProcess=" + MemData.onboardingIsQrProcess);

            // 4. Build groupId
            String groupId;
            // Group letter: "a" period and OPK, "b" period only, "c" OPK only, "d" neither; for
            // example age 30 with a period and no OPK gives "2b".
            if (hasPeriod && hasOPK) {
                groupId = ageGroup + "a";
            } else if (hasPeriod) {
                groupId = ageGroup + "b";
            } else if (hasOPK) {
                groupId = ageGroup + "c";
            } else {
                groupId = ageGroup + "d";
            }

            AppLog.d("PersonaHero: groupId=" + groupId);

            // 5. Build JSON
            JSONObject json = new JSONObject();
            json.put("groupId", groupId);
            json.put("hasOPK", hasOPK);

            // 6. Build calendar and fertileWindow if hasPeriod
            if (hasPeriod) {
                buildCalendarAndPhase(json, currentCycle, nextCycle);
            }

            String result = json.toString();
            AppLog.d("PersonaHero: result=" + result);
            return result;
        } catch (Exception e) {
            AppLog.e("PersonaHero: buildPersonaHeroData error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Builds the calendar array, cyclePhase, and fertileWindow into the given JSON.
     * Uses cycle data: period (confirm/forecast), fertile, ovulation, next cycle.
     */
    private void buildCalendarAndPhase(JSONObject json, AlgCycle currentCycle, AlgCycle nextCycle) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        java.util.Calendar cal = java.util.Calendar.getInstance(Locale.US);
        // Setting the time to noon keeps adding whole days from crossing a day boundary on
        // daylight-saving changes.
        cal.set(java.util.Calendar.HOUR_OF_DAY, 12);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        String todayStr = sdf.format(cal.getTime());

        // Calendar week: Sunday = first day
        int todayDayOfWeek = cal.get(java.util.Calendar.DAY_OF_WEEK); // 1=Sun..7=Sat
        // Rewinds to the Sunday of this week: on a Wednesday (DAY_OF_WEEK 4) it moves back three
        // days, so the loop covers Sunday through Saturday.
        cal.add(java.util.Calendar.DAY_OF_MONTH, -(todayDayOfWeek - 1));

        // --- Current cycle dates ---
        String periodStart = null, periodEnd = null;
        String fertileStart = null, ovulationDate = null;
        // Forecast flags default to true and are cleared only when the matching confirmed date is
        // valid.
        boolean periodForecast = true, ovulationForecast = true;
        // Next cycle dates
        String nextPeriodStart = null, nextPeriodEnd = null;

        if (currentCycle != null) {
            periodStart = validDate(currentCycle.getCyc_menstruation_start_confirm(),
                    currentCycle.getCyc_menstruation_start_forecast());
            periodEnd = validDate(currentCycle.getCyc_menstruation_end_confirm(),
                    currentCycle.getCyc_menstruation_end_forecast());
            ovulationDate = validDate(currentCycle.getCyc_ovulation_confirm(),
                    currentCycle.getCyc_ovulation_forecast());
            // Fertile = ovulation - 5 ~ ovulation, start at least after period end
            if (ovulationDate != null) {
                java.util.Calendar fertileCal = java.util.Calendar.getInstance(Locale.US);
                fertileCal.setTime(sdf.parse(ovulationDate));
                fertileCal.add(java.util.Calendar.DAY_OF_MONTH, -5);
                fertileStart = sdf.format(fertileCal.getTime());
                if (periodEnd != null && fertileStart.compareTo(periodEnd) <= 0) {
                    // Overlap: fertile starts after period ends
                    fertileCal.setTime(sdf.parse(periodEnd));
                    fertileCal.add(java.util.Calendar.DAY_OF_MONTH, 1);
                    fertileStart = sdf.format(fertileCal.getTime());
                }
            }
            // Next cycle period: only from the next-menstruation forecast fields
            nextPeriodStart = validDate(null, currentCycle.getCyc_next_menstruation_start_forecast());
            nextPeriodEnd = validDate(null, currentCycle.getCyc_next_menstruation_end_forecast());

            // Period: forecast unless confirmed
            periodForecast = !isValidDate(currentCycle.getCyc_menstruation_start_confirm());
            // Ovulation: forecast unless confirmed
            ovulationForecast = !isValidDate(currentCycle.getCyc_ovulation_confirm());

            AppLog.d("PersonaHero: cycle#" + currentCycle.getCyc_number()
                    + " period=" + periodStart + "~" + periodEnd + "(f=" + periodForecast + ")"
                    + " fertile=" + fertileStart + "~" + ovulationDate + "(f=" + ovulationForecast + ")"
                    + " ovu=" + ovulationDate + "(f=" + ovulationForecast + ")"
                    + " nextPeriod=" + nextPeriodStart + "~" + nextPeriodEnd);
        } else {
            AppLog.d("PersonaHero: no AlgCycle found for userId=" + MemData.userId);
        }

        // Build 7-day calendar array
        JSONArray calendarArray = new JSONArray();
        String currentPhase = null;

        for (int i = 0; i < 7; i++) {
            String dateStr = sdf.format(cal.getTime());
            boolean isToday = dateStr.equals(todayStr);
            String state = "NONE";
            boolean isForecast = false;

            // Precedence per day: current period, next period, ovulation, fertile range, then the
            // remaining branches. Example: period days 1 to 5 confirmed, ovulation day 14
            // forecast, next period days 28 to 32: day 7 is FOLLICULAR, day 20 LUTEAL and day 29
            // PERIOD, each forecast apart from the period.
            if (currentCycle != null) {
                if (inRange(dateStr, periodStart, periodEnd)) {
                    state = "PERIOD";
                    isForecast = periodForecast;
                } else if (inRange(dateStr, nextPeriodStart, nextPeriodEnd)) {
                    // Next period start~end → PERIOD, force forecast=true
                    state = "PERIOD";
                    isForecast = true;
                } else if (ovulationDate != null && dateStr.equals(ovulationDate)) {
                    state = "OVULATION";
                    isForecast = ovulationForecast;
                } else if (inRange(dateStr, fertileStart, ovulationDate)) {
                    if (ovulationDate != null && dateStr.compareTo(ovulationDate) > 0) {
                        state = "LUTEAL";
                        isForecast = true;
                    } else {
                        state = "FERTILE";
                        isForecast = ovulationForecast;
                    }
                } else if (periodEnd == null || dateStr.compareTo(periodEnd) <= 0) {
                    // else: NONE
                } else if (fertileStart == null || dateStr.compareTo(fertileStart) >= 0) {
                    // After ovulation and before next period start → LUTEAL forecast
                    if (ovulationDate != null && dateStr.compareTo(ovulationDate) > 0
                            && (nextPeriodStart == null || dateStr.compareTo(nextPeriodStart) < 0)) {
                        state = "LUTEAL";
                        isForecast = true;
                    }
                    // else: NONE
                } else {
                    // Between period end and fertile start
                    state = "FOLLICULAR";
                    isForecast = ovulationForecast;
                }
            }

            // cyclePhase comes from today's state only, and is omitted when today is NONE.
            if (isToday && !"NONE".equals(state)) {
                currentPhase = state;
            }

            JSONObject dayObj = new JSONObject();
            dayObj.put("date", dateStr);
            dayObj.put("state", state);
            dayObj.put("isToday", isToday);
            dayObj.put("isForecast", isForecast);
            calendarArray.put(dayObj);

            cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }

        json.put("calendar", calendarArray);
        if (currentPhase != null) {
            json.put("cyclePhase", currentPhase);
        }

        // --- fertileWindow: current cycle's fertile window ---
        // When today is past ovulation and a next cycle exists, use the next cycle's fertile window
        if (ovulationDate != null && todayStr.compareTo(ovulationDate) > 0 && nextCycle != null) {
            // Try to build a fertileWindow from the next cycle
            String nextOvuDate = validDate(nextCycle.getCyc_ovulation_confirm(),
                    nextCycle.getCyc_ovulation_forecast());
            if (nextOvuDate != null) {
                java.util.Calendar nextCal = java.util.Calendar.getInstance(Locale.US);
                nextCal.setTime(sdf.parse(nextOvuDate));
                nextCal.add(java.util.Calendar.DAY_OF_MONTH, -5);
                String nFertileStart = sdf.format(nextCal.getTime());
                // fertileStart no longer overlaps with next period
                String nPeriodEnd = validDate(nextCycle.getCyc_menstruation_end_confirm(),
                        nextCycle.getCyc_menstruation_end_forecast());
                // Applies the same period-overlap rule as the current cycle, using the next
                // cycle's own period end.
                if (nPeriodEnd != null && nFertileStart.compareTo(nPeriodEnd) <= 0) {
                    nextCal.setTime(sdf.parse(nPeriodEnd));
                    nextCal.add(java.util.Calendar.DAY_OF_MONTH, 1);
                    nFertileStart = sdf.format(nextCal.getTime());
                }
                // Only output if fertile start <= ovulation
                if (nFertileStart.compareTo(nextOvuDate) <= 0) {
                    JSONObject fwObj = new JSONObject();
                    fwObj.put("start", nFertileStart);
                    fwObj.put("end", nextOvuDate);
                    fwObj.put("ovulationDay", nextOvuDate);
                    fwObj.put("isForecast", true);
                    AppLog.d("PersonaHero: fertileWindow(next cycle#" + nextCycle.getCyc_number() + ")=" + nFertileStart + "~" + nextOvuDate + " ovu=" + nextOvuDate);
                    json.put("fertileWindow", fwObj);
                    return;
                }
            }
        }
        // The current window carries no isForecast key, unlike the next-cycle window.
        if (fertileStart != null && ovulationDate != null && fertileStart.compareTo(ovulationDate) <= 0) {
            JSONObject fertileWindow = new JSONObject();
            fertileWindow.put("start", fertileStart);
            fertileWindow.put("end", ovulationDate);
            fertileWindow.put("ovulationDay", ovulationDate);
            AppLog.d("PersonaHero: fertileWindow=" + fertileStart + "~" + ovulationDate + " ovu=" + ovulationDate);
            json.put("fertileWindow", fertileWindow);
        }
    }


    /**
     * Must be called with true before the page sends messages, or onTransfer drops them all.
     */
    public void setOurApiDomainName(boolean ourApiDomainName) {
        isOurApiDomainName = ourApiDomainName;
    }

    private String getCachedCdnCountryCode() {
        // Returns "" when nothing is cached, the JSON does not parse, or the country is empty.
        String cdnInfo = PersonalInfoSp.getInstance().getString("CDN_INFO");
        if (TextUtils.isEmpty(cdnInfo)) {
            return "";
        }
        try {
            CDNResponse response = gson.fromJson(cdnInfo, CDNResponse.class);
            if (response != null && !TextUtils.isEmpty(response.getCountry())) {
                return response.getCountry();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    private Context getDialogHostContext() {
        // A Dialog's owner Activity is preferred because dialogs need an Activity-backed Context;
        // otherwise the usual getContext rules apply.
        if (mHost instanceof Dialog) {
            final Activity ownerActivity = ((Dialog) mHost).getOwnerActivity();
            if (ownerActivity != null) {
                return ownerActivity;
            }
        }
        return getContext();
    }

    private void runOnMain(Runnable task) {
        // Posts to the main looper and logs exceptions, so one failing task does not bring down
        // the main thread.
        handler.post(() -> {
            try {
                task.run();
            } catch (Exception e) {
                AppLog.e("JS 桥主线程任务失败: " + e);
            }
        });
    }

    private void runOnMainIfHostAlive(Runnable task) {
        // The liveness check runs when the task executes, not when it is posted, so an Activity
        // that finishes in between skips the task. Non-Activity contexts always run it.
        runOnMain(() -> {
            Context context = getDialogHostContext();
            if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            task.run();
        });
    }

    private void shareOnMainThread(String activityType, String shareMessage, String imagePath,
                                   String insImgUrl, ShareTypeLine shareTypeLine) {
        // Passes isRetry as true on every share started from the page.
        runOnMainIfHostAlive(() -> mOnJavascriptCallback.share(activityType, shareMessage, imagePath, insImgUrl, shareTypeLine, true));
    }

    /**
     * 通知H5保存图片的结果
     */
    private void notifySaveImageResult(boolean success) {
        try {
            // The script checks that window.onNativeSaveImageResult exists before calling it, and
            // sends {"result":"success"} or {"result":"fail"}; the event is posted on the main
            // thread for the WebView owner to evaluate.
            String js = "window.onNativeSaveImageResult && window.onNativeSaveImageResult({\"result\":\""
                    + (success ? "success" : "fail") + "\"})";
            handler.post(() -> EventBus.getDefault().post(new WebviewJSCall(js)));
        } catch (Throwable e) {
            AppLog.devLog("notifySaveImageResult error: " + e);
        }
    }

    public int getStatusBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the resource is missing, which makes
            // getDimensionPixelSize throw, so the catch returns 75.
            int height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
            if (height > 75 /* 75px */) {
                //最大限制为75px
                height = 75;
            }
            return height;
        } catch (Exception e) {
            e.printStackTrace();
            return 75;
        }
    }

    public boolean isLocalH5Url(String url) {
        if (url == null) {
            return false;
        }
        // Only non-http URLs are checked; they count as local when they contain any non-null path
        // from ResourceRequestUtil.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            for (String localPath : ResourceRequestUtil.getInstance().getLocalPathList()) {
                if (localPath != null && url.contains(localPath)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 会员支付能力，固定返回 "true"
     *
     * @return string
     */
    static String getPaymentCapability() {
        // Fixed "true", so the page always believes membership payment is available.
        return "true";
    }


    /**
     * 类型转换
     *
     * @param jsonObject obj
     * @return maps
     */
    private Map<String, Object> getMapForJson(JSONObject jsonObject) {
        try {
            // Shallow conversion: nested objects and arrays remain org.json types, and any
            // exception returns null.
            Iterator<String> iterator = jsonObject.keys();
            Map<String, Object> map = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, jsonObject.get(key));
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    private boolean isFromBbtLandingPage() {
        // Only a WebViewActivity host can match; its WEB_URL extra must contain the local BBT
        // landing path.
        if (!(mHost instanceof WebViewActivity)) {
            return false;
        }

        Intent intent = ((Activity) mHost).getIntent();
        String url = intent == null ? null : intent.getStringExtra("WEB_URL");
        return url != null && url.contains(ResourceRequestUtil.LOCAL_BBT_LANDING);
    }

    /**
     * @return 转换后的表格图片,Base64的格式
     */
    private String pregnancyStoryCharts(JSONObject jsonObject) {
        final String startTime = type2Params(jsonObject, "startTime");
        final String endTime = type2Params(jsonObject, "endTime");
        final Object yUnitHeightObj = type2ParamsObj(jsonObject, "yUnitHeight");
        // Missing params gives null and a missing key gives "", which DateUtil may fail to parse;
        // either way null is returned rather than an empty chart.
        if (startTime == null || endTime == null) {
            return null;
        }
        Date start = DateUtil.getYYMMDDDate(startTime);
        Date end = DateUtil.getYYMMDDDate(endTime);
        if (start == null || end == null) {
            return null;
        }
        // Dates before MemData.VALID_TIME_MILLISECOND are rejected so the chart is not drawn for
        // invalid ranges.
        if (start.getTime() < MemData.VALID_TIME_MILLISECOND ||
                end.getTime() < MemData.VALID_TIME_MILLISECOND) {
            return null;
        }
        final ChartShareData shareData = new ChartShareData(true, false)
                .getChartShareData(start, end);
        final NewShareChartImage shareChartImage = new NewShareChartImage(false, true);
        shareChartImage.setNeedFoot(false);
        shareChartImage.setAllText(false);
        shareChartImage.setBitmapConfig(Bitmap.Config.RGB_565);
        if (yUnitHeightObj != null) {
            // A non-numeric yUnitHeight is ignored and the chart keeps its default unit height.
            try {
                final float yUnitHeight = Float.parseFloat(yUnitHeightObj.toString());
                shareChartImage.setHUnitLength(yUnitHeight);
            } catch (Exception ignored) {
            }
        }
        shareChartImage.setPregnancyShowDraw(true);
        return shareChartImage.drawTable(getContext(), shareData, 7, false, true);
    }

    /**
     * 获取指定日期的日志信息
     *
     * @param date
     */
    private String getLogEvent(String date) {
        if (TextUtils.isEmpty(date)) return "";
        // unique() expects at most one record per user and date; greenDAO throws when there are
        // several, and the outer catch then turns the result into "".
        String date12 = DateUtil.getDate12(date);
        // BTRecord
        final Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(date12))
                .unique();
        int hasSex = 0;
        Temperature temperature = null;
        int syntomsNum = 0;
        if (btrecord != null) {
            hasSex = btrecord.getHadSex();
            temperature = btrecord.getBBTTemp();
            syntomsNum = btrecord.getMoods();
        }
        final List<TestStrip> testStrips = CycleDataUtils.getInstance().checkHaveLHTest(date12, date12);
        // True only when the LH test list is non-null and non-empty.
        boolean ovulationTest = testStrips != null;
        if (ovulationTest) {
            ovulationTest = !testStrips.isEmpty();
        }
        // Produces booleans only, for example
        // {"logOvulationTest":true,"logSex":false,"logBBT":true,"logMoods":false}.
        final Map<String, Object> map = new HashMap<>();
        map.put("logOvulationTest", ovulationTest);
        map.put("logSex", hasSex > 0);
        map.put("logBBT", temperature != null);
        map.put("logMoods", syntomsNum > 0);
        final String data = gson.toJson(map);
        AppLog.devLog("getLogEvent: " + data);
        return data;
    }

    /**
     * 请求权限
     *
     * @param permissionType
     * @param context
     */
    private void requestPermission(String permissionType, Context context) {
        // Only "Camera" is handled, and its granted callback does nothing; any other type is
        // ignored.
        switch (permissionType) {
            case "Camera":
                EHPermissionUtil.requestCameraPermission(context, () -> {

                });
                break;
            default:
                break;
        }
    }

    public void nativeCallbackFlutter(Map<String, Object> data) {
        // Serialises the map with Gson and sends it through the string overload, under the method
        // name "nativeCallback".
        String convertString = gson.toJson(data);
        nativeCallbackFlutter(convertString);
    }

    /**
     * 本次Webview应该显示的高度
     */
    @JavascriptInterface
    public void getBodyHeight(String height) {
        // Reports the height twice: to Flutter as a type 1000 map with the raw string, and to the
        // host as an int.
        AppLog.d("getBodyHeight: " + height);
        if (!TextUtils.isEmpty(height)) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1000);
            map.put("contentSizeHeight", height);
            nativeCallbackFlutter(map);
            if (mOnJavascriptCallback != null) {
                int h = 0;
                try {
                    // Any unparseable value, including "812.5", falls back to 0, which is still
                    // passed to the host.
                    h = Integer.parseInt(height);
                } catch (Exception e) {
                }
                mOnJavascriptCallback.getWebViewHeight(h);
            }
        }
    }

    /**
     * 本次Webview的宽度
     */
    @JavascriptInterface
    public void getBodyWidth(String width) {
        AppLog.d("getBodyWidth: " + width);
        if (!TextUtils.isEmpty(width)) {
            if (mOnJavascriptCallback != null) {
                int w = 0;
                try {
                    // Same parsing rule as getBodyHeight, but the width goes only to the host, not
                    // to Flutter.
                    w = Integer.parseInt(width);
                } catch (Exception e) {
                }
                mOnJavascriptCallback.getWebViewWidth(w);
            }
        }
    }

    /**
     * 调用的flutter回调js
     *
     * @param msg
     */
    public void nativeCallbackFlutter(String msg) {
        // Silently dropped when no host callback is set.
        if (mOnJavascriptCallback != null) {
            mOnJavascriptCallback.jsCallback("nativeCallback", msg);
        }
    }

    public String getFertileWindowTime() {
        return mFertileWindowTime;
    }

    public void setGooglePayCallback(PayRequestEvent.GooglePayCallback googlePayCallback) {
        // Read when the page sends a type 22 message, so replacing it later affects only later
        // payments.
        this.googlePayCallback = googlePayCallback;
    }

    public String pcosConception() {
        PCOSConceptionBean bean = new PCOSConceptionBean();
        long currentTime = System.currentTimeMillis();
        String date = DateUtil.getDate12(currentTime);
        // Looks up today's daily record by the getDate12 key; without one, supplements, sleep,
        // exercise and weight stay unset.
        Btrecord btrecord = MemData.getTimeBtrecordMap().get(date);
        if (btrecord != null) {
            bean.supplements = DailyLogCopyWritingUtils.getDialogContent(App.context, DailyLogCopyWritingUtils.dietarySupplementContent, btrecord.getDietarySupplement());
            bean.sleepTime = btrecord.getShowSleepTime();
            applyExercise(bean, DailyLogCopyWritingUtils.getExerciseContent(App.context, btrecord.getExercise()),
                    btrecord.getExerciseTime());
            UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
            // weight
            int mWeightUnit = 2;
            if (userBaseInfo != null && userBaseInfo.getWeightUnit() != 0) {
                mWeightUnit = userBaseInfo.getWeightUnit();
            }
            bean.weight = UnitsUtils.changeKgLb(mWeightUnit, btrecord.getPregnancyWeightUnit(), btrecord.getPregnancyWeight());
            bean.weightUnit = mWeightUnit;
        }
        List<PCOSConceptionBean.Temp> tempList = new ArrayList<>();
        bean.tempList = tempList;
        // The two most recent undeleted temperatures, newest first, each converted for the home
        // display and tagged with the preferred unit.
        List<Temperature> queryTemp = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                .where(TemperatureDao.Properties.Deleted.eq(0))
                .orderDesc(TemperatureDao.Properties.Measure_date)
                .limit(2)
                .list();
        for (Temperature temperature : queryTemp) {
            PCOSConceptionBean.Temp temp = new PCOSConceptionBean.Temp();
            temp.date = temperature.getMeasure_date();
            temp.temperature = TempUtil.getPolishedTempForHome(temperature.getTemperature());
            temp.temperatureUnit = MemData.memory_preference_tempType;
            tempList.add(temp);
        }
        // First finds the newest EASY or TALTEDEX strip, then the two newest strips of that same
        // type; -1 is passed as the second type, so only strips of the first type match unless
        // some strip has type -1.
        List<TestStrip> tests = queryTest(1, TestType.EASY.value, TestType.TALTEDEX.value);
        if (!tests.isEmpty()) {
            List<TestStrip> test = queryTest(2, tests.get(0).getType(), -1);
            List<PCOSConceptionBean.Test> testList = new ArrayList<>();
            bean.testList = testList;
            for (TestStrip testStrip : test) {
                PCOSConceptionBean.Test tt = new PCOSConceptionBean.Test();
                tt.type = testStrip.getType();
                tt.date = testStrip.getTest_date();
                tt.tcRatio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
                // TALTEDEX strips report a level instead of the raw ratio, and the state is computed
                // from that value.
                if (tt.type == TestType.TALTEDEX.value) {
                    tt.tcRatio = OvulationUtil.getLevel(tt.tcRatio);
                }
                tt.state = OPKUtils.getLHState(new LHItemBean().assemblyLHItemBean(testStrip), tt.tcRatio);
                testList.add(tt);
            }
        }
        List<PCOSConceptionBean.CycleBean> itemCycleList = new ArrayList<>();
        bean.cycleList = itemCycleList;

        List<AlgCycle> cycleList = queryCycle(2);
        for (AlgCycle algCycle : cycleList) {
            long start = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
            long end = DateUtil.stringDateToLong(algCycle.getCyc_end());
            // Inclusive day count: a cycle from day 1 to day 28 is 27 days apart, plus one, giving
            // 28.
            long cycleLength = (end - start) / DateUtil.oneDayTime + 1;
            PCOSConceptionBean.CycleBean cycleBean = new PCOSConceptionBean.CycleBean();
            cycleBean.cycleLength = cycleLength;
            itemCycleList.add(cycleBean);
        }
        String s = gson.toJson(bean);
        AppLog.devLog("PCOSConceptionBean: " + s);
        return s;
    }

    static void applyExercise(PCOSConceptionBean bean, String content, int minutes) {
        bean.exercise = content;
        // Time is kept only with exercise content: content "Running" with 30 minutes keeps 30,
        // while null or "" resets it to 0.
        bean.exerciseTime = (content == null || content.isEmpty()) ? 0 : minutes;
    }

    private List<AlgCycle> queryCycle(int limit) {
        List<AlgCycle> cycleList = AlgInfoUtil.getAlgCycleList();
        // 取最近的limit个cycle
        List<AlgCycle> result = new ArrayList<>();
        // 倒序遍历
        for (int i = cycleList.size() - 2; i >= 0; i--) {
            AlgCycle algCycle = cycleList.get(i);
            AlgCycle algCycle1 = cycleList.get(i + 1);
            if (algCycle.getCyc_type() == 1 && algCycle1.getCyc_type() == 1) {
                result.add(algCycle);
                if (result.size() == limit) {
                    break;
                }
            }
        }
        return result;
    }

    private List<TestStrip> queryTest(int limit, int type1, int type2) {
        // Excludes rows with Deleted equal to 1, matches either type, and sorts by test date,
        // newest first, before applying the limit.
        List<TestStrip> tests = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .whereOr(TestStripDao.Properties.Type.eq(type1),
                        TestStripDao.Properties.Type.eq(type2))
                .orderDesc(TestStripDao.Properties.Test_date)
                .limit(limit)
                .list();
        return tests;
    }

}
