package taltedex.eh.com.ovulation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

// Card container: each instance gets its own shadow background, which caches its bitmap by size.
class TestGalleryShadowCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        // Set after LinearLayout has read its attributes, so it replaces any background given in
        // XML.
        background = TestGalleryShadowCardBackground(context)
    }
}
