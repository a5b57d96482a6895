/*
 * Receives method calls from Flutter and pushes membership updates back to it. Each incoming call
 * is first turned into a log line by methodCallLogMessage, which hides the arguments of the blood
 * pressure and payment sheet calls and shortens four-in-one singlePut calls to their projection
 * type. Two method names are then routed to handlers that answer the MethodChannel.Result.
 * shouldNotifyFourInOneTestProjectionChanged is a standalone predicate over a four-in-one response
 * map.
 */
package com.taltedex.common.flutter

import com.taltedex.common.flutter.v3_0.NativeMethodCallHandler
import com.taltedex.taltedex.common.biz.fourinone.FourInOneTestProjectionService
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * The app's general Flutter handler. It logs every call (redacted where needed) and publishes the
 * blood pressure daily summary and binding changes; other calls are left to the other handlers.
 */
class FlutterHandler : NativeMethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        AppLog.d(methodCallLogMessage(call.method, call.arguments))
        // If this name changes, methodCallLogMessage must change with it, because its redaction
        // check keeps its own copy of the literal.
        if (call.method == "bloodPressureDailySummaryChanged") {
            handleBloodPressureDailySummaryChanged(call.arguments, result)
        } else if (call.method == BloodPressureHostContract.METHOD_BINDING_CHANGED) {
            handleBloodPressureBindingChanged(call.arguments, result)
        }
    }

    /**
     * After a purchase (type 1) or an upgrade (type 2): refreshes the membership and tells Flutter,
     * with the purchase under map["value"].
     */
    fun membership(type: Int, map: Map<String, Any?>) {
        // The membership query starts before Flutter is notified. singlePut sends a null
        // map["value"] as "" and sends {"type": type} as a JSON string under "params", so type 2
        // gives params {"type":2}.
        MembershipUtils.queryMembership()
        FlutterUtils.singlePut("membership", map["value"], mapOf("type" to type))
    }

    companion object {
        @JvmStatic
        fun logoutLog() {
            AppLog.d("flutter logout finished")
        }

        /** Ends a singlePut that waited for an upload; false unless the upload succeeded. */
        @JvmStatic
        @JvmOverloads
        fun singlePutEnd(result: MethodChannel.Result, success: Boolean = false) {
            result.success(success)
        }
    }
}

/**
 * The arguments are parsed first and published second, so publish never sees a payload that failed
 * to parse. The publish parameter defaults to BloodPressureDailySummaryChangeSource.publish and
 * lets a caller pass another sink.
 */
internal fun handleBloodPressureDailySummaryChanged(
    arguments: Any?,
    result: MethodChannel.Result,
    publish: (List<String>) -> Unit = BloodPressureDailySummaryChangeSource::publish
) {
    try {
        publish(BloodPressureDailySummaryChangedPayload.parse(arguments))
        result.success(null)
    } catch (e: BloodPressureDailySummaryChangedParseException) {
        result.error("invalid_blood_pressure_daily_summary_changed", null, null)
    }
}

internal fun methodCallLogMessage(method: String, arguments: Any?): String {
    // The checks run in order, so the blood pressure redaction applies before the payment or
    // singlePut cases are tried.
    if (method == "bloodPressureDailySummaryChanged" || method == "bloodPressureBindingChanged") {
        return "flutter onMethodCall : $method, arguments:<redacted>"
    }
    if (method == CONTENT_STRIPE_PAYMENT_SHEET_METHOD) {
        // Only the order id is kept. When arguments is not a map or lacks the key, the line shows
        // orderId= with nothing after it.
        val orderId = (arguments as? Map<*, *>)?.get(CONTENT_STRIPE_PAYMENT_SHEET_ORDER_ID_KEY) ?: ""
        return "flutter onMethodCall : $method orderId=$orderId arguments=<redacted>"
    }

    // A singlePut map whose "type" is a String for which fromWireName returns a Method is logged
    // by its wire name only. A non-map argument, a non-String type, or a null from fromWireName
    // falls through to logging the full arguments.
    val testProjectionMethod = if (method == "singlePut") {
        FourInOneTestProjectionService.Method.fromWireName(
            (arguments as? Map<*, *>)?.get("type") as? String
        )
    } else {
        null
    }

    return if (testProjectionMethod != null) {
        "flutter onMethodCall : $method, projectionType:${testProjectionMethod.wireName}"
    } else {
        "flutter onMethodCall : $method,  arguments:$arguments"
    }
}

/**
 * Gives true only when response["success"] is exactly Boolean true, the method is not
 * LOGOUT_CLEAR, and hasRecordChange finds a change in that same response. A String "true" or a
 * missing key gives false.
 */
internal fun shouldNotifyFourInOneTestProjectionChanged(
    method: FourInOneTestProjectionService.Method,
    response: Map<*, *>
): Boolean {
    if (response["success"] != true) {
        return false
    }
    if (method == FourInOneTestProjectionService.Method.LOGOUT_CLEAR) {
        return false
    }

    return FourInOneTestProjectionService.hasRecordChange(response)
}

private const val CONTENT_STRIPE_PAYMENT_SHEET_METHOD = "contentStripePaymentSheet"
private const val CONTENT_STRIPE_PAYMENT_SHEET_ORDER_ID_KEY = "orderId"
