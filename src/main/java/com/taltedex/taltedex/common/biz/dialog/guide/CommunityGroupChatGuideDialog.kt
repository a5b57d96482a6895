/*
 * Shows a full-width guide dialog pinned to the top of the window. Tapping either of its two
 * images opens the message page, closes the dialog and records a tracking event. The layout is set
 * in onCreate before the listeners are attached, because findViewById needs the content view.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.message.MessageManager
import taltedex.eh.com.datalibrary.util.TrackerUtils

class CommunityGroupChatGuideDialog(c:Context) : ControlDialog(c,R.style.msgDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_community_group_chat_guide)
        window?.setGravity(Gravity.TOP)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        // One listener is shared so both images act the same way: navigation is requested first,
        // then the dialog is dismissed, and the event is tracked last.
        val listener = View.OnClickListener {
            MessageManager.getInstance().gotoMessagePage(context, true)
            dismiss()
            TrackerUtils.trackEvent("Community/Guide/Group", TrackCommonUtils.getCommonDataMap())
        }

        findViewById<View>(R.id.iv_bot).setOnClickListener(listener)
        findViewById<View>(R.id.iv_insight_bg).setOnClickListener(listener)
    }
}
