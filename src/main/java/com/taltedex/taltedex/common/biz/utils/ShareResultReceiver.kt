/*
 * Records a share analytics event once a share chooser reports the target the user picked.
 * buildIntentSender copies a ShareReceipt's tracking fields into extras of a broadcast Intent
 * aimed at this receiver and wraps it in a PendingIntent, whose IntentSender the caller hands to
 * the chooser. The chooser then delivers that Intent to onReceive with
 * Intent.EXTRA_CHOSEN_COMPONENT added. onReceive reads the same extra keys back and reports
 * share_button_clicked through TrackerUtilsV2. Both sides stop when the content type is null or
 * empty, and both log and swallow any Throwable.
 */
package com.taltedex.taltedex.common.biz.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * Share 完成后记录分享事件。
 */
class ShareResultReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        try {
            val shareContentType = intent.getStringExtra(EXTRA_SHARE_CONTENT_TYPE)
            // No event is tracked without a content type; buildIntentSender also refuses to build
            // a sender in that case.
            if (shareContentType.isNullOrEmpty()) return

            // May be null, in which case the event is still sent, only without share_destination.
            val chosenComponent = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            AppLog.devLog("ShareResultReceiver onReceive: $shareContentType, chosen: $chosenComponent")

            val additionParams = mutableMapOf<String, Any>(
                "share_completed" to true,
                "share_content_type" to shareContentType,
            )
            // flattenToString gives package and full class name, for example "a.b/a.b.Main".
            chosenComponent?.flattenToString()?.let {
                additionParams["share_destination"] = it
            }

            // The module name may be null, while the element name falls back to "Share Button".
            TrackerUtilsV2.trackEventClick(
                "share_button_clicked",
                intent.getStringExtra(EXTRA_MODULE_NAME),
                intent.getStringExtra(EXTRA_ELEMENT_NAME) ?: "Share Button",
                params = additionParams,
                scenarioName = intent.getStringExtra(EXTRA_SCENARIO_NAME),
                pageName = intent.getStringExtra(EXTRA_PAGE_NAME),
            )
        } catch (e: Throwable) {
            AppLog.devLog("ShareResultReceiver onReceive error: $e")
        }
    }

    companion object {
        /**
         * With one fixed request code, every call maps to the same PendingIntent, so
         * FLAG_UPDATE_CURRENT makes the latest receipt's extras replace any earlier ones.
         */
        private const val REQUEST_CODE = 21618
        private const val EXTRA_SHARE_CONTENT_TYPE = "leo5472_share_content_type"
        private const val EXTRA_SCENARIO_NAME = "leo5472_scenario_name"
        private const val EXTRA_PAGE_NAME = "leo5472_page_name"
        private const val EXTRA_MODULE_NAME = "leo5472_module_name"
        private const val EXTRA_ELEMENT_NAME = "leo5472_element_name"

        /**
         * 构建分享选择器完成回调用的 IntentSender。
         */
        @JvmStatic
        fun buildIntentSender(context: Context?, receipt: ShareReceipt?): IntentSender? {
            if (context == null || receipt == null) return null
            try {
                if (receipt.shareContentType.isNullOrEmpty()) return null
                val intent = Intent(context, ShareResultReceiver::class.java).apply {
                    putExtra(EXTRA_SHARE_CONTENT_TYPE, receipt.shareContentType)
                    putExtra(EXTRA_SCENARIO_NAME, receipt.scenarioName)
                    putExtra(EXTRA_PAGE_NAME, receipt.pageName)
                    putExtra(EXTRA_MODULE_NAME, receipt.moduleName)
                    putExtra(EXTRA_ELEMENT_NAME, receipt.elementName)
                }
                // FLAG_MUTABLE lets the chooser add EXTRA_CHOSEN_COMPONENT to the intent when it
                // fires.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                val pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags)
                return pendingIntent.intentSender
            } catch (e: Throwable) {
                AppLog.devLog("ShareResultReceiver buildIntentSender error: $e")
            }
            return null
        }
    }
}
