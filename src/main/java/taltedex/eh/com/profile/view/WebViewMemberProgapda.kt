/*
 * Hosts the onboarding membership paywall in a full-screen web view and decides which landing page
 * URL to load. onPageCreated sets the onboarding flags, picks an engine label and then either asks
 * PaywallPersonaStage1 for a recommendation or falls back to openExistingOnboardingLanding. Both
 * routes end in loading(), which appends the onboarding parameters, records the final URL and
 * entry time, loads the page and reports a view. On a system back press, trackSystemBackClose
 * reads the URL, time and engine that loading() stored. onWebActivityFinish can then delay finish
 * until the Flutter dynamic flow answers.
 */
package taltedex.eh.com.profile.view

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltedex.common.flutter.FlutterUtils
import com.taltedex.taltedex.common.biz.activity.FullScreenWebViewActivity
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.user.EntranceDataBean
import com.taltedex.taltedex.common.biz.api.entity.response.user.LandingPageBean
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.OpenType
import com.taltedex.taltedex.common.biz.utils.PaywallCloseTrackV2
import com.taltedex.taltedex.common.biz.utils.PaywallHostPage
import com.taltedex.taltedex.common.biz.utils.PaywallViewTracker
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.web.H5WebViewPolicy
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

import io.flutter.plugin.common.MethodChannel

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.profile.view.paywall.PaywallPersonaStage1
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.LocaleUtil

/**
 * Paywall activity registered under the onboarding route; the fields below are filled in
 * onPageCreated and loading(), and read again on back press.
 */
@Route(path = "/profile/OnboardingMemberPage")
class WebViewMemberProgapda : FullScreenWebViewActivity() {

    companion object {
        /**
         * Query key and its three values, sent in the page URL and in close tracking; "none" is
         * used only when no engine was chosen.
         */
        private const val PARAM_ONBOARDING_ENGINE = "onboardingEngine"
        private const val ONBOARDING_ENGINE_NATIVE_V3 = "native_v3"
        private const val ONBOARDING_ENGINE_DYNAMIC_UI = "dynamic_ui_flow"
        private const val ONBOARDING_ENGINE_NONE = "none"
        private const val TTC_ONBOARDING_ENTRANCE = "ONBOARDING_OF_TTC_USERS"
    }

    /**
     * Raw dynamic onboarding flow data from the intent; when it is non-empty, the dynamic-flow
     * calls to FlutterUtils are enabled.
     */
    private var dynamicUIData: String? = null
    /**
     * Stays null for a forced membership page, so loading() adds no engine parameter in that case.
     */
    private var onboardingEngine: String? = null
    /**
     * Set only when the forced-page extra is absent; otherwise it stays null in the view report.
     */
    private var onboardingHostPage: PaywallHostPage? = null

    /** 最终拼好入口参数的 URL，用于关闭事件上报 */
    private var paywallLoadedUrl: String? = null

    /** 进入付费页时的 elapsedRealtime，单位 ms；<=0 表示尚未加载 */
    private var paywallEnterElapsed: Long = 0L

    /**
     * Returns false; back-close reporting for this page is done by trackSystemBackClose, which
     * onBackPressed calls.
     */
    override fun shouldTrackBackClose(): Boolean {
        return false
    }

