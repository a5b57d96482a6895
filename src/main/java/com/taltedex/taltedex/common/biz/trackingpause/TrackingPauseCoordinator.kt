/*
 * Keeps each user's tracking-pause state in step with pregnancy-record edits, app foreground
 * events, a banner action and server sync replies, and answers reminder-gate queries. Each entry
 * point resolves the active user, then calls commit, which runs a compute function inside
 * TrackingPauseStore.update and records the before state and the Outcome. After the update, commit
 * may call flush and then always calls runSideEffects. flush posts the pending dirty action, with
 * inFlightOps allowing one request per user. Its reply reaches onSyncResponse, which merges it
 * through another commit and may flush again.
 */
package com.taltedex.taltedex.common.biz.trackingpause

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.TrackingPauseDTO
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 暂停记录的协调器（单例）。负责何时读写本地存储、何时调后端：记录保存/删除的变更求值、
 * 同步回包合并、POST 单飞、事件上报、提醒拦截闸门，以及 Flutter 侧的入口。
 * 暂停/恢复判定本身委托给 [TrackingPausePolicy]，这里只做 IO、编排和上报。
 *
 * 平台依赖（当前用户、妊娠记录、接口调用等）经 [TrackingPauseEnvironment] 注入；
 * 默认为 [ProductionEnvironment]，单元测试可整体替换。
 *
 * 并发：
 *  - 本地判定统一走 [commit]（在 TrackingPauseStore.update 内计算新状态），IO 与副作用一律在外；
 *  - POST 走单飞锁 [inFlightOps]：每用户同一时刻至多一个在途请求，未同步的 dirty 状态由回前台时重发；
 *  - applyAutoResumeIfDue 先判断是否到期，未到期不进事务。
 */
object TrackingPauseCoordinator {
    /**
     * dayDiff divides a difference of two UTC midnights by this, so the result is a whole number
     * of days.
     */
    private const val MILLIS_PER_DAY = 86_400_000L

    // TrackingPausePolicy.mergePost 返回的 rule 取值：POST 已生效 / 被拒
    private const val RULE_POST_APPLIED = "P3"
    private const val RULE_POST_REJECTED = "P4"

    /** POST 在途单飞锁：userId → 在途操作的 opTime。 */
    private val inFlightOps = ConcurrentHashMap<String, Long>()

    // 默认为 ProductionEnvironment；单测可替换。
    @Volatile
    internal var environment: TrackingPauseEnvironment =
        ProductionEnvironment

    // ---------------- 公开入口（内部异常一律吞掉）----------------

    /** 当前用户的暂停闸门是否生效；异常时为 false。 */
    @JvmStatic
    fun isGateActive(): Boolean =
        guarded("gate", false) { isGateActive(environment.currentUserId()) }

    // ---------------- 内部实现 ----------------

    /** 当前用户 id；Partner 或未登录时为 null。 */
    private fun activeUserId(): String? {
        // Partner users make every entry that uses activeUserId a no-op;
        // clearLocalStateForDeletedAccount skips this check and reads currentUserId directly.
        if (environment.isPartner()) return null
        return normalize(environment.currentUserId())
    }

    /** 回前台自动恢复：到期即恢复。未到期不进事务、不写存储。 */
    @JvmStatic
    fun applyAutoResumeIfDue(): Unit = guarded("autoResume", Unit) {
        // guarded is inline, so this bare return exits applyAutoResumeIfDue itself.
        val userId = activeUserId() ?: return
        val now = environment.nowMillis()
        // In the common not-due case this check avoids the store update, flush and side effects;
        // compute still works on the state that update passes in.
        if (!TrackingPausePolicy.isDue(TrackingPauseStore.read(userId), TrackingPausePolicy.dayOf(now))) return
        // Fetched before commit so the environment call stays outside the store update block.
        val pregnancy = environment.latestPregnancy()
        commit(userId, now) { state ->
            val r = TrackingPausePolicy.resolveResume(state, pregnancy, now)
            Outcome(newState = r.state, resumeEntry = r.resumeEntry)
        }
    }

    /** 记录变更的统一求值 + 副作用派发。 */
    private fun applyChange(userId: String, change: PregnancyRecordChange) {
        val now = environment.nowMillis()
        commit(userId, now) { state ->
            val r = TrackingPausePolicy.applyRecordChange(state, change, now)
            Outcome(
                newState = r.state,
                resumeEntry = r.resumeEntry,
                pauseApplied = r.effect == RecordChangeEffect.PAUSED,
            )
        }
    }

