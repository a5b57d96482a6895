/*
 * Pure decision functions and constants for a floating bottom tab capsule. From tab type strings,
 * the SDK level and flags, it picks the backdrop, the selection motion and how each page reserves
 * space under the capsule, and it does the layout and blur-radius arithmetic. pageBottom is the
 * central policy: nativeScrollEndInset, passesEmbeddedInset, webViewBottomInsetDp and
 * putTabPageInset all call it, so changing its branches moves all of them. itemCenters feeds
 * itemEdges, and the blur helpers convert radii using the formula noted above scaledEffectRadius.
 */
package taltedex.eh.com.home.view.home.v4

import android.content.res.Resources
import taltedex.eh.com.home.R
import taltedex.eh.com.utillibrary.util.FloatingBottomSpec
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

/** 首页 Tab Capsule 的决策与常量。 */
internal object HomeV4TabCapsule {
    enum class Backdrop { BLUR, SOLID }
    enum class SelectionMotion { NONE, JUMP, SPRING }
    enum class PageBottom { NONE, SELF, FLUTTER_EMBEDDED_INSET, WEB_VIEW_INSET, CONTAINER_PADDING }

    /**
     * selectionBounds builds this so that right minus left and bottom minus top equal the
     * requested size exactly.
     */
    data class SelectionBounds(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
    )

    data class ShadowBounds(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
    )

    /**
     * Slope and offset shared by blurSamplePaddingPx, blurViewRadius and scaledEffectRadius, so
     * changing either shifts all three conversions together.
     */
    private const val HWUI_SIGMA_PER_RADIUS = 0.57735f
    private const val HWUI_SIGMA_OFFSET = 0.5f
    /**
     * From this SDK level, backdrop returns BLUR for every tab not in WEB_VIEW_TABS.
     */
    const val BLUR_HARDWARE_MIN_SDK = 31
    const val ANIMATORS_ENABLED_API_MIN_SDK = 26

    const val EMBEDDED_BOTTOM_INSET_KEY = "embeddedBottomInset"
    /**
     * pageBottom returns FLUTTER_EMBEDDED_INSET for these types; "Charts" is decided earlier and
     * never reaches this set.
     */
    @JvmField
    val FLUTTER_INSET_TAB_TYPES: Set<String> = setOf(
        "Calendar",
        "Community",
        "Insights",
        "Insights_Blog",
        "Explore",
        "Pregnancy_Check_List",
    )
    /**
     * Checked after the Flutter set, so a type listed in both would get the Flutter policy.
     */
    @JvmField
    val WEB_VIEW_INSET_TAB_TYPES: Set<String> = setOf(
        "SHOP_PAGE",
        "AAE",
    )

    const val CAPSULE_BOUNCE_GROW_DURATION_MS = 100L
    const val CAPSULE_BOUNCE_PEAK_SCALE = 1.035f
    const val CAPSULE_BOUNCE_SPRING_STIFFNESS = 158f
    const val CAPSULE_BOUNCE_SPRING_DAMPING_RATIO = 0.6f
    /**
     * Doubled, this gives a BLUR_SCALE_FACTOR of 4, the downscale factor used by
     * blurViewRadius(resources) and blurEffectRadiusPx.
     */
    const val REGION_BLUR_SCALE = 2f
    const val SELECTION_SPRING_STIFFNESS = 195f
    const val SELECTION_SPRING_DAMPING_RATIO = 0.7f

    /** HWUI blur 的降采样倍数（4x）。 */
    const val BLUR_SCALE_FACTOR = 2f * REGION_BLUR_SCALE
    /**
     * backdrop checks this set first, so these types stay SOLID on every SDK level.
     */
    private val WEB_VIEW_TABS = setOf("SHOP_PAGE", "AAE")

    /**
     * Null or empty collections give false.
     */
    @JvmStatic
    fun isCapsuleMode(tabTypes: Collection<String>?): Boolean =
        tabTypes?.any { it == "TTCHomepageV4" } ?: false

