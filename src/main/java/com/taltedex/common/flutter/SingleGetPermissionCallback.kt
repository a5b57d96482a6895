/*
 * Answers a Flutter permission request with "1" when every requested permission is granted and "0"
 * otherwise. When a permission is permanently denied, the no-permission dialog is shown on the
 * current activity first.
 */
package com.taltedex.common.flutter

import com.hjq.permissions.OnPermissionCallback
import com.taltedex.taltedex.common.biz.utils.DialogUtils
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

// ============ Permission Callbacks ============

class SingleGetPermissionCallback(private val channelResult: MethodChannel.Result) : OnPermissionCallback {
    /**
     * Set by the first "0" reply so that later partial-grant or denial callbacks do not answer the
     * same call again.
     */
    private var replied = false

    private fun replyOnce(value: String) {
        if (replied) return
        replied = true
        channelResult.success(value)
    }
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            channelResult.success("1")
        } else {
            replyOnce("0")
        }
    }

    /**
     * A permanent denial shows the dialog before replying, and the reply is "0" either way.
     */
    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            DialogUtils.showNoPermissionDialog(ActivityManagerUtil.getCurrentAct(), permissions)
        }
        replyOnce("0")
    }
}
