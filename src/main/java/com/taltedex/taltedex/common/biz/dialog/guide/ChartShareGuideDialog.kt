/*
 * Shows a full-width guide dialog pinned to the top of the screen. Its layout depends on
 * MemData.checkAskAIEnter("CHART_PAGE"). All setup runs in onCreate after the superclass call.
 * Tapping the share guide area, tapping outside, or pressing back closes it.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import taltedex.eh.com.datalibrary.main.MemData

class ChartShareGuideDialog(c: Context) : ControlDialog(c, AppResources.style.homeBottomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MemData.checkAskAIEnter("CHART_PAGE")) {
            setContentView(AppResources.layout.layout_guide_chart_share_left)
        } else {
            setContentView(AppResources.layout.layout_guide_chart_share)
        }
        // Window changes are null-safe, so they are skipped when no window exists.
        window?.setGravity(Gravity.TOP)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Runs on every creation, before the click listener is attached.
        GuideUtils.checkChartShowShow()
        // Both layouts must contain ll_share_guide, or this call throws a null error.
        findViewById<View>(AppResources.id.ll_share_guide).setOnClickListener {
            dismiss()
        }
    }
}
