/*
 * Both tap entry points share one path. handleTap requests a preview, and handlePreview picks one
 * outcome: opening directly, a confirm dialog followed by confirmAccess, or the Flutter paywall,
 * which reports back through dispatchPaywallResult. The caller's openContent and openPaywall are
 * the only outputs, and each path calls at most one of them. The single Gson instance is the only
 * state kept between calls. Request and route maps are built by buildRequest and
 * paywallPageArguments from the same argument keys.
 */
package taltedex.eh.com.home.view.home.adapter1

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.taltedex.common.flutter.BlogVideoPaywallResult
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.blogvideo.BlogVideoFreemiumConfirmResp
import com.taltedex.taltedex.common.biz.api.entity.response.blogvideo.BlogVideoFreemiumPreviewResp
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

/**
 * Freemium access gate for blog / video taps. Fetches a preview for the content: STATE_3 opens the
 * single-purchase paywall, STATE_1/STATE_2 show a confirmation dialog and then confirm access,
 * allowed content opens directly. Server errors and missing or unknown previews open the paywall.
 */
object BlogVideoFreemiumAccessHelper {

    private const val CONTENT_TYPE_BLOG = "BLOG"
    private const val CONTENT_TYPE_VIDEO = "VIDEO"
    private const val STATE_1 = "STATE_1"
    private const val STATE_2 = "STATE_2"
    private const val STATE_3 = "STATE_3"
    private const val MODE_FREE_BLOGS = "FREE_BLOGS"
    private const val ACTION_OPEN_DIRECTLY = "OPEN_DIRECTLY"
    private const val ACTION_SHOW_DIALOG = "SHOW_DIALOG"
    /**
     * These keys are shared by the server request map and the paywall route arguments, so both
     * sides see the same names.
     */
    private const val ARG_CONTENT_TYPE = "contentType"
    private const val ARG_CONTENT_ID = "contentId"
    private const val ARG_ENTRANCE_ID = "entranceId"
    private const val ARG_PREVIEW = "preview"

    private val gson = Gson()

    fun handleBlogTap(
        context: Context,
        blogSerial: String?,
        entranceId: String?,
        openContent: () -> Unit,
        openPaywall: () -> Unit,
    ) = handleTap(context, CONTENT_TYPE_BLOG, blogSerial, entranceId, openContent, openPaywall)

    fun handleVideoTap(
        context: Context,
        videoId: String?,
        entranceId: String?,
        openContent: () -> Unit,
        openPaywall: () -> Unit,
    ) = handleTap(context, CONTENT_TYPE_VIDEO, videoId, entranceId, openContent, openPaywall)

