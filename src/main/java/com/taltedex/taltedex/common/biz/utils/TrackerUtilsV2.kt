/*
 * Builds analytics events and sends them to TrackClientV2. The action, click, page-view, H5,
 * business and technical entry points wrap their arguments in a CommonEventProperty and an event
 * type string, and all of them end in the six-argument track overload. That overload assembles one
 * flat property map in a fixed order: country, language, then login-dependent membership, app mode
 * and gestational week, then the CommonEventProperty fields, then the caller params, then home
 * state. It then drops null values and adds page version, phone model and OS version before
 * sending. Action events whose scenario_name is empty are logged and discarded instead of sent.
 */
package com.taltedex.taltedex.common.biz.utils

import android.text.TextUtils
import com.taltedex.socket.client.biz.TrackClientV2
import taltedex.eh.com.utillibrary.baseView.activity.PageContextManager
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.LocaleUtil

object TrackerUtilsV2 {
    private const val GESTATIONAL_WEEK_KEY = "gestational_week"

    @JvmOverloads
    fun trackEventByAction(
        eventName: String?,
        commonEventProperty: CommonEventProperty? = null,
        params: Map<String, Any?>? = null
    ) {
        // This runs before the scenario check, so the check below sees the property after page
        // info has been applied to it.
        if (commonEventProperty != null) {
            commonEventProperty.setPageInfo(PageContextManager.getCurrentPageInfo())
        }
        // TextUtils.isEmpty(null) is true, so a null commonEventProperty also ends here. An action
        // event without a property is only logged, never tracked.
        if (TextUtils.isEmpty(commonEventProperty?.scenario_name)) {
            val properties = commonEventProperty?.toMap()
            AppLog.d(
                "trackEventByAction , 没有scenario_name, 拦截下来 : $eventName" +
                        " ," +
                        "commonEventProperty:  " + properties.toString()
            )
            return
        }
        track(eventName, params, "ActionEvent", commonEventProperty)
    }

    fun trackEventByH5(eventName: String?, params: Map<String, Any?>? = null, eventType: String?) {
        // The scenario comes from H5ScenarioBackfill, which is given the current page's scenario
        // and the params. The page name is read straight from the current page, and the event type
        // is whatever the web caller passed.
        val scenarioName = H5ScenarioBackfill.resolve(
            PageContextManager.getCurrentPageInfo().scenarioName,
            params
        )
        track(
            eventName,
            params,
            eventType,
            CommonEventProperty(
                scenarioName,
                PageContextManager.getCurrentPageInfo().pageName
            )
        )
    }

    @JvmOverloads
    fun trackEventByBusiness(
        eventName: String?,
        commonEventProperty: CommonEventProperty? = null,
        params: Map<String, Any?>? = null
    ) {
        track(eventName, params, "BusinessEvent", commonEventProperty)
    }

    @JvmOverloads
    fun trackEventByTechnical(
        eventName: String?,
        params: Map<String, Any?>? = null,
        commonEventProperty: CommonEventProperty? = null
    ) {
        track(eventName, params, "TechnicalEvent", commonEventProperty)
    }

    fun trackEventClick(
        eventName: String?,
        objectName: String? = null,
        objectType: String? = null,
        objectId: String? = null,
        objectValue: String? = null,
        params: Map<String, Any?>? = null
    ) {
        // This overload passes null scenario and page names, so whether the click survives the
        // scenario_name check depends on what setPageInfo fills in.
        trackEventByAction(
            eventName,
            CommonEventProperty(
                null,
                null,
                objectName,
                objectType,
                "Clicked",
                objectId,
                objectValue
            ),
            params
        )
    }

    fun trackEventClick(
        eventName: String?,
        objectName: String? = null,
        objectType: String? = null,
        objectId: String? = null,
        objectValue: String? = null,
        params: Map<String, Any?>? = null,
        scenarioName: String? = null,
        pageName: String? = null
    ) {
        trackEventByAction(
            eventName,
            CommonEventProperty(
                scenarioName,
                pageName,
                objectName,
                objectType,
                "Clicked",
                objectId,
                objectValue
            ),
            params
        )
    }

