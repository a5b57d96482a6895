/*
 * Time arithmetic for reminders. compute passes each task through nextFireOf, which applies mode,
 * repeat and range rules and then walks day by day from today's slot to the first allowed instant.
 * compute keeps the earliest instant per requested type and formats it as text. The other helpers
 * derive execute times when rows are written or rebuilt: they match existing rows by hour and
 * minute or by exact minute, and apply a grace window after today's slot. Every function takes its
 * time zone explicitly and shares no mutable state, so calls can come in any order.
 */
package taltedex.eh.com.profile.view.reminder

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import taltedex.eh.com.datalibrary.db.entity.ReminderTask
import taltedex.eh.com.datalibrary.enums.ReminderType
import taltedex.eh.com.datalibrary.enums.RepeatType
import taltedex.eh.com.profile.view.reminder.worker.ReminderScheduleOwnership
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * 提醒下一次触发时间（next_fire）与执行时间的计算，均为纯函数。
 */
object ReminderNextFireCalculator {

    /**
     * compute formats with Locale.US, so the output text does not change with the device locale.
     */
    const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** 一小时（毫秒）；候选时刻与上次执行时间的最小间隔。 */
    private const val HOUR_MILLIS = 3_600_000L

    /** 今日提醒时刻之后的宽限窗口（不含终点）。 */
    private const val WORKER_GRACE_END_EXCLUSIVE_MILLIS = 1_860_000L

    /** 向后查找的最大天数。 */
    const val MAX_LOOKAHEAD_DAYS = 62

    /** JSON 参数中类型数组的键。 */
    const val ARG_TYPES = "types"

    /** 空结果的 JSON。 */
    const val EMPTY_RESULT_JSON = "{}"

    /**
     * 计算给定类型集合中每种类型最早的下一次触发时间，按 [TIME_PATTERN] 格式化；
     * 没有可触发的提醒时该类型对应空串。
     */
    @JvmStatic
    @JvmOverloads
    fun compute(
        tasks: List<ReminderTask>?,
        types: List<String>,
        nowMillis: Long,
        isPregnancy: Boolean,
        positivePdgStartTime: Long,
        positivePdg: PositivePdgChecker,
        timeZone: TimeZone = TimeZone.getDefault()
    ): Map<String, String> {
        // The set is only for membership tests. The returned map still follows the order of types,
        // and duplicate entries in types collapse to one key.
        val wantedTypes = types.toSet()
        val earliest = HashMap<String, Long>()
        // A null task list yields no candidates, so every requested type maps to an empty string.
        for (task in tasks.orEmpty()) {
            val type = task.reminderType ?: continue
            if (type !in wantedTypes) continue
            val fire = nextFireOf(
                task, nowMillis, isPregnancy, positivePdgStartTime, positivePdg, timeZone
            ) ?: continue
            // Keeps the smallest instant per type; for example, fires tomorrow at 09:00 and 08:30
            // leave 08:30.
            val cur = earliest[type]
            if (cur == null || fire < cur) earliest[type] = fire
        }
        val fmt = SimpleDateFormat(TIME_PATTERN, Locale.US).also { it.timeZone = timeZone }
        // Every requested type gets a key even when no task matched, with the formatted instant or
        // an empty string as its value.
        return types.associateWith { type -> earliest[type]?.let(fmt::format).orEmpty() }
    }

