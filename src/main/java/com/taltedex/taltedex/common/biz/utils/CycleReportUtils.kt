/*
 * Decides whether a cycle report prompt should be shown, using three integer flags kept in default
 * preferences through DataManager and two in-memory values. The entry points firstEntry, dailyLog,
 * queryBBT and queryLH each load the cycle data for a day from CycleDataUtils. Only when that data
 * is the latest cycle can they raise the main flag from 0 to 1 through normalNewReport. Later
 * calls move the flag forward: clearCalendarTip sets it to 2, and viewReport or
 * jumpCycleAnalysisReport set it to -1. updatePeriod resets all three flags to 0 so the next
 * period can prompt again. The report type string chooses between the V2 web page and the native
 * report activity.
 */
package com.taltedex.taltedex.common.biz.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.taltedex.taltedex.common.biz.data.CycleDataUtils
import com.taltedex.taltedex.common.biz.data.TodayInCycleData
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.entity.UserBaseInfo
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 周期报告提示
 */
object CycleReportUtils {
    // 防止重复弹窗，加个状态(0不提示，1待提示，2提示过，-1已查看)
    private const val NEW_CYCLE_REPORT = "newCycleReport"
    private const val NEW_CYCLE_REPORT_DAILY_LOG = "newCycleReport_daily_log"
    private const val NEW_CYCLE_REPORT_TEST = "newCycleReport_Test"
    /**
     * Read from preferences on every access, so a value written by saveState is seen at once; the
     * values follow the legend above the keys.
     */
    private val state: Int
        get() = DataManager.getDefPrefInt(App.getInstance(), NEW_CYCLE_REPORT, 0)

    /**
     * 获取当前test弹窗状态
     */
    private val testTipState: Int
        get() = DataManager.getDefPrefInt(
            App.getInstance(),
            NEW_CYCLE_REPORT_TEST,
            0
        )

    /**
     * 获取当前daily log 弹窗状态
     */
    private val dailyLogTipState: Int
        get() = DataManager.getDefPrefInt(
            App.getInstance(),
            NEW_CYCLE_REPORT_DAILY_LOG,
            0
        )


    /**
     * 保存状态
     * @param state
     */
    private fun saveState(state: Int) {
        DataManager.saveDefPref(App.getInstance(), NEW_CYCLE_REPORT, state)
    }


