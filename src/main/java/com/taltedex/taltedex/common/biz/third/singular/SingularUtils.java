/*
 * Wraps the Singular SDK in one process-wide instance. initSingular builds the SDK config. It has
 * two handlers, one for deferred deep links and one for Singular links. Both handlers pass the
 * link to the 4-in-1 QR flow and the caller's callback and save it as the launch jump page. A
 * Singular link also stores its passthrough, parses it into a SingularBean, saves it as install
 * bind data and resets ThirdPartyTermsUtils' add flag, so the binding is sent again. The new-user
 * flag lives both in memory and in PersonalInfoSp until consumeNewUserFlag clears both. setNewUser
 * also decides whether to report registration_success.
 */
package com.taltedex.taltedex.common.biz.third.singular;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.entity.resource.SingularBean;
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrFirstLaunchCoordinator;
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrScanManager;
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils;
import com.taltedex.taltedex.common.biz.utils.InstallAttributionTrackManagerV2;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;
import com.singular.sdk.SingularLinkParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;

public class SingularUtils {
    public static final String TAG = "SingularUtils";
    /**
     * Created lazily by getInstance.
     */
    private static SingularUtils instance;
    private SingularBean singularBean;
    //是否请求获取过通行码数据
    private boolean isGetPassthrough = false;
    /**
     * In-memory half of the new-user state; isNewUser() also checks the persisted flag.
     */
    private boolean isNewUser = false;
    /**
     * Set from each Singular link callback; empty until one arrives.
     */
    private String passthrough = "";
    /**
     * Copied from passthrough only when a link brings a non-empty one; setInActivityPassthrough
     * can also replace it.
     */
    private String inActivityPassthrough = "";
    private Gson gson = new Gson();

    public static String MEMBERSHIP_CHECKOUT_COMPLETE = "m_engagement";//Membership_checkout_complete

    public static String USER_REGISTER = "rg_engagement";//1.用户注册并登陆事件(归因)
    public static String TESTS_LH_ADD_ENCRYPTED = "p_engagement";//2.测试计划添加RH :LH(总览状态，非onTest)
    public static String FIRST_UPLOAD_TEST = "up_engagement";//3.首次查看+证明已用
    public static String UPLOAD_PREMOMO_TEST = "pm_engagement";//5.上传PremomO结果事件(测试验证)
    public static String UPLOAD_EASYHOME_TEST = "e_engagement";//6.上传EasyHome结果事件(测试验证)
    public static String AAE_PAYMENT_COMPLETE = "a_engagement";//7.App pay事件(首次) Google pay/ Apst
    public static String AF_FIRST_LOG_LOGIN = "event_active_login";//8.激活后首次登录事件
    public static String AF_ORDER_PAIED_REVENUE = "r_engagement";//事件+金额


    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops a second instance from being created.
     */
    public static SingularUtils getInstance() {
        if (instance == null) {
            synchronized (SingularUtils.class) {
                if (instance == null) {
                    instance = new SingularUtils();
                }
            }
        }
        return instance;
    }

    public interface HandlerDeepLinkCallback {
        void onHandlerDeeplink(String deeplink, boolean isSingularLink);
    }

    public void trackRevenueEvent(String eventName, String price) {
        AppLog.d("eventName：" + eventName + " priceStr: " + price);
        double priceVal = 0.0;
        if (!TextUtils.isEmpty(price)) {
            // Takes the first number, with optional comma grouping and decimals, e.g.
            // "$12.99/month" gives 12.99 and "$1,299" gives 1299.0. Text without a parseable
            // number, or a null or empty price, reports 0.0.
            Pattern p = Pattern.compile("\\d+(?:,\\d{3})*(?:\\.\\d+)?");
            Matcher matcher = p.matcher(price);
            // For example, "12,34" matches only "12" because ",34" is not a group of three digits,
            // and "1,234.50" becomes 1234.5.
            if (matcher.find()) {
                String find = matcher.group().replace(",", "");
                priceVal = Double.parseDouble(find);
            } else {
                // Reached only when the text has no digit, so the parse succeeds only for
                // digitless forms such as "NaN" or "Infinity" and otherwise yields 0.0.
                try {
                    priceVal = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    priceVal = 0.0;
                }
            }
        }

        AppLog.d("price：" + priceVal);
        // The currency is always USD, whatever symbol the price text carried; "€5" reports 5.0
        // USD.
        Singular.customRevenue(eventName, "USD", priceVal);
    }

