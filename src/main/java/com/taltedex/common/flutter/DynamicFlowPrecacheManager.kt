/*
 * Pre-downloads a dynamic flow's files so they are ready before use, and remembers each flow code
 * for two hours. A call passes three gates: empty code, recently downloaded, and already
 * downloading. It then marks the code as downloading and asks the server for the flow. The
 * response yields two URL sets. Resource URLs are handed to Flutter, and file URLs are fetched
 * through FileDownloaderUtils. Two concurrent maps are shared across calls: the last-success time
 * for each code, and the set of codes in flight. The in-flight mark is cleared on every finishing
 * path.
 */
package com.taltedex.common.flutter

import android.text.TextUtils
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.DynamicJsonResp
import com.taltedex.taltedex.common.biz.api.utils.FileDownloaderUtils
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.util.concurrent.ConcurrentHashMap
import taltedex.eh.com.utillibrary.log.AppLog

object DynamicFlowPrecacheManager {

    private const val TAG = "DynamicFlowPrecache"
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms, which is two hours.
     */
    private const val CACHE_DURATION = 2 * 60 * 60 * 1000L

    /**
     * Maps a flow code to the wall-clock millis of its last finished precache. Entries are removed
     * only by the clear methods.
     */
    private val cacheRecords = ConcurrentHashMap<String, Long>()
    /**
     * Holds the flow codes whose request or downloads are still running. A code is present only
     * between markAsDownloading and removeDownloadingMark.
     */
    private val downloadingTasks = ConcurrentHashMap<String, Boolean>()

