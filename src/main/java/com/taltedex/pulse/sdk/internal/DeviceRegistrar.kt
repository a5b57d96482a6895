/*
 * Registers this install with the "device" endpoint and unbinds it on logout. report snapshots the
 * request body, takes a new generation number and queues attempt on executor. attempt posts the
 * body, keeps any returned device_id, and passes retryable errors to retryLater, which reschedules
 * attempt through scheduler with a doubling delay. Because report and reportLogout both bump
 * generation, queued attempts from older calls stop before sending. reportLogout posts once on
 * logoutSender with the cached token.
 */
package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonParser
import com.taltedex.pulse.sdk.PulseConfiguration
import com.taltedex.pulse.sdk.PulsePushPermission
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 * 设备注册：稍后的上报取代在途注册/重试；失败按指数退避重试，
 * HTTP 400、402..428、430..499 视为拒绝，只记 ERROR 不重试。
 */
class DeviceRegistrar internal constructor(
    private val config: PulseConfiguration,
    private val http: HttpClient,
    private val tokenStore: TokenStore,
    private val installId: String,
    private val registry: TemplateRegistry,
    private val logger: PulseLogging,
    private val executor: Executor,
    /** 登出反绑专用 executor，与 [executor] 隔离；默认每个任务起一个 daemon 线程。 */
    private val logoutSender: Executor = Executor { runnable ->
        Thread(runnable, "pulse-sdk-logout").apply { isDaemon = true }.start()
    },
    /** 退避延迟调度：在 delayMs 之后执行 task。 */
    private val scheduler: (delayMs: Long, task: () -> Unit) -> Unit,
) {
    @Volatile
    var deviceId: String? = null
        private set

    @Volatile
    var lastPushToken: String? = null
        private set

    @Volatile
    var lastPermission: PulsePushPermission = PulsePushPermission.NOT_DETERMINED
        private set

    /** 递增可让在途的注册/重试失效（logout / 新一轮注册场景在途注册即被丢弃）。 */
    private val generation = AtomicInteger(0)

    // The token field keeps its old value when the new token is empty, while permission is always
    // overwritten; reportLogout later reuses that permission.
    fun report(
        lastPushToken: String?,
        permission: PulsePushPermission,
    ) {
        // 记住最近一次非空 token。
        if (!lastPushToken.isNullOrEmpty()) this.lastPushToken = lastPushToken
        lastPermission = permission
        val body = baseBody(permission).apply {
            // This is the parameter, which shadows the property, so an empty token leaves
            // push_token out instead of sending the remembered one.
            if (!lastPushToken.isNullOrEmpty()) put("push_token", lastPushToken)
        }
        // 单调计数：稍后的 report 取代在途注册/重试。
        val myGeneration = generation.incrementAndGet()
        executor.execute { attempt(body, myGeneration, 1) }
    }

    /**
     * 登出触发的一次性反绑：使在途注册作废，用缓存 token 经 [logoutSender] 发送 device{logout}，
     * 单次、不重试；无缓存 token 则跳过。
     */
    fun reportLogout() {
        // 使在途注册/重试作废。
        generation.incrementAndGet()
        val token = tokenStore.cachedToken()
        if (token == null) {
            logger.log(PulseLogLevel.INFO, "device logout unbind skipped: no cached token")
            return
        }
        // 沿用最近一次上报的权限；不带 push_token。
        val body = baseBody(lastPermission).apply { this["logout"] = true }
        // 经 logoutSender 发送，不重试。
        logoutSender.execute {
            // Both outcomes log at INFO and nothing is rescheduled, so a single failure ends the
            // unbind.
            when (val r = http.postOnce("device", body, config.deviceTimeoutMs, token = token)) {
                is Result.Ok -> logger.log(PulseLogLevel.INFO, "device logout unbind sent")
                is Result.Err -> logger.log(PulseLogLevel.INFO, "device logout unbind skipped: ${r.error.transportReason}")
            }
        }
    }

    private fun baseBody(permission: PulsePushPermission): LinkedHashMap<String, Any?> = linkedMapOf(
        "install_id" to installId,
        "platform" to config.platform,
        "app_version" to config.appVersion,
        "sdk_version" to config.sdkVersion,
        "push_permission" to permission.wire,
        "timezone" to config.timezone,
        "locale" to config.locale,
        // 本地已注册的模版 id。
        "supported_templates" to registry.templateIds,
    )

    private fun attempt(body: Map<String, Any?>, myGeneration: Int, number: Int) {
        // Older generations stop here, which also ends their retry chain. The check runs only
        // before posting, so a request already sent can still set deviceId.
        if (myGeneration != generation.get()) return
        val result = http.post("device", body, config.deviceTimeoutMs)
        when (result) {
            is Result.Ok -> {
                // Replies that are not JSON, not an object, or have a non-string device_id become
                // null through runCatching. For example, {"device_id":"d1"} gives "d1", while {}
                // keeps the old deviceId.
                val id = runCatching {
                    JsonParser.parseString(result.value.decodeToString())
                        .asJsonObject.get("device_id")?.asString
                }.getOrNull()
                if (id != null) deviceId = id
                logger.log(PulseLogLevel.INFO, "device registered attempt=$number")
            }
            is Result.Err -> when (val error = result.error) {
                HttpError.NoToken ->
                    logger.log(PulseLogLevel.DEBUG, "device skipped: no token")
                is HttpError.Http -> {
                    // 401 and 429 fall outside these ranges and are retried like 5xx. For example,
                    // 404 is dropped and 503 is retried.
                    if (error.status == 400 || error.status in 402..428 || error.status in 430..499) {
                        // 本请求永久失败，不重试。
                        logger.log(PulseLogLevel.ERROR, "device rejected ${error.status}; not retrying")
                    } else {
                        retryLater(body, myGeneration, number, error)
                    }
                }
                else -> retryLater(body, myGeneration, number, error)
            }
        }
    }

    private fun retryLater(
        body: Map<String, Any?>,
        myGeneration: Int,
        number: Int,
        error: HttpError,
    ) {
        // With a maximum of 3, attempts 1 to 3 run and the failure of attempt 3 stops here; a
        // maximum of 1 means no retry.
        if (number >= config.deviceRetryMaxAttempts) {
            logger.log(
                PulseLogLevel.WARN,
                "device gave up after $number attempts (${error.transportReason})",
            )
            return
        }
        // With a base of 500 ms, attempt 1 waits 500, attempt 2 waits 1000 and attempt 3 waits
        // 2000. The retry goes back through executor.
        val delay = config.deviceRetryBaseDelayMs shl (number - 1)
        scheduler(delay) { executor.execute { attempt(body, myGeneration, number + 1) } }
    }
}
