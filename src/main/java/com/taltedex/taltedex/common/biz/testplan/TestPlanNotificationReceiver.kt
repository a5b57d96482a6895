/*
 * Posts a test-plan reminder when an alarm set by TestPlanNotificationScheduler fires. It reads
 * the title, body and request code from the alarm's extras, builds a notification on the
 * scheduler's channel and posts it under that request code. Tapping the notification opens
 * TransparentActivity with the deep link and task type carried over. The request code serves as
 * the notification id and as the tap PendingIntent's request code, and the scheduler's cancelAll
 * cancels that same id.
 */
package com.taltedex.taltedex.common.biz.testplan

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.taltedex.taltedex.common.biz.third.TransparentActivity
import com.taltedex.taltedex.common.biz.utils.NotificationPrivacyUtils

import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog

class TestPlanNotificationReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent?) {
		if (intent == null) return
		// The gate is checked again at delivery, so alarms that were set before the gate turned on
		// still show nothing.
		if (TestPlanNotificationScheduler.gateActive()) return

		val body = intent.getStringExtra(TestPlanNotificationScheduler.EXTRA_BODY).orEmpty()
		val title = intent.getStringExtra(TestPlanNotificationScheduler.EXTRA_TITLE)
			?.takeIf { it.isNotBlank() } ?: "Taltedex"
		// A reminder with no body is not shown, while a missing or blank title falls back to
		// "Taltedex".
		if (body.isBlank()) {
			AppLog.e("[4in1Reminder] drop notification with blank body")
			return
		}

		// This defaults to 0 when the extra is missing, and every such reminder then shares
		// notification id 0 and replaces the previous one.
		val requestCode = intent.getIntExtra(TestPlanNotificationScheduler.EXTRA_REQUEST_CODE, 0)
		val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
			?: return
		val builder = NotificationCompat.Builder(
			context,
			TestPlanNotificationScheduler.CHANNEL_ID
		)
			.setSmallIcon(R.mipmap.ic_launcher)
			.setAutoCancel(true)
			.setDefaults(NotificationCompat.DEFAULT_ALL)
			.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			.setContentIntent(contentIntent(context, intent, requestCode))
		NotificationPrivacyUtils.applyToBuilder(
			context,
			builder,
			title,
			body
		)

		manager.notify(requestCode, builder.build())
	}

	private fun contentIntent(context: Context, intent: Intent, requestCode: Int): PendingIntent {
		val deepLink = intent.getStringExtra(TestPlanNotificationScheduler.EXTRA_DEEP_LINK).orEmpty()
		val taskType = intent.getStringExtra(TestPlanNotificationScheduler.EXTRA_TASK_TYPE).orEmpty()
		val launchIntent = Intent(context, TransparentActivity::class.java).apply {
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			putExtra("isFromNotification", deepLink.isNotEmpty())
			if (deepLink.isNotEmpty()) putExtra("deepLink", deepLink)
			putExtra("taskType", taskType)
			putExtra("v2PushSource", "local_reminder")
			// Logged-out users are always treated as coming from a notification
			if (MemData.getAuthToken().isNullOrEmpty()) {
				putExtra("isFromNotification", true)
			}
		}
		// The per-reminder request code keeps each tap intent separate, because with
		// FLAG_UPDATE_CURRENT a shared code would overwrite the earlier reminder's extras.
		return PendingIntent.getActivity(
			context,
			requestCode,
			launchIntent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
	}
}
