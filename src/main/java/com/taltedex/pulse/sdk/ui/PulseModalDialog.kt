/*
 * resolve maps a template payload and a screen width to content and a layout before the dialog is
 * built. init builds the whole view tree once. It is a root FrameLayout, with a scrim for cards,
 * holding a frame with the card and a close glyph pinned at the top end. The card stacks an
 * optional image, an optional text column and the buttons. Every user path goes through settle,
 * which checks and sets the closed flag. closeBySdk sets the same flag, so after it neither
 * onShown nor a tap reports anything.
 */
package com.taltedex.pulse.sdk.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.taltedex.pulse.sdk.internal.ModalEventSink
import com.taltedex.pulse.sdk.internal.PulseFullscreenImagePayload
import com.taltedex.pulse.sdk.internal.PulseFullscreenPayload
import com.taltedex.pulse.sdk.internal.PulseImageModalPayload
import com.taltedex.pulse.sdk.internal.PulseModalButton
import com.taltedex.pulse.sdk.internal.PulseModalPayload
import com.taltedex.pulse.sdk.internal.TemplatePayload

/**
 * The message window over the host activity: the image, title, body and buttons of a
 * [PulseModalPayload], as a centred card or a full window per [PulseModalLayout], with the corner
 * close button. The user's first action (button, close, back, outside tap) is reported to the
 * [ModalEventSink] and closes the window; after [closeBySdk] nothing is reported.
 */
