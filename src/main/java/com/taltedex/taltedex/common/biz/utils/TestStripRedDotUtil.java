/*
 * Computes how many LH, hCG and PdG test-strip uploads are still pending today and caches the
 * result in static state for red-dot display. Callers first inject a RedDotInputs data source with
 * setInputs, then call refresh, which runs compute against the current time and stores the
 * immutable TestStripRedDotState that getState returns until the next refresh. compute applies the
 * shared gates once: group membership, mode, and loaded reminders and anchors. evaluate then
 * checks each category's own reminder: its presence, its enable flag, its time window and, for
 * PdG, a positive result in that window. Every zero count carries a Reason, so the log line shows
 * why a category has no dot.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.api.entity.RemindersDTO;

import java.util.List;

import taltedex.eh.com.datalibrary.enums.ReminderType;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 测试试纸结果上传红点：按提醒设置与今日上传次数计算 LH / hCG / PdG 的待上传数。
 *
 * 计算：
 * <pre>
 *   pending = max(0, clamp(repeatTimeCount, 1, 3) - countToday)
 * </pre>
 *
 * 守卫：
 * <ul>
 *   <li>必须在红点分组内，且当前模式允许显示红点</li>
 *   <li>提醒存在且已开启，当前时间在提醒窗口内</li>
 *   <li>PdG：窗口内已有阳性时不显示</li>
 * </ul>
 */
public final class TestStripRedDotUtil {

    private static final String TAG = "TestStripRedDot";

    /** 每日提醒次数的取值范围，超出范围按边界处理。 */
    public static final int N_MIN = 1;
    public static final int N_MAX = 3;

    /**
     * Category ids passed to RedDotInputs.countTodayUploads and matched by pendingOf; compute
     * pairs each one with its ReminderType name.
     */
    public static final int CATEGORY_LH = 1;
    public static final int CATEGORY_HCG = 5;
    public static final int CATEGORY_PDG = 4;

    // ===========================================================================
    // 输入端接口
    // ===========================================================================

    public interface RedDotInputs {

        /** 该分类今日的上传次数。 */
        int countTodayUploads(int category);

        /** 窗口内是否已有 PdG 阳性；true 时不显示 PdG 红点。 */
        boolean hasPositivePdgInWindow(long startMs, long endMs);

        /** 当前模式是否允许显示红点。 */
        boolean isRedDotAllowedInCurrentMode();

        /** 用户是否在红点分组内。 */
        boolean isInRedDotGroup();

        /** 当前提醒快照；无数据返回 null。 */
        List<ReminderSnapshot> loadReminders();

        /** 用于提醒窗口计算的锚点；无数据返回 null。 */
        ReminderWindowCalculator.Anchors loadAnchors();
    }

    // ===========================================================================
    // 输出端
    // ===========================================================================

    public enum Reason {
        /**
         * NONE is set only when a category still has pending uploads; a category whose count
         * reached zero after its gates passed gets ALREADY_DONE instead.
         */
        NONE,
        NOT_IN_GROUP,
        NO_REMINDER_RECORD,
        REMINDER_DISABLED,
        PREGNANCY_MODE,
        OUT_OF_WINDOW,
        ALREADY_DONE,
        PDG_POSITIVE_SUPPRESSED,
        NO_DATA_YET,
        /** 暂未使用 */
        NO_SCENARIO_PREFERENCE_RECORD
    }

    /**
     * Immutable result of one computation, with a pending count and a Reason per category.
     */
    public static final class TestStripRedDotState {
        private final int lhPending;
        private final int hcgPending;
        private final int pdgPending;
        private final Reason lhReason;
        private final Reason hcgReason;
        private final Reason pdgReason;

        TestStripRedDotState(int lhPending, int hcgPending, int pdgPending,
                             Reason lhReason, Reason hcgReason, Reason pdgReason) {
            this.lhPending = lhPending;
            this.hcgPending = hcgPending;
            this.pdgPending = pdgPending;
            this.lhReason = lhReason;
            this.hcgReason = hcgReason;
            this.pdgReason = pdgReason;
        }

        /**
         * Used when a shared gate fails, so all three categories get zero and the same reason.
         */
        static TestStripRedDotState ofReason(Reason reason) {
            return new TestStripRedDotState(0, 0, 0, reason, reason, reason);
        }

