/*
 * Opens the activity named by a fixed class string inside the app's own package, passing optional
 * extras, when FeatureDeliveryManager reports the OCR module as present. Otherwise it requests
 * that module's download and shows a one-button tip dialog instead.
 */
package com.taltedex.taltedex.common.biz.utils.feature

import android.content.Context
import android.content.Intent
import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import taltedex.eh.com.utillibrary.log.AppLog

object FeatureDeliveryUtils {

    private fun showTip(context: Context){
        NewCommonMessageDialog.Builder(context)
            .setContent(AppResources.string.bbt_ocr_loading_tip)
            .setLeftText(AppResources.string.common_ok)
            .setShowClose(true)
            .setShowOneBtn(true)
            .show()
    }

    @JvmOverloads
    fun startBBTOcrAct(context: Context?, dataId: Long? = null, formPage: String? = null) {
        if (context == null) return
        // When the check fails, the download is only requested and no launch happens in this call,
        // so the caller must call again later.
        if (!FeatureDeliveryManager.haveOcrBbtModule()) {
            FeatureDeliveryManager.downloadOcrBbtModule()
            showTip(context)
            return
        }
        try {
            // The target is addressed only by class name, so a missing class surfaces as an
            // exception from startActivity, which the catch turns into the same tip.
            val intent = Intent().setClassName(context.packageName, "com.example.lib_ocr_bbt.OcrBBTAct")
            // Extras are added only for non-null arguments, so omitted values leave their keys
            // absent rather than set to null.
            dataId?.let { intent.putExtra("data", it) }
            formPage?.let { intent.putExtra("formPage",it) }
            context.startActivity(intent)
        } catch (e: Exception) {
            showTip(context)
            AppLog.devLog("startBBTOcrAct error : $e")
        }
    }
}
