/*
 * Fetches a splash-screen configuration from the server, picks the creative for the current
 * language, downloads its asset into a private cache directory and stores the result as a pending
 * JSON config in AppSp. At launch, takePresentableConfig reads that config back and decides
 * whether to show it. preload issues the request and onConfigArrived validates the response, then
 * hands the download to a worker thread. downloadAsset, requestAsset, saveBody and
 * requestAssetFail try the candidate URLs in order until one yields a complete file. The shared
 * running flag blocks overlapping preloads, while appContext keeps a context so recordPresentation
 * and isFrequencyCapped can read the user id later.
 */
package taltedex.eh.com.profile.view.splash

import android.content.Context
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.SplashScreenResp
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.LocaleUtil
import taltedex.eh.com.utillibrary.util.ThreadManager

/**
 * 开屏配置预加载管理器。
 *
 * 拉取开屏配置 → 下载素材 → 写待用缓存；
 * 展示时通过 [takePresentableConfig] 决定展示与否。
 *
 * 拉取/下载/落盘/重命名/判定任何环节失败一律静默跳过，只记日志。
 */
object SplashPreloadManager {

    private const val TAG = "SplashPreload: "

    /**
     * A single shared instance serializes the pending config in savePendingConfig and parses it
     * back in readPendingConfig.
     */
    private val gson = Gson()

    /** 素材缓存子目录名 */
    private const val CACHE_DIR_NAME = "splash_screen"

