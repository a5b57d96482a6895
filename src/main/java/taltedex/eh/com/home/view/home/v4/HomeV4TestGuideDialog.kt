/*
 * Shows a full-screen guide dialog whose overlay cuts a hole at the test button's on-screen rect,
 * and turns taps on the hole, the skip view or back into the actions chosen by
 * HomeV4TestGuideLogic.reaction. HomeV4TestGuide.show creates and shows it after reserving the
 * show in the store. onCreate builds the overlay, then posts a check that either gives up when the
 * overlay has no placement or runs onDisplayed and page-view tracking. Between onStart and onStop,
 * a pre-draw listener on the test button's view tree keeps the hole on the button. Both dismissal
 * and detachment end the show in the store and release this dialog from HomeV4TestGuide.
 */
package taltedex.eh.com.home.view.home.v4

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OPKTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.shop2.R

/**
 * Guide for the v4 home that puts a hole over the test button. Tapping the hole opens the
 * ovulation tests page; the skip view and back close the guide.
 */
class HomeV4TestGuideDialog(
    activity: Activity,
    private val testView: View,
    private val userId: Long,
    private val store: HomeV4TestGuideStore,
    private val onDisplayed: () -> Unit
) : ControlDialog(activity, R.style.GuideDialogStyle1) {

    /**
     * Null until onCreate inflates the layout; the pre-draw listener uses a safe call because it
     * may run when this is null.
     */
    private var overlay: HomeV4TestGuideOverlay? = null
    /**
     * The observer the listener was added to, so removal targets that same observer; non-null
     * means following is already on, so start never adds the listener twice.
     */
    private var followObserver: ViewTreeObserver? = null
    /**
     * Set by the first tap whose reaction has a dismiss delay; later taps return at once, so
     * tracking and navigation run only once per guide.
     */
    private var closing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overlay = (layoutInflater.inflate(taltedex.eh.com.home.R.layout.home_v4_test_guide, null) as HomeV4TestGuideOverlay)
        setContentView(overlay!!)
        window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        // The overlay asks for the hole rect through this lambda, which yields null while the
        // button is detached or has no size.
        overlay!!.holeOnScreen = { testRectOnScreen() }
        overlay!!.findViewById<View>(taltedex.eh.com.home.R.id.v_v4_guide_hole).setOnClickListener {
            onTap(HomeV4TestGuideLogic.Tap.TEST)
        }
        overlay!!.findViewById<View>(taltedex.eh.com.home.R.id.tv_v4_guide_skip).setOnClickListener {
            onTap(HomeV4TestGuideLogic.Tap.SKIP)
        }
        setOnCancelListener { onTap(HomeV4TestGuideLogic.Tap.BACK) }
        GuideUtils.setTTCPageShow(true)
        // Also done in onDetachedFromWindow; releaseShowing only clears the held guide if it is
        // still this dialog.
        setOnDismissListener {
            store.endShow()
            HomeV4TestGuide.releaseShowing(this)
            HomeV4GuideSkip.finishTtcGuideWithoutShowing()
        }
        // Without a placement for the hole the guide is not shown: defer it for this
        // process and undo the shown mark.
        overlay!!.post {
            if (overlay!!.placement == null) {
                store.deferThisProcess()
                store.undoShown(userId)
                dismiss()
                return@post
            }
            onDisplayed()
            trackPv()
        }
    }

    private fun onTap(tap: HomeV4TestGuideLogic.Tap) {
        if (closing) return
        val reaction = HomeV4TestGuideLogic.reaction(tap)
        // A reaction without a dismiss delay does nothing and leaves closing false, so a later tap
        // can still act.
        if (reaction.dismissDelayMs == null) return
        closing = true
        if (reaction.testsClick) {
            trackTestsClick()
        }
        if (reaction.openOvulationTests) {
            AppUtils.tryOpenModule(context, "https://app.example/inapp/ovulationTests")
            OPKTrackManager.getInstance().putOPK(HomeV4TestGuideLogic.OPK_SOURCE)
        }
        reaction.oldTrack?.let(::trackOld)
        // Back is a cancel, which already dismisses the dialog.
        if (tap == HomeV4TestGuideLogic.Tap.BACK) return
        val delay = reaction.dismissDelayMs
        // Zero or less dismisses at once; for example, 300 posts the dismiss 300 ms later on the
        // decor view, skipped if the dialog has already closed.
        if (delay <= 0L) {
            dismiss()
        } else {
            window?.decorView?.postDelayed({ if (this.isShowing) dismiss() }, delay)
        }
    }

    override fun show() {
        super.show()
        // Logged only when super.show actually brought the window up.
        if (isShowing) logFirstSignUpToHomeEvent()
    }

    /** Tracks the first arrival on home once. */
    private fun logFirstSignUpToHomeEvent() {
        // Fires only while the stored counter is below 1; the increment stops the event from
        // repeating on later shows.
        if (PersonalInfoSp.getInstance().finishLogLeaveCommentNum < 1) {
            TrackerUtils.trackEvent("Home/LeaveComment")
            PersonalInfoSp.getInstance().addFinishLogLeaveCommentNum()
        }
    }

    /** Keep the hole glued to the button while it moves. */
    private val followTestButton = ViewTreeObserver.OnPreDrawListener {
        // Returning true lets the frame draw; followHole runs before every draw while the listener
        // is registered.
        overlay?.followHole()
        true
    }

    private fun startFollowingTestButton() {
        if (followObserver != null) return
        val observer = testView.viewTreeObserver
        // A dead observer cannot take listeners; followObserver stays null, so a later onStart
        // tries again.
        if (!observer.isAlive) return
        observer.addOnPreDrawListener(followTestButton)
        followObserver = observer
    }

    private fun stopFollowingTestButton() {
        followObserver?.takeIf { it.isAlive }?.removeOnPreDrawListener(followTestButton)
        // Clearing this lets the next onStart register the listener again.
        followObserver = null
    }

    override fun onStart() {
        super.onStart()
        startFollowingTestButton()
    }

    override fun onStop() {
        stopFollowingTestButton()
        super.onStop()
    }

    override fun onDetachedFromWindow() {
        stopFollowingTestButton()
        store.endShow()
        HomeV4TestGuide.releaseShowing(this)
        super.onDetachedFromWindow()
    }

    /**
     * The test button's rect on screen as left, top, right, bottom.
     * Null while the button is not attached or has no size.
     */
    internal fun testRectOnScreen(): IntArray? =
        if (!testView.isAttachedToWindow || testView.width <= 0 || testView.height <= 0) null
        else IntArray(4).also { rect ->
            val topLeft = IntArray(2)
            testView.getLocationOnScreen(topLeft)
            // For example, a 200 by 80 button at (40, 1200) gives [40, 1200, 240, 1280].
            rect[0] = topLeft[0]
            rect[1] = topLeft[1]
            rect[2] = topLeft[0] + testView.width
            rect[3] = topLeft[1] + testView.height
        }

    private fun trackOld(event: String) {
        val params = TrackCommonUtils.getCommonDataMap()
        // Old-style events always carry Page OldHome and Step 1; onboardingId is added only when
        // it is non-empty.
        params["Page"] = "OldHome"
        params["Step"] = 1
        val onboardingId = MemData.onboardingId
        if (!TextUtils.isEmpty(onboardingId)) params["onboardingId"] = onboardingId
        TrackerUtils.trackEvent(event, params)
    }

    private fun trackPv() {
        TrackerUtilsV2.trackEventPV(
            "module_viewed", "guide", null, null, MemData.onboardingId, null,
            "Onboarding",
        )
        trackOld("Home/Guide/Tests/PV")
    }

    private fun trackTestsClick() {
        TrackerUtilsV2.trackEventClick(
            "tests_button_clicked", "guide", "Tests Button",
            null, MemData.onboardingId,
            mapOf("tab_name" to "LH"),
            "Onboarding",
        )
    }

}
