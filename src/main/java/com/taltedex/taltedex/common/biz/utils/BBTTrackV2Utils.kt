/*
 * Builds payment tracking context from loosely typed params and an fm code, and supplies the
 * bbt_version property. bbtPaymentTrackContext classifies a payment as BBT analysis (fromPage is
 * BBT_HISTORY_PAGE), as onboarding (fm 47 or the membership flag), or as neither. It then chooses
 * matching CommonEventProperty labels and builds an ordered property map. shouldTrack is true only
 * for the first two kinds. bbtVersionProperties maps the analysis gray switch to v1 or v0.
 */
package com.taltedex.taltedex.common.biz.utils

object BBTTrackV2Utils {

    private const val PARAM_FROM_PAGE = "fromPage"
    private const val PARAM_CONFIG_ID = "config_id"
    private const val PARAM_CONFIG_ID_CAMEL = "configId"

    private const val PARAM_PERSONA = "persona"

    private const val PARAM_AB_GROUP = "ab_group"

    private const val PARAM_REGION = "region"

    private const val PARAM_PLAN = "plan"

    private const val PARAM_FM = "fm"

    private const val PARAM_CURRENCY = "currency"

    private const val PARAM_ONBOARDING_ENGINE = "onboarding_engine"

    private const val PARAM_PAYWALL_SLUG = "paywall_slug"

    private const val PARAM_ENTRANCE_TYPE = "entrance_type"

    private const val PARAM_ORDER_ID = "order_id"

    private const val PARAM_ORDER_AMOUNT = "order_amount"


    const val BBT_VERSION_KEY = "bbt_version"

    const val BBT_VERSION_OLD = "v0"

    const val BBT_VERSION_NEW = "v1"

    const val BBT_HISTORY_PAGE_TYPE = "BBT_HISTORY_PAGE"

    const val FM_ONBOARDING_PAYWALL = "47"

    const val ENTRANCE_TYPE_ONBOARDING_PAYWALL = "onboarding_paywall"

