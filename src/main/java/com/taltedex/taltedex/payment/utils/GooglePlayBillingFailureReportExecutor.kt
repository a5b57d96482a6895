/*
 * Queues failure-report work so that nothing escapes to the caller. The public overload hands the
 * work to ThreadManager's trackExecute.
 */
package com.taltedex.taltedex.payment.utils

import java.util.concurrent.Executor

import taltedex.eh.com.utillibrary.util.ThreadManager

object GooglePlayBillingFailureReportExecutor {
    private val sharedTrackingPool: Executor = Executor { runnable ->
        ThreadManager.getInstance().trackExecute(runnable)
    }

    fun execute(block: () -> Unit) {
        execute(sharedTrackingPool, block)
    }

    internal fun execute(executor: Executor, block: () -> Unit) {
        // The outer guard catches a throwing execute(); the inner guard catches the block on the
        // worker thread.
        GooglePlayBillingFailureNoThrow.run {
            executor.execute {
                GooglePlayBillingFailureNoThrow.run(block)
            }
        }
    }
}
