/*
 * Decides whether a cached splash config may be shown, how long it stays on screen, which creative
 * matches the user's language and which URLs to try when downloading its asset, all as pure
 * functions on plain values. Presentation history is a map from a "user|config" key to
 * epoch-millisecond timestamps. parsePresentationRecords reads it from JSON, appendPresentation
 * adds to it and prunes it, isFrequencyCapReached checks it, and serializePresentationRecords
 * writes it back. canPresent never reads this history, so frequency limits must be checked with
 * the separate call. Language matching runs both sides through canonicalLanguageKey, so language
 * codes and language names compare equal.
 */
package taltedex.eh.com.profile.view.splash

import com.google.gson.Gson
import com.google.gson.JsonObject

/** 启动页曝光策略纯函数，无 Android 依赖。 */
internal object SplashPresentationPolicy {
    /**
     * Because this is a Long, Int hour counts multiplied by it give a Long, so they cannot
     * overflow Int.
     */
    private const val MILLIS_PER_HOUR = 3_600_000L

    const val DISPLAY_SECONDS_DEFAULT = 3
    const val DISPLAY_SECONDS_MIN = 1
    const val DISPLAY_SECONDS_MAX = 10
    /**
     * 720 hours is 30 days. Older timestamps are dropped every time appendPresentation runs.
     */
    const val PRESENTATION_RECORD_RETENTION_HOURS = 720
    /**
     * Trimming keeps only the newest 99 timestamps for each key.
     */
    const val PRESENTATION_RECORD_MAX_PER_KEY = 99
    /** 缓存最长复用时长（毫秒），超过后视为过期 */
    const val CACHE_MAX_STALE_MILLIS = 72L * 60L * 60L * 1000L
    /**
     * Stands in for the user ID when it is null, zero or negative.
     */
    const val GUEST_RECORD_USER = "guest"
    const val FALLBACK_LANGUAGE = "English"

    const val CREATIVE_TYPE_IMAGE = "IMAGE"
    const val CREATIVE_TYPE_LOTTIE = "LOTTIE"

    const val CDN_URL_PREFIX = "https://cdn.app.example/"
    const val CDN_URL_PREFIX_INSECURE = "http://cdn.app.example/"
    const val S3_URL_PREFIX = "https://s3-us-west-2.amazonaws.com/app-media/"

    /**
     * Keys are lowercase. Codes, full names and regional variants map to one canonical name.
     * Languages not listed pass through as their own lowercased base code.
     */
    private val LANGUAGE_ALIASES = mapOf(
        "en" to "english",
        "english" to "english",
        "es" to "spanish",
        "spanish" to "spanish",
        "de" to "german",
        "german" to "german",
        "fr" to "french",
        "french" to "french",
        "it" to "italian",
        "italian" to "italian",
        "nl" to "netherlands",
        "netherlands" to "netherlands",
        "dutch" to "netherlands",
        "ar" to "arabic",
        "arabic" to "arabic",
        "ja" to "japanese",
        "japanese" to "japanese",
        "hi" to "hindi",
        "hindi" to "hindi",
        "pt" to "portuguese",
        "portuguese" to "portuguese",
        "tc" to "traditionalchinese",
        "traditionalchinese" to "traditionalchinese",
        "zh-hant" to "traditionalchinese",
        "zh-tw" to "traditionalchinese",
        "zh-hk" to "traditionalchinese",
        "zh_hant" to "traditionalchinese",
        "zh_tw" to "traditionalchinese",
        "zh_hk" to "traditionalchinese",
        "no" to "norwegian",
        "nb" to "norwegian",
        "norwegian" to "norwegian",
        "sv" to "swedish",
        "swedish" to "swedish",
        "ta" to "tamil",
        "tamil" to "tamil",
        "zh" to "simplifiedchinese",
        "simplifiedchinese" to "simplifiedchinese",
        "zh-hans" to "simplifiedchinese",
        "zh-cn" to "simplifiedchinese",
        "zh_hans" to "simplifiedchinese",
        "zh_cn" to "simplifiedchinese",
        "tr" to "turkish",
        "turkish" to "turkish",
        "in" to "indonesian",
        "id" to "indonesian",
        "indonesian" to "indonesian",
        "ru" to "russian",
        "russian" to "russian",
        "hu" to "hungarian",
        "hungarian" to "hungarian",
        "ms" to "malay",
        "malay" to "malay",
        "pl" to "polish",
        "polish" to "polish",
    )

    private val recordGson = Gson()

