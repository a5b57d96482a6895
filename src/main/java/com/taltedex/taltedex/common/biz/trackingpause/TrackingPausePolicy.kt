/*
 * Decides when tracking of certain record types is paused after a miscarriage record and when it
 * resumes, and reconciles that pause state with server replies. Calendar days are handled as
 * zero-padded year-month-day strings in a caller-given time zone, and day differences are computed
 * by reading those strings as UTC midnights. applyRecordChange sends a pregnancy record change
 * through decide to one of four outcomes; mergeGet and mergePost merge local state with GET and
 * POST replies using opTime ordering and the dirty flag; evaluateBackfill handles a recent
 * miscarriage that predates any local pause. The object holds only constants, no function mutates
 * its input, and each result carries a rule code naming the branch taken.
 */
package com.taltedex.taltedex.common.biz.trackingpause

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

object TrackingPausePolicy {
    private const val SECONDS_PER_DAY = 24L * 60 * 60
    private const val MILLIS_PER_SECOND = 1000L
    /**
     * Dividing by this is exact in daysBetween because both instants are UTC midnights, which have
     * no daylight-saving shifts.
     */
    private const val MILLIS_PER_DAY = 24L * 60 * 60 * 1000L
    /**
     * Rule code for state values or transitions that no branch of decideAdd or decideEdit covers.
     */
    private const val RULE_UNKNOWN_STATE = "UNMATCHED"

    /**
     * Codes compared against PregnancyRecordChange states and LatestPregnancy.state.
     */
    const val STATE_PREGNANT = 1
    const val STATE_MISCARRIAGE = 2
    const val STATE_BIRTH = 3

    const val DEFAULT_FEATURE_ENABLED = true
    const val DEFAULT_BACKFILL_WINDOW_DAYS = 60
    const val DEFAULT_AUTO_RESUME_DAYS = 60

    /**
     * Stored in state.source; pause maps SOURCE_BACKFILL to ACTION_BACKFILL and any other source
     * to ACTION_PAUSE.
     */
    const val SOURCE_BACKFILL = "BACKFILL"
    const val SOURCE_MISCARRIAGE = "MISCARRIAGE"

    const val ACTION_PAUSE = "PAUSE"
    const val ACTION_RESUME = "RESUME"
    const val ACTION_BACKFILL = "BACKFILL"

    /**
     * Labels written to resumeEntry, telling why a pause ended.
     */
    const val ENTRY_PREGNANCY_CONFIRMED = "PREGNANCY_CONFIRMED"
    const val ENTRY_AUTO_EXPIRED = "AUTO_EXPIRED"
    const val ENTRY_LIST_BANNER = "LIST_BANNER"
    const val ENTRY_RECORD_REMOVED = "RECORD_REMOVED"

    /**
     * Membership in isPausedType is exact and case-sensitive.
     */
    @JvmField
    val PAUSED_TYPES: Set<String> = setOf(
        "LH",
        "Intercourse",
        "BBT",
        "PDG",
        "HCG",
        "PERIOD_START"
    )

    /**
     * Used only by dayStartUtcMillis, so day arithmetic is independent of the caller's zone.
     */
    private val UTC: TimeZone = TimeZone.getTimeZone("UTC")
    /**
     * Checks only the shape of a day string; impossible values such as month 13 are rejected later
     * by the non-lenient calendar.
     */
    private val DAY_PATTERN = Regex("^[0-9]{4}-[0-9]{2}-[0-9]{2}$")

