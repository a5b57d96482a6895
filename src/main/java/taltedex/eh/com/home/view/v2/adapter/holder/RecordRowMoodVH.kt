/*
 * Renders one mood row of a daily log: bind sets the title, help icon and pin, then rebuilds the
 * mood chips for a bitmask. visibleMoodTypes chooses which moods to show, createMoodChip builds
 * each selectable chip and createViewMoreChip builds the trailing chip. All of them are handed to
 * a FlexChipReflowController capped at MOOD_MAX_LINES. currentMask is the state shared by bind and
 * the chip click handlers: bind resets it, each tap updates it, and the result goes to
 * Listener.onMaskChanged, while the view-more chip calls onOpenFullEditor.
 */
package taltedex.eh.com.home.view.v2.adapter.holder

import androidx.core.content.ContextCompat
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils
import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines
import com.ruffian.library.widget.RLinearLayout
import taltedex.eh.com.datalibrary.enums.MoodType
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig
import taltedex.eh.com.home.view.v2.util.DailyLogV2PinIconHelper
import taltedex.eh.com.home.view.v2.util.FlexChipReflowController

/**
 * 心情记录 row.
 *
 * Content renders as a flex layout capped at 3 lines plus a "查看更多" chip that opens the
 * full editor. With an empty mask the 7 primary moods are shown; otherwise the selected
 * non-primary moods come first, followed by the primary moods.
 * Tapping a chip toggles its mood bit and reports the new mask via [Listener.onMaskChanged].
 */
class RecordRowMoodVH(private val root: View) : RecyclerView.ViewHolder(root) {

    val title: TextView = root.findViewById(R.id.home_dl_v2_row_title)
    val help: ImageView = root.findViewById(R.id.home_dl_v2_row_help)
    val pin: ImageView = root.findViewById(R.id.home_dl_v2_row_pin)
    private val flex: FlexBoxLayoutMaxLines = root.findViewById(R.id.home_dl_v2_mood_fl)
    /**
     * The lazy delegate defers creating the controller until the first bind; flex is already
     * resolved by then because property initializers run first.
     */
    private val reflowController by lazy {
        FlexChipReflowController(flex, MOOD_MAX_LINES)
    }
    /** Latest mood mask of this row, from the last bind plus the taps made since. */
    private var currentMask = 0
    /**
     * Default chip set and order when nothing is selected; the same order is appended after any
     * selected extras.
     */
    private val primaryMoodTypes: List<MoodType> = listOf(
        MoodType.Calm,
        MoodType.Energetic,
        MoodType.Angry,
        MoodType.Moody,
        MoodType.Anxious,
        MoodType.InLove,
        MoodType.Depressed,
    )
    /**
     * The order of this list sets the order in which selected non-primary moods appear ahead of
     * the primary ones.
     */
    private val allMoodTypes: List<MoodType> = listOf(
        MoodType.Happy,
        MoodType.Excited,
        MoodType.InLove,
        MoodType.Energetic,
        MoodType.Relaxed,
        MoodType.Calm,
        MoodType.Focused,
        MoodType.Tired,
        MoodType.Sad,
        MoodType.Irritable,
        MoodType.Moody,
        MoodType.Worried,
        MoodType.Stressed,
        MoodType.Anxious,
        MoodType.Sensitive,
        MoodType.Scared,
        MoodType.Tearful,
        MoodType.Obsessive,
        MoodType.Depressed,
        MoodType.Angry,
        MoodType.Apathetic,
    )

    interface Listener {
        /** Called with the new mood bitmask after a chip is toggled. */
        fun onMaskChanged(newMask: Int)
        /** Called when the 查看更多 chip is tapped. */
        fun onOpenFullEditor()
    }

    /**
     * The chips are rebuilt on every bind from the given mask, so the caller must pass the latest
     * mask to keep the row in sync.
     */
    fun bind(item: DailyLogV2RecordItemConfig, mask: Int, listener: Listener) {
        title.setText(item.title)
        help.visibility = View.VISIBLE
        DailyLogV2PinIconHelper.bind(pin, item)
        bindMoodChips(mask, listener)
    }

    /**
     * Math.round on a Float returns an Int rounded half up, for example 1.5dp at density 3 gives
     * 4.5, which rounds to 5 px.
     */
    private fun dp(view: View, value: Float): Int =
        Math.round(value * view.resources.displayMetrics.density)