    @JvmStatic
    fun normalizeLanguage(raw: String?): String {
        val trimmed = raw?.trim().orEmpty()
        if (trimmed.isEmpty()) return ""
        // 只保留地区分隔符之前的部分；分隔符在首位时保留原文
        val separatorIndex = trimmed.indexOfFirst { it == '-' || it == '_' }
        // For example, "pt-BR" becomes "pt". The input "-x" has its separator at index 0, so it is
        // kept whole as "-x".
        val base = if (separatorIndex > 0) trimmed.substring(0, separatorIndex) else trimmed
        return base.lowercase()
    }

    @JvmStatic
    fun canonicalLanguageKey(raw: String?): String {
        val key = raw?.trim()?.lowercase().orEmpty()
        if (key.isEmpty()) return ""
        // 先按完整写法匹配（如 zh-tw），再按基础语言匹配
        LANGUAGE_ALIASES[key]?.let { return it }
        val normalized = normalizeLanguage(key)
        if (normalized.isEmpty()) return ""
        // For example, "pt-BR" misses the full lookup, and its base "pt" gives portuguese. An
        // unknown value such as "xx-YY" returns "xx".
        return LANGUAGE_ALIASES[normalized] ?: normalized
    }

    @JvmStatic
    fun resolveDisplaySeconds(raw: Int?): Int =
        when {
            raw == null -> DISPLAY_SECONDS_DEFAULT
            // Out-of-range values are not clamped: 0 or 15 both give 3.
            raw in DISPLAY_SECONDS_MIN..DISPLAY_SECONDS_MAX -> raw
            else -> DISPLAY_SECONDS_DEFAULT
        }

    @JvmStatic
    fun resolveLottieCapMillis(totalMillis: Long, configuredSeconds: Int): Long {
        val capMillis = resolveDisplaySeconds(configuredSeconds) * 1000L
        // A non-positive total means the length is unknown, so the cap is used. A 5000 ms
        // animation with 3 configured seconds gives 3000, and a 2000 ms one gives 2000.
        return if (totalMillis <= 0L) capMillis else minOf(totalMillis, capMillis)
    }

    @JvmStatic
    fun parsePresentationRecords(json: String?): Map<String, List<Long>> {
        if (json.isNullOrBlank()) return emptyMap()
        // Any parse failure gives an empty map instead of an exception, so corrupt stored history
        // just resets it.
        val root = try {
            recordGson.fromJson(json, JsonObject::class.java)
        } catch (e: Exception) {
            null
        } ?: return emptyMap()
        val result = mutableMapOf<String, List<Long>>()
        for (entry in root.entrySet()) {
            // Entries whose value is not an array are skipped.
            val arr = entry.value?.takeIf { it.isJsonArray }?.asJsonArray ?: continue
            // Elements that are not numbers are dropped.
            val timestamps = arr.mapNotNull { element ->
                if (element != null && element.isJsonPrimitive && element.asJsonPrimitive.isNumber) {
                    element.asLong
                } else {
                    null
                }
            }
            // Keys left with no valid timestamps are left out of the result.
            if (timestamps.isNotEmpty()) {
                result[entry.key] = timestamps
            }
        }
        return result
    }

    @JvmStatic
    fun serializePresentationRecords(records: Map<String, List<Long>>): String =
        recordGson.toJson(records)

    @JvmStatic
    fun trimPresentationTimestamps(
        timestamps: List<Long>?,
        nowMillis: Long,
    ): List<Long> {
        val retentionMillis = PRESENTATION_RECORD_RETENTION_HOURS * MILLIS_PER_HOUR
        // Because the comparison is strict, a timestamp exactly 720 hours old is dropped. Future
        // timestamps give a negative difference and are kept. Sorting before takeLast makes sure
        // the newest 99 are the ones kept.
        return timestamps.orEmpty()
            .filter { nowMillis - it < retentionMillis }
            .sorted()
            .takeLast(PRESENTATION_RECORD_MAX_PER_KEY)
    }

    @JvmStatic
    fun appendPresentation(
        records: Map<String, List<Long>>,
        key: String,
        nowMillis: Long,
    ): Map<String, List<Long>> {
        val updated = records.toMutableMap()
        // The new time goes at the end of the list. Trimming then sorts it into place.
        val list = updated[key].orEmpty() + nowMillis
        updated[key] = list
        // 写入时顺带清理所有 key 的过期时间戳
        val result = LinkedHashMap<String, List<Long>>()
        for ((entryKey, times) in updated) {
            val trimmed = trimPresentationTimestamps(times, nowMillis)
            if (trimmed.isNotEmpty()) {
                result[entryKey] = trimmed
            }
        }
        return result
    }

