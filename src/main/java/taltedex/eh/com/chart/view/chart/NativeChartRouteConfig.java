/*
 * Decides, for the logged-in user, three chart flags: whether charts route to the new Flutter
 * chart, whether the history tab uses four-in-one, and whether chart v3 is on. The live values are
 * held in FourInOneChartRouteGate, and each user's values are mirrored in a GateCache.
 * primeFromCache loads the cached values before any request. The refresh methods call the
 * gray-gate endpoint, and finishRequest applies the response, or the cache on a server error,
 * persists it, and runs the caller's callback only when the route-relevant flags changed.
 * requestInFlight and lastRequestUserId, updated under the class lock, stop overlapping requests
 * and repeat requests for the same user unless forced.
 */
package taltedex.eh.com.chart.view.chart;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.FourInOneGrayGateResp;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.Map;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.fourinone.FourInOneChartRouteGate;
import taltedex.eh.com.datalibrary.main.MemData;

/**
 * 图表路由灰度门读取入口。
 */
public final class NativeChartRouteConfig {

    public static final String PARAM_HISTORY_FOUR_IN_ONE_ENABLED = "historyFourInOneEnabled";

    /**
     * The user ID is appended to each prefix, so user "42" keeps its new-chart flag under the
     * prefix plus "42", and accounts on one device never overwrite each other's flags.
     */
    private static final String KEY_PREFIX_USE_NEW_CHART = "native_chart_gate_use_new_chart_";
    private static final String KEY_PREFIX_HISTORY_FOUR_IN_ONE = "native_chart_gate_history_four_in_one_";
    private static final String KEY_PREFIX_CHART_V3 = "native_chart_gate_chart_v3_";
    /**
     * An empty ID means no logged-in user; every path that builds a cache key checks the length
     * first and skips or falls back to false.
     */
    private static final String NO_USER_ID = "";

    /**
     * Set in tryBeginRequest and cleared in finishRequest, both under the class lock; volatile
     * keeps reads outside the lock current.
     */
    private static volatile boolean requestInFlight;
    /**
     * Holds the user whose last request succeeded or is still running; it is reset to empty after
     * a failure or a user switch, so the next non-forced refresh retries.
     */
    private static volatile String lastRequestUserId = NO_USER_ID;

    /**
     * Supplies the current user and a per-key boolean store; every cache read and write in the
     * class goes through gateCache.
     */
    interface GateCache {
        String currentUserId();

        boolean readFlag(String key, boolean defaultValue);

        void writeFlag(String key, boolean value);
    }

    private static final GateCache USER_INFO_SP_CACHE =
            new GateCache() {
                @Override
                public String currentUserId() {
                    String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
                    // A non-blank taltedex ID wins, trimmed. Otherwise a positive MemData.userId is
                    // used, else empty, which every caller treats as logged out.
                    if (taltedexUserId != null && taltedexUserId.trim().length() > 0) {
                        return taltedexUserId.trim();
                    }
                    long userId = MemData.userId;
                    return userId > 0L ? String.valueOf(userId) : NO_USER_ID;
                }

                @Override
                public boolean readFlag(String key, boolean defaultValue) {
                    return UserInfoSp.getInstance().getBoolean(key, defaultValue);
                }

                @Override
                public void writeFlag(String key, boolean value) {
                    UserInfoSp.getInstance().putBoolean(key, value);
                }
            };

    /**
     * A cache that reports no user, returns the given default on every read and drops writes.
     */
    private static final GateCache NO_PERSISTENCE_CACHE =
            new GateCache() {
                @Override
                public String currentUserId() {
                    return NO_USER_ID;
                }

                @Override
                public boolean readFlag(String key, boolean defaultValue) {
                    return defaultValue;
                }

                @Override
                public void writeFlag(String key, boolean value) {}
            };

    private static volatile GateCache gateCache = USER_INFO_SP_CACHE;

    private NativeChartRouteConfig() {
    }

    /**
     * 是否展示 原生折线 Toolbar；新图表下恒为 false。
     */
    public static boolean showNativeChartToolbar() {
        return !useNewFlutterChart();
    }

    /**
     * 是否使用新 Flutter 图表，由灰度接口返回值或本地灰度缓存决定。
     */
    public static boolean useNewFlutterChart() {
        return FourInOneChartRouteGate.useNewFlutterChart();
    }