    /**
     * Computes today in the given zone, asks decide for an outcome, then builds the new state:
     * PAUSE anchors at the change's latest miscarriage day (possibly null), RESUME uses the
     * decision's entry, and RECOMPUTE_ANCHOR may turn into a resume if the new anchor is already
     * due.
     */
    @JvmStatic
    @JvmOverloads
    fun applyRecordChange(
        state: TrackingPauseState,
        change: PregnancyRecordChange,
        nowMillis: Long,
        timeZone: TimeZone = TimeZone.getDefault()
    ): RecordChangeResult {
        val decision = decide(
            state = state,
            change = change,
            today = dayOf(nowMillis, timeZone)
        )
        return when (decision.outcome) {
            Outcome.NONE -> RecordChangeResult(
                rule = decision.rule,
                effect = RecordChangeEffect.NONE,
                state = state,
                resumeEntry = null
            )

            Outcome.PAUSE -> RecordChangeResult(
                rule = decision.rule,
                effect = RecordChangeEffect.PAUSED,
                state = pause(
                    state = state,
                    source = SOURCE_MISCARRIAGE,
                    anchorDay = change.latestMiscarriageDay,
                    nowMillis = nowMillis
                ),
                resumeEntry = null
            )

            Outcome.RESUME -> {
                // Every decision with Outcome.RESUME (S7, S9, S11, D1) sets resumeEntry, so this
                // throws only if that pairing is broken.
                val entry = requireNotNull(decision.resumeEntry)
                RecordChangeResult(
                    rule = decision.rule,
                    effect = RecordChangeEffect.RESUMED,
                    state = resume(state, entry, nowMillis),
                    resumeEntry = entry
                )
            }

            Outcome.RECOMPUTE_ANCHOR -> recomputeAnchor(
                rule = decision.rule,
                state = state,
                change = change,
                nowMillis = nowMillis,
                zone = timeZone
            )
        }
    }

