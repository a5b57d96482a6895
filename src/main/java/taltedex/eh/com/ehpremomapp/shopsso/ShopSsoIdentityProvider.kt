/*
 * Serves a trusted caller the signed-in user's id and a newly issued code as one cursor row with
 * the columns userId and code. query first checks the caller. It then waits for the main thread to
 * drain its queue and reads an identity snapshot. It issues the code on the main thread while the
 * calling thread blocks, then rereads the snapshot and adds the row only if the session is
 * unchanged. Both waits draw on one deadline set at the start, so the whole call is bounded by
 * QUERY_BUDGET_MS. A missing context or an untrusted caller throws; every other failed step
 * returns the empty cursor.
 */
package taltedex.eh.com.ehpremomapp.shopsso

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoCallerVerifier
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoCodeRequest
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoIdentityResolver
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoIdentityState
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoIssueResult
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoLoginSession
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 商城 SSO 身份与签发 code（只读）。
 *
 * 仅允许 [ShopSsoCallerVerifier] 信任的调用方读取。
 * 未登录、签发失败或登录态变化时返回空 Cursor。
 */
class ShopSsoIdentityProvider : ContentProvider() {

    /**
     * Nothing is set up here; all work happens inside each query.
     */
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        // context is null until the provider is attached, and that is treated as an error rather
        // than as an empty result.
        val ctx = context ?: throw IllegalStateException("provider not attached")
        // The caller is checked before any identity data is read, so an untrusted package gets an
        // exception, not an empty cursor.
        if (!ShopSsoCallerVerifier.isTrusted(ctx, callingPackage)) {
            throw SecurityException("caller not trusted")
        }
        // The cursor is created up front, so every early return below hands back the same empty
        // two-column cursor.
        val cursor = MatrixCursor(arrayOf("userId", "code"))
        // 整个 query 的时间预算
        val deadlineMs = android.os.SystemClock.uptimeMillis() + QUERY_BUDGET_MS
        // 先等主线程处理完已排队的消息
        if (!awaitMainThreadIdle(deadlineMs)) return cursor
        // The snapshot is kept so it can be compared after the code is issued; resolve derives the
        // login state from it.
        val snapshot = ShopSsoIdentityResolver.readSnapshot(ctx)
        val identity = ShopSsoIdentityResolver.resolve(snapshot)
        // When the user is not logged in, no code is requested; the smart cast to LoggedIn
        // supplies identity.userId below.
        if (identity !is ShopSsoIdentityState.LoggedIn) return cursor
        // Null here covers three cases: a main-thread caller, a timeout, or a non-success result
        // from the issuer.
        val code = issueCodeBlocking(deadlineMs) ?: return cursor
        // 签发完成后再次校验登录态未变化，否则丢弃
        val after = ShopSsoIdentityResolver.readSnapshot(ctx)
        // If the snapshot changed while the code was being issued, the row is dropped, so the code
        // is never paired with the userId read before the change.
        if (ShopSsoIdentityResolver.sameSession(snapshot, after)) {
            cursor.addRow(arrayOf<Any?>(identity.userId, code))
        }
        return cursor
    }

    /** 在主线程上签发 code，并在调用线程阻塞等待结果；仅供后台线程调用 */
    private fun issueCodeBlocking(deadlineMs: Long): String? {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程上无法阻塞等待主线程的签发回调，直接返回 null
            return null
        }
        // The issuer callback sets resultRef before countDown, so once await returns true the
        // stored result is visible to this thread.
        val latch = CountDownLatch(1)
        val resultRef = AtomicReference<ShopSsoIssueResult>()
        // issue runs on the main thread; if that thread is busy past the deadline, the callback
        // arrives too late and its result is never read.
        Handler(Looper.getMainLooper()).post {
            ShopSsoLoginSession.issuer.issue(ShopSsoCodeRequest()) { result ->
                resultRef.set(result)
                latch.countDown()
            }
        }
        // The wait uses whatever is left of the shared budget. If the idle wait took 3000 of 10000
        // ms, this waits at most 7000 ms.
        if (!latch.await(remainingMs(deadlineMs), TimeUnit.MILLISECONDS)) {
            AppLog.e("ShopSso provider 签发超时")
            return null
        }
        // A missing result or any result other than Success gives null.
        val result = resultRef.get() as? ShopSsoIssueResult.Success ?: return null
        return result.code
    }

    /** 向主线程 post 一个任务并等待其执行，即等主线程处理完此前排队的消息 */
    private fun awaitMainThreadIdle(deadlineMs: Long): Boolean {
        // 若本就在主线程，直接认为已 idle
        if (Looper.myLooper() == Looper.getMainLooper()) return true
        // Once the posted task runs, every message queued before it has been handled. A timeout
        // returns false, and query then returns its empty cursor.
        val latch = CountDownLatch(1)
        Handler(Looper.getMainLooper()).post { latch.countDown() }
        return latch.await(remainingMs(deadlineMs), TimeUnit.MILLISECONDS)
    }

    /**
     * Clamped at zero so a passed deadline gives an immediate await. For example, a deadline of
     * 5000 with the clock at 5200 gives 0, not -200.
     */
    private fun remainingMs(deadlineMs: Long): Long =
        (deadlineMs - SystemClock.uptimeMillis()).coerceAtLeast(0L)

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(uri: Uri): String? = null

    /**
     * All write operations throw, which keeps the provider read-only.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        throw UnsupportedOperationException("read only")

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = throw UnsupportedOperationException("read only")

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = throw UnsupportedOperationException("read only")

    /**
     * QUERY_BUDGET_MS is shared by both waits in query.
     */
    private companion object {
        /** query 总超时毫秒 */
        const val QUERY_BUDGET_MS = 10_000L
    }
}
