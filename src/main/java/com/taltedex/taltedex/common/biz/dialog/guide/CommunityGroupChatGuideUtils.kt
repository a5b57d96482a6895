/*
 * Decides whether the community group-chat guide should appear, using one locally stored int as a
 * three-state cache: 0 means unknown, 1 means already guided or shown, and -1 means the server
 * said not yet guided. isOk is true only for values other than 0 and 1, and a 0 starts a server
 * query that fills the cache for a later call. showGuide shows the dialog, then showSuccess stores
 * 1, so later isOk calls return false.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.app.Activity
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.CommunityStatusResp
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import com.taltedex.taltedex.common.http.client.EmptyObserver
import taltedex.eh.com.datalibrary.configure.UserInfoSp

class CommunityGroupChatGuideUtils {

    private val key = "COMMUNITY_GROUP_CHAT_GUIDE_KEY"

    /**
     * Marks the guide as done locally before telling the server, and ignores the server call's
     * result.
     */
    private fun showSuccess() {
        UserInfoSp.getInstance().putInt(key, 1)
        val apiService = ServerApi.apiService();
        ServerApi.execute(apiService.groupChatGuided(), EmptyObserver<Any>())
    }

    /**
     * Example: with 0 stored, the call returns false and starts the query; if the reply has
     * groupChatGuided false, -1 is stored and the next call returns true.
     */
    fun isOk()=
        when {
            TtcGuideSkipSwitch.skip() -> false
            !UserInfoSp.getInstance().getCommunityGuidedState() -> false
            else -> when (UserInfoSp.getInstance().getInt(key,0)) {
                1 -> false
                0->{
                    queryGroupChatGuide()
                    false
                }
                else -> true
            }

        }

    fun queryGroupChatGuide(){
        // Returns early once any answer is cached, so the server is only asked while the state is
        // still 0.
        if (UserInfoSp.getInstance().getInt(key,0)!=0){
            return
        }
        ServerApi.execute(
            ServerApi.apiService().getCommunityStatus(),
            object : EmptyObserver<CommunityStatusResp>() {
                override fun onSuccess(resp: CommunityStatusResp?) {
                    super.onSuccess(resp)
                    // A null response is treated like not guided and stores -1.
                    UserInfoSp.getInstance().putInt(key,
                        if( resp!=null && resp.groupChatGuided) 1 else -1)
                }
            }
        )
    }

    fun showGuide(act: Activity) {

        if (act.isDestroyed) return
        MessageDialogManager.getInstance().checkLocalDialogClickShowListener(act, "group_guide"){
            // The activity is checked again inside the callback in case it was destroyed before
            // the callback ran.
            if (act.isDestroyed) return@checkLocalDialogClickShowListener
            CommunityGroupChatGuideDialog(act).show()
            showSuccess()
        }
    }

}
