/*
 * Answers a Flutter permission request with "1" for a full grant and "0" for a partial grant or
 * denial. A permanent denial first opens the no-permission dialog. The replied flag stops a
 * partial grant followed by a denial from sending "0" twice.
 */
package com.taltedex.common.flutter

import com.hjq.permissions.OnPermissionCallback
import com.taltedex.taltedex.common.biz.utils.DialogUtils
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

class SingleGetSecondPermissionCallback(private val channelResult: MethodChannel.Result) : OnPermissionCallback {
    private var replied = false

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            channelResult.success("1")
        } else {
            // Marks the call as answered before replying, so the onDenied callback that may follow
            // stays silent.
            replied = true
            channelResult.success("0")
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            DialogUtils.showNoPermissionDialog(ActivityManagerUtil.getCurrentAct(), permissions)
        }
        if (!replied) {
            replied = true
            channelResult.success("0")
        }
    }
}
