/*
 * Turns the BLE permission outcome into a string reply for Flutter. Agreement gives "1", while
 * refusal or dismissing the prompt gives "0".
 */
package com.taltedex.common.flutter

import com.taltedex.taltedex.common.biz.utils.BleUtils
import io.flutter.plugin.common.MethodChannel

class SingleGetBlePermissionResult(private val channelResult: MethodChannel.Result) : BleUtils.PermissionResult {
    override fun onDismiss() {
        channelResult.success("0")
    }

    override fun result(isAgree: Boolean) {
        channelResult.success(if (isAgree) "1" else "0")
    }
}
