/*
 * Decides the user's daily-log scenario from pregnancy and goal state, marks it as completed setup
 * locally, and reports it to the server. The scenario is written to three stores: cached
 * ScenarioResp JSON, UserInfoSp, and the SP_TALTEDEX_DAILY_LOG_V2 preferences. It is also kept as
 * a "pending" value until trackingScenarioInit succeeds for that same value. A non-blank pending
 * value makes callers ignore the remote scenario, so local choices are not overwritten before the
 * server has them. The volatile syncing flag allows only one request at a time; a newer pending
 * value is sent after the current request succeeds.
 */
package taltedex.eh.com.ehpremomapp.main.util

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.req.TrackingScenarioInitReq
import com.taltedex.taltedex.common.biz.api.entity.response.ScenarioResp
import com.taltedex.taltedex.common.biz.api.entity.response.TrackingSetupSaveRsp
import com.taltedex.taltedex.common.biz.utils.MainUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.profile.view.reminder.ReminderProvider

object DailyLogV2ScenarioBootstrapper {
    const val SCENARIO_PREGNANCY = "Pregnancy"
    const val SCENARIO_VIEW_ALL = "ViewAll"
    const val SCENARIO_TTC = "TTC"

    private const val KEY_SCENARIO = "daily_log_v2_scenario"
    /**
     * Non-blank value means the scenario stored here has not yet been confirmed by the server; an
     * empty string means nothing is pending.
     */
    private const val KEY_SYNC_PENDING = "KEY_DAILY_LOG_V2_SCENARIO_BOOTSTRAP_PENDING"
    private const val KEY_FLUTTER_SCENARIO = "scenario"
    private const val SP_DAILY_LOG_V2 = "SP_TALTEDEX_DAILY_LOG_V2"

    private val gson = Gson()

    /**
     * Set before each request and cleared in both callbacks.
     */
    @Volatile
    private var syncing = false

    @JvmStatic
    fun bootstrapIfNeeded(context: Context): Boolean {
        val currentScenario = resolveCurrentScenarioCode()
        val pendingScenario = getPendingScenario()
        if (!pendingScenario.isNullOrBlank()) {
            val targetScenario = if (!currentScenario.isNullOrBlank() &&
                pendingScenario != currentScenario
            ) {
                writeLocalCompletedScenario(context, currentScenario)
                setPendingScenario(currentScenario)
                currentScenario
            } else {
                pendingScenario
            }
            syncPending(targetScenario)
            return true
        }
        val cachedScenario = getCachedScenario()
        // Setup already completed in the cache means there is nothing to bootstrap.
        if (cachedScenario?.hasCompletedSetup == true) return false
        if (!shouldBootstrapForCurrentUser() || currentScenario.isNullOrBlank()) return false

        writeLocalCompletedScenario(context, currentScenario)
        setPendingScenario(currentScenario)
        syncPending(currentScenario)
        return true
    }

    @JvmStatic
    fun isSyncPending(): Boolean = !getPendingScenario().isNullOrBlank()

    @JvmStatic
    fun shouldIgnoreRemoteScenario(remoteScenario: ScenarioResp?): Boolean {
        // Stays true while a request is in flight and after a failed one, until a matching success
        // clears the pending value.
        return remoteScenario != null && isSyncPending()
    }

    private fun shouldBootstrapForCurrentUser(): Boolean {
        return UserInfoSp.getInstance().installAnRegister || MainUtils.isNewUserSelectState()
    }

    private fun resolveCurrentScenarioCode(): String? {
        val installAnRegister = UserInfoSp.getInstance().installAnRegister
        val isNewUserSelectState = MainUtils.isNewUserSelectState()
        // The new-user selection state counts as pregnancy.
        val isPregnancy = TrackCommonUtils.isPregnancy() ||
            isNewUserSelectState
        val goalStatus = UserInfoSp.getInstance().goalStatus

        return resolveScenarioCode(isPregnancy, goalStatus, installAnRegister)
    }

