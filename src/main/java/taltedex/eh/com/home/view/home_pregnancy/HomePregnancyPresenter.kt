/*
 * Loads the pregnancy home screen's data from ServerApi and decides whether to show one small
 * reminder popup per day. Most requests add their subscription to one shared CompositeDisposable,
 * so dispose() cancels whatever is still pending when the owning screen goes away. queryTabTopic
 * and queryCardArticle share currentDay: both drop replies for a day that is no longer current,
 * and card pages are cached per day and page. The popup flow runs queryPopup, then
 * queryWeightPopup, then showPoupup, which records the pending type in showPopupType. savePopup
 * later stores today's date in UserInfoSp so no more popups appear that day.
 */
package taltedex.eh.com.home.view.home_pregnancy

import android.text.TextUtils

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.RespListData
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBabyInfo
import com.taltedex.taltedex.common.biz.api.entity.home.HomepageTabArticles
import com.taltedex.taltedex.common.biz.utils.MainUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.biz.api.entity.response.ftc.FTCNoticeInfo
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import com.taltedex.taltedex.common.biz.api.entity.PageInfo
import com.taltedex.taltedex.common.biz.api.entity.home.HomeFunctionResp
import com.taltedex.taltedex.common.biz.api.entity.home.HomepageShareStory
import com.taltedex.taltedex.common.biz.api.entity.response.user.SwitchTTCResp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.Date

import org.json.JSONObject

