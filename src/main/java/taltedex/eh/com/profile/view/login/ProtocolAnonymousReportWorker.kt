/*
 * Uploads a JSON body stored in the work input as the anonymous protocol-agreement report, running
 * under WorkManager on a background thread. doWork reads the body and resolves an install id for
 * the request header. It then calls the server synchronously and maps the outcome onto a
 * WorkManager Result. retryOrGiveUp decides between another backoff retry and ending the work.
 */
package taltedex.eh.com.profile.view.login

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.taltedex.taltedex.common.biz.api.ServerApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.SysUtil

/**
 * 匿名同意上报 Worker：
 * 只做一件事：读取已持久化的请求体，调用 ServerApi.protocolAnonymousAgree 上报，HTTP 成功 → SUCCESS；
 * HTTP 失败/异常 → RETRY（指数退避重试）；尝试次数达到上限 → FAILURE。
 * 上报成功仅打 AppLog。
 */
class ProtocolAnonymousReportWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    private companion object {
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()

        // 放弃上报前的最大尝试次数，达到即退出重试队列
        const val MAX_ATTEMPTS = 10
    }

    /**
     * Prefers SysUtil.InstallId and falls back to the value saved in AppSp only when the former is
     * null or empty; a null or empty result means no id is available yet.
     */
    private fun currentInstallId(): String? {
        val sysInstallId = SysUtil.InstallId
        return if (!TextUtils.isEmpty(sysInstallId)) {
            sysInstallId
        } else {
            AppSp.getInstance().installId
        }
    }

    /**
     * 仅当重试次数耗尽时才退出队列；否则按指数退避继续重试。
     * runAttemptCount 达到 MAX_ATTEMPTS 时返回 FAILURE（退出重试）。
     */
    private fun retryOrGiveUp(): Result {
        // runAttemptCount is 0 on the first run, so runs with count 0 through 8 return retry and
        // the tenth run (count 9) returns failure, giving at most ten runs in all.
        return if (runAttemptCount + 1 >= MAX_ATTEMPTS) {
            Result.failure()
        } else {
            Result.retry()
        }
    }

    override fun doWork(): Result {
        return try {
            // 直接上报本地持久化好的 body 原文
            val bodyJson = inputData.getString(ProtocolAnonymousReporter.KEY_BODY)
            val installIdHeader = currentInstallId()
            // An absent or empty body ends the work as success and is never retried.
            if (bodyJson.isNullOrEmpty()) {
                return Result.success()
            }
            // installId 尚未就绪时返回 RETRY，稍后再试
            if (installIdHeader.isNullOrEmpty()) {
                AppLog.d("T-243 匿名同意：installId 还没有，稍后重试")
                return retryOrGiveUp()
            }
            val response = ServerApi.apiService().protocolAnonymousAgree(
                installIdHeader,
                bodyJson.toRequestBody(JSON_MEDIA_TYPE)
            ).blockingFirst()
            if (response.isSuccessful) {
                AppLog.d("T-243 匿名同意：上报成功")
                Result.success()
            } else {
                AppLog.d("T-243 匿名同意：上报失败 http=" + response.code())
                retryOrGiveUp()
            }
        } catch (e: Exception) {
            AppLog.e("T-243 匿名同意：上报异常 " + e.message)
            retryOrGiveUp()
        }
    }
}
