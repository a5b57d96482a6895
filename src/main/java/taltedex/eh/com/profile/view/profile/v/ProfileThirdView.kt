/*
 * A compound row view that inflates a layout with a logo, a name and a state label, and fills the
 * logo and name from XML attributes when constructed. Callers can then replace the name, attach
 * click listeners to the state label and the question icon, and switch the label between connected
 * and connect. Each setter looks its child up by id on every call, so the layout must keep those
 * ids.
 */
package taltedex.eh.com.profile.view.profile.v

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import taltedex.eh.com.profile.R

class ProfileThirdView(context: Context, set: AttributeSet?) :
    FrameLayout(context, set) {
    constructor(c: Context) : this(c, null)

    init {
        val array = context.obtainStyledAttributes(set, taltedex.eh.com.shop2.R.styleable.ProfileThirdView)
        val name = array.getString(taltedex.eh.com.shop2.R.styleable.ProfileThirdView_name)
        val logo = array.getDrawable(taltedex.eh.com.shop2.R.styleable.ProfileThirdView_logo)
        // The array is recycled right after reading. Name or logo stays null when its attribute is
        // absent, which leaves the image and text empty.
        array.recycle()

        val contentView = LayoutInflater.from(context).inflate(R.layout.profile_item_third, this, false)
        addView(contentView)
        val ivLogo = contentView.findViewById<ImageView>(R.id.iv_logo)
        val tvName = contentView.findViewById<TextView>(R.id.tv_third_name)

        ivLogo.setImageDrawable(logo)
        tvName.text = name
    }

    fun connectClick(l: OnClickListener?) {
        findViewById<View>(R.id.tv_state).setOnClickListener(l)
    }

    fun questClick(l: OnClickListener?) {
        findViewById<View>(R.id.iv_question).setOnClickListener(l)
    }

    fun setName(name: String) { findViewById<TextView>(R.id.tv_third_name).text = name }

    /**
     * True picks the connected string with colour profile_BDBDBD; false picks the connect string
     * with profile_787878.
     */
    fun setState(connect: Boolean) {
        findViewById<TextView>(R.id.tv_state).run {
            setTextColor(
                ContextCompat.getColor(
                    this@ProfileThirdView.context,
                    if (connect) R.color.profile_BDBDBD else R.color.profile_787878
                )
            )
            setText(
                if (connect) com.taltedex.taltedex.common.biz.R.string.common_connected
                else com.taltedex.taltedex.common.biz.R.string.common_connect
            )
        }
    }
}
