package com.taltedex.common.flutter

import com.hjq.permissions.OnPermissionCallback
import com.taltedex.taltedex.common.biz.utils.DialogUtils
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

// ============ Permission Callbacks ============

class SingleGetPermissionCallback(private val channelResult: MethodChannel.Result) : OnPermissionCallback {
    /**
     * Replies "1" only when every requested permission was granted; a partial grant gives "0".
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            channelResult.success("1")
        } else {
            channelResult.success("0")
        }
    }

    /**
     * On a permanent denial, a dialog is shown over the current activity before replying "0".
     */
    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            DialogUtils.showNoPermissionDialog(ActivityManagerUtil.getCurrentAct(), permissions)
        }
        channelResult.success("0")
    }
}
