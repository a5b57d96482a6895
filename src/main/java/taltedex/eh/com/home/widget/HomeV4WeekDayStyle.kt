/*
 * Maps an integer day state and a selected flag to an immutable description of how one weekday
 * cell looks: its label, text color role, fill and outline kinds, and their color roles. of sends
 * each state to one of three builders. plain shows a fill and outline only when selected. filled
 * always keeps its fill and adds the outline only when selected. predicted always keeps a dashed
 * outline and adds the selected background only when selected. Two filled states then use copy to
 * move the outline outside when selected, and hasGapRing, fillRadius and outlineRadius turn those
 * flags into drawing radii.
 */
package taltedex.eh.com.home.widget

/**
 * v4 首页周历「日期外观」：按日期状态与是否选中，给出标签、文字色、底色填充与描边。
 *
 * 状态映射（见 [of]）：
 *  - [STATE_NONE] 普通日期 → TEXT_PRIMARY 数字
 *  - [STATE_PERIOD] / [STATE_PREGNANCY_WITH_PERIOD] 经期 → PERIOD 色数字
 *  - [STATE_FERTILE] 易孕期 → BRAND 色数字
 *  - [STATE_OVULATION] 排卵日 → OVU 文字 + BRAND 实心底
 *  - [STATE_PREDICTED_PERIOD] 预测经期 → PERIOD 色虚线描边
 *  - [STATE_PREDICTED_FERTILE] 预测易孕期 → BRAND 色虚线描边
 *  - [STATE_PREDICTED_OVULATION] 预测排卵日 → OVU 文字 + BRAND 条纹底
 *  - [STATE_PREGNANCY] 孕期 → PREGNANCY 色数字
 *  - [STATE_PREGNANCY_FIRST_DAY] 孕期首日 → 孕期标签，PREGNANCY 色
 *  - [STATE_PREGNANCY_FIRST_DAY_WITH_PERIOD] 孕期首日（叠加经期）→ 孕期标签，PERIOD 色
 *  - [STATE_PERIOD_LATE] 经期延期 → LATE 条纹底 + LATE_OUTLINE 描边
 *
 * 选中时叠加选中底色 / 描边。
 */
