package taltedex.eh.com.home.view.home.v2

import android.widget.TextView
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanV2ScheduleResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fourinone.FourInOneEntryStateCache
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrEducationViews
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrFirstLaunchCoordinator
import com.taltedex.taltedex.common.biz.fourinone.TestPlanSnapshotNativeMerge
import com.taltedex.taltedex.common.biz.fourinone.TestPlanV2HomeSnapshotMapper
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.util.Date
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.db.client.BannerCloseRecordManager
import taltedex.eh.com.datalibrary.eventBusMsg.LogSexMsg
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.fourinone.FourInOneHeroReadiness
import taltedex.eh.com.home.view.fourinone.FourInOneTestPlanRingView
import taltedex.eh.com.home.view.fourinone.TestPlanHomeScheduleUi
import taltedex.eh.com.home.view.fourinone.TestPlanHomeSnapshotRepository
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.utillibrary.util.DateUtil

class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback, HomePageCallback {
    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var fourInOneEntryStateFingerprint: String? = null
    private var fourInOneEntryStateUserId: Long? = null
    private var n1SnapshotLoadingKey: String? = null
    private var n1SnapshotRevision = 0L
    private var n1TestPlanSnapshot: N1TestPlanSnapshotResp? = null
    private var presenter: HomeRevisionPresenter? = null
    private var testPlanCalendarLoadingRangeKey: String? = null
    private var testPlanCalendarRangeKey: String? = null
    private var testPlanSnapshot: TestPlanSnapshotResp? = null
    private var testPlanSnapshotValueKey: TestPlanHomeSnapshotRepository.Key? = null
    private var currentDate = Date()
    private val aiCopyHelper = HomeAiCopyHelper(HomeAiCopyLinkPolicy())
    private val pendingJustLogged = mutableSetOf<String>()
    private var n1SnapshotValueRevision = 0L
    private var fourInOneHeroReadiness = FourInOneHeroReadiness()
    private var testPlanCalendarProgressByDate = emptyMap<String, List<FourInOneTestPlanRingView.Plan>>()

    private fun queryFourInOneEntryState() {
        val requestedReadiness = fourInOneHeroReadiness
        val requestedView = view ?: return
        val requestedUserId = MemData.userId
        ServerApi.execute(ServerApi.apiService().getFourInOneEntryState(), object : EmptyObserver<FourInOneEntryStateResp>() {
            private var receivedEntryState = false

            override fun onSuccess(`object`: FourInOneEntryStateResp?) {
                super.onSuccess(`object`)
                // A response is dropped when the view was recreated, the readiness object was
                // replaced, or the signed-in user changed since the request started, so a late
                // reply never writes into newer state.
                if (this@HomePageV2Frag.view !== requestedView
                    || this@HomePageV2Frag.fourInOneHeroReadiness !== requestedReadiness
                    || !FourInOneEntryStateCache.isCurrentUser(requestedUserId, MemData.userId)) {
                    return
                }
                // This flag is set only after the staleness check, so onComplete can tell a stream
                // that ended without an accepted value.
                receivedEntryState = true
                requestedReadiness.entrySettled()
                FourInOneEntryStateCache.save(requestedUserId, MemData.userId, `object`)
                fourInOneEntryStateUserId = requestedUserId
                val nextFingerprint = entryStateFingerprint(`object`)
                // The snapshot is marked dirty only when a previous fingerprint exists and
                // differs. The first load never dirties it.
                if (fourInOneEntryStateFingerprint != null && fourInOneEntryStateFingerprint != nextFingerprint) {
                    markTestPlanSnapshotDirty(currentDate, "entry-state:$nextFingerprint")
                }
                fourInOneEntryStateFingerprint = nextFingerprint
                fourInOneEntryState = `object`
                // Clearing the loaded range key makes the next queryTestPlanSchedule fetch again
                // even when the computed range is unchanged.
                testPlanCalendarRangeKey = null
                if (`object`?.isTestPlan == true) {
                    applyFourInOneEntryHero(currentDate)
                    queryTestPlanSnapshot(currentDate, true)
                    queryTestPlanSchedule(currentDate)
                } else {
                    testPlanSnapshot = null
                    clearTestPlanCalendarProgress()
                    applyFourInOneEntryHero(currentDate)
                }
                refreshN1Cycle()
                // Posting defers the guide until the view's queue runs. isAdded is checked again
                // because the fragment may have detached by then.
                view?.post {
                    if (!isAdded) return@post
                    if (FourInOneQrFirstLaunchCoordinator.beginHomeGuideIfEligible(`object`?.hasBoundFourInOne == true)) {
                        FourInOneQrEducationViews.showHomeGuide(requireActivity()) {
                            FourInOneQrFirstLaunchCoordinator.dismissHomeGuide()
                        }
                    }
                }
            }

            override fun onServerError(responseCode: String, apiErrorResponse: ApiErrorResponse) {
                super.onServerError(responseCode, apiErrorResponse)
                if (view !== requestedView
                    || fourInOneHeroReadiness !== requestedReadiness
                    || !FourInOneEntryStateCache.isCurrentUser(requestedUserId, MemData.userId)) {
                    return
                }
                requestedReadiness.entrySettled()
                // On a server error, an earlier entry state and its snapshot are kept. They are
                // cleared only when no entry state was ever received.
                if (fourInOneEntryState == null) {
                    testPlanSnapshot = null
                    clearTestPlanCalendarProgress()
                }
                queryTestPlanSnapshot(currentDate, true)
                applyFourInOneEntryHero(currentDate)
                refreshN1Cycle()
            }

            override fun onComplete() {
                // This is the fallback when the stream completes without an accepted onSuccess.
                // Readiness is still settled with the same staleness rules, so the hero does not
                // wait forever.
                if (!receivedEntryState && view === requestedView && fourInOneHeroReadiness === requestedReadiness && requestedUserId == MemData.userId) {
                    requestedReadiness.entrySettled()
                    queryTestPlanSnapshot(currentDate, true)
                    applyFourInOneEntryHero(currentDate)
                    refreshN1Cycle()
                }
            }
        })
    }

