package taltedex.eh.com.home.view.home.v2

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fourinone.FourInOneConnectionStateChangedEvent
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import java.util.Date
import java.util.HashMap
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.eventBusMsg.EmailOrPhoneStatusChangedEvent
import taltedex.eh.com.datalibrary.eventBusMsg.FourInOneQrScanSyncedMsg
import taltedex.eh.com.datalibrary.eventBusMsg.LogBBTMsg
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.R
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.utillibrary.eventBusMsg.AlgCycleChangedEvent
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataChangedEvent
import taltedex.eh.com.utillibrary.eventBusMsg.TestPlanChangedEvent
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class HomePageV2Frag:
    BaseFragment(),
    HomeRevisionContract.IView,
    MainStatusCallback,
    HomePageCallback{

    private var presenter: HomeRevisionPresenter?=null
    private var v2Presenter: HomePageV2Presenter?=null
    private var revisionInterface: HomeRevisionContract.HomeRevisionInterface?=null
    private var redemptionCodeFloatingEntry: View?=null
    private val aiCopyHelper = HomeAiCopyHelper()
    /**
     * Changes are forwarded only when they differ from the last state, so an initial call with 4
     * is ignored.
     */
    private var lastState: Int = 4
    private var currentDate=Date()
    private var redemptionCodeFloatingEntryCode: String = ""
    private var currentEmailStatus :EmailOrPhoneBannerStatus?=null
    private val trackPVMap = HashMap<String, Long>()

    private fun modeSwitchDrawable(): Int {
        if (TrackCommonUtils.isTrackCycle()) {
            return R.drawable.home_mode_switch_cycle
        }
        return R.drawable.home_mode_switch_ttc
    }

    @Subcriber
    private fun onAlgCycleChangedForTestPlan(event: AlgCycleChangedEvent) {
        invalidateTestPlanProgressCache(event)
    }

    @Subcriber
    private fun onTestPlanChanged(event: TestPlanChangedEvent) {
        refreshTestPlanCardAfterDataChange(event)
    }

    private fun onBottomStateChange(newState: Int) {
        if(newState!=lastState){
            lastState=newState
            revisionInterface?.onBottomStateChange(newState)
            // Only a move into state 3 records the swipe-up page view, and pvTrackInterval still
            // throttles it.
            if (newState==3){
                trackPV("Homepage/SwipeUp/Period/PV")
            }
        }
    }

    // Allows one page-view hit per key every five minutes, and only for the current day.
    private fun pvTrackInterval(key: String, date: Date): Boolean {
        // Dates other than currentDate are rejected and leave no timestamp behind.
        if (DateUtil.isSameDay(date, currentDate)) {
            val lastTime = trackPVMap[key]
            // 300000 ms is 5 minutes. A hit at 10:00:00 blocks the same key until 10:05:00.
            if (lastTime != null && System.currentTimeMillis() - lastTime < 300000L) {
                return false
            }
            // The timestamp is stored only when a hit is allowed, so blocked calls do not push the
            // window forward.
            trackPVMap[key] = System.currentTimeMillis()
            return true
        }
        return false
    }

    private fun openAiCopyGoal(
        resp: HomeAiCopyResp,
        req: HomeAiCopyReq,
        titleTextView: TextView,
        contentTextView: TextView,
        source: String
    ) {
        // The handlers are given in this order: log period, log BBT, log sex.
        HomeAiCopyBinder.routeGoal(
            context,
            resp,
            HomeAiCopyBinder.GoalHandlers(
                { revisionInterface?.gotoLogPeriod() },
                { logBBTFromHomeButton() },
                { logSex() }
            ),
            { refreshAiCopyLink(resp, req, titleTextView, contentTextView, source) },
            { aiCopyHelper.markProductOpened(it) }
        )
    }

    private fun openAskAiWithPrefill(messageId: String?) {
        HomeAiCopyBinder.openAskAi(context, messageId)
    }

    private fun pregnancyStoryEntry(entity: CalendarBannerResp, root: View){
        // Computed before the tag and visibility are overwritten below, or it would always be
        // false. Exposure is tracked once per banner id, and again whenever the entry comes back
        // from being hidden.
        var shouldTrackExposure = root.tag != entity.id || root.visibility != View.VISIBLE
        // A missing or negative count shows "--" rather than a number.
        val pregnancyStoryYesterdayCount = presenter?.pregnancyStoryYesterdayCount?.takeIf { it >= 0 }?.toString() ?: "--"
        root.findViewById<TextView>(R.id.home_tv_pregnancy_story_count)?.text =
            getString(com.taltedex.taltedex.common.biz.R.string.home_pregnancy_story_yesterday_count, pregnancyStoryYesterdayCount)
        root.visibility = View.VISIBLE
        root.tag = entity.id
        if (shouldTrackExposure) {
            trackPregnancyStoryEntryViewV2(entity)
        }
        // The listener is replaced on every call, so a click always reports the entity from the
        // latest bind.
        root.setOnClickListener {
            trackPregnancyStoryEntryClickV2(entity)
            BaseHelp().bannerClick(entity, it.context)
        }
    }

    @Subcriber
    private fun onInseminationDataChanged(event: InseminationDataChangedEvent) {
        // Only changes of type "INSEMINATION_CYCLE" rebuild the daily log list.
        if ("INSEMINATION_CYCLE" == event.type) {
            initDailyLogEntityList()
        }
    }

    @Subcriber
    private fun openLogBBTDialog(msg: LogBBTMsg) {
        // Only events that carry a date, while this page is attached and visible, open the dialog.
        if (msg.date != null && isAdded && isVisible) {
            // The dialog opens 300 ms later. isAdded is checked again because the fragment can be
            // detached during that wait.
            view?.postDelayed({
                if (isAdded) {
                    logBBT(false)
                }
            }, 300)
        }
    }

    @Subcriber
    private fun onFourInOneConnectionStateChanged(event: FourInOneConnectionStateChangedEvent) {
        AppLog.i("[4in1ConnectionSync][HomeV2] refresh")
        refreshHomeView()
    }

    @Subcriber
    private fun onFourInOneQrScanSynced(msg: FourInOneQrScanSyncedMsg) {
        queryFourInOneEntryState()
    }

    @Subcriber
    private fun onEmailStatusChanged(eve: EmailOrPhoneStatusChangedEvent){
        when (eve.bindType) {
            "EMAIL" -> {
                if (eve.email != null && !TextUtils.isEmpty(eve.email)) {
                    DataManager.saveUserPref(App.getInstance(), "BIND_EMAIL", eve.email)
                }
                // An unrecognised status returns from the whole handler, so the banner stays as it
                // was and checkEmailStatus() below is skipped.
                val status = when (eve.status) {
                    "NOT_BOUND" -> EmailOrPhoneBannerStatus.EmailStatus.NOT_BOUND
                    "VERIFIED" -> EmailOrPhoneBannerStatus.EmailStatus.VERIFIED
                    "PENDING_VERIFY" -> EmailOrPhoneBannerStatus.EmailStatus.PENDING_VERIFY
                    else -> return
                }
                // The existing status object is reused only while it is an email banner. Switching
                // from a phone banner builds a fresh object and drops the phone fields.
                if (currentEmailStatus == null || currentEmailStatus?.bannerType != EmailOrPhoneBannerStatus.BannerType.EMAIL) {
                    val newStatus = EmailOrPhoneBannerStatus()
                    newStatus.bannerType = EmailOrPhoneBannerStatus.BannerType.EMAIL
                    newStatus.shouldShow = true
                    currentEmailStatus = newStatus
                }
                currentEmailStatus?.emailStatus = status
                // An empty email keeps whatever address was stored before.
                if (!TextUtils.isEmpty(eve.email)) {
                    currentEmailStatus?.email = eve.email
                }
                when (status) {
                    EmailOrPhoneBannerStatus.EmailStatus.NOT_BOUND,
                    EmailOrPhoneBannerStatus.EmailStatus.PENDING_VERIFY -> showEmailBanner(currentEmailStatus, false)
                    EmailOrPhoneBannerStatus.EmailStatus.VERIFIED -> hideEmailBanner()
                }
            }
            "PHONE" -> {
                // As with email, an unknown phone status returns early and skips
                // checkEmailStatus().
                val status = when (eve.status) {
                    "NOT_BOUND" -> EmailOrPhoneBannerStatus.PhoneStatus.NOT_BOUND
                    "BOUND" -> EmailOrPhoneBannerStatus.PhoneStatus.BOUND
                    else -> return
                }
                if (currentEmailStatus == null || currentEmailStatus?.bannerType != EmailOrPhoneBannerStatus.BannerType.PHONE) {
                    val newStatus = EmailOrPhoneBannerStatus()
                    newStatus.bannerType = EmailOrPhoneBannerStatus.BannerType.PHONE
                    newStatus.shouldShow = true
                    currentEmailStatus = newStatus
                }
                currentEmailStatus?.phoneStatus = status
                when (status) {
                    EmailOrPhoneBannerStatus.PhoneStatus.NOT_BOUND -> showEmailBanner(currentEmailStatus, false)
                    EmailOrPhoneBannerStatus.PhoneStatus.BOUND -> hideEmailBanner()
                }
            }
        }
        // Also reached when bindType is neither "EMAIL" nor "PHONE", with no local banner change.
        v2Presenter?.checkEmailStatus()
    }

    private fun onEmailBannerClick() {
        // Phone banners go to the phone-binding module. Without a context nothing opens.
        if (currentEmailStatus?.bannerType == EmailOrPhoneBannerStatus.BannerType.PHONE) {
            val ctx = context ?: return
            AppUtils.tryOpenModule(ctx, "https://app.vendor.example/inapp/phoneBind")
            return
        }

        val currentEmail = getCurrentEmail()
        val emailStatus = currentEmailStatus?.emailStatus
        if (emailStatus == EmailOrPhoneBannerStatus.EmailStatus.NOT_BOUND) {
            // Passed as the string "1" when a password is held in memory and "0" when it is empty.
            val isEmailPasswordLogin = if (TextUtils.isEmpty(MemData.userPswd)) "0" else "1"
            FlutterPage.openFlutterPage("addEmailDialog")
                .withString("email", currentEmail)
                .withBoolean("isPopWindow", true)
                .withString("isEmailPasswordLogin", isEmailPasswordLogin)
                .navigation()
        } else {
            gotoVerifyEmail(currentEmail)
        }
    }

    private fun onEmailBannerCloseClick() {
        // With no known status there is nothing to confirm, so the banner is hidden without a
        // dialog.
        if (currentEmailStatus == null) {
            hideEmailBanner()
        } else if (currentEmailStatus?.bannerType == EmailOrPhoneBannerStatus.BannerType.PHONE) {
            showClosePhoneBannerDialog()
        } else {
            showCloseEmailBannerDialog(currentEmailStatus?.emailStatus)
        }
    }
}
