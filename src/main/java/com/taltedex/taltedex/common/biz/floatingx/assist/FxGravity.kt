package com.taltedex.taltedex.common.biz.floatingx.assist

import android.view.Gravity

/** Where the window sits in the page before its offsets. */
enum class FxGravity(val value: Int) {
    RIGHT_OR_BOTTOM(Gravity.END or Gravity.BOTTOM)
}
