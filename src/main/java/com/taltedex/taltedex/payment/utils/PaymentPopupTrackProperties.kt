/*
 * Builds a flat map of string tracking properties for a payment popup from a loosely typed source
 * map, an amount and a currency code. Every value except the flow type goes through
 * valueOrMissing, so null, blank or literal "null" entries become "-1". Source keys are tried in
 * camelCase, then snake_case, and three attempt-related keys prefer a nested "purchaseContext" map
 * over the top level.
 */
package com.taltedex.taltedex.payment.utils

object PaymentPopupTrackProperties {
    private const val TRACK_ORDER_ID = "order_id"
    private const val TRACK_ORDER_AMOUNT = "order_amount"
    private const val TRACK_ORDER_CURRENCY = "order_currency"
    private const val TRACK_DISPLAY_AMOUNT = "display_amount"
    private const val TRACK_DISPLAY_CURRENCY = "display_currency"
    private const val TRACK_CONFIG_ID = "config_id"
    private const val TRACK_PAYMENT_FLOW_TYPE = "payment_flow_type"
    private const val TRACK_PURCHASE_ATTEMPT_ID = "purchase_attempt_id"
    private const val TRACK_PAYWALL_EXPOSURE_ID = "paywall_exposure_id"
    private const val TRACK_DISPLAY_AMOUNT_SOURCE = "display_amount_source"
    private const val MISSING_VALUE = "-1"

    @JvmStatic
    @JvmOverloads
    fun build(
        map: Map<*, *>?,
        amount: String?,
        currencyCode: String?,
        orderId: String? = null,
        paymentFlowType: PaymentPopupTrackFlowType = PaymentPopupTrackFlowType.ORDER_FIRST
    ): Map<String, Any> {
        return mapOf(
            TRACK_ORDER_ID to valueOrMissing(orderId),
            TRACK_ORDER_AMOUNT to valueOrMissing(normalizeAmount(amount)),
            TRACK_ORDER_CURRENCY to valueOrMissing(currencyCode),
            TRACK_DISPLAY_AMOUNT to valueOrMissing(firstValue(map, "displayAmount", "display_amount")),
            TRACK_DISPLAY_CURRENCY to valueOrMissing(firstValue(map, "displayCurrency", "display_currency")),
            TRACK_CONFIG_ID to valueOrMissing(firstValue(map, "configId", "config_id")),
            TRACK_PAYMENT_FLOW_TYPE to paymentFlowType.name,
            TRACK_PURCHASE_ATTEMPT_ID to valueOrMissing(nestedThenTopValue(map, "purchaseAttemptId", "purchase_attempt_id")),
            TRACK_PAYWALL_EXPOSURE_ID to valueOrMissing(nestedThenTopValue(map, "paywallExposureId", "paywall_exposure_id")),
            TRACK_DISPLAY_AMOUNT_SOURCE to valueOrMissing(nestedThenTopValue(map, "displayAmountSource", "display_amount_source"))
        )
    }

    /**
     * Returns the first usable value among keys, so {"displayAmount": " ", "display_amount":
     * "9.99"} yields "9.99"; a null map yields null.
     */
    private fun firstValue(map: Map<*, *>?, vararg keys: String): Any? {
        return keys.asSequence()
            .map { key -> map?.get(key) }
            .firstOrNull { value -> !isMissing(value) }
    }

    private fun isMissing(value: Any?): Boolean {
        // Tests the toString form, so non-string values count as missing when their text is blank
        // or "null" in any case.
        return value?.toString()?.trim().isNullOrEmpty() || value?.toString()?.trim().equals("null", true)
    }

    private fun nestedThenTopValue(map: Map<*, *>?, vararg keys: String): Any? {
        // Falls back to the top-level map when purchaseContext is absent, not a map, or has no
        // usable value.
        return firstValue(map?.get("purchaseContext") as? Map<*, *>, *keys)
            ?: firstValue(map, *keys)
    }

    private fun normalizeAmount(amount: String?): String? {
        if (isMissing(amount)) {
            return null
        }
        // Keeps only digits, commas and dots, e.g. "US$ 1.234,50" becomes "1.234,50".
        val cleanedAmount = amount!!.replace(Regex("[^0-9,.]"), "")
        if (cleanedAmount.isEmpty()) {
            return null
        }
        val lastDotIndex = cleanedAmount.lastIndexOf('.')
        val lastCommaIndex = cleanedAmount.lastIndexOf(',')

        // The later separator is taken as the decimal point: "1.234,50" and "1,234.50" both give
        // "1234.50"; a lone comma becomes a dot, so "12,50" gives "12.50" and "1,234" gives
        // "1.234".
        return when {
            lastDotIndex >= 0 && lastCommaIndex >= 0 -> {
                if (lastCommaIndex > lastDotIndex) {
                    cleanedAmount.replace(".", "").replace(',', '.')
                } else {
                    cleanedAmount.replace(",", "")
                }
            }

            lastCommaIndex >= 0 -> cleanedAmount.replace(',', '.')
            else -> cleanedAmount
        }
    }

    private fun valueOrMissing(value: Any?): String {
        return if (isMissing(value)) MISSING_VALUE else value.toString().trim()
    }
}
