/*
 * Builds the styled, clickable text of a protocol popup from a template split on "<custom>"
 * markers. A segment that looks like a JSON object after newlines are removed and it is trimmed is
 * parsed into a ContentTag. A "time" tag renders the newest protocol publish date, and a "link"
 * tag renders colored text that opens the matching protocol page through the web view route. Every
 * other segment, including one whose parse fails, becomes plain text through normalClickText,
 * which is clickable only when textCallBack is given. Segments are appended in order to one
 * SpannableStringBuilder, which is returned.
 */
package com.taltedex.taltedex.common.biz.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespProtocolPopupInfo
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespProtocolPopupInfo1

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.utillibrary.util.DateUtil

class PPUtils {
    /**
     * A null protocol yields an empty string and no callbacks fire.
     */
    fun contentText(
        text: String,
        protocol: RespProtocolPopupInfo1?,
        context: Context,
        underLine: Boolean = false,
        checkCallBack: ((isTOS: Boolean) -> Unit)? = null,
        textCallBack: (() -> Unit)? = null
    ): CharSequence {
        if (protocol == null) return ""
        val gson = Gson()
        // "Agree <custom>{...}<custom> now" gives three segments; text without markers stays one
        // segment.
        val list = text.split("<custom>")

        val ss = SpannableStringBuilder()

        // Appends plain text; it is clickable (without any highlight) only when textCallBack is set
        fun normalClickText(content: CharSequence) {
            if (textCallBack == null) {
                ss.append(content)
                return
            }
            ss.append(
                content,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        textCallBack.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // keeps the text's own look: no link color, no underline
                    }
                },
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        list.forEach {
            // The cleaned form is used only to detect tags; plain and fallback segments are
            // appended as the raw segment, with its newlines and spaces.
            val content = it.replace("\n", "").trim()
            if (content.startsWith("{") && content.endsWith("}")) {
                try {
                    val tag = gson.fromJson(content, RespProtocolPopupInfo.ContentTag::class.java)
                    when (tag.type) {
                        "time" -> {
                            // Takes the largest date2Long value among publish dates. Negative
                            // values clamp to 0 and an empty list gives 0. The result is
                            // multiplied by 1000 because Date takes milliseconds, so it is treated
                            // as seconds; 0 formats as the epoch in the device time zone.
                            val maxTime =
                                protocol.protocols.maxOfOrNull { DateUtil.date2Long(it.publishDate) }
                                    ?.coerceAtLeast(0L) ?: 0L
                            // Locale.US spells the month in English whatever the device language
                            // is.
                            val format = SimpleDateFormat(
                                "MMMM d, yyyy",
                                Locale.US
                            ).format(Date(maxTime * 1000))
                            normalClickText(format)
                        }

                        "link" -> {
                            ss.append(
                                tag.text,
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        // Protocols are chosen by substring of the tag url:
                                        // "termsUrl" matches TERMS_OF_SERVICE, "privacyUrl"
                                        // PRIVACY_POLICY and "dataSharingUrl"
                                        // DATA_SHARING_CONSENT. The last match in list order sets
                                        // url, and checkCallBack runs once per match, with true
                                        // only for terms.
                                        val hasTermsOfService = tag.url.contains("termsUrl")
                                        val hasPrivacyPolicy = tag.url.contains("privacyUrl")
                                        val hasDataSharing = tag.url.contains("dataSharingUrl")
                                        var url = ""
                                        protocol.protocols.forEach { protocol ->
                                            if (hasTermsOfService && ProtocolVersionInfo.ProtocolType.TERMS_OF_SERVICE == protocol.protocolType) {
                                                url = protocol.protocolUrl
                                                checkCallBack?.invoke(true)
                                            }
                                            if (hasPrivacyPolicy && ProtocolVersionInfo.ProtocolType.PRIVACY_POLICY == protocol.protocolType) {
                                                url = protocol.protocolUrl
                                                checkCallBack?.invoke(false)
                                            }
                                            if (hasDataSharing && ProtocolVersionInfo.ProtocolType.DATA_SHARING_CONSENT == protocol.protocolType) {
                                                url = protocol.protocolUrl
                                                checkCallBack?.invoke(false)
                                            }
                                        }
                                        // With no matching protocol, nothing is opened.
                                        if (!TextUtils.isEmpty(url)) {
                                            ARouter.getInstance().build("/biz/WebViewActivity")
                                                .withString(
                                                    "WEB_URL",
                                                    UrlUtil.getWebViewUrl(url)
                                                )
                                                .withString("WEB_TITLE", "")
                                                .navigation()
                                        }
                                    }

                                    // Draws link text in the chart_9e3cf8 color.
                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        ds.color = context.resources.getColor(AppResources.color.chart_9e3cf8)
                                        // The flag is inverted: the default underLine=false draws
                                        // an underline, and true removes it.
                                        ds.isUnderlineText = !underLine
                                    }
                                },
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }

                        else -> {
                            // An unknown tag type appends the raw segment as plain text.
                            normalClickText(it)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception during parsing or handling, such as malformed JSON, appends
                    // the raw segment as plain text.
                    normalClickText(it)
                }
            } else {
                normalClickText(it)
            }


        }


        // The spans respond to taps only if the TextView that shows them uses a movement method
        // such as LinkMovementMethod.
        return ss
    }
}
