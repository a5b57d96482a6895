package taltedex.eh.com.ovulation.analysis

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.taltedex.taltedex.common.biz.common.ReminderEntryView
import com.taltedex.taltedex.common.biz.utils.ReminderEntryState
import taltedex.eh.com.ovulation.R
import kotlin.math.roundToInt

/**
 * Reminder badge of the gallery test item.
 *
 * - State-specific background, bell icon, and tint.
 * - Fill and ring sizes are resource-driven.
 *
 * [needsReposition] compares a cached `(x, y, size)` triple against the
 * current one.
 */
internal object TestGalleryReminderBadge {

    /**
     * All three fields are resource ids, resolved against a Context in apply.
     */
    class Style(@param:ColorRes val backgroundColor: Int, @param:DrawableRes val icon: Int, @param:ColorRes val iconTint: Int)

    /**
     * Both conditions are required. A zero-width parent gives no horizontal extent to place the
     * badge against.
     */
    @JvmStatic
    fun hostReady(parentWidth: Int, isAttached: Boolean): Boolean =
        parentWidth > 0 && isAttached

    /**
     * The when has no else branch, so it must list every state.
     */
    @JvmStatic
    fun styleFor(state: ReminderEntryState): Style = when (state) {
        ReminderEntryState.OFF -> Style(
            R.color.test_gallery_reminder_off_bg,
            R.drawable.test_gallery_reminder_bell_outline,
            R.color.test_gallery_reminder_off_icon,
        )
        ReminderEntryState.PERMISSION_OFF -> Style(
            R.color.test_gallery_reminder_permission_off_bg,
            R.drawable.test_gallery_reminder_alert,
            R.color.test_gallery_reminder_permission_off_icon,
        )
        ReminderEntryState.ON -> Style(
            R.color.test_gallery_reminder_on_bg,
            R.drawable.test_gallery_reminder_bell_filled,
            R.color.test_gallery_reminder_on_icon,
        )
    }

    /**
     * The ring is stroked on both sides. Worked example: fill 24 and ring 2 give 28.
     */
    @JvmStatic
    fun sizePx(fillSize: Int, strokeWidth: Int): Int = fillSize + strokeWidth * 2

    /**
     * Top-left corner of the badge whose center sits [centerInsetX] from the
     * host's start (or end) and [centerOffsetY] below the host's top.
     */
    @JvmStatic
    fun origin(
        hostLeft: Int,
        hostTop: Int,
        hostWidth: Int,
        fillSize: Int,
        strokeWidth: Int,
        centerInsetX: Int,
        centerOffsetY: Int,
        isRtl: Boolean,
    ): IntArray {
        // x is the badge center, measured from the left edge in RTL and from the right edge
        // otherwise.
        val x = if (isRtl) hostLeft + centerInsetX else hostLeft + hostWidth - centerInsetX
        // Worked example: fill 25 and ring 2 give 14.5, which rounds to 15. An even fill of 24
        // gives exactly 14.
        val half = (fillSize / 2f + strokeWidth).roundToInt()
        return intArrayOf(x - half, hostTop + centerOffsetY - half)
    }

    @JvmStatic
    fun needsReposition(cached: IntArray?, x: Int, y: Int, size: Int): Boolean {
        // A null cache means no position was recorded, so the badge is always repositioned. A
        // non-null cache must hold at least three entries.
        if (cached == null) return true
        return cached[0] != x || cached[1] != y || cached[2] != size
    }

    /**
     * Applies a reminder state to the badge view: resizes it to the badge
     * size, sets the ringed oval background and the tinted icon, and uses
     * `FIT_XY` scaling.
     */
    @JvmStatic
    fun apply(view: ReminderEntryView, state: ReminderEntryState) {
        val res = view.resources
        val ctx = view.context
        val fillSize = res.getDimensionPixelSize(R.dimen.test_gallery_reminder_badge_fill)
        val strokeWidth = res.getDimensionPixelSize(R.dimen.test_gallery_reminder_badge_ring)
        val size = sizePx(fillSize, strokeWidth)

        // Null layout params leave the size untouched. Reassigning only on change avoids a layout
        // request when the size is already correct.
        view.layoutParams?.let { lp ->
            if (lp.width != size || lp.height != size) {
                lp.width = size
                lp.height = size
                view.layoutParams = lp
            }
        }

        val style = styleFor(state)
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(ctx, style.backgroundColor))
            setStroke(strokeWidth, ContextCompat.getColor(ctx, R.color.test_gallery_reminder_ring))
        }
        // Drawables from one resource share state, so mutate keeps the tint from reaching other
        // users of the same icon.
        val icon: Drawable? = ContextCompat.getDrawable(ctx, style.icon)?.mutate()
        val iconToApply = icon?.let {
            DrawableCompat.wrap(it).also { wrapped ->
                DrawableCompat.setTint(wrapped, ContextCompat.getColor(ctx, style.iconTint))
            }
        }
        // A missing icon clears the image instead of keeping the previous one.
        view.setImageDrawable(iconToApply)
        view.scaleType = ImageView.ScaleType.FIT_XY
    }
}
