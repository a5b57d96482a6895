package taltedex.eh.com.home.view.home.v2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taltedex.taltedex.common.biz.R as BizResources
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneQrFallbackResp
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.common.MainStatusCallbackHelper
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.util.Date
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.fourinone.FourInOneQrFallbackPolicy
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment
import taltedex.eh.com.utillibrary.log.AppLog

internal class HomePageV2Frag
    : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback, HomePageCallback {

    private lateinit var mConfigId: String
    private val homePregnancyFragment = HomePregnancyFragment()
    private var presenter: HomeRevisionPresenter? = null
    private var revisionInterface: HomeRevisionContract.HomeRevisionInterface? = null
    private var v2Presenter: HomePageV2Presenter? = null
    private var currentDate: Date = Date()
    private var lastState = 4
    private var currentEmailStatus: EmailOrPhoneBannerStatus? = null
    private var isEmailBannerClosedByUser = false
    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var qrFallbackRequestInFlight = false

    override fun refreshLogSexTitle() {
        val openSexLog = DailyLogSettingUtil.getInstance().isSexPregnancy
        // The comparison must run before logSexTitle is overwritten below, so period data is
        // reloaded only when there is no presenter or the setting changed.
        if (presenter == null || presenter?.logSexTitle != openSexLog) {
            initPeriodData()
        }
        val ivSexArrow = getView<ImageView>(AppResources.id.iv_sex_icon)
        if (openSexLog) {
            presenter?.logSexTitle = true
            getView<TextView>(AppResources.id.tv_sex)?.setText(BizResources.string.common_sex)
            ivSexArrow?.setImageResource(AppResources.drawable.ic_insight_sex)
        } else {
            presenter?.logSexTitle = false
            getView<TextView>(AppResources.id.tv_sex)?.setText(BizResources.string.iui_insemination_cycle)
            ivSexArrow?.setImageResource(AppResources.drawable.ic_home_v2_insemination)
        }
    }

    override fun refreshPregnancyView(pregnancyInfo: PregnancyInfo?) {
        homePregnancyFragment.setData(pregnancyInfo, currentDate)
    }

    override fun refreshTopImage() {
        // The date is refreshed first so the page views below are tracked against the current
        // date.
        updateCurrentDate()
        updateState()

        // Homepage/Top/Chart/PV
        if (v2Presenter?.showFullChart() == true && !isShowPregnancy()) {
            val resp = v2Presenter?.fullChartResp
            trackPV(
                "Homepage/Top/Chart/PV", currentDate,
                mapOf("Module_ID" to resp?.id, TrackerUtils.CONFIG_ID to resp?.id)
            )
        }
        if (!isShowPregnancy() && v2Presenter != null) {
            val img5 = v2Presenter?.getImageResp(5)
            if (img5 != null) {
                trackPV(
                    "Homepage/Top/ChartV2/PV",
                    currentDate,
                    mapOf(
                        "Module_ID" to img5.id,
                        TrackerUtils.CONFIG_ID to img5.id
                    )
                )
            }
        }
    }

    override fun getPageType(): Int {
        return 4
    }

    override fun setConfigId(configId: String?) {
        // A null id is ignored; mConfigId is lateinit, so reading it before any non-null id
        // arrives throws.
        if (configId != null) {
            mConfigId = configId
        }
    }

    override fun checkSexState(sexState: Int) {

    }

    override fun checkPeriodState(isFiveDaysReminder: Boolean) {

    }

    override fun isNewHomePage(): Boolean {
        return false
    }

    override fun refreshCycleState() {

    }

    override fun showFTCView() {
    }

    override fun displayBBTTemp() {

    }

    override fun checkZoomState() {
    }

    override fun setWeightData(first: Int, second: Float) {
        homePregnancyFragment.setWeightData(first, second)
    }

    override fun showHomeMessageStatus(show: Boolean) {
        setVisibility(AppResources.id.home_chat_text, show, true)
    }

    override fun initHomeBanner(model: HomeBannerModel?) {
    }

    override fun setTitle(title: String?) {
        MainStatusCallbackHelper.setTitle(this, title)
    }

    override fun statusDarkText(): Boolean {
        // Dark status bar text is used everywhere except the pregnancy view.
        return !isShowPregnancy()
    }

    override fun statusBarColor(): Int? {
        return MainStatusCallbackHelper.statusBarColor(this)
    }

    override fun toTop() {
        // State 4 means the list is already at the top, so no scroll or state change is made.
        if (lastState == 4) return
        getRV()?.scrollToPosition(0)
        onBottomStateChange(4)
    }

    fun setCycleReportRedDot(showRedDot: Boolean) {
        getView<View>(AppResources.id.tv_red_dot_cycle)?.visibility =
            if (!showRedDot && !PersonalInfoSp.getInstance().isShowHomePageCycleReport) View.GONE else View.VISIBLE
    }

    fun setHomeRevisionCallback(revisionInterface: HomeRevisionContract.HomeRevisionInterface) {
        this.revisionInterface = revisionInterface
    }

    /**
     * Asks the server for the QR fallback and passes the resolved result to [onResolved].
     * Responses are ignored when the view or the logged-in user changed in the meantime.
     */
    internal fun requestQrFallback(onResolved: (FourInOneQrFallbackPolicy.Result) -> Unit) {
        // The local copy shadows the field so the policy check reads one snapshot of the entry
        // state.
        val fourInOneEntryState = fourInOneEntryState
        // Only one request may run at a time; further calls are dropped without invoking
        // onResolved, as are calls the policy rejects.
        if (qrFallbackRequestInFlight) return
        if (!FourInOneQrFallbackPolicy.shouldOffer(fourInOneEntryState)) return

        // Without an attached view there is nothing to compare the reply against, so no request is
        // sent.
        val requestView = view ?: return
        val requestUserId = MemData.userId
        qrFallbackRequestInFlight = true
        ServerApi.execute(
            ServerApi.apiService().activateFourInOneQrFallback(),
            object : EmptyObserver<FourInOneQrFallbackResp>() {
                override fun onSuccess(resp: FourInOneQrFallbackResp?) {
                    super.onSuccess(resp)
                    // Stale responses return before clearing the in-flight flag, so a late reply
                    // for another view or user cannot clear the guard of a newer request;
                    // onComplete clears it when the user is unchanged.
                    if (view !== requestView || MemData.userId != requestUserId) return
                    qrFallbackRequestInFlight = false
                    val result = FourInOneQrFallbackPolicy.resolve(resp)
                    onResolved.invoke(result)
                    // The entry state is re-queried only when the server recorded the fallback;
                    // other results leave it as is.
                    if (result == FourInOneQrFallbackPolicy.Result.RECORDED) {
                        queryFourInOneEntryState()
                    }
                }

                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    super.onServerError(httpCode, errorResponse)
                    if (view !== requestView || MemData.userId != requestUserId) return
                    qrFallbackRequestInFlight = false
                    // A server error is passed to the policy with no response and its error code,
                    // and the entry state is always re-queried afterwards.
                    onResolved.invoke(FourInOneQrFallbackPolicy.resolve(null, errorResponse.code))
                    queryFourInOneEntryState()
                }

                override fun onComplete() {
                    // The flag stays set if the user changed, since a newer session's state must
                    // not be touched by this reply.
                    if (MemData.userId == requestUserId) {
                        qrFallbackRequestInFlight = false
                    }
                }
            }
        )
    }

    fun showEmailBanner(status: EmailOrPhoneBannerStatus?, fromBanner: Boolean) {
        // A user-closed banner stays hidden and the new status is not stored until
        // resetEmailBannerClosedState is called.
        if (isEmailBannerClosedByUser) {
            AppLog.d("Banner was closed by user, will not show")
            return
        }
        currentEmailStatus = status

        val tvEmailBannerText = getView<TextView>(AppResources.id.tv_email_banner_text)
        // Users with country code "GB" get the UK email text; any banner type other than PHONE,
        // including a null status, uses the email text.
        val isGB = MemData.getUserBaseInfo()?.countryCode == "GB"
        val emailTextResId = if (isGB) BizResources.string.profile_verify_and_bind_email_uk else BizResources.string.profile_verify_and_bind_email
        val text = when (status?.bannerType) {
            EmailOrPhoneBannerStatus.BannerType.PHONE -> {
                BizResources.string.profile_verify_and_bind_phone
            } else -> {
                emailTextResId
            }
        }
        tvEmailBannerText?.setText(text)

        val llEmailBanner = getView<View>(AppResources.id.ll_email_banner)
        llEmailBanner?.visibility = View.VISIBLE

        // Exposure is tracked only when the call comes from the banner flow, not on every refresh.
        if (fromBanner) {
            TrackerUtils.trackEvent("Homepage/TopBanner/PV")
            TrackerUtilsV2.trackEventPV("banner_viewed", "HomePage-Top Banner", "Banner Exposure")
        }
    }

    fun resetEmailBannerClosedState() {
        isEmailBannerClosedByUser = false
        AppLog.d("Email banner closed state reset")
    }
}
