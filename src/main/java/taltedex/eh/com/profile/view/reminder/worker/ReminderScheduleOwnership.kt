package taltedex.eh.com.profile.view.reminder.worker

/**
 * A null type never equals the local type, so null goes to the legacy worker.
 */
internal object ReminderScheduleOwnership {

    /** 本地调度的提醒 type */
    const val LOCALLY_SCHEDULED_TYPE = "HORMONE_MONITOR_TEST"

    /** 去掉首尾空白后不是本地调度 type 的提醒，仍交由旧的 worker 处理 */
    @JvmStatic
    fun isHandledByLegacyWorker(type: String?): Boolean =
        type?.trim() != LOCALLY_SCHEDULED_TYPE
}