    public boolean trackEvent(String eventName) {
        AppLog.d("eventName：" + eventName);
        // Returns Singular's own result for the event call.
        return Singular.event(eventName);
    }

    public void trackEvent(String eventName, Map<String, Object> map) {
        AppLog.d("eventName：" + eventName);
        // The map's entries become the event's JSON attributes.
        JSONObject json = new JSONObject(map);
        Singular.eventJSON(eventName, json);
    }

    /**
     * 初始化第三方归因
     *
     * @param activity Activity
     * @param api_key  app 的 api key
     * @param secret   app 的 api secret
     */
    public void initSingular(Activity activity, String api_key, String secret, boolean firstInstallOnboarding, HandlerDeepLinkCallback handlerDeepLinkCallback) {
        // Link hosts the SDK recognises: the app scheme from resources plus two fixed hosts.
        List<String> supportedDomainList = new ArrayList<>();
        String appScheme = activity.getResources().getString(R.string.scheme_url);
        supportedDomainList.add(appScheme);
        supportedDomainList.add("app-test.links.example");
        supportedDomainList.add("app.links.example");

        // The deferred-link handler passes no passthrough to the 4-in-1 flow and reports
        // isSingularLink false. The deferred-link wait is 30 s and the session timeout is 120 s.
        SingularConfig singularConfig = new SingularConfig(api_key, secret).withDDLHandler(pLink -> {
            AppLog.d("handleLink：" + pLink);
            AppLog.d("4in1 QR education attribution: matched="
                    + FourInOneQrScanManager.handleEntry(pLink, null)
                    + ", deferred=true, firstInstallOnboarding=" + firstInstallOnboarding);
            FourInOneQrFirstLaunchCoordinator.armIfEligible(pLink, null);
            handlerDeepLinkCallback.onHandlerDeeplink(pLink, false);
            handlerDeeplink(pLink);
        }).withSingularLink(activity.getIntent(), params -> {
            // This code executes when app opened from a Singular Link.  If deferred param is "true", the app was not installed at the time that user clicked on the Singular Link.
            TrackerUtils.trackEventOnePar("App/Bootstart/Singular", "Duration", App.getInstance().startIntervalTime());
            // Order: 4-in-1 matching and arming, the caller's callback, the saved jump page,
            // install attribution, then the bind data.
            String deepLinkPrams = params.getDeeplink();
            passthrough = params.getPassthrough();
            // Re-parsed on every link; null when the passthrough is empty or not valid JSON.
            singularBean = initSingularBean(passthrough);
            boolean isDeferred = params.isDeferred();

            AppLog.d("4in1 QR education attribution: matched="
                    + FourInOneQrScanManager.handleEntry(deepLinkPrams, passthrough)
                    + ", deferred=" + isDeferred + ", firstInstallOnboarding=" + firstInstallOnboarding);
            FourInOneQrFirstLaunchCoordinator.armIfEligible(deepLinkPrams, passthrough);

            AppLog.d("deeplink：" + deepLinkPrams);
            AppLog.d("passthrough：" + passthrough);
            AppLog.d("isDeferred：" + isDeferred);
            handlerDeepLinkCallback.onHandlerDeeplink(deepLinkPrams, true);
            handlerDeeplink(deepLinkPrams);

            // Receives the passthrough and deferred flag even when the passthrough is empty.
            InstallAttributionTrackManagerV2.onSingularLink(passthrough, isDeferred);

            //取出通行码数据
            UserInfoSp.getInstance().getInstallBindData();
            // An empty passthrough leaves the stored bind data, the flags and
            // inActivityPassthrough as they were.
            if (!TextUtils.isEmpty(passthrough)) {
                UserInfoSp.getInstance().saveGetInstallDataError(false);
                UserInfoSp.getInstance().saveInstallBindData(passthrough);//保存设备第一次绑定的数据
                isGetPassthrough = true;
                ThirdPartyTermsUtils.getInstance().setAddSuccess(false);//成功取到了安装渠道，重置false，需要做auth之后进行上报
                inActivityPassthrough = passthrough;//缓存Activity中通行码
            }
        }, supportedDomainList).withDDLTimeoutInSec(30).withSessionTimeoutInSec(120);
        InstallAttributionTrackManagerV2.armIfNeeded();
        // Called last, so all handlers and timeouts are on the config before the SDK starts with
        // it.
        boolean success = Singular.init(activity, singularConfig);
        AppLog.d("isSuccess：" + success);
    }

