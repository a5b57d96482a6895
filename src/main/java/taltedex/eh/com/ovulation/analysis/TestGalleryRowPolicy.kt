/*
 * Turns the state of a test-gallery row into display choices: a label string, a tone, a chevron
 * arrow, an analysis panel state, the panel copy and the left-column text sizing. resolveRow and
 * resolveNonLhRow map a peak count to a label and a tone. resolveRow also decides whether the
 * panel shows and, through OpkHistoryAnalysisPolicy.shouldLock, whether it is locked. Its Arrow
 * and Tone then pick drawables and colors through the capsule helpers, and unlockedCopy picks the
 * text for an unlocked panel. The width helpers scale the design layout to the screen and step the
 * font size down until a line fits.
 */
package taltedex.eh.com.ovulation.analysis

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.taltedex.taltedex.common.biz.R as BizR
import taltedex.eh.com.ovulation.R
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

object TestGalleryRowPolicy {
    /**
     * Used only when monthDayText gets a pattern that SimpleDateFormat rejects.
     */
    private val monthDayLogger = Logger.getLogger(
        TestGalleryRowPolicy::class.java.name,
    )

    enum class Arrow {
        DOWN,
        UP,
    }

    class NonLhRowDisplay(
        @get:StringRes val labelRes: Int,
        val tone: Tone,
        val showsRatio: Boolean,
    )

    enum class Panel {
        NONE,
        UNLOCKED,
        LOCKED,
    }

    class RowDisplay(
        @get:StringRes val labelRes: Int,
        val tone: Tone,
        val arrow: Arrow,
        val panel: Panel,
    )

    enum class RowTap {
        EDIT,
        TOGGLE_ANALYSIS,
    }

    enum class Tone {
        PEAK,
        HIGH,
        LOW,
        NONE,
    }

    class UnlockedCopy(
        @get:StringRes val mainRes: Int,
        val guide: Guide,
        @get:StringRes val guideRes: Int,
        val showsRescan: Boolean,
    )

    /**
     * Peak-count codes for non-LH rows. Any value other than 1 or 2 gives no label and Tone.NONE.
     */
    const val NON_LH_RESULT_POSITIVE: Int = 2

    const val NON_LH_RESULT_NEGATIVE: Int = 1

    /**
     * Scaled against LEFT_COLUMN_DESIGN_SCREEN_DP. For example, a 360 dp screen gives 360 * 68 /
     * 375 = 65.28 dp.
     */
    const val LEFT_COLUMN_DESIGN_WIDTH_DP: Float = 68f

    // 左列第二行的最大字号
    const val LEFT_COLUMN_SECOND_LINE_MAX_SP: Float = 11f

    /**
     * With the 11 sp maximum, pageSecondLineSp tries 11, 10.5, 10 and so on.
     */
    const val LEFT_COLUMN_SECOND_LINE_STEP_SP: Float = 0.5f

    // 胶囊与上方读数之间的间隔
    const val CAPSULE_GAP_BELOW_READING_DP: Float = 4f

    // 设计稿的屏幕宽度
    const val LEFT_COLUMN_DESIGN_SCREEN_DP: Float = 375f

    enum class Guide {
        PDG,
        NEXT_TEXT,
    }

    @JvmStatic
    @DrawableRes
    fun capsuleChevronRes(arrow: Arrow): Int {
        return when (arrow) {
            Arrow.DOWN -> R.drawable.test_gallery_capsule_chevron_down

            Arrow.UP -> R.drawable.test_gallery_capsule_chevron_up
        }
    }

    @JvmStatic
    @ColorRes
    fun capsuleTextColorRes(tone: Tone): Int {
        return when (tone) {
            Tone.PEAK -> R.color.test_gallery_capsule_peak_text

            Tone.HIGH -> R.color.test_gallery_capsule_high_text

            // LOW and NONE share one text color.
            Tone.LOW, Tone.NONE -> R.color.test_gallery_capsule_low_text
        }
    }

