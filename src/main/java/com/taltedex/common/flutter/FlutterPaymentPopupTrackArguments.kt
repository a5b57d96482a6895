/*
 * Copies up to five fields from a loosely typed map into a new String-keyed map. Each field is
 * taken from its camelCase key or, failing that, its snake_case key, and is always written under
 * the camelCase key.
 */
package com.taltedex.common.flutter

internal object FlutterPaymentPopupTrackArguments {

    @JvmStatic
    fun from(source: Map<*, *>): Map<String, Any> {
        val trackArguments = mutableMapOf<String, Any>()
        copyFirstActual(source, trackArguments, "displayAmount", "displayAmount", "display_amount")
        copyFirstActual(source, trackArguments, "displayCurrency", "displayCurrency", "display_currency")
        copyFirstActual(source, trackArguments, "configId", "configId", "config_id")
        copyFirstActual(source, trackArguments, "purchaseAttemptId", "purchaseAttemptId", "purchase_attempt_id")
        copyFirstActual(source, trackArguments, "paywallExposureId", "paywallExposureId", "paywall_exposure_id")
        return trackArguments
    }

    private fun copyFirstActual(
        source: Map<*, *>,
        target: MutableMap<String, Any>,
        targetKey: String,
        vararg sourceKeys: String
    ) {
        // The first source key holding an actual value wins, so {"configId": " ", "config_id": 7}
        // yields configId=7, the original object rather than its text. A field with no actual
        // value is left out, not written as null.
        val value = sourceKeys.asSequence()
            .map { source[it] }
            .firstOrNull { it.isActual() }
        if (value != null) {
            target[targetKey] = value
        }
    }

    private fun Any?.isActual(): Boolean {
        // Null, blank text, and the text null in any letter case all count as absent.
        val text = this?.toString()?.trim().orEmpty()
        return text.isNotEmpty() && !text.equals("null", ignoreCase = true)
    }
}
