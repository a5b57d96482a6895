/*
 * Builds analytics events for the payment flow (a user cancelling, paywall loading time, a
 * successful subscription) and sends them through TrackerUtilsV2. The assemble functions only
 * build a TrackEvent, or return null when the case should not be reported, while track and
 * trackSubscribed send it and swallow exceptions so reporting cannot break payment. Cancel and
 * subscribed events follow the same path: skip PCOS file models and JS_BRIDGE origins, fetch the
 * BBT context, then take common properties either from that context or from originArgs/hostPage,
 * keeping only the context's config_id. Default arguments are evaluated again on each call, so
 * they read the live fm, onboarding flag and host page.
 */
package com.taltedex.taltedex.common.biz.utils

import taltedex.eh.com.datalibrary.eventBusMsg.PayOrigin
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 支付取消（`cancelled_payment`）/ 加载耗时（`loading_time`）/ 开通成功（`membership_subscribed`）上报的组装器。
 *
 * - PCOS 订阅与 JS 发起的支付不组装取消 / 开通事件。
 * - onboardingActive / fm / hostPage 的默认值取自调用当下的实时值。
 *
 * 上报失败一律吞日志，不影响支付流程。
 */
object PaymentTrackAssembler {

    const val CANCEL_TYPE_KEY = "cancel_type"
    const val MEMBERSHIP_PAYMENT = "membership_payment" // cancel_type / load_type：会员支付
    const val PCOS_PAYMENT = "pcos_payment";

    const val LOADING_DURATION_KEY = "loading_duration"
    const val LOAD_TYPE_KEY = "load_type"

    const val FM_KEY = "fm"
    const val EVENT_TYPE_BUSINESS = "BusinessEvent"
    const val EVENT_TYPE_TECHNICAL = "TechnicalEvent"

    const val PARAM_SCENARIO_NAME = "scenario_name"
    const val PARAM_PAGE_NAME = "page_name"

    // 从 originArgs 透传到 membership_subscribed 的键：
    const val PARAM_PRODUCT_ID = "product_id"
    const val PARAM_PURCHASE_ATTEMPT_ID = "purchase_attempt_id"
    const val PARAM_REPORT_TYPE = "report_type"
    const val PARAM_IS_UPGRADE = "is_upgrade"
    const val PARAM_FROM_LEVEL = "from_level"
    const val PARAM_TO_LEVEL = "to_level"
    /**
     * Copied into membership_subscribed through stringOrNull, so a missing or blank value, or the
     * text "null", is skipped rather than sent empty.
     */
    private val ORIGIN_PAGE_SUBSCRIBED_KEYS = listOf(
        PARAM_PRODUCT_ID, PARAM_PURCHASE_ATTEMPT_ID, PARAM_REPORT_TYPE, PARAM_FROM_LEVEL, PARAM_TO_LEVEL,
    )
    /**
     * Copied only when the map holds a real Boolean; a string such as "true" is dropped.
     */
    private val ORIGIN_PAGE_SUBSCRIBED_BOOL_KEYS = listOf(PARAM_IS_UPGRADE)

    /** 支付结果。 */
    enum class Outcome { SUCCESS, USER_CANCEL, FAILURE }

    /**
     * 组装结果：事件名 + 归类 + CommonEventProperty + EventProperties。
     */
    data class TrackEvent(
        val eventName: String,
        val eventType: String,
        val commonEventProperty: CommonEventProperty,
        val eventProperties: Map<String, Any>,
    )

