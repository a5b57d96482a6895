/*
 * Bottom dialog where the user picks one or more sex log options for the current moment and saves
 * them. Each option view toggles on click. setEnable then fades options that conflict with the
 * checked ones, and changeBtnState shows the real apply button only while something is checked. On
 * apply, the checked options become a bit mask plus comma-joined id and value lists. The save runs
 * only when the warning check passes true to its callback, but the dialog dismisses and the apply
 * event is tracked either way.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import java.util.Date
import kotlin.jvm.internal.Ref
import org.simple.eventbus.EventBus
import taltedex.eh.com.consultation.utils.ToastUtils
import taltedex.eh.com.datalibrary.eventBusMsg.LogSexMsg
import taltedex.eh.com.datalibrary.util.MyToastUtils
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.ehpremomapp.R
import taltedex.eh.com.home.model.DailyLogsModel
import taltedex.eh.com.home.utils.DailyLogTrackerUtils
import taltedex.eh.com.home.utils.DailyLogValueFormatter
import taltedex.eh.com.utillibrary.util.DateUtil

class LogSexDialog(c: Context) : ControlDialog(c, com.taltedex.taltedex.common.biz.R.style.homeBottomDialog) {

    /**
     * Passed to every LogPopTrackV2 call and may be null. Set it before the dialog is first shown,
     * because onCreate already sends the page-view event with it.
     */
    var trackConfigId : String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.dialog_log_sex)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val unprotect = findViewById<LogSexIconView>(R.id.log_unprotect)
        val protect = findViewById<LogSexIconView>(R.id.log_protect)
        val withdrawal = findViewById<LogSexIconView>(R.id.log_withdrawal)
        val noSex = findViewById<LogSexIconView>(R.id.log_no_sex)

        // The X button logs both close events. Back-press or outside-touch cancels go through the
        // cancel listener below, which logs only the LogPopTrackV2 close.
        findViewById<View>(R.id.iv_close).setOnClickListener {
            super.dismiss()
            LogPopTrackV2.closeClicked("LOG_SEX", trackConfigId)
            TrackerUtils.trackEvent("LogSex/Popup/Close",TrackCommonUtils.getCommonDataMap())
        }

        // changeBtnState shows this only when nothing is checked, so tapping it just hints that an
        // option must be chosen.
        findViewById<View>(R.id.tv_apply_no_click).setOnClickListener {
            ToastUtils.shortToast(context.getString(com.taltedex.taltedex.common.biz.R.string.home_log_tip_option))
        }
        findViewById<View>(R.id.tv_apply).setOnClickListener {
            // The mask is held in an IntRef so the warning-check callback later reads the value
            // built up here.
            val optionsFlag = Ref.IntRef().apply { element = 0 }
            val optionIds = StringBuilder()
            val optionValues = StringBuilder()

            // sex option bit flags: unprotected 1, protected 4, withdrawal 0x20, no sex 2
            if (unprotect.isCheck) {
                // Each checked option ORs its bit into the mask and appends an id and a value,
                // each with a leading comma that is stripped later. For example, unprotected plus
                // withdrawal gives mask 0x21 (33), ids ",0,5" and values ",1,32".
                optionsFlag.element = optionsFlag.element or 1
                optionIds.append(",").append(0)
                optionValues.append(",").append(1)
            }
            if (protect.isCheck) {
                optionsFlag.element = optionsFlag.element or 4
                optionIds.append(",").append(2)
                optionValues.append(",").append(4)
            }
            if (withdrawal.isCheck) {
                optionsFlag.element = optionsFlag.element or 0x20
                optionIds.append(",").append(5)
                optionValues.append(",").append(32)
            }
            if (noSex.isCheck) {
                optionsFlag.element = optionsFlag.element or 2
                optionIds.append(",").append(1)
                optionValues.append(",").append(2)
            }
           // One Date is used for the warning check, the record date, the tracked save and the
           // posted message, so all of them share the same instant.
           val date =  Date()
            // Saving, success tracking, the toast and the event post all happen only if this
            // callback receives true. The dismiss and apply tracking below do not wait on the
            // result.
            NineCycleWarningUtil.getInstance().checkWarningTipDialog(context, date.time) {
                if (it) {
                    DailyLogsModel().saveSex(DateUtil.getSimpleDateForRecord(date), optionsFlag.element)
                    LogPopTrackV2.dailyLogSaveSuccess(
                        "Sex",
                        DailyLogValueFormatter.formatSexMask(optionsFlag.element),
                        date,
                        trackConfigId
                    )
                    MyToastUtils.showIconToast(context.getString(com.taltedex.taltedex.common.biz.R.string.profile_privacy_saved_to_your_account))
                    DailyLogTrackerUtils.sexLogSave(optionsFlag.element, DateUtil.getDate12(date.time))
                    // A LogSexMsg is posted only for a non-zero mask, carrying the values without
                    // their leading comma, for example "1,32".
                    if (optionsFlag.element > 0) {
                        val vStr = if (optionValues.isNotEmpty()) {
                            optionValues.substring(1)
                        } else {
                            ""
                        }
                        EventBus.getDefault().post(LogSexMsg(date.time, vStr))
                    }
                } }
            super.dismiss()
            TrackerUtils.trackEvent("LogSex/Popup/Apply",TrackCommonUtils.getCommonDataMap().apply {
                // deleteCharAt changes optionIds itself, turning ",0,5" into "0,5"; nothing reads
                // optionIds after this.
                val optionsIdsValue = if (optionIds.isNotEmpty()) {
                    optionIds.deleteCharAt(0)
                } else {
                    ""
                }
                put("OptionID",optionsIdsValue.toString())
            })
        }

        // Each option click toggles its check, recomputes which options are enabled, and tracks
        // the same id used in the apply list (0, 2, 5 or 1).
        unprotect.setOnClickListener {
            unprotect.changeCheck()
            setEnable(unprotect, protect, withdrawal, noSex)
            TrackerUtils.trackEvent("LogSex/Popup/Choose",TrackCommonUtils.getCommonDataMap().apply {
                put("OptionID","0")
            })
        }
        protect.setOnClickListener {
            protect.changeCheck()
            setEnable(unprotect, protect, withdrawal, noSex)
            TrackerUtils.trackEvent("LogSex/Popup/Choose",TrackCommonUtils.getCommonDataMap().apply {
                put("OptionID","2")
            })
        }
        withdrawal.setOnClickListener {
            withdrawal.changeCheck()
            setEnable(unprotect, protect, withdrawal, noSex)
            TrackerUtils.trackEvent("LogSex/Popup/Choose",TrackCommonUtils.getCommonDataMap().apply {
                put("OptionID","5")
            })
        }
        noSex.setOnClickListener {
            noSex.changeCheck()
            setEnable(unprotect, protect, withdrawal, noSex)
            TrackerUtils.trackEvent("LogSex/Popup/Choose",TrackCommonUtils.getCommonDataMap().apply {
                put("OptionID","1")
            })
        }

        // Sets apply-button visibility from the views' initial check marks; setEnable is not run
        // here, so enablement starts as the views were inflated.
        changeBtnState(unprotect, protect, withdrawal, noSex)

        setOnCancelListener {
            LogPopTrackV2.closeClicked("LOG_SEX", trackConfigId)
        }

        LogPopTrackV2.pageViewed("LOG_SEX",trackConfigId)
        TrackerUtils.trackEvent("LogSex/Popup/PV",TrackCommonUtils.getCommonDataMap())
    }



    /**
     * Unprotected and protected exclude each other and no sex, withdrawal excludes only no sex,
     * and no sex excludes the other three. Each flag is rebuilt from all four checks, so
     * unchecking an option re-enables what it blocked unless another checked option still blocks
     * it.
     */
    private fun setEnable(
        unprotect: LogSexIconView, protect: LogSexIconView, withdrawal: LogSexIconView, noSex: LogSexIconView
    ) {
        var enableUnprotect = true
        var enableProtect = true
        var enableWithdrawal = true
        var enableNoSex = true
        if (unprotect.isCheck) {
            enableProtect = false
            enableNoSex = false
        }
        if (protect.isCheck) {
            enableUnprotect = false
            enableNoSex = false
        }
        if (withdrawal.isCheck) {
            enableNoSex = false
        }
        if (noSex.isCheck) {
            enableUnprotect = false
            enableProtect = false
            enableWithdrawal = false
        }
        unprotect.enableClick(enableUnprotect)
        protect.enableClick(enableProtect)
        withdrawal.enableClick(enableWithdrawal)
        noSex.enableClick(enableNoSex)
        changeBtnState(unprotect, protect, withdrawal, noSex)
    }

    /**
     * Exactly one of tv_apply and tv_apply_no_click is visible: the real button when any option is
     * checked, the hint button otherwise.
     */
    private fun changeBtnState(
        unprotect: LogSexIconView, protect: LogSexIconView, withdrawal: LogSexIconView, noSex: LogSexIconView
    ) {
        findViewById<View>(R.id.tv_apply).visibility =
            if (unprotect.isCheck || protect.isCheck || withdrawal.isCheck || noSex.isCheck) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_apply_no_click).visibility =
            if (unprotect.isCheck || protect.isCheck || withdrawal.isCheck || noSex.isCheck) View.GONE else View.VISIBLE
    }
}
