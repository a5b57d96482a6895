/*
 * Builds the shared parameter maps attached to analytics events (member status, tracking mode,
 * gestational week, caller-set general parameters and attribution IDs from OrderTrackManager) and
 * keeps the server's goal mode in step with the local pregnancy state. The object registers itself
 * with OrderTrackManager on first access. Its state is driven by setPregnancy: until that runs
 * with an auth token, isFirst stays true and getCommonDataMap returns only the general parameters.
 * Every map builder starts from a fresh getCommonDataMap result, so callers may add keys without
 * touching shared state.
 */
package com.taltedex.taltedex.common.biz.utils

import android.text.TextUtils
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.GoalStatus
import com.taltedex.taltedex.common.http.client.EmptyObserver
import org.joda.time.Days
import org.joda.time.LocalDate
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.utillibrary.log.AppLog

object TrackCommonUtils : OrderTrackManager.TrackCommonCall {
    const val ACTIVITY_ID = "ActivityId"
    const val TASK_ID = "TaskId"

    /**
     * 294 days is 42 weeks; getGestationalWeekV2 returns null for spans longer than this.
     */
    private const val GESTATIONAL_MAX_DAYS = 294

    var isLogin = false
    private var isPreg = false
    private var pregInitialized = false
    /**
     * Stays true until the first setPregnancy call made with an auth token; while true,
     * isLoginCheck reports true.
     */
    private var isFirst = true
    var pregnancyDay = -1
    var weekDataStr = ""

    @Volatile
    var pregnancyLmpTimeMillis : Long = -1
    private var lastTestTag = "Easy"
    private val generalParametersMap = mutableMapOf<String, Any>()

    init {
        // Runs once, when the object is first touched, so OrderTrackManager can call back into
        // getModeStatus.
        OrderTrackManager.getInstance().setCommonCall(this)
    }

    private fun changeMode() {
        // Returns early only when isLogin is true and the user is not pregnant; otherwise the
        // server goal status is fetched.
        if (isLogin) {
            if (!isPreg) {
                return
            }
        }
        ServerApi.execute(ServerApi.apiService().goalStatus, object : EmptyObserver<GoalStatus>() {
            override fun onSuccess(goalStatus: GoalStatus?) {
                val modeStatus = getModeStatus()
                // A null response or a null currentModel compares unequal, so the local mode is
                // written to the server in those cases too.
                if (!TextUtils.equals(goalStatus?.currentModel, modeStatus)) {
                    ServerApi.execute(ServerApi.apiService().putGoalStatus(modeStatus), EmptyObserver())
                }
            }
        })
    }

    // 得到自己的怀孕状态
    private fun isPregEffective(): Boolean {
        // Before setPregnancy has run, falls back to the stored status string.
        return if (pregInitialized) {
            isPreg
        } else UserInfoSp.getInstance().userPregnantStatus ==
                "Pregnant"
    }

    fun clearAllGeneralParameters() {
        generalParametersMap.clear()
    }

    fun getCommonDataMap(): MutableMap<String, Any> {
        // No token, or setPregnancy not yet called with one: only a copy of the general parameters
        // is sent.
        if (isLoginCheck()) {
            val map = mutableMapOf<String, Any>()
            if (generalParametersMap.isNotEmpty()) {
                map.putAll(generalParametersMap)
            }
            return map
        }

        val status = if (MembershipUtils.isNoneOrBronze()) "Nonmember" else "Member"
        // Precedence is pregnancy, then cycle tracking, then TTC; isTrackCycle is already false
        // while pregnant.
        val mode = if (isPreg) {
            "Pregnancy"
        } else if (isTrackCycle) {
            "Cycle Tracking"
        } else {
            "TTC"
        }
        val map = mutableMapOf<String, Any>("Status" to status, "Mode" to mode)

        if (PartnerModelUtils.getInstance().isOwner) {
            if (isPreg) {
                if (pregnancyDay >= 0) {
                    // Example: pregnancyDay 45 gives 45 / 7 = 6, so "week6"; -1 means unknown and
                    // adds nothing.
                    val week = pregnancyDay / 7
                    map["Gestational_week"] = "week$week"
                }
            }
        } else {
            // Users who are not the owner get weekDataStr as given, with no range check.
            if (!TextUtils.isEmpty(weekDataStr) && isPreg) {
                map["Gestational_week"] = weekDataStr
            }
        }

        // Added last, so a general parameter with the same key overrides Status, Mode or
        // Gestational_week.
        if (generalParametersMap.isNotEmpty()) {
            map.putAll(generalParametersMap)
        }

        return map
    }


