/*
 * Shows a short text in a bubble popup that drops down below an anchor view. The constructor
 * inflates the layout and fills in the text right away, so each message needs its own instance
 * before show is called.
 */
package taltedex.eh.com.home.view.home.adapter1.cycle

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.ViewUtils

import taltedex.eh.com.home.R
import taltedex.eh.com.utillibrary.util.LocaleUtil

class ComparisonPopupWindow(c: Context, val text: String) : PopupWindow(c) {
    init {
        initView(c)
    }

    private fun initView(context: Context) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.home_pop_comparison, null)
        contentView = view
        val tv = view.findViewById<TextView>(R.id.tv_text)
        tv.text = text
        // Not focusable but touchable outside, so a tap elsewhere dismisses the popup and the
        // screen behind keeps key focus.
        this.isFocusable = false
        this.isOutsideTouchable = true
        // A transparent background lets the text view's bubble drawable give the popup its shape.
        this.setBackgroundDrawable(ColorDrawable(0))
        // Right-to-left layouts use the mirrored bubble background
        if (ViewUtils.isLayoutRtl(view) || LocaleUtil.isArabic()) {
            tv.setBackgroundResource(R.drawable.ic_pop_left)
        }
    }

    fun show(v: View) {
        this.showAsDropDown(v)
    }
}