    @JvmStatic
    fun capsuleTopMarginDp(showsPanel: Boolean, panelBody: CharSequence?): Float {
        // The gap is added only when the panel is shown and has a non-empty body. Otherwise the
        // capsule sits directly under the reading.
        return if (showsPanel && !panelBody.isNullOrEmpty()) CAPSULE_GAP_BELOW_READING_DP else 0f
    }

    /**
     * 从最大字号按步长递减，选出能放进一行的最大字号。
     */
    @JvmStatic
    fun leftColumnSecondLineSp(
        rowWidthPx: Float,
        leadingPx: Float,
        maxSp: Float,
        stepSp: Float,
        textWidthPx: (Float) -> Float,
    ): Float {
        // A zero or negative step would never leave the loop, so it returns maxSp without
        // measuring.
        if (rowWidthPx <= 0f || stepSp <= 0f) {
            return maxSp
        }
        var sp = maxSp
        // The loop stops before it reaches stepSp. For 11 and 0.5 it measures 11 down to 1.0, then
        // returns 0.5 unmeasured even if that size does not fit.
        while (sp > stepSp) {
            // leadingPx is reserved ahead of the text and counts against the row width.
            if (textWidthPx.invoke(sp) + leadingPx <= rowWidthPx) {
                return sp
            }
            sp -= stepSp
        }
        return stepSp
    }

    @JvmStatic
    fun leftColumnWidthDp(screenWidthDp: Float): Float {
        return screenWidthDp * LEFT_COLUMN_DESIGN_WIDTH_DP /
                LEFT_COLUMN_DESIGN_SCREEN_DP
    }

