/*
 * Builds a paywall persona request from in-memory onboarding and cycle data, sends it through
 * ServerApi, and hands the response or null to one caller-supplied callback. decide calls
 * buildRequest, which fills Physio and OnboardingTags and in Pregnancy mode adds a formatted
 * last-period date through currentPregnancyLmpDate. The two mapping helpers drop null or blank
 * entries and turn empty lists into null. A server error, or any throw while building or
 * dispatching, gives null to the callback instead of an exception.
 */
package taltedex.eh.com.profile.view.paywall

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.req.PaywallPersonaReq
import com.taltedex.taltedex.common.biz.api.entity.response.membership.PaywallPersonaResp
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.web.WebJavascriptInterface
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import taltedex.eh.com.datalibrary.entity.OnboardingCategoricalChoice
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 付费墙 persona 接口（Stage 1）。
 *
 * <p>组装 persona 请求并调用：成功时把响应（{@link PaywallPersonaResp}）回调给调用方；
 * 请求失败、超时或组装/发起异常时回调 null，不向外抛错。
 */
object PaywallPersonaStage1 {
    /**
     * 组装请求并发起调用。
     *
     * @param callback persona 调用完成的回调——成功给出 resp，失败或异常给出 null
     */
    @JvmStatic
    fun decide(callback: (PaywallPersonaResp?) -> Unit) {
        // Catching Throwable covers both buildRequest and ServerApi.execute, so a bad MemData
        // value or a failed dispatch ends in callback(null) and never reaches the caller.
        try {
            val req = buildRequest()
            // 把请求里的关键标签记到日志
            val tags = req.onboardingTags
            val physio = tags?.physio
            // These counts only feed the log line below; a missing tags object or missing list
            // both count as 0, and since the mappers return null for empty results, 0 also means
            // no usable entries.
            val choiceCount = if (tags == null) 0 else tags.categoricalChoices?.size ?: 0
            val preferenceCount = if (tags == null) 0 else tags.preferenceTagIds?.size ?: 0
            AppLog.d("[LEO-4956][paywall] Stage1 persona 请求. mode=" + physio?.mode
                    .toString() + ", hasOPK=" + physio?.hasOPK
                    .toString() + ", birthYear=" + physio?.birthYear
                    .toString() + ", cycleLength=" + physio?.cycleLength
                    .toString() + ", categoricalChoices=" + choiceCount
                    .toString() + ", preferenceTagIds=" + preferenceCount)
            // The observer is typed PaywallPersonaResp?, so onSuccess can forward a null entity;
            // callers must handle null on the success path too, not only on error.
            ServerApi.execute(ServerApi.apiService().paywallPersona(req), object :
                EmptyObserver<PaywallPersonaResp?>() {
                // Logs the server code and then gives the caller null, the same signal as an
                // exception during setup.
                override fun onServerError(code: String?, errorResp: ApiErrorResponse?) {
                    // 请求失败或超时：回调 null
                    super.onServerError(code, errorResp)
                    AppLog.d("[LEO-4956][paywall] Stage1 persona 失败/超时，降级 fall through 既有落地页. httpCode=$code")
                    callback.invoke(null)
                }

                override fun onSuccess(entity: PaywallPersonaResp?) {
                    super.onSuccess(entity)
                    AppLog.d("[LEO-4956][paywall] Stage1 persona 返回. eligible="
                            + entity?.eligible
                            .toString() + ", personaId="
                            + entity?.personaId
                            .toString() + ", decisionId="
                            + entity?.decisionId
                            .toString() + ", degraded="
                            + entity?.degraded
                    )
                    callback.invoke(entity)
                }
            })
        } catch (t: Throwable) {
            // 组装或发起时出现异常：回调 null
            AppLog.e("[LEO-4956][paywall] Stage1 persona 组装/发起异常，降级 fall through 既有落地页: " + t.message)
            callback.invoke(null)
        }
    }