    /** Selectable chips get extra end padding for the selection check. */
    private fun setChipEndPadding(root: RLinearLayout, selectable: Boolean) {
        // Selectable chips use a fixed 20dp end padding; the view-more chip uses the shared
        // horizontal chip padding dimension.
        val paddingEnd = if (selectable) {
            dp(root, SELECTABLE_CHIP_PADDING_END_DP) // room so the right check fits
        } else {
            root.resources.getDimensionPixelSize(R.dimen.home_dl_v2_chip_padding_h)
        }
        root.setPaddingRelative(
            root.paddingStart,
            root.paddingTop,
            paddingEnd,
            root.paddingBottom,
        )
    }

    private fun setChipMargins(chip: View) {
        val lp = chip.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // The toInt call truncates, so at density 2.75 the 8dp top margin becomes 22 px.
        val mgTop = chip.resources.displayMetrics.density * 8
        lp.topMargin = mgTop.toInt()
        chip.layoutParams = lp
    }

    private fun setLabelStartMargin(label: TextView) {
        val lp = label.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val mgLeft = label.resources.displayMetrics.density * 8
        lp.marginStart = mgLeft.toInt()
        label.layoutParams = lp
    }

    private fun bindSelectionCheck(check: ImageView, selected: Boolean, tint: Int, animate: Boolean) {
        // Any running or pending animation is stopped first, so a recycled check view does not
        // finish an earlier fade after its state changes.
        check.clearAnimation()
        check.imageTintList = ColorStateList.valueOf(tint)
        if (!selected) {
            check.animate().cancel()
            check.visibility = View.GONE
            // The hidden check is reset to transparent and scale 0.65, so the next animated show
            // always starts from the same point.
            check.alpha = 0f
            check.scaleX = CHECK_ANIMATION_START_SCALE
            check.scaleY = CHECK_ANIMATION_START_SCALE
            return
        }

        check.visibility = View.VISIBLE
        if (!animate) {
            check.alpha = 1f
            check.scaleX = 1f
            check.scaleY = 1f
            return
        }

        // The check starts from the reset values, then grows and fades in over 160ms;
        // OvershootInterpolator lets the scale pass 1 briefly before it settles.
        check.alpha = 0f
        check.scaleX = CHECK_ANIMATION_START_SCALE
        check.scaleY = CHECK_ANIMATION_START_SCALE
        check.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(CHECK_ANIMATION_DURATION_MS)
            .setInterpolator(OvershootInterpolator())
            .start()
    }

    /** Applies the border width, end padding and selection check of a chip. */
    private fun applySelectableChipDecoration(
        root: RLinearLayout,
        check: ImageView,
        selected: Boolean,
        ringColor: Int,
        animateCheck: Boolean,
        selectableChip: Boolean,
    ) {
        // The border is 1.5dp when selected and 1dp otherwise; an unselected chip also gets a
        // transparent border colour, so only the width differs in layout.
        val borderWidth = dp(
            root,
            if (selected) SELECTED_BORDER_WIDTH_DP else DEFAULT_BORDER_WIDTH_DP,
        )
        root.helper.setBorderWidthNormal(borderWidth)
        setChipEndPadding(root, selectableChip)
        bindSelectionCheck(check, selected, ringColor, animateCheck)
    }

    /** Mood chips capped at 3 lines + 查看更多 → full editor. */
    private fun bindMoodChips(mask: Int, listener: Listener) {
        // Each bind discards any taps that are not yet reflected in the incoming mask.
        currentMask = mask
        // Chips are passed as factories rather than views, so createMoodChip runs only when the
        // controller invokes each one.
        val chips = visibleMoodTypes(mask).map { type ->
            { createMoodChip(type, mask, listener) }
        }

        reflowController.render(chips, { createViewMoreChip(listener) })
    }

