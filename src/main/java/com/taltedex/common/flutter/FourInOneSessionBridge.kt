/*
 * Sends two kinds of one-shot messages to Flutter through FlutterUtils.singlePut: the end state of
 * a 4in1 legacy restore, and the result of a logout. A restore state is checked once on the
 * calling thread and again on the main thread right before sending, and it is dropped if the user,
 * the wire user id or the restore generation has changed. A logout first calls beginLogout on the
 * calling thread, then clears the local projection on the DB thread, and finally posts the outcome
 * to the main thread. Both paths share mainHandler and SCHEMA_VERSION.
 */
package com.taltedex.common.flutter

import android.os.Handler
import android.os.Looper

import com.taltedex.taltedex.common.biz.fourinone.FourInOneTestProjectionService

import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.fourinone.FourInOneLoginSessionPolicy
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 4in1 恢复终态与退出登录的 Flutter 信号桥。
 *
 * 恢复信号仅在该 userId 仍是当前用户、wire userId 未变、恢复 generation 仍属于当前登录时投递。
 * Logout 信号在 DB 线程清理该用户的本地投影后，于主线程投递清理结果。
 */
object FourInOneSessionBridge {
    /**
     * Sent as schemaVersion in both payload types, so one change affects restore and logout
     * messages alike.
     */
    private const val SCHEMA_VERSION = 2
    private const val LEGACY_RESTORE_TYPE = "fourInOneLegacyRestoreState"
    private const val LOGOUT_TYPE = "fourInOneLogout"
    /**
     * Created lazily on first use and bound to the main looper, so any runnable posted to it runs
     * on the main thread whatever thread posted it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Trims the stored id and maps blank to null, e.g. " 42 " gives "42" and "   " gives null.
     */
    private fun currentWireUserId(): String? {
        return UserInfoSp.getInstance().taltedexUserId?.trim()?.takeIf { it.isNotEmpty() }
    }
    @JvmStatic
    fun notifyLegacyRestoreTerminal(userId: Long, generation: Long, status: String) {
        val wireUserId = currentWireUserId()
        // Only "success" and "failure" pass this check; any other status, or a missing wire id,
        // drops the signal silently.
        if (wireUserId == null || status !in listOf("success", "failure")) return
        if (MemData.userId != userId) return
        if (!FourInOneLoginSessionPolicy.isCurrentLoginRestore(userId, generation)) return
        val notify = Runnable {
            // The checks run again here because a posted runnable can run after a user switch or a
            // new login; the wire id is compared with the value captured before posting.
            if (MemData.userId != userId) return@Runnable
            if (currentWireUserId() != wireUserId) return@Runnable
            if (!FourInOneLoginSessionPolicy.isCurrentLoginRestore(userId, generation)) {
                return@Runnable
            }
            try {
                FlutterUtils.singlePut(
                    LEGACY_RESTORE_TYPE,
                    mapOf(
                        "schemaVersion" to SCHEMA_VERSION,
                        "userId" to wireUserId,
                        "status" to status,
                        "generation" to generation,
                    ),
                )
                AppLog.d("4in1 legacy restore terminal notified: status=$status")
            } catch (error: Exception) {
                AppLog.d(
                    "4in1 legacy restore terminal notify failed: ${error.javaClass.simpleName}"
                )
            }
        }
        // On the main thread the send happens at once, with no hop through the handler queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run()
        } else {
            mainHandler.post(notify)
        }
    }

    private fun notifyLogout(userId: String, cleared: Boolean) {
        try {
            FlutterUtils.singlePut(
                LOGOUT_TYPE,
                mapOf(
                    "schemaVersion" to SCHEMA_VERSION,
                    "userId" to userId,
                    "nativeProjectionCleared" to cleared,
                ),
            )
            AppLog.d("4in1 logout terminal notified: cleared=$cleared")
        } catch (error: Exception) {
            AppLog.d("4in1 logout terminal notify failed: ${error.javaClass.simpleName}")
        }
    }

    /** Begins the logout at once and clears the user's local projection on the DB thread.
     * Flutter is then notified on the main thread whether the clear succeeded, or with
     * `false` if the clear could not be queued. */
    @JvmStatic
    fun prepareLogout(userId: Long) {
        // Non-positive ids are ignored entirely, so no logout begins and no message is sent.
        if (userId <= 0L) return
        val wireUserId = currentWireUserId()
        // When no wire id is stored, the numeric id is used instead, e.g. 42 becomes "42"; Flutter
        // is still only notified when a wire id exists.
        FourInOneLoginSessionPolicy.beginLogout(userId, wireUserId ?: userId.toString())
        try {
            DBManager.sendDBRequest {
                val cleared = FourInOneTestProjectionService.clearForLogout(userId)
                // The pending clear is completed only on success; a failed clear leaves it
                // pending.
                if (cleared) FourInOneLoginSessionPolicy.completePendingLogoutClear(userId)
                mainHandler.post {
                    wireUserId?.let { notifyLogout(it, cleared) }
                }
            }
        } catch (error: Exception) {
            // This runs when queuing the DB request throws. notifyLogout is then called directly
            // on the calling thread instead of being posted to the main thread.
            AppLog.d("4in1 logout projection enqueue failed: ${error.javaClass.simpleName}")
            wireUserId?.let { notifyLogout(it, false) }
        }
    }
}