import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class HomePregnancyPresenter {
    /**
     * Holds the subscriptions of most requests so dispose() can cancel them together. Under
     * RxJava's rules, anything added after dispose() is disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set from the pageNum of the last card page reply that was accepted. Cache hits do not change
     * it.
     */
    var currentPageNum = 1
    /**
     * True while the last accepted card page reports more pages, i.e. totalPage > pageNum.
     */
    var haveNext = false
    /**
     * Stays -1 until the first queryTabTopic call. Tab and card replies are checked against this
     * value when they arrive.
     */
    var currentDay = -1
    var queryWeeklyFirst = false//是否已加载了周记录数据
    /**
     * 0 means no popup is pending. showPoupup sets it to UN_KICK_POPUP or UN_WEIGHT_POPUP, and
     * savePopup resets it to 0.
     */
    var showPopupType = 0
    val babyInfoList = ArrayList<HomeBabyInfo>()
    private var queryBabyInfo = false
    var tapTopicList: List<HomepageTabArticles>? = null
    /**
     * Keyed by "day_page", so day 120 page 2 is stored as "120_2". Only non-empty pages are
     * stored.
     */
    private val articleMap = HashMap<String, MutableList<HomepageTabArticles.ArticlesDTO>>()
    /**
     * Stores the date of the last popup of any type. The kick and weight keys store per-type dates
     * that drive the three-day waits.
     */
    private val popupKey = "PREGNANCY_HOME_SHOW_TIME"
    private val popupKickKey = "PREGNANCY_HOME_KICK_TRACKER_KEY"
    private val popupWeightKey = "PREGNANCY_HOME_WEIGHT_KEY"

    /**
     * Does nothing while a request is in flight or once the list holds data, so a loaded list is
     * reused rather than fetched again.
     */
    fun getBabyInfoData(success: (MutableList<HomeBabyInfo>) -> Unit) {
        if (queryBabyInfo || babyInfoList.isNotEmpty()) return
        queryBabyInfo = true
        ServerApi.execute(ServerApi.apiService().homeBabyInfo, object :
            EmptyObserver<RespListData<HomeBabyInfo>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable.add(d)
            }

            override fun onComplete() {
                super.onComplete()
                // Clearing the guard on completion or server error lets a later call retry.
                queryBabyInfo = false
            }

            override fun onServerError(
                httpCode: String?, response: ApiErrorResponse?
            ) {
                super.onServerError(httpCode, response)
                queryBabyInfo = false
            }

            override fun onSuccess(data: RespListData<HomeBabyInfo>?) {
                super.onSuccess(data)
                // A null or empty reply keeps the current list and skips the callback.
                if (data == null || data.data.isNullOrEmpty()) return
                babyInfoList.clear()
                babyInfoList.addAll(data.data)
                // The callback receives the shared babyInfoList itself, not a separate list.
                success.invoke(babyInfoList)
            }
        })
    }

    fun queryTabTopic(currentDay: Int, success: () -> Unit, complete: () -> Unit) {
        // Recording the day before the request lets a newer call override an older one still in
        // flight.
        this.currentDay = currentDay
        ServerApi.execute(
            ServerApi.apiService().getHomepageTabArticles(currentDay),
            object : EmptyObserver<List<HomepageTabArticles>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onSuccess(data: List<HomepageTabArticles>?) {
                    // If the user moves from day 100 to day 101 before day 100's reply arrives,
                    // that reply is dropped, and neither success nor complete runs.
                    if (currentDay != this@HomePregnancyPresenter.currentDay) return
                    super.onSuccess(data)
                    tapTopicList = data
                    success.invoke()
                    // queryWeeklyFirst becomes true and complete runs after either a success or a
                    // server error.
                    queryWeeklyFirst = true
                    complete.invoke()
                }

                override fun onServerError(
                    httpCode: String?, response: ApiErrorResponse?
                ) {
                    super.onServerError(httpCode, response)
                    queryWeeklyFirst = true
                    complete.invoke()
                }
            })
    }

    fun getFTCNoticeInfo(success: () -> Unit) {
        AppLog.d("怀孕 getFTCNoticeInfo")
        // The server is asked only when AppSp holds no cached notice; otherwise success runs at
        // once.
        if (TextUtils.isEmpty(AppSp.getInstance().ftcNoticeInfo)) {
            ServerApi.getFTCNoticeInfo(object : HttpObserver<FTCNoticeInfo?>() {
                override fun onSuccess(info: FTCNoticeInfo?) {
                    TODO("Not yet implemented")
                }

                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    AppLog.d("获取FTCNoticeInfo失败：$errorResponse")
                    // On a server error an empty notice is stored, and success still runs so the
                    // caller can continue.
                    AppSp.getInstance().saveFTCNoticeInfo("")
                    success.invoke()
                }
            })
        } else {
            AppLog.d("怀孕 getFTCNoticeInfo 已经存在")
            success.invoke()
        }

    }

    fun initShareStory(success: (data: HomepageShareStory) -> Unit) {
        if (!TrackCommonUtils.isPregnancy()) {
            return
        }

        val sp = UserInfoSp.getInstance()
        // A counter kept in UserInfoSp: 0 skips the query entirely. The first query passes true to
        // getShareStory, and each success then adds one (1 becomes 2), so later queries pass
        // false.
        val time = sp.getInt("KEY_CHANGE_PREGNANCY_FLAG", 0)
        if (time == 0) {
            return
        }

        AppLog.devLog("查询是否显示share story")
        ServerApi.execute(
            ServerApi.apiService().getShareStory(time == 1),
            object : EmptyObserver<HomepageShareStory?>() {
                override fun onSuccess(info: HomepageShareStory?) {
                    super.onSuccess(info)
                    if (info != null && !info.isEmpty) {
                        success.invoke(info)
                    }
                    // The counter is raised whether or not a story is shown.
                    UserInfoSp.getInstance().putInt("KEY_CHANGE_PREGNANCY_FLAG", time + 1)
                }
            })
    }

    fun queryCardArticle(
        refresh: Boolean,
        success: (List<HomepageTabArticles.ArticlesDTO>?) -> Unit,
        page: Int,
        onError: (() -> Unit)? = null,
        day: Int = currentDay
    ) {
        // A cache hit returns synchronously and leaves haveNext and currentPageNum unchanged.
        val key = "${day}_${page}"
        if (articleMap.containsKey(key)) {
            success.invoke(articleMap[key])
            return
        }
        ServerApi.execute(
            ServerApi.apiService().getHomepageCardArticle(day, 1, page),
            object : EmptyObserver<PageInfo<HomepageTabArticles.ArticlesDTO>?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onSuccess(info: PageInfo<HomepageTabArticles.ArticlesDTO>?) {
                    // day defaults to currentDay at call time but is checked against currentDay at
                    // reply time. A stale reply invokes nothing, not even onError.
                    if (day != currentDay) {
                        return
                    }
                    super.onSuccess(info)
                    if (info == null) return
                    // With totalPage 3 and pageNum 2, haveNext is true; with pageNum 3 it becomes
                    // false.
                    haveNext = info.totalPage > info.pageNum
                    // success runs before the empty check, so callers still receive a null or
                    // empty list. Such a list is not cached, so the next call for the same key
                    // asks the server again.
                    success.invoke(info.recordList)
                    currentPageNum = info.pageNum
                    if (info.recordList.isNullOrEmpty()) return
                    articleMap[key] = info.recordList
                }

                override fun onServerError(
                    httpCode: String?, response: ApiErrorResponse?
                ) {
                    super.onServerError(httpCode, response)
                    onError?.invoke()
                }

            })
    }

    fun queryPopup(
        currentWeek: Int,
        haveKick: Boolean,
        haveWeight: Boolean,
        showPopup: () -> Unit
    ) {
        // Despite its name, this local function runs the weight check. It does so only when
        // currentWeek is at least POPUP_WEEKS and haveWeight is set.
        fun queryKick() {
            if (currentWeek >= POPUP_WEEKS && haveWeight) {//weight
                queryWeightPopup(showPopup)
            }
        }

        AppLog.devLog("queryPopup haveKick: $haveKick ,haveWeight: $haveWeight")
        // Nothing happens below POPUP_WEEK or when a popup has already been shown today.
        if (currentWeek < POPUP_WEEK || isShowPopup()) return

        val currentDay = Date()
        // The kick check applies only from week 140 on. Below that, only the weight check runs.
        if (currentWeek >= 140) {
            if (haveKick) {
                if (TextUtils.isEmpty(UserInfoSp.getInstance().getString("KICK_RECORD"))) {
                    val kickSp = UserInfoSp.getInstance().getString(popupKickKey)
                    // threeDayTime returns the saved kick popup date plus three days, or 0 when
                    // nothing usable is saved, so an empty key always falls through to the server
                    // check.
                    val date = threeDayTime(kickSp)
                    if (currentDay.time < date) {
                        AppLog.devLog("queryPopup 最近弹出过kick气泡.现在查询 weight气泡")
                        queryKick()
                        return
                    }
                    AppLog.devLog("queryPopup 三天内没有弹出kick气泡,需求请求网络查看是否有过记录")
                    ServerApi.execute(ServerApi.apiService().checkRecord(),
                        object : EmptyObserver<Boolean?>() {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                compositeDisposable.add(d)
                            }

                            override fun onSuccess(data: Boolean?) {
                                super.onSuccess(data)
                                // A positive reply caches KICK_RECORD so later calls skip this
                                // server check, and the flow moves on to the weight check.
                                if (data == true) {
                                    UserInfoSp.getInstance()
                                        .putString("KICK_RECORD", "1")
                                    AppLog.devLog("queryPopup 有录入kick记录")
                                    queryKick()
                                    return
                                }
                                // With no kick record, the kick popup is requested and the weight
                                // check is not run.
                                showPoupup(UN_KICK_POPUP, showPopup)
                                AppLog.devLog("queryPopup 没有录入kick记录 是否显示气泡: $showPopupType")
                            }

                            // A network error is not treated as missing data; the flow falls
                            // through to the weight check.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                queryKick()
                            }
                        })
                    // Returning here keeps queryKick below from running before the asynchronous
                    // reply arrives.
                    return
                } else {
                    AppLog.devLog("queryPopup 有录入kick记录")
                }
            }

            // Reached when haveKick is false or KICK_RECORD is already cached.
            queryKick()
        } else {
            queryKick()
        }
    }

    private fun queryWeightPopup(showPopup: () -> Unit) {
        val currentDay = Date()
        // A cached WEIGHT_RECORD ends the check for good, with no request and no popup.
        if (!TextUtils.isEmpty(UserInfoSp.getInstance().getString("WEIGHT_RECORD"))) {
            AppLog.devLog("queryPopup 有录入身高体重数据")
            return
        }
        val weightSp = UserInfoSp.getInstance().getString(popupWeightKey)//缓存中保存的日期
        val date = threeDayTime(weightSp)
        // A missing or unparsable saved date gives 0, which is always in the past, so the server
        // is queried.
        if (currentDay.time >= date) {
            //大于三天了
            AppLog.devLog("queryPopup 三天内没有弹出weight气泡,需求请求网络查看是否有过记录")
            ServerApi.execute(
                ServerApi.apiService().pregnancyWeightInfo(), object : EmptyObserver<String?>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        compositeDisposable.add(d)
                    }

                    override fun onSuccess(t: String?) {
                        super.onSuccess(t)
                        // An empty reply counts as no height and weight recorded.
                        if (TextUtils.isEmpty(t)) {
                            showPoupup(UN_WEIGHT_POPUP, showPopup)
                            AppLog.devLog("queryPopup 没有录入身高体重数据 是否显示气泡: $showPopupType ," + t)
                            return
                        }

                        // A non-empty reply is parsed as a JSON object, and it counts as recorded
                        // only if it has both a "height" and a "weight" key.
                        val jsonObject = JSONObject(t!!)
                        if (jsonObject.has("height") && jsonObject.has("weight")) {
                            // Caching the flag stops future weight queries.
                            UserInfoSp.getInstance().putString("WEIGHT_RECORD", "1")
                            AppLog.devLog("queryPopup 有录入身高体重数据," + t)
                        } else {
                            showPoupup(UN_WEIGHT_POPUP, showPopup)
                            AppLog.devLog("queryPopup 没有录入身高体重数据 是否显示气泡: $showPopupType ," + t)
                        }
                    }
                })
        } else {
            AppLog.devLog("queryPopup 最近弹出过weight弹窗")
        }
    }

    /**
     * Parses the stored date with DateUtil.getYYMMDDDate and adds three calendar days. Returns 0
     * when the string is empty or cannot be parsed.
     */
    private fun threeDayTime(kickSp: String): Long {
        AppLog.devLog("queryPopup threeDayTime:$kickSp")
        if (!TextUtils.isEmpty(kickSp)) {
            val mkdDate = DateUtil.getYYMMDDDate(kickSp) ?: return 0
            val calendar = Calendar.getInstance()
            calendar.time = mkdDate
            calendar.add(
                Calendar.DATE, 3
            )//把日期往后增加3天.整数往后推,负数往前移动
            AppLog.devLog("queryPopup 存储的时间:${mkdDate.time} ,三天后的时间:  ${calendar.timeInMillis}")
            return calendar.timeInMillis
        }
        return 0
    }

    /**
     * The result, including null, is passed straight to the callback.
     */
    fun queryFunction(success: (List<HomeFunctionResp>?) -> Unit) {
        ServerApi.execute(
            ServerApi.apiService().pregnancyItem,
            object : EmptyObserver<List<HomeFunctionResp>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onSuccess(data: List<HomeFunctionResp>?) {
                    super.onSuccess(data)
                    success.invoke(data)
                }
            })
    }

    fun queryNewUserText(success: (switch: SwitchTTCResp?) -> Unit) {
        // The request is made only while MainUtils reports the new-user select state.
        if (!MainUtils.isNewUserSelectState()) {
            return
        }
        ServerApi.execute(
            ServerApi.apiService().switchTTC,
            object : EmptyObserver<SwitchTTCResp?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onSuccess(data: SwitchTTCResp?) {
                    super.onSuccess(data)
                    success.invoke(data)
                }
            })
    }

    /**
     * A null id sends no request, and the server's reply is ignored.
     */
    fun removeRead(id: String?) {
        id?.let {
            ServerApi.execute(ServerApi.apiService().removeRead(it), EmptyObserver<Any>())
        }
    }

    /**
     * Meant to be called after a popup has been shown. The type is read before it is reset, and
     * today's date goes into the shared key and into the per-type key. Any type other than the
     * kick type, including 0, writes the weight key.
     */
    fun savePopup() {
        val isUnKick = showPopupType == UN_KICK_POPUP
        showPopupType = 0
        val date = DateUtil.getYYMMDDStr(Date())
        AppLog.devLog("queryPopup 今天弹窗小气泡:  $date")
        UserInfoSp.getInstance().putString(popupKey, date)
        if (isUnKick) {
            UserInfoSp.getInstance().putString(popupKickKey, date)
        } else {
            UserInfoSp.getInstance().putString(popupWeightKey, date)
        }
    }

    fun showPoupup(type: Int, showPopup: () -> Unit) {
        // The call is ignored when a popup was already shown today or another one is still
        // pending, so at most one popup is shown until savePopup resets the type.
        if (isShowPopup() || showPopupType != 0) return
        showPopupType = type
        showPopup.invoke()
    }

    private fun isShowPopup(): Boolean {
        // Compares today's formatted date string with the stored one, so a popup shown on an
        // earlier day no longer blocks.
        val today = DateUtil.getYYMMDDStr(Date())
        val date = UserInfoSp.getInstance().getString(popupKey)
        if (TextUtils.equals(today, date)) {
            AppLog.devLog("queryPopup 今天弹出过气泡: $date ,today:$today")
            return true
        }
        return false
    }

    fun dispose() {
        // After this call, any later request's subscription is disposed as soon as it is added.
        compositeDisposable.dispose()
    }

    companion object {
        private const val POPUP_WEEK = 42 //42W以上数据才展示
        private const val UN_KICK_POPUP = 1
        private const val UN_WEIGHT_POPUP = 2
        private const val POPUP_WEEKS = 42//展示W数据
    }
}
