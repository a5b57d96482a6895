/*
 * Turns a list of protocol version records into a JSON request body and enqueues it as unique
 * one-time work for ProtocolAnonymousReportWorker to deliver. The body reaches the worker only
 * through the work input data under KEY_BODY. The worker therefore reads nothing else from this
 * object.
 */
package taltedex.eh.com.profile.view.login

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo
import taltedex.eh.com.utillibrary.log.AppLog
import java.util.concurrent.TimeUnit

object ProtocolAnonymousReporter {
    private const val UNIQUE_WORK_NAME = "t243_protocol_anonymous_agree"
    /**
     * Initial delay for the exponential backoff that the worker's retry results trigger;
     * WorkManager roughly doubles it on each attempt: 30 s, 60 s, 120 s.
     */
    private const val BACKOFF_SECONDS = 30L

    // 持久化到 WorkData 的请求体 key（纯文本 JSON 形式）
    const val KEY_BODY = "protocol_anonymous_agree_body"

    /**
     * 构造协议匿名同意上报的JSON请求体：
     * {"protocolInfo":[{"protocolType":...,"version":...,"agreeStatus":...,"agreedAt":...}]}
     * agreeStatus、agreedAt 为空时不写入；无有效数据时返回 null，调用方据此跳过上报。
     */
    @JvmStatic
    internal fun buildBody(infos: List<ProtocolVersionInfo>?): String? {
        val list = infos ?: emptyList()
        val protocols = list.mapNotNull { info ->
            val type = info?.protocolType ?: return@mapNotNull null
            val map = LinkedHashMap<String, Any?>()
            map["protocolType"] = type.name
            // Gson skips null map values by default, so a null version is also left out of the
            // output.
            map["version"] = info.version
            info.agreeStatus?.let { map["agreeStatus"] = it.name }
            info.agreedAt?.let { map["agreedAt"] = it.toLong() }
            map
        }
        if (protocols.isEmpty()) {
            return null
        }
        return Gson().toJson(mapOf("protocolInfo" to protocols))
    }

    /**
     * 组装请求体并入队可靠上报任务（同名任务已存在时替换）
     */
    @JvmStatic
    fun report(context: Context, infos: List<ProtocolVersionInfo>?) {
        try {
            val bodyJson = buildBody(infos)
            // Null means no entry had a protocolType, so no work is enqueued at all.
            if (bodyJson == null) {
                AppLog.d("T-243 匿名同意：协议清单为空，不上报")
                return
            }
            val inputData = Data.Builder()
                .putString(KEY_BODY, bodyJson)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(ProtocolAnonymousReportWorker::class.java)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, BACKOFF_SECONDS, TimeUnit.SECONDS)
                .build()
            // REPLACE cancels any pending or running work under this name, so only the body from
            // the latest call is delivered.
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                UNIQUE_WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        } catch (e: Exception) {
            AppLog.e("T-243 匿名同意：入队失败 " + e.message)
        }
    }
}
