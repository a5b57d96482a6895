package com.taltedex.pulse.sdk.internal

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.taltedex.pulse.sdk.PulseConfiguration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * Backend client for the `/v1/client/` endpoints. Each call derives its own client from the shared base
 * OkHttpClient via newBuilder(), with the connect, read, write and call timeouts all set to the per-call
 * timeout. The JSON body is sent with a Bearer token; when the server reports the token as expired, the
 * call is retried once with a refreshed token.
 */
internal class HttpClient(
    private val config: PulseConfiguration,
    private val base: OkHttpClient,
    private val tokenStore: TokenStore,
    private val logger: PulseLogging,
    private val clock: Clock = SystemClock(),
) {
    private val gson = Gson()

    /**
     * Null means no deadline. Otherwise this is the time left in the clock's unit, and it goes
     * negative once the deadline has passed.
     */
    private fun remaining(deadline: Long?): Long? = deadline?.let { it - clock.monotonic() }

    /** Cap a per-call timeout by what remains of the deadline (1 ms floor). */
    private fun cap(timeout: Long, deadline: Long?): Long {
        val rem = remaining(deadline) ?: return timeout
        // OkHttp treats a 0 timeout as no timeout, so the floor is 1. A timeout of 5000 with 1200
        // left gives 1200; a passed deadline gives 1.
        return minOf(timeout, rem.coerceAtLeast(1L))
    }

    fun post(
        path: String,
        body: Map<String, Any?>,
        timeout: Long,
        deadline: Long? = null,
        noRefresh: Boolean = false,
    ): Result<ByteArray, HttpError> {
        val content = gson.toJson(body)
        // The check runs on the serialized text, so a nested "user_id" key, or a string value
        // equal to user_id, throws IllegalStateException before any token is fetched.
        check(!content.contains("\"user_id\"")) { "request body must never carry user_id" }

        // Give up before asking for a token once the deadline has passed.
        val vToken = remaining(deadline)
        if (vToken != null && vToken <= 0) return Result.Err(HttpError.Timeout)

        // A missing token ends the call with NoToken and no request is sent.
        var token = tokenStore.token(false, vToken)
            ?: return Result.Err(HttpError.NoToken)
        var timeout = timeout
        // This is checked again because fetching the token may have used up the rest of the
        // deadline.
        val vCap = remaining(deadline)
        if (vCap != null && vCap <= 0) return Result.Err(HttpError.Timeout)
        timeout = cap(timeout, deadline)
        return send(path, content, token, timeout, noRefresh, deadline)
    }

    /** A single request with the given token and no refresh. */
    fun postOnce(
        path: String,
        body: Map<String, Any?>,
        timeout: Long,
        token: String,
    ): Result<ByteArray, HttpError> {
        val content = gson.toJson(body)
        check(!content.contains("\"user_id\"")) { "request body must never carry user_id" }
        // There is no deadline and noRefresh is true, so a 401 here is returned as is and never
        // retried.
        return send(path, content, token, timeout, /* noRefresh = */ true, /* deadline = */ null)
    }

    private fun send(
        path: String,
        body: String,
        token: String,
        timeout: Long,
        noRefresh: Boolean,
        deadline: Long?,
    ): Result<ByteArray, HttpError> {
        // Per-call client: every budget is the per-call timeout.
        val client = base.newBuilder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .callTimeout(timeout, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false) // no transport replay.
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
        val request = Request.Builder()
            .url("${config.baseUrl}/v1/client/$path")
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header("Authorization", "Bearer $token")
            .post(body.toByteArray(Charsets.UTF_8).toRequestBody(null))
            .build()

        val code: Int
        val data: ByteArray
        try {
            client.newCall(request).execute().use { resp ->
                code = resp.code
                // A missing body becomes an empty array, which parses to null, so such errors
                // carry no detail.
                data = resp.body?.bytes() ?: ByteArray(0)
            }
        } catch (e: InterruptedIOException) {
            // A socket timeout is also an InterruptedIOException.
            logger.log(PulseLogLevel.WARN, "http $path failed: timeout")
            // This catch must stay before the IOException one. Otherwise timeouts would be
            // reported as Network.
            return Result.Err(HttpError.Timeout)
        } catch (e: IOException) {
            logger.log(PulseLogLevel.WARN, "http $path failed: network")
            return Result.Err(HttpError.Network)
        }

        // Redirects are not followed, so a 3xx response falls through to Http(code, detail).
        if (code in 200..299) {
            logger.log(PulseLogLevel.DEBUG, "http $path $code")
            return Result.Ok(data)
        }

        // The detail is taken from the "detail" string field, falling back to "error".
        val detail = detail(data)
        logger.log(
            if (code == 400) PulseLogLevel.ERROR else PulseLogLevel.WARN,
            "http $path $code" + if (code == 400 && detail != null) " ${detail.replace(token, "<token>")}" else "",
        )
        // Redact a session token before it can reach any host sink.
        val redacted = detail?.replace(token, "<token>")
        // The host hook is optional and only ever receives the redacted detail.
        PulseLogSink.httpErrorDetail?.invoke(path, code, redacted)

        // The retry passes noRefresh = true, so the recursion goes at most one level deep.
        if (code == 401 && !noRefresh && isExpired(data)) {
            // An expired token is refreshed once and the request retried.
            val vExpired = remaining(deadline)
            if (vExpired != null && vExpired <= 0) return Result.Err(HttpError.Timeout)
            // If no fresh token is returned, the original 401 and its detail are reported.
            val fresh = tokenStore.token(true, vExpired)
                ?: return Result.Err(HttpError.Http(401, detail))
            val vRetry = remaining(deadline)
            if (vRetry != null && vRetry <= 0) return Result.Err(HttpError.Timeout)
            // Recursive send() rebuilds the derived per-call client with the capped timeout.
            return send(path, body, fresh, cap(timeout, deadline), /* noRefresh = */ true, deadline)
        }
        return Result.Err(HttpError.Http(code, detail))
    }

    /**
     * Only the exact string "expired" in "detail" counts. Any other 401 is returned without a
     * refresh.
     */
    private fun isExpired(data: ByteArray): Boolean = parse(data)?.get("detail")?.let { (it as? JsonPrimitive)?.asString } == "expired"

    private fun detail(data: ByteArray): String? = parse(data)?.let { obj ->
        ((obj.get("detail") as? JsonPrimitive)?.asString) ?: ((obj.get("error") as? JsonPrimitive)?.asString)
    }

    private fun parse(data: ByteArray): JsonObject? = try {
        // Invalid JSON, invalid UTF-8 and non-object roots such as arrays all yield null.
        JsonParser.parseString(String(data, Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Throwable) {
        null
    }
}
