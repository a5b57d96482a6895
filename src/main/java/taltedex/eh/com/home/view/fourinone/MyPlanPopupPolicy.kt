/*
 * Decides, without Android calls, whether to show the plan notification (A1) and the completion
 * popup (A2) for a MyPlanTodayResp. For A1, decideA1 picks a trigger, afterA1Shown advances the
 * A1State once the popup has shown, observe records the day a finished HCG_OR_PERIOD test was
 * seen, and encodeA1/decodeA1 store that state between calls. The object keeps no state: every
 * A1State is passed in and returned. For A2, a2Outcome compares the previous and current task
 * lists through newlyCompleted, plus the last popup date. Dates are compared as strings, and
 * periodLateRearmed also orders them, so that order only matches calendar order if the date text
 * sorts that way.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.MyPlanTodayResp

/**
 * 「我的排卵计划」弹窗的纯领域逻辑（无 Android 依赖）。
 *   - A1（计划通知）：同一 cycleNumber 内从 PERIOD_LATE/FERTILE_LEAD/CYCLE_FIRST 中取一档，
 *     同日至多一次、每周期至多 MAX_A1_PER_CYCLE 次；推迟提示在当日完成检测后可重新弹出。
 *   - A2（热区压暗 + 打卡弹窗）：有新完成任务时压暗，弹窗每日至多 1 次；
 *     本类只给出“该不该弹”。
 */
object MyPlanPopupPolicy {

    /** 支持打卡的任务类型；其它类型在 newlyCompleted 中被忽略。 */
    val KNOWN_TASK_TYPES: List<String> = listOf("BBT", "LH", "SEX", "HCG", "HCG_OR_PERIOD")

    /** 同一 cycleNumber 内 A1 最多弹出次数。 */
    const val MAX_A1_PER_CYCLE = 3

    /** A2 弹窗自动消失时长（毫秒）。 */
    const val A2_AUTO_DISMISS_MS = 4000L

    /** 持久化字段数：当前格式 7 段，旧格式 4 段。 */
    private const val A1_FIELD_COUNT = 7
    /**
     * decodeA1 accepts this older layout and leaves lateShownDate, lateShownAfterTest and
     * hcgTestedDate at their defaults.
     */
    private const val A1_LEGACY_FIELD_COUNT = 4
    /**
     * Date strings must not contain this character, or split yields the wrong field count and
     * decodeA1 returns null.
     */
    private const val FIELD_SEPARATOR = "|"
    private const val TRIGGER_SEPARATOR = ","
    private const val FLAG_ON = "1"
    private const val FLAG_OFF = "0"

    /**
     * Declaration order does not set priority; decideA1 takes it from the order in which
     * candidates are added.
     */
    enum class Trigger { CYCLE_FIRST, FERTILE_LEAD, PERIOD_LATE }

    /** 一次展示成功后需要持久化的推进信息。 */
    data class A1State(
        val cycleNumber: Int,
        val usedTriggers: Set<Trigger>,
        val shownCount: Int,
        val lastShownDate: String?,
        /** 最近一次展示推迟提示的日期，未展示过为 null。 */
        val lateShownDate: String? = null,
        /** 展示推迟提示时当日是否已完成 HCG_OR_PERIOD 检测。 */
        val lateShownAfterTest: Boolean = false,
        /** 最近一次观察到当日已完成 HCG_OR_PERIOD 检测的日期（由 observe 记录）。 */
        val hcgTestedDate: String? = null,
    )

    /** A1 决策结果：本次展示哪档、以及展示成功后要“消耗”哪些 trigger。 */
    data class A1Decision(val shown: Trigger, val consumed: Set<Trigger>)

    // ---------- A1 ----------

