package com.taltedex.taltedex.common.biz.utils

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import com.taltedex.taltedex.common.http.client.entity.RespEmpty
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * Collects user tags in a process-wide map and uploads them in one request through
 * ServerApi.saveTag. addTag overwrites any earlier value for the same key, and uploadTag sends a
 * copy of the current map.
 */
object EngagementTagUtils {
    const val PERIOD_COUNT_KEY: String = "periodCount"
    const val AVG_PERIOD_LEN_KEY: String = "avgPeriodLen"
    const val AVG_CYCLE_LEN_KEY: String = "avgCycleLen"

    private val tagMap = HashMap<String, Any>()

    fun addTag(key: String, value: Any) {
        tagMap[key] = value
    }

    fun uploadTag() {
        if (tagMap.isEmpty()) {
            AppLog.d("没有需要上传的标签")
            return
        }
        AppLog.d("需要上传的标签： $tagMap")
        // The request sends this copy, so tags added while it is in flight are kept apart from it.
        // On success an entry is removed only if its value is still the one that was sent, so a
        // key updated in the meantime is uploaded next time.
        val uploaded = HashMap(tagMap)
        ServerApi.saveTag(uploaded, object : HttpObserver<RespEmpty?>() {
            override fun onServerError(httpCode: String, response: ApiErrorResponse?) {
                AppLog.d("标签上传失败：" + response?.message)
            }

            override fun onSuccess(empty: RespEmpty?) {
                AppLog.d("标签上传成功")
                // Uploaded tags are removed only on success. After a server error the tags stay for the next
                // uploadTag.
                uploaded.forEach { (k, v) -> if (tagMap[k] == v) tagMap.remove(k) }
            }
        })
    }
}
