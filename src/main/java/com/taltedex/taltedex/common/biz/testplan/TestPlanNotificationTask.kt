/*
 * Holds one reminder as handed to sync and stored as JSON, and @Keep preserves the field names
 * Gson relies on.
 */
package com.taltedex.taltedex.common.biz.testplan

import androidx.annotation.Keep

@Keep
data class TestPlanNotificationTask(
	val notificationId: String = "",
	val taskType: String = "",
	val triggerLocalTime: String = "",
	val title: String = "",
	val body: String = "",
	val deepLink: String = ""
)