    /**
     * 计算 A1 决策。suppressed 为 true 时不展示。
     *
     * 规则：
     * 1) planStatus ACTIVE/PERIOD_LATE 才算；
     * 2) state 为空或 cycleNumber 变化视为新周期，重置（保留 lastShownDate）；
     * 3) today == lastShownDate → 今天弹过，不弹；
     * 4) shownCount >= MAX → 不弹；
     * 5) 收集触发集合（PERIOD_LATE 需 periodLateDays>=1（缺省视为 1）、FERTILE_LEAD 需
     *    inFertileLeadWindow、CYCLE_FIRST 恒真），剔除已使用项；
     * 6) 若推迟提示已重新可用（见 periodLateRearmed），PERIOD_LATE 不被剔除；
     * 7) 剩余非空时按 PERIOD_LATE > FERTILE_LEAD > CYCLE_FIRST 的加入顺序取第一档。
     */
    fun decideA1(
        state: A1State?,
        resp: MyPlanTodayResp?,
        today: String,
        suppressed: Boolean,
    ): A1Decision? {
        /**
         * Returns without a decision and without touching state, so a suppressed call uses up
         * nothing.
         */
        if (resp == null || suppressed) return null
        val planStatus = resp.planStatus
        if (planStatus != "ACTIVE" && planStatus != "PERIOD_LATE") return null

        val cycle = resp.cycleNumber ?: return null
        /**
         * A new cycle clears triggers, count and the late/test fields, but keeps lastShownDate, so
         * a cycle change does not allow a second show on the same day.
         */
        val s = if (state == null || state.cycleNumber != cycle) {
            A1State(cycleNumber = cycle, usedTriggers = emptySet(), shownCount = 0, lastShownDate = state?.lastShownDate)
        } else {
            state
        }

        if (s.lastShownDate == today) return null
        if (s.shownCount >= MAX_A1_PER_CYCLE) return null

        val candidates = mutableSetOf<Trigger>()
        /**
         * A missing periodLateDays counts as 1, while 0 or a negative value leaves PERIOD_LATE
         * out.
         */
        if (planStatus == "PERIOD_LATE" && (resp.periodLateDays ?: 1) >= 1) {
            candidates.add(Trigger.PERIOD_LATE)
        }
        if (planStatus == "ACTIVE" && resp.inFertileLeadWindow == true) {
            candidates.add(Trigger.FERTILE_LEAD)
        }
        /**
         * CYCLE_FIRST is always a candidate until it appears in usedTriggers.
         */
        candidates.add(Trigger.CYCLE_FIRST)
        // 推迟提示重新可用时，已使用的 PERIOD_LATE 不参与剔除
        val lateRearmed = periodLateRearmed(s, today)
        /**
         * Example: used {CYCLE_FIRST, PERIOD_LATE} with status PERIOD_LATE gives {PERIOD_LATE} if
         * rearmed and an empty set otherwise, which ends in null.
         */
        candidates.removeAll(if (lateRearmed) s.usedTriggers - Trigger.PERIOD_LATE else s.usedTriggers)
        /**
         * The predicate accepts every Trigger, and mutableSetOf keeps insertion order, so the
         * result follows PERIOD_LATE, then FERTILE_LEAD, then CYCLE_FIRST.
         */
        val shown = candidates.firstOrNull { it == Trigger.CYCLE_FIRST || it == Trigger.FERTILE_LEAD || it == Trigger.PERIOD_LATE } ?: return null
        /**
         * All remaining candidates are consumed, not only the shown one: with ACTIVE, the fertile
         * window and nothing used, FERTILE_LEAD is shown and CYCLE_FIRST is consumed too.
         */
        return A1Decision(shown = shown, consumed = candidates)
    }

    /** A1 展示成功后调用：推进 state.usedTriggers 与 shownCount，记录当日。 */
    fun afterA1Shown(state: A1State?, resp: MyPlanTodayResp, today: String, decision: A1Decision): A1State? {
        // With no cycleNumber the state is returned unchanged; the same resp and today given to
        // decideA1 must be passed so the cycle matches.
        val base = currentCycleState(state, resp) ?: return state
        // lateShownAfterTest records whether the test was already done when the late notice
        // appeared, which periodLateRearmed checks later.
        val showingLate = decision.shown == Trigger.PERIOD_LATE
        return base.copy(
            usedTriggers = base.usedTriggers + decision.consumed,
            shownCount = base.shownCount + 1,
            lastShownDate = today,
            lateShownDate = if (showingLate) today else base.lateShownDate,
            lateShownAfterTest = if (showingLate) testedToday(resp) else base.lateShownAfterTest,
        )
    }