    @JvmOverloads
    fun firstEntry(day: Long?, isHaveAnyLog: Boolean = false) {
        day?.let {
            val cycleData =
                CycleDataUtils.getInstance().CheckCurrentTimeCycleData(day, isHaveAnyLog, false, false)
            cycleData?.let {
                AppLog.d("判断是否有新报告, 最新周期:  ${cycleData.isTheLatestCycle}")
                if (cycleData.isTheLatestCycle) {
                    normalNewReport()
                    if (isHaveAnyLog) {
                        val testTipState = testTipState
                        if (cycleData.isTodayIsInHighFertilityBeforeOvu) { //当前日期处于易孕期
                            if (testTipState != 2) {
                                showTestTip = true
                                saveTestTipState(2)
                            }
                        } else { //当前日期不处于易孕期了，重新判断是否lh==1
                            // Example: the day is outside the high-fertility window, logTestNum is
                            // 1 and the test state is 0, so showTestTip becomes true and 1 is
                            // saved. A later call with state 1 prompts again only once the day is
                            // inside the window, and that call saves 2.
                            if (cycleData.logTestNum == 1L && testTipState == 0) {
                                showTestTip = true
                                saveTestTipState(1)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 看小报告
     * @param day
     * @return 0不弹窗 1弹窗内容和daily log 一致 2弹窗内容为易孕期
     */
    fun dailyLog(day: Long?, isHaveAnyLog: Boolean=false): Int {
        // Only reads the daily-log tip state and never writes it, so the caller must store the
        // shown state with saveDailyLogTipState or the same code comes back again; a null day or
        // missing cycle data gives 0.
        day?.let {
            val cycleData =
                CycleDataUtils.getInstance().CheckCurrentTimeCycleData(day, false, false, false)

            cycleData?.let {
                AppLog.d("判断是否有新报告, 最新周期:  ${cycleData.isTheLatestCycle}")
                if (cycleData.isTheLatestCycle) {
                    if (isHaveAnyLog){
                        AppLog.d("daily log 录入 cm bbt")
                        normalNewReport()
                    }
                    val dailyLogTipState = dailyLogTipState
                    if (cycleData.isTodayIsInHighFertilityBeforeOvu) {  //当前日期处于易孕期
                        if (dailyLogTipState != 2) {
                            AppLog.d("易孕期弹窗")
                            return 2
                        }
                    } else { //当前日期不处于易孕期了
                        if (dailyLogTipState==0) {
                            AppLog.d("当前周期第一次录入daily log")
                            return 1
                        }
                    }

                }
            }
        }
        return 0
    }

    fun queryBBT(day: Long?) {
        day?.let {
            val cycleData =
                CycleDataUtils.getInstance().CheckCurrentTimeCycleData(day, false, true, false)
            cycleData?.let {
                // A report is raised only when logBBTNum is exactly 1 in the latest cycle.
                if (cycleData.logBBTNum == 1L && cycleData.isTheLatestCycle) {
                    AppLog.d("新增bbt,有新报告")
                    normalNewReport()
                }
            }
        }
    }

    fun queryLH(day: Long?) {
        day?.let {
            val cycleData =
                CycleDataUtils.getInstance().CheckCurrentTimeCycleData(day, true, false, false)
            cycleData?.let {
                AppLog.d("新增LH,${cycleData.logTestNum}")
                if (cycleData.logTestNum == 1L && cycleData.isTheLatestCycle) {
                    AppLog.d("新增LH,有新报告")
                    normalNewReport()
                }
            }
        }
    }

    // 保存test弹窗状态
    private fun saveTestTipState(state: Int) {
        DataManager.saveDefPref(App.getInstance(), NEW_CYCLE_REPORT_TEST, state)
    }

    fun saveDailyLogTipState(state: Int) {
        DataManager.saveDefPref(App.getInstance(), NEW_CYCLE_REPORT_DAILY_LOG, state)
    }


    /**
     * 正常的  新增   检测
     */
    private fun normalNewReport() {
        // Only promotes 0 to 1; a state of 2 or -1 stays until updatePeriod resets it to 0.
        if (state == 0) {
            newReport()
        }
    }

    /**
     * Set to true by firstEntry; this object never sets it back to false.
     */
    var showTestTip: Boolean = false

    /**
     * Unlike normalNewReport, forces the pending state whatever the current value is.
     */
    fun newReport() {
        saveState(1)
    }

    fun clearCalendarTip() {
        saveState(2)
    }

    fun viewReport() {
        saveState(-1)
    }

    fun updatePeriod() {
        saveState(0)
        saveTestTipState(0)
        saveDailyLogTipState(0)
    }

    fun showCalendarTip(): Boolean {
        return state == 1
    }

    // 只能自上而下变化
    var cycleReportType = "CycleAnalysisReport"

    fun updateCycleReportType(type: String) {
        // Once the type is "CycleReportV2", later updates are ignored.
        if (!cycleReportType.equals("CycleReportV2")) {
            cycleReportType = type
            AppLog.d("当前的setCycleReportType： $type")
        }
    }

    fun isCycleReportV2(): Boolean {
        return cycleReportType.equals("CycleReportV2")
    }

    fun isReportTips(): Boolean {
        val userBaseInfo: UserBaseInfo? = MemData.getUserBaseInfo()
        if (userBaseInfo != null) {
            return userBaseInfo.isReportTips
        }
        return false
    }

    /**
     * True for pending (1) and prompted (2); viewed (-1) and none (0) give false.
     */
    fun haveNewCycleReport(): Boolean {
        return state > 0
    }

    fun jumpCycleAnalysisReport(
        c: Context,
    ) {
        if (cycleReportType.equals("CycleReportV2")) {
            AppUtils.tryOpenModule(
                c, "https://app.example/inapp/cycleReportV2"
            )
        } else {
            ARouter.getInstance().build("/pregnancyplan/CycleReportActivity").withString(
                "cycleReportType",
                "Analysis"
            ).navigation()
        }
        // The report is marked viewed right after navigation starts, whichever branch was taken.
        CycleReportUtils.viewReport()
    }


}
