/*
 * Calendar day cell built from item_log_period_day, with all text, color and visibility changes
 * made through a BaseViewHolder. The week label is read once from the week_text attribute. Callers
 * set the day text with setDay and style the cell with setBG, which also applies the today marker.
 * The background color goes to the RFrameLayout helper rather than the view itself.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RFrameLayout
import taltedex.eh.com.ehpremomapp.R

class PeriodDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val viewHolder: BaseViewHolder

    init {
        val itemRoot: View = LayoutInflater.from(context).inflate(R.layout.item_log_period_day, this, true)
        viewHolder = BaseViewHolder(itemRoot)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PeriodDayView)
        val week = typeArray.getString(R.styleable.PeriodDayView_week_text)

        viewHolder.setText(R.id.tv_week, week)
        typeArray.recycle()
    }

    /**
     * Background starts as surface_primary, becomes color_f5eeff when today, and is replaced when
     * selected: color_ff8ea9 if isAfter, otherwise color_ff5e85, even on today. Unselected cells
     * keep that background and show the day in tertiary text when isAfter, primary text otherwise.
     */
    fun setBG(isAfter: Boolean, cd: Int, isSelect: Boolean, isToday: Boolean) {
        // A cd of 0 or less leaves the cycle-day text empty; for example, 3 shows "3".
        viewHolder.setText(R.id.tv_cd, if (cd > 0) cd.toString() else "")
        setToday(isToday)
        var backColor = ContextCompat.getColor(context, taltedex.eh.com.shop2.R.color.surface_primary)
        if (isToday) {
            backColor = ContextCompat.getColor(context, R.color.color_f5eeff)
        }
        if (!isSelect) {
            val dayColor = if (isAfter) com.taltedex.taltedex.common.biz.R.color.text_tertiary else com.taltedex.taltedex.common.biz.R.color.text_primary
            viewHolder.setTextColor(R.id.tv_day, ContextCompat.getColor(context, dayColor))
            viewHolder.setTextColor(
                R.id.tv_cd, ContextCompat.getColor(context, com.taltedex.taltedex.common.biz.R.color.text_secondary)
            )
        } else {
            viewHolder.setTextColor(R.id.tv_cd, Color.WHITE)
            viewHolder.setTextColor(R.id.tv_day, Color.WHITE)
            backColor = ContextCompat.getColor(context, if (isAfter) R.color.color_ff8ea9 else R.color.color_ff5e85)
        }

        viewHolder.getView<RFrameLayout>(R.id.ll_bg).helper.setBackgroundColorNormal(backColor)
    }

    fun setDay(day: String) {
        viewHolder.setText(R.id.tv_day, day)
    }

    /**
     * Today shows both the v_up marker and the tv_today label; setBG already calls this.
     */
    fun setToday(isToday: Boolean) {
        viewHolder.setVisible(R.id.v_up, isToday)
        viewHolder.setVisible(R.id.tv_today, isToday)
    }


}
