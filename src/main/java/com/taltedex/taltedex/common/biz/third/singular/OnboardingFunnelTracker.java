/*
 * Reports the onboarding funnel events registration_failed, login_failed and login_success through
 * TrackerUtilsV2. All three share the Registration Page event property and a parameter map built
 * by buildFailureParams. A single volatile login-entry string is set by callers before login and
 * attached only to the two login events. After any of the three reports the entry is cleared, as
 * it is by clearLoginEntry. A stale entry therefore never reaches a later attempt.
 */
package com.taltedex.taltedex.common.biz.third.singular;

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.main.MemData;

/**
 * Onboarding 登录/注册漏斗自定义事件上报。
 *
 * 事件命名：
 * - registration_failed（注册失败）
 * - login_failed（登录失败）
 * - login_success（登录成功）
 *
 * 登录成功/失败事件会附带 login_entry，标识用户进入注册页的入口方式：
 * - method_list
 * - phone_page
 * - email_form
 * - last_login
 *
 * Method 归一化：
 * - Facebook / Google / Guest / Email 归一化为标准大小写
 * - PhoneNumber / Phone 归一化为 Phone
 * - 其他值透传
 */
public final class OnboardingFunnelTracker {

    /** 进入注册页的入口类型常量。 */
    public static final String LOGIN_ENTRY_METHOD_LIST = "method_list";
    public static final String LOGIN_ENTRY_PHONE_PAGE = "phone_page";
    public static final String LOGIN_ENTRY_EMAIL_FORM = "email_form";
    public static final String LOGIN_ENTRY_LAST_LOGIN = "last_login";

    private static final String KEY_METHOD = "method";
    private static final String KEY_ERROR_CODE = "error_code";
    private static final String KEY_ONBOARDING_TYPE = "onboarding_type";
    private static final String KEY_LOGIN_ENTRY = "login_entry";

    /**
     * 当前 session 中用户进入注册页的方式。
     *
     * - 设置：{@link #setLoginEntry(String)} / {@link #setLoginEntryIfAbsent(String)}。
     * - 上报：{@link #trackLoginSuccess(String)} / {@link #trackLoginFailed(String, String)} 附着到事件参数。
     * - 清理：上报完成后置为 null，或由 {@link #clearLoginEntry()} 清理。
     */
    private static volatile String sLoginEntry;

    /**
     * Private constructor; the class is used only through its static members.
     */
    private OnboardingFunnelTracker() {}

    public static void setLoginEntry(String loginEntry) {
        sLoginEntry = loginEntry;
    }

    /**
     * 仅当当前无值时设置入口类型。
     */
    public static void setLoginEntryIfAbsent(String loginEntry) {
        // Null and "" both count as absent. For example, with "phone_page" already set,
        // setLoginEntryIfAbsent("method_list") leaves "phone_page" in place.
        if (isEmpty(sLoginEntry)) {
            sLoginEntry = loginEntry;
        }
    }

    public static void clearLoginEntry() {
        sLoginEntry = null;
    }

    /**
     * A new property is built on each call: category Onboarding, page Registration Page, and the
     * other seven fields null.
     */
    static CommonEventProperty registrationPageProperty() {
        return new CommonEventProperty(
                "Onboarding",
                "Registration Page",
                null, null, null, null, null, null, null);
    }

    /**
     * A key is added only when its value is non-empty after normalization. For example,
     * ("phonenumber", null, "T") gives {method=Phone, onboarding_type=T}, and a null or empty
     * method leaves out the method key.
     */
    static Map buildFailureParams(String method,
                                  String errorCode,
                                  String onboardingType) {
        Map params = new HashMap();
        String normalizedMethod = RegistrationMethodPolicy.normalize(method);
        if (!isEmpty(normalizedMethod)) {
            params.put(KEY_METHOD, normalizedMethod);
        }
        if (!isEmpty(errorCode)) {
            params.put(KEY_ERROR_CODE, errorCode);
        }
        if (!isEmpty(onboardingType)) {
            params.put(KEY_ONBOARDING_TYPE, onboardingType);
        }
        return params;
    }

    /**
     * 注册失败事件。
     *
     * 发送事件后清理 {@link #sLoginEntry}。
     */
    public static void trackRegistrationFailed(String method, String errorCode) {
        // Registration failures carry no login_entry, but the entry is still cleared afterwards.
        TrackerUtilsV2.INSTANCE.trackEventByBusiness(
                "registration_failed",
                registrationPageProperty(),
                buildFailureParams(method, errorCode, MemData.onboardingTrackingType));
        clearLoginEntry();
    }

    /**
     * 登录失败事件。
     *
     * 发送事件后清理 {@link #sLoginEntry}。
     */
    public static void trackLoginFailed(String method, String errorCode) {
        // Same parameters as the registration failure, plus login_entry when one is set.
        TrackerUtilsV2.INSTANCE.trackEventByBusiness(
                "login_failed",
                registrationPageProperty(),
                addLoginEntryParam(buildFailureParams(method, errorCode,
                        MemData.onboardingTrackingType), method));
        clearLoginEntry();
    }

    /**
     * 登录成功事件。
     *
     * 发送事件后清理 {@link #sLoginEntry}。
     */
    public static void trackLoginSuccess(String method) {
        // A null error code means the success map never holds an error_code key.
        TrackerUtilsV2.INSTANCE.trackEventByBusiness(
                "login_success",
                registrationPageProperty(),
                addLoginEntryParam(buildFailureParams(method, null,
                        MemData.onboardingTrackingType), method));
        // Same effect as clearLoginEntry.
        sLoginEntry = null;
    }

    /** 当前有入口类型时附带 login_entry。 */
    static Map addLoginEntryParam(Map params, String method) {
        // The volatile field is read once, so the emptiness check and the put use the same value
        // even if another thread clears it in between.
        String loginEntry = sLoginEntry;
        if (!isEmpty(loginEntry)) {
            params.put(KEY_LOGIN_ENTRY, loginEntry);
        }
        return params;
    }

    /**
     * Treats null and the empty string alike.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
