/*
 * Reads a bottom inset in dp from WebView creation params and builds a javascript: URL that pads
 * the page bottom by that amount. Non-positive or invalid values produce 0 or null, so no script
 * is generated.
 */
package com.taltedex.taltedex.common.biz.fragment

import java.util.Locale

/**
 * WebView 悬浮底部间距相关常量与注入脚本。
 */
object WebViewTabBottomInset {

    /** 底部间距参数名，值单位为 dp。 */
    const val ARG_BOTTOM_INSET_DP = "tab_bottom_inset_dp"

    /** creationParams 中用于传递间距的 key。 */
    const val CREATION_PARAM_KEY = "embeddedBottomInset"

    /** 注入 WebView DOM 的 style 元素 id（重复注入时覆盖更新）。 */
    const val STYLE_ID = "taltedex-tab-capsule-inset"

    /** 从 creationParams 读取间距；缺失、非有限值或不大于 0 时返回 0。 */
    @JvmStatic
    fun insetDpFromCreationParams(params: Map<String, Any?>?): Double {
        // Any Number (Int, Long, Double) is accepted. Other types or a missing key give null and
        // fall through to 0.
        val dp = (params?.get(CREATION_PARAM_KEY) as? Number)?.toDouble()
        return if (dp != null && dp.isFinite() && dp > 0) dp else 0.0
    }

    /**
     * 生成注入脚本；dp <= 0 时返回 null。
     */
    @JvmStatic
    fun js(dp: Double): String? {
        if (dp <= 0) return null
        // Locale.US keeps a dot as the decimal separator, e.g. 12.34 becomes "12.3".
        val value = String.format(Locale.US, "%.1f", dp)
        // The style element is looked up by STYLE_ID and reused, so injecting again replaces the
        // height instead of adding more space. The body::after block creates the gap at the end of
        // the page.
        return "javascript:(function(){" +
            "var d=document;" +
            "var s=d.getElementById('$STYLE_ID');" +
            "if(!s){s=d.createElement('style');s.id='$STYLE_ID';(d.head||d.documentElement).appendChild(s);}" +
            "s.textContent='body::after{content:\"\";display:block;height:${value}px;}';" +
            "})();"
    }
}