    /**
     * 单个提醒的下一次触发时刻（ms）；被模式屏蔽或找不到时返回 null。
     */
    @JvmStatic
    fun nextFireOf(
        task: ReminderTask,
        nowMillis: Long,
        isPregnancy: Boolean,
        positivePdgStartTime: Long,
        positivePdg: PositivePdgChecker,
        timeZone: TimeZone
    ): Long? {
        val type = task.reminderType
        // These early returns cover types the legacy worker does not handle, types silenced in the
        // current mode, and one-shot reminders that already have an execute time; none of them
        // gets a fire time.
        if (!ReminderScheduleOwnership.isHandledByLegacyWorker(type)) return null
        if (isSilencedInMode(type, isPregnancy)) return null
        val repeat = task.repeatType
        if (RepeatType.NoRepeat.toString() == repeat && task.executeTime > 0) return null
        // With a chosen range, ovulation-type reminders need haveOvu, period-start ranges that
        // begin before positivePdgStartTime are dropped, and PDG ranges that already hold a
        // positive PDG are dropped. Without a range, none of these checks apply.
        if (isOvulationReminderType(type) && task.isChooseStartAndEnd) {
            if (!task.haveOvu) return null
        }
        if (ReminderType.PERIOD_START.toString() == type && task.isChooseStartAndEnd) {
            if (task.startTime < positivePdgStartTime) return null
        }
        if (ReminderType.PDG.toString() == type && task.isChooseStartAndEnd) {
            if (positivePdg.hasPositivePdgIn(task.startTime, task.endTime)) return null
        }

        // anchor supplies the weekday and day of month for weekly and monthly matching. cursor
        // starts on now's date at the anchor's hour and minute, which may already be past.
        val anchor = Calendar.getInstance(timeZone).apply { timeInMillis = task.repeatRemTime }
        val cursor = Calendar.getInstance(timeZone).apply {
            timeInMillis = todaySlotOf(task.repeatRemTime, nowMillis, timeZone)
        }
        // Tries at most MAX_LOOKAHEAD_DAYS consecutive days, today included; adding a day keeps
        // the wall-clock hour and minute.
        for (i in 0 until MAX_LOOKAHEAD_DAYS) {
            if (i > 0) cursor.add(Calendar.DATE, 1)
            val candidate = cursor.timeInMillis
            // Candidates only grow, so passing endTime ends the search instead of skipping a day.
            if (task.isChooseStartAndEnd && candidate > task.endTime) return null
            if (candidate < nowMillis) continue
            if (task.isChooseStartAndEnd && candidate < task.startTime) continue
            // Weekly rows need the anchor's weekday and monthly rows the anchor's day of month, so
            // an anchor on the 31st matches only months with 31 days inside the window. Any other
            // repeat value, NoRepeat included, accepts the first day that passes the other checks.
            if (RepeatType.Weekly.toString() == repeat &&
                cursor.get(Calendar.DAY_OF_WEEK) != anchor.get(Calendar.DAY_OF_WEEK)
            ) continue
            if (RepeatType.Monthly.toString() == repeat &&
                cursor.get(Calendar.DAY_OF_MONTH) != anchor.get(Calendar.DAY_OF_MONTH)
            ) continue
            // 候选时刻距上次执行时间不得少于 1 小时
            if (abs(candidate - task.executeTime) < HOUR_MILLIS) continue
            // Reached only when the one-hour gap rule also passes. For example, with a 09:00 slot
            // and executeTime at today's 09:00, today is rejected and tomorrow's 09:00 is
            // returned; an executeTime of 0 never blocks.
            return candidate
        }
        // No day within the window matched.
        return null
    }

    /** [nextFireOf] 所需：判断时间段内是否有阳性 PDG。 */
    fun interface PositivePdgChecker {
        /**
         * Consulted only for PDG tasks with a chosen range, using that task's startTime and
         * endTime; returning true suppresses the reminder.
         */
        fun hasPositivePdgIn(startTime: Long, endTime: Long): Boolean
    }

    /** 不在以下类型中的提醒视为排卵相关提醒。 */
    private fun isOvulationReminderType(type: String?): Boolean =
        type !in setOf(
            ReminderType.Medication.toString(),
            ReminderType.Custom.toString(),
            ReminderType.BUMP_PIC.toString(),
            ReminderType.BBT.toString(),
            ReminderType.PERIOD_START.toString(),
            ReminderType.VITAMINS.toString(),
            ReminderType.KICK_TRACKER.toString(),
            ReminderType.WEIGHT.toString()
        )

