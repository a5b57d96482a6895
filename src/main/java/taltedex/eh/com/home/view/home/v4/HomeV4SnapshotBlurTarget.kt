package taltedex.eh.com.home.view.home.v4

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame around the content a v4 blur layer takes its snapshot from (the main pager, the v4 chart).
 */
class HomeV4SnapshotBlurTarget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
