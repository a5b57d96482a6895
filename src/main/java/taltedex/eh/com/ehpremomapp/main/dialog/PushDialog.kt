/*
 * Builds a popup dialog from a pushed dialog event in one of two modes: an activity promotion
 * whose button opens a linked target, or a membership offer whose button creates a payment order
 * on the server and then posts a payment request event. The companion object subscribes to the
 * event bus once init is called. It records the current page name, asks the server to trigger
 * popups when a mapped page is first created, and for each pushed event either opens a Flutter
 * popup page or reports the popup as ignored. It also loads a list of excluded page names from the
 * server and passes it to an optional listener.
 */
package taltedex.eh.com.ehpremomapp.main.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.PageInfo
import com.taltedex.taltedex.common.biz.api.entity.more.IntentType
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespPayAdd
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.BlurUtils
import com.taltedex.taltedex.common.biz.utils.OrderCreationTrackUtils
import com.taltedex.taltedex.common.biz.utils.RedemptionPopupGuard
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.glide.util.GlideHelper
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.connect.domain.popup.message.ThanksLayoutType
import com.taltedex.socket.event.DialogPushedEvent
import com.ruffian.library.widget.RLinearLayout
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.eventBusMsg.PageChangedEvent
import taltedex.eh.com.datalibrary.eventBusMsg.PayRequestEvent
import taltedex.eh.com.datalibrary.payment.StorefrontCountryStore
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.ehpremomapp.R
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.utillibrary.eventBusMsg.HomeNewPopupMessageShowState
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * The constructor does all of the setup, including views, listeners and the PV tracking event, so
 * the caller only has to call show afterwards.
 */
class PushDialog(context: Context, val event: DialogPushedEvent) {
    private val dialog: ControlDialog
    /**
     * Assigned in both branches of the init block. The close and button listeners read it only
     * when they are clicked, which is after construction, so it is always set by then.
     */
    private lateinit var trackParams: Map<String, Any?>