    /** 当日已完成检测时记录 hcgTestedDate；其它情况原样返回 state。 */
    fun observe(state: A1State?, resp: MyPlanTodayResp?, today: String): A1State? {
        // Records only while planStatus is PERIOD_LATE and the HCG_OR_PERIOD task is completed.
        if (resp == null || !testedToday(resp)) return state
        val base = currentCycleState(state, resp) ?: return state
        if (base.hcgTestedDate == today) return state
        return base.copy(hcgTestedDate = today)
    }

    /**
     * Applies the same new-cycle reset as decideA1, so observe and afterA1Shown start from the
     * same state decideA1 saw.
     */
    private fun currentCycleState(state: A1State?, resp: MyPlanTodayResp): A1State? {
        val cycle = resp.cycleNumber ?: return null
        return if (state == null || state.cycleNumber != cycle) {
            A1State(cycleNumber = cycle, usedTriggers = emptySet(), shownCount = 0, lastShownDate = state?.lastShownDate)
        } else {
            state
        }
    }

    // ---------- PERIOD_LATE 专属补弹谓词（见 decideA1 第 6 步注释） ----------

    /**
     * 推迟提示是否可重新弹出：本周期已弹过推迟提示、已记录检测日期且 today 晚于该日期，
     * 并且上次推迟提示早于检测日，或与检测同日但当时尚未完成检测。
     */
    private fun periodLateRearmed(state: A1State, today: String): Boolean {
        // With no recorded test, or PERIOD_LATE not yet used this cycle, the late notice cannot
        // come back.
        val testedDate = state.hcgTestedDate ?: return false
        if (!state.usedTriggers.contains(Trigger.PERIOD_LATE)) return false
        // The day of the test itself never counts, so a rearmed notice can only come back on a
        // later day.
        if (today <= testedDate) return false
        // PERIOD_LATE was used but no show date is stored, as after decoding the older layout, so
        // the notice is treated as rearmed.
        val lateShown = state.lateShownDate ?: return true
        // Example: late notice on day 3 before testing, test seen on day 3, today day 4 gives
        // true; if the notice on day 3 came after the test, the result is false.
        return testedDate > lateShown || (testedDate == lateShown && !state.lateShownAfterTest)
    }

    /** 推迟期内当日是否已完成 HCG_OR_PERIOD 检测（只看 task.completed）。 */
    private fun testedToday(resp: MyPlanTodayResp): Boolean =
        resp.planStatus == "PERIOD_LATE"
            && resp.tasks.orEmpty().any { it.type == "HCG_OR_PERIOD" && it.completed == true }

    // ---------- A2 ----------

    /** 本轮 A2 应执行的动作。 */
    enum class A2Outcome { NONE, EMPHASIZE_ONLY, POPUP }

    /**
     * 把 A2 行为决策收敛到 policy，view 只负责执行动作。
     *
     * - 无新增完成 → NONE
     * - 上一轮已有已完成的 countsToday 任务 → EMPHASIZE_ONLY
     * - 新增完成 + 今天未弹过 → POPUP
     * - 新增完成 + 今天已弹过 → EMPHASIZE_ONLY
     */
    fun a2Outcome(
        previousTasks: List<MyPlanTodayResp.Task>?,
        currentTasks: List<MyPlanTodayResp.Task>?,
        lastPopupDate: String?,
        today: String,
    ): A2Outcome {
        val newly = newlyCompleted(previousTasks, currentTasks)
        // With no newly completed known task, nothing happens, whatever the popup date.
        if (newly.isEmpty()) return A2Outcome.NONE
        // If any counted task was already completed in the previous round, only emphasis happens,
        // even if no popup has shown today.
        val anyAlreadyCompleted = (previousTasks ?: emptyList()).any {
            it.countsToday == true && it.completed == true
        }
        if (anyAlreadyCompleted) return A2Outcome.EMPHASIZE_ONLY
        // The policy does not store the popup date; the caller must save today as lastPopupDate
        // after a popup.
        return if (lastPopupDate != today) A2Outcome.POPUP else A2Outcome.EMPHASIZE_ONLY
    }

    /**
     * 每日 1 次的检查：上次弹窗日期等于今天即视为当天已用过。
     */
    fun a2Available(lastPopupDate: String?, today: String): Boolean = lastPopupDate != today