    /**
     * 取消事件组装（`cancelled_payment`），仅用户取消时返回非 null。
     *
     * 播放了 BBT：以 ctx 的 commonEventProperty 为底，element_name 换为 Membership Cancel Payment，并带上 ctx 的业务参数；
     * 未播放 BBT：native 发起方落地页（originArgs 中的 scenario_name/page_name）优先，否则用 [hostPage] 的 scenario，
     * 只沿用 ctx 的 config_id。
     */
    @JvmStatic
    @JvmOverloads
    fun assemble(
        fileModel: String?,
        origin: PayOrigin,
        originArgs: Map<*, *>?,
        outcome: Outcome,
        fm: String? = OrderTrackManager.getInstance().fmValue,
        onboardingActive: Boolean = MemData.onboardingPaywallActive,
        hostPage: PaywallHostPage = PaywallHostPage.current(),
    ): TrackEvent? {

        // 仅记录用户取消；成功/失败不在此上报。
        if (outcome != Outcome.USER_CANCEL) return null
        //PCOS的取消无需记录
        val isPcosUser = SubscriptionTypeReader.normalizeForTrack(fileModel) == "PCOS";
        /**
         * The comparison is against the exact text "PCOS" after normalizeForTrack, so that
         * normalization decides which file models match.
         */
        if (isPcosUser) {
            return null;
        }
        //js的取消无需记录
        if (origin == PayOrigin.JS_BRIDGE) {
            return null;
        }

        /**
         * Built in both branches, because the non-BBT branch still reuses its config_id.
         */
        val ctx = BBTTrackV2Utils.bbtPaymentTrackContext(originArgs, fm, onboardingActive)
        val isBbt = ctx.shouldTrack

        val props = LinkedHashMap<String, Any>()
        val commonEventProperty: CommonEventProperty
        if (isBbt) {
            commonEventProperty = ctx.commonEventProperty
            // Sets element_name on the object ctx returned, not on a new instance.
            commonEventProperty.element_name = "Membership Cancel Payment"
            props.putAll(ctx.eventProperties);
        } else {
            // Gives NONE unless origin is NATIVE and originArgs is non-null.
            val initiatorPage = nativeInitiatorPage(origin, originArgs)
            commonEventProperty = if (initiatorPage.isPresent) {
                CommonEventProperty(
                    initiatorPage.scenarioName,
                    initiatorPage.pageName,
                    element_name = "Membership Cancel Payment",
                    config_id = ctx.commonEventProperty.config_id,
                )
            } else {
                // This fallback passes only the host scenario and config_id; page and element name
                // keep CommonEventProperty's defaults.
                CommonEventProperty(
                    hostPage.scenarioName,
                    config_id = ctx.commonEventProperty.config_id,
                )
            }
        }
        /**
         * Written after ctx's properties, so it replaces any cancel_type key that came from the
         * context.
         */
        props[CANCEL_TYPE_KEY] = MEMBERSHIP_PAYMENT
        return TrackEvent("cancelled_payment", EVENT_TYPE_BUSINESS, commonEventProperty, props)
    }

    /**
     * 加载耗时事件组装（`loading_time`）。
     *
     * properties 含 `loading_duration`（耗时的字符串）、`load_type`（会员=membership_payment / PCOS=pcos_payment），
     * 以及归一后非空时的 `fm`。commonEventProperty 取自 [hostPage]。
     */
    @JvmStatic
    @JvmOverloads
    fun assembleLoadingTime(
        elapsedMs: Any,
        fileModel: String?,
        fm: String? = currentFmOrNull(),
        hostPage: PaywallHostPage = PaywallHostPage.current(),
    ): TrackEvent {
        val subType = SubscriptionTypeReader.normalizeForTrack(fileModel)
        // Any other normalized value, including null, is reported as a membership load.
        val loadType = if (subType == "PCOS") PCOS_PAYMENT else MEMBERSHIP_PAYMENT

        val commonEventProperty = CommonEventProperty(
            hostPage.scenarioName,
            hostPage.pageName,
            "Loading Payment",
            "Loading Time",
        )
        // elapsedMs is stringified as given: Long 1234 gives "1234", Double 12.0 gives "12.0",
        // with no normalization like fm's.
        val props = mutableMapOf(
            LOADING_DURATION_KEY to elapsedMs.toString(),
            LOAD_TYPE_KEY to loadType,
        )
        // The fm key is left out when fm is null or blank; "63.0" is sent as "63".
        normalizeFm(fm)?.let { props[FM_KEY] = it }

        return TrackEvent("loading_time", EVENT_TYPE_TECHNICAL, commonEventProperty, props)
    }

    /** 读当下 `fm`；读取异常时记日志并按取不到处理。 */
    private fun currentFmOrNull(): String? = try {
        // Used as the loading_time default so that a throwing getter only drops fm, unlike the
        // direct fmValue defaults of assemble and assembleSubscribed.
        OrderTrackManager.getInstance().fmValue
    } catch (t: Throwable) {
        AppLog.w("loading_time 读当前 fm 失败，按取不到处理（不带 fm 键）: $t")
        null
    }

    /** 从 originArgs 的 `scenario_name` / `page_name` 读 native 触发方落地页（仅 `PayOrigin.NATIVE` 生效）。 */
    private fun nativeInitiatorPage(origin: PayOrigin, originArgs: Map<*, *>?): PaywallHostPage {
        if (origin != PayOrigin.NATIVE || originArgs == null) {
            return PaywallHostPage.NONE
        }
        // Blank values become null; unlike stringOrNull, the literal text "null" is kept here.
        return PaywallHostPage(
            originArgs["scenario_name"]?.toString()?.takeIf { it.isNotBlank() },
            originArgs["page_name"]?.toString()?.takeIf { it.isNotBlank() },
        )
    }



