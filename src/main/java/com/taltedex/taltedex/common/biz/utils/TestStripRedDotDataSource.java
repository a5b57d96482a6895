/*
 * Singleton that feeds TestStripRedDotUtil. It answers the util's input queries from the local
 * database, MemData and two in-memory stores, and it pushes updates into those stores. install
 * keeps the application context, registers the singleton as the util's input, and starts the
 * one-time group match request. Each change hook updates a store and then calls
 * recomputeAndNotify, which recalculates through TestStripRedDotUtil.refresh and posts
 * TestStripRedDotStateChangedEvent on the default EventBus. Until install has run, recomputing
 * does nothing because no context is held.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.RemindersDTO;
import com.taltedex.taltedex.common.biz.trackingpause.TrackingPauseCoordinator;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 测试条红点输入源：实现 {@link TestStripRedDotUtil.RedDotInputs}，从 DB / MemData / 服务端取数；
 * 提醒配置写入 {@link TestStripRedDotReminderStore}，圈子匹配结果写入 {@link TestStripRedDotGroupStore}，
 * 状态变化后重算红点并发 {@link TestStripRedDotStateChangedEvent}。
 */
public final class TestStripRedDotDataSource implements TestStripRedDotUtil.RedDotInputs {

    private static final TestStripRedDotDataSource INSTANCE = new TestStripRedDotDataSource();

    // 持 application context
    private static volatile Context sAppContext;

    private TestStripRedDotDataSource() {}

    /**
     * 安装：注册取数源 + 预取圈子成员匹配。
     */
    public static void install(Context context) {
        if (context == null) return;
        // Only the application context is stored, so no Activity stays referenced; the volatile
        // field lets callbacks on other threads see it.
        sAppContext = context.getApplicationContext();
        TestStripRedDotUtil.setInputs(INSTANCE);
        prefetch();
    }

    /** 经期数据变化 → 重算（锚点/当前周期变）。 */
    public static void onCycleDataChanged() {
        recomputeAndNotify();
    }

    /** 提醒配置变化后调用：增量写 store 并重算。 */
    public static void onReminderConfigChanged(List<RemindersDTO.ItemsDTO> items) {
        // upsert changes nothing and returns false when the store has no list for this user yet,
        // but the recompute below still runs.
        TestStripRedDotReminderStore.upsert(currentUserId(), toSnapshots(items));
        recomputeAndNotify();
    }

    /** 提醒配置被完整覆盖时调用。 */
    public static void onRemindersLoaded(List<RemindersDTO.ItemsDTO> items) {
        // A null items list becomes null snapshots, which clears the store; the recompute runs
        // either way.
        TestStripRedDotReminderStore.replaceAll(currentUserId(), toSnapshots(items));
        // store 替换后立即重算并发事件，刷新红点
        recomputeAndNotify();
    }

    /**
     * 预取圈子成员匹配（是否发请求由 store 决定：userId 为空或本会话已请求过则不发）。
     */
    public static void prefetch() {
        prefetchGroupMatch();
    }