    /**
     * 历史 Tab 是否启用四合一，由灰度接口返回值或本地灰度缓存决定。
     */
    public static boolean historyFourInOneEnabled() {
        return FourInOneChartRouteGate.historyFourInOneEnabled();
    }

    public static boolean chartV3Enabled() {
        return FourInOneChartRouteGate.chartV3Enabled();
    }

    /**
     * Flutter 图表路由路径。
     */
    public static String flutterChartPath() {
        return FourInOneChartRouteGate.flutterChartPath();
    }

    /**
     * 构建传入 Flutter 的图表路由参数。
     */
    public static Map<String, Object> buildFlutterChartParams() {
        return FourInOneChartRouteGate.buildFlutterChartParams();
    }

    /**
     * 先把当前用户最近一次灰度结果应用到内存，避免调用方首次读取灰度字段时拿到默认 false。
     */
    public static void primeFromCache() {
        // With no user the method returns at once and leaves whatever the gate already holds.
        String userId = currentUserId();
        if (userId.length() == 0) {
            return;
        }
        GateCache cache = gateCache;
        // Each flag falls back to false when this user has no cached value yet.
        applyUseNewFlutterChart(cache.readFlag(KEY_PREFIX_USE_NEW_CHART + userId, false));
        FourInOneChartRouteGate.setHistoryFourInOneEnabled(
                cache.readFlag(KEY_PREFIX_HISTORY_FOUR_IN_ONE + userId, false));
        FourInOneChartRouteGate.setChartV3Enabled(
                cache.readFlag(KEY_PREFIX_CHART_V3 + userId, false));
    }

    /**
     * 异步刷新灰度结果；登录用户相同时跳过重复请求，请求完成后仅在本次结果仍属于当前用户时更新内存。
     */
    public static void refreshUseNewFlutterChartIfNeeded(Runnable onChartRouteChanged) {
        refreshUseNewFlutterChart(onChartRouteChanged, false);
    }

    /** 首页入口强制刷新灰度，即使同一用户已请求过也重新拉取。 */
    public static void refreshUseNewFlutterChartOnHomeEntry(Runnable onChartRouteChanged) {
        refreshUseNewFlutterChart(onChartRouteChanged, true);
    }