    /**
     * Branch order decides the result. Web view tabs are SOLID even on SDK 31+, and every other
     * tab blurs there. Only below SDK 31 does the tab type choose: "Charts" blurs only outside
     * capsule mode, and unknown or null types are SOLID.
     */
    @JvmStatic
    fun backdrop(tabType: String?, capsuleMode: Boolean, sdkInt: Int): Backdrop = when {
        tabType in WEB_VIEW_TABS -> Backdrop.SOLID
        sdkInt >= BLUR_HARDWARE_MIN_SDK -> Backdrop.BLUR
        tabType in setOf("Homepage", "TTCHomepageV2", "TTCHomepageV3", "TTCHomepageV4", "More", "NewHomepage", "NewMore") ->
            Backdrop.BLUR
        tabType == "Charts" -> if (capsuleMode) Backdrop.SOLID else Backdrop.BLUR
        else -> Backdrop.SOLID
    }

    @JvmStatic
    fun selectionMotion(
        shouldAnimate: Boolean,
        fromIndex: Int,
        toIndex: Int,
        hasTabs: Boolean,
        hasMeasuredCenter: Boolean,
        systemAnimationsEnabled: Boolean,
    ): SelectionMotion = when {
        !shouldAnimate -> SelectionMotion.NONE
        // Reselecting the same index never animates, even when shouldAnimate is true.
        fromIndex == toIndex -> SelectionMotion.NONE
        // SPRING needs both indexes non-negative plus tabs, a measured center and system
        // animations; any gap, such as a fromIndex of -1, falls back to JUMP.
        fromIndex >= 0 && toIndex >= 0
            && hasTabs && hasMeasuredCenter && systemAnimationsEnabled -> SelectionMotion.SPRING
        else -> SelectionMotion.JUMP
    }

    @JvmStatic
    fun pageBottom(
        activateType: String?,
        floatingBottomEnabled: Boolean,
        isChartsPregnancyStyle: Boolean,
    ): PageBottom = when {
        // Checked first, so with the floating bottom off every tab type, null included, gets NONE.
        !floatingBottomEnabled -> PageBottom.NONE
        activateType == "TTCHomepageV4" -> PageBottom.SELF
        activateType in setOf("More", "NewMore") -> PageBottom.SELF
        // Charts is split by style before the set lookups; null or unknown types fall through to
        // CONTAINER_PADDING.
        activateType == "Charts" ->
            if (isChartsPregnancyStyle) PageBottom.FLUTTER_EMBEDDED_INSET else PageBottom.CONTAINER_PADDING
        activateType in FLUTTER_INSET_TAB_TYPES -> PageBottom.FLUTTER_EMBEDDED_INSET
        activateType in WEB_VIEW_INSET_TAB_TYPES -> PageBottom.WEB_VIEW_INSET
        else -> PageBottom.CONTAINER_PADDING
    }

    /** 仅有效 inset 随参注入。 */
    @JvmStatic
    fun putEmbeddedBottomInset(arguments: MutableMap<String, Any>, applies: Boolean, insetDp: Double) {
        // When applies is false the map is left untouched, so a key written by an earlier call is
        // not removed.
        if (applies) arguments[EMBEDDED_BOTTOM_INSET_KEY] = insetDp
    }

    @JvmStatic
    fun fallbackIcon(tabType: String?, capsuleMode: Boolean, clickAnim: Boolean, fallbackIcon: Int): Int {
        if (!clickAnim) return fallbackIcon
        // A return of 0 means no V4 mapping, so the caller's fallbackIcon is used.
        val icon = v4FallbackIcon(tabType, capsuleMode)
        return if (icon != 0) icon else fallbackIcon
    }