    @JvmStatic
    @JvmOverloads
    fun dayOf(millis: Long, timeZone: TimeZone = TimeZone.getDefault()): String {
        // Locale.US here and in the format keeps the digits ASCII, so the result matches
        // DAY_PATTERN; Calendar.MONTH is zero-based, hence the plus one.
        val calendar = GregorianCalendar(timeZone, Locale.US).apply { timeInMillis = millis }
        return String.format(
            Locale.US,
            "%04d-%02d-%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Three steps in order: mergeGetRow reconciles with the server, refreshAnchor updates the
     * anchor from the latest pregnancy, and resolveResume may end the pause. needsPost is also
     * raised when a resume happened here, because resume gives the state a new opTime and marks it
     * dirty, and the server must learn of it.
     */
    @JvmStatic
    @JvmOverloads
    fun mergeGet(
        local: TrackingPauseState,
        state: TrackingPauseServerState?,
        pregnancy: LatestPregnancy?,
        nowMillis: Long,
        timeZone: TimeZone = TimeZone.getDefault()
    ): GetMergeResult {
        val row = mergeGetRow(local, state, pregnancy, timeZone)
        // The anchor is refreshed before resolving, so auto-expiry is judged against the latest
        // miscarriage day, not a stale one.
        val resolved = resolveResume(refreshAnchor(row.state, pregnancy, timeZone), pregnancy, nowMillis, timeZone)
        return GetMergeResult(
            rule = row.rule,
            state = resolved.state,
            needsPost = row.needsPost || resolved.resumeEntry != null,
            needsBackfillEvaluation = row.needsBackfillEvaluation,
            resumeEntry = resolved.resumeEntry
        )
    }

    @JvmStatic
    @JvmOverloads
    fun mergePost(
        local: TrackingPauseState,
        opTime: Long,
        state: TrackingPauseServerState?,
        pregnancy: LatestPregnancy?,
        timeZone: TimeZone = TimeZone.getDefault()
    ): PostMergeResult {
        if (state?.applied == null) {
            // No applied flag from the server: keep the local state and repost if it changed meanwhile.
            return PostMergeResult(
                rule = "P1",
                state = local,
                needsPost = local.dirty && local.opTime != opTime
            )
        }

        // opTime is the operation time that was sent with the POST; server config is applied in
        // every branch below.
        val next = withConfig(local, state)
        // A newer local operation happened after this POST was sent, so the reply concerns a stale
        // operation: keep local pause fields and post again if still dirty.
        if (local.opTime != opTime) {
            return PostMergeResult(
                rule = "P2",
                state = next,
                needsPost = next.dirty
            )
        }
        // Server accepted the operation: take its lastOperationTime (falling back to the sent
        // opTime) and mark clean.
        if (state.applied == true) {
            return PostMergeResult(
                rule = "P3",
                state = next.copy(opTime = state.lastOperationTime ?: opTime, dirty = false),
                needsPost = false
            )
        }
        // applied is false, so the server rejected the operation and its pause state replaces the
        // local one.
        return PostMergeResult(
            rule = "P4",
            state = adopt(next, state, pregnancy, timeZone),
            needsPost = false
        )
    }

    @JvmStatic
    @JvmOverloads
    fun resolveResume(
        state: TrackingPauseState,
        pregnancy: LatestPregnancy?,
        nowMillis: Long,
        timeZone: TimeZone = TimeZone.getDefault()
    ): ResumeResult {
        // Pregnancy confirmation is tested before auto-expiry, so a pause meeting both ends with
        // ENTRY_PREGNANCY_CONFIRMED.
        if (!state.paused) return ResumeResult(state, null)
        if (isConfirmedPregnancyAfterPause(state, pregnancy, timeZone)) {
            return ResumeResult(
                state = resume(state, ENTRY_PREGNANCY_CONFIRMED, nowMillis),
                resumeEntry = ENTRY_PREGNANCY_CONFIRMED
            )
        }
        if (isDue(state, dayOf(nowMillis, timeZone))) {
            return ResumeResult(
                state = resume(state, ENTRY_AUTO_EXPIRED, nowMillis),
                resumeEntry = ENTRY_AUTO_EXPIRED
            )
        }
        return ResumeResult(state, null)
    }

    @JvmStatic
    @JvmOverloads
    fun evaluateBackfill(
        state: TrackingPauseState,
        pregnancy: LatestPregnancy?,
        skipBackfill: Boolean,
        nowMillis: Long,
        timeZone: TimeZone = TimeZone.getDefault()
    ): BackfillResult {
        // B1 leaves backfillEvaluated unset, so evaluation can run again once a pregnancy record
        // exists; every later branch marks it evaluated.
        if (pregnancy == null) return BackfillResult("B1", state, false)
        val next = state.copy(backfillEvaluated = true)
        if (pregnancy.state != STATE_MISCARRIAGE) return BackfillResult("B2", next, false)
        if (skipBackfill) return BackfillResult("B3", next, false)
        val miscarriageDay = miscarriageDay(pregnancy.stateTimeSec, timeZone)
        val today = dayOf(nowMillis, timeZone)
        val withinWindow = isWithinBackfillWindow(
            startDay = miscarriageDay,
            endDay = today,
            backfillWindowDays = state.backfillWindowDays
        )
        // Example with window 60 and auto-resume 60: a miscarriage day 30 days ago is within and
        // not due, giving B5; 60 days ago is within (60 <= 60) but due (60 >= 60), giving B4.
        val dueOnCreate = isExpired(
            startDay = miscarriageDay,
            today = today,
            autoResumeDays = state.autoResumeDays
        )
        // The boolean is true only when a backfill pause was made; pause itself also sets
        // backfillEvaluated.
        return if (withinWindow && !dueOnCreate) {
            BackfillResult("B5", pause(state, SOURCE_BACKFILL, miscarriageDay, nowMillis), true)
        } else {
            BackfillResult("B4", next, false)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun gateActive(state: TrackingPauseState, nowMillis: Long, timeZone: TimeZone = TimeZone.getDefault()): Boolean {
        // Reads state only; an expired pause stops gating here even before resolveResume resumes
        // it, while a null or unparsable anchor never counts as expired.
        return state.paused &&
            state.featureEnabled &&
            !isExpired(state.anchorDay, dayOf(nowMillis, timeZone), state.autoResumeDays)
    }

    @JvmStatic
    fun isDue(state: TrackingPauseState, today: String): Boolean =
        state.paused && isExpired(state.anchorDay, today, state.autoResumeDays)

    @JvmStatic
    fun isExpired(startDay: String?, today: String, autoResumeDays: Int): Boolean {
        // A non-positive autoResumeDays disables expiry; unparsable days also count as not
        // expired.
        if (autoResumeDays <= 0) return false
        val days = daysBetween(startDay, today) ?: return false
        // Example with 60: a start day 60 days before today is expired, 59 days is not; a start
        // day after today gives a negative count and is never expired.
        return days >= autoResumeDays
    }

    @JvmStatic
    fun isPausedType(type: String?): Boolean = type != null && type in PAUSED_TYPES

    // The miscarriage day is the day after the recorded state time.
    @JvmStatic
    @JvmOverloads
    fun miscarriageDay(timeSec: Long, timeZone: TimeZone = TimeZone.getDefault()): String {
        // One day is added in milliseconds to the instant before the local day is taken.
        return dayOf(timeSec * MILLIS_PER_SECOND + SECONDS_PER_DAY * MILLIS_PER_SECOND, timeZone)
    }

    // Operation times strictly increase, even if the clock goes backwards.
    @JvmStatic
    fun nextOpTime(nowMillis: Long, lastOpTime: Long): Long {
        // Example: now 1000 and last 1500 gives 1501, so the server can still order this after the
        // previous operation.
        return max(nowMillis, lastOpTime + 1L)
    }

    /**
     * pausedAt and opTime share one value; resumeEntry is cleared and backfillEvaluated set, so a
     * later evaluateBackfill call would not pause again.
     */
    @JvmStatic
    fun pause(state: TrackingPauseState, source: String, anchorDay: String?, nowMillis: Long): TrackingPauseState {
        val opTime = nextOpTime(nowMillis, state.opTime)
        return state.copy(
            paused = true,
            source = source,
            pausedAt = opTime,
            anchorDay = anchorDay,
            opTime = opTime,
            dirty = true,
            pendingAction = if (source == SOURCE_BACKFILL) ACTION_BACKFILL else ACTION_PAUSE,
            backfillEvaluated = true,
            resumeEntry = null
        )
    }

    @JvmStatic
    fun resume(state: TrackingPauseState, entry: String, nowMillis: Long): TrackingPauseState {
        // Not paused means nothing to resume: opTime and dirty stay untouched, so repeated calls
        // do not cause extra posts. source, pausedAt and anchorDay are kept.
        if (!state.paused) return state
        return state.copy(
            paused = false,
            opTime = nextOpTime(nowMillis, state.opTime),
            dirty = true,
            pendingAction = ACTION_RESUME,
            resumeEntry = entry
        )
    }

    /**
     * Takes the pause fields from the server and marks clean; config fields stay as already merged
     * by withConfig.
     */
    private fun adopt(
        state: TrackingPauseState,
        server: TrackingPauseServerState,
        pregnancy: LatestPregnancy?,
        zone: TimeZone
    ): TrackingPauseState {
        val synced = state.copy(
            paused = server.paused,
            source = server.source,
            pausedAt = server.pausedAt,
            resumeEntry = server.resumeEntry,
            opTime = server.lastOperationTime ?: state.opTime,
            dirty = false
        )
        // Only when the server paused while local was not is the anchor rebuilt: latest
        // miscarriage day, else the day of the server's pausedAt, else the old anchor.
        return if (!state.paused && server.paused) {
            synced.copy(anchorDay = latestMiscarriageDay(pregnancy, zone) ?: pausedDay(server.pausedAt, zone) ?: state.anchorDay)
        } else {
            synced
        }
    }

    /**
     * Same window and expiry test as evaluateBackfill, plus no period recorded after the
     * miscarriage; a null miscarriage day never qualifies.
     */
    private fun canPauseLikeBackfill(
        state: TrackingPauseState,
        change: PregnancyRecordChange,
        today: String
    ): Boolean {
        val miscarriageDay = change.latestMiscarriageDay ?: return false
        return !change.hasPeriodAfterMiscarriage &&
            isWithinBackfillWindow(miscarriageDay, today, state.backfillWindowDays) &&
            !isExpired(miscarriageDay, today, state.autoResumeDays)
    }

    /**
     * Null if either day is unparsable; the result is negative when startDay is after endDay.
     */
    private fun daysBetween(startDay: String?, endDay: String?): Long? {
        val start = dayStartUtcMillis(startDay) ?: return null
        val end = dayStartUtcMillis(endDay) ?: return null
        return (end - start) / MILLIS_PER_DAY
    }

    private fun dayStartUtcMillis(day: String?): Long? {
        if (day == null || !day.matches(DAY_PATTERN)) return null
        val calendar = GregorianCalendar(UTC, Locale.US).apply {
            // Non-lenient plus clear() means only the three set fields count, and an impossible
            // day makes timeInMillis throw, which becomes null below.
            isLenient = false
            clear()
            set(
                day.substring(0, 4).toInt(),
                day.substring(5, 7).toInt() - 1,
                day.substring(8, 10).toInt()
            )
        }
        return try {
            calendar.timeInMillis
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * A null newState means the record was deleted, a null prevState means it was added, anything
     * else is an edit.
     */
    private fun decide(
        state: TrackingPauseState,
        change: PregnancyRecordChange,
        today: String
    ): Decision {
        val prevState = change.prevState
        val newState = change.newState
        return when {
            newState == null -> decideDelete(state, change)
            prevState == null -> decideAdd(state, change, newState, today)
            else -> decideEdit(state, change, prevState, newState, today)
        }
    }

    private fun decideAdd(
        state: TrackingPauseState,
        change: PregnancyRecordChange,
        newState: Int,
        today: String
    ): Decision {
        return when (newState) {
            STATE_MISCARRIAGE -> {
                when {
                    // A miscarriage added that is not the latest record changes nothing.
                    !change.isLatest -> Decision(
                        rule = "S2",
                        outcome = Outcome.NONE,
                        resumeEntry = null
                    )
                    // With the feature disabled this yields NONE under rule S1, so an existing
                    // pause is then not re-anchored either.
                    canPauseLikeBackfill(state, change, today) -> pauseIfEnabled("S1", state)
                    // Too old or followed by a period: an existing pause only moves its anchor to
                    // this record.
                    state.paused -> Decision(
                        rule = "S1a",
                        outcome = Outcome.RECOMPUTE_ANCHOR,
                        resumeEntry = null
                    )
                    else -> Decision(
                        rule = "S1a",
                        outcome = Outcome.NONE,
                        resumeEntry = null
                    )
                }
            }

            STATE_PREGNANT -> {
                // An added pregnancy resumes only when it is the latest record and a pause exists.
                if (change.isLatest && state.paused) Decision(
                    rule = "S7",
                    outcome = Outcome.RESUME,
                    resumeEntry = ENTRY_PREGNANCY_CONFIRMED
                ) else Decision(
                    rule = "S8",
                    outcome = Outcome.NONE,
                    resumeEntry = null
                )
            }

            STATE_BIRTH -> Decision(
                rule = "S12",
                outcome = Outcome.NONE,
                resumeEntry = null
            )

            else -> Decision(
                rule = RULE_UNKNOWN_STATE,
                outcome = Outcome.NONE,
                resumeEntry = null
            )
        }
    }

    /**
     * Rule codes S5, S6 and S12 are shared by more than one branch, so the code alone does not
     * tell the outcome.
     */
    private fun decideEdit(
        state: TrackingPauseState,
        change: PregnancyRecordChange,
        prev: Int,
        next: Int,
        today: String
    ): Decision {
        return when {
            prev == STATE_MISCARRIAGE && next == STATE_MISCARRIAGE -> {
                if (state.paused && change.isLatest) Decision(
                    rule = "S6",
                    outcome = Outcome.RECOMPUTE_ANCHOR,
                    resumeEntry = null
                )
                else Decision(
                    rule = "S6",
                    outcome = Outcome.NONE,
                    resumeEntry = null
                )
            }

            prev == STATE_PREGNANT && next == STATE_MISCARRIAGE -> {
                when {
                    !change.isLatest -> Decision(
                        rule = "S5",
                        outcome = Outcome.NONE,
                        resumeEntry = null
                    )
                    // Unlike S4, this path ignores the backfill window and later periods; it only
                    // refuses a pause already past auto-resume.
                    isExpired(change.latestMiscarriageDay, today, state.autoResumeDays) -> Decision(
                        rule = "S3",
                        outcome = Outcome.NONE,
                        resumeEntry = null
                    )
                    else -> pauseIfEnabled("S3", state)
                }
            }

            prev == STATE_BIRTH && next == STATE_MISCARRIAGE -> {
                when {
                    !change.isLatest -> Decision(
                        rule = "S5",
                        outcome = Outcome.NONE,
                        resumeEntry = null
                    )
                    // Birth edited into miscarriage pauses only under the same test as an added
                    // miscarriage.
                    !canPauseLikeBackfill(state, change, today) -> Decision(
                        rule = "S4a",
                        outcome = Outcome.NONE,
                        resumeEntry = null
                    )
                    else -> pauseIfEnabled("S4", state)
                }
            }

            (prev == STATE_MISCARRIAGE || prev == STATE_BIRTH) && next == STATE_PREGNANT -> {
                if (change.isLatest && state.paused) Decision(
                    rule = "S9",
                    outcome = Outcome.RESUME,
                    resumeEntry = ENTRY_PREGNANCY_CONFIRMED
                ) else Decision(
                    rule = "S9a",
                    outcome = Outcome.NONE,
                    resumeEntry = null
                )
            }

            prev == STATE_PREGNANT && next == STATE_PREGNANT -> Decision(
                rule = "S10",
                outcome = Outcome.NONE,
                resumeEntry = null
            )

            // Miscarriage edited into birth while paused: if the latest remaining record is still
            // a miscarriage the anchor moves, otherwise the pause ends as removed.
            prev == STATE_MISCARRIAGE && next == STATE_BIRTH -> {
                when {
                    !state.paused -> Decision(
                        rule = "S11b",
                        outcome = Outcome.NONE,
                        resumeEntry = null
                    )
                    else -> {
                        val status = change.latestAfterState
                        if (status == null || status != STATE_MISCARRIAGE) {
                            Decision(
                                rule = "S11",
                                outcome = Outcome.RESUME,
                                resumeEntry = ENTRY_RECORD_REMOVED
                            )
                        } else {
                            Decision(
                                rule = "S11a",
                                outcome = Outcome.RECOMPUTE_ANCHOR,
                                resumeEntry = null
                            )
                        }
                    }
                }
            }

            (prev == STATE_PREGNANT || prev == STATE_BIRTH) && next == STATE_BIRTH -> Decision(
                rule = "S12",
                outcome = Outcome.NONE,
                resumeEntry = null
            )

            else -> Decision(
                rule = RULE_UNKNOWN_STATE,
                outcome = Outcome.NONE,
                resumeEntry = null
            )
        }
    }

    /**
     * Deletion mirrors S11: re-anchor while the latest remaining record is a miscarriage,
     * otherwise resume as removed.
     */
    private fun decideDelete(
        state: TrackingPauseState,
        change: PregnancyRecordChange
    ): Decision {
        return when {
            !state.paused -> Decision(
                rule = "D3",
                outcome = Outcome.NONE,
                resumeEntry = null
            )
            change.latestAfterState == STATE_MISCARRIAGE -> Decision(
                rule = "D2",
                outcome = Outcome.RECOMPUTE_ANCHOR,
                resumeEntry = null
            )
            else -> Decision(
                rule = "D1",
                outcome = Outcome.RESUME,
                resumeEntry = ENTRY_RECORD_REMOVED
            )
        }
    }

    private fun isConfirmedPregnancyAfterPause(
        state: TrackingPauseState,
        pregnancy: LatestPregnancy?,
        zone: TimeZone
    ): Boolean {
        if (pregnancy == null || pregnancy.state != STATE_PREGNANT) return false
        val pausedAt = state.pausedAt ?: return false
        // Both instants become days in the local zone; a last menstrual period day equal to the
        // pause day gives 0 and does not confirm.
        val days = daysBetween(dayOf(pausedAt, zone), dayOf(pregnancy.lastMenstrualPeriodSec * MILLIS_PER_SECOND, zone)) ?: return false
        return days > 0
    }

    private fun isWithinBackfillWindow(startDay: String?, endDay: String?, backfillWindowDays: Int): Boolean {
        val days = daysBetween(startDay, endDay) ?: return false
        // Inclusive at the limit; a start day after the end day also passes.
        return days <= backfillWindowDays
    }

    private fun mergeGetRow(
        state: TrackingPauseState,
        server: TrackingPauseServerState?,
        pregnancy: LatestPregnancy?,
        zone: TimeZone
    ): GetRow {
        // G1, no server reply: local state stands unchanged.
        if (server == null) return GetRow("G1", state, needsPost = false, needsBackfillEvaluation = false)

        val next = withConfig(state, server)
        if (!server.hasRecord) return mergeWithoutServerRecord(next)
        // G5, local has never recorded an operation, so the server's state is adopted.
        if (next.opTime <= 0L) return GetRow("G5", adopt(next, server, pregnancy, zone), needsPost = false, needsBackfillEvaluation = false)

        val serverOpTime = server.lastOperationTime ?: 0L
        // G6 adopts a newer server state; G7 means both saw the same operation, so local is clean;
        // G8 and G9 keep a newer local state, posting only if dirty.
        if (serverOpTime > next.opTime) return GetRow("G6", adopt(next, server, pregnancy, zone), needsPost = false, needsBackfillEvaluation = false)
        if (serverOpTime == next.opTime) return GetRow("G7", next.copy(dirty = false), needsPost = false, needsBackfillEvaluation = false)
        if (next.dirty) return GetRow("G8", next, needsPost = true, needsBackfillEvaluation = false)
        return GetRow("G9", next, needsPost = false, needsBackfillEvaluation = false)
    }

    private fun mergeWithoutServerRecord(state: TrackingPauseState): GetRow {
        // Server has no record but local has operations: G3 posts pending changes, G4 marks clean
        // state dirty and rebuilds pendingAction so the server record is recreated.
        if (state.opTime > 0L) {
            if (state.dirty) {
                return GetRow("G3", state, needsPost = true, needsBackfillEvaluation = false)
            }
            return GetRow("G4", state.copy(dirty = true, pendingAction = rewriteAction(state)), needsPost = true, needsBackfillEvaluation = false)
        }
        return if (state.backfillEvaluated) {
            GetRow("G2a", state, needsPost = false, needsBackfillEvaluation = false)
        } else {
            // G2 requests backfill evaluation only while the feature is enabled.
            GetRow("G2", state, needsPost = false, needsBackfillEvaluation = state.featureEnabled)
        }
    }

    /**
     * The rule code is kept even when disabled, so callers still see which rule matched.
     */
    private fun pauseIfEnabled(rule: String, state: TrackingPauseState): Decision {
        return if (state.featureEnabled) {
            Decision(rule = rule, outcome = Outcome.PAUSE, resumeEntry = null)
        } else {
            Decision(rule = rule, outcome = Outcome.NONE, resumeEntry = null)
        }
    }

    private fun recomputeAnchor(
        rule: String,
        state: TrackingPauseState,
        change: PregnancyRecordChange,
        nowMillis: Long,
        zone: TimeZone
    ): RecordChangeResult {
        // Anchors to the change's latest miscarriage day when present, else keeps the old anchor.
        // Every rule leading here (S1a, S6, S11a, D2) requires a pause, so isDue sees a paused
        // state.
        val anchored = state.copy(
            anchorDay = change.latestMiscarriageDay ?: state.anchorDay
        )
        return if (isDue(anchored, dayOf(nowMillis, zone))) {
            RecordChangeResult(
                rule = rule,
                effect = RecordChangeEffect.RESUMED,
                state = resume(anchored, ENTRY_AUTO_EXPIRED, nowMillis),
                resumeEntry = ENTRY_AUTO_EXPIRED
            )
        } else {
            RecordChangeResult(
                rule = rule,
                effect = RecordChangeEffect.ANCHOR_UPDATED,
                state = anchored,
                resumeEntry = null
            )
        }
    }

    private fun refreshAnchor(
        state: TrackingPauseState,
        pregnancy: LatestPregnancy?,
        zone: TimeZone
    ): TrackingPauseState {
        if (!state.paused) return state
        // Priority: latest miscarriage day, then the current anchor, then the day of pausedAt.
        val anchorDay = latestMiscarriageDay(pregnancy, zone) ?: state.anchorDay ?: pausedDay(state.pausedAt, zone)
        return state.copy(anchorDay = anchorDay)
    }

    private fun latestMiscarriageDay(pregnancy: LatestPregnancy?, zone: TimeZone): String? {
        if (pregnancy == null || pregnancy.state != STATE_MISCARRIAGE) return null
        return miscarriageDay(pregnancy.stateTimeSec, zone)
    }

    private fun pausedDay(pausedAt: Long?, zone: TimeZone): String? {
        if (pausedAt == null) return null
        return dayOf(pausedAt, zone)
    }

    /**
     * Mirrors the pendingAction that pause and resume would have set.
     */
    private fun rewriteAction(state: TrackingPauseState): String {
        if (!state.paused) return ACTION_RESUME
        return if (state.source == SOURCE_BACKFILL) ACTION_BACKFILL else ACTION_PAUSE
    }

    private fun withConfig(state: TrackingPauseState, server: TrackingPauseServerState): TrackingPauseState {
        // Null server fields keep the local values.
        return state.copy(
            featureEnabled = server.featureEnabled ?: state.featureEnabled,
            backfillWindowDays = server.backfillWindowDays ?: state.backfillWindowDays,
            autoResumeDays = server.autoResumeDays ?: state.autoResumeDays
        )
    }

    /**
     * resumeEntry is non-null exactly when outcome is RESUME.
     */
    private data class Decision(
        val rule: String,
        val outcome: Outcome,
        val resumeEntry: String? = null
    )

    private data class GetRow(
        val rule: String,
        val state: TrackingPauseState,
        val needsPost: Boolean = false,
        val needsBackfillEvaluation: Boolean = false
    )

    /**
     * Each value maps to one branch of applyRecordChange.
     */
    private enum class Outcome {
        NONE,
        PAUSE,
        RESUME,
        RECOMPUTE_ANCHOR
    }
}
