/*
 * Restyles the title row of a v4 home module shell through the single entry point apply. Each call
 * sets the row's visibility from HomeV4ModuleCardLogic.titleRowVisible. It runs styleOnce only
 * while the home_v4_card_title_styled tag is not true, and then refreshes the link arrow.
 * styleOnce changes margins, padding, text size, colour and font, hides RView decorations and
 * appends a divider, so it must not run twice on the same view. updateLinkArrow runs on every call
 * because the text of tv_right can change between binds.
 */
package taltedex.eh.com.home.view.home.adapter1

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ruffian.library.widget.RView
import taltedex.eh.com.home.R

/**
 * 给 v4 首页模块外壳的标题行统一套用 v4 样式，所有模块共用 [apply] 这一个入口。
 *
 * 用视图 tag 保证样式只套一次：模块视图会被重复绑定，重复进入时不再重新套样式。
 */
internal object HomeV4ModuleTitleStyler {

    /** medium 粗细的字体 family 名。 */
    private const val MEDIUM_FAMILY = "sans-serif-medium"

    /**
     * 把标题行改成 v4 频道头样式：
     *
     * -  清除模块外壳的外边距，标题栏使用统一的左右内边距
     * -  标题与右侧链接使用 v4 的字号与配色
     * -  隐藏标题栏里的 RView 装饰
     * -  在标题行下方追加一条通栏分隔线
     */
    private fun styleOnce(view: View) {
        val res = view.resources
        val ctx = view.context
        // labelH is the horizontal card padding in pixels. It is reused as the bar's start/end
        // padding and as the subtitle's start/end margins, so the two line up.
        val labelH = res.getDimensionPixelSize(R.dimen.home_v4_card_padding_h)

        // 去掉模块原有的外边距。
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            lp.setMargins(0, 0, 0, 0)
            // setMargins only sets left and right. Start and end are zeroed as well because
            // relative margins, once set, take precedence over left/right when the layout is
            // resolved.
            lp.marginStart = 0
            lp.marginEnd = 0
            view.layoutParams = lp
        }

        // 纵向排列：标题行在上，下面追加的分隔线落在它下方。
        (view as? LinearLayout)?.orientation = LinearLayout.VERTICAL