    /** 返回 0 表示该 tab 没有 V4 兜底图标。 */
    @JvmStatic
    fun v4FallbackIcon(tabType: String?, selected: Boolean): Int = when (tabType) {
        "Homepage", "TTCHomepageV2", "TTCHomepageV3", "TTCHomepageV4",
        "NewHomepage" -> pickFallbackIcon(
            selected,
            R.drawable.ic_home_v4_tab_taltedex_normal,
            R.drawable.ic_home_v4_tab_taltedex_selected,
        )

        "Charts" -> pickFallbackIcon(
            selected,
            R.drawable.ic_home_v4_tab_charts_normal,
            R.drawable.ic_home_v4_tab_charts_selected,
        )

        "Community" -> pickFallbackIcon(
            selected,
            R.drawable.ic_home_v4_tab_community_normal,
            R.drawable.ic_home_v4_tab_community_selected,
        )

        "Pregnancy_Check_List", "Calendar" -> pickFallbackIcon(
            selected,
            R.drawable.ic_home_v4_tab_calendar_normal,
            R.drawable.ic_home_v4_tab_calendar_selected,
        )

        "Explore", "More", "NewMore" -> pickFallbackIcon(
            selected,
            R.drawable.ic_home_v4_tab_more_normal,
            R.drawable.ic_home_v4_tab_more_selected,
        )

        "SHOP_PAGE" -> pickFallbackIcon(
            selected,
            R.drawable.ic_home_v4_tab_shop_normal,
            R.drawable.ic_home_v4_tab_shop_selected,
        )

        else -> 0
    }

    private fun pickFallbackIcon(selected: Boolean, normalRes: Int, selectedRes: Int): Int =
        if (selected) selectedRes else normalRes

    @JvmStatic
    fun showHomeTopIcon(homeSelected: Boolean, homeBannerVisible: Boolean): Boolean =
        homeSelected && homeBannerVisible

    /**
     * True only for "More" and "NewMore" with the floating bottom on, because those are the
     * remaining SELF types once "TTCHomepageV4" is excluded.
     */
    @JvmStatic
    fun nativeScrollEndInset(activateType: String?, floatingBottomEnabled: Boolean): Boolean =
        activateType != "TTCHomepageV4"
            && pageBottom(activateType, floatingBottomEnabled, isChartsPregnancyStyle = false) == PageBottom.SELF

    @JvmStatic
    fun passesEmbeddedInset(
        activateType: String?,
        floatingBottomEnabled: Boolean,
        isChartsPregnancyStyle: Boolean,
    ): Boolean =
        pageBottom(activateType, floatingBottomEnabled, isChartsPregnancyStyle) == PageBottom.FLUTTER_EMBEDDED_INSET

    @JvmStatic
    fun webViewBottomInsetDp(activateType: String?, floatingBottomEnabled: Boolean, insetDp: Double): Double =
        if (pageBottom(activateType, floatingBottomEnabled, isChartsPregnancyStyle = false) == PageBottom.WEB_VIEW_INSET) {
            // Negative insets clamp to 0.0, and every other policy also gives 0.0, so the result
            // is never negative.
            max(insetDp, 0.0)
        } else {
            0.0
        }

    /** 仅 CONTAINER_PADDING 由容器处理底部空间。 */
    @JvmStatic
    fun containerHandlesBottom(policy: PageBottom): Boolean =
        policy == PageBottom.CONTAINER_PADDING

    /**
     * The spec passes through only for container-padded pages that keep the covered gap.
     */
    @JvmStatic
    fun containerOverlay(
        policy: PageBottom,
        spec: FloatingBottomSpec,
        keepsCoveredGap: Boolean,
    ): FloatingBottomSpec =
        if (policy == PageBottom.CONTAINER_PADDING && keepsCoveredGap) spec else FloatingBottomSpec.NONE

    /** 组装 tab 页面的注入参数。 */
    @JvmStatic
    fun putTabPageInset(
        arguments: MutableMap<String, Any>,
        activateType: String?,
        floatingBottomEnabled: Boolean,
        isChartsPregnancyStyle: Boolean,
        insetDp: Double,
    ) = putEmbeddedBottomInset(
        arguments,
        passesEmbeddedInset(activateType, floatingBottomEnabled, isChartsPregnancyStyle),
        insetDp,
    )

