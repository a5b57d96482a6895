package com.taltedex.taltedex.common.biz.testplan

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Pure planning/parsing logic for the test-plan local notifications.
 *
 * De-dup is by `notificationId`: only the first occurrence of an id is scheduled.
 */
internal object TestPlanNotificationPlanner {

    /** Whether an alarm fires at its exact trigger time or within a window. */
    enum class AlarmMode { EXACT, WINDOW }

    data class Payload(val userId: String, val tasks: List<TestPlanNotificationTask>)

    private const val TRIGGER_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** The bare test-plan home route; [inAppDeepLink] inserts the testPlan module for it. */
    const val TEST_PLAN_HOME_ROUTE = "/test_plan/home"
    private const val IN_APP_PREFIX = "taltedex://app.taltedex.com/inapp/"
    private const val TEST_PLAN_MODULE = "testPlan"

    /**
     * Normalize a backend `deep_link` for the in-app URI host. Absolute URIs pass through and
     * blank stays blank; the bare home route gets the testPlan module inserted, other paths
     * simply gain the host prefix.
     */
    @JvmStatic
    fun inAppDeepLink(rawDeepLink: String?): String {
        val raw = rawDeepLink?.trim().orEmpty()
        if (raw.isEmpty()) return ""
        // Any "://" passes the value through unchanged, even one inside a query.
        if (raw.contains("://")) return raw
        val path = raw.substringBefore('?').substringBefore('#')
        return if (path == TEST_PLAN_HOME_ROUTE || path == TEST_PLAN_HOME_ROUTE.removePrefix("/")) {
            val suffix = raw.substring(path.length)
            "$IN_APP_PREFIX$TEST_PLAN_MODULE$suffix"
        } else {
            "$IN_APP_PREFIX${raw.removePrefix("/")}"
        }
    }

    /** Maps the exact-alarm flag to an [AlarmMode]. */
    @JvmStatic
    fun alarmMode(kernelExact: Boolean): AlarmMode =
        if (kernelExact) AlarmMode.EXACT else AlarmMode.WINDOW

    /** Window length of an inexact alarm (15 minutes). */
    const val INEXACT_WINDOW_MILLIS = 900_000L

    /** Maximum number of alarms returned by [plan], earliest first. */
    const val MAX_SCHEDULED = 24

    /** Offset added to every request code. */
    private const val REQUEST_CODE_BASE = 457000

    /** Keeps the hashed part of a request code non-negative. */
    private const val REQUEST_CODE_MASK = 0x0FFF_FFFF

    /** Identity-derived request code for a (userId, notificationId) pair. */
    @JvmStatic
    fun requestCode(userId: String?, notificationId: String?): Int =
        (("${userId.orEmpty().trim()}|${notificationId.orEmpty().trim()}".hashCode() and REQUEST_CODE_MASK) +
            REQUEST_CODE_BASE)

    /**
     * Future alarms for [tasks], de-duplicated by notification id, skipping tasks without text,
     * sorted by trigger time and capped at [MAX_SCHEDULED].
     */
    @JvmStatic
    @JvmOverloads
    fun plan(
        userId: String?,
        tasks: List<TestPlanNotificationTask>,
        nowEpochMillis: Long,
        timeZone: TimeZone = TimeZone.getDefault()
    ): List<ScheduledAlarm> {
        val userIdentity = userId
        // The id is claimed before the time and text checks run, so a first occurrence that is
        // past or textless still suppresses later tasks with the same id.
        val firedIds = mutableSetOf<String>()
        // The sort consumes the whole sequence, so the cap keeps the earliest 24 of all valid
        // tasks, not the first 24 in input order.
        return tasks.asSequence()
            .filter { firedIds.add(it.notificationId) }
            .mapNotNull { task ->
                val triggerAt = triggerMillis(task.triggerLocalTime, timeZone)
                    ?: return@mapNotNull null
                // A trigger equal to now is dropped.
                if (triggerAt <= nowEpochMillis) return@mapNotNull null
                // A task is kept if either its title or its body has text.
                if (task.body.isBlank() && task.title.isBlank()) return@mapNotNull null
                // A null and a blank userId give the same code. The mask keeps the hash in
                // 0..268435455, so adding 457000 cannot overflow, but distinct pairs can still
                // collide.
                ScheduledAlarm(
                    task = task,
                    requestCode = requestCode(userIdentity, task.notificationId),
                    triggerAtMillis = triggerAt
                )
            }
            .sortedBy { it.triggerAtMillis }
            .take(MAX_SCHEDULED)
            .toList()
    }

    /** Parses a local trigger time in [TRIGGER_PATTERN]; null when blank or invalid. */
    @JvmStatic
    @JvmOverloads
    fun triggerMillis(raw: String?, timeZone: TimeZone = TimeZone.getDefault()): Long? {
        val value = raw?.trim()
        if (value.isNullOrEmpty()) return null
        return try {
            // parse(String) ignores text after the matched pattern. Locale.US pins the digit
            // format.
            SimpleDateFormat(TRIGGER_PATTERN, Locale.US).apply {
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over.
                isLenient = false
                this.timeZone = timeZone
            }.parse(value)?.time
        } catch (ignored: ParseException) {
            null
        }
    }

    /**
     * Reads the payload map. Missing parts become empty values, and tasks that are not maps
     * or lack an id or trigger time are skipped.
     */
    @JvmStatic
    fun parsePayload(payload: Any?): Payload? {
        // A non-map payload gives null rather than an empty Payload.
        val payloadMap = payload as? Map<*, *> ?: return null
        val userId = payloadMap["userId"]?.toString()?.trim().orEmpty()
        // A non-list `tasks` yields no tasks.
        val tasks = (payloadMap["tasks"] as? List<*>).orEmpty().mapNotNull { parseTask(it) }
        return Payload(userId = userId, tasks = tasks)
    }

    /**
     * Only the id and trigger time are required here. Blank title and body are filtered later by
     * plan.
     */
    @JvmStatic
    fun parseTask(task: Any?): TestPlanNotificationTask? {
        val taskMap = task as? Map<*, *> ?: return null
        val id = taskMap["notificationId"]?.toString()?.trim().orEmpty()
        if (id.isEmpty()) return null
        val trigger = taskMap["triggerLocalTime"]?.toString()?.trim().orEmpty()
        if (trigger.isEmpty()) return null
        return TestPlanNotificationTask(
            notificationId = id,
            taskType = taskMap["taskType"]?.toString()?.trim().orEmpty(),
            triggerLocalTime = trigger,
            title = taskMap["title"]?.toString().orEmpty(),
            body = taskMap["body"]?.toString().orEmpty(),
            deepLink = taskMap["deepLink"]?.toString()?.trim().orEmpty()
        )
    }

    /** One alarm to register: the identity-derived [requestCode] + its wall-clock trigger. */
    data class ScheduledAlarm(
        val task: TestPlanNotificationTask,
        val requestCode: Int,
        val triggerAtMillis: Long
    )
}