    /** fm 归一：null→null；去空白；double 整数值→去小数点长整串（"63.0"→"63"）。 */
    @JvmStatic
    fun normalizeFm(fm: String?): String? {
        // " 7 " trims to "7"; "" or "   " returns null.
        val trimmed = fm?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val d = trimmed.toDoubleOrNull()
        // "63.0" parses to 63.0, has no remainder and gives "63"; "63.5", "abc" and "Infinity"
        // come back trimmed but unchanged; "NaN" fails the remainder test and is also kept.
        return if (d != null && d % 1.0 == 0.0 && !d.isInfinite()) d.toLong().toString() else trimmed
    }

    /** 取 Map 里某 key 的非空字符串值；键缺失 / 空串 / 占位文本 `"null"`（不区分大小写）→ null。 */
    private fun stringOrNull(map: Map<*, *>?, key: String): String? {
        val v = map?.get(key)?.toString()?.trim()
        // " Null " trims to "Null", matches ignoring case and gives null.
        return v?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
    }

    /** 非 null 才上报；上报失败吞日志，不影响支付。 */
    @JvmStatic
    fun track(event: TrackEvent?) {
        // A null event, as assemble returns for non-cancel outcomes, is ignored silently.
        event ?: return
        try {
            // Only Exception is caught here, while trackSubscribed catches every Throwable.
            TrackerUtilsV2.trackEventByBusiness(
                event.eventName,
                event.commonEventProperty,
                event.eventProperties,
            )
        } catch (e: Exception) {
            AppLog.e("[LEO-5387] ${event.eventName} 上报失败（已吞掉，不影响支付）: $e")
        }
    }

    /**
     * 「开通成功」上报入口（见 [assembleSubscribed]）。
     * **吞一切 Throwable**，不影响开通。
     */
    @JvmStatic
    fun trackSubscribed(fileModel: String?, origin: PayOrigin, originArgs: Map<*, *>?) {
        // The try also covers assembly, so a failure in the default arguments or in the BBT
        // context is swallowed too.
        try {
            val event = assembleSubscribed(fileModel, origin, originArgs)
            if (event != null) {
                TrackerUtilsV2.trackEventByBusiness(
                    event.eventName,
                    event.commonEventProperty,
                    event.eventProperties,
                )
            }
        } catch (t: Throwable) {
            AppLog.e("[T-163] membership_subscribed 组装或上报失败（已吞掉，不影响开通）: $t")
        }
    }

    /**
     * 开通成功事件组装（`membership_subscribed`）；PCOS 订阅与 JS 发起的支付返回 null。
     *
     * 播放了 BBT：以 ctx 的 commonEventProperty 为底；未播放 BBT：scenario/page 取自 originArgs（scenario 缺省回退 [hostPage]），
     * 只沿用 ctx 的 config_id。element_name 统一为 Membership Subscribed。
     * eventProps = ctx 的业务参数 + originArgs 中的订单字符串键与布尔键。
     */
    @JvmStatic
    @JvmOverloads
    fun assembleSubscribed(
        fileModel: String?,
        origin: PayOrigin,
        originArgs: Map<*, *>?,
        fm: String? = OrderTrackManager.getInstance().fmValue,
        onboardingActive: Boolean = MemData.onboardingPaywallActive,
        hostPage: PaywallHostPage = PaywallHostPage.current(),
    ): TrackEvent? {

        // No outcome check here; the caller calls this only for a successful subscription.
        if (SubscriptionTypeReader.normalizeForTrack(fileModel) == "PCOS") return null
        if (origin == PayOrigin.JS_BRIDGE) return null

        val ctx = BBTTrackV2Utils.bbtPaymentTrackContext(originArgs, fm, onboardingActive)
        val commonEventProperty = if (ctx.shouldTrack) {
            ctx.commonEventProperty
        } else {
            // When scenario_name is missing or empty, the host page's scenario is used; page_name
            // has no fallback.
            CommonEventProperty(
                stringOrNull(originArgs, "scenario_name") ?: hostPage.scenarioName,
                stringOrNull(originArgs, "page_name"),
                "Payment Gateway",
                config_id = ctx.commonEventProperty.config_id,
            )
        }
        // Set after the branch so both cases carry it; in the BBT case this changes the ctx object
        // itself.
        commonEventProperty.element_name = "Membership Subscribed"

        // Starts from a copy of ctx's properties; order keys from originArgs added below replace
        // any ctx entries with the same name.
        val props = HashMap<String, Any>(ctx.eventProperties)
        for (key in ORIGIN_PAGE_SUBSCRIBED_KEYS) {
            stringOrNull(originArgs, key)?.let { props[key] = it }
        }
        // 布尔键只透传真正的 Boolean 值
        for (key in ORIGIN_PAGE_SUBSCRIBED_BOOL_KEYS) {
            (originArgs?.get(key) as? Boolean)?.let { props[key] = it }
        }

        return TrackEvent("membership_subscribed", EVENT_TYPE_BUSINESS, commonEventProperty, props)
    }
}