    private fun handleTap(
        context: Context,
        contentType: String,
        contentId: String?,
        entranceId: String?,
        openContent: () -> Unit,
        openPaywall: () -> Unit,
    ) {
        // A null or empty id never reaches the server; it goes straight to the paywall.
        if (contentId.isNullOrEmpty()) {
            openPaywall()
            return
        }
        // The preview arrives as a raw string and is parsed later, so handlePreview can forward
        // the same JSON to the paywall page. A null dialogState leaves that key out of the
        // request.
        ServerApi.previewBlogVideoFreemiumAccess(
            buildRequest(contentType, contentId, entranceId, dialogState = null),
            object : EmptyObserver<String?>() {
                override fun onServerError(code: String?, error: ApiErrorResponse?) {
                    super.onServerError(code, error)
                    openPaywall()
                }

                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    handlePreview(context, contentType, contentId, entranceId, result, openContent, openPaywall)
                }
            },
        )
    }

    /**
     * Decides from an already fetched preview JSON. Missing, malformed or unknown previews open
     * the paywall.
     */
    private fun handlePreview(
        context: Context,
        contentType: String,
        contentId: String,
        entranceId: String?,
        previewJson: String?,
        openContent: () -> Unit,
        openPaywall: () -> Unit,
    ) {
        // A null preview makes every comparison below false, so it ends in openPaywall.
        val preview = parsePreview(previewJson)
        // Branch order matters: a preview with action SHOW_DIALOG and priorityMode FREE_BLOGS
        // matches the first branch and opens without a dialog.
        when {
            // The FREE_BLOGS priority mode opens content just like OPEN_DIRECTLY.
            preview?.action == ACTION_OPEN_DIRECTLY || preview?.priorityMode == MODE_FREE_BLOGS -> openContent()
            preview?.action == ACTION_SHOW_DIALOG -> when (preview.dialogState) {
                // Only the dialog's right button runs the confirm call, which sends the same
                // dialogState back to the server.
                STATE_1, STATE_2 -> showConfirmDialog(context, preview.dialogState, contentType) {
                    confirmAccess(context, contentType, contentId, entranceId, preview.dialogState, openContent, openPaywall)
                }
                STATE_3 -> openSinglePurchasePaywall(
                    context, contentType, contentId, entranceId, previewJson ?: "",
                    openContent, openPaywall,
                )
                else -> openPaywall()
            }
            else -> openPaywall()
        }
    }

    /**
     * Parses the preview JSON; blank or malformed input yields null.
     */
    internal fun parsePreview(previewJson: String?): BlogVideoFreemiumPreviewResp? =
        if (previewJson.isNullOrBlank()) null
        else try {
            // JsonSyntaxException extends JsonParseException, so malformed text also yields null.
            gson.fromJson(previewJson, BlogVideoFreemiumPreviewResp::class.java)
        } catch (e: JsonParseException) {
            null
        }

    /**
     * Confirms access for the shown dialog state; content opens only when the server allows it.
     */
    private fun confirmAccess(
        context: Context,
        contentType: String,
        contentId: String,
        entranceId: String?,
        dialogState: String?,
        openContent: () -> Unit,
        openPaywall: () -> Unit,
    ) {
        ServerApi.confirmBlogVideoFreemiumAccess(
            buildRequest(contentType, contentId, entranceId, dialogState),
            object : EmptyObserver<BlogVideoFreemiumConfirmResp?>() {
                override fun onServerError(code: String?, error: ApiErrorResponse?) {
                    super.onServerError(code, error)
                    openPaywall()
                }

                override fun onSuccess(carRes: BlogVideoFreemiumConfirmResp?) {
                    super.onSuccess(carRes)
                    // A null response counts as not allowed and opens the paywall.
                    if (carRes?.isAllowed() == true) {
                        openContent()
                    } else {
                        openPaywall()
                    }
                }
            },
        )
    }

    /**
     * Opens the Flutter single-purchase paywall page; its result comes back through the
     * registered request id.
     */
    private fun openSinglePurchasePaywall(
        context: Context,
        contentType: String,
        contentId: String,
        entranceId: String?,
        previewJson: String,
        openContent: () -> Unit,
        openPaywall: () -> Unit,
    ) {
        // The callback is kept under the returned id and runs only when the Flutter page reports a
        // result for that id.
        val requestId = BlogVideoPaywallResult.register { result ->
            dispatchPaywallResult(result, openContent, openPaywall)
        }
        var postcard = FlutterPage.openFlutterPage("blog_video_paywall_page")
        // Each withString result is assigned back to postcard, so every argument is carried into
        // navigation.
        paywallPageArguments(requestId, contentType, contentId, entranceId, previewJson)
            .forEach { (key, value) -> postcard = postcard.withString(key, value) }
        postcard.navigation(context)
    }

    /**
     * UNLOCKED opens the content, SUBSCRIBE opens the paywall, any other result does nothing.
     */
    internal fun dispatchPaywallResult(result: String, openContent: () -> Unit, openPaywall: () -> Unit) {
        // Any other result string, including an empty one, calls neither callback.
        when (result) {
            "UNLOCKED" -> openContent()
            "SUBSCRIBE" -> openPaywall()
            else -> Unit
        }
    }

    /**
     * Route arguments for the single-purchase paywall page.
     */
    internal fun paywallPageArguments(
        requestId: String,
        contentType: String,
        contentId: String,
        entranceId: String?,
        previewJson: String,
    ): Map<String, String> {
        // The map is made mutable only so the optional entrance id can be added. With entranceId
        // null or "" it holds four keys; with "home" it holds five.
        val map = mapOf(
            "nativePaywallRequestId" to requestId,
            ARG_CONTENT_TYPE to contentType,
            ARG_CONTENT_ID to contentId,
            ARG_PREVIEW to previewJson,
        ).toMutableMap()
        if (!entranceId.isNullOrEmpty()) map[ARG_ENTRANCE_ID] = entranceId
        return map
    }

    /**
     * Example: a preview call for blog "B1" with entranceId "e" sends contentType, contentId and
     * entranceId. A confirm call for STATE_2 also adds dialogState.
     */
    private fun buildRequest(
        contentType: String,
        contentId: String,
        entranceId: String?,
        dialogState: String?,
    ) = mutableMapOf<String, Any?>(
        ARG_CONTENT_TYPE to contentType,
        ARG_CONTENT_ID to contentId,
    ).apply {
        if (!entranceId.isNullOrEmpty()) this[ARG_ENTRANCE_ID] = entranceId
        if (!dialogState.isNullOrEmpty()) this["dialogState"] = dialogState
    }

    private fun showConfirmDialog(
        context: Context,
        dialogState: String,
        contentType: String,
        onConfirm: () -> Unit,
    ) {
        // Only STATE_2 picks its own strings; STATE_1 and any other value use the state1 title and
        // content.
        val title = if (dialogState == STATE_2) {
            R.string.blog_freemium_state2_title
        } else {
            R.string.blog_freemium_state1_title
        }
        val content = if (dialogState == STATE_2) {
            R.string.blog_freemium_state2_content
        } else {
            R.string.blog_freemium_state1_content
        }
        NewCommonMessageDialog.Builder(context)
            .setTitle(title)
            .setTitleGravity(Gravity.CENTER)
            .setContent(highlightedMarkedContent(context, context.getString(content)))
            .setContentTextGravity(Gravity.CENTER)
            .setShowClose(false)
            .setLeftText(R.string.common_cancel)
            .setRightText(confirmText(context, contentType)) { onConfirm() }
            .setRightBtnType(1)
            .show()
    }

    /**
     * Any type other than VIDEO, including BLOG, gets the read-now label.
     */
    private fun confirmText(context: Context, contentType: String): String =
        if (contentType == CONTENT_TYPE_VIDEO) {
            context.getString(R.string.video_watch_now)
        } else {
            context.getString(R.string.blog_freemium_read_now)
        }

    /**
     * Marked segments render bold in the brand primary color.
     */
    private fun highlightedMarkedContent(context: Context, raw: String): CharSequence {
        // When SpannableTextUtils returns null, the raw string is shown without styling.
        val result = SpannableTextUtils.getInstance().getText(raw) ?: return raw
        val text = SpannableString(result.resultText)
        val color = ContextCompat.getColor(context, R.color.brand_primary)
        // Start and end indices are paired by position. A start with no matching end is skipped:
        // starts [2, 10] with ends [5] style only 2 to 5.
        for (i in result.startIndex.indices) {
            val start = result.startIndex[i]
            val end = result.endIndex.getOrNull(i) ?: continue
            // Exclusive bounds keep text inserted at either edge of a range from inheriting the
            // color or bold style.
            text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
