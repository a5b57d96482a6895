/*
 * Derives reminder entry states and notification-permission tracking values from the current
 * user's ReminderInfo rows and the system notification setting. loadRows reads the rows for the
 * stored user id and turns any exception into null. state, hasData and isEnabled all start from
 * loadRows. isEnabledIn, resolveState and resolvePermissionStatus take all their inputs as
 * arguments. The string constants are keys and values for reminder entry tracking events.
 */
package com.taltedex.taltedex.common.biz.utils

import android.content.Context
import android.os.Build
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.ReminderInfo
import taltedex.eh.com.datalibrary.db.greendao.ReminderInfoDao
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * Reminder 总开关与单项提醒状态判定。
 */
object ReminderEntryStatus {

    const val TRACK_KEY_REMINDER_TYPE = "reminder_type"
    const val TRACK_KEY_PLACEMENT = "placement"
    const val TRACK_KEY_STATE = "state"

    /** OPK 计时入口的 `placement` 埋点值。 */
    const val PLACEMENT_OPK_TIMER = "opk_timer"

    const val EVENT_ENTRY_VIEW = "reminder_entry_view"
    const val EVENT_ENTRY_CLICK = "reminder_entry_click"

    /** 系统通知权限状态。 */
    const val PERMISSION_AUTHORIZED = "authorized"
    const val PERMISSION_DENIED = "denied"
    const val PERMISSION_NOT_DETERMINED = "notDetermined"

    /**
     * SDK level from which the runtime notification permission applies; it is compared against
     * sdkInt.
     */
    private const val SDK_POST_NOTIFICATIONS = 33

    /**
     * Read local reminder state for [reminderType] (matches [ReminderInfo.getReminderType]).
     * Returns null when the local DB has no reminder rows yet.
     */
    @JvmStatic
    fun state(context: Context, reminderType: String): ReminderEntryState? {
        // A failed read and an empty table both give null, so callers cannot tell them apart; the
        // system switch is only consulted when rows exist.
        val rows = loadRows() ?: return null
        if (rows.isEmpty()) return null
        return resolveState(
            NotificationUtil.isNotificationEnabled(context),
            isEnabledIn(rows, reminderType),
        )
    }

    /** True when local DB has at least one reminder row for the current user. */
    @JvmStatic
    fun hasData(): Boolean {
        val rows = loadRows()
        return rows != null && rows.isNotEmpty()
    }

    /** True when local reminder row [reminderType] exists and is enabled for the current user. */
    @JvmStatic
    fun isEnabled(reminderType: String): Boolean = isEnabledIn(loadRows(), reminderType)

    /**
     * Pure predicate over preloaded [rows].
     */
    @JvmStatic
    fun isEnabledIn(rows: List<ReminderInfo>?, reminderType: String): Boolean {
        // A null list counts as empty; one enabled row of the type is enough, even if other rows
        // of that type are disabled.
        val items = rows.orEmpty()
        for (info in items) {
            if (info.reminderType == reminderType && info.enable) {
                return true
            }
        }
        return false
    }

    /**
     * Pure mapping: (system notifications enabled, per-type enabled) → ReminderEntryState.
     */
    @JvmStatic
    fun resolveState(systemNotificationEnabled: Boolean, reminderEnabled: Boolean): ReminderEntryState {
        // A disabled system switch overrides the per-type flag, so the pair (false, true) gives
        // PERMISSION_OFF.
        if (!systemNotificationEnabled) return ReminderEntryState.PERMISSION_OFF
        return if (reminderEnabled) ReminderEntryState.ON else ReminderEntryState.OFF
    }

    /** 当前系统通知权限上报值。 */
    @JvmStatic
    fun currentPermissionStatus(context: Context): String =
        resolvePermissionStatus(
            NotificationUtil.isNotificationEnabled(context),
            Build.VERSION.SDK_INT,
            AppSp.getInstance().getAskedNotificationPermission(),
            AppSp.getInstance().getRefuseNotificationState()
        )

    /**
     * 系统通知权限状态映射：系统通知开关在各版本上的判定不同。
     * - Android 13+(SDK 33)：未询问且未拒绝时报 notDetermined，否则报 denied。
     * - Android 12-：统一报 denied。
     */
    @JvmStatic
    fun resolvePermissionStatus(
        systemNotificationEnabled: Boolean,
        sdkInt: Int,
        hasAskedNotificationPermission: Boolean,
        refuseNotificationState: Int
    ): String {
        // Example: with the switch off, sdkInt 33, never asked and refuse state 0, the result is
        // notDetermined; the same inputs on sdkInt 31, or with any nonzero refuse state, give
        // denied.
        when {
            systemNotificationEnabled -> return PERMISSION_AUTHORIZED
            sdkInt >= SDK_POST_NOTIFICATIONS ->
                return if (!hasAskedNotificationPermission && refuseNotificationState == 0) {
                    PERMISSION_NOT_DETERMINED
                } else {
                    PERMISSION_DENIED
                }
            else -> return PERMISSION_DENIED
        }
    }

    /**
     * Filters rows by the stored user id; errors are logged and returned as null rather than
     * thrown.
     */
    private fun loadRows(): List<ReminderInfo>? {
        return try {
            val userId = UserInfoSp.getInstance().getTaltedexUserId()
            DBManager.getDaoInstance().getReminderInfoDao().queryBuilder()
                .where(ReminderInfoDao.Properties.UserID.eq(userId))
                .list()
        } catch (e: Exception) {
            AppLog.d("ReminderEntryStatus 读本地提醒失败：$e")
            null
        }
    }
}
