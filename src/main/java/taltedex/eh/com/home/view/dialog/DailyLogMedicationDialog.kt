/*
 * Bottom-sheet dialog that lets the user pick medications, grouped into custom, fertility and
 * other sections of chip-style flex layouts. Selections live in selectList, which is the caller's
 * own list object: chip clicks edit it in place, and the done callback receives it when the user
 * taps done. initView builds every section from MedicationFlag and runs again each time a
 * RefreshMed event arrives over EventBus. Because isSelect is re-derived from selectList on each
 * rebuild, selections survive the refresh. The dialog registers for events in onCreate and
 * unregisters on dismiss.
 */
package taltedex.eh.com.home.view.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.google.android.flexbox.FlexboxLayout
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.MedicationFlag
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.model.RefreshMed
import taltedex.eh.com.home.view.MedicationListActivity

class DailyLogMedicationDialog(
    c: Context,
    val selectList: MutableList<String>,
    val done: (MutableList<String>) -> Unit
) : ControlDialog(c, R.style.homeBottomDialog) {

    val flexboxUtils = FlexboxUtils()

    /**
     * EventBus invokes this only while the dialog is registered, from onCreate until dismissal.
     * The rebuild re-reads MedicationFlag, so the chips reflect the current medication list.
     */
    @Subcriber
    private fun onRefreshMed(med: RefreshMed) {
        initView()
    }

    private fun initView() {
        val fl_custom = findViewById<FlexboxLayout>(R.id.fl_custom)
        val fl_type = findViewById<FlexboxLayout>(R.id.fl_type)
        val fl_other = findViewById<FlexboxLayout>(R.id.fl_other)
        val allList = MedicationFlag().getAllList()
        for (item in allList) {
            item.isSelect = selectList.contains(item.medId)
            // Removing the id before the conditional add means repeated clicks never add a
            // selected id twice, and a deselected id is dropped.
            item.click = View.OnClickListener { v: View? ->
                selectList.remove(item.medId)
                if (item.isSelect) {
                    selectList.add(item.medId ?: "")
                }
            }
        }

        val customList = ArrayList<FlexboxBean>()
        for (item in allList) {
            // TextUtils.equals accepts null, so an item with no category falls into none of the
            // three sections.
            if (TextUtils.equals(
                    item.medCategory,
                    "Custom"
                )
            ) {
                customList.add(item)
            }
        }
        flexboxUtils.initFlex(fl_custom!!, customList)
        // Only the custom section is hidden when it is empty; the fertility and other sections
        // stay visible.
        fl_custom.visibility = if (customList.isEmpty()) View.GONE else View.VISIBLE

        val fertilityMedicationList = ArrayList<FlexboxBean>()
        for (item in allList) {
            if (TextUtils.equals(
                    item.medCategory,
                    "FertilityMedication"
                )
            ) {
                fertilityMedicationList.add(item)
            }
        }
        flexboxUtils.initFlex(fl_type!!, fertilityMedicationList)

        val otherList = ArrayList<FlexboxBean>()
        for (item in allList) {
            if (TextUtils.equals(
                    item.medCategory,
                    "Other"
                )
            ) {
                otherList.add(item)
            }
        }
        flexboxUtils.initFlex(fl_other!!, otherList)
        // No category matched: show every medication in the last group
        if (customList.isEmpty() && fertilityMedicationList.isEmpty() && otherList.isEmpty()) {
            flexboxUtils.initFlex(fl_other, allList)
        }

        // Each initView call sets a new listener that replaces the previous one, so done always
        // hands over the same selectList.
        findViewById<View>(R.id.tv_done).setOnClickListener {
            done(selectList)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_dialog_medication1)
        window?.run {
            setGravity(Gravity.BOTTOM)
        }
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.iv_add).setOnClickListener {
            val intent = Intent(context, MedicationListActivity::class.java)
            context.startActivity(intent)
            TrackerUtils.trackEvent("Dailylog/Medication/List")
        }
        initView()
        EventBus.getDefault().register(this)
        setOnDismissListener {
            EventBus.getDefault().unregister(this)
        }
    }
}
