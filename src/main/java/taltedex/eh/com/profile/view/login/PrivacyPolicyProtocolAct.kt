/*
 * Runs the privacy policy consent screen of onboarding. The protocol popup data comes from the
 * response cached in LoginUtils, from the server API in debug builds, or otherwise from a remote
 * JSON file with a timed fallback to locally cached data. show() stores the data in ppInfo, which
 * the adapter, the Accept All button and changeTextState all read. Next is enabled only when every
 * checkbox item is ticked. Next may first open a data-sharing consent dialog, then stores the
 * agreed protocols in LoginUtils, reports them, and either moves on through onboarding (type 1) or
 * finishes with RESULT_OK.
 */
package taltedex.eh.com.profile.view.login

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.taltedex.common.flutter.DynamicFileUtils
import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.activity.BaseActivity
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespProtocolPopupInfo1
import com.taltedex.taltedex.common.biz.api.webview.WebViewServerApi
import com.taltedex.taltedex.common.biz.dialog.AlertDialog
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogShow
import com.taltedex.taltedex.common.biz.dialog.pp.DataShareConsentDialog
import com.taltedex.taltedex.common.biz.utils.PPUtils
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.MyToastUtils
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.R as ProfileResourceIds
import taltedex.eh.com.profile.databinding.ProfilePrivacyPolicyActBinding
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DarkModeUtils
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

class PrivacyPolicyProtocolAct : BaseActivity(), GuestLoginView {
    /**
     * Set by next() only once the Next button is enabled; continueAfterDataShareConsent stamps the
     * protocols with it, and while it is null no stamp is applied.
     */
    private var agreeClickAt: Long? = null

