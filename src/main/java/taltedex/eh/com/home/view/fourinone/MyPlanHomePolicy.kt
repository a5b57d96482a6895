/*
 * Rules for the My Plan entry on the home page: whether to request today's plan, which tag to show
 * and where a tap leads. shouldRequest gates the fetch using the four-in-one entry state and the
 * cycle policy. tagState turns the fetched plan into progress or done. destinationFor and entryFor
 * pick either a fast-pass web page or the Flutter route with an entry value.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.MyPlanTodayResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object MyPlanHomePolicy {

    const val MY_PLAN_FLUTTER_ROUTE = "my_plan/home"
    const val MY_FAST_PASS_H5_PATH = "activityPage/fastpass/myFastpass"
    const val ENTRY_PARAMETER = "entry"
    const val ENTRY_TAG = "tag"
    const val ENTRY_SAVED_TIP = "saved_tip"

    enum class EntrySource {
        CAPSULE,
        GUIDE_POPUP
    }

    sealed class Destination {
        data class Flutter(val route: String, val entry: String) : Destination()
        data class H5(val path: String) : Destination()
    }

    fun isRegisterDay(
        registerAtEpochMillis: Long,
        nowEpochMillis: Long,
        zone: TimeZone = TimeZone.getDefault()
    ): Boolean {
        if (registerAtEpochMillis <= 0L) return false
        // Compares calendar dates in the given zone, so 23:30 on the register day and 00:10 the
        // next morning count as different days; a non-positive register time is never a register
        // day.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { this.timeZone = zone }
        return dateFormat.format(Date(registerAtEpochMillis)) == dateFormat.format(Date(nowEpochMillis))
    }

    fun isFastPassMode(resp: MyPlanTodayResp?): Boolean = resp?.planMode == "FASTPASS"

    fun shouldRequest(
        todayPresent: Boolean,
        alreadyLoaded: Boolean,
        entryState: FourInOneEntryStateResp?,
        cycleReady: Boolean,
        isN1RegisterDay: Boolean,
        dismissed: Boolean
    ): Boolean {
        // Any one blocking condition returns false; the request goes out only when none applies,
        // and then only if today's data is present and not yet loaded.
        if (dismissed) return false
        if (entryState == null) return false
        if (!cycleReady) return false
        // Four-in-one plan users and users seeing the N1 guide don't get this request
        if (CycleCircleHomePolicy.isFourInOnePlanUser(entryState)) return false
        if (CycleCircleHomePolicy.shouldShowN1(isN1RegisterDay, alreadyLoaded, entryState)) return false
        return !alreadyLoaded && todayPresent
    }

    fun destinationFor(isFastPassMode: Boolean, entry: String): Destination {
        return if (isFastPassMode) {
            // Fast-pass mode ignores the entry value.
            Destination.H5(MY_FAST_PASS_H5_PATH)
        } else {
            Destination.Flutter(MY_PLAN_FLUTTER_ROUTE, entry)
        }
    }

    fun entryFor(source: EntrySource): String {
        return when (source) {
            EntrySource.CAPSULE -> ENTRY_TAG
            EntrySource.GUIDE_POPUP -> ENTRY_SAVED_TIP
        }
    }

    sealed class TagState {
        data class Progress(val completed: Int, val required: Int) : TagState()
        object Done : TagState()
    }

    fun tagState(resp: MyPlanTodayResp?): TagState? {
        if (resp == null) return null
        // Only ACTIVE and PERIOD_LATE plans get a tag; any other status, or no response, gives
        // null.
        if (resp.planStatus != "ACTIVE" && resp.planStatus != "PERIOD_LATE") return null

        val required = resp.requiredCount ?: 0
        // A missing or zero required count shows Done only in fast-pass mode, and otherwise no
        // tag.
        if (required <= 0) {
            return if (isFastPassMode(resp)) TagState.Done else null
        }

        // allDone must be exactly true; null or false falls through to Progress.
        return if (resp.allDone == true) {
            TagState.Done
        } else {
            TagState.Progress(
                completed = (resp.completedCount ?: 0).coerceIn(0, required),
                required = required
            )
        }
    }
}
