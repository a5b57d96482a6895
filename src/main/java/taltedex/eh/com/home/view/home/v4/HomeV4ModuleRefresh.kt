package taltedex.eh.com.home.view.home.v4

import taltedex.eh.com.datalibrary.eventBusMsg.HomeModuleMsg

/**
 * 首页模块刷新事件的分派判断。
 */
object HomeV4ModuleRefresh {

    /** moduleStyle 非空，且事件类型与 [moduleType] 相同或事件不做过滤时接收。 */
    @JvmStatic
    fun accepts(event: HomeModuleMsg, moduleType: Int): Boolean =
        event.moduleStyle != null && (event.type == moduleType || !event.filter())

    /** 事件的 moduleStyle 非空且与 [expected] 相同时命中。 */
    @JvmStatic
    fun targets(expected: String?, event: HomeModuleMsg): Boolean =
        event.moduleStyle.let { it != null && expected == it }
}
