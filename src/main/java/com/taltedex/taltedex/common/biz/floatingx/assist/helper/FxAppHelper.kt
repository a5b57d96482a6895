package com.taltedex.taltedex.common.biz.floatingx.assist.helper

import android.content.Context
import androidx.annotation.LayoutRes
import com.taltedex.taltedex.common.biz.floatingx.assist.FxDisplayMode
import com.taltedex.taltedex.common.biz.floatingx.assist.FxGravity
import com.taltedex.taltedex.common.biz.floatingx.assist.FxScopeType

/**
 * The settings of one app-scoped floating window. Offsets are in px from the gravity corner.
 */
class FxAppHelper private constructor(builder: Builder) {
    val context: Context = builder.context!!
    @LayoutRes
    val layoutId: Int = builder.layoutId
    val scopeType: FxScopeType = builder.scopeType
    val enableLog: Boolean = builder.enableLog
    val tag: String? = builder.tag
    val displayMode: FxDisplayMode = builder.displayMode
    val gravity: FxGravity = builder.gravity
    val offsetX: Float = builder.offsetX
    val offsetY: Float = builder.offsetY

    class Builder internal constructor() {
        internal var context: Context? = null
        internal var layoutId = 0
        internal var scopeType = FxScopeType.APP
        internal var enableLog = false
        internal var tag: String? = null
        internal var displayMode = FxDisplayMode.ClickOnly
        internal var gravity = FxGravity.RIGHT_OR_BOTTOM
        internal var offsetX = 0f
        internal var offsetY = 0f

        fun setContext(context: Context) = apply { this.context = context }
        fun setLayout(@LayoutRes layoutId: Int) = apply { this.layoutId = layoutId }
        fun setScopeType(scopeType: FxScopeType) = apply { this.scopeType = scopeType }
        fun setEnableLog(enableLog: Boolean) = apply { this.enableLog = enableLog }
        fun setTag(tag: String) = apply { this.tag = tag }
        fun setDisplayMode(displayMode: FxDisplayMode) = apply { this.displayMode = displayMode }
        fun setGravity(gravity: FxGravity) = apply { this.gravity = gravity }
        fun setOffsetXY(x: Float, y: Float) = apply { offsetX = x; offsetY = y }
        fun build() = FxAppHelper(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