    private static void refreshUseNewFlutterChart(final Runnable onChartRouteChanged, boolean forceRefresh) {
        final String userId = currentUserId();
        // Logged out: all three flags go to false, and the callback runs only if the new-chart or
        // v3 flag was true before, because the history flag is not part of the change result.
        if (userId.length() == 0) {
            FourInOneChartRouteGate.setHistoryFourInOneEnabled(false);
            notifyChangedIfNeeded(applyChartVersion(false, false), onChartRouteChanged);
            return;
        }
        // Returns false when a request is already running, or when this user was already fetched
        // successfully and the refresh is not forced.
        if (!tryBeginRequest(userId, forceRefresh)) {
            return;
        }
        // A server error passes a null body with success false, which restores the cached flags
        // and clears lastRequestUserId so a later refresh asks again.
        ServerApi.execute(ServerApi.apiService().fourInOneGrayGate(), new HttpObserver<FourInOneGrayGateResp>() {
            @Override
            public void onSuccess(FourInOneGrayGateResp body) {
                finishRequest(userId, body, onChartRouteChanged, true);
            }

            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                finishRequest(userId, null, onChartRouteChanged, false);
            }
        });
    }

    /**
     * A null response restores the current user's cached flags. Otherwise v3 implies the new
     * chart: enabled=false with chartV3=true still gives useNewFlutterChart=true. The return value
     * reports a change in the new-chart or v3 flag only, never in the history flag.
     */
    public static boolean updateUseNewFlutterChart(FourInOneGrayGateResp response) {
        if (response == null) {
            return restoreFromCache();
        }
        boolean historyFourInOneEnabled = response.isHistoryFourInOneEnabled();
        boolean chartV3Enabled = response.isChartV3Enabled();
        boolean useNewFlutterChart = response.isEnabled() || chartV3Enabled;
        FourInOneChartRouteGate.setHistoryFourInOneEnabled(historyFourInOneEnabled);
        boolean changed = applyChartVersion(useNewFlutterChart, chartV3Enabled);
        // Persisting after applying writes the same three values under the current user's keys,
        // for the next primeFromCache.
        persist(useNewFlutterChart, historyFourInOneEnabled, chartV3Enabled);
        return changed;
    }

    static boolean applyUseNewFlutterChart(boolean enabled) {
        return FourInOneChartRouteGate.setUseNewFlutterChart(enabled);
    }

    private static boolean applyChartVersion(boolean enabled, boolean chartV3Enabled) {
        // Both setters run before the results are combined; writing the setter calls straight into
        // a || expression would skip the v3 setter whenever the first flag changed.
        boolean useChanged = applyUseNewFlutterChart(enabled);
        boolean v3Changed = FourInOneChartRouteGate.setChartV3Enabled(chartV3Enabled);
        return useChanged || v3Changed;
    }

    static boolean shouldRefreshGate(
            String currentUserId, String lastUserId, boolean requestInFlight, boolean forceRefresh) {
        // For example ("42","42",false,false) gives false, ("42","42",false,true) gives true,
        // ("7","42",false,false) gives true, and any call with a request in flight gives false.
        return currentUserId != null
                && currentUserId.length() > 0
                && !requestInFlight
                && (forceRefresh || !currentUserId.equals(lastUserId));
    }

    static boolean tryBeginRequest(String userId, boolean forceRefresh) {
        // The check and the claim happen under one lock, so two concurrent callers cannot both
        // start a request.
        synchronized (NativeChartRouteConfig.class) {
            if (!shouldRefreshGate(userId, lastRequestUserId, requestInFlight, forceRefresh)) {
                return false;
            }
            requestInFlight = true;
            lastRequestUserId = userId;
            return true;
        }
    }

    static void finishRequest(
            String requestUserId,
            FourInOneGrayGateResp response,
            final Runnable onChartRouteChanged,
            boolean success) {
        // The user is compared at response time; if the account switched meanwhile, the result is
        // dropped and the gate is left alone.
        boolean sameUser = requestUserId.equals(currentUserId());
        synchronized (NativeChartRouteConfig.class) {
            requestInFlight = false;
            // The ID is recorded only after a successful response for the same user, so a failure
            // or a switch lets the next non-forced refresh run again.
            lastRequestUserId = success && sameUser ? requestUserId : NO_USER_ID;
        }
        if (!sameUser) {
            return;
        }
        boolean changed = updateUseNewFlutterChart(response);
        notifyChangedIfNeeded(changed, onChartRouteChanged);
    }

    private static void notifyChangedIfNeeded(boolean changed, Runnable onChartRouteChanged) {
        if (changed && onChartRouteChanged != null) {
            onChartRouteChanged.run();
        }
    }

    private static boolean restoreFromCache() {
        String userId = currentUserId();
        // Without a user all three flags resolve to false, because each read is short-circuited by
        // hasUser.
        boolean hasUser = userId.length() > 0;
        GateCache cache = gateCache;
        FourInOneChartRouteGate.setHistoryFourInOneEnabled(
                hasUser && cache.readFlag(KEY_PREFIX_HISTORY_FOUR_IN_ONE + userId, false));
        return applyChartVersion(
                hasUser && cache.readFlag(KEY_PREFIX_USE_NEW_CHART + userId, false),
                hasUser && cache.readFlag(KEY_PREFIX_CHART_V3 + userId, false));
    }

    private static void persist(boolean enabled, boolean historyFourInOneEnabled, boolean chartV3Enabled) {
        String userId = currentUserId();
        if (userId.length() == 0) {
            return;
        }
        GateCache cache = gateCache;
        cache.writeFlag(KEY_PREFIX_USE_NEW_CHART + userId, enabled);
        cache.writeFlag(KEY_PREFIX_HISTORY_FOUR_IN_ONE + userId, historyFourInOneEnabled);
        cache.writeFlag(KEY_PREFIX_CHART_V3 + userId, chartV3Enabled);
    }

    private static String currentUserId() {
        String userId = gateCache.currentUserId();
        // A null ID from the cache is mapped to empty, so callers can call length() without a null
        // check.
        return userId != null ? userId : NO_USER_ID;
    }
}
