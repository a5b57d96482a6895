/*
 * Shows a centered, non-cancelable dialog listing popup contents, some of which are checkboxes the
 * user must tick before continuing. Any protocol of type DATA_SHARING_CONSENT switches the dialog
 * into data-share mode. That mode shows an extra opt-out row and a separate next button, which
 * also allows continuing with the opt-out selected. Check state lives on the content objects
 * themselves. After every toggle, changeTextState re-reads it to set the buttons, and success
 * receives whether all checkbox items were ticked.
 */
package com.taltedex.taltedex.common.biz.dialog.pp

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespProtocolPopupInfo1
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.PPUtils
import com.ruffian.library.widget.RTextView
import taltedex.eh.com.shop2.R

class PPDialog(
    context: Context,
    val ppInfo: RespProtocolPopupInfo1,
    val success: (Boolean) -> Unit,
    val title: String? = null
) : ControlDialog(context, R.style.DialogTranslucent) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.layout.dialog_pp)
        window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // A null title falls back to a fixed English heading.
        findViewById<TextView>(AppResources.id.tv_title).text = title ?: ("Help Us Personalize Your Experience")
        val rv = findViewById<RecyclerView>(AppResources.id.rv)
        val llDataShareUnAgree = findViewById<LinearLayout>(AppResources.id.ll_datashare_un_agree)
        val tvAccept = findViewById<TextView>(AppResources.id.tv_accept)
        val popupContents = ppInfo.popupContents ?: mutableListOf()
        var unCheckCount = popupContents.count {
            it.isCheckBox()
        }
        val ppProtocols = ppInfo.protocols ?: mutableListOf()
        // isDataShareDialog must be set before the adapter binds and before the first
        // changeTextState call, since both read it.
        ppProtocols.forEach {
            if (it.protocolType ==
                ProtocolVersionInfo.ProtocolType.DATA_SHARING_CONSENT
            ) isDataShareDialog = true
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
                val content: RespProtocolPopupInfo1.Content = popupContents.getOrNull(position)
                    ?: return
                val linearLayout = holder.itemView.findViewById<LinearLayout>(AppResources.id.ll_pp_item)
                val ivCheck = holder.itemView.findViewById<ImageView>(AppResources.id.iv_check).apply {
                    visibility = if (content.isCheckBox()) View.VISIBLE else View.GONE
                    setImageResource(if (content.isCheck) R.drawable.ic_pp_check_select else R.drawable.ic_pp_check)
                }
                // In data-share mode the last row gets no bottom padding; every other row gets the
                // util_8_dp dimension. With three rows, position 2 gets 0.
                val bottom =
                    if (position == popupContents.size - 1 && isDataShareDialog) 0 else
                        context.resources.getDimensionPixelSize(R.dimen.util_8_dp)
                linearLayout.setPadding(
                    linearLayout.paddingLeft,
                    linearLayout.paddingTop,
                    linearLayout.paddingRight,
                    bottom
                )
                holder.itemView.setOnClickListener {
                    // This flips isCheck even on rows whose checkbox is hidden. It then recomputes
                    // the buttons and rebinds just this row to redraw its icon.
                    content.isCheck = !content.isCheck
                    changeTextState(tvAccept)
                    notifyItemChanged(position)
                }
                val tv = holder.itemView.findViewById<TextView>(AppResources.id.tv_pp_content)
                tv.movementMethod = LinkMovementMethod.getInstance()
                tv.highlightColor = Color.TRANSPARENT
                tv.text =
                    PPUtils().contentText(content.content, ppInfo, context, true) {
                        content.isCheck = !content.isCheck
                        changeTextState(tvAccept)
                        notifyItemChanged(position)
                    }
            }
        }

        // This sets the initial button and accept-all state before any interaction.
        changeTextState(tvAccept)

        tvAccept.setOnClickListener {
            // Accept-all ticks every item, including non-checkbox ones, then redraws all rows.
            popupContents.forEach { it.isCheck = true }
            rv.adapter?.notifyDataSetChanged()
            changeTextState(tvAccept)
        }
        llDataShareUnAgree.visibility = if (isDataShareDialog) View.VISIBLE else View.GONE

            if (isDataShareDialog)
            {
                llDataShareUnAgree.visibility = View.VISIBLE
                llDataShareUnAgree.setOnClickListener {
                    // The opt-out toggle clears every item check. If no checkbox items exist, the
                    // follow-up changeTextState sees all checked and immediately resets
                    // isUnAgreeDataShare to false.
                    isUnAgreeDataShare = !isUnAgreeDataShare
                    popupContents.forEach { it.isCheck = false }
                    rv.adapter?.notifyDataSetChanged()
                    changeTextState(tvAccept)
                }
            }
            else
            {
                llDataShareUnAgree.visibility = View.GONE
            }
    }

    /* Updates the next buttons and the accept-all view from the current check states */
    fun changeTextState(tvAccept: TextView) {
        // An empty checkbox list counts as all checked, so next starts enabled when nothing needs
        // ticking.
        val checkBoxContents = ppInfo.popupContents.orEmpty().filter { it.isCheckBox() }
        var isAllCheck = true
        checkBoxContents.forEach {
            if (!it.isCheck) isAllCheck = false
        }
        val tvNext = findViewById<RTextView>(AppResources.id.tv_next)
        val tvNextDataShare = findViewById<RTextView>(AppResources.id.tv_next_datashare)
        if (isDataShareDialog) {
            // A full set of ticks overrides the opt-out, so the two choices never stay selected
            // together.
            if (isAllCheck) isUnAgreeDataShare = false
            findViewById<ImageView>(AppResources.id.iv_datashare_check).setImageResource(
                if (isUnAgreeDataShare) R.drawable.ic_pp_check_select else R.drawable.ic_pp_check
            )
            tvNextDataShare.visibility = View.VISIBLE
            tvNext.visibility = View.GONE
            // The listener is replaced on every call and captures this call's isAllCheck. Because
            // every state change reruns this method, the live listener always matches the current
            // checks.
            tvNextDataShare.setOnClickListener {
                if (isDataShareDialog && !isAllCheck && !isUnAgreeDataShare) return@setOnClickListener
                success(isAllCheck)
                dismiss()
            }
            // For example, two of three boxes ticked with opt-out off leaves the button disabled;
            // turning opt-out on enables it, and success then receives false.
            tvNextDataShare.isEnabled = isAllCheck || isUnAgreeDataShare
        } else {
            tvNextDataShare.visibility = View.GONE
            tvNext.visibility = View.VISIBLE
            // Outside data-share mode, continuing requires every checkbox item to be ticked, and
            // success then always receives true.
            tvNext.setOnClickListener {
                if (!isDataShareDialog && !isAllCheck) return@setOnClickListener
                success(isAllCheck)
                dismiss()
            }
            tvNext.isEnabled = isAllCheck
        }
        // Accept-all only appears with two or more checkbox items that are not all ticked; with
        // zero or one it stays hidden.
        if (checkBoxContents.size > 1) {
            tvAccept.visibility = if (isAllCheck) View.GONE else View.VISIBLE
            return
        }
        tvAccept.visibility = View.GONE
    }

    /**
     * These flags are shared by the adapter, the click handlers and changeTextState; onCreate sets
     * the first one before any of them run.
     */
    var isDataShareDialog = false
    var isUnAgreeDataShare = false
}
