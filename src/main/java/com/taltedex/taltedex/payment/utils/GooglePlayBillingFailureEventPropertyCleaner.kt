package com.taltedex.taltedex.payment.utils

/** Drops the properties that hold no value before an event is sent. */
object GooglePlayBillingFailureEventPropertyCleaner {
    fun clean(properties: Map<String, Any?>): Map<String, Any?> =
        properties.filterValues { it != null && (it !is String || it.isNotBlank()) }
}