data class HomeV4WeekDayStyle(
    val label: Label,
    val textColor: ColorRole,
    val fill: Fill,
    val fillColor: ColorRole?,
    val outline: Outline,
    val outlineColor: ColorRole?,
    val outlineOutside: Boolean = false,
) {
    /**
     * 描边画在内侧且有实心 / 条纹底时，底与描边之间留出间隙环。
     * 描边画在外侧时（[outlineOutside]）不留间隙。
     */
    val hasGapRing: Boolean
        get() = !outlineOutside && (
            (outline != Outline.NONE) && (fill == Fill.SOLID || fill == Fill.STRIPE)
        )

    /**
     * 底色半径：仅 [hasGapRing] 时向内收缩为 baseR - ringW - gap，否则为 baseR。
     */
    fun fillRadius(baseR: Float, ringW: Float, gap: Float): Float {
        // The fill shrinks by the ring width plus the gap only when there is a gap ring. For
        // example, baseR 20, ringW 2 and gap 1 give 17. An outside outline disables the gap ring,
        // so the fill keeps the full baseR while outlineRadius grows outward.
        if (!hasGapRing) return baseR
        return baseR - ringW - gap
    }

    /**
     * 描边半径：描边画在外侧时外扩一个环宽（不超过 maxR），否则为 baseR。
     */
    fun outlineRadius(baseR: Float, ringW: Float, maxR: Float): Float =
        if (outlineOutside) minOf(baseR + ringW, maxR) else baseR

    /**
     * of picks OVU for states 3 and 6 and PREGNANCY for states 10 and 11; every other state,
     * including unknown ones, gets DAY_NUMBER.
     */
    enum class Label {
        /** 数字日期（大多数状态） */
        DAY_NUMBER,

        /** "OVU" 文字（排卵日 / 预测排卵日） */
        OVU,

        /** 孕期标签（孕期首日） */
        PREGNANCY
    }

    /**
     * NONE and SELECTED_BG come only from plain and predicted, which always leave fillColor null.
     * SOLID and STRIPE come only through filled, where they are paired with a non-null fillColor.
     */
    enum class Fill {
        /** 无实心底色 */
        NONE,

        /** 选中态底色 */
        SELECTED_BG,

        /** 实心 [fillColor] */
        SOLID,

        /** 条纹底（预测排卵日 / 经期延期） */
        STRIPE
    }

    /**
     * In styles from of, the predicted states always have DASHED. Every other state has SOLID when
     * selected and NONE when not.
     */
    enum class Outline {
        /**
         * Every builder pairs NONE with a null outlineColor.
         */
        NONE,

        /** 实线描边 */
        SOLID,

        /** 虚线描边（预测态） */
        DASHED
    }

    /**
     * Holds roles, not color values; nothing here resolves a role to an actual color.
     */
    enum class ColorRole {
        TEXT_PRIMARY, BRAND, PERIOD, ON_BRAND, PREGNANCY, LATE, LATE_OUTLINE
    }

    companion object {
        /**
         * No branch in of names this value, so it reaches the else branch, like any unlisted
         * integer such as -1 or 12.
         */
        const val STATE_NONE = 0
        const val STATE_PERIOD = 1
        const val STATE_FERTILE = 2
        const val STATE_OVULATION = 3
        const val STATE_PREDICTED_PERIOD = 4
        const val STATE_PREDICTED_FERTILE = 5
        const val STATE_PREDICTED_OVULATION = 6
        const val STATE_PERIOD_LATE = 7
        const val STATE_PREGNANCY = 8
        /**
         * This state shares the STATE_PERIOD branch in of, so it produces exactly the same style
         * as an ordinary period day.
         */
        const val STATE_PREGNANCY_WITH_PERIOD = 9
        const val STATE_PREGNANCY_FIRST_DAY = 10
        const val STATE_PREGNANCY_FIRST_DAY_WITH_PERIOD = 11

        /**
         * 把 [state] 映射到一份 [HomeV4WeekDayStyle]。
         *
         * @param isSelected 是否选中。选中态会叠加选中底色 / 描边等。
         */
        @JvmStatic
        fun of(state: Int, isSelected: Boolean): HomeV4WeekDayStyle {
            // For example, of(STATE_OVULATION, false) gives OVU, ON_BRAND, a SOLID BRAND fill and
            // no outline. Passing true adds a SOLID BRAND outline drawn inside, which makes
            // hasGapRing true.
            return when (state) {
                // The LATE stripe shows whether or not the day is selected. The LATE_OUTLINE
                // outline appears only when selected, and copy then sets outlineOutside, which
                // turns off the gap ring and pushes the outline radius out by ringW, capped at
                // maxR.
                STATE_PERIOD_LATE -> filled(
                    label = Label.DAY_NUMBER,
                    textColor = ColorRole.TEXT_PRIMARY,
                    fill = Fill.STRIPE,
                    fillColor = ColorRole.LATE,
                    selected = isSelected,
                    outline = Outline.SOLID,
                    outlineColor = ColorRole.LATE_OUTLINE
                ).copy(outlineOutside = isSelected)

                // When unselected this is just a PERIOD-colored number. When selected it gets
                // SELECTED_BG plus a solid PERIOD outline, and because SELECTED_BG is neither
                // SOLID nor STRIPE, no gap ring is added.
                STATE_PERIOD, STATE_PREGNANCY_WITH_PERIOD -> plain(
                    label = Label.DAY_NUMBER,
                    textColor = ColorRole.PERIOD,
                    selected = isSelected,
                    outline = Outline.SOLID,
                    outlineColor = ColorRole.PERIOD
                )

                // This follows the period pattern with BRAND in place of PERIOD.
                STATE_FERTILE -> plain(
                    label = Label.DAY_NUMBER,
                    textColor = ColorRole.BRAND,
                    selected = isSelected,
                    outline = Outline.SOLID,
                    outlineColor = ColorRole.BRAND
                )

                // When selected, the solid fill plus an inside outline creates a gap ring, so the
                // fill is drawn smaller than the outline.
                STATE_OVULATION -> filled(
                    label = Label.OVU,
                    textColor = ColorRole.ON_BRAND,
                    fill = Fill.SOLID,
                    fillColor = ColorRole.BRAND,
                    selected = isSelected,
                    outline = Outline.SOLID,
                    outlineColor = ColorRole.BRAND
                )

                // 预测排卵日：OVU 文字 + 条纹底；选中时描边画在外侧
                STATE_PREDICTED_OVULATION -> filled(
                    label = Label.OVU,
                    textColor = ColorRole.BRAND,
                    fill = Fill.STRIPE,
                    fillColor = ColorRole.BRAND,
                    selected = isSelected,
                    outline = Outline.SOLID,
                    outlineColor = ColorRole.BRAND
                ).copy(outlineOutside = isSelected)

                // The dashed PERIOD outline shows even when unselected; selection only switches
                // the fill to SELECTED_BG.
                STATE_PREDICTED_PERIOD -> predicted(ColorRole.PERIOD, isSelected)

                // This is the same as the predicted period day, using BRAND.
                STATE_PREDICTED_FERTILE -> predicted(ColorRole.BRAND, isSelected)

                // This follows the period pattern with PREGNANCY colors.
                STATE_PREGNANCY -> plain(
                    label = Label.DAY_NUMBER,
                    textColor = ColorRole.PREGNANCY,
                    selected = isSelected,
                    outline = Outline.SOLID,
                    outlineColor = ColorRole.PREGNANCY
                )

                // The only difference from STATE_PREGNANCY is the PREGNANCY label, shown instead
                // of the day number.
                STATE_PREGNANCY_FIRST_DAY -> plain(
                    label = Label.PREGNANCY,
                    textColor = ColorRole.PREGNANCY,
                    selected = isSelected,
                    outline = Outline.SOLID,
                    outlineColor = ColorRole.PREGNANCY
                )

                // This keeps the pregnancy label but takes PERIOD for both the text and the
                // selected outline.
                STATE_PREGNANCY_FIRST_DAY_WITH_PERIOD -> plain(
                    label = Label.PREGNANCY,
                    textColor = ColorRole.PERIOD,
                    selected = isSelected,
                    outline = Outline.SOLID,
                    outlineColor = ColorRole.PERIOD
                )

                else -> plain(
                    label = Label.DAY_NUMBER,
                    textColor = ColorRole.TEXT_PRIMARY,
                    selected = isSelected,
                    outline = Outline.SOLID,
                    outlineColor = ColorRole.BRAND
                )
            }
        }

        /**
         * Both fill and outline depend only on selected. fillColor is always null, and the outline
         * and outlineColor arguments are used only when selected.
         */
        private fun plain(
            label: Label,
            textColor: ColorRole,
            selected: Boolean,
            outline: Outline,
            outlineColor: ColorRole?,
        ): HomeV4WeekDayStyle {
            return HomeV4WeekDayStyle(
                label = label,
                textColor = textColor,
                fill = if (selected) Fill.SELECTED_BG else Fill.NONE,
                fillColor = null,
                outline = if (selected) outline else Outline.NONE,
                outlineColor = if (selected) outlineColor else null
            )
        }

        /**
         * fill and fillColor pass through whatever the selection. Only the outline depends on
         * selected, and outlineOutside stays false unless the caller uses copy.
         */
        private fun filled(
            label: Label,
            textColor: ColorRole,
            fill: Fill,
            fillColor: ColorRole?,
            selected: Boolean,
            outline: Outline,
            outlineColor: ColorRole?,
        ): HomeV4WeekDayStyle {
            return HomeV4WeekDayStyle(
                label = label,
                textColor = textColor,
                fill = fill,
                fillColor = fillColor,
                outline = if (selected) outline else Outline.NONE,
                outlineColor = if (selected) outlineColor else null
            )
        }

        /**
         * One color role drives both the text and the always-present dashed outline.
         */
        private fun predicted(outlineColor: ColorRole, selected: Boolean): HomeV4WeekDayStyle {
            return HomeV4WeekDayStyle(
                label = Label.DAY_NUMBER,
                textColor = outlineColor,
                fill = if (selected) Fill.SELECTED_BG else Fill.NONE,
                fillColor = null,
                outline = Outline.DASHED,
                outlineColor = outlineColor
            )
        }
    }
}