    private static void prefetchGroupMatch() {
        // The userId is captured now so the callbacks can tell whether the same user is still
        // logged in when the answer arrives.
        final String userId = currentUserId();
        // Returns false when no user is logged in, or when a request has already begun since the
        // last clear; in both cases nothing is sent.
        if (!TestStripRedDotGroupStore.beginRequestIfNeeded(userId)) return;
        ServerApi.matchTestStripRedDotGroup(new HttpObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean isInGroup) {
                // resolve ignores the answer if the user changed or the store was cleared in the
                // meantime, and the red dot is refreshed only when the value was actually stored.
                if (TestStripRedDotGroupStore.resolve(userId, currentUserId(), isInGroup)) {
                    refreshRedDotState();
                }
            }

            @Override
            public void onServerError(String code, ApiErrorResponse error) {
                // 匹配失败按未匹配处理（仅当仍属于当前请求且 userId 未变时生效）
                AppLog.d("TestStrip" + "RedDot: group match failed, httpCode=" + code);
                if (TestStripRedDotGroupStore.fail(userId, currentUserId())) {
                    refreshRedDotState();
                }
            }
        });
    }

    /** 成员态变化后重算红点。 */
    static void refreshRedDotState() {
        recomputeAndNotify();
    }

    private static void recomputeAndNotify() {
        Context ctx = sAppContext;
        // No context means install has not run yet, so there is nothing to refresh. The event is
        // posted only after the refresh, so subscribers read the updated state.
        if (ctx == null) return;
        TestStripRedDotUtil.refresh(ctx);
        EventBus.getDefault().post(new TestStripRedDotStateChangedEvent());
    }

    private static String currentUserId() {
        // userId ≤ 0 视为未登录 → null
        long uid = MemData.userId;
        // For example, a userId of 0 becomes null, which every store treats as "no user".
        return uid > 0 ? String.valueOf(uid) : null;
    }

    /** 清空圈子匹配与提醒缓存并重算。 */
    public static void reset() {
        // Both stores are cleared before the recompute, so the state is recalculated with no group
        // match and no reminders; a later prefetch can then send a new request.
        TestStripRedDotGroupStore.clear();
        TestStripRedDotReminderStore.clear();
        refreshRedDotState();
    }

    static List<TestStripRedDotUtil.ReminderSnapshot> toSnapshots(List<RemindersDTO.ItemsDTO> items) {
        // Returns null rather than an empty list, so replaceAll clears the cache and upsert
        // rejects the call.
        if (items == null) return null;
        List<TestStripRedDotUtil.ReminderSnapshot> result = new ArrayList<TestStripRedDotUtil.ReminderSnapshot>();
        for (RemindersDTO.ItemsDTO item : items) {
            if (item == null) continue;
            // Items that from(...) maps to null are dropped.
            TestStripRedDotUtil.ReminderSnapshot snapshot = TestStripRedDotUtil.ReminderSnapshot.from(item);
            if (snapshot != null) result.add(snapshot);
        }
        return Collections.unmodifiableList(result);
    }

    // ======================================================================
    // 以下为输入源取数
    // ======================================================================

    /** 红点分类 → 试纸类型：1 = LH，4 = PDG，5 = HCG，其余 null。 */
    static Integer[] paperTypesOf(int subId) {
        // These are the same category numbers that TestStripRedDotTargets.categoryOfPageTag
        // assigns to page tags.
        switch (subId) {
            case 1:
                return TestStripDayCountHelper.LH_PAPER_TYPES;
            case 4:
                return TestStripDayCountHelper.PDG_PAPER_TYPES;
            case 5:
                return TestStripDayCountHelper.HCG_PAPER_TYPES;
            default:
                return null;
        }
    }

    @Override
    public int countTodayUploads(int subId) {
        Integer[] types = paperTypesOf(subId);
        // Categories with no strip types report zero uploads without running a query.
        if (types == null) return 0;
        // Counts uploads for the local day of the current clock time.
        return TestStripDayCountHelper.queryTodayCount(types, System.currentTimeMillis());
    }

    @Override
    public List<TestStripRedDotUtil.ReminderSnapshot> loadReminders() {
        return TestStripRedDotReminderStore.snapshotsOrNull(currentUserId());
    }

    @Override
    public ReminderWindowCalculator.Anchors loadAnchors() {
        return TestStripRedDotCycleAnchors.queryCurrentCycleAnchorsOrNull(System.currentTimeMillis());
    }

    @Override
    public boolean hasPositivePdgInWindow(long startMs, long endMs) {
        return TestStripDayCountHelper.queryHasPositivePdgInWindow(startMs, endMs);
    }

    @Override
    public boolean isInRedDotGroup() {
        // True only if the group answer was stored for this same user.
        return TestStripRedDotGroupStore.isMatchedFor(currentUserId());
    }

    @Override
    public boolean isRedDotAllowedInCurrentMode() {
        // 怀孕模式或追踪暂停门控开启时不显示红点
        return isRedDotModeAllowed(TrackCommonUtils.INSTANCE.getModeType(), TrackingPauseCoordinator.isGateActive());
    }

    /**
     * 红点模式门控（纯判定）：非怀孕模式且暂停门控未开启时放行。
     * {@link #isRedDotAllowedInCurrentMode} 的判定来源。
     */
    static boolean isRedDotModeAllowed(String modeType, boolean anySuspensionActive) {
        // For example, mode "PREGNANCY" gives false; any other mode, including null, is allowed
        // unless the pause gate is active.
        return isNotPregnancyMode(modeType) && !anySuspensionActive;
    }

    /** modeType 不为 PREGNANCY（含 null）即放行。 */
    static boolean isNotPregnancyMode(String modeType) {
        return !"PREGNANCY".equals(modeType);
    }
}
