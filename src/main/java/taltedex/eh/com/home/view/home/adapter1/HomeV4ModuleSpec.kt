/*
 * Maps a home page type to either the V4 or the legacy UI variant of each home adapter: layouts,
 * dimensions, drawables, tracking names and H5 URL parameters. Every choice runs through isV4,
 * which asks HomeV4Switch about the page type, so one switch flips all modules together. Nullable
 * results return null off V4, and callers then apply no V4-specific value. A few pure helpers do
 * pixel math for item offsets and screen scaling. The object holds no mutable state, only
 * constants and one shared star spec.
 */
package taltedex.eh.com.home.view.home.adapter1

import com.taltedex.taltedex.common.biz.common.HomeV4Switch
import kotlin.math.roundToInt
import taltedex.eh.com.home.R

/**
 * Pure UI specs for the Home V4 adapters.
 */
object HomeV4ModuleSpec {
    const val BANNER_V4_CORNER_DP = 16
    /**
     * Appended after '&' by membershipH5Param on V4 pages.
     */
    const val MEMBERSHIP_HOME_STYLE_V4_PARAM = "homeStyle=v4"
    /**
     * Appended after '&' by appendHomeStyleV4 for the conception plan, cycle report and cycle
     * status URLs.
     */
    const val CONCEPTION_PLAN_HOME_STYLE_V4_PARAM = "homeStyle=v4"

    data class MembershipReviewStar(
        val drawableRes: Int,
        val widthDp: Float,
        val heightDp: Float,
        val gapDp: Float,
    ) {
        /**
         * Each px value is the dp size times density, rounded; at density 2.0 the star is 39 by 37
         * px with a 14 px gap.
         */
        fun widthPx(density: Float) = (widthDp * density).roundToInt()
        fun heightPx(density: Float) = (heightDp * density).roundToInt()
        fun gapPx(density: Float) = (gapDp * density).roundToInt()
    }

    /**
     * Holds resource ids, not pixel or color values, so the caller still resolves them against its
     * Resources.
     */
    data class GalleryDots(
        val selectedWidthRes: Int,
        val normalWidthRes: Int,
        val heightRes: Int,
        val gapRes: Int,
        val selectedColorRes: Int,
        val normalColorRes: Int,
    )

    /**
     * One immutable instance, returned by membershipReviewStar for every V4 page type.
     */
    private val MEMBERSHIP_REVIEW_STAR_V4 = MembershipReviewStar(
        drawableRes = R.drawable.ic_home_v4_review_star,
        widthDp = 19.5f,
        heightDp = 18.5f,
        gapDp = 7f,
    )

    /**
     * All V4-versus-legacy branches below depend on this one check.
     */
    private fun isV4(pageType: Int): Boolean = HomeV4Switch.isHomeV4PageType(pageType)

    @JvmStatic
    fun buddyLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_buddy_adapter else R.layout.home_buddy_adapter

    @JvmStatic
    fun recyclerBtnLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_recycler_btn else R.layout.home_recycler_btn

    @JvmStatic
    fun fertilityTestLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_fertility_test else R.layout.home_fertility_test

    /**
     * roundToInt rounds halves up, so scaledPx(10, 1.25f) gives 12.5 and then 13.
     */
    @JvmStatic
    fun scaledPx(value: Int, scale: Float): Int = (value * scale).roundToInt()

    @JvmStatic
    fun listFirstCardStartRes(pageType: Int): Int =
        if (isV4(pageType)) R.dimen.home_v4_card_padding_h else R.dimen.home_margin_11

    @JvmStatic
    fun insightsListTopMarginRes(pageType: Int): Int? =
        if (isV4(pageType)) R.dimen.home_v4_insights_list_top else null

    @JvmStatic
    fun insightsItemLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_insights_item else R.layout.home_insights_item

    /**
     * V4 ignores hasBadge and always returns 0; legacy shifts by 10 only when a badge is present.
     */
    @JvmStatic
    fun bannerBadgeOffsetDp(pageType: Int, hasBadge: Boolean): Float =
        when {
            isV4(pageType) -> 0f
            hasBadge -> 10f
            else -> 0f
        }

    /**
     * V4 uses 16 whatever the badge state; legacy gives 2 with a badge and 10 without.
     */
    @JvmStatic
    fun bannerGifCornerDp(pageType: Int, hasBadge: Boolean): Int =
        when {
            isV4(pageType) -> BANNER_V4_CORNER_DP
            hasBadge -> 2
            else -> 10
        }

    @JvmStatic
    fun bannerShowsCouponEntrance(pageType: Int): Boolean = !isV4(pageType)

