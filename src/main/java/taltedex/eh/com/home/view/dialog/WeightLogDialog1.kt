/*
 * Shows a bottom dialog with a weight picker for logging one day's weight. onCreate wires the
 * listeners, takes the user's preferred unit into unitType when it is non-zero, then calls
 * changeTime. changeTime loads the selected date's weight, or else the last saved weight, converts
 * it to unitType and feeds it to the picker with a kg/lb choice, and also sets the date and
 * cycle-day labels. The arrows shift the shared selectCalendar and reload, and Done saves the
 * picked value both as the last weight and under the selected date.
 */
package taltedex.eh.com.home.view.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.UnitsUtils
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.HashMap
import taltedex.eh.com.datalibrary.configure.FlutterSp
import taltedex.eh.com.datalibrary.db.entity.Btrecord
import taltedex.eh.com.datalibrary.entity.LastWeightBean
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.databinding.HomeDialogWeightBinding
import taltedex.eh.com.home.model.DailyLogsModel
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.LocaleUtil

class WeightLogDialog1 (c: Context) : ControlDialog(c, R.style.homeBottomDialog) {

    lateinit var binding: HomeDialogWeightBinding
    private var selectCalendar = Calendar.getInstance()
    /**
     * 1 selects the kg label in changeTime and any other value selects lb; onCreate replaces it
     * with the user's stored unit unless that is 0.
     */
    private var unitType = 1

    private fun changeTime() {
        val date = DateUtil.getDate12(selectCalendar.time)
        val btrecord: Btrecord? = MemData.getTimeBtrecordMap()[date]
        val lastWeightBean: LastWeightBean?
        val weightUnit: Int
        val weight: Float
        if (btrecord != null) {
            weight = btrecord.pregnancyWeight
            // A record whose unit is 0 is read as unit 1, the same as a date with no record.
            weightUnit =
                if (btrecord.pregnancyWeightUnit == 0) 1 else btrecord.pregnancyWeightUnit
        } else {
            weightUnit = 1
            weight = 0f
        }
        // Called with the display unit, the record's unit and the stored weight, so the picker
        // always receives a value in unitType.
        var useWeight = UnitsUtils.changeKgLb(unitType, weightUnit, weight)

        // no weight logged for this day: fall back to the last saved weight
        if (useWeight == 0f) {
            lastWeightBean = FlutterSp.getInstance()
                .getJson(LastWeightBean.KEY, LastWeightBean::class.java)
            // With no saved last weight either, the picker is given 0.
            if (lastWeightBean != null) {
                useWeight = UnitsUtils.changeKgLb(unitType, lastWeightBean.weightUnit, lastWeightBean.weight)
            }
        }

        val kg = context.getString(com.taltedex.taltedex.common.biz.R.string.common_kgs)
        val lb = context.getString(com.taltedex.taltedex.common.biz.R.string.common_lbs)
        val currentUnit = if (unitType == 1) kg else lb

        binding.weightPickerView.setData(unitType, currentUnit, useWeight)
        val unitList = arrayListOf(kg, lb)
        // The picker's unit list is always kg then lb, with the current unit preselected.
        binding.weightPickerView.setUnitList(unitList, unitList.indexOf(currentUnit))

        val today = Calendar.getInstance()

        val dateState = MemData.dateStatusMap[date]
        // The cycle-day label is shown only when the date has a status with a positive cdDay.
        if (dateState != null && dateState.cdDay > 0) {
            binding.tvCd.text = context.getString(
                com.taltedex.taltedex.common.biz.R.string.calendar_cycle_day,
                dateState.cdDay.toString()
            )
            binding.tvCd.visibility = View.VISIBLE
        } else {
            binding.tvCd.text = ""
            binding.tvCd.visibility = View.GONE
        }

        if (selectCalendar.isSameDay(today)) {
            binding.tvTime.setText(com.taltedex.taltedex.common.biz.R.string.common_today)
            binding.ivRight.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, taltedex.eh.com.ovulation.R.color.ovulation_caced7)
                )
        } else {
            binding.ivRight.imageTintList = null
            // Shifting today back one day turns the next check into a yesterday test; older dates
            // are formatted for the app language.
            today.add(Calendar.DATE, -1)
            if (selectCalendar.isSameDay(today)) {
                binding.tvTime.setText(com.taltedex.taltedex.common.biz.R.string.common_yesterday)
            } else {
                binding.tvTime.text =
                    DateUtil.formatMonthAndTH(selectCalendar.timeInMillis, LocaleUtil.getAppLanguage())
            }
        }
    }

    private fun Calendar.isSameDay(cur: Calendar): Boolean {
        return DateUtil.isSameDay(this.time, cur.time)
    }

    private fun initView() {
        binding.llChangeTime.visibility = View.VISIBLE
        binding.ivLeft.setOnClickListener {
            selectCalendar.add(Calendar.DATE, -1)
            changeTime()
            track("PCOS/Support/LogPop/Switch/Click", mapOf("Button" to "left"))
        }
        binding.ivRight.setOnClickListener {
            // The right arrow does nothing on today, so the selected date never goes past today.
            if (DateUtil.isSameDay(selectCalendar.time, Calendar.getInstance().time)) {
                return@setOnClickListener
            }
            selectCalendar.add(Calendar.DATE, 1)
            changeTime()
            track("PCOS/Support/LogPop/Switch/Click", mapOf("Button" to "right"))
        }
        binding.weightPickerView.getWeight { _, _ -> }
        findViewById<View>(R.id.tv_done).setOnClickListener {
            val weight = binding.weightPickerView.weight
            // refreshUnit is called only when the unit picked differs from unitType; unitType
            // itself is not changed here.
            if (weight.weightUnit != unitType) {
                WeightLogDialog().refreshUnit(weight.weightUnit)
            }
            val flutterSp = FlutterSp.getInstance()
            // This stored value is what changeTime falls back to for any date that has no weight
            // of its own.
            flutterSp.putJson(LastWeightBean.KEY, weight)

            DailyLogsModel().saveWeight(
                DateUtil.getDate12(selectCalendar.time),
                weight.weightUnit,
                weight.weight
            )
            dismiss()
            // Even with no params, track adds the Popup and Prev_Page keys.
            track("PCOS/Support/LogPop/Done/Click", mapOf())
        }
    }

    private fun track(event: String, params: Map<String, Any?>?) {
        val map: MutableMap<String, Any?> = HashMap()

        if (params != null) {
            map.putAll(params)
        }
        map["Popup"] = "weight"
        // Prev_Page is always the same value here, whatever screen opened the dialog.
        map["Prev_Page"] = "conception"
        TrackerUtils.trackEvent(event, map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeDialogWeightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The listeners read unitType only when tapped, so wiring them before unitType is updated
        // is fine; changeTime must run after the update so the picker opens in the user's unit.
        initView()

        val mUserInfo = MemData.getUserBaseInfo()
        if (mUserInfo != null) {
            val uType = mUserInfo.weightUnit.toInt()
            // A stored unit of 0 keeps the default of 1.
            if (uType != 0) {
                unitType = uType
            }
        }
        changeTime()
    }
}
