package com.taltedex.taltedex.common.biz.floatingx.assist

/** How the user may handle the window: ClickOnly takes clicks and is not dragged. */
enum class FxDisplayMode {
    ClickOnly
}