    @JvmStatic
    fun bannerImageCornerRes(pageType: Int): Int? =
        if (isV4(pageType)) R.dimen.home_v4_card_radius else null

    @JvmStatic
    fun blogListItemPaddingHorizontalRes(pageType: Int): Int? =
        if (isV4(pageType)) R.dimen.home_v4_card_padding_h else null

    @JvmStatic
    fun blogImageShowsBottomButton(pageType: Int): Boolean = !isV4(pageType)

    /**
     * A non-empty name is always required. Off V4, blogImageShowsBottomButton is true, so the flag
     * only matters on V4. For example, V4 with the flag off and name "More" gives false.
     */
    @JvmStatic
    fun blogBottomButtonVisible(
        pageType: Int,
        flagEnabled: Boolean,
        name: CharSequence?,
    ): Boolean = !name.isNullOrEmpty() && (flagEnabled || blogImageShowsBottomButton(pageType))

    @JvmStatic
    fun blogBottomButtonPvName(
        pageType: Int,
        flagEnabled: Boolean,
        name: CharSequence?,
    ): String? {
        // On V4 the PV name follows the same visibility rule as the button and is a single fixed
        // path for any V4 page type.
        if (isV4(pageType)) {
            return if (blogBottomButtonVisible(pageType, flagEnabled, name)) {
                "Homepage/SwipeUp/BlogList/More/PV"
            } else {
                null
            }
        }

        // The legacy path ignores flagEnabled. Page types 1, 2, 3 and 6 have their own paths, and
        // any other type yields an empty string rather than null.
        if (name.isNullOrEmpty()) return null
        return when (pageType) {
            1 -> "Homepage/SwipeUp/BlogList/More/PV"
            2 -> "Home/BlogList/More/PV"
            3 -> "Preg/Home/BlogList/More/PV"
            6 -> "Insights/ContentList/Button/PV"
            else -> ""
        }
    }

    @JvmStatic
    fun blogImageItemOffsets(
        position: Int,
        itemCount: Int,
        lastStartPx: Int,
        recyclerWidthPx: Int?,
        lastEndPx: Int,
    ): Pair<Int, Int> {
        // Only the first item gets a leading offset, and only the last item gets a trailing one. A
        // single item (count 1, position 0) gets both.
        val start = if (position == 0) lastStartPx else 0
        val end =
            if (itemCount > 0 && position == itemCount - 1 && recyclerWidthPx != null) {
                (recyclerWidthPx - lastEndPx).coerceAtLeast(0)
            } else {
                0
            }
        return start to end
    }

    @JvmStatic
    fun blogImageLastCardEndRes(pageType: Int): Int? =
        if (isV4(pageType)) R.dimen.home_v4_card_padding_h else null

    @JvmStatic
    fun slideListTopMarginRes(pageType: Int): Int? =
        if (isV4(pageType)) R.dimen.home_v4_slide_list_top else null

    @JvmStatic
    fun cycleAnalysisLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_cycle else R.layout.home_cycle

    @JvmStatic
    fun cycleReportV2WebShellPaddingBottomRes(pageType: Int): Int? =
        if (isV4(pageType)) R.dimen.home_v4_card_padding_bottom else null

    @JvmStatic
    fun cycleSummaryTextLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_cycle_summary_new else R.layout.home_cycle_summary_new

    @JvmStatic
    fun cycleComparisonLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_cycle_comparison else R.layout.home_cycle_comparison

    /**
     * Delegates so that summary and comparison cards share the same status background and icon
     * rules.
     */
    @JvmStatic
    fun cycleSummaryStatusBgRes(pageType: Int, isRegular: Boolean?): Int? =
        cycleComparisonStatusBgRes(pageType, isRegular)

    @JvmStatic
    fun cycleSummaryStatusIconRes(pageType: Int, isRegular: Boolean?): Int? =
        cycleComparisonStatusIconRes(pageType, isRegular)

    @JvmStatic
    fun cycleComparisonStatusBgRes(pageType: Int, isRegular: Boolean?): Int? {
        // Non-V4 page types always yield null, and so does an unknown (null) regularity on V4.
        if (!isV4(pageType)) return null
        return when (isRegular) {
            true -> R.drawable.home_v4_cycle_status_regular_bg
            false -> R.drawable.home_v4_cycle_status_irregular_bg
            else -> null
        }
    }

    @JvmStatic
    fun cycleComparisonStatusIconRes(pageType: Int, isRegular: Boolean?): Int? =
        if (isV4(pageType) && isRegular == false) R.drawable.home_v4_cycle_status_irregular_icon else null

