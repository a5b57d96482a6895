package com.taltedex.common.flutter

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 防御性守卫：把 [BloodPressureBindingCallback] 包一层，**保证它的 success/error 合计只会被调到一次**。
 * 调用回调**之前**先跑 [beforeCallback]。
 *
 * 原子 CAS 标记 + success/error 共用一个标记，保证「成功」与「失败」互斥：
 * 任一先被调用，另一个即被屏蔽。
 * [completed] 在 [beforeCallback] 前由线程安全的 compareAndSet 置位。
 */
internal class OnceBindingCallback(private val callback: BloodPressureBindingCallback) {

    private val completed = AtomicBoolean(false)

    fun success(summary: BloodPressureBindingSummary?, beforeCallback: () -> Unit) {
        // The flag is set before beforeCallback, so a concurrent call is blocked even while it
        // runs. If beforeCallback throws, onSuccess is never called.
        if (completed.compareAndSet(false, true)) {
            beforeCallback.invoke()
            callback.onSuccess(summary)
        }
    }

    fun error(
        error: BloodPressureBindingError,
        reason: BloodPressureBindingParseReason?,
        beforeCallback: () -> Unit
    ) {
        // Shares the flag with success, so the first call wins and a later success or error is
        // dropped.
        if (completed.compareAndSet(false, true)) {
            beforeCallback.invoke()
            callback.onError(error, reason)
        }
    }
}
