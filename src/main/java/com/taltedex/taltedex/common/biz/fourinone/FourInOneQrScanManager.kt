/*
 * Decides whether an app entry came from a four-in-one QR scan and, if so, stores a pending flag
 * so that the scan is reported to the server once a user is signed in. Detection checks the JSON
 * passthrough first, then the raw URL text, then selected query parameters, and
 * SingularBean.isFourInOneQrChannel judges each value. The flag lives in UserInfoSp, so it stays
 * set until a successful report clears it. syncIfNeeded can be called repeatedly, because it does
 * nothing unless the flag is set and a token exists.
 */
package com.taltedex.taltedex.common.biz.fourinone

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.resource.SingularBean
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.net.URI
import java.net.URLDecoder
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.FourInOneQrScanSyncedMsg
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 四合一扫码入口：本地记录待上报标记；登录后由 [syncIfNeeded] 调接口上报。
 */
object FourInOneQrScanManager {

    /**
     * The flag is true from a detected entry until the server accepts the report or
     * clearPendingScanAfterInternalReset runs.
     */
    private const val PENDING_KEY = "fourInOneQrScanPending"

    const val QR_CHANNEL = "qr"

    const val SOURCE = "qr_4in1"

    /**
     * Prevents overlapping report requests; it is set inside the lock and cleared from the request
     * callbacks.
     */
    @Volatile
    private var syncInFlight: Boolean = false

    /**
     * The parameter names are read from both the passthrough JSON and the URL query.
     */
    private val signalKeys = setOf("qrCodeChannel", "channel", "source")
    private val gson = Gson()

    @JvmStatic
    fun clearPendingScanAfterInternalReset() {
        UserInfoSp.getInstance().putBoolean(PENDING_KEY, false)
    }

    @JvmStatic
    fun handleEntry(url: String?, passthrough: String?): Boolean {
        // An entry that does not match leaves the flag untouched, so an earlier scan that was not
        // yet reported is kept.
        if (!isFourInOneEntry(url, passthrough)) return false
        UserInfoSp.getInstance().putBoolean(PENDING_KEY, true)
        // Reports at once if already signed in; otherwise the flag waits for a later syncIfNeeded
        // call.
        syncIfNeeded()
        return true
    }

    @JvmStatic
    fun isFourInOneEntry(url: String?, passthrough: String?): Boolean {
        if (hasFourInOneSignalInPassthrough(passthrough)) return true
        if (url.isNullOrBlank()) return false
        // URL 中直接含来源标识时视为四合一入口，否则再看 query 参数。
        if (url.contains(SOURCE, ignoreCase = true)) return true
        val values = querySignalValues(url)
        if (values.isEmpty()) return false
        return values.any { SingularBean.isFourInOneQrChannel(it) }
    }

    private fun hasFourInOneSignalInPassthrough(passthrough: String?): Boolean {
        if (passthrough.isNullOrBlank()) return false
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            val map = gson.fromJson(passthrough, Map::class.java) as Map<String, Any?>
            // Missing keys are skipped. Gson parses JSON numbers as Double, so a numeric channel 1
            // is tested as "1.0". Malformed, null or non-object JSON throws and yields false.
            val values = signalKeys.mapNotNull { key -> map[key]?.toString() }
            values.any { SingularBean.isFourInOneQrChannel(it) }
        }.getOrDefault(false)
    }

    private fun querySignalValues(url: String): List<String> {
        return runCatching {
            val query = URI(url).rawQuery ?: return@runCatching emptyList()
            // For example, "?channel=a%20b&x=1&source" gives ["a b"]: x is not a signal key and
            // source has no '='. Any parse or decode failure discards every value.
            query.split('&')
                .mapNotNull { part ->
                    val equalsAt = part.indexOf('=')
                    val rawKey = if (equalsAt >= 0) part.substring(0, equalsAt) else part
                    val key = URLDecoder.decode(rawKey, Charsets.UTF_8.name())
                    if (key !in signalKeys || equalsAt < 0) return@mapNotNull null
                    URLDecoder.decode(part.substring(equalsAt + 1), Charsets.UTF_8.name())
                }
        }.getOrDefault(emptyList())
    }

    @JvmStatic
    fun isScanPending(): Boolean {
        return UserInfoSp.getInstance().getBoolean(PENDING_KEY, false)
    }

    @JvmStatic
    fun syncIfNeeded() {
        if (!UserInfoSp.getInstance().getBoolean(PENDING_KEY, false)) return
        val token = MemData.getAuthToken()
        if (token.isNullOrBlank()) return
        // The check and the set happen under one lock, so concurrent callers start at most one
        // request.
        synchronized(this) {
            if (syncInFlight) return
            syncInFlight = true
        }
        ServerApi.execute(ServerApi.apiService().recordFourInOneQrScan(), object : EmptyObserver<Any>() {
            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                super.onServerError(httpCode, errorResponse)
                // The pending flag stays set after a server error, so the next call retries.
                syncInFlight = false
                AppLog.e("4in1 QR scan record failed")
            }

            override fun onSuccess(success: Any?) {
                super.onSuccess(success)
                // The flag is cleared before the event is posted, so listeners see isScanPending()
                // return false.
                UserInfoSp.getInstance().putBoolean(PENDING_KEY, false)
                syncInFlight = false
                EventBus.getDefault().post(FourInOneQrScanSyncedMsg())
            }
        })
    }
}