    @JvmStatic
    fun cycleComparisonNumberEnd(text: CharSequence?): Int {
        if (text.isNullOrEmpty()) return 0
        // Returns the index of the first space. "28 days" gives 2, while a leading space or no
        // space at all gives 0.
        val end = text.indexOf(' ')
        return if (end > 0) end else 0
    }

    @JvmStatic
    fun fastPassLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_fast_pass else R.layout.home_fast_pass

    @JvmStatic
    fun pcosSelfAssessmentLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_pcos_normal else R.layout.home_pcos_normal

    @JvmStatic
    fun pcosProLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_pcos_pro else R.layout.home_pcos_pro

    @JvmStatic
    fun membershipProductLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_mb_product else R.layout.home_mb_product

    @JvmStatic
    fun membershipReviewStar(pageType: Int): MembershipReviewStar? =
        if (isV4(pageType)) MEMBERSHIP_REVIEW_STAR_V4 else null

    @JvmStatic
    fun membershipH5Param(pageType: Int, url: String?): String {
        // The type parameter comes from moduleBehaviorPageType, not the raw page type. The url is
        // inserted verbatim as moduleId, so a null url becomes the text "null".
        val type = HomeV4Switch.moduleBehaviorPageType(pageType)
        val base = "type=$type&moduleId=$url"
        return if (isV4(pageType)) "$base&$MEMBERSHIP_HOME_STYLE_V4_PARAM" else base
    }

    /**
     * On V4, appends the marker with '&' whatever the url already holds. Off V4, the url comes
     * back unchanged.
     */
    private fun appendHomeStyleV4(pageType: Int, url: String): String =
        if (isV4(pageType)) "$url&$CONCEPTION_PLAN_HOME_STYLE_V4_PARAM" else url

    @JvmStatic
    fun conceptionPlanH5Url(pageType: Int, url: String): String =
        appendHomeStyleV4(pageType, url)

    @JvmStatic
    fun cycleReportV2H5Url(pageType: Int, url: String): String =
        appendHomeStyleV4(pageType, url)

    @JvmStatic
    fun cycleStatusH5Url(pageType: Int, url: String): String =
        appendHomeStyleV4(pageType, url)

    @JvmStatic
    fun cycleGalleryLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_cycle_gallery else R.layout.home_cycle_gallery

    @JvmStatic
    fun cycleGalleryItemLayout(pageType: Int): Int =
        if (isV4(pageType)) R.layout.home_v4_cycle_gallery_item else R.layout.home_cycle_gallery_item

    @JvmStatic
    fun cycleGalleryDots(pageType: Int): GalleryDots =
        if (isV4(pageType)) {
            GalleryDots(
                selectedWidthRes = R.dimen.home_v4_gallery_dot_selected_width,
                normalWidthRes = R.dimen.home_v4_gallery_dot_size,
                heightRes = R.dimen.home_v4_gallery_dot_size,
                gapRes = R.dimen.home_v4_gallery_dot_gap,
                selectedColorRes = R.color.home_v4_brand,
                normalColorRes = R.color.home_v4_gallery_dot_normal,
            )
        } else {
            GalleryDots(
                selectedWidthRes = taltedex.eh.com.shop2.R.dimen.util_10_dp,
                normalWidthRes = taltedex.eh.com.shop2.R.dimen.util_4_dp,
                heightRes = taltedex.eh.com.shop2.R.dimen.util_4_dp,
                gapRes = taltedex.eh.com.shop2.R.dimen.util_4_dp,
                selectedColorRes = taltedex.eh.com.shop2.R.color.util_9e3cf8,
                normalColorRes = taltedex.eh.com.shop2.R.color.util_EDEDED,
            )
        }

    /**
     * Falls back to a scale of 1 unless the design width is positive.
     */
    @JvmStatic
    fun screenScale(screenWidthPx: Float, designWidthPx: Float): Float {
        // Divides by the design width times 100. A screen of 1080 px with a design width of 3.6
        // gives 1080 / 360 = 3.0. A zero or negative design width returns 1 to avoid dividing by
        // zero.
        if (designWidthPx > 0f) return screenWidthPx / (designWidthPx * 100f)
        return 1f
    }

    @JvmStatic
    fun v4ListItemOffsets(
        position: Int,
        itemCount: Int,
        firstStartPx: Int,
        gapPx: Int,
        lastEndPx: Int,
    ): Pair<Int, Int> =
        (if (position == 0) firstStartPx else gapPx) to
            (if (itemCount > 0 && position == itemCount - 1) lastEndPx else 0)
}
