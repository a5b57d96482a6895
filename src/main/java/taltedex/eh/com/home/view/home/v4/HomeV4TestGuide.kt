package taltedex.eh.com.home.view.home.v4

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.eventBusMsg.HomeNewPopupMessageShowState

object HomeV4TestGuide {

    enum class ShowResult { SHOWN, ALREADY_SHOWING, NOT_SHOWN }

    @JvmField
    val store = HomeV4TestGuideStore(HomeV4TestGuideStore.appSp)

    /** The one guide we hold a reference to so we can dismiss it. */
    private val showingGuide = ShowingGuide<HomeV4TestGuideDialog> {
        if (it.isShowing) it.dismiss()
    }

    /** True while the guide is owed or showing for the current user. */
    @JvmStatic
    fun inProgress(): Boolean {
        // Absorb a v2 guide shown in this process before reading the store.
        absorbIfV2GuideShownThisProcess()
        return store.inProgress(MemData.userId)
    }

    /** Lets the store absorb a v2 guide that was already shown in this process. */
    @JvmStatic
    fun absorbIfV2GuideShownThisProcess(): Boolean =
        store.absorbAfterV2Guide(
            MemData.userId,
            GuideUtils.ttcHomeGuideShownUserId
        )

    /** While the home popup chain is free to take an enqueue. */
    @JvmStatic
    fun homePopupChainIdle(): Boolean = !MessageDialogManager.getInstance().homeGuideShow

    @JvmStatic
    fun pending(): Boolean {
        absorbIfV2GuideShownThisProcess()
        return store.pending(MemData.userId)
    }

    fun canEnqueue(): Boolean = store.canEnqueue(MemData.userId)

    val isShowing: Boolean get() = store.showing

    fun releaseShowing(dialog: HomeV4TestGuideDialog) {
        showingGuide.release(dialog)
    }

    fun fireRecheckIfArmed() {
        // The recheck is consumed only when the store agrees, given whether the guide is showing
        // and the popup chain is idle.
        if (store.consumeRecheck(MemData.userId, isShowing, homePopupChainIdle())) {
            EventBus.getDefault().post(HomeNewPopupMessageShowState(-1))
        }
    }

    /** Show the guide above [activity] against [testView]. */
    fun show(activity: Activity, testView: View): ShowResult {
        // Early exit before the visibility checks; beginShow still checks again and may answer
        // BUSY.
        if (store.showing) return ShowResult.ALREADY_SHOWING
        // These checks come before beginShow, so a finishing activity or a clipped button leaves
        // the store untouched.
        if (activity.isFinishing || !isFullyVisible(testView)) {
            return ShowResult.NOT_SHOWN
        }
        val userId = MemData.userId
        // OPEN reserves the showing flag: each later path must either hold the dialog or call
        // abortShow.
        when (store.beginShow(userId)) {
            HomeV4TestGuideLogic.Admit.BUSY -> return ShowResult.ALREADY_SHOWING
            HomeV4TestGuideLogic.Admit.NOT_PENDING -> return ShowResult.NOT_SHOWN
            HomeV4TestGuideLogic.Admit.OPEN -> Unit // flag reserved; fall through
        }

        val dialog = HomeV4TestGuideDialog(activity, testView, userId, store) {
            GuideUtils.handOffHomeV4GuideToTestsPage()
        }
        dialog.show()
        if (!dialog.isShowing) {
            // show() did not bring the dialog up; roll back the reservation.
            store.abortShow(userId)
            return ShowResult.NOT_SHOWN
        }
        // Only a dialog that came up is held, so dismissOnLeavingV4Home never acts on one that
        // never showed.
        showingGuide.hold(dialog)
        return ShowResult.SHOWN
    }

    /** True when the view is attached, shown and not clipped anywhere. */
    private fun isFullyVisible(view: View): Boolean {
        if (view.isAttachedToWindow && view.isShown && view.width > 0 && view.height > 0) {
            val rect = Rect()
            // The visible rect is the unclipped part, so equal size means nothing is cut off. A
            // 200x80 button half under the bottom edge gives 200x40 and fails.
            if (view.getGlobalVisibleRect(rect) && rect.width() == view.width && rect.height() == view.height) {
                return true
            }
        }
        return false
    }

    /** Dismisses a held guide when leaving while not on the v4 home. */
    @JvmStatic
    fun dismissOnLeavingV4Home(leaving: Boolean, onV4Home: Boolean) {
        showingGuide.dismissOnLeavingV4(leaving, onV4Home)
    }

    /**
     * Keeps track of the guide instance currently held, so only that one is dismissed;
     * the actual dismiss is passed in as [dismiss].
     */
    class ShowingGuide<T : Any>(private val dismiss: (T) -> Unit) {
        private var held: T? = null

        fun hold(guide: T) {
            held = guide
        }

        /** Only clear if [guide] is still the one held. */
        fun release(guide: T) {
            // Identity check, so a late release from an older dialog cannot clear a newer one that
            // is held.
            if (held === guide) held = null
        }

        /**
         * Dismisses and releases the held guide when [leaving] and not [onV4Home];
         * returns whether it acted.
         */
        fun dismissOnLeavingV4(leaving: Boolean, onV4Home: Boolean): Boolean {
            if (!leaving || onV4Home) return false
            val guide = held ?: return false
            // Cleared before dismiss, so a second call made while dismissing finds nothing and
            // cannot dismiss twice.
            held = null
            dismiss(guide)
            return true
        }
    }
}