    override fun onPageCreated(savedInstanceState: Bundle?) {
        super.onPageCreated(savedInstanceState)
        MemData.clearDynamicOnboardingFlowActive()

        // A missing intent or missing extra both count as not forced.
        val forcedMembershipPage = intent != null && intent.getBooleanExtra("com.taltedex.forcedMembershipPage", false)
        if (!forcedMembershipPage) {
            H5WebViewPolicy.markSkippablePaywallShown()
        }
        if (intent == null || !intent.hasExtra("com.taltedex.forcedMembershipPage")) {
            MemData.onboardingPaywallActive = true
            onboardingHostPage = PaywallHostPage.ONBOARDING_REGISTRATION_SUCCESS
        }

        showLoadingDialog()
        val cdnCountryCode = PersonalInfoSp.getInstance().getString("CDN_INFO")
        val resolvedCdnCountryCode = H5WebViewPolicy.resolveCdnCountryCode(cdnCountryCode)
        val countryCode = H5WebViewPolicy.resolveCountryCode(resolvedCdnCountryCode, LocaleUtil.getCurrentLanguage().languageAbbreviation)

        val isPregnancy = TrackCommonUtils.isPregnancyEffective()
        AppLog.d("[LEO-4924][paywall] onboarding 入口. pregnancy=" + isPregnancy
                + ", cdnCountryCode=" + resolvedCdnCountryCode
                + ", resolvedCountryCode=" + countryCode
                + ", modeType=" + TrackCommonUtils.getModeType())

        val intent = getIntent()
        dynamicUIData = intent?.getStringExtra("dynamicUIData")
        // Dynamic flow needs non-empty dynamicUIData and no forced page; e.g. data "x" with
        // forced=false gives true and engine dynamic_ui_flow.
        val dynamicFlowAllowedByRegion = !TextUtils.isEmpty(dynamicUIData) && !forcedMembershipPage
        onboardingEngine = if (forcedMembershipPage) null
                else if (dynamicFlowAllowedByRegion) ONBOARDING_ENGINE_DYNAMIC_UI else ONBOARDING_ENGINE_NATIVE_V3
        if (dynamicFlowAllowedByRegion) {
            // The recommendation page opens only if the response is eligible and personaId,
            // decisionId and landingPath are all non-empty; any other result falls back to the
            // existing landing.
            PaywallPersonaStage1.decide { resp ->
                if (resp != null && resp.eligible
                        && !TextUtils.isEmpty(resp.personaId)
                        && !TextUtils.isEmpty(resp.decisionId)
                        && !TextUtils.isEmpty(resp.landingPath)) {
                    openPaywallRecommendation(resp.personaId, resp.decisionId,
                            isPregnancy, resp.landingPath)
                } else {
                    openExistingOnboardingLanding(isPregnancy, countryCode)
                }
            }
        } else {
            openExistingOnboardingLanding(isPregnancy, countryCode)
        }
        // trackParamsMap is parsed as a JSON object; bad JSON is logged and replaced by an empty
        // map, so the call below always gets a non-null map.
        val trackParamsJson = getIntent()?.getStringExtra("trackParamsMap")
        val trackParams: Map<String, Any>?
        if (!TextUtils.isEmpty(trackParamsJson)) {
            trackParams = try {
                Gson().fromJson<Map<String, Any>>(trackParamsJson, object : TypeToken<Map<String, Any>>() {}.type)
            } catch (e: Exception) {
                AppLog.e("解析 trackParamsMap 失败: " + e.message)
                emptyMap()
            }
        } else {
            trackParams = emptyMap()
        }
        // Tells the web interface whether dynamic onboarding data exists, together with the
        // tracking parameters.
        javascriptInterface?.setOnboardingDynamicData(!TextUtils.isEmpty(dynamicUIData), trackParams)
    }

    override fun needCallDynamicFlow(actionCode: String) {
        // Continues only when dynamic data exists and payment has succeeded; after that, the
        // action code is passed on to the Flutter flow.
        if (TextUtils.isEmpty(dynamicUIData) || !isPaySuccess) {
            return
        }
        this.runOnUiThread {
            FlutterUtils.checkAndGetNextPageId(dynamicUIData!!, actionCode, object : MethodChannel.Result {
                override fun success(result: Any?) {
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                }

                override fun notImplemented() {
                }
            })
        }
    }