    /** 注销清场：只清本地存储与在途标记。 */
    @JvmStatic
    fun clearLocalStateForDeletedAccount(): Unit = guarded("clear", Unit) {
        val userId = normalize(environment.currentUserId()) ?: return
        // After this removal, a reply still pending for this user fails the remove(userId, opTime)
        // check in onSyncResponse and is dropped.
        inFlightOps.remove(userId)
        TrackingPauseStore.clear(userId)
    }

    /**
     * 守门约定：任何内部异常都退化为 [fallback]（绝不崩溃、绝不影响宿主页面），只写日志。
     */
    private inline fun <T> guarded(label: String, fallback: T, block: () -> T): T =
        try {
            block()
        } catch (e: Exception) {
            // Only Exception is caught, so Errors still propagate to the caller.
            logFailure(label, e)
            fallback
        }

    /** 本地判定的通用事务：在存储更新内求新状态，之后在外部做 flush 与副作用。 */
    private fun commit(userId: String, now: Long, compute: (TrackingPauseState) -> Outcome) {
        // These defaults stay in place only if update never invokes the block; Outcome(before)
        // then still has shouldFlush true.
        var before = TrackingPauseState()
        var outcome = Outcome(before)
        val after = TrackingPauseStore.update(userId) { state ->
            before = state
            val computed = compute(state)
            outcome = computed
            computed.newState
        }
        // shouldFlush defaults to true, so most commits try a flush; flush returns early unless
        // the stored state is dirty with a pending action.
        if (outcome.shouldFlush) flush(userId)
        runSideEffects(before, after, outcome, now)
    }

    /** 两个 yyyy-MM-dd 日期之间的天数差（按 UTC 日历日）。 */
    private fun dayDiff(anchorDay: String, today: String): Long =
        (dayStartUtcMillis(today) - dayStartUtcMillis(anchorDay)) / MILLIS_PER_DAY

