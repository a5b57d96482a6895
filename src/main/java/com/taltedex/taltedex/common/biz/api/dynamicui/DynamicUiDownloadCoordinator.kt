/*
 * Downloads a URL into a cache file named from that URL and hands each caller a Result with a code
 * and a file path. A cached file younger than freshDurationMs is returned at once; an older one is
 * deleted. Otherwise a list of candidate URLs is built from the host, the CDN state in
 * DynamicUiCdnState and the fallback origin, and the Transport tries them in order. Callers asking
 * for the same cache file while a request is running wait in inFlight and all get the same Result.
 */
package com.taltedex.taltedex.common.biz.api.dynamicui

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest

class DynamicUiDownloadCoordinator(
    private val transport: Transport,
    private val clock: Clock,
    private val freshDurationMs: Long
) {
    interface Transport { fun download(url: String, callback: ResultCallback) }
    interface ResultCallback {
        fun onResponse(code: Int, bodyForCaller: ResponseBody?, bodyToClose: ResponseBody?)
        fun onFailure(throwable: Throwable?)
    }
    interface Clock { fun nowMillis(): Long }
    fun interface Completion { fun onComplete(result: Result) }
    class Result(val code: String, filePath: String?) { val filePath: String = filePath ?: "" }

    private val inFlightLock = Any()
    /**
     * Keys are cache-file absolute paths; a key stays present from the first request until
     * complete removes it.
     */
    private val inFlight = HashMap<String, MutableList<Completion>>()

    fun download(primaryUrl: String?, fallbackOriginUrl: String?, cacheDir: File, completion: Completion?) {
        // An empty URL fails at once and is never registered in inFlight.
        if (primaryUrl.isNullOrEmpty()) { completeSingle(completion, Result(SERVER_ERROR, "")); return }
        val cachedFile = fileForUrl(cacheDir, primaryUrl)
        val cacheKey = cachedFile.absolutePath

        synchronized(inFlightLock) {
            val waiting = inFlight[cacheKey]
            // A later caller only queues its completion and never starts a second download.
            if (waiting != null) { if (completion != null) waiting.add(completion); return }
            inFlight[cacheKey] = ArrayList<Completion>().apply { if (completion != null) add(completion) }
        }

        if (cachedFile.exists()) {
            // With freshDurationMs 60000, a file modified 30000 ms ago is returned from cache; one
            // modified 90000 ms ago is deleted and fetched again.
            val ageMillis = clock.nowMillis() - cachedFile.lastModified()
            if (ageMillis <= freshDurationMs) { complete(cacheKey, Result(SUCCESS, cachedFile.path)); return }
            cachedFile.delete()
        }

        val candidates = resolveCandidates(primaryUrl, fallbackOriginUrl, DynamicUiCdnState.get())
        attempt(cacheKey, cachedFile, candidates, 0)
    }

    private fun resolveCandidates(primaryUrl: String, fallbackOriginUrl: String?, cdnState: DynamicUiCdnState.Availability): List<String> {
        val primary = primaryUrl.toHttpUrlOrNull() ?: return emptyList()
        // Other hosts get a single attempt; an unparsable URL gives an empty list, which attempt
        // reports at once as SERVER_ERROR.
        if (!CDN_HOST.equals(primary.host, ignoreCase = true)) return listOf(primary.toString())

        val attempts = ArrayList<String>(3)
        // The primary URL is skipped only while the CDN is marked UNAVAILABLE; the S3_HOST and
        // fallback copies keep the primary path and query.
        if (cdnState != DynamicUiCdnState.Availability.UNAVAILABLE) attempts += primary.toString()
        replaceOrigin(primary, "https://$S3_HOST")?.let(attempts::add)
        replaceOrigin(primary, fallbackOriginUrl)?.let(attempts::add)
        return attempts
    }

    // Tries the candidate URLs one after another until one download is stored.
    private fun attempt(cacheKey: String, file: File, candidates: List<String>, index: Int) {
        if (index >= candidates.size) { complete(cacheKey, Result(SERVER_ERROR, "")); return }
        try {
            transport.download(candidates[index], object : ResultCallback {
                override fun onResponse(code: Int, bodyForCaller: ResponseBody?, bodyToClose: ResponseBody?) {
                    // Success needs code 200, a body and a completed write, and an IOException
                    // counts as failure; the second body is closed only when it is a different
                    // object.
                    val success = try { code == 200 && bodyForCaller != null && write(bodyForCaller, file) } catch (_: IOException) { false } finally { bodyForCaller?.close(); if (bodyToClose !== bodyForCaller) bodyToClose?.close() }
                    if (success) complete(cacheKey, Result(SUCCESS, file.path)) else attempt(cacheKey, file, candidates, index + 1)
                }
                override fun onFailure(throwable: Throwable?) { attempt(cacheKey, file, candidates, index + 1) }
            })
        } catch (_: RuntimeException) { attempt(cacheKey, file, candidates, index + 1) }
    }

    /**
     * The key is removed before the completions run, so a download for the same URL started from a
     * callback begins anew.
     */
    private fun complete(cacheKey: String, result: Result) { synchronized(inFlightLock) { inFlight.remove(cacheKey) }?.forEach { completeSingle(it, result) } }
    /**
     * Exceptions from one completion are swallowed so the others still run.
     */
    private fun completeSingle(completion: Completion?, result: Result) { if (completion != null) try { completion.onComplete(result) } catch (_: RuntimeException) {} }

    @Throws(IOException::class)
    private fun write(responseBody: ResponseBody, file: File): Boolean {
        val parent = file.parentFile ?: return false
        // mkdirs returns false when the directory already exists, so isDirectory decides.
        if (!parent.mkdirs() && !parent.isDirectory()) return false
        // Writing to a .tmp file and then renaming it keeps a partial body off the cached path,
        // where the freshness check would accept it.
        val temporaryFile = File(parent, file.name + ".tmp")
        if (temporaryFile.exists()) temporaryFile.delete()
        try {
            FileOutputStream(temporaryFile).use { output -> output.write(responseBody.bytes()); output.flush() }
            if (file.exists()) file.delete()
            return temporaryFile.renameTo(file)
        } finally { if (temporaryFile.exists()) temporaryFile.delete() }
    }

    companion object {
        private const val SUCCESS = "SUCCESS"
        private const val SERVER_ERROR = "SERVER_ERROR"
        private const val CDN_HOST = ""
        private const val S3_HOST = "storage-bucket.example"

        @JvmStatic
        fun fileForUrl(cacheDir: File, url: String?): File {
            // Hashing the whole URL into the directory name keeps URLs that share a last segment
            // from overwriting each other.
            val digest = MessageDigest.getInstance("SHA-256").digest((url ?: "").toByteArray(Charsets.UTF_8)).joinToString("") { "".format(it) }
            return File(File(cacheDir, "url-v2-$digest"), fileNameFromUrl(url))
        }

        @JvmStatic
        fun fileNameFromUrl(url: String?): String = if (url.isNullOrEmpty()) "" else url.substring(url.lastIndexOf('/') + 1)

        private fun replaceOrigin(primary: HttpUrl, fallbackOriginUrl: String?): String? {
            val fallback = fallbackOriginUrl?.toHttpUrlOrNull() ?: return null
            // Only the scheme, host and port come from the fallback; an unparsable fallback
            // returns null and adds no candidate.
            return primary.newBuilder().scheme(fallback.scheme).host(fallback.host).port(fallback.port).build().toString()
        }
    }
}