    companion object {
        @JvmStatic
        fun start(context: Activity, type: Int, requestCode: Int = 0, fromNew: Boolean = false) {
            val intent = Intent(context, PrivacyPolicyProtocolAct::class.java)
            intent.putExtra("type", type)
            intent.putExtra("fromNew", fromNew)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ProfilePrivacyPolicyActBinding

    /**
     * Null until show() runs, and null again if neither fetched nor cached data exists; every
     * click handler and the adapter tolerate null.
     */
    private var ppInfo : RespProtocolPopupInfo1? = null

    /**
     * Page key passed to LoginUtils for tracking and for resolving the next onboarding page.
     */
    private val pageType = "PRIVACY_AGREEMENT_PAGE"

    private val presenter = GuestLoginUtil(this)

    /** 用户在数据共享同意书弹窗中的选择 */
    private var isDataShareAgreed = false

    /**
     * initView() must run before the data load: when LoginUtils already holds a response, show()
     * runs inside this call and refreshes binding.rv.adapter, which has to exist by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfilePrivacyPolicyActBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusbarColorUtils.setStatusBarBgColor(this,
            androidx.core.content.ContextCompat.getColor(this, R.color.surface_primary), !DarkModeUtils.isNightMode(this))
        StatusBarUtil.setTransparent(this)

        initView()

        getProtocolVersionInfo()
        track("PP/PV", PartnerModelUtils.getInstance().isPartnerLink)
        trackV2(true)

        LoginUtils.queryLoginProcess()
    }

    override fun getScenarioName(): String? = "Onboarding"
    override fun getPageName(): String? = "PP Page"
    /**
     * Supplies the activity to showError's dialog and to the GuestLoginView caller.
     */
    override fun getContext(): Activity = this@PrivacyPolicyProtocolAct

    /**
     * Called by the guest login presenter on failure; closes the loading dialog before showing the
     * error.
     */
    override fun showError(error: String?) {
        dismissLoadingDialog()
        val dialog = AlertDialog(context)
        dialog.showErrorDlg(error)
    }


    private fun initView(){
        //数据安全说明
        initDataSafetyTips()


        // Ticks every checkbox item and marks each DATA_SHARING_CONSENT protocol as agreed, then
        // rebinds the list and rechecks the Next state; it does nothing until contents have
        // loaded.
        binding.tvAcceptAll.setOnClickListener {
            if (ppInfo?.popupContents == null) return@setOnClickListener
            ppInfo?.popupContents?.filter { it.isCheckBox }?.run {
                this.forEach {
                    it.isCheck = true
                }
            }
            ppInfo?.protocols?.forEach {
                if (it.protocolType == ProtocolVersionInfo.ProtocolType.DATA_SHARING_CONSENT) {
                    it.setAgreeStatus(true)
                }
            }
            binding.rv.adapter?.notifyDataSetChanged()
            changeTextState()
            track("PP/Accept")
        }

        binding.flNext.setOnClickListener {
            next()
        }

        // The adapter keeps no copy of the data and reads ppInfo on every bind, so each change to
        // ppInfo or its contents needs a notify call.
        binding.rv.adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(AppResources.layout.dialog_pp_item, parent, false)
                return object : ViewHolder(view) {}
            }

            /**
             * 条目点击与协议文本点击共用的勾选切换逻辑
             */
            private fun onItemClick(content: RespProtocolPopupInfo1.Content, act: PrivacyPolicyProtocolAct, o: Adapter<*>, i: Int) {
                // content.index is the item's position among checkbox items (set in show()), so
                // the third checkbox (index 2) is tied to protocols[2] and drives its consent
                // status only when that protocol is DATA_SHARING_CONSENT. Tracking fires only for
                // the first two checkboxes.
                content.isCheck = !content.isCheck
                if (content.index == 2) {
                    val protocol = ppInfo?.protocols?.getOrNull(content.index)
                    if (protocol?.protocolType == ProtocolVersionInfo.ProtocolType.DATA_SHARING_CONSENT) {
                        protocol.setAgreeStatus(content.isCheck)
                    }
                }
                act.changeTextState()
                o.notifyItemChanged(i)
                when (content.index) {
                    0 -> act.track("PP/Tick1")
                    1 -> act.track("PP/Tick2")
                }
            }

            override fun onBindViewHolder(holder: ViewHolder, i: Int) {
                // getOrNull skips binding when the list shrank after a reload.
                val content = ppInfo?.popupContents?.getOrNull(i) ?: return
                val iv = holder.itemView.findViewById<ImageView>(AppResources.id.iv_check)
                val tvContent = holder.itemView.findViewById<TextView>(AppResources.id.tv_pp_content)
                iv.visibility = if (content.isCheckBox) View.VISIBLE else View.GONE
                // showAnim is a one-shot flag set by next() for unticked items; clearing it after
                // starting the shake keeps later rebinds from shaking again.
                if (content.isCheckBox && content.showAnim) {
                    functionAnim(iv)
                    content.showAnim = false
                }
                iv.setImageResource(if (content.isCheck) R.drawable.ic_pp_check_select else R.drawable.ic_pp_check)
                // The click captures the bind-time position i, which notifyItemChanged then uses
                // to redraw only this row.
                holder.itemView.setOnClickListener {
                    onItemClick(content, this@PrivacyPolicyProtocolAct, this, i)
                }
                // LinkMovementMethod lets the clickable spans built by PPUtils receive taps, and
                // the transparent highlight keeps a tap from tinting the text.
                tvContent.movementMethod = LinkMovementMethod.getInstance()
                tvContent.highlightColor = Color.TRANSPARENT
                // The first callback tracks link taps: a law link sends PP/Terms, other links send
                // PP/Privacy1 or PP/Privacy2 by checkbox index, and any other index sends an empty
                // name. The second callback toggles the item the same way a row tap does.
                tvContent.text = PPUtils().contentText(content.content, ppInfo, holder.itemView.context, false, { isLaw ->
                    val page = content.index
                    track(if (isLaw) "PP/Terms" else if (page == 0) "PP/Privacy1" else if (page == 1) "PP/Privacy2" else "")
                }, {
                    onItemClick(content, this@PrivacyPolicyProtocolAct, this, i)
                })
            }

            override fun getItemCount() = ppInfo?.popupContents?.size ?: 0
        }

    }

