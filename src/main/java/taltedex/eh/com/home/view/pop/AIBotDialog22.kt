/*
 * A top-anchored popup that shows a bot push message as a chat. Each message is HTML rendered in a
 * web view row of a RecyclerView. Messages appear one at a time: a loading row is added first, and
 * a later step swaps it for the next message. A Lottie animation replays two seconds after each
 * run. The dialog can close itself after displayTimes seconds. Taps on the button, the list or a
 * message row open the bot URL for link action types, close the dialog and log a tracking event.
 * Every delayed step runs on the shared handler and does nothing once the dialog is no longer
 * showing.
 */
package taltedex.eh.com.home.view.pop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.view.EHWebView
import com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContent
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.utillibrary.log.AppLog

class AIBotDialog22(c: Context, private var bot: BotPushMessageContent) :
    ControlDialog(c, R.style.homeBottomDialog) {
    /**
     * Read by the adapter's getItemCount; while true and messages remain, the list shows one extra
     * loading row after the messages already shown.
     */
    var showLoading = false
    /**
     * The no-argument Handler uses the looper of the thread that builds the dialog, so posted
     * steps run there and may touch views.
     */
    val handler = Handler()

    /**
     * Starts from a copy of the common tracking data and adds Chatbotid only when the bot URL has
     * a botId query parameter.
     */
    private fun getTrackMap(): MutableMap<String, Any?> {
        val trackMap: MutableMap<String, Any?> = TrackCommonUtils.getCommonDataMap().toMutableMap()
        val parse = Uri.parse(bot.url)
        val botId = parse.getQueryParameter("botId")
        botId?.let {
            trackMap["Chatbotid"] = it
        }
        return trackMap
    }

    private fun scrollToLast(rv: RecyclerView) {
        // An empty or missing adapter gives -1, which returns without scrolling.
        val last: Int = (rv.adapter?.itemCount ?: 0) - 1
        if (last == -1) return
        rv.scrollToPosition(last)
    }

    private fun showLoadingAfterDelay(
        messages: List<String>,
        reclivedMessage: ArrayList<String>,
        dialog: AIBotDialog22,
        rv: RecyclerView
    ) {
        // With 3 messages and 1 shown, this posts a step 400 ms later. The step sets showLoading
        // and inserts the loading row at index 1, the first unshown slot.
        if (messages.size > reclivedMessage.size) {
            dialog.handler.postDelayed({
                // 对话框已被关闭
                if (!dialog.isShowing) {
                    return@postDelayed
                }
                // 更新数据
                dialog.showLoading = true
                // The inserted position matches getItemCount, which now counts one more than
                // reclivedMessage.size.
                rv.adapter?.notifyItemInserted(reclivedMessage.size)
                scrollToLast(rv)
            }, 400)
        }
    }

    private fun showNextAfterDelay(
        messages: List<String>,
        reclivedMessage: ArrayList<String>,
        dialog: AIBotDialog22,
        rv: RecyclerView
    ) {
        // Each step waits 2000 ms, then appends the next message, so with 3 messages the second
        // appears near 2 s and the third near 4 s. When none remain, the chain ends.
        if (messages.size > reclivedMessage.size) {
            dialog.handler.postDelayed({
                // 对话框已被关闭
                if (!dialog.isShowing) {
                    return@postDelayed
                }
                // 更新数据
                val index = reclivedMessage.size
                dialog.showLoading = false
                messages.getOrNull(index)?.let {
                    reclivedMessage.add(it)
                    rv.adapter?.notifyItemChanged(index)
                    scrollToLast(rv)
                    showNextAfterDelay(messages, reclivedMessage, dialog, rv)
                    showLoadingAfterDelay(messages, reclivedMessage, dialog, rv)
                }
            }, 2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_dialog_ai_bot)

        window?.run {
            setGravity(Gravity.TOP)
        }
        window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val pag = findViewById<LottieAnimationView>(R.id.pag_bot)
        pag.setAnimation("chat_ttc_popup.json")
        pag.playAnimation()

        val dialog = this@AIBotDialog22

        // Replays the animation only if it is not already running and the dialog is still showing.
        val task = Runnable {
            if (pag.isAnimating) {
                return@Runnable
            }
            if (!dialog.isShowing) {
                return@Runnable
            }
            pag.playAnimation()
        }

        pag.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Dropping any pending replay first keeps only one replay queued at a time.
                handler.removeCallbacks(task)
                // 延时2秒后再次播放动画
                handler.postDelayed(task, 2_000)
            }
        })

        val tvBtn = findViewById<TextView>(R.id.tv_btn)
        tvBtn.text = bot.promptButton
        tvBtn.visibility = if (TextUtils.isEmpty(bot.promptButton)) View.GONE else View.VISIBLE
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            TrackerUtils.trackEvent("Chatbot/Popup/V2/Close", getTrackMap())
        }
        val rv = findViewById<RecyclerView>(R.id.rv)
        // A displayTimes of 5 closes the dialog after 5000 ms; zero or less keeps it open until it
        // is closed by hand.
        if (bot.displayTimes > 0) {
            handler.postDelayed({
                // 对话框已被关闭
                if (!dialog.isShowing) return@postDelayed
                dismiss()
            }, bot.displayTimes * 1000L)
        }

        // The shown messages, shared with the adapter through the closure; the first item is shown
        // at once, and the rest are added by the delayed steps.
        val messages = ArrayList<String>()
        val messageItemsList = bot.messageItemsList

        if (messageItemsList.size >= 1) {
            messages.add(messageItemsList.first())
            showLoadingAfterDelay(messageItemsList, messages, dialog, rv)
        }
        // For an empty or one-item list, the size check makes this a no-op.
        showNextAfterDelay(messageItemsList, messages, dialog, rv)

        val actionType = bot.actionType
        val clickUrl = UrlUtil.addParamToUrl(bot.url, "isPopup=true")

        val webviewClickListener = View.OnClickListener {
            AppLog.d("chat bot dialog click:  $clickUrl")
            // Other action types skip navigation, but the click still closes the dialog and is
            // tracked.
            if (actionType == PushMessageActionType.PMAT_DEEP_LINK || actionType == PushMessageActionType.PMAT_URL) {
                AppUtils.tryOpenModule(context, clickUrl)
            }
            dialog.dismiss()
            TrackerUtils.trackEvent("Chatbot/Popup/V2/Click", getTrackMap())
        }

        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Any type other than the default 0 would work, since super.getItemViewType returns 0
            // for message rows.
            private val loadingType = 66

            override fun getItemViewType(position: Int): Int {
                return if (position >= messages.size) {
                    loadingType
                } else super.getItemViewType(position)
            }

            override fun getItemCount(): Int {
                val size = messages.size
                return if (messageItemsList.size > messages.size
                    && dialog.showLoading
                ) size + 1 else size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder.itemViewType == loadingType) {
                    return
                }
                // A missing position binds empty HTML rather than throwing.
                val itemHtml = messages.getOrNull(position) ?: ""
                val webview = holder.itemView.findViewById<EHWebView>(R.id.webview)
                webview.setBgTransparent()
                webview.setLoadWidth(true)
                webview.setWebViewCallback(object : EHWebView.WebViewCallback {
                    override fun webViewRequestLayout(width: Int, height: Int) {
                        AppLog.d("webViewRequestLayout: $width === $height")
                        // The reported size is in dp and converted to pixels; a zero dimension is
                        // ignored so the row never collapses to nothing.
                        if (width == 0 || height == 0) return
                        webview.post {
                            val layoutParams = webview.layoutParams
                            layoutParams.height = HomeDimenUtils.dp2px(height)
                            layoutParams.width = HomeDimenUtils.dp2px(width)
                            webview.layoutParams = layoutParams
                            // Once every message is shown, the last row's resize can push content
                            // past the bottom, so a scroll 200 ms later keeps it in view.
                            if (messages.size >= messageItemsList.size) {
                                // 全文加载完毕
                                dialog.handler.postDelayed({
                                    // 对话框已被关闭
                                    if (!dialog.isShowing) {
                                        return@postDelayed
                                    }
                                    scrollToLast(rv)
                                }, 200)
                            }
                        }
                    }
                })
                webview.loadData(itemHtml)
                holder.itemView.findViewById<View>(R.id.fl).setOnClickListener(webviewClickListener)
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val itemView =
                    layoutInflater.inflate(R.layout.home_dialog_ai_bot_item1, parent, false)
                // Both row kinds use one layout; the view type chooses whether the loading view or
                // the message container is made visible.
                if (viewType == loadingType) {
                    itemView.findViewById<View>(R.id.loading)
                        .visibility = View.VISIBLE
                } else {
                    itemView.findViewById<View>(R.id.fl)
                        .visibility = View.VISIBLE
                }
                return object : RecyclerView.ViewHolder(itemView) {

                }
            }
        }
        // Covers the button and the list itself; each message row gets the same listener when it
        // is bound.
        this.setClick(webviewClickListener)
        TrackerUtils.trackEvent("Chatbot/Popup/V2/PV", getTrackMap())
    }

    fun setClick(l: View.OnClickListener) {
        findViewById<View>(R.id.tv_btn).setOnClickListener(l)
        findViewById<View>(R.id.rv).setOnClickListener(l)
    }
}
