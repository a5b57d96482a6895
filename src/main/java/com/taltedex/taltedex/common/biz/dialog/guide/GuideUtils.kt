/*
 * Keeps the on/off state of the app's first-use guides in local preferences, with getters, setters
 * and some shared in-memory flags. Most guides use UserInfoSp guide types, where 1 means pending
 * and anything else means off. The daily-log, chart-share and checklist guides store strings in
 * AppSp instead, and the ovulation-timer guide uses a counter. Many getters return false whenever
 * TtcGuideSkipSwitch.skip() is true. newUser turns the guides on and schedules a delayed fetch
 * that caches home-page data.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.yuyh.library.imgsel.utils.StatusBarCompat
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ImageUtil

object GuideUtils {
    val DAILY_LOG_GUIDE_KEY=  "DAILY_LOG_GUIDE_KEY"
    val CHART_SHARE_GUIDE_KEY=  "CHART_SHARE_GUIDE_KEY"
    var guideQrV4=false
    val CHECK_LIST_GUIDE_KEY= "CHECK_LIST_GUIDE_KEY"
    var haveCheckList=false
    var openTestPage=false
    var showTestSupport=false
    var guideTestShowStep =false
    var homeGuideType: String? =null
    val HOME_V2_TOP_KEY = "HOME_V2_TOP_KEY"
    /**
     * Volatile so that a write on one thread is seen by reads on other threads; it is not read
     * within this object.
     */
    @Volatile
    var ttcHomeGuideShownUserId = 0L
    private var disposable: Disposable?=null
    /**
     * Sets guideQrV4 and stores 1 for OVULATION_TESTS, so ovulationTestShow returns true
     * afterwards.
     */
    fun handOffHomeV4GuideToTestsPage(){
        guideQrV4=true
        setOvulationTestShow(false)
    }

    /**
     * Picks the pregnancy or TTC home guide check according to the user's current mode.
     */
    fun hasHomeGuide(): Boolean {
        val pregnancy = TrackCommonUtils.isPregnancy()
        return if (pregnancy) pregnancyPageShow() else ttcPageShow()
    }
    private fun cacheHomeTop() {
        // Disposes any pending timer, so repeated calls leave only one scheduled fetch.
        disposable?.apply {
            if (!isDisposed){
                dispose()
            }
        }
        // After five seconds on the io scheduler, requests match-page data and caches it as JSON
        // under HOME_V2_TOP_KEY; a null or empty list leaves the earlier cache unchanged.
        disposable =  Completable.timer(5L,  TimeUnit.SECONDS, Schedulers.io( )).subscribe({
            val apiService = ServerApi.apiService()
            ServerApi.execute(apiService.matchPage(), object :
                EmptyObserver<List<HomepageMatchPage>>() {
                override fun onSuccess(list: List<HomepageMatchPage>?) {
                    if (!list.isNullOrEmpty()) {
                        UserInfoSp.getInstance().putString(HOME_V2_TOP_KEY, Gson().toJson(list))
                    }

                }
            })
        }) {
            // timer errors are ignored
        }
    }

    /**
     * A guide counts as pending only when its stored type is exactly 1.
     */
    private fun haveGuide(key:String)=
        UserInfoSp.getInstance().getGuideType(key)==1

    /**
     * The show flag is the inverse of the getters: show = false stores 1, which makes haveGuide
     * true, and show = true stores 0, which turns the guide off.
     */
    private fun setGuide(key:String, show:Boolean){
        UserInfoSp.getInstance().setGuideType(key,
            if(!show)
                1
            else 0)
    }

    fun bbtShow()=
        when{
            TtcGuideSkipSwitch.skip() -> false
            else -> haveGuide("BBT")
        }



    fun setBBTShow(show: Boolean=true){
        setGuide("BBT",show)
    }

    fun dailyLogShow()=
        when{
            TtcGuideSkipSwitch.skip() -> false
            else -> haveGuide("DAILY_LOG")
        }

    fun checkDailyLogShow(){
        AppSp.getInstance().saveStringKeyValue(DAILY_LOG_GUIDE_KEY,"1")
    }

    fun checkChartShowShow(){
        AppSp.getInstance().saveStringKeyValue(CHART_SHARE_GUIDE_KEY,"0")
    }

    /**
     * A missing value defaults to "1", so this is true until checkChartShowShow stores "0".
     */
    fun haveChartShowGuide()=
        when{
            TtcGuideSkipSwitch.skip() -> false
            else -> TextUtils.equals(AppSp.getInstance().getStringValue(CHART_SHARE_GUIDE_KEY,"1"),"1")
        }

    fun checkListGuideShow(){
        AppSp.getInstance().saveStringKeyValue(CHECK_LIST_GUIDE_KEY,"0")
    }

   fun closeGuideView(c:Context){
            MessageDialogManager.getInstance().reCheckShowDialog()
            DataManager.saveDataPrefInt(c, "CalendarGuide", 1)
    }

    fun setDailyLogShow(show: Boolean=true){
        setGuide("DAILY_LOG",show)
    }

    /**
     * Returns null for a null view. Otherwise it captures the view as a bitmap with its on-screen
     * x and a y shifted up by the status bar height times the height factor; e.g. y 300 with a 60
     * px status bar gives 240 for factor 1 and stays 300 for factor 0.
     */
    fun getBean(view: View?,height:Float=1f,type:String=""): HomeGuideBean? {
        if(view==null) {
             return null
        }
        val location = IntArray(2);
        view.getLocationOnScreen(location);
        val y=location[1]-StatusBarCompat.getStatusBarHeight(view.context)*height
        val bitmapFromView = ImageUtil.getBitmapFromView(view)
        return HomeGuideBean(
            bitmapFromView,
            y.toInt(), location[0],type
        )

    }


    fun editPeriodShow()=
        haveGuide("EDIT_PERIOD")

    fun setEditPeriodShow(show: Boolean=true){
        setGuide("EDIT_PERIOD",show)
    }

    /**
     * The value is read before it is incremented, and the result is true only when the read value
     * is exactly 2. Starting from 0, the first call returns false and stores 1, the second returns
     * false and stores 2, and the third returns true. Values above 2 stay false.
     */
    fun haveOvulationTestTimerShow()=
        when{
            TtcGuideSkipSwitch.skip() -> false
            else -> {
                UserInfoSp.getInstance().getGuideType("OVULATION_TESTS_TIMER")
                    .let {
                    if(it<2) showOvulationTimer(false)
                    it==2
                }
            }
        }

    /**
     * show = true stores 4, which ends the guide for good; show = false adds one to the counter.
     */
    fun showOvulationTimer(show: Boolean){
        UserInfoSp.getInstance().setGuideType("OVULATION_TESTS_TIMER",if(show) 4 else
            (UserInfoSp.getInstance().getGuideType("OVULATION_TESTS_TIMER")+1))
    }

    fun ovulationTestShow()=
        haveGuide("OVULATION_TESTS")

    fun setOvulationTestShow(show: Boolean=true){
        setGuide("OVULATION_TESTS",show)
    }

    fun ttcPageShow()=
        haveGuide("TTC_HOMEPAGE")

    fun setTTCPageShow(show: Boolean=true){
        setGuide("TTC_HOMEPAGE",show)
    }
    /**
     * Only a stored "1" counts. The "0" written by checkListGuideShow and a missing (null) value
     * both give false.
     */
    fun haveCheckListGuide():Boolean{
        val stringValue = AppSp.getInstance().getStringValue(CHECK_LIST_GUIDE_KEY, null)
        AppLog.devLog("haveCheckListGuide: $stringValue")
        return TextUtils.equals(stringValue,"1")
    }
    /**
     * True only while no value has ever been stored under the daily-log key.
     */
    fun haveDailyLogGuide():Boolean{
        return when{
            TtcGuideSkipSwitch.skip() -> false
            else -> {
                AppSp.getInstance().getStringValue(DAILY_LOG_GUIDE_KEY, null) ==null
            }
        }
    }
    /**
     * Pending if the pregnancy home guide is on, or if the in-memory haveCheckList flag is set and
     * the checklist value is "1".
     */
    fun pregnancyPageShow(): Boolean {
        AppLog.devLog("haveCheckList:  $haveCheckList")
        return haveGuide("PREGNANCY_HOMEPAGE") || (haveCheckList&&haveCheckListGuide())
    }

    fun newUserPregnancyShow()=
        haveGuide("PREGNANCY_HOMEPAGE")

    fun setPregnancyPageShow(show: Boolean=true){
        setGuide("PREGNANCY_HOMEPAGE",show)
    }

    fun profileReminder()=
        haveGuide("ProfileReminder")

    fun setProfileReminder(show: Boolean=true){
        setGuide("ProfileReminder",show)
    }

    fun profileSetting()=
        haveGuide("profileSetting")

    fun setProfileSetting(show: Boolean=true){
        setGuide("profileSetting",show)
    }
    /**
     * Resets all guides for a new user and schedules caching of the home top data.
     */
    fun newUser(){
        // Each false stores 1 and so turns these seven guides on; the daily-log, chart-share,
        // checklist and timer guides keep their current values.
        setTTCPageShow(false)
        setPregnancyPageShow(false)
        setEditPeriodShow(false)
        setOvulationTestShow(false)
        setBBTShow(false)
        setProfileReminder(false)
        setProfileSetting(false)
        AppLog.d("新用户重置新手引导")
        PersonalInfoSp.getInstance().setShowHomePageCycleReport(true)
        cacheHomeTop()


    }
}
