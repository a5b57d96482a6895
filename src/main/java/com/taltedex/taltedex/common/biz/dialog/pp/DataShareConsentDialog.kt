/*
 * Shows a bottom-anchored consent dialog with a title and a list of text rows taken from ppInfo,
 * and waits for a yes or no tap. Either button writes the choice to App.isAgreeDataShare and to
 * every DATA_SHARING_CONSENT protocol in ppInfo. It then reports the choice through onResult and
 * dismisses. The dialog mutates the protocol objects it is given, so the caller sees the new agree
 * status on its own ppInfo.
 */
package com.taltedex.taltedex.common.biz.dialog.pp

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespProtocolPopupInfo1
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.PPUtils
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.shop2.R
import android.view.View

/**
 * Back and outside taps are turned off in onCreate, so the yes and no buttons are the only close
 * paths in this class, and each one calls onResult once.
 */
class DataShareConsentDialog(
    context: Context,
    private val ppInfo: RespProtocolPopupInfo1,
    private val onResult: (Boolean) -> Unit
) : ControlDialog(
    context,
    R.style.DialogTranslucent
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.layout.dialog_data_share_consent)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Both cancel paths are disabled so the user has to make an explicit choice.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        val tvTitle = findViewById<TextView>(AppResources.id.tv_title)
        val rv = findViewById<RecyclerView>(AppResources.id.rv_content)
        // A null content list becomes empty, giving a list with zero rows rather than a crash.
        val popupContents = ppInfo.popupContents ?: mutableListOf()
        tvTitle.text = ppInfo.title
        // 2/5 of the screen height, applied to the list's constraint layout params
        val scrollHeight = context.resources.displayMetrics.heightPixels * 2 / 5
        rv.layoutParams?.apply {
            // The cap only applies when the list sits in a ConstraintLayout; any other parent
            // leaves its height uncapped.
            if (this is ConstraintLayout.LayoutParams) {
                matchConstraintMaxHeight = scrollHeight
                // Assigning the params back is what makes the view request a new layout with the
                // changed max height.
                rv.layoutParams = this
            }
        }
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = popupContents.size
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        AppResources.layout.dialog_pp_item,
                        parent,
                        false
                    )
                ) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // A position past the end of the list leaves the recycled row unchanged instead of
                // throwing.
                val content: RespProtocolPopupInfo1.Content = popupContents.getOrNull(position)
                    ?: return
                val tv = holder.itemView.findViewById<TextView>(AppResources.id.tv_pp_content)
                // The row layout includes a check icon, but here rows are plain text, so it is
                // hidden.
                holder.itemView.findViewById<ImageView>(AppResources.id.iv_check).apply {
                    visibility = View.GONE
                }
                tv.movementMethod = LinkMovementMethod.getInstance()
                tv.highlightColor = Color.TRANSPARENT
                tv.gravity = Gravity.CENTER
                tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                tv.text =
                    PPUtils().contentText(content.content, ppInfo, context, true) {
                    }
            }
        }

        findViewById<TextView>(AppResources.id.tv_yes).setOnClickListener {
            // The global flag and the protocol status are set before onResult, so the callback
            // already observes the new state.
            App.isAgreeDataShare = true
            updateDataShareConsentStatus(true)
            onResult(true)
            dismiss()
        }
        findViewById<TextView>(AppResources.id.tv_no).setOnClickListener {
            App.isAgreeDataShare = false
            updateDataShareConsentStatus(false)
            onResult(false)
            dismiss()
        }
    }


    /**
     * Protocols of other types are left alone, null entries are skipped, and a null list changes
     * nothing.
     */
    private fun updateDataShareConsentStatus(isAgree: Boolean) {
        ppInfo.protocols?.forEach {
            if (it?.protocolType ==
                ProtocolVersionInfo.ProtocolType.DATA_SHARING_CONSENT
            ) it.setAgreeStatus(isAgree)
        }
    }
}