    init {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_push, null)
        dialog = ControlDialog(context, taltedex.eh.com.shop2.R.style.CustomAlertDialogStyle)
        dialog.setContentView(contentView)
        // Touches outside the dialog do not dismiss it, so it closes only through the close button
        // or one of the action buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setDimAmount(0.78f)
        val btnClose = contentView.findViewById<View>(R.id.btn_close)
        val llPush = contentView.findViewById<View>(R.id.ll_push)
        val llMembershipUi = contentView.findViewById<LinearLayout>(R.id.ll_membership_ui)
        val llMembership = contentView.findViewById<RLinearLayout>(R.id.ll_membership)
        val ivPicture = contentView.findViewById<ImageView>(R.id.iv_picture)
        // The blurred bitmap becomes the window background. When it is null, the style's own
        // background is kept.
        val finalBlurBg = BlurUtils.getBlurBitmap(context)
        if (finalBlurBg != null) {
            dialog.window?.setBackgroundDrawable(BitmapDrawable(context.resources, finalBlurBg))
        }
        // Frees the blur bitmap when the dialog is dismissed. The isRecycled check and the catch
        // keep a repeated dismiss from throwing.
        dialog.setOnDismissListener {
            try {
                if (finalBlurBg != null && !finalBlurBg.isRecycled) {
                    finalBlurBg.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The close event name depends on the mode, but both modes send the same trackParams map
        // that was built for that mode.
        btnClose.setOnClickListener {
            dialog.dismiss()
            if (event.isPushDialog) {
                TrackerUtils.trackEvent("Popup/Activity/Close", trackParams)
            } else {
                TrackerUtils.trackEvent("Membership/Popup/Close", trackParams)
            }
        }
        if (event.isPushDialog) {
            llPush.visibility = View.VISIBLE
            val btnPositive = contentView.findViewById<TextView>(R.id.btn_positive)
            val btnNoThanks = contentView.findViewById<TextView>(R.id.btn_no_thanks)
            val popItem = event.popItem
            btnNoThanks.setOnClickListener {
                dialog.dismiss()
                TrackerUtils.trackEvent("Popup/Activity/Click2", trackParams)
            }
            btnPositive.setOnClickListener {
                // The link type's enum name must match an IntentType constant, because valueOf
                // throws when no constant has that name.
                AppUtils.handleCustomIntent(context, IntentType.valueOf(popItem.getLinkType().name), popItem.getLink())
                dialog.dismiss()
                TrackerUtils.trackEvent("Popup/Activity/Click1", trackParams)

                OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("46").setPopup(popItem.getId()))
            }
            // Adding maps with plus lets the popup keys override any common key of the same name.
            // The result is then used by the PV event and by all three click events.
            trackParams = TrackCommonUtils.getCommonDataMap() +
                    mapOf("Page" to popItem.getPageName(),
                            "Activity" to popItem.getId(),
                            "CampaignID" to event.campaignId)
            btnPositive.text = popItem.getButtonTitle()
            TrackerUtils.trackEvent("Popup/Activity/PV", trackParams)
            // ThanksLayoutType2 turns "no thanks" into plain grey text. ThanksLayoutTypeNoNo hides
            // it and enlarges the positive button to 46dp tall with 15sp text. Every other type
            // keeps the layout's defaults.
            when (popItem.getThanksLayoutType()) {
                ThanksLayoutType.ThanksLayoutType2 -> {
                    btnNoThanks.background = null
                    btnNoThanks.setTextColor(context.resources
                            .getColor(taltedex.eh.com.profile.R.color.profile_787878))
                }
                ThanksLayoutType.ThanksLayoutTypeNoNo -> {
                    btnNoThanks.visibility = View.GONE
                    val layoutParams = btnPositive.layoutParams
                    layoutParams.height = HomeDimenUtils.dp2px(46)
                    btnPositive.layoutParams = layoutParams
                    btnPositive.textSize = 15f
                }
                else -> {
                }
            }
        } else {
            // The FM value is read once, when the dialog is built. Later changes to the order
            // track state do not reach these params.
            trackParams = TrackCommonUtils.getCommonDataMap() +
                    mapOf(
                            "PopupID" to event.id,
                            "FM" to OrderTrackManager.getInstance().getFMValue(),
                            "CampaignID" to event.campaignId
                    )
            // A single call sends both PV events with the same params.
            TrackerUtils.trackEvents(trackParams,
                    "Membership/Popup/PV",
                    "Nonmember/Subscribe/PV")
            llMembershipUi.visibility = View.VISIBLE
            val memberItem = event.memberItem
            val tvMainTitle = contentView.findViewById<TextView>(R.id.tv_main_title)
            val tvSecondNumTitle = contentView.findViewById<TextView>(R.id.tv_second_num_title)
            val tvComplianceTip = contentView.findViewById<TextView>(R.id.tv_compliance_tip)
            // For example, a price of "$9.99" and months of 3 give "...original price at $9.99/3m.
            // You can unsubscribe at any time."
            val complianceTip = "After the trial/discount period, it will be restored to the original price at " +
                    event.memberItem.googlePlayOriginTotalPrice + "/" +
                    event.memberItem.months + "m. You can unsubscribe at any time."
            tvMainTitle.text = memberItem.buttonTitle
            tvComplianceTip.text = complianceTip
            // The subtitle view is made visible only when there is a non-empty subtitle. Otherwise
            // it keeps the visibility set in the layout.
            if (!TextUtils.isEmpty(memberItem.buttonSubTitle)) {
                tvSecondNumTitle.text = memberItem.buttonSubTitle
                tvSecondNumTitle.visibility = View.VISIBLE
            }

            val helper = llMembership.helper
            // Color.parseColor throws on a string it cannot read, and the catch keeps the dialog
            // buildable. A bad buttonColor also skips the shadeColor step, because both are in the
            // same try. A border colour of 0 is fully transparent.
            try {
                if (!TextUtils.isEmpty(memberItem.buttonColor)) {
                    helper.setBackgroundColorNormal(Color.parseColor(memberItem.buttonColor))
                    tvMainTitle.setTextColor(Color.WHITE)
                    tvSecondNumTitle.setTextColor(Color.WHITE)
                    helper.setBorderColorNormal(0)
                }
                if (!TextUtils.isEmpty(memberItem.shadeColor)) {
                    helper.setShadowColor(Color.parseColor(memberItem.shadeColor))
                }
            } catch (e: Exception) {
            }


            // Each click records an order track with the member item's id, builds the order body,
            // sends it and fires the subscribe click events.
            llMembership.setOnClickListener {
                OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("56").setPopup(memberItem.id))
                val productId = memberItem.getProductId()
                // "15" becomes 15.0. A null, empty or non-numeric value becomes 0.0.
                val pageDiscount = try {
                    if (memberItem.pageDiscount != null && !TextUtils.isEmpty(memberItem.pageDiscount)) memberItem.pageDiscount.toDouble() else 0.0
                } catch (e: Exception) {
                    0.0
                }
                // mutable because the storefront country is filled in afterwards
                val rqBody = mutableMapOf<String, Any?>(
                        "type" to "PREMIUM",
                        "productId" to productId,
                        "platform" to "GoogleStore",
                        "pageDiscount" to pageDiscount)
                StorefrontCountryStore.fillOrderParams(rqBody)
                // The finished body, which now includes the storefront fields, is passed along
                // with the popup's tracking context before the request goes out.
                OrderCreationTrackUtils.prepareRequested(
                        rqBody,
                        mapOf(
                                "scenario_name" to "Popup",
                                "page_name" to "Popup",
                                "module_name" to "Subscription Product Module",
                                "element_name" to "Membership Purchase Button",
                                "config_type" to "Popup",
                                "config_id" to event.id))
                // The encoded order tracks are sent together with the body on the payAdd call.
                ServerApi.execute(
                        ServerApi.apiService().payAdd(rqBody, OrderTrackManager.getInstance().getTracksBase64()),
                        object : EmptyObserver<RespPayAdd>() {
                            // A null response ends the handler without posting anything. Otherwise
                            // the server's order id and plan details are combined with the locally
                            // chosen productId.
                            override fun onSuccess(t: RespPayAdd?) {
                                super.onSuccess(t)
                                if (t == null) {
                                    return
                                }
                                val event = PayRequestEvent(t.id, productId)
                                event.successTrack = true
                                // The local `event` shadows the class property here, so
                                // this@PushDialog is needed to reach the pushed event's id.
                                event.setPopupID(this@PushDialog.event.id)
                                event.targetOfferId = t.targetOfferId
                                event.targetBasePlanId = t.targetBasePlanId
                                event.purchasePlanType = t.purchasePlanType
                                EventBus.getDefault().post(event)
                            }
                        })
                // These events fire as soon as the request is started, not when it succeeds.
                TrackerUtils.trackEvents(trackParams,
                        "Membership/Popup/Subscribe",
                        "Nonmember/Subscribe/Click")
            }
        }
        // The picture is loaded in both modes.
        GlideHelper.loadIntoView(ivPicture.context, event.picture, ivPicture, 0)
    }

