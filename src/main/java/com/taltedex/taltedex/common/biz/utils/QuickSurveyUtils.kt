/*
 * Builds quick-survey popup URLs and opens them in a WebViewTransDialog, and separately reports
 * doctor-side notification events for the current cycle. Survey data arrives either as a JSON
 * string passed to handlerData or as a map from the quickSurvey API call in query. In both paths
 * each entry is URL-encoded and appended as a query parameter to the same popup base URL. The host
 * Activity is fetched lazily through actArguments, which must be set before any popup can appear.
 * Doctor notifications are computed on the ThreadManager executor.
 */
package com.taltedex.taltedex.common.biz.utils

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.req.DoctorNotiReq
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog
import com.taltedex.taltedex.common.http.client.EmptyObserver
import java.util.Date
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType
import taltedex.eh.com.datalibrary.util.FormatUtil
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.ThreadManager

object QuickSurveyUtils {

    /**
     * Supplier of the current Activity; while it is null, getAct returns null and no popup is
     * shown.
     */
    var actArguments: (() -> Activity)? = null

    /**
     * Does nothing without a live Activity or with a null or empty response; a response that is
     * not valid JSON makes Gson throw inside jsonToMap.
     */
    fun handlerData(response: String?) {
        val act = getAct() ?: return
        if (act.isDestroyed) return
        if (response.isNullOrEmpty()) return
        AppLog.devLog("QuickSurveyUtils:  response: $response ")
        var url = WebViewUtil.getNewCDNWebUrl(App.getInstance(), "/popup/quickSurvey")
        // Values go through toString, and Gson reads a JSON number such as 3 into a Map<String,
        // Any> as a Double, so it is sent as 3.0.
        jsonToMap(response).forEach {
            url = UrlUtil.addParamToUrl(url, "${it.key}=${FormatUtil.URLEncoder(it.value.toString())}")
        }
        AppLog.devLog("QuickSurveyUtils:  url: $url ")
        WebViewTransDialog(act).builder().setUrl(url).show()
    }

    // 方法：将 JSON 字符串转换为 Map<String, Any>
    fun jsonToMap(json: String): Map<String, Any> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic Map<String, Any> type at runtime so
        // Gson knows the target is a string-keyed map.
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return gson.fromJson(json, type)
    }

    /**
     * The landing and tools entry points differ only in the trigger point string sent to query.
     */
    fun queryLandingPage(clientVer: String?) {
        query("LANDING_PAGE", clientVer)
    }

    fun queryToolPage(clientVer: String?) {
        query("TOOLS_PAGE", clientVer)
    }

    /**
     * Asks the server whether a survey applies at triggerPoint; a null or empty map, or no live
     * Activity when the response arrives, means no popup.
     */
    fun query(triggerPoint: String?, clientVer: String?) {
        ServerApi.execute(
            ServerApi.apiService().quickSurvey(triggerPoint, clientVer), object : EmptyObserver<Map<String, Any>>() {
                override fun onSuccess(t: Map<String, Any>?) {
                    super.onSuccess(t)
                    val act = getAct()
                    if (t == null || act == null || act.isDestroyed || t.isEmpty()) return

                    var url = WebViewUtil.getNewCDNWebUrl(App.getInstance(), "/popup/quickSurvey")
                    t.forEach {
                        url = UrlUtil.addParamToUrl(url, "${it.key}=${FormatUtil.URLEncoder(it.value.toString())}")
                    }
                    AppLog.devLog("QuickSurveyUtils:  response: $t ")
                    AppLog.devLog("QuickSurveyUtils:  url: $url ")
                    WebViewTransDialog(act).builder().setUrl(url).show()
                }
            })
    }

    fun getAct(): Activity? {
        return actArguments?.invoke()
    }

    /**
     * 医生端通知
     */
    fun doctorNotificationDaily(day: Date?, list: List<DailyLogSettingType>?) {
        // Daily-log events always use the DAILY_LOG type and carry the logged setting types in
        // list.
        doctorNotification(day, "DAILY_LOG", list, null, null)
    }

    /**
     * 医生端通知
     */
    fun doctorNotificationType(day: Date?, typeCode: String?) {
        doctorNotification(day, typeCode, null, null, null)
    }

    fun doctorNotificationTest(day: Date?, typeCode: String?, typeValueDesc: String? = null, stripTabType: String? = null) {
        doctorNotification(day, typeCode, null, typeValueDesc, stripTabType)
    }

    /**
     * Drops the call when typeCode is null or empty or day is null; otherwise it computes the
     * cycle day on the executor and posts a DoctorNotiReq with an EmptyObserver.
     */
    private fun doctorNotification(
        day: Date?,
        typeCode: String?,
        list: List<DailyLogSettingType>? = null,
        typeValueDesc: String? = null,
        stripTabType: String? = null
    ) {
        if (typeCode.isNullOrEmpty()) return
        if (day == null) return
        AppLog.devLog("doctorNotification: $typeCode")
        ThreadManager.getInstance().execute {
            val algCycles = AlgInfoUtil.getAlgCycleList()
            algCycles!!
            val algCycle = algCycles.lastOrNull()
            // Only the last cycle in the list is considered, and only when its cyc_type is 1.
            if (algCycle != null && algCycle.cyc_type == 1) {
                val startDate = DateUtil.getYYMMDDDate(algCycle.cyc_menstruation_start_confirm)
                // A start date that cannot be parsed, or a day before the confirmed menstruation
                // start, ends the task without sending anything.
                if (startDate == null || day.time < startDate.time) return@execute
                // Cycle days count from 1: a day equal to startDate gives 1, and a day exactly two
                // days later gives 3.
                val cycleDay = (day.time - startDate.time) / DateUtil.oneDayTime + 1
                AppLog.devLog("当日属于当前周期,提交数据 cd: $cycleDay")
                val req = DoctorNotiReq(typeCode, cycleDay)
                req.typeValueDesc = typeValueDesc
                req.stripTabType = stripTabType
                // Translates each setting type into its server code; types missing from objArray
                // map to null and are removed by filterNotNull.
                if (!list.isNullOrEmpty()) {
                    val objArray = mapOf(
                        DailyLogSettingType.DietarySupplement to "SUPPLEMENTS",
                        DailyLogSettingType.Sex to "SEX",
                        DailyLogSettingType.CM to "CM",
                        DailyLogSettingType.CervicalPosition to "CERVICAL_POSITION",
                        DailyLogSettingType.Ultrasound to "ULTRASOUND",
                        DailyLogSettingType.InVitroFertilization to "IVF",
                        DailyLogSettingType.Ferning to "FERNING",
                        DailyLogSettingType.Medication to "MEDICATION",
                        DailyLogSettingType.Moods to "MOODS",
                        DailyLogSettingType.Symptoms to "SYMPTOMS",
                        DailyLogSettingType.Flow to "FLOW_SPOTTING",
                        DailyLogSettingType.Sleep to "SLEEP",
                        DailyLogSettingType.Weight to "WEIGHT",
                        DailyLogSettingType.HormoneTest to "HORMONE_TEST",
                        DailyLogSettingType.Others to "OTHERS",
                        DailyLogSettingType.Exercise to "PHYSICAL_ACTIVITY"
                    )
                    req.dailyLogTypeList = list.map { objArray[it] }.filterNotNull().toMutableList()
                }
                ServerApi.execute(ServerApi.apiService().doctorNotifications(req), EmptyObserver())
            }
        }
    }

}
