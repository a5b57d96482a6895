/*
 * Asks Flutter for the blood pressure binding summary over the method channel and routes every
 * outcome through one wrapped callback: a parsed summary, a null summary or a typed error. Channel
 * failures, Flutter errors, missing handlers and unparsable payloads each map to their own error
 * value, and each outcome passes a status line to the log helper.
 */
package com.taltedex.common.flutter

import com.taltedex.common.flutter.v3_0.FlutterMethodChannel
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.utillibrary.log.AppLog

internal class BloodPressureBindingBridge(
    private val invoker: BloodPressureBindingMethodInvoker = BloodPressureBindingMethodInvoker { method, arguments, result ->
        FlutterMethodChannel.invokeMethod(method, arguments, result)
    },
    private val logger: (String) -> Unit = AppLog::d,
) {
    fun request(reason: String?, callback: BloodPressureBindingCallback) {
        val once = OnceBindingCallback(callback)
        // A null reason sends an empty map, while reason "page_entry" sends {"reason":
        // "page_entry"}.
        val arguments = reason?.let { mapOf("reason" to it) } ?: emptyMap<String, Any>()
        log("REQUESTED")
        try {
            invoker.invoke(
                "getBloodPressureBindingSummary",
                arguments,
                object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        // A null reply counts as a success with no summary, not as an error.
                        if (result == null) {
                            once.success(null) { log("EMPTY") }
                            return
                        }
                        try {
                            once.success(BloodPressureBindingSummary.parse(result)) { log("SUCCESS") }
                        } catch (error: BloodPressureBindingSummaryParseException) {
                            once.error(BloodPressureBindingError.INVALID_PAYLOAD, error.reason) {
                                log("ERROR_INVALID_PAYLOAD")
                            }
                        }
                    }

                    override fun error(
                        errorCode: String,
                        errorMessage: String?,
                        errorDetails: Any?,
                    ) {
                        // The code, message and details sent by Flutter are dropped, and only the
                        // error kind is reported.
                        once.error(BloodPressureBindingError.FLUTTER_ERROR, null) {
                            log("ERROR_FLUTTER")
                        }
                    }

                    override fun notImplemented() {
                        once.error(BloodPressureBindingError.NOT_IMPLEMENTED, null) {
                            log("ERROR_NOT_IMPLEMENTED")
                        }
                    }
                },
            )
        } catch (error: Exception) {
            // Covers exceptions thrown synchronously by the invoker, before any reply arrives.
            once.error(BloodPressureBindingError.CHANNEL_UNAVAILABLE, null) {
                log("ERROR_CHANNEL_UNAVAILABLE")
            }
        }
    }

    private fun log(status: String) {
        // Logging failures are swallowed so they cannot break the request or its callbacks.
        try {
            logger("method=getBloodPressureBindingSummary status=$status")
        } catch (_: Exception) {
        }
    }
}
