/*
 * Keeps an in-memory set of record-date strings for which a BBT spike was cancelled, and mirrors
 * that set into the UserInfoSp string set stored under spKey. queryBBTSpike fills the set from
 * storage when a stored set exists. Otherwise it asks the server for a window that starts on
 * January 1 four years back. cancelBBTSpike adds a date once the server accepts it, and
 * isCancelBBTSpike reads the set. The set starts empty, so isCancelBBTSpike answers false for
 * every date until queryBBTSpike or a cancel has filled it.
 */
package com.taltedex.taltedex.common.biz.utils

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg
import taltedex.eh.com.datalibrary.util.MyToastUtils
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil
import java.util.Calendar
import java.util.Date

object BBTSpikeUtils {
    val list = HashSet<String>()
    val spKey = "CancelBBTSpikeKey"
    fun cancelBBTSpike(time:Date){
        val recordDate = DateUtil.getSimpleDateForRecord(time)
        ServerApi.execute(ServerApi.apiService().bbtSpikeCancel(recordDate),object : EmptyObserver<Any>(){
            override fun onServerError(errorCode: String?, errorEntity: ApiErrorResponse?) {
                super.onServerError(errorCode, errorEntity)
                MyToastUtils.showMyToast(errorEntity?.message)
            }

            override fun onSuccess(objInfo: Any?) {
                super.onSuccess(objInfo)
                // The date is added only after the server succeeds. The whole set is then
                // rewritten so that the stored copy matches memory.
                list.add(recordDate)
                UserInfoSp.getInstance().putStringSet(spKey,list)
                //刷新图表
                EventBus.getDefault().post(CDrefreshAllDayMsg())
            }
        })
    }

    fun isCancelBBTSpike(date:Date?):Boolean {
        if(date == null){
            return false
        }
        // Looks up the same formatted string that the cancel path stored, so two Dates match
        // exactly when DateUtil.getSimpleDateForRecord gives them equal text.
        return list.contains(DateUtil.getSimpleDateForRecord(date))
    }

    fun queryBBTSpike(){

        // Clearing first makes a repeated query replace the in-memory state instead of merging
        // into it.
        list.clear()
        var stringSet = UserInfoSp.getInstance().getStringSet(spKey)
        if(stringSet != null){
            list.addAll(stringSet)
        } else {
            AppLog.devLog("queryBBTSpike.......")
            val calendar = Calendar.getInstance()
            val current = calendar.time
            // Calendar months are zero-based, so month 0 is January. A current year Y gives a
            // start of January 1 of Y-4.
            calendar.set(calendar.get(Calendar.YEAR) - 4, 0, 1)
            val start_date = DateUtil.getSimpleDateForRecord(calendar.time)
            val end_date = DateUtil.getSimpleDateForRecord(current)
            ServerApi.execute(ServerApi.apiService().bbtSpikeRecord(start_date,end_date),object : EmptyObserver<List<String>>(){
                override fun onSuccess(objInfo: List<String>?) {
                    super.onSuccess(objInfo)
                    if(!objInfo.isNullOrEmpty()){
                        list.addAll(objInfo)
                    }
                    // The set is written even when the response is empty. Only this success path
                    // writes storage, so a failed request leaves both memory and storage
                    // unchanged.
                    UserInfoSp.getInstance().putStringSet(spKey,list)
                }
            })
        }
    }
}