        public int getLhPending() { return lhPending; }
        public int getHcgPending() { return hcgPending; }
        public int getPdgPending() { return pdgPending; }
        public int getTotalPending() { return lhPending + hcgPending + pdgPending; }
        public boolean hasAnyPending() { return getTotalPending() > 0; }

        /**
         * Unknown category ids return 0 rather than failing.
         */
        public int pendingOf(int category) {
            switch (category) {
                case CATEGORY_LH: return lhPending;
                case CATEGORY_HCG: return hcgPending;
                case CATEGORY_PDG: return pdgPending;
                default: return 0;
            }
        }

        public Reason getLhReason() { return lhReason; }
        public Reason getHcgReason() { return hcgReason; }
        public Reason getPdgReason() { return pdgReason; }
    }

    /** 单个分类的计算结果。 */
    private static final class CategoryResult {
        final int count;
        final Reason reason;
        CategoryResult(int count, Reason reason) {
            this.count = count;
            this.reason = reason;
        }
    }

    // ===========================================================================
    // 缓存
    // ===========================================================================

    private static volatile TestStripRedDotState sState =
            TestStripRedDotState.ofReason(Reason.NO_DATA_YET);

    /**
     * Null until setInputs is called; refresh then reports NO_DATA_YET.
     */
    private static volatile RedDotInputs sInputs;

    private TestStripRedDotUtil() {
        // utility, no instantiation
    }

    /**
     * 注入实际数据源。
     */
    public static void setInputs(RedDotInputs inputs) {
        sInputs = inputs;
    }

    /**
     * Returns the last cached state without recomputing; before any refresh it is the NO_DATA_YET
     * state.
     */
    public static TestStripRedDotState getState() {
        return sState;
    }

    /**
     * 重新计算并更新缓存。
     */
    public static TestStripRedDotState refresh(Context context) {
        // A null context resets the cache to NO_DATA_YET and skips computing.
        if (context == null) {
            sState = TestStripRedDotState.ofReason(Reason.NO_DATA_YET);
            return sState;
        }
        // The volatile field is read once into a local, so a concurrent setInputs cannot swap the
        // source between the null check and the calls.
        RedDotInputs inputs = sInputs;
        if (inputs == null) {
            sState = TestStripRedDotState.ofReason(Reason.NO_DATA_YET);
            return sState;
        }
        // The group flag comes from the same inputs, but compute takes it as a parameter so it can
        // be called directly with any flag and any time.
        sState = compute(inputs.isInRedDotGroup(), inputs, System.currentTimeMillis());
        logState(sState);
        return sState;
    }

    private static void logState(TestStripRedDotState s) {
        AppLog.d(TAG + ": LH=" + s.lhPending + "/" + s.lhReason
                + " hCG=" + s.hcgPending + "/" + s.hcgReason
                + " PdG=" + s.pdgPending + "/" + s.pdgReason);
    }

    // ===========================================================================
    // 计算
    // ===========================================================================

    public static TestStripRedDotState compute(boolean userInGroup,
                                               RedDotInputs inputs,
                                               long nowMillis) {
        // Gate order decides the reported reason: group first, then inputs, then mode, then data,
        // so a user outside the group gets NOT_IN_GROUP even when inputs is null.
        if (!userInGroup) {
            return TestStripRedDotState.ofReason(Reason.NOT_IN_GROUP);
        }
        if (inputs == null) {
            return TestStripRedDotState.ofReason(Reason.NO_DATA_YET);
        }
        if (!inputs.isRedDotAllowedInCurrentMode()) {
            return TestStripRedDotState.ofReason(Reason.PREGNANCY_MODE);
        }
        List<ReminderSnapshot> reminders = inputs.loadReminders();
        ReminderWindowCalculator.Anchors anchors = inputs.loadAnchors();
        // Both the reminder list and the anchors are needed; if either is null, all categories
        // fall back to NO_DATA_YET together.
        if (reminders == null || anchors == null) {
            // 缺锚点 / 缺提醒记录：不显示红点
            return TestStripRedDotState.ofReason(Reason.NO_DATA_YET);
        }

        // The categories are evaluated independently, so one can show a dot while another reports
        // its own reason.
        CategoryResult lh = evaluate(CATEGORY_LH, ReminderType.LH.name(),
                reminders, anchors, inputs, nowMillis);
        CategoryResult hcg = evaluate(CATEGORY_HCG, ReminderType.HCG.name(),
                reminders, anchors, inputs, nowMillis);
        CategoryResult pdg = evaluate(CATEGORY_PDG, ReminderType.PDG.name(),
                reminders, anchors, inputs, nowMillis);
        return new TestStripRedDotState(lh.count, hcg.count, pdg.count,
                lh.reason, hcg.reason, pdg.reason);
    }

