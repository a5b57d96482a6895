/*
 * Reports an S3 upload's outcome and progress back to Flutter. Success ends the call with true.
 * Cancel and error both use singlePutEnd's default. Each progress tick is pushed to Flutter as a
 * whole percentage.
 */
package com.taltedex.common.flutter

import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.datalibrary.util.S3Upload

// ============ Upload Result ============

class SinglePutUploadResult(private val channelResult: MethodChannel.Result) : S3Upload.UploadResult {
    override fun success() {
        FlutterHandler.singlePutEnd(channelResult, true)
    }

    override fun cancel() {
        FlutterHandler.singlePutEnd(channelResult)
    }

    override fun error(e: Exception?) {
        FlutterHandler.singlePutEnd(channelResult)
    }

    override fun onProgressChanged(partNumber: Int, totalUploaded: Long, totalSize: Long) {
        // Example: 250 of 1000 bytes uploaded gives 0.25 × 100 = 25, sent as the string "25".
        // Fractions are truncated by toInt.
        FlutterUtils.singlePut("uploadVideoProgress", ((totalUploaded * 1f / totalSize) * 100).toInt().toString())
    }
}
