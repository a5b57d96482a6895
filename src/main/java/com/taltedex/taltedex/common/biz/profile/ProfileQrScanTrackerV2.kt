/*
 * Turns a scan outcome into analytics properties and sends the scan-page view and qr_code_scanned
 * events through TrackerUtilsV2. scannedProperties maps the Destination to a result string,
 * derives result_status and adds link_host for web results only, using hostOf. trackScanned sends
 * that map. Both send methods catch any Exception and only log it, so a tracking failure does not
 * reach the caller.
 */
package com.taltedex.taltedex.common.biz.profile

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

import java.net.URI

import taltedex.eh.com.utillibrary.log.AppLog

// 扫码页埋点属性映射与上报。
object ProfileQrScanTrackerV2 {
    const val ENTRY_SOURCE_PROFILE: String = "profile"
    const val RESULT_STATUS_SUCCESS: String = "success"
    const val RESULT_STATUS_FAILED: String = "failed"

    const val SCAN_RESULT_WEB: String = "web"
    const val SCAN_RESULT_DOCTOR: String = "doctor"
    const val SCAN_RESULT_INVALID: String = "invalid"

    @JvmStatic
    fun scanResultOf(destination: ProfileQrScanPolicy.Destination): String = when (destination) {
        ProfileQrScanPolicy.Destination.WEB -> SCAN_RESULT_WEB
        ProfileQrScanPolicy.Destination.DOCTOR -> SCAN_RESULT_DOCTOR
        ProfileQrScanPolicy.Destination.INVALID -> SCAN_RESULT_INVALID
    }

    /** url 为扫码 payload（[ProfileQrScanPolicy.Result.payload]），仅 WEB 派生 link_host。 */
    @JvmStatic
    fun scannedProperties(
        destination: ProfileQrScanPolicy.Destination,
        succeeded: Boolean,
        url: String?,
    ): Map<String, Any?> {
        // result_status is success only when succeeded is true and the destination is not INVALID.
        // An INVALID result passed with succeeded true still records failed.
        val properties = mutableMapOf<String, Any?>(
            "scan_result" to scanResultOf(destination),
            "result_status" to
                if (succeeded && destination != ProfileQrScanPolicy.Destination.INVALID) RESULT_STATUS_SUCCESS else RESULT_STATUS_FAILED,
        )
        if (destination == ProfileQrScanPolicy.Destination.WEB) {
            // When hostOf finds no host, the link_host key is left out entirely rather than set to
            // null.
            hostOf(url)?.let { properties["link_host"] = it }
        }
        return properties
    }

    @JvmStatic
    fun trackPageViewed() {
        try {
            TrackerUtilsV2.trackEventPV(
                eventName = "page_viewed",
                params = mapOf("entry_source" to ENTRY_SOURCE_PROFILE),
                pageName = "QR Code Scan Page",
                scenarioName = "Profile",
            )
        } catch (e: Exception) {
            AppLog.e("QR Code Scan Page page_viewed 上报失败: ${e.message}")
        }
    }

    // link_host 直接用 java.net.URI 解析；任何解析异常均吞掉返回 null。
    @JvmStatic
    fun hostOf(url: String?): String? {
        if (url.isNullOrBlank()) return null
        // Unlike the policy check, no IDN conversion is done here. A URL whose host URI leaves
        // null, such as one with a non-ASCII name, gives null, and a blank host is also turned
        // into null.
        return runCatching { URI(url.trim()).host }.getOrNull()?.takeIf { it.isNotBlank() }
    }

    @JvmStatic
    fun trackScanned(destination: ProfileQrScanPolicy.Destination, succeeded: Boolean, url: String?) {
        try {
            TrackerUtilsV2.trackEventByBusiness(
                eventName = "qr_code_scanned",
                commonEventProperty = CommonEventProperty(
                    page_name = "QR Code Scan Page",
                    scenario_name = "Profile",
                ),
                params = scannedProperties(destination, succeeded, url),
            )
        } catch (e: Exception) {
            AppLog.e("qr_code_scanned 上报失败: ${e.message}")
        }
    }
}
