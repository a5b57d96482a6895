/*
 * Shows the home-page late-period dialog, whose link opens a second confirmation for removing the
 * period prediction. The day count comes from lateDayCount when given, else from output.lateDay
 * minus one, and selects one of three message texts. Confirming calls showLoading, then the two
 * NewAlgInfoUtil calls, and each tap logs a tracker event.
 */
package taltedex.eh.com.home.view.home

import android.content.Context
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil
import taltedex.eh.com.datalibrary.util.TrackerUtils
import java.util.Date

object HomeLatePeriodQuestionDialog {
    /**
     * 显示月经延期问号信息对话框
     *
     * @param context 上下文对象
     * @param output  经期数据输出对象
     * @param selectedDate 选中的日期
     */
    fun show(
        context: Context,
        output: DayUnitDSOutput?,
        selectedDate: Date,
        lateDayCount: Int? = null,
        showLoading: () -> Unit,
    ) {
        // lateDay 3 gives 2 and the plural text; a null output gives -1 and the zero-day text.
        val lateDays = lateDayCount ?: ((output?.lateDay ?: 0) - 1)
        val messageText = when {
            lateDays <= 0 -> context.getString(R.string.homepage_late_cycle_tip_period1)
            lateDays > 1 -> context.getString(
                R.string.homepage_late_cycle_tip,
                lateDays.toString(),
            )

            else -> context.getString(R.string.homepage_late_cycle_tip_1_day)
        }
        val fullMessage = messageText + context.getString(R.string.homepage_late_cycle_tip1)
        NewCommonMessageDialog.Builder(context)
            .setBtnHorizontal(false)
            .setContent(fullMessage)
            .setLeftBtnType(2)
            .setLeftText(R.string.homepage_chart_remove_predicted_period_day) {
                // 显示二次确认对话框
                NewCommonMessageDialog.Builder(context)
                    .setContent(R.string.homepage_remove_period_prediction_tip)
                    .setLeftText(R.string.common_no) { }
                    .setRightText(R.string.common_remove) {
                        showLoading.invoke()
                        // 执行删除月经预测的操作
                        val withdrawalDateSeconds = selectedDate.time / 1000 + 60 * 60 * 24
                        NewAlgInfoUtil.fixMenstruationStartForecast(withdrawalDateSeconds)
                        NewAlgInfoUtil.recordToCycle()

                        TrackerUtils.trackEvent("Homepage/ConfirmPop/Remove/Click")
                    }
                    .show()

                TrackerUtils.trackEvent("Homepage/QuestPop/Link/Click")
            }
            .setRightText(R.string.common_ok) { }
            .setRightBtnType(1)
            .show()

        // Logged as soon as the dialog opens, before any button is tapped.
        TrackerUtils.trackEvent("Homepage/Top/Question/Click")
    }
}
