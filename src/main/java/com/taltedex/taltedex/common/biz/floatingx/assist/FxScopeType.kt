package com.taltedex.taltedex.common.biz.floatingx.assist

/** APP: the window is shown over every page of the app. */
enum class FxScopeType {
    APP
}