    /**
     * A non-positive density returns px unchanged rather than dividing by it; 90 px at density 3
     * gives 30.0.
     */
    @JvmStatic
    fun toDp(px: Int, density: Float): Double = if (density <= 0f) px.toDouble() else px / density.toDouble()

    @JvmStatic
    fun floatingBottomSpec(resources: Resources): FloatingBottomSpec = FloatingBottomSpec(
        heightPx = resources.getDimensionPixelSize(R.dimen.home_v4_tab_capsule_height),
        bottomGapPx = resources.getDimensionPixelSize(R.dimen.home_v4_tab_capsule_margin_bottom),
        minDeviceBottomPx = resources.getDimensionPixelSize(R.dimen.home_v4_tab_capsule_min_screen_bottom),
    )

    @JvmStatic
    fun embeddedBottomInsetDp(resources: Resources, gapPx: Int, deviceBottomInsetPx: Int): Double =
        toDp(
            floatingBottomSpec(resources).coveredPx(gapPx, deviceBottomInsetPx),
            resources.displayMetrics.density,
        )

    /** Tab 中心沿 Capsule 横向均分；两端空间不足时按整体宽度等分。 */
    @JvmStatic
    fun itemCenters(width: Int, tabCount: Int, contentWidth: Int, contentStart: Int): FloatArray {
        // A non-positive width or count gives an empty array; a single tab sits at width / 2.
        if (width <= 0 || tabCount <= 0) return FloatArray(0)
        if (tabCount == 1) return floatArrayOf(width / 2f)
        // The last center mirrors the first from the right edge. For example, width 400, 3 tabs,
        // contentStart 20 and contentWidth 40 give centers 40, 200 and 360 with a step of 160.
        val firstCenter = contentStart + contentWidth / 2f
        val lastCenter = width - firstCenter
        // If the mirrored center is not right of the first, tabs are centered in equal slices;
        // width 100 with 4 tabs gives 12.5, 37.5, 62.5 and 87.5.
        if (lastCenter <= firstCenter) return FloatArray(tabCount) { i -> width * (i * 2 + 1) / (2f * tabCount) }
        val step = (lastCenter - firstCenter) / (tabCount - 1)
        return FloatArray(tabCount) { i -> firstCenter + i * step }
    }

    /** 返回 N+1 个边界。 */
    @JvmStatic
    fun itemEdges(centers: FloatArray, width: Int): IntArray {
        // Edges are 0, the rounded midpoints between neighbours, and width; centers 40, 200 and
        // 360 in width 400 give 0, 120, 280 and 400.
        if (centers.isEmpty()) return IntArray(0)
        return IntArray(centers.size + 1) { i ->
            when (i) {
                0 -> 0
                centers.size -> width
                else -> ((centers[i - 1] + centers[i]) / 2f).roundToInt()
            }
        }
    }

    @JvmStatic
    fun selectionBounds(centerX: Float, centerY: Float, width: Int, height: Int): SelectionBounds {
        // Only left and top are rounded, keeping exact dimensions; center 100 with width 41 gives
        // left 80 (79.5 rounded up) and right 121.
        val left = (centerX - width / 2f).roundToInt()
        val top = (centerY - height / 2f).roundToInt()
        return SelectionBounds(left, top, left + width, top + height)
    }

    @JvmStatic
    fun shadowBounds(
        contentLeft: Int,
        contentTop: Int,
        contentRight: Int,
        contentBottom: Int,
        shadowRadiusPx: Int,
    ): ShadowBounds = ShadowBounds(
        left = contentLeft - shadowRadiusPx,
        top = contentTop - shadowRadiusPx,
        right = contentRight + shadowRadiusPx,
        bottom = contentBottom + shadowRadiusPx,
    )

    /**
     * Position 300, width 200 and range 100 give 150.
     */
    @JvmStatic
    fun contentOffset(position: Float, width: Int, range: Int): Float = position - (width + range) / 2f