    /** 改变文本状态 */
    private fun changeTextState(){
        // Next is enabled only if every checkbox item is ticked. With no checkbox items, the flag
        // stays true, so Next is enabled and Accept All is hidden.
        if (ppInfo == null) return //没有数据，不改
        ppInfo?.popupContents
            ?.filter { it.isCheckBox }
            ?.let { list ->
                var flag = true
                for (content in list) {
                    if (!content.isCheck) flag = false
                }
                binding.tvNextNew.isEnabled = flag
                binding.tvAcceptAll.visibility = if (flag) View.GONE else View.VISIBLE
                // Sends the enable event on every call that finds everything ticked, not just on
                // the first transition.
                if (flag) track("PP/Next/Button/Enable")
            }
    }

    /**
     * Falls back to 1 (continue the flow) when the extra is missing.
     */
    private fun getType(): Int {
        return intent.getIntExtra("type", 1)
    }

    private fun initDataSafetyTips() {
        setDataSafetyTip(binding.tvDataSafetyTip1, AppResources.string.profile_pp_data_safety_tip1)
        setDataSafetyTip(binding.tvDataSafetyTip2, AppResources.string.profile_pp_data_safety_tip2)
        setDataSafetyTip(binding.tvDataSafetyTip3, AppResources.string.profile_pp_data_safety_tip3)
    }

