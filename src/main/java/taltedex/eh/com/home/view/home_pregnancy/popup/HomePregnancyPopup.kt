/*
 * Shows a small tip bubble above an anchor view, with text chosen by isKick, and closes it after
 * three seconds. showToTop measures the content to place it, then after the first layout moves the
 * arrow view under the anchor's center.
 */
package taltedex.eh.com.home.view.home_pregnancy.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.taltedex.taltedex.common.biz.R as CommonResources
import taltedex.eh.com.home.AppResources

class HomePregnancyPopup(c: Context, val isKick: Boolean) :
    PopupWindow(c) {

    init {
        initView(c)
    }

    private fun initView(context: Context) {
        val contentView = LayoutInflater.from(context)
            .inflate(AppResources.layout.home_pregnancy_pop, null)
        this.contentView = contentView

        contentView.findViewById<TextView>(AppResources.id.tv_text)
            .setText(
                if (isKick) {
                    CommonResources.string.home_track_tip
                } else {
                    CommonResources.string.home_weight_tip
                }
            )
        // Without focus, taps elsewhere close the popup and the screen keeps input.
        isFocusable = false
        isOutsideTouchable = true
        // A transparent, non-null background lets outside touches close the window.
        setBackgroundDrawable(ColorDrawable(0))

    }

    fun showToTop(c: View?, i: Int) {
        if (c == null || contentView == null) {
            return
        }
        val b = contentView


        // UNSPECIFIED specs give the content's natural size before it is shown, so offsets can use
        // it.
        b.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val h = b.getMeasuredHeight()
        // The x offset centers the popup on the anchor (anchor 200, content 120 gives 40). The y
        // offset lifts it above (i=100, h=60 gives -150).
        showAsDropDown(c, (c.getMeasuredWidth() - b.getMeasuredWidth()) / 2, (i + 5 * h / 6) * -1)

        Handler().postDelayed({ this.dismiss() }, (3 * 1000).toLong())

        b.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                var x: Int = contentView.getLeft()
                val is_arrow_side = IntArray(2)
                contentView.getLocationOnScreen(is_arrow_side)
                // x is now the content's left edge on screen.
                x = x + is_arrow_side[0]
                val v = b.findViewById<View>(AppResources.id.v_down)

                if (v != null) {
                    val lp: LinearLayout.LayoutParams? = v.getLayoutParams() as LinearLayout.LayoutParams

                    // Position the arrow under the horizontal center of the anchor view
                    lp!!.marginStart = (c.getX() - x + c.getMeasuredWidth() / 2f - 18).toInt()
                    v.setLayoutParams(lp)
                }
                // Removing the listener places the arrow only once.
                b.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

}
