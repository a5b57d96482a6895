/*
 * Both preload methods share one fetch: a blocking GET with a per-call timeout that returns the
 * body bytes.
 */
package com.taltedex.pulse.sdk.ui

import com.taltedex.pulse.sdk.internal.ImagePreloading
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads images and animation assets over the SDK's OkHttp client; null on any failure or timeout. */
internal class OkHttpImagePreloader(private val http: OkHttpClient) : ImagePreloading {

    override fun preload(url: String, timeoutMs: Long): ByteArray? = fetch(url, timeoutMs)

    override fun preloadAnimation(url: String, timeoutMs: Long): ByteArray? = fetch(url, timeoutMs)

    private fun fetch(url: String, timeoutMs: Long): ByteArray? = runCatching {
        // newBuilder keeps the base client's settings. Only the call timeout changes, and it
        // limits the whole call.
        val client = http.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build()
        // use closes the response. A non-2xx reply gives null, and runCatching turns any exception
        // (bad URL, I/O, timeout) into null as well.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.bytes() else null
        }
    }.getOrNull()
}
