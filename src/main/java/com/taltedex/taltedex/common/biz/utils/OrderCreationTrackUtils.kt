/*
 * Records an "order_creation_requested" analytics event for a purchase attempt and tags it with a
 * purchase attempt id. prepareRequested keeps or writes an id on a caller's request map, so the
 * map and the event share it. trackNoOrderCreationRequested builds a small request from a product
 * id and payment method and returns a new id. Both paths go through trackRequested, which merges
 * fixed fields, listed extras and a fallback fm value into one parameter map.
 */
package com.taltedex.taltedex.common.biz.utils

import java.util.Locale
import java.util.UUID

import taltedex.eh.com.datalibrary.util.OrderTrackManager

object OrderCreationTrackUtils {
    /**
     * Public key under which the id is stored in both the request map and the event parameters.
     */
    const val PURCHASE_ATTEMPT_ID = "purchase_attempt_id"

    private const val ORDER_TYPE_MEMBER = "MEMBER"

    /**
     * Only these keys are copied from extras into the event; any other extras are ignored.
     */
    private val trackingKeys = arrayOf(
        "scenario_name",
        "page_name",
        "module_name",
        "element_name",
        "config_type",
        "config_id",
        "fm",
    )

    /**
     * Produces "oc_" plus a random UUID; Locale.US makes the lowercasing independent of the device
     * locale.
     */
    private fun createPurchaseAttemptId(): String = "oc_${UUID.randomUUID().toString().lowercase(Locale.US)}"

    @JvmStatic
    @JvmOverloads
    fun prepareRequested(request: MutableMap<String, Any?>?, extras: Map<String, Any?>? = null) {
        // A null request tracks nothing and creates no id.
        request ?: return
        // A non-empty existing id is reused, so calling twice on the same map gives one id; a null
        // or empty value gets a new one.
        val purchaseAttemptId = request[PURCHASE_ATTEMPT_ID]?.toString().takeIf {
            !it.isNullOrEmpty()
        } ?: createPurchaseAttemptId()
        // The id is written back so the caller's map carries the same value that was tracked.
        request[PURCHASE_ATTEMPT_ID] = purchaseAttemptId
        trackRequested(request, purchaseAttemptId, extras)
    }

    @JvmStatic
    @JvmOverloads
    fun trackNoOrderCreationRequested(
        productId: String?,
        paymentMethod: String = "GoogleStore",
        extras: Map<String, Any?>? = null,
    ): String {
        val purchaseAttemptId = createPurchaseAttemptId()
        // Uses the "platform" and "productId" keys that trackRequested reads; a null or empty
        // productId leaves product_id null.
        val request = mutableMapOf<String, Any?>("platform" to paymentMethod)
        if (!productId.isNullOrEmpty()) {
            request["productId"] = productId
        }
        trackRequested(request, purchaseAttemptId, extras)
        return purchaseAttemptId
    }

    private fun trackRequested(
        request: Map<String, Any?>,
        purchaseAttemptId: String,
        extras: Map<String, Any?>?,
    ) {
        // Any Throwable from building or sending the event is swallowed, so tracking never fails
        // the caller.
        try {
            val params = hashMapOf<String, Any?>(
                PURCHASE_ATTEMPT_ID to purchaseAttemptId,
                "product_id" to request["productId"],
                "payment_method" to request["platform"],
                "order_type" to resolveOrderType(extras),
                "client_type" to "Android",
            )

            for (key in trackingKeys) {
                // Values whose toString is empty are skipped; config_id "" is dropped, but 0 is
                // kept as "0".
                val value = extras?.get(key)?.takeIf {
                    it.toString().isNotEmpty()
                }
                if (value != null) params[key] = value
            }
            // The manager's fm is used only when it is non-empty and extras gave no usable fm.
            val fmValue = OrderTrackManager.getInstance().getFMValue()?.takeIf {
                it.isNotEmpty() && params["fm"] == null
            }
            if (fmValue != null) {
                params["fm"] = fmValue
            }

            TrackerUtilsV2.trackEventByBusiness(
                eventName = "order_creation_requested",
                params = params,
            )
        } catch (_: Throwable) {
        }
    }

    /**
     * Null extras or an empty order_type gives "MEMBER"; order_type 5 gives "5".
     */
    private fun resolveOrderType(extras: Map<String, Any?>?): String =
        extras?.get("order_type")?.toString()?.takeIf { it.isNotEmpty() }
            ?: ORDER_TYPE_MEMBER
}
