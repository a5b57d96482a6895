/*
 * Keeps the last synced user id and task list in private SharedPreferences, with the tasks as Gson
 * JSON, so the scheduler can cancel or restore alarms after a restart.
 */
package com.taltedex.taltedex.common.biz.testplan

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

object TestPlanNotificationStore {

	private const val SP_NAME = "test_plan_notification_tasks"
	private const val KEY_USER_ID = "user_id"
	private const val KEY_TASKS = "tasks_json"

	private val gson = Gson()
	private val taskListType: Type =
		object : TypeToken<List<TestPlanNotificationTask>>() {}.type

	@JvmStatic
	fun loadUserId(context: Context): String {
		return sp(context).getString(KEY_USER_ID, "").orEmpty()
	}

	@JvmStatic
	fun loadTasks(context: Context): List<TestPlanNotificationTask> {
		return decode(sp(context).getString(KEY_TASKS, ""))
	}

	@JvmStatic
	fun save(context: Context, userId: String?, tasks: List<TestPlanNotificationTask>) {
		// apply() writes to disk asynchronously, but reads in the same process see the new values
		// at once.
		sp(context).edit()
			.putString(KEY_USER_ID, userId.orEmpty())
			.putString(KEY_TASKS, encode(tasks))
			.apply()
	}

	@JvmStatic
	fun clear(context: Context) {
		sp(context).edit()
			.remove(KEY_USER_ID)
			.remove(KEY_TASKS)
			.apply()
	}

	private fun sp(context: Context) =
		context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

	internal fun encode(tasks: List<TestPlanNotificationTask>): String = gson.toJson(tasks)

	/**
	 * Missing, blank, unparsable or JSON-null data all come back as an empty list, so a damaged
	 * entry means nothing is cancelled or restored.
	 */
	internal fun decode(raw: String?): List<TestPlanNotificationTask> {
		if (raw.isNullOrBlank()) return emptyList()
		return try {
			gson.fromJson(raw, taskListType) ?: emptyList()
		} catch (e: Throwable) {
			emptyList()
		}
	}
}
