package com.taltedex.taltedex.common.biz.floatingx.listener.control

import com.taltedex.taltedex.common.biz.floatingx.view.FxViewHolder

/** Handle of an installed floating window. */
interface IFxAppControl {
    val viewHolder: FxViewHolder?

    fun show()

    fun hide()

    fun isShow(): Boolean

    /** Hides the window and uninstalls it. */
    fun cancel()
}