    /**
     * Reads MemData, TrackCommonUtils and WebJavascriptInterface at call time, so the request
     * reflects whatever state those hold when decide runs.
     */
    private fun buildRequest(): PaywallPersonaReq {
        val physio = PaywallPersonaReq.Physio()
        // 当前模式
        physio.mode = TrackCommonUtils.getModeType()
        // 是否为 OPK 引导用户
        physio.hasOPK = WebJavascriptInterface.isOnboardingOpkUser()
        // 只上报大于 0 的值
        val birthYear: Int = MemData.onboardingBirthYear
        // Zero or negative values mean not recorded; the field is then left unset rather than sent
        // as 0.
        if (birthYear > 0) {
            physio.birthYear = birthYear
        }
        val cycleLength: Int = MemData.cycleLen
        if (cycleLength > 0) {
            physio.cycleLength = cycleLength
        }
        // The comparison ignores case, and a null mode compares false, so the pregnancy date is
        // only added when the mode string reads "Pregnancy".
        if ("Pregnancy".equals(physio.mode, ignoreCase = true)) {
            physio.lastPregnancyDate = currentPregnancyLmpDate()
        }

        var tags = PaywallPersonaReq.OnboardingTags()
        tags.physio = physio
        tags.categoricalChoices = mapCategoricalChoices(MemData.onboardingCategoricalChoices)
        tags.preferenceTagIds = mapPreferenceTagIds(MemData.onboardingPreferenceTagIds)
        var req = PaywallPersonaReq()
        req.platform = "Android"
        req.onboardingTags = tags
        return req
    }

    /**
     * 末次经期开始时间，格式化为 "yyyy-MM-dd HH:mm:ss"。
     * 优先取引导时记录的值，否则取第一条孕期记录；拿不到则返回 null。
     */
    private fun currentPregnancyLmpDate(): String? {
        // The onboarding value wins; zero or less falls back to the first record of the pregnancy
        // info list, and a null or empty list returns null.
        var lmpSec: Long = MemData.onboardingPregnancyLmpSec
        if (lmpSec <= 0) {
            val list = MemData.getPregnancyInfoList()
            if (list == null) return null
            val curPregnancy = list.firstOrNull()
            if (curPregnancy == null) return null
            lmpSec = curPregnancy.last_menstrual_period_datetime
        }
        // The fallback record can also hold zero or less, which is checked again here.
        if (lmpSec <= 0) return null
        return try {
            // 加 12 小时后按设备默认时区格式化
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            // Seconds are shifted by 43,200 and multiplied by 1000 for Date. No time zone is set,
            // so the device default applies: a value at 00:00 UTC formats as 07:00 the same day in
            // UTC-5, where without the shift it would be 19:00 the previous day.
            sdf.format(Date((lmpSec + 12 * 3600L) * 1000))
        } catch (e: Throwable) {
            AppLog.e("[LEO-4956][paywall] LMP 格式化失败: " + e.message)
            null
        }
    }

    /**
     * Null entries are skipped and each remaining choice copies its pageId and answerIds; [null,
     * c] gives one entry, and an input of only nulls gives null, not an empty list.
     */
    private fun mapCategoricalChoices(choices: List<OnboardingCategoricalChoice?>?): List<PaywallPersonaReq.CategoricalChoice>? {
        if (choices == null || choices.isEmpty()) return null
        val out: MutableList<PaywallPersonaReq.CategoricalChoice> = ArrayList<PaywallPersonaReq.CategoricalChoice>(choices.size)
        for (choice in choices) {
            if (choice == null) continue
            out.add(PaywallPersonaReq.CategoricalChoice(choice.pageId, choice.answerIds))
        }
        return if (out.isEmpty()) null else out
    }

    /**
     * Null and blank ids are skipped; ["a", " ", null] gives ["a"], and [" "] gives null.
     */
    private fun mapPreferenceTagIds(ids: List<String?>?): List<String?>? {
        if (ids == null || ids.isEmpty()) return null
        val out: MutableList<String?> = ArrayList<String?>(ids.size)
        for (id in ids) {
            if (id == null || id.isBlank()) continue
            out.add(id)
        }
        return if (out.isEmpty()) null else out
    }
}