    /** 素材下载专用的 HTTP 客户端。 */
    private val assetClient: OkHttpClient by lazy {
        // Because the client is lazy, it is built only on the first real download. Each candidate
        // URL gets its own call with these 20-second connect, read and write limits.
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    @Volatile
    private var running = false

    /**
     * Holds only an application context. It is read by recordPresentation and isFrequencyCapped
     * when no context is passed in.
     */
    @Volatile
    private var appContext: Context? = null

    /**
     * 预加载主流程（[running] 防重入）。
     *
     * 任一环节失败 → 静默跳过 + running=false。
     */
    @JvmStatic
    fun preload(context: Context?) {
        context ?: return
        val app = context.applicationContext ?: return
        // appContext is updated even when a preload is already in flight, so later presentation
        // records and frequency checks still have a context.
        appContext = app
        // A second call while running is true returns at once without a new request.
        if (running) return
        running = true
        try {
            ServerApi.getSplashScreen(object : EmptyObserver<SplashScreenResp?>() {
                override fun onSuccess(resp: SplashScreenResp?) {
                    super.onSuccess(resp)
                    try {
                        onConfigArrived(app, resp)
                    } catch (e: Exception) {
                        // 兜底：处理配置时的任何未预期异常
                        AppLog.d(TAG + "处理配置异常，静默跳过: " + e.message)
                        // Resetting the flag here lets a later preload call try again after a
                        // processing failure.
                        running = false
                    }
                }

                override fun onServerError(s: String?, response: ApiErrorResponse?) {
                    super.onServerError(s, response)
                    // 请求失败静默跳过
                    AppLog.d(TAG + "拉取失败，沿用上次缓存: " + s)
                    // The pending config is left untouched, so the previously cached splash can
                    // still be shown.
                    running = false
                }
            })
        } catch (e: Exception) {
            AppLog.d(TAG + "发起请求异常，静默跳过: " + e.message)
            running = false
        }
    }

    /** 拉取到配置后的处理 */
    private fun onConfigArrived(context: Context, resp: SplashScreenResp?) {
        // A null response means nothing matched. The pending config is cleared so an older splash
        // is not shown.
        val cfg = resp ?: run {
            AppLog.d(TAG + "未命中，清除缓存")
            clearPendingConfig()
            running = false
            return
        }
        val configId = cfg.configId
        if (configId.isNullOrEmpty()) {
            AppLog.d(TAG + "未命中，清除缓存")
            clearPendingConfig()
            running = false
            return
        }
        // 按当前语言选一条 creative
        val currentLangAbbr = LocaleUtil.getCurrentLanguage()?.getLanguageAbbreviation()
        val creative = SplashPresentationPolicy.pickCreative(
            cfg.creatives, currentLangAbbr
        ) { creative -> creative.language }
        val assetUrl = creative?.content
        // A creative with no content URL counts the same as no creative and also clears the cache.
        if (creative == null || assetUrl.isNullOrEmpty()) {
            AppLog.d(TAG + "没有可用语言素材，清除缓存")
            clearPendingConfig()
            running = false
            return
        }
        // 下载素材到私有缓存目录（文件名取自 URL，已存在则复用）
        ThreadManager.getInstance().execute {
            try {
                downloadAsset(context, assetUrl) {
                    file: File? ->
                        if (file == null) {
                            // 下载失败 → 待用缓存不更新
                            AppLog.d(TAG + "素材下载失败，不写缓存")
                            running = false
                        } else {
                            // 写待用缓存；参考时间取服务端时间，缺省回退 System.currentTimeMillis()
                            val referenceTimeMillis =
                                cfg.serverTimeMillis ?: System.currentTimeMillis()
                            // The record copies the time window, disable flag and frequency
                            // limits, so takePresentableConfig can decide without another request.
                            val pending = SplashPendingConfig(
                                configId = configId,
                                creativeType = cfg.creativeType,
                                localAssetPath = file.absolutePath,
                                assetLanguage = creative.language,
                                displayDurationSeconds = cfg.displayDurationSeconds,
                                startTimeMillis = cfg.startTimeMillis,
                                endTimeMillis = cfg.endTimeMillis,
                                disable = cfg.disable,
                                fetchedAtMillis = referenceTimeMillis,
                                frequencyWindowHours = cfg.frequencyWindowHours,
                                frequencyMaxCount = cfg.frequencyMaxCount
                            )
                            // savePendingConfig swallows its own failures, so running is still
                            // reset on the next line.
                            savePendingConfig(pending)
                            AppLog.d(TAG + "预加载完成: " + configId)
                            running = false
                        }
                }
            } catch (e: Exception) {
                AppLog.d(TAG + "下载素材异常，静默跳过: " + e.message)
                running = false
            }
        }
    }

    /**
     * 记录一次开屏展示。
     *
     * 写入使用 commit 同步提交（AppSp.saveStringKeyValueCommit）。
     *
     * 失败静默记日志（不抛）。
     */
    @JvmStatic
    fun recordPresentation(context: Context?, configId: String?) {
        try {
            // A null or empty configId writes nothing, because no record key can be built without
            // it.
            if (configId.isNullOrEmpty()) return
            // Falls back to the stored appContext when the caller passes null or its application
            // context is null.
            val app: Context? = context?.applicationContext ?: appContext
            if (app == null) {
                AppLog.d(TAG + "记展示取不到 context，跳过")
                return
            }
            appContext = app
            val nowMillis = System.currentTimeMillis()
            val userId = readUserId(app)
            // Records are keyed per user and config, and a null userId from readUserId is passed
            // through as is.
            val key = SplashPresentationPolicy.presentationRecordKey(userId, configId)
            val oldMap = readPresentationRecords()
            // Read, append and write back: the whole map is rewritten on every presentation.
            val newMap = SplashPresentationPolicy.appendPresentation(oldMap, key, nowMillis)
            val json = SplashPresentationPolicy.serializePresentationRecords(newMap)
            // A false commit result is only logged; the method never throws.
            val boolean = AppSp.getInstance().saveStringKeyValueCommit(
                "SPLASH_SCREEN_PRESENTATION_RECORDS", json
            )
            if (!boolean)
                AppLog.d(TAG + "展示记录 commit 返回 false: configId=" + configId)
        } catch (e: Exception) {
            AppLog.d(TAG + "写展示记录失败: " + e.message)
        }
    }

    /** 读取展示记录（缺失或损坏时返回空 map） */
    private fun readPresentationRecords(): Map<String, List<Long>> {
        return try {
            val json = AppSp.getInstance().getStringValue(
                "SPLASH_SCREEN_PRESENTATION_RECORDS", null
            )
            val map = SplashPresentationPolicy.parsePresentationRecords(json)
            // Non-blank JSON that parses to an empty map is logged and then treated like no
            // records.
            if (map.isEmpty() && !json.isNullOrBlank()) {
                AppLog.d(TAG + "展示记录解析为空，按无记录处理")
            }
            map
        } catch (e: Exception) {
            // 读记录失败 → 按"无记录"处理
            AppLog.d(TAG + "读展示记录失败，按无记录处理: " + e.message)
            emptyMap()
        }
    }

    /** 下载素材到缓存目录（0 字节/Content-Length 不符判失败，不做 hash） */
    private fun downloadAsset(
        context: Context,
        url: String,
        callback: (File?) -> Unit
    ) {
        // Assets live under cacheDir/splash_screen, and a failed mkdirs ends the download with
        // null.
        val dir = File(context.cacheDir, CACHE_DIR_NAME)
        if (!dir.exists() && !dir.mkdirs()) {
            callback.invoke(null)
            return
        }
        // 目标文件名取自 URL 最后一段（去掉查询参数）
        val fileName = url.substringAfterLast('/').substringBefore('?').ifEmpty { "splash_asset" }
        val target = File(dir, fileName)
        // A non-empty file already under that name is reused without any network access.
        if (target.exists()) {
            if (target.length() > 0) {
                // 已命中缓存 → 直接视为可用，并清理目录中的其他文件
                purgeOthers(dir, target)
                callback.invoke(target)
                return
            } else {
                // 0 字节视为坏缓存重下
                target.delete()
            }
        }
        // Bytes go to a .tmp sibling first and are renamed only after validation, so a partial
        // file never sits under the target name.
        val tmp = File(dir, "$fileName.tmp")
        val urls = SplashPresentationPolicy.downloadUrlSequence(url)
        if (urls.isEmpty()) {
            callback.invoke(null)
            return
        }
        // Starts at the first candidate; requestAsset recurses through requestAssetFail for the
        // next ones.
        requestAsset(dir, tmp, target, urls, 0, callback)
    }

    private fun requestAsset(
        dir: File,
        tmp: File,
        target: File,
        urls: List<String>,
        index: Int,
        callback: (File?) -> Unit
    ) {
        // Once the index runs past the list, the download ends with null.
        if (index >= urls.size) {
            callback.invoke(null)
            return
        }
        val isLast = index == urls.size - 1
        val req = Request.Builder().url(urls[index]).get().build()
        // saveBody returns null on success or a (reason, retryable) pair. `use` closes the
        // response either way, and an IOException from execute counts as retryable.
        val error: Pair<String, Boolean>? = try {
            assetClient.newCall(req).execute().use { response ->
                saveBody(response, tmp)
            }
        } catch (io: IOException) {
            Pair("网络异常: " + io.message, true)
        }
        if (error != null) {
            requestAssetFail(tmp, isLast, index, callback, dir, target, urls,
                error.first, error.second)
            return
        }
        // 临时文件重命名为目标文件
        if (tmp.renameTo(target)) {
            // After a successful save only the new target remains in the directory, including no
            // leftover .tmp file.
            purgeOthers(dir, target)
            callback.invoke(target)
        } else {
            requestAssetFail(tmp, isLast, index, callback, dir, target, urls,
                "重命名落盘失败", false)
        }
    }

    /** 删除目录中除 keep 以外的其他文件 */
    private fun purgeOthers(dir: File, keep: File) {
        try {
            // Files are matched by name only. A null listFiles result or any exception is ignored.
            dir.listFiles()?.forEach { f ->
                if (f.name != keep.name) f.delete()
            }
        } catch (e: Exception) {
        }
    }

    /** 把响应体写入 tmp；成功返回 null，失败返回（原因, 是否可换下一个地址重试） */
    private fun saveBody(response: Response, tmp: File): Pair<String, Boolean>? {
        val body = response.body
        // A non-2xx status or a missing body is retryable on the next URL.
        if (!response.isSuccessful || body == null) {
            return Pair("httpCode=" + response.code, true)
        }
        try {
            // Copies in 8 KiB chunks. FileOutputStream truncates any earlier tmp content.
            body.byteStream().use { ins ->
                    FileOutputStream(tmp).use { out ->
                            val buf = ByteArray(8 * 1024)
                            var n: Int
                            while (ins.read(buf).also { n = it } != -1) {
                                out.write(buf, 0, n)
                            }
                        }
                }
        } catch (e: Exception) {
            // A local write error is returned as not retryable.
            return Pair("写素材失败: " + e.message, false)
        }
        // 校验：0 字节 / Content-Length 与实际不符判失败
        val actual = tmp.length()
        if (actual <= 0) {
            return Pair("下载到 0 字节", true)
        }
        // contentLength is -1 when unknown, and then only the zero-byte check applies. For
        // example, expected 1000 and actual 998 fails as retryable.
        val expected = body.contentLength()
        if (expected >= 0 && actual != expected) {
            return Pair(
                "大小与 Content-Length 不符 expected=" + expected + " actual=" + actual, true
            )
        }
        return null
    }

    /** 失败清理；可重试且还有地址时改用下一个地址，否则回调 null。 */
    private fun requestAssetFail(
        tmp: File,
        isLast: Boolean,
        index: Int,
        callback: (File?) -> Unit,
        dir: File,
        target: File,
        urls: List<String>,
        errorMessage: String,
        needRetry: Boolean
    ) {
        // The tmp file is deleted before any retry or final failure.
        cleanup(tmp)
        // With three URLs, a retryable failure at index 0 moves to index 1. Any failure at index
        // 2, or a non-retryable one anywhere, calls back with null.
        if (needRetry && !isLast) {
            // index + 1 makes the logged position 1-based.
            AppLog.d(TAG + "第" + (index + 1) + "个地址失败(" + errorMessage + ")，降级重试下一个")
            requestAsset(dir, tmp, target, urls, index + 1, callback)
            return
        }
        AppLog.d(TAG + "素材下载失败(第" + (index + 1) + "次): " + errorMessage)
        callback.invoke(null)
    }

    private fun cleanup(f: File) {
        try {
            if (f.exists()) f.delete()
        } catch (e: Exception) {
        }
    }

    /** 写待用缓存（commit 同步提交）。 */
    private fun savePendingConfig(config: SplashPendingConfig) {
        try {
            // The commit result is ignored, and only exceptions are logged.
            AppSp.getInstance().saveStringKeyValueCommit(
                "SPLASH_SCREEN_PENDING_CONFIG", gson.toJson(config)
            )
        } catch (e: Exception) {
            // 写缓存失败 → 静默跳过
            AppLog.d(TAG + "写缓存失败: " + e.message)
        }
    }

    /** 读待用缓存（缺/损返 null） */
    @JvmStatic
    fun readPendingConfig(): SplashPendingConfig? {
        return try {
            val json = AppSp.getInstance()
                .getStringValue("SPLASH_SCREEN_PENDING_CONFIG", null)
            // The empty string written by clearPendingConfig reads back as null here, the same as
            // a missing key.
            if (json.isNullOrEmpty()) null
            else gson.fromJson(json, SplashPendingConfig::class.java)
        } catch (e: Exception) {
            AppLog.d(TAG + "读缓存失败: " + e.message)
            null
        }
    }

    /** 清除待用缓存（commit 同步提交）。 */
    @JvmStatic
    fun clearPendingConfig() {
        try {
            // Clearing writes an empty string instead of removing the key; readPendingConfig
            // treats it as absent.
            AppSp.getInstance().saveStringKeyValueCommit(
                "SPLASH_SCREEN_PENDING_CONFIG", ""
            )
        } catch (e: Exception) {
            AppLog.d(TAG + "清缓存失败: " + e.message)
        }
    }

    /**
     * 开屏展示时的判定入口。
     *
     * null → 不展示，非 null → 展示。
     *
     * 判定流程：
     * 1. 读待用缓存，null → 返 null
     * 2. 检查本地素材文件是否存在且非 0 字节
     * 3. [SplashPresentationPolicy.canPresent] 不通过 → 返 null；已过结束时间时同时清缓存
     * 4. 频次达上限 → 返 null（保留缓存）
     * 通过 → 返 config
     */
    @JvmStatic
    fun takePresentableConfig(): SplashPendingConfig? {
        val config = readPendingConfig() ?: return null
        // The device clock is used here, unlike preload, which stores server time as
        // fetchedAtMillis when it has one.
        val referenceTimeMillis = System.currentTimeMillis()

        // 本地素材文件存在且非 0 字节
        val assetExists = try {
            val path = config.localAssetPath
            // A blank path, a missing file or a zero-byte file all make assetExists false.
            !path.isNullOrBlank() && File(path).let { it.exists() && it.length() > 0 }
        } catch (e: Exception) {
            // 判定异常按素材缺失处理
            AppLog.d(TAG + "素材存在性判定异常，按素材缺失处理: " + e.message)
            false
        }

        // canPresent receives assetExists, and its rules are in SplashPresentationPolicy.
        if (!SplashPresentationPolicy.canPresent(config, referenceTimeMillis, assetExists)) {
            // 仅 endTimeMillis 非 null 且 referenceTime > end → 已过结束 → 清缓存
            val end = config.endTimeMillis
            // Only an expired config is cleared. Any other rejection keeps the cache for a later
            // launch.
            if (end != null && referenceTimeMillis > end) {
                clearPendingConfig()
            }
            return null
        }
        // 频次达上限本次不展示 → 返 null（不清缓存）
        if (isFrequencyCapped(config, referenceTimeMillis)) {
            AppLog.d(TAG + "频次已达上限，本次不展示（缓存保留）: configId=" + config.configId
                + " window=" + config.frequencyWindowHours + "h max="
                + config.frequencyMaxCount)
            return null
        }
        return config
    }

    /** 读当前用户 id，读取失败返回 null（按 guest 处理） */
    private fun readUserId(context: Context): Long? {
        return try {
            // The stored user_id is read through DataManager.
            DataManager.getLongUserPref(context, "user_id")
        } catch (e: Exception) {
            // 读不到按 guest 处理，不抛
            AppLog.d(TAG + "读用户 id 失败，按 guest 处理: " + e.message)
            null
        }
    }

    /**
     * 频次上限判定。
     *
     * 读展示记录 → 按 (userId, configId) 取记录 → 达上限返 true。
     *
     * 不修改展示记录（写入走 [recordPresentation]）。
     */
    private fun isFrequencyCapped(config: SplashPendingConfig, referenceTimeMillis: Long): Boolean {
        return try {
            val windowHours = config.frequencyWindowHours
            val maxCount = config.frequencyMaxCount
            // 缺/0/负任一视为不限频次 → 不达上限放行
            if (windowHours == null || windowHours <= 0 ||
                maxCount == null || maxCount <= 0
            ) return false
            val configId = config.configId
            if (configId.isNullOrEmpty()) return false
            // appContext is set only by preload or recordPresentation. If neither has run in this
            // process, the check lets the splash through.
            val context = appContext
            if (context == null) {
                // 取不到 context → 按"未达上限"放行
                AppLog.d(TAG + "频次检查取不到 context，按无记录放行")
                return false
            }
            val userId = readUserId(context)
            val key = SplashPresentationPolicy.presentationRecordKey(userId, configId)
            val records = readPresentationRecords()
            val timestamps = records[key]
            // timestamps is null when the key has no records, and the policy decides what that
            // means for the cap.
            SplashPresentationPolicy.isFrequencyCapReached(
                timestamps, referenceTimeMillis, windowHours, maxCount
            )
        } catch (e: Exception) {
            // 判定异常按未达上限处理，不抛
            AppLog.d(TAG + "频次检查异常，按未达上限处理: " + e.message)
            false
        }
    }
}