    private fun queryN1TestPlanSnapshot(targetDate: Date) {
        if (!shouldShowN1CycleCircle() || !isFourInOneHomeContentVisible()) return
        val requestedView = view ?: return
        val requestedUserId = MemData.userId
        val targetDateKey = DateUtil.formatTimestamp(targetDate, "yyyy-MM-dd")
        // The cached snapshot is reused only if it was loaded under the current revision and
        // contains the target day. Bumping n1SnapshotRevision forces a refetch.
        if (n1SnapshotValueRevision == n1SnapshotRevision && n1TestPlanSnapshot?.dayForDate(targetDateKey) != null) {
            applyFourInOneEntryHero(targetDate)
            return
        }
        val requestRevision = n1SnapshotRevision
        // The key has the form "userId:yyyy-MM-dd:revision". The same key while in flight is
        // ignored, so repeated calls for one day and revision send one request.
        val requestKey = "$requestedUserId:$targetDateKey:$requestRevision"
        if (n1SnapshotLoadingKey == requestKey) return
        n1SnapshotLoadingKey = requestKey
        applyFourInOneEntryHero(targetDate)
        ServerApi.execute(ServerApi.apiService().getN1TestPlanCycleSchedule(targetDateKey), object : EmptyObserver<N1TestPlanSnapshotResp>() {
            override fun onSuccess(responseObject: N1TestPlanSnapshotResp?) {
                super.onSuccess(responseObject)
                if (view !== requestedView
                    || MemData.userId != requestedUserId
                    || !shouldShowN1CycleCircle()
                    || DateUtil.formatTimestamp(currentDate, "yyyy-MM-dd") != targetDateKey
                    || n1SnapshotLoadingKey != requestKey) {
                    // The loading key is cleared only if it is still this request's key, so a
                    // newer in-flight request is not wiped.
                    if (n1SnapshotLoadingKey == requestKey) n1SnapshotLoadingKey = null
                    return
                }
                n1SnapshotLoadingKey = null
                // A null body keeps the previous snapshot and its revision.
                if (responseObject != null) {
                    n1TestPlanSnapshot = responseObject
                    n1SnapshotValueRevision = requestRevision
                    applyFourInOneEntryHero(targetDate)
                }
            }

            override fun onServerError(responseCode: String, apiErrorResponse: ApiErrorResponse) {
                super.onServerError(responseCode, apiErrorResponse)
                if (view !== requestedView
                    || MemData.userId != requestedUserId
                    || DateUtil.formatTimestamp(currentDate, "yyyy-MM-dd") != targetDateKey
                    || n1SnapshotLoadingKey != requestKey) {
                    if (n1SnapshotLoadingKey == requestKey) n1SnapshotLoadingKey = null
                    return
                }
                n1SnapshotLoadingKey = null
                applyFourInOneEntryHero(targetDate)
            }

            override fun onComplete() {
                super.onComplete()
                if (n1SnapshotLoadingKey == requestKey) n1SnapshotLoadingKey = null
            }
        })
    }

