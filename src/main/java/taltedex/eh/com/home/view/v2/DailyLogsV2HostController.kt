/*
 * Hosts a DailyLogsV2Fragment inside a given container and drives a shared save button for it.
 * show replaces whatever fragment is in the container with a new one for the given date and
 * record. It also sets the spacer heights, the scroll listener and a save-state listener, and
 * resets the button to disabled. The fragment reports pending changes through that listener, which
 * enables and highlights the button. A tap then shows a loading dialog, saves after a short delay
 * and finishes the activity. The save bar is shown in place again whenever the save state or the
 * host chrome state changes.
 */
package taltedex.eh.com.home.view.v2

import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.taltedex.taltedex.common.biz.R as AppResources
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId
import taltedex.eh.com.home.view.v2.model.DailyLogV2Scenario
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.baseView.dialog.HLoadingDialog

internal class DailyLogsV2HostController(
    private val activity: FragmentActivity,
    private val fragmentContainer: ViewGroup,
    private val saveContainer: View?,
    private val saveButton: TextView?,
    private val topSpacerProvider: (() -> Int)? = null,
    private val chromeScrollListener: DailyLogsV2Fragment.OnHostChromeScrollListener? = null,
) {

    private companion object {
        private const val SAVE_CONTENT_BOTTOM_GAP_DP = 16
    }

    private var currentFragment: DailyLogsV2Fragment? = null
    /**
     * The same flag object is given to every fragment that show creates, so its state lasts across
     * fragments shown by this controller.
     */
    private val labResultsRowExposureFlag = DailyLogsV2Fragment.ExposureOnceFlag()
    private var hostChromeHidden = false
    private var hLoadingDialog: HLoadingDialog? = null
    /**
     * Holds the last value passed to setSaveEnabled; saveCurrentFragment does nothing while it is
     * false.
     */
    private var saveDirty = false

    fun show(dateMillis: Long, recordId: DailyLogV2RecordId? = null) {
        ensureContainer()
        resetSaveContainer()
        saveContainer?.bringToFront()
        setSaveEnabled(false)

        val fragment = DailyLogsV2Fragment.newInstance(dateMillis, recordId)
        fragment.setLabResultsRowExposureFlag(labResultsRowExposureFlag)
        // Before layout these heights may be zero; the posted block below sets them again once
        // views have been measured.
        fragment.setTopSpacerHeight(topSpacerProvider?.invoke() ?: 0)
        fragment.setBottomSpacerHeight(getSaveContainerReservedHeight())
        fragment.setHostChromeScrollListener(chromeScrollListener)
        fragment.setSaveStateListener { enabled ->
            setSaveEnabled(enabled)
        }
        currentFragment = fragment
        activity.supportFragmentManager
            .beginTransaction()
            .replace(fragmentContainer.id, fragment)
            .commitNowAllowingStateLoss()
        // Runs after the current layout pass, when the save container has a real height; it reads
        // currentFragment, so a later show's fragment is the one updated.
        fragmentContainer.post {
            currentFragment?.setTopSpacerHeight(topSpacerProvider?.invoke() ?: 0)
            currentFragment?.setBottomSpacerHeight(getSaveContainerReservedHeight())
        }
    }

    fun updateScenario(scenario: DailyLogV2Scenario) {
        currentFragment?.updateScenario(scenario)
    }

    fun applyScenarioDefaults(scenario: DailyLogV2Scenario) {
        currentFragment?.applyScenarioDefaults(scenario)
    }

    fun onHostChromeHidden(hidden: Boolean) {
        if (hostChromeHidden == hidden) return
        hostChromeHidden = hidden
        // The bar is shown the same way whether chrome is hidden or not; only the stored flag
        // depends on the value.
        showSaveContainerFixed()
    }

    fun refreshTopSpacer() {
        currentFragment?.setTopSpacerHeight(topSpacerProvider?.invoke() ?: 0)
    }

    private fun ensureContainer() {
        // A fragment transaction needs a container id, so one is generated for a container that
        // has none.
        if (fragmentContainer.id == View.NO_ID) {
            fragmentContainer.id = View.generateViewId()
        }
        // Setting the listener on each show replaces the previous one instead of adding another.
        saveButton?.setOnClickListener { saveCurrentFragment() }
    }

    private fun ensureLoadingDialog(): HLoadingDialog {
        // The dialog is built once and reused for every later save.
        hLoadingDialog?.let { return it }
        return HLoadingDialog(activity)
            .setLoadingText(activity.getString(AppResources.string.common_improving_predictions))
            .setCompleteText(activity.getString(AppResources.string.dailylog_v2_record_saved))
            .setErrorText(activity.getString(AppResources.string.common_failed_to_connect_to_predictions))
            .also { hLoadingDialog = it }
    }

    /**
     * Uses the container's laid-out height. Before layout, when that is 0, it falls back to the
     * button's fixed layout height, then to its measured height, and adds its vertical margins, or
     * twice SAVE_CONTENT_BOTTOM_GAP_DP when there are no margin params. For example, a 48px button
     * with 8px margins gives 64, and at density 2 with no margin params it gives 48 + 64 = 112.
     */
    private fun getSaveContainerReservedHeight(): Int {
        var height = saveContainer?.height ?: 0
        if (height <= 0) {
            val buttonLayoutParams = saveButton?.layoutParams
            val measuredButtonHeight = saveButton?.measuredHeight ?: 0
            height = buttonLayoutParams?.takeIf { it.height > 0 }?.height
                ?: measuredButtonHeight.takeIf { it > 0 }
                ?: 0
            val margins = buttonLayoutParams as? ViewGroup.MarginLayoutParams
            height += margins?.let { it.topMargin + it.bottomMargin } ?: (dp(SAVE_CONTENT_BOTTOM_GAP_DP) * 2)
        }
        return height
    }

    private fun resetSaveContainer() {
        saveDirty = false
        saveContainer?.animate()?.cancel()
        saveContainer?.visibility = View.VISIBLE
        saveContainer?.alpha = 1f
        saveContainer?.translationY = 0f
        saveContainer?.isClickable = true
        applySaveButtonDisabledStyle()
    }

    private fun showSaveContainerFixed() {
        saveContainer?.apply {
            animate().cancel()
            visibility = View.VISIBLE
            alpha = 1f
            translationY = 0f
            isClickable = true
        }
    }

    private fun saveCurrentFragment() {
        // The click listener is set no matter what state the button is in, so taps made while
        // nothing is pending are ignored here.
        if (!saveDirty) return
        val fragment = currentFragment ?: return
        val loadingDialog = ensureLoadingDialog()
        loadingDialog.show()
        // The save runs 300 ms later on the button's handler while the dialog shows; the activity
        // finishes only after the dialog reports completion.
        saveButton?.postDelayed({
            fragment.savePendingChanges()
            Toast.makeText(activity, activity.getString(AppResources.string.dailylog_v2_record_saved), Toast.LENGTH_SHORT).show()
            loadingDialog.complete {
                activity.finish()
                fragment.showHcgPositiveFeedbackIfNeeded(activity)
            }
        }, 300L)
    }

    private fun setSaveEnabled(enabled: Boolean) {
        saveDirty = enabled
        // Setting both flags blocks taps and also gives the view its disabled state.
        saveButton?.isClickable = enabled
        saveButton?.isEnabled = enabled
        if (enabled) {
            applySaveButtonHighlightedStyle()
        } else {
            applySaveButtonDisabledStyle()
        }
        showSaveContainerFixed()
    }

    private fun applySaveButtonDisabledStyle() {
        saveButton?.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100)
        saveButton?.setTextColor(ContextCompat.getColor(activity, R.color.util_bdbdbd))
    }

    private fun applySaveButtonHighlightedStyle() {
        saveButton?.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_100)
        saveButton?.setTextColor(ContextCompat.getColor(activity, R.color.surface_primary))
    }

    private fun dp(value: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, which becomes 5.
        return (value * activity.resources.displayMetrics.density + 0.5f).toInt()
    }
}