    /**
     * Builds a mood chip; tapping it toggles the mood's bit in the mask.
     */
    private fun createMoodChip(type: MoodType, mask: Int, listener: Listener): View {
        val chip = LayoutInflater.from(flex.context)
            .inflate(R.layout.home_dl_v2_flex_chip, flex, false)
        val root = chip.findViewById<RLinearLayout>(R.id.home_dl_v2_flex_chip_root)
        val iconRing = chip.findViewById<FrameLayout>(R.id.home_dl_v2_flex_chip_icon_ring)
        val innerIcon = chip.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_inner_icon)
        val label = chip.findViewById<TextView>(R.id.home_dl_v2_flex_chip_label)
        val arrow = chip.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_chevron)
        val check = chip.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_check)

        // The mood counts as selected when its id bit is set; for example, mask 5 with an id of 4
        // is selected, and with an id of 2 it is not.
        val selected = (mask and type.id) > 0
        val neutralBg = Color.parseColor("#FAF1E8")
        val selBg = ContextCompat.getColor(flex.context, R.color.home_dl_v2_card_bg) // card beige
        val selBorder = ContextCompat.getColor(flex.context, R.color.home_dl_v2_mood_ring) // pink ring
        root.helper.setBackgroundColorNormal(if (selected) selBg else neutralBg)
        root.helper.setBorderColorNormal(if (selected) selBorder else android.graphics.Color.TRANSPARENT)
        // The state at build time is drawn without animation; only a tap animates the check.
        applySelectableChipDecoration(root, check, selected, selBorder, false, true)

        // Selected mood keeps its own icon; the selected state is shown by the check view.
        iconRing.visibility = View.VISIBLE
        iconRing.setBackgroundResource(R.drawable.home_dl_v2_mood_chip_icon_ring)
        innerIcon.setImageResource(DailyLogTypeMsgUtils.getMoodIcon(type))

        label.setText(DailyLogTypeMsgUtils.getMoodMessage(type))
        setLabelStartMargin(label)
        arrow.visibility = View.GONE
        setChipMargins(chip)
        chip.setOnClickListener {
            // The toggle direction comes from the mask the chip was built with, but the bit is
            // applied to currentMask, so taps on other chips since the bind are kept. For example,
            // currentMask 5 with id 2 gives 7, and deselecting id 4 from 5 gives 1.
            val newMask = if (selected) currentMask and type.id.inv() else currentMask or type.id
            currentMask = newMask
            if (!selected) {
                // 选中：粉圈描边 + 图标保留，并以动画显示勾选；160ms 后再提交给上游。
                root.helper.setBackgroundColorNormal(selBg)
                root.helper.setBorderColorNormal(selBorder)
                applySelectableChipDecoration(root, check, true, selBorder, true, true)
                // The mask is read again when the delay ends, so other toggles made during those
                // 160ms are included in the reported value.
                chip.postDelayed({
                    currentMask = currentMask or type.id
                    listener.onMaskChanged(currentMask)
                }, CHECK_ANIMATION_DURATION_MS)
                return@setOnClickListener
            }
            // Deselection reports at once, with no animation; the check stays visible until the
            // caller rebinds with the new mask.
            listener.onMaskChanged(newMask)
        }
        return chip
    }

    private fun createViewMoreChip(listener: Listener): View {
        val chip = LayoutInflater.from(flex.context)
            .inflate(R.layout.home_dl_v2_flex_chip, flex, false)
        val root = chip.findViewById<RLinearLayout>(R.id.home_dl_v2_flex_chip_root)
        val iconRing = chip.findViewById<FrameLayout>(R.id.home_dl_v2_flex_chip_icon_ring)
        val innerIcon = chip.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_inner_icon)
        val label = chip.findViewById<TextView>(R.id.home_dl_v2_flex_chip_label)
        val arrow = chip.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_chevron)
        val check = chip.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_check)

        root.helper.setBackgroundColorNormal(Color.parseColor("#FAF1E8"))
        root.helper.setBorderColorNormal(android.graphics.Color.TRANSPARENT)
        // The view-more chip is never selected and not selectable, so it gets the 1dp transparent
        // border, the dimension padding and a hidden check.
        applySelectableChipDecoration(root, check, false, android.graphics.Color.TRANSPARENT, false, false)

        iconRing.visibility = View.VISIBLE
        iconRing.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        innerIcon.setImageResource(R.drawable.home_dl_v2_ic_more_mood)
        label.setText(com.taltedex.taltedex.common.biz.R.string.group_chat_view_more)
        setLabelStartMargin(label)
        arrow.visibility = View.VISIBLE
        setChipMargins(chip)
        chip.setOnClickListener { listener.onOpenFullEditor() }
        return chip
    }

    private fun visibleMoodTypes(mask: Int): List<MoodType> {
        // An empty mask returns the shared primary list itself.
        if (mask == 0) return primaryMoodTypes

        val displayTypes = mutableListOf<MoodType>()
        allMoodTypes.forEach { type ->
            if ((mask and type.id) > 0 && type !in primaryMoodTypes) {
                displayTypes += type
            }
        }
        // Primary moods are always shown whether selected or not, so every non-empty result still
        // ends with all seven.
        primaryMoodTypes.forEach { type ->
            if (type !in displayTypes) displayTypes += type
        }
        return displayTypes
    }

    companion object {
        /** Max flex lines for the mood chips. */
        private const val MOOD_MAX_LINES = 3
        /** End padding of chips with a selection check. */
        private const val SELECTABLE_CHIP_PADDING_END_DP = 20f
        private const val DEFAULT_BORDER_WIDTH_DP = 1f
        private const val SELECTED_BORDER_WIDTH_DP = 1.5f
        private const val CHECK_ANIMATION_DURATION_MS = 160L
        private const val CHECK_ANIMATION_START_SCALE = 0.65f
    }
}
