/*
 * Keeps per-user pregnancy survey results by survey type, filling an in-memory map first from the
 * UserInfoSp cache and then from a server request. querySurveyState loads the cache and fetches at
 * most once per type until clearAll or forceQuerySurveyState. It stores each response in both
 * places and posts a PCOSEvent so that readers of isSurveyCompleted and getResult can refresh.
 */
package com.taltedex.taltedex.common.biz.utils

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.SurveyAnswerResultResp
import com.taltedex.taltedex.common.http.client.EmptyObserver

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.PCOSEvent

object PregnancySurveyManager {

    const val TYPE_SLEEP_CHECK = "SLEEP_QUALITY"        // 睡眠评估
    const val TYPE_PELVIC_FLOOR = "PELVIC_FLOOR_HEALTH_SELF_CHECK" // 盆底评估

    private val gson = Gson()
    private val resultMap = mutableMapOf<String, SurveyAnswerResultResp>()
    private val queriedSet = mutableSetOf<String>()

    private fun getCacheKey(type: String): String? {
        val userId = UserInfoSp.getInstance().getTaltedexUserId()
        // Without a user id there is no key, so cache reads and writes are skipped and only the
        // in-memory map is used.
        if (userId.isNullOrEmpty()) return null
        return "PREGNANCY_SURVEY_RESULT_${type}_${userId}"
    }

    private fun loadFromCache(type: String) {
        // An in-memory entry always wins, so the cache is read at most once per type until
        // clearAll.
        if (resultMap.containsKey(type)) return
        val key = getCacheKey(type) ?: return
        val cached = UserInfoSp.getInstance().getString(key)
        if (!cached.isNullOrEmpty()) {
            resultMap[type] = gson.fromJson(cached, SurveyAnswerResultResp::class.java)
        }
    }

    private fun saveToCache(type: String, resp: SurveyAnswerResultResp) {
        val key = getCacheKey(type) ?: return
        UserInfoSp.getInstance().putString(key, gson.toJson(resp))
    }

    /**
     * Copies stored in UserInfoSp remain, so the next query reloads them before fetching again.
     */
    fun clearAll() {
        resultMap.clear()
        queriedSet.clear()
    }

    fun forceQuerySurveyState(type: String) {
        queriedSet.remove(type)
        querySurveyState(type)
    }

    fun querySurveyState(type: String) {
        loadFromCache(type)
        // add returns false for a type already requested, so repeat calls only reuse the cache.
        if (!queriedSet.add(type)) return
        ServerApi.execute(ServerApi.apiService().getAnswerResult(type), object : EmptyObserver<SurveyAnswerResultResp>() {
            override fun onSuccess(resp: SurveyAnswerResultResp?) {
                super.onSuccess(resp)
                if (resp != null) {
                    saveToCache(type, resp)
                    resultMap[type] = resp
                    EventBus.getDefault().post(PCOSEvent())
                }
            }
        })
    }

    fun isSurveyCompleted(type: String): Boolean {
        return resultMap[type]?.surveyCompleted == true
    }

    fun getResult(type: String): SurveyAnswerResultResp? {
        return resultMap[type]
    }
}