    /** nowMillis 当天、anchorTime 时分（秒与毫秒清零）的时刻。 */
    @JvmStatic
    fun todaySlotOf(anchorTime: Long, nowMillis: Long, timeZone: TimeZone): Long {
        // Only the hour and minute come from the anchor. For example, an anchor at 08:45:30 and
        // now at 14:00 give 08:45:00.000 on now's date in timeZone.
        val cal = Calendar.getInstance(timeZone).apply { timeInMillis = anchorTime }
        return Calendar.getInstance(timeZone).apply {
            timeInMillis = nowMillis
            set(Calendar.HOUR_OF_DAY, cal[Calendar.HOUR_OF_DAY])
            set(Calendar.MINUTE, cal[Calendar.MINUTE])
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }


    /**
     * 孕期模式屏蔽 LH/BBT/PDG/HCG/PERIOD_START；否则屏蔽 KICK_TRACKER/WEIGHT/BUMP_PIC。
     */
    @JvmStatic
    fun isSilencedInMode(type: String?, isPregnancy: Boolean): Boolean {
        val silenced = if (isPregnancy) setOf(
            ReminderType.LH.toString(), ReminderType.BBT.toString(),
            ReminderType.PDG.toString(), ReminderType.HCG.toString(),
            ReminderType.PERIOD_START.toString()
        ) else setOf(
            ReminderType.KICK_TRACKER.toString(), ReminderType.WEIGHT.toString(),
            ReminderType.BUMP_PIC.toString()
        )
        // A null type is in neither set, so it is never silenced.
        return type in silenced
    }

    /** 按 repeatRemTime 的 HH:mm 分组，取每组最大的 executeTime。 */
    @JvmStatic
    fun executeTimesByHourMinute(
        tasks: List<ReminderTask?>?,
        timeZone: TimeZone
    ): Map<Int, Long> {
        // Null entries are skipped. Rows on different dates with the same hour and minute share
        // one key, which keeps the largest executeTime.
        val latest = HashMap<Int, Long>()
        for (task in tasks.orEmpty()) { if (task == null) continue
            val hm = hourMinuteOf(task.repeatRemTime, timeZone)
            val cur = latest[hm]
            if (cur == null || task.executeTime > cur) latest[hm] = task.executeTime
        }
        return latest
    }

    /** HH:mm → 分钟值（供档键对齐）。 */
    private fun hourMinuteOf(millis: Long, zone: TimeZone): Int {
        val cal = Calendar.getInstance(zone).apply { timeInMillis = millis }
        // Minutes since midnight in zone; for example, 09:30 gives 570.
        return cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]
    }

    /** 由年、日序与当日分钟值组成的分钟键。 */
    private fun minuteKeyOf(millis: Long, zone: TimeZone): Long {
        val cal = Calendar.getInstance(zone).apply { timeInMillis = millis }
        // Day of year is at most 366, so multiplying the year by 1000 keeps days apart, and
        // multiplying by 1440 leaves room for every minute of the day. Two instants share a key
        // only within the same calendar minute.
        return (cal[Calendar.YEAR].toLong() * 1000 + cal[Calendar.DAY_OF_YEAR]) * 1440 +
            hourMinuteOf(millis, zone)
    }

