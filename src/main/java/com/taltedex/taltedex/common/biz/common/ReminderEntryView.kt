/*
 * Draws the home reminder entry as a round badge with a tinted icon for one of three
 * `ReminderEntryState` values. `render` stores the state and looks up a `Style` of resource ids
 * through `styleFor`. It then builds an oval background with fill and ring stroke, tints the icon
 * and sets the accessibility text. Last, it either centers the icon or shifts it with a matrix.
 * The companion's position helpers are pure integer math on pixel values.
 */
package com.taltedex.taltedex.common.biz.common

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.utils.ReminderEntryState

/**
 * 首页提醒入口 view：按 OFF / ON / PERMISSION_OFF 三态渲染圆形 badge 与图标。
 */
class ReminderEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Only `render` sets this, so it stays null until the first render.
     */
    var state: ReminderEntryState? = null
        private set

    /**
     * This is the centered default that `applyIconPlacement` returns to whenever a style has no
     * offsets.
     */
    init {
        // 图标居中，仅在过大时缩小
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * Every field holds a resource id: color, drawable, color, string, and optionally dimen for
     * the offsets.
     */
    data class Style(
        val backgroundColor: Int, val icon: Int, val iconTint: Int, val contentDescription: Int,
        /** 图标在 badge 内的 +X/+Y 偏移 dimen（仅 PERMISSION_OFF）；null=图标居中 */
        val iconOffsetX: Int? = null, val iconOffsetY: Int? = null,
    )

    /**
     * `badgeOrigin` example: with cellLeft 100, cellWidth 40, badgeWidth 20 and ring 2, LTR gives
     * x=122 and RTL gives x=98; y is cellTop−2 in both.
     */
    companion object {
        @JvmStatic
        fun styleFor(state: ReminderEntryState): Style = when (state) {
            // OFF and ON give no offsets, so their icons stay centered.
            ReminderEntryState.OFF -> Style(
                R.color.reminder_entry_badge_off_bg,
                R.drawable.reminder_entry_ic_bell_outline,
                R.color.reminder_entry_badge_off_icon,
                R.string.reminder_a11y_timer_off,
            )
            ReminderEntryState.ON -> Style(
                R.color.reminder_entry_badge_on_bg,
                R.drawable.reminder_entry_ic_bell_filled,
                R.color.reminder_entry_badge_on_icon,
                R.string.reminder_a11y_timer_on,
            )
            // Only PERMISSION_OFF supplies both offsets, which switches placement to the matrix
            // path.
            ReminderEntryState.PERMISSION_OFF -> Style(
                R.color.reminder_entry_badge_permission_off_bg,
                R.drawable.reminder_entry_ic_alert,
                R.color.reminder_entry_badge_permission_off_icon,
                R.string.reminder_a11y_timer_permission_off,
                R.dimen.reminder_entry_badge_alert_icon_offset_x,
                R.dimen.reminder_entry_badge_alert_icon_offset_y,
            )
        }

        /** 图标的绘制原点：ring 宽加上 X/Y 偏移。 */
        @JvmStatic
        fun iconOrigin(ringWidth: Int, offsetX: Int, offsetY: Int): IntArray =
            intArrayOf(ringWidth + offsetX, ringWidth + offsetY)

        /** Badge 左上角坐标：RTL 靠左（left−r），LTR 靠右（left+width−badgeW+r），top−r。 */
        @JvmStatic
        fun badgeOrigin(
            cellLeft: Int, cellTop: Int, cellWidth: Int, badgeWidth: Int, ringWidth: Int, isRtl: Boolean,
        ): IntArray = intArrayOf(
            if (isRtl) cellLeft - ringWidth else cellLeft + cellWidth - badgeWidth + ringWidth,
            cellTop - ringWidth,
        )
    }

    fun render(newState: ReminderEntryState) {
        // The state is recorded before any drawing, so `state` reflects the latest request.
        state = newState
        val style = styleFor(newState)
        // 圆形底色 + ring 描边
        val ring = GradientDrawable()
        ring.shape = GradientDrawable.OVAL
        ring.setColor(
            ContextCompat.getColor(
                context,
                style.backgroundColor,
            ),
        )
        // The stroke width and color are the same for all states; only the fill changes.
        ring.setStroke(
            resources.getDimensionPixelSize(R.dimen.reminder_entry_badge_ring_width),
            ContextCompat.getColor(context, R.color.reminder_entry_badge_ring),
        )
        background = ring
        // Calling `mutate` before tinting keeps the tint from reaching other users of the same
        // drawable resource. A missing drawable sets a null image.
        setImageDrawable(
            ContextCompat.getDrawable(
                context,
                style.icon,
            )?.mutate()?.let { drawable -> DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, ContextCompat.getColor(context, style.iconTint)) } },
        )
        // Placement runs after the new drawable is set, because the matrix positions that image.
        applyIconPlacement(style)
        contentDescription = context.getString(style.contentDescription)
    }

    // 有偏移时用 Matrix 平移图标，否则居中
    private fun applyIconPlacement(style: Style) {
        val iconOffsetX = style.iconOffsetX
        val iconOffsetY = style.iconOffsetY
        if (iconOffsetX != null && iconOffsetY != null) {
            // The ring width is added so the icon starts inside the stroke; for example, ring 2px
            // with offsets 3px and 1px translates by (5, 3).
            val (dx, dy) = iconOrigin(
                resources.getDimensionPixelSize(R.dimen.reminder_entry_badge_ring_width),
                resources.getDimensionPixelSize(iconOffsetX), resources.getDimensionPixelSize(iconOffsetY),
            )
            // An `imageMatrix` only takes effect under `ScaleType.MATRIX`.
            scaleType = ImageView.ScaleType.MATRIX
            imageMatrix = Matrix().apply { setTranslate(dx.toFloat(), dy.toFloat()) }
        } else {
            // Resetting here re-centers the icon when moving from PERMISSION_OFF to another state,
            // so a stale translation is not kept.
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }
}
