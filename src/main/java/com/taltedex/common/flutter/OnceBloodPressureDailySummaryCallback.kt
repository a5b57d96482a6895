/*
 * Wraps a BloodPressureDailySummaryCallback. Whichever of onSuccess or onError wins the
 * compareAndSet on the shared flag runs beforeCallback and then the wrapped callback; any later
 * call to either method does nothing, and its beforeCallback does not run.
 */
package com.taltedex.common.flutter

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 防御性守卫：把 [BloodPressureDailySummaryCallback] 包一层，**保证它的 success/error 合计只会被调到一次**。
 *
 * 同 [OnceBindingCallback]：用 [AtomicBoolean] 兜底，success 与 error 共用一个标记，先到者生效。
 *
 * 调回调**之前**先跑 [beforeCallback]。
 */
internal class OnceBloodPressureDailySummaryCallback(
    private val callback: BloodPressureDailySummaryCallback
) {

    private val completed = AtomicBoolean(false)

    fun onSuccess(summary: BloodPressureDailySummary?, beforeCallback: () -> Unit) {
        // compareAndSet flips false to true for exactly one caller, even across threads.
        if (completed.compareAndSet(false, true)) {
            beforeCallback.invoke()
            callback.onSuccess(summary)
        }
    }

    fun onError(error: BloodPressureDailySummaryError, beforeCallback: () -> Unit) {
        if (completed.compareAndSet(false, true)) {
            beforeCallback.invoke()
            callback.onError(error)
        }
    }
}