    fun getFMAndCommonDataMap(): MutableMap<String, Any> {
        val map = getCommonDataMap()
        // Each attribution value is added only when non-null.
        val fm = OrderTrackManager.getInstance().fmValue
        if (fm != null) map["FM"] = fm
        val insidesource = OrderTrackManager.getInstance().insideSource
        if (insidesource != null) map["Insidesource"] = insidesource
        val pushSource = OrderTrackManager.getInstance().pushId
        if (pushSource != null) map["PushID"] = pushSource
        val poupId = OrderTrackManager.getInstance().poupId
        if (poupId != null) map["PopupID"] = poupId
        val blogId = OrderTrackManager.getInstance().blogId
        if (blogId != null) map["BlogID"] = blogId
        val videoId = OrderTrackManager.getInstance().videoId
        if (videoId != null) map["VideoID"] = videoId
        val chatbot = OrderTrackManager.getInstance().chatbot
        if (chatbot != null) map["ChatbotID"] = chatbot
        return map
    }

    fun getGeneralParameters(key: String?): Any? {
        return key?.let {
            generalParametersMap[it]
        }
    }

    fun getGestationalWeekV2() : Int? {
        return runCatching {
            // These returns leave getGestationalWeekV2 itself, since runCatching is inline.
            if (!isPregnancy()) return null
            return@runCatching if (PartnerModelUtils.getInstance().isOwner) {
                val lmpTimeMillis = pregnancyLmpTimeMillis
                if (lmpTimeMillis <= 0L) return null

                // Example: an LMP 100 days ago gives 100 / 7 = 14; 300 days exceeds 294 and yields
                // null.
                val days = Days.daysBetween(
                    LocalDate(lmpTimeMillis),
                    LocalDate.now()
                ).days

                if (days < 0 || days > GESTATIONAL_MAX_DAYS) return null
                days / 7
            } else {
                // Example: "week12" becomes 12; text that does not parse, or a value outside
                // 0..42, yields null.
                val value = weekDataStr
                    .removePrefix("week")
                    .trim()
                    .toIntOrNull()
                    ?: return null

                if (value !in 0..42) return null
                value
            }
        }.getOrElse {
            AppLog.devLog("getGestationalWeekV2 error: $it")
            null
        }
    }

    fun getIndianActivityParams(params: Map<String, Any>?): MutableMap<String, Any> {
        val map = getCommonDataMap()
        params?.let {
            // Renames the incoming keys activityId and taskId to ActivityId and TaskId.
            if (it.containsKey("activityId")) map[ACTIVITY_ID] = it["activityId"]!!
            if (it.containsKey("taskId")) map[TASK_ID] = it["taskId"]!!
        }
        return map
    }

    fun getLastLoginModeMap(): MutableMap<String, Any> {
        val mode = AppSp.getInstance().lastLoginMethod
        // A negative value means no recorded login method and gives an empty map; unknown codes
        // fall back to Email.
        if (mode < 0) {
            return mutableMapOf()
        }
        val value = when (mode) {
            0 -> "Email"
            1 -> "Google"
            2 -> "FaceBook"
            3 -> "Guest"
            4 -> "Phone"
            else -> {
                "Email"
            }
        }

        val map = mutableMapOf<String, Any>()
        map["Lastlogin"] = value
        return map
    }

