/*
 * Builds a row of selectable chips in a FlexboxLayout from a list of FlexboxBean and keeps the row
 * in step with that list. initFlex and initIVFFlex inflate one child per bean, in list order, and
 * then call refreshFlex. refreshFlex matches children to beans by index and sets each chip's text,
 * selected state and icon alpha. Click handlers change the bean in place and then refresh, so the
 * same list object must back the layout for as long as it is shown.
 */
package com.taltedex.taltedex.common.biz.view

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayout
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils
import com.ruffian.library.widget.RTextView
import taltedex.eh.com.datalibrary.enums.MoodType

class FlexboxUtils {
    /**
     * Returns 21 unselected beans in a fixed mood order, with the label and icon looked up per
     * MoodType and value set to its id; each call makes new beans, so selections are never shared
     * between calls.
     */
    fun getMoodFlexboxBeanList(): List<FlexboxBean> = listOf(
        MoodType.Happy, MoodType.Excited, MoodType.InLove, MoodType.Energetic,
        MoodType.Relaxed, MoodType.Calm, MoodType.Focused, MoodType.Tired, MoodType.Sad, MoodType.Irritable,
        MoodType.Moody, MoodType.Worried, MoodType.Stressed, MoodType.Anxious, MoodType.Sensitive,
        MoodType.Scared, MoodType.Tearful, MoodType.Obsessive, MoodType.Depressed, MoodType.Angry,
        MoodType.Apathetic
    ).map {
        FlexboxBean(
            DailyLogTypeMsgUtils.getMoodMessage(it),
            DailyLogTypeMsgUtils.getMoodIcon(it),
            value = it.id
        )
    }

    fun initFlex(
        layout: FlexboxLayout, list: List<FlexboxBean>
    ) {
        // Clearing first keeps the children one-to-one and in index order with list, which
        // refreshFlex relies on.
        layout.removeAllViews()

        list.forEach {
            val inflate = LayoutInflater.from(layout.context).inflate(R.layout.item_flex, layout, false)
            val imageView = inflate.findViewById<ImageView>(R.id.iv_flex)
            imageView.setImageResource(it.imgResource)
            // The toggle runs before the bean's own listener, so that listener already sees the
            // new isSelect. With clickChangeSelect false, the state is left to the listener, and
            // refreshFlex then redraws every chip.
            inflate.setOnClickListener { view ->
                if (it.clickChangeSelect)
                    it.isSelect = !it.isSelect
                it.click?.onClick(view)
                refreshFlex(layout, list)
            }
            // The right icon keeps its visibility from the layout unless the bean gives a nonzero
            // resource.
            if (it.rightIconResource != 0) {
                val iv_right = inflate.findViewById<ImageView>(R.id.iv_right)
                iv_right.setImageResource(it.rightIconResource)
                iv_right.setOnClickListener(it.rightIconClick)
                iv_right.visibility = View.VISIBLE
            }
            layout.addView(inflate)
        }
        refreshFlex(layout, list)
    }
    fun initIVFFlex(
        layout: FlexboxLayout, list: List<FlexboxBean>, rightIconClick: (FlexboxBean) -> Unit, getRightIcon: (FlexboxBean) -> Int
    ) {
        layout.removeAllViews()
        // Shows the state icon supplied for the bean, or hides it when the icon is 0.
        fun stateIcon(getRightIcon: (FlexboxBean) -> Int, it: FlexboxBean, iv_state: ImageView){
            val stateSrc = getRightIcon(it)
            if(stateSrc == 0){
                iv_state.visibility = View.GONE
            }else{
                iv_state.visibility = View.VISIBLE
                iv_state.setImageResource(stateSrc)
            }
        }

        list.forEach {
            val inflate = LayoutInflater.from(layout.context).inflate(R.layout.item_ivf_flex, layout, false)
            val imageView = inflate.findViewById<ImageView>(R.id.iv_flex)
            val iv_state = inflate.findViewById<ImageView>(R.id.iv_state)
            // Tapping the state icon only passes the bean on; its image is redrawn on the next
            // chip click, not here.
            iv_state.setOnClickListener { _ ->
                rightIconClick(it)
            }
            stateIcon(getRightIcon, it, iv_state)
            imageView.setImageResource(it.imgResource)
            inflate.setOnClickListener { view ->
                if (it.clickChangeSelect)
                    it.isSelect = !it.isSelect
                it.click?.onClick(view)
                // getRightIcon is asked again after the toggle and the bean's listener have run,
                // so the state icon can follow the new selection.
                stateIcon(getRightIcon, it, iv_state)
                refreshFlex(layout, list)
            }
            if (it.rightIconResource != 0) {
                val iv_right = inflate.findViewById<ImageView>(R.id.iv_right)
                iv_right.setImageResource(it.rightIconResource)
                iv_right.setOnClickListener(it.rightIconClick)
                iv_right.visibility = View.VISIBLE
            }
            layout.addView(inflate)
        }
        refreshFlex(layout, list)
    }

    fun refreshFlex(
        layout: FlexboxLayout, list: List<FlexboxBean>
    ) {
        // A count mismatch rebuilds the row through initFlex, which ends by calling back here with
        // matching counts, so the recursion stops after one round; for example, 21 beans on an
        // empty layout produce 21 new children.
        if (layout.childCount != list.size) {
            initFlex(layout, list)
            return
        }
        for (i in 0 until layout.childCount) {
            val view = layout.getChildAt(i)
            val bean = list.getOrNull(i)
            val imageView = view.findViewById<ImageView>(R.id.iv_flex)
            if (bean != null) {
                val textView = view.findViewById<RTextView>(R.id.tv_flex_text)
                // A stringRes of 0 means no resource, so the free text field is shown instead,
                // even when it is null.
                if (bean.stringRes == 0) {
                    textView.text = bean.text
                } else {
                    textView.setText(bean.stringRes)
                }
                textView.isSelected = bean.isSelect
                view.isSelected = bean.isSelect
            }
            // Unselected chips are dimmed, so isSelect false gives alpha 0.5 and true gives 1.
            imageView.alpha = if (view.isSelected) 1f else 0.5f
        }
    }
}