    private static CategoryResult evaluate(int category,
                                           String reminderType,
                                           List<ReminderSnapshot> reminders,
                                           ReminderWindowCalculator.Anchors anchors,
                                           RedDotInputs inputs,
                                           long nowMillis) {
        // With no reminder of this type in the list, the category is NO_REMINDER_RECORD, even
        // though other types exist.
        ReminderSnapshot snap = findByType(reminders, reminderType);
        if (snap == null) {
            return new CategoryResult(0, Reason.NO_REMINDER_RECORD);
        }
        if (!snap.enable) {
            return new CategoryResult(0, Reason.REMINDER_DISABLED);
        }

        // The window is built from the reminder's start and end strings plus the shared anchors,
        // and is checked against the supplied nowMillis, not the system clock.
        ReminderWindowCalculator.Window window = ReminderWindowCalculator.calculate(
                reminderType, snap.start, snap.end, anchors);
        if (!window.contains(nowMillis)) {
            return new CategoryResult(0, Reason.OUT_OF_WINDOW);
        }

        // 窗口内已有 PdG 阳性时不显示
        if (category == CATEGORY_PDG) {
            // This call is made only for PdG, and only once the current time is inside the window;
            // LH and hCG never consult it.
            if (inputs.hasPositivePdgInWindow(window.getStartMillis(), window.getEndMillis())) {
                return new CategoryResult(0, Reason.PDG_POSITIVE_SUPPRESSED);
            }
        }

        // Example: a reminder with 5 repeat times is clamped to 3; with 1 upload today, pending =
        // 3 - 1 = 2 and the reason is NONE. With 4 uploads, 3 - 4 = -1 becomes 0 and the reason is
        // ALREADY_DONE.
        int perDay = clampRepeatCount(snap.repeatTimeCount);
        int countToday = inputs.countTodayUploads(category);
        int pending = Math.max(0, perDay - countToday);
        return new CategoryResult(pending, pending > 0 ? Reason.NONE : Reason.ALREADY_DONE);
    }

    /**
     * A reminder with no repeat times (count 0) still yields one expected upload per day.
     */
    static int clampRepeatCount(int n) {
        if (n < N_MIN) return N_MIN;
        if (n > N_MAX) return N_MAX;
        return n;
    }

    /**
     * The first non-null entry whose type name matches wins, so later duplicates are ignored;
     * entries with a null type name never match.
     */
    private static ReminderSnapshot findByType(List<ReminderSnapshot> list, String reminderType) {
        for (ReminderSnapshot s : list) {
            if (s != null && reminderType.equals(s.getReminderTypeName())) {
                return s;
            }
        }
        return null;
    }

    // ===========================================================================
    // 提醒快照
    // ===========================================================================

    /**
     * 单条提醒快照，可由 RemindersDTO.ItemsDTO 通过 {@link #from(RemindersDTO.ItemsDTO)} 转换。
     */
    public static final class ReminderSnapshot {
        private final String reminderTypeName; // ReminderType.name()
        private final boolean enable;
        private final String start;
        private final String end;
        private final int repeatTimeCount;

        public ReminderSnapshot(String reminderTypeName,
                                boolean enable,
                                String start,
                                String end,
                                int repeatTimeCount) {
            this.reminderTypeName = reminderTypeName;
            this.enable = enable;
            this.start = start;
            this.end = end;
            this.repeatTimeCount = repeatTimeCount;
        }

        /**
         * The repeat count is the size of the repeat time list, and a null list counts as 0. Only
         * a true enable value marks the snapshot as enabled.
         */
        public static ReminderSnapshot from(RemindersDTO.ItemsDTO item) {
            if (item == null) return null;
            List<String> repeat = item.getRepeatTimeItem();
            int count = repeat == null ? 0 : repeat.size();
            return new ReminderSnapshot(
                    item.getReminderType(),
                    Boolean.TRUE.equals(item.isEnable()),
                    item.getStart(),
                    item.getEnd(),
                    count
            );
        }

        public String getReminderTypeName() { return reminderTypeName; }
    }
}