    fun precacheDynamicFlow(flowCode: String?) {
        if (flowCode.isNullOrEmpty()) {
            AppLog.d("$TAG: flowCode is empty")
            return
        }

        if (isRecentlyDownloaded(flowCode)) {
            AppLog.d("$TAG: flowCode=$flowCode already downloaded within 2 hours, skip")
            return
        }

        if (isDownloading(flowCode)) {
            AppLog.d("$TAG: flowCode=$flowCode is already downloading, skip")
            return
        }

        // The code is marked before the request is sent, so a repeat call made while it is in
        // flight hits the isDownloading gate and returns.
        markAsDownloading(flowCode)

        AppLog.d("$TAG: start precache for flowCode=$flowCode")

        ServerApi.execute(ServerApi.apiService().preloadFlow(flowCode), object : HttpObserver<DynamicJsonResp>() {
            override fun onSuccess(resp: DynamicJsonResp?) {
                AppLog.d("$TAG: getMatchFlow success for flowCode=$flowCode")
                handlePrecacheResponse(flowCode, resp)
            }

            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                AppLog.e("$TAG: getMatchFlow failed for flowCode=$flowCode, httpCode=$httpCode, error=${errorResponse.message}")
                // On failure only the in-flight mark is dropped. No time is recorded, so the next
                // call tries again.
                removeDownloadingMark(flowCode)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                AppLog.e("$TAG: getMatchFlow error for flowCode=$flowCode, error=${e.message}")
                removeDownloadingMark(flowCode)
            }
        })
    }

    private fun handlePrecacheResponse(flowCode: String, resp: DynamicJsonResp?) {
        if (resp == null) {
            AppLog.d("$TAG: response is null for flowCode=$flowCode")
            removeDownloadingMark(flowCode)
            return
        }

        val fileUrls = mutableListOf<String>()

        // The flow's own URL is added first, and only when it is non-empty.
        resp.url?.let { if (it.isNotEmpty()) fileUrls.add(it) }

        // Only the first minDownSize views contribute file URLs, or every view if the list is
        // shorter. With 5 views and minDownSize 2, only views 0 and 1 are downloaded here.
        resp.views?.let { views ->
            for (i in 0 until minOf(DynamicFileUtils.minDownSize, views.size)) {
                val viewResp = views[i]
                viewResp.url?.let { if (it.isNotEmpty()) fileUrls.add(it) }
            }
        }

        // 收集所有 resourceUrls 并发送给 Flutter 下载
        val resourceUrls = mutableListOf<String>()
        // Unlike file URLs, resource URLs are gathered from every view, skipping empty and
        // duplicate entries.
        resp.views?.forEach { viewResp ->
            viewResp.resourceUrls?.forEach { resourceUrl ->
                if (!resourceUrl.isNullOrEmpty() && !resourceUrls.contains(resourceUrl)) {
                    resourceUrls.add(resourceUrl)
                }
            }
        }

        // 发送 resourceUrls 给 Flutter 下载
        if (resourceUrls.isNotEmpty()) {
            FlutterUtils.singlePut("preloadDynamicResources", mapOf("urls" to resourceUrls))
            AppLog.d("$TAG: sent ${resourceUrls.size} resource URLs to Flutter for download")
        }

        // With no files to fetch, the flow still counts as cached, so it is skipped for the next
        // two hours.
        if (fileUrls.isEmpty()) {
            AppLog.d("$TAG: no files to download for flowCode=$flowCode")
            removeDownloadingMark(flowCode)
            recordDownloadTime(flowCode)
            return
        }

        AppLog.d("$TAG: start download ${fileUrls.size} dynamic files and ${resourceUrls.size} resource files for flowCode=$flowCode")

        // These counters are shared by all download callbacks of this response. The flow is
        // finished only when completedCount reaches totalCount.
        var completedCount = 0
        var successCount = 0
        val totalCount = fileUrls.size

        fileUrls.forEach { url ->
            FileDownloaderUtils.getInstance().downloadDynamicFile(url, object : FileDownloaderUtils.DownloadCallback {
                override fun callBack(bean: FileDownloaderUtils.DownloadCallbackBean?) {
                    // Each callback counts as completed whether it succeeded or not. A success
                    // needs a non-null bean with a non-empty filePath.
                    completedCount++
                    if (bean != null && !TextUtils.isEmpty(bean.filePath)) {
                        successCount++
                        AppLog.d("$TAG: download success: $url -> ${bean.filePath}")
                    } else {
                        AppLog.e("$TAG: download failed: $url")
                    }

                    if (completedCount == totalCount) {
                        AppLog.d("$TAG: all files downloaded for flowCode=$flowCode, success=$successCount/$totalCount")
                        // Example: 3 files where 2 succeed gives success=2/3, and the time is
                        // recorded. With 0 of 3 nothing is recorded, so a later call retries the
                        // whole flow.
                        if (successCount > 0) {
                            recordDownloadTime(flowCode)
                        }
                        removeDownloadingMark(flowCode)
                    }
                }
            })
        }
    }

    private fun isDownloading(flowCode: String): Boolean {
        return downloadingTasks[flowCode] == true
    }

    private fun isRecentlyDownloaded(flowCode: String): Boolean {
        val lastDownloadTime = cacheRecords[flowCode] ?: return false
        // The check is strict. A download at time T is skipped until T + 7,199,999 ms, and at
        // exactly T + 7,200,000 it runs again.
        return System.currentTimeMillis() - lastDownloadTime < CACHE_DURATION
    }

    private fun markAsDownloading(flowCode: String) {
        downloadingTasks[flowCode] = true
    }

    private fun recordDownloadTime(flowCode: String) {
        cacheRecords[flowCode] = System.currentTimeMillis()
        AppLog.d("$TAG: record download time for flowCode=$flowCode")
    }

    private fun removeDownloadingMark(flowCode: String) {
        downloadingTasks.remove(flowCode)
    }

    /**
     * Clears only the timestamps, so every flow becomes eligible again. In-flight marks are left
     * untouched.
     */
    fun clearAllCache() {
        cacheRecords.clear()
        AppLog.d("$TAG: clear all cache")
    }

    fun clearCache(flowCode: String) {
        cacheRecords.remove(flowCode)
        AppLog.d("$TAG: clear cache for flowCode=$flowCode")
    }

    fun clearExpiredCache() {
        val currentTime = System.currentTimeMillis()
        var clearedCount = 0
        val iterator = cacheRecords.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // The check uses >=, the exact complement of isRecentlyDownloaded's strict <. An entry
            // therefore counts as expired at exactly two hours in both places.
            if (currentTime - entry.value >= CACHE_DURATION) {
                // Removal goes through the iterator, which ConcurrentHashMap allows during
                // iteration.
                iterator.remove()
                clearedCount++
            }
        }
        if (clearedCount > 0) {
            AppLog.d("$TAG: cleared $clearedCount expired cache records")
        }
    }
}
