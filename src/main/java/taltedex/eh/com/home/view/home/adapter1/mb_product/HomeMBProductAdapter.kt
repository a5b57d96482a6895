/*
 * Shows one membership card in the vlayout home list: an optional member review with star images
 * above an H5 page embedded in an EHWebView. On each bind the review views are filled, the page
 * URL is built, and the page is loaded unless the reload check says the same content is already
 * shown. The page reports its own height through the WebView callback, and the adapter resizes the
 * WebView to match. It then measures the rendered content with JavaScript after a delay and
 * overrides the height when the two differ by a lot. The last loaded WebView and its reload key
 * are kept in adapter fields, so each bind is compared with the one before it.
 */
package taltedex.eh.com.home.view.home.adapter1.mb_product

import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil
import com.taltedex.taltedex.common.biz.view.EHWebView
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.HomeV4WebCardHeight
import taltedex.eh.com.home.view.home.adapter1.HomeV4WebCardHeightGate
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils
import kotlin.math.abs
import kotlin.math.roundToInt

class HomeMBProductAdapter(val bean: HomeViewModule.MBProductBean) : HomeNewBaseAdapter<SafeViewHolder>(),
    RefreshRv {
    /**
     * One Gson instance turns pageModulesVO into JSON for both the reload key and the page's
     * "homeMembershipModule" request, so both see the same form.
     */
    private val gson = Gson()
    /**
     * Set on every shouldLoadMembershipH5 call; the next bind compares its WebView to this one by
     * identity, because a recycled holder may give a different WebView.
     */
    private var v4LoadedWebView: EHWebView? = null
    private var v4LoadedKey: HomeV4MembershipH5Reload.Key? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(ContextCompat.getColor(AppUtils.getApp(), taltedex.eh.com.shop2.R.color.util_f7f7f7))
        }
    }

    /**
     * The page-view module name is reported only when isPregnancy is true; otherwise no name is
     * given.
     */
    override fun moduleNamePV(): String? {
        return if (isPregnancy) {
            "Membership Product"
        } else {
            null
        }
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {

        setTitle(holder.getViewOrNull(R.id.ll_title), bean)

        val membershipComment = bean.membershipComment
        // The review needs a comment with non-empty text; if there is none, the stars, text and
        // author views are all hidden together.
        val visible = membershipComment != null && !TextUtils.isEmpty(membershipComment.comment)
        holder.setGone(R.id.ll_mb_start, !visible)
        holder.setGone(R.id.tv_mb_review, !visible)
        holder.setGone(R.id.tv_mb_name, !visible)
        if (visible) {
            holder.setTextSafe(R.id.tv_mb_review, membershipComment.comment)
            holder.setTextSafe(R.id.tv_mb_name, "- ${membershipComment.author}")
            val llMbStart = holder.getView(R.id.ll_mb_start) as LinearLayout
            // If the spec gives a V4 star style for this type, stars are sized from it; otherwise
            // the default drawable is used with a 5dp gap.
            HomeV4ModuleSpec.membershipReviewStar(type)?.let { star ->
                llMbStart.addMissingV4Stars(membershipComment.rating, star)
            } ?: run {
                // Stars are only ever added, never removed, so the container keeps the largest
                // count seen so far. For example, rating 3 then 5 adds 2 more; a later rating of 2
                // adds none, because a negative count makes repeat do nothing.
                val missingCount = membershipComment.rating - llMbStart.childCount
                repeat(missingCount) {
                    ImageView(llMbStart.context).apply {
                        setImageResource(R.drawable.ic_home_review_start)
                        llMbStart.addView(
                            this, LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                marginEnd = HomeDimenUtils.dp2px(5)
                            }
                        )
                    }
                }
            }
            // Surplus stars from earlier binds are hidden: with 5 children and rating 2, indexes
            // 0–1 stay visible and 2–4 are hidden.
            llMbStart.children.forEachIndexed { index, view ->
                view.isVisible = membershipComment.rating > index
            }
        }

        val webView = holder.getView(R.id.wb) as EHWebView
        val url = ResourceRequestUtil.getInstance().getUsableH5Path(
            ResourceRequestUtil.LOCAL_MEMBERSHIP_HOMEPAGE_MEMBER,
            HomeV4ModuleSpec.membershipH5Param(type, bean.id)
        )
        // beforeLoad must run before loadUrl so the height tracking for this type starts with the
        // new load.
        if (shouldLoadMembershipH5(webView, url)) {
            HomeV4WebCardHeight.beforeLoad(type, webView)
            webView.loadUrl(url)
        }

        // The callback is attached only once per WebView and captures that WebView, so later binds
        // that reuse the same view keep the first callback.
        if (webView.webViewCallback == null) {
            webView.webViewCallback = object : EHWebView.WebViewCallback {
                override fun getWebViewHeight(height: Int) {
                    // When onReport returns true it has handled the report and may later call the
                    // lambda with a ticket to run a correction; a height of 0 is also ignored.
                    if (HomeV4WebCardHeight.onReport(type, webView, height) { ticket, value ->
                            correctMembershipHeight(webView, value, ticket)
                        } || height == 0) {
                        return
                    }
                    // The reported value is treated as dp and converted to pixels. Then the
                    // delayed content measurement runs without a ticket, so its result is applied
                    // directly.
                    val heightPx = HomeDimenUtils.dp2px(height)
                    AppLog.d("getWebViewHeight5551: $heightPx")
                    updateWebViewHeight(webView, heightPx)
                    correctMembershipHeight(webView, heightPx)
                }

                // The page asks for data by name: "homeMembershipModule" gets the JSON of
                // pageModulesVO, and any other name falls through to the default handling.
                override fun getMethods(content: String): String {
                    AppLog.d("getMethods: $content")
                    if (TextUtils.equals(content, "homeMembershipModule"))
                        return gson.toJson(bean.pageModulesVO)
                    return super.getMethods(content)
                }

                // Start and failure events of the main frame are passed on, so lastLoadFailed can
                // force a reload on the next bind.
                override fun onMainFrameStarted(url: String) {
                    HomeV4WebCardHeight.onMainFrameStarted(type, webView)
                }

                override fun onMainFrameLoadFailed() {
                    HomeV4WebCardHeight.onMainFrameLoadFailed(type, webView)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(HomeV4ModuleSpec.membershipProductLayout(type), parent, false)
        return SafeViewHolder(view)
    }

    /**
     * The card appears as a single item only for members who are none or bronze and only when
     * there are page modules to show; otherwise the count is 0 and nothing is drawn.
     */
    override fun getItemCount(): Int {
        return if (MembershipUtils.isNoneOrBronze() && !bean.pageModulesVO.isNullOrEmpty()) {
            1
        } else {
            0
        }

    }

    private fun shouldLoadMembershipH5(webView: EHWebView, url: String?): Boolean {
        // For types without V4 card height handling, the page is reloaded on every bind.
        if (!HomeV4WebCardHeight.enabledFor(type)) return true
        val membershipData = MembershipUtils.getData()
        // The key combines the URL, the payload JSON and the membership fields, so a change in any
        // of them triggers a reload.
        val key = HomeV4MembershipH5Reload.Key(
            url = url,
            payloadJson = gson.toJson(bean.pageModulesVO),
            memberType = membershipData?.memberType,
            discount = membershipData?.discount,
            entranceType = membershipData?.entranceType,
            validDate = membershipData?.validDate
        )
        val sameWebView = v4LoadedWebView === webView
        val shouldLoad = HomeV4MembershipH5Reload.shouldLoad(
            key = v4LoadedKey,
            sameWebView = sameWebView,
            next = key,
            lastLoadFailed = HomeV4WebCardHeight.lastLoadFailed(type, webView)
        )
        // Both fields are updated even when no reload happens, so the next bind compares against
        // the current state.
        v4LoadedWebView = webView
        v4LoadedKey = key
        return shouldLoad
    }

    private fun updateWebViewHeight(webView: EHWebView, heightPx: Int) {
        // The height is checked again inside the post, because an earlier post may already have
        // set it. Posting moves the layout change out of the current callback.
        if (webView.layoutParams.height == heightPx) return
        webView.post {
            val params = webView.layoutParams
            if (params.height != heightPx) {
                params.height = heightPx
                webView.layoutParams = params
            }
        }
    }

    /**
     * Measures the rendered page content after a short delay and resizes the card
     * when the reported height differs too much from the measured one.
     */
    private fun correctMembershipHeight(
        webView: EHWebView,
        reportedHeightPx: Int,
        ticket: HomeV4WebCardHeightGate.Ticket? = null
    ) {
        // JavaScript can run only on the inner system WebView with id web_view; if it is missing,
        // no correction is made.
        val systemWebView = webView.findViewById<WebView>(com.taltedex.taltedex.common.biz.R.id.web_view)
            ?: return
        // The 300 ms delay lets the content render before it is measured.
        webView.postDelayed({
            systemWebView.evaluateJavascript(MEMBERSHIP_CONTENT_HEIGHT_SCRIPT) { result ->
                val contentHeightCss = result
                    ?.trim('"')
                    ?.toDoubleOrNull()
                    ?.let { it.roundToInt() }
                    ?: return@evaluateJavascript
                // Results below 180 CSS px are taken as content that has not fully rendered yet,
                // and no correction is made. A result that is null or not a number also stops
                // here.
                if (contentHeightCss < MIN_MEMBERSHIP_CONTENT_HEIGHT_DP) return@evaluateJavascript

                // Example: content measured at 600 gives 616 after the padding. If the reported
                // pixel height is within dp2px(48) of dp2px(616), the reported height is kept.
                val correctedHeightCss = contentHeightCss + MEMBERSHIP_CONTENT_BOTTOM_PADDING_DP
                val correctedHeightPx = HomeDimenUtils.dp2px(correctedHeightCss)
                val diff = abs(reportedHeightPx - correctedHeightPx)
                if (diff <= HomeDimenUtils.dp2px(MEMBERSHIP_HEIGHT_DIFF_THRESHOLD_DP)) return@evaluateJavascript

                AppLog.d("correctMembershipHeight: reported=$reportedHeightPx, corrected=$correctedHeightPx")
                // A correction without a ticket is always applied; a correction with a ticket is
                // applied only when commitCorrection accepts it.
                if (ticket == null || HomeV4WebCardHeight.commitCorrection(webView, ticket, correctedHeightCss)) {
                    updateWebViewHeight(webView, correctedHeightPx)
                }
            }
        }, MEMBERSHIP_CONTENT_MEASURE_DELAY_MS)
    }

    private fun LinearLayout.addMissingV4Stars(
        rating: Int,
        star: HomeV4ModuleSpec.MembershipReviewStar
    ) {
        // The scale is the dimen divided by 100, so a dimen of 100 gives a factor of 1.0. Stars
        // are added the same way as the default ones: add-only, up to the rating.
        val scale = resources.getDimension(R.dimen.home_v4_screen_scale_100) / 100f
        repeat(rating - childCount) {
            ImageView(context).apply {
                setImageResource(star.drawableRes)
                this@addMissingV4Stars.addView(
                    this, LinearLayout.LayoutParams(
                        star.widthPx(scale),
                        star.heightPx(scale)
                    ).apply {
                        marginEnd = star.gapPx(scale)
                    }
                )
            }
        }
    }

    /**
     * Heights are in dp, the same as CSS px. The script below skips hidden or zero-size elements,
     * counts only leaf text, media or form tags and background images, adds pageYOffset so
     * scrolling does not change the result, and returns 0 when there is no body.
     */
    companion object {
        private const val MIN_MEMBERSHIP_CONTENT_HEIGHT_DP = 180
        private const val MEMBERSHIP_CONTENT_BOTTOM_PADDING_DP = 16
        private const val MEMBERSHIP_HEIGHT_DIFF_THRESHOLD_DP = 48
        private const val MEMBERSHIP_CONTENT_MEASURE_DELAY_MS = 300L

        // Returns the bottom edge (in CSS px) of the lowest visible content element on the page.
        private const val MEMBERSHIP_CONTENT_HEIGHT_SCRIPT =
            """(function() {
  var doc = document;
  var maxBottom = 0;
  var nodes = doc.body ? doc.body.querySelectorAll('*') : [];
  var contentTags = {
    img: true,
    svg: true,
    canvas: true,
    video: true,
    button: true,
    input: true,
    textarea: true,
    select: true
  };

  for (var i = 0; i < nodes.length; i++) {
    var el = nodes[i];
    var tag = (el.tagName || '').toLowerCase();
    if (tag === 'script' || tag === 'style' || tag === 'noscript' || tag === 'meta' || tag === 'link') {
      continue;
    }

    var style = window.getComputedStyle(el);
    if (style.display === 'none' || style.visibility === 'hidden' || style.opacity === '0') {
      continue;
    }

    var rect = el.getBoundingClientRect();
    if (rect.width <= 0 || rect.height <= 0) {
      continue;
    }

    var text = (el.innerText || '').trim();
    var hasLeafText = el.children.length === 0 && text.length > 0;
    var hasVisualContent = contentTags[tag] === true;
    var hasBackgroundImage = style.backgroundImage && style.backgroundImage !== 'none';
    if (!hasLeafText && !hasVisualContent && !hasBackgroundImage) {
      continue;
    }

    maxBottom = Math.max(maxBottom, rect.bottom + window.pageYOffset);
  }

  return Math.ceil(maxBottom);
})()"""
    }

}