    private fun queryTestPlanSchedule(targetDate: Date) {
        if (fourInOneEntryState?.isTestPlan != true) {
            clearTestPlanCalendarProgress()
            return
        }
        val range = TestPlanHomeScheduleUi.calendarRange(
            days = fourInOneCycleDays(targetDate),
            fallbackDate = targetDate,
            snapshot = fourInOneHeroSnapshot(targetDate),
            isKickoffDay = false,
        ) ?: run {
            clearTestPlanCalendarProgress()
            refreshFourInOneHeroContent(targetDate)
            return
        }
        // This range is already loaded, so only the hero is redrawn.
        if (range.key == testPlanCalendarRangeKey) {
            refreshFourInOneHeroContent(targetDate)
            return
        }
        // The last started range wins. Replies for any earlier range fail the key check below and
        // are ignored.
        testPlanCalendarLoadingRangeKey = range.key
        ServerApi.execute(
            ServerApi.apiService().getTestPlanV2Schedule(range.start, range.end),
            object : EmptyObserver<TestPlanV2ScheduleResp>() {
                override fun onSuccess(response: TestPlanV2ScheduleResp?) {
                    super.onSuccess(response)
                    if (testPlanCalendarLoadingRangeKey == range.key) {
                        testPlanCalendarProgressByDate = TestPlanHomeScheduleUi.plansByDate(response)
                        testPlanCalendarRangeKey = range.key
                        // The hero is redrawn only if the target date is still the current date.
                        if (DateUtil.isSameDay(targetDate, currentDate)) refreshFourInOneHeroContent(targetDate)
                    }
                }

                override fun onServerError(responseCode: String, apiErrorResponse: ApiErrorResponse) {
                    super.onServerError(responseCode, apiErrorResponse)
                    if (testPlanCalendarLoadingRangeKey == range.key) {
                        // testPlanCalendarRangeKey is not set on failure, so the same range is
                        // retried on the next call.
                        clearTestPlanCalendarProgress()
                        if (DateUtil.isSameDay(targetDate, currentDate)) refreshFourInOneHeroContent(targetDate)
                    }
                }
            },
        )
    }

    private fun queryTestPlanSnapshot(targetDate: Date = currentDate, showLoading: Boolean = true) {
        if (!isFourInOneHomeContentVisible()) return
        // The entry state is captured at request time, and the merge in fetchRaw uses it rather
        // than any later value.
        val entryState = fourInOneEntryState
        if (entryState?.isTestPlan != true) return
        val key = testPlanSnapshotKey(targetDate) ?: return
        val readiness = fourInOneHeroReadiness
        val requestedView = view ?: return
        if (showLoading && isFourInOneHeroShowing() && DateUtil.isSameDay(targetDate, currentDate)) {
            refreshFourInOneHeroContent(targetDate)
        }
        val service = ServerApi.apiService()
        ServerApi.execute(
            TestPlanHomeSnapshotRepository.load(
                identity = key,
                fetchRaw = {
                    service.getTestPlanV2Day(key.dateKey).map {
                        TestPlanV2HomeSnapshotMapper.merge(entryState, it)
                    }
                }
            ),
            readiness.snapshotObserver(
                identity = key,
                isCurrent = {
                    view === requestedView
                        && fourInOneHeroReadiness === readiness
                        && testPlanSnapshotKey(currentDate) == key
                },
                apply = { response ->
                    testPlanSnapshotValueKey = key
                    testPlanSnapshot = TestPlanSnapshotNativeMerge.merge(response, fourInOneDayUnit(targetDate))
                },
                failed = {
                    if (testPlanSnapshotValueKey != key) testPlanSnapshot = null
                    testPlanSnapshotValueKey = key
                    applyFourInOneEntryHero(targetDate)
                },
            ),
        )
    }

    @Subcriber
    private fun receiverLogSex(msg: LogSexMsg) {
        presenter?.refreshLogSexTitle(true)
        presenter?.sexTrack(msg)
        // The marker is added before the refresh so refreshFourInOneHome can see it. Being a set,
        // repeated events leave one entry.
        pendingJustLogged += "SEX"
        refreshFourInOneHome()
    }

    private fun recordBannerClose(resp: CalendarBannerResp) {
        // A close is recorded only when the banner shows a close control and has a close
        // frequency. Banners without an id are skipped.
        if (!resp.showClose() || resp.closeFrequency == null) return
        val bannerId = resp.id ?: return
        BannerCloseRecordManager.getInstance().recordBannerClose(bannerId)
    }

    private fun refreshAiCopyLink(
        resp: HomeAiCopyResp,
        req: HomeAiCopyReq,
        linkTextView: TextView,
        titleView: TextView,
        segment: String
    ) {
        aiCopyHelper.refreshLinkOnly(req, resp) { outcome ->
            when (outcome) {
                HomeAiCopyLinkPolicy.LinkRefreshOutcome.APPLIED -> Unit
                // A blank link that will not be retried disables the link view.
                HomeAiCopyLinkPolicy.LinkRefreshOutcome.NON_RETRYABLE_BLANK -> {
                    updateHomeCopyLongLinkDisable(titleView, linkTextView)
                }
                // A blank link that may still arrive shows a "..." placeholder until a later
                // refresh.
                HomeAiCopyLinkPolicy.LinkRefreshOutcome.RETRYABLE_BLANK -> {
                    setHomeCopyWithAnim(
                        titleView = titleView,
                        oldTextView = linkTextView,
                        newText = "...",
                        logMemo = "ai copy loading segment=$segment"
                    )
                }
            }
        }
    }

}