        // 以 tv_title 为锚点，它的祖父节点是标题栏。
        val title = view.findViewById<TextView>(R.id.tv_title) ?: return
        // The bar is reached by walking up two levels from tv_title. If either parent is missing,
        // or the grandparent is not a LinearLayout, the bar styling is skipped and only the text
        // styling below applies.
        val row = title.parent as? View
        (row?.parent as? LinearLayout)?.let { bar ->
            bar.minimumHeight = res.getDimensionPixelSize(R.dimen.home_v4_card_title_height)
            bar.gravity = Gravity.CENTER_VERTICAL
            bar.setPaddingRelative(labelH, 0, labelH, 0)
            (bar.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.topMargin = 0
                lp.bottomMargin = 0
                bar.layoutParams = lp
            }
            // 隐藏标题栏里的 RView 装饰。
            for (i in 0 until bar.childCount) {
                (bar.getChildAt(i) as? RView)?.visibility = View.GONE
            }
        }
        (row?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            lp.marginStart = 0
            row.layoutParams = lp
        }
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX; setting it
        // in SP would scale it a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.home_v4_card_title_text))
        title.setTextColor(ContextCompat.getColor(ctx, R.color.home_v4_text_primary))
        title.typeface = Typeface.create(MEDIUM_FAMILY, Typeface.NORMAL)
        view.findViewById<TextView>(R.id.tv_right)?.let { v ->
            v.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                res.getDimension(R.dimen.home_v4_card_link_text)
            )
            v.setTextColor(ContextCompat.getColor(ctx, R.color.home_v4_text_secondary))
            // 右侧不留内边距。
            v.setPaddingRelative(
                v.paddingStart,
                v.paddingTop,
                0,
                v.paddingBottom
            )
            // 箭头由 updateLinkArrow 挂上，这里只设置文字与箭头之间的间距。
            v.compoundDrawablePadding =
                res.getDimensionPixelSize(R.dimen.home_v4_card_link_arrow_gap)
        }
        // 副标题与标题栏使用同样的左右间距。
        view.findViewById<TextView>(R.id.tv_subtitle)?.let { desc ->
            (desc.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.marginStart = labelH
                lp.marginEnd = labelH
                desc.layoutParams = lp
            }
        }

        // 标题行下方的通栏分隔线。
        if (view is LinearLayout) {
            // The divider is added only when the root is a LinearLayout. Because the root was made
            // vertical above, the divider lands below the existing children, and the styled tag in
            // apply stops a second divider from being added when the view is bound again.
            view.addView(
                View(ctx).apply {
                    id = R.id.v_v4_card_title_divider
                    setBackgroundColor(ContextCompat.getColor(ctx, R.color.home_v4_card_divider))
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    res.getDimensionPixelSize(R.dimen.home_v4_card_divider)
                )
            )
        }
    }

    /** 按 tv_right 当前的文字决定是否挂上链接箭头。 */
    private fun updateLinkArrow(view: View) {
        val link = view.findViewById<TextView>(R.id.tv_right) ?: return
        // When linkArrowVisible is false the arrow is null, which clears any arrow left from an
        // earlier bind of the same view.
        val arrow = if (HomeV4ModuleCardLogic.linkArrowVisible(link.text)) {
            // mutate keeps the tint from changing other users of the same drawable resource, and
            // wrap lets DrawableCompat tint it.
            ContextCompat.getDrawable(link.context, R.drawable.home_v4_fn_chevron_auto)
                ?.mutate()
                ?.let { DrawableCompat.wrap(it) }
                ?.also {
                    DrawableCompat.setTint(it, ContextCompat.getColor(link.context, R.color.home_v4_text_secondary))
                    val resources = link.resources
                    val scale = HomeV4ModuleSpec.screenScale(
                        resources
                            .getDimension(R.dimen.home_v4_screen_scale_100),
                        resources.displayMetrics.density
                    )
                    // Bounds are set by hand because setCompoundDrawablesRelative, unlike its
                    // WithIntrinsicBounds variant, draws at the bounds the drawable already has.
                    // The intrinsic size is scaled by the screen scale from HomeV4ModuleSpec.
                    it.setBounds(
                        0,
                        0,
                        HomeV4ModuleSpec.scaledPx(it.intrinsicWidth, scale),
                        HomeV4ModuleSpec.scaledPx(it.intrinsicHeight, scale)
                    )
                }
        } else {
            null
        }
        link.setCompoundDrawablesRelative(null, null, arrow, null)
    }

    /**
     * 给模块外壳的标题行套用 v4 样式。
     *
     * 标题行的显隐每次都重新判断；样式只套一次（用 tag 标记）；链接箭头每次都刷新。
     *
     * @param titleRoot 该模块的标题根视图
     * @param location 交给 [HomeV4ModuleCardLogic.titleRowVisible] 判断标题行是否可见
     * @param linkRouted 交给 [HomeV4ModuleCardLogic.titleRowVisible] 判断标题行是否可见
     */
    fun apply(titleRoot: View, location: CharSequence?, linkRouted: Boolean) {
        titleRoot.visibility = if (HomeV4ModuleCardLogic.titleRowVisible(location, linkRouted)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The tag is set even when styleOnce returned early for lack of tv_title, so styling is
        // attempted only once per view.
        if (titleRoot.getTag(R.id.home_v4_card_title_styled) != true) {
            styleOnce(titleRoot)
            titleRoot.setTag(R.id.home_v4_card_title_styled, true)
        }
        updateLinkArrow(titleRoot)
    }
}
