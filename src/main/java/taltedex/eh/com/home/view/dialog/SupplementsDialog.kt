/*
 * Shows a bottom dialog where the user ticks supplements for one day; the choices are stored as
 * one bit mask per date. onCreate fills list with the chip beans, wires the arrow and save
 * listeners, then calls changeTime. changeTime reads the selected date's Btrecord from MemData to
 * tick chips and label the date. The arrows move the shared selectCalendar and call changeTime
 * again, and save writes the mask for that date. A banner request starts at construction, and
 * showBuyText reveals the buy row once both the response and the binding exist, whichever comes
 * second.
 */
package taltedex.eh.com.home.view.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import androidx.core.content.ContextCompat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import taltedex.eh.com.datalibrary.db.entity.Btrecord
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.databinding.HomeDialogSupplementsBinding
import taltedex.eh.com.home.model.DailyLogsModel
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.LocaleUtil

class SupplementsDialog @JvmOverloads constructor(
    c: Context,
    val moduleId: String? = null,
    val isConception: Boolean = true,
    val bannerPage: String? = "PCOS_SUPPLEMENTS_LOG_POPUP"
) : ControlDialog(c, taltedex.eh.com.home.R.style.homeBottomDialog) {

    lateinit var binding: HomeDialogSupplementsBinding
    private val flexboxUtils = FlexboxUtils()
    /**
     * Starts at the moment the dialog is built; only the arrow listeners move it, one day per tap,
     * and the right arrow never moves it past today.
     */
    private var selectCalendar = Calendar.getInstance()
    /**
     * Filled once in onCreate; changeTime overwrites each bean's isSelect for the shown date, and
     * save reads isSelect back from the same beans.
     */
    private val list = ArrayList<FlexboxBean>()
    private var bannerResponse: CalendarBannerResp? = null

    init {
        // Runs before onCreate, so the response can arrive before binding is inflated. showBuyText
        // checks that binding is initialised first for that reason.
        queryResp()
    }

    private fun changeTime() {
        val date = DateUtil.getDate12(selectCalendar.time)
        val btrecord: Btrecord? = MemData.getTimeBtrecordMap()[date]

        // each supplement is a bit flag inside dietarySupplement
        val dietarySupplement = btrecord?.dietarySupplement ?: 0
        // Example: a stored mask of 5 (binary 101) ticks the beans with values 1 and 4 and clears
        // the bean with value 2; a day without a record gives 0 and clears every bean.
        list.forEach { bean ->
            bean.isSelect = (bean.value and dietarySupplement) >= 1
        }

        flexboxUtils.refreshFlex(binding.flexbox, list)

        val today = Calendar.getInstance()

        val dateState = MemData.dateStatusMap[date]
        // The cycle-day label appears only when the date has a status with a positive cdDay;
        // otherwise it is blanked and hidden.
        if (dateState != null && dateState.cdDay > 0) {
            binding.tvCd.text = context.getString(
                R.string.calendar_cycle_day,
                dateState.cdDay.toString()
            )
            binding.tvCd.visibility = View.VISIBLE
        } else {
            binding.tvCd.text = ""
            binding.tvCd.visibility = View.GONE
        }

        // On today the right arrow gets a tint, and the tint is cleared on any other day, so
        // leaving today resets it.
        if (selectCalendar.isSameDay(today)) {
            binding.tvTime.setText(com.taltedex.taltedex.common.biz.R.string.common_today)
            binding.ivRight.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, taltedex.eh.com.ovulation.R.color.ovulation_caced7)
                )
        } else {
            binding.ivRight.imageTintList = null
            // Moving the local today back one day lets the same comparison detect yesterday; any
            // other date is formatted for the app language.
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
        binding.ivLeft.setOnClickListener {
            selectCalendar.add(Calendar.DATE, -1)
            changeTime()
            track(
                if (isConception) "PCOS/Support/LogPop/Switch/Click"
                else "Homepage/PCOSLogPop/Switch/Click",
                mapOf("Button" to "left")
            )
        }
        binding.ivRight.setOnClickListener {
            // Tapping right while today is shown does nothing, so no future date can be selected.
            if (DateUtil.isSameDay(selectCalendar.time, Calendar.getInstance().time)) {
                return@setOnClickListener
            }
            selectCalendar.add(Calendar.DATE, 1)
            changeTime()
            track(
                if (isConception) "PCOS/Support/LogPop/Switch/Click"
                else "Homepage/PCOSLogPop/Switch/Click",
                mapOf("Button" to "right")
            )
        }
        binding.save.setOnClickListener {
            // selected flag values are summed into one bit mask
            var vtm = 0
            // Example: beans with values 1 and 4 ticked give 5, which changeTime decodes back to
            // the same two beans; summing matches that decoding only while each value is a
            // distinct single bit.
            list.forEach { if (it.isSelect) vtm += it.value }
            DailyLogsModel().saveVtm(DateUtil.getDate12(selectCalendar.time), vtm)
            dismiss()
            track(
                if (isConception) "PCOS/Support/LogPop/Done/Click"
                else "Homepage/PCOSLogPop/Done/Click",
                mapOf("Logdata" to list.filter { it.isSelect }.joinToString(","))
            )
        }
    }

    private fun queryResp() {
        // With no page name no request is made, bannerResponse stays null and showBuyText never
        // shows the buy row.
        if (TextUtils.isEmpty(bannerPage)) return
        MembershipUtils.queryBannerPageLink(
            bannerPage,
            object : HttpObserver<CalendarBannerResp>() {
                override fun onSuccess(data: CalendarBannerResp) {
                    bannerResponse = data
                    showBuyText()
                }

                // Server errors are ignored, leaving bannerResponse null so the buy row stays as
                // the layout defines it.
                override fun onServerError(msg: String?, response: ApiErrorResponse?) {
                }
            })
    }

    private fun showBuyText() {
        if (!::binding.isInitialized) return
        // The local non-null copy is what the click listener below captures.
        val bannerResponse = bannerResponse ?: return
        if (bannerResponse.isEmpty()) return
        binding.tvBuy.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bannerResponse.text)) {
            binding.tvBuyText.text = bannerResponse.text
        }
        binding.tvBuy.setOnClickListener {
            BaseHelp().bannerClick(bannerResponse, it.context)
            track(
                if (isConception) "PCOS/Support/LogPop/BuySupple/Click"
                else "Homepage/PCOSLogPop/BuyPCOS/Click",
                mapOf(
                    "Link" to bannerResponse.link,
                    "id" to bannerResponse.id,
                    TrackerUtils.CONFIG_ID to bannerResponse.id
                )
            )
        }

        // The view event is sent from whichever call to showBuyText gets past the guards:
        // onCreate's call when the response came first, otherwise the network callback.
        track(
            if (isConception) "PCOS/Support/LogPop/BuySupple/PV"
            else "Homepage/PCOSLogPop/BuyPCOS/PV",
            mapOf(
                "Link" to bannerResponse.link,
                "id" to bannerResponse.id,
                TrackerUtils.CONFIG_ID to bannerResponse.id
            )
        )
    }

    /**
     * Caller params go in first, so the fixed Popup key overwrites any Popup entry in params;
     * Module is added only for a non-empty moduleId.
     */
    private fun track(event: String, params: Map<String, Any?>?) {
        val map: MutableMap<String, Any?> = HashMap()

        if (params != null) {
            map.putAll(params)
        }
        if (!TextUtils.isEmpty(moduleId)) {
            map["Module"] = moduleId
        }
        map["Popup"] = "supplements"
        TrackerUtils.trackEvent(event, map)
    }

    /**
     * Order matters: binding must exist before showBuyText and the listeners, and list must be
     * filled before initFlex and changeTime, which both read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeDialogSupplementsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        list.addAll(PhysiologicalSignalsDialog.getList(0))
        flexboxUtils.initFlex(binding.flexbox, list)
        showBuyText()
        initView()
        changeTime()
    }
}