    fun getLastTestTagAndCommonMap(): MutableMap<String, Any> {
        val resultMap = getCommonDataMap()
        resultMap["Tag"] = lastTestTag
        return resultMap
    }

    /**
     * Uses isPreg directly, unlike getModeType, which falls back to the stored status before
     * setPregnancy runs.
     */
    override fun getModeStatus(): String {
        return if (isPreg) {
            "TRACK_PREGNANCY"
        } else if (isTrackCycle) {
            "TRACK_CYCLE"
        } else {
            "GET_PREGNANT"
        }
    }

    fun getModeType(): String {
        val mode = if (isPregnancyEffective()) {
            "PREGNANCY"
        } else if (isTrackCycle) {
            "CYCLE_TRACKING"
        } else {
            "TTC"
        }
        return mode
    }

    fun getPregnancyDayText(): String? {
        if (pregnancyDay == -1) {
            return null
        }
        return pregnancyDay.toString()
    }

    fun isPregnancy(): Boolean = isPreg

    fun getTestMode(modeType: String): MutableMap<String, Any> {
        val resultMap = getCommonDataMap()
        resultMap["Type"] = modeType
        return resultMap
    }

    fun getTestTag(mode: Int): MutableMap<String, Any> {
        val resultMap = getCommonDataMap()
        // Codes 0, 1 and any unknown code map to "Easy"; the result is remembered for
        // getLastTestTagAndCommonMap and getTestTagModeAndCommonMap.
        val value = when (mode) {
            0 -> "Easy"
            1 -> "Easy"
            2 -> "pdg"
            3 -> "hcg"
            4 -> "Taltedex"
            5 -> "others"
            6 -> "fsh"
            else -> {
                "Easy"
            }
        }
        lastTestTag = value
        resultMap["Tag"] = lastTestTag
        return resultMap
    }

    fun getTestTagAndCommonMap(mode: Int): MutableMap<String, Any> {
        return getTestTag(mode)
    }

    fun getTestTagModeAndCommonMap(modeType: String): MutableMap<String, Any> {
        val resultMap = getTestMode(modeType)
        resultMap["Tag"] = lastTestTag
        return resultMap
    }

    fun isLoginCheck(): Boolean {
        // With no auth token, the user counts as logged out whatever isFirst says.
        if (TextUtils.isEmpty(MemData.getAuthToken())) {
            return true
        }
        return isFirst
    }

    fun isPregnancyEffective(): Boolean =
        isPregEffective()

    val isTrackCycle: Boolean
        get() = !isPreg && UserInfoSp.getInstance().goalStatus == 2

    fun putGeneralParameters(key: String?, value: Any?) {
        // A null key or value is ignored; the same key overwrites the earlier value.
        if (key != null && value != null) {
            generalParametersMap[key] = value
            AppLog.devLog("putGeneralParameters key:$key value:$value")
        }
    }

    fun removeGeneralParameters(key: String?) {
        key?.let {
            generalParametersMap.remove(it)
        }
    }

    fun setPregnancy(isPregnancy: Boolean) {
        // True when the new value matches the old one.
        val preState = isPreg == isPregnancy
        isPreg = isPregnancy
        pregInitialized = true
        if (TextUtils.isEmpty(MemData.getAuthToken())) {
            //未登录
        } else {
            // Syncs the mode on the first logged-in call, or whenever the pregnancy state flips.
            if (isFirst || !preState) {
                changeMode()
            }
            if (isFirst) {
                // Cleared first, so isLoginCheck() is false inside getCommonDataMap here and the
                // event carries Status and Mode. The event fires once per process.
                isFirst = false
                TrackerUtils.trackEvent("Taltedex/Use", getCommonDataMap())
            }
        }
    }
}
