/*
 * Reports the system notification permission state to the server only when it differs from the
 * value last synced for the current user. That value is cached in UserInfoSp, and the cache is
 * updated only after the server call succeeds.
 */
package com.taltedex.taltedex.common.biz.utils

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.http.client.EmptyObserver
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog

object TaltedexCommonUtils {
    private const val NOTIFICATION_STATE_SP_KEY_PREFIX = "NotificationStateSP"

fun syncNotification(act: Activity) {
    // The key is per user, so each user ID keeps its own synced state.
    val spKey = "$NOTIFICATION_STATE_SP_KEY_PREFIX${MemData.userId}"
    val notificationsEnabled = NotificationManagerCompat.from(act).areNotificationsEnabled()
    // Stored as 1 or -1, so the default 0 means this user has never been synced.
    val v = if (notificationsEnabled) {
        1
    } else {
        -1
    }
    val spValue = UserInfoSp.getInstance().getInt(spKey, 0)
    // Example: if the cache holds 1 and notifications are now off (v = -1), the state is sent. If
    // the cache holds 1 and they are still on, nothing is sent.
    if (spValue == 0 || (spValue != v)) {
        AppLog.devLog("提交本地通知开关... $notificationsEnabled")
        ServerApi.execute(
            ServerApi.apiService().syncNotification(mapOf("notificationsStatus" to notificationsEnabled)),
            object : EmptyObserver<Any?>() {
                override fun onSuccess(o: Any?) {
                    super.onSuccess(o)
                    // Because the cache is written only on success, a failed request is retried on
                    // the next call.
                    UserInfoSp.getInstance().putInt(spKey, v)
                }
            }
        )
    } else {
        AppLog.devLog("通知状态没有变化")
    }
}
}