internal class PulseModalDialog(
    activity: Activity,
    private val modal: PulseModalPayload,
    imageBytes: ByteArray?,
    private val sink: ModalEventSink,
    dismissOnOutsideTap: Boolean,
    private val layout: PulseModalLayout,
    animationView: View?,
) : Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {

    // Set once the message is settled, by the user or by the SDK.
    @Volatile private var closed = false

    /**
     * Used by dp() to turn the dp constants into pixels.
     */
    private val density = activity.resources.displayMetrics.density
    /**
     * The payload's colour is used first. If it is missing or unparsable, defaultDark chooses the
     * dark or the light fill.
     */
    private val fill = PulseColorHex.parse(modal.backgroundColor) ?: if (modal.defaultDark) DARK_ARGB else LIGHT_ARGB
    /**
     * For contrast, text is white on fills with luminance below 0.5 and dark otherwise. The
     * default dark fill 0xFF1C1C1E gets white text, and the white fill gets TEXT_DARK_ARGB.
     */
    private val textColor = if (ColorUtils.calculateLuminance(fill) < 0.5) Color.WHITE else TEXT_DARK_ARGB

    init {
        setContentView(content(activity, imageBytes, dismissOnOutsideTap, animationView))
        // The flag check means a window the SDK closed before it appeared reports no onShown.
        setOnShowListener { if (!closed) sink.onShown() }
        // A back press cancels the dialog. Going through settle, it reports "back" only if nothing
        // was reported before.
        setOnCancelListener { settle { sink.onDismissed("back") } }
    }

    /** The SDK closes the message; nothing is reported from now on. */
    fun closeBySdk() {
        // This only sets the flag. The window stays up until dismissIfAttached or dismiss is
        // called.
        closed = true
    }

    fun dismissIfAttached() {
        // The isShowing guard skips a dialog that never showed or was already dismissed.
        if (isShowing) dismiss()
    }

    private fun settle(report: () -> Unit) {
        // The flag is checked and set before the report, so a second tap, or back after a button,
        // reports nothing.
        if (closed) return
        closed = true
        report()
        // Dismissing here does not fire the cancel listener, so a button tap is not also reported
        // as "back".
        dismissIfAttached()
    }

    /**
     * Rounds to the nearest pixel. For example, 16 dp at density 2.75 is 44.0, plus 0.5 gives
     * 44.5, which truncates to 44.
     */
    private fun dp(value: Number): Int = (value.toFloat() * density + 0.5f).toInt()

    private fun content(activity: Activity, imageBytes: ByteArray?, dismissOnOutsideTap: Boolean, animationView: View?): View {
        val metrics = activity.resources.displayMetrics
        val full = layout.isFullWindow
        // A full window takes the screen width. A card takes the smaller of the screen less a 24
        // dp margin on each side and 320 dp (480 dp for wide cards). For example, a plain card on
        // a 360 dp screen at density 2 is min(720 - 96, 640) = 624 px.
        val width = if (full) metrics.widthPixels else minOf(
            metrics.widthPixels - dp(2 * SCREEN_MARGIN_DP),
            dp(if (layout == PulseModalLayout.CARD || layout == PulseModalLayout.IMAGE_CARD) CARD_WIDTH_DP else WIDE_CARD_WIDTH_DP),
        )
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(fill)
                // Only cards get rounded corners. clipToOutline then clips the image to that
                // outline.
                if (!full) cornerRadius = dp(CARD_RADIUS_DP).toFloat()
            }
            clipToOutline = true
            // Taps on the card are not outside taps.
            isClickable = true
        }
        // Bytes that fail to decode give a null bitmap and are treated like no image, so the top
        // padding below is used instead.
        val bitmap = imageBytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        if (bitmap != null) {
            val image = ImageView(context).apply {
                setImageBitmap(bitmap)
                scaleType = ImageView.ScaleType.CENTER_CROP
                contentDescription = modal.imageAlt
            }
            // The image's own ratio, such as 1200 x 800 giving 1.5, is used only when neither the
            // payload nor the layout sets one.
            val height = imageHeight(width, bitmap.width.toDouble() / bitmap.height, metrics.heightPixels)
            // With an animation view, the image and that view are placed together in a
            // PulseImageFrame instead of the bare image.
            card.addView(animationView?.let { PulseImageFrame(context, image, it) } ?: image, LinearLayout.LayoutParams(MATCH_PARENT, height))
        } else {
            // Room for the close button above the text.
            card.setPadding(0, dp(PulseCloseButtonStyle.INSTANCE.getNO_IMAGE_TOP_SPACE_DP()), 0, 0)
        }
        // Layouts that draw no text skip the column entirely, so the title and body are never
        // shown.
        if (layout.drawsText) {
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dp(TEXT_INSET_DP), dp(TEXT_INSET_DP), dp(TEXT_INSET_DP), 0)
            }
            // A null title adds no view, and an empty body adds no view.
            modal.title?.let { column.addView(text(it, TITLE_SP, textColor, bold = true)) }
            if (modal.body.isNotEmpty()) column.addView(text(modal.body, BODY_SP, textColor, bold = false).apply { setPadding(0, dp(8), 0, 0) })
            card.addView(column)
        }
        // A full window keeps its buttons at the bottom.
        if (full) card.addView(View(context), LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        // Full windows use the fullscreen side and bottom insets for the buttons; cards reuse the
        // 20 dp text inset.
        val side = dp(if (full) PulseFullscreenImageLayout.BUTTON_SIDE_INSET_DP else TEXT_INSET_DP)
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(side, dp(TEXT_INSET_DP), side, dp(if (full) PulseFullscreenImageLayout.BUTTON_BOTTOM_INSET_DP else TEXT_INSET_DP))
        }
        // The primary button gets the card width less both side insets, so the sublabel can be
        // sized to the room it has.
        buttons.addView(primaryButton(modal.primary, width - 2 * side))
        val secondary = modal.secondary
        // The secondary button is plain text and reports index 1, while the primary reports 0.
        // Layouts marked primaryButtonOnly drop the secondary button even when the payload has
        // one.
        if (secondary != null && !layout.primaryButtonOnly) {
            buttons.addView(text(secondary.label, BUTTON_SP, PulseColorHex.parse(secondary.color) ?: textColor, bold = false).apply {
                gravity = Gravity.CENTER
                minHeight = dp(PulsePrimaryButtonStyle.HEIGHT_DP)
                setOnClickListener { settle { sink.onButtonTapped(1) } }
            })
        }
        card.addView(buttons)

        val frame = FrameLayout(context)
        // The card fills the frame in a full window and wraps its content as a card.
        frame.addView(card, FrameLayout.LayoutParams(MATCH_PARENT, if (full) MATCH_PARENT else WRAP_CONTENT))
        // Added after the card, so the close glyph draws above it in the top-end corner.
        frame.addView(PulseCloseGlyphView(context).apply {
            setOnClickListener { settle { sink.onDismissed("close_button") } }
        }, FrameLayout.LayoutParams(dp(PulseCloseButtonStyle.SIZE_DP), dp(PulseCloseButtonStyle.SIZE_DP), Gravity.TOP or Gravity.END))
        return FrameLayout(context).apply {
            // The scrim is drawn only behind cards.
            if (!full) setBackgroundColor(SCRIM_ARGB)
            addView(frame, FrameLayout.LayoutParams(width, if (full) MATCH_PARENT else WRAP_CONTENT, Gravity.CENTER))
            // This listener sits on the root view. The clickable card takes its own taps, so only
            // taps beside the card reach it. Full windows never dismiss this way.
            setOnClickListener { if (dismissOnOutsideTap && !full) settle { sink.onDismissed("outside_tap") } }
        }
    }

    /** The image box's height: the payload's aspect ratio (else the layout's box, else the image's own), within the screen share the layout allows. */
    private fun imageHeight(width: Int, imageAspect: Double, screenHeight: Int): Int {
        // The payload's ratio wins. If it has none, fullscreen and wide layouts use the fixed
        // boxes, and plain cards use the bitmap's ratio.
        val aspect = aspectRatio(modal.imageAspectRatio) ?: when (layout) {
            PulseModalLayout.FULLSCREEN, PulseModalLayout.WIDE_CARD -> PulseFullscreenImageBox.WITH_TEXT
            PulseModalLayout.FULLSCREEN_IMAGE, PulseModalLayout.WIDE_IMAGE_CARD -> PulseFullscreenImageBox.IMAGE_ONLY
            else -> imageAspect
        }
        val maxShare = when (layout) {
            PulseModalLayout.WIDE_IMAGE_CARD -> PulseFullscreenImageLayout.WIDE_CARD_MAX_IMAGE_SCREEN_FRACTION
            PulseModalLayout.CARD, PulseModalLayout.IMAGE_CARD -> 1.0
            else -> PulseFullscreenImageBox.MAX_SCREEN_FRACTION
        }
        // For example, width 624 with aspect 1.5 gives 416. On a card with a screen 1400 px high,
        // the cap is 1400 × 1.0, so the height stays 416.
        return minOf(width / aspect, screenHeight * maxShare).toInt()
    }

    /** "16:9" → 16/9; null for anything else. */
    private fun aspectRatio(value: String?): Double? {
        // "4:3" gives [4.0, 3.0] and so 1.333. Parts that are not numbers are dropped, so "16:x"
        // leaves one part and gives null, as do "0:9" and "16:9:1".
        val parts = value?.split(':')?.mapNotNull { it.trim().toDoubleOrNull() } ?: return null
        return if (parts.size == 2 && parts[0] > 0 && parts[1] > 0) parts[0] / parts[1] else null
    }

    private fun primaryButton(button: PulseModalButton, contentWidthPx: Int): View {
        val style = PulsePrimaryButtonStyle.INSTANCE
        val sublabel = button.sublabel
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // A button with a sublabel gets the taller minimum height.
            minimumHeight = dp(if (sublabel != null) PulsePrimaryButtonStyle.HEIGHT_WITH_SUBLABEL_DP else PulsePrimaryButtonStyle.HEIGHT_DP)
            background = GradientDrawable().apply {
                setColor(style.fillArgb(button.color))
                cornerRadius = dp(PulsePrimaryButtonStyle.CORNER_RADIUS_DP).toFloat()
            }
            addView(text(button.label, BUTTON_SP, style.getLABEL_ARGB(), bold = true))
            if (sublabel != null) {
                val sub = text(sublabel, PulsePrimaryButtonStyle.SUBLABEL_SP.toFloat(), style.getLABEL_ARGB(), bold = false)
                // The sublabel is first measured at SUBLABEL_SP. Its size is then reset to what
                // the style returns for that measured width and the content width.
                sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.sublabelSizeDp(sub.paint.measureText(sublabel), contentWidthPx.toFloat()).toFloat())
                addView(sub)
            }
            setOnClickListener { settle { sink.onButtonTapped(0) } }
        }
    }

    /**
     * Shared by the title, body and button labels, so all of them centre horizontally.
     */
    private fun text(value: String, sizeSp: Float, color: Int, bold: Boolean): TextView = TextView(context).apply {
        text = value
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        gravity = Gravity.CENTER_HORIZONTAL
        if (bold) typeface = Typeface.DEFAULT_BOLD
    }

    companion object {
        /** Screens at least this wide show the fullscreen templates as wide cards. */
        private const val WIDE_SCREEN_DP = 600
        /**
         * Narrow cards use this width; the wide layouts use WIDE_CARD_WIDTH_DP. Both are capped by
         * the screen margin.
         */
        private const val CARD_WIDTH_DP = 320
        private const val WIDE_CARD_WIDTH_DP = 480
        private const val SCREEN_MARGIN_DP = 24
        private const val CARD_RADIUS_DP = 16
        private const val TEXT_INSET_DP = 20
        private const val TITLE_SP = 20f
        private const val BODY_SP = 15f
        private const val BUTTON_SP = 16f
        private const val DARK_ARGB = 0xFF1C1C1E.toInt()
        private const val LIGHT_ARGB = 0xFFFFFFFF.toInt()
        private const val TEXT_DARK_ARGB = 0xFF1C1C1E.toInt()
        private const val SCRIM_ARGB = 0x99000000.toInt()

        /** The content and layout for [payload] on a screen [screenWidthDp] wide; null for a payload the dialog doesn't show. */
        fun resolve(payload: TemplatePayload, screenWidthDp: Int): Pair<PulseModalPayload, PulseModalLayout>? {
            // A screen 600 dp wide counts as wide and 599 dp does not. Only the two fullscreen
            // templates change with width.
            val wide = screenWidthDp >= WIDE_SCREEN_DP
            // The image modal and both fullscreen payloads pass on their inner content. Any other
            // payload type gives null, so the caller doesn't show it.
            return when (payload) {
                is PulseModalPayload -> payload to PulseModalLayout.CARD
                is PulseImageModalPayload -> payload.content to PulseModalLayout.IMAGE_CARD
                is PulseFullscreenPayload -> payload.content to if (wide) PulseModalLayout.WIDE_CARD else PulseModalLayout.FULLSCREEN
                is PulseFullscreenImagePayload -> payload.content to if (wide) PulseModalLayout.WIDE_IMAGE_CARD else PulseModalLayout.FULLSCREEN_IMAGE
                else -> null
            }
        }
    }
}
