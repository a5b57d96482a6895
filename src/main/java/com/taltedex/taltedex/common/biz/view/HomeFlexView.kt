/*
 * Wraps the item_flex chip layout as a standalone view set up from XML attributes. It reuses the
 * chip's ids, so selection dims or restores its icon the same way FlexboxUtils does.
 */
package com.taltedex.taltedex.common.biz.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.taltedex.taltedex.common.biz.R

class HomeFlexView(context: Context, attributeSet: AttributeSet? = null ) : FrameLayout(context, attributeSet) {

    init {
        // attachToRoot is true, so the chip's views become children of this FrameLayout and
        // findViewById on this view reaches them.
        val flexView = LayoutInflater.from(context).inflate(R.layout.item_flex, this, true)
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HomeFlexView)
        val logText = typedArray.getString(R.styleable.HomeFlexView_log_text)
        val logIcon = typedArray.getDrawable(R.styleable.HomeFlexView_log_icon)
        val showArrow = typedArray.getBoolean(R.styleable.HomeFlexView_show_arrow, false)
        val imageView = flexView.findViewById<ImageView>(R.id.iv_flex)
        if (logIcon != null) {
            imageView.setImageDrawable(logIcon)
        }
        val textView = flexView.findViewById<TextView>(R.id.tv_flex_text)
        textView.setText(logText)
        val imageViewRight = findViewById<ImageView>(R.id.iv_right)
        // show_arrow defaults to false, so the arrow stays hidden unless the attribute turns it
        // on.
        imageViewRight.visibility = if (!showArrow) GONE else VISIBLE
        typedArray.recycle()
        imageView.alpha = if (isSelected) 1f else 0.5f
    }

    /**
     * Keeps the icon alpha in step with selection after construction: selected gives 1, otherwise
     * 0.5.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val iv_flex = findViewById<ImageView>(R.id.iv_flex)
        iv_flex.alpha = if (selected) 1f else 0.5f
    }

}
