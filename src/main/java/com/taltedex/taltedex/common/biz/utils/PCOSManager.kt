/*
 * Keeps the current user's survey result and pro-joined flag in memory, copies them into per-user
 * UserInfoSp entries, and refreshes them from ServerApi. A PCOSEvent is posted after each change
 * so listeners can read the new state. initData starts both loads, and each load starts from the
 * cached value before a server response replaces it. Cache keys come from the user id and are null
 * when no id is set; reads then fall back to defaults and writes are skipped. A pro unlock dialog
 * triggered by a response waits while a home guide exists, and showPendingPcosProUnlockDialog
 * opens it later.
 */
package com.taltedex.taltedex.common.biz.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.PCOSProResponse
import com.taltedex.taltedex.common.biz.api.entity.response.PCOSSurveyResponse
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.http.client.EmptyObserver

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.PCOSEvent

object PCOSManager {
    /**
     * Null until a cached or server survey is loaded; only this object can assign it.
     */
    var pcosSurvey: PCOSSurveyResponse? = null
        private set

    internal val gson = Gson()
    private var pcosProJoined = false
    /**
     * Set when a response asks for the unlock dialog while a home guide exists; cleared when the
     * dialog is finally shown.
     */
    private var pendingPcosProUnlockDialog = false

    fun isPCOSProJoined(): Boolean = pcosProJoined

    /**
     * With isJoined true, the flag is set, saved and announced before the request; otherwise the
     * cached flag stands until the response. The request is sent in both cases.
     */
    fun queryPCOSProStatus(isJoined: Boolean = false) {
        if (isJoined) {
            setPCOSProJoined(true)
        } else {
            loadPCOSProStatusFromCache()
        }
        ServerApi.execute(ServerApi.apiService().getPCOSProState(), object : EmptyObserver<PCOSProResponse>() {
            override fun onSuccess(resp: PCOSProResponse?) {
                super.onSuccess(resp)
                // A null response counts as not joined and overwrites any cached or forced true.
                PCOSManager.pcosProJoined = resp != null && resp.isJoined
                savePCOSProStatus(PCOSManager.pcosProJoined)
                EventBus.getDefault().post(PCOSEvent())
                // The dialog is opened only for a non-null, joined response with isWebOriginPopup
                // set.
                resp?.takeIf { PCOSManager.pcosProJoined && it.isWebOriginPopup }?.let {
                    if (GuideUtils.hasHomeGuide()) {
                        pendingPcosProUnlockDialog = true
                    } else {
                        FlutterPage.openFlutterDialog("pcosProUnlockDialog", null)
                    }
                }
            }
        })
    }

    fun showPendingPcosProUnlockDialog() {
        if (pendingPcosProUnlockDialog) {
            // The flag is cleared before opening, so repeated calls show the dialog once.
            pendingPcosProUnlockDialog = false
            FlutterPage.openFlutterDialog("pcosProUnlockDialog", null)
        }
    }

    /**
     * On reset, a PCOSSurveyResponse(true) is published at once and the server is always queried.
     * Otherwise a cached survey wins and no request is made; the request runs only when the cache
     * is empty or there is no user id.
     */
    fun queryPCOSState(isReset: Boolean = false) {
        if (isReset) {
            pcosSurvey = PCOSSurveyResponse(true)
            EventBus.getDefault().post(PCOSEvent())
        } else {
            pcosSurvey = null
            loadPCOSSurveyFromCache()
            if (pcosSurvey != null) {
                return
            }
        }
        ServerApi.execute(ServerApi.apiService().getPCOSState(), object : EmptyObserver<PCOSSurveyResponse>() {
            override fun onSuccess(resp: PCOSSurveyResponse?) {
                super.onSuccess(resp)
                // A null response clears the in-memory survey but leaves the cached copy
                // untouched.
                PCOSManager.pcosSurvey = resp
                resp?.let {
                    pcosSurveyCacheKey?.apply {
                        UserInfoSp.getInstance().putString(this, gson.toJson(resp))
                    }
                }
                EventBus.getDefault().post(PCOSEvent())
            }
        })
    }

    /**
     * Stored value 1 means visited; with no user id the answer is false.
     */
    fun isPCOSResultsVisited(): Boolean = pcosResultVisitedKey?.let {
        UserInfoSp.getInstance().getInt(it, 0) == 1
    } ?: false

    /**
     * Does nothing when no user id is set.
     */
    fun markPCOSResultsVisited() {
        pcosResultVisitedKey?.also {
            UserInfoSp.getInstance().putInt(it, 1)
        }
    }

    fun setPCOSProJoined(joined: Boolean) {
        pcosProJoined = joined
        savePCOSProStatus(joined)
        EventBus.getDefault().post(PCOSEvent())
    }

    fun isPcosSurveyCompleted(): Boolean {
        // Returns false when no survey has been loaded.
        return pcosSurvey?.surveyCompleted ?: return false
    }

    fun initData() {
        queryPCOSState()
        queryPCOSProStatus()
    }


    private fun loadPCOSSurveyFromCache() {
        val cachePcosSurvey = pcosSurveyCacheKey?.let {
            UserInfoSp.getInstance().getString(it)
        }
        // TextUtils.isEmpty covers both a null key result and an empty stored string.
        if (!TextUtils.isEmpty(cachePcosSurvey)) {
            pcosSurvey = gson.fromJson(cachePcosSurvey, PCOSSurveyResponse::class.java)
        }
    }

    private fun loadPCOSProStatusFromCache() {
        // Without a user id, the in-memory flag is kept unchanged.
        val cacheKey = pcosProJoinedKey ?: return
        pcosProJoined = UserInfoSp.getInstance().getInt(cacheKey, 0) == 1
    }

    private fun savePCOSProStatus(joined: Boolean) {
        val cacheKey = pcosProJoinedKey ?: return
        UserInfoSp.getInstance().putInt(cacheKey, if (joined) 1 else 0)
    }

    /**
     * These keys are recomputed on every access, so after a user change they point at that user's
     * entries.
     */
    private val pcosProJoinedKey: String?
        get() {
            val taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId()
            return if (TextUtils.isEmpty(taltedexUserId)) {
                null
            } else {
                "USER_PCOS_PRO_JOINED_KEY_$taltedexUserId"
            }
        }

    private val pcosResultVisitedKey: String?
        get() {
            val taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId()
            return if (TextUtils.isEmpty(taltedexUserId)) {
                null
            } else {
                "USER_POCS_RESULT_KEY_$taltedexUserId"
            }
        }

    private val pcosSurveyCacheKey: String?
        get() {
            val taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId()
            return if (TextUtils.isEmpty(taltedexUserId)) {
                null
            } else {
                "USER_POCS_INFO_KEY_$taltedexUserId"
            }
        }
}