    @JvmStatic
    fun isFrequencyCapReached(
        timestamps: List<Long>?,
        nowMillis: Long,
        windowHours: Int?,
        maxTimes: Int?,
    ): Boolean {
        // A limit that is missing or not positive means there is no cap.
        if (windowHours == null || windowHours <= 0 || maxTimes == null || maxTimes <= 0) {
            return false
        }
        val windowMillis = windowHours * MILLIS_PER_HOUR
        // Example: window 24, max 2, timestamps at now−1h and now−30h. Only one falls in the
        // window, so the result is false. Only 720 hours of history survive appends, so longer
        // windows see only that much.
        val countInWindow = timestamps.orEmpty().count { nowMillis - it < windowMillis }
        return countInWindow >= maxTimes
    }

    @JvmStatic
    fun presentationRecordKey(userId: Long?, configId: String): String {
        // User 42 with config "a" gives "42|a". A null or 0 user gives "guest|a".
        val user = userId?.takeIf { it > 0L }?.toString() ?: GUEST_RECORD_USER
        return "$user|$configId"
    }

    @JvmStatic
    @JvmOverloads
    fun canPresent(
        config: SplashPendingConfig?,
        nowMillis: Long,
        assetReady: Boolean = true,
    ): Boolean {
        // Checks run in order, and the first one that fails returns false.
        if (config == null) return false
        if (config.configId.isNullOrEmpty()) return false
        if (config.localAssetPath.isNullOrBlank()) return false
        if (!assetReady) return false
        // The creative type must exactly match one of the two constants, with case counted.
        if (config.creativeType != CREATIVE_TYPE_IMAGE &&
            config.creativeType != CREATIVE_TYPE_LOTTIE
        ) {
            return false
        }
        // A null disable flag counts as enabled.
        if (config.disable == true) return false
        val end = config.endTimeMillis
        // Both end and start are inclusive: nowMillis equal to either bound still passes.
        if (end != null && nowMillis > end) return false
        val start = config.startTimeMillis
        if (start != null && nowMillis < start) return false
        // 没有拉取时间的缓存不展示
        val fetchedAt = config.fetchedAtMillis ?: return false
        // The absolute value means a fetch time in the future, for example after the clock moves
        // back, is also limited to 72 hours.
        return Math.abs(nowMillis - fetchedAt) <= CACHE_MAX_STALE_MILLIS
    }

    /** 优先选择与用户语言匹配的素材，否则回退到英文素材。 */
    @JvmStatic
    fun <T> pickCreative(
        creatives: List<T>?,
        userLanguage: String?,
        languageOf: (T) -> String?,
    ): T? {
        if (creatives.isNullOrEmpty()) return null
        val userKey = canonicalLanguageKey(userLanguage)
        if (userKey.isNotEmpty()) {
            // The first creative in list order that matches wins.
            creatives.firstOrNull { canonicalLanguageKey(languageOf(it)) == userKey }?.let { return it }
        }
        // FALLBACK_LANGUAGE canonicalizes to "english". If no creative is in English either, the
        // result is null.
        val fallbackKey = canonicalLanguageKey(FALLBACK_LANGUAGE)
        return creatives.firstOrNull { canonicalLanguageKey(languageOf(it)) == fallbackKey }
    }

    @JvmStatic
    fun downloadUrlSequence(remoteUrl: String?): List<String> {
        if (remoteUrl.isNullOrEmpty()) return emptyList()
        // The original URL is always tried first. The S3 mirror is added only when the URL has a
        // recognized CDN prefix.
        val fallback = s3FallbackUrl(remoteUrl) ?: return listOf(remoteUrl)
        return listOf(remoteUrl, fallback)
    }

    @JvmStatic
    fun s3FallbackUrl(remoteUrl: String?): String? {
        if (remoteUrl.isNullOrEmpty()) return null
        // The prefix check ignores case, but the suffix is taken from the original string, so the
        // path keeps its case.
        val lower = remoteUrl.lowercase()
        val suffixIndex = when {
            lower.startsWith(CDN_URL_PREFIX) -> CDN_URL_PREFIX.length
            lower.startsWith(CDN_URL_PREFIX_INSECURE) -> CDN_URL_PREFIX_INSECURE.length
            else -> return null
        }
        val suffix = remoteUrl.substring(suffixIndex)
        // A URL that is only the bare prefix has no object path, so there is no fallback.
        if (suffix.isEmpty()) return null
        return S3_URL_PREFIX + suffix
    }
}
