/*
 * Finishes a Flutter call that saves the 4in1 LMP period, then refreshes the app's period-derived
 * state. On a value, it waits for AlgorithmResolve.obtainDays to call back. It then refreshes
 * MemData, uploads the algorithm result, posts refresh events and updates the cycle report, and
 * replies {"success": t}. On error, the same refresh steps run without waiting and without
 * postPeriodChange, and the reply carries success=false plus an error string.
 */
package com.taltedex.common.flutter

import com.taltedex.taltedex.common.biz.utils.CycleReportUtils
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.eventBusMsg.FamAlgorithmFinishedMsg
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve
import taltedex.eh.com.utillibrary.log.AppLog

class Save4in1LmpPeriodObserver(
    private val channelResult: MethodChannel.Result
) : Observer<Boolean> {

    /**
     * Subscription and completion are ignored. The channel is answered only from onNext or
     * onError.
     */
    override fun onSubscribe(d: Disposable) {}
    override fun onComplete() {}

    override fun onNext(t: Boolean) {
        AlgorithmResolve.obtainDays {
            MemData.refresh()
            AlgDataManager.uploadAlgResult()
            EventBus.getDefault().post(FamAlgorithmFinishedMsg())
            EventBus.getDefault().post(RefreshDailyLogDataMsg("PERIOD"))
            FlutterUtils.postPeriodChange()
            CycleReportUtils.updatePeriod()
            // The reply is sent inside the obtainDays callback, so Flutter is not answered until
            // the recalculation has finished.
            channelResult.success(mapOf("success" to t))
        }
    }

    override fun onError(e: Throwable) {
        AppLog.e("save4in1LmpPeriod failed: ${e.message}")
        MemData.refresh()
        AlgDataManager.uploadAlgResult()
        EventBus.getDefault().post(FamAlgorithmFinishedMsg())
        EventBus.getDefault().post(RefreshDailyLogDataMsg("PERIOD"))
        CycleReportUtils.updatePeriod()
        channelResult.success(
            mapOf(
                "success" to false,
                "error" to (e.message ?: e.javaClass.simpleName)
            )
        )
    }
}
