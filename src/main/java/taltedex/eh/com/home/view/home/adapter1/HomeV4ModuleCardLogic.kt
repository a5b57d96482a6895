package taltedex.eh.com.home.view.home.adapter1

import com.taltedex.taltedex.common.biz.common.HomeV4Switch

/**
 * Pure decisions behind [HomeV4ModuleCardAdapter].
 */
object HomeV4ModuleCardLogic {

    /**
     * The card clips its content to the rounded outline for every style except a
     * Banner that shows the coupon entrance.
     */
    @JvmStatic
    fun clipsToRoundedCard(moduleStyle: String?) =
        moduleStyle != "Banner" || !HomeV4ModuleSpec.bannerShowsCouponEntrance(7)

    /**
     * The link arrow is shown only next to a non-blank link title.
     */
    @JvmStatic
    fun linkArrowVisible(linkTitle: CharSequence?) = !linkTitle.isNullOrBlank()

    /**
     * Where the card has to strip color and margins from (see `neutralizeOuterLayer`):
     * the root when it carries the module's own styling, otherwise the single child
     * that does. Neither means the module arrives undressed.
     */
    enum class OuterLayer { ROOT, ONLY_CHILD, NONE }

    /**
     * Either a background or a non-zero margin on any side makes a layer count as styled.
     */
    data class LayerInfo(val hasBackground: Boolean, val hasMargins: Boolean) {
        /** Background and non-zero margins are the two ways a renderer dresses a view like a card. */
        val styled: Boolean get() = hasBackground || hasMargins
    }

    @JvmStatic
    fun outerLayer(root: LayerInfo, onlyChild: LayerInfo?): OuterLayer = when {
        // The root wins even when the child is also styled. Only one layer is ever stripped.
        root.styled -> OuterLayer.ROOT
        // A null child, meaning zero or several children, gives NONE unless the root is styled.
        onlyChild?.styled == true -> OuterLayer.ONLY_CHILD
        else -> OuterLayer.NONE
    }

    /**
     * The white card background takes the place of the module's own: it is drawn only
     * when the stripped layer had a background.
     */
    @JvmStatic
    fun cardHasWhiteBackground(modulesUnderCard: Boolean) = modulesUnderCard

    /**
     * The card mirrors the module's visibility. [outerGone] is the state of the layer
     * `neutralizeOuterLayer` picked; [moduleGone] is the module view's own state.
     * Either one hiding hides the card.
     */
    @JvmStatic
    fun cardVisible(outerGone: Boolean, moduleGone: Boolean) = !outerGone && !moduleGone

    /**
     * Whether modules get wrapped at all depends only on the page type, via the switch.
     */
    @JvmStatic
    fun wrapsModulesInCard(pageType: Int) = HomeV4Switch.isHomeV4PageType(pageType)

    /** The title row shows when there is a title or when it is always shown. */
    @JvmStatic
    fun titleRowVisible(title: CharSequence?, radarAlwaysShown: Boolean): Boolean {
        // A blank title such as "  " counts as no title.
        return !title.isNullOrBlank() || radarAlwaysShown
    }
}