    private fun dayStartUtcMillis(day: String): Long {
        val parts = day.split("-")
        // clear() zeroes the time fields so the result is midnight UTC; the month is 0-based,
        // hence the minus one; two days three calendar days apart give 259,200,000 / 86,400,000 =
        // 3.
        val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.US).apply {
            clear()
            set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
        }
        return calendar.timeInMillis
    }

    /**
     * 补判暂停：仅在尚无任何操作（opTime ≤ 0）且未补判过时求值，否则保持原状态。
     */
    private fun evaluateBackfill(userId: String, pregnancy: LatestPregnancy?, now: Long) {
        // 状态 2（流产）时才查询其后是否已有经期
        val hasPeriodAfter = pregnancy != null &&
                pregnancy.state == 2 &&
                environment.hasPeriodAfter(pregnancy.stateTimeSec)
        // hasPeriodAfter is queried before commit so the environment call stays outside the update
        // block.
        commit(userId, now) { state ->
            if (state.opTime > 0 || state.backfillEvaluated) {
                // State is returned unchanged, yet shouldFlush stays true, so any dirty state left
                // from earlier is still flushed.
                Outcome(newState = state)
            } else {
                val r = TrackingPausePolicy.evaluateBackfill(state, pregnancy, hasPeriodAfter, now)
                Outcome(newState = r.state, pauseApplied = r.paused)
            }
        }
    }

    /** 把 dirty 的待同步操作 POST 给后端；同一用户同一时刻只有一个在途请求。 */
    private fun flush(userId: String) {
        try {
            val state = TrackingPauseStore.read(userId)
            if (!state.dirty) return
            val action = state.pendingAction ?: return
            val opTime = state.opTime
            // Single-flight: if a request is already pending for this user, return; the dirty
            // state stays stored and is sent after that reply (when mergePost asks for a post) or
            // on the next onHomeResumed.
            if (inFlightOps.putIfAbsent(userId, opTime) != null) return
            // The resume entry is sent only with a RESUME action.
            val resumeEntry = state.resumeEntry.takeIf { action == "RESUME" }
            try {
                environment.postSync(action, opTime, resumeEntry) { response ->
                    onSyncResponse(userId, opTime, response.toServerState())
                }
            } catch (e: Exception) {
                logFailure("post", e)
                // A synchronous throw from postSync still reaches onSyncResponse with null, so the
                // in-flight mark is released and mergePost sees no server state.
                onSyncResponse(userId, opTime, null)
            }
        } catch (e: Exception) {
            logFailure("flush", e)
        }
    }

    /** 是否从闸门生效或暂停状态中退出。 */
    private fun hasLeftPause(before: TrackingPauseState, after: TrackingPauseState, now: Long): Boolean =
        (TrackingPausePolicy.gateActive(before, now) && !TrackingPausePolicy.gateActive(after, now)) ||
                (before.paused && !after.paused)

    /** 指定用户的暂停闸门是否生效；Partner 恒为 false。 */
    private fun isGateActive(userId: String?): Boolean {
        if (environment.isPartner()) return false
        // Uses the userId passed in, which may be null, rather than activeUserId.
        return TrackingPausePolicy.gateActive(TrackingPauseStore.read(userId), environment.nowMillis())
    }

    /** 只写 AppLog，且只记异常类名。 */
    private fun logFailure(label: String, e: Exception) {
        // Only the class name is logged; the exception message and stack trace are not.
        AppLog.e("TrackingPause $label failed: ${e.javaClass.simpleName}")
    }

    /** 合并后端返回的暂停状态；需要时再做补判。 */
    private fun mergeServerState(state: TrackingPauseServerState?) {
        val userId = activeUserId() ?: return
        val now = environment.nowMillis()
        val pregnancy = environment.latestPregnancy()
        var evaluate = false
        commit(userId, now) { current ->
            val r = TrackingPausePolicy.mergeGet(current, state, pregnancy, now)
            // Captured through a var because compute runs inside the store update; the backfill
            // pass is then a second commit with its own flush and side effects.
            evaluate = r.needsBackfillEvaluation
            Outcome(newState = r.state, resumeEntry = r.resumeEntry)
        }
        if (evaluate) evaluateBackfill(userId, pregnancy, now)
    }

    private fun normalize(userId: String?): String? = userId?.trim()?.takeIf { it.isNotEmpty() }

    /** 首页回前台：先做自动恢复，再重发未同步的操作。 */
    @JvmStatic
    fun onHomeResumed() {
        // Auto-resume runs first, so a due resume is committed and flushed before the retry below.
        applyAutoResumeIfDue()
        guarded("homeResumed", Unit) {
            // Retries leftover dirty state; if applyAutoResumeIfDue already started a request, the
            // single-flight check makes this a no-op.
            activeUserId()?.let { flush(it) }
        }
    }

    /** 妊娠记录删除后的副作用入口。 */
    @JvmStatic
    fun onPregnancyRecordDeleted(recordId: Int): Unit = guarded("recordDeleted", Unit) {
        val userId = activeUserId() ?: return
        val latest = environment.latestPregnancy()
        // On deletion the before state is null; latestAfterState and latestMiscarriageDay come
        // from the newest remaining record, and the day is given only when that record's state is
        // 2.
        applyChange(
            userId,
            PregnancyRecordChange(
                recordId,
                null,
                latestAfterState = latest?.state,
                latestMiscarriageDay = if (latest != null && latest.state == 2) {
                    TrackingPausePolicy.miscarriageDay(latest.stateTimeSec)
                } else null,
            ),
        )
    }

    /**
     * 妊娠记录保存时的副作用入口。
     * 若除该记录外另有末次经期更晚的记录，则按那条记录的状态判定；否则按本次保存的状态判定。
     */
    @JvmStatic
    fun onPregnancyRecordSaving(
        actionType: Int?,
        before: Int,
        stateTimeSec: Long,
        lastMpSec: Long,
        eid: String?,
    ): Unit = guarded("recordSaving", Unit) {
        val userId = activeUserId() ?: return
        val ruleLast = environment.latestPregnancyExcluding(eid)
        // A tie in lastMpSec counts as latest; e.g. saving 100 while another record has 200 gives
        // isLatest false, so state and causeSec come from that other record.
        val isLatest = ruleLast == null || lastMpSec >= ruleLast.lastMenstrualPeriodSec
        val state = if (ruleLast != null && !isLatest) ruleLast.state else before
        val causeSec: Long? = if (state != 2) {
            null
        } else if (ruleLast != null && !isLatest) {
            ruleLast.stateTimeSec
        } else {
            stateTimeSec
        }
        val miscarriageDay = causeSec?.let { TrackingPausePolicy.miscarriageDay(it) }
        // Queried only when causeSec is set, that is when the chosen state is 2; otherwise false.
        val hasPeriodAfter = causeSec?.let { environment.hasPeriodAfter(it) } ?: false
        applyChange(
            userId,
            PregnancyRecordChange(
                actionType,
                before,
                isLatest,
                state,
                miscarriageDay,
                hasPeriodAfter,
            ),
        )
    }

    /** POST 回包处理：只处理仍在途的 (userId, opTime)，且用户未切换。 */
    private fun onSyncResponse(userId: String, opTime: Long, state: TrackingPauseServerState?) {
        guarded("syncResponse", Unit) {
            // The two-argument remove succeeds only if the mapping still equals this opTime, so
            // stale or cleared replies stop here; it runs before the user check so the mark is
            // released even after a user switch.
            if (!inFlightOps.remove(userId, opTime)) return
            if (activeUserId() != userId) return
            val now = environment.nowMillis()
            val latest = environment.latestPregnancy()
            commit(userId, now) { current ->
                val r = TrackingPausePolicy.mergePost(
                    current,
                    opTime,
                    state?.takeIf { it.applied != null },
                    latest,
                )
                // After an applied or rejected post, resolveResume runs so a due auto-resume
                // happens; a resume produces a new action, hence the flush when resumeEntry is
                // set.
                if (r.rule == RULE_POST_APPLIED || r.rule == RULE_POST_REJECTED) {
                    val resumed = TrackingPausePolicy.resolveResume(r.state, latest, now)
                    Outcome(
                        newState = resumed.state,
                        resumeEntry = resumed.resumeEntry,
                        shouldFlush = r.needsPost || resumed.resumeEntry != null,
                    )
                } else {
                    // Overrides the default so this path flushes only when mergePost asks for a
                    // post.
                    Outcome(newState = r.state, shouldFlush = r.needsPost)
                }
            }
        }
    }

    /** 同步接口回包的合并入口。 */
    @JvmStatic
    fun reconcile(dto: TrackingPauseDTO?) = guarded("reconcile", Unit) {
        // A null DTO, or one missing paused or hasRecord, reaches mergeGet as a null server state.
        mergeServerState(dto.toServerState())
    }

    /** 同 [reconcile]，入参为 JSON；空串或解析失败按 null 处理。返回最新状态 JSON。 */
    @JvmStatic
    fun reconcileJson(json: String?): String {
        guarded("reconcile", Unit) {
            // Blank input or a Gson parse failure both give a null DTO.
            val dto = json?.takeIf { it.isNotBlank() }
                ?.let { runCatching { gson.fromJson(it, TrackingPauseDTO::class.java) }.getOrNull() }
            mergeServerState(dto.toServerState())
        }
        // Built after the guarded block, so it is returned even if reconcile failed.
        return stateJson()
    }

    /**
     * 列表横幅点恢复：暂停中则以 LIST_BANNER 入口恢复并上报，否则不变。返回最新状态 JSON。
     */
    @JvmStatic
    fun resumeFromBanner(): String {
        guarded("resume", Unit) {
            // The labelled return leaves only the lambda, so stateJson below still runs.
            val userId = activeUserId() ?: return@guarded
            val now = environment.nowMillis()
            commit(userId, now) { state ->
                if (state.paused) {
                    Outcome(
                        newState = TrackingPausePolicy.resume(state, "LIST_BANNER", now),
                        resumeEntry = "LIST_BANNER",
                    )
                } else {
                    Outcome(newState = state)
                }
            }
        }
        return stateJson()
    }

    /**
     * 恢复事件属性：entry 为恢复入口；days 为暂停日到今天的天数；
     * delay_days 仅在 AUTO_EXPIRED 时给出，为 anchorDay 到今天的天数减去 autoResumeDays。
     */
    private fun resumedProperties(
        entry: String,
        state: TrackingPauseState,
        now: Long,
    ): MutableMap<String, Any> {
        val props = mutableMapOf<String, Any>("entry" to entry)
        val today = TrackingPausePolicy.dayOf(now)
        // Example: paused ten UTC days before today gives days 10.
        state.pausedAt?.let { pausedAt ->
            props["days"] = dayDiff(TrackingPausePolicy.dayOf(pausedAt), today)
        }
        if (entry == "AUTO_EXPIRED") {
            // Example: anchorDay ten days back with autoResumeDays 7 gives delay_days 3; the
            // values come from the state after the change.
            state.anchorDay?.let { anchor ->
                props["delay_days"] = dayDiff(anchor, today) - state.autoResumeDays
            }
        }
        return props
    }

    /** 状态变化后的副作用派发（均在事务外执行，各项互不影响）。 */
    private fun runSideEffects(
        before: TrackingPauseState,
        after: TrackingPauseState,
        outcome: Outcome,
        now: Long,
    ) {
        val gateBefore = TrackingPausePolicy.gateActive(before, now)
        val gateNow = TrackingPausePolicy.gateActive(after, now)
        // Cancels only on an explicit pause or when the gate turns on, not while it stays on.
        if (outcome.pauseApplied || (!gateBefore && gateNow)) {
            try {
                environment.cancelTestPlanNotifications()
            } catch (e: Exception) {
                logFailure("cancelTestPlan", e)
            }
        }
        // Refreshes on any gate or paused change in either direction.
        if (outcome.pauseApplied || gateBefore != gateNow || before.paused != after.paused) {
            // Each side effect has its own try, so one failure does not skip the rest.
            try {
                environment.refreshTestStripRedDot()
            } catch (e: Exception) {
                logFailure("refreshRedDot", e)
            }
        }
        if (outcome.pauseApplied) {
            try {
                environment.track(
                    "tracking_pause_applied",
                    mapOf(
                        "source" to trackSource(after.source),
                        "paused_type_count" to TrackingPausePolicy.PAUSED_TYPES.size,
                    ),
                )
            } catch (e: Exception) {
                logFailure("trackApplied", e)
            }
        }
        // The resumed event fires only when compute set resumeEntry.
        outcome.resumeEntry?.let { entry ->
            try {
                environment.track("tracking_pause_resumed", resumedProperties(entry, after, now))
            } catch (e: Exception) {
                logFailure("trackResumed", e)
            }
        }
        // Notifies when the gate turned off or paused went from true to false.
        if (hasLeftPause(before, after, now)) {
            try {
                environment.notifyFlutterResumed()
            } catch (e: Exception) {
                logFailure("notifyResumed", e)
            }
        }
    }

    /** 该提醒是否应被拦截（属于暂停类型且该用户闸门生效）；异常时为 false。 */
    @JvmStatic
    fun shouldBlockReminder(typeName: String?, userId: String?): Boolean = guarded("gate", false) {
        // The && short-circuits, so the store is not read for non-paused types.
        TrackingPausePolicy.isPausedType(typeName) && isGateActive(userId)
    }

    /**
     * 当前暂停状态 JSON（paused 与 gateActive）。各步失败时分别退化为 null 用户、默认状态、false。
     */
    @JvmStatic
    fun stateJson(): String {
        // Null for partner or logged-out users; the store is then read with a null id.
        val userId = guarded("stateJson", null) { activeUserId() }
        val state = guarded("stateJson", TrackingPauseState()) { TrackingPauseStore.read(userId) }
        val gateActive = guarded("stateJson", false) {
            TrackingPausePolicy.gateActive(state, environment.nowMillis())
        }
        // Hand-built JSON holding only the two booleans.
        return """{"paused":${state.paused},"gateActive":$gateActive}"""
    }

    private fun trackSource(source: String?): String =
        when (source) {
            "BACKFILL" -> "BACKFILL"
            else -> "RECORD"
        }

    // ---------------- 测试支持 ----------------

    /** 清空在途标记，供测试隔离（单例在同一 JVM 内共享）。 */
    internal fun resetForTest() {
        // Pending replies for cleared users are dropped by the check in onSyncResponse.
        inFlightOps.clear()
    }

    /** 测试收尾时恢复生产环境。 */
    internal fun restoreDefaultEnvironmentForTest() {
        environment = ProductionEnvironment
    }

    /** paused 或 hasRecord 缺失时返回 null。 */
    internal fun TrackingPauseDTO?.toServerState(): TrackingPauseServerState? {
        // Each return null inside the constructor arguments aborts the whole conversion when
        // paused or hasRecord is absent.
        this ?: return null
        return TrackingPauseServerState(
            paused = paused ?: return null,
            hasRecord = hasRecord ?: return null,
            source = source,
            pausedAt = pausedAtMillis,
            resumeEntry = resumeEntry,
            lastOperationTime = lastOperationTimeMillis,
            featureEnabled = featureEnabled,
            backfillWindowDays = backfillWindowDays,
            autoResumeDays = autoResumeDays,
            applied = applied,
        )
    }

    /** 单次事务产出的新状态与副作用标志。 */
    private class Outcome(
        val newState: TrackingPauseState,
        val resumeEntry: String? = null,
        val pauseApplied: Boolean = false,
        val shouldFlush: Boolean = true,
    )

    /**
     * Used only by reconcileJson to parse DTO input.
     */
    private val gson = Gson()

}