    /**
     * 跳转路径并保存本地
     *
     * @param deepLinkPrams 路径
     */
    private void handlerDeeplink(String deepLinkPrams) {
        // Empty links are not saved, so an earlier saved jump page is not overwritten.
        if (!TextUtils.isEmpty(deepLinkPrams)) {
            AppLog.d("SingularUtils 跳转路径 path:" + deepLinkPrams);
            UserInfoSp.getInstance().saveLaunchAppJumpToPage(deepLinkPrams);
        }
    }

    public void setGetPassthrough(boolean getPassthrough) {
        isGetPassthrough = getPassthrough;
    }

    public boolean isGetPassthrough() {
        return isGetPassthrough;
    }

    public void setCustomUserId(String customerId) {
        Singular.setCustomUserId(customerId);
    }

    public void unsetCustomUserId() {
        // Note that the custom user ID gets unset with Singular.unsetCustomUserId(), but device IDs are never unset.
        Singular.unsetCustomUserId();
    }

    /**
     * Treats the first upload as not done, so a new user always triggers registration_success.
     */
    public void setNewUser(boolean newUser, String method) {
        setNewUser(newUser, method, false);
    }

    public void setNewUser(boolean newUser, String method, boolean userFirstUploadState) {
        isNewUser = newUser;
        // Persisted only when true; passing false does not clear the stored flag, which only
        // consumeNewUserFlag does.
        if (isNewUser) {
            PersonalInfoSp.getInstance().saveSingularNewUser();
        }
        if (RegistrationSuccessEvent.shouldTrackSuccess(isNewUser, userFirstUploadState)) {
            // The login entry is cleared before sending, so registration_success never carries
            // login_entry.
            OnboardingFunnelTracker.clearLoginEntry();
            TrackerUtilsV2.INSTANCE.trackEventByBusiness(
                    "registration_success",
                    RegistrationSuccessEvent.buildEventProperty(
                            MemData.onboardingTrackingType,
                            MemData.onboardingId),
                    RegistrationSuccessEvent.buildParams(
                            method,
                            MemData.onboardingTrackingType));
        }
    }

    /**
     * Always false.
     */
    public boolean isOrganicUser() {
        return false;
    }

    public boolean isNewUser() {
        // True when either flag is set, so a new user stays new across restarts until
        // consumeNewUserFlag runs.
        return isNewUser || PersonalInfoSp.getInstance().getIsSingularNewUser();
    }

    /**
     * Clears both the memory flag and the persisted flag that isNewUser() checks.
     */
    public void consumeNewUserFlag() {
        isNewUser = false;
        PersonalInfoSp.getInstance().clearSingularNewUser();
    }

    /**
     * 设置在活动中收取的通行码
     *
     * @param passthrough 通行码
     */
    public void setInActivityPassthrough(String passthrough) {
        inActivityPassthrough = passthrough;
    }

    /**
     * 获取在活动中取到的通行码
     *
     * @return 通行码
     */
    public String getInActivityPassthrough() {
        return inActivityPassthrough;
    }

    public String getPassthrough() {
        return passthrough;
    }

    /**
     * 将通行码解析成Bean
     *
     * @param passthrough 通行码
     * @return 解析出的结果
     */
    public SingularBean initSingularBean(String passthrough) {
        if (TextUtils.isEmpty(passthrough)) {
            return null;
        }
        try {
            // Parse failures are swallowed and yield null, as an empty passthrough does.
            return gson.fromJson(passthrough, SingularBean.class);
        } catch (Exception ignored) {
        }
        return null;
    }

    public SingularBean getSingularBean() {
        return singularBean;
    }

    /**
     * 仅在首次时上报 TESTS_LH_ADD_ENCRYPTED 事件
     */
    public void logTestAdd() {
        // The persisted flag makes this a one-time event. It is saved right after the call,
        // whether Singular accepted the event or not.
        if (!UserInfoSp.getInstance().getUserFirstUploadTestState()) {
            getInstance().trackEvent(TESTS_LH_ADD_ENCRYPTED);
            UserInfoSp.getInstance().saveUserFirstUploadTest(true);
        }
    }

    public void setFcmToken(String FCMToken) {
        // Passes the token straight to the SDK; only the ThirdPartyTermsUtils caller filters out
        // empty tokens first.
        Singular.setFCMDeviceToken(FCMToken);
    }
}
