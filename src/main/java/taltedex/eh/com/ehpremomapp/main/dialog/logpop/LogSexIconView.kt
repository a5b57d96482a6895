/*
 * Option tile for the sex log dialog that inflates an icon, a label and a check mark, taking label
 * and icon from the log_text and log_icon attributes. The checked state is just the visibility of
 * the check-mark view, and disabling fades the icon frame to half opacity.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import taltedex.eh.com.ehpremomapp.R

internal class LogSexIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.log_sex_icon, this, true)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.LogSexIconView)
        val text = typeArray.getString(R.styleable.LogSexIconView_log_text)

        val iconDrawable = typeArray.getDrawable(R.styleable.LogSexIconView_log_icon)
        if (iconDrawable != null) {
            view.findViewById<ImageView>(R.id.iv_icon).setImageDrawable(iconDrawable)
        }
        view.findViewById<TextView>(R.id.tv_icon_text).text = text
        typeArray.recycle()
    }

    /**
     * Reads and writes go straight through iv_check visibility, so anything else that hides or
     * shows that view also changes the checked state.
     */
    var isCheck: Boolean
        get() = findViewById<View>(R.id.iv_check).visibility == View.VISIBLE
        set(value) {
            findViewById<View>(R.id.iv_check).visibility = if (value) VISIBLE else GONE
        }

    fun changeCheck() {
        isCheck = !isCheck
    }

    /**
     * Changes only the tile's enabled flag and the fl_icon alpha; the check mark stays as it is.
     */
    fun enableClick(enable: Boolean) {
        super.setEnabled(enable)
        findViewById<View>(R.id.fl_icon).alpha = if (enable) 1.0f else 0.5f
    }

    /**
     * Replaces the attribute label and icon after inflation.
     */
    fun setText(text: String, iconRes: Int) {
        findViewById<TextView>(R.id.tv_icon_text).text = text
        findViewById<ImageView>(R.id.iv_icon).setImageResource(iconRes)
    }
}
