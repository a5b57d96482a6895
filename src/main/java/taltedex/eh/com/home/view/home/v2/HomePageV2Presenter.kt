/*
 * Presenter for the home page: its constructor starts three server requests (onboarding survey,
 * page-match config, email/phone banner status) whose callbacks write results into HomePageV2Model
 * or call the view. The view then asks synchronous questions such as which chart or button layout
 * to show, and these are answered by key lookups in that model. It also builds step-by-step guide
 * dialogs from view snapshots, and it loads purchase-banner links on demand. The page-config
 * callback is fired only when the network answers, so code that sets onPageConfigSettled after
 * construction should check isPageConfigReady first, because a local cache may already have set
 * it.
 */
package taltedex.eh.com.home.view.home.v2

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus.BannerType
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus.EmailStatus
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus.PhoneStatus
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean
import com.taltedex.taltedex.common.biz.dialog.guide.HomeTTCGuideDialog
import com.taltedex.taltedex.common.biz.dialog.guide.TtcGuideSkipSwitch
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import taltedex.eh.com.datalibrary.alg.util.AlgUtil
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.datalibrary.http.respModel.OnboardingSurveyResp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ThreadManager

/**
 * The view is kept for the presenter's whole life; each network callback calls back into it
 * without any lifecycle check.
 */
class HomePageV2Presenter(val mView: HomeRevisionContract.IView) {

    /**
     * Shared store for every response the presenter fetches; the show/get methods only read from
     * it.
     */
    val model: HomePageV2Model = HomePageV2Model()
    /**
     * Becomes true when the local cache is non-empty, or when the match-page request ends in
     * success or server error; nothing sets it back to false.
     */
    var isPageConfigReady = false
        private set
    /**
     * Invoked only from the match-page network callbacks, not on a cache hit, so it fires at most
     * once per request.
     */
    var onPageConfigSettled: (() -> Unit)? = null

    /**
     * All three requests start here, before any caller can assign onPageConfigSettled;
     * homepageMatchPage reads the cache synchronously, so readiness may already be true when the
     * constructor returns.
     */
    init {
        onboardingSurvey()
        homepageMatchPage()
        checkEmailStatus()
    }

    /**
     * Type 5 maps to the "FullScreenChartV2" key; any page entry for it means the slide chart is
     * used.
     */
    fun showSlideChart(): Boolean {
        return getImageResp(5) != null
    }

    fun getCycleCircleResp(): HomepageMatchPage? {
        return model.getCycleCircleResp()
    }

    /**
     * True when either the type 4 ("FullScreenChart") or type 5 ("FullScreenChartV2") entry
     * exists.
     */
    fun showFullChartOrSlide(): Boolean {
        return showFullChart() || showSlideChart()
    }

    fun getFullChartResp(): HomepageMatchPage? {
        return getImageResp(4)
    }

    fun showFullChart(): Boolean {
        return getFullChartResp() != null
    }

    /**
     * Looks up the button config under the literal key "Version2"; null means that layout is not
     * configured.
     */
    fun getBtnVersion2(): HomepageMatchPage? {
        return model.getPageBtnResp("Version2")
    }

    fun showThreeBtn(): Boolean {
        return getBtnVersion2() != null
    }

    fun getBtnVersion3(): HomepageMatchPage? {
        return model.getPageBtnResp("Version3")
    }

    fun showThreeBtnV3(): Boolean {
        return getBtnVersion3() != null
    }

    /**
     * Only onboardingSurvey sets this flag to true; nothing here clears it.
     */
    fun chooseOpk(): Boolean {
        return model.selectOpk
    }