    /**
     * 时间格式化
     */
    @JvmStatic
    fun monthDayText(
        isoTime: String?, datePattern: String?, locale: Locale,
    ): String? {
        // The first ten characters must hold the yyyy-MM-dd part. Anything after them, such as a
        // time, is ignored.
        if (isoTime == null || isoTime.length < 10 ||
            datePattern.isNullOrEmpty()
        ) {
            return null
        }
        // Non-lenient parsing with a ParsePosition returns null instead of throwing, so a field
        // out of range, such as month 13, yields null.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            isLenient = false
        }.parse(isoTime.substring(0, 10), ParsePosition(0))
            ?: return null
        // The caller-supplied pattern can be invalid. The constructor then throws
        // IllegalArgumentException, which is logged, and the result is null.
        val format = try {
            SimpleDateFormat(datePattern, locale)
        } catch (e: IllegalArgumentException) {
            monthDayLogger.log(
                Level.WARNING,
                "monthDayText: illegal date pattern \"$datePattern\"",
                e,
            )
            return null
        }
        return format.format(date)
    }

    @JvmStatic
    fun pageSecondLineSp(
        rowWidthPx: Float, leadingPx: Float,
        widestDatePx: (Float) -> Float,
        widestTimePx: (Float) -> Float,
    ): Float {
        // Sums the two width callbacks at each candidate size, so the chosen size fits both texts
        // together on one line.
        return leftColumnSecondLineSp(
            rowWidthPx,
            leadingPx,
            LEFT_COLUMN_SECOND_LINE_MAX_SP,
            LEFT_COLUMN_SECOND_LINE_STEP_SP,
        ) { sp ->
            widestDatePx.invoke(sp) + widestTimePx.invoke(
                sp,
            )
        }
    }

    @JvmStatic
    fun resolveNonLhRow(peakCount: Int, pdgPositive: Boolean): NonLhRowDisplay {
        val (labelRes, tone) = when (peakCount) {
            NON_LH_RESULT_NEGATIVE -> BizR
                .string.common_neg to Tone.LOW
            NON_LH_RESULT_POSITIVE -> BizR
                .string.common_pos to Tone.HIGH
            else -> 0 to Tone.NONE
        }
        return NonLhRowDisplay(
            labelRes = labelRes,
            tone = tone,
            showsRatio = pdgPositive && tone != Tone.NONE,
        )
    }

    @JvmStatic
    fun resolveRow(
        lhSurge: Int, peakCount: Int, advancedLhSurge: Boolean,
        testResultJson: String?, emptyResultJson: String?,
        initiallySelectedResultJson: String?,
    ): RowDisplay {
        // A result counts only if it is non-empty and equals the initially selected JSON.
        // Otherwise the panel is NONE and the arrow is DOWN.
        val hasResult = !testResultJson.isNullOrEmpty() &&
                testResultJson == initiallySelectedResultJson
        val panel = when {
            !hasResult -> Panel.NONE
            // The lock check runs only for rows that have a result.
            OpkHistoryAnalysisPolicy.shouldLock(
                lhSurge, peakCount, advancedLhSurge, testResultJson,
                emptyResultJson,
            ) -> Panel.LOCKED
            else -> Panel.UNLOCKED
        }
        // A peak count of 0 or anything above 3 gives label resource 0 with Tone.NONE, so callers
        // must not look up resource 0.
        val (labelRes, tone) = when (peakCount) {
            1 -> BizR.string.common_low to Tone.LOW
            2 -> BizR.string.common_high to Tone.HIGH
            3 -> BizR.string.common_peak to Tone.PEAK
            else -> 0 to Tone.NONE
        }
        return RowDisplay(
            labelRes,
            tone,
            if (hasResult)
                Arrow.UP
            else Arrow.DOWN,
            panel,
        )
    }

    /**
     * 判断当点击某一行后下一步是编辑还是折叠
     */
    @JvmStatic
    fun rowTap(
        rowHasResult: Boolean, rowIsSelected: Boolean,
        testResultJson: String?,
    ): RowTap {
        // All three conditions must hold to toggle the analysis. For example, a row with a result
        // that is not selected returns EDIT.
        return if (rowHasResult && rowIsSelected &&
            !testResultJson.isNullOrEmpty()
        ) RowTap.TOGGLE_ANALYSIS else RowTap.EDIT
    }

    @JvmStatic
    fun unlockedCopy(
        peakCount: Int,
        copyVariant: OpkHistoryAnalysisPolicy.CopyVariant, pdgPositive: Boolean,
    ): UnlockedCopy {
        // The after-peak variant changes the copy only for counts 1 and 2. Peak and invalid counts
        // read the same in both variants.
        val isAfterPeak =
            copyVariant == OpkHistoryAnalysisPolicy.CopyVariant.AFTER_EARLIER_PEAK
        val mainRes: Int
        val nextLhRes: Int
        when (peakCount) {
            1 -> {
                mainRes = if (isAfterPeak)
                    BizR.string.tests_opk_analysis_after_peak_low
                else
                    BizR.string.tests_opk_analysis_low
                nextLhRes = if (isAfterPeak)
                    BizR.string.tests_opk_analysis_after_peak_low_next
                else
                    BizR.string.tests_opk_analysis_low_next
            }
            2 -> {
                mainRes = if (isAfterPeak)
                    BizR.string.tests_opk_analysis_after_peak_high
                else
                    BizR.string.tests_opk_analysis_high
                nextLhRes = if (isAfterPeak)
                    BizR.string.tests_opk_analysis_after_peak_high_next
                else
                    BizR.string.tests_opk_analysis_high_next
            }
            3 -> {
                mainRes = BizR.string.tests_opk_analysis_peak
                nextLhRes =
                    BizR.string.tests_opk_analysis_peak_next
            }
            else -> {
                mainRes = BizR.string.tests_opk_analysis_invalid
                nextLhRes =
                    BizR.string.tests_opk_analysis_invalid_next
            }
        }
        // When the PDG guide shows, its string replaces the guide text and nextLhRes goes unused.
        val showsPdg = OpkHistoryAnalysisPolicy.showsPdgGuide(
            peakCount,
            pdgPositive,
        )
        // Only a peak count of 0 offers a rescan. Negative counts and counts above 3 get the
        // invalid copy without one.
        return UnlockedCopy(
            mainRes = mainRes,
            guide = if (showsPdg) Guide.PDG else Guide.NEXT_TEXT,
            guideRes = if (showsPdg)
                BizR.string.tests_opk_analysis_peak_pdg_next
            else nextLhRes,
            showsRescan = peakCount == 0,
        )
    }
}