    // ---------- 通用 ----------

    /** 比较前后两次的 tasks，找出上一轮未完成、本轮已完成的已知任务类型（去重）。 */
    fun newlyCompleted(
        previousTasks: List<MyPlanTodayResp.Task>?,
        currentTasks: List<MyPlanTodayResp.Task>?,
    ): List<String> {
        // With no previous round, such as the first load, nothing counts as newly completed.
        val previous = previousTasks ?: return emptyList()
        // Only types that were counted but unfinished last round can become newly completed.
        val pendingTypes = previous
            .filter { it.countsToday == true && it.completed != true }
            .mapNotNull { it.type }
            .toSet()
        // Example: LH pending before and completed twice now gives ["LH"]; a completed type
        // missing from KNOWN_TASK_TYPES is dropped.
        return (currentTasks ?: emptyList())
            .filter { it.countsToday == true && it.completed == true && it.type in pendingTypes }
            .mapNotNull { it.type }
            .filter { it in KNOWN_TASK_TYPES }
            .distinct()
    }

    // ---------- 持久化辅助（纯函数） ----------
    // 持久化格式：`|` 分隔的 cycleNumber|shownCount|lastShownDate|usedTriggers|lateShownDate|lateShownAfterTest|hcgTestedDate，
    // usedTriggers 为按名称排序、逗号分隔的枚举名（如 `CYCLE_FIRST,FERTILE_LEAD`），lateShownAfterTest 为 1/0。
    // 解码也接受旧的 4 段格式；段数不符或数字非法时返回 null，未知的 trigger 名被忽略。

    fun encodeA1(state: A1State): String {
        // Sorting makes the same set always encode to the same text.
        val triggers = state.usedTriggers.map { it.name }.sorted().joinToString(TRIGGER_SEPARATOR)
        // Null dates become empty fields, which decodeA1 turns back into null.
        return listOf(
            state.cycleNumber.toString(),
            state.shownCount.toString(),
            state.lastShownDate ?: "",
            triggers,
            state.lateShownDate ?: "",
            if (state.lateShownAfterTest) FLAG_ON else FLAG_OFF,
            state.hcgTestedDate ?: "",
        ).joinToString(FIELD_SEPARATOR)
    }

    fun decodeA1(s: String?): A1State? {
        // A null or empty string means no stored state.
        if (s.isNullOrEmpty()) return null
        val parts = s.split(FIELD_SEPARATOR)
        // Example: "5|2||CYCLE_FIRST" decodes in the older layout, while five or six fields give
        // null.
        if (parts.size != A1_LEGACY_FIELD_COUNT && parts.size != A1_FIELD_COUNT) return null
        val cycleNumber = parts[0].toIntOrNull() ?: return null
        val shownCount = parts[1].toIntOrNull() ?: return null
        // Unknown trigger names are dropped without failing the decode.
        val usedTriggers = parts[3].split(TRIGGER_SEPARATOR)
            .filter { it.isNotEmpty() }
            .mapNotNull { name -> Trigger.values().firstOrNull { it.name == name } }
            .toSet()
        val base = A1State(
            cycleNumber = cycleNumber,
            usedTriggers = usedTriggers,
            shownCount = shownCount,
            lastShownDate = parts[2].takeIf { it.isNotEmpty() },
        )
        if (parts.size == A1_LEGACY_FIELD_COUNT) return base
        // lateShownAfterTest is true only for exactly FLAG_ON; any other text reads as false.
        return base.copy(
            lateShownDate = parts[4].takeIf { it.isNotEmpty() },
            lateShownAfterTest = parts[5] == FLAG_ON,
            hcgTestedDate = parts[6].takeIf { it.isNotEmpty() },
        )
    }

    /** 浮层试图弹出时的最终判定：所有条件均满足才可展示。 */
    fun canShowNow(
        eligible: Boolean,
        pageActive: Boolean,
        popupIdle: Boolean,
        sessionAllowsShow: Boolean,
    ): Boolean {
        // Every flag must be true; a single false blocks the show.
        return eligible && pageActive && popupIdle && sessionAllowsShow
    }
}
