/*
 * Lets the user pick exercise types and a duration in a bottom dialog, then hands both to done.
 * Types are bit flags: each chip starts selected when its flag is set in physicalValue. On
 * confirm, the selected flags are summed and merged with physicalValue through
 * ExerciseSelectionPolicy. timeValue is a minute count that is split across the hour and minute
 * pickers, and the result is rebuilt as hours*60+minutes. Cancel closes without calling done.
 */
package taltedex.eh.com.home.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils
import com.taltedex.taltedex.common.biz.utils.ExerciseSelectionPolicy
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.databinding.HomeDialogPhysicalBinding
import taltedex.eh.com.utillibrary.util.SysUtil

class PhysicalDialog(c: Context, val physicalValue:Int, val timeValue:Int, val done:(Int, Int) -> Unit) : ControlDialog(c, R.style.homeBottomDialog) {
    lateinit var binding: HomeDialogPhysicalBinding
    val utils: FlexboxUtils = FlexboxUtils()

    /**
     * Each picker row maps one-to-one to a value, so a row index equals the hour or minute it
     * shows.
     */
    private val horList : List<Int> = (0..23).toList()
    private  val minList:List<Int> = (0..59).toList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeDialogPhysicalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.cancel.setOnClickListener {
            SysUtil.hideSoftKeyboard(context, listOf(it))
            dismiss()
        }

        initView()
    }

    private fun initView(){
        val flexboxLayout = binding.flType
        val data: List<FlexboxBean> = ExerciseSelectionPolicy.visibleTypes().map { exerciseType ->
            FlexboxBean(
                    DailyLogTypeMsgUtils.getExerciseMessage(exerciseType),
                    DailyLogTypeMsgUtils.getExerciseIcon(exerciseType),
                    exerciseType.flag
            ).apply {
                // Example: a flag of 4 with physicalValue 6 gives 4 and 6 = 4, so that chip starts
                // selected.
                isSelect = (value and physicalValue) > 0
            }
        }

        binding.wpHour.setData(horList)
        binding.wpMin.setData(minList)

        binding.wpHour.setOnItemSelectedListener { picker, picker_value, position ->
            binding.tvHr.text = picker_value.toString()
            setHrState(horList.getOrNull(position))
        }

        binding.wpMin.setOnItemSelectedListener { picker, picker_value, position ->
            binding.tvMin.text = picker_value.toString()
        }

        utils.initFlex(flexboxLayout, data)
        var pHr  = 0
        var pMin = 0
        // Example: timeValue 95 gives 1 hour and 35 minutes. Zero or a negative value leaves both
        // at 0, which also hides the hour label. A value of 1440 or more gives an hour beyond 23,
        // which indexOf reports as -1.
        if(timeValue > 0){
            pHr = timeValue/60
            pMin = timeValue%60
        }
        setHrState(pHr)
        binding.tvHr.text = pHr.toString()
        binding.tvMin.text = pMin.toString()
        binding.wpHour.selectedItemPosition = horList.indexOf(pHr)
        binding.wpMin.selectedItemPosition = minList.indexOf(pMin)

        binding.tvDone.setOnClickListener {
            var check = 0
            data.forEach {
                if(it.isSelect){
                    // Summing acts as a bitwise OR only while each value is a distinct bit.
                    check+=it.value
                }
            }

            // getOrNull turns an out-of-range picker position into null, which is counted as 0
            // below.
            val hr = horList.getOrNull(binding.wpHour.currentItemPosition)
            val min = minList.getOrNull(binding.wpMin.currentItemPosition)
            // total duration in minutes
            val times = (hr?: 0)*60+(min?: 0)
            val selected = ExerciseSelectionPolicy.mergeVisibleSelection(physicalValue, check)
            done.invoke(selected, times)
            dismiss()
        }
    }

    private fun setHrState(hr: Int?){
        // The hour text and unit are hidden only for exactly 0 hours; a null hour keeps them
        // shown.
        binding.tvHr.visibility = if (hr == null || hr != 0) View.VISIBLE else View.GONE
        binding.hr.visibility = if (hr == null || hr != 0) View.VISIBLE else View.GONE
    }


}