    /** API 26 起直接使用系统开关，否则以动画缩放是否为 0 判定。 */
    @JvmStatic
    fun systemAnimationsEnabled(sdkInt: Int, sdkAnimationsEnabled: Boolean, windowAnimatorScale: Float): Boolean =
        if (sdkInt >= ANIMATORS_ENABLED_API_MIN_SDK) sdkAnimationsEnabled else windowAnimatorScale != 0f

    /**
     * Top and bottom margins for the wrapper of an icon box grown to iconBoxPx around an icon of
     * iconPx: negative, so the larger box overlaps its neighbours instead of growing the item.
     */
    @JvmStatic
    fun iconBoxMargins(iconBoxPx: Int, iconPx: Int): IntArray {
        // An odd extra puts the larger half below: a box of 35 around an icon of 24 gives margins
        // of -5 and -6. A box smaller than the icon gives 0 and 0.
        val extra = max(0, iconBoxPx - iconPx)
        return intArrayOf(-(extra / 2), -(extra - extra / 2))
    }

    @JvmStatic
    fun selectedBgRadiusPx(resources: Resources): Float = selectedBgRadius(
        radiusPx = resources.getDimension(R.dimen.home_v4_tab_item_selected_radius),
        designHeightPx = resources.getDimension(R.dimen.home_v4_tab_item_selected_design_height),
        heightPx = resources.getDimension(R.dimen.home_v4_tab_item_selected_height),
    )

    /**
     * Scales by the ratio of actual to design height, so a radius of 20 at design height 40 and
     * height 30 gives 15; a non-positive design height returns the radius unscaled.
     */
    @JvmStatic
    fun selectedBgRadius(radiusPx: Float, designHeightPx: Float, heightPx: Float): Float =
        if (designHeightPx <= 0f) radiusPx else radiusPx * heightPx / designHeightPx

    @JvmStatic
    fun blurEffectRadiusPx(resources: Resources): Float =
        blurViewRadius(resources) * BLUR_SCALE_FACTOR

    /**
     * Three sigmas, rounded up: an overlap of 10 gives 3 × 6.2735 ≈ 18.8, so 19 px.
     */
    @JvmStatic
    fun blurSamplePaddingPx(overlapPx: Float): Int =
        if (overlapPx <= 0f) 0 else ceil(3f * (HWUI_SIGMA_PER_RADIUS * overlapPx + HWUI_SIGMA_OFFSET)).toInt()

    @JvmStatic
    fun blurViewRadius(resources: Resources): Float =
        blurViewRadius(resources.getDimension(R.dimen.home_v4_tab_capsule_blur_radius), BLUR_SCALE_FACTOR)

    /**
     * A non-positive factor counts as 1. With a radius of 20 and a factor of 4: (10 − 0.5) /
     * 0.57735 ≈ 16.45, then ≈ 4.11.
     */
    @JvmStatic
    fun blurViewRadius(hwuiRadiusPx: Float, downscaleFactor: Float): Float =
        max((hwuiRadiusPx / 2f - HWUI_SIGMA_OFFSET) / HWUI_SIGMA_PER_RADIUS, 0f) /
            (downscaleFactor.takeIf { it > 0f } ?: 1f)

    /** HWUI radius = 0.57735·σ + 0.5；按降采样倍数换算后取其逆。 */
    @JvmStatic
    fun scaledEffectRadius(hwuiRadiusPx: Float, downscaleFactor: Float): Float {
        // Returns early before the offset could turn a zero radius into a positive sigma.
        if (hwuiRadiusPx <= 0f) return 0f
        // With a radius of 20 and a factor of 4, sigma is (11.547 + 0.5) / 4 ≈ 3.01, and inverting
        // gives (3.01 − 0.5) / 0.57735 ≈ 4.35.
        val sigma = (hwuiRadiusPx * HWUI_SIGMA_PER_RADIUS + HWUI_SIGMA_OFFSET) / (downscaleFactor.takeIf { it > 0f } ?: 1f)
        return max((sigma - HWUI_SIGMA_OFFSET) / HWUI_SIGMA_PER_RADIUS, 0f)
    }
}