    /**
     * <mark></mark> 中包含的文本以粗体、profile_383838 颜色、util_14_sp 字号显示，其余文本使用 profile_787878 颜色。
     */
    private fun setDataSafetyTip(targetTv: TextView, stringRes: Int) {
        // Strips the mark tags while recording where the marked text lands in the plain string.
        // For "a<mark>bc</mark>d" the result is "abcd" with range 1..2. An opening tag without a
        // closing tag appends the rest as unmarked text, and empty marks add no range.
        val html = getString(stringRes)
        val sb = StringBuilder()
        val markedRanges = ArrayList<IntRange>()

        var cursor = 0
        while (cursor < html.length) {
            val open = html.indexOf("<mark>", cursor)
            if (open == -1) {
                sb.append(html.substring(cursor))
                break
            }
            sb.append(html.substring(cursor, open))
            // 6 is the length of the opening tag, so the search starts right after it; close + 7
            // below skips the closing tag in the same way.
            val closeStart = open + 6
            val close = html.indexOf("</mark>", startIndex = closeStart)
            if (close == -1) {
                sb.append(html.substring(closeStart))
                break
            }
            val start = sb.length
            sb.append(html.substring(closeStart, close))
            val end = sb.length
            if (end > start) {
                markedRanges.add(start until end)
            }
            cursor = close + 7
        }

        val plain = sb.toString()
        // An empty string gets no spans, since a span over a zero-length text has nothing to
        // cover.
        if (plain.isEmpty()) {
            targetTv.text = plain
            return
        }

        val span = SpannableString(plain)
        val defaultColor = ProfileResourceIds.color.profile_787878
        // The default color covers the whole text first; marked ranges then get their own color,
        // bold and size spans added on top.
        span.setSpan(
            ForegroundColorSpan(
                androidx.core.content.ContextCompat.getColor(
                    targetTv.context,
                    defaultColor
                )
            ),
            0,
            plain.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val markColor = androidx.core.content.ContextCompat.getColor(targetTv.context, ProfileResourceIds.color.profile_383838)
        val markTextSize = targetTv.resources.getDimensionPixelSize(R.dimen.util_14_sp)
        for (range in markedRanges) {
            // IntRange is inclusive, so range.last + 1 converts it to the exclusive end that
            // setSpan expects.
            span.setSpan(
                ForegroundColorSpan(markColor),
                range.first,
                range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                StyleSpan(Typeface.BOLD),
                range.first,
                range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                AbsoluteSizeSpan(markTextSize),
                range.first,
                range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        targetTv.text = span
    }

    /**
     * The visibility check prevents stacking hide timers on repeated taps. The tip hides after
     * 2500 ms unless the activity is finishing or destroyed by then.
     */
    private fun showTip() {
        val tv = binding.tvEnableTip
        if (tv.visibility == View.VISIBLE) return
        tv.visibility = View.VISIBLE
        tv.postDelayed({
            if (!isDestroyed && !isFinishing)
                tv.visibility = View.GONE
        }, 2500)
    }

    private fun functionAnim(view: View) {
        // Damped horizontal shake that ends back at 0 after 400 ms to draw attention to an
        // unticked checkbox.
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, 15f, -12f, 9f, -6f, 3f, 0f)
        animator.duration = 400L
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
    }

    /**
     * 获取协议展示信息
     */
    fun getProtocolVersionInfo() {
        // The Gson round trip turns whatever object LoginUtils holds into a RespProtocolPopupInfo1
        // before it is shown.
        val json = LoginUtils.ppResponse
        if (json != null) {
            val ppInfo = Gson().fromJson(Gson().toJson(json), RespProtocolPopupInfo1::class.java)
            show(ppInfo)
        } else {
            showLoadingDialog()
            // In debug the popup comes from the server API; in other builds it comes from the
            // remote JSON file via cdnQuery().
            if (DialogShow.isDebug()) {
                ServerApi.execute(
                    ServerApi.apiService().getRegisterProtocolPopup("TALTEDEX", "Android"
                    ), object : EmptyObserver<RespProtocolPopupInfo1>() {
                        override fun onSuccess(info: RespProtocolPopupInfo1?) {
                            super.onSuccess(info)
                            show(info)
                            // show(null) falls back to cached data, but the error view with its
                            // retry button is still shown when the response body was null.
                            error(info == null)
                        }

                        override fun onServerError(code: String?, error: ApiErrorResponse?) {
                            super.onServerError(code, error)
                            // On failure the loading dialog is closed, the retry view is shown, a
                            // non-empty server message is toasted and an error event is tracked
                            // with the code and both messages.
                            dismissLoadingDialog()
                            error(true)
                            if (TextUtils.isEmpty(error?.message).not()) {
                                MyToastUtils.showMyToast(error?.message)
                            }
                            val parmMap: HashMap<String, Any?> =
                                HashMap<String, Any?>()
                            parmMap.put("errorCode", code)
                            parmMap.put(
                                "msg",
                                error?.message + " - errorMsg:" + error?.errorMsg
                            )
                            TrackerUtils.trackEvent("Signup/PP/Error", parmMap)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                        }
                    })
            } else {
                cdnQuery()
            }
        }
    }

    private fun cdnQuery() {
        showLoadingDialog()
        // If nothing has been shown within 3000 ms, show(null) displays the cached fallback. A
        // response that arrives later still calls show() and replaces ppInfo, which drops any
        // ticks already made.
        binding.rv.postDelayed( {
            if (ppInfo == null) {
                AppLog.devLog("3s过了使用缓存")
                show(null)
            }
        }, 3000)
        WebViewServerApi.getRequestData(
            "https://storage.example/pp/android_pp.json",
            null,
            null,
            object : HttpObserver<String>() {
                override fun onSuccess(s: String?) {
                    AppLog.devLog("cdnQuery: $s")
                    // An empty body or a server error also falls back to cached data through
                    // show(null).
                    if (!TextUtils.isEmpty(s)) {
                        val ppInfo = Gson().fromJson(s, RespProtocolPopupInfo1::class.java)
                        show(ppInfo)
                    } else {
                        show(null)
                    }
                }

                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    show(null)
                }
            }
        )

    }

    private fun show(ppInfo: RespProtocolPopupInfo1?) {
        // Late network callbacks after the activity closes are ignored here.
        if (isDestroyed || isFinishing) return
        // A null argument is replaced by RespProtocolPopupInfo1.forJson(); if that is also null,
        // ppInfo becomes null and the list stays empty after the loading dialog closes.
        val cached = RespProtocolPopupInfo1.forJson()
        val use = ppInfo ?: cached
        dismissLoadingDialog()
        this.ppInfo = use
        if (use == null) {
            return
        } else {
            // Numbers only the checkbox items. For items [text, box, text, box, box], the boxes
            // get indexes 0, 1 and 2, which onItemClick and the tracking rely on.
            use.popupContents?.filter { it.isCheckBox }?.forEachIndexed { index, content ->
                content.index = index
            }
            use.protocols?.forEach { protocol ->
                if (protocol?.protocolType == ProtocolVersionInfo.ProtocolType.DATA_SHARING_CONSENT) {
                    // Data-sharing consent always starts unagreed, so it has to be ticked or
                    // accepted explicitly.
                    protocol.setAgreeStatus(false)
                }
            }
            binding.rv.adapter?.notifyDataSetChanged()
            changeTextState()
            track("PP/Data/Show")
        }
    }

    /**
     * Switches between the error layout and the content; the retry listener is set again on each
     * call and reruns the full load.
     */
    private fun error(showError: Boolean){
        val vError = binding.root.findViewById<View>(R.id.lay_error_view)
        vError.visibility = if (showError) View.VISIBLE else View.GONE
        binding.llNewContent.visibility = if (!showError) View.VISIBLE else View.GONE
        vError.findViewById<View>(R.id.ll_again).setOnClickListener {
            getProtocolVersionInfo()
        }
        vError.setBackgroundColor(Color.TRANSPARENT)
    }


    /**
     * When Next is disabled, shows the tip, flags each unticked item to shake on its next bind,
     * rebinds the list and stops.
     */
    private fun next() {
        if (!binding.tvNextNew.isEnabled) {
            showTip()
            ppInfo?.popupContents?.forEach { content ->
                content.showAnim = !content.isCheck
            }
            binding.rv.adapter?.notifyDataSetChanged()
            track("PP/Next/Tip")
            return
        }
        // The click time is recorded before the optional dialog, so the agreement timestamp
        // reflects the Next tap.
        agreeClickAt = System.currentTimeMillis()
        val consentContents = ppInfo?.dataShareProtocol?.popupContents
        // The consent dialog appears only for a request country in MemData's data-sharing list and
        // only when the consent popup has contents; otherwise the flow continues without it.
        if (isDataShare() && !consentContents.isNullOrEmpty()) {
            showDataShareConsentDialog()
            return
        }
        continueAfterDataShareConsent(false)
    }

    private fun continueAfterDataShareConsent(needAgree: Boolean) {
        // 收集需要上报的协议列表
        val agreedProtocols = mutableListOf<ProtocolVersionInfo>()
        // Protocols are stamped with the click time, when one is set, before being added to the
        // list.
        this.ppInfo?.protocols?.let { protocols ->
            agreeClickAt?.let { clickAt ->
                ProtocolVersionInfo.markAgreedAt(
                    protocols,
                    clickAt
                )
            }
            agreedProtocols.addAll(protocols)
        }
        // needAgree is true whenever the consent dialog returns a choice, so the data-share
        // protocols are appended in that case.
        if (needAgree) {
            this.ppInfo?.dataShareProtocol?.protocols?.let { agreedProtocols.addAll(it) }
        }

        // 存储到 LoginUtils
        LoginUtils.agreeProtocolList = agreedProtocols

        // 匿名上报已同意的协议
        ProtocolAnonymousReporter.report(this, agreedProtocols)
        // ============ 打印 agreeProtocolList 日志 ============
        LoginUtils.agreeProtocolList?.forEachIndexed { index, info ->
            val protocolType = info?.protocolType
            val agreeStatus = info?.agreeStatus
            AppLog.d("agreeProtocolList[$index]: protocolType=$protocolType, agreeStatus=$agreeStatus")
        }

        val isPartnerLink = PartnerModelUtils.getInstance().isPartnerLink
        AppLog.d("isPartnerLink: $isPartnerLink")
        // Partner links go straight to guest login. Otherwise the ppNext callback decides: a
        // configured URL starts the dynamic flow; without one, LoginUtils.nextPage may handle
        // navigation, and only when it returns null does the old path open SplashingActivity or
        // LoginMethodAct.
        if (getType() == 1){ //要跳转下一页
            if (isPartnerLink){ //Partner Link，执行游客登录
                presenter.guestLogin(null)
            }else{ //非Partner Link，非动态，走原流程，动态跳配置好的地址
                DynamicFileUtils.ppNext { url ->
                        if (url.isNullOrEmpty()){
                            if(LoginUtils.nextPage(this, pageType) != null){
                                return@ppNext
                            }

                            LoginUtils.isOldProcess = true
                            // fromNew 时跳转 SplashingActivity，否则进入登录方式页
                            if (intent.getBooleanExtra("fromNew", false)) {
                                ARouter.getInstance()
                                    .build("/profile/SplashingActivity")
                                    .navigation(this)
                            } else {
                                // fromLaunch is read from the intent and is false when the extra
                                // is absent.
                                LoginMethodAct.start(this, getType(), intent.getBooleanExtra("fromLaunch", false))
                            }
                        }else{
                            DynamicFileUtils.jumpDynamicFlow(this, url)
                        }
                    }
            }
        }else{
            setResult(RESULT_OK)
            finish()
        }
        // Tracking and the onboardingStart reset run right away; they do not wait for the ppNext
        // callback or the guest login.
        track("PP/Next", isPartnerLink)
        trackV2(false)
        LoginUtils.onboardingStart = false
    }

    /**
     * Adds the login-type parameters, Is_Partner only when true, and the onboarding list page when
     * LoginUtils has one.
     */
    fun track(name: String, isPartner: Boolean = false){
        val map = HashMap<String, Any>()
        map.putAll(LoginUtils.getTrackLoginType(pageType))
        if (isPartner){
            map["Is_Partner"] = 1
        }
        LoginUtils.listPageString?.let {
            map["Onboarding_List_Page"] = it
        }
        TrackerUtils.trackEvent(name, map)
    }

    /**
     * true logs the page view and false logs the Next click, both under MemData.onboardingId.
     */
    fun trackV2(isPV: Boolean = false){
        if (isPV) {
            TrackerUtilsV2.trackEventPV("page_viewed", null,"Page Exposure", "Onboarding Manager V3", MemData.onboardingId)
        }else {
            TrackerUtilsV2.trackEventClick("next_button_clicked", null,"Next Button", "Onboarding Manager V3", MemData.onboardingId)
        }
    }



    private fun isDataShare(): Boolean {
        // Matches the current request country against MemData's data-sharing country list.
        return MemData.dataSharingCountryList.contains(MemData.getRequestCountry())
    }

    /**
     * 数据共享同意书弹窗。
     * 数据共享国家且同意书内容不为空时触发。
     * 记录用户的选择后继续执行原有 PP 流程。
     */
    private fun showDataShareConsentDialog() {
        // next() only calls this when the consent contents are non-empty, so the null return does
        // not occur on that path.
        val consentData = ppInfo?.dataShareProtocol ?: return
        DataShareConsentDialog(this, consentData) { agreed ->
            isDataShareAgreed = agreed
            // The choice is stored in isDataShareAgreed, and the flow continues with needAgree set
            // to true whatever the user picked.
            continueAfterDataShareConsent(true)
        }.show()
    }


    /**
     * This page opts out of the base activity's logout dialog.
     */
    override fun canShowLogoutDialog(): Boolean = false

}
