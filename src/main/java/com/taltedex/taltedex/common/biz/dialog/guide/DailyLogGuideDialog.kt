/*
 * Shows the daily-log guide as a full-width dialog at the top of the window, which closes on back,
 * on a tap outside or on a tap on its guide view. Creating it calls GuideUtils.checkDailyLogShow,
 * which stores a value under the daily-log key, so haveDailyLogGuide returns false from then on.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog

class DailyLogGuideDialog(c:Context) : ControlDialog(c,R.style.homeBottomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_guide_daily_log)
        window?.setGravity(Gravity.TOP)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        GuideUtils.checkDailyLogShow()
        findViewById<View>(R.id.ll_share_guide).setOnClickListener{
            dismiss()
        }

    }
}