    fun trackEventPV(
        eventName: String?,
        objectName: String? = null,
        objectType: String? = null,
        objectId: String? = null,
        objectValue: String? = null,
        params: Map<String, Any?>? = null,
        scenarioName: String? = null,
        pageName: String? = null
    ) {
        // This is identical to the full trackEventClick except that the object action is "Viewed"
        // instead of "Clicked".
        trackEventByAction(
            eventName,
            CommonEventProperty(
                scenarioName,
                pageName,
                objectName,
                objectType,
                "Viewed",
                objectId,
                objectValue
            ),
            params
        )
    }

    fun track(
        eventName: String?,
        params: Map<String, Any?>? = null,
        eventType: String?,
        commonEventProperty: CommonEventProperty? = null
    ) {
        // This overload and the next only pass a null for the trailing arguments they lack
        // (extra1, then consumer).
        track(eventName, params, eventType, commonEventProperty, null)
    }

    fun track(
        eventName: String?,
        params: Map<String, Any?>?,
        eventType: String?,
        commonEventProperty: CommonEventProperty?,
        extra1: String?
    ) {
        track(eventName, params, eventType, commonEventProperty, extra1, null)
    }

    fun track(
        eventName: String?,
        params: Map<String, Any?>?,
        eventType: String?,
        commonEventProperty: CommonEventProperty?,
        extra1: String?,
        consumer: ((Boolean) -> Unit)?
    ) {
        // A null or empty name returns before anything is sent, and the consumer callback is never
        // invoked in that case.
        if (eventName == null || eventName.isEmpty()) return

        val eventParams = HashMap<String, Any?>()

        // The logged-in user's country code is used only when both a token and the base info
        // exist. Otherwise the request country is used.
        if (!TextUtils.isEmpty(taltedex.eh.com.datalibrary.main.MemData.getAuthToken()) &&
            taltedex.eh.com.datalibrary.main.MemData.getUserBaseInfo() != null
        ) {
            eventParams["country"] = taltedex.eh.com.datalibrary.main.MemData.getUserBaseInfo()?.countryCode
        } else {
            eventParams["country"] = taltedex.eh.com.datalibrary.main.MemData.getRequestCountry()
        }
        eventParams["language"] = LocaleUtil.getAppLanguage()?.language

        var gestationalWeekV2: Int? = null
        val utils = TrackCommonUtils
        // Membership, app_mode and gestational week are filled only when isLoginCheck() is false.
        // The app mode checks pregnancy first, then cycle tracking, and falls back to
        // TryToConceive.
        if (!utils.isLoginCheck()) {
            eventParams["membership"] = !MembershipUtils.isNoneOrBronze()
            eventParams["app_mode"] = if (utils.isPregnancy()) {
                "Pregnancy"
            } else if (utils.isTrackCycle) {
                "TrackCycle"
            } else {
                "TryToConceive"
            }
            gestationalWeekV2 = utils.getGestationalWeekV2()
        }

        // Later puts overwrite earlier keys. Caller params therefore override property fields,
        // which in turn override country, language, membership and app_mode; for example, params
        // with "language" replace the app language.
        commonEventProperty?.let { eventParams.putAll(it.toMap()) }
        params?.let { eventParams.putAll(it) }

        // 注入首页埋点状态，见 HomeTrackStateInjector。
        HomeTrackStateInjector.inject(eventParams as MutableMap<String, Any>)

        // Only non-null entries are copied. A null countryCode, for example, leaves no "country"
        // key at all.
        val data = HashMap<String, Any>()
        for ((key, value) in eventParams) {
            if (key != null && value != null) {
                data[key] = value
            }
        }
        // Gestational week is applied after filtering and only as a fallback, so a non-null value
        // from the property or params wins.
        if (gestationalWeekV2 != null && data["gestational_week"] == null) {
            data["gestational_week"] = gestationalWeekV2
        }

        // Page version, phone model and OS version are injected last, after filtering and after
        // caller params.
        val currentVersion = TrackV2PageVersion.current()
        TrackV2PageVersion.injectInto(data, currentVersion)
        TrackV2PhoneModel.injectInto(data, TrackV2PhoneModel.current())
        TrackV2OsVersion.injectInto(data, TrackV2OsVersion.current())
        TrackClientV2.trackEvent(eventName, data, eventType, false, extra1, consumer)
    }
}