    @JvmStatic
    @JvmOverloads
    fun bbtPaymentTrackContext(
        trackParams: Map<*, *>?,
        fm: String?,
        isOnboardingMembership: Boolean = false
    ): BBTPaymentTrackContext {
        // Params are compared through toString, so any value whose text equals BBT_HISTORY_PAGE
        // counts as analysis.
        val isBbtAnalysisPayment = valueAsString(trackParams, PARAM_FROM_PAGE) == BBT_HISTORY_PAGE_TYPE
        // Analysis takes priority: a history-page payment with fm 47 is classified as analysis
        // only.
        val isOnboardingPayment =
            !isBbtAnalysisPayment && (fm == FM_ONBOARDING_PAYWALL || isOnboardingMembership)
        // The snake_case key wins. The camelCase key is used only when the snake_case key is
        // missing or blank. If both are blank, configId is null.
        val configId = firstNotBlank(
            valueAsString(trackParams, PARAM_CONFIG_ID),
            valueAsString(trackParams, PARAM_CONFIG_ID_CAMEL)
        )

        // Only the two classified flows get scenario, page and module labels. Any other payment
        // carries just config_id.
        val commonEventProperty = when {
            isBbtAnalysisPayment -> CommonEventProperty(
                scenario_name = "BBT Analysis",
                page_name = "BBT Analysis",
                module_name = "Payment Gateway",
                config_id = configId
            )
            isOnboardingPayment -> CommonEventProperty(
                scenario_name = "Onboarding",
                page_name = "Onboarding Membership Page",
                module_name = "Payment Gateway",
                config_id = configId
            )
            else -> CommonEventProperty(config_id = configId)
        }

        // Insertion-ordered, so the properties keep the order in which they are added below.
        val eventProperties = linkedMapOf<String, Any>()

        if (isBbtAnalysisPayment) {
            eventProperties[BBT_VERSION_KEY] = BBT_VERSION_NEW
        } else if (isOnboardingPayment) {
            // This value can still be replaced by a non-blank entrance_type from trackParams,
            // which is copied last.
            eventProperties[PARAM_ENTRANCE_TYPE] = ENTRANCE_TYPE_ONBOARDING_PAYWALL
            eventProperties.putIfNotBlank(PARAM_PERSONA, valueAsString(trackParams, PARAM_PERSONA))
            eventProperties.putIfNotBlank(PARAM_AB_GROUP, valueAsString(trackParams, PARAM_AB_GROUP))
            eventProperties.putIfNotBlank(PARAM_REGION, valueAsString(trackParams, PARAM_REGION))
            eventProperties.putIfNotBlank(PARAM_PLAN, valueAsString(trackParams, PARAM_PLAN))
        }

        // fm is added for every kind of payment, including untracked ones, as long as it is not
        // blank.
        fm?.takeIf { it.isNotBlank() }?.let { eventProperties[PARAM_FM] = it }
        // These shared fields are copied for every kind of payment, but only when they are present
        // and non-blank.
        eventProperties.putIfNotBlank(PARAM_ORDER_ID, valueAsString(trackParams, PARAM_ORDER_ID))
        eventProperties.putIfNotBlank(PARAM_ORDER_AMOUNT, valueAsString(trackParams, PARAM_ORDER_AMOUNT))
        eventProperties.putIfNotBlank(PARAM_CURRENCY, valueAsString(trackParams, PARAM_CURRENCY))
        eventProperties.putIfNotBlank(PARAM_ONBOARDING_ENGINE, valueAsString(trackParams, PARAM_ONBOARDING_ENGINE))
        eventProperties.putIfNotBlank(PARAM_PAYWALL_SLUG, valueAsString(trackParams, PARAM_PAYWALL_SLUG))
        // This runs last, so an entrance_type param overrides the onboarding_paywall value set
        // earlier.
        eventProperties.putIfNotBlank(PARAM_ENTRANCE_TYPE, valueAsString(trackParams, PARAM_ENTRANCE_TYPE))

        // When neither flow applies, shouldTrack is false but the property map is still filled.
        return BBTPaymentTrackContext(
            isBbtAnalysisPayment = isBbtAnalysisPayment,
            isOnboardingPayment = isOnboardingPayment,
            shouldTrack = isBbtAnalysisPayment || isOnboardingPayment,
            commonEventProperty = commonEventProperty,
            eventProperties = eventProperties
        )
    }

    private fun isAnalysisGrayEnabled(): Boolean =
        BBTAnalysisGrayManager.isEnabled()

    /**
     * true gives v1 and false gives v0.
     */
    @JvmStatic
    fun bbtVersionForEnabled(enabled: Boolean): String =
        if (enabled) BBT_VERSION_NEW else BBT_VERSION_OLD

    /**
     * Calls BBTAnalysisGrayManager.isEnabled on every invocation rather than keeping a stored
     * result.
     */
    @JvmStatic
    fun bbtVersionProperties(): Map<String, Any> =
        bbtVersionProperties(isAnalysisGrayEnabled())

    @JvmStatic
    fun bbtVersionProperties(enabled: Boolean): Map<String, Any> =
        mapOf(BBT_VERSION_KEY to bbtVersionForEnabled(enabled))

    /**
     * A null map, a missing key or blank text all give null; for example, a value of "  " becomes
     * null.
     */
    private fun valueAsString(map: Map<*, *>?, key: String): String? {
        val value = map?.get(key)?.toString()
        return value.takeIf { !it.isNullOrBlank() }
    }

    private fun firstNotBlank(vararg values: String?): String? =
        values.firstOrNull { !it.isNullOrBlank() }

    /**
     * Skips null and blank values, so missing params never show up as empty properties.
     */
    private fun MutableMap<String, Any>.putIfNotBlank(key: String, value: String?) {
        if (!value.isNullOrBlank()) {
            this[key] = value
        }
    }
}
