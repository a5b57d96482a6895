/*
 * Keeps the daily-log A/B test group in UserInfoSp under two keys, the group name and its version,
 * and answers the synchronous check from that cache alone. refreshSchemeAsync asks the server for
 * the group when an auth token is present and maps the reply to "new_scheme" or "legacy". It
 * writes the result back only when the name or the version differs from the cached pair, then
 * posts DailyLogABSchemeChangedMsg on EventBus so listeners can react. clearCache blanks both
 * keys, after which isNewDailyLogScheme reports false until a later refresh stores a value.
 */
package taltedex.eh.com.home.view.v2.data;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.dailylog.DailyLogABTestScheme;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.Objects;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.view.v2.event.DailyLogABSchemeChangedMsg;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.SysUtil;

/**
 * AB 测试分组管理器。
 *
 * <p>负责分组的请求、缓存、读取和清除。</p>
 */
public final class DailyLogV2ABTestManager {

    /**
     * Key for the group name that saveScheme writes and clearCache blanks.
     */
    private static final String KEY_SCHEME = "dailylog_ab_scheme";
    /**
     * Stored beside the name, so a new version with an unchanged group still counts as a change in
     * refreshSchemeAsync.
     */
    private static final String KEY_SCHEME_VERSION = "dailylog_ab_scheme_version";

    private DailyLogV2ABTestManager() {
    }

    /**
     * Package-level entry point used by the async callback; it simply delegates to
     * normalizeScheme.
     */
    static String toSchemeName(DailyLogABTestScheme scheme) {
        return normalizeScheme(scheme);
    }

    static String getSchemeVersion() {
        return readSchemeVersion();
    }

    static void storeScheme(String scheme, String schemeVersion) {
        saveScheme(scheme, schemeVersion);
    }

    /**
     * 清除缓存的分组结果。
     */
    public static void clearCache() {
        UserInfoSp.getInstance().putString(KEY_SCHEME, "");
        UserInfoSp.getInstance().putString(KEY_SCHEME_VERSION, "");
    }

    /**
     * Login is judged only by a non-empty in-memory auth token; TextUtils.isEmpty treats a null
     * token as empty, so that counts as logged out.
     */
    private static boolean isLoggedIn() {
        return !TextUtils.isEmpty(MemData.getAuthToken());
    }

    /**
     * 同步判断是否实验组（新方案）。
     *
     * <p>只读缓存；缓存为空或不是新方案时返回 false（旧方案）。</p>
     */
    public static boolean isNewDailyLogScheme() {
        // Calling equals on the literal keeps this from throwing when readScheme returns null; an
        // empty value and "legacy" both give false.
        return "new_scheme".equals(readScheme());
    }

    /**
     * The boolean flag is checked first, and otherwise the raw scheme string must match exactly;
     * any other string, including null, maps to "legacy". Example: isNewScheme() false with
     * getScheme() "new_scheme" still yields "new_scheme".
     */
    private static String normalizeScheme(DailyLogABTestScheme scheme) {
        if (scheme.isNewScheme()) {
            return "new_scheme";
        }
        if ("new_scheme".equals(scheme.getScheme())) {
            return "new_scheme";
        }
        return "legacy";
    }

    public static String readScheme() {
        return UserInfoSp.getInstance().getString(KEY_SCHEME);
    }

    private static String readSchemeVersion() {
        return UserInfoSp.getInstance().getString(KEY_SCHEME_VERSION);
    }

    /**
     * 异步刷新 scheme 缓存（已登录时主动拉取最新值）。
     *
     * <p>未登录时直接返回。scheme 或 scheme_version 与缓存不一致时更新缓存，
     * 并 post {@link DailyLogABSchemeChangedMsg} 到 EventBus。</p>
     */
    public static void refreshSchemeAsync() {
        if (!isLoggedIn()) {
            return;
        }

        String appVersion = SysUtil.getVersion(App.getInstance());

        ServerApi.getDailyLogABScheme(appVersion, new HttpObserver<DailyLogABTestScheme>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse errorResponse) {
                // A failed request only logs, so the cache keeps its previous pair and
                // isNewDailyLogScheme keeps answering from the old group.
                AppLog.devLog("DailyLog AB scheme request failed: " + msg);
            }

            @Override
            public void onSuccess(DailyLogABTestScheme response) {
                if (response == null) {
                    return;
                }

                String newScheme = toSchemeName(response);
                String newVersion = response.getSchemeVersion();
                // A null version is turned into "", the same value clearCache writes, so the
                // comparison and the stored value stay consistent.
                if (newVersion == null) {
                    newVersion = "";
                }

                String cachedScheme = readScheme();
                String cachedVersion = getSchemeVersion();
                // Objects.equals tolerates a null cached value; a null cache never equals the
                // non-null new name, so a store is forced.
                boolean schemeEqual = Objects.equals(cachedScheme, newScheme);
                boolean versionEqual = Objects.equals(cachedVersion, newVersion);
                boolean newStateEqual = schemeEqual && versionEqual;

                // Both values must match to skip the update. Example: cached "legacy"/"2" against
                // a response of "legacy"/"3" still stores the pair and posts an event whose first
                // argument is false.
                if (!newStateEqual) {
                    storeScheme(newScheme, newVersion);
                    EventBus.getDefault().post(new DailyLogABSchemeChangedMsg(
                            "new_scheme".equals(newScheme),
                            newScheme,
                            newVersion));
                }
            }
        });
    }

    /**
     * Name and version are written as two separate puts.
     */
    private static void saveScheme(String scheme, String schemeVersion) {
        UserInfoSp.getInstance().putString(KEY_SCHEME, scheme);
        UserInfoSp.getInstance().putString(KEY_SCHEME_VERSION, schemeVersion);
    }
}
