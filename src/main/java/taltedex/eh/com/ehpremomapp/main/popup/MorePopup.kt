/*
 * Shows a bubble popup with text and an optional background image from a BubbleResp. Building it
 * tracks a view, and tapping the text opens the bubble link, dismisses the popup and tracks a
 * click. showToTop places it above an anchor, centered, and dismisses it after hideTimes seconds.
 * isMorePage decides whether the arrow is centered at build time or offset from the end when
 * shown.
 */
package taltedex.eh.com.ehpremomapp.main.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.taltedex.taltedex.common.biz.api.entity.response.main.BubbleResp
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.ehpremomapp.R
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils

class MorePopup(
    c: Context,
    val bean: BubbleResp,
    val isMorePage: Boolean = true
) : PopupWindow(c) {

    private var llPop: View? = null

    init {
        initView(c)
    }

    private fun initView(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.main_more_pop, null)
        contentView = inflate
        val textView = inflate.findViewById<TextView>(R.id.tv_text)
        val viewDown = inflate.findViewById<View>(R.id.v_down)
        val ivIcon = inflate.findViewById<ImageView>(R.id.iv_icon1)
        textView.text = bean.bubble?.text ?: ""
        // Not focusable, so the window below keeps input; with a transparent background set,
        // outside touches can dismiss it.
        isFocusable = false
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
        if (isMorePage) {
            // The cast requires v_down to sit in a LinearLayout.
            val layoutParams = viewDown.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            layoutParams.marginEnd = 0
            viewDown.layoutParams = layoutParams
        }
        llPop = inflate
        if (!TextUtils.isEmpty(bean.bubble?.backgroundImage)) {
            ivIcon.visibility = View.VISIBLE
            GlideHelper.loadIntoView(
                context,
                bean.bubble?.backgroundImage,
                ivIcon,
                R.drawable.ic_more_pic_loading
            )
        }
        textView.setOnClickListener { view ->
            bean.bubble?.let {
                BaseHelp().onTypeClick(it.linkType, it.link, view.context)
            }
            dismiss()
            HomeModuleUtils.track("More/Bubble/Click", bean.id)
        }
        HomeModuleUtils.track("More/Bubble/PV", bean.id)
    }

    fun show(v: View) {
        showAsDropDown(v);
    }

    fun showToTop(v: View?, height: Int) {
        if (v == null) {
            return
        }
        val pop = llPop ?: return
        // Measured with no constraints because the content has not been laid out yet when the
        // offsets are computed.
        pop.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        val measuredHeight = pop.measuredHeight;
        // Example: anchor 100 wide, popup 60 wide and 80 high, height 10 gives an x offset of 20
        // and a y offset of -(60 - 5 + 10) = -65, lifting the popup over the anchor.
        showAsDropDown(
            v,
            (v.measuredWidth - pop.measuredWidth) / 2,
            ((measuredHeight * 3 / 4).minus(5) + height).times(-1)
        );
        val hideTimes = bean.hideTimes
        // A hideTimes of zero or less falls back to 5, so dismissal comes after 5000 ms.
        val time = if (hideTimes > 0) hideTimes else 5
        Handler().postDelayed({
            dismiss()
        }, 1000L * time)
        if (!isMorePage) {
            val view = pop.findViewById<View>(R.id.v_down)
            if (view != null) {
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                // Example: anchor 100 wide, right padding 8 and arrow 12 wide gives marginEnd 50 -
                // 8 - 12 + 3 = 33.
                layoutParams.marginEnd =
                    (v.measuredWidth / 2 - pop.paddingRight - view.measuredWidth) + 3
                view.layoutParams = layoutParams
            }
        }
    }
}
