/*
 * Asks the Flutter side for one day's blood pressure summary and reports the outcome to a caller
 * callback. request checks the date locally, then invokes getBloodPressureDailySummary with a date
 * map through the invoker. The result handler parses the reply with
 * BloodPressureDailySummary.parse. Every outcome, including a synchronous throw from the invoker,
 * goes through a single OnceBloodPressureDailySummaryCallback wrapper together with a matching log
 * event. The invoker and logger default to FlutterMethodChannel and AppLog but can be passed in.
 */
package com.taltedex.common.flutter

import com.taltedex.common.flutter.v3_0.FlutterMethodChannel
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.utillibrary.log.AppLog

class BloodPressureDailySummaryBridge(
    private val invoker: BloodPressureFlutterMethodInvoker =
        BloodPressureFlutterMethodInvoker { method, arguments, result ->
            FlutterMethodChannel.invokeMethod(method, arguments, result)
        },
    private val logger: (String) -> Unit = { message ->
        AppLog.d(message)
    },
) {
    // Catches formatter and logger exceptions so that logging cannot break the result path.
    private fun log(event: BloodPressureDailySummaryLogEvent) {
        try {
            logger(BloodPressureDailySummaryLogFormatter.format(event))
        } catch (_: Exception) {
            // Logging failures are ignored.
        }
    }

    fun request(date: String, callback: BloodPressureDailySummaryCallback) {
        val finalizer = OnceBloodPressureDailySummaryCallback(callback)
        // An invalid date never reaches the channel and is not logged as REQUESTED.
        if (!BloodPressureDateContract.isValid(date)) {
            finalizer.onError(BloodPressureDailySummaryError.INVALID_DATE) {
                log(BloodPressureDailySummaryLogEvent.INVALID_DATE)
            }
            return
        }

        log(BloodPressureDailySummaryLogEvent.REQUESTED)
        try {
            invoker.invoke(
                "getBloodPressureDailySummary",
                mapOf("date" to date),
                object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        try {
                            // A null reply is a valid empty day: it reaches onSuccess with null
                            // and logs EMPTY instead of SUCCESS.
                            val summary = BloodPressureDailySummary.parse(result)
                            finalizer.onSuccess(summary) {
                                log(
                                    if (summary == null) {
                                        BloodPressureDailySummaryLogEvent.EMPTY
                                    } else {
                                        BloodPressureDailySummaryLogEvent.SUCCESS
                                    },
                                )
                            }
                        } catch (_: BloodPressureDailySummaryParseException) {
                            finalizer.onError(BloodPressureDailySummaryError.INVALID_PAYLOAD) {
                                log(BloodPressureDailySummaryLogEvent.INVALID_PAYLOAD)
                            }
                        }
                    }

                    override fun error(
                        errorCode: String,
                        errorMessage: String?,
                        errorDetails: Any?,
                    ) {
                        // Flutter's code, message and details are dropped; the caller only sees
                        // FLUTTER_ERROR.
                        finalizer.onError(BloodPressureDailySummaryError.FLUTTER_ERROR) {
                            log(BloodPressureDailySummaryLogEvent.FLUTTER_ERROR)
                        }
                    }

                    override fun notImplemented() {
                        finalizer.onError(BloodPressureDailySummaryError.NOT_IMPLEMENTED) {
                            log(BloodPressureDailySummaryLogEvent.NOT_IMPLEMENTED)
                        }
                    }
                },
            )
        } catch (_: Exception) {
            // Covers exceptions thrown while invoking the channel itself, which are reported as
            // CHANNEL_ERROR.
            finalizer.onError(BloodPressureDailySummaryError.CHANNEL_ERROR) {
                log(BloodPressureDailySummaryLogEvent.CHANNEL_ERROR)
            }
        }
    }
}