    fun show() {
        dialog.show()
    }

    companion object {

        /**
         * Marked volatile because setIgnorePagesListener can write it from any thread, while
         * notifyIgnorePagesListener reads it on the io thread that delivers the server response.
         */
        @Volatile
        private var ignorePagesListener: ((List<String>) -> Unit)? = null
        /**
         * The whole list is replaced when the server response arrives. It is empty until then, so
         * no page is excluded before that.
         */
        private var ignorePages: List<String> = emptyList()
        /**
         * Set on every PageChangedEvent and null before the first one. onDialogPushed reads it.
         */
        private var currentPageName: String? = null
        /**
         * Keys are matched by substring, not equality. mapOf keeps insertion order, so the first
         * matching entry wins. For example, "HomePageV3Frag" maps to HOME_PAGE, and
         * "x/aae/landingPage" maps to AAE_PAGE.
         */
        private val pageTypes = mapOf(
                "HomeRevisionFragment" to "HOME_PAGE",
                "HomePageV2Frag" to "HOME_PAGE",
                "HomePageV3Frag" to "HOME_PAGE",
                "HomePageV4Frag" to "HOME_PAGE",
                "ChartFragment" to "CHART_PAGE",
                "DailyLogsNewActivity" to "DAILY_LOGS_PAGE",
                "CalenderMonthPageWidget" to "CALENDER_PAGE",
                "AllCycleReportActivity" to "PERSONALIZED_REPORTS_PAGE",
                "/aae/landingPage" to "AAE_PAGE"
        )
        /**
         * Events in this list are opened and then removed when a HomeNewPopupMessageShowState
         * arrives.
         */
        private val waitingDialogs = java.util.ArrayList<DialogPushedEvent>()


        fun init() {
            EventBus.getDefault().register(this)
            initIgnorePages()
        }


        /**
         * A fire-and-forget call on the io scheduler. An Exception from the call is replaced by an
         * empty string, so subscribe without an error handler does not receive it.
         */
        private fun triggerPopupDialog(pageType: String) {
            AppLog.d("triggerPopupDialog pageType:$pageType")
            ServerApi.apiService().triggerPopupDialog(pageType)
                    .subscribeOn(Schedulers.io())
                    .onExceptionResumeNext(Observable.just(""))
                    .subscribe()
        }

        /**
         * A null id sends nothing.
         */
        private fun ignorePopupDialog(activityId: String?) {
            if (activityId == null) return
            AppLog.d("ignorePopupDialog activityId:$activityId")
            ServerApi.apiService().ignorePopupDialog(activityId)
                    .subscribeOn(Schedulers.io())
                    .onExceptionResumeNext(Observable.just(""))
                    .subscribe()
        }

        /**
         * A null recordList is stored as an empty list. Errors are dropped, so the list keeps its
         * previous value.
         */
        @SuppressLint("CheckResult")
        private fun initIgnorePages() {
            val observable: Observable<PageInfo<String>> = ServerApi.apiService().popupDialogExcludePages
                    .subscribeOn(Schedulers.io())
            observable.subscribe(object : Consumer<PageInfo<String>> {
                override fun accept(info: PageInfo<String>) {
                    ignorePages = info.recordList ?: emptyList()
                    AppLog.d("ignorePages:" + ignorePages.toString())
                    notifyIgnorePagesListener(ignorePages)
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                }
            })
        }

        /**
         * The list is replaced rather than changed in place, so the returned reference never
         * changes after it is handed out.
         */
        fun ignorePagesSnapshot(): List<String> = ignorePages

        fun setIgnorePagesListener(listener: ((List<String>) -> Unit)?) {
            ignorePagesListener = listener
        }

        fun getIgnorePagesListener(): ((List<String>) -> Unit)? = ignorePagesListener

        /**
         * A listener that throws is caught here, and only the exception's class name is logged.
         */
        private fun notifyIgnorePagesListener(pages: List<String>) {
            try {
                val listener = getIgnorePagesListener()
                listener?.invoke(pages)
            } catch (e: Exception) {
                AppLog.e("ignorePagesListener 异常 " + e.javaClass.simpleName)
            }
        }

        /**
         * Opens every queued event in the order it was added, then clears the queue.
         */
        @Subcriber
        fun onHomeNewPopupMessageShowState(event: HomeNewPopupMessageShowState) {
            MessageForwardingManager.getInstance().getLastResumedActivity()
            for (e in waitingDialogs) {
                openFlutterDialog(e)
            }
            waitingDialogs.clear()

        }

        /**
         * Membership popups blocked by the redemption guard are reported as ignored. Any other
         * popup opens only if a resumed activity exists and the current page name contains none of
         * the excluded entries. For example, the entry "Chart" blocks "ChartFragment". A null page
         * name never matches, so the popup shows. Every path that does not show the popup reports
         * it as ignored.
         */
        @Subcriber
        fun onDialogPushed(event: DialogPushedEvent) {
            if (!event.isPushDialog
                    && RedemptionPopupGuard.shouldSuppressMembershipPopup()) {
                AppLog.d("ignore redemption membership popup:" + event.getId())
                ignorePopupDialog(event.getId())
                return
            }
            val activity = MessageForwardingManager.getInstance().getLastResumedActivity()
            if (activity != null) {
                // the popup is only shown when the current page is not excluded
                var ignore: String? = null
                for (ignoreItem in ignorePages) {
                    if (currentPageName != null && currentPageName!!.contains(ignoreItem)) {
                        ignore = ignoreItem
                        break
                    }
                }
                if (ignore == null) {
                    AppLog.d("show $event")
                    openFlutterDialog(event)
                    return
                }
            }
            ignorePopupDialog(event.getId())
        }



        /**
         * Serializes the item for the current mode and sends it to the Flutter "basicPopup" page.
         * fromType is "0" for a push popup and "1" for a membership popup. The dialog manager is
         * then told that a dialog is showing.
         */
        private fun openFlutterDialog(event: DialogPushedEvent) {
            FlutterPage.openFlutterPage("basicPopup")
                    .withByteArray("content", if (event.isPushDialog)
                        event.popItem.toByteArray() else event.memberItem.toByteArray())
                    .withString("fromType",if (event.isPushDialog)"0" else "1")
                    .navigation()
            MessageDialogManager.getInstance().setIsShowDialog()
        }

        /**
         * Every event updates the page name. The server is asked for popups only when the page was
         * just created and its name maps to a page type.
         */
        @Subcriber
        fun onPageChanged(event: PageChangedEvent) {
            currentPageName = event.pageName
            AppLog.d("current page name is $event")
            if (currentPageName != null && event.justCreated) {
                val pageType = pageTypeOf(currentPageName!!)
                if (pageType != null) {
                    triggerPopupDialog(pageType)
                }
            }
        }

        /**
         * Returns the page type of the first key, in map order, that pageName contains, or null if
         * no key matches.
         */
        internal fun pageTypeOf(pageName: String): String? {
            return pageTypes.filterKeys { pageName.contains(it) }.values.firstOrNull()
        }
    }
}