    /**
     * Order matters: web history is handled first, then pages that may not close, and only a real
     * close is tracked before finishing.
     */
    override fun onBackPressed() {
        if (hasWebBackTarget()) {
            super.onBackPressed()
            return
        }
        if (!canClosePage()) {
            super.onBackPressed()
            return
        }
        // Tracking happens before the deferred-finish check, so the close is reported even when
        // finishing is delayed.
        trackSystemBackClose()
        if (onWebActivityFinish()) {
            // 由 onWebActivityFinish 回调延迟 finish
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        MemData.onboardingPaywallActive = false
        super.onDestroy()
    }


    /**
     * Returns true and starts the Flutter "back_button" step only when dynamic data exists and
     * payment has not succeeded. The activity then finishes 200 ms after the Flutter success
     * callback. Returning false lets the caller finish normally.
     */
    override fun onWebActivityFinish(): Boolean {
        if (!TextUtils.isEmpty(dynamicUIData) && !isPaySuccess) {
            this.runOnUiThread {
                FlutterUtils.checkAndGetNextPageId(dynamicUIData!!, "back_button", object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        Handler().postDelayed({ this@WebViewMemberProgapda.finish() }, 200L)
                    }

                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    }

                    override fun notImplemented() {
                    }
                })
            }
            return true
        }
        return false
    }

    /**
     * Pregnant users go through the entrance-data lookup; all others go through queryMemberFirst
     * with the TTC entrance marker.
     */
    private fun openExistingOnboardingLanding(isPregnancy: Boolean, countryCode: String?) {
        if (isPregnancy) {
            // One base query is used twice: it is sent to the entrance lookup and reused for the
            // newSimple fallback.
            val param = WebViewMemberProgapdaKt.buildPregnancyOnboardingParam()
            queryEntranceData("ONBOARDING_OF_PREGNANT_USERS", param, countryCode) { url, queryTrans ->
                super.dismissLoadingDialog()
                // A null URL means there was no usable replacement path; the fallback joins the
                // base query with any paywallQuery the server returned.
                if (url == null) {
                    val query = appendPaywallQuery(param, queryTrans)
                    loading(ResourceRequestUtil.getInstance().getUsableH5Path(
                            "membership/landingPage/newSimple?" + query))
                } else {
                    loading(url)
                }
            }
        } else {
            ServerApi.execute(
                    ServerApi.apiService().queryMemberFirst(countryCode),
                    object : EmptyObserver<LandingPageBean>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // On error, loading(null, true) uses the default membership path.
                            loading(null, true)
                        }

                        override fun onSuccess(response: LandingPageBean) {
                            super.onSuccess(response)
                            AppLog.d("[LEO-4924][paywall] queryMemberFirst 返回. landingPageLink="
                                    + response.landingPageLink
                                    + ", landingPageLocalPath=" + response.landingPageLocalPath)
                            val landingPageLink: String?
                            if (response.landingPageLocalPath) {
                                landingPageLink = ResourceRequestUtil.getInstance().getUsableH5Path(response.landingPageLink)
                                setNeedUseLocal(true)
                            } else {
                                landingPageLink = response.landingPageLink
                            }
                            loading(landingPageLink, true)
                        }
                    }
            )
        }
    }

    /**
     * Example: isPregnancy=false, personaId "p1", decisionId "d1" builds
     * "mode=ttc&personaId=p1&decisionId=d1&modulePhone=1".
     */
    private fun openPaywallRecommendation(personaId: String?, decisionId: String?, isPregnancy: Boolean, landingPath: String) {
        super.dismissLoadingDialog()
        val modeParam = if (isPregnancy) "mode=pregnancy" else "mode=ttc"
        val paywallQuery = (modeParam
                + "&personaId=" + personaId
                + "&decisionId=" + decisionId
                + "&modulePhone=1")
        // The trimmed landingPath is the route key that getUsableH5Path resolves together with the
        // query.
        val routeKey = landingPath.trim()
        val url = ResourceRequestUtil.getInstance().getUsableH5Path(routeKey, paywallQuery)
        setNeedUseLocal(true)
        AppLog.d("[LEO-4956][paywall] eligible=true 无条件打开新推荐落地页. pregnancy="
                + isPregnancy + ", routeKey=" + routeKey + ", url=" + url)
        loading(url)
    }

    private fun appendTtcOnboardingEntrance(url: String?): String? {
        return MembershipUtils.appendEntranceType(url, TTC_ONBOARDING_ENTRANCE)
    }

    private fun loading(url: String?, isTtcOnboarding: Boolean = false) {
        super.dismissLoadingDialog()
        // An empty URL falls back to the membership path built with onboarding/register source;
        // page=onboarding is then added in both branches.
        var finalUrl = if (TextUtils.isEmpty(url)) {
            val domain = MembershipUtils.getPath("page=onboarding&source=register")
            UrlUtil.addParamToUrl(domain, "page=onboarding")
        } else {
            UrlUtil.addParamToUrl(url, "page=onboarding")
        }
        if (isTtcOnboarding) {
            finalUrl = appendTtcOnboardingEntrance(finalUrl)
        }
        // Adds e.g. "onboardingEngine=native_v3"; when the engine is null, the URL carries no
        // engine parameter.
        if (onboardingEngine != null) {
            finalUrl = UrlUtil.addParamToUrl(finalUrl,
                    PARAM_ONBOARDING_ENGINE + "=" + onboardingEngine)
        }
        AppLog.d("loading: " + finalUrl)

        // 记录加载的 URL 与进入时间，用于关闭事件上报
        this.paywallLoadedUrl = finalUrl
        // elapsedRealtime is monotonic, so the later close duration is not affected by wall-clock
        // changes; a value above zero also marks that a page was loaded.
        this.paywallEnterElapsed = SystemClock.elapsedRealtime()

        // isLocalPage is set from the final URL before loading, so it matches the URL actually
        // loaded.
        isLocalPage = isLocalUrl(finalUrl)
        super.loadUrl(finalUrl)
        // Each call to loading() reports one passive paywall view, tagged with the host page,
        // which may be null.
        PaywallViewTracker.paywallViewTracker.report(finalUrl, OpenType.PASSIVE, false, onboardingHostPage)
    }

    /**
     * Joins two query fragments with "&", skipping empty ones: ("a=1","b=2") gives "a=1&b=2",
     * ("a=1",null) gives "a=1", and (null,"b=2") gives "b=2".
     */
    private fun appendPaywallQuery(baseParam: String?, paywallQuery: String?): String? {
        if (TextUtils.isEmpty(paywallQuery)) return baseParam
        if (TextUtils.isEmpty(baseParam)) return paywallQuery
        return baseParam + "&" + paywallQuery
    }

    /**
     * The callback gets (resolved URL or null, the server's raw paywallQuery); a server error
     * yields (null, null).
     */
    private fun queryEntranceData(entranceType: String, paywallQuery: String?, countryCode: String?, callback: (String?, String?) -> Unit) {
        val trackParams: Map<String, Any> = mapOf("entranceType" to entranceType)
        ServerApi.execute(
                ServerApi.apiService().getEntranceData(trackParams, countryCode),
                object : EmptyObserver<EntranceDataBean>() {
                    override fun onServerError(httpCode: String?, response: ApiErrorResponse?) {
                        super.onServerError(httpCode, response)
                        AppLog.d("[LEO-4924][paywall] getEntranceData 失败，兜底 newSimple 且不换图. httpCode=" + httpCode)
                        callback(null, null)
                    }

                    override fun onSuccess(bean: EntranceDataBean?) {
                        super.onSuccess(bean)
                        val paywallQueryTrans: String? = bean?.paywallQuery
                        val isSimpleLanding: Boolean? = bean?.isSimperLandingPage()
                        val isMembershipLanding: Boolean? = bean?.isMembershipLandingPage()
                        val templateId: String? = bean?.templateId
                        AppLog.d("[LEO-4924][paywall] getEntranceData 返回. entranceType=" + entranceType
                                + ", 传出的 countryCode=" + countryCode
                                + ", paywallQuery=" + paywallQueryTrans
                                + ", isSimperLandingPage=" + isSimpleLanding
                                + ", isMembershipLandingPage=" + isMembershipLanding
                                + ", templateId=" + templateId)

                        // Caller query first, then the server query; this combined string is used
                        // only when a replacement path is found.
                        val paywallQueryResult = appendPaywallQuery(paywallQuery, bean?.paywallQuery)

                        var path: String? = null
                        // A simple landing page needs a non-empty templateId to build its template
                        // path.
                        if (bean != null && bean.isSimperLandingPage() && !TextUtils.isEmpty(bean.templateId)) {
                            val membershipBean = MembershipUtils.MembershipBean()
                            path = membershipBean.newSimplePage(bean.templateId).path
                        }

                        // Checked after the template branch, so a membership landing page
                        // overrides any simple-page path.
                        if (bean != null && bean.isMembershipLandingPage()) {
                            path = ResourceRequestUtil.LOCAL_MEMBERSHIP_PATH
                        }

                        if (path != null && path.length > 0) {
                            AppLog.d("替换地址: path = " + path + ", param = " + paywallQueryResult)
                            // Returns the resolved URL with the combined query, plus the server
                            // query on its own, which the caller ignores when the URL is non-null.
                            callback(ResourceRequestUtil.getInstance().getUsableH5Path(path, paywallQueryResult), bean?.paywallQuery)
                        } else {
                            callback(null, bean?.paywallQuery)
                        }
                    }
                })
    }

    /**
     * 系统返回键关闭上报，via 固定为 "Onboarding"。
     */
    private fun trackSystemBackClose() {
        val url = this.paywallLoadedUrl
        // Duration is null when loading() never ran, e.g. back pressed while the landing request
        // is still pending; after 5000 ms on the page it is 5000.
        val duration: Long? = if (this.paywallEnterElapsed > 0L)
            SystemClock.elapsedRealtime() - this.paywallEnterElapsed
        else
            null
        // A forced membership page has no engine, so it is reported as "none".
        val engine = this.onboardingEngine ?: ONBOARDING_ENGINE_NONE
        PaywallCloseTrackV2.trackSystemBackClose(url, duration, engine, "Onboarding")
    }
}
