/*
 * Checks whether the daily insights style string equals "LIST", and filters insight rows down to
 * those that carry blogInfo, treating a null list as empty.
 */
package taltedex.eh.com.home.view.home.adapter1.insights

import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule

/**
 * [HomeViewModule.InsightsModuleBean] 的筛选逻辑。
 */
object DailyInsightsListRows {

    const val STYLE_LIST = "LIST"

    fun isListStyle(dailyInsightsStyle: String?): Boolean =
        DailyInsightsListRows.STYLE_LIST == dailyInsightsStyle

    fun blogRows(
        rows: List<HomeViewModule.InsightsModuleBean>?,
    ): List<HomeViewModule.InsightsModuleBean> =
        (rows ?: emptyList()).filter { it.blogInfo != null }
}
