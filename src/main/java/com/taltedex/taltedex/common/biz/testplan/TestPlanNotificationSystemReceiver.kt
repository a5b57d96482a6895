/*
 * Restores reminders from the store after boot, a clock or time-zone change, or an app update,
 * since any of these can clear or shift alarms set earlier. The work runs on a ThreadManager
 * thread under goAsync, and finish is called in finally so the broadcast is released even if
 * rescheduling throws.
 */
package com.taltedex.taltedex.common.biz.testplan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ThreadManager

class TestPlanNotificationSystemReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent?) {
		val action = intent?.action ?: return
		if (action !in HANDLED_ACTIONS) return
		val appContext = context.applicationContext
		val pending = goAsync()
		ThreadManager.getInstance().execute {
			try {
				TestPlanNotificationScheduler.rescheduleFromStore(appContext)
				AppLog.i("[4in1Reminder] rescheduled after $action")
			} catch (e: Exception) {
				AppLog.e("[4in1Reminder] reschedule after $action failed: ${e.message}")
			} finally {
				pending.finish()
			}
		}
	}

	private companion object {
		val HANDLED_ACTIONS = setOf(
			Intent.ACTION_BOOT_COMPLETED,
			Intent.ACTION_TIMEZONE_CHANGED,
			Intent.ACTION_TIME_CHANGED,
			Intent.ACTION_MY_PACKAGE_REPLACED
		)
	}
}
