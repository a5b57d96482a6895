/*
 * Schedules, cancels and restores the alarms that later fire TestPlanNotificationReceiver. sync
 * first cancels whatever the store recorded last time, asks TestPlanNotificationPlanner for alarms
 * from the tasks and the current time, sets each one and then saves the tasks so the next cancel
 * can find them. cancelAll rebuilds each old request code from the stored user id and notification
 * ids, so it must run before save overwrites them. rescheduleFromStore replays the saved list, and
 * the gate lambda blocks both scheduling and delivery.
 */
package com.taltedex.taltedex.common.biz.testplan

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.trackingpause.TrackingPauseCoordinator

import taltedex.eh.com.utillibrary.log.AppLog

object TestPlanNotificationScheduler {

	const val EXTRA_TITLE = "title"
	const val EXTRA_BODY = "body"
	const val EXTRA_TASK_TYPE = "taskType"
	const val EXTRA_DEEP_LINK = "deepLink"
	const val EXTRA_NOTIFICATION_KEY = "notificationId"
	const val EXTRA_REQUEST_CODE = "requestCode"
	const val CHANNEL_ID = "taltedex_4in1_test_plan_v1"

	@Volatile
	internal var gateActive: () -> Boolean = {
		TrackingPauseCoordinator.isGateActive()
	}

	/**
	 * Builds the broadcast PendingIntent for a request code. A null result makes schedule report
	 * failure and makes cancelAll skip the alarm cancel for that task.
	 */
	@JvmField
	var pendingIntentFactory: (Context, Int, Intent) -> PendingIntent? = { context, requestCode, intent ->
		makePendingIntent(context, requestCode, intent)
	}

	@JvmStatic
	fun sync(
		context: Context,
		userId: String?,
		tasks: List<TestPlanNotificationTask>
	): Int {
		val appContext = context.applicationContext
		if (gateActive()) {
			cancelAll(appContext)
			return 0
		}
		// Cancel first, using the previously stored ids, because the new list may drop reminders
		// or come from another user, and their old alarms would otherwise still fire.
		cancelAll(appContext)
		val count = scheduleAll(appContext, userId, tasks)
		// The list is saved even when no alarm was set, for example with an empty list or no
		// AlarmManager, so the next sync or cancel sees this list.
		TestPlanNotificationStore.save(appContext, userId, tasks)
		return count
	}

	private fun scheduleAll(
		context: Context,
		userId: String?,
		tasks: List<TestPlanNotificationTask>
	): Int {
		if (tasks.isEmpty()) return 0
		val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return 0
		ensureChannel(context)
		// The planner turns the exact-alarm check into the mode used for every alarm in this pass.
		val mode = TestPlanNotificationPlanner.alarmMode(canScheduleExactAlarms(alarmManager))
		val alarms = TestPlanNotificationPlanner.plan(userId, tasks, System.currentTimeMillis())
		var scheduled = 0
		alarms.forEach { alarm ->
			if (schedule(context, alarmManager, mode, alarm)) scheduled++
		}
		AppLog.i("[4in1Reminder] scheduled=$scheduled planned=${alarms.size} mode=$mode")
		return scheduled
	}

	@JvmStatic
	fun rescheduleFromStore(context: Context) {
		val appContext = context.applicationContext
		val userId = TestPlanNotificationStore.loadUserId(appContext)
		val tasks = TestPlanNotificationStore.loadTasks(appContext)
		// Returns when there is nothing to restore or scheduling is paused. Otherwise sync cancels
		// and re-plans against System.currentTimeMillis, so trigger times are recomputed after a
		// clock change.
		if (tasks.isEmpty() || gateActive()) return
		sync(appContext, userId, tasks)
	}