    /**
     * 解析 JSON 中的 [ARG_TYPES] 字符串数组（去空白、去空串、去重）；格式不对时返回 null。
     */
    @JvmStatic
    fun parseTypes(json: String?): List<String>? {
        if (json.isNullOrBlank()) return null
        try {
            // Any parse exception goes to the catch and yields null, as do a non-object root and a
            // missing or non-array types entry.
            val root = JsonParser.parseString(json)
            if (!root.isJsonObject) return null
            val typesElement = root.asJsonObject.get(ARG_TYPES)
            if (typesElement != null && typesElement.isJsonArray) {
                // Non-string elements are dropped; for example, [" LH ", "", "LH", 3] gives
                // ["LH"]. An array with nothing usable gives an empty list, not null.
                return typesElement.asJsonArray
                    .mapNotNull { element: JsonElement ->
                        if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
                            element.asString.trim()
                        } else {
                            null
                        }
                    }
                    .filter { it.isNotEmpty() }
                    .distinct()
            }
        } catch (e: Exception) {
            // 解析失败时返回 null
        }
        return null
    }

    /** 序列化为 JSON。 */
    @JvmStatic
    fun toJson(result: Map<String, String>): String = result.let(Gson()::toJson)

    /**
     * 与给定时刻同一分钟的单次提醒中最大的 executeTime；没有则返回 null。
     */
    @JvmStatic
    fun noRepeatExecuteTimeOf(
        tasks: List<ReminderTask?>?,
        nowMillis: Long,
        timeZone: TimeZone
    ): Long? {
        // Matching uses the calendar minute in timeZone, so the seconds of both instants are
        // ignored.
        val currentSlot = minuteKeyOf(nowMillis, timeZone)
        val todayRows = tasks.orEmpty().filter {
            it != null && RepeatType.NoRepeat.toString() == it.repeatType &&
                minuteKeyOf(it.repeatRemTime, timeZone) == currentSlot
        }
        // The non-null assertion holds because the filter already removed null entries; no match
        // gives null.
        return todayRows.maxOfOrNull { it!!.executeTime }
    }

    /**
     * 重建行的执行时间：优先沿用已有行的执行时间，没有则按写库规则计算。
     */
    @JvmStatic
    fun executeTimeForRebuiltRow(
        repeatRemTime: Long,
        repeatType: String?,
        tasks: List<ReminderTask?>?,
        nowMillis: Long,
        timeZone: TimeZone
    ): Long {
        // One-shot rows match an existing row in the exact minute of repeatRemTime, which is
        // passed here as the time to match. Repeating rows match any row with the same hour and
        // minute.
        val existing = if (RepeatType.NoRepeat.toString() == repeatType) {
            noRepeatExecuteTimeOf(tasks, repeatRemTime, timeZone)
        } else {
            executeTimesByHourMinute(tasks, timeZone)[hourMinuteOf(repeatRemTime, timeZone)]
        }
        // With no match, executeTimeOnWrite starts from 0, so the result is today's slot inside
        // the grace window and 0 otherwise.
        return existing ?: executeTimeOnWrite(0L, repeatRemTime, repeatType, nowMillis, timeZone)
    }

    /**
     * 写库时的执行时间：若现在处于今日提醒时刻之后的宽限窗口内且今日应提醒，
     * 以今日提醒时刻作为执行时间；否则保留原值。
     */
    @JvmStatic
    fun executeTimeOnWrite(
        executeTime: Long,
        repeatRemTime: Long,
        repeatType: String?,
        nowMillis: Long,
        timeZone: TimeZone
    ): Long {
        // One-shot reminders qualify only when their remind date is today; repeating ones always
        // go on to the window check.
        if (RepeatType.NoRepeat.toString() != repeatType || isSameDay(repeatRemTime, nowMillis, timeZone)) {
            val todaySlot = todaySlotOf(repeatRemTime, nowMillis, timeZone)
            // The window is 1,860,000 ms (31 minutes) and excludes both ends. With a 09:00 slot,
            // now at 09:10 qualifies, while now at 09:00 or 09:31 keeps the old value.
            if (todaySlot < nowMillis && nowMillis < todaySlot + WORKER_GRACE_END_EXCLUSIVE_MILLIS) {
                val anchor = Calendar.getInstance(timeZone).apply { timeInMillis = repeatRemTime }
                val now = Calendar.getInstance(timeZone).apply { timeInMillis = nowMillis }
                // Weekly and monthly rows also need today to match the anchor's weekday or day of
                // month. The old value must be earlier than the slot minus 29 minutes (31 minus
                // 60) or later than now; a value in between, such as one already set at the slot,
                // is kept.
                if ((RepeatType.Weekly.toString() != repeatType ||
                        now.get(Calendar.DAY_OF_WEEK) == anchor.get(Calendar.DAY_OF_WEEK)) &&
                    (RepeatType.Monthly.toString() != repeatType ||
                        now.get(Calendar.DAY_OF_MONTH) == anchor.get(Calendar.DAY_OF_MONTH)) &&
                    (executeTime < todaySlot + (WORKER_GRACE_END_EXCLUSIVE_MILLIS - HOUR_MILLIS) ||
                        executeTime > nowMillis)
                ) {
                    return todaySlot
                }
            }
        }
        return executeTime
    }

    /** 两个时刻是否在同一天。 */
    private fun isSameDay(firstMillis: Long, secondMillis: Long, zone: TimeZone): Boolean {
        // Compares year and day of year in zone, so two times on either side of local midnight
        // count as different days even when they are minutes apart.
        val firstCal = Calendar.getInstance(zone).apply { timeInMillis = firstMillis }
        val secondCal = Calendar.getInstance(zone).apply { timeInMillis = secondMillis }
        return firstCal[Calendar.YEAR] == secondCal[Calendar.YEAR] &&
            firstCal[Calendar.DAY_OF_YEAR] == secondCal[Calendar.DAY_OF_YEAR]
    }

}