    @JvmStatic
    fun resolveScenarioCode(
        pregnant: Boolean,
        goalStatus: Int,
        installAnRegister: Boolean
    ): String? {
        // Pregnancy wins over goalStatus. goalStatus 2 gives "ViewAll" with or without
        // installAnRegister. goalStatus 1 gives "TTC" only with installAnRegister; for example
        // (false, 1, false) returns null.
        return when {
            pregnant -> SCENARIO_PREGNANCY
            goalStatus == 2 -> SCENARIO_VIEW_ALL
            goalStatus == 1 && installAnRegister -> SCENARIO_TTC
            else -> null
        }
    }

    private fun buildInitRequest(scenario: String): TrackingScenarioInitReq {
        return TrackingScenarioInitReq().apply {
            scenarioType = scenario
        }
    }

    private fun syncPending(scenario: String) {
        // A call during an in-flight request is dropped. Its pending value stays stored, and
        // finishSyncSuccess resends it if it differs from the scenario being sent.
        if (syncing) return
        syncing = true

        val request = buildInitRequest(scenario)

        ServerApi.trackingScenarioInit(request, object : EmptyObserver<TrackingSetupSaveRsp>() {
            override fun onSuccess(rsp: TrackingSetupSaveRsp?) {
                syncSetupResponse(rsp)
                finishSyncSuccess(scenario)
            }

            override fun onServerError(message: String?, response: ApiErrorResponse?) {
                // Only the flag is reset; the pending value stays, so a later bootstrapIfNeeded
                // call retries.
                syncing = false
            }
        })
    }

    private fun finishSyncSuccess(syncedScenario: String) {
        val pendingScenario = getPendingScenario()
        // The pending value is cleared only if it still equals the scenario just sent.
        if (TextUtils.equals(pendingScenario, syncedScenario)) {
            setPendingScenario("")
            syncing = false
            return
        }

        // Cleared before the resend, otherwise the guard in syncPending would return immediately.
        syncing = false
        if (!pendingScenario.isNullOrBlank()) {
            syncPending(pendingScenario)
        }
    }

    private fun syncSetupResponse(rsp: TrackingSetupSaveRsp?) {
        // The server's scenarioPreference replaces the cached JSON; a blank currentScenario leaves
        // KEY_SCENARIO unchanged.
        rsp?.scenarioPreference?.let { scenario ->
            PersonalInfoSp.getInstance().saveKeyValue(
                "KEY_MISC_SCENARIO",
                gson.toJson(scenario)
            )
            scenario.currentScenario?.takeIf { it.isNotBlank() }?.let { currentScenario ->
                UserInfoSp.getInstance().putString(KEY_SCENARIO, currentScenario)
            }
        }
        // Runs even when rsp is null, passing null reminders.
        ReminderProvider.syncReminderList(rsp?.reminders)
    }

    private fun writeLocalCompletedScenario(context: Context, scenario: String) {
        if (scenario.isBlank()) return
        // Starts from the cached response so that its other fields are kept.
        val currentScenarioResp = getCachedScenario() ?: ScenarioResp()
        currentScenarioResp.currentScenario = scenario
        currentScenarioResp.hasCompletedSetup = true
        PersonalInfoSp.getInstance().saveKeyValue(
            "KEY_MISC_SCENARIO",
            gson.toJson(currentScenarioResp)
        )
        UserInfoSp.getInstance().putString(KEY_SCENARIO, scenario)
        // Writes the same scenario to a third store, under "scenario" in SP_TALTEDEX_DAILY_LOG_V2.
        context.applicationContext.getSharedPreferences(SP_DAILY_LOG_V2, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_FLUTTER_SCENARIO, scenario)
            .apply()
    }

    private fun getCachedScenario(): ScenarioResp? {
        val scenarioJson = PersonalInfoSp.getInstance()
            .getValue("KEY_MISC_SCENARIO", "")
        if (TextUtils.isEmpty(scenarioJson)) return null
        // Malformed JSON yields null, which is handled the same as having no cache.
        return runCatching { gson.fromJson(scenarioJson, ScenarioResp::class.java) }.getOrNull()
    }

    private fun getPendingScenario(): String? {
        return PersonalInfoSp.getInstance().getValue(KEY_SYNC_PENDING, "")
    }

    private fun setPendingScenario(scenario: String) {
        PersonalInfoSp.getInstance().saveKeyValue(KEY_SYNC_PENDING, scenario)
    }
}
