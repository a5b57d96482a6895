/*
 * Validates a binding-change call from Flutter, then notifies all subscribers and replies success.
 * An invalid payload publishes nothing and replies with the error code, using the reason's code as
 * the message.
 */
package com.taltedex.common.flutter

import io.flutter.plugin.common.MethodChannel

internal fun handleBloodPressureBindingChanged(
    arguments: Any?,
    result: MethodChannel.Result,
    publish: () -> Unit = BloodPressureBindingInvalidationSource::publish,
) {
    try {
        BloodPressureBindingInvalidationPayload.validate(arguments)
        publish()
        result.success(null)
    } catch (error: BloodPressureBindingInvalidationParseException) {
        result.error(
            BloodPressureBindingInvalidationPayload.INVALID_PAYLOAD_ERROR,
            error.reason.code,
            null,
        )
    }
}