	@JvmStatic
	fun cancelAll(context: Context): Int {
		val appContext = context.applicationContext
		val userId = TestPlanNotificationStore.loadUserId(appContext)
		val tasks = TestPlanNotificationStore.loadTasks(appContext)
		val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
		val notificationManager = appContext.getSystemService(
			Context.NOTIFICATION_SERVICE
		) as? NotificationManager
		tasks.forEach { task ->
			val requestCode = TestPlanNotificationPlanner.requestCode(userId, task.notificationId)
			// Alarm matching ignores extras, so an extra-less intent for the same receiver with
			// the same request code finds the alarm set by schedule.
			pendingIntent(appContext, requestCode, emptyIntent(appContext))?.let { pendingIntent ->
				alarmManager?.cancel(pendingIntent)
			}
			// This also removes a reminder that is already showing, since the receiver posts under
			// the same request code.
			notificationManager?.cancel(requestCode)
		}
		TestPlanNotificationStore.clear(appContext)
		return tasks.size
	}

	internal fun schedule(
		context: Context,
		alarmManager: AlarmManager,
		mode: TestPlanNotificationPlanner.AlarmMode,
		alarm: TestPlanNotificationPlanner.ScheduledAlarm
	): Boolean {
		val pendingIntent = pendingIntent(
			context,
			alarm.requestCode,
			intentForAlarm(context, alarm)
		) ?: return false
			// Any exception from AlarmManager is logged and counts as not scheduled, so the loop
			// in scheduleAll keeps going.
			return try {
				when (mode) {
					TestPlanNotificationPlanner.AlarmMode.EXACT ->
						alarmManager.setExactAndAllowWhileIdle(
							AlarmManager.RTC_WAKEUP,
							alarm.triggerAtMillis,
							pendingIntent
						)
					// The alarm may fire anywhere from triggerAtMillis to 900_000 ms (15 minutes)
					// later, which lets the system batch it.
					TestPlanNotificationPlanner.AlarmMode.WINDOW ->
						alarmManager.setWindow(
							AlarmManager.RTC_WAKEUP,
							alarm.triggerAtMillis,
							900_000L,
							pendingIntent
						)
				}
				true
			} catch (e: Exception) {
				AppLog.e("[4in1Reminder] schedule failed id=${alarm.task.notificationId}: ${e.message}")
				false
			}
	}

	private fun intentForAlarm(
		context: Context,
		alarm: TestPlanNotificationPlanner.ScheduledAlarm
	) = Intent(context, TestPlanNotificationReceiver::class.java).apply {
		putExtra(EXTRA_TITLE, alarm.task.title)
		putExtra(EXTRA_BODY, alarm.task.body)
		putExtra(EXTRA_TASK_TYPE, alarm.task.taskType)
		putExtra(EXTRA_DEEP_LINK, TestPlanNotificationPlanner.inAppDeepLink(alarm.task.deepLink))
		putExtra(EXTRA_NOTIFICATION_KEY, alarm.task.notificationId)
		putExtra(EXTRA_REQUEST_CODE, alarm.requestCode)
	}

	private fun emptyIntent(context: Context) =
		Intent(context, TestPlanNotificationReceiver::class.java)

	private fun makePendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent {
		return PendingIntent.getBroadcast(
			context,
			requestCode,
			intent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
	}

	private fun pendingIntent(
		context: Context,
		requestCode: Int,
		intent: Intent
	): PendingIntent? = pendingIntentFactory(context, requestCode, intent)

	private fun ensureChannel(context: Context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
		val manager = context.getSystemService(
			Context.NOTIFICATION_SERVICE
		) as? NotificationManager ?: return
		// An existing channel is left untouched, so its name, importance and lock-screen
		// visibility stay as first created or as the user changed them.
		if (manager.getNotificationChannel(CHANNEL_ID) != null) return
		val channel = NotificationChannel(
			CHANNEL_ID,
			context.getString(R.string.a4in1_test_plan_notification_channel_name),
			NotificationManager.IMPORTANCE_HIGH
		)
		channel.setShowBadge(true)
		channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
		manager.createNotificationChannel(channel)
	}

	private fun canScheduleExactAlarms(alarmManager: AlarmManager): Boolean {
		// Before Android S no permission is needed, and a failing check is treated as not allowed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
		return try {
			alarmManager.canScheduleExactAlarms()
		} catch (e: Exception) {
			AppLog.e("[4in1Reminder] canScheduleExactAlarms failed: ${e.message}")
			false
		}
	}
}