    fun onboardingSurvey() {
        val respObservable = ServerApi.apiService().onboardingSurvey()
        ServerApi.execute(respObservable, object : HttpObserver<OnboardingSurveyResp?>() {
            override fun onSuccess(resp: OnboardingSurveyResp?) {
                if (resp != null) {
                    val pages = resp.pages
                    if (pages != null) {
                        // Every page is scanned, so any page with id "3" whose answers include "2"
                        // sets the flag; a response without that match leaves the earlier value as
                        // it was.
                        for (page in pages) {
                            if ("3" == page.pageId) {
                                val answerIds = page.answerIds
                                if (answerIds != null && answerIds.contains("2")) {
                                    model.selectOpk = true
                                }
                            }
                        }
                    }
                }
            }

            // Server errors are ignored, so selectOpk keeps its current value.
            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
            }
        })
    }

    private fun homepageMatchPage() {
        // 先从本地缓存读取
        model.initPageListFromLocal()
        // A cached list lets the page render at once, before the network answers.
        if (model.matchPageList.isNotEmpty()) {
            // 本地有缓存，直接标记就绪
            isPageConfigReady = true
        }

        val respObservable = ServerApi.apiService().matchPage()
        ServerApi.execute(respObservable, object : HttpObserver<List<HomepageMatchPage>?>() {
            override fun onSuccess(resp: List<HomepageMatchPage>?) {
                // The view is refreshed only after the model holds the new list and readiness is
                // set, so refreshTopImage sees the fresh config.
                model.setPageList(resp)
                isPageConfigReady = true
                mView.refreshTopImage()
                onPageConfigSettled?.invoke()
            }

            // Readiness is also set on error so anything waiting on the callback is not left
            // hanging; the model then keeps whatever the cache loaded.
            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                // 后端接口失败，同样标记为已就绪
                isPageConfigReady = true
                onPageConfigSettled?.invoke()
            }
        })
    }

    /**
     * Maps a numeric slot to its config key; for example getImageResp(4) looks up
     * "FullScreenChart", and any type outside 0..5 passes a null key to the model.
     */
    fun getImageResp(type: Int): HomepageMatchPage? {
        val key: String? = when (type) {
            0 -> "ConceptionAndOPKEducation"  //其他切换
            1 -> "GuideToLogOPK"   //指引记录
            2 -> "HaveLoggedOPK" //已记录
            3 -> "SwitchToPregnancy"  //转怀孕
            4 -> "FullScreenChart"   //全屏
            5 -> "FullScreenChartV2"  //滑动全屏
            else -> null
        }
        return model.getPageImageResp(key)
    }

    /**
     * Builds the guide dialog for the older button layout. The skip switch shows a single tests
     * step and returns. Otherwise, with a cycle, one step is chosen by GuideUtils.homeGuideType;
     * without one, the top-area steps come first and the period step follows. An empty dialog
     * falls back to the top-area steps.
     */
    fun showNewBtnGuide(
        imgBbt: View?, qrImg: View?, pos: Int,
        imgOtTp: View? = null, testsImg: View? = null,
        dailyInsight: View? = null,
        showInsightAction: (() -> View?)? = null
    ) {
        // Every step needs the context from imgBbt, so nothing is shown without it.
        if (imgBbt == null) return
        val context = imgBbt.context
        val guideDialog = HomeTTCGuideDialog(context, false, pos, MemData.isV4Onboarding)
        if (TtcGuideSkipSwitch.skip()) {
            val testsBean = GuideUtils.getBean(testsImg, 1.5f, "TTC_TESTS_V2")
            testsBean?.titleText =
                if (MemData.isV4Onboarding) context.getString(R.string.home_test_guide_title_v2) else context.getString(
                    R.string.home_test_guide_title
                )
            testsBean?.contentText = context.getString(R.string.home_test_guide_desc)
            // putBean returns the dialog, which allows putting the bean and showing it in a single
            // chain.
            guideDialog.putBean(testsBean).show()


            // guideQrV4 is recorded only if the dialog really became visible, so a failed show
            // does not mark this guide as seen.
            if (guideDialog.isShowing) {
                GuideUtils.guideQrV4 = true
            }
            return
        }
        if (AlgUtil.haveCycle()) {
            val homeGuideType = GuideUtils.homeGuideType
            // An empty guide type adds no step here; the noData fallback below then supplies the
            // top guide.
            if (!TextUtils.isEmpty(homeGuideType)) {
                AppLog.devLog("setGuideDialog: $homeGuideType")
                when (homeGuideType) {
                    "qrGuide" -> {
                        //扫描
                        GuideUtils.guideTestShowStep = true
                        // The qrGuide case also sets guideTestShowStep before adding the tests
                        // step.
                        val testsBean = GuideUtils.getBean(testsImg, 1.5f, "TTC_TESTS_V2")
                        testsBean?.titleText = context.getString(R.string.home_tap_tests)
                        testsBean?.contentText = context.getString(R.string.home_guide_tip_ototp)
                        guideDialog.putBean(testsBean)

                    }
                    "logPeriodGuide" -> {
                    }
                    "bbtGuide" -> {
                        val dailyLogBean = GuideUtils.getBean(dailyInsight, 1.5f, "TTC_DAILY_LOG_V2")
                        dailyLogBean?.titleText = context.getString(R.string.home_track_your_bbt)
                        dailyLogBean?.contentText = context.getString(R.string.home_guide_tip_lytti)
                        guideDialog.putBean(dailyLogBean)
                        // Called after the daily-log step is added; what it checks lives in
                        // GuideUtils.
                        GuideUtils.checkDailyLogShow()
                    }
                    else -> {}
                }
            }


        } else {
            // qrImg is passed as the dailyInsight argument, so its measured height decides where
            // the imgBbt snapshot is split.
            addTopGuide(imgBbt, qrImg, guideDialog, showInsightAction)

            val periodBean = GuideUtils.getBean(imgOtTp, 1.5f, "TTC_LOG_PERIOD_V2")
            periodBean?.titleText = context.getString(R.string.home_log_your_period)
            periodBean?.contentText = context.getString(R.string.tests_guide_tip_typhup)
            guideDialog.putBean(periodBean)
        }
        // Covers a guide type of "logPeriodGuide" or an unknown one, and any case where getBean
        // returned null beans, so the dialog never opens with no steps.
        if (guideDialog.noData()) {
            addTopGuide(imgBbt, qrImg, guideDialog, showInsightAction)
        }
        guideDialog.show()

    }

    /**
     * Builds a fixed four-step guide for the Version3 button layout; the skip switch
     * short-circuits it exactly as in showNewBtnGuide.
     */
    fun showNewBtnGuideV3(
        imgBbt: View?,
        pos: Int,
        imgOtTp: View? = null,
        testsImg: View? = null,
        qrImg: View? = null
    ) {
        if (imgBbt == null) return
        val context = imgBbt.context
        val guideDialog = HomeTTCGuideDialog(context, false, pos, MemData.isV4Onboarding)
        if (TtcGuideSkipSwitch.skip()) {
            val qrBean = GuideUtils.getBean(testsImg, 1.5f, "TTC_TESTS_V2")
            qrBean?.titleText =
                if (MemData.isV4Onboarding) context.getString(R.string.home_test_guide_title_v2) else context.getString(
                    R.string.home_test_guide_title
                )
            qrBean?.contentText = context.getString(R.string.home_test_guide_desc)
            guideDialog.putBean(qrBean).show()

            if (guideDialog.isShowing) {
                GuideUtils.guideQrV4 = true
            }
            return
        }

        // 编号：1 主按钮，2 Daily Log，3 Tests，4 Log Period
        val dailyLogBean = GuideUtils.getBean(qrImg, 1.5f, "TTC_DAILY_LOG_V2")
        dailyLogBean?.titleText = context.getString(R.string.home_track_your_symptoms)
        dailyLogBean?.contentText = context.getString(R.string.home_guide_tip_upabic)
        val periodBean = GuideUtils.getBean(imgOtTp, 1.5f, "TTC_LOG_PERIOD_V2")
        periodBean?.titleText = context.getString(R.string.home_log_your_period)
        periodBean?.contentText = context.getString(R.string.tests_guide_tip_typhup)
        val testsBean = GuideUtils.getBean(testsImg, 1.5f, "TTC_TESTS_V2")
        testsBean?.titleText = context.getString(R.string.home_guide_tip_syot)
        testsBean?.contentText = context.getString(R.string.home_guide_tip_dtbtth)
        // The main-button step is always added first and carries only a title.
        val typht = GuideUtils.getBean(imgBbt, 1.5f, "TTC_HOME_BUTTON_VERSION3")
        typht?.titleText = context.getString(R.string.home_guide_tip_typht)
        guideDialog.putBean(typht)  //1
        // With a cycle the order is 1, 4, 3, 2, ending on Daily Log with a Done button; without
        // one it is 1, 2, 3, 4, ending on Log Period with a log-period button. The button text is
        // set after putBean on the same bean object.
        if (AlgUtil.haveCycle()) {
            guideDialog.putBean(periodBean) //4
            guideDialog.putBean(testsBean) //3
            guideDialog.putBean(dailyLogBean) //2
            dailyLogBean?.btnText = context.getString(R.string.common_done)
        } else {
            guideDialog.putBean(dailyLogBean) //2
            guideDialog.putBean(testsBean) //3
            guideDialog.putBean(periodBean) //4
            periodBean?.btnText = context.getString(R.string.common_log_period)
        }

        guideDialog.show()
    }

    /**
     * Snapshots imgBbt and, when dailyInsight has a positive measured height, splits the snapshot
     * into a chart part and a lower part of that height. The two parts are placed at top and top
     * plus the top part's height, so they line up with the original. It then adds a daily-insight
     * step whose bean is built lazily from showInsightAction. Nothing is added if getBean returns
     * null or has no bitmap.
     */
    private fun addTopGuide(
        imgBbt: View?,
        dailyInsight: View?,
        guideDialog: HomeTTCGuideDialog,
        showInsightAction: (() -> View?)?
    ) {
        GuideUtils.getBean(imgBbt, 1.5f, "TTC_TESTS")
            ?.apply {
                bitmap?.let { original ->
                    val dailyInsightHeight = dailyInsight?.measuredHeight
                    // A null or zero height (for example, a view not yet laid out) skips the split
                    // but still adds the insight step below.
                    if (dailyInsightHeight != null && dailyInsightHeight > 0) {
                        // Example: a snapshot 900 px tall with a 300 px dailyInsight gives splitY
                        // 600, so the top part is rows 0 to 599 and the bottom part is rows 600 to
                        // 899 at top + 600.
                        val splitY = original.height - dailyInsightHeight
                        val parts = splitBitmapHorizontally(original, splitY)
                        parts?.let { (topBitmap, bottomBitmap) ->
                            val topBean = HomeGuideBean(
                                topBitmap,
                                top,
                                0, "TTC_HOME_CHART_V2"
                            )
                            val bottomBean = HomeGuideBean(
                                bottomBitmap,
                                top + topBitmap.height,
                                0, "TTC_HOME_BUTTON3"
                            )

                            guideDialog.putBean(topBean)
                                .putBean(bottomBean)

                        }
                    }


                    // The insight bean has no bitmap here; its guideBean lambda asks the view for
                    // the target only when the step is reached, so the view can show it first.
                    guideDialog.putBean(
                        HomeGuideBean(
                            null,
                            0,
                            0, "TTC_HOME_DAILY_INSIGHT",
                            guideBean = {
                                GuideUtils.getBean(
                                    showInsightAction?.invoke(),
                                    1.5f,
                                    "TTC_HOME_DAILY_INSIGHT"
                                )
                            }
                        )
                    )
                }
            }
    }

    /**
     * splitY must be greater than 0 and less than the bitmap height; otherwise Bitmap.createBitmap
     * throws IllegalArgumentException for a zero or out-of-range height.
     */
    private fun splitBitmapHorizontally(
        original: Bitmap?,
        splitY: Int
    ): Pair<Bitmap, Bitmap>? {
        if (original == null) return null

        val originalWidth = original.width
        val originalHeight = original.height

        // 创建上半部分Bitmap (从顶部到splitY)
        val topBitmap = Bitmap.createBitmap(
            original,
            0,          // x
            0,          // y (从顶部开始)
            originalWidth,      // width
            splitY         // height
        )

        // 创建下半部分Bitmap (从splitY到底部)
        val bottomBitmap = Bitmap.createBitmap(
            original,
            0,          // x
            splitY,   // y (从splitY开始)
            originalWidth,      // width
            originalHeight - splitY  // height
        )


        // Both parts keep the full original width, so they can be drawn stacked at the same x.
        return Pair(topBitmap, bottomBitmap)

    }

    /**
     * Counts, on a worker thread, this user's non-deleted temperature rows of type 0 or 2; only
     * when there are none is the buy-BBT banner link requested. The ascending sort has no effect
     * on the count.
     */
    fun queryBBTDevice() {
        ThreadManager.getInstance().execute {
            //查询数据库获取温度
            val list = DBManager.getDaoInstance()
                .temperatureDao
                .queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                .where(TemperatureDao.Properties.Deleted.eq(0))
                .whereOr(
                    TemperatureDao.Properties.Type.eq(0),
                    TemperatureDao.Properties.Type.eq(2)
                )
                .orderAsc(TemperatureDao.Properties.Measure_date).count()
            if (list == 0L) {
                // Runs on the ThreadManager worker, so the request is issued from that thread
                // rather than the caller's.
                queryV3BBTLink()
            }
        }
    }

    private fun queryV3BBTLink() {
        // A stored response stops repeat requests; a null success leaves it unset, so a later call
        // tries again.
        if (model.buyBBTResp != null) return
        MembershipUtils.queryBannerPageLink("HomepageV3HomeBuyBBT",
            object : EmptyObserver<CalendarBannerResp?>() {
                override fun onSuccess(resp: CalendarBannerResp?) {
                    model.buyBBTResp = resp
                    mView.refreshTopImage()
                }
            })
    }

    fun queryV3TestLink() {
        // Same once-only rule as queryV3BBTLink, keyed on the buy-tests banner.
        if (model.buyTestResp != null) return
        MembershipUtils.queryBannerPageLink("HomepageV3HomeBuyTests",
            object : EmptyObserver<CalendarBannerResp?>() {
                override fun onSuccess(resp: CalendarBannerResp?) {
                    model.buyTestResp = resp
                    mView.refreshTopImage()
                }
            })
    }


    /**
     * Has an empty body, so requests started by this presenter keep running and may still call the
     * view.
     */
    fun destroy() {
    }

    /**
     * 检查后端 Banner 类型，根据 bannerType 决定展示邮箱 Banner 还是手机号 Banner
     */
    fun checkEmailStatus() {
        // Errors are only logged, so no banner is shown when the request fails.
        ServerApi.checkEmailStatus(object : HttpObserver<EmailOrPhoneBannerStatus?>() {
            override fun onSuccess(resp: EmailOrPhoneBannerStatus?) {
                if (resp == null) return
                handleEmailStatus(resp)
            }

            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                AppLog.d("checkEmailStatus error: $httpCode")
            }
        })
    }

    /**
     * 处理邮箱/手机号 Banner 状态
     */
    private fun handleEmailStatus(status: EmailOrPhoneBannerStatus) {
        // 如果 shouldShow 为 false，不显示 Banner
        if (!status.shouldShow) {
            // shouldShow is checked before everything else, so an unbound status with shouldShow
            // false still shows nothing.
            AppLog.d("Banner should not show (shouldShow=false)")
            return
        }

        // 根据 bannerType 决定展示哪种 Banner，bannerType 为 null 时走兼容逻辑
        val bannerType = status.bannerType
        // A null bannerType means the server sent only emailStatus, which is read in the older
        // way.
        if (bannerType == null) {
            // bannerType 为 null：使用原有 emailStatus 逻辑（兼容模式）
            val emailStatus = status.emailStatus
            if (emailStatus == null) {
                AppLog.d("Email status is null (legacy)")
                return
            }

            when (emailStatus) {
                EmailStatus.NOT_BOUND, EmailStatus.PENDING_VERIFY -> {
                    AppLog.d("Email status: ${status.emailStatus} (legacy)")
                    // 重置 Banner 关闭状态（允许重新显示）
                    if (mView is HomePageV2Frag) {
                        mView.resetEmailBannerClosedState()
                        mView.showEmailBanner(status, true)
                    }
                }

                // A verified email only logs and shows no banner.
                EmailStatus.VERIFIED -> {
                    AppLog.d("Email status: VERIFIED - 邮箱已验证 (legacy)")
                }
            }
        } else {
            // bannerType 存在：根据 bannerType 显示对应 Banner
            when (bannerType) {
                // Same decision as the legacy branch, but only taken when the server names the
                // email banner.
                BannerType.EMAIL -> {
                    val emailStatus = status.emailStatus
                    if (emailStatus == null) {
                        AppLog.d("Email status is null")
                        return
                    }
                    when (emailStatus) {
                        EmailStatus.NOT_BOUND, EmailStatus.PENDING_VERIFY -> {
                            AppLog.d("Email status: ${status.emailStatus}")
                            // 重置 Banner 关闭状态（允许重新显示）
                            if (mView is HomePageV2Frag) {
                                mView.resetEmailBannerClosedState()
                                mView.showEmailBanner(status, true)
                            }
                        }

                        EmailStatus.VERIFIED -> {
                            AppLog.d("Email status: VERIFIED - 邮箱已验证")

                        }
                    }
                }

                // The phone case reuses the email banner methods and passes the full status, so
                // the view can tell which type to render.
                BannerType.PHONE -> {

                    val phoneStatus = status.phoneStatus
                    if (phoneStatus == null) {
                        AppLog.d("Phone status is null")
                        return
                    }
                    when (phoneStatus) {
                        PhoneStatus.NOT_BOUND -> {
                            AppLog.d("Phone status: NOT_BOUND")
                            if (mView is HomePageV2Frag) {
                                mView.resetEmailBannerClosedState()
                                mView.showEmailBanner(status, true)
                            }
                        }

                        // A bound phone only logs; no banner is shown.
                        PhoneStatus.BOUND -> {
                            AppLog.d("Phone status: BOUND - 手机号已绑定")

                        }
                    }
                }
            }
        }
    }

}
